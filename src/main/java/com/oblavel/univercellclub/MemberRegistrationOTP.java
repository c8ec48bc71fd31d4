/*
 * Runs a multi-step member registration screen: the user either enters a mobile number or a dotted
 * club-and-login username, the server sends a one-time code, the typed code is compared on the
 * device against the code the server returned, and then a new password is submitted. The single
 * button btn_otp works as a state machine keyed on its own label, moving through "Get OTP",
 * "Verify OTP" and "Submit", and the AsyncTask inner classes change that label and the panel
 * visibility in their onPostExecute. Fields such as OTP, mobileno, Message, clubDetails and the
 * one ProgressDialog pd are written by background tasks and read by click handlers, so each task's
 * onPreExecute must create pd before its onPostExecute dismisses it. Picking a club from the
 * autocomplete list copies that club's server address from the local SQLite table into
 * MainUtility, which the username step then checks.
 */
package com.oblavel.univercellclub;

import android.app.ActionBar;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Html;
import android.text.InputType;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.oblavel.data.ClubDetails;
import com.oblavel.data.ClubOTPDetails;
import com.oblavel.utils.IMessages;
import com.oblavel.utils.Messages;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONObject;

public class MemberRegistrationOTP  extends AppCompatActivity {

    /**
     * Tag value placed on the eye icons to mean the password is currently shown; it is autoboxed
     * to an Integer, so getTag().equals(KEY_1) compares two Integers.
     */
    public static final int KEY_1 = 1;
    /**
     * Matches runs of one to six digits; the first receiver in onCreate compiles a local copy of
     * the same pattern.
     */
    public static final String OTP_REGEX = "[0-9]{1,6}";

    /**
     * Filled by getAppdetails from the Ip column of the picked club's row.
     */
    String cluburl="";
    EditText emobileno;
    EditText eaccountno;
    EditText epassword;
    EditText econfirmpassword;
    DatabaseHelper databaseHelper;
    TextView text;
    ImageView img_pass,img_pass1;

    LinearLayout otpLinearLayout,userLinearLayout;

    EditText userEditText;

    private BroadcastReceiver mRegistrationBroadcastReceiver;

    TextInputLayout txtlayoutOTP,txtlaymobno, txtpassword, txtconfirmpassword;

    ProgressDialog pd;
    Button btn_otp;
    Context context;
    /**
     * Shared between click handlers and tasks: OTP holds the code the server returned and is what
     * the "Verify OTP" branch compares against, Message is the last password-update reply, and
     * userName is the full dotted username from the first panel.
     */
    String  Message="",Status="",Memberid="",Membername="",OTP="",Clubcode="",userName="";

    /**
     * clubid stays "0" until a club list item with a hyphen is picked; mobileno is set either by
     * the "Get OTP" branch or by AsyncUserOTP and is then reused by resend and password submit.
     */
    String selectedclub="",clubcode="",clubid="0",clubname="",mobileno="";

    AutoCompleteTextView nameTV;

    Button stepOneButton,stepTwoButton, nextButton;
    Button stepThreeButton;
    ConnectionDetector connectionDetector;
    /**
     * Written by AsyncUserOTP on its background thread before the network call.
     */
    Boolean isInternetPresent = false;
    Bundle bundle;
    ImageView search;
    ConnectionDetector internetChecker;
    Boolean isinternetpresent;
    /**
     * Set only by the username step, by matching the typed club code against
     * messages.getClubDetails(); AsyncMemberpassword reads it to choose which username to pass on.
     */
    ClubDetails clubDetails;

    TextView txtchang,txtresend;

    /**
     * Starts as an empty object and is replaced by the parsed response when AsyncUserOTP succeeds.
     */
    ClubOTPDetails clubOTPDetails1 = new ClubOTPDetails();

    Toolbar toolbar;
    ActionBar actionBar;

    IMessages messages;

    /**
     * Undoes what the club list item click does: clears and re-enables the club field, hides the
     * clear icon and opens the soft keyboard so another club can be typed.
     */
    public void onclick(View v) {
        nameTV.setText("");
        search.setVisibility(View.GONE);
        nameTV.setEnabled(true);
        nameTV.requestFocus();
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        imm.showSoftInput(nameTV, InputMethodManager.SHOW_IMPLICIT);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_member_registrationotp);

        // Kept so the tasks can build toasts and the ProgressDialog from inside their callbacks.
        context=this;

        // Reads the value stored under "regId" in the "ah_firebase" preferences, shows it, then
        // pulls a digit run out of it and shows that as the code.
        mRegistrationBroadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                SharedPreferences sharedPreferences =
                        getApplicationContext().getSharedPreferences("ah_firebase", Context.MODE_PRIVATE);
                String message = sharedPreferences.getString("regId", null);
                Log.e("Message", message);
                Toast.makeText(MemberRegistrationOTP.this, "Message: " + message, Toast.LENGTH_LONG).show();
                // The loop keeps only the last match, so "code 123456 in 5" yields "5", and a
                // longer run is cut into six-digit pieces: "12345678" matches "123456" then "78",
                // leaving "78".
                final String KEY_1 = "[0-9]{1,6}";
                String actualOtp = "";
                // extract OTP number
                Pattern pattern = Pattern.compile(KEY_1);
                Matcher matcher = pattern.matcher(message);
                while (matcher.find()) {
                    actualOtp = matcher.group();
                }
                Toast.makeText(MemberRegistrationOTP.this, "OTP: " + actualOtp, Toast.LENGTH_LONG).show();
            }
        };

        emobileno = (EditText) findViewById(R.id.e_mobile);
        eaccountno=(EditText)findViewById(R.id.e_accno);
        epassword=(EditText)findViewById(R.id.e_password);

        txtlayoutOTP = (TextInputLayout) findViewById(R.id.tx_e_accno);
        txtlaymobno=(TextInputLayout)findViewById(R.id.txtlaymobno);
        txtpassword = (TextInputLayout) findViewById(R.id.password);
        txtconfirmpassword = (TextInputLayout) findViewById(R.id.confirmpassword);
        econfirmpassword = (EditText) findViewById(R.id.e_confirmpassword);

        search=(ImageView)findViewById(R.id.imageView_close1);

        userLinearLayout  = (LinearLayout) findViewById(R.id.linear_layoutUser);
        otpLinearLayout = (LinearLayout) findViewById(R.id.linear_layoutOTP);
        userEditText = (EditText) findViewById(R.id.et_username);
        nextButton = (Button) findViewById(R.id.btn_next);
        text = (TextView) findViewById(R.id.text);


        // Initial state: only the username panel is visible and the club clear icon is hidden
        // until a club is picked.
        userLinearLayout.setVisibility(View.VISIBLE);
        otpLinearLayout.setVisibility(View.GONE);
        search.setVisibility(View.GONE);

        // Cleared so the verify step cannot match a code left from an earlier run of this field.
        OTP="";userName="";

        txtchang=(TextView)findViewById(R.id.txtchange);
        txtresend=(TextView)findViewById(R.id.txtresend);

        DatabaseHelper db = new DatabaseHelper(getApplicationContext());
        // Club strings from the local database feed the autocomplete dropdown; the item click
        // expects them in "name-code" form.
        final ArrayList resultArray = db.getClublist();
        nameTV = (AutoCompleteTextView) findViewById(R.id.category);
        btn_otp = (Button) findViewById(R.id.btn_OTP);
        stepOneButton = (Button) findViewById(R.id.b1);
        stepTwoButton = (Button) findViewById(R.id.b2);
        stepThreeButton = (Button) findViewById(R.id.b3);
        messages = new Messages(this);


        txtresend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes mobileno and clubid, but the resend task uses only params[0], the mobile
                // number.
                new AsyncMemberresendotp().execute(mobileno,clubid);
            }
        });

        // Step markers: round_shapeb marks the current step and round_sharpa a finished one, as
        // the later transitions show.
        stepOneButton.setBackgroundResource(R.drawable.round_shapeb);
        btn_otp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                hideKeyboard(MemberRegistrationOTP.this);

                // The label decides which step runs, so it must equal one of these three strings
                // exactly; the tasks and the verify branch set it.
                String strbtn = btn_otp.getText().toString();

                if (strbtn.equals("Get OTP")) {
                    // length() is the text length of the field, so at least nine characters are
                    // needed: a ten-digit number passes, an eight-digit one gets the "Enter Mobile
                    // Number" toast.
                    if (emobileno != null && !emobileno.equals("") && emobileno.length() > 8) {
                        mobileno = emobileno.getText().toString();
                        // The second argument is not read; AsyncMemberregistration sends a fixed 0
                        // with the number.
                        new AsyncMemberregistration().execute(mobileno, "0");
                    } else {
                        Toast.makeText(context, "Enter Mobile Number ", Toast.LENGTH_SHORT).show();
                    }

                } else if (strbtn.equals("Verify OTP")) {
                    String acc_no = eaccountno.getText().toString();

                    // The code must be longer than two characters, e.g. "12" gets "Enter Proper
                    // OTP" while "4821" goes on to be compared.
                    if (acc_no != null && !acc_no.equalsIgnoreCase("") && acc_no.length() > 2) {

                        // Compared case-insensitively with the OTP field filled by whichever task
                        // last ran; no server call is made to verify.
                        if (acc_no.equalsIgnoreCase(OTP))
                        {
                            // On a match the OTP field is hidden, both password fields and their
                            // eye icons are shown, resend is hidden and the label moves to
                            // "Submit".
                            stepTwoButton.setBackgroundResource(R.drawable.round_sharpa);
                            stepThreeButton.setBackgroundResource(R.drawable.round_shapeb);

                            txtlayoutOTP.setVisibility(View.GONE);
                            txtpassword.setVisibility(View.VISIBLE);
                            txtconfirmpassword.setVisibility(View.VISIBLE);
                            img_pass.setVisibility(View.VISIBLE);
                            img_pass1.setVisibility(View.VISIBLE);
                            txtresend.setVisibility(View.INVISIBLE);
                            txtchang.setText("OTP sent to Mobile No. " +mobileno+ " is verfied");
                            btn_otp.setText("Submit");

                        }else
                            {
                            Toast.makeText(context, "Invalid OTP!", Toast.LENGTH_SHORT).show();
                            }
                    } else {
                        Toast.makeText(context, "Enter Proper OTP", Toast.LENGTH_SHORT).show();
                        stepThreeButton.setBackgroundResource(R.drawable.round_shape);
                    }

                } else if (strbtn.equals("Submit")) {
                    String pswd = epassword.getText().toString();
                    String confirmpswd = econfirmpassword.getText().toString();

                    // Only both fields empty is rejected here; one empty field still fails the
                    // equality check below and gets the mismatch toast.
                    if (pswd.equals("") && confirmpswd.equals("")) {
                        Toast.makeText(context, "Please Enter Password/Confirm password", Toast.LENGTH_SHORT).show();
                    } else {
                        if (pswd.equals(confirmpswd)) {

                            // The password update is keyed on the mobile number, not on the dotted
                            // username.
                            new AsyncMemberpassword().execute(mobileno, pswd);
                        } else {
                            Toast.makeText(context, "Password and Confirm password dont match", Toast.LENGTH_SHORT).show();
                        }
                    }
                    // Runs after every submit attempt, whatever the outcome, so the password
                    // fields stay on screen.
                    txtpassword.setVisibility(View.VISIBLE);
                    txtconfirmpassword.setVisibility(View.VISIBLE);
                }
            }
        });

        ArrayAdapter adapter = new ArrayAdapter(this, android.R.layout.simple_dropdown_item_1line, resultArray);
        nameTV.setAdapter(adapter);

        nameTV.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                search.setVisibility(View.VISIBLE);
                nameTV.setEnabled(false);


                // Splits on the last hyphen only, so "North-East Club-NE01" gives clubname
                // "North-East Club" and clubcode "NE01"; items without a hyphen leave clubcode and
                // clubid unchanged.
                selectedclub = parent.getItemAtPosition(position).toString();

                if (selectedclub.contains("-")) {
                    String[] splitstr = selectedclub.split("-(?=[^-]*$)");
                    clubcode = splitstr[1];
                    clubname = splitstr[0];
                    DatabaseHelper db = new DatabaseHelper(getApplicationContext());
                    clubid = db.getclubid(clubcode);

                    // Loads MainUtility.MAINURL for this club, which the next-button handler
                    // checks before going on.
                    getAppdetails(clubcode);


                }
            }
        });

        // Assigned to the same field as the receiver above, so only this one is held afterwards;
        // it shows the text of "pushNotification" broadcasts and does nothing for
        // "registrationComplete".
        mRegistrationBroadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {

                if (intent.getAction().equals("registrationComplete")) {

                } else if (intent.getAction().equals("pushNotification")) {

                    String message = intent.getStringExtra("message");

                    Toast.makeText(getApplicationContext(), "Push notification: " + message, Toast.LENGTH_LONG).show();

                }
            }
        };
        
        img_pass = (ImageView) findViewById(R.id.img_pass);
        img_pass1 = (ImageView) findViewById(R.id.img_pass1);
        
        img_pass.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null tag, as on the first tap, falls to the else branch, so the first tap
                // shows the password and the second hides it again by setting the tag to 0.
                if (img_pass.getTag()!=null && img_pass.getTag().equals(KEY_1)) {
                    img_pass.setImageResource(R.drawable.invisibleeye);
                    img_pass.setTag(0);
                    epassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                else 

                {
                    img_pass.setTag(KEY_1);
                    // The input type stays a password variation; what is actually shown depends on
                    // the transformation method set below, and HideReturnsTransformationMethod
                    // displays the plain text.
                    epassword.setInputType(InputType.TYPE_CLASS_TEXT |
                            InputType.TYPE_TEXT_VARIATION_PASSWORD );
                    // Puts the cursor back at the end of the text after the input type change.
                    epassword.setSelection(epassword.getText().length());
                    epassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    img_pass.setImageResource(R.drawable.eyeph);
                }
            }
        });

        // Same show/hide toggle as above, applied to the confirm-password field with its own icon
        // and tag.
        img_pass1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (img_pass1.getTag()!=null && img_pass1.getTag().equals(KEY_1)) {
                    img_pass1.setImageResource(R.drawable.invisibleeye);
                    img_pass1.setTag(0);
                    econfirmpassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                else 
                {
                    img_pass1.setTag(KEY_1);
                    econfirmpassword.setInputType(InputType.TYPE_CLASS_TEXT |
                    		InputType.TYPE_TEXT_VARIATION_PASSWORD );
                    econfirmpassword.setSelection(econfirmpassword.getText().length());
                    econfirmpassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    img_pass1.setImageResource(R.drawable.eyeph);

                }
            }
        });

        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hideKeyboard(MemberRegistrationOTP.this);
                // Checks run in order: empty username, no server address yet, then this one fixed
                // address, each stopping with a toast before the username is parsed.
                if (userEditText.getText().toString().trim().equals("")) {
                    Toast.makeText(getApplicationContext(), "Enter username ", Toast.LENGTH_SHORT).show();
                } else if(MainUtility.MAINURL.equals("")) {
                    Toast.makeText(getApplicationContext(), "IP is not assigned", Toast.LENGTH_SHORT).show();
                }else if(MainUtility.MAINURL.equals("http://203.0.113.10/uV4/club.ashx")) {
                    Toast.makeText(getApplicationContext(), "Your internet is too slow please be patient we are finding you..", Toast.LENGTH_SHORT).show();
                }else if (userEditText.getText().toString().trim().contains(".")) {
                    // username format is <clubcode>.<login>
                    String[] split = userEditText.getText().toString().trim().split("\\.");
                    // split drops trailing empty parts, so "abc." yields one element and lands
                    // here; "abc.john.x" passes and uses only the first two parts.
                    if (split.length < 2) {
                        Toast.makeText(getApplicationContext(), "please check your username", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // The club code is upper-cased for the local lookup and the login name
                    // lower-cased before it is sent.
                    String clubCode    =split[0].toUpperCase();
                    String loginName  =split[1].toLowerCase();
                    databaseHelper = new DatabaseHelper(context);
                    // A count above zero means the local club table holds this code.
                    boolean clubFlag = databaseHelper.Getclubcode(clubCode)>0;
                    if (clubFlag){
                        userName = userEditText.getText().toString().trim();
                            // Linear, case-insensitive search; if no entry matches, clubDetails
                            // keeps whatever it held before.
                            for (int i = 0; i < messages.getClubDetails().size(); i++) {
                                if (messages.getClubDetails().get(i).getClubCode().toLowerCase().equals(clubCode.toLowerCase())) {
                                    clubDetails = messages.getClubDetails().get(i);
                                    break;
                                }
                            }

                        // Clubs flagged "1" ask the club's own URL for a login code; others just
                        // switch to the OTP panel, where the button still reads "Get OTP" and the
                        // mobile-number path follows.
                        if (clubDetails.getIsLoginOtp().equals("1")) {
                            new AsyncUserOTP().execute(loginName, clubDetails.getURL());
                        } else {
                            userLinearLayout.setVisibility(View.GONE);
                            otpLinearLayout.setVisibility(View.VISIBLE);
                        }
                    }else {
                        Toast.makeText(MemberRegistrationOTP.this, "Please Enter Valid Club Code", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(getApplicationContext(), "please check your username", Toast.LENGTH_SHORT).show();
                }

            }
        });

    }

    /**
     * Sets a white title on a red toolbar and makes the back icon start MainActivity as a new
     * activity rather than finishing this one.
     */
    public void initToolBar() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle(Html.fromHtml("<font color='#ffffff'>  " + "Registration" + "</font>"));
        toolbar.setBackgroundColor(Color.parseColor("#C72127"));
        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(R.drawable.backimgh);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MemberRegistrationOTP.this, MainActivity.class);
                startActivity(intent);
            }
        });
    }

    /**
     * Looks up the club row by code with a bound LIKE parameter, so a code containing "%" or "_"
     * acts as a wildcard, and copies name and Ip into the static MainUtility fields where other
     * code reads them; if several rows match, the last one wins.
     */
    private void getAppdetails(final String clubcode) {

        String actv_str = clubcode;
        DatabaseHelper dbop = new DatabaseHelper(getApplicationContext());
                try {
                    SQLiteDatabase db = dbop.getReadableDatabase();

                    // With a schema version below 2 no query runs and MAINURL keeps its earlier
                    // value.
                    if (db.getVersion() >= 2) {
                        Cursor c;
                        c = db.rawQuery("SELECT Clubid,Club_Name,Ip,Imageurl  FROM  irca_club  WHERE Club_code" + " like ?", new String[]{actv_str});
                        if (c != null) {
                            while (c.moveToNext()) {
                                String clid = c.getString(c.getColumnIndex("Clubid"));
                                MainUtility.clubNAME = c.getString(c.getColumnIndex("Club_Name"));
                                MainUtility.MAINURL = c.getString(c.getColumnIndex("Ip"));
                                cluburl=  c.getString(c.getColumnIndex("Ip"));
                            }
                            c.close();
                        }
                    }

            } catch (Exception ex) {
                // Any failure is shown as a toast with the exception message; the finally block
                // closes the helper either way.
                String str = ex.getMessage();
                Toast.makeText(getApplicationContext(), ""+str, Toast.LENGTH_SHORT ).show();
            } finally {
                dbop.close();
            }
    }

    /**
     * Needs a window token from some view; when nothing has focus it falls back to a fresh View so
     * there is still a view to ask for one.
     */
    public static void hideKeyboard(Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
        View view = activity.getCurrentFocus();
        if (view == null) {
            view = new View(activity);
        }
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * Asks the server to resend the code for params[0] and, through the loop, writes the last
     * returned account's OTP, member id and name into the activity fields, so the resent code
     * becomes the one the verify step compares against.
     */
    protected class AsyncMemberresendotp extends AsyncTask<String, Void, String> {


        String exp="";
        String clubidstr="0",Accno="0",Mobno="0";
        /**
         * This clubid shadows the activity's field and is not used by the task.
         */
        int clubid=0;

        @Override
        protected String doInBackground(String... params) {
            RestAPI sss = new RestAPI();
            try {

                JSONObject obj = sss.OTPresend(params[0], 0);
                JSONArray Accounts = obj.getJSONArray("Value");

                for (int i = 0; i < Accounts.length(); i++) {
                    JSONObject account = Accounts.getJSONObject(i);
                    Accno=account.optString("Accno");
                    Mobno=account.optString("Mobileno");
                    Memberid=account.optString("Memberid");
                    OTP=account.optString("OTP");
                    Membername=account.optString("MemberName");
                }


            } catch (Exception e) {
                e.printStackTrace();
                exp="" + e;
            }
            // Returns the activity field, not a local, so an empty Value array leaves the
            // previously stored code in place and returns that.
            return OTP;
        }

        @Override
        protected void onPostExecute(String sOTP) {
            super.onPostExecute(sOTP);
            pd.dismiss();



            // An exception text takes priority; otherwise a non-empty code shows the confirmation
            // dialog, and an empty one gives the "Unable to send" toast.
            if (exp.equals("")) {
                if (sOTP.length()>0) {

                    AlertDialog.Builder alertDialog = new AlertDialog.Builder(
                            MemberRegistrationOTP.this);
                    alertDialog.setTitle("Verification Code");
                    // Mobno comes from the server's "Mobileno" field and stays "0" if the response
                    // lacked it.
                    alertDialog.setMessage("Verification code sent to "+Mobno);
                    alertDialog.setIcon(R.drawable.passwordwite);
                    alertDialog.setPositiveButton("OK",new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog,int which) {
                                    dialog.cancel();
                                }
                            });
                    alertDialog.show();

                } else {
                    if(sOTP.equals("00"))
                    {
                        Toast.makeText(context,"This mobile number is already registered",Toast.LENGTH_SHORT).show();
                    }
                    else
                    {
                        Toast.makeText(context,"Unable to send verification code",Toast.LENGTH_SHORT).show();
                    }
                }

            } else {
                Toast.makeText(context,"Error"+exp,Toast.LENGTH_SHORT).show();
            }

        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Each task makes a new dialog in the shared pd field, and its onPostExecute dismisses
            // whichever dialog pd holds at that moment.
            pd = new ProgressDialog(context);
            pd.setMessage("Loading.. please wait");
            pd.show();
        }

    }

    protected class AsyncResendOTP extends AsyncTask<String, Void, String> {

        @Override
        protected String doInBackground(String... params) {
            RestAPI sss = new RestAPI();
            try {
                JSONObject obj = sss.OTPresend(params[0],0);
               JSONArray Accounts = obj.getJSONArray("Value");

                for(int i = 0;i<Accounts.length();i++){
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }
    }

    /**
     * Sends the mobile number and new password to the server, and on a "Success" reply opens
     * Alertact with the credentials so the next screen can sign in.
     */
    protected class AsyncMemberpassword extends AsyncTask<String, Void, String> {


        String exp="";
        String clubidstr="0";
        int clubid=0;
        String password="";
        /**
         * These fields shadow the activity's mobileno and clubid; mobileno here is params[0].
         */
        String mobileno="";
        @Override
        protected String doInBackground(String... params) {
            RestAPI sss = new RestAPI();
            password=params[1];
            mobileno=params[0];
            // An empty password is replaced by the field text only for the value passed to the
            // next screen; the request below still sends params[1].
            if (password.equalsIgnoreCase(""))
            {
            password=epassword.getText().toString();
            }
            try {

                JSONObject obj = sss.eclub_updateLoginPassword(params[0],params[1]);
                JSONArray Accounts = obj.getJSONArray("Value");

                // The loop keeps the last entry's Message and Status in the shared activity
                // fields; Message is what gets returned.
                for(int i = 0;i<Accounts.length();i++){
                    JSONObject account = Accounts.getJSONObject(i);
                    Message=account.optString("Message");
                    Status=account.optString("Status");
                }


            } catch (Exception e) {
                e.printStackTrace();
                exp="" + e;
            }
            return Message;
        }

        @Override
        protected void onPostExecute(String sMessage) {
            super.onPostExecute(sMessage);
            pd.dismiss();


            if (exp.equals("")) {
                // Compared case-insensitively, so "SUCCESS" also passes; any other reply text is
                // shown after "Error".
                if (sMessage.equalsIgnoreCase("Success")) {

                    Intent i = new Intent(MemberRegistrationOTP.this, Alertact.class);
                    i.putExtra("status", "register");

                    // clubDetails is read here, so it must already be set by the username step;
                    // OTP-login clubs hand over the dotted username and club URL, others the
                    // mobile number.
                    if (clubDetails.getIsLoginOtp().equals("1")) {
                        i.putExtra("key", "1");
                        i.putExtra("url", clubDetails.getURL());
                        i.putExtra("username", userName);

                    } else {
                        i.putExtra("key", "0");
                        i.putExtra("username", mobileno);
                    }
                    i.putExtra("password", password);
                    startActivity(i);

                } else {
                    Toast.makeText(context, "Error"+sMessage, Toast.LENGTH_SHORT).show();
                }


            } else {
                Toast.makeText(context,"Error"+exp,Toast.LENGTH_SHORT).show();
            }


        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pd = new ProgressDialog(context);
            pd.setMessage("Loading.. please wait");
            pd.show();
        }

    }

    /**
     * Requests a login code for a club-and-login username from the club's own URL and, on success,
     * moves the screen to the OTP entry step.
     */
    public class AsyncUserOTP extends AsyncTask <String, JSONObject, Boolean> {
        String error = "";
        ClubOTPDetails clubOTPDetails;

        @Override
        protected Boolean doInBackground(String... params) {
            Boolean isValid = false;
            HasInternetAcess hasInternetAcess = new HasInternetAcess();
            // Checked on the background thread; when false no request is made, isValid stays false
            // and error stays empty, so the toast reads just "failed ".
            isInternetPresent = hasInternetAcess.isAvailable(MemberRegistrationOTP.this);
            RestAPI restAPI = new RestAPI();
            try {
                if (isInternetPresent) {
                    JSONObject jsonObject = restAPI.getLoginOTP(params[0], params[1]);
                    JSONArray jsonArray = jsonObject.optJSONArray("Value");
                    // Only the first element of Value is read and mapped to ClubOTPDetails with
                    // Gson; an empty array throws and the message becomes the error.
                    String gsonString = String.valueOf(jsonArray.getJSONObject(0));
                    Gson gson = new Gson();
                    Type type = new TypeToken<ClubOTPDetails>(){}.getType();
                    clubOTPDetails = gson.fromJson(gsonString, type);
                    if (clubOTPDetails!=null)
                        if (clubOTPDetails.getStatus()!=null){
                            // Any status other than "success", compared case-insensitively, is
                            // shown to the user as the failure reason.
                            if (clubOTPDetails.getStatus().toLowerCase().equals("success")) {
                                isValid = true;
                            }else {
                                error = clubOTPDetails.getStatus();
                            }
                        }else {
                            error = "please enter valid username";
                        }
                    else
                        error = " to get response";
                }
            } catch (Throwable t) {
                Log.d("AsyncOTP",""+t.getMessage());
                error = ""+t.getMessage();
            }
            return isValid;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pd = new ProgressDialog(context);
            pd.setMessage("Loading.. please wait");
            pd.show();
            // Made non-cancelable so the user cannot dismiss the dialog while the request runs.
            pd.setCancelable(false);
        }

        @Override
        protected void onPostExecute(Boolean aBoolean) {
            super.onPostExecute(aBoolean);
            pd.dismiss();
            if (aBoolean) {
                // Copies the mobile number and code into the activity fields used by verify,
                // resend and submit; "" + getOTP() turns whatever type the code has into text.
                clubOTPDetails1 = clubOTPDetails;
                mobileno=clubOTPDetails.getMobileNo();
                OTP="" + clubOTPDetails.getOTP();
                // Switches to the OTP step the same way AsyncMemberregistration does, and also
                // swaps the username panel for the OTP panel.
                text.setText("User name");
                stepOneButton.setBackgroundResource(R.drawable.round_sharpa);
                stepTwoButton.setBackgroundResource(R.drawable.round_shapeb);
                txtchang.setText("OTP has sent to Mobile No. " +clubOTPDetails.getMobileNo());
                txtresend.setVisibility(View.VISIBLE);
                emobileno.setVisibility(View.GONE);
                txtlaymobno.setVisibility(View.GONE);
                txtlayoutOTP.setVisibility(View.VISIBLE);
                btn_otp.setText("Verify OTP");
                eaccountno.setVisibility(View.VISIBLE);
                userLinearLayout.setVisibility(View.GONE);
                otpLinearLayout.setVisibility(View.VISIBLE);

            } else {
                Toast.makeText(MemberRegistrationOTP.this, "failed "+error, Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Asks the server whether the mobile number can register; a reply carrying a code longer than
     * two characters and a positive RegisterId moves the screen to the OTP step.
     */
    protected class AsyncMemberregistration extends AsyncTask<String, Void, String> {


        /**
         * This mobileno shadows the activity's field; the activity's copy was already set in the
         * "Get OTP" branch.
         */
        String accountno="",mobileno="";
        String exp="";
        String clubidstr="0";
        String registeredid = "";
        int clubid=0;

        @Override
        protected String doInBackground(String... params) {
            RestAPI sss = new RestAPI();
            try {
                mobileno=params[0];
                JSONObject obj = sss.eclub_checkLoginAvailability(params[0],0);
                String val=obj.optString("Value");
                JSONArray Accounts = obj.getJSONArray("Value");

                // The loop keeps the last entry's OTP, RegisterId and Message; OTP is the activity
                // field, so an empty array returns its earlier value.
                for(int i = 0;i<Accounts.length();i++){
                    JSONObject account = Accounts.getJSONObject(i);
                    OTP=account.optString("OTP");
                    registeredid = account.optString("RegisterId");
                    Message = account.optString("Message");
                }


            } catch (Exception e) {
                e.printStackTrace();
                exp="" + e;
            }
            return OTP;
        }

        @Override
        protected void onPostExecute(String sOTP) {
            super.onPostExecute(sOTP);
            pd.dismiss();


            if (exp.equals("")) {
                // Example: "4821" has length 4 and goes to the RegisterId check, while "00" and ""
                // fall to the branches below; other short values such as "7" get no message.
                if (sOTP.length()>2)
                {

                    // RegisterId must be an integer string here, as Integer.parseInt throws
                    // otherwise; zero or negative ids leave the screen unchanged.
                    Integer registerId = Integer.valueOf(Integer.parseInt(registeredid));

                    if (registerId.intValue() > 0)
                    {

                        stepOneButton.setBackgroundResource(R.drawable.round_sharpa);
                        stepTwoButton.setBackgroundResource(R.drawable.round_shapeb);

                        // Sets the task's own mobileno from the field text for the message below.
                        mobileno=emobileno.getText().toString();
                        txtchang.setText("OTP has sent to Mobile No. " +mobileno);
                        txtresend.setVisibility(View.VISIBLE);
                        emobileno.setVisibility(View.GONE);
                        txtlaymobno.setVisibility(View.GONE);
                        txtlayoutOTP.setVisibility(View.VISIBLE);
                        btn_otp.setText("Verify OTP");
                        eaccountno.setVisibility(View.VISIBLE);
                    }

                } else {
                    if(sOTP.equals("00"))
                    {
                        pd.dismiss();
                        Toast.makeText(context,"This mobile number is already registered",Toast.LENGTH_SHORT).show();

                    }
                    else if (sOTP.equals(""))
                    {

                        AlertDialog.Builder alertDialog = new AlertDialog.Builder(MemberRegistrationOTP.this);
                        alertDialog.setTitle("Already Registered");
                        alertDialog.setMessage("This mobile number is already registered,Please contact your club");
                        alertDialog.setCancelable(false);
                        alertDialog.setIcon(R.drawable.error);
                        alertDialog.setPositiveButton("OK",new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog,int which) {
                                        dialog.cancel();
                                    }
                                });

                        alertDialog.setNeutralButton("Forgot Password?",new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog,int which) {
                                Intent intent = new Intent(MemberRegistrationOTP.this, Forgetpassword.class);
                                startActivity(intent);
                            }
                        });
                        alertDialog.show();
                    }
                }

            } else {

                // org.json raises this exact text when the reply has no "Value" key, which is
                // shown as the club not offering this option; any other exception text is shown
                // after "Error".
                if (exp.equals("org.json.JSONException: No value for Value"))
                {
                Toast.makeText(context,"This option is not available for selected club",Toast.LENGTH_SHORT).show();
                }else
                    {
                Toast.makeText(context,"Error"+exp,Toast.LENGTH_SHORT).show();
                    }
            }
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pd = new ProgressDialog(context);
            pd.setMessage("Loading.. please wait");
            pd.show();
        }

    }



}
