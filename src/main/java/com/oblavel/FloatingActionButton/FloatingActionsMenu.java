/*
 * Builds a vertical column anchored at the bottom end whose last child is a 56dp "+" button. Each
 * addButton call wraps a FloatingActionButton and an optional text label in a horizontal row and
 * inserts it above the "+". Tapping "+" toggles the expanded flag, which shows or hides every row
 * kept in the rows list. The optional listener hears only real changes of state. collapse is
 * public so callers can close the menu, while opening happens only through the "+" tap.
 */
package com.oblavel.FloatingActionButton;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * A "+" button that opens a column of labelled FloatingActionButtons above it and closes it
 * again.
 */
public class FloatingActionsMenu extends LinearLayout {

    public interface OnFloatingActionsMenuUpdateListener {
        void onMenuExpanded();

        void onMenuCollapsed();
    }

    private FloatingActionButton addButton;
    private final List<View> rows = new ArrayList<View>();
    /**
     * False at start, so rows begin hidden; it also decides the starting visibility of rows added
     * later.
     */
    private boolean expanded;
    private OnFloatingActionsMenuUpdateListener listener;

    public FloatingActionsMenu(Context context) {
        this(context, null);
    }

    public FloatingActionsMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.END | Gravity.BOTTOM);

        addButton = new FloatingActionButton(context);
        addButton.setImageResource(android.R.drawable.ic_input_add);
        addButton.setTitle("Menu");
        addButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                toggle();
            }
        });
        addView(addButton, new LayoutParams(dp(56), dp(56)));
    }

    private int dp(int value) {
        // Multiplies by the screen density and truncates, so 56 at density 2.75 gives 154 pixels.
        return (int) (value * getResources().getDisplayMetrics().density);
    }

    /**
     * Adds the button, with its title as a label, above the "+" button. It shows only while the
     * menu is expanded.
     */
    public void addButton(FloatingActionButton button) {
        LinearLayout row = new LinearLayout(getContext());
        row.setOrientation(HORIZONTAL);
        row.setGravity(Gravity.CENTER_VERTICAL | Gravity.END);

        // A button with a null title gets no label, so its row holds only the 48dp button.
        if (button.getTitle() != null) {
            TextView label = new TextView(getContext());
            label.setText(button.getTitle());
            label.setTextColor(Color.WHITE);
            label.setBackgroundColor(Color.parseColor("#99000000"));
            label.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            label.setPadding(dp(8), dp(4), dp(8), dp(4));
            LayoutParams labelParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            labelParams.rightMargin = dp(8);
            row.addView(label, labelParams);
        }
        row.addView(button, new LayoutParams(dp(48), dp(48)));

        LayoutParams rowParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        rowParams.bottomMargin = dp(8);
        rowParams.gravity = Gravity.END;
        // Matches the current state, so a row added while the menu is open shows at once.
        row.setVisibility(expanded ? VISIBLE : GONE);
        // Inserting at the current index of the "+" button places each new row right above it, so
        // rows keep their add order from top to bottom: adding A then B gives A, B, "+". The
        // button must not already have a parent, or addView throws.
        addView(row, indexOfChild(addButton), rowParams);
        rows.add(row);
    }

    private void expand() {
        // The guard turns repeated calls into no-ops, so the listener fires once per real change.
        if (!expanded) {
            expanded = true;
            setRowsVisibility(VISIBLE);
            if (listener != null) {
                listener.onMenuExpanded();
            }
        }
    }

    public void collapse() {
        if (expanded) {
            expanded = false;
            setRowsVisibility(GONE);
            if (listener != null) {
                listener.onMenuCollapsed();
            }
        }
    }

    private void toggle() {
        if (expanded) {
            collapse();
        } else {
            expand();
        }
    }

    private void setRowsVisibility(int visibility) {
        for (View row : rows) {
            row.setVisibility(visibility);
        }
    }

    public void setOnFloatingActionsMenuUpdateListener(OnFloatingActionsMenuUpdateListener listener) {
        this.listener = listener;
    }
}
