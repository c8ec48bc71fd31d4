package com.oblavel.activity.admin;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.oblavel.AppTestBase;
import com.oblavel.activity.sports.Ui;
import com.oblavel.univercellclub.JSONParser;
import com.oblavel.univercellclub.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import backend.BackendStub.Request;

public class AdminFeedBackTest extends AppTestBase {

    @Test
    public void adminAnswersAMemberFeedback() {
        JSONParser.MemberId = 1;
        backend.put("getcoachinglistforAdmin", "[{\"BookingID\":\"12\",\"BookingRefNo\":\"CB-77\",\"BookingDate\":\"2030-04-03\","
                + "\"Coursename\":\"Tennis\",\"SlotName\":\"Morning\",\"Trainername\":\"Ravi\",\"MemberName\":\"Asha\","
                + "\"Member_FeedBackRemarks\":\"Good drills\",\"FeedBackRefno\":\"FB-5\",\"TrainerResponse\":\"Thanks\","
                + "\"EmojiStatus\":\"Good\",\"ManagerResponse\":\"\"}]");
        AdminFeedBackListActivity list = Robolectric.buildActivity(AdminFeedBackListActivity.class).setup().get();
        RecyclerView rows = list.findViewById(R.id.recycler_view);
        waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 1);
        assertEquals("ALL", backend.getRequests().get(0).param("trainerid"));
        TextView action = Ui.row(rows, 0).findViewById(R.id.text_viewFeedBack);
        assertEquals("Response", action.getText().toString());

        action.performClick();
        AdminFeedBackActivity answer = next(list, AdminFeedBackActivity.class);
        assertEquals("Asha", ((TextView) answer.findViewById(R.id.tv_mName)).getText().toString());
        assertEquals("Good drills", ((TextView) answer.findViewById(R.id.tv_mFeedBack)).getText().toString());
        assertEquals(View.VISIBLE, answer.findViewById(R.id.linear_layoutEdit).getVisibility());
        ((EditText) answer.findViewById(R.id.et_feed)).setText("Noted");
        backend.put("UpdateAdminCoachingClassFBResponse", "\"success\"");
        answer.findViewById(R.id.submit).performClick();
        next(answer, AdminFeedBackListActivity.class);

        assertEquals("Submitted Successfully", ShadowToast.getTextOfLatestToast());
        Request sent = backend.getRequests().stream().filter(r -> "UpdateAdminCoachingClassFBResponse".equals(r.method)).findFirst().get();
        assertEquals("12", sent.param("BookingId"));
        assertEquals("FB-5", sent.param("Feedbackno"));
        assertEquals("Noted", sent.param("AdminResponse"));
    }

    @Test
    public void adminAnswersAFeedbackThatHasNoReplyYet() {
        JSONParser.MemberId = 1;
        backend.put("getcoachinglistforAdmin", "[{\"BookingID\":\"14\",\"BookingRefNo\":\"CB-78\",\"BookingDate\":\"2030-04-04\","
                + "\"Coursename\":\"Tennis\",\"SlotName\":\"Morning\",\"Trainername\":\"Ravi\",\"MemberName\":\"Asha\","
                + "\"Member_FeedBackRemarks\":\"Late start\",\"FeedBackRefno\":\"FB-6\",\"TrainerResponse\":\"Sorry\","
                + "\"EmojiStatus\":\"Bad\",\"ManagerResponse\":null}]");
        AdminFeedBackListActivity list = Robolectric.buildActivity(AdminFeedBackListActivity.class).setup().get();
        RecyclerView rows = list.findViewById(R.id.recycler_view);
        waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 1);
        Ui.row(rows, 0).findViewById(R.id.text_viewFeedBack).performClick();

        AdminFeedBackActivity answer = next(list, AdminFeedBackActivity.class);
        assertEquals(View.VISIBLE, answer.findViewById(R.id.linear_layoutEdit).getVisibility());
        ((EditText) answer.findViewById(R.id.et_feed)).setText("We will start on time");
        backend.put("UpdateAdminCoachingClassFBResponse", "\"success\"");
        answer.findViewById(R.id.submit).performClick();
        next(answer, AdminFeedBackListActivity.class);

        Request sent = backend.getRequests().stream().filter(r -> "UpdateAdminCoachingClassFBResponse".equals(r.method)).findFirst().get();
        assertEquals("FB-6", sent.param("Feedbackno"));
        assertEquals("We will start on time", sent.param("AdminResponse"));
    }
}
