/*
 * Tests the notices section reached from the dashboard. open saves three dashboard modules
 * (Notices, Club Rules and Offers) and starts the section's main screen with club id 7. It then
 * taps the tile of the wanted module and returns the list screen that tap starts. One test opens
 * Offers and checks the club id sent, the offer code shown and a details screen with its image
 * area. The other opens Notices with an mp4 attachment and checks that the details show the scroll
 * area instead of the image area.
 */
package com.oblavel.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.oblavel.RoomsTestBase;
import com.oblavel.dto.DashboardItems;
import com.oblavel.univercellclub.R;
import com.oblavel.utils.Messages;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.List;

public class NotificationTest extends RoomsTestBase {

    /** Opens the notices screen as the dashboard leaves it and taps the row of this module. */
    NotificationActivity open(String module) {
        List<DashboardItems> items = new Gson().fromJson("[{\"Module\":\"Notification\",\"ModuleName\":\"Notices\","
                + "\"ModuleImage\":\"http://club.test/n.png\",\"ModuleColor\":\"#336699\",\"Order\":\"1\",\"IsActive\":\"1\"},"
                + "{\"Module\":\"Rules\",\"ModuleName\":\"Club Rules\",\"ModuleImage\":\"http://club.test/r.png\","
                + "\"ModuleColor\":\"#336699\",\"Order\":\"2\",\"IsActive\":\"1\"},"
                + "{\"Module\":\"Offers\",\"ModuleName\":\"Offers\",\"ModuleImage\":\"http://club.test/o.png\","
                + "\"ModuleColor\":\"#336699\",\"Order\":\"3\",\"IsActive\":\"1\"}]",
                new TypeToken<List<DashboardItems>>() { }.getType());
        // Saved before the main screen starts. The loop below relies on the tiles following this
        // saved order, so a module's index here is its row there.
        new Messages(app).saveDashboardDetails(items);
        Intent fromDashboard = new Intent(app, NotificationMainActivity.class).putExtra("clubId", "7")
                .putExtra("page", "notification");
        NotificationMainActivity main = Robolectric.buildActivity(NotificationMainActivity.class, fromDashboard)
                .setup().get();
        RecyclerView tiles = main.findViewById(R.id.recycler_view);
        for (int i = 0; i < items.size(); i++) {
            // Only the tile whose module matches is clicked.
            if (items.get(i).getModule().equals(module)) row(tiles, i).performClick();
        }
        return next(main, NotificationActivity.class);
    }

    @Test
    public void offerTileListsOffersAndOpensOneWithItsCode() {
        backend.put("GetOfferDetails", "[{\"Id\":\"1\",\"ShortDescriptin\":\"Sale\",\"LongDescription\":\"Half price\","
                + "\"StartDate\":\"01/06/2099\",\"EndDate\":\"30/06/2099\",\"Attachments\":\"sale pic.jpg\",\"OfferCode\":\"X1\"}]");
        NotificationActivity offers = open("Offers");
        // The list screen is titled with the tapped module's name.
        assertEquals("Offers", offers.name.getText().toString());
        waitFor(() -> offers.recyclerView.getAdapter() != null);
        // The club id from the dashboard intent is sent as ClubId.
        assertEquals("7", last("GetOfferDetails").param("ClubId"));
        View item = row(offers.recyclerView, 0);
        // The code is shown after an Offer Code label.
        assertEquals("Offer Code : X1", ((TextView) item.findViewById(R.id.offerCode)).getText().toString());
        item.findViewById(R.id.lineaner_l1).performClick();

        NotificationDetails details = next(offers, NotificationDetails.class);
        // The header joins the short description and the offer code in brackets.
        assertEquals("Sale ( Code : X1 )", details.headerTxt.getText().toString());
        assertEquals("Half price", details.titleTxt.getText().toString());
        // The jpg attachment makes the image area visible.
        assertEquals(View.VISIBLE, details.imagelayout.getVisibility());
    }

    @Test
    public void videoNoticeIsPlayedInsteadOfAnImage() {
        backend.put("GetNotificationsDetails", "[{\"Id\":\"2\",\"ShortDescriptin\":\"AGM\",\"LongDescription\":\"Annual meet\","
                + "\"StartDate\":\"01/06/2099\",\"EndDate\":\"01/06/2099\",\"Attachments\":\"agm.mp4\"}]");
        NotificationActivity notices = open("Notification");
        waitFor(() -> notices.recyclerView.getAdapter() != null);
        row(notices.recyclerView, 0).findViewById(R.id.lineaner_l1).performClick();

        NotificationDetails details = next(notices, NotificationDetails.class);
        assertEquals("AGM", details.headerTxt.getText().toString());
        // With an mp4 attachment the scroll area is shown and the image area hidden.
        assertEquals(View.VISIBLE, details.scrollLayout.getVisibility());
        assertEquals(View.GONE, details.imagelayout.getVisibility());
    }
}
