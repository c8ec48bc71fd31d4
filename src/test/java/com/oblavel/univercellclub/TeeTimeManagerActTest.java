/*
 * Tests the tee-time manager's date filters against getbookedslotlist. The first load asks for
 * Today for All members, the month tab asks for Month, and the custom tab, submitted without
 * picking dates, sends today's date as both fdate and tdate. The second test checks that a failed
 * reload empties the list instead of leaving the earlier rows.
 */
package com.oblavel.univercellclub;

import static com.oblavel.GolfViews.settle;
import static org.junit.Assert.assertEquals;

import android.widget.ListView;
import android.widget.TextView;

import com.oblavel.AppTestBase;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public class TeeTimeManagerActTest extends AppTestBase {

    @Test
    public void managerListsTodayMonthAndCustomRange() {
        backend.put("getbookedslotlist", MyGolfBookTest.BOOKINGS);
        TeeTimeManagerAct m = Robolectric.buildActivity(TeeTimeManagerAct.class).setup().get();
        ListView list = m.findViewById(R.id.listViewDetails);
        // BOOKINGS holds a single booking, so a count of 1 means the first load has reached the
        // adapter.
        settle(() -> list.getAdapter() != null && list.getAdapter().getCount() == 1);
        // Request indexes follow send order, so index 0 is the load made when the screen opens.
        assertEquals("Today", backend.getRequests().get(0).param("fdate"));
        assertEquals("All", backend.getRequests().get(0).param("memberid"));
        assertEquals("Main Course", ((TextView) list.getAdapter().getView(0, null, list)
                .findViewById(R.id.textView_courseType)).getText().toString());

        m.findViewById(R.id.textmonth).performClick();
        settle(() -> backend.getRequests().size() == 2);
        assertEquals("Month", backend.getRequests().get(1).param("fdate"));

        m.findViewById(R.id.textcustum).performClick();
        // Submit is pressed right after choosing the custom tab, so both range ends keep their
        // default of today.
        m.findViewById(R.id.submit).performClick();
        settle(() -> backend.getRequests().size() == 3);
        String today = new SimpleDateFormat("dd-MM-yyyy").format(Calendar.getInstance().getTime());
        assertEquals(today, backend.getRequests().get(2).param("fdate"));
        assertEquals(today, backend.getRequests().get(2).param("tdate"));
    }

    @Test
    public void aFailedLoadDoesNotShowTheEarlierTabsBookings() {
        backend.put("getbookedslotlist", MyGolfBookTest.BOOKINGS);
        TeeTimeManagerAct m = Robolectric.buildActivity(TeeTimeManagerAct.class).setup().get();
        ListView list = m.findViewById(R.id.listViewDetails);
        settle(() -> list.getAdapter() != null && list.getAdapter().getCount() == 1);

        // This whole-response answer replaces the earlier bookings, so the month request fails.
        backend.put("getbookedslotlist", "{\"Successful\":false,\"Value\":\"No data\"}");
        m.findViewById(R.id.textmonth).performClick();
        settle(() -> backend.getRequests().size() == 2);
        // The request count only shows the call was sent; waiting for tasks lets the failure be
        // handled before the row count is checked.
        waitForTasks();
        assertEquals(0, list.getAdapter().getCount());
    }
}
