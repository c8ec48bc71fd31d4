/*
 * Registers a phone number as a member of a chosen club in steps driven by the label of a single
 * button. The user picks a club from an autocomplete list loaded from the local database, which
 * fixes clubcode and clubid and sets the club name and base URL in MainUtility. The button then
 * moves from " Confirm " to "  Confirm DOB  " to "  Submit  ": the date of birth goes to
 * AsyncValidateDOB, then the name characters or membership number go to AsyncValidateDOB or
 * AsyncValidateDOBOther. A matched member record starts AsyncRegister, which stores login state in
 * preferences and JSONParser statics before opening NewDashboard. The tasks talk to each other
 * only through activity fields (pd, Memberid, MemberName, Accno, imei), so each step reads what
 * the previous one wrote.
 */
package com.oblavel.univercellclub;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.View;
import android.view.Window;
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

import com.google.android.gms.appset.AppSet;
import com.google.android.gms.appset.AppSetIdInfo;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.oblavel.utils.IMessages;
import com.oblavel.utils.Messages;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class Memberregisterclub extends Activity {

    /**
     * Keys used in the "MyPrefs" preferences file; after a registration lastUserName holds
     * "clubcode.phone", which onCreate splits on the dot when adding an account.
     */
    public static final String CLUBIMAGE = "clubimage";
    public static final String Cde = "CdeKey";
    public static final String Chosedclub = "Chosedclubkey";
    public static final String IsMultiClub = "IsMultiClub";
    public static final String Mobileno = "Mobileno";
    public static final String MyPREFERENCES = "MyPrefs";
    public static final String Registerkey = "Registerkey";
    public static final String lastUserName = "lastNameKey";
    public static final String pas = "password";

	Button Submit,b1,b2,b3;
    Context context;
    ConnectionDetector cd;
    Boolean isInternetPresent = false;
    /**
     * selectedclub is the raw list entry and clubname/clubcode are split from it; Accno, Mobno,
     * Memberid, dob and MemberName are filled by the validation tasks and handed on to
     * AsyncRegister.
     */
    String selectedclub = "", clubcode = "", clubid = "0", clubname = "",cluburl="",
            Accno ="",Mobno ="",Memberid ="",dob ="",MemberName="";
    ProgressDialog pd;
    AutoCompleteTextView nameTV;
    ImageView search;
    EditText editdd,editmm,edityyy,e_character;
    /**
     * imei receives the AppSet ID from an asynchronous listener, so it stays empty until that
     * listener runs, and AsyncRegister sends whatever value it holds at that moment.
     */
    String sharedu = "",sharedregister="",sharedP="",username = "",password = "",addaccount = "",
            deviceName="",deviceMan="",imei="";

    Bundle bundle;
    SharedPreferences sharedpreferences;
    LinearLayout lin1,lin2,lin3;
    TextView headertxt,txtphone,txtcharcng;

    View v1,v2;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_memberregisterclub);


		nameTV = (AutoCompleteTextView) findViewById(R.id.category);
		Submit = (Button) findViewById(R.id.btn_OTP);
		editdd = (EditText) findViewById(R.id.e_date);
		editmm = (EditText) findViewById(R.id.e_month);
		edityyy = (EditText) findViewById(R.id.e_year);
		e_character = (EditText) findViewById(R.id.e_character);
		e_character.setVisibility(View.GONE);
		lin1 = (LinearLayout) findViewById(R.id.lin2);
		lin2 = (LinearLayout) findViewById(R.id.lin3);
		lin3 = (LinearLayout) findViewById(R.id.lin4);
		b1 = (Button) findViewById(R.id.b1);
		b2 = (Button) findViewById(R.id.b2);
		b3 = (Button) findViewById(R.id.b3);

		v1 = findViewById(R.id.v1);
		v2 = findViewById(R.id.v2);


		v1.setVisibility(View.GONE);
		v2.setVisibility(View.GONE);
		lin1.setVisibility(View.GONE);
		lin2.setVisibility(View.GONE);
		lin3.setVisibility(View.GONE);

        search = (ImageView) findViewById(R.id.imageView_close1);
        search.setVisibility(View.GONE);

        // Stored credentials are read up front because they replace the intent extras when the
        // screen is opened to add an account.
        sharedpreferences = getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE);
        sharedu = sharedpreferences.getString(lastUserName, "");
        sharedregister = sharedpreferences.getString(Registerkey, "");
        sharedP = sharedpreferences.getString(pas, "");
        bundle = getIntent().getExtras();
        username = bundle.getString("username");
        password = bundle.getString("passowrd");
        addaccount = bundle.getString("addaccount");

        // A non-empty addaccount switches to the stored login. A stored name with a dot has the
        // form written by AsyncRegister, so the part after the first dot is the phone: "SCG.12345"
        // splits into ["SCG","12345"] and username becomes "12345".
        if (!addaccount.equalsIgnoreCase("")) {
            if (sharedu.contains(".")) {
                String adduser[] = sharedu.split("\\.");
                username = adduser[1];
                password = sharedP;

            }else{
                username = sharedu;
                password = sharedP;
            }
        }

        headertxt = (TextView)findViewById(R.id.txtchange);
        txtphone = (TextView)findViewById(R.id.txtphone);
        txtcharcng = (TextView)findViewById(R.id.txtcng);
        String val =  "Phone No. registered to app is "+username;
        txtphone.setText(val);

        DatabaseHelper databaseHelper = new DatabaseHelper(getApplicationContext());
        // Each entry is expected in "name-code" form, because the item click handler and the
        // Confirm step both rely on the hyphen.
        ArrayList<String> clublist = databaseHelper.getClublist();

        context = this;
        cd = new ConnectionDetector(getApplicationContext());
        // The connection state is read here and read again before every network step, because it
        // may change while the user fills in the form.
        isInternetPresent = cd.isConnectingToInternet();

        FilterWithSpaceAdapter<String> adapter = new FilterWithSpaceAdapter<String>(this,android.R.layout.simple_dropdown_item_1line, clublist);
        ArrayAdapter<String> adapter1 = new ArrayAdapter<String>(this,android.R.layout.simple_dropdown_item_1line, clublist);


        // Only the space-aware filtering adapter is attached to the field, so suggestions come
        // from FilterWithSpaceAdapter's matching.
        nameTV.setAdapter(adapter);
        nameTV.setOnItemClickListener(new AdapterView.OnItemClickListener() {


            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1,
                                    int position, long arg3) {
                search.setVisibility(View.VISIBLE);
				// Disabling the field locks the chosen club; onclick clears and re-enables it so
				// another club can be picked.
				nameTV.setEnabled(false);
                selectedclub = arg0.getItemAtPosition(position).toString();
                // list entries are "name-code"
                if (selectedclub.contains("-")) {
                    String[] clbcode;
                    // The lookahead splits only at the last hyphen, so hyphens inside a club name
                    // survive: "Rose-Hill Club-RHC" gives name "Rose-Hill Club" and code "RHC".
                    clbcode = selectedclub.split("-(?=[^-]*$)");
                    clubcode = clbcode[1];
                    clubname = clbcode[0];
                    DatabaseHelper helper = new DatabaseHelper(getApplicationContext());

                    // clubid is the local database id for the code; getAppdetails then sets
                    // MainUtility.clubNAME and MainUtility.MAINURL for the same code.
                    clubid = helper.getclubid(clubcode);
					getAppdetails(clubcode);
                } else {
                    Toast.makeText(Memberregisterclub.this, "Please select your club from drop down",
                            Toast.LENGTH_SHORT).show();
                }
            }
        });

        try {
            // The AppSet ID arrives asynchronously; if obtaining the client or task throws, imei
            // is set to empty and registration still proceeds.
            Task <AppSetIdInfo> info = AppSet.getClient(getApplicationContext()).getAppSetIdInfo();
            info.addOnSuccessListener( new OnSuccessListener<AppSetIdInfo>() {
                @Override
                public void onSuccess(AppSetIdInfo info) {

                    // The information is now available
                    String id = info.getId();
                    int scope = info.getScope();
                    imei =  id;
                }
            });
        }catch(Exception e){
            imei = "";
        }

        Submit.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // the button label tells which registration step is active
                String Button = Submit.getText().toString();

                    if (Button.equalsIgnoreCase(" Confirm ")) {

                        // A club counts as selected only when the entry holds a hyphen, so text
                        // typed without choosing from the list is rejected here.
                        if (selectedclub.contains("-")) {
                            if (clubcode.equalsIgnoreCase("SCG")) {
                                v1.setVisibility(View.VISIBLE);
                                lin1.setVisibility(View.VISIBLE);
                                b1.setBackgroundResource(R.drawable.round_shape);
                                b2.setBackgroundResource(R.drawable.round_shapeb);


                                    // Changing the label is what moves the next click into the DOB
                                    // branch.
                                    Submit.setText("  Confirm DOB  ");
                                    lin3.setVisibility(View.VISIBLE);
                                    headertxt.setText("Please Enter your DOB");

                            }else{
                                v1.setVisibility(View.VISIBLE);
                                lin1.setVisibility(View.VISIBLE);
                                b1.setBackgroundResource(R.drawable.round_shape);
                                b2.setBackgroundResource(R.drawable.round_shapeb);

                                Submit.setText("  Confirm DOB  ");
                                lin3.setVisibility(View.VISIBLE);
                                headertxt.setText("Please Enter your DOB");
                            }

                        } else {
                            Toast.makeText(context, "Please select club",
                                    Toast.LENGTH_SHORT).show();
                        }

                    }else if(Button.equalsIgnoreCase("  Confirm DOB  ")) {

                        String dat = editdd.getText().toString();
                        String month = editmm.getText().toString();
                        String year = edityyy.getText().toString();

                        // All three date parts must be non-empty before parsing.
                        if(dat != null && month != null && year != null
                                && !dat.equalsIgnoreCase("") && !month.equalsIgnoreCase("") && !year.equalsIgnoreCase("") ){
                            int day = Integer.parseInt(dat);
                            int mnth = Integer.parseInt(month);
                            int yr = Integer.parseInt(year);

                            // Each part is checked on its own: day 1–31, month 1–12, year
                            // 1901–2017. For example 15/8/1990 passes, while 0/8/1990 and
                            // 15/13/1990 show the toast.
                            if (day > 0 && day<32 && mnth > 0 && mnth < 13 && yr > 1900 && yr < 2018) {

                                cd = new ConnectionDetector(getApplicationContext());
                                isInternetPresent = cd.isConnectingToInternet();
                                if (isInternetPresent) {
                                    // The date is sent as typed, year first and without zero
                                    // padding: "5", "8", "1990" becomes "1990-8-5". The empty
                                    // second argument makes the task run its DOB-only request.
                                    new AsyncValidateDOB().execute(year + "-" + month + "-" + dat, "", username);
                                } else {
                                    Toast.makeText(Memberregisterclub.this, "No internet,Please try again", Toast.LENGTH_SHORT).show();
                                }
                            } else {
                                Toast.makeText(Memberregisterclub.this, "Please enter Proper DOB", Toast.LENGTH_SHORT).show();
                            }
                        }else{
                            Toast.makeText(Memberregisterclub.this,"Please enter Proper  DOB",Toast.LENGTH_SHORT).show();
                        }

                    }else if(Button.equalsIgnoreCase("  Submit  ")){


                        String dat = editdd.getText().toString();
                        String month = editmm.getText().toString();
                        String year = edityyy.getText().toString();
                        String chars = e_character.getText().toString();

                        // SCG members must give at least four name characters and stay on
                        // AsyncValidateDOB, which sends them as the last request argument. Other
                        // clubs need any non-empty membership number and use
                        // AsyncValidateDOBOther.
                        if (clubcode.equalsIgnoreCase("scg")) {
                            if (chars.length() > 3) {
                                cd = new ConnectionDetector(getApplicationContext());
                                isInternetPresent = cd.isConnectingToInternet();
                                if (isInternetPresent) {
                                    new AsyncValidateDOB().execute(year + "-" + month + "-" + dat, chars, username);
                                } else {
                                    Toast.makeText(Memberregisterclub.this, "No internet,Please try again", Toast.LENGTH_SHORT).show();
                                }
                            } else {
                                Toast.makeText(Memberregisterclub.this, "Please enter first 4 character of your name", Toast.LENGTH_SHORT).show();
                            }
                        } else{
                            if (chars.length() > 0) {
                                cd = new ConnectionDetector(getApplicationContext());
                                isInternetPresent = cd.isConnectingToInternet();
                                if (isInternetPresent) {
                                    new AsyncValidateDOBOther().execute(year + "-" + month + "-" + dat, chars, username);
                                } else {
                                    Toast.makeText(Memberregisterclub.this, "No internet,Please try again", Toast.LENGTH_SHORT).show();
                                }
                            } else {
                                Toast.makeText(Memberregisterclub.this, "Please enter Membership No.", Toast.LENGTH_SHORT).show();
                            }
                        }
                    }

            }
        });
	}

    /**
     * Public and takes a View so it can act as a click handler; it undoes the lock set when a club
     * was picked and opens the soft keyboard on the field.
     */
    public void onclick(View v){
        nameTV.setText("");
        search.setVisibility(View.GONE);
        nameTV.setEnabled(true);
        nameTV.requestFocus();
        InputMethodManager imm = (InputMethodManager)getSystemService(
                Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(nameTV,InputMethodManager.SHOW_IMPLICIT);
    }

    private void getAppdetails(String code) {

        // The club code is matched whole with LIKE, ignoring case, so "AB" does not match "ABC".
        String Ccode = code;
        // The helper is opened and closed here, separately from the one in the item click handler.
        DatabaseHelper helper = new DatabaseHelper(getApplicationContext());

        try{
            SQLiteDatabase db = helper.getReadableDatabase();
            // The lookup runs only on schema version 2 or later; otherwise MainUtility keeps
            // whatever values it already had.
            if(db.getVersion()>=2) {
                Cursor c = db.rawQuery("SELECT Clubid,Club_Name,Ip,Imageurl  FROM  irca_club " +
                        " WHERE Club_code like ?", new String[]{Ccode});
                if (c != null) {

                    // If several rows match, the last one wins for both statics and cluburl. The
                    // local clubid shadows the field, so the field set in onItemClick is left
                    // unchanged.
                    while (c.moveToNext()) {
                        String clubid = c.getString(c.getColumnIndex("Clubid"));
                        MainUtility.clubNAME = c.getString(c.getColumnIndex("Club_Name"));
                        cluburl = c.getString(c.getColumnIndex("Ip"));
						MainUtility.MAINURL = cluburl;
                    }
                    c.close();
                }
            }
            db.close();

        }catch (Exception e){
            String messge = e.getMessage().toString();
            Toast.makeText(getApplicationContext(),""+messge,Toast.LENGTH_SHORT).show();
        }
    }

    private void alertTwoButtons() {

        String msg = "";
        // The text names the second credential the user entered: name characters for SCG and a
        // membership number for other clubs.
        if(clubcode.equalsIgnoreCase("SCG")){
            msg="This Mobile No./First four character of your name/DOB.  doesn't match with club,Please contact your club";
        }else{
            msg="This Mobile No./Membership No./DOB.  doesn't match with club,Please contact your club";
        }

		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder( this);
		alertDialogBuilder.setTitle("Invalid User");
		alertDialogBuilder.setMessage(msg);
		// OK opens MainActivity without finishing this activity, so Back returns to this screen.
		alertDialogBuilder.setNegativeButton("OK", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				Intent i = new Intent(Memberregisterclub.this, MainActivity.class);
				startActivity(i);
			}
		});
		AlertDialog alertDialog = alertDialogBuilder.create();
		alertDialog.show();

	}

    protected class AsyncvalidateRegistration extends AsyncTask<Void, Void, Void> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Void... voids) {

            return null;
        }
    }



    /**
     * Validates a member by date of birth, and for the second stage also by name characters.
     * doInBackground returns "1" when the server lists a member, "0" when it lists none, and ""
     * after an exception, which is recorded in Error.
     */
    protected class AsyncValidateDOB extends AsyncTask<String, Void, String> {

        /**
         * DOB holds the sent date during the first stage and is replaced with "over" in the
         * second, which tells onPostExecute which stage finished.
         */
        String valid="",Characters="",Error="",DOB="";



        @Override
        protected void onPostExecute(String result) {

            super.onPostExecute(result);
            // Error is checked first because a failed request returns "", which matches neither
            // "0" nor "1".
            if(Error.equalsIgnoreCase("")){
                // "0" in the first stage means the date alone matched no member, so the form asks
                // for the extra field. "0" in the second stage means nothing matched and the
                // invalid-user alert appears. The "Over" test ignores case, so it matches the
                // "over" set in doInBackground.
                if(result.equalsIgnoreCase("0")){
                    if(!DOB.equalsIgnoreCase("Over")) {
                        pd.dismiss();
                        lin2.setVisibility(View.VISIBLE);
                        v2.setVisibility(View.VISIBLE);
                        b2.setBackgroundResource(R.drawable.round_shape);
                        b3.setBackgroundResource(R.drawable.round_shapeb);


                        Submit.setText("  Submit  ");
                        lin3.setVisibility(View.VISIBLE);

                        // The date fields are frozen because the Submit step sends the same date
                        // again with the new field.
                        editdd.setEnabled(false);
                        editmm.setEnabled(false);
                        edityyy.setEnabled(false);
                        e_character.setVisibility(View.VISIBLE);
                        if(clubcode.equalsIgnoreCase("SCG")){
                            headertxt.setText("Please Enter first 4 character of your name");
                            // For SCG the input is limited to 10 characters; setFilters replaces
                            // any filters the field already had.
                            int maxLength = 10;
                            InputFilter[] fArray = new InputFilter[1];
                            fArray[0] = new InputFilter.LengthFilter(maxLength);
                            e_character.setFilters(fArray);
                        }else {
                            headertxt.setText("Please Enter Club Membership No.");
                            e_character.setHint("Enter Membership No.");
                            txtcharcng.setText("Enter Membership No.");
                        }

                    }else{
                            pd.dismiss();
                            alertTwoButtons();
                        }

                }else if(result.equalsIgnoreCase("1")){
                    pd.dismiss();
                    // The argument order must match AsyncRegister.doInBackground: member id,
                    // phone, password, club id, member name, account number.
                    new AsyncRegister().execute(Memberid, username, password, clubid,MemberName,Accno);
                }
            }else{
                pd.dismiss();
                Toast.makeText(Memberregisterclub.this, "Error : "+Error,Toast.LENGTH_SHORT).show();
            }

        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // pd is shared by all tasks; each one replaces it here, and onPostExecute dismisses
            // whichever dialog is current.
            pd = new ProgressDialog(Memberregisterclub.this);
            pd.setMessage("Loading.. please wait");
            pd.show();
        }

        @Override
        protected String doInBackground(String... params) {


            RestAPI httpJsonParser = new RestAPI();
            JSONObject jsresultLogin=null;

            // params holds the date, the extra characters (empty in the first stage) and the phone
            // number, in that order.
            Characters = params[1];
            DOB = params[0];
            try {
                // In the first stage the last argument is "0"; in the second the name characters
                // take that place.
                if(params[1].equalsIgnoreCase("")){
                    jsresultLogin = httpJsonParser.eclub_validateRegistration("", params[2]
                            , params[0], "0");
                }else if(!params[1].equalsIgnoreCase("")){
                    jsresultLogin = httpJsonParser.eclub_validateRegistration("", params[2]
                            , params[0], params[1]);
                    DOB = "over";
                }



                // Member fields are written straight into the activity fields. When the array
                // holds several entries, the last one's values remain.
                JSONArray getvalue = jsresultLogin.getJSONArray("Value");
                if (getvalue.length() > 0) {
                    for (int a = 0; a < getvalue.length(); a++) {
                        JSONObject josob = getvalue.getJSONObject(a);
                        valid = "1";
                        Accno     = josob.optString("Accno");
                        Mobno    =josob.optString("Mobno");
                        Memberid    = josob.optString("Memberid");
                        dob     =josob.optString("dob");
                        MemberName     = josob.optString("MemberName");

                    }
                }else{
                    valid ="0";
                }

            } catch (Exception e) {
                e.printStackTrace();
                Error = e+"";
            }


            return valid;
        }
    }

    /**
     * Same two-stage flow as AsyncValidateDOB, for clubs other than SCG; only the second-stage
     * request differs.
     */
    protected class AsyncValidateDOBOther extends AsyncTask<String, Void, String> {

        String valid="",Characters="",Error="",DOB="";



        @Override
        protected void onPostExecute(String result) {

            super.onPostExecute(result);
            if(Error.equalsIgnoreCase("")){
                if(result.equalsIgnoreCase("0")){
                    // As in AsyncValidateDOB, "0" moves the first stage on to ask for the
                    // membership number and makes the second stage show the invalid-user alert.
                    if(!DOB.equalsIgnoreCase("Over")) {
                        pd.dismiss();
                        lin2.setVisibility(View.VISIBLE);
                        v2.setVisibility(View.VISIBLE);
                        b2.setBackgroundResource(R.drawable.round_shape);
                        b3.setBackgroundResource(R.drawable.round_shapeb);


                        Submit.setText("  Submit  ");
                        lin3.setVisibility(View.VISIBLE);

                        editdd.setEnabled(false);
                        editmm.setEnabled(false);
                        edityyy.setEnabled(false);
                        e_character.setVisibility(View.VISIBLE);
                        if(clubcode.equalsIgnoreCase("SCG")){
                            headertxt.setText("Please Enter first 4 character of your name");
                            int maxLength = 10;
                            InputFilter[] fArray = new InputFilter[1];
                            fArray[0] = new InputFilter.LengthFilter(maxLength);
                            e_character.setFilters(fArray);
                        }else {
                            headertxt.setText("Please Enter Club Membership No.");
                            e_character.setHint("Enter Membership No.");
                            txtcharcng.setText("Enter Membership No.");
                        }

                    }else{
                        pd.dismiss();
                        alertTwoButtons();
                    }

                }else if(result.equalsIgnoreCase("1")){
                    pd.dismiss();
                    // Starts registration with the member values that doInBackground just stored
                    // in the activity fields.
                    new AsyncRegister().execute(Memberid, username, password, clubid,MemberName,Accno);
                }
            }else{
                pd.dismiss();
                Toast.makeText(Memberregisterclub.this, "Error : "+Error,Toast.LENGTH_SHORT).show();
            }

        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pd = new ProgressDialog(Memberregisterclub.this);
            pd.setMessage("Loading.. please wait");
            pd.show();
        }

        @Override
        protected String doInBackground(String... params) {


            RestAPI httpJsonParser = new RestAPI();
            JSONObject jsresultLogin=null;

            // params holds the date, the membership number (empty in the first stage) and the
            // phone number.
            Characters = params[1];
            DOB = params[0];
            try {
                // In the first stage the membership argument is empty and the last argument is
                // "0". In the second the membership number fills the first argument and the last
                // argument becomes "1".
                if(params[1].equalsIgnoreCase("")){
                    jsresultLogin = httpJsonParser.eclub_validateRegistration("", params[2]
                            , params[0], "0");
                }else if(!params[1].equalsIgnoreCase("")){
                    jsresultLogin = httpJsonParser.eclub_validateRegistration(params[1], params[2]
                            , params[0], "1");
                    DOB = "over";
                }



                // An empty Value array gives "0"; otherwise the last listed member's fields stay
                // in the activity.
                JSONArray getvalue = jsresultLogin.getJSONArray("Value");
                if (getvalue.length() > 0) {
                    for (int a = 0; a < getvalue.length(); a++) {
                        JSONObject josob = getvalue.getJSONObject(a);
                        valid = "1";
                        Accno     = josob.optString("Accno");
                        Mobno    =josob.optString("Mobno");
                        Memberid    = josob.optString("Memberid");
                        dob     =josob.optString("dob");
                        MemberName     = josob.optString("MemberName");

                    }
                }else{
                    valid ="0";
                }

            } catch (Exception e) {
                e.printStackTrace();
                Error = e+"";
            }


            return valid;
        }
    }

    /**
     * Sends the registration and, on a positive id, stores the login locally and opens the
     * dashboard; any other outcome leads to the unregister screen or an error toast.
     */
    protected class AsyncRegister extends AsyncTask<String, Void, String> {


        String id="" ,servererror="",error="",pass="",Membername="";



        @Override
        protected void onPostExecute(String result) {

            super.onPostExecute(result);
            // error is set only when doInBackground threw; otherwise the result must parse as an
            // integer.
            if(error.equals("")) {
                pd.dismiss();
                try {


                    // A positive id means success. An empty Value array leaves id as "", so
                    // parseInt throws and the catch below shows an error toast instead of the
                    // unregister screen.
                    if (Integer.parseInt(result) > 0) {
                        JSONParser.MemberActive = true;
                        JSONParser.MemberName = MemberName;
                        JSONParser.MemberId = Integer.parseInt(Memberid);
                        JSONParser.AccountNo = Accno;
                        JSONParser.Clubcode = clubcode;
                        JSONParser.Clubid = clubid;
						SharedPreferences.Editor editor = sharedpreferences.edit();
						// With clubcode "SCG" and username "12345" this stores "SCG.12345", the
						// form onCreate splits when adding an account; Cde stores "scg".
						editor.putString(lastUserName, JSONParser.Clubcode+"."+username);
						editor.putString(Registerkey, "true");
						editor.putString(IsMultiClub, "false");
						editor.putString(Cde, clubcode.toLowerCase());
						editor.putString(pas, password);
						editor.putBoolean("login", true);
						editor.putString("ac_no", JSONParser.AccountNo);
						editor.putInt("mId", JSONParser.MemberId);
						editor.putString("member_name", JSONParser.MemberName);
						// commit writes synchronously, so the stored login is on disk before the
						// dashboard starts.
						editor.commit();
						IMessages messages = new Messages(Memberregisterclub.this);
						// Every stored club whose code matches, ignoring case, is saved as the
						// dashboard view.
						for (int i = 0; i < messages.getClubDetails().size(); i++) {
							if (messages.getClubDetails().get(i).getClubCode().equalsIgnoreCase(clubcode)) {
								messages.saveDashBoardView(messages.getClubDetails().get(i));
							}
						}

                        Intent o = new Intent(Memberregisterclub.this, NewDashboard.class);
                        o.putExtra("materialname", JSONParser.MemberName);
                        o.putExtra("mId", JSONParser.MemberId);
                        startActivity(o);


                    } else {
                        pd.dismiss();
                        // A non-positive id sends the user to Alertact with status "unregister".
                        Intent i = new Intent(Memberregisterclub.this, Alertact.class);
                        i.putExtra("status", "unregister");
                        startActivity(i);

                    }
                } catch (Exception e) {
                    pd.dismiss();
                    Toast.makeText(Memberregisterclub.this, "Error: " + e, Toast.LENGTH_SHORT).show();
                }
            }else{
                pd.dismiss();
                Toast.makeText(Memberregisterclub.this, "Error: "+error,Toast.LENGTH_SHORT).show();
            }

        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pd = new ProgressDialog(Memberregisterclub.this);
            pd.setMessage("Loading.. please wait");
            pd.show();
        }

        @Override
        protected String doInBackground(String... params) {

			// The phone and account number overwrite the activity fields; params[0] and params[3]
			// must hold decimal integers because they are parsed before the request.
			Mobno = params[1];
			pass = params[2];
            Membername = params[4];
			Accno = params[5];

            RestAPI httpJsonParser = new RestAPI();
            JSONObject jsresultLogin = null;
            int memid = Integer.parseInt(params[0]);

            DatabaseHelper databaseHelper = new DatabaseHelper(getApplicationContext());
            int cid = Integer.parseInt(params[3]);

            try {
                // Besides the member data, the request carries the device model from Build.MODEL,
                // the AppSet ID held in imei and the platform string "Android".
                jsresultLogin = httpJsonParser.eclub_doRegistration(memid,Mobno,Accno,pass,cid,130,""+Build.MODEL,""+imei,"Android",Membername);

                JSONArray getvalue = jsresultLogin.getJSONArray("Value");
                // When several entries come back, the last entry's Id is returned.
                for (int a = 0; a < getvalue.length(); a++) {
                    JSONObject josob = getvalue.getJSONObject(a);
                    id = josob.optString("Id");
                    servererror=josob.optString("error");

                }


            } catch (Exception e) {
                e.printStackTrace();
                error = ""+ e;

            }
            return id;
        }


    }

}
