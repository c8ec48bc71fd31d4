/*
 * Shows the feedback for one golf tee-time booking and, when none has been given yet, lets the
 * member pick a smiley and type remarks to submit. onCreate takes the booking out of the shared
 * DataSource or the saved state, then shows one of two layouts according to its feedback status.
 * onSmileySelected keeps the rating field in step with the smiley view, and the submit click
 * checks the rating and the text before starting CallSubmitApi. CallSubmitApi posts the booking
 * ID, member ID, rating, trimmed text and today's date on a worker thread, then reports the
 * outcome through a status string that onPostExecute switches on.
 */
package com.oblavel.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.hsalf.smilerating.SmileRating;
import com.oblavel.dto.DataSource;
import com.oblavel.dto.GolfFeedBack;
import com.oblavel.univercellclub.ConnectionDetector;
import com.oblavel.univercellclub.GolfMainBooking;
import com.oblavel.univercellclub.JSONParser;
import com.oblavel.univercellclub.R;
import com.oblavel.univercellclub.RestAPI;

import java.util.Calendar;
import java.util.Objects;

import org.json.JSONObject;

public class GolfFeedBackActivity extends AppCompatActivity implements SmileRating.OnSmileySelectionListener, SmileRating.OnRatingSelectedListener {
    TextView nameTextView;
    EditText feedEditText, dateEditText, afdEditText, mfdEditText;
    Button submitButton;
    ImageView backImageView;
    LinearLayout editLinearLayout, feedLinearLayout;

    DataSource dataSource;
    /**
     * rating stays "" until a smiley is picked, and the submit check tests for that empty value.
     * date is built once in onCreate and is sent with the feedback.
     */
    String rating = "", date;
    private SmileRating smileRating;
    GolfFeedBack golfFeedBack;
    ConnectionDetector cd;
    public boolean isInternetPresent;
    public int mYear, mMonth, mDate;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feed_back_golf);
        // Any failure during setup is only printed, including requireNonNull rejecting a missing
        // action bar. The screen stays open with whatever listeners were attached before the
        // failure.
        try {
            ActionBar supportActionBar = getSupportActionBar();
            Objects.requireNonNull(supportActionBar);
            ActionBar actionOnlySubmenu = supportActionBar;
            supportActionBar.hide();
            smileRating = findViewById(R.id.ratingView);
            nameTextView = findViewById(R.id.tv_sName);
            feedEditText = findViewById(R.id.et_feed);
            submitButton = findViewById(R.id.submit);
            backImageView = findViewById(R.id.image_viewBack);
            editLinearLayout = findViewById(R.id.linear_layoutEdit);
            feedLinearLayout = findViewById(R.id.linear_layoutFeed);

            dateEditText = findViewById(R.id.et_afbd);
            afdEditText = findViewById(R.id.et_afb);
            mfdEditText = findViewById(R.id.et_mfb);
            dataSource = DataSource.getInstance();
            cd = new ConnectionDetector(GolfFeedBackActivity.this);
            isInternetPresent = cd.isConnectingToInternet();
            // The booking is handed over through the shared DataSource and cleared at once, so
            // only this screen consumes it. Opening the screen again without setting it first
            // lands in the null branch. A recreated screen takes it from its saved state.
            golfFeedBack = savedInstanceState == null ? dataSource.golfFeedBack : (GolfFeedBack) savedInstanceState.getSerializable("golfFeedBack");
            dataSource.golfFeedBack = null;
            if (golfFeedBack != null) {
                // A status of "given" in any letter case switches to the read-only view with the
                // admin's answer, its date and the member's earlier remarks. Any other status
                // shows the entry form.
                if (golfFeedBack.getFDStatus().toLowerCase().equals("given")) {
                    editLinearLayout.setVisibility(View.VISIBLE);
                    feedLinearLayout.setVisibility(View.GONE);
                    afdEditText.setText(golfFeedBack.getAdminResponse());
                    mfdEditText.setText(golfFeedBack.getMemberFeedBackRemarks());
                    dateEditText.setText(golfFeedBack.getAdminResponseDate());
                    // The emoji text is matched in any letter case, and an unknown value leaves no
                    // smiley selected. No listener is attached in this branch, so these preset
                    // selections never change rating.
                    switch (golfFeedBack.getEmojiStatus().toLowerCase()) {
                        case "great":
                            smileRating.setSelectedSmile(SmileRating.GREAT);
                            break;
                        case "good":
                            smileRating.setSelectedSmile(SmileRating.GOOD);
                            break;
                        case "okay":
                            smileRating.setSelectedSmile(SmileRating.OKAY);
                            break;
                        case "bad":
                            smileRating.setSelectedSmile(SmileRating.BAD);
                            break;
                        case "terrible":
                            smileRating.setSelectedSmile(SmileRating.TERRIBLE);
                            break;
                    }
                } else {
                    feedLinearLayout.setVisibility(View.VISIBLE);
                    editLinearLayout.setVisibility(View.GONE);
                    // Only this branch wires the listeners, so rating can change only while the
                    // entry form is shown.
                    smileRating.setOnSmileySelectionListener(this);
                    smileRating.setOnRatingSelectedListener(this);
                }

                nameTextView.setText(golfFeedBack.getBookingRefNo());
            } else {
                // Reached when neither the DataSource nor the saved state held a booking. finish
                // does not return, so the code below still runs and attaches its listeners before
                // the screen closes.
                Toast.makeText(GolfFeedBackActivity.this, "unable to open page", Toast.LENGTH_SHORT).show();
                finish();
            }

            Calendar calendar = Calendar.getInstance();
            mYear = calendar.get(Calendar.YEAR);
            // Calendar months are zero-based, hence the +1. Only the month is padded to two
            // digits. A month of 3 becomes "03" while day 5 stays "5", giving "<year>-03-5".
            mMonth = calendar.get(Calendar.MONTH) + 1;
            mDate = calendar.get(Calendar.DAY_OF_MONTH);
            String val1 = "" + mMonth;
            val1 = (val1.length() == 1) ? ("0" + val1) : "" + val1;

            date = mYear + "-" + val1 + "-" + mDate;

            backImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });

            submitButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (rating.isEmpty()) {
                        Toast.makeText(GolfFeedBackActivity.this, "Please give rating", Toast.LENGTH_SHORT).show();
                    } else if (feedEditText.getText().toString().trim().isEmpty()) {
                        Toast.makeText(GolfFeedBackActivity.this, "Please enter Feed Back", Toast.LENGTH_SHORT).show();
                    } else {
                        // Only the member ID is passed as the task argument; the booking, rating,
                        // text and date are read from the activity inside the task. Each click
                        // builds a new task, because an AsyncTask instance can execute only once.
                        new CallSubmitApi().execute(JSONParser.MemberId + "");
                    }
                }
            });
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the booking under the key that onCreate reads, because the DataSource copy was
        // cleared on first creation. putSerializable compiles only because GolfFeedBack is
        // Serializable.
        outState.putSerializable("golfFeedBack", golfFeedBack);
    }

    @Override
    public void onSmileySelected(int smiley, boolean reselected) {
        switch (smiley) {
            case SmileRating.BAD:
                rating = "Bad";
                Log.i("TAG", "Bad");
                break;
            case SmileRating.GOOD:
                Log.i("TAG", "Good");
                rating = "Good";
                break;
            case SmileRating.GREAT:
                Log.i("TAG", "Great");
                rating = "Great";
                break;
            case SmileRating.OKAY:
                rating = "Okay";
                Log.i("TAG", "Okay");
                break;
            case SmileRating.TERRIBLE:
                rating = "Terrible";
                Log.i("TAG", "Terrible");
                break;
            // NONE clears the rating, so deselecting the smiley blocks submit again with the
            // rating toast.
            case SmileRating.NONE:
                rating = "";
                Log.i("TAG", "None");
                break;
        }
    }

    /**
     * The level callback is registered but does nothing; the rating text comes only from
     * onSmileySelected.
     */
    @Override
    public void onRatingSelected(int level, boolean reselected) {
    }


    /**
     * Returns "" for null or empty input, and the input unchanged when it already starts
     * upper-case. Otherwise it upper-cases the first character, so "good" gives "Good".
     */
    private String capitalize(final String line) {
        if (line == null || line.length() == 0) {
            return "";
        } else {
            char first = line.charAt(0);
            if (Character.isUpperCase(first)) {
                return line;
            } else {
                return Character.toUpperCase(first) + line.substring(1);
            }
        }
    }

    /**
     * Runs the submit off the UI thread. doInBackground leaves status as "success", "internet",
     * "server", or the raw response or exception text, and onPostExecute switches on that value.
     */
    public class CallSubmitApi extends AsyncTask<String, Void, String> {
        ProgressDialog pd;
        JSONObject getResult = null;
        RestAPI api = new RestAPI();
        String status = "", result_id, result = "";
        String error = "";

        @Override
        protected String doInBackground(String... strings) {
            try {
                // Connectivity is checked again here because it may have changed since onCreate;
                // the result also overwrites the activity's fields.
                cd = new ConnectionDetector(GolfFeedBackActivity.this);
                isInternetPresent = cd.isConnectingToInternet();

                if (isInternetPresent) {

                    // The same trimmed text that the click handler validated is sent, along with
                    // the date computed in onCreate.
                    getResult = api.InsertMemberTeeTimeFeedback(golfFeedBack.getBookingID(), strings[0], rating, feedEditText.getText().toString().trim(), date);

                    // Concatenation turns a null response into "null", which lacks "true" and ends
                    // as status "null". The test matches "true" anywhere in the JSON text, not in
                    // a particular field.
                    result = "" + getResult;
                    if (result.contains("true")) {
                        try {
                            // Value carries the server's result ID. A missing key throws, and the
                            // exception message becomes the status, which lands in the default
                            // case.
                            result_id = getResult.getString("Value");
                            status = "success";
                        } catch (Throwable e) {
                            e.getMessage();
                            status = "" + e.getMessage();
                        }
                    } else {
                        status = result;
                    }
                } else {
                    status = "internet";
                }
            } catch (Exception e) {
                // Any exception from the call maps to "server", and its message is kept for the
                // toast.
                status = "server";
                error = e.getMessage();
            }
            return status;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            pd = new ProgressDialog(GolfFeedBackActivity.this);
            pd.setMessage("Loading...");
            pd.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            pd.show();
            // The dialog is not cancelable, so it stays until onPostExecute dismisses it; every
            // branch there calls dismiss.
            pd.setCancelable(false);
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);

            // s equals status. It is empty only when a stored exception message was an empty
            // string, since every other path assigns a non-empty value.
            if (!s.equals("")) {
                switch (status) {
                    case "success":
                        pd.dismiss();
                        // An empty ID counts as failure and shows the raw response. On success
                        // GolfMainBooking is started without finishing this screen.
                        if (!result_id.isEmpty()) {
                            Toast.makeText(GolfFeedBackActivity.this, "Submitted Successfully", Toast.LENGTH_SHORT).show();
                            startActivity(new Intent(GolfFeedBackActivity.this, GolfMainBooking.class));
                        } else {
                            Toast.makeText(GolfFeedBackActivity.this, "failed: " + result, Toast.LENGTH_SHORT).show();
                        }
                        break;
                    case "internet":
                        Toast.makeText(GolfFeedBackActivity.this, "Opps... You lost the internet connection", Toast.LENGTH_SHORT).show();
                        pd.dismiss();
                        break;
                    case "server":
                        Toast.makeText(GolfFeedBackActivity.this, "failed: " + error, Toast.LENGTH_SHORT).show();
                        pd.dismiss();
                        break;
                    default:
                        // Reached when status holds the raw response text or an exception message.
                        // The toast shows result, the raw response, in both cases.
                        Toast.makeText(GolfFeedBackActivity.this, "Error: " + result, Toast.LENGTH_SHORT).show();
                        pd.dismiss();
                        break;
                }

            } else {
                Toast.makeText(GolfFeedBackActivity.this, "Error: " + result, Toast.LENGTH_SHORT).show();
                pd.dismiss();
            }
        }
    }
}
