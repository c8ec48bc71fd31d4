/*
 * Loads one dependent member's profile from the remote API and shows it on screen. onCreate wires
 * the views, reads the account number, password and member id from the "MyPrefs" preferences, and
 * starts CallApi with that id as a string. CallApi shows a spinner that cannot be cancelled,
 * fetches and parses the record off the main thread, and records the outcome in its status field.
 * onPostExecute then either fills the views or shows a toast. On success it also writes the
 * "isHandicap" value back into the same preferences file.
 */
package com.oblavel.activity.dependent;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Base64;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.oblavel.dto.DependentDto;
import com.oblavel.univercellclub.ConnectionDetector;
import com.oblavel.univercellclub.R;
import com.oblavel.univercellclub.RestAPI;
import com.oblavel.utils.IMessages;
import com.oblavel.utils.Messages;

import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONObject;

public class DependentProfileActivity extends AppCompatActivity {
    TextView nameTextView,dobTextView,emailTextView,typeTextView,
            numberTextView,dojTextView,addressTextView;
    ConnectionDetector cd;
    /**
     * Written in onCreate and again on the task's background thread; the background value decides
     * whether the request is sent.
     */
    Boolean isInternetPresent = false;
    IMessages messages;
    ImageView picImageView,backImageView;
    SharedPreferences sharedpreferences;
    String accNo,password;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dependent_profile);
        // Any failure while wiring the screen is only printed, so a failure here leaves the rest
        // of the setup undone.
        try {
            // The inner try keeps a missing action bar from skipping the view lookups and the API
            // call below.
            try {
                ActionBar actionBar = getSupportActionBar();
                Objects.requireNonNull(actionBar);
                actionBar.hide();
            } catch (Throwable e) {
                e.printStackTrace();
            }
            nameTextView=findViewById(R.id.tv_name);
            picImageView=findViewById(R.id.iv_pic);
            numberTextView=findViewById(R.id.tv_number);
            typeTextView=findViewById(R.id.tv_type);
            emailTextView=findViewById(R.id.tv_email);
            dojTextView=findViewById(R.id.tv_doj);
            dobTextView=findViewById(R.id.tv_dob);
            addressTextView=findViewById(R.id.tv_address);
            backImageView=findViewById(R.id.image_viewBack);
            cd = new ConnectionDetector(this);
            isInternetPresent = cd.isConnectingToInternet();
            messages = new Messages(this);
            // MenuDashboardActivity opens the same "MyPrefs" file to read "member_name" and to
            // reset "login".
            sharedpreferences = getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);
            password = sharedpreferences.getString("password", "");
            accNo = sharedpreferences.getString("ac_no", "");
            // Defaults to 0 when no id is stored, so the request is then sent as "0"; a stored 57
            // is sent as "57".
            int mId=sharedpreferences.getInt("mId",0);
            // execute runs onPreExecute on the main thread before doInBackground, so the spinner
            // is up before the request starts.
            new CallApi().execute(mId+"");

            backImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    finish();
                }
            });
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed(){
        try {
            finish();
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * status ends as one of "success", "internet", "server", an exception message from parsing, or
     * the raw response text, and onPostExecute switches on it.
     */
    public class CallApi extends AsyncTask<String, Void, String> {

        JSONObject getResult = null;
        RestAPI api = new RestAPI();
        String status = "";
        String result = "";
        DependentDto dependentDto;
        String error="";
        ProgressDialog pd;

        @Override
        protected String doInBackground(String... strings) {
            try {
                // Connectivity is checked again here so the decision uses the state at the moment
                // the task actually runs.
                cd = new ConnectionDetector(DependentProfileActivity.this);
                isInternetPresent = cd.isConnectingToInternet();
                if (isInternetPresent) {
                    getResult = api.GetDependentMemberData(strings[0]);
                    // String concatenation turns a null reply into the text "null", and the next
                    // line is a substring test on the whole serialized reply.
                    result = getResult + "";
                    if (result.contains("true")) {
                        JSONObject jsonObject = getResult.getJSONObject("Value");
                        JSONArray jsonArray = jsonObject.getJSONArray("Table");
                        try {
                            Gson gson = new Gson();
                            // Only the first row of "Value"."Table" is mapped; an empty array
                            // throws inside this inner try, so status becomes the exception
                            // message and the default branch is taken.
                            dependentDto = gson.fromJson(String.valueOf(jsonArray.get(0)), new TypeToken<DependentDto>() {
                            }.getType());
                            status = "success";
                        } catch (Throwable e) {
                            e.getMessage();
                            status = "" + e.getMessage();
                        }

                    } else {
                        // The full reply text becomes the status, which matches no case label and
                        // so reaches the default branch.
                        status = result;
                    }
                }else{
                    status="internet";
                }
            } catch (Exception e) {
                // Failures from the call itself or from reading "Value" or "Table" land here, and
                // the message is kept for the "failed:" toast.
                status = "server";
                error=e.getMessage();
            }
            return status;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pd = new ProgressDialog(DependentProfileActivity.this);
            pd.setMessage("Loading Data...");
            pd.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            pd.show();
            // The dialog blocks the screen until one of the branches in onPostExecute dismisses
            // it.
            pd.setCancelable(false);
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);

            // s is the status returned by doInBackground, so the switch below and this test read
            // the same value.
            if (!s.equals("")) {

                switch (status) {
                    case "success": {
                        try {
                            if (dependentDto != null) {
                                // Without a DependantID the views stay as laid out, but the dialog
                                // is still dismissed below.
                                if (dependentDto.getDependantID()!=null) {

                                    nameTextView.setText(dependentDto.getDependantName());
                                    numberTextView.setText(dependentDto.getMobileNo());
                                    typeTextView.setText(dependentDto.getMemberTypeName());
                                    emailTextView.setText(dependentDto.getEmail());
                                    // 1900-01-01 stands for an unset date
                                    if (!dependentDto.getConfirmationDate().equals("1900-01-01T00:00:00") &&
                                            !dependentDto.getConfirmationDate().equals("1900-01-01")) {
                                        // Otherwise the join-date view keeps its layout text.
                                        dojTextView.setText(dependentDto.getConfirmationDate());
                                    }
                                    dobTextView.setText(dependentDto.getDateOfBirth());
                                    // Produces the residential address on the first line and
                                    // "city, pin" on the second.
                                    addressTextView.setText(dependentDto.getResiAddress() +
                                            ",\n" + dependentDto.getCityR() + ", " + dependentDto.getPinCodeR());
                                    // Photos of 10 characters or fewer are skipped. BitmapFactory
                                    // returns null for bytes it cannot decode, which leaves the
                                    // image view with no bitmap.
                                    if (!dependentDto.getPhoto().isEmpty() && dependentDto.getPhoto().length() > 10) {
                                        byte[] decodedString = Base64.decode(dependentDto.getPhoto(), Base64.DEFAULT);
                                        Bitmap decodedByte = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
                                        picImageView.setImageBitmap(decodedByte);
                                    }

                                    SharedPreferences.Editor editor = sharedpreferences.edit();
                                    editor.putString("isHandicap", (dependentDto.getIsHandicap()));
                                    // apply queues the write asynchronously instead of blocking
                                    // the UI thread as commit would.
                                    editor.apply();
                                }
                            }
                            // The dialog is dismissed in both the try and the catch, so a display
                            // error does not leave the spinner up.
                            pd.dismiss();
                        } catch (Throwable e) {
                            e.printStackTrace();
                            pd.dismiss();
                        }
                        break;
                    }

                    case "server":
                        Toast.makeText(DependentProfileActivity.this, "failed: "+error, Toast.LENGTH_SHORT).show();
                        pd.dismiss();
                        break;

                    case "internet": {
                        Toast.makeText(DependentProfileActivity.this, "Opps... You lost the internet connection", Toast.LENGTH_SHORT).show();
                        pd.dismiss();
                        break;
                    }

                    default:
                        Toast.makeText(DependentProfileActivity.this, "Error: " + result, Toast.LENGTH_SHORT).show();
                        pd.dismiss();
                        break;
                }
            } else {
                Toast.makeText(DependentProfileActivity.this, "Error: " + result, Toast.LENGTH_SHORT).show();
                pd.dismiss();
            }
        }
    }

}
