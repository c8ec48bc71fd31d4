/*
 * Checks the sports coaching hub and the booking confirmation screen. Each of the three hub tiles
 * starts its own activity. SportsClassSuccessActivity shows the reference and slot from its
 * extras. Started with key 1, it shows a toast and then leads back to AdminDashBoardActivity with
 * type sports.
 */
package com.oblavel.activity.sports;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.oblavel.AppTestBase;
import com.oblavel.activity.admin.AdminDashBoardActivity;
import com.oblavel.univercellclub.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class SportsHubTest extends AppTestBase {

    @Test
    public void hubTilesOpenBookingUpcomingAndFeedback() {
        SportsCoachingClassActivity hub = Robolectric.buildActivity(SportsCoachingClassActivity.class).setup().get();

        hub.findViewById(R.id.linear_layoutBooking).performClick();
        assertEquals(SportsTrainingActivity.class.getName(),
                shadowOf(hub).getNextStartedActivity().getComponent().getClassName());
        hub.findViewById(R.id.linear_layoutUp).performClick();
        assertEquals(UpComingCoachingActivity.class.getName(),
                shadowOf(hub).getNextStartedActivity().getComponent().getClassName());
        hub.findViewById(R.id.linear_layoutFeed).performClick();
        assertEquals(SportsFeedBackListActivity.class.getName(),
                shadowOf(hub).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void successScreenShowsBookingAndReturnsByKey() {
        // These extras feed the screen. With key 1, the return path checked below goes to the
        // admin dashboard.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SportsClassSuccessActivity.class).putExtra("id", "CB-77").putExtra("date", "3-4-2030")
                .putExtra("slot", "Morning").putExtra("size", "2").putExtra("key", 1);
        SportsClassSuccessActivity done = Robolectric.buildActivity(SportsClassSuccessActivity.class, intent)
                .setup().get();

        // The reference is shown with a "Ref No: " prefix.
        assertEquals("Ref No: CB-77", ((TextView) done.findViewById(R.id.text_viewId)).getText().toString());
        assertEquals("Morning", ((TextView) done.findViewById(R.id.text_viewSlot)).getText().toString());
        done.findViewById(R.id.button).performClick();

        assertEquals("Booked successfully", ShadowToast.getTextOfLatestToast());
        Intent next = shadowOf(done).getNextStartedActivity();
        assertEquals(AdminDashBoardActivity.class.getName(), next.getComponent().getClassName());
        // This is the same type value the admin booking test uses to open that dashboard.
        assertEquals("sports", next.getStringExtra("type"));
    }
}
