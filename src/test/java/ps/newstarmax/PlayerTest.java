/*
 * Drives VideoPlayerActivity's playback setup and touch handling with hand-built MotionEvents
 * under Robolectric. tap and swipe build down, move and up sequences with explicit event times.
 * player launches the activity straight from an intent carrying urlVideo, and allowWriteSettings
 * flips the WRITE_SETTINGS app-op, so the same swipe can be driven through the permission prompt
 * and past it. The channel test reaches the player from the home list. The swipe test opens it
 * directly and reads the shown hint for the resulting percentage.
 */
package ps.newstarmax;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AppOpsManager;
import android.content.Intent;
import android.media.AudioManager;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.github.vkay94.dtpv.DoubleTapPlayerView;
import com.github.vkay94.dtpv.youtube.YouTubeOverlay;
import com.google.android.exoplayer2.Player;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import ps.newstarmax.ui.activity.MainActivity;
import ps.newstarmax.ui.videoPlayer.VideoPlayerActivity;

/** The player plays its link, taps toggle and seek, swipes set volume and brightness. */
public class PlayerTest extends AppTestBase {

    /**
     * Down and up come 50 ms apart at the same point, both timed from one uptime value, so the
     * view sees one quick tap. The events go to the view directly, not through the window.
     */
    static void tap(View view, float x, float y) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    static void swipe(View view, float x, boolean up) {
        // Drags vertically over 80% of the height at column x: up runs from 90% to 10% of the
        // height, down the reverse. For a 1000 px view swiped up, ten moves step 80 px each (820,
        // 740, ... 100), 30 ms apart, and the up comes at 310 ms.
        float from = view.getHeight() * (up ? 0.9f : 0.1f), to = view.getHeight() * (up ? 0.1f : 0.9f);
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, from, 0));
        for (int s = 1; s <= 10; s++) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + s * 30, MotionEvent.ACTION_MOVE, x, from + (to - from) * s / 10, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 310, MotionEvent.ACTION_UP, x, to, 0));
        // Runs whatever work the gesture posted, so the asserts that follow see its effect.
        ShadowLooper.idleMainLooper();
    }

    /**
     * setup runs the whole launch lifecycle, so the player and the laid-out views exist when this
     * returns.
     */
    static VideoPlayerActivity player(String url) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoPlayerActivity.class).putExtra("urlVideo", url);
        return Robolectric.buildActivity(VideoPlayerActivity.class, intent).setup().get();
    }

    /**
     * Sets the app-op for this uid and package. MODE_ERRORED makes write-settings access read as
     * denied and MODE_ALLOWED as granted.
     */
    static void allowWriteSettings(VideoPlayerActivity a, boolean allowed) {
        shadowOf(a.getSystemService(AppOpsManager.class)).setMode(AppOpsManager.OPSTR_WRITE_SETTINGS, android.os.Process.myUid(),
                a.getPackageName(), allowed ? AppOpsManager.MODE_ALLOWED : AppOpsManager.MODE_ERRORED);
    }

    /**
     * Reads the text of the control-setting hint, which the swipe test expects to show a
     * percentage such as "0" or "100".
     */
    static String hint(VideoPlayerActivity a) {
        return ((TextView) a.findViewById(R.id.hint_tv_control_setting)).getText().toString();
    }

    @Test
    public void channelPlaysItsLinkAndTapsToggleAndSeek() {
        MainActivity main = startApp(null);
        // HomeTest.loaded holds the click back until the channel list has rows to click.
        waitFor(() -> HomeTest.loaded(main));
        ((RecyclerView) main.findViewById(R.id.recyclerview_tv_channels)).getChildAt(0).performClick();
        VideoPlayerActivity a = next(main, VideoPlayerActivity.class);
        Player player = a.getPlayer();
        // The first channel's link becomes the media item's URI on the local port, and playback is
        // requested at once. The progress circle is visible right after launch.
        assertEquals("http://127.0.0.1:" + PORT + "/videos/channel1.mp4", player.getCurrentMediaItem().playbackProperties.uri.toString());
        assertTrue(player.getPlayWhenReady());
        assertEquals(View.VISIBLE, a.findViewById(R.id.progress_circular).getVisibility());

        // a single tap toggles the controls once the double-tap window has passed
        DoubleTapPlayerView view = a.findViewById(R.id.previewPlayerView);
        // Two rounds check both directions: whatever state the controller starts in, one tap flips
        // it and the next flips it back.
        for (int i = 0; i < 2; i++) {
            boolean shown = view.isControllerVisible();
            tap(view, view.getWidth() / 2f, view.getHeight() / 4f);
            ShadowLooper.idleMainLooper(900, TimeUnit.MILLISECONDS);
            assertEquals(!shown, view.isControllerVisible());
        }

        // with the controls hidden (and kept hidden while the player changes state), a double tap
        // on the right seeks 10 s on and shows the overlay
        view.setControllerAutoShow(false);
        view.hideController();
        // A full second of looper time lets the hide and any pending tap timeout settle before the
        // double tap.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        List<Long> seeks = new ArrayList<>();
        YouTubeOverlay overlay = a.findViewById(R.id.ytOverlay);
        // The proxy Player gives the overlay a position of 30 s in a 120 s duration and records
        // calls to the one-argument seekTo. Every other method returns false, 0, 0L, 0f or null
        // according to its return type.
        overlay.player((Player) Proxy.newProxyInstance(Player.class.getClassLoader(), new Class[]{Player.class}, (p, m, args) -> {
            if (m.getName().equals("getCurrentPosition")) return 30000L;
            if (m.getName().equals("getDuration")) return 120000L;
            if (m.getName().equals("seekTo") && args.length == 1) seeks.add((Long) args[0]);
            Class<?> r = m.getReturnType();
            if (r == boolean.class) return false;
            if (r == int.class) return 0;
            if (r == long.class) return 0L;
            return r == float.class ? (Object) 0f : null;
        }));
        // Both taps land at 80% of the width, mid-height, in the right part of the view. 30000 +
        // 10000 = 40000 must be the only seek recorded.
        tap(view, view.getWidth() * 0.8f, view.getHeight() / 2f);
        tap(view, view.getWidth() * 0.8f, view.getHeight() / 2f);
        assertEquals(List.of(40000L), seeks);
        assertEquals(View.VISIBLE, overlay.getVisibility());
        // The controller is switched off while the overlay shows, and it comes back once the
        // animation duration plus 10 ms has passed.
        assertFalse(view.getUseController());
        ShadowLooper.idleMainLooper(overlay.getAnimationDuration() + 10, TimeUnit.MILLISECONDS);
        assertEquals(View.GONE, overlay.getVisibility());
        assertTrue(view.getUseController());

        a.findViewById(R.id.fullscreen_button).performClick();
        assertTrue(a.isFinishing());
    }

    @Test
    public void swipesAskForPermissionThenSetVolumeAndBrightnessWithinTheirEnds() {
        // Opened straight from an intent, not through the home list.
        VideoPlayerActivity a = player("http://127.0.0.1:" + PORT + "/videos/movie1.mp4");
        View controls = a.findViewById(R.id.exo_controls_root);
        // Swipes at the left quarter change volume, and swipes at the right quarter change
        // brightness.
        float left = controls.getWidth() * 0.25f, right = controls.getWidth() * 0.75f;
        // With the app-op denied, a swipe shows a dialog, and its positive button starts the
        // ACTION_MANAGE_WRITE_SETTINGS screen.
        allowWriteSettings(a, false);
        swipe(controls, left, true);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertEquals(Settings.ACTION_MANAGE_WRITE_SETTINGS, shadowOf(a).getNextStartedActivity().getAction());

        allowWriteSettings(a, true);
        AudioManager audio = a.getSystemService(AudioManager.class);
        int max = audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        // Starting at the maximum, a swipe up must keep the volume at max and show "100", which
        // checks the upper end. From 0, a swipe down shows "0".
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, max, 0);
        swipe(controls, left, true);
        assertEquals(max, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        assertEquals("100", hint(a));
        assertEquals(View.VISIBLE, a.findViewById(R.id.container_control_setting).getVisibility());
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 0, 0);
        swipe(controls, left, false);
        assertEquals("0", hint(a));

        // Brightness uses the 0..255 system range. From 250 a swipe up must end at 255 and show
        // "100". From 5 a swipe down ends at 0 and shows "0".
        Settings.System.putInt(a.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 250);
        swipe(controls, right, true);
        assertEquals(255, Settings.System.getInt(a.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, -1));
        assertEquals("100", hint(a));
        Settings.System.putInt(a.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 5);
        swipe(controls, right, false);
        assertEquals(0, Settings.System.getInt(a.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, -1));
        assertEquals("0", hint(a));
        // The setting container hides itself within two seconds of the last swipe.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertEquals(View.GONE, a.findViewById(R.id.container_control_setting).getVisibility());

        // The toolbar image also finishes the activity.
        a.findViewById(R.id.image_toolbar).performClick();
        assertTrue(a.isFinishing());
    }
}
