/*
 * Checks the login screen reached from the splash. It covers member login with a club-prefixed
 * user name, remember-me storage, routing by login type, error messages, offline mode, and login
 * by mobile number with no club, one club or several clubs. Each test stubs the backend reply,
 * types the credentials through the base class and follows the started activity. It then inspects
 * the recorded request, the "MyPrefs" preferences and the next screen's views.
 */
package com.oblavel.univercellclub;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.oblavel.activity.admin.AdminDashBoardActivityNew;
import com.oblavel.utils.Messages;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import backend.BackendStub;

public class LoginTest extends LoginTestBase {

    /**
     * The same mobile number belongs to two clubs: ABC (member 5, club id 7) and KLM (member 9,
     * club id 8). This reply makes the club chooser appear.
     */
    private static final String TWO_CLUBS = "[{\"MemberName\":\"Ann Lee\",\"MemberId\":5,\"Accno\":\"M001\","
            + "\"ClubCode\":\"ABC\",\"ClubId\":\"7\",\"MobileNo\":\"9876543210\",\"ClubName\":\"ABC Club\"},"
            + "{\"MemberName\":\"Ann K\",\"MemberId\":9,\"Accno\":\"K002\",\"ClubCode\":\"KLM\",\"ClubId\":\"8\","
            + "\"MobileNo\":\"9876543210\",\"ClubName\":\"KLM Club\"}]";

    /**
     * Reads a TextView's text by id from any activity.
     */
    private static String text(android.app.Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void memberLoginOpensDashboardAndIsRemembered() {
        backend.put("MemberAuthentication", MEMBER);
        MainActivity login = openLogin();
        ((CheckBox) login.findViewById(R.id.checkBox_rember)).setChecked(true);
        typeAndLogin(login, "ABC.M001", "pw1");

        NewDashboard dashboard = next(login, NewDashboard.class);

        BackendStub.Request auth = last("MemberAuthentication");
        // In "ABC.M001", the part before the dot picks club ABC, whose URL from the splash's club
        // list receives the request.
        assertTrue(auth.url, auth.url.startsWith("http://abc.test/"));
        // The account part is sent lowercased, "m001", and the password goes under the key
        // "passsword" as spelled.
        assertEquals("m001", auth.param("userName"));
        assertEquals("pw1", auth.param("passsword"));
        assertEquals("m001", prefs().getString("ac_no", ""));
        assertEquals(5, prefs().getInt("mId", 0));
        assertEquals("7", prefs().getString("clubid", ""));
        // The dashboard shows the member name lowercased, "ann lee".
        assertEquals("ann lee", text(dashboard, R.id.memname));
        // Because remember-me was ticked, a fresh login screen comes back prefilled with the user
        // name in its typed case and with the password.
        MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals("ABC.M001", text(again, R.id.editText_user));
        assertEquals("pw1", text(again, R.id.editText_pass));
    }

    @Test
    public void loginWithoutRememberMeKeepsNoPasswordInTheRememberMeStore() {
        backend.put("MemberAuthentication", MEMBER);
        MainActivity login = openLogin();
        typeAndLogin(login, "ABC.M001", "pw1");
        next(login, NewDashboard.class);

        Context app = RuntimeEnvironment.getApplication();
        assertEquals("ABC.M001", new Messages(app).getRememberMe(app).getUserName());
        // Without remember-me, the user name is still stored but the stored password is empty.
        assertEquals("", new Messages(app).getRememberMe(app).getPassWord());
    }

    @Test
    public void loginTypeAdminOpensTheAdminDashboard() {
        // Changing only LoginType from Member to Admin in the same reply routes to the new admin
        // dashboard, still with member id 5.
        backend.put("MemberAuthentication", MEMBER.replace("Member\"}", "Admin\"}"));
        MainActivity login = openLogin();
        typeAndLogin(login, "ABC.M001", "pw1");

        waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(AdminDashBoardActivityNew.class.getName(), next.getComponent().getClassName());
        assertEquals(5, next.getIntExtra("mId", 0));
    }

    @Test
    public void wrongPasswordAndUnknownClubShowTheirMessages() {
        backend.put("MemberAuthentication", "[{\"Auth\":false,\"Active\":false}]");
        MainActivity login = openLogin();
        typeAndLogin(login, "ABC.M001", "bad");
        waitFor(() -> ShadowToast.getLatestToast() != null);
        // A reply with Auth false shows the invalid-credentials toast once the request returns.
        assertEquals("Invalid Username or Password", ShadowToast.getTextOfLatestToast());

        typeAndLogin(login, "XYZ.M001", "pw1");
        // "XYZ" is not in the splash's club list, so the toast is checked without waiting. Neither
        // failed attempt starts a screen.
        assertEquals("Please Enter Valid Club Code", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void withoutNetworkTheStoredLoginOffersOfflineMode() {
        backend.put("MemberAuthentication", MEMBER);
        MainActivity login = openLogin();
        ((CheckBox) login.findViewById(R.id.checkBox_rember)).setChecked(true);
        typeAndLogin(login, "ABC.M001", "pw1");
        next(login, NewDashboard.class);

        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // The network is removed only after a remembered login, so the new login screen has stored
        // credentials to offer offline.
        shadowOf(cm).setActiveNetworkInfo(null);
        MainActivity offline = Robolectric.buildActivity(MainActivity.class).setup().get();
        offline.findViewById(R.id.button_login).performClick();

        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        // The mode-choice dialog title is spelled "Chooose Mode" as it appears on screen; the
        // positive button continues offline to the dashboard and sets "login" true.
        assertEquals("Chooose Mode", shadowOf(dialog).getTitle().toString());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        next(offline, NewDashboard.class);
        assertTrue(prefs().getBoolean("login", false));
    }

    @Test
    public void mobileLoginWithOneClubOpensItsDashboard() {
        // A user name made only of digits is sent to eclub_ICMSLogin as a mobile number; a reply
        // with one club goes straight to that club's dashboard.
        backend.put("eclub_ICMSLogin", "[{\"MemberName\":\"Ann Lee\",\"MemberId\":5,\"Accno\":\"M001\","
                + "\"ClubCode\":\"ABC\",\"ClubId\":\"7\"}]");
        MainActivity login = openLogin();
        typeAndLogin(login, "9876543210", "pw1");

        NewDashboard dashboard = next(login, NewDashboard.class);

        BackendStub.Request sent = last("eclub_ICMSLogin");
        assertEquals("9876543210", sent.param("username"));
        // The mobile login is sent with clubid "0", and the stored lastNameKey is the lowercased
        // club-and-account pair "abc.m001".
        assertEquals("0", sent.param("clubid"));
        assertEquals("abc.m001", prefs().getString("lastNameKey", ""));
        assertEquals("true", prefs().getString("Registerkey", ""));
        assertEquals("ann lee", text(dashboard, R.id.memname));
    }

    @Test
    public void mobileLoginWithSeveralClubsLetsTheMemberChoose() {
        backend.put("eclub_ICMSLogin", TWO_CLUBS);
        MainActivity login = openLogin();
        typeAndLogin(login, "9876543210", "pw1");

        // With two clubs, the chooser opens instead of a dashboard, and no other screen is started
        // from the login screen.
        ClubnameActivity choice = next(login, ClubnameActivity.class);
        assertNull(shadowOf(login).getNextStartedActivity());
        ListView list = choice.findViewById(R.id.list);
        assertEquals(2, list.getAdapter().getCount());
        // Position 1 picks the KLM row, so member 9, club id 8 and account K002 must replace any
        // ABC values.
        list.performItemClick(list.getAdapter().getView(1, null, list), 1, 1);

        NewDashboard dashboard = next(choice, NewDashboard.class);
        // After a choice, lastNameKey is the club code plus the mobile number, "KLM.9876543210",
        // unlike the account-based key of the one-club case.
        assertEquals("KLM.9876543210", prefs().getString("lastNameKey", ""));
        assertEquals("8", prefs().getString("clubid", ""));
        assertEquals("k002", prefs().getString("ac_no", "").toLowerCase());
        assertEquals(9, prefs().getInt("mId", 0));
        assertEquals(9, dashboard.getIntent().getIntExtra("mId", 0));
        assertEquals("ann k", text(dashboard, R.id.memname));
        assertEquals("klm", prefs().getString("CdeKey", ""));

        // the next login with the mobile number opens the chosen club's dashboard at once
        MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The same mobile login no longer shows the chooser and keeps the klm club code.
        typeAndLogin(again, "9876543210", "pw1");
        next(again, NewDashboard.class);
        assertEquals("klm", prefs().getString("CdeKey", ""));
    }

    @Test
    public void choosingAClubWhoseCodeStartsAnotherClubsCodeKeepsTheChosenClub() {
        backend.put("eclub_ICMSLogin", TWO_CLUBS);
        // The club list holds ABC and ABCD, and the chosen row is ABC. The choice must resolve to
        // club id 7 and ABC's URL, not to ABCD, whose code also starts with "ABC".
        MainActivity login = openLogin("[" + club("7", "ABC", "0") + "," + club("9", "ABCD", "0") + "]");
        typeAndLogin(login, "9876543210", "pw1");
        ClubnameActivity choice = next(login, ClubnameActivity.class);
        ListView list = choice.findViewById(R.id.list);

        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);

        assertEquals("7", prefs().getString("clubid", ""));
        // The club URL is already switched when the row is tapped, before the dashboard opens.
        assertEquals("http://abc.test/uV7/club.ashx", MainUtility.MAINURL);
        next(choice, NewDashboard.class);
        assertEquals("7", prefs().getString("clubid", ""));
    }

    @Test
    public void mobileLoginWithoutClubLeavesNoSpinnerOnTheLoginScreen() {
        // A reply with an empty club code and ClubId "0" means the number is linked to no club.
        backend.put("eclub_ICMSLogin", "[{\"MemberName\":\"\",\"MemberId\":0,\"Accno\":\"\","
                + "\"ClubCode\":\"\",\"ClubId\":\"0\"}]");
        MainActivity login = openLogin();
        typeAndLogin(login, "9876543210", "pw1");

        next(login, Memberregisterclub.class);
        // When the club-linking screen opens, the login's pd must no longer be showing.
        assertFalse(login.pd.isShowing());
    }

    @Test
    public void mobileLoginWithoutClubOpensClubLinking() {
        backend.put("eclub_ICMSLogin", "[{\"MemberName\":\"\",\"MemberId\":0,\"Accno\":\"\","
                + "\"ClubCode\":\"\",\"ClubId\":\"0\"}]");
        MainActivity login = openLogin();
        typeAndLogin(login, "9876543210", "pw1");

        Memberregisterclub link = next(login, Memberregisterclub.class);
        assertEquals("9876543210", link.getIntent().getStringExtra("username"));
        // The typed credentials are handed on as extras under the keys "username" and "passowrd",
        // as spelled.
        assertEquals("pw1", link.getIntent().getStringExtra("passowrd"));
    }
}
