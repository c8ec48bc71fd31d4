/*
 * Screen for changing a member's password. SetData reads the login name, registration flag and
 * connectivity once at start, and fills the account field from the login name. The button handler
 * checks connectivity, both fields, and that the old password matches the one stored in "MyPrefs".
 * It then starts one of two background tasks depending on the "Registerkey" flag. Each task shows
 * a progress dialog, calls a RestAPI method off the main thread, and on success saves the new
 * password in preferences; the plain task then closes the screen, while the registered one
 * restarts at NewDashboard.
 */
package com.oblavel.univercellclub;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import java.io.ByteArrayOutputStream;

import org.json.JSONArray;
import org.json.JSONObject;

public class Changepassword extends Activity {
    SharedPreferences sharedpreferences;

    Button changepassword;

    /**
     * Set once in SetData, so connectivity is not checked again when the button is pressed.
     */
    boolean isInternetPresent;

    StubProvider sp;

    ProgressDialog pd;

    /**
     * Full login name from "lastNameKey", used as the key when the local database password is
     * updated.
     */
    String uname;

    ImageView back;

    TextView pagename;

    public static int MODE;

    EditText accno, oldpass, newpass;

    Bitmap bitmap, bm;

    SharedPreferences sharedpreferencesImage;

    public static final String CLUBIMAGE = "clubimage";

    ByteArrayOutputStream bytes;

    String base64image, image = "";

    int imagecheck = 0;
    /**
     * Value of "Registerkey": "true" selects the registered-member task and "false" the plain one.
     */
    String sharedregister = "";
    /**
     * Login name again; on the registered path it must contain a '.', and its second dot-separated
     * segment is sent as the club id.
     */
    String sharedu = "";
    TextView appname;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.changepassword);
        Initializer();
        InitializeListener();
        SetData();
    }

    public void Initializer() {
        pagename = (TextView) findViewById(R.id.bname);
        accno = (EditText) findViewById(R.id.edit_accno);
        newpass = (EditText) findViewById(R.id.edit_newpass);
        changepassword = (Button) findViewById(R.id.change);
        oldpass = (EditText) findViewById(R.id.edit_oldpass);
        back = (ImageView) findViewById(R.id.back);


    }

    public void InitializeListener() {
        back.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });

        changepassword.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                String acc = accno.getText().toString();
                String newpassword = newpass.getText().toString();
                String oldpassword = oldpass.getText().toString();
                // Checks run in order and stop at the first failure, each with its own toast.
                if (!isInternetPresent) {
                    Toast.makeText(getApplicationContext(),
                            "Need internet connection", Toast.LENGTH_SHORT)
                            .show();

                } else if (oldpassword.equals("")) {
                    Toast.makeText(getApplicationContext(),
                            "Enter old Password", Toast.LENGTH_SHORT).show();
                } else if (newpassword.equals("")) {
                    Toast.makeText(getApplicationContext(),
                            "Enter new  Password", Toast.LENGTH_SHORT).show();
                } else {
                    String sppass = getSharedPreferences("MyPrefs",
                            Context.MODE_PRIVATE).getString("password", "");
                    // The old password is compared with the value stored under "password"; on a
                    // mismatch no request is sent.
                    if (oldpassword.equals(sppass)) {

                        // If Registerkey is neither "true" nor "false", or a registered login name
                        // has no '.', the click does nothing more.
                        if (sharedregister.equals("true")) {
                            if (sharedu.contains(".")) {
                                // For a login name "abc.1234" the club id is "1234".
                                String[] u = sharedu.split("\\.");
                                String clubid = u[1];
                                new changeRegisteredpassword().execute(acc,
                                        oldpassword, newpassword, clubid);

                            }

                        } else if (sharedregister.equals("false")) {


                            // Only the account and new password go to this request; the old
                            // password is checked locally only.
                            new changepassword().execute(acc, newpassword);
                        }

                    } else {
                        Toast.makeText(getApplicationContext(),
                                "old Password incorrect", Toast.LENGTH_SHORT)
                                .show();
                    }

                }

            }
        });
    }

    public void SetData() {
        sp = new StubProvider();
        isInternetPresent = new ConnectionDetector(getApplicationContext())
                .isConnectingToInternet();
        sharedpreferences = getSharedPreferences("MyPrefs",
                Context.MODE_PRIVATE);
        try {
            if (sharedpreferences.contains("lastNameKey")) {
                uname = sharedpreferences.getString("lastNameKey", "");
                // Login names such as "club.1234" show only their second segment in the field;
                // names without a dot are shown whole.
                if (uname.contains(".")) {
                    String[] u = uname.split("\\.");

                    String clubid = u[1];
                    accno.setText(clubid);
                } else {
                    accno.setText(uname);
                }

            }
        } catch (Exception e) {
            // An exception while reading or splitting is only printed, leaving the field
            // unchanged.
            e.printStackTrace();
        }

        sharedpreferencesImage = getSharedPreferences(CLUBIMAGE,
                Context.MODE_PRIVATE);
        sharedpreferences = getSharedPreferences("MyPrefs",
                Context.MODE_PRIVATE);
        sharedregister = sharedpreferences.getString("Registerkey", "");
        sharedu = sharedpreferences.getString("lastNameKey", "");
    }

    /**
     * Task for members who are not registered: params are the account and new password, and the
     * result is the success flag from the parser.
     */
    protected class changepassword extends AsyncTask<String, Void, Boolean> {
        boolean status = false;
        JSONObject jsonObj;

        @Override
        protected Boolean doInBackground(String... params) {

            RestAPI restapi = new RestAPI();

            try {

                // If the call throws, jsonObj stays null and that null is still passed to the
                // parser.
                jsonObj = restapi.changepassword(params[0], params[1]);

            } catch (Exception e) {
                e.printStackTrace();
            }
            JSONParser jsonparser = new JSONParser();
            status = jsonparser.parserChangepassword(jsonObj);

            return status;

        }

        @Override
        protected void onPostExecute(Boolean result) {
            super.onPostExecute(result);

            // On success the new password goes both to the local user table, keyed by uname, and
            // to preferences, so the next old-password check compares against it.
            if (result) {
                pd.dismiss();
                sp.new DatabaseUser(getApplicationContext()).updatePass(newpass.getText().toString(), uname);
                Toast.makeText(getApplicationContext(), "success",
                        Toast.LENGTH_SHORT).show();

                SharedPreferences.Editor editor = sharedpreferences.edit();
                editor.putString("password", newpass.getText().toString());
                editor.apply();

                finish();
            } else {
                Toast.makeText(getApplicationContext(), "not success",
                        Toast.LENGTH_SHORT).show();
                pd.dismiss();
            }

        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // onPreExecute runs on the main thread before doInBackground, so pd exists when
            // onPostExecute dismisses it.
            pd = new ProgressDialog(Changepassword.this);
            pd.setMessage("Loading.. please wait");
            pd.show();
        }

    }

    /**
     * Task for registered members; params are the account, old password, new password and club id,
     * in that order.
     */
    protected class changeRegisteredpassword extends
            AsyncTask<String, Void, String> {
        JSONObject jsonObj;
        String code = "0", status = "";

        @Override
        protected String doInBackground(String... params) {
            RestAPI restapi = new RestAPI();
            try {
                // The club id from params goes first, followed by the shared JSONParser.Clubid
                // parsed as an int; any exception here, including that parse, leaves code at "0".
                jsonObj = restapi.eclub_ICMSChangepassword(params[3],
                        Integer.parseInt(JSONParser.Clubid), params[0],
                        params[1], params[2]);

                JSONArray jsonArray = jsonObj.getJSONArray("Value");
                // Each element overwrites status and code, so the last entry in "Value" decides
                // the result.
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject json = jsonArray.getJSONObject(i);
                    status = json.optString("UpdateStatus");
                    code = json.optString("UpdateCode");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            JSONParser jsonparser = new JSONParser();

            return code;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            // A code above zero counts as success; the default "0" after a failed call shows "not
            // success".
            if (Integer.parseInt(result) > 0) {
                Toast.makeText(getApplicationContext(), "success",
                        Toast.LENGTH_SHORT).show();
                SharedPreferences.Editor editor = sharedpreferences.edit();
                editor.putString("password", newpass.getText().toString());
                editor.apply();
                Intent in = new Intent(Changepassword.this, NewDashboard.class);
                in.putExtra("materialname",
                        getSharedPreferences("MyPrefs", Context.MODE_PRIVATE)
                                .getString("member_name", "0"));
                in.putExtra("mId",
                        getSharedPreferences("MyPrefs", Context.MODE_PRIVATE)
                                .getInt("mId", 0));
                // NEW_TASK with CLEAR_TASK removes the existing activities, so the dashboard,
                // given the name and member id from preferences, becomes the only screen in the
                // task.
                in.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(in);
                pd.dismiss();
            } else {
                Toast.makeText(getApplicationContext(), "not success",
                        Toast.LENGTH_SHORT).show();
                pd.dismiss();
            }
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pd = new ProgressDialog(Changepassword.this);
            pd.setMessage("Loading.. please wait");
            pd.show();
        }

    }

}
