/*
 * Collects a payment amount and a ten-character mobile number, fetches signing data from the club
 * server on a background task, and opens a payment gateway activity for a result. On load it reads
 * the club id and the saved mobile number from the "MyPrefs" preferences and a payment flag from
 * the local database. Unless that flag is "2", it opens MakePayment and finishes. The gateway
 * result arrives in onActivityResult, which starts a receipt task that ends in a summary dialog,
 * or in an error dialog that can compose a support email. The amt and ip fields are set during
 * signing and reused by the receipt call and the error email, so signing must run first. A
 * separate task downloads an image, caches it as Base64 in the "clubimage" preferences, and shows
 * it cropped to a circle in the logo view.
 */
package com.oblavel.univercellclub;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Base64;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.oblavel.Payment.fonePaisaPG;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Mpay extends Activity {
    Button makepay_btn;
    EditText ed_totalamount;
    EditText editText_phonenumber;

    ImageView callhelp, add_image, logo;
    /**
     * Payment flag for this club, read from the database in onCreate. "2" keeps the user on this
     * screen, and "1" makes the pay button open MakePayment instead of signing.
     */
    String ispayavailable = "";
    SharedPreferences sharedpreferences;
    SharedPreferences sharedpreferencesImage;
    public static int MODE;

    /**
     * Base64 text of the cached logo, read back from the "Image" key when a download yields no
     * bitmap.
     */
    String image="";
    /**
     * Set from the second IntialData argument. 2 shows and caches the downloaded image, and 1
     * leaves the logo as it is.
     */
    int imagecheck=0;
    public static final String CLUBIMAGE="clubimage";
    IntialData loadLogo = null;
    /**
     * bitmap holds the most recent download, and bm holds the bitmap decoded from the cached
     * Base64 text.
     */
    Bitmap bitmap,bm;
    ByteArrayOutputStream bytes;
    String base64image;
    //Pg declarations
    int FONEPAISAPG_RET_CODE = 1;
    String clubid="";
    String mobilnumber="";
    /**
     * Host part of MainUtility.MAINURL, filled during signing and then passed to the receipt call
     * and the error email.
     */
    String ip="";
    /**
     * Amount with two decimals, written by the signing task. It stays "0" until then, and the
     * receipt check and the dialogs use it instead of the gateway's own amount string.
     */
    String amt = "0";
    /**
     * Parsed from the amount field on each pay tap and formatted into amt by the signing task.
     */
    double totalamount = 0;
    DatabaseHelper db = null;

    @SuppressWarnings("unused")
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        requestWindowFeature(Window.FEATURE_NO_TITLE);  // to full disable title bar, should be set before setContentView
        setContentView(R.layout.mpay);



        makepay_btn = (Button) findViewById(R.id.button_makepayment);
        ed_totalamount = (EditText) findViewById(R.id.editText_amount);
        callhelp = findViewById(R.id.callhelp);
        editText_phonenumber =  findViewById(R.id.editText_phonenumber);
        sharedpreferences = getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);
        db = new DatabaseHelper(this);

        clubid = sharedpreferences.getString("clubid","");
        mobilnumber = sharedpreferences.getString("payment_mobilenumbe","");
        // Read once here. Both the branch below and the pay-button handler compare it, so it is
        // not refreshed later.
        ispayavailable =  db.getpayment(clubid);
        logo = findViewById(R.id.imageView_logo);
        sharedpreferencesImage = getSharedPreferences(CLUBIMAGE, Context.MODE_PRIVATE);

        // Only "2" stays on this screen and prefills the number saved on the last accepted pay
        // tap. finish() does not leave onCreate, so the listeners below are still attached.
        if (ispayavailable.equals("2")) {
            editText_phonenumber.setText(mobilnumber);
        } else {
            Intent intent = new Intent(Mpay.this, MakePayment.class);
            startActivity(intent);
            finish();

        }
        callhelp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ACTION_CALL needs the CALL_PHONE permission. Without it the tap does nothing,
                // and no permission request is made.
                Intent callIntent = new Intent(Intent.ACTION_CALL);
                callIntent.setData(Uri.parse("tel:+915550100000"));

                if (ContextCompat.checkSelfPermission(Mpay.this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_DENIED) {

                    // Permission is granted
                    //Start calling.
                    startActivity(callIntent);
                }

            }
        });

        makepay_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String str_amount = ed_totalamount.getText().toString();
                String str_mobilenumber = editText_phonenumber.getText().toString();
                // Only the empty string and the exact text "0" are rejected here. Any other text
                // goes to parseDouble, and non-numeric input is rejected there.
                if (!str_amount.equals("") && !str_amount.equals("0")) {
                    try {
                        totalamount = Double.parseDouble(str_amount);
                    } catch (NumberFormatException e) {
                        Toast.makeText(getApplicationContext(), "Enter Amount", Toast.LENGTH_LONG).show();
                        return;
                    }

                    // Any flag other than "1" goes through signing here, while "1" only opens
                    // MakePayment.
                    if (!ispayavailable.equals("1")) {
                        if (str_mobilenumber.equals("")) {
                            Toast.makeText(getApplicationContext(), "Enter phone number", Toast.LENGTH_LONG).show();
                        } else {
                            // Only the length is checked, so ten characters that are not all
                            // digits still pass.
                            if (str_mobilenumber.length() != 10) {
                                Toast.makeText(getApplicationContext(), "Enter proper phone number", Toast.LENGTH_LONG).show();
                            } else {
                                String stramt = String.format("%.2f", totalamount);
                                String eclub_payment_accno = sharedpreferences.getString("eclub_payment_accno", "");
                                // The account number is the signing key and part of the invoice.
                                // When none is stored, the tap ends with no message.
                                if (!eclub_payment_accno.equals("")) {
                                    SharedPreferences.Editor editor = sharedpreferences.edit();
                                    // Saved so the next visit prefills the number in onCreate.
                                    // commit() writes synchronously before the task starts.
                                    editor.putString("payment_mobilenumbe", str_mobilenumber);

                                    editor.commit();
                                    // Kept disabled until onPostExecute enables it again, so a
                                    // second tap cannot start a parallel signing request.
                                    makepay_btn.setEnabled(false);
                                    new AsyncgetSignkey().execute(str_mobilenumber);

                                }
                            }
                        }
                    } else {

                        Intent intent = new Intent(Mpay.this, MakePayment.class);
                        startActivity(intent);


                    }
                } else {
                    Toast.makeText(getApplicationContext(), "Enter Amount", Toast.LENGTH_LONG).show();
                }
            }
        });
        logo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(Mpay.this, DashboardBillingInfo.class);
                startActivity(intent);
            }
        });
    }

    /**
     * Returns null on success, which means json_to_be_sent was filled. Any non-null string is
     * error text for the toast.
     */
    private class AsyncgetSignkey extends AsyncTask<String, String, String> {
        //Information about payment is supplied here
        String data = null;
        /**
         * Filled on the background thread and read in onPostExecute, which runs after
         * doInBackground returns.
         */
        JSONObject json_to_be_sent = new JSONObject();
        ProgressDialog pd;
        @Override
        protected String doInBackground(String... params) {
            RestAPI rst = new RestAPI();

            String clubId;
            String ukey = sharedpreferences.getString("eclub_payment_accno", "");
            SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault());
            String format = sdf.format(new Date());
            // Local time as yyyyMMdd_HHmmss, then "#", then the account number. Two taps in the
            // same second on the same account produce the same invoice.
            String invoice = format + "#" + ukey;
            clubId = sharedpreferences.getString("clubid", "");

            try {
                // Stored in the outer field because onActivityResult and EclubAutoReceipt reuse
                // it. For example, 150 becomes "150.00". Locale.US keeps the dot separator in
                // every device locale.
                amt = String.format(Locale.US, "%.2f", totalamount);
                // When MAINURL is empty no request is made, and without signing data
                // onPostExecute shows the error instead of launching the gateway.
                if(!MainUtility.MAINURL.equals("")) {
                    String url[]=MainUtility.MAINURL.split("//")[1].split("/");
                    ip= url[0].toString();
                    JSONObject json_res = rst.getSignkeyV2(clubId, invoice, amt, ukey,ip);
                    JSONArray jsonarray = json_res.getJSONArray("Value");

                    for (int i = 0; i < jsonarray.length(); i++) {

                        JSONObject jsonobject = jsonarray.getJSONObject(i);
                        String id = jsonobject.getString("Id");
                        String merchant_id = jsonobject.getString("merchant_id");
                        String merchant_display = jsonobject.getString("merchant_display");
                        String sign = jsonobject.getString("sign");
                        // The number typed on screen goes to the gateway, while the email and the
                        // "Prod" environment below are fixed values.
                        String mobile_no = params[0];
                        String email = "member@payments.example";
                        String invoice_amt = amt;
                        String note = "";
                        String Environment = "Prod";
                        json_to_be_sent.put("id", id);
                        json_to_be_sent.put("merchant_id", merchant_id);
                        json_to_be_sent.put("merchant_display", merchant_display);
                        json_to_be_sent.put("invoice", invoice);
                        json_to_be_sent.put("mobile_no", mobile_no);
                        json_to_be_sent.put("email", email);
                        json_to_be_sent.put("invoice_amt", invoice_amt);
                        json_to_be_sent.put("note", note);
                        json_to_be_sent.put("sign", sign);
                        json_to_be_sent.put("Environment", Environment);

                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                // The exception message becomes the error text, so onPostExecute shows a toast
                // instead of launching the gateway.
                data = e.getMessage().toString();
            }
            // null is the success signal. When there was no exception but also no signing data, ""
            // is returned so the error toast appears rather than an empty gateway request.
            if (data == null && json_to_be_sent.length() == 0) {
                data = "";
            }

            return data;

        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pd = new ProgressDialog(Mpay.this);
            pd.setMessage("Loading... please wait");
            pd.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            pd.show();
        }

        @Override
        protected void onPostExecute(String response) {
            super.onPostExecute(response);
            // Enabled again on every outcome, and the progress dialog is always dismissed before
            // the branch.
            makepay_btn.setEnabled(true);
            pd.dismiss();
            if (response == null) { //success
                // The signing JSON goes to the gateway as the "data" extra. Its result comes back
                // to onActivityResult under FONEPAISAPG_RET_CODE.
                Intent in = new Intent(Mpay.this, fonePaisaPG.class);
                in.putExtra("data", json_to_be_sent.toString());
                startActivityForResult(in, FONEPAISAPG_RET_CODE);

            } else {
                Toast.makeText(getApplicationContext(), "Error while connecting to club server" + response, Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Handles only the gateway request code. On RESULT_OK the received JSON is mapped to the
     * receipt task's five positional arguments: amount, reference, payment type, status, invoice.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        try {
            if (requestCode == FONEPAISAPG_RET_CODE) {
                if (resultCode == RESULT_OK) {
                    System.out.println("returned message" + data.getStringExtra("resp_msg"));
                    System.out.println("returned code" + data.getStringExtra("resp_code"));
                    System.out.println("sent json" + data.getStringExtra("data_sent"));
                    System.out.println("returned json" + data.getStringExtra("data_recieved"));
                    Toast.makeText(getApplicationContext(), data.getStringExtra("resp_msg").toString(), Toast.LENGTH_SHORT).show();
                    try {
                        // A missing or malformed "data_recieved" is logged and no receipt task
                        // starts. The toast above has already shown the gateway message.
                        JSONObject jsonObject = new JSONObject(data.getStringExtra("data_recieved"));
                        String refNo = jsonObject.optString("payment_reference", "");
                        String paymentMode = jsonObject.optString("payment_type", "");
                        String status = jsonObject.optString("status");
                        String amount = jsonObject.optString("amount").toString();
                        String invoice = jsonObject.optString("invoice");
                        new EclubAutoReceipt().execute(amount, refNo, paymentMode, status, invoice);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    // A cancel with extras shows the gateway message, and a cancel without data
                    // does nothing.
                    if (resultCode == RESULT_CANCELED && data != null) {
                        Toast.makeText(getApplicationContext(), data.getStringExtra("resp_msg").toString(), Toast.LENGTH_SHORT).show();
                    }
                }
            }
        }
        catch (Exception ex) {
            // Any other exception, such as missing extras on RESULT_OK, composes a support email
            // with the message, ip and amt. sendEmail then finishes this activity once the chooser
            // opens.
            String eClublMail = sharedpreferences.getString("eclub_payment_accno", "");
            sendEmail(ex.getMessage().toString() + "\nip:"+ip +"\nAmount:" + amt, eClublMail,  clubid,mobilnumber);
        }
    }

    /**
     * memberno receives the receipt number. Both button branches call finish(), so OK always
     * closes this screen whatever the status.
     */
    private void showDialog(String memberno, String amount, String referenceNo, final String status) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Payment Info");

        String msg = "Status: " + status.toUpperCase()
                + "\nReferenceNo:" + referenceNo + "\nAmount:" + amount + "\nclubReceipt:" + memberno;

        builder.setMessage(msg);
        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {

                if (status.equalsIgnoreCase("Success")) {
                    finish();
                } else {

                    finish();

                }
            }
        });

        AlertDialog alert = builder.create();
        alert.show();
    }

    /**
     * The dialog cannot be dismissed, and its only button composes the support email. clubid and
     * mobilnumber come from the activity fields, not from the parameters.
     */
    private void ErroeshowDialog(String error, final String accno, final String memberno) {
        AlertDialog.Builder builder = new AlertDialog.Builder(Mpay.this);
        builder.setTitle("Crediting to your Member Account Failed");
        builder.setMessage(error);
        builder.setCancelable(false);
        builder.setPositiveButton("Email", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                sendEmail(error, accno, clubid,mobilnumber);
            }
        });
        AlertDialog alert = builder.create();
        alert.show();
    }

    /**
     * The activity finishes only after the chooser starts. With no handler the toast shows and the
     * screen stays open.
     */
    protected void sendEmail(String error, String accno, String clubId,String mobilenumber) {

        String[] TO = {"helpdesk@payments.example"};
        String[] CC = {""};
        Intent emailIntent = new Intent(Intent.ACTION_SEND);
        emailIntent.setData(Uri.parse("mailto:"));
        emailIntent.setType("text/plain");
        emailIntent.putExtra(Intent.EXTRA_EMAIL, TO);
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, "Error raising auto receipt");
        emailIntent.putExtra(Intent.EXTRA_TEXT, "code:" + error + "\naccno:" + accno + "\nclubId:" + clubId+ "\nmobilenumber:" + mobilenumber);
        try {
            startActivity(Intent.createChooser(emailIntent, "Send mail..."));
            finish();

        } catch (ActivityNotFoundException ex) {
            Toast.makeText(Mpay.this,
                    "There is no email client installed.", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Asks the server to raise a receipt for a successful payment. It keeps the outcome in fields
     * so onPostExecute can pick a dialog by receiptStatus and serverresponse.
     */
    private class EclubAutoReceipt extends AsyncTask<String, Void, String> {

        RestAPI restAPI = new RestAPI();
        String Receiptno = "";
        ProgressDialog progressDoalog;
        String serverresponse = "";
        String receiptStatus = "";
        String status = "";
        String isSuccess = "";
        String invoice = "";
        String amount = "";
        String referencenumber = "";
        String type = "";
        /**
         * Read when the task is built on the main thread, before execute() runs.
         */
        String accno = sharedpreferences.getString("eclub_payment_accno", "");


        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDoalog = new ProgressDialog(Mpay.this);
            progressDoalog.setMax(100);
            progressDoalog.setMessage("Please wait a moment....");
            progressDoalog.setTitle("PaymentInfo");
            progressDoalog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progressDoalog.setCancelable(false);
            progressDoalog.show();
        }

        @Override
        protected String doInBackground(String... strings) {
            try {
                amount = strings[0];
                referencenumber = strings[1];
                type = strings[2];
                status = strings[3];
                invoice = strings[4];
                // Only status "S", in any case, counts as success. Any other value skips the
                // server and marks the result "PF".
                isSuccess = status.equalsIgnoreCase("S") ? "1" : "-1";
                if (isSuccess.equals("1")) {
                    // Sends the outer amt, not strings[0]. For example, amt "150.00" becomes
                    // 150.0f, and the gateway amount appears only in the error dialog text.
                    JSONObject jsonObject = restAPI.CheckAutoReceiptStatusV2(referencenumber, Float.parseFloat(amt), accno, invoice, ip, "");
                    JSONArray jsonArray = jsonObject.getJSONArray("Value");
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonObject1 = jsonArray.getJSONObject(i);
                        // If several entries come back, the last receipt number and status are
                        // kept.
                        Receiptno = jsonObject1.getString("Receiptno");
                        receiptStatus = jsonObject1.getString("Status");
                    }
                } else {
                    receiptStatus = "PF";
                }
            } catch (Exception e) {
                e.printStackTrace();
                serverresponse = e.getMessage().toString();
            }
            // Returns the receipt number, which stays "" when the server was not called or sent no
            // entries.
            return Receiptno;
        }

        @Override
        protected void onPostExecute(String result) {

            super.onPostExecute(result);
            progressDoalog.dismiss();
            // The success dialog needs the literal text "true" from the server and no exception.
            // status was "S" to reach the server, so the label here resolves to "Success".
            if (receiptStatus.equals("true") && serverresponse.equals("")) {
                String Paymentstatus = status.equalsIgnoreCase("F") ? "Failed" : "Success";
                showDialog(result, amt, referencenumber, Paymentstatus);
            } else {
                // Reached only when the gateway status was not "S", so the dialog is labelled
                // "Failed".
                if (receiptStatus.equals("PF")) {
                    Toast.makeText(getApplicationContext(), "Payment Failed" + serverresponse, Toast.LENGTH_LONG).show();
                    String Paymentstatus = status.equalsIgnoreCase("S") ? "Success" : "Failed";
                    showDialog(result, amt, referencenumber, Paymentstatus);
                } else {
                    // Covers a server status other than "true", an exception, or an empty reply.
                    // The dialog text carries the error, the reference and the gateway amount.
                    Toast.makeText(getApplicationContext(), "Crediting to your Member Account Failed" + serverresponse, Toast.LENGTH_LONG).show();
                    ErroeshowDialog(serverresponse + "\nreferencenumber:" + referencenumber + "\namount:" + amount, accno, clubid);
                }
            }
        }
    }

    /**
     * Takes an image URL and a mode number given as text. The downloaded bitmap both updates the
     * logo and refreshes the Base64 cache.
     */
    private class IntialData extends AsyncTask<String, String, Bitmap> {

        @Override
        protected Bitmap doInBackground(String... params) {
            URL url;
            // Parsed before the try block, so a non-numeric mode throws out of doInBackground
            // instead of being caught.
            imagecheck=Integer.parseInt(params[1]);
            try {
                url = new URL(params[0]);
                // If the URL is not an image, bitmap is null. On an I/O error the bitmap field
                // keeps whatever it held before.
                InputStream in = (InputStream) url.getContent();
                try {
                    bitmap = BitmapFactory.decodeStream(in);
                } finally {
                    in.close();
                }
            }catch (MalformedURLException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }

            return bitmap;
        }

        @Override
        protected void onPostExecute(Bitmap result) {
            super.onPostExecute(result);
            // Read first so a failed download can fall back to the cached image.
            image=sharedpreferencesImage.getString("Image", "");
            if(result!=null){
                // Mode 1 leaves the logo unchanged, and so does any value other than 2.
                if(imagecheck==1){

                }
                else if (imagecheck==2){
                    logo.setImageBitmap(CircularImage.getCircleBitmap(result));
                    try {
                        bytes = new ByteArrayOutputStream();
                        result.compress(Bitmap.CompressFormat.JPEG,100,bytes);
                        byte[] b=bytes.toByteArray();
                        base64image= Base64.encodeToString(b,Base64.DEFAULT);
                        SharedPreferences.Editor imageedit=sharedpreferencesImage.edit();
                        imageedit.putString("Image", base64image);
                        imageedit.commit();
                    }
                    catch (Exception e) {
                        e.getMessage().toString();
                    }
                }
                Drawable drawable = new BitmapDrawable(getResources(), result);
            } else {
                // Falls back first to the cached Base64 image, then to the bundled no-image icon
                // when nothing is cached.
                if (!image.equals("")) {
                    try {
                        image = sharedpreferencesImage.getString("Image", "");
                        byte[] b = Base64.decode(image, Base64.DEFAULT);
                        bm = BitmapFactory.decodeByteArray(b, 0, b.length);
                        logo.setImageBitmap(CircularImage.getCircleBitmap(bm));
                    } catch (Exception e) {
                        e.getMessage().toString();
                    }
                }else{
                    Bitmap bit = BitmapFactory.decodeResource(getResources(), R.drawable.icon_no_image);
                    logo.setImageBitmap(CircularImage.getCircleBitmap(bit));
                }
            }

        }
    }
}
