/*
 * Logs in through the real login screen with LoginTestBase's openLogin and typeAndLogin, then
 * drives NewDashboard. Switching bottom tabs swaps the fragment in frame_container, back opens a
 * dialog whose buttons add an account or log out, and home tiles open module screens. The helpers
 * read views by id, find a tile by its title after forcing a layout, and wait for and consume the
 * next started activity. A mobile-number login is paired with an eclub_ICMSLogin reply, while a
 * dotted club and account login is paired with the MEMBER reply to MemberAuthentication.
 */
package com.oblavel.univercellclub;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.oblavel.univercellclub.Fragment.MoreFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

public class DashboardTest extends LoginTestBase {

    private static String text(android.app.Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * A RecyclerView only has child views after measure and layout, so a fixed 1080 by 4000 area
     * is laid out before the titles are searched. A missing tile throws with its name instead of
     * returning null.
     */
    private static View tile(RecyclerView tiles, String title) {
        tiles.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        tiles.layout(0, 0, 1080, 4000);
        for (int i = 0; i < tiles.getChildCount(); i++) {
            TextView t = tiles.getChildAt(i).findViewById(R.id.tv_title);
            if (t != null && title.equals(t.getText().toString())) {
                return tiles.getChildAt(i);
            }
        }
        throw new AssertionError("no tile " + title);
    }

    /**
     * Waits first, because a launch can follow asynchronous work, then consumes the intent so the
     * next call sees the following launch.
     */
    private static String started(android.app.Activity a) {
        waitFor(() -> shadowOf(a).peekNextStartedActivity() != null);
        return shadowOf(a).getNextStartedActivity().getComponent().getClassName();
    }

    /**
     * The fragment in frame_container is the current tab's content.
     */
    private static Fragment shown(NewDashboard d) {
        return d.getSupportFragmentManager().findFragmentById(R.id.frame_container);
    }

    /**
     * The password is fixed; only the user name decides which login reply applies.
     */
    private NewDashboard loggedIn(String user) {
        MainActivity login = openLogin();
        typeAndLogin(login, user, "pw1");
        return next(login, NewDashboard.class);
    }

    @Test
    public void dashboardTabsAndBackOfferTheAccountChoices() {
        backend.put("eclub_ICMSLogin", "[{\"MemberName\":\"Ann Lee\",\"MemberId\":5,\"Accno\":\"M001\","
                + "\"ClubCode\":\"ABC\",\"ClubId\":\"7\"}]");
        backend.put("GetAffliatedClubList", "{\"Table\":[{\"AffiliationClubName\":\"Hill Club\",\"City\":\"Pune\","
                + "\"Lattitude\":\"18.5\",\"Longitude\":\"73.8\",\"AffiliationClubCode\":\"HC\"}]}");
        NewDashboard dashboard = loggedIn("9876543210");
        assertTrue(shown(dashboard) instanceof Dashboard_fragment);
        BottomNavigationView tabs = dashboard.findViewById(R.id.navigation);

        tabs.setSelectedItemId(R.id.navigation_share);
        // Each tab switch is waited on, since the fragment swap need not be in place right after
        // the selection.
        waitFor(() -> shown(dashboard) instanceof MoreFragment);
        tabs.setSelectedItemId(R.id.navigation_profile);
        waitFor(() -> shown(dashboard) instanceof Myprofilefrag);
        tabs.setSelectedItemId(R.id.navigation_affliation);
        waitFor(() -> shown(dashboard) instanceof Newmapfrag);
        // Opening the affiliation tab fetches the club list.
        assertEquals("GetAffliatedClubList", last("GetAffliatedClubList").method);
        tabs.setSelectedItemId(R.id.home);
        waitFor(() -> shown(dashboard) instanceof Dashboard_fragment);

        dashboard.onBackPressed();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        // The neutral button is Logout; the positive one, clicked next, starts account
        // registration in add-account mode.
        assertEquals("Logout", dialog.getButton(AlertDialog.BUTTON_NEUTRAL).getText().toString());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor(() -> shadowOf(dashboard).peekNextStartedActivity() != null);
        Intent add = shadowOf(dashboard).getNextStartedActivity();
        assertEquals(Memberregisterclub.class.getName(), add.getComponent().getClassName());
        // The add-account flag travels as the string "true", not as a boolean extra.
        assertEquals("true", add.getStringExtra("addaccount"));
    }

    @Test
    public void logoutFromTheDashboardReturnsToLogin() {
        backend.put("MemberAuthentication", MEMBER);
        NewDashboard dashboard = loggedIn("ABC.M001");

        dashboard.onBackPressed();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();

        assertEquals(MainActivity.class.getName(), started(dashboard));
        // The default of true makes this fail if the login key is missing rather than cleared to
        // false.
        assertFalse(prefs().getBoolean("login", true));
    }

    @Test
    public void homeTilesShowTheClubsModulesAndOpenTheirScreens() {
        backend.put("MemberAuthentication", MEMBER);
        backend.put("getMemeberdetails_profile", "[{\"Photo\":\"\",\"MobileNo\":\"9876543210\",\"email\":\"ann@abc.test\"}]");
        // The balance reply is one string holding current and past outstanding separated by a
        // dash: "1500-200" is shown as 1500 and 200.
        backend.put("GetOpeningBalace", "\"1500-200\"");
        backend.put("Getwebsitelinks", "[{\"Module\":\"Rules\",\"Link\":\"http://abc.test/rules\"}]");
        NewDashboard dashboard = loggedIn("ABC.M001");

        // Waiting for the past outstanding shows the reply was split and applied before the other
        // fields are read.
        waitFor(() -> "200".equals(text(dashboard, R.id.text_pastoutstanding)));
        assertEquals("1500", text(dashboard, R.id.text_outstanding));
        // The account number is sent lower-cased: M001 from the login becomes m001.
        assertEquals("m001", last("GetOpeningBalace").param("memAccNo"));
        assertEquals("m001", last("getMemeberdetails_profile").param("accountNo"));
        assertEquals("ann@abc.test", prefs().getString("emailNew", ""));
        RecyclerView tiles = dashboard.findViewById(R.id.recycler_view);
        // The stubbed club's modules yield four tiles.
        assertEquals(4, tiles.getAdapter().getItemCount());

        tile(tiles, "Billing Info").performClick();
        waitFor(() -> shadowOf(dashboard).peekNextStartedActivity() != null);
        Intent billing = shadowOf(dashboard).getNextStartedActivity();
        assertEquals(DashboardBillingInfo.class.getName(), billing.getComponent().getClassName());
        assertEquals("m001", billing.getStringExtra("accNO"));
        tile(tiles, "Club Website").performClick();
        assertEquals(Myclubnew.class.getName(), started(dashboard));
        assertEquals("ABC", last("Getwebsitelinks").param("Clubcode"));
        dashboard.findViewById(R.id.imageView).performClick();
        assertEquals(Changepassword.class.getName(), started(dashboard));
        dashboard.findViewById(R.id.logout).performClick();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertEquals(MainActivity.class.getName(), started(dashboard));
    }

    @Test
    public void roomTileOfTheClubWithTheMultiRoomVariantOpensIt() {
        backend.put("MemberAuthentication", MEMBER);
        // Changing the club id to 54 and setting the first isRoomavailable to True selects the
        // multi-room variant; replaceFirst alters only that first occurrence.
        MainActivity login = openLogin(CLUBS.replace("\"Id\":\"7\"", "\"Id\":\"54\"")
                .replaceFirst("\"isRoomavailable\":\"0\"", "\"isRoomavailable\":\"True\""));
        typeAndLogin(login, "ABC.M001", "pw1");
        NewDashboard dashboard = next(login, NewDashboard.class);

        tile(dashboard.findViewById(R.id.recycler_view), "Room Booking").performClick();
        assertEquals(MainActivityRoomnsci.class.getName(), started(dashboard));
    }

    @Test
    public void olderDashboardOpensWithItsFont() throws Exception {
        // The older dashboard is built straight from a session, without going through the login
        // screen.
        MemberSession.logIn("ABC", "");
        Dashboard_new dashboard = Robolectric.buildActivity(Dashboard_new.class,
                new Intent(RuntimeEnvironment.getApplication(), Dashboard_new.class)).setup().get();
        assertEquals("KOT / BOT", text(dashboard, R.id.myprofile));
    }
}
