/*
 * Covers the two ways a member gets an account: OTP registration opened from the login screen, and
 * the club-linking screen reached after a mobile login that returns no club. Each test seeds
 * canned answers per backend method with `backend.put` and drives the screens by typing and
 * clicking. It follows started activities with `next` and reads the recorded requests with `last`.
 * The helpers `otpSent` and `linkAbc` bring a screen to the point where the tests diverge, so any
 * stub a test needs beyond theirs is put before the helper is called.
 */
package com.oblavel.univercellclub;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import backend.BackendStub;

public class RegistrationTest extends LoginTestBase {

    /**
     * The cast requires the id to name an EditText; any other view ends the test with a
     * ClassCastException.
     */
    private static void type(android.app.Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    private static String label(android.app.Activity a, int id) {
        // Converts the CharSequence to a String so that callers can compare labels with equals.
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Opens registration from the login screen and gets the OTP of the KLM club's login. */
    private MemberRegistrationOTP otpSent() {
        // The canned answer carries the mobile number and the OTP "4321". Tests type that OTP to
        // pass and any other value to fail, and they expect this mobile number to be reused in the
        // password update.
        backend.put("getLoginOTP", "[{\"Status\":\"success\",\"MobileNo\":\"9876543210\",\"OTP\":\"4321\"}]");
        MainActivity login = openLogin();
        login.findViewById(R.id.textView_newuser).performClick();
        MemberRegistrationOTP reg = next(login, MemberRegistrationOTP.class);
        // The part before the dot selects the club and the part after it is the account. The first
        // test checks that the OTP request goes to the KLM club's URL with accno "k002".
        type(reg, R.id.et_username, "KLM.k002");
        reg.findViewById(R.id.btn_next).performClick();
        // The OTP request completes asynchronously, and the button turning into "Verify OTP" shows
        // that the answer was handled; typing the OTP before that point would hit a screen that
        // does not expect it yet.
        waitFor(() -> label(reg, R.id.btn_OTP).equals("Verify OTP"));
        return reg;
    }

    @Test
    public void registrationWithOtpSetsThePasswordAndLogsIn() {
        backend.put("eclub_updateLoginPassword", "[{\"Message\":\"Success\",\"Status\":\"1\"}]");
        backend.put("MemberAuthentication_new", MEMBER);
        MemberRegistrationOTP reg = otpSent();
        // `last` gives the most recent recorded request for the named backend method.
        BackendStub.Request otp = last("getLoginOTP");
        assertTrue(otp.url, otp.url.startsWith("http://klm.test/"));
        assertEquals("k002", otp.param("accno"));

        type(reg, R.id.e_accno, "4321");
        // The same button serves both steps: a matching OTP relabels it "Submit", and the next
        // click sends the new password.
        reg.findViewById(R.id.btn_OTP).performClick();
        assertEquals("Submit", label(reg, R.id.btn_OTP));
        type(reg, R.id.e_password, "Pw#12345");
        type(reg, R.id.e_confirmpassword, "Pw#12345");
        reg.findViewById(R.id.btn_OTP).performClick();

        Alertact done = next(reg, Alertact.class);
        // The password update reuses the mobile number from the OTP answer, not anything the
        // member typed.
        assertEquals("9876543210", last("eclub_updateLoginPassword").param("mobileno"));
        assertEquals("Registered", label(done, R.id.sucess));
        assertTrue(label(done, R.id.tickno).contains("KLM.k002"));
        // Closing the success screen returns to MainActivity, which logs in by itself with the new
        // credentials and reaches NewDashboard without any typing.
        done.findViewById(R.id.btnsucess).performClick();
        MainActivity autoLogin = next(done, MainActivity.class);
        next(autoLogin, NewDashboard.class);
        BackendStub.Request auth = last("MemberAuthentication_new");
        assertTrue(auth.url, auth.url.startsWith("http://klm.test/"));
        assertEquals("k002", auth.param("userName"));
        assertEquals("Pw#12345", auth.param("passsword"));
        assertEquals("yes", auth.param("isfirst"));
    }

    @Test
    public void aWrongOtpIsRefused() {
        MemberRegistrationOTP reg = otpSent();
        type(reg, R.id.e_accno, "9999");
        reg.findViewById(R.id.btn_OTP).performClick();

        assertEquals("Invalid OTP!", ShadowToast.getTextOfLatestToast());
        // A wrong OTP leaves the button in its verify state, so the member can try again.
        assertEquals("Verify OTP", label(reg, R.id.btn_OTP));
    }

    @Test
    public void aUserNameWithNothingAfterTheDotIsQueried() {
        MainActivity login = openLogin();
        login.findViewById(R.id.textView_newuser).performClick();
        MemberRegistrationOTP reg = next(login, MemberRegistrationOTP.class);
        // "KLM." has nothing after the dot; the count below proves the screen rejects it before
        // any getLoginOTP request is sent.
        type(reg, R.id.et_username, "KLM.");
        reg.findViewById(R.id.btn_next).performClick();

        assertEquals("please check your username", ShadowToast.getTextOfLatestToast());
        assertEquals(0, backend.getRequests().stream().filter(r -> "getLoginOTP".equals(r.method)).count());
    }

    /** Mobile login without a club opens the club linking screen; there the ABC club is picked. */
    private Memberregisterclub linkAbc() {
        // An answer with MemberId 0, ClubId "0" and empty names is the no-club case that sends
        // login to Memberregisterclub instead of the dashboard.
        backend.put("eclub_ICMSLogin", "[{\"MemberName\":\"\",\"MemberId\":0,\"Accno\":\"\","
                + "\"ClubCode\":\"\",\"ClubId\":\"0\"}]");
        MainActivity login = openLogin();
        typeAndLogin(login, "9876543210", "pw1");
        Memberregisterclub link = next(login, Memberregisterclub.class);
        AutoCompleteTextView club = link.findViewById(R.id.category);
        // The AutoCompleteTextView's popup is not shown, so its item listener is called directly
        // with a ListView over the same adapter; position 0 is the ABC club, whose id 7 reappears
        // in the registration request.
        ListView rows = new ListView(link);
        rows.setAdapter(club.getAdapter());
        club.getOnItemClickListener().onItemClick(rows, null, 0, 0);
        // The first click follows the club pick; the second click, after the date-of-birth fields
        // are filled, sends eclub_validateRegistration.
        link.findViewById(R.id.btn_OTP).performClick();
        type(link, R.id.e_date, "7");
        type(link, R.id.e_month, "5");
        type(link, R.id.e_year, "1990");
        link.findViewById(R.id.btn_OTP).performClick();
        return link;
    }

    @Test
    public void linkingAClubRegistersTheMember() {
        // The validation answer supplies the account, the mobile number and member id "5", and
        // doRegistration answers with Id "12" and an empty error.
        backend.put("eclub_validateRegistration", "[{\"Accno\":\"M001\",\"Mobno\":\"9876543210\","
                + "\"Memberid\":\"5\",\"dob\":\"1990-05-07\",\"MemberName\":\"Ann Lee\"}]");
        backend.put("eclub_doRegistration", "[{\"Id\":\"12\",\"error\":\"\"}]");
        Memberregisterclub link = linkAbc();

        NewDashboard dashboard = next(link, NewDashboard.class);
        BackendStub.Request check = last("eclub_validateRegistration");
        assertEquals("9876543210", check.param("mobileno"));
        // The date is joined as year-month-day exactly as typed, without zero padding: "1990", "5"
        // and "7" become "1990-5-7".
        assertEquals("1990-5-7", check.param("dob"));
        BackendStub.Request reg = last("eclub_doRegistration");
        assertEquals("5", reg.param("memberid"));
        // The club id comes from the picked row, while the member id and the account come from the
        // validation answer.
        assertEquals("7", reg.param("clubid"));
        assertEquals("M001", reg.param("accno"));
        // The stored login name is the club code, a dot and the mobile number. The code is stored
        // again in lower case under CdeKey.
        assertEquals("ABC.9876543210", prefs().getString("lastNameKey", ""));
        assertEquals("true", prefs().getString("Registerkey", ""));
        assertEquals("abc", prefs().getString("CdeKey", ""));
        assertEquals(5, dashboard.getIntent().getIntExtra("mId", 0));
    }

    @Test
    public void aMemberTheClubDoesNotKnowIsToldSo() {
        // An empty array means the mobile number and date of birth matched no member; the screen
        // then relabels the button "  Submit  " (with padding spaces) and asks for an account
        // number in e_character.
        backend.put("eclub_validateRegistration", "[]");
        Memberregisterclub link = linkAbc();
        waitFor(() -> label(link, R.id.btn_OTP).equals("  Submit  "));
        type(link, R.id.e_character, "M001");
        link.findViewById(R.id.btn_OTP).performClick();

        // The latest dialog may first be another dialog or one with no title yet, so the wait
        // requires an AlertDialog with a non-empty title.
        waitFor(() -> ShadowAlertDialog.getLatestDialog() instanceof AlertDialog
                && shadowOf((AlertDialog) ShadowAlertDialog.getLatestDialog()).getTitle().length() > 0);
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertEquals("Invalid User", shadowOf(dialog).getTitle().toString());
        // The second validation request carries the typed account number as accno.
        assertEquals("M001", last("eclub_validateRegistration").param("accno"));
    }
}
