/*
 * Builds the picker's views in code on the first show and reuses them afterwards. selectedMonth
 * and selectedYear are the shared state: the arrow buttons, the month buttons and the OK handler
 * read and write them, and refresh repaints the year label, title and highlight from them after
 * each change. The setters return this for chaining. The header colour and the month button names
 * are fixed when build runs, so a colour or locale set after the first show only reaches the
 * highlight and the title.
 */
package com.oblavel.rackmonthPicker;

import android.app.Activity;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.GridLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import com.oblavel.rackmonthPicker.listener.DateMonthDialogListener;
import com.oblavel.rackmonthPicker.listener.OnCancelMonthDialogListener;

import java.text.DateFormatSymbols;
import java.util.Calendar;
import java.util.Locale;

/**
 * A month and year picker dialog: a year row with previous/next arrows above a grid of the twelve
 * months. It opens on the current month; OK reports the chosen month, Cancel hands the dialog to
 * the cancel listener.
 */
public class RackMonthPicker {

    private final Activity activity;
    private Locale locale = Locale.getDefault();
    private int colorTheme = 0;
    private DateMonthDialogListener positiveListener;
    private OnCancelMonthDialogListener negativeListener;

    /**
     * Zero-based as Calendar uses it (0 is January). Only the value sent to the listener is
     * shifted to 1-12.
     */
    private int selectedMonth;
    private int selectedYear;
    private TextView titleView;
    private TextView yearView;
    /**
     * Indexed by the same zero-based month, so refresh can highlight the button at selectedMonth.
     */
    private final Button[] monthButtons = new Button[12];
    /**
     * Null until the first show; once set, it marks that build has run and all views exist.
     */
    private AlertDialog dialog;

    /**
     * Starts on today's month and year, so a picker shown with no other call preselects the
     * current month.
     */
    public RackMonthPicker(Activity activity) {
        this.activity = activity;
        Calendar calendar = Calendar.getInstance();
        selectedMonth = calendar.get(Calendar.MONTH);
        selectedYear = calendar.get(Calendar.YEAR);
    }

    public RackMonthPicker setLocale(Locale locale) {
        this.locale = locale;
        return this;
    }

    /**
     * @param color a colour resource id for the header and the chosen month
     */
    public RackMonthPicker setColorTheme(int color) {
        this.colorTheme = color;
        return this;
    }

    public RackMonthPicker setPositiveButton(DateMonthDialogListener listener) {
        this.positiveListener = listener;
        return this;
    }

    public RackMonthPicker setNegativeButton(OnCancelMonthDialogListener listener) {
        this.negativeListener = listener;
        return this;
    }

    /**
     * build runs once per picker. Later calls only refresh, so the dialog reopens on the last
     * chosen month and year rather than today. refresh must follow build because it writes to the
     * views build creates.
     */
    public void show() {
        if (dialog == null) {
            build();
        }
        refresh();
        dialog.show();
    }

    /**
     * A resource id of 0 means no theme was set, so the fixed fallback colour is used.
     */
    private int themeColor() {
        return colorTheme != 0 ? ContextCompat.getColor(activity, colorTheme) : Color.parseColor("#009688");
    }

    /**
     * Converts density-independent pixels to device pixels. For example, 16 on a screen of density
     * 2.0 gives 32. The cast drops any fraction.
     */
    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                activity.getResources().getDisplayMetrics());
    }

    private void build() {
        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);

        LinearLayout header = new LinearLayout(activity);
        header.setOrientation(LinearLayout.VERTICAL);
        header.setBackgroundColor(themeColor());
        header.setPadding(dp(16), dp(12), dp(16), dp(12));

        LinearLayout yearRow = new LinearLayout(activity);
        yearRow.setGravity(Gravity.CENTER_VERTICAL);
        Button previous = headerButton("<");
        yearView = new TextView(activity);
        yearView.setTextColor(Color.WHITE);
        yearView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        yearView.setGravity(Gravity.CENTER);
        Button next = headerButton(">");
        yearRow.addView(previous);
        // Zero width with weight 1 lets the year label take all the space between the two arrows,
        // which keeps it centred.
        yearRow.addView(yearView, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        yearRow.addView(next);
        header.addView(yearRow);

        titleView = new TextView(activity);
        titleView.setTextColor(Color.WHITE);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
        titleView.setTypeface(null, Typeface.BOLD);
        titleView.setGravity(Gravity.CENTER);
        header.addView(titleView);
        root.addView(header);

        previous.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The year has no bounds. Each tap moves it by one, and refresh redraws the label
                // and title.
                selectedYear--;
                refresh();
            }
        });
        next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedYear++;
                refresh();
            }
        });

        GridLayout grid = new GridLayout(activity);
        grid.setColumnCount(4);
        grid.setPadding(dp(8), dp(8), dp(8), dp(8));
        // Short month names come from the locale set before the first show, for example "Jan" in
        // English.
        String[] months = new DateFormatSymbols(locale).getShortMonths();
        for (int i = 0; i < 12; i++) {
            final int month = i;
            Button button = new Button(activity);
            button.setText(months[i]);
            button.setAllCaps(false);
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectedMonth = month;
                    refresh();
                }
            });
            monthButtons[i] = button;
            GridLayout.LayoutParams params = new GridLayout.LayoutParams();
            // Each button is 72dp wide. With four columns the grid is 288dp plus 16dp of padding.
            params.width = dp(72);
            grid.addView(button, params);
        }
        root.addView(grid);

        // Both buttons get null listeners here and are replaced in the show listener, because the
        // dialog's own handling dismisses on any button press. The button views can be looked up
        // only once the dialog is shown.
        dialog = new AlertDialog.Builder(activity)
                .setView(root)
                .setPositiveButton(android.R.string.ok, null)
                .setNegativeButton(android.R.string.cancel, null)
                .create();
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface d) {
                dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Dismisses first, then reports. With no listener set, OK only closes the
                        // dialog.
                        dialog.dismiss();
                        if (positiveListener != null) {
                            Calendar calendar = Calendar.getInstance();
                            // Day 1 of the chosen month lets getActualMaximum give that month's
                            // length. For example, February 2024 (selectedMonth 1) gives 29, and
                            // the listener gets 2, 1, 29, 2024 and "Feb, 2024".
                            calendar.set(selectedYear, selectedMonth, 1);
                            positiveListener.onDateMonth(selectedMonth + 1, 1,
                                    calendar.getActualMaximum(Calendar.DAY_OF_MONTH), selectedYear, label());
                        }
                    }
                });
                dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A cancel listener takes over closing. It receives the dialog, and the
                        // picker leaves the dialog open unless the listener dismisses it.
                        if (negativeListener != null) {
                            negativeListener.onCancel(dialog);
                        } else {
                            dialog.dismiss();
                        }
                    }
                });
            }
        });
    }

    private Button headerButton(String text) {
        Button button = new Button(activity);
        button.setText(text);
        button.setTextColor(Color.WHITE);
        button.setBackgroundColor(Color.TRANSPARENT);
        return button;
    }

    /**
     * For example "Mar, 2024".
     */
    private String label() {
        // Looks the name up again on each call, so the title follows the current locale field.
        return new DateFormatSymbols(locale).getShortMonths()[selectedMonth] + ", " + selectedYear;
    }

    /**
     * Uses the views made by build, so it runs only after build. It highlights just one button and
     * resets the other eleven.
     */
    private void refresh() {
        yearView.setText(String.valueOf(selectedYear));
        titleView.setText(label());
        for (int i = 0; i < 12; i++) {
            if (i == selectedMonth) {
                monthButtons[i].setBackgroundColor(themeColor());
                monthButtons[i].setTextColor(Color.WHITE);
            } else {
                monthButtons[i].setBackgroundColor(Color.TRANSPARENT);
                monthButtons[i].setTextColor(Color.BLACK);
            }
        }
    }
}
