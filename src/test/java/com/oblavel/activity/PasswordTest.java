/*
 * Tests forgot-password and the forced password change at first login. firstLogin stubs a member
 * whose authentication reply marks the OTP as generated, logs in, and returns the change-password
 * screen started with otp 1. The tests check four things. The forgot-password OTP is shown when no
 * SMS is sent. A login id with nothing after the club code is refused before any request. A valid
 * change is sent, stored and leads to the dashboard. A wrong current password or a weak new one is
 * refused without sending anything.
 */
package com.oblavel.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import android.widget.TextView;

import com.oblavel.univercellclub.LoginTestBase;
import com.oblavel.univercellclub.MainActivity;
import com.oblavel.univercellclub.NewDashboard;
import com.oblavel.univercellclub.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import backend.BackendStub;

public class PasswordTest extends LoginTestBase {

    private static void type(android.app.Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /** First login with a password the club generated: the member must change it. */
    private ChangePasswordNewActivity firstLogin() {
        // Adds a field before MEMBER's closing }] so the password counts as club-generated; MEMBER
        // has to end in }] for the replace to take effect.
        backend.put("MemberAuthentication", MEMBER.replace("}]", ",\"IsOTPgenerated\":\"true\"}]"));
        MainActivity login = openLogin();
        typeAndLogin(login, "ABC.M001", "pw1");
        ChangePasswordNewActivity change = next(login, ChangePasswordNewActivity.class);
        // otp 1 marks the forced first-login change, and 0 is what a missing extra reads as.
        assertEquals(1, change.getIntent().getIntExtra("otp", 0));
        return change;
    }

    @Test
    public void forgotPasswordShowsTheOtpWhenNoSmsIsSent() {
        backend.put("ForgotPassword", "{\"Table\":[{\"mobileNo\":\"9876543210\",\"otp\":\"1234\","
                + "\"status\":\"Valid\",\"SMSRequired\":\"false\"}]}");
        MainActivity login = openLogin();
        login.findViewById(R.id.forget_passtext).performClick();
        ForgotPasswordActivity forgot = next(login, ForgotPasswordActivity.class);
        // The id is typed in mixed case, and the request carries the part after the dot
        // lower-cased, m001.
        type(forgot, R.id.et_user, "ABC.m001");
        type(forgot, R.id.et_number, "9876543210");
        forgot.findViewById(R.id.buttonNext).performClick();

        TextView otp = forgot.findViewById(R.id.otpdisplay);
        // With SMSRequired false, the OTP from the reply is shown on screen.
        waitFor(() -> otp.getText().toString().equals("OTP : 1234"));
        BackendStub.Request sent = last("ForgotPassword");
        // Passing the URL as the message prints it if the prefix check fails.
        assertTrue(sent.url, sent.url.startsWith("http://abc.test/"));
        assertEquals("m001", sent.param("accountNo"));
        assertEquals("9876543210", sent.param("mobileNo"));
    }

    @Test
    public void forgotPasswordAsksAgainForALoginIdWithNothingAfterTheClubCode() {
        MainActivity login = openLogin();
        login.findViewById(R.id.forget_passtext).performClick();
        ForgotPasswordActivity forgot = next(login, ForgotPasswordActivity.class);
        // Nothing follows the dot, so there is no account number to send.
        type(forgot, R.id.et_user, "ABC.");
        type(forgot, R.id.et_number, "9876543210");
        forgot.findViewById(R.id.buttonNext).performClick();

        assertEquals("please check your username", ShadowToast.getTextOfLatestToast());
        assertTrue(backend.getRequests().stream().noneMatch(r -> "ForgotPassword".equals(r.method)));
    }

    @Test
    public void generatedPasswordIsChangedAtFirstLogin() {
        backend.put("ChangePasswordNew", "[{\"change\":\"true\"}]");
        ChangePasswordNewActivity change = firstLogin();
        // Must match the password used at login, pw1.
        type(change, R.id.edit_textPassword, "pw1");
        type(change, R.id.edit_textNewPassword, "Secret#12");
        change.findViewById(R.id.buttonSubmit).performClick();

        waitFor(() -> "Password Changed Successfully".equals(ShadowToast.getTextOfLatestToast()));
        next(change, NewDashboard.class);
        BackendStub.Request sent = last("ChangePasswordNew");
        assertEquals("m001", sent.param("accountNo"));
        assertEquals("Secret#12", sent.param("newPassword"));
        // The OTP flag from the login is sent on as the string true.
        assertEquals("true", sent.param("isOTPGenerated"));
        // The new password replaces the stored one in preferences.
        assertEquals("Secret#12", prefs().getString("password", ""));
    }

    @Test
    public void aWeakOrWrongPasswordIsRefusedBeforeSending() {
        ChangePasswordNewActivity change = firstLogin();
        // A current password other than pw1 is refused first.
        type(change, R.id.edit_textPassword, "nope");
        type(change, R.id.edit_textNewPassword, "Secret#12");
        change.findViewById(R.id.buttonSubmit).performClick();
        assertEquals("Please enter valid current password", ShadowToast.getTextOfLatestToast());

        type(change, R.id.edit_textPassword, "pw1");
        // secret123 has nine characters yet is refused, while Secret#12 passes. They differ in
        // case and in a symbol, so length is not the only rule, though only the message's start is
        // checked.
        type(change, R.id.edit_textNewPassword, "secret123");
        change.findViewById(R.id.buttonSubmit).performClick();
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Please enter new password of minimum 8 characters"));
        // Neither refusal sends a change request.
        assertTrue(backend.getRequests().stream().noneMatch(r -> "ChangePasswordNew".equals(r.method)));
    }
}
