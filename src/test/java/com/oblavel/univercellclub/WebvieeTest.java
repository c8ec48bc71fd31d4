/*
 * Checks that a member of club 45 sees the dashboard's sign-in status button, and that tapping it
 * opens the web page screen with HTML that refers to chembur.html.
 */
package com.oblavel.univercellclub;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.webkit.WebView;

import com.oblavel.RoomsTestBase;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

/**
 * The dashboard sets up sync when built, so its resolver calls go to this shadow.
 */
@Config(shadows = ShadowSyncContentResolver.class)
public class WebvieeTest extends RoomsTestBase {

    @Test
    public void club45DashboardButtonShowsTheClubPage() throws Exception {
        MemberSession.logIn("ABC", "45", "");
        // The club id is stored in the "MyPrefs" preferences as well as in the session, so the
        // dashboard finds it either way.
        app.getSharedPreferences("MyPrefs", 0).edit().putString("clubid", "45").commit();
        NewDashboard dashboard = Robolectric.buildActivity(NewDashboard.class).setup().get();
        View button = dashboard.findViewById(R.id.fab_siginstatus);
        assertEquals(View.VISIBLE, button.getVisibility());
        button.performClick();

        Webviee page = next(dashboard, Webviee.class);
        // The page is checked through the data last handed to the WebView, not through a loaded
        // URL.
        String shown = shadowOf((WebView) page.findViewById(R.id.webView1)).getLastLoadData().data;
        assertTrue(shown, shown.contains("chembur.html"));
    }
}
