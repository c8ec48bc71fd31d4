/*
 * Lets a logged-in member pay club dues through the PayU CheckoutPro SDK and then shows the
 * receipt outcome. On start, AsyncOutStand loads the outstanding balance for the static
 * JSONParser.AccountNo. The pay button first runs validations and then builds an invoice id, which
 * AsyncgetSignkey sends to the server to get the merchant key, salt and callback URLs.
 * startPayment opens CheckoutPro and answers its hash requests. On success, AsyncLog posts the raw
 * response and EclubAutoReceipt asks the server for the receipt status, which showDialog renders
 * on the result panel. The click handler and the tasks share state through activity fields such as
 * invoice, amount and totalamount.
 */
package com.oblavel.Payment.payu;

import android.app.ProgressDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.oblavel.dto.PayUResponse;
import com.oblavel.univercellclub.ConnectionDetector;
import com.oblavel.univercellclub.DashboardBillingInfo;
import com.oblavel.univercellclub.DatabaseHelper;
import com.oblavel.univercellclub.JSONParser;
import com.oblavel.univercellclub.NewDashboard;
import com.oblavel.univercellclub.R;
import com.oblavel.univercellclub.RestAPI;
import com.oblavel.univercellclub.Utility.CheckView;
import com.oblavel.utils.IMessages;
import com.oblavel.utils.Messages;
import com.payu.base.models.ErrorResponse;
import com.payu.base.models.PayUPaymentParams;
import com.payu.checkoutpro.PayUCheckoutPro;
import com.payu.ui.model.listeners.PayUCheckoutProListener;
import com.payu.ui.model.listeners.PayUHashGenerationListener;

import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Objects;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import org.json.JSONArray;
import org.json.JSONObject;

public class PaymentPayUActivity extends AppCompatActivity {

    EditText amountEditText;
    EditText numberEditText;
    EditText emailEditText;
    Button paymentButton;
    /**
     * Set in startPayment to "merchantkey:email" and passed to the SDK as the user credential.
     */
    String userCredentials;
    LinearLayout payLayout, mainLayout, payHistory, receiptLayout, infoLayout, payOk, reflayout,
            outstandingLinearLayout, outstand_prevlayout;
    TextView payStatus, orderId, doneText, payDate, payAmount, payRef, payRec, labelcurrent, pastoutstanding;
    SharedPreferences sharedpreferences;
    DatabaseHelper db;
    ImageView copyRec, payDone;
    IMessages messages;
    CheckView mCheckView;
    TextView outStandingTextView;
    ConnectionDetector cd;
    /**
     * Computed once in onCreate and recomputed by AsyncOutStand and AsyncgetSignkey just before
     * their network calls.
     */
    boolean isInternetPresent = false;
    String clubid = "", mobilnumber = "", name = "", email;
    /**
     * invoice is overwritten by AsyncgetSignkey and amount by EclubAutoReceipt. The pay click
     * handler declares its own local amount and clubid, which shadow these fields.
     */
    String outStandingAmount = "", invoice = "", amount="";
    /**
     * Parsed from the amount box on each pay click and read later by EclubAutoReceipt for both the
     * receipt request and the displayed amount.
     */
    double totalamount = 0.0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment_pay_u);
        Objects.requireNonNull(getSupportActionBar()).hide();
        // These stored values prefill the phone and email boxes, and the member name becomes the
        // PayU first name.
        sharedpreferences = getSharedPreferences("MyPrefs", MODE_PRIVATE);
        clubid = sharedpreferences.getString("clubid", "");
        mobilnumber = sharedpreferences.getString("phoneNew", "");
        name = sharedpreferences.getString("member_name", "");
        email = sharedpreferences.getString("emailNew", "");
        cd = new ConnectionDetector(PaymentPayUActivity.this);
        isInternetPresent = cd.isConnectingToInternet();
        db = new DatabaseHelper(this);
        messages = new Messages(this);
        outStandingTextView = findViewById(R.id.outstanding);
        labelcurrent = findViewById(R.id.labelcurrent);
        pastoutstanding = findViewById(R.id.pastoutstanding);
        outstandingLinearLayout = findViewById(R.id.outstand_layout);
        outstand_prevlayout = findViewById(R.id.outstand_prevlayout);
        // EditText
        amountEditText = findViewById(R.id.editText_amount);
        numberEditText = findViewById(R.id.editText_phonenumber);
        emailEditText = findViewById(R.id.et_email);
        paymentButton = findViewById(R.id.button_makepayment);
        mainLayout = findViewById(R.id.main_layout);
        payLayout = findViewById(R.id.pay_layout);
        mCheckView = findViewById(R.id.check);
        payStatus = findViewById(R.id.pay_status);
        orderId = findViewById(R.id.order_id);
        payHistory = findViewById(R.id.pay_history);
        payOk = findViewById(R.id.pay_ok);
        infoLayout = findViewById(R.id.info_layout);
        receiptLayout = findViewById(R.id.receipt_layout);
        reflayout = findViewById(R.id.ref_layout);
        doneText = findViewById(R.id.done_text);
        payDate = findViewById(R.id.pay_date);
        payAmount = findViewById(R.id.pay_amount);
        payRef = findViewById(R.id.pay_ref);
        payRec = findViewById(R.id.pay_rec);
        copyRec = findViewById(R.id.copy_rec);
        payDone = findViewById(R.id.pay_done);
        numberEditText.setText(mobilnumber);
        emailEditText.setText(email);
        // Starts the dues lookup as soon as the views are bound, because its onPostExecute writes
        // into the outstanding layouts found above.
        new AsyncOutStand().execute(JSONParser.AccountNo);

        // after done button click
        payOk.setOnClickListener(view -> startActivity(new Intent(PaymentPayUActivity.this, NewDashboard.class)));

        // copy button click to copy receipt no
        copyRec.setOnClickListener(view -> {
            Toast.makeText(this, "Copied", Toast.LENGTH_SHORT).show();
            ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            // Copies whatever receipt number showDialog last wrote into payRec, so it is empty
            // before any receipt arrives.
            ClipData clip = ClipData.newPlainText("Club Receipt No ", payRec.getText().toString());
            clipboard.setPrimaryClip(clip);
        });
        // payment history button click
        payHistory.setOnClickListener(v -> {
            Intent in = new Intent(PaymentPayUActivity.this, DashboardBillingInfo.class);
            startActivity(in);
            // finish() means Back from the billing screen does not return to this payment form.
            finish();
        });

        // PayU Payment gateway button click
        paymentButton.setOnClickListener(view -> {
            // Checks run in order: form validation, then a non-empty account number, then a
            // non-empty payment URL. Each failure shows one toast and stops the flow.
            if (validations()) {
                if (!JSONParser.AccountNo.isEmpty()) {
                    String accountnumber = JSONParser.AccountNo;
                    // Strips spaces and dashes so that the only dash in the invoice separates
                    // account from timestamp. For example, "AB 12-3" becomes "AB123", then
                    // "AB123-" plus a 14-digit yyyyMMddHHmmss stamp.
                    String inovice = accountnumber.replace(" ", "").replace("-", "");
                    inovice = inovice + "-" + new SimpleDateFormat("yyyyMMddHHmmss", Locale.getDefault()).format(new Date());
                    String amount = amountEditText.getText().toString().trim();
                    String clubid = sharedpreferences.getString("clubid", "");
                    // validations has already parsed this text as a nonzero integer, so the parse
                    // here succeeds. The stored double is what EclubAutoReceipt later sends.
                    totalamount = Double.parseDouble(amount);
                    // Task parameters go in the order account, invoice, amount, clubid, payment
                    // URL, and AsyncgetSignkey reads them by index in that order.
                    if (!messages.getDashBoardView().getPaymenturl().trim().isEmpty())
                        new AsyncgetSignkey().execute(accountnumber, inovice, amount, clubid, messages.getDashBoardView().getPaymenturl());
                    else
                        Toast.makeText(this, "Club Payment URL not found", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(this, "Unable to find account number Please login again", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    //Textfield ( Amount and Phone number ) Validations
    private boolean validations() {
        // Checks the amount first, so at most one toast appears per click. Empty text or any text
        // parsing to 0, such as "0" or "000", is rejected.
        if (amountEditText.getText().toString().trim().isEmpty() || (Integer.parseInt(amountEditText.getText().toString().trim()) == 0)) {
            Toast.makeText(this, "Please enter valid amount", Toast.LENGTH_LONG).show();
            return false;
        } else if (numberEditText.getText().toString().trim().isEmpty() || numberEditText.getText().toString().trim().length() < 10) {
            Toast.makeText(this, "Please enter valid mobile number", Toast.LENGTH_LONG).show();
            return false;
        } else {
            return true;
        }
    }

    // PayU Integration using the details fetched from the server----------------------Start Here------------------------------------------------------
    public void startPayment(String saltkeys, String merchantkey, String surl, String furl, String txnid, String amount) {
        // Reads phone and email from the edit boxes at pay time, so edits the user makes after
        // prefill are what PayU receives.
        String phone = numberEditText.getText().toString().trim();
        String email = emailEditText.getText().toString().trim();
        userCredentials = merchantkey + ":" + email;

        PayUPaymentParams.Builder builder = new PayUPaymentParams.Builder();
        // Builds the production-mode request. The transaction id is the invoice built in the click
        // handler, and the amount is the raw text the user typed.
        builder.setAmount(amount)
                .setIsProduction(true)
                .setProductInfo("Macbook Pro") // Hardcoded Product info
                .setKey(merchantkey)
                .setPhone(phone)
                .setTransactionId(txnid)
                .setFirstName(name)
                .setEmail(email)
                .setSurl(surl)
                .setFurl(furl)
                .setUserCredential(userCredentials);
        // The listener below is the only path back from the SDK. Success drives the logging and
        // receipt tasks, and generateHash supplies every hash the SDK asks for.
        PayUCheckoutPro.open(this, builder.build(), new PayUCheckoutProListener() {
            @Override
            public void onPaymentSuccess(Object o) {
                HashMap<String, Object> result;
                result = (HashMap<String, Object>) o;
                // The SDK result is a map whose "payuResponse" entry holds the gateway JSON as a
                // string. Only that entry is parsed further.
                String payuResponse = (String) result.get("payuResponse");
                String merchantResponse = (String) result.get("merchantResponse");
                Log.d("resposnse", payuResponse);
                Log.d("merchantResponse", merchantResponse);
                if (o != null) {
                    HashMap<String, Object> pay = (HashMap<String, Object>) o;
                    // Gson maps the gateway JSON onto PayUResponse, whose status, amount, txnid,
                    // id and mode feed the receipt request.
                    PayUResponse payU = new Gson().fromJson(String.valueOf(pay.get("payuResponse")), new TypeToken<PayUResponse>() {
                    }.getType());
                    // Posts the parsed response to the server log before branching, so both
                    // outcomes are logged.
                    new AsyncLog().execute(payU.toString());
                    // An exact, case-sensitive match on "success" is required. Any other status
                    // falls to the error dialog.
                    if (payU.getStatus().equals("success")) {
                        // Swaps the form for the result panel before the receipt check finishes,
                        // so the panel is visible while its fields are still being filled.
                        mainLayout.setVisibility(View.GONE);
                        payLayout.setVisibility(View.VISIBLE);
                        Toast.makeText(PaymentPayUActivity.this, "Payment Success", Toast.LENGTH_SHORT).show();
                        // Fills EclubAutoReceipt's nine indexed params: amount, txnid as
                        // reference, type "ONL", status "success", txnid again as invoice, payment
                        // URL, then "sucess", payment id and mode, which pass through unchanged as
                        // params[6] to params[8].
                        new EclubAutoReceipt().execute(payU.getAmount(), payU.getTxnid(), "ONL", "success"
                                , payU.getTxnid(), messages.getDashBoardView().getPaymenturl(), "sucess", payU.getId(), payU.getMode());
                    } else {
                        // The toast shows the gateway's own error message, while the
                        // non-cancelable dialog shows a fixed text.
                        Toast.makeText(PaymentPayUActivity.this, payU.getErrorMessage(), Toast.LENGTH_LONG).show();
                        new AlertDialog.Builder(PaymentPayUActivity.this, com.payu.ui.R.style.Theme_AppCompat_Light_Dialog_Alert)
                                .setCancelable(false)
                                .setMessage("Payu's Data : " + "No response")
                                .setPositiveButton(android.R.string.ok, (dialog, which) -> dialog.dismiss())
                                .show();
                    }
                } else {
                    Toast.makeText(PaymentPayUActivity.this, "could_not_receive_data", Toast.LENGTH_LONG).show();
                    new AlertDialog.Builder(PaymentPayUActivity.this, com.payu.ui.R.style.Theme_AppCompat_Light_Dialog_Alert)
                            .setCancelable(false)
                            .setMessage("could_not_receive_data : " + "\n\n\n" +
                                    "could_not_receive_data")
                            .setPositiveButton(android.R.string.ok, (dialog, which) -> dialog.dismiss())
                            .show();
                }
            }

            @Override
            public void onPaymentFailure(Object o) {
                HashMap<String, Object> result = (HashMap<String, Object>) o;
                String payuResponse = (String) result.get("payuResponse");
                String merchantResponse = (String) result.get("merchantResponse");
            }

            @Override
            public void onPaymentCancel(boolean b) {
            }

            @Override
            public void onError(ErrorResponse errorResponse) {
                String errorMessage = errorResponse.getErrorMessage();
            }

            @Override
            public void setWebViewProperties(WebView webView, Object o) {

            }

            @Override
            public void generateHash(HashMap<String, String> params, PayUHashGenerationListener hashGenerationListener) {
                // The SDK names which hash it wants and supplies the string to hash. A reply is
                // sent only when both are non-empty; otherwise no hash is delivered for that
                // request.
                String hashName = params.get("hashName");
                String hashData = params.get("hashString");
                if (!TextUtils.isEmpty(hashName) && !TextUtils.isEmpty(hashData)) {
                    // Lookup API hash is HMAC-SHA1 keyed with the merchant key, every other hash is SHA-512 of data + salt
                    String hash = hashName.equalsIgnoreCase("lookup_api_hash")
                            ? calculateHmacSHA1Hash(hashData, merchantkey)
                            : calculateHash(hashData + saltkeys);
                    // The reply map is keyed by the requested hashName so the SDK can match the
                    // hash to its request.
                    HashMap<String, String> dataMap = new HashMap<>();
                    dataMap.put(hashName, hash);
                    hashGenerationListener.onHashGenerated(dataMap);
                }
            }
        });
    }

    /**
     * Hashes the bytes of the text in the platform default charset with SHA-512, giving 128 hex
     * characters. Any exception yields an empty string instead.
     */
    private String calculateHash(String hashData) {
        try {
            MessageDigest digest = MessageDigest.getInstance("SHA-512");
            digest.update(hashData.getBytes());
            return getHexString(digest.digest());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }


    /**
     * Keys HMAC-SHA1 with the merchant key bytes, giving 40 hex characters. On exception it
     * returns null rather than an empty string.
     */
    private String calculateHmacSHA1Hash(String data, String key) {
        String result = null;
        try {
            SecretKeySpec signingKey = new SecretKeySpec(key.getBytes(), "HmacSHA1");
            Mac mac = Mac.getInstance("HmacSHA1");
            mac.init(signingKey);
            byte rawHmac[] = mac.doFinal(data.getBytes());
            result = getHexString(rawHmac);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Produces two lowercase hex digits per byte, in order.
     */
    private String getHexString(byte[] data) {
        StringBuilder sb = new StringBuilder();
        for (byte datum : data) {
            // Masking gives 0 to 255, and adding 0x100 forces three hex digits so the first can be
            // dropped. For example, byte 0x0A gives 266, which is "10a" and becomes "0a". Byte -1
            // gives 511, which is "1ff" and becomes "ff".
            sb.append(Integer.toString((datum & 0xff) + 0x100, 16).substring(1));
        }

        return sb.toString();
    }

    // ------------------------------PayU Integration--------------------------------------------End Here----------------------------------------------------

    private class AsyncLog extends AsyncTask<String, Void, Void> {
        /**
         * Created and shown in onPreExecute and dismissed in onPostExecute, so it blocks nothing
         * but covers the screen while the log request runs.
         */
        ProgressDialog progressDialog;

        @Override
        protected Void doInBackground(String... params) {
            RestAPI restAPI = new RestAPI();
            try {
                // Sends the response text together with the club payment URL. Failures are only
                // printed, so logging never stops the receipt step.
                restAPI.AppLogBackend(params[0], messages.getDashBoardView().getPaymenturl());
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog = new ProgressDialog(PaymentPayUActivity.this);
            progressDialog.setMessage("Loading please wait..");
            progressDialog.show();
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            progressDialog.dismiss();
        }
    }

    // After a successful payment, checks the auto receipt status on the server
    private class EclubAutoReceipt extends AsyncTask<String, Void, String> {
        ProgressDialog progressDoalog;
        RestAPI restAPI = new RestAPI();
        /**
         * accno is captured when the task object is created, which happens on the success callback
         * right after payment.
         */
        String Receiptno = "", serverresponse = "", receiptStatus = "", status = "",
                isSuccess = "", invoice = "", referencenumber = "", type = "", accno = JSONParser.AccountNo;


        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDoalog = new ProgressDialog(PaymentPayUActivity.this);
            progressDoalog.setMax(100);
            progressDoalog.setMessage("Please wait a moment....");
            progressDoalog.setTitle("PaymentInfo");
            progressDoalog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progressDoalog.setCancelable(false);
            progressDoalog.show();
        }

        @Override
        protected String doInBackground(String... params) {
            try {
                // This writes the activity's amount field, not a field of this task.
                amount = params[0];
                referencenumber = params[1];
                type = params[2];
                status = params[3];
                invoice = params[4];
                isSuccess = status.trim().equalsIgnoreCase("Success") ? "1" : "-1";

                // The invoice is sent twice, and the amount comes from totalamount rather than
                // params[0]. The float is built through text, so 500.0 becomes "500.0" and then
                // 500.0f. params[5] to params[8] follow in the order passed by onPaymentSuccess.
                JSONObject jsonObject = restAPI.CheckAutoReceiptStatusV2_bcsc(
                        invoice,
                        Float.parseFloat(""+totalamount),
                        accno,
                        invoice,
                        params[5],
                        params[6],
                        params[7],
                        params[8]
                );
                // Reads every entry of the "Value" array. When several entries exist, the last
                // one's receipt number and status win.
                JSONArray jsonArray = jsonObject.getJSONArray("Value");
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject json = jsonArray.getJSONObject(i);
                    Receiptno = json.getString("Receiptno");
                    receiptStatus = json.getString("Status");
                }

            } catch (Exception e) {
                e.printStackTrace();
                // A non-empty serverresponse marks a failed call. onPostExecute then cannot take
                // the success branch and appends this message to its toast.
                serverresponse = "" + e.getMessage();
            }
            // The returned value is not read by onPostExecute, which works from the task fields
            // instead.
            return Receiptno;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            progressDoalog.dismiss();
            // Status "true" counts as success only if no exception occurred. Status "false" means
            // failure. Any other value, including the initial empty string, goes to status code 0.
            if (receiptStatus.equals("true") && serverresponse.equals("")) {
                showDialog(invoice, Receiptno, "" + totalamount, referencenumber, 1);
            } else if (receiptStatus.equals("false")) {
                Toast.makeText(getApplicationContext(), "Payment Failed" + serverresponse, Toast.LENGTH_LONG).show();
                showDialog(invoice, Receiptno, "" + totalamount, referencenumber, 2);
            } else {
                Toast.makeText(getApplicationContext(), "Unable to get receipt status " + serverresponse, Toast.LENGTH_LONG).show();
                showDialog(invoice, Receiptno, "" + totalamount, referencenumber, 0);
            }
        }
    }

    // Receipt Success or Failed will be shown in dialog Box
    private void showDialog(String orderId1, String params, String amount, String reference, int status) {
        orderId.setText("" + orderId1);
        infoLayout.setVisibility(View.VISIBLE);
        payRec.setText("" + params);
        payAmount.setText("" + amount);
        payRef.setText("" + reference);
        // The receipt row, including its copy button, is hidden when no receipt number came back.
        if (params.equals("")) {
            receiptLayout.setVisibility(View.GONE);
        } else {
            receiptLayout.setVisibility(View.VISIBLE);
        }
        // Hides the reference row only when the text is literally "null". An empty reference still
        // shows the row.
        if (reference.trim().equals("null")) {
            reflayout.setVisibility(View.GONE);
        } else {
            reflayout.setVisibility(View.VISIBLE);
        }
        if (status == 1) {
            mCheckView.finishCheck();
            payStatus.setText("Success");
            payStatus.setTextColor(getResources().getColor(R.color.Green));
            payDone.setBackground(getResources().getDrawable(R.drawable.done));
            doneText.setText("Done");
        } else if (status == 2) {
            mCheckView.failCheck();
            payStatus.setText("Failure");
            payStatus.setTextColor(getResources().getColor(R.color.baner_red));
            payDone.setBackground(getResources().getDrawable(R.drawable.repeat_white));
            doneText.setText("Try Again");
        }
        // Stamps today's date as day, short month name and four-digit year, using the default
        // locale for the month name.
        payDate.setText(new SimpleDateFormat("dd MMM yyyy").format(new Date()));
    }

    // See Outstanding
    protected class AsyncOutStand extends AsyncTask<String, JSONObject, Boolean> {
        String error = "";

        /**
         * Built when the task is constructed, which happens in onCreate on the UI thread.
         */
        ProgressDialog pd1 = new ProgressDialog(PaymentPayUActivity.this);

        @Override
        protected Boolean doInBackground(String... params) {
            RestAPI restAPI = new RestAPI();
            // Offline leaves outStandingAmount at its prior value, which is empty on first run, so
            // onPostExecute shows the error toast and hides the dues layout.
            isInternetPresent = cd.isConnectingToInternet();
            try {
                if (isInternetPresent) {
                    JSONObject jsonObject = restAPI.getOpeningBalance(params[0]);
                    // A reply without "Value" yields "0", which is displayed as a zero balance
                    // rather than treated as an error.
                    outStandingAmount = jsonObject.optString("Value", "0");
                }
            } catch (Exception e) {
                error = "" + e.getMessage();
                Log.d("AsyncLogin", "" + e.getMessage());
            }
            // Always returns false; onPostExecute works from outStandingAmount and error instead.
            return false;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pd1.setCancelable(false);
            pd1.setMessage("Loading.. please wait out");
            pd1.show();
        }

        @Override
        protected void onPostExecute(Boolean aBoolean) {
            pd1.dismiss();
            try {
                if (!outStandingAmount.equals("")) {
                    outstandingLinearLayout.setVisibility(View.VISIBLE);
                    outStandingTextView.setText(outStandingAmount);
                    // A dash splits the value into current and past dues. For example, "1200-300"
                    // shows 1200 under "Current dues:" and 300 in the previous-outstanding row.
                    if (outStandingAmount.contains("-")) {
                        outstand_prevlayout.setVisibility(View.VISIBLE);
                        String[] prev = outStandingAmount.split("-");
                        outStandingTextView.setText(prev[0]);
                        pastoutstanding.setText(prev[1]);
                        outstandingLinearLayout.setVisibility(View.VISIBLE);
                        labelcurrent.setText("Current dues:");
                    } else {
                        outstandingLinearLayout.setVisibility(View.VISIBLE);
                        outStandingTextView.setText(outStandingAmount);
                        outstand_prevlayout.setVisibility(View.GONE);
                    }
                } else {
                    Toast.makeText(PaymentPayUActivity.this, "Something went wrong !!" + error, Toast.LENGTH_SHORT).show();
                    outstandingLinearLayout.setVisibility(View.GONE);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    // Get Payment key and Salt key from server----------------------------------------------------Start Here-------------------------------------------
    private class AsyncgetSignkey extends AsyncTask<String, String, String> {
        JSONObject getResult = null;
        RestAPI api = new RestAPI();
        String status = "", result = "", error = "";
        /**
         * sharedu holds the account number. merchantKey, saltKey, furl and surl stay null unless
         * the server reply parses.
         */
        String sharedu = "", furl, surl, amt = "", merchantKey, saltKey;
        ProgressDialog pd;

        @Override
        protected String doInBackground(String... params) {
            try {
                sharedu = params[0];
                // This assigns the activity's invoice field, which onPostExecute then passes to
                // startPayment as the transaction id.
                invoice = params[1];
                amt = params[2];
                // Replaces the activity's shared ConnectionDetector, and the online check below
                // also updates the activity flag.
                cd = new ConnectionDetector(PaymentPayUActivity.this);
                isInternetPresent = cd.isConnectingToInternet();

                if (isInternetPresent) {
                    // The server call takes clubid, invoice, amount, account and payment URL, an
                    // order that differs from the task's own params.
                    getResult = api.getSignkeyV2_axisbank_new(
                            params[3],
                            invoice,
                            amt,
                            sharedu,
                            params[4]
                    );
                    result = "" + getResult;
                    // Searches the whole reply text for "true" rather than a specific field, so
                    // "true" anywhere in the reply proceeds to parsing.
                    if (result.contains("true")) {
                        try {
                            // Stores the raw Value text in error before it is read as an array.
                            // The array's first element supplies the keys and URLs.
                            error = getResult.getString("Value");
                            JSONArray jsonArray = getResult.getJSONArray("Value");
                            JSONObject jsonObject = jsonArray.getJSONObject(0);
                            merchantKey = jsonObject.optString("merchant_Key", "");
                            saltKey = jsonObject.optString("salt", "");
                            furl = jsonObject.optString("furl", "");
                            surl = jsonObject.optString("surl", "");
                            // All four values must be non-empty. Otherwise the whole reply text
                            // becomes the status and is shown by the default case.
                            if (!merchantKey.isEmpty() && !saltKey.isEmpty() && !furl.isEmpty() && !surl.isEmpty()) {
                                status = "success";
                            } else {
                                status = result;
                            }
                        } catch (Throwable e) {
                            // A parse failure turns the exception message into the status, which
                            // also falls to the default case.
                            status = "" + e.getMessage();
                        }
                    } else {
                        status = result;
                    }
                } else {
                    status = "internet";
                }
            } catch (Exception e) {
                status = "server";
                error = e.getMessage();
            }
            return status;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pd = new ProgressDialog(PaymentPayUActivity.this);
            pd.setMessage("Loading... please wait");
            pd.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            pd.show();
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            pd.dismiss();
            // Because s is the status returned by doInBackground, the switch on status sees the
            // same value. "success" starts checkout, and the fixed codes "internet" and "server"
            // get their own toasts.
            if (!s.equals("")) {
                switch (status) {
                    case "success":
                        // Argument order matches startPayment's signature, with salt before
                        // merchant key and surl before furl.
                        startPayment(saltKey, merchantKey, surl, furl, invoice, amt);
                        break;
                    case "internet":
                        Toast.makeText(PaymentPayUActivity.this, "Opps... You lost the internet connection", Toast.LENGTH_SHORT).show();
                        break;
                    case "server":
                        Toast.makeText(PaymentPayUActivity.this, "failed: " + error, Toast.LENGTH_SHORT).show();
                        break;
                    default:
                        Toast.makeText(PaymentPayUActivity.this, "Error: " + result, Toast.LENGTH_SHORT).show();
                        break;
                }
            } else {
                Toast.makeText(PaymentPayUActivity.this, "Error: " + result, Toast.LENGTH_SHORT).show();
            }
        }
    }
}
