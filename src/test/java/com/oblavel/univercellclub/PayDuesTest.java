/*
 * Robolectric tests of paying club dues. member sets up a logged-in member of club 7 whose club
 * row holds a payment mode, and each test drives one payment screen with canned backend replies.
 * Paying screens start a gateway page for a result, and that page cannot pay under test.
 * answerPage therefore builds the page, feeds a made-up answer to its HTMLOUT reader and hands the
 * page's result back to the paying screen. The tests then check the sign request, the data sent to
 * the page, and the status screen or dialog shown afterwards.
 */
package com.oblavel.univercellclub;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.util.Base64;
import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.oblavel.AppTestBase;
import com.oblavel.Payment.fonePaisaPG;
import com.oblavel.univercellclub.Payment.WebViewActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Method;
import java.security.KeyPairGenerator;

import backend.BackendStub;

/**
 * backend, next, last and waitFor are not declared here; they are inherited from AppTestBase.
 */
public class PayDuesTest extends AppTestBase {

    /** The member of club 7 with its payment mode, as the dashboard leaves them. */
    public static void member(String payMode) {
        BillingInfoTest.login("A101 01", "7");
        RuntimeEnvironment.getApplication().getSharedPreferences("MyPrefs", Context.MODE_PRIVATE).edit()
                .putString("eclub_payment_accno", "A101 01").commit();
        // The club row goes straight into the app's SQLite table. Its ISpayment value picks the
        // flow: with True, Mpay hands off to MakePayment, and with 2, the pay screens go on to a
        // gateway.
        new DatabaseHelper(RuntimeEnvironment.getApplication()).getWritableDatabase().execSQL(
                "INSERT INTO irca_club (Clubid, Club_code, ISpayment) VALUES (?, ?, ?)", new Object[]{7, "ABC", payMode});
    }

    /**
     * Fills the amount and a ten-digit phone number, then presses make payment; callers then wait
     * for the resulting request, page or toast.
     */
    private void enterAndPay(Activity screen, String amount) {
        ((EditText) screen.findViewById(R.id.editText_amount)).setText(amount);
        ((EditText) screen.findViewById(R.id.editText_phonenumber)).setText("9876543210");
        screen.findViewById(R.id.button_makepayment).performClick();
    }

    /**
     * Throws ClassCastException if the id does not name a TextView.
     */
    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Runs MpayNew up to the CCAvenue page and hands the page's answer to the app's own page reader. */
    private MpayNew payOnCcAvenuePage(String orderStatus) throws Exception {
        // Mode 2 lets MpayNew go on to the gateway page instead of MakePayment.
        member("2");
        backend.put("getMemeberdetails_profile", "[{\"AccountNumber\":\"A101 01\",\"membername\":\"Ravi\","
                + "\"MobileNo\":\"9876543210\",\"ResiAddress\":\"1 Road\",\"CityR\":\"Pune\",\"PinCodeR\":\"411001\"}]");
        backend.put("GetOpeningBalace", "1500");
        backend.put("getSignkeyV2", "[{\"Id\":\"5\",\"merchant_id\":\"M1\",\"merchant_display\":\"Club\",\"sign\":\"S1\"}]");
        MpayNew pay = Robolectric.buildActivity(MpayNew.class).setup().get();
        // The balance reply 1500 is shown with a rupee sign, and waiting for it ensures the screen
        // has loaded before the amount is typed.
        waitFor(() -> text(pay, R.id.outstanding).equals("1500₹"));
        enterAndPay(pay, "250");

        // The page is started for a result, so it is read from the started-for-result queue rather
        // than from plain starts.
        waitFor(() -> shadowOf(pay).peekNextStartedActivityForResult() != null);
        Intent toPage = shadowOf(pay).getNextStartedActivityForResult().intent;
        JSONObject sent = new JSONObject(toPage.getStringExtra("data"));
        // A typed 250 is sent with two decimals, 250.00, both in the page data and in the sign
        // request.
        assertEquals("250.00", sent.getString("invoice_amt"));
        // The invoice begins with the account number without its space, A10101, followed by a
        // dash.
        assertTrue(sent.getString("invoice").startsWith("A10101-"));
        assertEquals("M1", sent.getString("merchant_id"));
        assertEquals("Ravi", sent.getString("delivery_name"));
        BackendStub.Request sign = last("getSignkeyV2");
        assertEquals("A101 01", sign.param("accno"));
        assertEquals("250.00", sign.param("invoice_amount"));
        // The page and the sign request share one invoice id.
        assertEquals(sent.getString("invoice"), sign.param("invoiceid"));

        answerPage(pay, toPage, WebViewActivity.class, sent.getString("invoice"), "250.00", orderStatus);
        return pay;
    }

    /** The CCAvenue page cannot pay here: its answer page is handed to the app's own reader (HTMLOUT). */
    private <T extends Activity> void answerPage(Activity pay, Intent toPage, Class<T> pageClass, String invoice,
                                                 String amount, String orderStatus) throws Exception {
        // A fresh 1024-bit RSA key pair gives the key replies a well-formed public key; only the
        // public half is sent, in Base64 without line breaks.
        KeyPairGenerator gen = KeyPairGenerator.getInstance("RSA");
        gen.initialize(1024);
        String key = "[{\"RSAKey\":\"" + Base64.encodeToString(gen.generateKeyPair().getPublic().getEncoded(),
                Base64.NO_WRAP) + "\"}]";
        backend.put("getRSAkey", key);
        // Both key methods get the same reply, so either page class finds a key.
        backend.put("getRSAkey_new", key);
        T page = Robolectric.buildActivity(pageClass, toPage).setup().get();
        WebView web = page.findViewById(R.id.webview);
        // Waits until the page has registered its HTMLOUT JavaScript interface on the WebView,
        // which the shadow records.
        waitFor(() -> shadowOf(web).getJavascriptInterface("HTMLOUT") != null);
        Object reader = shadowOf(web).getJavascriptInterface("HTMLOUT");
        // setAccessible lets invoke reach processHTML even when the reader's class is not public.
        Method process = reader.getClass().getMethod("processHTML", String.class);
        process.setAccessible(true);
        // The made-up answer carries order id, amount, mode, bank reference and status as name =
        // value pairs split by br tags; receipt number R5 is filled in only when the status is
        // Success.
        process.invoke(reader, "<head>order_id = " + invoice + "<br>amount = " + amount + "<br>"
                + "payment_mode = Card<br>bank_ref_no = BR1<br>order_status = " + orderStatus + "<br>Receiptno: "
                + ("Success".equals(orderStatus) ? "R5" : "") + "<br></head>");
        // Reading the answer ends the page.
        assertTrue(page.isFinishing());
        // Robolectric does not pass results between activities by itself, so the page's result
        // code and intent are delivered to the paying screen here.
        shadowOf(pay).receiveResult(toPage, shadowOf(page).getResultCode(), shadowOf(page).getResultIntent());
    }

    @Test
    public void ccAvenuePageFailureIsShown() throws Exception {
        MpayNew pay = payOnCcAvenuePage("Failure");

        // A failed answer shows the status layout with the answered amount and a Try Again label;
        // ok then returns to the entry form.
        assertEquals(View.VISIBLE, pay.findViewById(R.id.pay_layout).getVisibility());
        assertEquals("Failure", text(pay, R.id.pay_status));
        assertEquals("250.00", text(pay, R.id.pay_amount));
        assertEquals("Try Again", text(pay, R.id.done_text));
        pay.findViewById(R.id.pay_ok).performClick();
        assertEquals(View.VISIBLE, pay.findViewById(R.id.main_layout).getVisibility());
    }

    @Test
    public void paidPaymentDoneLeavesTheScreen() throws Exception {
        MpayNew pay = payOnCcAvenuePage("Success");

        assertEquals("Success", text(pay, R.id.pay_status));
        // Success shows the receipt number from the answer, and ok closes the screen.
        assertEquals("R5", text(pay, R.id.pay_rec));
        pay.findViewById(R.id.pay_ok).performClick();
        assertTrue(pay.isFinishing());
    }

    @Test
    public void clubCcAvenueFailureWithCommissionIsShown() throws Exception {
        // Mode 1 with MpayccAvenue; the club's payment URL arrives as the pgurl extra.
        member("1");
        backend.put("getMemeberdetails_profile", "[{\"AccountNumber\":\"A101 01\",\"membername\":\"Ravi\"}]");
        backend.put("GetOpeningBalace", "1500-200");
        // This sign reply asks for a 2 percent commission and supplies an access code.
        backend.put("getSignkeyV2_ccavaenue", "[{\"Id\":\"5\",\"merchant_id\":\"M2\",\"merchant_display\":\"Club\","
                + "\"sign\":\"S2\",\"ACCESS_CODE\":\"AC9\",\"CommissionRequired\":\"1\",\"CommisionPercentage\":\"2\"}]");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MpayccAvenue.class)
                .putExtra("pgurl", "http://club.test/uV4/club.ashx");
        MpayccAvenue pay = Robolectric.buildActivity(MpayccAvenue.class, intent).setup().get();
        // Only the balance request is awaited here, not a shown balance.
        waitFor(() -> last("GetOpeningBalace") != null);
        enterAndPay(pay, "1000");

        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && !(ShadowAlertDialog.getLatestAlertDialog() instanceof android.app.ProgressDialog));
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        // The confirm dialog quotes the amount with commission, 1000 plus 2 percent giving
        // Rs.1020.00, and 1020.00 is also the amount the page is told to charge.
        assertTrue(shadowOf(confirm).getMessage().toString().endsWith("Rs.1020.00"));
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor(() -> shadowOf(pay).peekNextStartedActivityForResult() != null);
        Intent toPage = shadowOf(pay).getNextStartedActivityForResult().intent;
        JSONObject sent = new JSONObject(toPage.getStringExtra("data"));
        assertEquals("1020.00", sent.getString("invoice_amt"));
        // The access code from the sign reply travels to the page as an extra and comes back as
        // accesscode on the key request checked below.
        assertEquals("AC9", toPage.getStringExtra("ACCESS_CODE"));
        BackendStub.Request sign = last("getSignkeyV2_ccavaenue");
        // The sign request goes to the path of the pgurl extra, not to a fixed address.
        assertEquals("/uV4/club.ashx", sign.path);
        assertEquals("A101 01", sign.param("accno"));
        assertEquals(sent.getString("invoice"), sign.param("invoiceid"));

        answerPage(pay, toPage, WebViewccAvenueActivity.class, sent.getString("invoice"), "1020.00", "Failure");
        assertEquals("AC9", last("getRSAkey_new").param("accesscode"));
        assertEquals("Failure", text(pay, R.id.pay_status));
        assertEquals("1020.00", text(pay, R.id.pay_amount));
    }

    @Test
    public void clubWithoutOnlinePaymentGetsMakePayment() {
        // Mode True: Mpay opens MakePayment and finishes itself straight away.
        member("True");
        backend.put("GetOpeningBalace", "1500");
        Mpay pay = Robolectric.buildActivity(Mpay.class).setup().get();

        MakePayment info = next(pay, MakePayment.class);
        assertTrue(pay.isFinishing());
        assertEquals("A101 01", text(info, R.id.make_payment_accno));
        // The outstanding row only appears once the balance reply has arrived.
        waitFor(() -> info.findViewById(R.id.make_payment_outstanding_layout).getVisibility() == View.VISIBLE);
        assertEquals("1500₹", text(info, R.id.make_payment_outstanding));
        assertEquals("A101 01", last("GetOpeningBalace").param("memAccNo"));
        info.findViewById(R.id.make_payment_ok).performClick();
        assertTrue(info.isFinishing());
    }

    @Test
    public void paytmFailureIsShown() {
        member("2");
        backend.put("getMemeberdetails_profile", "[{\"AccountNumber\":\"A101 01\",\"membername\":\"Ravi\"}]");
        backend.put("GetOpeningBalace", "1500");
        backend.put("getSignkeyV2_paytm", "[{\"MID\":\"PM1\",\"CUST_ID\":\"C1\",\"CHANNEL_ID\":\"WAP\","
                + "\"INDUSTRY_TYPE_ID\":\"Retail\",\"TXN_AMOUNT\":\"300.00\",\"WEBSITE\":\"APP\",\"Checksum\":\"X\"}]");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MpayNew_Paytm.class).putExtra("key", 1);
        MpayNew_Paytm pay = Robolectric.buildActivity(MpayNew_Paytm.class, intent).setup().get();
        waitFor(() -> text(pay, R.id.outstanding).equals("1500₹"));
        ((CheckBox) pay.findViewById(R.id.checkBox_terms)).setChecked(true);
        enterAndPay(pay, "300");

        // No page answer is fed here; the test waits for the status layout, which must show
        // Failure.
        waitFor(() -> pay.findViewById(R.id.pay_layout).getVisibility() == View.VISIBLE);
        BackendStub.Request sign = last("getSignkeyV2_paytm");
        assertEquals("A101 01", sign.param("accno"));
        assertEquals("300.00", sign.param("invoice_amount"));
        // The order id shown is the invoiceid sent with the sign request.
        assertEquals(sign.param("invoiceid"), text(pay, R.id.order_id));
        assertEquals("Failure", text(pay, R.id.pay_status));
        assertEquals("300.00", text(pay, R.id.pay_amount));
    }

    @Test
    public void fonePaisaFailureIsShown() throws Exception {
        member("2");
        backend.put("getSignkeyV2", "[{\"Id\":\"5\",\"merchant_id\":\"M1\",\"merchant_display\":\"Club\",\"sign\":\"S1\"}]");
        Mpay pay = Robolectric.buildActivity(Mpay.class).setup().get();
        enterAndPay(pay, "120");

        waitFor(() -> shadowOf(pay).peekNextStartedActivityForResult() != null);
        Intent toGateway = shadowOf(pay).getNextStartedActivityForResult().intent;
        // In mode 2 Mpay starts fonePaisaPG, checked by the component class name.
        assertEquals(fonePaisaPG.class.getName(), toGateway.getComponent().getClassName());
        JSONObject sent = new JSONObject(toGateway.getStringExtra("data"));
        assertEquals("120.00", sent.getString("invoice_amt"));
        // Here the invoice ends with a hash and the account number with its space kept, unlike the
        // MpayNew invoice.
        assertTrue(sent.getString("invoice").endsWith("#A101 01"));
        assertEquals("A101 01", last("getSignkeyV2").param("accno"));
        // The gateway is built from the captured intent, and its result is handed back at once
        // without any answer being fed to it.
        fonePaisaPG gateway = Robolectric.buildActivity(fonePaisaPG.class, toGateway).setup().get();
        shadowOf(pay).receiveResult(toGateway, shadowOf(gateway).getResultCode(), shadowOf(gateway).getResultIntent());

        // The wait skips progress dialogs and ends on the status dialog once it is showing.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && !(ShadowDialog.getLatestDialog() instanceof android.app.ProgressDialog));
        Dialog info = ShadowDialog.getLatestDialog();
        String msg = ((TextView) info.findViewById(android.R.id.message)).getText().toString();
        assertTrue(msg, msg.startsWith("Status: FAILED"));
        assertTrue(msg, msg.contains("Amount:120.00"));
        assertEquals("Payment Failed", ShadowToast.getTextOfLatestToast());
        // A failed payment sends no CreditToMember request.
        assertTrue(backend.getRequests().stream().noneMatch(r -> "CreditToMember".equals(r.method)));
    }

    @Test
    public void loneDecimalPointAsksForAnAmount() {
        member("2");
        Mpay pay = Robolectric.buildActivity(Mpay.class).setup().get();
        enterAndPay(pay, ".");

        // A lone decimal point counts as no amount: the toast asks for one and no sign request is
        // sent.
        assertEquals("Enter Amount", ShadowToast.getTextOfLatestToast());
        assertTrue(backend.getRequests().stream().noneMatch(r -> "getSignkeyV2".equals(r.method)));
    }
}
