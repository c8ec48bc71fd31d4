package com.oblavel.rackmonthPicker.listener;

/**
 * Told the chosen month (1-12), its first and last day, the year and the title shown for it.
 */
public interface DateMonthDialogListener {

    void onDateMonth(int month, int startDate, int endDate, int year, String monthLabel);
}
