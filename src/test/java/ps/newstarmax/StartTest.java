/*
 * Checks MainActivity's tab switching. shown idles the main looper so pending fragment
 * transactions land, then reads the fragment in the container. indicators reads the five active
 * markers as a 0/1 vector in the order home, search, tv, newest, request. The vectors are compared
 * as strings, so a failure prints the whole vector. Tabs are reached by bottom-bar click, by the
 * rootPage extra at launch, and across a recreate.
 */
package ps.newstarmax;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;

import ps.newstarmax.ui.activity.MainActivity;
import ps.newstarmax.ui.fragment.FavoriteFragment;
import ps.newstarmax.ui.fragment.HomeFragment;
import ps.newstarmax.ui.fragment.NewestFragment;
import ps.newstarmax.ui.fragment.RequestFragment;
import ps.newstarmax.ui.fragment.SearchFragment;

/** The launcher hands over to MainActivity, and the bottom bar switches tabs. */
public class StartTest extends AppTestBase {

    private static Fragment shown(MainActivity main) {
        ShadowLooper.idleMainLooper();
        return main.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    private static int[] indicators(MainActivity main) {
        int[] ids = {R.id.active_home, R.id.active_search, R.id.active_tv, R.id.active_newest, R.id.active_request};
        int[] visible = new int[5];
        for (int i = 0; i < 5; i++) visible[i] = main.findViewById(ids[i]).getVisibility() == View.VISIBLE ? 1 : 0;
        return visible;
    }

    @Test
    public void launcherOpensHomeAndTabsSwitch() {
        MainActivity main = startApp(null);
        assertTrue(shown(main) instanceof HomeFragment);
        // The first configured locale must be Arabic.
        assertEquals("ar", main.getResources().getConfiguration().getLocales().get(0).getLanguage());

        // Parallel arrays: clicking containers[i] must show fragments[i] and light only the
        // indicator at tabs[i]. The tv container shows FavoriteFragment. Home comes last, so the
        // loop also checks the return to the start tab.
        int[] containers = {R.id.container_search, R.id.container_tv, R.id.container_newest, R.id.container_request, R.id.container_home};
        Class<?>[] fragments = {SearchFragment.class, FavoriteFragment.class, NewestFragment.class, RequestFragment.class, HomeFragment.class};
        int[] tabs = {1, 2, 3, 4, 0};
        for (int i = 0; i < containers.length; i++) {
            main.findViewById(containers[i]).performClick();
            assertEquals(fragments[i], shown(main).getClass());
            // One-hot vector: for the newest tab, tabs[i] = 3 gives [0, 0, 0, 1, 0].
            int[] expected = new int[5];
            expected[tabs[i]] = 1;
            assertEquals(java.util.Arrays.toString(expected), java.util.Arrays.toString(indicators(main)));
        }
    }

    @Test
    public void rootPageExtraPicksTheFirstTab() {
        Bundle extras = new Bundle();
        // 3 is the newest tab's index in the indicator order.
        extras.putInt("rootPage", 3);
        MainActivity main = startApp(extras);
        assertTrue(shown(main) instanceof NewestFragment);
        assertEquals("[0, 0, 0, 1, 0]", java.util.Arrays.toString(indicators(main)));
    }

    @Test
    public void recreationKeepsTheSelectedTab() {
        // Built through a controller instead of startApp so that recreate() can rebuild the same
        // activity, as a configuration change would.
        org.robolectric.android.controller.ActivityController<MainActivity> controller = org.robolectric.Robolectric.buildActivity(MainActivity.class).setup();
        controller.get().findViewById(R.id.container_search).performClick();
        MainActivity again = controller.recreate().get();
        assertTrue(shown(again) instanceof SearchFragment);
        assertEquals("[0, 1, 0, 0, 0]", java.util.Arrays.toString(indicators(again)));
        // After recreation the bar still works and switches back to home.
        again.findViewById(R.id.container_home).performClick();
        assertTrue(shown(again) instanceof HomeFragment);
    }
}
