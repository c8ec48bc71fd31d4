/*
 * Follows the forgot-password flow through the date-of-birth picker. A click on the DOB field
 * starts CalenderOtp for a result, and the test builds that activity from the recorded intent and
 * selects a date. The result is then handed back to Forgetpassword with receiveResult, and a
 * further OTP click sends getOTP and shows the stubbed code.
 */
package com.oblavel.univercellclub;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.oblavel.AppTestBase;
import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

import backend.BackendStub;

public class CalenderOtpTest extends AppTestBase {

    @Test
    public void pickedBirthDateFillsForgetPasswordAndGetsTheOtp() throws Exception {
        MemberSession.logIn("ABC", "");
        backend.put("getOTP", "4321");
        Forgetpassword forget = Robolectric.buildActivity(Forgetpassword.class).setup().get();
        ((EditText) forget.findViewById(R.id.editText_userLogin)).setText("abc.1234");
        forget.findViewById(R.id.button_login_otp).performClick();

        EditText dob = forget.findViewById(R.id.editText_userDOB);
        dob.performClick();
        ShadowActivity.IntentForResult asked = shadowOf(forget).getNextStartedActivityForResult();
        assertEquals(CalenderOtp.class.getName(), asked.intent.getComponent().getClassName());
        CalenderOtp calendar = Robolectric.buildActivity(CalenderOtp.class, asked.intent).setup().get();
        MaterialCalendarView view = calendar.findViewById(R.id.calendarView);
        CalendarDay day = CalendarDay.from(1990, 2, 15); // 15 March 1990: months count from 0 here
        view.setSelectedDate(day);
        // The listener callback is called directly, so the result does not depend on the view
        // dispatching the selection.
        calendar.onDateSelected(view, day, true);

        // The two screens exchange the result with code 200, not RESULT_OK.
        assertEquals(200, shadowOf(calendar).getResultCode());
        Intent answer = shadowOf(calendar).getResultIntent();
        // The returned date is day-month-year without zero padding.
        assertEquals("15-3-1990", answer.getStringExtra("dob"));
        // receiveResult delivers the picker's result to Forgetpassword as if CalenderOtp had
        // returned it.
        shadowOf(forget).receiveResult(asked.intent, 200, answer);
        assertEquals("15-3-1990", dob.getText().toString());

        forget.findViewById(R.id.button_login_otp).performClick();
        TextView otp = forget.findViewById(R.id.otp);
        waitFor(() -> otp.getText().length() > 0);
        assertEquals("OTP:4321", otp.getText().toString());
        BackendStub.Request sent = backend.getRequests().stream().filter(r -> "getOTP".equals(r.method)).findFirst().get();
        // The part of "abc.1234" after the dot is sent as the account number.
        assertEquals("1234", sent.param("accountno"));
        // The request reorders the shown date to month-day-year, so "15-3-1990" is sent as
        // "3-15-1990".
        assertEquals("3-15-1990", sent.param("dob"));
    }
}
