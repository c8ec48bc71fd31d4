/*
 * Runs two Robolectric tests of the admin tee-time score flow against the backend stub, reusing
 * the booking and player data of TeeTimeScoreCardActivityTest. The first test waits for the list
 * to show one booking, opens its score card, picks the third player, enters two hole scores and
 * submits. It then checks the toast and the insert request. The second test recreates the score
 * card activity once its players have been requested and checks that the spinner is filled again.
 */
package com.oblavel.activity.admin;

import static com.oblavel.GolfViews.clickRow;
import static com.oblavel.GolfViews.count;
import static com.oblavel.GolfViews.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;
import android.widget.Spinner;

import androidx.recyclerview.widget.RecyclerView;

import com.oblavel.AppTestBase;
import com.oblavel.activity.TeeTimeScoreCardActivityTest;
import com.oblavel.univercellclub.JSONParser;
import com.oblavel.univercellclub.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import backend.BackendStub;

public class AdminTeeScoreCardActivityTest extends AppTestBase {

    @Test
    public void adminEntersAPlayersScoreCard() {
        JSONParser.MemberId = 1;
        backend.put("getTeetimelist_feedback", TeeTimeScoreCardActivityTest.BOOKINGS);
        backend.put("getbookedplayerlist", TeeTimeScoreCardActivityTest.PLAYERS);
        backend.put("getTeetimescorecard_entry", "[]");
        // The insert is answered with the JSON string "12".
        backend.put("InsertScoreCardTeetime", "\"12\"");
        AdminTeeScoreListActivity list = Robolectric.buildActivity(AdminTeeScoreListActivity.class).setup().get();
        RecyclerView rv = list.findViewById(R.id.recycler_view);
        settle(() -> count(rv) == 1);
        // The first recorded request is the list query, which the admin screen sends with "All" as
        // memberid.
        assertEquals("All", backend.getRequests().get(0).param("memberid"));
        // Clicks the feedback view inside row 0, not the row itself.
        clickRow(rv, 0, R.id.text_viewFeedBack);

        AdminTeeScoreCardActivity card = next(list, AdminTeeScoreCardActivity.class);
        Spinner players = card.findViewById(R.id.spinner);
        // Waits until the spinner holds three entries; the third is Gita.
        settle(() -> players.getCount() == 3);
        assertEquals("Gita", players.getItemAtPosition(2));
        // Choosing position 2 sends a query for that player's score card entry, which the next
        // wait looks for.
        players.setSelection(2);
        settle(() -> last("getTeetimescorecard_entry") != null);
        assertEquals("2", last("getTeetimescorecard_entry").param("playerid"));

        ((EditText) card.findViewById(R.id.et_1)).setText("4");
        ((EditText) card.findViewById(R.id.et_18)).setText("5");
        card.findViewById(R.id.tv_place).performClick();
        // Submitting ends by finishing the activity, so the wait ends there.
        settle(card::isFinishing);

        assertEquals("Submitted Successfully", ShadowToast.getTextOfLatestToast());
        BackendStub.Request sent = last("InsertScoreCardTeetime");
        // The entry query was answered with an empty list, and the insert goes out as ADD.
        assertEquals("ADD", sent.param("entrytype"));
        assertTrue(sent.param("param").contains("\"SourceType\":\"Admin\""));
        assertTrue(sent.param("param").contains("\"BookingDetailID\":\"2\""));
    }

    @Test
    public void aRotatedAdminScoreCardStillLoadsItsPlayers() {
        backend.put("getTeetimelist_feedback", TeeTimeScoreCardActivityTest.BOOKINGS);
        backend.put("getbookedplayerlist", TeeTimeScoreCardActivityTest.PLAYERS);
        backend.put("getTeetimescorecard_entry", "[]");
        AdminTeeScoreListActivity list = Robolectric.buildActivity(AdminTeeScoreListActivity.class).setup().get();
        RecyclerView rv = list.findViewById(R.id.recycler_view);
        settle(() -> count(rv) == 1);
        clickRow(rv, 0, R.id.text_viewFeedBack);
        // Builds the card from the intent the list started, keeping the controller so the activity
        // can be recreated.
        ActivityController<AdminTeeScoreCardActivity> screen = Robolectric.buildActivity(AdminTeeScoreCardActivity.class,
                shadowOf(list).getNextStartedActivity()).setup();
        settle(() -> last("getbookedplayerlist") != null);
        // After the player request is recorded, pending background tasks are drained before the
        // activity is recreated.
        waitForTasks();

        // recreate rebuilds the activity as a configuration change would; the new instance's
        // spinner must still reach three entries.
        AdminTeeScoreCardActivity card = screen.recreate().get();
        Spinner players = card.findViewById(R.id.spinner);
        settle(() -> players.getCount() == 3);
        assertEquals("Gita", players.getItemAtPosition(2));
    }
}
