// Stand-in for the smilerating library's SmileRating (not the real library): a plain View written
// from this app's callers. It draws five faces (circles with a label under each) in a row; a tap
// on one selects it and tells the listeners. setSelectedSmile only shows a choice.
package com.hsalf.smilerating;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class SmileRating extends View {

    public static final int NONE = -1;
    public static final int TERRIBLE = 0;
    public static final int BAD = 1;
    public static final int OKAY = 2;
    public static final int GOOD = 3;
    public static final int GREAT = 4;

    private static final String[] LABELS = {"Terrible", "Bad", "Okay", "Good", "Great"};
    private static final int[] COLORS = {0xFFE53935, 0xFFFB8C00, 0xFFFDD835, 0xFF7CB342, 0xFF43A047};

    public interface OnSmileySelectionListener {
        void onSmileySelected(int smiley, boolean reselected);
    }

    public interface OnRatingSelectedListener {
        void onRatingSelected(int level, boolean reselected);
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;
    private int selected = NONE;
    private OnSmileySelectionListener smileySelectionListener;
    private OnRatingSelectedListener ratingSelectedListener;

    public SmileRating(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = getResources().getDisplayMetrics().density;
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(12 * density);
        setClickable(true);
    }

    public void setSelectedSmile(int smiley) {
        selected = smiley;
        invalidate();
    }

    public void setOnSmileySelectionListener(OnSmileySelectionListener listener) {
        smileySelectionListener = listener;
    }

    public void setOnRatingSelectedListener(OnRatingSelectedListener listener) {
        ratingSelectedListener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = resolveSize((int) (5 * 56 * density), widthMeasureSpec);
        int height = resolveSize((int) (72 * density), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cell = getWidth() / 5f;
        float textHeight = paint.getTextSize() + 4 * density;
        float radius = Math.min(cell, getHeight() - textHeight) / 2f - 4 * density;
        float cy = radius + 4 * density;
        for (int i = 0; i < 5; i++) {
            float cx = cell * i + cell / 2f;
            paint.setColor(i == selected ? COLORS[i] : Color.LTGRAY);
            paint.setStyle(Paint.Style.FILL);
            canvas.drawCircle(cx, cy, radius, paint);
            paint.setColor(i == selected ? Color.BLACK : Color.DKGRAY);
            canvas.drawText(LABELS[i], cx, cy + radius + textHeight, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        if (event.getAction() == MotionEvent.ACTION_UP) {
            int smiley = (int) (event.getX() / (getWidth() / 5f));
            smiley = Math.max(TERRIBLE, Math.min(GREAT, smiley));
            boolean reselected = smiley == selected;
            selected = smiley;
            invalidate();
            if (smileySelectionListener != null) {
                smileySelectionListener.onSmileySelected(smiley, reselected);
            }
            if (ratingSelectedListener != null) {
                ratingSelectedListener.onRatingSelected(smiley + 1, reselected);
            }
            performClick();
        }
        return true;
    }
}
