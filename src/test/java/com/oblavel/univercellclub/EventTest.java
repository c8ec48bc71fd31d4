/*
 * Checks the events flow under Robolectric. A logged-in member taps the dashboard's events tile,
 * the list fills from a stubbed GetClubEvent reply, and tapping the second entry opens a paged
 * detail screen on that entry. The stubbed reply is stored before the dashboard is built.
 */
package com.oblavel.univercellclub;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.oblavel.RoomsTestBase;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

@Config(shadows = ShadowSyncContentResolver.class)
public class EventTest extends RoomsTestBase {

    @Test
    public void eventsTileListsEventsAndOpensTheTappedOneToSwipe() throws Exception {
        MemberSession.logIn("ABC", "");
        // Two events are stubbed, so both the list and the pager are expected to hold 2 items;
        // "New Year Bash" sits at index 1.
        backend.put("GetClubEvent", "[{\"ClubId\":\"7\",\"EventName\":\"Diwali Night\",\"EventDescription\":\"Lights\","
                + "\"EventStartDate\":\"01/11/2099\",\"Attachments\":\"d.png\"},"
                + "{\"ClubId\":\"7\",\"EventName\":\"New Year Bash\",\"EventDescription\":\"Music\","
                + "\"EventStartDate\":\"31/12/2099\",\"Attachments\":\"n y.png\"}]");
        NewDashboard dashboard = Robolectric.buildActivity(NewDashboard.class).setup().get();
        dashboard.findViewById(R.id.events).performClick();

        Event events = next(dashboard, Event.class);
        // The adapter is set only after the reply arrives, so the test waits for it before
        // counting rows.
        waitFor(() -> events.listView.getAdapter() != null);
        assertEquals(2, events.listView.getCount());
        assertEquals("7", last("GetClubEvent").param("ClubId"));
        // Index 1 is tapped rather than 0, so a pager left on the first page would fail the check
        // below.
        shadowOf(events.listView).performItemClick(1);

        EventDetailsListActivity pages = next(events, EventDetailsListActivity.class);
        // Idling the main looper lets the pager create its fragments and apply the chosen position
        // before they are read.
        shadowOf(Looper.getMainLooper()).idle();
        ViewPager pager = pages.findViewById(R.id.view_pager);
        assertEquals(1, pager.getCurrentItem());
        assertEquals(2, pager.getAdapter().getCount());
        TextView name = null;
        // Pages are matched by their "page" argument, not by their order in the fragment manager,
        // which may hold several pages.
        for (androidx.fragment.app.Fragment page : pages.getSupportFragmentManager().getFragments()) {
            if (page.getArguments().getInt("page") == 1) name = page.getView().findViewById(R.id.TView_eventname);
        }
        assertEquals("New Year Bash", name.getText().toString());
    }
}
