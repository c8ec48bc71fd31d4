/*
 * Drives Golfbooking through complete bookings. Slot, hole and time data load from stubbed
 * replies. Players are added through the add dialog or the row screen, then edited or deleted, and
 * the booking is sent. The test checks both the InsertTeetimeMemberDependent request and the
 * GolfBooked confirmation. login() stores the account, name and member id in JSONParser statics
 * and the login type in MyPrefs before the activity is built; for member bookings the first player
 * row shows "A100-Ravi" from these values.
 */
package com.oblavel.univercellclub;

import static com.oblavel.GolfViews.clickRow;
import static com.oblavel.GolfViews.count;
import static com.oblavel.GolfViews.row;
import static com.oblavel.GolfViews.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.oblavel.AppTestBase;
import com.oblavel.activity.dependent.DashboardDependentActivity;
import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.util.Calendar;

import backend.BackendStub;

public class GolfbookingTest extends AppTestBase {

    /**
     * commit() writes synchronously, so LoginType is in place before the activity reads it; the
     * tests use "MEM" and "DEP".
     */
    private void login(String loginType) {
        JSONParser.AccountNo = "A100";
        JSONParser.MemberName = "Ravi";
        JSONParser.MemberId = 5;
        RuntimeEnvironment.getApplication().getSharedPreferences("MyPrefs", Context.MODE_PRIVATE).edit()
                .putString("LoginType", loginType).commit();
    }

    @Before
    public void slotData() {
        // A status of "Available" keeps the row-screen lookups from being refused.
        backend.put("GetMemberDependentGolf", "{\"Table\":[{\"status\":\"Available\"}]}");
        // Slot ID 3 with min 2 and max 3 gives counts 2 and 3, at positions 0 and 1; the ID later
        // appears as "Slot":"3" in the sent param.
        backend.put("getslotsdata_new", "[{\"ID\":\"3\",\"SlotName\":\"Morning\",\"SlotStartTime\":\"06:00\","
                + "\"SlotEndTime\":\"08:00\",\"SlotDuration\":\"10\",\"MaxPlayerCount\":\"3\",\"MinPlayerCount\":\"2\"}]");
        backend.put("getholeteetimedata", "[{\"HoleNo\":\"1\"},{\"HoleNo\":\"10\"}]");
        // The single time gap, 06:10, is what time-list row 0 selects and what the confirmation
        // shows.
        backend.put("getteetime_timeslot_gapdata", "[{\"ID\":\"11\",\"TSStart\":\"06:10\",\"TSEnd\":\"06:20\"}]");
        // The dialog lookup returns member B200, Asha, with Memberid 9, which the admin test
        // expects in the request.
        backend.put("GetMemberDetailsForgolf", "[{\"Memberid\":\"9\",\"status\":\"Available\",\"MemberNo\":\"B200\","
                + "\"MemberName\":\"Asha\",\"MobileNo\":\"9000000001\"}]");
        // A success reply's refno TT42 is shown as "Booking Id: TT42"; a failure reply's refno is
        // used as the error message.
        backend.put("InsertTeetimeMemberDependent", "[{\"status\":\"success\",\"refno\":\"TT42\"}]");
    }

    private Golfbooking open(Intent intent) {
        Golfbooking b = Robolectric.buildActivity(Golfbooking.class, intent).setup().get();
        RecyclerView times = b.findViewById(R.id.recycler_viewTimeList);
        // Waits until the time list shows the single stubbed gap, so the count and time picks that
        // follow act on loaded lists.
        settle(() -> count(times) == 1);
        return b;
    }

    private static RecyclerView rv(Golfbooking b, int id) {
        return b.findViewById(id);
    }

    /**
     * Under the stubbed slot, position 0 means 2 players and position 1 means 3.
     */
    private static void pickCount(Golfbooking b, int pos) {
        clickRow(rv(b, R.id.recycler_viewMList), pos, 0);
    }

    /**
     * Tapping the add icon opens the player dialog, which is read back as the latest dialog.
     */
    private Dialog addDialog(Golfbooking b) {
        b.findViewById(R.id.iv_add).performClick();
        return ShadowDialog.getLatestDialog();
    }

    /** Adds a member or dependent through the lookup of the add dialog. */
    private void addLooked(Golfbooking b, int radio, String eid) {
        Dialog d = addDialog(b);
        ((RadioButton) d.findViewById(radio)).setChecked(true);
        ((EditText) d.findViewById(R.id.edit_textId)).setText(eid);
        // Submit looks the id up; the name field fills only after the reply, so it is waited for
        // before OK is pressed.
        d.findViewById(R.id.buttonSubmit).performClick();
        EditText name = d.findViewById(R.id.edit_textGName);
        settle(() -> name.getText().length() > 0);
        d.findViewById(R.id.buttonOK).performClick();
    }

    /**
     * A guest needs no lookup: the name and mobile number are typed in directly before OK.
     */
    private void addGuest(Golfbooking b, String name, String mobile) {
        Dialog d = addDialog(b);
        ((RadioButton) d.findViewById(R.id.radio_guest)).setChecked(true);
        ((EditText) d.findViewById(R.id.edit_textGName)).setText(name);
        ((EditText) d.findViewById(R.id.edit_textNumber)).setText(mobile);
        d.findViewById(R.id.buttonOK).performClick();
    }

    private static String playerName(Golfbooking b, int pos) {
        return ((TextView) row(rv(b, R.id.recycler_viewGuest), pos).findViewById(R.id.tv_name)).getText().toString();
    }

    private static String today() {
        // Uses the same dd-MM-yyyy form as the dates the screen sends and shows, in the default
        // time zone.
        return new SimpleDateFormat("dd-MM-yyyy").format(Calendar.getInstance().getTime());
    }

    @Test
    public void memberBooksTeeTimeWithMemberAndGuest() {
        login("MEM");
        Golfbooking b = open(new Intent().putExtra("isAdmin", "0"));
        // In a member booking, the logged-in member fills row 0 before anything is picked.
        assertEquals("A100-Ravi", playerName(b, 0));

        pickCount(b, 1); // counts 2 and 3: pick 3
        addLooked(b, R.id.radio_member, "B200");
        addGuest(b, "Gita", "9000000002");
        // Looked-up players show as "number-name", while guests show their name alone, as "Gita K"
        // below does.
        assertEquals("B200-Asha", playerName(b, 1));
        // edit the guest's name
        clickRow(rv(b, R.id.recycler_viewGuest), 2, R.id.iv_edit);
        Dialog d = ShadowDialog.getLatestDialog();
        ((EditText) d.findViewById(R.id.edit_textGName)).setText("Gita K");
        d.findViewById(R.id.buttonOK).performClick();
        assertEquals("Gita K", playerName(b, 2));

        // Time row 0 is the 06:10 gap, which the confirmation's tv2 shows.
        clickRow(rv(b, R.id.recycler_viewTimeList), 0, 0);
        b.findViewById(R.id.buttonBook).performClick();

        GolfBooked booked = next(b, GolfBooked.class);
        assertEquals(today(), ((TextView) booked.findViewById(R.id.tv1)).getText().toString());
        assertEquals("06:10", ((TextView) booked.findViewById(R.id.tv2)).getText().toString());
        // tv3 shows the picked player count, 3.
        assertEquals("3", ((TextView) booked.findViewById(R.id.tv3)).getText().toString());
        assertEquals("Booking Id: TT42", ((TextView) booked.findViewById(R.id.tv4)).getText().toString());
        BackendStub.Request sent = last("InsertTeetimeMemberDependent");
        assertTrue(sent.param("itemlist").contains("B200-Asha"));
        assertTrue(sent.param("itemlist").contains("Gita K"));
        assertTrue(sent.param("param").contains("\"Slot\":\"3\""));
        // A member booking is sent as "Public" with isadmin "0", taken from the isAdmin extra.
        assertEquals("Public", sent.param("bookingtype"));
        assertEquals("0", sent.param("isadmin"));
        // No date was picked, so the lookup used today's date.
        assertEquals(today(), last("GetMemberDetailsForgolf").param("Bookingdate"));
    }

    @Test
    public void editingTheSecondGuestIntoAMemberKeepsTheFirstGuest() {
        login("MEM");
        Golfbooking b = open(new Intent().putExtra("isAdmin", "0"));
        pickCount(b, 1); // 3 players
        addGuest(b, "Gita", "9000000002");
        addGuest(b, "Hari", "9000000003");

        // Row 2 is the second guest, Hari; the edit turns it into member B200 through the lookup.
        clickRow(rv(b, R.id.recycler_viewGuest), 2, R.id.iv_edit);
        Dialog d = ShadowDialog.getLatestDialog();
        ((RadioButton) d.findViewById(R.id.radio_member)).setChecked(true);
        ((EditText) d.findViewById(R.id.edit_textId)).setText("B200");
        d.findViewById(R.id.buttonSubmit).performClick();
        EditText name = d.findViewById(R.id.edit_textGName);
        settle(() -> name.getText().length() > 0);
        d.findViewById(R.id.buttonOK).performClick();

        // The count stays at 3, so the edit replaced Hari's row instead of adding one, and Gita
        // remains at row 1.
        assertEquals(3, count(rv(b, R.id.recycler_viewGuest)));
        assertEquals("Gita", playerName(b, 1));
        assertEquals("B200-Asha", playerName(b, 2));
    }

    @Test
    public void playerAddedThroughTheRowsIsBooked() throws Exception {
        login("MEM");
        Golfbooking b = open(new Intent().putExtra("isAdmin", "0"));
        pickCount(b, 0); // 2 players
        // Tapping lin1 starts GolfMemberDetails, and the test builds it from that intent.
        b.findViewById(R.id.lin1).performClick();
        Intent row = shadowOf(b).getNextStartedActivity();
        GolfMemberDetails d = Robolectric.buildActivity(GolfMemberDetails.class, row).setup().get();
        // The stub is replaced after the screen is built but before the lookup runs, so the lookup
        // gets this reply.
        backend.put("GetMemberDependentGolf",
                "{\"Table\":[{\"status\":\"Available\",\"Memberid\":\"15\",\"MemberName\":\"Devika Nair\"}]}");
        ((EditText) d.findViewById(R.id.txt_memberno)).setText("P515");
        d.findViewById(R.id.btnsucess).performClick();
        settle(() -> ((TextView) d.findViewById(R.id.txt_partici2)).getText().length() > 0);
        d.findViewById(R.id.btnsucess).performClick();
        // Passing the same started intent lets the result match its pending request code.
        shadowOf(b).receiveResult(row, shadowOf(d).getResultCode(), shadowOf(d).getResultIntent());

        clickRow(rv(b, R.id.recycler_viewTimeList), 0, 0);
        b.findViewById(R.id.buttonBook).performClick();
        next(b, GolfBooked.class);
        // itemlist is a JSON array: index 0 is the logged-in member and index 1 is the player
        // added through the row screen, sent as a non-guest with Memberid 15.
        JSONObject sent = new JSONArray(last("InsertTeetimeMemberDependent").param("itemlist")).getJSONObject(1);
        assertEquals("P515-Devika Nair", sent.getString("PlayerName"));
        assertEquals("P515", sent.getString("Accountno"));
        assertEquals("0", sent.getString("IsGuest"));
        assertEquals("15", sent.getString("Memberid"));
    }

    @Test
    public void dependentBookingIsMarkedAndReturnsToDependentDashboard() {
        login("DEP");
        // A DEP login with key1 124, the extra the dependent menu passes, is expected to mark the
        // booking IsDependant "1".
        Golfbooking b = open(new Intent().putExtra("isAdmin", "0").putExtra("key1", 124));
        pickCount(b, 0);
        addGuest(b, "Gita", "9000000002");
        clickRow(rv(b, R.id.recycler_viewTimeList), 0, 0);
        b.findViewById(R.id.buttonBook).performClick();

        GolfBooked booked = next(b, GolfBooked.class);
        assertTrue(last("InsertTeetimeMemberDependent").param("param").contains("\"IsDependant\":\"1\""));
        // The confirmation's button shows the success toast and returns to the dependent
        // dashboard.
        booked.findViewById(R.id.button).performClick();
        assertEquals("Slot booked successfully", ShadowToast.getTextOfLatestToast());
        assertEquals(DashboardDependentActivity.class.getName(),
                shadowOf(booked).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void adminBooksUnderTheFirstPlayersMemberId() {
        login("MEM");
        Golfbooking b = open(new Intent().putExtra("isAdmin", "1").putExtra("key1", 123));
        // With isAdmin "1", no player is filled in at the start, so B200 (Memberid 9) becomes the
        // first player and their Memberid goes in param.
        assertEquals(0, count(rv(b, R.id.recycler_viewGuest)));
        pickCount(b, 0);
        addLooked(b, R.id.radio_member, "B200");
        addGuest(b, "Gita", "9000000002");
        clickRow(rv(b, R.id.recycler_viewTimeList), 0, 0);
        b.findViewById(R.id.buttonBook).performClick();

        next(b, GolfBooked.class);
        BackendStub.Request sent = last("InsertTeetimeMemberDependent");
        assertEquals("1", sent.param("isadmin"));
        assertTrue(sent.param("param").contains("\"Memberid\":\"9\""));
    }

    @Test
    public void missingPlayerAndFullSlotShowTheirMessages() {
        login("MEM");
        // A failure reply puts its message in refno, and the alert below shows it as the message.
        backend.put("InsertTeetimeMemberDependent", "[{\"status\":\"failure\",\"refno\":\"Slot is full\"}]");
        Golfbooking b = open(new Intent().putExtra("isAdmin", "0"));
        pickCount(b, 0); // 2 players
        clickRow(rv(b, R.id.recycler_viewTimeList), 0, 0);
        b.findViewById(R.id.buttonBook).performClick();
        // Booking with 2 players picked but only the member's row filled is refused with a toast.
        assertEquals("Please add No of players as per selected Player Count", ShadowToast.getTextOfLatestToast());

        addGuest(b, "Gita", "9000000002");
        b.findViewById(R.id.iv_add).performClick();
        // After the guest is added the 2-player count is full, so a further add is refused.
        assertEquals("You have added maximum number of players selected", ShadowToast.getTextOfLatestToast());

        b.findViewById(R.id.buttonBook).performClick();
        // ProgressDialog is a subclass of AlertDialog, so the wait skips it until the result alert
        // appears.
        settle(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && !(ShadowAlertDialog.getLatestAlertDialog() instanceof android.app.ProgressDialog));
        AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Please try Again", shadowOf(alert).getTitle().toString());
        assertEquals("Slot is full", shadowOf(alert).getMessage().toString());
    }

    @Test
    public void deletingAPlayerWithoutMobileKeepsTheMember() {
        login("MEM");
        // The dependent's MobileNo is empty; the test checks that deleting such a player still
        // keeps the member row.
        backend.put("GetMemberDetailsForgolf", "[{\"Memberid\":\"12\",\"status\":\"Available\",\"MemberNo\":\"A100D1\","
                + "\"MemberName\":\"Meena\",\"MobileNo\":\"\"}]");
        Golfbooking b = open(new Intent().putExtra("isAdmin", "0"));
        pickCount(b, 0);
        addLooked(b, R.id.radio_dependent, "A100D1");
        assertEquals(2, count(rv(b, R.id.recycler_viewGuest)));

        // Deleting row 1 removes only the dependent; row 0 stays "A100-Ravi".
        clickRow(rv(b, R.id.recycler_viewGuest), 1, R.id.iv_delete);

        assertEquals(1, count(rv(b, R.id.recycler_viewGuest)));
        assertEquals("A100-Ravi", playerName(b, 0));
    }

    @Test
    public void pickedDateIsSentWithItsCalendarMonth() throws Exception {
        login("MEM");
        Golfbooking b = open(new Intent().putExtra("isAdmin", "0"));
        Calendar later = Calendar.getInstance();
        // No month has more than 31 days, so 40 days ahead always lands in a later month, and an
        // error in the month conversion would show in the date sent.
        later.add(Calendar.DAY_OF_MONTH, 40);
        MaterialCalendarView cal = b.findViewById(R.id.calendarView);
        Method click = MaterialCalendarView.class.getDeclaredMethod("onDateClicked", CalendarDay.class, boolean.class);
        click.setAccessible(true);
        // Calling onDateClicked through reflection with setAccessible acts as a user tap on the
        // calendar, whatever the method's access.
        click.invoke(cal, CalendarDay.from(later), true);

        String expected = new SimpleDateFormat("dd-MM-yyyy").format(later.getTime());
        // Picking a date sends the slot request again with the chosen date as selecteddate.
        settle(() -> expected.equals(last("getslotsdata_new").param("selecteddate")));
        assertEquals(expected, ((TextView) b.findViewById(R.id.text_viewDate)).getText().toString());
    }
}
