/*
 * Lets a signed-in user, or one arriving from the OTP flow, replace the account password. onCreate
 * reads the stored account number and password from the "MyPrefs" preferences, validations checks
 * the typed current and new passwords locally, and onClick then starts CallApiChangePassword with
 * the account number, the new password and an OTP flag. The task calls the server off the UI
 * thread and reduces the reply to a status string. On success it stores the new password and
 * updates the remember-me record. OTP callers with a dotted user name go to a dashboard chosen by
 * JSONParser's login type, and every other success clears the session and restarts at
 * MainActivity.
 */
package com.oblavel.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.InputType;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.oblavel.activity.admin.AdminDashBoardActivity;
import com.oblavel.activity.dependent.DashboardDependentActivity;
import com.oblavel.activity.menu.MenuDashboardActivity;
import com.oblavel.activity.posadmin.AdminPOSDashboardActivity;
import com.oblavel.activity.trainer.TrainerDashboardActivity;
import com.oblavel.dto.RememberMe;
import com.oblavel.univercellclub.ConnectionDetector;
import com.oblavel.univercellclub.JSONParser;
import com.oblavel.univercellclub.Kgcchangepass;
import com.oblavel.univercellclub.MainActivity;
import com.oblavel.univercellclub.MainUtility;
import com.oblavel.univercellclub.NewDashboard;
import com.oblavel.univercellclub.R;
import com.oblavel.univercellclub.RestAPI;
import com.oblavel.utils.IMessages;
import com.oblavel.utils.Messages;

import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The activity is its own click listener for the submit button, the back arrow and the two eye
 * icons, and the inner task reads these fields and views when it finishes.
 */
public class ChangePasswordNewActivity extends AppCompatActivity implements View.OnClickListener {
    EditText newPasswordEditText, passwordEditText, noEditText;
    ImageView newPasswordImageView, passwordImageView, backImageView;
    Button submitButton;
    IMessages messages;
    ConnectionDetector cd;
    Boolean isInternetPresent = false;
    SharedPreferences sharedpreferences;
    /**
     * password is the current password as stored when the screen was created, and validations
     * compares the typed current password against it; accNo is the stored account number and is
     * sent as the first request parameter.
     */
    String password, accNo;
    /**
     * Each flag is true while its field shows plain text; both start false, so the first tap on an
     * eye icon reveals the text.
     */
    boolean isNew, isCurrent;

    /**
     * Set to 1 by the "otp" extra, which hides the back arrow, blocks the back key, sends "true"
     * as the third request parameter and turns on dashboard routing after success.
     */
    int isOTP = 0;
    /**
     * Read only when isOTP is 1; its dot-separated parts drive the routing in onPostExecute.
     */
    String userName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_password_new);

        // getSupportActionBar may return null, in which case requireNonNull throws and the catch
        // only prints the trace, so the rest of onCreate still runs.
        try {
            ActionBar actionBar = getSupportActionBar();
            Objects.requireNonNull(actionBar).hide();
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }

        try {
            newPasswordEditText = findViewById(R.id.edit_textNewPassword);
            newPasswordImageView = findViewById(R.id.image_viewNewPassword);
            passwordEditText = findViewById(R.id.edit_textPassword);
            passwordImageView = findViewById(R.id.image_viewPassword);
            noEditText = findViewById(R.id.edit_textNo);
            submitButton = findViewById(R.id.buttonSubmit);
            backImageView = findViewById(R.id.image_viewBack);

            newPasswordImageView.setOnClickListener(this);
            submitButton.setOnClickListener(this);
            passwordImageView.setOnClickListener(this);
            backImageView.setOnClickListener(this);

            // Any value other than 1, including the default 0 when the extra is missing, is
            // treated as an ordinary logged-in change.
            isOTP = getIntent().getIntExtra("otp", 0);
            if (isOTP == 1) {
                backImageView.setVisibility(View.INVISIBLE);
                userName = getIntent().getStringExtra("userName");
            }

            cd = new ConnectionDetector(this);
            // The request does not use this early reading, because the task checks connectivity
            // again just before calling the server.
            isInternetPresent = cd.isConnectingToInternet();

            messages = new Messages(this);

            sharedpreferences = getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);
            password = sharedpreferences.getString("password", "");
            // An empty account number is not rejected here; validations refuses to submit and asks
            // the user to log in again.
            accNo = sharedpreferences.getString("ac_no", "");
            noEditText.setText(accNo);
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        try {
            if (isOTP == 0) {
                finish();
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

    /**
     * Checks run in a fixed order and stop at the first failure, each showing one toast, and all
     * typed text is trimmed first. Example: a current password "Abc@1234" that matches the stored
     * one, with a new password also "Abc@1234", fails at the same-password check before the length
     * or pattern rules run.
     */
    private boolean validations() {
        if (accNo.trim().isEmpty()) {
            Toast.makeText(this, "Authentication failed, Please login again", Toast.LENGTH_SHORT).show();
            return false;
        } else if (passwordEditText.getText().toString().trim().isEmpty()) {
            Toast.makeText(this, "Please enter current password", Toast.LENGTH_SHORT).show();
            return false;
        } else if (!passwordEditText.getText().toString().trim().equals(password)) {
            Toast.makeText(this, "Please enter valid current password", Toast.LENGTH_SHORT).show();
            return false;
        } else if (passwordEditText.getText().toString().trim().equals(newPasswordEditText.getText().toString().trim())) {
            Toast.makeText(this, "Please enter a New Password", Toast.LENGTH_SHORT).show();
            return false;
        } else if (newPasswordEditText.getText().toString().trim().isEmpty()) {
            Toast.makeText(this, "Please enter new password", Toast.LENGTH_SHORT).show();
            return false;
        } else if (newPasswordEditText.getText().toString().trim().length() < 8) {
            Toast.makeText(this, "Please enter new password minimum with 8 characters", Toast.LENGTH_SHORT).show();
            return false;
        } else if (!messages.isValidPassword(newPasswordEditText.getText().toString().trim())) {
            Toast.makeText(this, "Please enter new password of minimum 8 characters with one alpha numeric, one Capital letter and one special character", Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the toolbar's home item finishes the screen, and the method returns true for every
        // item.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return true;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.buttonSubmit:
                // The third argument is the string "true" or "false" and tells the server whether
                // this change follows an OTP verification.
                if (validations()) {
                    if (isOTP == 1) {
                        new CallApiChangePassword().execute(accNo, newPasswordEditText.getText().toString().trim(), "true");
                    } else {
                        new CallApiChangePassword().execute(accNo, newPasswordEditText.getText().toString().trim(), "false");
                    }
                }
                break;
            case R.id.image_viewBack:
                finish();
                break;
            // Each eye icon switches its field between masked input and visible-password input and
            // swaps the icon to match.
            case R.id.image_viewNewPassword:
                if (isNew) {
                    newPasswordEditText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    isNew = false;
                    newPasswordImageView.setImageDrawable(getResources().getDrawable(R.drawable.ic_visibility_off));
                } else {
                    newPasswordEditText.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    isNew = true;
                    newPasswordImageView.setImageDrawable(getResources().getDrawable(R.drawable.ic_visibility_on));
                }
                // Places the cursor after the last character once the input type has been changed.
                newPasswordEditText.setSelection(newPasswordEditText.length());
                break;
            case R.id.image_viewPassword:
                if (isCurrent) {
                    passwordEditText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    passwordImageView.setImageDrawable(getResources().getDrawable(R.drawable.ic_visibility_off));
                    isCurrent = false;
                } else {
                    passwordEditText.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    isCurrent = true;
                    passwordImageView.setImageDrawable(getResources().getDrawable(R.drawable.ic_visibility_on));
                }
                passwordEditText.setSelection(passwordEditText.length());
                break;
        }
    }

    /**
     * Runs the change request off the UI thread with account number, new password and OTP flag.
     * The status it returns is "success", "internet", "server", an exception message, the raw
     * reply text, or empty when the server answered but did not confirm the change.
     */
    public class CallApiChangePassword extends AsyncTask<String, Void, String> {
        JSONObject getResult;
        ProgressDialog md;
        RestAPI api;
        /**
         * status picks the branch in onPostExecute, result keeps the raw reply text for error
         * toasts, and error holds an exception message or the reply.
         */
        String status, result, error;

        public CallApiChangePassword() {
            getResult = null;
            api = new RestAPI();
            status = "";
            result = "";
            error = "";
        }

        @Override
        protected String doInBackground(String... param) {
            try {
                // Connectivity is checked again at call time, overwriting the activity fields that
                // onCreate set.
                cd = new ConnectionDetector(ChangePasswordNewActivity.this);
                isInternetPresent = cd.isConnectingToInternet();
                if (isInternetPresent) {
                    getResult = api.ChangePasswordNew(param[0], param[1], param[2]);
                    // String concatenation turns a null reply into the text "null", so the
                    // contains test below needs no null check.
                    result = "" + getResult;
                    // This is a substring test on the whole reply. Any occurrence of "true" leads
                    // to parsing; otherwise the reply text itself becomes the status and reaches
                    // the default branch of onPostExecute.
                    if (result.contains("true")) {
                        try {
                            JSONArray array = getResult.getJSONArray("Value");
                            // Only the first element of "Value" is read, and its "change" value is
                            // compared ignoring case. Example: [{"change":"True"}] gives success,
                            // while [{"change":"false"}] leaves status empty, so onPostExecute
                            // shows the generic error toast.
                            if (array.getJSONObject(0).optString("change", "").equalsIgnoreCase("true")) {
                                error = "" + result;
                                status = "success";
                            } else {
                                error = "" + result;
                            }

                        } catch (Throwable throwable) {
                            // A reply that contains "true" but lacks the expected array ends here,
                            // and the exception text becomes the status handled by the default
                            // branch.
                            String message = "" + throwable.getMessage();
                            status = message;
                        }
                    } else {
                        status = result;
                    }
                } else {
                    status = "internet";
                }
            } catch (Exception e) {
                // Failures outside the parsing block, such as the request itself throwing, are
                // reported as "server" along with the exception message.
                status = "server";
                error = e.getMessage();
            }

            return status;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // A non-cancelable spinner blocks the screen until onPostExecute dismisses it.
            md = new ProgressDialog(ChangePasswordNewActivity.this);
            md.setMessage("Loading... please wait");
            md.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            md.show();
            md.setCancelable(false);
        }

        @Override
        protected void onPostExecute(String echo) {
            super.onPostExecute(echo);
            md.dismiss();
            // echo equals status because doInBackground returns status, and an empty value means
            // the server did not confirm the change.
            if (!echo.equals("")) {
                switch (status) {
                    case "success":
                        try {
                            // The new password is saved with apply; the same editor is used again
                            // below to clear the login flag on the logout paths.
                            SharedPreferences.Editor editor = sharedpreferences.edit();
                            editor.putString("password", newPasswordEditText.getText().toString().trim());
                            editor.apply();

                            // Read before the fields are cleared
                            String newPassword = newPasswordEditText.getText().toString().trim();
                            passwordEditText.setText("");
                            newPasswordEditText.setText("");

                            // The rebuilt remember-me record keeps the stored user name and save
                            // choice, and it holds the new password only when saving is on,
                            // otherwise an empty one.
                            RememberMe rememberMe = new RememberMe();
                            rememberMe.setUserName(messages.getRememberMe(ChangePasswordNewActivity.this).getUserName());
                            rememberMe.setPassWord(messages.getRememberMe(ChangePasswordNewActivity.this).isSave() ? newPassword : "");
                            rememberMe.setSave(messages.getRememberMe(ChangePasswordNewActivity.this).isSave());
                            messages.rememberMe(ChangePasswordNewActivity.this, rememberMe);
                            Toast.makeText(ChangePasswordNewActivity.this, "Password Changed Successfully", Toast.LENGTH_SHORT).show();
                            if (isOTP == 1) {
                                // Routing needs a dotted user name, and the checks below run in
                                // order with the first match winning. Example: if the login type
                                // matches none of the named ones and the user name is "abc.guest",
                                // the guest check opens MenuDashboardActivity.
                                if (userName.contains(".")) {
                                    String[] strLogin = userName.split("\\.");
                                    //Trainer
                                    if (JSONParser.LoginType.toLowerCase().equals("st")) {
                                        // Each dashboard receives the member name and id from
                                        // JSONParser's static fields as the "materialname" and
                                        // "mId" extras.
                                        Intent LoginI = new Intent(ChangePasswordNewActivity.this, TrainerDashboardActivity.class);
                                        LoginI.putExtra("materialname", JSONParser.MemberName);
                                        LoginI.putExtra("mId", JSONParser.MemberId);
                                        startActivity(LoginI);
                                        finish();
                                    }
                                    //admin
                                    else if (JSONParser.LoginType.contains("Admin")) {
                                        Intent loginIa = new Intent(ChangePasswordNewActivity.this, AdminDashBoardActivity.class);
                                        loginIa.putExtra("materialname", JSONParser.MemberName);
                                        loginIa.putExtra("mId", JSONParser.MemberId);
                                        loginIa.putExtra("type", "All");
                                        startActivity(loginIa);
                                        finish();
                                    }
                                    //POS
                                    else if (JSONParser.LoginType.toLowerCase().equals("pos")) {
                                        Intent pos = new Intent(ChangePasswordNewActivity.this, AdminPOSDashboardActivity.class);
                                        pos.putExtra("materialname", JSONParser.MemberName);
                                        pos.putExtra("mId", JSONParser.MemberId);
                                        startActivity(pos);
                                        finish();
                                    } else if (JSONParser.LoginType.toLowerCase().equals("dep")) {
                                        Intent pos = new Intent(ChangePasswordNewActivity.this, DashboardDependentActivity.class);
                                        pos.putExtra("materialname", JSONParser.MemberName);
                                        pos.putExtra("mId", JSONParser.MemberId);
                                        startActivity(pos);
                                        finish();
                                    } else if (strLogin[0].equalsIgnoreCase("kgc") && strLogin[1].equals(password)) {
                                        Intent pos = new Intent(ChangePasswordNewActivity.this, Kgcchangepass.class);
                                        pos.putExtra("materialname", JSONParser.MemberName);
                                        pos.putExtra("mId", JSONParser.MemberId);
                                        startActivity(pos);
                                        finish();
                                    } else {
                                        // The second part is lower-cased first, so "Guest" also
                                        // opens the menu dashboard; any other value opens
                                        // NewDashboard.
                                        if (strLogin[1].toLowerCase().equals("guest")) {
                                            Intent Restaurant = new Intent(ChangePasswordNewActivity.this, MenuDashboardActivity.class);
                                            Restaurant.putExtra("materialname", JSONParser.MemberName);
                                            Restaurant.putExtra("mId", JSONParser.MemberId);
                                            startActivity(Restaurant);
                                            finish();

                                        } else {
                                            Intent Restaurant = new Intent(ChangePasswordNewActivity.this, NewDashboard.class);
                                            Restaurant.putExtra("materialname", JSONParser.MemberName);
                                            Restaurant.putExtra("mId", JSONParser.MemberId);
                                            startActivity(Restaurant);
                                            finish();

                                        }
                                    }
                                } else {
                                    // Log out so the user signs in again with the new password
                                    JSONParser.AccountNo = "";
                                    MainUtility.pass = "";
                                    MainUtility.ircacde = "";
                                    // commit writes synchronously, so the cleared login flag is
                                    // stored before MainActivity starts.
                                    editor.putBoolean("login", false);
                                    editor.commit();
                                    // Turns saving off and writes the record again, overriding the
                                    // save choice written a few lines above.
                                    rememberMe.setSave(false);
                                    messages.rememberMe(ChangePasswordNewActivity.this, rememberMe);

                                    Intent peInt = new Intent(ChangePasswordNewActivity.this, MainActivity.class);
                                    // NEW_TASK together with CLEAR_TASK removes the activities
                                    // already in the task, so MainActivity starts as the only one.
                                    peInt.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                                            Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                    startActivity(peInt);
                                    finish();

                                }
                            } else {
                                // Log out so the user signs in again with the new password
                                JSONParser.AccountNo = "";
                                MainUtility.pass = "";
                                MainUtility.ircacde = "";
                                editor.putBoolean("login", false);
                                editor.commit();
                                rememberMe.setSave(false);
                                messages.rememberMe(ChangePasswordNewActivity.this, rememberMe);

                                Intent peInt = new Intent(ChangePasswordNewActivity.this, MainActivity.class);
                                // This is the same restart as the OTP branch, leaving MainActivity
                                // alone in a cleared task.
                                peInt.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                                        Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                startActivity(peInt);
                                finish();
                            }


                        } catch (Throwable throwable) {
                            throwable.printStackTrace();
                        }

                        break;
                    case "server":
                        // error holds the exception message recorded in doInBackground.
                        Toast.makeText(ChangePasswordNewActivity.this, "failed: " + error, Toast.LENGTH_SHORT).show();
                        break;
                    case "internet":
                        Toast.makeText(ChangePasswordNewActivity.this, "Opps... You lost the internet connection", Toast.LENGTH_SHORT).show();
                        break;
                    default:
                        // This branch covers replies without "true" and parse failures, and it
                        // shows the raw reply text rather than the status.
                        Toast.makeText(ChangePasswordNewActivity.this, "Error: " + result, Toast.LENGTH_SHORT).show();
                        break;
                }
            } else {
                Toast.makeText(ChangePasswordNewActivity.this, "Error: " + result, Toast.LENGTH_SHORT).show();
            }
        }

    }
}
