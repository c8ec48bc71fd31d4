/*
 * Drives the affiliated-clubs feature of the dashboard under Robolectric, with MemberSession
 * supplying the login and the backend stub supplying the server answers. The first test walks from
 * the affiliation tab's club list to the map, then to a club panel whose directions button starts
 * a maps view intent built from the device's last GPS fix. The second checks that confirming a
 * call while CALL_PHONE is denied starts no activity. The third feeds route JSON straight to
 * ActivityMap's ParserTask. The ShadowSyncContentResolver named in @Config applies to all three
 * tests.
 */
package com.oblavel.univercellclub;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.oblavel.AppTestBase;
import com.oblavel.univercellclub.Fragment.FormFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.HashMap;
import java.util.List;

@Config(shadows = ShadowSyncContentResolver.class)
public class MapsTest extends AppTestBase {

    @Test
    public void affiliatedClubsListThenMapThenDirectionsFromTheDevice() throws Exception {
        // The extra key is spliced into the stored club row; the club list is answered with
        // DashboardMyclubTest.CLUBS, and the row assertions below expect exactly one entry from
        // it.
        MemberSession.logIn("ABC", "\"isAffiliated\":\"True\"");
        backend.put("GetAffliatedClubList", DashboardMyclubTest.CLUBS);
        NewDashboard dashboard = Robolectric.buildActivity(NewDashboard.class).setup().get();
        waitFor(() -> true);

        ((BottomNavigationView) dashboard.findViewById(R.id.navigation)).setSelectedItemId(R.id.navigation_affliation);
        // Selecting the tab replaces the fragment, so the test waits until frame_container holds a
        // Newmapfrag before it reads newmap_list.
        waitFor(() -> dashboard.getSupportFragmentManager().findFragmentById(R.id.frame_container) instanceof Newmapfrag);
        ListView list = dashboard.findViewById(R.id.newmap_list);
        assertEquals(1, list.getAdapter().getCount());
        // Passing a null convertView makes the adapter inflate a fresh row, so the texts read are
        // what it binds for position 0.
        android.view.View row = list.getAdapter().getView(0, null, list);
        assertEquals("Hill Club", ((TextView) row.findViewById(R.id.newmap_name)).getText().toString());
        assertEquals("Chennai, TN", ((TextView) row.findViewById(R.id.newmap_city)).getText().toString());

        // The map_icon menu item swaps the list for MapsActivity, which is hosted here as a
        // fragment in frame_container.
        shadowOf(dashboard).clickMenuItem(R.id.map_icon);
        waitFor(() -> dashboard.getSupportFragmentManager().findFragmentById(R.id.frame_container) instanceof MapsActivity);

        // what a tap on the club's marker hands the panel
        Bundle args = new Bundle();
        args.putSerializable("Marker", new SearchResults("Hill Club", "0441234567", "Chennai, TN"));
        FormFragment panel = new FormFragment();
        panel.setArguments(args);
        // commitNow runs the transaction at once, so the panel's view exists before its phone text
        // is read on the next line.
        dashboard.getSupportFragmentManager().beginTransaction().replace(R.id.frame_container, panel).commitNow();
        assertEquals("0441234567", ((TextView) panel.getView().findViewById(R.id.phone)).getText().toString());
        LocationManager locations = (LocationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.LOCATION_SERVICE);
        // The provider must be enabled and must hold a last known fix; the expected saddr of
        // 12.9,77.6 is exactly this fix.
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(12.9);
        here.setLongitude(77.6);
        shadowOf(locations).setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
        panel.getView().findViewById(R.id.imageView4).performClick();
        // The shadow records activities started from the dashboard; getNextStartedActivity returns
        // the oldest one not yet read, or null if there is none.
        Intent directions = shadowOf(dashboard).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, directions.getAction());
        assertEquals("http://maps.google.com/maps?saddr=12.9,77.6&daddr=13.08,80.27", directions.getDataString());
    }

    @Test
    public void confirmedCallWithoutTheCallPermissionPlacesNoCall() throws Exception {
        MemberSession.logIn("ABC", "\"isAffiliated\":\"True\"");
        NewDashboard dashboard = Robolectric.buildActivity(NewDashboard.class).setup().get();
        waitForTasks();
        // the member said no when the affiliation tab asked for calls
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.CALL_PHONE);
        Bundle args = new Bundle();
        args.putSerializable("Marker", new SearchResults("Hill Club", "0441234567", "Chennai, TN"));
        FormFragment panel = new FormFragment();
        panel.setArguments(args);
        dashboard.getSupportFragmentManager().beginTransaction().replace(R.id.frame_container, panel).commitNow();

        panel.getView().findViewById(R.id.imageView3).performClick();
        // The call button only opens a confirmation dialog; pressing its positive button is the
        // step that would place the call.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitForTasks();

        // Null means no activity was started, so no dial intent went out despite the confirmation.
        assertNull(shadowOf(dashboard).getNextStartedActivity());
    }

    @Test
    public void routeReplyBecomesPointsOfTheRoute() {
        ActivityMap map = Robolectric.buildActivity(ActivityMap.class).get();
        String reply = "{\"routes\":[{\"legs\":[{\"steps\":[{\"polyline\":{\"points\":\"_p~iF~ps|U_ulLnnqC_mqNvxq`@\"}}]}]}]}";

        // ParserTask is an inner class, so it needs the ActivityMap instance, which is built but
        // never created. doInBackground is called directly on the test thread, and the reply nests
        // routes, then legs, then steps, then polyline points.
        List<List<HashMap<String, String>>> routes = map.new ParserTask().doInBackground(reply);

        assertEquals(1, routes.size());
        // One route comes back, holding three points from the single step's polyline; the points
        // are maps with "lat" and "lng" as strings.
        assertEquals(3, routes.get(0).size());
        assertEquals("38.5", routes.get(0).get(0).get("lat"));
        assertEquals("-120.2", routes.get(0).get(0).get("lng"));
        assertEquals("43.252", routes.get(0).get(2).get("lat"));
        // A reply without "routes" yields an empty list rather than an exception.
        assertTrue(map.new ParserTask().doInBackground("{}").isEmpty());
    }
}
