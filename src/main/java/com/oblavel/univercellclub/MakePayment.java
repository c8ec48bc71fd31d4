/*
 * Shows the logged-in account number from the "MyPrefs" preferences. When online, it also fetches
 * the account's outstanding balance in the background. The balance row starts hidden and appears
 * only after the fetch returns a non-empty value. The OK button and the up arrow both just close
 * the screen.
 */
package com.oblavel.univercellclub;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import org.json.JSONObject;

/**
 * Shown instead of a payment gateway when the club has no online payment: the member's account,
 * the outstanding amount (GetOpeningBalace) and a note to pay at the club office.
 */
public class MakePayment extends AppCompatActivity {

    TextView accountText, outstandingText;
    LinearLayout outstandingLayout;
    Button ok;
    ProgressDialog pd;
    ConnectionDetector cd;
    SharedPreferences sharedpreferences;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_make_payment);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle("Make Payment");
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        accountText = (TextView) findViewById(R.id.make_payment_accno);
        outstandingText = (TextView) findViewById(R.id.make_payment_outstanding);
        outstandingLayout = (LinearLayout) findViewById(R.id.make_payment_outstanding_layout);
        ok = (Button) findViewById(R.id.make_payment_ok);
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        sharedpreferences = getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);
        // An empty string means no account is stored. In that case no request is made and the
        // balance row stays hidden.
        String accNo = sharedpreferences.getString("ac_no", "");
        accountText.setText(accNo);
        // Hidden up front, so nothing shows while offline, when no account is stored, or when the
        // fetch fails.
        outstandingLayout.setVisibility(View.GONE);
        cd = new ConnectionDetector(getApplicationContext());
        // Both conditions are needed, and failing either one skips the request entirely.
        if (cd.isConnectingToInternet() && !accNo.equals("")) {
            new AsyncOutStand().execute(accNo);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The action-bar up arrow only closes this screen.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    protected class AsyncOutStand extends AsyncTask<String, Void, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pd = new ProgressDialog(MakePayment.this);
            pd.setMessage("Loading.. please wait");
            pd.setCancelable(false);
            pd.show();
        }

        @Override
        protected String doInBackground(String... params) {
            try {
                JSONObject object = new RestAPI().getOpeningBalance(params[0]);
                // A reply without "Value" counts as zero, so the row then shows "0₹". Otherwise
                // the string is shown as the service sends it.
                return object.optString("Value", "0");
            } catch (Exception e) {
                e.printStackTrace();
                // The empty string marks failure, and onPostExecute keeps the row hidden for it.
                return "";
            }
        }

        @Override
        protected void onPostExecute(String outStandingAmount) {
            super.onPostExecute(outStandingAmount);
            pd.dismiss();
            if (!outStandingAmount.equals("")) {
                outstandingLayout.setVisibility(View.VISIBLE);
                // Example: a Value of "1250.50" is shown as "1250.50₹".
                outstandingText.setText(outStandingAmount + "₹");
            }
        }
    }
}
