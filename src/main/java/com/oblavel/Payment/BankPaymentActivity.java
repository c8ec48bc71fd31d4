/*
 * Runs a pay-bill flow in a fixed order. onCreate reads the club id and the subclass's account
 * number from the "MyPrefs" preferences and, when online, fetches the outstanding balance. pay
 * validates the form, stores invoice and amount in fields and starts AsyncgetSignkey, whose signed
 * request goes to openGateway; the gateway's answer reaches onGatewayResult, and a success runs
 * EclubAutoReceipt. Both the failure and the receipt paths end in showResult, while a signing
 * failure only shows a toast and leaves the form usable; subclasses supply the account number and
 * the two server calls, which run on the tasks' background threads.
 */
package com.oblavel.Payment;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.oblavel.univercellclub.ConnectionDetector;
import com.oblavel.univercellclub.R;
import com.oblavel.univercellclub.RestAPI;
import com.oblavel.univercellclub.Utility.CheckView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Pay-bill screen of the clubs that pay through their bank's gateway (Axis Bank, INC).
 * The member enters amount and mobile number; the club server signs the invoice
 * (requestSignkey), the bank gateway takes the payment and a paid invoice is turned into a club
 * receipt (requestReceipt). The result panel shows success or failure with invoice, amount,
 * reference and receipt number.
 * No bank gateway is reachable from this build: openGateway answers every payment as failed.
 */
public abstract class BankPaymentActivity extends AppCompatActivity {

    TextView accountText, outstandingText, statusText, detailsText;
    LinearLayout formLayout, resultLayout;
    EditText amountEditText, phoneEditText;
    Button payButton, doneButton;
    CheckView checkView;
    ProgressDialog pd;
    ConnectionDetector cd;
    SharedPreferences sharedpreferences;
    /**
     * invoice and amt are set by pay and then read by both tasks and by showResult, so they
     * describe the payment in flight.
     */
    protected String clubid = "", accno = "", invoice = "", amt = "";

    /**
     * The account the payment is credited to.
     */
    protected abstract String accountNumber(SharedPreferences prefs);

    /**
     * Asks the club server for the gateway's signed request for this invoice.
     */
    protected abstract JSONObject requestSignkey(String clubid, String invoice, String amount, String accno) throws Exception;

    /**
     * Raises the club receipt of a paid invoice. The "Value" rows carry Receiptno and Status.
     */
    protected abstract JSONObject requestReceipt(String reference, float amount, String accno, String invoice) throws Exception;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bank_payment);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle("Pay Bill");
        }
        accountText = findViewById(R.id.bank_pay_accno);
        outstandingText = findViewById(R.id.bank_pay_outstanding);
        formLayout = findViewById(R.id.bank_pay_form);
        resultLayout = findViewById(R.id.bank_pay_result);
        amountEditText = findViewById(R.id.bank_pay_amount);
        phoneEditText = findViewById(R.id.bank_pay_phone);
        payButton = findViewById(R.id.bank_pay_button);
        doneButton = findViewById(R.id.bank_pay_done);
        checkView = findViewById(R.id.bank_pay_check);
        statusText = findViewById(R.id.bank_pay_status);
        detailsText = findViewById(R.id.bank_pay_details);

        sharedpreferences = getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);
        clubid = sharedpreferences.getString("clubid", "");
        accno = accountNumber(sharedpreferences);
        accountText.setText(accno);
        // The mobile number saved under "payment_mobilenumbe" prefills the phone field; pay writes
        // it back on each accepted payment.
        phoneEditText.setText(sharedpreferences.getString("payment_mobilenumbe", ""));
        resultLayout.setVisibility(View.GONE);

        cd = new ConnectionDetector(getApplicationContext());
        if (cd.isConnectingToInternet()) {
            // The balance is fetched for the "ac_no" preference, which is read separately from
            // accno; with no connection the outstanding field keeps its layout text.
            new AsyncOutStand().execute(sharedpreferences.getString("ac_no", ""));
        }

        payButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pay();
            }
        });
        doneButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    void pay() {
        String amount = amountEditText.getText().toString().trim();
        String phone = phoneEditText.getText().toString().trim();
        // Unparseable text counts as zero, so "abc" and "" both fail the amount check just as a
        // negative value does.
        double totalamount = 0;
        try {
            totalamount = Double.parseDouble(amount);
        } catch (NumberFormatException e) {
            totalamount = 0;
        }
        // The checks run in order and stop at the first failure: amount, a phone of exactly 10
        // characters after trimming, a non-empty account, then connectivity.
        if (totalamount <= 0) {
            Toast.makeText(this, "Please enter valid amount", Toast.LENGTH_SHORT).show();
        } else if (phone.length() != 10) {
            Toast.makeText(this, "Please enter valid mobile number", Toast.LENGTH_SHORT).show();
        } else if (accno.equals("")) {
            Toast.makeText(this, "Unable to find account number Please login again", Toast.LENGTH_SHORT).show();
        } else if (!cd.isConnectingToInternet()) {
            Toast.makeText(this, "No internet connection", Toast.LENGTH_SHORT).show();
        } else {
            SharedPreferences.Editor editor = sharedpreferences.edit();
            editor.putString("payment_mobilenumbe", phone);
            editor.apply();
            // The invoice is the account with spaces and hyphens removed, a hyphen, then a
            // 14-digit local timestamp down to the second; account "AB 12-3" gives "AB123-"
            // followed by the timestamp.
            invoice = accno.replace(" ", "").replace("-", "") + "-"
                    + new SimpleDateFormat("yyyyMMddHHmmss", Locale.getDefault()).format(new Date());
            // Locale.US keeps a dot as the decimal separator so Float.parseFloat in
            // EclubAutoReceipt can read it back; 12.5 becomes "12.50".
            amt = String.format(Locale.US, "%.2f", totalamount);
            // Disabled so a second tap cannot start a parallel signing request; AsyncgetSignkey
            // enables it again when it finishes.
            payButton.setEnabled(false);
            new AsyncgetSignkey().execute();
        }
    }

    /**
     * Hands the signed request to the bank gateway, whose answer comes to onGatewayResult.
     */
    protected void openGateway(JSONObject signedRequest) {
        onGatewayResult("failure", "");
    }

    /**
     * @param status    "success" when the bank took the payment
     * @param reference the bank's payment reference
     */
    protected void onGatewayResult(String status, String reference) {
        // Compared ignoring case, so "SUCCESS" also raises a receipt; any other status shows
        // failure with whatever reference arrived and no receipt number.
        if (status.equalsIgnoreCase("success")) {
            new EclubAutoReceipt().execute(reference);
        } else {
            showResult(false, reference, "");
        }
    }

    void showResult(boolean success, String reference, String receiptno) {
        formLayout.setVisibility(View.GONE);
        resultLayout.setVisibility(View.VISIBLE);
        if (success) {
            checkView.check();
            statusText.setText("Success");
        } else {
            checkView.failCheck();
            statusText.setText("Failure");
        }
        // The reference and receipt lines appear only when non-empty, so a failure before the bank
        // answered shows just the invoice and amount.
        detailsText.setText("Invoice: " + invoice + "\nAmount: " + amt + "₹"
                + (reference.equals("") ? "" : "\nReference No: " + reference)
                + (receiptno.equals("") ? "" : "\nClub Receipt No: " + receiptno));
    }

    protected class AsyncOutStand extends AsyncTask<String, Void, String> {

        @Override
        protected String doInBackground(String... params) {
            try {
                // A response without "Value" yields "0"; any exception yields "", which
                // onPostExecute shows as a blank balance rather than "0₹".
                return new RestAPI().getOpeningBalance(params[0]).optString("Value", "0");
            } catch (Exception e) {
                e.printStackTrace();
                return "";
            }
        }

        @Override
        protected void onPostExecute(String outStandingAmount) {
            super.onPostExecute(outStandingAmount);
            outstandingText.setText(outStandingAmount.equals("") ? "" : outStandingAmount + "₹");
        }
    }

    protected class AsyncgetSignkey extends AsyncTask<Void, Void, JSONObject> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pd = new ProgressDialog(BankPaymentActivity.this);
            pd.setMessage("Loading... please wait");
            pd.setCancelable(false);
            pd.show();
        }

        @Override
        protected JSONObject doInBackground(Void... voids) {
            try {
                JSONObject object = requestSignkey(clubid, invoice, amt, accno);
                JSONArray array = object.getJSONArray("Value");
                // Requires "Successful" to be true and a non-empty "Value" array, and uses the
                // last element as the signed request; a missing key throws and also ends in null.
                if (object.getBoolean("Successful") && array.length() > 0) {
                    return array.getJSONObject(array.length() - 1);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(JSONObject signedRequest) {
            super.onPostExecute(signedRequest);
            pd.dismiss();
            // Enabled again whether or not signing worked, so the member can retry after the error
            // toast.
            payButton.setEnabled(true);
            if (signedRequest != null) {
                openGateway(signedRequest);
            } else {
                Toast.makeText(getApplicationContext(), "Error while connecting to club server", Toast.LENGTH_SHORT).show();
            }
        }
    }

    protected class EclubAutoReceipt extends AsyncTask<String, Void, String> {
        String reference = "", receiptStatus = "";

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Reuses the pd field; AsyncgetSignkey has already dismissed its dialog before
            // openGateway can lead here.
            pd = new ProgressDialog(BankPaymentActivity.this);
            pd.setMessage("Please wait a moment....");
            pd.setCancelable(false);
            pd.show();
        }

        @Override
        protected String doInBackground(String... params) {
            // Kept on the task so onPostExecute can show the bank reference even when the receipt
            // call fails.
            reference = params[0];
            String receiptno = "";
            try {
                JSONArray array = requestReceipt(reference, Float.parseFloat(amt), accno, invoice).getJSONArray("Value");
                // When several rows come back, the Receiptno and Status of the last row win.
                for (int i = 0; i < array.length(); i++) {
                    receiptno = array.getJSONObject(i).optString("Receiptno");
                    receiptStatus = array.getJSONObject(i).optString("Status");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return receiptno;
        }

        @Override
        protected void onPostExecute(String receiptno) {
            super.onPostExecute(receiptno);
            pd.dismiss();
            // Only the text "true" in Status counts as success; if requestReceipt throws, both
            // fields stay empty and the panel shows Failure with the bank reference.
            showResult(receiptStatus.equals("true"), reference, receiptno);
        }
    }
}
