/*
 * Walks a member through coaching feedback. The list loads GetSportsfeedbacklist for
 * JSONParser.MemberId, and a row's feedback link opens SportFeedBackActivity for that booking and
 * trainer. Submitting sends InsertMemberSportsFeedback and returns to SportsCoachingClassActivity.
 * A submit with no rating must stop at a toast.
 */
package com.oblavel.activity.sports;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.oblavel.AppTestBase;
import com.oblavel.univercellclub.JSONParser;
import com.oblavel.univercellclub.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import backend.BackendStub.Request;

public class SportsFeedBackTest extends AppTestBase {

    @Test
    public void memberRatesAClassFromTheFeedbackList() {
        // Member 77 must reach the request as the lowercase memberid parameter.
        JSONParser.MemberId = 77;
        backend.put("GetSportsfeedbacklist", "[{\"BookingID\":\"12\",\"BookingRefNo\":\"CB-77\","
                + "\"BookingDate\":\"2030-04-03 00:00:00\",\"Coursename\":\"Tennis\",\"SlotName\":\"Morning\","
                + "\"TrainerName\":\"Ravi\",\"TrainerId\":\"9\"}]");
        SportsFeedBackListActivity list = Robolectric.buildActivity(SportsFeedBackListActivity.class).setup().get();
        RecyclerView rows = list.findViewById(R.id.recycler_view);
        // Waiting for exactly one row makes sure the answer is in the adapter before rows are
        // read.
        waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 1);
        assertEquals("77", backend.getRequests().get(0).param("memberid"));
        assertEquals("Tennis", ((TextView) Ui.row(rows, 0).findViewById(R.id.text_viewCourse)).getText().toString());

        Ui.row(rows, 0).findViewById(R.id.text_viewFeedBack).performClick();
        SportFeedBackActivity give = next(list, SportFeedBackActivity.class);
        assertEquals("Ravi", ((TextView) give.findViewById(R.id.tv_coach)).getText().toString());
        // No smiley has been chosen yet, so this submit sends nothing. That keeps the feedback
        // call at request index 1.
        give.findViewById(R.id.submit).performClick();
        assertEquals("Please give rating to coach", ShadowToast.getTextOfLatestToast());

        Ui.layout(give);
        // Choosing the smiley at index 3 of ratingView must produce the EmojiStatus of Good
        // checked below.
        Ui.tapSmiley(give.findViewById(R.id.ratingView), 3);
        ((EditText) give.findViewById(R.id.et_feed)).setText("Good drills");
        backend.put("InsertMemberSportsFeedback", "\"41\"");
        give.findViewById(R.id.submit).performClick();
        next(give, SportsCoachingClassActivity.class);

        assertEquals("Submitted Successfully", ShadowToast.getTextOfLatestToast());
        Request sent = backend.getRequests().get(1);
        assertEquals("InsertMemberSportsFeedback", sent.method);
        // BookingId 12 and TrainerId 9 both come from the tapped list row.
        assertEquals("12", sent.param("BookingId"));
        assertEquals("9", sent.param("TrainerId"));
        assertEquals("Good", sent.param("EmojiStatus"));
        assertEquals("Good drills", sent.param("FeedBackRemarks"));
    }
}
