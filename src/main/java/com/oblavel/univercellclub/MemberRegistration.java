/*
 * Registers a club member through three network steps driven from one screen. The user picks a
 * club from an autocomplete list built from the local club table, and that choice loads the club's
 * server address into MainUtility. The toolbar submit item checks the form and starts
 * AsyncMemberregistration, which asks whether the mobile number is free and then fetches the
 * member record and a one-time code. These values are kept in shared activity fields. A dialog
 * compares the typed code with the stored one before AsyncRegister sends the final registration,
 * and AsyncMemberresendotp refreshes the same fields when a new code is requested.
 */
package com.oblavel.univercellclub;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.InputType;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class MemberRegistration extends AppCompatActivity {
    EditText emobileno,  eaccountno,epassword,econfirmpassword;
    /**
     * Accno, Mobno, Memberid, OTP and Membername are written by the background tasks from the
     * server reply and read later by the code dialogs and AsyncRegister, so every validation or
     * resend replaces the values the next registration sends.
     */
    String cluburl = "", Accno = "", Mobno = "", Memberid = "", Membername = "",  OTP = "",Clubcode="",selectedclub="",clubcode = "";
    Boolean isinternetpresent;
    android.app.ActionBar actionBar;
    Toolbar toolbar;
   /**
    * Club id kept as text, starting at "0"; it is set from the local table on selection and on
    * submit, and AsyncRegister also overwrites it with its own argument.
    */
   String clubid="0",clubname="";
    Bundle bundle;
    ConnectionDetector connectionDetector;
    /**
     * Progress dialog shared by both code-fetching tasks: each creates a new one in onPreExecute
     * and dismisses it in onPostExecute.
     */
    ProgressDialog pd;
    AutoCompleteTextView nameTV;
    Context context;
    ImageView search;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_member_registration);
        context = this;
        actionBar = getActionBar();
        initToolBar();

        emobileno = (EditText) findViewById(R.id.e_mobile);
        eaccountno = (EditText) findViewById(R.id.e_accno);
        epassword = (EditText)findViewById(R.id.e_password);
        econfirmpassword = (EditText) findViewById(R.id.e_confirmpassword);
        search = (ImageView) findViewById(R.id.imageView_close1);
        search.setVisibility(View.GONE);

        // Start with no code held, so the tasks return an empty string until a server reply
        // supplies one.
        OTP = "";
        DatabaseHelper databaseHelper = new DatabaseHelper(getApplicationContext());
        // Entries are expected to end in "-code"; both the selection listener and the submit
        // handler depend on that hyphen to extract the club code.
        ArrayList<String> array_list = databaseHelper.getClublist();
        nameTV = (AutoCompleteTextView) findViewById(R.id.category);//Category is name of autocompletetextview
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, android.R.layout.simple_dropdown_item_1line, array_list);

        nameTV.setAdapter(adapter);
        nameTV.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Once a club is chosen the field is locked and the clear icon is shown; onclick
                // reverses both steps.
                search.setVisibility(View.VISIBLE);
                nameTV.setEnabled(false);

                selectedclub= parent.getItemAtPosition(position).toString();
                if(selectedclub.contains("-"))
                {
                    // Splits only at the last hyphen, because the lookahead allows no further
                    // hyphen after it. For example, "Green Park - East-GP01" gives "Green Park -
                    // East" and "GP01", so hyphens inside a club name stay in the name.
                    final String array[] = selectedclub.split("-(?=[^-]*$)");
                    clubcode=array[1];
                    clubname = array[0];
                    DatabaseHelper databaseHelper = new DatabaseHelper(getApplicationContext());
                    clubid = databaseHelper.getclubid(clubcode);
                    // Loads the club's server address into MainUtility before any registration
                    // request is made for this club.
                    getAppdetails(clubcode);
                }

            }
        });

    }

    /**
     * Undoes a club choice: it empties and unlocks the field, hides the clear icon and raises the
     * soft keyboard so a new club can be typed.
     */
    public void onclick(View v)
    {
        nameTV.setText("");
        search.setVisibility(View.GONE);
        nameTV.setEnabled(true);
        nameTV.requestFocus();
        InputMethodManager imgr = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        imgr.showSoftInput(nameTV, InputMethodManager.SHOW_IMPLICIT);
    }


    /**
     * Sets a white title on a red toolbar and makes the navigation icon leave this screen for
     * MainActivity.
     */
    public void initToolBar() {
        toolbar =  findViewById(R.id.toolbar);
        toolbar.setTitle(Html.fromHtml("<font color='#ffffff'>"+"  Registration"+"</font>"));
        toolbar.setBackgroundColor(Color.parseColor("#C72127"));
        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(R.drawable.backimgh);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(MemberRegistration.this, MainActivity.class);
                startActivity(i);
                // Finishing here keeps this screen from staying on the back stack under the new
                // MainActivity.
                finish();
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.menu, menu);

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle presses on the action bar items
        switch (item.getItemId()) {
            // The submit item. Its checks run in a fixed order, and the first failing check shows
            // its own toast and stops.
            case R.id.miCompose:
                String mobileno = emobileno.getText().toString();
                String accountno = eaccountno.getText().toString();
                String clubname =   nameTV.getText().toString();
                String password =  epassword.getText().toString();
                String confirmpassword = econfirmpassword.getText().toString();
                DatabaseHelper databaseHelper = new DatabaseHelper(getApplicationContext());
                // All five fields must be non-empty before any other check runs.
                if (clubname.length() > 0 && mobileno.length() > 0 && accountno.length() > 0 && password.length() > 0 &&confirmpassword.length() > 0) {

                    // This is only a length check: ten or more characters of any kind pass.
                    if(mobileno.length() > 9)
                    {
                        if(clubname.contains("-")) {
                            // The club code is taken from the typed text with the same last-hyphen
                            // split, so a hand-typed "name-code" entry is accepted as well as a
                            // picked one.
                            Clubcode = clubname.split("-(?=[^-]*$)")[1];
                            if(password.equals(confirmpassword))
                            {
                                // The club id is looked up again from the code in the field, so
                                // this value wins over the one set at selection.
                                clubid = databaseHelper.getclubid(Clubcode);
                                connectionDetector = new ConnectionDetector(this);
                                isinternetpresent = connectionDetector.isConnectingToInternet();
                                if (isinternetpresent) {
                                    // The id must parse as an int because the task parses it
                                    // again; anything else is reported as an invalid club code.
                                    if (isParsable(clubid)) {
                                        // Argument order matters: the task reads account number,
                                        // mobile number and club id by index 0, 1 and 2.
                                        new AsyncMemberregistration().execute(accountno, mobileno, clubid);
                                    } else {
                                        Toast.makeText(this, "Invalid Club Code", Toast.LENGTH_SHORT).show();
                                    }
                                }
                                else {
                                    Toast.makeText(this, "No Internet Connection, Please Try Again", Toast.LENGTH_SHORT).show();
                                }
                            }
                            else {
                                Toast.makeText(context, "Password and Confirm Password must be same", Toast.LENGTH_SHORT).show();
                            }
                        }
                        else
                        {
                            Toast.makeText(context, "Please Enter Proper Club code/name", Toast.LENGTH_SHORT).show();

                        }
                    }
                    else
                    {
                        Toast.makeText(context, "Please Enter Proper Mobile Number", Toast.LENGTH_SHORT).show();

                    }

                } else {

                    Toast.makeText(context, "Fill All details", Toast.LENGTH_SHORT).show();
                }
                break;
            default:
                return super.onOptionsItemSelected(item);

        }
        return true;

    }
    /**
     * Reports whether Integer.parseInt accepts the text. For example, "12" gives true, while
     * "abc", "", null or a number beyond int range give false, because parseInt throws
     * NumberFormatException for each of them.
     */
    public static boolean isParsable(String input){
        boolean parsable = true;
        try{
            Integer.parseInt(input);
        }catch(NumberFormatException e){
            parsable = false;
        }
        return parsable;
    }

    /**
     * Checks the mobile number and fetches the member's record and one-time code, then in
     * onPostExecute picks a code dialog, a toast or an error dialog from the result.
     */
    protected class AsyncMemberregistration extends AsyncTask<String, Void, String> {
        String accountno= "",mobileno = "", exp = "",clubidstr = "0";

        int clubid = 0;
        @Override
        protected String doInBackground(String... values) {
            RestAPI restAPI = new RestAPI();
            try {
                accountno = values[0];
                mobileno = values[1];
                clubidstr = values[2];
                clubid = Integer.parseInt(values[2]);
                String status = "";
                // The availability reply's "Value" decides the path: "false" goes on to
                // validation, "true" marks the number as taken, and any other value leaves OTP as
                // it was.
                status = restAPI.eclub_checkLoginAvailability(values[1], clubid).optString("Value");
                if(status.equals("false")) {
                    // Validation sends the account and mobile numbers with two empty strings; a
                    // missing "Value" array throws and is reported through exp.
                    JSONArray jsonArray = restAPI.eclub_validateRegistration(values[0], values[1], "", "").getJSONArray("Value");
                    // Each row overwrites the shared fields, so with several rows the last one is
                    // used.
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonObj = jsonArray.getJSONObject(i);
                         Accno = jsonObj.optString("Accno");
                        Mobno = jsonObj.optString("Mobno");
                        Memberid = jsonObj.optString("Memberid");
                        OTP = jsonObj.optString("OTP");

                        Membername = jsonObj.optString("MemberName");
                    }
                }
                else if(status.equals("true"))
                {
                    // "00" is the already-registered marker. At two characters it fails the length
                    // greater than two test in onPostExecute and reaches its own branch.
                    OTP = "00";
                }
            } catch (Exception e) {
                e.printStackTrace();
                // Only the exception text is kept; onPostExecute tests exp before it looks at the
                // result.
                exp = "" + e;
            }
            return OTP;
        }


        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            // The progress dialog is dismissed first, so it closes on every outcome, including
            // errors.
            pd.dismiss();
            if (exp.equals("")) {

                // A result longer than two characters is treated as a received code; "00" and ""
                // fall to the branches below.
                if(result.length() > 2) {

                    AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(MemberRegistration.this);
                    alertDialogBuilder.setTitle("Verification Code");
                    alertDialogBuilder.setMessage("Please Enter the Verification code sent to " + Mobno);
                    // The dialog cannot be dismissed by tapping outside it, so the only ways out
                    // are OK, Cancel and Resend Otp.
                    alertDialogBuilder.setCancelable(false);
                    final EditText input = new EditText(MemberRegistration.this);
                    LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                    input.setInputType(InputType.TYPE_CLASS_NUMBER);
                    input.setLayoutParams(lp);
                    alertDialogBuilder.setView(input);
                    alertDialogBuilder.setIcon(R.drawable.passwordwite);
                    alertDialogBuilder.setPositiveButton("OK",
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface arg0, int arg1) {
                                    String otpcode = input.getText().toString();
                                    if (otpcode.compareTo("") != 0) {
                                        // The typed code is compared, ignoring case, with the
                                        // shared OTP field, which a later resend may have
                                        // replaced. An empty entry does nothing.
                                        if (OTP.equalsIgnoreCase(otpcode)) {

                                            connectionDetector = new ConnectionDetector(MemberRegistration.this);
                                            isinternetpresent = connectionDetector.isConnectingToInternet();
                                            if (isinternetpresent) {
                                                // The club id string saved by this task is passed
                                                // on, so the registration targets the club that was
                                                // checked.
                                                new AsyncRegister().execute(clubidstr);
                                            } else {
                                                Toast.makeText(MemberRegistration.this, "No Internet Connection, Please Try Again", Toast.LENGTH_SHORT).show();
                                            }
                                        } else {
                                            Toast.makeText(getApplicationContext(), "Wrong OTP!", Toast.LENGTH_SHORT).show();
                                        }
                                    }

                                }
                            });
                    alertDialogBuilder.setNegativeButton("Cancel",
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {

                                    dialog.cancel();
                                }
                            });
                    alertDialogBuilder.setNeutralButton("Resend Otp",
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {

                                    connectionDetector = new ConnectionDetector(MemberRegistration.this);
                                    isinternetpresent = connectionDetector.isConnectingToInternet();
                                    if (isinternetpresent) {
                                        // Resend receives the same three values this task was
                                        // started with.
                                        new AsyncMemberresendotp().execute(accountno, mobileno, clubidstr);
                                    }
                                    else {
                                        Toast.makeText(MemberRegistration.this, "No Internet Connection, Please Try Again", Toast.LENGTH_SHORT).show();
                                    }


                                }
                            });
                    alertDialogBuilder.show();
                }
                else if(result.equals("00"))
                {
                    pd.dismiss();
                    Toast.makeText(context, "This mobile number is already registered", Toast.LENGTH_SHORT).show();

                }
                else if(result.equals(""))
                {
                    // An empty result, as when validation returned no rows while OTP still held
                    // its empty start value, is shown as a member and club mismatch.
                    AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(MemberRegistration.this);
                    alertDialogBuilder.setTitle("Invalid User");
                    alertDialogBuilder
                            .setMessage("This Mobile No./Membership No. doesn't match with club,Please contact your club")
                            .setCancelable(false)
                            .setIcon(R.drawable.error);

                    alertDialogBuilder.setPositiveButton("OK",
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    dialog.cancel();

                                }

                            });
                    alertDialogBuilder.show();

                }
            } else {

                // This text is what a JSONException from getJSONArray gives when the reply has no
                // "Value" key; it is shown as the option being unavailable for the club.
                if(exp.equals("org.json.JSONException: No value for Value"))
                {
                    Toast.makeText(context, "This option is not available for selected club", Toast.LENGTH_SHORT).show();

                }
                else
                {

                    Toast.makeText(context, "Error" + exp, Toast.LENGTH_SHORT).show();
                }

            }
        }


        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // A new progress dialog is created on each run and stored in the shared field that
            // onPostExecute dismisses.
            pd = new ProgressDialog(context);
            pd.setMessage("Loading.. please wait");
            pd.show();
        }

    }
    /**
     * Requests a new one-time code, refreshes the shared member fields and shows the code dialog
     * again, this time without a resend button.
     */
    protected class AsyncMemberresendotp extends AsyncTask<String, Void, String> {
        String exp = "",clubidstr = "0";
        int clubid = 0;
        @Override
        protected String doInBackground(String... values) {
            RestAPI restAPI = new RestAPI();
            try {
                clubidstr = values[2];
                // Only the first argument goes to the server, with a fixed 0 beside it; clubidstr
                // is kept for the registration that may follow.
                JSONArray jsonArray = restAPI.resendOTP(values[0], 0).getJSONArray("Value");
                // As in the first request, each row overwrites the shared fields, so the last row
                // wins.
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObj = jsonArray.getJSONObject(i);
                     Accno = jsonObj.optString("Accno");
                     Mobno = jsonObj.optString("Mobno");
                     Memberid = jsonObj.optString("Memberid");
                     OTP = jsonObj.optString("OTP");
                     Membername = jsonObj.optString("MemberName");
                }
            } catch (Exception e) {
                e.printStackTrace();
                exp = "" + e;
            }
            return OTP;
        }
        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);

            pd.dismiss();
            if (exp.equals("")) {

                // Any non-empty result opens the code dialog here, unlike the first request, which
                // requires more than two characters.
                if(result.length() > 0) {

                    AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(MemberRegistration.this);
                    alertDialogBuilder.setTitle("Verification Code");
                    alertDialogBuilder.setMessage("Please Enter the Verification code sent to " + Mobno);
                    final EditText input = new EditText(MemberRegistration.this);
                    LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                    input.setInputType(InputType.TYPE_CLASS_NUMBER);
                    input.setLayoutParams(lp);
                    alertDialogBuilder.setCancelable(false);
                    alertDialogBuilder.setView(input);
                    alertDialogBuilder.setIcon(R.drawable.passwordwite);
                    alertDialogBuilder.setPositiveButton("OK",
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface arg0, int arg1) {

                                    String otpcode = input.getText().toString();
                                    if (otpcode.compareTo("") != 0) {

                                        // Compares the typed code with the OTP field that this
                                        // task has just replaced.
                                        if (OTP.equalsIgnoreCase(otpcode)) {

                                            connectionDetector = new ConnectionDetector(MemberRegistration.this);
                                            isinternetpresent = connectionDetector.isConnectingToInternet();
                                            if (isinternetpresent) {


                                                new AsyncRegister().execute(clubidstr);
                                            } else {
                                                Toast.makeText(MemberRegistration.this, "No Internet Connection, Please Try Again", Toast.LENGTH_SHORT).show();
                                            }
                                        } else {

                                            Toast.makeText(getApplicationContext(), "Wrong OTP!", Toast.LENGTH_SHORT).show();
                                        }
                                    }

                                }
                            });
                    alertDialogBuilder.setNegativeButton("Cancel",
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {

                                    dialog.cancel();
                                }
                            });
                    alertDialogBuilder.show();
                }
                else if(result.equals("00"))
                {
                    Toast.makeText(context, "This mobile number is already registered", Toast.LENGTH_SHORT).show();

                }
                else if(result.equals(""))
                {

                    AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(MemberRegistration.this);
                    alertDialogBuilder.setTitle("Invalid User");
                    alertDialogBuilder
                            .setMessage("This Mobile No./Membership No. doesn't match with club,Please contact your club")
                            .setCancelable(false)
                            .setIcon(R.drawable.error);

                    alertDialogBuilder.setPositiveButton("OK",
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    dialog.cancel();

                                }

                            });
                    alertDialogBuilder.show();

                }
            } else {

                // Every exception is shown with its text here; this task has no special message
                // for a missing "Value" key.
                Toast.makeText(context, "Error" + exp, Toast.LENGTH_SHORT).show();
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
     * Sends the final registration with the values gathered by the earlier tasks, then opens
     * Alertact with a status that reflects the returned id.
     */
    protected class AsyncRegister extends AsyncTask<String, Void, String> {


        String id = "", servererror = "", error = "",pass ="";

        @Override
        protected String doInBackground(String... params) {
            RestAPI restAPI = new RestAPI();
            // Memberid comes from the validation or resend reply; it is parsed before the try
            // block.
            int memberid = Integer.parseInt(Memberid);
            DatabaseHelper databaseHelper = new DatabaseHelper(getApplicationContext());
            clubid = params[0];
            // The password is read from the form when this task runs, not when the code was
            // checked.
            pass = epassword.getText().toString();
            int clubid1 = Integer.parseInt(clubid);
            try {
                // The mobile number, account number and member name sent are those from the server
                // reply, not from the form, together with the club id and the device model and
                // maker.
                JSONArray jsonArray = restAPI.eclub_doRegistration(memberid, Mobno, Accno, pass, clubid1, 130,  Build.MODEL+"",  Build.MANUFACTURER+"" ,"Android",Membername).getJSONArray("Value");
                // With several rows, the last row's Id and error are the ones kept.
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject explrObject = jsonArray.getJSONObject(i);
                    id = explrObject.optString("Id");
                    servererror = explrObject.optString("error");
                }
            } catch (Exception e) {
                e.printStackTrace();
                error = "" + e;
            }
            return id;

        }


        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);

            if (error.equals("")) {
                try {

                    // The returned Id must be numeric. An empty or non-numeric Id throws
                    // NumberFormatException, which is caught and shown as a toast.
                    int count = Integer.parseInt(result);

                    // A positive id means the registration succeeded; the mobile number and
                    // password are handed to Alertact under the "register" status.
                    if (count > 0) {

                        Intent intent = new Intent(MemberRegistration.this, Alertact.class);
                        intent.putExtra("status", "register");
                        intent.putExtra("username", Mobno);
                        intent.putExtra("password", pass);
                        startActivity(intent);
                        finish();

                    } else {

                        // Both branches open Alertact with the "unregister" status, whether or not
                        // the server sent an error text.
                        if (!servererror.equals("")) {
                            Intent intent = new Intent(MemberRegistration.this, Alertact.class);
                            intent.putExtra("status", "unregister");
                            startActivity(intent);
                            finish();
                        } else {

                            Intent intent = new Intent(MemberRegistration.this, Alertact.class);
                            intent.putExtra("status", "unregister");
                            startActivity(intent);
                            finish();
                        }
                    }

                } catch (Exception e) {
                    Toast.makeText(context, "Error: " + e, Toast.LENGTH_SHORT).show();
                }

            } else {
                Toast.makeText(context, "Error: " + error, Toast.LENGTH_SHORT).show();
            }


        }
    }

    /**
     * Reads the chosen club's row from the local irca_club table and publishes its name and server
     * address through MainUtility and cluburl.
     */
    private void getAppdetails(String str)
    {
        String clubcodestr = str;
        String clubId = "";
        DatabaseHelper databaseHelper = new DatabaseHelper(getApplicationContext());
        try {

            SQLiteDatabase sampleDB = null;
            sampleDB = databaseHelper.getReadableDatabase();
            // The query runs only when the database version is 2 or higher; on older versions
            // nothing is loaded and no message is shown.
            if (sampleDB.getVersion() >= 2) {

                String allInOneV2 = "SELECT Clubid,Club_Name,Ip,Imageurl  FROM  irca_club  WHERE Club_code like ?";

                // The code is bound as a LIKE pattern. Without wildcards it matches the whole
                // code, and SQLite LIKE ignores ASCII case by default.
                Cursor c1 = sampleDB.rawQuery(allInOneV2, new String[]{clubcodestr});

                if (c1 != null) {
                    // If several rows match, each overwrites the globals, so the last row read
                    // wins.
                    while (c1.moveToNext())
                    {

                        clubId = c1.getString(c1.getColumnIndex("Clubid"));
                        MainUtility.clubNAME = c1.getString(c1.getColumnIndex("Club_Name"));
                        // This chained assignment stores the address both in the shared
                        // MainUtility field and in this activity's cluburl.
                        MainUtility.MAINURL =  cluburl = c1.getString(c1.getColumnIndex("Ip"));


                    }
                    c1.close();
                }



            }
            // The helper is closed only on the normal path; after an exception control goes
            // straight to the toast.
            databaseHelper.close();
        } catch (Exception e) {

            String error = e.getMessage().toString();
            // Any failure during the read is reported only as a toast showing the exception
            // message.
            Toast.makeText(getApplicationContext(), "" + error, Toast.LENGTH_SHORT).show();

        }

    }
}
