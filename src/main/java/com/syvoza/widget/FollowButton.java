/*
 * Draws a red filled circle inscribed in the padded area, with a white mark whose shape follows
 * progress. start() animates progress from 0 to 1, then a view-property animator fades the alpha
 * to 0 and sets the view INVISIBLE. Making the view VISIBLE again from another visibility cancels
 * both animators and restores alpha 1 and progress 0. The progress value and the morph animator
 * are the state that start(), reset and onDraw share.
 */
package com.syvoza.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

/**
 * Round follow button with a "+". start() plays the followed animation: the "+" turns into a
 * tick, then the button fades out and hides. Showing the button again resets it to the "+".
 */
public class FollowButton extends View {

    /**
     * From start() to hidden takes 300 + 400 + 300 = 1000 ms.
     */
    private static final long MORPH_DURATION = 300;
    private static final long FADE_DELAY = 400;
    private static final long FADE_DURATION = 300;

    private final Paint bgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint markPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    /**
     * 0 draws the "+", 1 the tick.
     */
    private float progress = 0f;
    /**
     * A new animator is built on each start(); this reference is kept for the running check and
     * for reset.
     */
    private ValueAnimator animator;

    public FollowButton(Context context) {
        this(context, null);
    }

    public FollowButton(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FollowButton(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        bgPaint.setColor(Color.parseColor("#FF3B58"));
        markPaint.setColor(Color.WHITE);
        markPaint.setStyle(Paint.Style.STROKE);
        markPaint.setStrokeCap(Paint.Cap.ROUND);
        markPaint.setStrokeJoin(Paint.Join.ROUND);
    }

    /**
     * Plays the followed animation once; a second call while it runs does nothing.
     */
    public void start() {
        // Only the morph counts as running; during the fade that follows it, a call starts a new
        // morph from 0.
        if (animator != null && animator.isRunning()) {
            return;
        }
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(MORPH_DURATION);
        animator.addUpdateListener(a -> {
            progress = (float) a.getAnimatedValue();
            invalidate();
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                animate().alpha(0f).setStartDelay(FADE_DELAY).setDuration(FADE_DURATION)
                        .withEndAction(() -> setVisibility(INVISIBLE))
                        .start();
            }
        });
        animator.start();
    }

    @Override
    public void setVisibility(int visibility) {
        // Resets only on a change to VISIBLE, so repeated VISIBLE calls don't interrupt the
        // animation; the fade's own INVISIBLE call never resets.
        if (visibility == VISIBLE && getVisibility() != VISIBLE) {
            reset();
        }
        super.setVisibility(visibility);
    }

    private void reset() {
        if (animator != null) {
            animator.cancel();
        }
        // If the morph was still running, its cancel above also fires onAnimationEnd and schedules
        // the fade, so this cancel must come after it.
        animate().cancel();
        setAlpha(1f);
        progress = 0f;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Nothing is drawn when the smaller padded side is zero or less.
        float w = getWidth() - getPaddingLeft() - getPaddingRight();
        float h = getHeight() - getPaddingTop() - getPaddingBottom();
        float size = Math.min(w, h);
        if (size <= 0) {
            return;
        }
        float cx = getPaddingLeft() + w / 2f;
        float cy = getPaddingTop() + h / 2f;
        float r = size / 2f;
        canvas.drawCircle(cx, cy, r, bgPaint);
        // The stroke is a fifth of the radius and each arm reaches 0.45 radius, e.g. r = 50 gives
        // a stroke of 10 and an arm of 22.5.
        markPaint.setStrokeWidth(r / 5f);
        float arm = r * 0.45f;
        path.reset();
        // The "+" arms slide into the tick: left end down, right end up.
        path.moveTo(cx - arm, cy + progress * arm * 0.1f);
        path.lineTo(cx - progress * arm * 0.25f, cy + progress * arm * 0.5f);
        path.lineTo(cx + arm, cy - progress * arm * 0.6f);
        canvas.drawPath(path, markPaint);
        if (progress < 1f) {
            // The vertical bar fades as the tick forms, e.g. progress 0.5 gives alpha 127. Alpha
            // is set back to 255 so the next frame's path draws opaque.
            markPaint.setAlpha((int) (255 * (1f - progress)));
            canvas.drawLine(cx, cy - arm, cx, cy + arm, markPaint);
            markPaint.setAlpha(255);
        }
    }
}
