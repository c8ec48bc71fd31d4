/*
 * Starts password recovery by asking the server to issue an OTP for a member login id of the form
 * "clubcode.userid" and a registered mobile number. The click handler checks the inputs and the
 * configured base URL and confirms the club code through DatabaseHelper. It then takes that club's
 * URL from the list in Messages and runs CallApi with the user id, the number and the URL. CallApi
 * reads the first row of the reply's "Value" table, and onPostExecute either shows the OTP on
 * screen or reports an SMS, depending on the reply's SMSRequired value.
 */
package com.oblavel.activity;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.oblavel.data.ClubDetails;
import com.oblavel.univercellclub.ConnectionDetector;
import com.oblavel.univercellclub.DatabaseHelper;
import com.oblavel.univercellclub.MainUtility;
import com.oblavel.univercellclub.R;
import com.oblavel.univercellclub.RestAPI;
import com.oblavel.utils.IMessages;
import com.oblavel.utils.Messages;

import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONObject;

public class ForgotPasswordActivity extends AppCompatActivity {
    EditText userEditText, noEditText;
    Button nextButton;
    ConnectionDetector cd;
    IMessages messages;
    boolean isInternetPresent;
    /**
     * Set by the click handler to the matching club entry, whose URL becomes the third request
     * parameter.
     */
    ClubDetails clubDetails;
    LinearLayout linearLayout;
    TextView text;
    /**
     * textotpnew and otpdisplay show the OTP on screen when no SMS is sent, and text is shown
     * instead when one is; all three start hidden.
     */
    TextView textotpnew, otpdisplay;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forgot_password);

        ActionBar actionBar = getSupportActionBar();
        Objects.requireNonNull(actionBar).hide();

        nextButton = findViewById(R.id.buttonNext);
        userEditText = findViewById(R.id.et_user);
        noEditText = findViewById(R.id.et_number);
        // This id is taken from com.payu.ui.R, not from the app's own R class.
        text = findViewById(com.payu.ui.R.id.text);
        textotpnew = findViewById(R.id.textotpnew);
        otpdisplay = findViewById(R.id.otpdisplay);
        linearLayout = findViewById(R.id.linear_layoutNo);
        text.setVisibility(View.GONE);
        textotpnew.setVisibility(View.GONE);
        otpdisplay.setVisibility(View.GONE);
        messages = new Messages(this);

        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks run in order and stop at the first failure with a toast, so no request is
                // sent until every check passes.
                if (userEditText.getText().toString().trim().equals("")) {
                    Toast.makeText(getApplicationContext(), "Enter Member App Login Id", Toast.LENGTH_SHORT).show();
                } else if (noEditText.getText().toString().trim().equals("")) {
                    Toast.makeText(getApplicationContext(), "Enter Registered mobile number", Toast.LENGTH_SHORT).show();
                } else if (MainUtility.MAINURL.equals("")) {
                    Toast.makeText(getApplicationContext(), "IP is not assigned", Toast.LENGTH_SHORT).show();
                } else if (MainUtility.MAINURL.equals("http://203.0.113.10/uV4/club.ashx")) {
                    Toast.makeText(getApplicationContext(), "Your internet is too slow please be patient we are finding you..", Toast.LENGTH_SHORT).show();
                } else {
                    if (userEditText.getText().toString().trim().contains(".")) {
                        // The input is split on a literal dot. Example: "kgc.1234" gives club code
                        // "KGC" and user id "1234"; "kgc." yields a single part and is rejected
                        // below; any parts after a second dot are ignored.
                        String[] splitStr = userEditText.getText().toString().trim().split("\\.");
                        if (splitStr.length < 2) {
                            Toast.makeText(getApplicationContext(), "please check your username", Toast.LENGTH_SHORT).show();
                            return;
                        }

                        String clubCode = splitStr[0].toUpperCase();
                        String userId = splitStr[1];
                        DatabaseHelper dbHelper = new DatabaseHelper(ForgotPasswordActivity.this);
                        // A positive result means the club code is known to the local database,
                        // and zero or less rejects it.
                        int getid = dbHelper.Getclubcode(clubCode);
                        if (getid > 0) {
                            String number = noEditText.getText().toString().trim();
                            // Takes the first club whose code matches, ignoring case, and sends
                            // its URL along with the user id and number.
                            for (int i = 0; i < messages.getClubDetails().size(); i++) {
                                if (messages.getClubDetails().get(i).getClubCode().
                                        toLowerCase().equals(clubCode.toLowerCase())) {
                                    clubDetails = messages.getClubDetails().get(i);
                                    break;
                                }
                            }
                            new CallApi().execute(userId, number, clubDetails.getURL());

                        } else {
                            Toast.makeText(ForgotPasswordActivity.this, "Please Enter Valid Club Code", Toast.LENGTH_SHORT).show();
                        }

                    } else {
                        Toast.makeText(getApplicationContext(), "please check your username", Toast.LENGTH_SHORT).show();
                    }
                }

            }
        });
    }


    /**
     * Runs the OTP request off the UI thread with user id, mobile number and club URL, and stores
     * values from the reply's first row for onPostExecute to read on the UI thread.
     */
    protected class CallApi extends AsyncTask<String, Void, String> {

        JSONObject getResult;
        RestAPI api;
        ProgressDialog pd;
        String status;
        String result;
        String error;
        String number;
        String otp;
        String mobileStatus;
        /**
         * Values from the reply's first table row, each left empty when its key is missing: mobile
         * number, OTP, mobile validity status and whether an SMS is sent.
         */
        String IsSmsReuired;

        protected CallApi() {
            getResult = null;
            api = new RestAPI();
            status = "";
            result = "";
            error = "";
            number = "";
            otp = "";
            mobileStatus = "";
            IsSmsReuired = "";
        }

        @Override
        protected String doInBackground(String... param) {
            try {
                cd = new ConnectionDetector(ForgotPasswordActivity.this);
                isInternetPresent = cd.isConnectingToInternet();
                if (isInternetPresent) {
                    getResult = this.api.ForgotPassword(param[0], param[1], param[2]);
                    this.result = "" + this.getResult;
                    // Any reply whose text contains "true" is parsed; otherwise the whole reply
                    // becomes the status and reaches the default error toast.
                    if (this.result.contains("true")) {
                        // This lookup sits outside the inner try, so a reply without a "Value"
                        // object is reported as "server" with the exception message.
                        JSONObject obj = getResult.getJSONObject("Value");
                        try {
                            JSONArray table = obj.getJSONArray("Table");
                            // Only the first row is read; an empty table throws, and the exception
                            // text becomes the status.
                            number = table.getJSONObject(0).optString("mobileNo", "");
                            otp = table.getJSONObject(0).optString("otp", "");
                            mobileStatus = table.getJSONObject(0).optString("status", "");
                            IsSmsReuired = table.getJSONObject(0).optString("SMSRequired", "");

                            this.status = "success";
                            this.error = "" + obj;
                        } catch (Throwable tr) {
                            String message = "" + tr.getMessage();
                            this.status = message;
                        }
                    } else {
                        this.status = this.result;
                    }
                } else {
                    this.status = "internet";
                }
            } catch (Exception e) {
                this.status = "server";
                this.error = e.getMessage();
            }

            return this.status;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The dialog stays up until onPostExecute dismisses it.
            pd = new ProgressDialog(ForgotPasswordActivity.this);
            pd.show();
            pd.setMessage("Loading....");

        }

        @Override
        protected void onPostExecute(String echo) {
            super.onPostExecute(echo);
            pd.dismiss();
            if (!echo.equals("")) {
                switch (this.status) {
                    case "success":
                        // An invalid mobile status only adds a toast, and the OTP and number
                        // checks below still run.
                        if (!mobileStatus.equalsIgnoreCase("Valid")) {
                            Toast.makeText(ForgotPasswordActivity.this, "Please enter valid registered mobile number to send OTP", Toast.LENGTH_SHORT).show();
                        }
                        if (otp.isEmpty()) {
                            Toast.makeText(ForgotPasswordActivity.this, "unable to send otp", Toast.LENGTH_SHORT).show();
                        } else if (number.isEmpty()) {
                            Toast.makeText(ForgotPasswordActivity.this, "Please enter registered mobile number to send OTP", Toast.LENGTH_SHORT).show();
                        } else {
                            // The comparison ignores case, so "False" also shows the OTP on
                            // screen; any other value, including empty, takes the SMS path.
                            if (IsSmsReuired.equalsIgnoreCase("false")) {
                                textotpnew.setVisibility(View.VISIBLE);
                                text.setVisibility(View.GONE);
                                otpdisplay.setVisibility(View.VISIBLE);
                                // Both paths replace the typed number with the one the server
                                // returned.
                                noEditText.setText(number);
                                otpdisplay.setText("OTP : " + otp);
                            } else {
                                textotpnew.setVisibility(View.GONE);
                                text.setVisibility(View.VISIBLE);
                                noEditText.setText(number);
                                Toast.makeText(ForgotPasswordActivity.this, "OTP sent to registered mobile number", Toast.LENGTH_SHORT).show();
                            }

                        }
                        break;
                    case "server":
                        Toast.makeText(ForgotPasswordActivity.this, "failed: " + error, Toast.LENGTH_SHORT).show();
                        break;
                    case "internet":
                        Toast.makeText(ForgotPasswordActivity.this, "Opps... You lost the internet connection", Toast.LENGTH_SHORT).show();
                        break;
                    default:
                        // This branch covers replies without "true" and parse failures whose
                        // message became the status, and in both cases the raw reply text is
                        // shown.
                        Toast.makeText(ForgotPasswordActivity.this, "Error: " + result, Toast.LENGTH_SHORT).show();
                        break;
                }
            } else {
                Toast.makeText(ForgotPasswordActivity.this, "Error: " + result, Toast.LENGTH_SHORT).show();
            }
        }

    }

}
