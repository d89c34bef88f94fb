/*
 * Checks the home screen after a normal start and after an offline start. loaded treats Home as
 * ready once rootView is visible and the sections list has items. The first test counts each list
 * and checks that the slider stops advancing. The second cuts connectivity, expects the offline
 * message both in an alert and in the stateful layout, then restores the network and presses the
 * visible button that findRetry finds.
 */
package ps.newstarmax;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.Button;

import androidx.viewpager.widget.ViewPager;

import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import ps.newstarmax.ui.activity.MainActivity;

/** Home fills from one GET home, and shows the offline state with a working retry. */
public class HomeTest extends AppTestBase {

    static boolean loaded(MainActivity main) {
        View root = main.findViewById(R.id.rootView);
        // rootView may be null before Home is in place; any items in the sections list mark the
        // end of loading.
        return root != null && root.getVisibility() == View.VISIBLE && count(main.findViewById(R.id.recyclerview_home_movies)) > 0;
    }

    @Test
    public void homeShowsSliderChannelsTopMoviesAndSections() {
        MainActivity main = startApp(null);
        waitFor(() -> loaded(main));
        assertEquals(3, ((ViewPager) main.findViewById(R.id.viewpager)).getAdapter().getCount());
        assertEquals(3, count(main.findViewById(R.id.recyclerview_tv_channels)));
        assertEquals(6, count(main.findViewById(R.id.recyclerview_most)));
        assertEquals(3, count(main.findViewById(R.id.recyclerview_home_movies)));
        List<String> shown = texts(main.findViewById(R.id.recyclerview_home_movies));
        // Both section titles mix Arabic and Latin text and must match exactly.
        assertTrue(shown.toString(), shown.contains("أفلام Movies") && shown.contains("مسلسلات Series"));
        List<String> most = texts(main.findViewById(R.id.recyclerview_most));
        assertTrue(most.toString(), most.contains("Blue Sea 10"));

        // the slider stops advancing once Home's view is gone
        ViewPager pager = main.findViewById(R.id.viewpager);
        // Leaving Home through image_favorite; the page recorded after idling must stay the same
        // through six seconds of looper time.
        main.findViewById(R.id.image_favorite).performClick();
        ShadowLooper.idleMainLooper();
        int page = pager.getCurrentItem();
        ShadowLooper.idleMainLooper(6, java.util.concurrent.TimeUnit.SECONDS);
        assertEquals(page, pager.getCurrentItem());
    }

    @Test
    public void offlineShowsAlertAndOfflineStateWhoseRetryLoads() {
        // Switched off before startApp so that the very first load sees no network.
        setOnline(false);
        MainActivity main = startApp(null);
        waitFor(() -> !texts(main.findViewById(R.id.stateful_layout)).isEmpty());
        String offline = main.getString(R.string.stfOfflineMessage);
        assertTrue(latestDialogTexts().contains(offline));
        List<String> state = texts(main.findViewById(R.id.stateful_layout));
        assertTrue(state.toString(), state.contains(offline));
        // rootView stays hidden while only the offline state is shown.
        assertEquals(View.GONE, main.findViewById(R.id.rootView).getVisibility());

        // Back online before the retry, otherwise the retry would meet the offline state again.
        setOnline(true);
        Button retry = findRetry(main.findViewById(R.id.stateful_layout));
        retry.performClick();
        waitFor(() -> loaded(main));
        assertEquals(3, count(main.findViewById(R.id.recyclerview_tv_channels)));
        // The whole offline and retry flow shows no toast.
        assertTrue(ShadowToast.shownToastCount() == 0);
    }

    /**
     * Depth-first search for the first visible Button under view; returns null when there is none.
     */
    static Button findRetry(View view) {
        if (view instanceof Button && view.getVisibility() == View.VISIBLE) return (Button) view;
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                Button found = findRetry(((android.view.ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }
}
