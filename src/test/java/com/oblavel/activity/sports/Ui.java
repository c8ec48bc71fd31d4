package com.oblavel.activity.sports;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Spinner;

import androidx.recyclerview.widget.RecyclerView;

import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/** Small helpers for the sports tests: screen layout, rows of a RecyclerView and spinner picks. */
public final class Ui {
    private Ui() {
    }

    /** Lays a view tree out as a frame would, then runs what the layout posted. */
    public static void layout(View root) {
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST));
        root.layout(0, 0, 1080, root.getMeasuredHeight());
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void layout(Activity activity) {
        layout(activity.getWindow().getDecorView());
    }

    /** Lays the list out and returns the view of row {@code position}. */
    public static View row(RecyclerView list, int position) {
        shadowOf(Looper.getMainLooper()).idle();
        layout(list);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Taps a day of a MaterialCalendarView (as its day view does). */
    public static void tapDate(MaterialCalendarView calendar, CalendarDay day) {
        try {
            Method m = MaterialCalendarView.class.getDeclaredMethod("onDateClicked", CalendarDay.class, boolean.class);
            m.setAccessible(true);
            m.invoke(calendar, day, true);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the smiley {@code index} (0 terrible .. 4 great) of a laid-out SmileRating. */
    public static void tapSmiley(View rating, int index) {
        float x = rating.getWidth() / 5f * index + 1;
        rating.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, 1, 0));
    }

    /** Every text shown by the TextViews under {@code root}, in tree order. */
    public static List<String> texts(View root) {
        List<String> all = new ArrayList<>();
        if (root instanceof TextView) {
            all.add(((TextView) root).getText().toString());
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                all.addAll(texts(((ViewGroup) root).getChildAt(i)));
            }
        }
        return all;
    }

    /** Sets a DatePickerDialog to the given day and presses its OK button. */
    public static void pickDate(DatePickerDialog dialog, Calendar day) {
        dialog.updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Picks an item of a spinner as the user would; its listener runs on the next layout. */
    public static void pick(Spinner spinner, int position) {
        spinner.setSelection(position);
        layout(spinner);
    }
}
