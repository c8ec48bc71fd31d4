/*
 * Draws an ImageButton as a filled oval with a centred icon and about 12dp padding on every side.
 * It also holds a title, which FloatingActionsMenu reads when the button is added to build its
 * label. setColorNormal recolours the same oval drawable that the constructor installed.
 */
package com.oblavel.FloatingActionButton;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.widget.ImageButton;

/**
 * A round button with an icon, a background colour and a title that a FloatingActionsMenu
 * shows beside it.
 */
public class FloatingActionButton extends ImageButton {

    private String title;
    /**
     * Kept as a field so setColorNormal can recolour the drawable already set as the background
     * instead of replacing it.
     */
    private final GradientDrawable background = new GradientDrawable();

    public FloatingActionButton(Context context) {
        this(context, null);
    }

    public FloatingActionButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        background.setShape(GradientDrawable.OVAL);
        background.setColor(Color.parseColor("#e75b1e"));
        setBackgroundDrawable(background);
        setScaleType(ScaleType.CENTER_INSIDE);
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        setPadding(padding, padding, padding, padding);
    }

    public void setIcon(int icon) {
        setImageResource(icon);
    }

    public void setColorNormal(int color) {
        background.setColor(color);
        invalidate();
    }

    public void setTitle(String title) {
        this.title = title;
        // FloatingActionsMenu.addButton reads the title only when the button is added, so a later
        // change updates the content description but not an existing label.
        setContentDescription(title);
    }

    public String getTitle() {
        return title;
    }
}
