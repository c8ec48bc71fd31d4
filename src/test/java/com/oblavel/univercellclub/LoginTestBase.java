/*
 * Shared setup for the login tests. It provides a two-club list built from one JSON template, a
 * successful member-authentication reply, and helpers that launch the splash, follow it to the
 * login screen, type credentials and read "MyPrefs".
 */
package com.oblavel.univercellclub;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.EditText;

import com.oblavel.AppTestBase;

import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;

/** Starts the app at its splash with two clubs: ABC (tiles from its flags) and KLM (login OTP). */
@Config(shadows = ShadowSyncContentResolver.class)
public abstract class LoginTestBase extends AppTestBase {

    protected static final String CLUBS = "[" + club("7", "ABC", "0") + "," + club("8", "KLM", "1") + "]";

    /**
     * A successful, active Member login for account M001 and member id 5, named "Ann Lee".
     */
    protected static final String MEMBER = "[{\"Auth\":true,\"Active\":true,\"MemberName\":\"Ann Lee\","
            + "\"Memberid\":5,\"AccountNumber\":\"M001\",\"LoginType\":\"Member\"}]";

    protected static String club(String id, String code, String loginOtp) {
        return "{\"Id\":\"" + id + "\",\"ClubCode\":\"" + code + "\",\"ClubName\":\"" + code + " Club\","
                + "\"URL\":\"http://" + code.toLowerCase() + ".test/uV7/club.ashx\",\"paymenturl\":\"\","
                + "\"ImageURL\":\"http://" + code.toLowerCase() + ".test/logo.png\",\"isPaymentAvailable\":\"0\","
                + "\"versionId\":\"1\",\"appname\":\"eclub-1\",\"isRoomavailable\":\"0\",\"isWebsiteAvailable\":\"True\","
                + "\"isAdvertisment\":\"0\",\"IsTheaterBooking\":\"0\",\"ContactUs\":\"0\",\"DashBoard\":\"0\","
                + "\"IsCoachingClass\":\"0\",\"IsTeeTime\":\"0\",\"IsMenu\":\"0\",\"SocialMedia\":\"0\","
                + "\"IsCommitteMember\":\"0\",\"IsNotification\":\"0\",\"IsNewRoomType\":\"0\",\"IsLoginOtp\":\""
                + loginOtp + "\",\"IsBackgroundImg\":\"0\",\"isProfile\":\"True\",\"isAffiliated\":\"True\"}";
    }

    /** The login screen, reached from the splash. */
    protected MainActivity openLogin() {
        return openLogin(CLUBS);
    }

    /** The login screen, reached from the splash with these clubs. */
    protected MainActivity openLogin(String clubs) {
        // The club list is stubbed before the splash is built, so the clubs are in place by the
        // time the login screen is reached.
        backend.put("GetClubDetails", clubs);
        Animationn splash = Robolectric.buildActivity(Animationn.class).setup().get();
        MainActivity login = next(splash, MainActivity.class);
        // Clearing the recorded requests drops the splash's calls, so tests that read a request by
        // position or name see only calls made from the login screen.
        backend.clearRequests();
        return login;
    }

    /** Types the user name and password and taps Login. */
    protected static void typeAndLogin(MainActivity login, String user, String pass) {
        ((EditText) login.findViewById(R.id.editText_user)).setText(user);
        ((EditText) login.findViewById(R.id.editText_pass)).setText(pass);
        login.findViewById(R.id.button_login).performClick();
    }

    protected static SharedPreferences prefs() {
        // The same "MyPrefs" store that the login code writes to and the tests read.
        return RuntimeEnvironment.getApplication().getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);
    }

}
