/*
 * Exercises the admin side of golf feedback. The list screen loads
 * GolfFeedBackActivityTest.FEEDBACKS, the admin taps a row's response label to open the reply
 * screen, and submitting sends UpdateAdminFeedbackResponse and returns to the list. The GolfViews
 * helpers settle and count wait for the asynchronous list to fill before rows are read. The second
 * test taps the course label instead and checks that the booking's players screen opens with the
 * booking id.
 */
package com.oblavel.univercellclub;

import static com.oblavel.GolfViews.clickRow;
import static com.oblavel.GolfViews.count;
import static com.oblavel.GolfViews.row;
import static com.oblavel.GolfViews.settle;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.oblavel.AppTestBase;
import com.oblavel.activity.GolfFeedBackActivityTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import backend.BackendStub;

public class AdminGolfFeedBackTest extends AppTestBase {

    @Test
    public void adminRepliesToAMembersFeedback() {
        // AdminId in the update comes from this static, hence the later "3".
        JSONParser.MemberId = 3;
        backend.put("getTeetimelist_feedback", GolfFeedBackActivityTest.FEEDBACKS);
        // A quoted "1" reply is what leads to the success toast asserted below.
        backend.put("UpdateAdminFeedbackResponse", "\"1\"");
        GolfFeedBack list = Robolectric.buildActivity(GolfFeedBack.class).setup().get();
        RecyclerView rv = list.findViewById(R.id.feedbackrecycler);
        settle(() -> count(rv) == 1); // only the row with member remarks
        // The feedback list is requested for all members, not the logged-in admin.
        assertEquals("All", backend.getRequests().get(0).param("memberid"));
        assertEquals("TT43", ((TextView) row(rv, 0).findViewById(R.id.textView_courseType)).getText().toString());
        assertEquals("View", ((TextView) row(rv, 0).findViewById(R.id.responsetxt)).getText().toString());

        clickRow(rv, 0, R.id.responsetxt);
        AdminGolfFeedBack reply = next(list, AdminGolfFeedBack.class);
        assertEquals("Greens were fast", ((TextView) reply.findViewById(R.id.tv_mFeedBack)).getText().toString());
        TextView response = reply.findViewById(R.id.et_feed);
        // An empty response must only show the validation toast and send nothing, which is why the
        // update is still request index 1 afterwards.
        response.setText("");
        reply.findViewById(R.id.submit).performClick();
        assertEquals("Enter Feedback", ShadowToast.getTextOfLatestToast());
        response.setText("We will slow the greens");
        reply.findViewById(R.id.submit).performClick();

        // After a successful submit the reply screen starts GolfFeedBack again, which next() picks
        // up.
        next(reply, GolfFeedBack.class);
        assertEquals("Submitted Successfully", ShadowToast.getTextOfLatestToast());
        BackendStub.Request sent = backend.getRequests().get(1);
        assertEquals("UpdateAdminFeedbackResponse", sent.method);
        // BookingId and Feedbackno come from the tapped row in FEEDBACKS, not from anything typed
        // on the reply screen.
        assertEquals("78", sent.param("BookingId"));
        assertEquals("F9", sent.param("Feedbackno"));
        assertEquals("We will slow the greens", sent.param("AdminResponse"));
        assertEquals("3", sent.param("AdminId"));
    }

    @Test
    public void tappingTheBookingOpensItsPlayers() {
        backend.put("getTeetimelist_feedback", GolfFeedBackActivityTest.FEEDBACKS);
        GolfFeedBack list = Robolectric.buildActivity(GolfFeedBack.class).setup().get();
        RecyclerView rv = list.findViewById(R.id.feedbackrecycler);
        settle(() -> count(rv) == 1);
        // Tapping the course label rather than the response label routes to the booking's players.
        clickRow(rv, 0, R.id.textView_courseType);
        Intent i = shadowOf(list).getNextStartedActivity();
        assertEquals(MyGolfBook.class.getName(), i.getComponent().getClassName());
        // The booking id travels in the extra named type, and both extras are strings.
        assertEquals("78", i.getStringExtra("type"));
        assertEquals("0", i.getStringExtra("isupcomminglist"));
    }
}
