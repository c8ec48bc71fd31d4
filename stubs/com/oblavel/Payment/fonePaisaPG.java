package com.oblavel.Payment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import org.json.JSONObject;

/**
 * Stand-in for the fonePaisa payment gateway's activity (a billing service, not the real one): the app's hand-off
 * to the gateway. Takes extra "data" (JSON with id, merchant_id,
 * invoice, invoice_amt, sign, Environment, ...) and returns resp_code, resp_msg, data_sent and
 * data_recieved (JSON with status, payment_reference, payment_type, amount, invoice).
 * A request missing a mandatory key comes back RESULT_CANCELED with the reason.
 * No fonePaisa gateway is reachable from this build, so every valid request comes back
 * RESULT_OK with status "F" (failed, nothing paid).
 */
public class fonePaisaPG extends Activity {

    JSONObject json_sent = new JSONObject();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String data_str = getIntent().getStringExtra("data");
        try {
            json_sent = new JSONObject(data_str);
            String[] mandatory = {"Environment", "id", "merchant_id", "invoice", "invoice_amt", "sign"};
            for (String key : mandatory) {
                if (json_sent.optString(key).trim().isEmpty()) {
                    returnError("8001", key + " is mandatory");
                    return;
                }
            }

            JSONObject received = new JSONObject();
            received.put("status", "F");
            received.put("payment_reference", "");
            received.put("payment_type", "");
            received.put("amount", json_sent.getString("invoice_amt"));
            received.put("invoice", json_sent.getString("invoice"));

            Intent intent = new Intent();
            intent.putExtra("resp_code", "F");
            intent.putExtra("resp_msg", "Payment Failed");
            intent.putExtra("data_sent", json_sent.toString());
            intent.putExtra("data_recieved", received.toString());
            setResult(RESULT_OK, intent);
            finish();
        } catch (Exception e) {
            e.printStackTrace();
            returnError("8999", "JSON Exeption! Please fix the JSON being sent");
        }
    }

    private void returnError(String errorCode, String errorText) {
        Intent intent = new Intent();
        intent.putExtra("data_sent", json_sent.toString());
        intent.putExtra("resp_code", errorCode);
        intent.putExtra("resp_msg", errorText);
        setResult(RESULT_CANCELED, intent);
        finish();
    }
}
