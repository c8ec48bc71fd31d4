/*
 * Lets a member set a new password and then opens the member dashboard. The button handler checks
 * the input and starts an AsyncTask with the account number from JSONParser.AccountNo and the new
 * password. The task shows a blocking progress dialog and calls the change-password service. On
 * success it writes the new password to the preferences, MainUtility.pass, the local user table
 * and any saved remember-me record. It then starts NewDashboard with the received extras and
 * closes this screen.
 */
package com.oblavel.univercellclub;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.oblavel.dto.RememberMe;
import com.oblavel.utils.IMessages;
import com.oblavel.utils.Messages;

import org.json.JSONObject;

/**
 * KGC members who still sign in with their account number as password must set a new password
 * here before reaching the member dashboard. Extras "materialname" and "mId" are passed on to
 * NewDashboard.
 */
public class Kgcchangepass extends AppCompatActivity {

    EditText newpass, confirmpass;
    Button change;
    ProgressDialog pd;
    ConnectionDetector cd;
    /**
     * The "MyPrefs" file. Its "password" entry is both the value a new password must differ from
     * and the place where the new one is stored.
     */
    SharedPreferences sharedpreferences;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_kgcchangepass);
        Initializer();
        InitializeListener();
    }

    public void Initializer() {
        setTitle("Change Password");
        newpass = (EditText) findViewById(R.id.edit_kgc_newpass);
        confirmpass = (EditText) findViewById(R.id.edit_kgc_confirmpass);
        change = (Button) findViewById(R.id.button_kgc_change);
        cd = new ConnectionDetector(getApplicationContext());
        sharedpreferences = getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);
    }

    public void InitializeListener() {
        change.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String newpassword = newpass.getText().toString().trim();
                String confirm = confirmpass.getText().toString().trim();
                // The checks run in order and stop at the first failure: connection, empty field,
                // mismatch, same as stored. Both fields are trimmed first, so " abc " and "abc"
                // count as the same password.
                if (!cd.isConnectingToInternet()) {
                    Toast.makeText(getApplicationContext(), "Need internet connection", Toast.LENGTH_SHORT).show();
                } else if (newpassword.equals("")) {
                    Toast.makeText(getApplicationContext(), "Enter new Password", Toast.LENGTH_SHORT).show();
                } else if (!newpassword.equals(confirm)) {
                    Toast.makeText(getApplicationContext(), "Passwords do not match", Toast.LENGTH_SHORT).show();
                } else if (newpassword.equals(sharedpreferences.getString("password", ""))) {
                    Toast.makeText(getApplicationContext(), "Please enter a New Password", Toast.LENGTH_SHORT).show();
                } else {
                    // In doInBackground, params[0] is the account number and params[1] the new
                    // password.
                    new changepassword().execute(JSONParser.AccountNo, newpassword);
                }
            }
        });
    }

    protected class changepassword extends AsyncTask<String, Void, Boolean> {
        JSONObject jsonObj;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pd = new ProgressDialog(Kgcchangepass.this);
            pd.setMessage("Loading.. please wait");
            // Not cancelable, so the dialog stays until onPostExecute dismisses it.
            pd.setCancelable(false);
            pd.show();
        }

        @Override
        protected Boolean doInBackground(String... params) {
            RestAPI restapi = new RestAPI();
            try {
                jsonObj = restapi.changepassword(params[0], params[1]);
            } catch (Exception e) {
                e.printStackTrace();
                // A network or service exception and a negative answer from the parser both end as
                // false, and both show the same failure toast.
                return false;
            }
            return new JSONParser().parserChangepassword(jsonObj);
        }

        @Override
        protected void onPostExecute(Boolean result) {
            super.onPostExecute(result);
            pd.dismiss();
            if (result) {
                Toast.makeText(getApplicationContext(), "Password Changed Successfully", Toast.LENGTH_SHORT).show();
                SharedPreferences.Editor editor = sharedpreferences.edit();
                // The password is read again from the field, trimmed the same way as when it was
                // sent.
                editor.putString("password", newpass.getText().toString().trim());
                editor.apply();
                MainUtility.pass = newpass.getText().toString().trim();
                // The local user row to update is found by the "lastNameKey" preference.
                new StubProvider().new DatabaseUser(getApplicationContext())
                        .updatePass(MainUtility.pass, sharedpreferences.getString("lastNameKey", ""));
                IMessages messages = new Messages(Kgcchangepass.this);
                RememberMe rememberMe = messages.getRememberMe(Kgcchangepass.this);
                // Without a saved remember-me record, nothing is written there.
                if (rememberMe != null) {
                    rememberMe.setPassWord(MainUtility.pass);
                    messages.rememberMe(Kgcchangepass.this, rememberMe);
                }

                Intent dashboard = new Intent(Kgcchangepass.this, NewDashboard.class);
                dashboard.putExtra("materialname", getIntent().getStringExtra("materialname"));
                // Both extras are forwarded unchanged, and a missing "mId" becomes 0.
                dashboard.putExtra("mId", getIntent().getIntExtra("mId", 0));
                startActivity(dashboard);
                // finish removes this screen, so Back from the dashboard does not return to it.
                finish();
            } else {
                Toast.makeText(getApplicationContext(), "not success", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
