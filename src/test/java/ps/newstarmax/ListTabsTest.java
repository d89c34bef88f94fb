/*
 * Drives the search and newest tabs of MainActivity under Robolectric. Each test opens a tab
 * through its bottom-bar container, then waits on idle plus a recycler count before asserting.
 * idle is the shared gate: the swipe-refresh view must exist and not be refreshing, and no dialog
 * may be showing, so counts are read only after a load has settled.
 */
package ps.newstarmax;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;

import ps.newstarmax.ui.activity.MainActivity;
import ps.newstarmax.ui.fragment.NewestFragment;

/** The search tab and the newest tab. */
public class ListTabsTest extends AppTestBase {

    /**
     * Both conditions matter: a finished refresh is not enough while a dialog is still up. A null
     * swipe view, before the tab is inflated, counts as not idle instead of throwing. isShowing is
     * checked because getLatestDialog still returns a dialog that has been dismissed.
     */
    static boolean idle(MainActivity main) {
        SwipeRefreshLayout swipe = main.findViewById(R.id.swipe_refresh);
        return swipe != null && !swipe.isRefreshing() && (org.robolectric.shadows.ShadowDialog.getLatestDialog() == null
                || !org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void searchShowsDefaultListFindsByNameAndClearsBack() {
        MainActivity main = startApp(null);
        main.findViewById(R.id.container_search).performClick();
        // Waits for the first non-empty load, then pins its size: with no query the default list
        // shows 12 rows.
        waitFor(() -> idle(main) && count(main.findViewById(R.id.recycler_view)) > 0);
        assertEquals(12, count(main.findViewById(R.id.recycler_view)));

        EditText search = main.findViewById(R.id.et_search);
        // The padded text must still give exactly one match, so the surrounding spaces must not
        // break the lookup.
        search.setText("  Desert ");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // Waiting for the count to leave 12, not for idle alone, keeps the assert from reading the
        // default list before the result replaces it.
        waitFor(() -> idle(main) && count(main.findViewById(R.id.recycler_view)) != 12);
        assertEquals(1, count(main.findViewById(R.id.recycler_view)));

        search.setText("zzz");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // A query with no match leaves the list empty and the stateful layout showing the
        // empty-state message.
        waitFor(() -> idle(main) && count(main.findViewById(R.id.recycler_view)) == 0);
        assertTrue(texts(main.findViewById(R.id.stateful_layout)).contains(main.getString(R.string.stfEmptyMessage)));

        // Clearing the text, with no editor action, is enough to bring back the default 12; the
        // wait is the only check here.
        search.setText("");
        waitFor(() -> idle(main) && count(main.findViewById(R.id.recycler_view)) == 12);
    }

    /**
     * Scrolling to the last row of a search result loads the next page for the query that was
     * submitted, not for the text now in the box, while the default list never pages.
     */
    @Test
    public void searchLoadsMoreOfTheSearchedTextAndTheDefaultListDoesNotPage() {
        MainActivity main = startApp(null);
        main.findViewById(R.id.container_search).performClick();
        waitFor(() -> idle(main) && count(main.findViewById(R.id.recycler_view)) == 12);
        androidx.recyclerview.widget.RecyclerView list = main.findViewById(R.id.recycler_view);
        SwipeRefreshLayout swipe = main.findViewById(R.id.swipe_refresh);
        EditText search = main.findViewById(R.id.et_search);

        search.setText("Blue Sea");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor(() -> idle(main) && count(list) == 20);
        // The box is edited but not submitted before scrolling to row 19, the last of 20. The
        // count becomes 22, that is 20 plus 2 more "Blue Sea" rows, so the next page followed the
        // submitted query.
        search.setText(" Desert ");
        list.scrollToPosition(19);
        // Lets the scroll be handled on the main looper before waiting for the load to finish.
        ShadowLooper.idleMainLooper();
        waitFor(() -> idle(main));
        assertEquals(22, count(list));

        list.scrollToPosition(0);
        search.setText("Blue Sea");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor(() -> idle(main) && count(list) == 20);
        search.setText("");
        waitFor(() -> idle(main) && count(list) == 12);
        // Scrolling to the default list's last row (11 of 12) must start no load: swipe refresh
        // stays disabled and idle, and the count stays 12.
        list.scrollToPosition(11);
        ShadowLooper.idleMainLooper();
        assertFalse(swipe.isEnabled() || swipe.isRefreshing());
        assertEquals(12, count(list));
    }

    /**
     * The first page has 20 rows, and clicking the top row starts an activity whose int extra id
     * is 21. One load-more appends 14 rows, for 34. A refresh goes back to the first 20.
     */
    @Test
    public void newestShowsNewestFirstThenTheNextPage() {
        MainActivity main = startApp(null);
        main.findViewById(R.id.container_newest).performClick();
        ShadowLooper.idleMainLooper();
        // The fragment is read after idleMainLooper so the tab transaction has been committed.
        // onLoadMore and onRefresh are then called on it directly instead of scrolling.
        Fragment fragment = main.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        NewestFragment newest = (NewestFragment) fragment;
        waitFor(() -> idle(main) && count(main.findViewById(R.id.recycler_view)) > 0);
        assertEquals(20, count(main.findViewById(R.id.recycler_view)));
        ((androidx.recyclerview.widget.RecyclerView) main.findViewById(R.id.recycler_view)).getChildAt(0).performClick();
        // getNextStartedActivity returns the intent that the click started without running the new
        // activity.
        assertEquals(21, org.robolectric.Shadows.shadowOf(main).getNextStartedActivity().getIntExtra("id", 0));

        newest.onLoadMore();
        waitFor(() -> idle(main) && !newest.isLoading());
        assertEquals(34, count(main.findViewById(R.id.recycler_view)));

        // onRefresh replaces the list instead of appending, so the count returns to 20.
        newest.onRefresh();
        waitFor(() -> idle(main) && !newest.isLoading());
        assertEquals(20, count(main.findViewById(R.id.recycler_view)));
    }
}
