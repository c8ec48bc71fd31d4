/*
 * Converts date strings from one pattern to another, or into a phrase relative to now, using US
 * locale so month and day names don't follow the device language. Both methods create new
 * formatters on each call and return an empty string when parsing fails.
 */
package com.oblavel.data;

import android.text.format.DateUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateTimeUtils {

    /**
     * For example "14:30" with "HH:mm" and "hh:mm a" gives "02:30 PM". An invalid pattern makes
     * SimpleDateFormat throw IllegalArgumentException, which this catch does not handle.
     */
    public static String parseDateTime(String strDate, String dateFormat, String reqFormat) {
        String formattedDate = "";
        SimpleDateFormat sdf = new SimpleDateFormat(dateFormat, Locale.US);
        Date date;
        try {
            date = sdf.parse(strDate);
            SimpleDateFormat sdf2 = new SimpleDateFormat(reqFormat, Locale.US);
            formattedDate = sdf2.format(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return formattedDate;
    }

    public static String getRelativeTimeSpan(String strDate, String dateSourceFormat) {
        String relativeDates = "";
        SimpleDateFormat sdf = new SimpleDateFormat(dateSourceFormat, Locale.US);
        Date inputDate;
        try {
            inputDate = sdf.parse(strDate);
            long longTime = inputDate.getTime();
            // The parsed time is read in the device time zone and compared with the current time,
            // giving text such as "5 minutes ago".
            relativeDates = DateUtils.getRelativeTimeSpanString(longTime).toString();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return relativeDates;
    }
}
