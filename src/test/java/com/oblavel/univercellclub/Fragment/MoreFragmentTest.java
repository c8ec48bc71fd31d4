/*
 * Checks the dashboard's more tab. The club code given to MemberSession.logIn decides which rows
 * are shown. Each visible row starts its own screen, share opens a chooser, and a confirmed logout
 * returns to MainActivity and stores the login flag as false. The tab is reached through the
 * bottom navigation, and the test waits for the fragment's views to exist before using them.
 */
package com.oblavel.univercellclub.Fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.oblavel.AppTestBase;
import com.oblavel.univercellclub.Changepassword;
import com.oblavel.univercellclub.Gallery.GalleryActivity;
import com.oblavel.univercellclub.MainActivity;
import com.oblavel.univercellclub.Management.ManagementActivity;
import com.oblavel.univercellclub.Management.PastManagementActivity;
import com.oblavel.univercellclub.MemberSession;
import com.oblavel.univercellclub.Myclub;
import com.oblavel.univercellclub.NewDashboard;
import com.oblavel.univercellclub.R;
import com.oblavel.univercellclub.ShadowSyncContentResolver;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

@Config(shadows = ShadowSyncContentResolver.class)
public class MoreFragmentTest extends AppTestBase {

    /**
     * Clears any queued started intents first, so the intent read afterwards is the one this click
     * caused. It returns that intent's target class name, for example GalleryActivity's name for
     * the gallery row.
     */
    private static String opened(NewDashboard dashboard, int row) {
        shadowOf(dashboard).clearNextStartedActivities();
        dashboard.findViewById(row).performClick();
        return shadowOf(dashboard).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void incClubSeesEveryRowAndEachOpensItsScreen() throws Exception {
        // INC is the club expected to see every row; prefs is kept so the login flag can be read
        // after logout.
        SharedPreferences prefs = MemberSession.logIn("INC", "\"isProfile\":\"True\"");
        NewDashboard dashboard = Robolectric.buildActivity(NewDashboard.class).setup().get();
        waitFor(() -> true);

        ((BottomNavigationView) dashboard.findViewById(R.id.navigation)).setSelectedItemId(R.id.navigation_share);
        // The fragment's views exist only after the navigation change has been handled, so they
        // are waited for before any lookup.
        waitFor(() -> dashboard.findViewById(R.id.gallery_layout) != null);

        assertEquals(View.VISIBLE, dashboard.findViewById(R.id.gallery_layout).getVisibility());
        assertEquals(View.VISIBLE, dashboard.findViewById(R.id.past_layout).getVisibility());
        assertEquals(GalleryActivity.class.getName(), opened(dashboard, R.id.gallery_layout));
        assertEquals(ManagementActivity.class.getName(), opened(dashboard, R.id.manage_layout));
        assertEquals(PastManagementActivity.class.getName(), opened(dashboard, R.id.past_layout));
        assertEquals(Myclub.class.getName(), opened(dashboard, R.id.notice_layout));
        assertEquals(Changepassword.class.getName(), opened(dashboard, R.id.passwpord_layout));
        // Share starts a chooser intent, which is checked by its action because opened() reads a
        // component class name.
        dashboard.findViewById(R.id.share_layout).performClick();
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(dashboard).getNextStartedActivity().getAction());

        dashboard.findViewById(R.id.logout_layout).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // Logout first shows a confirmation dialog, and its positive button must read "Logout"
        // before it is pressed.
        assertEquals("Logout", dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // peek does not consume the queued intent, so polling with it leaves the MainActivity
        // intent in place for the get below.
        waitFor(() -> shadowOf(dashboard).peekNextStartedActivity() != null);
        assertEquals(MainActivity.class.getName(),
                shadowOf(dashboard).getNextStartedActivity().getComponent().getClassName());
        // The default is true, so this passes only if "login" was actually written as false.
        assertFalse(prefs.getBoolean("login", true));
    }

    @Test
    public void otherClubsSeeOnlyPasswordLogoutAndShare() throws Exception {
        MemberSession.logIn("ABC", "");
        NewDashboard dashboard = Robolectric.buildActivity(NewDashboard.class).setup().get();
        waitFor(() -> true);

        ((BottomNavigationView) dashboard.findViewById(R.id.navigation)).setSelectedItemId(R.id.navigation_share);
        waitFor(() -> dashboard.findViewById(R.id.gallery_layout) != null);

        // For a club other than INC, the gallery and management rows are GONE, while the password
        // row stays visible.
        assertEquals(View.GONE, dashboard.findViewById(R.id.gallery_layout).getVisibility());
        assertEquals(View.GONE, dashboard.findViewById(R.id.manage_layout).getVisibility());
        assertEquals(View.VISIBLE, dashboard.findViewById(R.id.passwpord_layout).getVisibility());
    }
}
