/*
 * Covers the wish list from three places, a home slider page, the container_tv tab and the details
 * screen, plus FavoriteActivity's layout and the links that channel and slider clicks hand to the
 * player. home starts the app and waits for Home, and firstSlide finds movie 23's slider page
 * among Home's child fragments. icon reads which drawable resource an ImageView shows, and
 * favorites switches tabs and counts recycler_view. The restart test shows that the saved list
 * outlives MainActivity.
 */
package ps.newstarmax;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import ps.newstarmax.ui.activity.MainActivity;
import ps.newstarmax.ui.activity.WatchNowFilmActivity;
import ps.newstarmax.ui.fragment.SliderFragment;
import ps.newstarmax.ui.videoPlayer.VideoPlayerActivity;
import ps.newstarmax.web.model.Constants;

/** The slider page, TV channels, and the wish list across screens. */
public class FavoritesTest extends AppTestBase {

    static MainActivity home() {
        MainActivity main = startApp(null);
        waitFor(() -> HomeTest.loaded(main));
        return main;
    }

    static SliderFragment firstSlide(MainActivity main) {
        // The fragment in fragment_container is Home; the slider pages live in its child fragment
        // manager.
        Fragment home = main.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        for (Fragment f : home.getChildFragmentManager().getFragments()) {
            // Matches on the Movie stored as "param1" rather than on pager position, and skips
            // pages without arguments.
            if (f instanceof SliderFragment && f.getArguments() != null && ((ps.newstarmax.web.model.home.Movie) f.getArguments().getSerializable("param1")).getId() == 23) return (SliderFragment) f;
        }
        throw new AssertionError("no slide for movie 23");
    }

    static int icon(ImageView image) {
        // getCreatedFromResId returns the resource id the drawable was made from, so tests compare
        // it with R.drawable ids.
        return shadowOf(image.getDrawable()).getCreatedFromResId();
    }

    static int favorites(MainActivity main) {
        main.findViewById(R.id.container_tv).performClick();
        // Idling runs the pending tab switch before the list is counted.
        ShadowLooper.idleMainLooper();
        return count(main.findViewById(R.id.recycler_view));
    }

    @Test
    public void sliderAddsAndRemovesTheSameMovie() {
        MainActivity main = home();
        SliderFragment slide = firstSlide(main);
        TextView label = slide.getView().findViewById(R.id.tv_add_favorite);
        slide.getView().findViewById(R.id.btn_add_favorite).performClick();
        assertEquals(main.getString(R.string.add_to_favorite_success), ShadowToast.getTextOfLatestToast());
        assertEquals(main.getString(R.string.remove_from_favorite), label.getText().toString());
        assertEquals(R.drawable.ic_save, icon(slide.getView().findViewById(R.id.image_add_favorite)));
        // Reads the stored wish list directly, beside what the screen shows.
        assertEquals(1, Constants.getFromWishList().size());

        slide.getView().findViewById(R.id.btn_add_favorite).performClick();
        assertEquals(main.getString(R.string.remove_from_favorite_success), ShadowToast.getTextOfLatestToast());
        assertEquals(main.getString(R.string.add_to_favorite), label.getText().toString());
        assertEquals(R.drawable.ic_save_white, icon(slide.getView().findViewById(R.id.image_add_favorite)));
        // The second click undoes the first, so the label, the icon and the list all return to the
        // empty state.
        assertEquals(0, favorites(main));
    }

    @Test
    public void savedListShowsInFavoritesOpensDetailsAndSurvivesRestart() {
        MainActivity main = home();
        firstSlide(main).getView().findViewById(R.id.btn_add_favorite).performClick();
        assertEquals(1, favorites(main));
        ((RecyclerView) main.findViewById(R.id.recycler_view)).getChildAt(0).performClick();
        WatchNowFilmActivity details = next(main, WatchNowFilmActivity.class);
        waitFor(() -> DetailsTest.loaded(details));
        ImageView favorite = details.findViewById(R.id.btn_favorite);
        // Details for a saved movie opens with the filled ic_save icon.
        assertEquals(R.drawable.ic_save, icon(favorite));

        main.finish();
        MainActivity again = home();
        // A fresh MainActivity still counts one saved movie.
        assertEquals(1, favorites(again));
        again.findViewById(R.id.container_home).performClick();
        waitFor(() -> HomeTest.loaded(again));
        again.findViewById(R.id.image_favorite).performClick();
        ShadowLooper.idleMainLooper();
        // Home's image_favorite shortcut shows the same list of one.
        assertEquals(1, count(again.findViewById(R.id.recycler_view)));
        again.findViewById(R.id.container_newest).performClick();
        ShadowLooper.idleMainLooper();
        again.findViewById(R.id.image_favorite).performClick();
        ShadowLooper.idleMainLooper();
        // The shortcut gives the same single item after switching to container_newest first.
        assertEquals(1, count(again.findViewById(R.id.recycler_view)));

        // The details screen from before the restart is still live; clicking its icon removes the
        // movie, and the new activity's list drops to zero.
        favorite.performClick();
        assertEquals(R.drawable.ic_save_white, icon(favorite));
        assertEquals(0, favorites(again));
    }

    @Test
    public void favoriteActivityShowsItsToolbarAndGridAndGoesBack() {
        // Built directly with no intent, skipping the launcher.
        ps.newstarmax.ui.activity.FavoriteActivity screen = org.robolectric.Robolectric.buildActivity(ps.newstarmax.ui.activity.FavoriteActivity.class).setup().get();
        assertEquals("قائمة المفضلة", ((TextView) screen.findViewById(R.id.title_toolbar)).getText().toString());
        RecyclerView grid = screen.findViewById(R.id.recyclerview_movie);
        // The saved movies are laid out in a grid three columns wide.
        assertEquals(3, ((androidx.recyclerview.widget.GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        screen.findViewById(R.id.image_toolbar).performClick();
        // The toolbar's back image finishes the screen.
        assertEquals(true, screen.isFinishing());
    }

    @Test
    public void channelAndWatchNowOpenThePlayerWithTheirLinks() {
        MainActivity main = home();
        ((RecyclerView) main.findViewById(R.id.recyclerview_tv_channels)).getChildAt(0).performClick();
        Intent channel = shadowOf(main).getNextStartedActivity();
        assertEquals(VideoPlayerActivity.class.getName(), channel.getComponent().getClassName());
        // The channel's link is taken from the home reply and built on PORT.
        assertEquals("http://127.0.0.1:" + PORT + "/videos/channel1.mp4", channel.getStringExtra("urlVideo"));

        SliderFragment slide = firstSlide(main);
        slide.getView().findViewById(R.id.btn_watch_now).performClick();
        assertEquals("http://127.0.0.1:" + PORT + "/videos/movie23.mp4", shadowOf(main).getNextStartedActivity().getStringExtra("urlVideo"));
        slide.getView().findViewById(R.id.image_slider).performClick();
        // Tapping the slide image opens details with the slide's movie id as the "id" extra.
        assertEquals(23, shadowOf(main).getNextStartedActivity().getIntExtra("id", 0));
    }
}
