package com.oblavel.univercellclub;

import android.content.SharedPreferences;

import com.oblavel.Payment.BankPaymentActivity;

import org.json.JSONObject;

/**
 * Pay bill of the INC club (clubid 18) for the logged-in account. Signs with getSignkey; the
 * receipt goes to CheckAutoReceiptStatus on the host of MainUtility.MAINURL.
 */
public class IncPaymentdetail extends BankPaymentActivity {

    @Override
    protected String accountNumber(SharedPreferences prefs) {
        return prefs.getString("ac_no", "");
    }

    @Override
    protected JSONObject requestSignkey(String clubid, String invoice, String amount, String accno) throws Exception {
        return new RestAPI().getSignkey(clubid, invoice, amount);
    }

    @Override
    protected JSONObject requestReceipt(String reference, float amount, String accno, String invoice) throws Exception {
        // host part of the URL, between "//" and the next "/"
        String host = MainUtility.MAINURL.split("//")[1].split("/")[0];
        return new RestAPI().CheckAutoReceiptStatus(reference, amount, accno, host);
    }
}
