/*
 * Exercises WatchNowFilmActivity in three ways: opened from a home list item, opened directly with
 * an id extra, and opened for an id the server does not know. details builds the screen from an
 * intent, loaded checks whether root_watch is visible, and text reads a TextView. Each test then
 * asserts on list counts, on toolbar visibility, and on the urlVideo extra of the player intent
 * that a click starts.
 */
package ps.newstarmax;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.Robolectric;

import ps.newstarmax.ui.activity.MainActivity;
import ps.newstarmax.ui.activity.WatchNowFilmActivity;
import ps.newstarmax.ui.videoPlayer.VideoPlayerActivity;

/** Film and series details, playing, and a failed reply's errors. */
public class DetailsTest extends AppTestBase {

    /**
     * Only the "id" extra is set; callers wait with loaded before reading any view.
     */
    static WatchNowFilmActivity details(int id) {
        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), WatchNowFilmActivity.class).putExtra("id", id);
        return Robolectric.buildActivity(WatchNowFilmActivity.class, intent).setup().get();
    }

    static boolean loaded(WatchNowFilmActivity details) {
        // The tests treat a visible root_watch as the sign that the details have loaded.
        return details.findViewById(R.id.root_watch).getVisibility() == View.VISIBLE;
    }

    static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void filmFromHomeShowsFactsRelatedAndPlays() {
        MainActivity main = startApp(null);
        waitFor(() -> HomeTest.loaded(main));
        ((RecyclerView) main.findViewById(R.id.recyclerview_most)).getChildAt(0).performClick();
        WatchNowFilmActivity film = next(main, WatchNowFilmActivity.class);
        waitFor(() -> loaded(film));
        assertEquals("Blue Sea 10", text(film, R.id.tv_name_movie));
        assertEquals(6, count(film.findViewById(R.id.recyclerview_section)));
        // A film hides the toolbar container, while the series case below shows it.
        assertEquals(View.GONE, film.findViewById(R.id.container_toolbar).getVisibility());

        film.findViewById(R.id.btn_watch_now).performClick();
        Intent play = shadowOf(film).getNextStartedActivity();
        assertEquals(VideoPlayerActivity.class.getName(), play.getComponent().getClassName());
        // The link is built from PORT, so it only matches while the server runs on that port.
        assertEquals("http://127.0.0.1:" + PORT + "/videos/movie10.mp4", play.getStringExtra("urlVideo"));
    }

    @Test
    public void seriesShowsSeasonsAndSwitchesEpisodes() {
        WatchNowFilmActivity series = details(29);
        waitFor(() -> loaded(series));
        assertEquals(View.VISIBLE, series.findViewById(R.id.container_toolbar).getVisibility());
        RecyclerView seasons = series.findViewById(R.id.recyclerview_section);
        RecyclerView episodes = series.findViewById(R.id.recyclerview_episodes);
        assertEquals(3, count(seasons));
        assertEquals(3, count(episodes));

        // waitFor(() -> true) only drains the main looper once, which lets the episode list update
        // after the season click.
        seasons.getChildAt(1).performClick();
        waitFor(() -> true);
        assertEquals(2, count(episodes));
        episodes.getChildAt(0).performClick();
        Intent play = shadowOf(series).getNextStartedActivity();
        assertEquals("http://127.0.0.1:" + PORT + "/videos/episode4.mp4", play.getStringExtra("urlVideo"));

        // a season with no episodes yet, and a series with no seasons yet
        seasons.getChildAt(2).performClick();
        waitFor(() -> true);
        // The third season gives an empty episode list instead of keeping the previous season's
        // items.
        assertEquals(0, count(episodes));
        WatchNowFilmActivity noSeasons = details(30);
        waitFor(() -> loaded(noSeasons));
        assertEquals(0, count(noSeasons.findViewById(R.id.recyclerview_section)));
        // The title mixes Latin and Arabic text and must match exactly.
        assertEquals("Falcon Eye عين الصقر", text(noSeasons, R.id.tv_name_movie));
    }

    @Test
    public void unknownMovieShowsTheReplyErrorsInAPopup() {
        WatchNowFilmActivity missing = details(999);
        // Waits until the newest dialog is an AlertDialog; the message check passes all the dialog
        // texts so a failure shows them.
        waitFor(() -> org.robolectric.shadows.ShadowDialog.getLatestDialog() instanceof androidx.appcompat.app.AlertDialog);
        assertTrue(latestDialogTexts().toString(), latestDialogTexts().get(0).startsWith("Movie not found"));
    }
}
