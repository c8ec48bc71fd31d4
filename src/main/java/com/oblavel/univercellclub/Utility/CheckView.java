/*
 * Draws a circle with a tick or a cross, centred in the largest square that fits the view, and can
 * animate the tick. check, finishCheck and failCheck each cancel any running animation, set the
 * state and progress, and request a redraw; onDraw reads only those two fields, so the last call
 * wins. Nothing is drawn until one of them runs.
 */
package com.oblavel.univercellclub.Utility;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.util.AttributeSet;
import android.view.View;

/**
 * The payment result mark: check() draws a green tick stroke by stroke, finishCheck() shows the
 * whole tick at once and failCheck() shows a red cross.
 */
public class CheckView extends View {

    private static final int STATE_NONE = 0;
    private static final int STATE_CHECK = 1;
    private static final int STATE_FAIL = 2;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int state = STATE_NONE;
    /**
     * Fraction of the tick's path length to draw, 0 to 1; the cross ignores it.
     */
    private float progress = 0f;
    private ValueAnimator animator;

    public CheckView(Context context) {
        super(context);
        init();
    }

    public CheckView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CheckView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeJoin(Paint.Join.ROUND);
    }

    /**
     * Animates a tick.
     */
    public void check() {
        stopAnimation();
        state = STATE_CHECK;
        progress = 0f;
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(600);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Each frame stores the animated value, 0 to 1 over 600 ms, and redraws.
                progress = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.start();
    }

    /**
     * Shows the complete tick.
     */
    public void finishCheck() {
        stopAnimation();
        state = STATE_CHECK;
        progress = 1f;
        invalidate();
    }

    /**
     * Shows a cross.
     */
    public void failCheck() {
        stopAnimation();
        state = STATE_FAIL;
        progress = 1f;
        invalidate();
    }

    /**
     * Cancelling first keeps an older tick animation from overwriting progress after finishCheck
     * or failCheck.
     */
    private void stopAnimation() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (state == STATE_NONE) {
            return;
        }
        float w = getWidth();
        float h = getHeight();
        // Everything scales with the square side: a 240 by 300 view gives size 240, left 0, top 30
        // and a stroke 20 wide.
        float size = Math.min(w, h);
        float left = (w - size) / 2;
        float top = (h - size) / 2;
        paint.setStrokeWidth(size / 12);

        if (state == STATE_CHECK) {
            paint.setColor(Color.parseColor("#4CAF50"));
            // The radius is shortened by half the stroke width (size / 24) so the stroke stays
            // inside the square.
            canvas.drawCircle(w / 2, h / 2, size / 2 - size / 24, paint);
            Path tick = new Path();
            tick.moveTo(left + size * 0.27f, top + size * 0.52f);
            tick.lineTo(left + size * 0.44f, top + size * 0.68f);
            tick.lineTo(left + size * 0.74f, top + size * 0.36f);
            PathMeasure measure = new PathMeasure(tick, false);
            Path part = new Path();
            // Draws only the leading part of the tick by length, e.g. progress 0.5 draws the first
            // half of the two strokes' combined length.
            measure.getSegment(0, measure.getLength() * progress, part, true);
            canvas.drawPath(part, paint);
        } else {
            paint.setColor(Color.parseColor("#F44336"));
            canvas.drawCircle(w / 2, h / 2, size / 2 - size / 24, paint);
            // Two diagonals between 33% and 67% of the square form the cross.
            canvas.drawLine(left + size * 0.33f, top + size * 0.33f, left + size * 0.67f, top + size * 0.67f, paint);
            canvas.drawLine(left + size * 0.67f, top + size * 0.33f, left + size * 0.33f, top + size * 0.67f, paint);
        }
    }
}
