/*
 * Drives the admin sports booking screen from end to end against the backend stub. It seeds
 * answers for the slot and member lookups, taps a date a week ahead, looks up member A200, then
 * chooses a slot, a trainee and a row of the second list. It adds two players through the add
 * dialog and books. It checks the duplicate-member toast, that the looked-up Memberid 501 goes
 * into both the slot query and the booking, the admin markers, and the player count handed to the
 * success screen.
 */
package com.oblavel.activity.admin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Context;
import android.widget.EditText;
import android.widget.RadioButton;

import androidx.recyclerview.widget.RecyclerView;

import com.oblavel.AppTestBase;
import com.oblavel.activity.sports.SportsClassSuccessActivity;
import com.oblavel.activity.sports.SportsTrainingActivityTest;
import com.oblavel.activity.sports.Ui;
import com.oblavel.univercellclub.JSONParser;
import com.oblavel.univercellclub.R;
import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;

import backend.BackendStub.Request;

public class AdminSportsActivityTest extends AppTestBase {

    /**
     * Counts the recorded requests whose JSON method matches. GET requests are recorded with a
     * null method, and calling equals on the given name keeps those from throwing.
     */
    private long count(String method) {
        return backend.getRequests().stream().filter(r -> method.equals(r.method)).count();
    }

    /**
     * Taps the add icon and returns the most recent dialog Robolectric has seen, which the caller
     * then fills in.
     */
    private Dialog addPlayer(AdminSportsActivity screen) {
        screen.findViewById(R.id.iv_add).performClick();
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void adminLooksUpMemberAndBooksNextWeek() {
        // JSONParser.MemberId is static, so it is set here before the activity is built.
        JSONParser.MemberId = 1;
        // Stored in the MyPrefs file before the screen starts; the same text "Admin" is expected
        // later as the booking's Logintype.
        RuntimeEnvironment.getApplication().getSharedPreferences("MyPrefs", Context.MODE_PRIVATE).edit()
                .putString("member_name", "Admin").commit();
        backend.put("GetSportsSlotsdata", SportsTrainingActivityTest.slots());
        // A lookup answer with one member. Its MemberNo A200 is the number the test types, and its
        // Memberid 501 is expected in later requests.
        backend.put("getmembergolf", "[{\"Memberid\":\"501\",\"MemberNo\":\"A200\",\"MemberName\":\"Bala\","
                + "\"MobileNo\":\"9000000001\",\"status\":\"open\"}]");
        AdminSportsActivity screen = Robolectric.buildActivity(AdminSportsActivity.class).setup().get();
        // Seven days from the current date, so the tapped day moves with the clock the test runs
        // under.
        Calendar nextWeek = Calendar.getInstance();
        nextWeek.add(Calendar.DAY_OF_MONTH, 7);
        // Ui.tapDate calls the calendar's private click handler through reflection, then runs the
        // main looper.
        Ui.tapDate((MaterialCalendarView) screen.findViewById(R.id.calendarView), CalendarDay.from(nextWeek));
        // Exactly one slot load must come from the date tap before a member is entered.
        waitFor(() -> count("GetSportsSlotsdata") == 1);

        ((EditText) screen.findViewById(R.id.edit_textId)).setText("A200");
        screen.findViewById(R.id.buttonSubmit).performClick();
        RecyclerView slots = screen.findViewById(R.id.recycler_viewTimeList);
        // Submitting the member number causes a second slot query; the wait also needs the slot
        // list to show exactly one row.
        waitFor(() -> count("GetSportsSlotsdata") == 2 && slots.getAdapter() != null && slots.getAdapter().getItemCount() == 1);
        // Lays the screen out so the rows of its lists exist before they are clicked.
        Ui.layout(screen);
        // The slot query carries the Memberid from the lookup (501), not the typed MemberNo
        // (A200).
        assertEquals("501", last("GetSportsSlotsdata").param("memberId"));

        Ui.row(slots, 0).performClick();
        // Ui.pick also lays the spinner out, because the selection listener only runs on layout.
        Ui.pick(screen.findViewById(R.id.spinnerTrainee), 1);
        Ui.row(screen.findViewById(R.id.recycler_viewMList), 1).performClick();
        Dialog member = addPlayer(screen);
        ((EditText) member.findViewById(R.id.edit_textId)).setText("A200");
        ((EditText) member.findViewById(R.id.edit_textGName)).setText("Bala");
        ((EditText) member.findViewById(R.id.edit_textNumber)).setText("9000000001");
        // The first player has the same number, name and mobile as the looked-up member.
        member.findViewById(R.id.buttonOK).performClick();
        Dialog again = addPlayer(screen);
        ((EditText) again.findViewById(R.id.edit_textId)).setText("A200");
        ((EditText) again.findViewById(R.id.edit_textGName)).setText("Bala");
        ((EditText) again.findViewById(R.id.edit_textNumber)).setText("9000000001");
        // Entering the same member a second time is refused with a toast, and the test keeps
        // working in that same dialog.
        again.findViewById(R.id.buttonOK).performClick();
        assertEquals("You can't add same member again", ShadowToast.getTextOfLatestToast());
        ((RadioButton) again.findViewById(R.id.ra1)).setChecked(true);
        ((EditText) again.findViewById(R.id.edit_textGName)).setText("Gita");
        ((EditText) again.findViewById(R.id.edit_textNumber)).setText("9000000002");
        // With ra1 checked and a new name and mobile, this second entry is accepted, giving the
        // size of 2 checked below.
        again.findViewById(R.id.buttonOK).performClick();

        // Set only now; the answer's Value is the JSON string "BK-9", which reaches the success
        // screen as its id extra.
        backend.put("InsertCoachingclass", "\"BK-9\"");
        screen.findViewById(R.id.buttonBook).performClick();
        SportsClassSuccessActivity done = next(screen, SportsClassSuccessActivity.class);

        assertEquals("BK-9", done.getIntent().getStringExtra("id"));
        assertEquals("2", done.getIntent().getStringExtra("size"));
        Request booking = backend.getRequests().stream().filter(r -> "InsertCoachingclass".equals(r.method)).findFirst().get();
        assertEquals("Admin", booking.param("Logintype"));
        assertEquals("501", booking.param("Memberidtobook"));
        // The parameter text is used as the failure message, so a failed check prints the whole
        // JSON.
        assertTrue(booking.param("param"), booking.param("param").contains("\"IsAdmin\":\"1\""));
    }
}
