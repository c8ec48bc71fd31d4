/*
 * Tests the golf tee time feedback flow: the member's list of bookings, viewing feedback already
 * given, giving new feedback with a smiley rating, and keeping the booking when the feedback
 * screen is recreated. openFeedbacks stubs two bookings, one pending and one with feedback given,
 * plus a successful insert. It opens the list and waits until both rows are bound. The tests then
 * tap a row's feedback link and get the started screen either with next or by building it from the
 * list's next started intent.
 */
package com.oblavel.activity;

import static com.oblavel.GolfViews.clickRow;
import static com.oblavel.GolfViews.count;
import static com.oblavel.GolfViews.row;
import static com.oblavel.GolfViews.settle;
import static com.oblavel.GolfViews.tapFace;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.oblavel.AppTestBase;
import com.oblavel.univercellclub.GolfMainBooking;
import com.oblavel.univercellclub.JSONParser;
import com.oblavel.univercellclub.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;

import backend.BackendStub;

public class GolfFeedBackActivityTest extends AppTestBase {
    /**
     * Booking 77 (TT42) is pending with empty remarks, and booking 78 (TT43) already has remarks,
     * an emoji and an admin reply. The list labels them FeedBack and View.
     */
    public static final String FEEDBACKS = "[{\"BookingID\":\"77\",\"BookingRefNo\":\"TT42\",\"BookingDate\":\"12-05-2030\","
            + "\"Slot\":\"Morning\",\"MemberName\":\"Ravi\",\"NoofHoles\":\"18\",\"NoofPlayers\":\"2\",\"FDStatus\":\"pending\","
            + "\"Member_FeedBackRemarks\":\"\",\"AdminResponse\":\"\",\"FeedBackRefno\":\"\"},"
            + "{\"BookingID\":\"78\",\"BookingRefNo\":\"TT43\",\"BookingDate\":\"13-05-2030\",\"Slot\":\"Evening\","
            + "\"MemberName\":\"Ravi\",\"NoofHoles\":\"9\",\"NoofPlayers\":\"3\",\"FDStatus\":\"Given\","
            + "\"Member_FeedBackRemarks\":\"Greens were fast\",\"EmojiStatus\":\"Good\",\"AdminResponse\":\"Thanks\","
            + "\"AdminResponseDate\":\"14-05-2030\",\"FeedBackRefno\":\"F9\"}]";

    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    /** Opens the member's tee time feedback list and waits for its two bookings. */
    private GolfFeedBackListActivity openFeedbacks() {
        // Sent as memberid in the list request.
        JSONParser.MemberId = 5;
        backend.put("getTeetimelist_feedback", FEEDBACKS);
        backend.put("InsertMemberTeeTimeFeedback", "\"1\"");
        GolfFeedBackListActivity list = Robolectric.buildActivity(GolfFeedBackListActivity.class).setup().get();
        RecyclerView rv = list.findViewById(R.id.recycler_view);
        // settle also advances the main looper's clock, which plain waiting does not.
        settle(() -> count(rv) == 2);
        return list;
    }

    @Test
    public void memberGivesFeedbackWithASmileyAndViewsAGivenOne() {
        GolfFeedBackListActivity list = openFeedbacks();
        RecyclerView rv = list.findViewById(R.id.recycler_view);
        // The list request is the first one sent.
        BackendStub.Request req = backend.getRequests().get(0);
        assertEquals("5", req.param("memberid"));
        // fdate is the first day of a month.
        assertTrue(req.param("fdate").endsWith("-01"));
        assertEquals("FeedBack", text(row(rv, 0), R.id.text_viewFeedBack));
        assertEquals("View", text(row(rv, 1), R.id.text_viewFeedBack));

        clickRow(rv, 1, R.id.text_viewFeedBack);
        GolfFeedBackActivity view = next(list, GolfFeedBackActivity.class);
        // Feedback already given opens filled in and read only, with the input section hidden.
        assertEquals("Thanks", text(view.getWindow().getDecorView(), R.id.et_afb));
        assertEquals("Greens were fast", text(view.getWindow().getDecorView(), R.id.et_mfb));
        assertEquals(View.GONE, view.findViewById(R.id.linear_layoutFeed).getVisibility());

        clickRow(rv, 0, R.id.text_viewFeedBack);
        GolfFeedBackActivity give = next(list, GolfFeedBackActivity.class);
        assertEquals("TT42", text(give.getWindow().getDecorView(), R.id.tv_sName));
        give.findViewById(R.id.submit).performClick();
        // Submitting before any face is tapped only shows this toast.
        assertEquals("Please give rating", ShadowToast.getTextOfLatestToast());
        // Face 3 of 0..4: tapFace touches x = 200*3+100 = 700 on a 1000-wide view, inside the
        // fourth fifth. It is sent as EmojiStatus Good.
        tapFace(give.findViewById(R.id.ratingView), 3);
        ((EditText) give.findViewById(R.id.et_feed)).setText("Good pace of play");
        give.findViewById(R.id.submit).performClick();

        // A successful insert, stubbed as "1", leads on to the golf booking screen.
        next(give, GolfMainBooking.class);
        assertEquals("Submitted Successfully", ShadowToast.getTextOfLatestToast());
        BackendStub.Request sent = last("InsertMemberTeeTimeFeedback");
        assertEquals("InsertMemberTeeTimeFeedback", sent.method);
        assertEquals("77", sent.param("BookingId"));
        assertEquals("Good", sent.param("EmojiStatus"));
        assertEquals("Good pace of play", sent.param("FeedBackRemarks"));
        Calendar c = Calendar.getInstance();
        // FeedBackDate is sent year first, starting with the current year and a dash.
        assertTrue(sent.param("FeedBackDate").startsWith(c.get(Calendar.YEAR) + "-"));
    }

    @Test
    public void aRotatedFeedbackScreenKeepsItsBooking() {
        GolfFeedBackListActivity list = openFeedbacks();
        RecyclerView rv = list.findViewById(R.id.recycler_view);
        clickRow(rv, 0, R.id.text_viewFeedBack);
        // Built from the intent the list started, so recreate can rebuild the screen from that
        // intent and its saved state.
        ActivityController<GolfFeedBackActivity> screen = Robolectric.buildActivity(GolfFeedBackActivity.class,
                shadowOf(list).getNextStartedActivity()).setup();

        // recreate runs the destroy-and-create path of a rotation. The screen must stay open and
        // still show TT42.
        GolfFeedBackActivity give = screen.recreate().get();
        assertFalse(give.isFinishing());
        assertEquals("TT42", text(give.getWindow().getDecorView(), R.id.tv_sName));
        tapFace(give.findViewById(R.id.ratingView), 3);
        ((EditText) give.findViewById(R.id.et_feed)).setText("Good pace of play");
        give.findViewById(R.id.submit).performClick();
        // After recreation the insert still carries booking 77.
        assertEquals("77", last("InsertMemberTeeTimeFeedback").param("BookingId"));
    }
}
