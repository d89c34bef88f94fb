/*
 * Follows a home section into InnerSectionsActivity and drives its paging through the activity's
 * own onLoadMore, isLoading and hasLoadedAllItems instead of by scrolling. Each step waits for
 * isLoading to turn false before counting rows, so a request still in flight is never counted.
 */
package ps.newstarmax;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;

import ps.newstarmax.ui.activity.InnerSectionsActivity;
import ps.newstarmax.ui.activity.MainActivity;

/** A section header opens its categories; paging, category switch and the end of paging. */
public class SectionTest extends AppTestBase {

    @Test
    public void sectionPagesThroughItsCategories() {
        MainActivity main = startApp(null);
        waitFor(() -> HomeTest.loaded(main));
        RecyclerView sections = main.findViewById(R.id.recyclerview_home_movies);
        sections.getChildAt(0).findViewById(R.id.section_movies).performClick();
        InnerSectionsActivity inner = next(main, InnerSectionsActivity.class);
        // The section's title reaches the toolbar unchanged, in both scripts.
        assertEquals("أفلام Movies", ((android.widget.TextView) inner.findViewById(R.id.title_toolbar)).getText().toString());

        // first category (3, 22 films): page 1 of 20
        waitFor(() -> count(inner.findViewById(R.id.recycler_view)) > 0 && !inner.isLoading());
        assertEquals(2, count(inner.findViewById(R.id.recyclerview_section)));
        assertEquals(20, count(inner.findViewById(R.id.recycler_view)));

        // next page appends, then an empty page ends paging
        inner.onLoadMore();
        waitFor(() -> !inner.isLoading());
        // The second page adds the last 2 films (20 + 2 = 22).
        assertEquals(22, count(inner.findViewById(R.id.recycler_view)));
        // Paging is not over after a short page. Only the following page, which adds nothing, sets
        // hasLoadedAllItems.
        assertFalse(inner.hasLoadedAllItems());
        inner.onLoadMore();
        waitFor(() -> !inner.isLoading());
        assertEquals(22, count(inner.findViewById(R.id.recycler_view)));
        assertTrue(inner.hasLoadedAllItems());

        // another category restarts at page 1
        RecyclerView categories = inner.findViewById(R.id.recyclerview_section);
        // Child 1 is the second category. Choosing it replaces the list with that category's six
        // rows instead of appending to it.
        categories.getChildAt(1).performClick();
        waitFor(() -> !inner.isLoading());
        assertEquals(6, count(inner.findViewById(R.id.recycler_view)));
        assertEquals(6, count(inner.findViewById(R.id.recycler_view)));

        // a section with no categories yet shows the empty state
        sections.scrollToPosition(2);
        ShadowLooper.idleMainLooper();
        sections.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.section_movies).performClick();
        InnerSectionsActivity empty = next(main, InnerSectionsActivity.class);
        waitFor(() -> texts(empty.findViewById(R.id.stateful_layout)).contains(empty.getString(R.string.stfEmptyMessage)));
        assertEquals(0, count(empty.findViewById(R.id.recyclerview_section)));
    }
}
