/*
 * Checks GolfMemberDetails, the player lookup screen, both when opened from a Golfbooking player
 * row and when opened on its own. The first test runs booking screen, row tap, lookup and result
 * handed back, then repeats the round trip to edit the same row. The second test checks the two
 * refusals: the logged-in account number and a member whose status is Booked. Setup writes account
 * A100 and member id 5 into the JSONParser statics and stubs the four backend calls the screens
 * make.
 */
package com.oblavel.univercellclub;

import static com.oblavel.GolfViews.clickRow;
import static com.oblavel.GolfViews.count;
import static com.oblavel.GolfViews.settle;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.oblavel.AppTestBase;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

public class GolfMemberDetailsTest extends AppTestBase {

    @Before
    public void data() {
        // A100 is also the account the refusal test types in, to trigger the logged-in message.
        JSONParser.AccountNo = "A100";
        JSONParser.MemberId = 5;
        backend.put("GetMemberDependentGolf", "{\"Table\":[{\"status\":\"Available\",\"Memberno\":\"B200\","
                + "\"MemberName\":\"Asha\",\"MobileNo\":\"9000000001\"}]}");
        // Min and max player counts are both 2, so the count list has one entry and picking it
        // creates two player rows.
        backend.put("getslotsdata_new", "[{\"ID\":\"3\",\"SlotName\":\"Morning\",\"MaxPlayerCount\":\"2\",\"MinPlayerCount\":\"2\"}]");
        backend.put("getholeteetimedata", "[{\"HoleNo\":\"1\"}]");
        backend.put("getteetime_timeslot_gapdata", "[{\"ID\":\"11\",\"TSStart\":\"06:10\"}]");
    }

    /** Taps the action text of a player row and runs GolfMemberDetails on the intent it was given. */
    private GolfMemberDetails openRow(Golfbooking b, int row) {
        LinearLayout rows = b.findViewById(R.id.dynamicview);
        rows.getChildAt(row).findViewById(R.id.textdynamic1p).performClick();
        // The request code is the row index plus one, so row 0 gives 1. The intent is used to
        // build the details activity directly, because Robolectric records started activities
        // without running them.
        ShadowActivity.IntentForResult started = shadowOf(b).getNextStartedActivityForResult();
        assertEquals(GolfMemberDetails.class.getName(), started.intent.getComponent().getClassName());
        assertEquals(row + 1, started.requestCode);
        return Robolectric.buildActivity(GolfMemberDetails.class, started.intent).setup().get();
    }

    private static void handBack(Golfbooking b, GolfMemberDetails d, int requestCode) {
        ShadowActivity s = shadowOf(d);
        // Delivers the details screen's recorded result code and data to the booking activity,
        // matched to its pending request by an intent naming GolfMemberDetails.
        shadowOf(b).receiveResult(new Intent(b, GolfMemberDetails.class), s.getResultCode(), s.getResultIntent());
    }

    private static String rowText(Golfbooking b, int row) {
        LinearLayout rows = b.findViewById(R.id.dynamicview);
        // Row text has the form member number, dash, name, for example "B200-Asha".
        return ((TextView) rows.getChildAt(row).findViewById(R.id.txt_participantdynamic)).getText().toString();
    }

    @Test
    public void lookedUpMemberFillsThePlayerRowAndCanBeEdited() {
        Golfbooking b = Robolectric.buildActivity(Golfbooking.class, new Intent().putExtra("isAdmin", "1")).setup().get();
        RecyclerView counts = b.findViewById(R.id.recycler_viewMList);
        // the time list loads last; a count picked before it is cleared again
        settle(() -> count(counts) == 1 && count(b.findViewById(R.id.recycler_viewTimeList)) == 1);
        // Picking the only count entry (2 players) adds two rows to dynamicview.
        clickRow(counts, 0, 0);
        assertEquals(2, ((LinearLayout) b.findViewById(R.id.dynamicview)).getChildCount());

        GolfMemberDetails d = openRow(b, 0);
        ((EditText) d.findViewById(R.id.txt_memberno)).setText("B200");
        // The first press runs the lookup; once the name is filled, the second press below returns
        // the result.
        d.findViewById(R.id.btnsucess).performClick();
        TextView name = d.findViewById(R.id.txt_partici2);
        settle(() -> "Asha".equals(name.getText().toString()));
        assertEquals(View.VISIBLE, d.findViewById(R.id.linerinvisible).getVisibility());
        assertEquals("B200", last("GetMemberDependentGolf").param("accNumber"));
        d.findViewById(R.id.btnsucess).performClick();
        // The screen finishes with result code 1, not Activity.RESULT_OK (-1).
        assertEquals(1, shadowOf(d).getResultCode());
        handBack(b, d, 1);
        assertEquals("B200-Asha", rowText(b, 0));

        // edit the same row: the repeated lookup brings the new name, which replaces the entry in place
        backend.put("GetMemberDependentGolf", "{\"Table\":[{\"status\":\"Available\",\"MemberName\":\"Asha R\","
                + "\"MobileNo\":\"9000000001\"}]}");
        // Reopening row 0 shows the stored name "Asha" before the new lookup runs.
        GolfMemberDetails e = openRow(b, 0);
        TextView editName = e.findViewById(R.id.txt_partici2);
        assertEquals("Asha", editName.getText().toString());
        e.findViewById(R.id.btnsucess).performClick();
        settle(() -> "Asha R".equals(editName.getText().toString()));
        e.findViewById(R.id.btnsucess).performClick();
        handBack(b, e, 1);
        assertEquals("B200-Asha R", rowText(b, 0));
        // Row 1 stays empty, showing that the edit did not spill into the next row.
        assertEquals("", rowText(b, 1));
    }

    @Test
    public void bookedOrOwnAccountIsRefused() {
        // These extras stand in for what the booking screen supplies; date is later sent as
        // bookingDate.
        Intent i = new Intent().putExtra("count", "2").putExtra("Pagetype", "booking").putExtra("isedit", "0")
                .putExtra("date", "01-02-2030").putExtra("isadmin", "0");
        GolfMemberDetails d = Robolectric.buildActivity(GolfMemberDetails.class, i).setup().get();
        ((EditText) d.findViewById(R.id.txt_memberno)).setText("A100");
        // A100 equals JSONParser.AccountNo set in data(), so the entry is refused as the logged-in
        // account.
        d.findViewById(R.id.btnsucess).performClick();
        settle(() -> ShadowToast.getLatestToast() != null);
        assertEquals("Member Account number is Logged in", ShadowToast.getTextOfLatestToast());

        // The status "Booked" in the reply is what produces the already-booked message.
        backend.put("GetMemberDependentGolf", "{\"Table\":[{\"status\":\"Booked\",\"MemberName\":\"Asha\"}]}");
        ((EditText) d.findViewById(R.id.txt_memberno)).setText("B200");
        d.findViewById(R.id.btnsucess).performClick();
        settle(() -> "Member Already booked for selected date".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("01-02-2030", last("GetMemberDependentGolf").param("bookingDate"));
    }
}
