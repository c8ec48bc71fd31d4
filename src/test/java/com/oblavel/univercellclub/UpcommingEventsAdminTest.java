/*
 * Checks that the admin upcoming-events screen loads today's tee bookings for all members. The
 * range is sent with today as both ends, and the one booking's course type appears in the first
 * row.
 */
package com.oblavel.univercellclub;

import static org.junit.Assert.assertEquals;

import android.widget.ListView;
import android.widget.TextView;

import com.oblavel.RoomsTestBase;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public class UpcommingEventsAdminTest extends RoomsTestBase {

    @Test
    public void todaysTeeBookingsOfAllMembersAreListed() {
        backend.put("getbookedslotlist", MyGolfBookTest.BOOKINGS);
        UpcommingEventsAdmin upcoming = Robolectric.buildActivity(UpcommingEventsAdmin.class).setup().get();
        ListView list = upcoming.findViewById(R.id.recycler_view);
        waitFor(() -> list.getAdapter() != null);

        Calendar now = Calendar.getInstance();
        // The day is not zero-padded but the month is, so day 5 of month 3 gives "5-03-" followed
        // by the year.
        String today = now.get(Calendar.DAY_OF_MONTH) + "-" + new SimpleDateFormat("MM-yyyy").format(now.getTime());
        assertEquals(today, last("getbookedslotlist").param("fdate"));
        assertEquals(today, last("getbookedslotlist").param("tdate"));
        // "All" asks for every member's bookings rather than one member's.
        assertEquals("All", last("getbookedslotlist").param("memberid"));
        assertEquals("Main Course", ((TextView) list.getAdapter().getView(0, null, list)
                .findViewById(R.id.textView_courseType)).getText().toString());
    }
}
