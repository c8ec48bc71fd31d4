/*
 * Covers the coaching report and bookings screens. Canned replies are queued by backend method
 * name and the screen is built with Robolectric. The test then waits for the RecyclerView adapter
 * to hold the one row and checks the parameters of the first recorded request and the row text.
 * The first test also taps the row and follows it to the players list, whose own request comes
 * second. The second test additionally opens the today screen and checks its header.
 */
package com.oblavel.activity.trainer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.oblavel.AppTestBase;
import com.oblavel.activity.sports.UpComingDetailsActivity;
import com.oblavel.activity.sports.Ui;
import com.oblavel.univercellclub.JSONParser;
import com.oblavel.univercellclub.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import backend.BackendStub.Request;

public class TrainerReportActivityTest extends AppTestBase {

    /**
     * One coaching booking shared by both tests; its BookingRefNo CB-77 is what the players screen
     * asks for and what the bookings row shows.
     */
    static final String CLASSES = "[{\"BookingID\":\"12\",\"BookingRefNo\":\"CB-77\",\"BookingDate\":\"2030-04-03 00:00:00\","
            + "\"Coursename\":\"Tennis\",\"SlotName\":\"Morning\",\"MemberName\":\"Asha\",\"TrainerName\":\"Ravi\","
            + "\"NoofHoles\":\"0\",\"BookingType\":\"Private\"}]";

    @Test
    public void coachingReportOpensTheBookingsPlayers() {
        JSONParser.MemberId = 9;
        backend.put("getcoachinglist", CLASSES);
        backend.put("getcoachplayerlist", "[{\"PlayerName\":\"Asha\",\"MobileNumber\":\"9000000003\",\"IsGuest\":\"0\"}]");
        // Built without an intent, so the trainer id in the request can only come from
        // JSONParser.MemberId set above.
        TrainerReportActivity report = Robolectric.buildActivity(TrainerReportActivity.class).setup().get();
        RecyclerView rows = report.findViewById(R.id.recycler_view);
        waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 1);
        Request asked = backend.getRequests().get(0);
        // The report asks for every member over a custom range, narrowed only by trainerid.
        assertEquals("ALL", asked.param("memberid"));
        assertEquals("Custom", asked.param("type"));
        assertEquals("9", asked.param("trainerid"));
        assertEquals("Asha", ((TextView) Ui.row(rows, 0).findViewById(R.id.text_viewMem)).getText().toString());

        Ui.row(rows, 0).performClick();
        UpComingDetailsActivity players = next(report, UpComingDetailsActivity.class);
        RecyclerView list = players.findViewById(R.id.recycler_view);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);
        // The second request is the players lookup, keyed by the booking reference CB-77 rather
        // than BookingID 12.
        assertEquals("CB-77", backend.getRequests().get(1).param("bookid"));
    }

    @Test
    public void bookingsListLoadsOnReportAndTodayScreenOpens() {
        JSONParser.MemberId = 9;
        backend.put("getcoachinglist", CLASSES);
        TodayBookingsActivity bookings = Robolectric.buildActivity(TodayBookingsActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), TodayBookingsActivity.class).putExtra("key", 2)).setup().get();
        // The list request follows this click, so the wait for the adapter comes after it.
        bookings.findViewById(R.id.report).performClick();
        RecyclerView rows = bookings.findViewById(R.id.recycler_view);
        waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 1);
        Request asked = backend.getRequests().get(0);
        assertEquals("9", asked.param("memberid"));
        // Only the day part of fdate is pinned: the range starts on the first of a month, so the
        // value ends in "-01". The message argument prints the actual date if the assertion fails.
        assertTrue(asked.param("fdate"), asked.param("fdate").endsWith("-01"));
        assertEquals("CB-77", ((TextView) Ui.row(rows, 0).findViewById(R.id.text_viewNo)).getText().toString());

        SportsTodayActivity today = Robolectric.buildActivity(SportsTodayActivity.class).setup().get();
        // Texts are gathered from the whole window decor view, so the check covers the bar as well
        // as the content.
        assertTrue(Ui.texts(today.getWindow().getDecorView()).contains("Today"));
        assertFalse(Ui.texts(today.getWindow().getDecorView()).contains("eClub")); // no second header
        assertNull(today.findViewById(R.id.image_viewBack)); // no back arrow that does nothing
    }
}
