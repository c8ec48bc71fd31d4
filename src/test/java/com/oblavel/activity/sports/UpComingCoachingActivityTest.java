/*
 * Robolectric tests of the upcoming coaching bookings list and its details screen, run as member
 * 77 against canned responses for the bookings and for the players of a booking. They check what
 * the list asks for and how a row shows, and that tapping the row opens details listing the
 * booking's players. The details screen is also checked after it is recreated, and the list's
 * message when there are no bookings.
 */
package com.oblavel.activity.sports;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.oblavel.AppTestBase;
import com.oblavel.univercellclub.JSONParser;
import com.oblavel.univercellclub.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import backend.BackendStub.Request;

public class UpComingCoachingActivityTest extends AppTestBase {
    /**
     * A single booking: its BookingRefNo is what the details screen shows and what the player
     * request sends as bookid, and its BookingDate has a time part that the row is expected to
     * drop.
     */
    private static final String BOOKINGS = "[{\"BookingID\":\"12\",\"BookingRefNo\":\"CB-77\","
            + "\"BookingDate\":\"2030-04-03 00:00:00\",\"Coursename\":\"Tennis\",\"SlotName\":\"Morning\","
            + "\"TrainerName\":\"Ravi\",\"NoofHoles\":\"0\",\"Remarks\":\"bring racket\",\"BookingType\":\"Private\"}]";
    /**
     * Two players, the second flagged as a guest, so the details list is expected to show two
     * rows.
     */
    private static final String PLAYERS = "[{\"PlayerName\":\"Bala\",\"MobileNumber\":\"9000000001\",\"IsGuest\":\"0\"},"
            + "{\"PlayerName\":\"Gita\",\"MobileNumber\":\"9000000002\",\"IsGuest\":\"1\"}]";

    /** Opens a member's upcoming bookings and waits for the one booking. */
    private UpComingCoachingActivity openBookings() {
        // The static login is set before the activity is built, because its first request carries
        // the member id.
        JSONParser.MemberId = 77;
        JSONParser.LoginType = "MEM";
        backend.put("GetSportsUpcomingReservationForMemberDependant", BOOKINGS);
        backend.put("getcoachplayerlist", PLAYERS);
        UpComingCoachingActivity list = Robolectric.buildActivity(UpComingCoachingActivity.class).setup().get();
        RecyclerView rows = list.findViewById(R.id.recycler_view);
        // The adapter may still be null until the response arrives, hence the null check before
        // counting.
        waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 1);
        return list;
    }

    @Test
    public void upcomingBookingOpensItsPlayers() {
        UpComingCoachingActivity list = openBookings();
        RecyclerView rows = list.findViewById(R.id.recycler_view);
        // Index 0 is the first request sent, the bookings list.
        Request asked = backend.getRequests().get(0);
        assertEquals("77", asked.param("memberid"));
        // The list asks for a single day: fdate and tdate are expected to be equal.
        assertEquals(asked.param("fdate"), asked.param("tdate"));

        android.view.View row = Ui.row(rows, 0);
        assertEquals("Ravi", ((TextView) row.findViewById(R.id.text_viewName)).getText().toString());
        // Only the date part of BookingDate is shown in the row.
        assertEquals("2030-04-03", ((TextView) row.findViewById(R.id.text_viewDate)).getText().toString());
        row.performClick();
        UpComingDetailsActivity details = next(list, UpComingDetailsActivity.class);

        assertEquals("CB-77", ((TextView) details.findViewById(R.id.text_viewBooking)).getText().toString());
        RecyclerView players = details.findViewById(R.id.recycler_view);
        waitFor(() -> players.getAdapter() != null && players.getAdapter().getItemCount() == 2);
        assertEquals("Gita", ((TextView) Ui.row(players, 1).findViewById(R.id.text_viewName)).getText().toString());
        // Index 1 is the second request, the player fetch sent by the details screen.
        assertEquals("CB-77", backend.getRequests().get(1).param("bookid"));
    }

    /**
     * Recreating the details screen, as a rotation would, must keep the booking and fetch its
     * players again with the same reference.
     */
    @Test
    public void aRotatedBookingStillShowsItsPlayers() {
        UpComingCoachingActivity list = openBookings();
        RecyclerView rows = list.findViewById(R.id.recycler_view);
        Ui.row(rows, 0).performClick();
        // Building from the intent the row tap produced gives the activity its extras and a
        // controller that can recreate it.
        ActivityController<UpComingDetailsActivity> screen = Robolectric.buildActivity(UpComingDetailsActivity.class,
                shadowOf(list).getNextStartedActivity()).setup();
        // Two requests means the bookings list and the first player fetch have both gone out
        // before recreation.
        waitFor(() -> backend.getRequests().size() == 2);
        waitForTasks();

        UpComingDetailsActivity details = screen.recreate().get();
        assertEquals("CB-77", ((TextView) details.findViewById(R.id.text_viewBooking)).getText().toString());
        RecyclerView players = details.findViewById(R.id.recycler_view);
        waitFor(() -> players.getAdapter() != null && players.getAdapter().getItemCount() == 2);
        // The newest player request, sent after recreation, still carries the booking reference.
        assertEquals("CB-77", last("getcoachplayerlist").param("bookid"));
    }

    @Test
    public void noUpcomingBookingsSaysSo() {
        JSONParser.MemberId = 77;
        backend.put("GetSportsUpcomingReservationForMemberDependant", "[]");
        // No player response is registered, and with an empty list none should be needed.
        Robolectric.buildActivity(UpComingCoachingActivity.class).setup();
        waitFor(() -> "No bookings found".equals(ShadowToast.getTextOfLatestToast()));
        // Only the bookings request is sent; an empty list starts no player fetch.
        assertTrue(backend.getRequests().size() == 1);
    }
}
