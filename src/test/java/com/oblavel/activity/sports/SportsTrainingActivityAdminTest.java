/*
 * Books coaching for another member as an admin. Setup makes JSONParser and the MyPrefs
 * preferences describe an admin session. The helper looks a member up by account number through
 * GetMemberDependentGolf. Slots are then requested for that member's id rather than the admin's,
 * and a slot and a sport are picked. One test adds a guest and books through InsertCoachingclass;
 * the other adds a dependent typed in by hand and checks the static guestDtoList.
 */
package com.oblavel.activity.sports;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.oblavel.AppTestBase;
import com.oblavel.activity.admin.AdminDashBoardActivity;
import com.oblavel.univercellclub.JSONParser;
import com.oblavel.univercellclub.R;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import backend.BackendStub.Request;

public class SportsTrainingActivityAdminTest extends AppTestBase {

    @Before
    public void admin() {
        // Admin login type and id 1 make the later memberId of 501 distinguishable from the
        // session's own id.
        JSONParser.LoginType = "Admin";
        JSONParser.MemberId = 1;
        JSONParser.AccountNo = "ADM";
        // commit writes synchronously, so the values are present before any activity reads them.
        RuntimeEnvironment.getApplication().getSharedPreferences("MyPrefs", Context.MODE_PRIVATE).edit()
                .putString("member_name", "Admin").putInt("mId", 1).commit();
    }

    /** Looks member A200 up in the member dialog, waits for that member's slots and picks the first slot and sport. */
    private void chooseMemberA200AndTheSlot(SportsTrainingActivityAdmin screen) {
        screen.findViewById(R.id.layout_addmember).performClick();
        Dialog choose = ShadowDialog.getLatestDialog();
        ((EditText) choose.findViewById(R.id.edit_textId)).setText("A200");
        // Submit sends the account number lookup. The name field filling with the answer's
        // MemberName marks it done.
        choose.findViewById(R.id.buttonSubmit).performClick();
        EditText name = choose.findViewById(R.id.edit_textGName);
        waitFor(() -> "Bala".equals(name.getText().toString()));
        // OK makes the looked-up member, id 501, the one being booked for.
        choose.findViewById(R.id.buttonOK).performClick();
        RecyclerView slots = screen.findViewById(R.id.recycler_viewTimeList);
        Ui.layout(screen);
        // Only a slot request carrying memberId 501 proves the switch to the chosen member
        // happened. The fixture's single slot must then be listed.
        waitFor(() -> backend.getRequests().stream().anyMatch(r -> "501".equals(r.param("memberId")))
                && slots.getAdapter().getItemCount() == 1);
        // Slot and sport are both picked at position 0, the first entry of each list.
        Ui.row(slots, 0).performClick();
        Ui.row(screen.findViewById(R.id.recycler_viewMList), 0).performClick();
    }

    @Test
    public void adminBooksForTheChosenMember() {
        // slots() comes from SportsTrainingActivityTest, so both screens run against the same slot
        // answer.
        backend.put("GetSportsSlotsForCoachingAndSubscription", SportsTrainingActivityTest.slots());
        backend.put("GetMemberDependentGolf", "{\"Table\":[{\"Memberid\":\"501\",\"Memberno\":\"A200\","
                + "\"MemberName\":\"Bala\",\"MobileNo\":\"9000000001\",\"Adarno\":\"\",\"status\":\"open\"}]}");
        // The dashboard is opened with type sports, and its sports tile is the route an admin
        // takes to this screen.
        AdminDashBoardActivity dash = Robolectric.buildActivity(AdminDashBoardActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), AdminDashBoardActivity.class).putExtra("type", "sports"))
                .setup().get();
        dash.findViewById(R.id.linear_layoutSports).performClick();
        SportsTrainingActivityAdmin screen = next(dash, SportsTrainingActivityAdmin.class);

        chooseMemberA200AndTheSlot(screen);
        // The label joins the account number and the name with " - ".
        assertEquals("A200 - Bala", ((TextView) screen.findViewById(R.id.memberText)).getText().toString());
        // In the dialog this opens, ra1 marks the entry as a guest, filled with a name and a
        // mobile number.
        screen.findViewById(R.id.iv_add).performClick();
        Dialog guest = ShadowDialog.getLatestDialog();
        ((RadioButton) guest.findViewById(R.id.ra1)).setChecked(true);
        ((EditText) guest.findViewById(R.id.edit_textGName)).setText("Gita");
        ((EditText) guest.findViewById(R.id.edit_textNumber)).setText("9000000002");
        guest.findViewById(R.id.buttonOK).performClick();

        // Stubbed just before booking. The refno in the success answer is what the next screen
        // must show.
        backend.put("InsertCoachingclass", "[{\"status\":\"success\",\"refno\":\"CB-80\"}]");
        screen.findViewById(R.id.buttonBook).performClick();
        SportsClassSuccessActivity done = next(screen, SportsClassSuccessActivity.class);

        assertEquals("Ref No: CB-80", ((TextView) done.findViewById(R.id.text_viewId)).getText().toString());
        // The admin booking passes key 1, so the success screen returns to the admin dashboard.
        assertEquals(1, done.getIntent().getIntExtra("key", 0));
        Request booking = backend.getRequests().stream().filter(r -> "InsertCoachingclass".equals(r.method)).findFirst().get();
        // The booking is made for 501, the chosen member, not the admin's id 1.
        assertEquals("501", booking.param("Memberidtobook"));
        // The guest travels inside the itemlist JSON as PlayerName.
        assertTrue(booking.param("itemlist"), booking.param("itemlist").contains("\"PlayerName\":\"Gita\""));
    }

    @Test
    public void dependentTypedInWithoutALookupIsAdded() {
        backend.put("GetSportsSlotsForCoachingAndSubscription", SportsTrainingActivityTest.slots());
        backend.put("GetMemberDependentGolf", "{\"Table\":[{\"Memberid\":\"501\",\"Memberno\":\"A200\","
                + "\"MemberName\":\"Bala\",\"MobileNo\":\"9000000001\",\"Adarno\":\"\",\"status\":\"open\"}]}");
        // Started directly, without going through the dashboard.
        SportsTrainingActivityAdmin screen = Robolectric.buildActivity(SportsTrainingActivityAdmin.class).setup().get();
        chooseMemberA200AndTheSlot(screen);

        // The dependent's account number is typed here, and OK is pressed without a lookup submit.
        screen.findViewById(R.id.iv_add).performClick();
        Dialog dependent = ShadowDialog.getLatestDialog();
        ((RadioButton) dependent.findViewById(R.id.radio_dependent)).setChecked(true);
        ((EditText) dependent.findViewById(R.id.edit_textId)).setText("D300");
        ((EditText) dependent.findViewById(R.id.edit_textGName)).setText("Chitra");
        ((EditText) dependent.findViewById(R.id.edit_textNumber)).setText("9000000004");
        dependent.findViewById(R.id.buttonOK).performClick();

        // guestDtoList is static, so this count assumes it started empty for this test. The
        // dependent must be added from the typed fields alone.
        assertEquals(1, SportsTrainingActivityAdmin.guestDtoList.size());
        assertEquals("D300", SportsTrainingActivityAdmin.guestDtoList.get(0).getAccountno());
    }
}
