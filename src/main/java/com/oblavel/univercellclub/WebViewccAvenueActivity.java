/*
 * Runs a payment inside a WebView and returns the outcome to the calling activity as a result
 * intent. SetData reads the payment JSON and the gateway settings from the launching intent,
 * checks the required fields, and starts GetRSA, which fetches an RSA key for the order on a
 * background thread. When the key request succeeds, GetRSA starts RenderView, which encrypts the
 * amount and currency with that key and posts the order form to the gateway. When the gateway
 * redirects to the response handler page, the page HTML comes back through a JavaScript bridge, is
 * parsed for the order fields, and is returned with RESULT_OK. Validation and JSON failures return
 * RESULT_CANCELED with a code and a message.
 */
package com.oblavel.univercellclub;

import android.app.ProgressDialog;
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

import com.oblavel.univercellclub.Utility.LoadingDialog;
import com.oblavel.univercellclub.Utility.RSAUtility;
import com.oblavel.univercellclub.Utility.ServiceUtility;

import java.net.URLEncoder;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WebViewccAvenueActivity extends AppCompatActivity {

    Bundle savedBundle;
    /**
     * Encrypted amount and currency string built in RenderView.doInBackground and sent as enc_val
     * in the post body.
     */
    String encVal;

    /**
     * Base service URL from the intent, used for the RSA key request and, with its handler path
     * swapped, as the redirect and cancel URL.
     */
    String pgurl = "";
    JSONObject json_to_be_sent_toPG = new JSONObject();
    String Environment = "";

    /**
     * Redirect and cancel URL given to the gateway; onPageFinished watches for this handler path
     * to know the payment page has returned.
     */
    String test_CBFU = "";

    String merchantid = "";
    String acesscode = "";
    /**
     * Invoice with underscores, hash signs and spaces removed; sent as order_id and
     * merchant_param1, and compared with the order_id that the response page reports.
     */
    String orderId = "";
    String amount = "0";
    /**
     * RSA key from the key response; RenderView encrypts only when it is non-empty and contains no
     * ERROR text.
     */
    String vResponse;
    /**
     * Set when the first matching response is reported, so any later processHTML call for the same
     * order takes the failure branch.
     */
    boolean attempt = false;
    private ProgressDialog pDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview);
        SetData();
    }

    /**
     * Reads the extras data, pgurl, MERCHANT_ID and ACCESS_CODE; if the payment JSON fails to
     * parse, the activity returns code 8999 instead of starting the key request.
     */
    public void SetData() {
        String data = getIntent().getStringExtra("data");
        pgurl = getIntent().getStringExtra("pgurl");
        merchantid = getIntent().getStringExtra("MERCHANT_ID");
        acesscode = getIntent().getStringExtra("ACCESS_CODE");

        // Example: a pgurl ending in /club.ashx becomes the same URL ending in
        // /ccavResponseHandler.aspx; if /club.ashx does not occur, the URL is used unchanged.
        test_CBFU = pgurl.replace("/club.ashx", "/ccavResponseHandler.aspx");

        try {

            JSONObject jsonObject = new JSONObject(data);
//            Check if all input params are passed in
            json_check(jsonObject);

            json_to_be_sent_toPG = jsonObject;
            // Example: an invoice of "INV_12 #3" becomes "INV123".
            orderId = json_to_be_sent_toPG.getString("invoice").replace("_", "").replace("#", "").replace(" ", "");
            amount = json_to_be_sent_toPG.getString("invoice_amt");
            // Fetches the key off the main thread; RenderView is started only from
            // GetRSA.onPostExecute.
            new GetRSA().execute();

        } catch (JSONException e) {
            e.printStackTrace();
            returnTheactivity("8999", "JSON Exeption! Please fix the JSON being sent");
        }
    }

    /**
     * First checks that each of Environment, id, merchant_id, invoice, invoice_amt and sign is
     * present (codes 8001 to 8005 and 8011). Then checks that each is non-blank (codes 8006 to
     * 8010 and 8012). Each failure is reported through returnTheactivity.
     */
    private void json_check(JSONObject jsonObject) {
        if (!jsonObject.has("Environment"))
            returnTheactivity("8001", "Environment is mandatory");
        if (!jsonObject.has("id")) returnTheactivity("8002", "id is mandatory");
        if (!jsonObject.has("merchant_id"))
            returnTheactivity("8003", "merchant_id is mandatory");
        if (!jsonObject.has("invoice")) returnTheactivity("8004", "invoice is mandatory");
        if (!jsonObject.has("invoice_amt"))
            returnTheactivity("8005", "invoice_amt is mandatory");

        if (!jsonObject.has("sign")) returnTheactivity("8011", "sign is mandatory ");


        try {
            // The trim check also catches whitespace-only values such as "  ", which the equals
            // check alone lets through.
            if (jsonObject.get("Environment").toString().equals("") || jsonObject.get("Environment").toString().trim().isEmpty())
                returnTheactivity("8006", "Environment is mandatory");
            if (jsonObject.get("id").toString().equals("") || jsonObject.get("id").toString().trim().isEmpty())
                returnTheactivity("8007", "id is mandatory");
            if (jsonObject.get("merchant_id").toString().equals("") || jsonObject.get("merchant_id").toString().trim().isEmpty())
                returnTheactivity("8008", "merchant_id  is mandatory");
            if (jsonObject.get("invoice").toString().equals("") || jsonObject.get("invoice").toString().trim().isEmpty())
                returnTheactivity("8009", "invoice is mandatory");
            if (jsonObject.get("invoice_amt").toString().equals("") || jsonObject.get("invoice_amt").toString().trim().isEmpty())
                returnTheactivity("8010", "invoice_amt is mandatory");

            if (jsonObject.get("sign").toString().equals("") || jsonObject.get("sign").toString().trim().isEmpty())
                returnTheactivity("8012", "sign is mandatory");

        } catch (JSONException e) {
            e.printStackTrace();
            returnTheactivity("8999", "JSON Exeption! Please fix the JSON being sent");
        }
    }


    /**
     * Ends the activity with RESULT_CANCELED, echoing the request JSON as data_sent. During
     * json_check the parsed JSON has not been stored yet, so data_sent is the empty object {}.
     */
    public void returnTheactivity(String response_code, String response_message) {
        Intent in = new Intent();
        in.putExtra("data_sent", json_to_be_sent_toPG.toString());
        in.putExtra("resp_code", response_code);
        in.putExtra("resp_msg", response_message);
        setResult(RESULT_CANCELED, in);
        finish();
    }

    /**
     * After 60 seconds, reports the order as failed with RESULT_OK, an empty payment_reference and
     * payment_type, and the stored amount and orderId; the per-second tick does nothing.
     */
    public void StartTimer()
    {
        new CountDownTimer(60000, 1000) {
            public void onTick(long millisUntilFinished) {
            }

            public void onFinish() {
                Intent in = new Intent();
                in.putExtra("amount", amount);
                in.putExtra("payment_reference", "");
                in.putExtra("payment_type", "");
                in.putExtra("status", "failure");
                in.putExtra("invoice", orderId);
                setResult(RESULT_OK, in);
                finish();
            }
        }.start();
    }

    /**
     * Requests the key with orderId, the access code and pgurl. The result is "1" only when the
     * response's Successful flag is true; otherwise it stays "0", including when the call throws.
     */
    protected class GetRSA extends AsyncTask<String, String, String> {
        String result = "0";
        String exceptionText = "";

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... params) {
            RestAPI rh = new RestAPI();
            try {
                final JSONObject tans_initiated = rh.getRSAkey_new(orderId, acesscode, pgurl);


                if (tans_initiated.getBoolean("Successful")) {
                    result = "1";
                    JSONArray tex = tans_initiated.getJSONArray("Value");

                    // looping through Value and keeping the RSA key
                    for (int i = 0; i < tex.length(); i++) {
                        // Each entry overwrites vResponse, so the key from the last entry of Value
                        // is the one kept.
                        JSONObject c = tex.getJSONObject(i);
                        vResponse = c.getString("RSAKey");
                    }
                } else
                    result = "0";
            } catch (Exception e) {

                e.printStackTrace();
                exceptionText = e.toString();


            }
            return result;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);

            // "1" starts RenderView; "0" shows a No Internet toast, and no page is loaded.
            if (!result.equals("") && !result.equals("0"))
                new RenderView().execute();
            else if (result.equals("0"))
                Toast.makeText(WebViewccAvenueActivity.this, "No Internet", Toast.LENGTH_SHORT).show();


        }
    }


    /**
     * Encrypts the amount off the main thread, then on the main thread wires up the WebView bridge
     * and page callbacks and posts the order to the gateway.
     */
    private class RenderView extends AsyncTask<Void, Void, Void> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // This dialog is cancelled in onPostExecute; after that it is reshown on every page
            // start and cancelled on every page finish.
            LoadingDialog.showLoadingDialog(WebViewccAvenueActivity.this, "Loading...");
        }

        @Override
        protected Void doInBackground(Void... params) {

            if (!ServiceUtility.chkNull(vResponse).equals("")
                    && ServiceUtility.chkNull(vResponse).toString().indexOf("ERROR") == -1) {
                StringBuffer vEncVal = new StringBuffer("");
                vEncVal.append(ServiceUtility.addToPostParams("amount", amount));
                vEncVal.append(ServiceUtility.addToPostParams("currency", "INR"));

                // Cuts the last character from the appended amount and currency parameters before
                // the string is encrypted with vResponse.
                String strAmt = vEncVal.substring(0, vEncVal.length() - 1);

                encVal = RSAUtility.encrypt(strAmt, vResponse);
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            LoadingDialog.cancelLoading();
            WebView webview = findViewById(R.id.webview);
            final WebView webView = webview;
            webview.getSettings().setJavaScriptEnabled(true);
            // Exposed to page scripts as HTMLOUT. processHTML receives the response page HTML from
            // onPageFinished, and WebView calls it on its own thread, not the activity's main
            // thread.
            class MyJavaScriptInterface {

                @JavascriptInterface
                public void processHTML(String html) {
                    // process the html as needed by the app
                    String status = null;

                    if (html.indexOf("Failure") != -1) {
                        status = "Transaction Declined!";
                    } else if (html.indexOf("Success") != -1) {
                        status = "Transaction Successful!";
                    } else if (html.indexOf("Aborted") != -1) {
                        status = "Transaction Cancelled!";
                    } else {
                        status = "Status Not Known!";
                    }


                    try {
                        // Each field is read by finding its key, skipping the key plus a few
                        // following characters, and reading up to the next <br>. For order_id the
                        // offset 11 is the 8-letter key plus 3; for amount the offset 8 is 6 plus
                        // 2; for payment_mode the offset 14 is 12 plus 2.
                        String order_id1 = html.substring(html.indexOf("order_id") + 11, html.length());
                        order_id1 = order_id1.substring(0, order_id1.indexOf("<br>"));

                        String amnt = html.substring(html.indexOf("amount") + 8, html.length());

                        amnt = amnt.substring(0, amnt.indexOf("<br>"));

                        String payment_mode1= html.substring(html.indexOf("payment_mode")+14,html.length());
                        payment_mode1=payment_mode1.substring(0, payment_mode1.indexOf("<br>"));

                        // only the first response for this order is reported as the real result
                        if (orderId.equals(order_id1.trim()) && !attempt) {
                            attempt = true;
                            // These offsets are key length plus 2: 11+2 for bank_ref_no, 12+2 for
                            // order_status, and 9+2 for Receiptno.
                            String bank_ref_no1 = html.substring(html.indexOf("bank_ref_no") + 13, html.length());
                            bank_ref_no1 = bank_ref_no1.substring(0, bank_ref_no1.indexOf("<br>"));

                            String order_status1 = html.substring(html.indexOf("order_status") + 14, html.length());
                            order_status1 = order_status1.substring(0, order_status1.indexOf("<br>"));

                            String receipt_no1 = html.substring(html.indexOf("Receiptno") + 11, html.length());
                            receipt_no1 = receipt_no1.substring(0, receipt_no1.indexOf("<br>"));


                            Intent in = new Intent();
                            in.putExtra("amount", amnt);
                            in.putExtra("payment_reference", bank_ref_no1);
                            in.putExtra("payment_type", payment_mode1);
                            in.putExtra("status", order_status1);
                            in.putExtra("invoice", orderId);
                            in.putExtra("Receiptno", receipt_no1);
                            setResult(RESULT_OK, in);
                            finish();


                        }else {
                            // A mismatched order_id, or any response after the first, is reported
                            // as failure with an empty reference and receipt but with the parsed
                            // amount and payment mode.
                            Intent in = new Intent();
                            in.putExtra("amount", amnt);
                            in.putExtra("payment_reference", "");
                            in.putExtra("payment_type", payment_mode1);
                            in.putExtra("status", "failure");
                            in.putExtra("invoice", orderId);
                            in.putExtra("Receiptno", "");
                            setResult(RESULT_OK, in);
                            finish();
                        }

                    } catch (Exception e) {
                        // If a field has no <br> after it, substring(0, -1) throws; the exception
                        // is only logged, no result is set, and the activity stays open.
                        e.printStackTrace();
                    }

                }

            }
            /* An instance of this class will be registered as a JavaScript interface */
            webview.addJavascriptInterface(new MyJavaScriptInterface(), "HTMLOUT");

            webView.setWebViewClient(new WebViewClient() {
                @Override
                public void onPageFinished(WebView view, String url) {
                    super.onPageFinished(webView, url);
                    LoadingDialog.cancelLoading();
                    // Only the handler page at the redirect URL is read back; other pages only
                    // clear the loading dialog.
                    if (url.indexOf("/ccavResponseHandler.aspx") != -1) {

                        // Wraps the document's inner HTML in head tags and hands it to processHTML
                        // through the bridge.
                        webView.loadUrl("javascript:window.HTMLOUT.processHTML('<head>'+document.getElementsByTagName('html')[0].innerHTML+'</head>');");

                    }
                }

                @Override
                public void onPageStarted(WebView view, String url, Bitmap favicon) {
                    super.onPageStarted(view, url, favicon);
                    LoadingDialog.showLoadingDialog(WebViewccAvenueActivity.this, "Loading...");
                }

            });

            String postData = null;

            try {
                // Builds a form-encoded body with each value URL-encoded as UTF-8. The delivery_*
                // fields are read with getString, so a missing one throws a JSONException, which
                // is only logged.
                postData = "" + "access_code=" + URLEncoder.encode(acesscode, "UTF-8") + "&merchant_id=" + URLEncoder.encode(merchantid, "UTF-8") + "&order_id=" + URLEncoder.encode(orderId, "UTF-8") + "&redirect_url=" + URLEncoder.encode(test_CBFU, "UTF-8") + "&cancel_url=" + URLEncoder.encode(test_CBFU, "UTF-8") + "&enc_val=" + URLEncoder.encode(encVal, "UTF-8")
                        + "&delivery_name=" + URLEncoder.encode(json_to_be_sent_toPG.getString("delivery_name"), "UTF-8")
                        + "&delivery_address=" + URLEncoder.encode(json_to_be_sent_toPG.getString("delivery_address"), "UTF-8")
                        + "&delivery_city=" + URLEncoder.encode(json_to_be_sent_toPG.getString("delivery_city"), "UTF-8")
                        + "&delivery_state=" + URLEncoder.encode(json_to_be_sent_toPG.getString("delivery_state"), "UTF-8")
                        + "&delivery_zip=" + URLEncoder.encode(json_to_be_sent_toPG.getString("delivery_zip"), "UTF-8")
                        + "&delivery_country=" + URLEncoder.encode(json_to_be_sent_toPG.getString("delivery_country"), "UTF-8")
                        + "&merchant_param1=" + URLEncoder.encode(orderId,"UTF-8")
                        + "&delivery_tel=" + URLEncoder.encode(json_to_be_sent_toPG.getString("delivery_tel"), "UTF-8") ;
            } catch (JSONException e) {
                e.printStackTrace();
            } catch (Exception e) {

                e.printStackTrace();
            }

            try {
                // Sends the form body as a POST to the gateway's transaction start page, which
                // then drives the payment pages shown in this WebView.
                webView.postUrl("https://secure.ccavenue.com/transaction/initTrans", postData.getBytes());

            } catch (Exception e) {
                e.printStackTrace();
            }

        }

    }
}
