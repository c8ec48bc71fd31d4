/*
 * Checks the Axis bank payment screen for a stored member. It shows the account number, and paying
 * 700 sends a sign-key request with the amount formatted, the account and the club id. Once the
 * result area becomes visible, it shows Failure with the invoice id and amount.
 */
package com.oblavel.Payment.axis;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.oblavel.AppTestBase;
import com.oblavel.univercellclub.PayDuesTest;
import com.oblavel.univercellclub.R;

import org.junit.Test;
import org.robolectric.Robolectric;

import backend.BackendStub;

public class AxisPaymentTest extends AppTestBase {

    @Test
    public void axisFailureIsShown() {
        PayDuesTest.member("2");
        backend.put("GetOpeningBalace", "1500");
        backend.put("getSignkeyV2_axisbank", "[{\"Id\":\"5\",\"merchant_id\":\"AX1\",\"sign\":\"S\"}]");
        MpayAxisHBCActivity pay = Robolectric.buildActivity(MpayAxisHBCActivity.class).setup().get();
        // The account is shown as soon as the screen is set up, before anything is typed.
        assertEquals("A101 01", ((TextView) pay.findViewById(R.id.bank_pay_accno)).getText().toString());
        ((EditText) pay.findViewById(R.id.bank_pay_amount)).setText("700");
        ((EditText) pay.findViewById(R.id.bank_pay_phone)).setText("9876543210");
        pay.findViewById(R.id.bank_pay_button).performClick();

        // The result area only becomes visible after the payment attempt, so waiting on it orders
        // the request checks after the flow.
        waitFor(() -> pay.findViewById(R.id.bank_pay_result).getVisibility() == View.VISIBLE);
        BackendStub.Request sign = backend.getRequests().stream()
                .filter(r -> "getSignkeyV2_axisbank".equals(r.method)).findFirst().get();
        assertEquals("A101 01", sign.param("accno"));
        // The whole amount 700 is sent with two decimals, as 700.00.
        assertEquals("700.00", sign.param("invoice_amount"));
        assertEquals("7", sign.param("clubid"));
        assertEquals("Failure", ((TextView) pay.findViewById(R.id.bank_pay_status)).getText().toString());
        String details = ((TextView) pay.findViewById(R.id.bank_pay_details)).getText().toString();
        // The invoice id is not fixed, so the test reads it from the sent request. The message
        // argument makes a mismatch print the whole details text.
        assertTrue(details, details.startsWith("Invoice: " + sign.param("invoiceid") + "\nAmount: 700.00"));
    }
}
