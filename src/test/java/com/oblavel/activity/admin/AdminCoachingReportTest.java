package com.oblavel.activity.admin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.oblavel.AppTestBase;
import com.oblavel.activity.sports.Ui;
import com.oblavel.univercellclub.JSONParser;
import com.oblavel.univercellclub.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import backend.BackendStub.Request;

public class AdminCoachingReportTest extends AppTestBase {

    static final String CLASSES = "[{\"BookingID\":\"12\",\"BookingRefNo\":\"CB-77\",\"BookingDate\":\"03-04-2030 00:00:00\","
            + "\"Coursename\":\"Tennis\",\"SlotName\":\"Morning\",\"MemberName\":\"Asha\",\"TrainerName\":\"Ravi\","
            + "\"NoofHoles\":\"0\",\"BookingType\":\"Private\"}]";

    @Test
    public void adminReportListsAllTrainersClasses() {
        JSONParser.MemberId = 1;
        backend.put("getcoachinglist", CLASSES);
        AdminDashBoardActivity dash = Robolectric.buildActivity(AdminDashBoardActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), AdminDashBoardActivity.class).putExtra("type", "sports"))
                .setup().get();
        dash.findViewById(R.id.linear_layoutReport).performClick();
        ReportActivity report = next(dash, ReportActivity.class);
        RecyclerView rows = report.findViewById(R.id.recycler_view);
        waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 1);

        Request asked = backend.getRequests().get(0);
        assertEquals("ALL", asked.param("memberid"));
        assertEquals("ALL", asked.param("trainerid"));
        assertEquals("Custom", asked.param("type"));
        assertEquals("Asha", ((TextView) Ui.row(rows, 0).findViewById(R.id.text_viewMem)).getText().toString());
    }

    /** Adds the member A200 (Bala) to the booking shown and waits until the screen closes. */
    private void addMemberA200(AdminEditDetailsActivity details) {
        details.findViewById(R.id.tv_add).performClick();
        Dialog add = ShadowDialog.getLatestDialog();
        ((EditText) add.findViewById(R.id.edit_textId)).setText("A200");
        add.findViewById(R.id.buttonSubmit).performClick();
        EditText name = add.findViewById(R.id.edit_textGName);
        waitFor(() -> "Bala".equals(name.getText().toString()));
        backend.put("AddplayersCoachingclass", "\"1\"");
        add.findViewById(R.id.buttonOK).performClick();
        waitFor(details::isFinishing);
    }

    private void putBookingData() {
        JSONParser.MemberId = 1;
        backend.put("getcoachinglist", CLASSES);
        backend.put("getcoachplayerlist", "[{\"PlayerName\":\"Asha\",\"MobileNumber\":\"9000000003\",\"IsGuest\":\"0\"}]");
        backend.put("getmembergolf", "[{\"Memberid\":\"501\",\"Memberno\":\"A200\",\"MemberName\":\"Bala\","
                + "\"MobileNo\":\"9000000001\",\"Adarno\":\"\",\"status\":\"open\"}]");
    }

    @Test
    public void adminAddsAMemberToABooking() {
        putBookingData();
        AdminEditBookingActivity bookings = Robolectric.buildActivity(AdminEditBookingActivity.class).setup().get();
        RecyclerView rows = bookings.findViewById(R.id.recycler_view);
        waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 1);
        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DAY_OF_MONTH, 1);
        assertEquals(new SimpleDateFormat("yyyy-MM-").format(tomorrow.getTime()) + tomorrow.get(Calendar.DAY_OF_MONTH),
                backend.getRequests().get(0).param("fdate"));

        Ui.row(rows, 0).findViewById(R.id.image_viewEdit).performClick();
        AdminEditDetailsActivity details = next(bookings, AdminEditDetailsActivity.class);
        RecyclerView players = details.findViewById(R.id.recycler_view);
        waitFor(() -> players.getAdapter() != null && players.getAdapter().getItemCount() == 1);
        assertEquals("CB-77", ((TextView) details.findViewById(R.id.text_viewBooking)).getText().toString());

        addMemberA200(details);

        assertEquals("Added Successfully", ShadowToast.getTextOfLatestToast());
        Request sent = backend.getRequests().stream().filter(r -> "AddplayersCoachingclass".equals(r.method)).findFirst().get();
        assertEquals("12", sent.param("bookingid"));
        assertEquals("ADD", sent.param("type"));
        assertTrue(sent.param("itemlist"), sent.param("itemlist").contains("\"Accountno\":\"A200\""));
    }

    @Test
    public void aRotatedBookingEditorStillAddsToItsBooking() {
        putBookingData();
        AdminEditBookingActivity bookings = Robolectric.buildActivity(AdminEditBookingActivity.class).setup().get();
        RecyclerView rows = bookings.findViewById(R.id.recycler_view);
        waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 1);
        Ui.row(rows, 0).findViewById(R.id.image_viewEdit).performClick();
        ActivityController<AdminEditDetailsActivity> screen = Robolectric.buildActivity(AdminEditDetailsActivity.class,
                shadowOf(bookings).getNextStartedActivity()).setup();
        waitFor(() -> backend.getRequests().size() == 2);
        waitForTasks();

        AdminEditDetailsActivity details = screen.recreate().get();
        RecyclerView players = details.findViewById(R.id.recycler_view);
        waitFor(() -> players.getAdapter() != null && players.getAdapter().getItemCount() == 1);
        assertEquals("CB-77", ((TextView) details.findViewById(R.id.text_viewBooking)).getText().toString());
        addMemberA200(details);
        assertEquals("12", last("AddplayersCoachingclass").param("bookingid"));
    }
}
