/*
 * Checks that a PayU payment attempt leaves the member on the form. The member's phone, email and
 * name and a payment URL are stored in preferences, and the opening balance and the sign-key reply
 * are stubbed. The test types an amount, taps pay and waits for the sign-key request and for the
 * dialog to close. It then checks that the request went to the payment URL's host with the
 * account, amount and an invoice id, that the form stays visible and the pay layout hidden, and
 * that no receipt status check was sent.
 */
package com.oblavel.Payment.payu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;
import android.view.KeyCharacterMap;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

import com.oblavel.AppTestBase;
import com.oblavel.univercellclub.BillingInfoTest;
import com.oblavel.univercellclub.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import backend.BackendStub;

public class PayUPaymentTest extends AppTestBase {

    @Test
    public void payUErrorLeavesTheForm() {
        BillingInfoTest.login("A101 01", "7");
        Context app = RuntimeEnvironment.getApplication();
        // phoneNew is what fills the phone field, checked right after setup.
        app.getSharedPreferences("MyPrefs", Context.MODE_PRIVATE).edit().putString("phoneNew", "9876543210")
                .putString("emailNew", "ravi@club.test").putString("member_name", "Ravi").commit();
        app.getSharedPreferences("Messages", Context.MODE_PRIVATE).edit()
                .putString("DashBoardView", "{\"paymenturl\":\"http://pay.test/uV4/club.ashx\"}").commit();
        backend.put("GetOpeningBalace", "1500");
        backend.put("getSignkeyV2_axisbank_new", "[{\"merchant_Key\":\"K1\",\"salt\":\"S1\","
                + "\"furl\":\"http://pay.test/f\",\"surl\":\"http://pay.test/s\"}]");
        PaymentPayUActivity pay = Robolectric.buildActivity(PaymentPayUActivity.class).setup().get();
        assertEquals("9876543210", ((EditText) pay.findViewById(R.id.editText_phonenumber)).getText().toString());
        EditText amount = pay.findViewById(R.id.editText_amount);
        for (KeyEvent key : KeyCharacterMap.load(KeyCharacterMap.VIRTUAL_KEYBOARD).getEvents("12.5".toCharArray())) {
            amount.dispatchKeyEvent(key); // the keyboard takes whole amounts only, as validations() reads them
        }
        assertEquals("125", amount.getText().toString());
        // Replaces the typed value, so 400 is the amount sent.
        amount.setText("400");
        pay.findViewById(R.id.button_makepayment).performClick();

        // Needs both conditions: the request alone does not mean the screen is done, and the
        // visibility checks below expect the state after the dialog has closed.
        waitFor(() -> backend.getRequests().stream().anyMatch(r -> "getSignkeyV2_axisbank_new".equals(r.method))
                && !ShadowDialog.getLatestDialog().isShowing());
        waitFor(() -> true);
        BackendStub.Request sign = backend.getRequests().stream()
                .filter(r -> "getSignkeyV2_axisbank_new".equals(r.method)).findFirst().get();
        assertEquals("pay.test", sign.url.replaceAll("^http://([^/]+)/.*$", "$1"));
        // The login id A101 01 is sent as its first part only, upper case kept.
        assertEquals("A101", sign.param("accno"));
        assertEquals("400", sign.param("invoice_amount"));
        // The invoice id is built from the account and a dash; the rest is not pinned by the test.
        assertEquals(true, sign.param("invoiceid").startsWith("A101-"));
        assertEquals(View.VISIBLE, pay.findViewById(R.id.main_layout).getVisibility());
        assertEquals(View.GONE, pay.findViewById(R.id.pay_layout).getVisibility());
        // No receipt status check may be sent after this attempt.
        assertNull(backend.getRequests().stream().filter(r -> "CheckAutoReceiptStatusV2".equals(r.method))
                .findFirst().orElse(null));
    }
}
