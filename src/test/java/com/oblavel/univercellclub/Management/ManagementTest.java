/*
 * Checks the club's management screens against stubbed replies. The current committee is split
 * into a head shown in its own views, an office list and a committee list. Past presidents are
 * shown one per line, and with no network the screen shows a toast instead.
 */
package com.oblavel.univercellclub.Management;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.oblavel.AppTestBase;
import com.oblavel.univercellclub.MemberSession;
import com.oblavel.univercellclub.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class ManagementTest extends AppTestBase {

    @Test
    public void committeeShowsHeadAndBothLists() throws Exception {
        // Logging in as club INC makes the requests below carry that club's id.
        MemberSession.logIn("INC", "");
        backend.put("GetManagmentDetails", "[{\"Name\":\"R. Iyer \",\"Designation\":\"President\",\"InchargeOf\":\"Club\",\"ImageUrl\":\"p.png\"},"
                + "{\"Name\":\"S. Das\",\"Designation\":\"Secretary\",\"InchargeOf\":\"Sports\",\"ImageUrl\":\"s.png\"},"
                + "{\"Name\":\"K. Nair\",\"Designation\":\"Managing Committee\",\"InchargeOf\":\"Bar\",\"ImageUrl\":\"k.png\"},"
                + "{\"Name\":\"M. Sen\",\"Designation\":\"Managing Committee\",\"InchargeOf\":\"Rooms\",\"ImageUrl\":\"m.png\"}]");
        ManagementActivity screen = Robolectric.buildActivity(ManagementActivity.class).setup().get();

        RecyclerView office = screen.findViewById(R.id.recycler_view1);
        RecyclerView committee = screen.findViewById(R.id.recycler_view2);
        waitFor(() -> committee.getAdapter() != null);

        // The president's name is shown trimmed of its trailing space, in the head views rather
        // than in either list.
        assertEquals("R. Iyer", ((TextView) screen.findViewById(R.id.name)).getText().toString());
        assertEquals("President", ((TextView) screen.findViewById(R.id.designation)).getText().toString());
        // The Secretary fills the office list with one entry, and the two "Managing Committee"
        // rows fill the committee list with two.
        assertEquals(1, office.getAdapter().getItemCount());
        assertEquals(2, committee.getAdapter().getItemCount());
        assertEquals("GetManagmentDetails", backend.getRequests().get(0).method);
        // The INC session sends clubId "18" with the single management request.
        assertEquals("18", backend.getRequests().get(0).param("clubId"));
    }

    @Test
    public void pastPresidentsOnePerLine() throws Exception {
        MemberSession.logIn("INC", "");
        backend.put("GetPastPresidents", "[{\"pastPresident\":\"A. Roy,B. Shah,C. Pillai\"}]");
        PastManagementActivity screen = Robolectric.buildActivity(PastManagementActivity.class).setup().get();

        TextView past = screen.findViewById(R.id.past);
        waitFor(() -> past.getText().length() > 0);

        // The comma-separated pastPresident string is split into lines, giving three names on
        // three lines.
        assertEquals("A. Roy\nB. Shah\nC. Pillai", past.getText().toString());
        assertEquals("GetPastPresidents", backend.getRequests().get(0).method);
    }

    @Test
    public void noNetworkShowsToast() throws Exception {
        MemberSession.logIn("INC", "");
        android.net.ConnectivityManager cm = (android.net.ConnectivityManager) org.robolectric.RuntimeEnvironment
                .getApplication().getSystemService(android.content.Context.CONNECTIVITY_SERVICE);
        // The active network is cleared before the screen is built, so its load finds no
        // connection.
        org.robolectric.Shadows.shadowOf(cm).setActiveNetworkInfo(null);
        Robolectric.buildActivity(PastManagementActivity.class).setup();

        waitFor(() -> ShadowToast.getLatestToast() != null);
        // The failure is shown as a "No Internet" toast rather than an empty list.
        assertEquals("No Internet", ShadowToast.getTextOfLatestToast());
    }
}
