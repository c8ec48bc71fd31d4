/*
 * Robolectric tests that drive the coaching-slot booking screen against a stubbed backend, with
 * canned JSON registered by method name. Each test opens the screen with one slot, taps the slot
 * row, picks a row of the player-count list, adds players through the add-player dialog and
 * presses book. It then checks the toasts, the recorded requests and the success screen. The
 * @Before hook logs in as member 77, so that id and the "MEM" login type are expected in the
 * requests. Each canned response is registered just before the action that sends its request, so a
 * test can swap one response between two lookups.
 */
package com.oblavel.activity.sports;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Context;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.oblavel.AppTestBase;
import com.oblavel.univercellclub.JSONParser;
import com.oblavel.univercellclub.R;
import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import backend.BackendStub.Request;

public class SportsTrainingActivityTest extends AppTestBase {

    /** One slot of Tennis on today's weekday (so also on the same day next week), 1-2 players. */
    public static String slots() {
        // "EEEE" gives the full weekday name in the default locale, so the slot's WeekDays matches
        // today and also the day seven days ahead; the tests that move the calendar a week forward
        // rely on this.
        String weekDay = new SimpleDateFormat("EEEE").format(new Date());
        // A one-element JSON array, so the time list is expected to show exactly one row;
        // coachclsid 31 and trainerid 9 are the values the booking request is later checked for.
        return "[{\"coachclsid\":\"31\",\"courseid\":\"5\",\"CourseName\":\"Tennis\",\"SportsType\":\"S\","
                + "\"slotname\":\"Morning\",\"slotstarttime\":\"06:00\",\"SlotEndTime\":\"07:00\",\"WeekDays\":\""
                + weekDay + "\",\"MinPlayerCount\":\"1\",\"MaxPlayerCount\":\"4\",\"MaxAllowedPlayer\":\"2\","
                + "\"trainerid\":\"9\",\"TrainerName\":\"Ravi\",\"Quantity\":\"10\",\"bookedclass\":\"3\","
                + "\"startsubscription\":\"01-01-2024\",\"endsubscription\":\"31-12-2030\"}]";
    }

    /**
     * Sets the same member identity both in JSONParser's static fields and in the "MyPrefs"
     * preferences, so the screen sees it whichever source it reads; static fields are shared
     * across tests in the JVM, which is why they are assigned again before every test.
     */
    @Before
    public void member() {
        JSONParser.LoginType = "MEM";
        JSONParser.MemberId = 77;
        JSONParser.AccountNo = "A100";
        // commit() writes synchronously, so the values are in place before any activity is built.
        RuntimeEnvironment.getApplication().getSharedPreferences("MyPrefs", Context.MODE_PRIVATE).edit()
                .putString("member_name", "Asha").putInt("mId", 77).putString("LoginType", "MEM").commit();
    }

    /**
     * Counts the recorded requests with this method name; the waits use it to tell the first slot
     * load from a reload.
     */
    private long count(String method) {
        return backend.getRequests().stream().filter(r -> method.equals(r.method)).count();
    }

    /**
     * Registers the one-slot response, runs the activity through its full start, lays it out and
     * waits for the slot list, so callers can tap row 0 at once.
     */
    private SportsTrainingActivity openWithSlot() {
        backend.put("GetSportsSlotsForCoachingAndSubscription", slots());
        SportsTrainingActivity screen = Robolectric.buildActivity(SportsTrainingActivity.class).setup().get();
        // RecyclerView rows exist only after measure and layout, and without this step the adapter
        // count and row lookups would find no views.
        Ui.layout(screen);
        // Both conditions are needed: the request can be recorded before its response has filled
        // the adapter.
        waitFor(() -> count("GetSportsSlotsForCoachingAndSubscription") >= 1
                && ((RecyclerView) screen.findViewById(R.id.recycler_viewTimeList)).getAdapter().getItemCount() == 1);
        return screen;
    }

    /**
     * The test treats the most recently shown dialog as the one this click opened, so each call
     * returns the dialog for the next player.
     */
    private Dialog addPlayerDialog(SportsTrainingActivity screen) {
        screen.findViewById(R.id.iv_add).performClick();
        return ShadowDialog.getLatestDialog();
    }

    /**
     * A full booking a week ahead with one looked-up member and one guest, checking the success
     * screen's extras and the fields of the lookup and booking requests.
     */
    @Test
    public void memberBooksSlotNextWeekWithMemberAndGuest() {
        SportsTrainingActivity screen = openWithSlot();
        Calendar nextWeek = Calendar.getInstance();
        // Seven days later is the same weekday as in slots(), so the reload still returns the one
        // slot row.
        nextWeek.add(Calendar.DAY_OF_MONTH, 7);
        Ui.tapDate((MaterialCalendarView) screen.findViewById(R.id.calendarView), CalendarDay.from(nextWeek));
        // A count of at least 2 waits for the reload caused by the date tap, not just the initial
        // load.
        waitFor(() -> count("GetSportsSlotsForCoachingAndSubscription") >= 2
                && ((RecyclerView) screen.findViewById(R.id.recycler_viewTimeList)).getAdapter().getItemCount() == 1);
        waitForTasks();
        // Requests carry dates as yyyy-MM-dd, while the success intent below uses another format.
        String classDate = new SimpleDateFormat("yyyy-MM-dd").format(nextWeek.getTime());
        // The reload is expected to send the tapped day as SelectedDate.
        assertEquals(classDate, last("GetSportsSlotsForCoachingAndSubscription").param("SelectedDate"));

        // The slot row is tapped first; without it the book button stops at "select Slot", as the
        // second test shows.
        Ui.row(screen.findViewById(R.id.recycler_viewTimeList), 0).performClick();
        waitForTasks();
        // Ui.pick sets the selection and lays the spinner out, because its listener only fires on
        // the next layout.
        Ui.pick(screen.findViewById(R.id.spinnerTrainee), 1);
        // Row 1 of this list goes with the two players added below, and the success screen reports
        // size "2".
        Ui.row(screen.findViewById(R.id.recycler_viewMList), 1).performClick();

        // The lookup response is registered before the dialog opens, so the Submit press below
        // receives this member.
        backend.put("GetMemberDependentGolf", "{\"Table\":[{\"Memberid\":\"501\",\"Memberno\":\"A200\","
                + "\"MemberName\":\"Bala\",\"MobileNo\":\"9000000001\",\"Adarno\":\"\",\"status\":\"open\"}]}");
        Dialog member = addPlayerDialog(screen);
        ((EditText) member.findViewById(R.id.edit_textId)).setText("A200");
        // Submit sends the lookup for the typed number, and the wait holds until the name field is
        // filled from the response; pressing OK before that is refused, as
        // memberTypedInWithoutALookupIsRefused shows.
        member.findViewById(R.id.buttonSubmit).performClick();
        EditText name = member.findViewById(R.id.edit_textGName);
        waitFor(() -> "Bala".equals(name.getText().toString()));
        member.findViewById(R.id.buttonOK).performClick();

        // The guest is entered by checking ra1 and typing a name and number, and is accepted with
        // OK without any Submit lookup.
        Dialog guest = addPlayerDialog(screen);
        ((RadioButton) guest.findViewById(R.id.ra1)).setChecked(true);
        ((EditText) guest.findViewById(R.id.edit_textGName)).setText("Gita");
        ((EditText) guest.findViewById(R.id.edit_textNumber)).setText("9000000002");
        guest.findViewById(R.id.buttonOK).performClick();

        backend.put("InsertCoachingclass", "[{\"status\":\"success\",\"refno\":\"CB-77\"}]");
        screen.findViewById(R.id.buttonBook).performClick();
        // The book tap is expected to start the success activity, whose views and intent are read
        // next.
        SportsClassSuccessActivity done = next(screen, SportsClassSuccessActivity.class);

        // The refno from the booking response is shown with a "Ref No: " prefix.
        assertEquals("Ref No: CB-77", ((TextView) done.findViewById(R.id.text_viewId)).getText().toString());
        // The intent carries the day as d-M-yyyy, without leading zeros, unlike the yyyy-MM-dd of
        // the request; for example a 5th of March is "5-3-…" here but "…-03-05" there.
        assertEquals(new SimpleDateFormat("d-M-yyyy").format(nextWeek.getTime()), done.getIntent().getStringExtra("date"));
        assertEquals("Morning", done.getIntent().getStringExtra("slot"));
        // The size is a string extra equal to the count of added players: the looked-up member
        // plus the guest.
        assertEquals("2", done.getIntent().getStringExtra("size"));
        Request lookup = backend.getRequests().stream().filter(r -> "GetMemberDependentGolf".equals(r.method)).findFirst().get();
        assertEquals("MEM", lookup.param("loginType"));
        Request booking = backend.getRequests().stream().filter(r -> "InsertCoachingclass".equals(r.method)).findFirst().get();
        // The booking spells the key Logintype while the lookup uses loginType; both carry the
        // member's "MEM".
        assertEquals("MEM", booking.param("Logintype"));
        assertEquals("77", booking.param("Memberidtobook"));
        // param and itemlist are JSON strings, checked by substring so that key order and other
        // fields don't matter; each string doubles as the failure message.
        assertTrue(booking.param("param"), booking.param("param").contains("\"CoachingClassDate\":\"" + classDate + "\""));
        assertTrue(booking.param("param"), booking.param("param").contains("\"CoachingClsId\":\"31\""));
        assertTrue(booking.param("param"), booking.param("param").contains("\"TrainerId\":\"9\""));
        // The looked-up member is sent by the server id 501 from the lookup's Memberid, not by the
        // typed A200, and the guest is sent by name.
        assertTrue(booking.param("itemlist"), booking.param("itemlist").contains("\"MemberID\":\"501\""));
        assertTrue(booking.param("itemlist"), booking.param("itemlist").contains("\"PlayerName\":\"Gita\""));
    }

    /**
     * Booking is refused first without a slot and then with fewer players than the picked count,
     * and no booking request is sent.
     */
    @Test
    public void bookWithoutSlotOrWithTooFewPlayersIsRefused() {
        SportsTrainingActivity screen = openWithSlot();
        screen.findViewById(R.id.buttonBook).performClick();
        // No slot row has been tapped yet, so the slot check fails first.
        assertEquals("select Slot", ShadowToast.getTextOfLatestToast());

        Ui.row(screen.findViewById(R.id.recycler_viewTimeList), 0).performClick();
        // Row 1 is picked as in the two-player booking, but only one guest follows it, so the
        // player check fails.
        Ui.row(screen.findViewById(R.id.recycler_viewMList), 1).performClick();
        Dialog guest = addPlayerDialog(screen);
        ((RadioButton) guest.findViewById(R.id.ra1)).setChecked(true);
        ((EditText) guest.findViewById(R.id.edit_textGName)).setText("Gita");
        ((EditText) guest.findViewById(R.id.edit_textNumber)).setText("9000000002");
        guest.findViewById(R.id.buttonOK).performClick();
        screen.findViewById(R.id.buttonBook).performClick();

        assertEquals("Please add valid players", ShadowToast.getTextOfLatestToast());
        // Neither refusal reaches the backend.
        assertEquals(0, count("InsertCoachingclass"));
    }

    /**
     * A dependent is added by lookup and then edited to another dependent; the edit dialog must
     * keep the dependent choice, so both the second lookup and the booking mark the player as a
     * dependent.
     */
    @Test
    public void editedDependentStaysADependent() {
        SportsTrainingActivity screen = openWithSlot();
        Ui.row(screen.findViewById(R.id.recycler_viewTimeList), 0).performClick();
        // Row 0 of the count list goes with a single added player, and this booking succeeds.
        Ui.row(screen.findViewById(R.id.recycler_viewMList), 0).performClick();
        backend.put("GetMemberDependentGolf", "{\"Table\":[{\"Memberid\":\"601\",\"Memberno\":\"D300\","
                + "\"MemberName\":\"Chitra\",\"MobileNo\":\"9000000004\",\"Adarno\":\"\",\"status\":\"open\"}]}");
        Dialog add = addPlayerDialog(screen);
        ((RadioButton) add.findViewById(R.id.radio_dependent)).setChecked(true);
        ((EditText) add.findViewById(R.id.edit_textId)).setText("D300");
        // Submit with radio_dependent checked sends the lookup as a dependent one.
        add.findViewById(R.id.buttonSubmit).performClick();
        EditText name = add.findViewById(R.id.edit_textGName);
        waitFor(() -> "Chitra".equals(name.getText().toString()));
        add.findViewById(R.id.buttonOK).performClick();

        // The edit icon on the first row of the added-players list reopens the dialog for that
        // player.
        Ui.row(screen.findViewById(R.id.recycler_viewGuest), 0).findViewById(R.id.iv_edit).performClick();
        Dialog edit = ShadowDialog.getLatestDialog();
        // The edit dialog is expected to restore the dependent radio of the entry.
        assertTrue(((RadioButton) edit.findViewById(R.id.radio_dependent)).isChecked());
        // A new response is registered before the second Submit, so the edited entry takes the
        // other dependent.
        backend.put("GetMemberDependentGolf", "{\"Table\":[{\"Memberid\":\"602\",\"Memberno\":\"D301\","
                + "\"MemberName\":\"Divya\",\"MobileNo\":\"9000000005\",\"Adarno\":\"\",\"status\":\"open\"}]}");
        ((EditText) edit.findViewById(R.id.edit_textId)).setText("D301");
        edit.findViewById(R.id.buttonSubmit).performClick();
        EditText editName = edit.findViewById(R.id.edit_textGName);
        waitFor(() -> "Divya".equals(editName.getText().toString()));
        edit.findViewById(R.id.buttonOK).performClick();
        backend.put("InsertCoachingclass", "[{\"status\":\"success\",\"refno\":\"CB-78\"}]");
        screen.findViewById(R.id.buttonBook).performClick();
        next(screen, SportsClassSuccessActivity.class);

        // reduce((a, b) -> b) keeps the last matching request, which is the lookup sent from the
        // edit dialog.
        Request second = backend.getRequests().stream().filter(r -> "GetMemberDependentGolf".equals(r.method))
                .reduce((a, b) -> b).get();
        // With the dependent radio checked the lookup sends "DEP" instead of the member's "MEM".
        assertEquals("DEP", second.param("loginType"));
        Request booking = backend.getRequests().stream().filter(r -> "InsertCoachingclass".equals(r.method)).findFirst().get();
        // IsDependant "1" with Accountno D301 shows that the booking sent the edited entry and not
        // the first one, D300.
        assertTrue(booking.param("itemlist"), booking.param("itemlist").contains("\"IsDependant\":\"1\""));
        assertTrue(booking.param("itemlist"), booking.param("itemlist").contains("\"Accountno\":\"D301\""));
    }

    /**
     * In member mode, a name and number typed by hand without pressing Submit are refused, and no
     * player is added.
     */
    @Test
    public void memberTypedInWithoutALookupIsRefused() {
        SportsTrainingActivity screen = openWithSlot();
        Ui.row(screen.findViewById(R.id.recycler_viewTimeList), 0).performClick();
        Ui.row(screen.findViewById(R.id.recycler_viewMList), 0).performClick();
        Dialog member = addPlayerDialog(screen);
        ((EditText) member.findViewById(R.id.edit_textId)).setText("A200");
        ((EditText) member.findViewById(R.id.edit_textGName)).setText("Bala");
        ((EditText) member.findViewById(R.id.edit_textNumber)).setText("9000000001");
        member.findViewById(R.id.buttonOK).performClick();

        assertEquals("Please submit Member Id", ShadowToast.getTextOfLatestToast());
        // guestDtoList is a static list on the activity; a size of 0 shows that the refused OK
        // added nothing.
        assertEquals(0, SportsTrainingActivity.guestDtoList.size());
    }

    /**
     * Editing only the mobile number of a looked-up member keeps the server id from the lookup,
     * while the booking sends the new number.
     */
    @Test
    public void editedMemberKeepsItsIdAndSendsTheNewNumber() {
        SportsTrainingActivity screen = openWithSlot();
        Ui.row(screen.findViewById(R.id.recycler_viewTimeList), 0).performClick();
        Ui.row(screen.findViewById(R.id.recycler_viewMList), 0).performClick();
        backend.put("GetMemberDependentGolf", "{\"Table\":[{\"Memberid\":\"501\",\"Memberno\":\"A200\","
                + "\"MemberName\":\"Bala\",\"MobileNo\":\"9000000001\",\"Adarno\":\"\",\"status\":\"open\"}]}");
        Dialog add = addPlayerDialog(screen);
        ((EditText) add.findViewById(R.id.edit_textId)).setText("A200");
        add.findViewById(R.id.buttonSubmit).performClick();
        EditText name = add.findViewById(R.id.edit_textGName);
        waitFor(() -> "Bala".equals(name.getText().toString()));
        add.findViewById(R.id.buttonOK).performClick();

        Ui.row(screen.findViewById(R.id.recycler_viewGuest), 0).findViewById(R.id.iv_edit).performClick();
        Dialog edit = ShadowDialog.getLatestDialog();
        ((EditText) edit.findViewById(R.id.edit_textNumber)).setText("9000000009");
        // OK is pressed without a new Submit; the edit is accepted because the entry still holds
        // the id from the earlier lookup.
        edit.findViewById(R.id.buttonOK).performClick();
        backend.put("InsertCoachingclass", "[{\"status\":\"success\",\"refno\":\"CB-79\"}]");
        screen.findViewById(R.id.buttonBook).performClick();
        next(screen, SportsClassSuccessActivity.class);

        Request booking = backend.getRequests().stream().filter(r -> "InsertCoachingclass".equals(r.method)).findFirst().get();
        assertTrue(booking.param("itemlist"), booking.param("itemlist").contains("\"MemberID\":\"501\""));
        // The edited number replaces the lookup's MobileNo in the booking's item list.
        assertTrue(booking.param("itemlist"), booking.param("itemlist").contains("\"MobileNumber\":\"9000000009\""));
    }
}
