package com.oblavel.activity.sports;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.oblavel.AppTestBase;
import com.oblavel.univercellclub.JSONParser;
import com.oblavel.univercellclub.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import backend.BackendStub.Request;

public class UpComingCoachingActivityTest extends AppTestBase {

    @Test
    public void upcomingBookingOpensItsPlayers() {
        JSONParser.MemberId = 77;
        JSONParser.LoginType = "MEM";
        backend.put("GetSportsUpcomingReservationForMemberDependant", "[{\"BookingID\":\"12\",\"BookingRefNo\":\"CB-77\","
                + "\"BookingDate\":\"2030-04-03 00:00:00\",\"Coursename\":\"Tennis\",\"SlotName\":\"Morning\","
                + "\"TrainerName\":\"Ravi\",\"NoofHoles\":\"0\",\"Remarks\":\"bring racket\",\"BookingType\":\"Private\"}]");
        backend.put("getcoachplayerlist", "[{\"PlayerName\":\"Bala\",\"MobileNumber\":\"9000000001\",\"IsGuest\":\"0\"},"
                + "{\"PlayerName\":\"Gita\",\"MobileNumber\":\"9000000002\",\"IsGuest\":\"1\"}]");
        UpComingCoachingActivity list = Robolectric.buildActivity(UpComingCoachingActivity.class).setup().get();
        RecyclerView rows = list.findViewById(R.id.recycler_view);
        waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 1);
        Request asked = backend.getRequests().get(0);
        assertEquals("77", asked.param("memberid"));
        assertEquals(asked.param("fdate"), asked.param("tdate"));

        android.view.View row = Ui.row(rows, 0);
        assertEquals("Ravi", ((TextView) row.findViewById(R.id.text_viewName)).getText().toString());
        assertEquals("2030-04-03", ((TextView) row.findViewById(R.id.text_viewDate)).getText().toString());
        row.performClick();
        UpComingDetailsActivity details = next(list, UpComingDetailsActivity.class);

        assertEquals("CB-77", ((TextView) details.findViewById(R.id.text_viewBooking)).getText().toString());
        RecyclerView players = details.findViewById(R.id.recycler_view);
        waitFor(() -> players.getAdapter() != null && players.getAdapter().getItemCount() == 2);
        assertEquals("Gita", ((TextView) Ui.row(players, 1).findViewById(R.id.text_viewName)).getText().toString());
        assertEquals("CB-77", backend.getRequests().get(1).param("bookid"));
    }

    @Test
    public void noUpcomingBookingsSaysSo() {
        JSONParser.MemberId = 77;
        backend.put("GetSportsUpcomingReservationForMemberDependant", "[]");
        Robolectric.buildActivity(UpComingCoachingActivity.class).setup();
        waitFor(() -> "No bookings found".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(backend.getRequests().size() == 1);
    }
}
