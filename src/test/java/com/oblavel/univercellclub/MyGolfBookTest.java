/*
 * Tests MyGolfBook in member and admin modes, using the stubbed answers set in @Before. The member
 * path starts at GolfMainBooking's report button, lists the member's reservations, then opens one
 * reservation's players, where the add and delete controls are hidden. The admin path starts
 * MyGolfBook directly with intent extras, then adds and deletes a player. settle waits for the
 * asynchronous loads and the result toasts.
 */
package com.oblavel.univercellclub;

import static com.oblavel.GolfViews.settle;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.oblavel.AppTestBase;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.BackendStub;

public class MyGolfBookTest extends AppTestBase {
    static final String BOOKINGS = "[{\"ID\":\"77\",\"course\":\"Main Course\",\"players\":\"2\",\"Dates\":\"12-05-2030\","
            + "\"slot\":\"Morning\",\"PlayerName\":\"A100-Ravi\",\"TeeBox\":\"1\",\"MaxPlayerCount\":\"4\","
            + "\"MinPlayerCount\":\"2\",\"Bookingtype\":\"Public\"}]";

    @Before
    public void data() {
        // The slot list request must carry this member id, as "5".
        JSONParser.MemberId = 5;
        backend.put("getbookedslotlist", BOOKINGS);
        // The player list holds two players for booking 77: A100-Ravi with PlayerID 1 and Gita
        // with PlayerID 2.
        backend.put("getbookedplayerlist", "[{\"PlayerName\":\"A100-Ravi\",\"MobileNumber\":\"9000000000\","
                + "\"PlayerID\":\"1\",\"BookingID\":\"77\"},{\"PlayerName\":\"Gita\",\"MobileNumber\":\"9000000002\","
                + "\"PlayerID\":\"2\",\"BookingID\":\"77\"}]");
        // AddplayersTeetime answers the JSON string "ok" for both the add and the delete.
        backend.put("AddplayersTeetime", "\"ok\"");
    }

    private static View row(ListView list, int pos) {
        // A null convertView makes the adapter inflate a fresh row for the position.
        return list.getAdapter().getView(pos, null, list);
    }

    @Test
    public void memberSeesReservationsAndThePlayersOfOne() {
        GolfMainBooking menu = Robolectric.buildActivity(GolfMainBooking.class).setup().get();
        menu.findViewById(R.id.report).performClick();
        MyGolfBook list = next(menu, MyGolfBook.class);
        ListView bookings = list.findViewById(R.id.listViewDetails);
        settle(() -> bookings.getAdapter() != null);
        assertEquals("5", last("getbookedslotlist").param("memberid"));
        View booking = row(bookings, 0);
        assertEquals("Main Course", ((TextView) booking.findViewById(R.id.textView_courseType)).getText().toString());
        assertEquals("12-05-2030", ((TextView) booking.findViewById(R.id.textView_date)).getText().toString());

        // Tapping the course text opens a second MyGolfBook that lists the players of booking ID
        // 77.
        booking.findViewById(R.id.textView_courseType).performClick();
        MyGolfBook players = next(list, MyGolfBook.class);
        ListView playerList = players.findViewById(R.id.listViewDetails);
        settle(() -> playerList.getAdapter() != null);
        assertEquals("77", last("getbookedplayerlist").param("bookid"));
        assertEquals("Main Course", ((TextView) players.findViewById(R.id.bkinid)).getText().toString());
        assertEquals(2, playerList.getAdapter().getCount());
        assertEquals("Gita", ((TextView) row(playerList, 1).findViewById(R.id.name)).getText().toString());
        // In member mode both the Addplayers button and each row's delete control are GONE.
        assertEquals(View.GONE, players.findViewById(R.id.Addplayers).getVisibility());
        assertEquals(View.GONE, row(playerList, 1).findViewById(R.id.deleteplayer).getVisibility());
    }

    @Test
    public void adminAddsAndRemovesPlayers() {
        // With ismember "0" the screen runs in admin mode, and "type" carries the booking id that
        // the add request sends as bookingid.
        Intent i = new Intent().putExtra("ismember", "0").putExtra("isupcomminglist", "0").putExtra("type", "77")
                .putExtra("bookno", "Main Course").putExtra("date", "12-05-2030").putExtra("max", "4").putExtra("min", "2");
        MyGolfBook players = Robolectric.buildActivity(MyGolfBook.class, i).setup().get();
        ListView playerList = players.findViewById(R.id.listViewDetails);
        settle(() -> playerList.getAdapter() != null);

        players.findViewById(R.id.Addplayers).performClick();
        Dialog d = ShadowDialog.getLatestDialog();
        ((RadioButton) d.findViewById(R.id.radio_guest)).setChecked(true);
        ((EditText) d.findViewById(R.id.edit_textGName)).setText("Hari");
        ((EditText) d.findViewById(R.id.edit_textNumber)).setText("9000000003");
        d.findViewById(R.id.buttonOK).performClick();
        // The add is confirmed only by the "Added" toast, so the test waits for it before checking
        // the request.
        settle(() -> "Added".equals(ShadowToast.getTextOfLatestToast()));
        BackendStub.Request add = last("AddplayersTeetime");
        assertEquals("Add", add.param("type"));
        assertEquals("77", add.param("bookingid"));
        assertEquals(true, add.param("itemlist").contains("Hari"));
        // The player list grows from two to three after the guest Hari is added.
        assertEquals(3, playerList.getAdapter().getCount());

        // Row 1 is Gita, so the delete request must carry her PlayerID, 2.
        row(playerList, 1).findViewById(R.id.deleteplayer).performClick();
        settle(() -> "Deleted".equals(ShadowToast.getTextOfLatestToast()));
        BackendStub.Request del = last("AddplayersTeetime");
        assertEquals("delete", del.param("type"));
        assertEquals("2", del.param("playerid"));
        // After the delete the list is back to two players.
        assertEquals(2, playerList.getAdapter().getCount());
    }
}
