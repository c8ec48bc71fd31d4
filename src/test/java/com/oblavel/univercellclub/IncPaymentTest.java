/*
 * Drives the incoming-payment screen against a stubbed backend. The test seeds a member, an
 * opening balance and a signing-key reply, then waits until the outstanding amount is rendered. It
 * then enters an amount and a phone number and taps pay, checking both the request sent for
 * signing and the failure status that is shown.
 */
package com.oblavel.univercellclub;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.oblavel.AppTestBase;

import org.junit.Test;
import org.robolectric.Robolectric;

import backend.BackendStub;

public class IncPaymentTest extends AppTestBase {

    @Test
    public void incomingPaymentFailureIsShown() {
        PayDuesTest.member("2");
        backend.put("GetOpeningBalace", "900");
        backend.put("getSignkey", "[{\"Id\":\"5\",\"merchant_id\":\"IN1\",\"sign\":\"S\"}]");
        IncPaymentdetail pay = Robolectric.buildActivity(IncPaymentdetail.class).setup().get();
        // Typing before the balance is shown would race the screen's load, so the test waits for
        // the rendered "900₹" to confirm that the balance reply was applied.
        waitFor(() -> ((TextView) pay.findViewById(R.id.bank_pay_outstanding)).getText().toString().equals("900₹"));
        ((EditText) pay.findViewById(R.id.bank_pay_amount)).setText("90");
        ((EditText) pay.findViewById(R.id.bank_pay_phone)).setText("9876543210");
        pay.findViewById(R.id.bank_pay_button).performClick();

        waitFor(() -> pay.findViewById(R.id.bank_pay_result).getVisibility() == View.VISIBLE);
        BackendStub.Request sign = backend.getRequests().stream()
                .filter(r -> "getSignkey".equals(r.method)).findFirst().get();
        // The typed "90" must reach the signing request formatted with two decimals, as "90.00".
        assertEquals("90.00", sign.param("invoice_amount"));
        // Only the prefix of the invoice id is fixed, so the test checks that prefix rather than
        // the whole value.
        assertEquals(true, sign.param("invoiceid").startsWith("A10101-"));
        assertEquals("Failure", ((TextView) pay.findViewById(R.id.bank_pay_status)).getText().toString());
    }
}
