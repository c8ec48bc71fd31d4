/*
 * Runs a club member's payment screen: it loads the member's profile and outstanding dues, checks
 * the amount and phone number typed in, asks the club server for gateway signing data, and passes
 * a JSON request to WebViewccAvenueActivity, whose result is shown in a status panel. onCreate
 * finds the views, attaches the listeners, then calls SetData. SetData starts
 * AsyncGetMamberDeatils and AsyncOutStand when online, or reads the profile from the local member
 * table when offline. Both paths fill the name, address, city, pin and mobile fields that
 * AsyncgetSignkey later copies into the delivery part of the request. The amount strings, the
 * commission settings and statusPay are shared between the sign-key task, its confirmation dialog,
 * onActivityResult and the OK button.
 */
package com.oblavel.univercellclub;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.oblavel.FloatingActionButton.FloatingActionButton;
import com.oblavel.FloatingActionButton.FloatingActionsMenu;
import com.oblavel.Payment.PgReports;
import com.oblavel.data.Membergetter;
import com.oblavel.univercellclub.Utility.CheckView;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Needs the launching intent to carry an extras bundle with a pgurl string, because SetData reads
 * it without a null check; an int key extra is optional.
 */
public class MpayccAvenue extends Activity {

    LinearLayout mainLayout, payLayout,outstand_prevlayout,outStandLayout;
    Button makepay_btn, close, finishbtn, update;
    ImageView logo, back, callhelp, copyRec, payDone, imgv, add_image, viewImage, iaddress, imail, imphne, oaddress;
    EditText editText_phonenumber, ed_totalamount, phone,email, adress,oadress;
    InputMethodManager inputManager;
    TextView payDate, payAmount, payRef, payRec, payStatus, orderId, txtv,mname,doneText,pastoutstanding,mcategory;
    LinearLayout payHistory, payOk, infoLayout, receiptLayout,reflayout;
    Dialog myDialog;
    Bitmap bm;
    public static int MODE;
    public static final String CLUBIMAGE = "clubimage";
    ProgressBar progressBar1;
    SharedPreferences sharedpreferencesImage;
    TextView DOB,DOJ,labelcurrent;
    String base64image;
    ByteArrayOutputStream bytes;
    CheckView mCheckView;
    /**
     * Holds the amount parsed from the amount field. AsyncgetSignkey adds any gateway commission
     * to it, so after a commission run it holds the charged total rather than the amount typed in.
     */
    double totalamount = 0;
    Bitmap bitmap;
    DatabaseHelper db = null;
    /**
     * Payment mode for the club, from DatabaseHelper.getpayment. "1" sends the pay button through
     * the in-app gateway. "2" prefills the saved phone number. Any value other than "1" makes the
     * pay button open MakePayment instead.
     */
    String ispayavailable="";
    IntialData loadLogo = null;
    String baseString,image="";
    int imagecheck=0;
    public ImageLoaderM imageLoader;
    String acc;

    /**
     * Request code used when starting the gateway web view; onActivityResult acts only on results
     * that carry this value.
     */
    int FONEPAISAPG_RET_CODE = 1;
    String clubid = "",mobilnumber="",ip="",MERCHANT_ID,ACCESS_CODE;
    /**
     * Two-decimal amount string, formatted with Locale.US, that is actually sent to the gateway.
     * It includes the commission when one is required, and onActivityResult shows it as the paid
     * amount.
     */
    String amt = "0";
    String Commisionamt="0";
    /**
     * showDialog sets this to 1 for success or 2 for failure. The OK button reads it to choose
     * between leaving for the dashboard and going back to the entry form.
     */
    int statusPay = 0;
    SharedPreferences sharedpreferences;
    Boolean isInternetPresent = false;
    ConnectionDetector cd;


    byte[] mybyte = null;
    Bitmap thumbnail = null;
    String base = "";
    String result = "";
    String Photo="";
    String encodedImage="";
    String fab="";
    /**
     * Raw Value string from the opening-balance call. It stays empty when that call fails or the
     * device is offline, and AsyncOutStand treats empty as an error.
     */
    String outStandingAmount = "";
    TextView outstandText;

    final int Dummy = R.drawable.mypro;
    String MemberType = "", DateOfBirth = "", base64String = "", sharedu = "", MobileNo = "", MemberID = "";
    ProgressDialog pd = null;
    String mail = "", AccountNumber = "", membername = "", upphone = "", upemail = "", upaddress = "";
    String Address1 = "", Address2 = "", City = "", Pin = "", Addresso1 = "", Addresso2 = "", Cityo = "", Pino = "";
    String Pgurl = "", ResiAddress = "", isE = "", isPE = "", CityR = "", PinCodeR = "", OFCITY = "", OFCPIN = "";
    String ConfirmationDate = "", OfficeAddress = "", IP = "";
    StubProvider sp = new StubProvider();
    /**
     * Holders for the offline member record read in SetData; only the last record in the list is
     * kept by the copy loop.
     */
    String p1 = "", p2 = "", p3 = "", p4 = "", p5 = "", p6 = "", p7 = "", p8 = "", p9 = "", p10 = "", p11 = "", p12 = "", p13 = "";
    /**
     * Commission flag and percentage that come back with the signing data. "1" makes
     * AsyncgetSignkey add CommisionPercentage percent to the amount and ask the user to confirm
     * before paying.
     */
    String CommissionRequired = "0", CommisionPercentage = "0";
    ArrayList<Membergetter> billing = null;
    String state = "", country = "";

    private FloatingActionButton btnSelectt;
    FloatingActionsMenu reports;
    /**
     * Gateway URL from the pgurl extra. It is sent to the server when the signature is requested
     * and then passed on to the web view.
     */
    String urlpg;


    @Override
    protected void onCreate(Bundle savedInstanceState) {


        super.onCreate(savedInstanceState);

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_mpaycc_avenue);

        // The order matters: the views must be found before listeners attach to them and before
        // SetData writes into them.
        Initializer();

        InitializeListener();

        SetData();
    }

    public void Initializer() {
        makepay_btn = (Button) findViewById(R.id.button_makepayment);
        ed_totalamount = (EditText) findViewById(R.id.editText_amount);
        callhelp = (ImageView) findViewById(R.id.callhelp);
        editText_phonenumber = (EditText) findViewById(R.id.editText_phonenumber);
        logo = (ImageView) findViewById(R.id.imageView_logo);
        back = (ImageView) findViewById(R.id.back);
        mainLayout = (LinearLayout) findViewById(R.id.main_layout);
        payLayout = (LinearLayout) findViewById(R.id.pay_layout);
        outstand_prevlayout = (LinearLayout) findViewById(R.id.outstand_prevlayout);
        payDate = (TextView) findViewById(R.id.pay_date);
        payAmount = (TextView) findViewById(R.id.pay_amount);
        payRef = (TextView) findViewById(R.id.pay_ref);
        payRec = (TextView) findViewById(R.id.pay_rec);
        doneText = (TextView) findViewById(R.id.done_text);
        payStatus = (TextView) findViewById(R.id.pay_status);
        orderId = (TextView) findViewById(R.id.order_id);
        payHistory = (LinearLayout) findViewById(R.id.pay_history);
        payOk = (LinearLayout) findViewById(R.id.pay_ok);
        infoLayout = (LinearLayout) findViewById(R.id.info_layout);
        receiptLayout = (LinearLayout) findViewById(R.id.receipt_layout);
        reflayout = (LinearLayout) findViewById(R.id.ref_layout);
        copyRec = (ImageView) findViewById(R.id.copy_rec);
        payDone = (ImageView) findViewById(R.id.pay_done);
        mCheckView = (CheckView) findViewById(R.id.check);
        outstandText = (TextView) findViewById(R.id.outstanding);
        outStandLayout = (LinearLayout) findViewById(R.id.outstand_layout);
        labelcurrent= (TextView) findViewById(R.id.labelcurrent);
        // key is 0 when the extra is absent; a value of 1 turns the pay button into a Coming Soon
        // notice.
        key = getIntent().getIntExtra("key", 0);
        pastoutstanding = (TextView) findViewById(R.id.pastoutstanding);


    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    public void InitializeListener() {

        copyRec.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                // Copies the receipt number shown in the result panel as plain text, so the user
                // can paste it elsewhere.
                ClipData clip = ClipData.newPlainText("Club Receipt No ", payRec.getText().toString());
                clipboard.setPrimaryClip(clip);
            }
        });

        payHistory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MpayccAvenue.this, DashboardBillingInfo.class);
                startActivity(intent);
                finish();
            }
        });
        payOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // After a success the OK button closes this screen and opens the dashboard. After
                // a failure it shows the entry form again, so the payment can be retried with the
                // same fields.
                if (statusPay==1) {
                    finish();
                    Intent intent = new Intent(MpayccAvenue.this, NewDashboard.class);
                    startActivity(intent);
                } else {
                    mainLayout.setVisibility(View.VISIBLE);
                    payLayout.setVisibility(View.GONE);
                }
            }
        });
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        callhelp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent in = new Intent(Intent.ACTION_CALL);
                in.setData(Uri.parse("tel:+910000000000"));
                // -1 is PackageManager.PERMISSION_DENIED, so the call starts only when CALL_PHONE
                // is already granted. Otherwise the tap does nothing and no permission is
                // requested.
                if (ContextCompat.checkSelfPermission(MpayccAvenue.this, Manifest.permission.CALL_PHONE) != -1) {
                    startActivity(in);
                }


            }
        });
        makepay_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Any key other than 1 runs the normal payment checks below.
                if(key!=1) {
                    String totalamt = ed_totalamount.getText().toString();
                    String Phoneno = editText_phonenumber.getText().toString();

                    // Only an empty field or the exact text 0 is rejected here. Forms such as 0.00
                    // pass and parse to zero, and non-numeric text is caught by the parse below.
                    if (!totalamt.equals("") && !totalamt.equals("0")) {


                        try {
                            totalamount = Double.parseDouble(totalamt);
                        } catch (NumberFormatException e) {
                            Toast.makeText(getApplicationContext(), "Enter Amount", Toast.LENGTH_LONG).show();
                            return;
                        }


                        if (ispayavailable.equals("1")) {
                            if (Phoneno.equals("")) {
                                Toast.makeText(getApplicationContext(), "Enter phone number", Toast.LENGTH_LONG).show();

                            } else {
                                // Exactly ten characters are required; only the length is checked,
                                // not whether they are digits.
                                if (Phoneno.length() != 10) {
                                    Toast.makeText(getApplicationContext(), "Enter proper phone number", Toast.LENGTH_LONG).show();
                                } else {

                                    String formattedTotalAmount = String.format("%.2f", totalamount);

                                    // The gateway flow runs only when an e-club payment account
                                    // number is stored. Without one, the click ends here with no
                                    // message.
                                    if (!sharedpreferences.getString("eclub_payment_accno", "").equals("")) {
                                        SharedPreferences.Editor editor = sharedpreferences.edit();
                                        // The number is saved under payment_mobilenumbe so SetData
                                        // can prefill it on a later visit when the mode is "2".
                                        editor.putString("payment_mobilenumbe", Phoneno);
                                        editor.commit();

                                        // Disabled to stop repeated submissions;
                                        // AsyncgetSignkey.onPostExecute enables it again whatever
                                        // the outcome.
                                        makepay_btn.setEnabled(false);
                                        AsyncgetSignkey mTask = new AsyncgetSignkey();
                                        mTask.execute(Phoneno);
                                    }
                                }
                            }
                        } else {
                            // Clubs whose mode is not "1" pay through MakePayment instead of the
                            // in-app gateway.
                            Intent intent = new Intent(MpayccAvenue.this, MakePayment.class);
                            startActivity(intent);
                        }


                    } else {
                        Toast.makeText(getApplicationContext(), "Enter Amount", Toast.LENGTH_LONG).show();
                    }
                } else {
                    Toast.makeText(MpayccAvenue.this, "Coming Soon!!", Toast.LENGTH_SHORT).show();
                }
            }
        });
        logo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(MpayccAvenue.this, PgReports.class);
                intent.putExtra("type","payment");
                startActivity(intent);


            }
        });


    }

    int key=0;

    public void SetData() {


        // Read before anything else, because AsyncgetSignkey and the web view launch both need
        // this URL.
        urlpg = getIntent().getExtras().getString("pgurl");

        sharedpreferences = getSharedPreferences("MyPrefs", MODE_PRIVATE);
        db = new DatabaseHelper(MpayccAvenue.this);
        clubid = sharedpreferences.getString("clubid", "");
        // The phone number saved after a previous payment attempt; it is empty when none has been
        // saved.
        mobilnumber = sharedpreferences.getString("payment_mobilenumbe", "");

        // Read once per screen creation; the pay button checks the value it holds at click time.
        ispayavailable = db.getpayment(clubid);


        sharedpreferencesImage = getSharedPreferences(CLUBIMAGE, MODE_PRIVATE);

        // Only mode "2" prefills the phone number from preferences. When online,
        // AsyncGetMamberDeatils later overwrites the field with the profile's mobile number.
        if (ispayavailable.equals("2")) {
            editText_phonenumber.setText(mobilnumber);
        }


        cd = new ConnectionDetector(this);
        // for internet check
        isInternetPresent = cd.isConnectingToInternet();
        //for date converter
        dateFormatter = new SimpleDateFormat("dd/MM/yyyy", Locale.US);
        dateFormatter1 = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss a", Locale.US);

        // Both tasks run side by side, and each shows its own blocking progress dialog.
        if (isInternetPresent) {
            AsyncGetMamberDeatils mTask = new AsyncGetMamberDeatils();
            mTask.execute(sharedpreferences.getString("ac_no", ""));
            AsyncOutStand openning = new AsyncOutStand();
            openning.execute(sharedpreferences.getString("ac_no", ""));
        } else {

            // Offline fallback: reads the cached profile that AsyncGetMamberDeatils wrote on an
            // earlier online visit.
            billing = sp.new DatabaseUser(MpayccAvenue.this).getmemberdetails(sharedpreferences.getString("ac_no", ""));


            if (billing != null) {
                // Each pass overwrites p1 to p13, so with several records only the last one is
                // used.
                for (int i = 0; i < billing.size(); i++) {
                    p1 = billing.get(i).getMobileNo();
                    p2 = billing.get(i).getCityR();
                    p3 = billing.get(i).getConfirmationDate();
                    p4 = billing.get(i).getDateOfBirth();
                    p5 = billing.get(i).getMail();
                    p6 = billing.get(i).getResiAddress();
                    p7 = billing.get(i).getPinCodeR();
                    p8 = billing.get(i).getOfficeAddress();
                    p9 = billing.get(i).getOFCITY();
                    p10 = billing.get(i).getOFCPIN();
                    p11 = billing.get(i).getMemberType();
                    p12 = billing.get(i).getPhoto();
                    p13 = billing.get(i).getMembername();
                }
            }

            // Copies the cached values into the same fields the online task fills, so
            // AsyncgetSignkey sends delivery details either way. State is left empty and the
            // country is fixed.
            membername = p13;
            ResiAddress = p6;
            CityR = p2;
            state = "";
            PinCodeR = p7;
            country = "India";
            MobileNo = p1;

        }




    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode,
                                    Intent data) {

        try {
            // Only results for the gateway request code are handled; other request codes are
            // ignored.
            if (requestCode == FONEPAISAPG_RET_CODE) {
                if (resultCode == RESULT_OK) {
                    System.out.println("returned json" + data.getStringExtra("data_recieved"));

                    try {
                        mainLayout.setVisibility(View.GONE);
                        payLayout.setVisibility(View.VISIBLE);

                        // The status text is trimmed and compared without case. Any value other
                        // than Success takes the failure path.
                        if (data.getStringExtra("status").trim().equalsIgnoreCase("Success")) {
                            mCheckView.check();
                            // Arguments are passed in the order showDialog expects: the invoice is
                            // shown as the order id, Receiptno as the receipt number, and
                            // payment_reference as the reference.
                            showDialog(data.getStringExtra("invoice"), data.getStringExtra("Receiptno"), amt, data.getStringExtra("payment_reference"), 1);
                        } else {
                            mCheckView.failCheck();
                            showDialog(data.getStringExtra("invoice"), data.getStringExtra("Receiptno"), amt, data.getStringExtra("payment_reference"), 2);
                        }


                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                } else if (resultCode == RESULT_CANCELED) {
                    // data is null when the web view closes without setting a result, such as a
                    // back press, so no message is shown then.
                    if (data != null) {
                        Toast.makeText(getApplicationContext(), data.getStringExtra("resp_msg").toString(), Toast.LENGTH_SHORT).show();
                    }
                }
            }

        } catch (Exception e) {

            // Reached when handling the result throws outside the inner catch, for example a
            // cancel result without resp_msg. It drafts an error email, and sendEmail then closes
            // this screen.
            String accno = sharedpreferences.getString("eclub_payment_accno", "");
            sendEmail(e.getMessage().toString() + "\n" + "ip:" + ip + "\n" + "Amount:" + amt, accno, clubid, mobilnumber);

        }

    }

    // Shows the payment result in the status layout
    private void showDialog(String Receiptno, String RefNo, String Amount, String message, int status) {
        // Stored so the OK button can tell success from failure later.
        statusPay = status;


        orderId.setText("" + Receiptno);
        infoLayout.setVisibility(View.VISIBLE);

        payRec.setText("" + RefNo);
        payAmount.setText("" + Amount);
        payRef.setText("" + message);

        // The receipt row hides when no receipt number came back.
        if (RefNo.equals("")) {
            receiptLayout.setVisibility(View.GONE);
        } else {
            receiptLayout.setVisibility(View.VISIBLE);
        }
        // The reference row hides only when the text is the literal word null, as Intent extras
        // joined into strings produce; an empty reference still shows the row.
        if (message.trim().equals("null")) {
            reflayout.setVisibility(View.GONE);
        } else {
            reflayout.setVisibility(View.VISIBLE);
        }

        // Status 1 draws the success tick and the Done label. Status 2 draws the failure mark and
        // the Try Again label, which matches the OK button returning to the form.
        if (status == 1) {

            mCheckView.finishCheck();
            payStatus.setText("Success");
            payStatus.setTextColor(getResources().getColor(R.color.Green));
            payDone.setBackgroundDrawable(getResources().getDrawable(R.drawable.done));
            doneText.setText("Done");


        } else if (status == 2) {

            mCheckView.failCheck();
            payStatus.setText("Failure");
            payStatus.setTextColor(getResources().getColor(R.color.baner_red));
            payDone.setBackgroundDrawable(getResources().getDrawable(R.drawable.repeat_white));
            doneText.setText("Try Again");
        }


        Date date = new Date();
        // Stamps the device's current date in the default locale, not a date from the gateway.
        payDate.setText(new SimpleDateFormat("dd MMM yyyy").format(date));
    }

    /**
     * Shows a dialog that cannot be cancelled and offers only an Email action for reporting a
     * failed credit to the member account.
     */
    private void ErroeshowDialog(final String error, final String accno, final String clubId) {

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Crediting to your Member Account Failed");
        builder.setMessage(error);
        builder.setCancelable(false);

        builder.setPositiveButton("Email", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {

                // Passes the activity's clubid and mobilnumber fields, not the clubId argument.
                sendEmail(error, accno, clubid, mobilnumber);
            }
        });

        AlertDialog alert = builder.create();
        alert.show();
    }

    /**
     * Builds a plain-text ACTION_SEND email with the error code, account number, club id and
     * mobile number in the body, then opens a chooser.
     */
    protected void sendEmail(String error, String accno, String clubid, String mobilenumber) {
        String[] TO = {"support@company.example"};
        String[] CC = {""};
        Intent emailIntent = new Intent(Intent.ACTION_SEND);
        emailIntent.setData(Uri.parse("mailto:"));
        emailIntent.setType("text/plain");
        emailIntent.putExtra(android.content.Intent.EXTRA_EMAIL, TO);
        emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "Error raising auto receipt");
        emailIntent.putExtra(android.content.Intent.EXTRA_TEXT, "code:" + error + "" + "\naccno:" + accno + "\nclubId:" +
                clubid + "\nmobilenumber:" + mobilenumber);

        try {
            startActivity(Intent.createChooser(emailIntent, "Send mail..."));
            // This screen closes once the chooser has opened. If no email app exists, the toast
            // shows and the screen stays open.
            finish();
        } catch (ActivityNotFoundException ex) {
            Toast.makeText(this, "There is no email client installed.", Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * Fetches the gateway signature and merchant details from the club server on a worker thread
     * and builds the request JSON for the web view. It returns null on success, as the comment in
     * onPostExecute explains.
     */
    private class AsyncgetSignkey extends AsyncTask<String, String, String> {
        ProgressDialog pd;
        String data = null;
        JSONObject json_to_be_sent = new JSONObject();

        @Override
        protected String doInBackground(String... params) {

            String invoice = "";
            RestAPI api = new RestAPI();
            String accno = sharedpreferences.getString("eclub_payment_accno", "");
            // The invoice is the account number with spaces and hyphens removed, plus a 14-digit
            // local timestamp. For example, 12 34-5 becomes 12345- followed by the timestamp, so
            // each attempt gets a new invoice.
            String modacc = accno.replace(" ", "").replace("-", "");
            SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss", Locale.getDefault());
            String currentDateandTime = sdf.format(new Date());
            invoice = modacc + "-" + currentDateandTime;
            String clubId = sharedpreferences.getString("clubid", "");

            try {
                 // Formatted with Locale.US so the decimal separator is always a dot, whatever the
                 // device locale.
                 amt = String.format(Locale.US, "%.2f", totalamount);
                JSONArray jsonarray = null;
                // When MAINURL is empty, no request is made, and without signing data
                // onPostExecute shows the error instead of opening the payment page.
                if (!MainUtility.MAINURL.equals("")) {
                     ip = MainUtility.MAINURL.split("//")[1];
                    String[] ipd = ip.split("/");
                    ip = ipd[0];
                    // The club id, invoice, amount, account number and gateway URL are sent so the
                    // server can sign this exact payment.
                    jsonarray = api.getSignkeyV2_ccavaenue(clubId, invoice, amt, accno,urlpg).getJSONArray("Value");

                    // Every element writes the same keys of json_to_be_sent and the same fields,
                    // so with more than one element the last one's values remain.
                    for (int i = 0; i < jsonarray.length(); i++) {
                        JSONObject c = jsonarray.getJSONObject(i);

                        String Id = c.getString("Id");
                        String merchant_id = c.getString("merchant_id");
                        String merchant_display = c.getString("merchant_display");
                        String sign = c.getString("sign");
                         ACCESS_CODE = c.getString("ACCESS_CODE");
                        CommissionRequired=c.optString("CommissionRequired");
                        CommisionPercentage=c.optString("CommisionPercentage");

                        MERCHANT_ID = merchant_id;

                        String mobilenumber = params[0];
                        json_to_be_sent.put("id", Id);
                        json_to_be_sent.put("merchant_id", merchant_id);
                        json_to_be_sent.put("merchant_display", merchant_display);
                        json_to_be_sent.put("invoice", invoice);
                        json_to_be_sent.put("mobile_no", mobilenumber);
                        json_to_be_sent.put("email", "member@club.example");

                        if (CommissionRequired.equalsIgnoreCase("1")) {

                            // The commission is a percentage of the two-decimal amount. For
                            // example, 1000.00 at 2 percent gives 20.00, so totalamount becomes
                            // 1020.00, Commisionamt is 20.00 and amt is 1020.00.
                            Double calculate = (Double.parseDouble(amt) * (Double.parseDouble(CommisionPercentage)) / 100);
                            totalamount = totalamount + calculate;
                            Commisionamt = String.format(Locale.US, "%.2f", calculate);
                            amt = String.format(Locale.US, "%.2f", totalamount);
                            json_to_be_sent.put("invoice_amt", amt);


                        }else{
                            json_to_be_sent.put("invoice_amt", amt);

                        }
                        json_to_be_sent.put("note", "");
                        json_to_be_sent.put("sign", sign);
                        json_to_be_sent.put("Environment", "Prod");


                        json_to_be_sent.put("delivery_name", membername);
                        json_to_be_sent.put("delivery_address", ResiAddress);
                        json_to_be_sent.put("delivery_city", CityR);
                        json_to_be_sent.put("delivery_state", "");
                        json_to_be_sent.put("delivery_zip", PinCodeR);
                        json_to_be_sent.put("delivery_country", "India");
                        json_to_be_sent.put("delivery_tel", MobileNo);

                    }
                }

            } catch (Exception e) {
                e.printStackTrace();

                data = e.getMessage().toString();

            }
            // With no exception, data is still null. If nothing was put into the request, data
            // becomes an empty string so onPostExecute reports an error. An exception sets data to
            // its message even when some fields were already put.
            if (data == null && json_to_be_sent.length() == 0) {
                data = "";
            }

            return data;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Showing progress loader
            pd = new ProgressDialog(MpayccAvenue.this);
            pd.setMessage("Loading... please wait");
            pd.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            pd.show();
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            // The button and dialog are reset first so the screen is usable again on both the
            // success and error paths.
            makepay_btn.setEnabled(true);
            pd.dismiss();
            // A null result means the signing data came back. Any other result is an error
            // message, empty when no signing data came.
            if (s == null) {

                // With commission, the user must confirm the raised total before the web view
                // opens. Without it, the web view opens at once with the same extras.
                if (CommissionRequired.equalsIgnoreCase("1")) {

                    // amt already includes the commission here, so the dialog shows the final
                    // amount to be charged.
                    new AlertDialog.Builder(MpayccAvenue.this)
                            .setTitle("Payment(Rs.) : ")
                            .setMessage("+"+CommisionPercentage+"% Payment Gateway Charges" + "\n" + "-----------------------------------------" + "\n" + "Rs."+amt)
                            .setPositiveButton("Make Payment", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {

                                    Intent intent = new Intent(MpayccAvenue.this, WebViewccAvenueActivity.class);
                                    intent.putExtra("data", json_to_be_sent.toString());
                                    intent.putExtra("pgurl",urlpg);
                                    intent.putExtra("MERCHANT_ID", MERCHANT_ID);
                                    intent.putExtra("ACCESS_CODE", ACCESS_CODE);
                                    // The result comes back through onActivityResult with
                                    // FONEPAISAPG_RET_CODE.
                                    startActivityForResult(intent, FONEPAISAPG_RET_CODE);


                                }
                            })
                            .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.cancel();
                                }
                            }).show();

                } else {


                        Intent intent = new Intent(MpayccAvenue.this, WebViewccAvenueActivity.class);
                        intent.putExtra("data", json_to_be_sent.toString());
                        intent.putExtra("pgurl",urlpg);
                        intent.putExtra("MERCHANT_ID", MERCHANT_ID);
                        intent.putExtra("ACCESS_CODE", ACCESS_CODE);
                        startActivityForResult(intent, FONEPAISAPG_RET_CODE);

                    }





            } else {
                // The error text is joined directly after the message, and it is empty when no
                // signing data came back.
                Toast.makeText(getApplicationContext(), "Error while connecting to club server" + s, Toast.LENGTH_LONG).show();

            }
        }
    }

    /**
     * Downloads an image from the URL in params[0]. params[1] is parsed as an int into imagecheck,
     * which picks what onPostExecute does with the image.
     */
    private class IntialData extends AsyncTask<String, String, Bitmap> {


        @Override

        protected Bitmap doInBackground(String... params) {

            // A non-numeric second parameter throws here, before any download, and that exception
            // is not caught by this method.
            imagecheck=Integer.parseInt(params[1]);

            try {
                URL url = new URL(params[0]);
                InputStream in = (InputStream) url.getContent();
                try {
                    // Written to the shared bitmap field, so a failed stream read returns whatever
                    // a previous run left in it.
                    bitmap = BitmapFactory.decodeStream(in);
                } finally {
                    in.close();
                }

                // A stream that does not decode gives null. An IOException leaves bitmap at its
                // previous value.

            } catch (MalformedURLException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }

            return bitmap;
        }

        @Override
        protected void onPostExecute(Bitmap mybit)

        {
            super.onPostExecute(mybit);
            // The cached base64 image is read before branching, so it is available as a fallback
            // when the download gave nothing.
            image = sharedpreferencesImage.getString("Image", "");



            if (mybit != null) {


                // When imagecheck is 1, a downloaded bitmap is not shown or cached.
                if (imagecheck==1)
                {

                }
                else if (imagecheck==2)
                {

                    logo.setImageBitmap(CircularImage.getCircleBitmap(mybit));
                    try {

                        bytes = new ByteArrayOutputStream();
                        // JPEG at quality 100, base64-encoded and stored under Image in the
                        // clubimage preferences. A later failed download falls back to this copy.
                        mybit.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
                        byte[] byteArray = bytes.toByteArray();
                        base64image = Base64.encodeToString(byteArray, Base64.DEFAULT);

                        SharedPreferences.Editor editor = sharedpreferencesImage.edit();
                        editor.putString("Image", base64image);
                        editor.commit();

                    } catch (Exception e) {

                        String error;
                        error = e.getMessage().toString();
                    }

                }

                BitmapDrawable ob = new BitmapDrawable(getResources(), mybit);
            } else if (!image.equals("")) {
                try {

                    image = sharedpreferencesImage.getString("Image", "");
                    byte[] buffer = Base64.decode(image, Base64.DEFAULT);
                    bm = BitmapFactory.decodeByteArray(buffer, 0, buffer.length);
                    logo.setImageBitmap(CircularImage.getCircleBitmap(bm));

                } catch (Exception e) {
                    String error;
                    error = e.getMessage().toString();
                }

            }
            else {

                // Last resort when there is neither a download nor a cached image.
                Bitmap bm1 = BitmapFactory.decodeResource(getResources(), R.drawable.icon_no_image);
                logo.setImageBitmap(CircularImage.getCircleBitmap(bm1));

            }


        }



    }


    /**
     * dateFormatter writes dd/MM/yyyy and dateFormatter1 reads server dates of the form MM/dd/yyyy
     * HH:mm:ss a. Both are set in SetData before either task can run.
     */
    private SimpleDateFormat dateFormatter ,dateFormatter1;

    /**
     * Loads the member profile from the server, converts its dates, and caches it in the local
     * member table used by the offline path of SetData. It reports through the error and fetched
     * fields, not its Boolean result.
     */
    protected class AsyncGetMamberDeatils extends AsyncTask<String, JSONObject, Boolean> {
        HasInternetAcess obj = new HasInternetAcess();
        ProgressDialog pd = new ProgressDialog(MpayccAvenue.this);

        Date d1, d2;
        String s1, s2;
        String d = "", strr = "", str = "", error = "";
        String date,datej;
        boolean fetched = false;

        @Override
        protected Boolean doInBackground(String... params) {
            RestAPI api = new RestAPI();


            // Connectivity is checked again on the worker thread; when offline, nothing is fetched
            // and fetched stays false.
            isInternetPresent = cd.isConnectingToInternet();
            try {

                if (isInternetPresent) {

                   String Isvalidresp = api.getMemeberdetails_profile(params[0]).getJSONArray("Value").toString();

                    JSONArray Astr = new JSONArray(Isvalidresp);
                    // Each object overwrites the shared profile fields, so the last object in the
                    // array is the one kept and sent with a payment.
                    for (int i = 0; i < Astr.length(); i++) {
                        JSONObject OJSON = Astr.getJSONObject(i);
                            AccountNumber=OJSON.optString("AccountNumber");
                            membername=OJSON.optString("membername");
                            Photo=OJSON.optString("Photo");
                            MemberType=OJSON.optString("MemberType");
                            DateOfBirth=OJSON.optString("DateOfBirth");
                            MobileNo=OJSON.optString("MobileNo");
                            mail=OJSON.optString("email");
                            ResiAddress=OJSON.optString("ResiAddress");
                            CityR=OJSON.optString("CityR");
                            PinCodeR=OJSON.optString("PinCodeR");
                            MemberID=OJSON.optString("MemberID");
                            OFCITY=OJSON.optString("CityO");
                            OFCPIN=OJSON.optString("PinCodeO");
                            ConfirmationDate=OJSON.optString("ConfirmationDate");
                            OfficeAddress=OJSON.optString("OfficeAddress");
                            str=DateOfBirth;
                            isE=OJSON.optString("isE");
                            isPE=OJSON.optString("isPE");
                            state="";
                            country="India";

                        // Birth dates with hyphens are read as dd-MM-yyyy HH:mm:ss and keep only
                        // their dd-MM-yyyy part. Other dates are read with dateFormatter1 and
                        // rewritten as dd/MM/yyyy.
                        if(!str.equals("") && str!=null) {
                            if(str.contains("-"))
                            {
                                SimpleDateFormat inputFormat = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss");
                                SimpleDateFormat outputFormat = new SimpleDateFormat("dd-MM-yyyy");

                                Date parsedDate = inputFormat.parse(str);
                                String formattedDate = outputFormat.format(parsedDate);

                                date=formattedDate;
                            }
                            else {
                                d1 = dateFormatter1.parse(str);
                                date = dateFormatter.format(d1);
                            }

                        }
                        // The confirmation date goes through the same two-format conversion into
                        // datej.
                        strr=ConfirmationDate;


                        if(!strr.equals("") && strr!=null) {

                            if(strr.contains("-"))
                            {
                                SimpleDateFormat inputFormat = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss");
                                SimpleDateFormat outputFormat = new SimpleDateFormat("dd-MM-yyyy");

                                Date date = inputFormat.parse(strr);
                                String formattedDate = outputFormat.format(date);

                                datej=formattedDate;
                            }
                            else {
                                d2 = dateFormatter1.parse(strr);
                                datej = dateFormatter.format(d2);
                            }

                        }
                    }


                    // Stores a five-line summary of the profile under qrcode_member in the shared
                    // preferences.
                    SharedPreferences.Editor editor = sharedpreferences.edit();
                    editor.putString("qrcode_member", "AccountNumber:"+AccountNumber +
                            "\nMemberName:"+ membername +
                            "\nDateOfBirth:"+    DateOfBirth +
                            "\nMobileNo:"  + MobileNo +
                            "\nMail:"+    mail);

                    editor.commit();
                    // Set only after the loop and the preference write succeed, so an exception
                    // anywhere above leaves it false.
                    fetched = true;

                }

            } catch (Exception e) {
                error=""+e.getMessage();
                Log.d("AsyncLogin", ""+e.getMessage());
            }

            // Always returns false; onPostExecute decides using error and fetched instead.
            return false;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pd.setCancelable(false);
            pd.setMessage("Loading.. please wait");
            pd.show();
        }

        @Override
        protected void onPostExecute(Boolean status) {
            pd.dismiss();

            // When offline, error is empty but fetched is false, so the toast shows with no detail
            // after the message.
            if(error.equals("") && fetched)
            {
                StubProvider.DatabaseUser db=sp.new DatabaseUser(MpayccAvenue.this);
                // Deleting before inserting keeps a single cached profile row, the one SetData
                // reads when offline.
                db.deleteTable();
                db.insertmemprofile(AccountNumber,membername,Photo,MemberType,date,MobileNo,ResiAddress
                        ,CityR,PinCodeR,MemberID,OFCITY,OFCPIN,datej,OfficeAddress,mail);
                // Fills the phone field with the profile number, replacing any number prefilled
                // from preferences.
                editText_phonenumber.setText(MobileNo);
            }
            else {
                Toast.makeText(MpayccAvenue.this,"Something went wrong !!"+error,Toast.LENGTH_SHORT).show();
            }

        }
    }

    /**
     * Fetches the member's opening balance from the server and shows it as current dues, split
     * into current and previous parts when the value contains a hyphen.
     */
    protected class AsyncOutStand extends AsyncTask<String, JSONObject, Boolean> {
        HasInternetAcess obj = new HasInternetAcess();
        ProgressDialog pd = new ProgressDialog(MpayccAvenue.this);

        Date d1, d2;
        String s1, s2;
        String d = "", strr = "", str = "";

        String date,datej,error = "";

        @Override
        protected Boolean doInBackground(String... params) {
            RestAPI api = new RestAPI();

            isInternetPresent = cd.isConnectingToInternet();

            try {

                if (isInternetPresent) {

                    JSONObject OutStandingAmountjson = api.getOpeningBalance(params[0]);
                    // Value defaults to 0 when the key is absent; outStandingAmount stays empty
                    // only when this call is skipped or throws.
                    outStandingAmount= OutStandingAmountjson.optString("Value","0");


                }
            } catch (Exception e) {
                error = "" + e.getMessage().toString();
                Log.d("AsyncLogin", ""+e.getMessage());
            }
            return false;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pd.setCancelable(false);
            pd.setMessage("Loading.. please wait out");
            pd.show();
        }

        @Override
        protected void onPostExecute(Boolean status) {
            pd.dismiss();
            try {
                if (!outStandingAmount.equals("")) {
                    // The text before the first hyphen is the current dues and the text after it
                    // is the previous dues. For example, 500-200 shows 500 and 200, while a value
                    // such as -200 gives an empty current part.
                    if (outStandingAmount.contains("-")){
                        outstand_prevlayout.setVisibility(View.VISIBLE);
                        String cur= outStandingAmount.split("-")[0];
                        String prev= outStandingAmount.split("-")[1];
                        outStandLayout.setVisibility(View.VISIBLE);
                        outstandText.setText(cur);
                        labelcurrent.setText("Current dues:");
                        pastoutstanding.setText(prev);
                    }
                        else{
                            // Without a hyphen the whole value is the current dues, and the
                            // previous-dues row is hidden.
                            outStandLayout.setVisibility(View.VISIBLE);
                            outstandText.setText(outStandingAmount);
                            outstand_prevlayout.setVisibility(View.GONE);
                        }
                } else {
                    // An empty value means the fetch failed or was skipped offline, so the dues
                    // panel is hidden and the error text is appended to the toast.
                    Toast.makeText(MpayccAvenue.this, "Something went wrong !!" + error, Toast.LENGTH_SHORT).show();
                    pd.dismiss();
                    outStandLayout.setVisibility(View.GONE);

                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

}
