/*
 * Lets a club member pay an entered amount through the Paytm payment SDK, then credits the payment
 * to their club account and shows a result panel. onCreate must run Initializer,
 * InitializeListener and SetData in that order: views are bound first, then listeners, then
 * preferences, the database and the first background fetches. A valid pay click starts a chain of
 * AsyncTasks. AsyncgetSignkey gets the signed order parameters from the club server, and the SDK
 * callback starts AsyncPaymentcharges. That task hands off to EclubAutoReceipt, which ends in
 * showDialog. Activity fields such as totalamount, amt, outStandingAmount, isInternetPresent and
 * statusPay carry state between these steps.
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
import android.content.Context;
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
import android.widget.CheckBox;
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
import com.paytm.pgsdk.PaytmOrder;
import com.paytm.pgsdk.PaytmPGService;
import com.paytm.pgsdk.PaytmPaymentTransactionCallback;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Activity holding both the amount-entry form (mainLayout) and the result panel (payLayout).
 * Successful or failed payments switch between them by toggling visibility, not by starting
 * another screen.
 */
@SuppressWarnings("deprecation")
public class MpayNew_Paytm extends Activity {

    ImageView imgv, add_image, viewImage, imail, imphne, iaddress, oaddress;
    EditText email, phone, adress, oadress;
    Bitmap bitmap, bm;
    ByteArrayOutputStream bytes;
    String base64image, baseString;
    /**
     * totalamount and sendamount are both parsed from the amount box on a valid click. totalamount
     * is later formatted into amt for signing, and sendamount is sent as the first argument to
     * AsyncPaymentcharges.
     */
    double totalamount = 0, sendamount = 0;
    DatabaseHelper db = null;
    /**
     * Value read from DatabaseHelper.getpayment for the current club. "1" sends the pay button to
     * MakePayment instead of the gateway, and "2" pre-fills the stored phone number.
     */
    String ispayavailable = "";
    IntialData loadLogo = null;
    public ImageLoaderM imageLoader;
    public static final String CLUBIMAGE = "clubimage";
    public static int MODE;
    String acc, image = "", url;
    int imagecheck = 0;
    /**
     * Request code that onActivityResult compares against; other request codes are ignored there.
     */
    int FONEPAISAPG_RET_CODE = 1;
    ConnectionDetector cd;
    SharedPreferences sharedpreferences, sharedpreferencesImage;
    /**
     * amt holds the two-decimal amount string built in AsyncgetSignkey. It is reused for failure
     * dialogs and for the error email text, together with ip.
     */
    String clubid = "", mobilnumber = "", ip = "", amt = "0";
    ImageView logo, back, callhelp;
    Button makepay_btn;
    EditText ed_totalamount, editText_phonenumber;
    LinearLayout mainLayout, payLayout, payHistory, payOk, receiptLayout, outStandLayout, infoLayout;
    TextView payDate, payAmount, payRef, payRec, payStatus, orderId, outstandText, doneText;
    ImageView payDone, copyRec;
    Bitmap thumbnail = null;
    String base = "", result = "", Photo = "", encodedImage = "";
    final int Dummy = R.drawable.mypro;
    String membername = "", AccountNumber = "", CityR = "", PinCodeR = "", ResiAddress = "", MobileNo = "", mail = "", OFCPIN = "", OFCITY = "";
    String Address1 = "", Address2 = "", Cityo = "", Pino = "", Addresso1 = "", Addresso2 = "", OfficeAddress = "", City = "", Pin = "", fab = "";
    String upphone = "", upemail = "", upaddress = "", base64String = "";
    String DateOfBirth = "", ConfirmationDate = "", MemberType = "", isE = "", isPE = "";
    Dialog myDialog;
    Button close, finishbtn;
    String MemberID = "", state = "", country = "", sharedu = "";
    TextView DOB, DOJ, mcategory, txtv;
    Button update;
    TextView mname;
    CheckView mCheckView;
    ProgressBar progressBar1;
    LinearLayout reflayout;
    private FloatingActionButton btnSelectt;
    String outStandingAmount = "";
    InputMethodManager inputManager;
    FloatingActionsMenu reports;
    String IP = "";
    StubProvider sp = new StubProvider();
    private SimpleDateFormat dateFormatter, dateFormatter1;
    CheckBox checkBox_terms;
    /**
     * Intent extra "key", default 0. Zero disables payment and makes the pay button only show
     * "Coming Soon!!".
     */
    int key = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The three calls below depend on order: listeners reference views bound by Initializer,
        // and click handlers read sharedpreferences, which SetData assigns. Running all three
        // synchronously here means no click can arrive before setup completes.
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.mpay_new);
        Initializer();
        InitializeListener();
        SetData();
    }

    /**
     * Binds every view the listeners and result panel use, and reads the "key" extra that gates
     * the pay button.
     */
    public void Initializer() {
        makepay_btn = (Button) findViewById(R.id.button_makepayment);
        ed_totalamount = (EditText) findViewById(R.id.editText_amount);
        callhelp = (ImageView)findViewById(R.id.callhelp);
        editText_phonenumber = (EditText) findViewById(R.id.editText_phonenumber);
        logo = (ImageView) findViewById(R.id.imageView_logo);
        back = (ImageView) findViewById(R.id.back);
       mainLayout = (LinearLayout) findViewById(R.id.main_layout);
        payLayout = (LinearLayout) findViewById(R.id.pay_layout);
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
        key = getIntent().getIntExtra("key", 0);
        checkBox_terms = (CheckBox) findViewById(R.id.checkBox_terms);
        // Forces the terms checkbox visible, because the pay click refuses to proceed unless it is
        // ticked.
        checkBox_terms.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Attaches all click handlers. The pay button handler runs the validation that starts the
     * payment chain.
     */
    public void InitializeListener() {
        copyRec.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClipboardManager clipboard = (ClipboardManager)
                        getSystemService(Context.CLIPBOARD_SERVICE);
                // Copies the receipt number currently shown in the result panel, so it only holds
                // a value after showDialog has filled payRec.
                ClipData clip = ClipData.newPlainText("Club Receipt No ", payRec.getText().toString());
                clipboard.setPrimaryClip(clip);
            }
        });
        payHistory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the billing dashboard and closes this screen, so returning does not land
                // back on a finished payment.
                Intent dashboardData = new Intent(MpayNew_Paytm.this, DashboardBillingInfo.class);
                startActivity(dashboardData);
                finish();
            }
        });
        payOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // statusPay is set by showDialog: 1 means success, so the screen closes. Failure
                // (2), or the initial 0, reveals the entry form again so the member can retry.
                if (statusPay == 1) {
                    finish();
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
            public void onClick(View view) {
                Intent callIntent = new Intent(Intent.ACTION_CALL);
                String uri = "tel:+910000000000";
                callIntent.setData(Uri.parse(uri));
                // The call starts only when CALL_PHONE is not denied (-1 is
                // PackageManager.PERMISSION_DENIED). No permission is requested here, so a denied
                // state makes the tap do nothing.
                int permissionCheck = ContextCompat.checkSelfPermission(MpayNew_Paytm.this,
                        Manifest.permission.CALL_PHONE);
                if (permissionCheck != -1)
                    startActivity(callIntent);
            }
        });
        makepay_btn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Validation runs in order: key, amount, pay availability, phone, terms, stored
                // account. Each failure shows a toast and stops. For example, a non-numeric amount
                // hits the NumberFormatException branch.
                if (key != 0) {
                    String totalamount1 = ed_totalamount.getText().toString();
                    String phonenumber = editText_phonenumber.getText().toString();
                    // Only the exact strings "" and "0" are rejected here; other zero forms such
                    // as "0.0" parse and continue.
                    if (!totalamount1.equals("") && !totalamount1.equals("0")) {
                        try {
                            sendamount = Double.parseDouble(totalamount1);
                            totalamount = Double.parseDouble(totalamount1);
                        } catch (NumberFormatException e) {
                            Toast.makeText(getApplicationContext(), "Enter Amount", Toast.LENGTH_LONG).show();
                            return;
                        }
                        if (!ispayavailable.equals("1")) {
                            if (phonenumber.equals("")) {
                                Toast.makeText(getApplicationContext(), "Enter phone number", Toast.LENGTH_LONG).show();
                            } else if (phonenumber.length() == 10) {
                                if (checkBox_terms.isChecked()) {
                                    String totalamountvalue = String.format("%.2f", totalamount);
                                    // Without a stored eclub_payment_accno, nothing happens and no
                                    // message is shown. The phone number is saved for prefill only
                                    // when a payment actually starts.
                                    if (!sharedpreferences.getString("eclub_payment_accno", "").equals("")) {
                                        SharedPreferences.Editor editor = sharedpreferences.edit();
                                        editor.putString("payment_mobilenumbe", phonenumber);
                                        editor.commit();
                                        // Disabling the button stops a second tap from starting a
                                        // parallel order; AsyncgetSignkey.onPostExecute re-enables
                                        // it whatever the outcome.
                                        makepay_btn.setEnabled(false);
                                        new AsyncgetSignkey().execute(phonenumber);
                                    }
                                } else {
                                    Toast.makeText(getApplicationContext(), "Please accept terms and conditions", Toast.LENGTH_LONG).show();
                                }
                            } else {
                                Toast.makeText(getApplicationContext(), "Enter proper phone number", Toast.LENGTH_LONG).show();
                            }
                        } else {
                            // When ispayavailable is "1", the gateway is skipped entirely and
                            // MakePayment handles the payment.
                            Intent makePay = new Intent(MpayNew_Paytm.this, MakePayment.class);
                            startActivity(makePay);
                        }
                    } else {
                        Toast.makeText(getApplicationContext(), "Enter Amount", Toast.LENGTH_LONG).show();
                    }
                } else {
                    Toast.makeText(MpayNew_Paytm.this, "Coming Soon!!", Toast.LENGTH_SHORT).show();
                }
            }
        });
        logo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The logo opens the payment reports screen with type "payment".
                Intent reportsMain = new Intent(MpayNew_Paytm.this, PgReports.class);
                reportsMain.putExtra("type", "payment");
                startActivity(reportsMain);
            }
        });
    }

    /**
     * Loads shared preferences and payment availability, then fills member data. When online it
     * does this through two fetch tasks; offline it reads the locally cached profile.
     */
    public void SetData() {
        sharedpreferences = getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);
        db = new DatabaseHelper(this);
        clubid = sharedpreferences.getString("clubid", "");
        mobilnumber = sharedpreferences.getString("payment_mobilenumbe", "");
        ispayavailable = db.getpayment(clubid);
        sharedpreferencesImage = getSharedPreferences(CLUBIMAGE, Context.MODE_PRIVATE);
        // Pre-fills the last used phone number, which the pay click saves under
        // "payment_mobilenumbe".
        if (ispayavailable.equals("2"))
            editText_phonenumber.setText(mobilnumber);
        cd = new ConnectionDetector(this);
        isInternetPresent = cd.isConnectingToInternet();
        // These formatters turn a server date in "MM/dd/yyyy HH:mm:ss a" form into "dd/MM/yyyy"
        // inside AsyncGetMamberDeatils.
        dateFormatter = new SimpleDateFormat("dd/MM/yyyy", Locale.US);
        dateFormatter1 = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss a", Locale.US);
        if (isInternetPresent) {
            // Both tasks start at once and each shows its own non-cancelable progress dialog.
            new AsyncGetMamberDeatils().execute(sharedpreferences.getString("ac_no", ""));
            new AsyncOutStand().execute(sharedpreferences.getString("ac_no", ""));
        } else {
            StubProvider.DatabaseUser user = sp.new DatabaseUser(
                    MpayNew_Paytm.this);
             // Offline path: the loop overwrites p1 to p13 on every row, so only the last row's
             // values survive. A null result leaves them at their "" defaults.
             billing = user.getmemberdetails(sharedpreferences.getString("ac_no", ""));
            if (billing != null) {
                for (int loop = 0; loop < billing.size(); loop++) {
                    p1 = billing.get(loop).getMobileNo();
                    p2 = billing.get(loop).getCityR();
                    p3 = billing.get(loop).getConfirmationDate();
                    p4 = billing.get(loop).getDateOfBirth();
                    p5 = billing.get(loop).getMail();
                    p6 = billing.get(loop).getResiAddress();
                    p7 = billing.get(loop).getPinCodeR();
                    p8 = billing.get(loop).getOfficeAddress();
                    p9 = billing.get(loop).getOFCITY();
                    p10 = billing.get(loop).getOFCPIN();
                    p11 = billing.get(loop).getMemberType();
                    p12 = billing.get(loop).getPhoto();
                    p13 = billing.get(loop).getMembername();
                }
            }
            // Only these profile values are copied into the activity fields offline. The other p
            // fields are read but not used here.
            membername = p13;
            ResiAddress = p6;
            CityR = p2;
            state = "";
            PinCodeR = p7;
            country = "India";
            MobileNo = p1;
        }

    }
    /**
     * Gets the order parameters and checksum from the club server, then starts the production
     * Paytm transaction. Field initializers run on the UI thread when the task is constructed at
     * click time, so invoice is fixed before the background work starts.
     */
    private class AsyncgetSignkey extends AsyncTask<String, String, String> {
        ProgressDialog pd;
        String data = null, sharedu = sharedpreferences.getString("eclub_payment_accno", "");
        JSONObject json_to_be_sent = new JSONObject();
        /**
         * Order id is the account number with spaces and hyphens removed, a hyphen, then a
         * yyyyMMddHHmmss timestamp. For example, account "AB 12-3" gives "AB123-" followed by
         * fourteen digits.
         */
        String invoice = sharedu.replace(" ", "").replace("-","")+"-"+ new SimpleDateFormat("yyyyMMddHHmmss", Locale.getDefault()).format(new Date());
        String MID, CUST_ID, CHANNEL_ID, INDUSTRY_TYPE_ID, TXN_AMOUNT, WEBSITE;
        String clubid = sharedpreferences.getString("clubid", "");
        String sign;
        @Override
        protected String doInBackground(String... params) {

            RestAPI restAPI = new RestAPI();
            try {
                // Locale.US makes sure the decimal separator is a point: 150 becomes "150.00",
                // whatever the device locale is.
                amt = String.format(Locale.US, "%.2f", totalamount);
                if (!MainUtility.MAINURL.equals("")) {
                    // host part of the base URL, without the scheme
                    String BASEURL = MainUtility.MAINURL.split("//")[1];
                    String[] parts = BASEURL.split("/");
                    ip = parts[0];
                    JSONObject jsonObject1 = restAPI.getSignkeyV2_paytm(clubid, invoice, amt, sharedu);
                    JSONArray jsonArray = jsonObject1.getJSONArray("Value");
                    // If the server returns several rows, the last row's values win.
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonObject = jsonArray.getJSONObject(i);
                        MID = jsonObject.getString("MID");
                        CUST_ID = jsonObject.getString("CUST_ID");
                        CHANNEL_ID = jsonObject.getString("CHANNEL_ID");
                        INDUSTRY_TYPE_ID = jsonObject.getString("INDUSTRY_TYPE_ID");
                        TXN_AMOUNT = jsonObject.getString("TXN_AMOUNT");
                        WEBSITE = jsonObject.getString("WEBSITE");
                        sign = jsonObject.getString("Checksum");
                        String paytm_merchant_key = params[0];

                    }
                }

            } catch (Exception e) {
                e.printStackTrace();
                // An exception message becomes the result string, which onPostExecute treats as an
                // error.
                data = e.getMessage();
            }
            // A null result means success. If nothing failed but no row set MID, for example when
            // MAINURL is empty or the array is empty, returning "" routes to the error toast
            // instead of an order with null fields.
            if (data == null && MID == null) {
                data = "";
            }
            return data;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pd = new ProgressDialog(MpayNew_Paytm.this);
            pd.setMessage("Loading... please wait");
            pd.setProgressStyle(ProgressDialog.STYLE_SPINNER);
          pd.show();
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            makepay_btn.setEnabled(true);
            pd.dismiss();
            // Builds the request map from the server-signed values. ORDER_ID must match the
            // invoice the checksum was computed for, which is why the same invoice field is
            // reused.
            if (s == null) {
                HashMap<String, String> paramMap = new HashMap<String, String>();

                    paramMap.put( "MID" , MID);
                    paramMap.put( "ORDER_ID" , invoice);
                    paramMap.put( "CUST_ID" , CUST_ID);
                    paramMap.put( "CHANNEL_ID" , CHANNEL_ID);
                    paramMap.put( "INDUSTRY_TYPE_ID" , INDUSTRY_TYPE_ID);
                    paramMap.put( "TXN_AMOUNT" , TXN_AMOUNT);
                    paramMap.put( "WEBSITE" , WEBSITE);
                    // The callback URL carries the same invoice so the gateway response refers to
                    // this order.
                    paramMap.put( "CALLBACK_URL", "https://securegw.paytm.in/theia/paytmCallback?ORDER_ID="+invoice);
                    paramMap.put( "CHECKSUMHASH" , sign);
                    Log.d(LOG_TAG,"HashMap sent to Paytm SDK : "+ paramMap);
                    PaytmOrder paytmOrder = new PaytmOrder(paramMap);

                    PaytmPGService transactionManager = PaytmPGService.getProductionService();
                    transactionManager.initialize(paytmOrder, null);
                    Log.d(LOG_TAG,"Service initialize ");
                    // The SDK reports back through this callback. Only onTransactionResponse
                    // continues the flow; every other callback just shows a toast, and the entry
                    // form stays visible.
                    transactionManager.startPaymentTransaction(MpayNew_Paytm.this, true, true, new PaytmPaymentTransactionCallback() {
                        @Override
                        public void someUIErrorOccurred(String inErrorMessage) {
                            Toast.makeText(MpayNew_Paytm.this, "inErrorMessage : " + inErrorMessage, Toast.LENGTH_LONG).show();

                        }

                        @Override
                        public void onTransactionResponse(Bundle inResponse) {
                            Log.d(LOG_TAG, "Bundle inResponse " + inResponse);
                            // RESPCODE "01" is treated as success. Anything else shows the failure
                            // panel without contacting the club server.
                            if(inResponse.getString("RESPCODE").equalsIgnoreCase("01")){
                                try {
                                    mainLayout.setVisibility(View.GONE);
                                    payLayout.setVisibility(View.VISIBLE);
                                    mCheckView.check();
                                    // The argument order must match
                                    // AsyncPaymentcharges.doInBackground: entered amount, TXNID,
                                    // PAYMENTMODE, STATUS, ORDERID, TXNAMOUNT.
                                    new AsyncPaymentcharges().execute("" + sendamount, inResponse.getString("TXNID"), inResponse.getString("PAYMENTMODE"), inResponse.getString("STATUS"), inResponse.getString("ORDERID"),inResponse.getString("TXNAMOUNT"));
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                            else{
                                mainLayout.setVisibility(View.GONE);
                                payLayout.setVisibility(View.VISIBLE);
                                mCheckView.failCheck();
                                // On failure, ORDERID fills both the order and receipt slots, and
                                // the amount comes from amt rather than from the gateway response.
                                showDialog(inResponse.getString("ORDERID"), inResponse.getString("ORDERID"), amt,inResponse.getString("TXNID"), 2);
                            }

                        }

                        @Override
                        public void networkNotAvailable() {
                            Toast.makeText(MpayNew_Paytm.this, "networkNotAvailable : ", Toast.LENGTH_LONG).show();

                        }

                        @Override
                        public void clientAuthenticationFailed(String s) {
                            Toast.makeText(MpayNew_Paytm.this, "inErrorMessage : " + s, Toast.LENGTH_LONG).show();
                        }

                        @Override
                        public void onErrorLoadingWebPage(int iniErrorCode, String inErrorMessage, String inFailingUrl) {
                            Toast.makeText(MpayNew_Paytm.this, "inErrorMessage : " + inErrorMessage, Toast.LENGTH_LONG).show();
                        }

                        @Override
                        public void onBackPressedCancelTransaction() {
                            Toast.makeText(MpayNew_Paytm.this, "onBackPressedCancelTransaction : ", Toast.LENGTH_LONG).show();
                        }

                        @Override
                        public void onTransactionCancel(String inErrorMessage, Bundle inResponse) {
                            Toast.makeText(MpayNew_Paytm.this, "inErrorMessage : " + inErrorMessage, Toast.LENGTH_LONG).show();
                        }
                    });
                }else {
                Toast.makeText(getApplicationContext(), "Error while connecting to club server" + s, Toast.LENGTH_LONG).show();
            }

        }
    }
    private static final String LOG_TAG = "paytm_log";
    /**
     * Looks up the charge settings for the gateway payment mode, then always starts
     * EclubAutoReceipt. If the lookup throws, the charge fields stay "", so no deduction is
     * applied later.
     */
    private class AsyncPaymentcharges extends AsyncTask<String, Void, String> {
        ProgressDialog progressDoalog;
        RestAPI restAPI = new RestAPI();
        String Receiptno = "";
        String serverresponse = "";
        String receiptStatus = "";
        String PaymentMode="",IschargesApplicable="",Commisionamount="",Taxamount="";
        String status = "", isSuccess = "", invoice = "", amount = "", referencenumber = "", type = "", accno = sharedpreferences.getString("eclub_payment_accno", ""), txnamt = "";

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDoalog = new ProgressDialog(MpayNew_Paytm.this);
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
                amount = params[0];// transaction amount
                referencenumber = params[1];//ReferenceNumber
                type = params[2];//PaymentMode
                status = params[3];//StatusMessage
                invoice = params[4];//order id
                txnamt = params[ 5 ];

                // The status comparison ignores case and surrounding spaces, so only "Success" in
                // some casing maps to "1".
                if (status.trim().equalsIgnoreCase("Success"))
                    isSuccess = "1";
                else
                    isSuccess = "-1";
                JSONObject jsonObject = restAPI.getpaytmpaycharges( type );
                JSONArray jsonArray = jsonObject.getJSONArray("Value");
                // When several rows come back, the last row's settings are the ones forwarded.
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject1 = jsonArray.getJSONObject(i);
                    PaymentMode = jsonObject1.getString("PaymentMode");
                     IschargesApplicable = jsonObject1.getString("IschargesApplicable");
                     Commisionamount = jsonObject1.getString("Commisionamount");
                     Taxamount = jsonObject1.getString("Taxamount");
                }
            } catch (Exception e) {
                e.printStackTrace();
                serverresponse = e.getMessage();

            }
            return Receiptno;
        }

        @Override
        protected void onPostExecute(String Receiptno) {
            super.onPostExecute(Receiptno);
            progressDoalog.dismiss();
            // The gateway's TXNAMOUNT (params[5]), not the entered amount, is passed on as the
            // amount to credit, along with the charge settings.
            new EclubAutoReceipt().execute(txnamt + "", referencenumber, type, status, invoice, IschargesApplicable, Commisionamount,Taxamount);
        }
    }


    /**
     * Computes the net amount after commission and tax, asks the club server to raise an automatic
     * receipt, and shows the outcome.
     */
    private class EclubAutoReceipt extends AsyncTask<String, Void, String> {
        ProgressDialog progressDoalog;
        RestAPI restAPI = new RestAPI();
        String Receiptno = "";
        String serverresponse = "";
        String receiptStatus = "";
        /**
         * This sendamount shadows the activity field and holds the net amount sent to the server.
         * It stays null if an exception happens before it is assigned.
         */
        Double sendamount;
        String status = "", isSuccess = "", invoice = "", amount = "", referencenumber = "", type = "", accno = sharedpreferences.getString("eclub_payment_accno", "");
        String IschargesApplicable = "", Commisionamount = "", Taxamount = "";
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDoalog = new ProgressDialog(MpayNew_Paytm.this);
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
                amount = params[0];// transaction amount
                referencenumber = params[1];//ReferenceNumber
                type = params[2];//PaymentMode
                status = params[3];//StatusMessage
                invoice = params[4];//order id
                IschargesApplicable = params[5];
                Commisionamount = params[6];
                Taxamount = params[7];
                if (status.trim().equalsIgnoreCase("Success"))
                    isSuccess = "1";
                else
                    isSuccess = "-1";
                // Charges are deducted only when IschargesApplicable is "1". Example: amount
                // 1000.00, commission 1.5 and tax 18 give commission 15.00, tax 2.70 (18% of the
                // commission) and net 982.30. Each step is rounded to two decimals via format and
                // parse.
                if (IschargesApplicable.equalsIgnoreCase("1")) {
                    Double Commisionamount_d = Double.parseDouble(Commisionamount);
                    Double Taxamount_d = Double.parseDouble(Taxamount);
                    Double commissionvalue = Double.parseDouble(String.format(Locale.US, "%.2f", (Double.parseDouble(amount) * Commisionamount_d) / 100));
                    Double texamount = Double.parseDouble(String.format(Locale.US, "%.2f", ( commissionvalue * Taxamount_d) / 100));
                    sendamount = Double.parseDouble(amount) - commissionvalue - texamount;
                } else
                    sendamount = Double.valueOf(amount);

                // Sends the invoice in two argument positions, the net and gross amounts as
                // floats, the account number and the payment mode. Converting through a string
                // makes a null sendamount throw here and reach the catch.
                JSONObject jsonObject = restAPI.CheckAutoReceiptStatusV2_paytm_new(invoice, Float.parseFloat(sendamount + ""), accno, invoice, Float.parseFloat(amount + ""), type);
                JSONArray jsonArray = jsonObject.getJSONArray("Value");
                // The receipt number and status come from the last row returned.
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject1 = jsonArray.getJSONObject(i);
                    Receiptno = jsonObject1.getString("Receiptno");

                    receiptStatus = jsonObject1.getString("Status");
                }
            } catch (Exception e) {
                e.printStackTrace();
                serverresponse = "" + e.getMessage();
            }
            return Receiptno;
        }

        @Override
        protected void onPostExecute(String aVoid) {
            super.onPostExecute(aVoid);
            progressDoalog.dismiss();
            // Three outcomes: "true" with no exception refreshes the outstanding balance and shows
            // success; "false" shows a failure toast and panel; anything else, including a thrown
            // call, opens the email error dialog.
            if (receiptStatus.equals("true") && serverresponse.equals("")) {
                new AsyncOutStand().execute(sharedpreferences.getString("ac_no", ""));
                showDialog(invoice, aVoid, sendamount + "", referencenumber, 1);
            } else if (receiptStatus.equals("false")) {
                Toast.makeText(getApplicationContext(), "Payment Failed" + serverresponse, Toast.LENGTH_LONG).show();
                showDialog(invoice, aVoid, sendamount + "", referencenumber, 2);
            } else {
                ErroeshowDialog(serverresponse, accno, clubid);
            }
        }
    }

    @SuppressWarnings("deprecation")
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        try {
            if (requestCode == FONEPAISAPG_RET_CODE) {
                if (resultCode == RESULT_OK) {
                    System.out.println("returned json" + data.getStringExtra("data_recieved"));
                    Log.d("returned json", data.getStringExtra("data_recieved"));
                    try {
                        mainLayout.setVisibility(View.GONE);
                        payLayout.setVisibility(View.VISIBLE);

                        // The status extra decides between the success panel and the failure
                        // panel. Both use amt for the amount shown.
                        if (data.getStringExtra("status").trim().equalsIgnoreCase("Success")) {
                            mCheckView.check();
                            Log.d("returned json1", data.getStringExtra("status"));
                            Log.d("returned json2", data.getStringExtra("Success"));
                            showDialog(data.getStringExtra("invoice"), data.getStringExtra("Receiptno"), amt, data.getStringExtra("payment_reference"), 1);
                        } else {
                            mainLayout.setVisibility(View.GONE);
                            payLayout.setVisibility(View.VISIBLE);
                            mCheckView.failCheck();
                            showDialog(data.getStringExtra("invoice"), data.getStringExtra("Receiptno"), amt, data.getStringExtra("payment_reference"), 2);

                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                } else if (resultCode == RESULT_CANCELED) {
                    // A cancelled result may come back without an intent, so the message is shown
                    // only when data is present.
                    if (data != null) {
                        Toast.makeText(getApplicationContext(), data.getStringExtra("resp_msg"), Toast.LENGTH_SHORT).show();
                    }
                }
            }
        } catch (Exception e) {
            String accno = sharedpreferences.getString("eclub_payment_accno", "");
            String error = e.getMessage() + "\n" + "ip:" + ip + "\n" + "Amount:" + amt;
            sendEmail(error, accno, clubid, mobilnumber);

        }
    }

    /**
     * Fills the result panel and records status in statusPay, which payOk reads. Status 1 styles
     * it as success and 2 as failure; any other value leaves the earlier styling. The date shown
     * is always the current device date.
     */
    private void showDialog(String orderID, String ReceiptNo, String amount, String reference, int status) {
        statusPay = status;
        orderId.setText("" + orderID);
        infoLayout.setVisibility(View.VISIBLE);
        payRec.setText("" + ReceiptNo);
        payAmount.setText("" + amount);
        payRef.setText("" + reference);
        // An empty receipt number hides the receipt row, and with it the copy button inside that
        // row.
        if (ReceiptNo.equals("")) {
            receiptLayout.setVisibility(View.GONE);
        } else {
            receiptLayout.setVisibility(View.VISIBLE);
        }
        // A reference of the literal text "null", which is what string concatenation produces for
        // a null value, hides the reference row.
        if (reference.trim().equals("null")) {
            reflayout.setVisibility(View.GONE);
        } else {
            reflayout.setVisibility(View.VISIBLE);
        }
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
        SimpleDateFormat mDateFormat = new SimpleDateFormat("dd MMM yyyy");
        payDate.setText(mDateFormat.format(new Date()));
    }

    /**
     * Downloads an image from args[0] and, when args[1] is "2", shows it as a circle and caches it
     * as Base64 in the clubimage preferences. Without a download it falls back to the cached copy,
     * then to a placeholder.
     */
    private class IntialData extends AsyncTask<String, String, Bitmap> {

        @Override
        protected Bitmap doInBackground(String... args) {
            imagecheck = Integer.parseInt(args[1]);
            try {
                InputStream in = (InputStream) new URL(args[0]).getContent();
                try {
                    // Writes the shared bitmap field. If opening the URL throws before this line,
                    // the bitmap from an earlier run is what gets returned.
                    bitmap = BitmapFactory.decodeStream(in);
                } finally {
                    in.close();
                }

            } catch (MalformedURLException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
            return bitmap;
        }

        protected void onPostExecute(Bitmap bitmap) {
            super.onPostExecute(bitmap);
            // The cached copy is read before the checks so the fallback branch can test whether
            // one exists.
            image = sharedpreferencesImage.getString("Image", "");
            if (bitmap != null) {
                if (imagecheck == 2) {
                    Bitmap timg = CircularImage.getCircleBitmap(bitmap);
                    logo.setImageBitmap(timg);
                    try {

                        bytes = new ByteArrayOutputStream();
                        // JPEG at quality 100 keeps the cached copy close to the downloaded image;
                        // the Base64 form lets it be stored as a preference string.
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
                        byte[] b = bytes.toByteArray();
                        base64image = Base64.encodeToString(b, Base64.DEFAULT);
                        SharedPreferences.Editor editor = sharedpreferencesImage.edit();
                        editor.putString("Image", base64image);
                        editor.commit();
                    } catch (Exception e) {
                    }

                }
                BitmapDrawable ob = new BitmapDrawable(getResources(), bitmap);
            } else if (!image.equals("")) {
                try {
                    image = sharedpreferencesImage.getString("Image", "");
                    byte[] imageBytes = Base64.decode(image, Base64.DEFAULT);
                    bm  = BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.length);
                    Bitmap logoimage = CircularImage.getCircleBitmap(bm);
                    logo.setImageBitmap(logoimage);

                } catch (Exception e) {
                }
                Toast.makeText(MpayNew_Paytm.this, "No Internet Connection", Toast.LENGTH_SHORT).show();

            } else {
              Bitmap timagecurrent = BitmapFactory.decodeResource(getResources(), R.drawable.icon_no_image);
                Bitmap scimgg = CircularImage.getCircleBitmap(timagecurrent);
                logo.setImageBitmap(scimgg);
            }

        }

    }
    /**
     * Non-cancelable dialog whose only button emails the error details. The email uses the
     * activity's clubid field, not the clubid parameter.
     */
    private void ErroeshowDialog(final String error, final String accno, final String clubid) {

        AlertDialog.Builder myAlertDialog = new AlertDialog.Builder(this);
        myAlertDialog.setTitle("Crediting to your Member Account Failed");
        myAlertDialog.setMessage(error);
        myAlertDialog.setCancelable(false);
        myAlertDialog.setPositiveButton("Email", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface arg0, int arg1) {
                sendEmail(error, accno, MpayNew_Paytm.this.clubid, mobilnumber);
            }
        });
        myAlertDialog.create().show();

    }
    /**
     * Builds a plain-text send intent whose body lists the error code, account, club id and mobile
     * number, and shows a chooser. The activity finishes only if the chooser starts; without an
     * email app it shows a toast and stays open.
     */
    protected void sendEmail(String code, String accno, String clubid, String mobilenumber) {
        String[] TO = {"appsupport@mail.example"};
        String[] CC = {""};
        Intent emailIntent = new Intent(Intent.ACTION_SEND);
        emailIntent.setData(Uri.parse("mailto:"));
        emailIntent.setType("text/plain");


        emailIntent.putExtra(Intent.EXTRA_EMAIL, TO);
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, "Error raising auto receipt");
        emailIntent.putExtra(Intent.EXTRA_TEXT, "code:" + code + "\naccno:" + accno + "\nclubId:" + clubid + "\nmobilenumber:" + mobilenumber);
        try {
            startActivity(Intent.createChooser(emailIntent, "Send mail..."));
            finish();
        } catch (ActivityNotFoundException ex) {
            Toast.makeText(MpayNew_Paytm.this, "There is no email client installed.", Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Fetches the member's outstanding balance into outStandingAmount and shows it. It runs on
     * open and again after a successful receipt.
     */
    protected class AsyncOutStand extends AsyncTask<String, JSONObject, Boolean> {
        HasInternetAcess obj = new HasInternetAcess();
        ProgressDialog pd1 = new ProgressDialog(MpayNew_Paytm.this);
        String d = "", strr = "", str = "", error = "", date, datej;
        Date d1, d2;
        String s1, s2;

        @Override
        protected Boolean doInBackground(String... args) {

            RestAPI api = new RestAPI();
            // Connectivity is checked again on the background thread, so a connection lost since
            // SetData skips the request.
            isInternetPresent = cd.isConnectingToInternet();

            try {
                if (isInternetPresent) {
                    JSONObject json = api.getOpeningBalance(args[0]);
                    // A missing "Value" key yields "0". A thrown request leaves the previous
                    // value, which is "" on first use, so the balance row is hidden.
                    outStandingAmount = json.optString("Value", "0");
                }

            } catch (Exception e) {
                error = error + e.getMessage();
                Log.d("AsyncLogin", "" + e.getMessage());
            }

            // Always returns false; onPostExecute decides only from outStandingAmount.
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
        protected void onPostExecute(Boolean result) {
            pd1.dismiss();
            try {
                if (!outStandingAmount.equals("")) {
                    outStandLayout.setVisibility(View.VISIBLE);
                    // The rupee sign is appended after the amount exactly as the server sent it,
                    // without reformatting.
                    outstandText.setText(outStandingAmount + "₹");
                } else {
                    Toast.makeText(MpayNew_Paytm.this, "Something went wrong !!" + error, Toast.LENGTH_SHORT).show();
                    pd1.dismiss();
                    outStandLayout.setVisibility(View.GONE);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

    }
    /**
     * Filled only by the offline branch of SetData from the cached member profile rows.
     */
    String
            p1 = "",
            p2 = "",
            p3 = "",
            p4 = "",
            p5 = "",
            p6 = "",
            p7 = "",
            p8 = "",
            p9 = "",
            p10 = "",
            p11 = "",
            p12 = "",
            p13 = "";
    /**
     * 0 until showDialog sets 1 for success or 2 for failure; payOk reads it to choose between
     * closing and retrying.
     */
    int statusPay = 0;
    /**
     * Shared by SetData and both fetch tasks; the tasks rewrite it from their background threads.
     */
    Boolean isInternetPresent = false;
    ArrayList<Membergetter> billing = null;
    byte[] mybyte = null;
    ProgressDialog pd = null;
    /**
     * Fetches the member profile, copies it into activity fields, reformats the two dates and
     * stores a QR text in preferences. The local profile cache is replaced only after a fully
     * successful fetch, so a failed fetch keeps the previous cache for offline use.
     */
    protected class AsyncGetMamberDeatils extends AsyncTask<String, JSONObject, Boolean> {
        HasInternetAcess obj = new HasInternetAcess();
        ProgressDialog pd = new ProgressDialog(MpayNew_Paytm.this);
        String d = "", strr = "", str = "", error = "", date, datej;
        Date d1, d2;
        String s1, s2;
        boolean fetched = false;
        @Override
        protected Boolean doInBackground(String... args) {

            RestAPI api = new RestAPI();
            isInternetPresent = cd.isConnectingToInternet();

            try {
                if (isInternetPresent) {
                    JSONObject json = api.getMemeberdetails_profile(args[0]);
                    JSONArray jsonArray = json.getJSONArray("Value");
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject object = jsonArray.getJSONObject(i);
                        AccountNumber = object.optString("AccountNumber");
                        membername = object.optString("membername");
                        Photo = object.optString("Photo");
                        MemberType = object.optString("MemberType");
                        DateOfBirth = object.optString("DateOfBirth");
                        MobileNo = object.optString("MobileNo");
                        mail = object.optString("email");
                        ResiAddress = object.optString("ResiAddress");
                        CityR = object.optString("CityR");
                        PinCodeR = object.optString("PinCodeR");
                        MemberID = object.optString("MemberID");
                        OFCITY = object.optString("CityO");
                        OFCPIN = object.optString("PinCodeO");
                        ConfirmationDate = object.optString("ConfirmationDate");
                        OfficeAddress = object.optString("OfficeAddress");
                        str = DateOfBirth;
                        isE = object.optString("isE");
                        isPE = object.optString("isPE");
                        state = "";
                        country = "India";
                        // A birth date containing "-" is read as "dd-MM-yyyy HH:mm:ss" and kept as
                        // "dd-MM-yyyy" without the time. Other strings go through dateFormatter1
                        // into "dd/MM/yyyy". A parse failure throws and ends the whole fetch with
                        // an error.
                        if (!str.equals(""))
                            if (str != null)
                                if (str.contains("-")) {
                                    String date_time = str;
                                    SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss");
                                    Date date1 = sdf.parse(date_time);
                                    sdf = new SimpleDateFormat("dd-MM-yyyy");
                                    date = sdf.format(date1);
                                } else {
                                    d1 = dateFormatter1.parse(str);
                                    date = dateFormatter.format(d1);
                                }
                        // The confirmation date goes through the same two-format conversion into
                        // datej. Both date and datej stay null when their source string is empty.
                        strr = ConfirmationDate;

                        if (!strr.equals(""))
                            if (strr != null)
                                if (strr.contains("-")) {
                                    String date_time = strr;
                                    SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss");
                                    Date date1 = sdf.parse(date_time);
                                    sdf = new SimpleDateFormat("dd-MM-yyyy");
                                    datej = sdf.format(date1);
                                } else {
                                    d2 = dateFormatter1.parse(strr);
                                    datej = dateFormatter.format(d2);
                                }
                    }
                    SharedPreferences.Editor editor = sharedpreferences.edit();
                    // The QR text is one "Label:value" pair per line. It reflects the last row
                    // processed, or empty values when the array was empty.
                    String qrcode = "AccountNumber:" + AccountNumber + "\n" + "MemberName:" + membername + "\n" +
                            "DateOfBirth:" + DateOfBirth + "\n" +
                            "MobileNo:" + MobileNo + "\n" +
                            "Mail" + ":" + mail;
                    editor.putString("qrcode_member", qrcode);
                    editor.commit();
                    // Set only after every row and the preference write complete without an
                    // exception; onPostExecute needs it together with an empty error.
                    fetched = true;
                }
            } catch (Exception e) {
                error = error + e.getMessage();
                Log.d("AsyncLogin", "" + e.getMessage());
            }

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
        protected void onPostExecute(Boolean result) {
            pd.dismiss();
            if (error.equals("") && fetched) {
                StubProvider.DatabaseUser dbcontroller = sp.new DatabaseUser(MpayNew_Paytm.this);
                // deleteTable runs before the insert, so the cache keeps the profile from this
                // fetch only.
                dbcontroller.deleteTable();
                dbcontroller.insertmemprofile(sharedpreferences.getString("ac_no", ""), membername, Photo, MemberType, date,
                        MobileNo, ResiAddress, CityR, PinCodeR,
                        MemberID, OFCITY, OFCPIN, datej, OfficeAddress, mail);

            }
            else {
                // Failure shows a toast and skips the cache write.
                Toast.makeText(MpayNew_Paytm.this, "Something went wrong !!" + error, Toast.LENGTH_SHORT).show();
            }

        }

    }
}
