// Stand-in for the YouTube-style seek overlay of the DoubleTapPlayerView library (com.github.vkay94:DoubleTapPlayerView), which no served registry has; written from what this app calls.
package com.github.vkay94.dtpv.youtube;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.github.vkay94.dtpv.DoubleTapPlayerView;
import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.Player;

/**
 * Overlay drawn over a {@link DoubleTapPlayerView}. On a double tap on the left half it seeks the
 * player back {@link #getSeekSeconds()} seconds, on the right half forward (clamped to 0 and the
 * duration). It then fills that half with {@code circleBackgroundColor} (its inner edge an arc that
 * bulges {@code arcSize} px), grows a {@code tapCircleColor} circle from the tap point, and shows the
 * seek icon above {@link #getSecondsTextView()}. {@link PerformListener#onAnimationStart()} is called
 * when a run of taps begins and {@link PerformListener#onAnimationEnd()} {@code animationDuration} ms
 * after its last tap.
 *
 * <p>Nothing has to link it to the player view: when attached to the window it looks for the
 * nearest {@link DoubleTapPlayerView} (a sibling in the same parent first) and registers itself as
 * that view's controller. The overlay never consumes touches, so taps reach the player view below.
 */
public class YouTubeOverlay extends FrameLayout {

    /** Callbacks around the seek animation. */
    public interface PerformListener {
        void onAnimationStart();

        void onAnimationEnd();
    }

    private static final int DEFAULT_SEEK_SECONDS = 10;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Paint backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path halfPath = new Path();
    private final LinearLayout secondsContainer;
    private final ImageView iconView;
    private final TextView secondsTextView;
    private final Runnable finishRun = this::finishRun;

    @Nullable private PerformListener performListener;
    @Nullable private Player player;
    @Nullable private DoubleTapPlayerView playerView;

    private long animationDuration = 650;
    private long iconAnimationDuration = 750;
    private float arcSize;
    private int seekSeconds = DEFAULT_SEEK_SECONDS;

    // State of the current run of taps.
    private boolean running;
    private boolean runForward;
    private int runSeconds;
    private int visibilityBeforeRun;
    private float tapX;
    private float tapY;
    private float circleRadius;
    @Nullable private ValueAnimator circleAnimator;
    @Nullable private ObjectAnimator iconAnimator;

    public YouTubeOverlay(@NonNull Context context) {
        this(context, null);
    }

    public YouTubeOverlay(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public YouTubeOverlay(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setWillNotDraw(false);
        setClickable(false);
        setFocusable(false);
        arcSize = dp(80);
        backgroundPaint.setColor(0x30FFFFFF);
        circlePaint.setColor(0x40FFFFFF);

        secondsContainer = new LinearLayout(context);
        secondsContainer.setOrientation(LinearLayout.VERTICAL);
        secondsContainer.setGravity(Gravity.CENTER);
        iconView = new ImageView(context);
        iconView.setImageDrawable(new ArrowsDrawable(dp(14)));
        secondsContainer.addView(iconView, new LinearLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        secondsTextView = new TextView(context);
        secondsTextView.setTextColor(Color.WHITE);
        secondsTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        secondsTextView.setGravity(Gravity.CENTER);
        LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        textParams.topMargin = (int) dp(6);
        secondsContainer.addView(secondsTextView, textParams);
        secondsContainer.setVisibility(INVISIBLE);
        addView(secondsContainer, new LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    // ---------------------------------------------------------------------------------------------
    // Fluent configuration

    public YouTubeOverlay performListener(@Nullable PerformListener listener) {
        performListener = listener;
        return this;
    }

    public YouTubeOverlay player(@Nullable Player player) {
        this.player = player;
        return this;
    }

    /** Links a player view explicitly (normally found on attach) and registers as its controller. */
    public YouTubeOverlay playerView(@Nullable DoubleTapPlayerView view) {
        if (playerView != null && playerView != view && playerView.getDoubleTapController() == this) {
            playerView.controller(null);
        }
        playerView = view;
        if (view != null) {
            view.controller(this);
        }
        return this;
    }

    public YouTubeOverlay animationDuration(long durationMs) {
        animationDuration = Math.max(0, durationMs);
        return this;
    }

    public YouTubeOverlay arcSize(float px) {
        arcSize = Math.max(0, px);
        invalidate();
        return this;
    }

    public YouTubeOverlay tapCircleColorInt(@ColorInt int color) {
        circlePaint.setColor(color);
        invalidate();
        return this;
    }

    public YouTubeOverlay circleBackgroundColorInt(@ColorInt int color) {
        backgroundPaint.setColor(color);
        invalidate();
        return this;
    }

    /** Sets the seek icon (pointing forward; it is mirrored for rewinding). */
    public YouTubeOverlay icon(@DrawableRes int resId) {
        if (resId != 0) {
            iconView.setImageResource(resId);
        } else {
            iconView.setImageDrawable(new ArrowsDrawable(dp(14)));
        }
        return this;
    }

    public YouTubeOverlay iconAnimationDuration(long durationMs) {
        iconAnimationDuration = Math.max(1, durationMs);
        if (iconAnimator != null) {
            iconAnimator.setDuration(iconAnimationDuration);
        }
        return this;
    }

    // ---------------------------------------------------------------------------------------------
    // Getters

    @ColorInt
    public int getTapCircleColor() {
        return circlePaint.getColor();
    }

    @ColorInt
    public int getCircleBackgroundColor() {
        return backgroundPaint.getColor();
    }

    /** Depth of the arc on the inner edge of the shaded half, in px. */
    public float getArcSize() {
        return arcSize;
    }

    public long getAnimationDuration() {
        return animationDuration;
    }

    public long getIconAnimationDuration() {
        return iconAnimationDuration;
    }

    @NonNull
    public TextView getSecondsTextView() {
        return secondsTextView;
    }

    // ---------------------------------------------------------------------------------------------
    // Finding the player view

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (playerView == null) {
            DoubleTapPlayerView found = findPlayerView();
            if (found != null) {
                playerView(found);
            }
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        handler.removeCallbacks(finishRun);
        if (running) {
            finishRun();
        }
        super.onDetachedFromWindow();
    }

    /** The nearest DoubleTapPlayerView: first among the siblings, then further up the tree. */
    @Nullable
    private DoubleTapPlayerView findPlayerView() {
        View from = this;
        ViewParent parent = getParent();
        while (parent instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) parent;
            for (int i = 0; i < group.getChildCount(); i++) {
                View child = group.getChildAt(i);
                if (child != from) {
                    DoubleTapPlayerView found = findIn(child);
                    if (found != null) {
                        return found;
                    }
                }
            }
            from = group;
            parent = group.getParent();
        }
        return null;
    }

    @Nullable
    private static DoubleTapPlayerView findIn(View view) {
        if (view instanceof DoubleTapPlayerView) {
            return (DoubleTapPlayerView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                DoubleTapPlayerView found = findIn(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    // ---------------------------------------------------------------------------------------------
    // Double taps

    /**
     * Handles a double tap at (x, y) in {@code source}'s coordinates: seeks and animates.
     *
     * @return whether a seek happened (false without a player, or when already at that end)
     */
    public boolean onDoubleTap(@NonNull View source, float x, float y) {
        Player p = player != null ? player : (playerView != null ? playerView.getPlayer() : null);
        if (p == null || source.getWidth() <= 0) {
            return false;
        }
        boolean forward = x >= source.getWidth() / 2f;
        long position = Math.max(0, p.getCurrentPosition());
        long duration = p.getDuration();
        long target;
        if (forward) {
            if (duration != C.TIME_UNSET && position >= duration) {
                return false;
            }
            target = position + seekSeconds * 1000L;
            if (duration != C.TIME_UNSET) {
                target = Math.min(target, duration);
            }
        } else {
            if (position <= 0) {
                return false;
            }
            target = Math.max(0, position - seekSeconds * 1000L);
        }
        p.seekTo(target);

        // Tap position in this overlay's coordinates.
        int[] sourceLoc = new int[2];
        int[] ownLoc = new int[2];
        source.getLocationInWindow(sourceLoc);
        getLocationInWindow(ownLoc);
        tapX = x + sourceLoc[0] - ownLoc[0];
        tapY = y + sourceLoc[1] - ownLoc[1];

        boolean startingRun = !running;
        if (startingRun || runForward != forward) {
            runSeconds = 0;
        }
        runForward = forward;
        runSeconds += seekSeconds;
        if (startingRun) {
            running = true;
            visibilityBeforeRun = getVisibility();
            setVisibility(VISIBLE);
        }
        secondsTextView.setText(secondsText(forward ? runSeconds : -runSeconds));
        secondsContainer.setVisibility(VISIBLE);
        iconView.setScaleX(forward ? 1f : -1f);
        placeSecondsContainer();
        startCircle();
        startIcon();
        handler.removeCallbacks(finishRun);
        handler.postDelayed(finishRun, animationDuration);
        if (startingRun && performListener != null) {
            performListener.onAnimationStart();
        }
        return true;
    }

    /**
     * The label under the icon for a run of {@code seconds} (negative when rewinding), e.g.
     * "10 ثوانٍ"; Arabic counts 3 to 10 with the plural, larger numbers with the singular.
     */
    @NonNull
    protected String secondsText(int seconds) {
        int s = Math.abs(seconds);
        String unit = (s >= 3 && s <= 10) ? "ثوانٍ" : "ثانية";
        return s + " " + unit;
    }

    private void finishRun() {
        handler.removeCallbacks(finishRun);
        if (!running) {
            return;
        }
        running = false;
        runSeconds = 0;
        if (circleAnimator != null) {
            circleAnimator.cancel();
        }
        if (iconAnimator != null) {
            iconAnimator.cancel();
        }
        circleRadius = 0;
        iconView.setAlpha(1f);
        secondsContainer.setVisibility(INVISIBLE);
        setVisibility(visibilityBeforeRun);
        invalidate();
        if (performListener != null) {
            performListener.onAnimationEnd();
        }
    }

    private void startCircle() {
        if (circleAnimator != null) {
            circleAnimator.cancel();
        }
        float maxRadius = Math.max(getWidth(), getHeight()) / 2f;
        if (maxRadius <= 0 && playerView != null) {
            maxRadius = Math.max(playerView.getWidth(), playerView.getHeight()) / 2f;
        }
        circleAnimator = ValueAnimator.ofFloat(0f, Math.max(1f, maxRadius));
        circleAnimator.setDuration(Math.max(1, animationDuration));
        circleAnimator.addUpdateListener(a -> {
            circleRadius = (float) a.getAnimatedValue();
            invalidate();
        });
        circleAnimator.start();
    }

    private void startIcon() {
        if (iconAnimator == null) {
            iconAnimator = ObjectAnimator.ofFloat(iconView, View.ALPHA, 0.35f, 1f);
            iconAnimator.setRepeatCount(ValueAnimator.INFINITE);
            iconAnimator.setRepeatMode(ValueAnimator.REVERSE);
        }
        iconAnimator.setDuration(iconAnimationDuration);
        if (!iconAnimator.isStarted()) {
            iconAnimator.start();
        }
    }

    private void placeSecondsContainer() {
        float quarter = getWidth() / 4f;
        secondsContainer.setTranslationX(runForward ? quarter : -quarter);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        placeSecondsContainer();
    }

    // ---------------------------------------------------------------------------------------------
    // Drawing

    @Override
    protected void onDraw(@NonNull Canvas canvas) {
        super.onDraw(canvas);
        if (!running) {
            return;
        }
        float w = getWidth();
        float h = getHeight();
        float half = w / 2f;
        halfPath.reset();
        if (runForward) {
            halfPath.moveTo(w, 0);
            halfPath.lineTo(half + arcSize, 0);
            halfPath.quadTo(half - arcSize, h / 2f, half + arcSize, h);
            halfPath.lineTo(w, h);
        } else {
            halfPath.moveTo(0, 0);
            halfPath.lineTo(half - arcSize, 0);
            halfPath.quadTo(half + arcSize, h / 2f, half - arcSize, h);
            halfPath.lineTo(0, h);
        }
        halfPath.close();
        canvas.drawPath(halfPath, backgroundPaint);
        if (circleRadius > 0) {
            int save = canvas.save();
            canvas.clipPath(halfPath);
            canvas.drawCircle(tapX, tapY, circleRadius, circlePaint);
            canvas.restoreToCount(save);
        }
    }

    private float dp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getResources().getDisplayMetrics());
    }

    /** Default seek icon: three small triangles pointing forward. */
    private static final class ArrowsDrawable extends Drawable {
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Path path = new Path();
        private final int size;

        ArrowsDrawable(float size) {
            this.size = Math.max(1, Math.round(size));
            paint.setColor(Color.WHITE);
        }

        @Override
        public void draw(@NonNull Canvas canvas) {
            float s = size;
            path.reset();
            for (int i = 0; i < 3; i++) {
                float left = i * s;
                path.moveTo(left, 0);
                path.lineTo(left + s, s / 2f);
                path.lineTo(left, s);
                path.close();
            }
            canvas.save();
            canvas.translate(getBounds().left, getBounds().top);
            canvas.drawPath(path, paint);
            canvas.restore();
        }

        @Override
        public int getIntrinsicWidth() {
            return size * 3;
        }

        @Override
        public int getIntrinsicHeight() {
            return size;
        }

        @Override
        public void setAlpha(int alpha) {
            paint.setAlpha(alpha);
        }

        @Override
        public void setColorFilter(@Nullable ColorFilter colorFilter) {
            paint.setColorFilter(colorFilter);
        }

        @Override
        public int getOpacity() {
            return PixelFormat.TRANSLUCENT;
        }
    }
}
