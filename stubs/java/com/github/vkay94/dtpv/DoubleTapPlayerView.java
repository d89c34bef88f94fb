// Stand-in for the DoubleTapPlayerView library (com.github.vkay94:DoubleTapPlayerView), which no served registry has; written from what this app calls.
package com.github.vkay94.dtpv;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.github.vkay94.dtpv.youtube.YouTubeOverlay;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.ui.StyledPlayerControlView;
import com.google.android.exoplayer2.ui.StyledPlayerView;

/**
 * A {@link StyledPlayerView} that tells single taps from double taps.
 *
 * <p>A single tap toggles the controller as StyledPlayerView normally does, but only once the
 * double-tap window ({@link #setDoubleTapDelay}) has passed without a second tap. A second tap inside
 * the window is a double tap: it is handed with its position to the registered controller (a
 * {@link YouTubeOverlay}, see {@link #controller}), which seeks and animates. While that window is
 * open after a double tap, every further tap is passed on as well, so tapping on keeps seeking.
 *
 * <p>StyledPlayerControlView only drives a combined {@code exo_play_pause} button. When a custom
 * controller layout has the separate {@code exo_play} and {@code exo_pause} buttons instead (the
 * PlayerControlView convention), this view wires them to the player and shows whichever applies.
 */
public class DoubleTapPlayerView extends StyledPlayerView {

    /** Default window, in ms, in which a second tap makes a double tap. */
    public static final long DEFAULT_DOUBLE_TAP_DELAY = 650;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final GestureDetector gestureDetector;
    private final Runnable singleTapAction = this::onConfirmedSingleTap;
    private final Runnable endSeekMode = () -> seekMode = false;
    private final PlayPauseListener playPauseListener = new PlayPauseListener();

    private long doubleTapDelay = DEFAULT_DOUBLE_TAP_DELAY;
    private long lastTapTime = -1;
    private boolean singleTapPending;
    private boolean seekMode;
    @Nullable private YouTubeOverlay doubleTapController;
    @Nullable private View playButton;
    @Nullable private View pauseButton;
    @Nullable private Player observedPlayer;

    public DoubleTapPlayerView(@NonNull Context context) {
        this(context, null);
    }

    public DoubleTapPlayerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DoubleTapPlayerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(@NonNull MotionEvent e) {
                return true;
            }

            @Override
            public boolean onSingleTapUp(@NonNull MotionEvent e) {
                onTap(e.getX(), e.getY());
                return true;
            }
        });
        // The detector's own double-tap timeout is fixed; taps are paired here instead.
        gestureDetector.setIsLongpressEnabled(false);
        wireLegacyPlayPauseButtons();
    }

    // ---------------------------------------------------------------------------------------------
    // Double-tap configuration

    /** Sets the window, in ms, within which a second tap counts as a double tap. */
    public DoubleTapPlayerView setDoubleTapDelay(long delayMs) {
        doubleTapDelay = Math.max(1, delayMs);
        return this;
    }

    /** Registers the overlay that double taps are handed to. */
    public DoubleTapPlayerView controller(@Nullable YouTubeOverlay overlay) {
        doubleTapController = overlay;
        return this;
    }

    @Nullable
    public YouTubeOverlay getDoubleTapController() {
        return doubleTapController;
    }

    /** Whether the controller is currently shown (including while it animates in or out). */
    public boolean isControllerVisible() {
        View controller = findViewById(com.google.android.exoplayer2.ui.R.id.exo_controller);
        if (controller instanceof StyledPlayerControlView) {
            return ((StyledPlayerControlView) controller).isVisible();
        }
        return controller != null && controller.getVisibility() == VISIBLE;
    }

    // ---------------------------------------------------------------------------------------------
    // Touch handling

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (doubleTapController == null) {
            return super.onTouchEvent(ev);
        }
        gestureDetector.onTouchEvent(ev);
        return true;
    }

    private void onTap(float x, float y) {
        long now = SystemClock.uptimeMillis();
        boolean inWindow = lastTapTime >= 0 && now - lastTapTime <= doubleTapDelay;
        lastTapTime = now;
        if (seekMode && inWindow || singleTapPending && inWindow) {
            // Second tap of a pair, or a further tap of a seeking run.
            handler.removeCallbacks(singleTapAction);
            singleTapPending = false;
            seekMode = true;
            handler.removeCallbacks(endSeekMode);
            handler.postDelayed(endSeekMode, doubleTapDelay);
            YouTubeOverlay overlay = doubleTapController;
            if (overlay != null) {
                overlay.onDoubleTap(this, x, y);
            }
        } else {
            // First tap: it becomes a single tap unless a second one follows in time.
            seekMode = false;
            singleTapPending = true;
            handler.removeCallbacks(singleTapAction);
            handler.postDelayed(singleTapAction, doubleTapDelay);
        }
    }

    private void onConfirmedSingleTap() {
        singleTapPending = false;
        // StyledPlayerView's own click handling toggles the controller (when it is in use).
        performClick();
    }

    private void cancelPendingTaps() {
        handler.removeCallbacks(singleTapAction);
        handler.removeCallbacks(endSeekMode);
        singleTapPending = false;
        seekMode = false;
        lastTapTime = -1;
    }

    @Override
    protected void onDetachedFromWindow() {
        cancelPendingTaps();
        super.onDetachedFromWindow();
    }

    // ---------------------------------------------------------------------------------------------
    // Separate play and pause buttons

    @Override
    public void setPlayer(@Nullable Player player) {
        if (observedPlayer != null) {
            observedPlayer.removeListener(playPauseListener);
        }
        super.setPlayer(player);
        observedPlayer = (playButton != null || pauseButton != null) ? player : null;
        if (observedPlayer != null) {
            observedPlayer.addListener(playPauseListener);
        }
        updatePlayPauseButtons();
    }

    private void wireLegacyPlayPauseButtons() {
        if (findViewById(com.google.android.exoplayer2.ui.R.id.exo_play_pause) != null) {
            return; // StyledPlayerControlView drives its own combined button.
        }
        playButton = findViewById(com.google.android.exoplayer2.ui.R.id.exo_play);
        pauseButton = findViewById(com.google.android.exoplayer2.ui.R.id.exo_pause);
        if (playButton != null) {
            playButton.setOnClickListener(v -> {
                Player p = getPlayer();
                if (p == null) {
                    return;
                }
                if (p.getPlaybackState() == Player.STATE_IDLE) {
                    p.prepare();
                } else if (p.getPlaybackState() == Player.STATE_ENDED) {
                    p.seekToDefaultPosition();
                }
                p.play();
            });
        }
        if (pauseButton != null) {
            pauseButton.setOnClickListener(v -> {
                Player p = getPlayer();
                if (p != null) {
                    p.pause();
                }
            });
        }
        updatePlayPauseButtons();
    }

    private void updatePlayPauseButtons() {
        Player p = getPlayer();
        boolean playing = p != null
                && p.getPlayWhenReady()
                && p.getPlaybackState() != Player.STATE_IDLE
                && p.getPlaybackState() != Player.STATE_ENDED;
        if (playButton != null) {
            playButton.setVisibility(playing ? GONE : VISIBLE);
        }
        if (pauseButton != null) {
            pauseButton.setVisibility(playing ? VISIBLE : GONE);
        }
    }

    private final class PlayPauseListener implements Player.Listener {
        @Override
        public void onPlaybackStateChanged(int state) {
            updatePlayPauseButtons();
        }

        @Override
        public void onPlayWhenReadyChanged(boolean playWhenReady, int reason) {
            updatePlayPauseButtons();
        }
    }
}
