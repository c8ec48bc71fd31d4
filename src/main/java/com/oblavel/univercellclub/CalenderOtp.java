/*
 * Activity that shows a calendar and, as soon as a date is picked, returns it to the caller in the
 * "dob" extra with result code 200, then closes. The date text comes from getSelectedDatesString,
 * which reads the calendar's current selection.
 */
package com.oblavel.univercellclub;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Window;

import androidx.annotation.NonNull;

import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;
import com.prolificinteractive.materialcalendarview.OnDateSelectedListener;

public class CalenderOtp extends Activity implements OnDateSelectedListener {


    MaterialCalendarView mcv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        setContentView(R.layout.calender_otp);

        mcv = (MaterialCalendarView) findViewById(R.id.calendarView);
        mcv.setOnDateChangedListener(CalenderOtp.this);
    }

    @Override
    public void onDateSelected(@NonNull MaterialCalendarView widget, @NonNull CalendarDay date, boolean selected) {
        String dob = getSelectedDatesString();

        Intent intent = new Intent();
        intent.putExtra("dob", dob);
        setResult(200, intent);

        finish();

    }

    /**
     * Formats as day-month-year without zero padding, adding one to the month value, so day 5 with
     * month value 2 gives "5-3-" followed by the year. Returns "No Selection" when nothing is
     * selected.
     */
    private String getSelectedDatesString() {
        CalendarDay date = mcv.getSelectedDate();
        if (date == null) {
            return "No Selection";
        } else {
            String newdate = date.getDay() + "-" + (date.getMonth() + 1) + "-" + date.getYear();
            return String.format(newdate);
        }
    }

}
