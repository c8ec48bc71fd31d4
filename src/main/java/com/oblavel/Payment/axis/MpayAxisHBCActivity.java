package com.oblavel.Payment.axis;

import android.content.SharedPreferences;

import com.oblavel.Payment.BankPaymentActivity;
import com.oblavel.univercellclub.DatabaseHelper;
import com.oblavel.univercellclub.RestAPI;

import org.json.JSONObject;

/**
 * Pay bill through the Axis Bank gateway, for the account the dashboard stored in prefs
 * "eclub_payment_accno". Signs with getSignkeyV2_axisbank; the receipt goes to
 * CheckAutoReceiptStatusV2 at the club's payment URL.
 */
public class MpayAxisHBCActivity extends BankPaymentActivity {

    @Override
    protected String accountNumber(SharedPreferences prefs) {
        return prefs.getString("eclub_payment_accno", "");
    }

    @Override
    protected JSONObject requestSignkey(String clubid, String invoice, String amount, String accno) throws Exception {
        return new RestAPI().getSignkeyV2_axisbank(clubid, invoice, amount, accno);
    }

    @Override
    protected JSONObject requestReceipt(String reference, float amount, String accno, String invoice) throws Exception {
        String paymenturl = new DatabaseHelper(this).getpaymenturl(clubid);
        return new RestAPI().CheckAutoReceiptStatusV2_hbc(reference, amount, accno, invoice, paymenturl);
    }
}
