/*
 * Runs the forgotten-password screen: it shows the club logo, picks one of two OTP paths from the
 * typed username and calls the REST service. A dotted username is split at the dot. The part
 * before it is looked up in SQLite as it is typed, which sets cluburl, and the part after it is
 * what the date-of-birth path sends. A dotless username longer than eight characters takes the
 * registered path, where a positive server code opens a dialog that clears stored login values and
 * restarts MainActivity. IntialData downloads the logo and caches it in preferences as base64.
 */
package com.oblavel.univercellclub;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Base64;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;

import org.json.JSONArray;
import org.json.JSONObject;

public class Forgetpassword extends Activity {
    EditText username, dob;
    TextView name, otp;
    Button getotp;
    DatabaseHelper db = null;
    /**
     * cluburl stays empty until getAppdetails finds the typed code. register is "" until the first
     * Get OTP click, then "false" for the date-of-birth path or "true" for the registered path,
     * and it is reset only in onCreate.
     */
    String cluburl = "", register = "";
    /**
     * Shared by both OTP tasks: each one creates a new dialog here in onPreExecute and dismisses
     * it in onPostExecute.
     */
    ProgressDialog pd;
    ImageView logo;
    IntialData loadLogo = null;
    /**
     * Static, so its value belongs to the class rather than one screen instance; onCreate only
     * compares it with 1 when deciding whether to start the logo download.
     */
    public static int MODE;
    Bitmap bitmap;
    SharedPreferences sharedpreferencesImage;
    /**
     * Name of the preferences file that holds the base64 logo under the key "Image".
     */
    public static final String CLUBIMAGE = "clubimage";
    String image = "";
    /**
     * Set from IntialData's second argument; only the value 2 makes onPostExecute show and cache a
     * downloaded image.
     */
    int imagecheck = 0;
    String base64image;
    ByteArrayOutputStream bytes;
    Bitmap bm;
    ConnectionDetector connectionDetector;
    Boolean isinternetpresent;
    ImageView add_image;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.forget_password);
        getotp = (Button) findViewById(R.id.button_login_otp);
        username = (EditText) findViewById(R.id.editText_userLogin);
        dob = (EditText) findViewById(R.id.editText_userDOB);
        name = (TextView) findViewById(R.id.name);
        otp = (TextView) findViewById(R.id.otp);
        register = "";
        logo = (ImageView) findViewById(R.id.imageView_logo);
        sharedpreferencesImage = getSharedPreferences(CLUBIMAGE, MODE_PRIVATE);
        // In mode 1 the download starts only when MainUtility.imageURL is non-empty and no task is
        // held yet; in any other mode it always starts. The "2" argument is what makes IntialData
        // display and cache the result.
        if (MODE == 1 || loadLogo != null) {
            if (!MainUtility.imageURL.equals("") && loadLogo == null) {
                loadLogo = new IntialData();
                loadLogo.execute(MainUtility.imageURL, "2");
            }
        } else {
            loadLogo = new IntialData();
            loadLogo.execute(MainUtility.imageURL, "2");
        }
        db = new DatabaseHelper(this);

        username.addTextChangedListener(mTextEditorWatcher);
        // the date of birth can be picked on CalenderOtp, whose answer onActivityResult reads
        dob.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivityForResult(new Intent(Forgetpassword.this, CalenderOtp.class), 200);
            }
        });

        // The first click fixes register from the username, and the same click then runs the
        // matching branch. So a dotted username with an empty DOB field both reveals that field
        // and shows the "Enter Date of Birth" toast.
        getotp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                String usernametxt = username.getText().toString();
                if (usernametxt.equals("")) {
                    Toast.makeText(getApplicationContext(), "Enter Username",
                            Toast.LENGTH_SHORT).show();
                }
                // Both branches need register to be empty, so the path chosen here holds for every
                // later click even if the username is edited. A dotless username of eight or fewer
                // characters sets nothing, and the click sends no request.
                if (register.equals("") && usernametxt.contains(".")) {
                    // club member: ask for date of birth
                    dob.setVisibility(View.VISIBLE);
                    dob.setHint("Enter Your DOB in dd-mm-yyyy");
                    Toast.makeText(Forgetpassword.this, "Plz enter Your DOB",
                            Toast.LENGTH_SHORT).show();
                    register = "false";
                } else if (register.equals("") && usernametxt.length() > 8
                        && !usernametxt.contains(".//")) {
                    register = "true";
                }

                if (register.equals("false")) {
                    String dobget = dob.getText().toString();
                    if (usernametxt.equals("")) {
                        Toast.makeText(getApplicationContext(),
                                "Enter Username", Toast.LENGTH_SHORT).show();
                    } else if (dobget.equals("")) {
                        Toast.makeText(getApplicationContext(),
                                "Enter Date of Birth", Toast.LENGTH_SHORT).show();
                    } else if (!dobget.contains("-")) {
                        Toast.makeText(getApplicationContext(),
                                "Enter Date of Birth in dd-mm-yyyy format",
                                Toast.LENGTH_SHORT).show();
                    } else if (cluburl.equals("")) {
                        Toast.makeText(getApplicationContext(),
                                "Sorry! We could not find you contact club",
                                Toast.LENGTH_SHORT).show();
                    } else if (!(usernametxt.contains("."))) {
                        Toast.makeText(getApplicationContext(),
                                "Invalid Username contact your club",
                                Toast.LENGTH_SHORT).show();
                    } else {
                        // Only the number of dash-separated parts is checked, not their digits.
                        // For example, "12-34-56" has three parts and is sent as "34-12-56", while
                        // "15-08" has two parts and ends in the format toast.
                        String[] array = dobget.split("-");
                        String grpid = array[0];
                        if (array.length == 3) {
                            // "ABC.1234" gives ["ABC","1234"], so only "1234" is sent. "ABC."
                            // gives just ["ABC"] because split drops trailing empty strings, and
                            // it is rejected here.
                            String[] username_array = usernametxt.split("\\.");
                            if (username_array.length < 2) {
                                Toast.makeText(getApplicationContext(),
                                        "Invalid Username contact your club",
                                        Toast.LENGTH_SHORT).show();
                                return;
                            }
                            // date of birth is sent as mm-dd-yyyy
                            new AsyncGetotp().execute(username_array[1],
                                    array[1] + "-" + grpid + "-" + array[2]);
                        } else {
                            Toast.makeText(
                                    getApplicationContext(),
                                    "Date of Birth date is not in correct format please enter dd-mm-yyyy format",
                                    Toast.LENGTH_SHORT).show();
                        }

                    }
                } else if (register.equals("true")) {
                    // Connectivity is checked before the request; without a connection only a
                    // toast appears.
                    String dobget = dob.getText().toString();
                    connectionDetector = new ConnectionDetector(Forgetpassword.this);
                    isinternetpresent = connectionDetector.isConnectingToInternet();
                    if (isinternetpresent) {
                        new AsyncRegisteredGetotp().execute(usernametxt, dobget);
                    } else {
                        Toast.makeText(Forgetpassword.this,
                                "No Internet Connection, Please Try Again",
                                Toast.LENGTH_SHORT).show();
                    }

                }
            }
        });
    }

    /**
     * Queries irca_club for the given code, but only when the database version is 2 or higher.
     * Each matching row in turn overwrites MainUtility.clubNAME, MainUtility.MAINURL and cluburl,
     * so the last row wins. With no match, those keep their earlier values. Any exception is shown
     * as a toast carrying its message.
     */
    private void getAppdetails(String IRCAcode) {
        DatabaseHelper dbhelper;
        SQLiteDatabase liteDatabase;
        String column = IRCAcode;
        dbhelper = new DatabaseHelper(getApplicationContext());
        try {
            liteDatabase = dbhelper.getReadableDatabase();
            int dbversionno = liteDatabase.getVersion();
            if (dbversionno >= 2) {
                SQLiteDatabase database = liteDatabase;
                String appSelect = "SELECT Clubid,Club_Name,Ip,Imageurl  FROM  irca_club  WHERE Club_code like ?";
                Cursor Eventmastercursor = database.rawQuery(appSelect, new String[]{column});
                if (Eventmastercursor != null) {
                    while (Eventmastercursor.moveToNext()) {
                        String Clubids = Eventmastercursor
                                .getString(Eventmastercursor.getColumnIndex("Clubid"));
                        MainUtility.clubNAME = Eventmastercursor
                                .getString(Eventmastercursor.getColumnIndex("Club_Name"));
                        MainUtility.MAINURL = cluburl = Eventmastercursor
                                .getString(Eventmastercursor.getColumnIndex("Ip"));
                    }
                    Eventmastercursor.close();
                }

            }

        } catch (Exception e) {
            String exception = "" + e.getMessage().toString();
            Toast.makeText(getApplicationContext(), exception,
                    Toast.LENGTH_SHORT).show();
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Takes the text CalenderOtp returns under the "dob" extra. A null data intent leaves the
        // field as it was.
        if (requestCode == 200 && data != null) {
            String dobtxt = data.getStringExtra("dob");
            dob.setText(dobtxt);

        }
    }

    /**
     * Fetches the OTP for the date-of-birth path. doInBackground returns either the "Value" string
     * or, on any failure, the exception message text, so onPostExecute can tell them apart only by
     * content.
     */
    private class AsyncGetotp extends AsyncTask<String, String, String> {

        @Override
        protected String doInBackground(String... arg0) {
            String resdate = "";
            RestAPI restAPI = new RestAPI();
            try {
                JSONObject dateresults = restAPI.getOTP(arg0[0], arg0[1]);
                resdate = dateresults.getString("Value");
                return resdate;
            } catch (Exception e) {
                String exception = "" + e.getMessage();
                return exception;
            }
        }

        protected void onPreExecute() {
            super.onPreExecute();
            pd = new ProgressDialog(Forgetpassword.this);
            pd.setCancelable(false);
            pd.setMessage("Please wait...retrieving information");
            pd.show();
        }

        protected void onPostExecute(String resultdate) {
            super.onPostExecute(resultdate);

            // A four-character reply other than "Invalid" is taken as the OTP, so "4821" shows
            // "OTP:4821". "Invalid" clears the field. Anything else, including an exception
            // message, is toasted after "Error!".
            if (!resultdate.equals("Invalid") && resultdate.length() == 4) {
                otp.setText("OTP:" + resultdate);
            } else if (resultdate.equals("Invalid")) {
                otp.setText("");
                Toast.makeText(getApplicationContext(),
                        "Invalid information",
                        Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(getApplicationContext(),
                        "Error!" + resultdate,
                        Toast.LENGTH_SHORT).show();
            }
            pd.dismiss();
        }

    }

    /**
     * Each edit that leaves a dot in text of at least two characters reruns getAppdetails with the
     * part before the first dot, so cluburl follows the code as it is typed. A leading dot, as in
     * ".12", passes an empty code.
     */
    final TextWatcher mTextEditorWatcher = new TextWatcher() {
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {
        }

        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {
        }

        public void afterTextChanged(Editable s) {
            if (s.toString().contains(".") && s.length() >= 2) {
                String ircacode = username.getText().toString();
                String[] code = ircacode.split("\\.");
                getAppdetails(code[0]);
            }
        }
    };

    /**
     * Requests an OTP for the registered path using only the username. It keeps Status and Code
     * from the last element of the "Value" array and returns Code. An empty array returns "". A
     * failure keeps whatever Code was already read and stores its message in err for the toast.
     */
    private class AsyncRegisteredGetotp extends AsyncTask<String, String, String> {
        String err = "";

        @Override
        protected String doInBackground(String... arg0) {
            String status = "";
            String Code = "";
            RestAPI restAPI = new RestAPI();
            try {
                JSONObject Memberprofilejson = restAPI.eclub_ICMSForgetPassword(arg0[0],
                        "");
                JSONArray memberprofilearray = Memberprofilejson.getJSONArray("Value");
                JSONObject jsonobject = null;
                for (int i = 0; i < memberprofilearray.length(); i++) {
                    jsonobject = memberprofilearray.getJSONObject(i);
                    status = jsonobject.optString("Status");
                    Code = jsonobject.optString("Code");

                }
            } catch (Exception e) {
                err = "" + e.getMessage();
            }
            return Code;
        }

        protected void onPreExecute() {
            super.onPreExecute();
            pd = new ProgressDialog(Forgetpassword.this);
            pd.setCancelable(false);
            pd.setMessage("Please wait...retrieving information");
            pd.show();
        }

        protected void onPostExecute(String resultdate) {
            super.onPostExecute(resultdate);
            int code;
            try {
                // An empty or non-numeric code counts as 0. For example, "3" opens the dialog,
                // while "" or "0" shows the error toast, in which err is empty when no exception
                // occurred.
                code = Integer.parseInt(resultdate);
            } catch (NumberFormatException e) {
                code = 0;
            }
            if (code > 0) {
                alertTwoButtons();
            } else {
                Toast.makeText(getApplicationContext(),
                        "Error!" + err + "Please Enter Proper Details",
                        Toast.LENGTH_SHORT).show();
            }
            pd.dismiss();
        }

    }

    /**
     * OK clears JSONParser.AccountNo, MainUtility.pass and MainUtility.ircacde, then starts
     * MainActivity with NEW_TASK and CLEAR_TASK. This empties the back stack, so this screen
     * cannot be returned to.
     */
    private void alertTwoButtons() {
        new AlertDialog.Builder(this)
                .setTitle("Password")
                .setMessage(
                        "The OTP is sent to Registered Mobile Number,Please login with Otp as Password")
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        JSONParser.AccountNo = "";
                        MainUtility.pass = "";
                        MainUtility.ircacde = "";
                        Intent Login = new Intent(
                                Forgetpassword.this,
                                MainActivity.class);
                        Login.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                                | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(Login);
                        finish();
                    }
                }).show();
    }

    /**
     * Downloads an image from params[0], with params[1] as a mode number. doInBackground returns
     * the bitmap field, so a failed download returns whatever an earlier run stored there, or null
     * if none did. Failures are only printed.
     */
    private class IntialData extends AsyncTask<String, String, Bitmap> {

        @Override
        protected Bitmap doInBackground(String... params) {
            imagecheck = Integer.parseInt(params[1]);

            try {

                URL url = new URL(params[0]);
                InputStream in = (InputStream) url.getContent();
                try {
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

        @Override
        protected void onPostExecute(Bitmap result) {
            super.onPostExecute(result);
            // Read before branching, so the fallback below tries the cache only when a previous
            // run stored a logo.
            image = sharedpreferencesImage.getString("Image", "");
            if (result != null) {

                // Only mode 2 shows the image, cropped to a circle, and replaces the cached copy.
                // A non-null result in any other mode leaves both the logo and the cache
                // untouched.
                if (imagecheck == 2) {
                    logo.setImageBitmap(CircularImage.getCircleBitmap(result));

                    // cache the logo as base64 for offline use
                    try {
                        bytes = new ByteArrayOutputStream();
                        // JPEG at full quality, then base64, so the image fits in a string
                        // preference; commit writes synchronously on the main thread.
                        result.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
                        byte[] data = bytes.toByteArray();
                        base64image = Base64.encodeToString(data, Base64.DEFAULT);
                        SharedPreferences.Editor editor = sharedpreferencesImage
                                .edit();
                        editor.putString("Image", base64image);
                        editor.commit();
                    } catch (Exception e) {
                        String retstring = "" + e.getMessage().toString();

                    }
                }
                new BitmapDrawable(getResources(), result);

            } else if (!image.equals("")) {
                // No download but a cached string: the cached logo is decoded and shown. Decoding
                // errors are swallowed, and the view keeps its current image.
                try {
                    image = sharedpreferencesImage.getString("Image", "");
                    byte[] data_base64 = Base64.decode(image, Base64.DEFAULT);
                    bm = BitmapFactory.decodeByteArray(data_base64, 0, data_base64.length);
                    logo.setImageBitmap(CircularImage.getCircleBitmap(bm));

                } catch (Exception err) {
                    String retstring = "" + err.getMessage().toString();

                }
            } else {
                // Neither a download nor a cache exists, so the bundled placeholder is shown.
                Bitmap result1 = BitmapFactory.decodeResource(getResources(),
                        R.drawable.icon_no_image);
                logo.setImageBitmap(CircularImage.getCircleBitmap(result1));
            }
        }
    }
}
