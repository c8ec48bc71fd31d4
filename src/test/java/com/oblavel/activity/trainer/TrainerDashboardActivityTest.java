/*
 * Drives the trainer home screen under Robolectric against the stubbed backend that AppTestBase
 * exposes as backend. Each test queues a canned reply per backend method name, builds the
 * dashboard through open(), then clicks views and reads the intents the shadow activity recorded.
 * The first test checks that each home tile launches its screen. The second follows one feedback
 * row into the reply screen and checks the parameters it submits, and the third recreates the
 * reply screen to check that its feedback survives a configuration change. Requests are read back
 * in the order they were sent, so index 0 is the feedback list load.
 */
package com.oblavel.activity.trainer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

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
import org.robolectric.shadows.ShadowToast;

import backend.BackendStub.Request;

public class TrainerDashboardActivityTest extends AppTestBase {
    /**
     * One feedback row whose Member_FeedBackRemarks and FeedbackID are what the reply screen shows
     * and sends back, hence the later assertions on "Good drills" and "5".
     */
    private static final String FEEDBACK = "[{\"BookingID\":\"12\",\"BookingRefNo\":\"CB-77\","
            + "\"BookingDate\":\"2030-04-03 00:00:00\",\"Coursename\":\"Tennis\",\"SlotName\":\"Morning\","
            + "\"MemberName\":\"Asha\",\"Member_FeedBackRemarks\":\"Good drills\",\"FeedbackID\":\"5\","
            + "\"EmojiStatus\":\"Good\"}]";

    /**
     * The static login fields are set before the activity is built so they are in place during
     * setup; the 9 used here reappears as trainerid and TrainerId in the request assertions.
     */
    static TrainerDashboardActivity open() {
        JSONParser.MemberId = 9;
        JSONParser.LoginType = "st";
        Intent login = new Intent(RuntimeEnvironment.getApplication(), TrainerDashboardActivity.class)
                .putExtra("materialname", "Ravi").putExtra("mId", 9);
        // setup() takes the activity through create, start, resume and visible before returning
        // it.
        return Robolectric.buildActivity(TrainerDashboardActivity.class, login).setup().get();
    }

    /**
     * getNextStartedActivity consumes the recorded intent, so calling this once per tile in
     * sequence checks each click's own launch and not an earlier one.
     */
    private static String started(TrainerDashboardActivity home, int tile) {
        home.findViewById(tile).performClick();
        return shadowOf(home).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void trainerHomeOpensEveryTrainerScreen() {
        // An empty JSON array lets the dashboard load with no feedback rows, so only the tiles
        // matter in this test.
        backend.put("getcoachinglistforTrainer", "[]");
        TrainerDashboardActivity home = open();
        assertEquals("Ravi", ((TextView) home.findViewById(R.id.trainer_name)).getText().toString());

        assertEquals(BookingTrainerActivity.class.getName(), started(home, R.id.trainer_team_booking));
        assertEquals(SportsAttendanceActivity.class.getName(), started(home, R.id.trainer_attendance));
        assertEquals(SportsAttendanceReportActivity.class.getName(), started(home, R.id.trainer_attendance_report));
        assertEquals(TrainerReportActivity.class.getName(), started(home, R.id.trainer_report));
        assertEquals(TodayBookingsActivity.class.getName(), started(home, R.id.trainer_bookings));
        assertEquals(SportsTodayActivity.class.getName(), started(home, R.id.trainer_today));
    }

    @Test
    public void trainerAnswersAFeedbackFromHome() {
        backend.put("getcoachinglistforTrainer", FEEDBACK);
        TrainerDashboardActivity home = open();
        RecyclerView rows = home.findViewById(R.id.trainer_feedback_list);
        // The list fills asynchronously; waiting for exactly one item ensures the FEEDBACK row is
        // bound before it is clicked.
        waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 1);
        // Request 0 is the list load, carrying the member id set in open() as trainerid.
        assertEquals("9", backend.getRequests().get(0).param("trainerid"));

        Ui.row(rows, 0).findViewById(R.id.text_viewFeedBack).performClick();
        TrainerFeedBackActivity reply = next(home, TrainerFeedBackActivity.class);
        assertEquals("Good drills", ((TextView) reply.findViewById(R.id.trainer_fb_remarks)).getText().toString());
        ((EditText) reply.findViewById(R.id.trainer_fb_response)).setText("Thank you");
        backend.put("UpdateSportsTrainerFeedbackResponse", "\"success\"");
        reply.findViewById(R.id.trainer_fb_submit).performClick();
        // The reply screen finishing is used as the signal that the submit round trip completed.
        waitFor(reply::isFinishing);

        assertEquals("Submitted Successfully", ShadowToast.getTextOfLatestToast());
        // Index 1 is the update, since only the list load was sent before it.
        Request sent = backend.getRequests().get(1);
        assertEquals("5", sent.param("FeedbackId"));
        assertEquals("9", sent.param("TrainerId"));
        assertEquals("Thank you", sent.param("TrainerResponse"));
    }

    @Test
    public void aRotatedFeedbackReplyKeepsItsFeedback() {
        backend.put("getcoachinglistforTrainer", FEEDBACK);
        TrainerDashboardActivity home = open();
        RecyclerView rows = home.findViewById(R.id.trainer_feedback_list);
        waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 1);
        Ui.row(rows, 0).findViewById(R.id.text_viewFeedBack).performClick();
        // The started intent is given its own controller so the screen can be recreated, as a
        // rotation would.
        ActivityController<TrainerFeedBackActivity> screen = Robolectric.buildActivity(TrainerFeedBackActivity.class,
                shadowOf(home).getNextStartedActivity()).setup();

        // recreate() destroys and rebuilds the activity, so the remarks reappearing shows the
        // feedback was restored and not lost.
        TrainerFeedBackActivity reply = screen.recreate().get();
        assertFalse(reply.isFinishing());
        assertEquals("Good drills", ((TextView) reply.findViewById(R.id.trainer_fb_remarks)).getText().toString());
        ((EditText) reply.findViewById(R.id.trainer_fb_response)).setText("Thank you");
        backend.put("UpdateSportsTrainerFeedbackResponse", "\"success\"");
        reply.findViewById(R.id.trainer_fb_submit).performClick();
        // The update is looked up with last() by method name rather than by request index.
        assertEquals("5", last("UpdateSportsTrainerFeedbackResponse").param("FeedbackId"));
    }
}
