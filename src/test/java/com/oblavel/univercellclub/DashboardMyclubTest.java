/*
 * Walks from the new dashboard's affiliation tab to the club pages. Selecting that tab starts
 * DashboardMyclub, whose golf button opens a Myclub web page and whose affiliation button opens
 * Newmap. Newmap lists the clubs from the stubbed GetAffliatedClubList reply. The
 * ShadowSyncContentResolver shadow is installed for every test in the class.
 */
package com.oblavel.univercellclub;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.oblavel.AppTestBase;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

@Config(shadows = ShadowSyncContentResolver.class)
public class DashboardMyclubTest extends AppTestBase {

    /**
     * A single club wrapped in a Table array, so the map list is expected to hold one row.
     */
    static final String CLUBS = "{\"Table\":[{\"AffiliationClubName\":\"Hill Club\",\"PinCode\":\"600001\","
            + "\"PhoneNumber\":\"0441234567\",\"Country\":\"India\",\"State\":\"TN\",\"City\":\"Chennai\","
            + "\"ClubAddress\":\"2 Beach Rd\",\"Lattitude\":\"13.08\",\"Longitude\":\"80.27\",\"AffiliationClubCode\":\"HC\"}]}";

    @Test
    public void clubOnePagesAndAffiliatedList() throws Exception {
        MemberSession.logIn("ONE", "1", "");
        backend.put("GetAffliatedClubList", CLUBS);
        NewDashboard dashboard = Robolectric.buildActivity(NewDashboard.class).setup().get();
        waitFor(() -> true);

        ((BottomNavigationView) dashboard.findViewById(R.id.navigation)).setSelectedItemId(R.id.navigation_affliation);
        DashboardMyclub myclub = next(dashboard, DashboardMyclub.class);

        myclub.findViewById(R.id.golf).performClick();
        Myclub page = next(myclub, Myclub.class);
        assertEquals("Golf", ((TextView) page.findViewById(R.id.name)).getText().toString());
        // The golf page loads a fixed address into the web view rather than one from the backend.
        assertEquals("http://club.example/golf/",
                shadowOf((WebView) page.findViewById(R.id.webview_myclub)).getLastLoadedUrl());

        myclub.findViewById(R.id.affi).performClick();
        Newmap map = next(myclub, Newmap.class);
        waitFor(() -> true);
        ListView list = map.findViewById(R.id.newmap_list);
        // One adapter row matches the one club in CLUBS.
        assertEquals(1, list.getAdapter().getCount());
        assertEquals(true, backend.getRequests().stream().anyMatch(r -> "GetAffliatedClubList".equals(r.method)));
    }
}
