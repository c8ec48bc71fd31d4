/*
 * Runs a card payment inside a WebView. onCreate reads a JSON string from the launching intent's
 * data extra, checks its required keys and values, and stores it with a cleaned order id and the
 * amount. GetRSA then fetches an RSA key for that order off the main thread. On success,
 * RenderView encrypts the amount and currency with that key, posts a form to the gateway's
 * transaction page, and watches for the return page. That page's HTML comes back through a
 * JavaScript bridge and is parsed into the activity result: setup errors use RESULT_CANCELED with
 * a code, and gateway outcomes use RESULT_OK with a status extra.
 */
package com.oblavel.univercellclub.Payment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.oblavel.univercellclub.R;
import com.oblavel.univercellclub.RestAPI;
import com.oblavel.univercellclub.Utility.LoadingDialog;
import com.oblavel.univercellclub.Utility.RSAUtility;
import com.oblavel.univercellclub.Utility.ServiceUtility;

import java.net.URLEncoder;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fields below are written by SetData and GetRSA and read later by RenderView and the bridge, so
 * the tasks must run in that order.
 */
public class WebViewActivity extends AppCompatActivity {

    /**
     * vResponse holds the last RSAKey that GetRSA read; encVal is the encrypted amount and
     * currency that RenderView posts as enc_val.
     */
    String vResponse , encVal;
    JSONObject json_to_be_sent_toPG = new JSONObject();
    /**
     * test_CBFU is sent as both redirect_url and cancel_url, and onPageFinished watches for its
     * path to know the gateway has returned.
     */
    String Environment = "", test_CBFU= "http://203.0.113.10/paymenteclubnew/ccavResponseHandler.aspx";
    /**
     * orderId keeps the invoice with underscores, hash signs and spaces removed; it is compared
     * with the order id echoed on the response page.
     */
    String orderId = "", amount ="0";
    /**
     * Set once a matching response has been turned into a success result, so any later call to
     * processHTML falls to the failure branch.
     */
    boolean attempt = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview);
        SetData();
    }

    // App data processing, JSON Check
    public void SetData(){
        // The caller must pass the payment JSON as a string extra named data; a malformed string
        // ends in the 8999 result below.
        String data_str = getIntent().getStringExtra("data");
        try {
            JSONObject jobj = new JSONObject(data_str);
            json_check(jobj);  // data checking
            json_to_be_sent_toPG = jobj;
            // Example: an invoice of "INV_12 #3" becomes "INV123", which is the id sent both to
            // the RSA key request and to the gateway.
            orderId = json_to_be_sent_toPG.getString("invoice").replace("_","").replace("#","").replace(" ","");
            amount = json_to_be_sent_toPG.getString("invoice_amt");
            // The key fetch runs off the main thread; RenderView is started only from its
            // onPostExecute.
            new GetRSA().execute();
        } catch (JSONException e) {
            e.printStackTrace();
            returnTheactivity("8999", "JSON Exeption! Please fix the JSON being sent");
        }
    }

    // JSON data checking
    private void json_check(JSONObject jsonObject) {
        // Key checking
        if(!jsonObject.has("Environment"))
        { returnTheactivity("8001", "Environment is mandatory"); }
        // Key checks give codes 8001 to 8005 and 8011, and value checks give 8006 to 8010 and
        // 8012; each failing check calls returnTheactivity, which sets the result and finishes.
        if(!jsonObject.has("id"))
        { returnTheactivity("8002", "id is mandatory"); }
        if(!jsonObject.has("merchant_id"))
        { returnTheactivity("8003", "merchant_id is mandatory"); }
        if(!jsonObject.has("invoice"))
        { returnTheactivity("8004", "invoice is mandatory"); }
        if(!jsonObject.has("invoice_amt"))
        { returnTheactivity("8005", "invoice_amt is mandatory"); }
        if (!jsonObject.has("sign"))
        { returnTheactivity("8011", "sign is mandatory "); }
        // Values checking
        try {
            // get() may return any type, so toString() lets numbers as well as strings be checked;
            // a value of only spaces counts as empty.
            if(jsonObject.get("Environment").toString().equals("") || (jsonObject.get("Environment").toString().trim().isEmpty())) { returnTheactivity("8006", "Environment is mandatory"); }
            if (jsonObject.get("id").toString().equals("")  || (jsonObject.get("id").toString().trim().isEmpty())) { returnTheactivity("8007", "id is mandatory"); }
            if (jsonObject.get("merchant_id").toString().equals("")  || (jsonObject.get("merchant_id").toString().trim().isEmpty())) { returnTheactivity("8008", "merchant_id  is mandatory"); }
            if (jsonObject.get("invoice").toString().equals("")  || (jsonObject.get("invoice").toString().trim().isEmpty())) { returnTheactivity("8009", "invoice is mandatory"); }
            if (jsonObject.get("invoice_amt").toString().equals("")  || (jsonObject.get("invoice_amt").toString().trim().isEmpty())) { returnTheactivity("8010", "invoice_amt is mandatory"); }
            if (jsonObject.get("sign").toString().equals("")  || (jsonObject.get("sign").toString().trim().isEmpty())) { returnTheactivity("8012", "sign is mandatory"); }

        } catch (JSONException e) {
            e.printStackTrace();
            returnTheactivity("8999", "JSON Exeption! Please fix the JSON being sent");
        }
    }

    /**
     * Reports a setup error with RESULT_CANCELED and echoes the JSON in data_sent. During
     * json_check the field still holds the empty object it was declared with, so data_sent is "{}"
     * there; after SetData stores the input, it carries the full JSON.
     */
    public void returnTheactivity(String errorCode, String errorText){
        Intent intent = new Intent();
        intent.putExtra("data_sent", json_to_be_sent_toPG.toString());
        intent.putExtra("resp_code", errorCode);
        intent.putExtra("resp_msg", errorText);
        setResult(RESULT_CANCELED, intent);
        finish();
    }
    /**
     * Counts down 60000 ms in 1000 ms ticks that do nothing, then returns a failure result for the
     * current order with an empty reference and payment type.
     */
    public void StartTimer(){
        new CountDownTimer(60000, 1000) {
            public void onTick(long millisUntilFinished) {
            }
            public void onFinish() {
                Intent intent = new Intent();
                intent.putExtra("amount", amount);
                intent.putExtra("payment_reference", "");
                intent.putExtra("payment_type", "");
                intent.putExtra("status", "failure");
                intent.putExtra("invoice", orderId);
                setResult(RESULT_OK, intent);
                finish();
            }
        }.start();
    }

    protected  class GetRSA extends AsyncTask<String,String,String>   {   // Get RSA key from server
        /**
         * status stays "0" unless the server replies Successful; errorText keeps the text of any
         * exception.
         */
        String status = "0",errorText = "";

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... strings) {
            RestAPI myAPI = new RestAPI();
            try {
                // The access code passed here is the same literal later posted to the gateway.
                JSONObject rsaResult = myAPI.getRSAkey(orderId, "YOUR_ACCESS_CODE");
                if (rsaResult.getBoolean("Successful")){
                    status = "1";
                    // If Value holds several entries, the loop leaves vResponse with the last
                    // RSAKey; an empty array leaves it as it was.
                    JSONArray jsonArray = rsaResult.getJSONArray("Value");
                    for (int i =0; i < jsonArray.length(); i++){
                        JSONObject obj =jsonArray.getJSONObject(i);
                        vResponse = obj.getString("RSAKey");
                    }
                }else { status = "0"; }
            } catch (Exception e){
                e.printStackTrace();  errorText = e.toString();
            }
            return status;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            // Only "1" starts RenderView. A "0", whether the server said unsuccessful or the
            // request threw before status changed, shows a No Internet toast, and the activity
            // stays open.
            if (!status.equals("") && !status.equals("0")) {
                new RenderView().execute();
            }else if (status.equals("0")){
                Toast.makeText(WebViewActivity.this, "No Internet", Toast.LENGTH_SHORT).show();
            }
        }
    }
    private class RenderView extends AsyncTask<Void,Void,Void>  {  // Creating webView a new android async task (thread)
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The dialog opened here is closed in onPostExecute after encryption finishes.
            LoadingDialog.showLoadingDialog(WebViewActivity.this,"Loading...");
        }
        @Override
        protected Void doInBackground(Void... voids) {
            // Encryption happens only when a key arrived and it does not contain ERROR; otherwise
            // encVal keeps its previous value.
            if (!ServiceUtility.chkNull(vResponse).equals("")
                    && ServiceUtility.chkNull(vResponse).toString().indexOf("ERROR") == -1) {
                StringBuffer vEncVal = new StringBuffer("");
                vEncVal.append(ServiceUtility.addToPostParams("amount", amount));
                vEncVal.append(ServiceUtility.addToPostParams("currency", "INR"));
                // The last character of the built parameter string is cut off before encryption;
                // encVal is read on the main thread in onPostExecute, after this returns.
                encVal = RSAUtility.encrypt(vEncVal.substring(0, vEncVal.length() - 1), vResponse);  // encrypt params with RSA key
            }
            return null;
        }
        // Calling class methods to show android webview
        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            LoadingDialog.cancelLoading();

            final WebView webview = (WebView) findViewById(R.id.webview);
            // JavaScript must be on for the call injected in onPageFinished to reach processHTML.
            webview.getSettings().setJavaScriptEnabled(true);
            class MyJavaScriptInterface {
                @JavascriptInterface
                public void processHTML(String html) {
                    if (html.indexOf("Failure") != -1) {
                    } else if (html.indexOf("Success") != -1) {

                    } else if (html.indexOf("Aborted") != -1) {
                    }
                    try {   // Taking data from back to android
                        // Each field is found by its name, then the name plus a fixed number of
                        // characters is skipped and the value is cut at the next <br>. "order_id"
                        // is 8 characters and the offset is 11, so text such as order_id : 123<br>
                        // gives "123".
                        String order_idStr = html.substring(html.indexOf("order_id")+11);
                        String order_id = order_idStr.substring(0,order_idStr.indexOf("<br>"));

                        // This field and the ones after it skip two characters past the name.
                        // "amount" is 6 long and the offset is 8, so amount: 100.00<br> yields
                        // "100.00".
                        String amountStr = html.substring(html.indexOf("amount")+8);
                        String amount = amountStr.substring(0,amountStr.indexOf("<br>"));

                        String payment_modeStr = html.substring(html.indexOf("payment_mode")+14);
                        String payment_mode  = payment_modeStr.substring(0,payment_modeStr.indexOf("<br>"));

                        // Fails unless the trimmed amount equals the invoice_amt text exactly, the
                        // trimmed order id equals orderId, and no success was already reported.
                        // Example: invoice_amt "100" with a page amount of "100.00" fails, since
                        // the comparison is on strings.
                        if (!(amount.trim().equals(json_to_be_sent_toPG.getString("invoice_amt")) && orderId.equals(order_id.trim()) && !attempt)) {
                            // failure response
                            Intent intent = new Intent();

                            intent.putExtra("amount", amount);
                            intent.putExtra("payment_reference", "");
                            intent.putExtra("payment_type", payment_mode);
                            intent.putExtra("status", "failure");
                            intent.putExtra("invoice", orderId);
                            intent.putExtra("Receiptno", "");
                            setResult(RESULT_OK, intent);
                            finish();
                        } else {

                            // Set before the remaining fields are parsed, so a parse error below
                            // still sends a later call to the failure branch.
                            attempt = true;
                            String bank_ref_noStr = html.substring(html.indexOf("bank_ref_no")+13);
                            String bank_ref_no =    bank_ref_noStr.substring(0,bank_ref_noStr.indexOf("<br>"));

                            String order_statusStr = html.substring(html.indexOf("order_status")+14);
                            String order_status  = order_statusStr.substring(0,order_statusStr.indexOf("<br>"));

                            String ReceiptnoStr = html.substring(html.indexOf("Receiptno")+11);
                            String receipt_no  = ReceiptnoStr.substring(0,ReceiptnoStr.indexOf("<br>"));



                            // Success response
                            Intent intent = new Intent();
                            intent.putExtra("amount", amount);
                            intent.putExtra("payment_reference", bank_ref_no);
                            intent.putExtra("payment_type", payment_mode);
                            // The status returned is the gateway's order_status text, not a fixed
                            // value, so the caller must inspect it.
                            intent.putExtra("status", order_status);
                            intent.putExtra("invoice", orderId);
                            intent.putExtra("Receiptno", receipt_no);
                            setResult(RESULT_OK, intent);
                            finish();
                        }



                    } catch (Exception e){
                        // A field with no following <br> makes substring throw; the exception is
                        // only printed, and no result is set.
                        e.printStackTrace();
                    }

                }

            }
            // Exposed to page scripts as window.HTMLOUT, the name used by the injected call in
            // onPageFinished.
            webview.addJavascriptInterface(new MyJavaScriptInterface(), "HTMLOUT");
            webview.setWebViewClient(new WebViewClient() {
                public void onPageFinished(WebView view, String url) {
                    super.onPageFinished(webview, url);
                    // Each finished page dismisses the dialog that onPageStarted opened.
                    LoadingDialog.cancelLoading();
                    if (url.indexOf("/ccavResponseHandler.aspx") != -1) {   // response page reached, hand its HTML to processHTML
                        // The page's html innerHTML, wrapped in head tags, is passed to
                        // processHTML as one string.
                        webview.loadUrl("javascript:window.HTMLOUT.processHTML('<head>'+document.getElementsByTagName('html')[0].innerHTML+'</head>');");
                    }
                }
                public void onPageStarted(WebView view, String url, Bitmap favicon)
                {   LoadingDialog.showLoadingDialog(WebViewActivity.this,"Loading...");
                    super.onPageStarted(view, url, favicon);
                }
            });

            try {
                // postData stays null if building it throws, for example on a missing delivery_*
                // key, which json_check does not require; getBytes then throws into the outer
                // catch, and nothing is loaded.
                String postData = null;
                try {
                    // Fields are URL-encoded as UTF-8: the literal access code and merchant id,
                    // the cleaned order id, the encrypted amount, and delivery details from the
                    // input JSON.
                    postData = "access_code="
                            + URLEncoder.encode("YOUR_ACCESS_CODE", "UTF-8")
                            + "&merchant_id="
                            + URLEncoder.encode("YOUR_MERCHANT_ID", "UTF-8")
                            + "&order_id="
                            + URLEncoder.encode(orderId, "UTF-8")
                            + "&redirect_url="
                            + URLEncoder.encode(test_CBFU, "UTF-8")
                            + "&cancel_url="
                            + URLEncoder.encode(test_CBFU, "UTF-8")
                            + "&enc_val="
                            + URLEncoder.encode(encVal, "UTF-8")
                            + "&delivery_name="
                            + URLEncoder.encode(json_to_be_sent_toPG.getString("delivery_name"), "UTF-8")
                            + "&delivery_address="
                            + URLEncoder.encode(json_to_be_sent_toPG.getString("delivery_address"), "UTF-8")
                            + "&delivery_city="
                            + URLEncoder.encode(json_to_be_sent_toPG.getString("delivery_city"), "UTF-8")
                            + "&delivery_state="
                            + URLEncoder.encode(json_to_be_sent_toPG.getString("delivery_state"), "UTF-8")
                            + "&delivery_zip="
                            + URLEncoder.encode(json_to_be_sent_toPG.getString("delivery_zip"), "UTF-8")
                            + "&delivery_country="
                            + URLEncoder.encode(json_to_be_sent_toPG.getString("delivery_country"), "UTF-8")
                            + "&delivery_tel="
                            + URLEncoder.encode(json_to_be_sent_toPG.getString("delivery_tel"), "UTF-8");
                } catch (JSONException je) {
                    je.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // postUrl sends the bytes as an HTTP POST body, so the gateway receives the fields
                // as a form submission.
                webview.postUrl("https://secure.ccavenue.com/transaction/initTrans",
                        postData.getBytes());

            } catch (Exception vException) {
                vException.printStackTrace();
            }
        }
    }


}
