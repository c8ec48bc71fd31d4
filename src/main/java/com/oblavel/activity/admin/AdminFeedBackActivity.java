/*
 * Shows one coaching feedback entry taken from the shared DataSource singleton and lets a manager
 * post a reply to it. onCreate fills in the course, trainer, member and their remarks, preselects
 * the smiley that matches the stored emoji status, and shows either a read-only view of an
 * existing manager reply or an edit form when there is none. Submitting runs CallSubmitApi, which
 * sends the booking ID, the feedback reference, the member ID from JSONParser, the trimmed reply
 * text and today's date to RestAPI. A successful reply opens AdminFeedBackListActivity and closes
 * this screen.
 */
package com.oblavel.activity.admin;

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
import com.oblavel.dto.AdminFeedBack;
import com.oblavel.dto.DataSource;
import com.oblavel.univercellclub.ConnectionDetector;
import com.oblavel.univercellclub.JSONParser;
import com.oblavel.univercellclub.R;
import com.oblavel.univercellclub.RestAPI;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Objects;

import org.json.JSONObject;

/**
 * Registers for both smiley callbacks, but only the selection callback does any work.
 */
public class AdminFeedBackActivity extends AppCompatActivity implements
        SmileRating.OnSmileySelectionListener, SmileRating.OnRatingSelectedListener {
    private SmileRating smileRating;
    TextView nameTextView,coachTextView,nameMTextView,feedBackCTextView,feedBackMTextView,feedBackaTextView;
    ImageView backImageView;
    EditText feedEditText;
    Button submitButton;
    /**
     * Label of the last smiley chosen, set by onSmileySelected; empty means no selection.
     */
    String rating = "";
    public boolean isInternetPresent;
    ConnectionDetector cd;
    /**
     * Today's date as year-month-day text, built in onCreate and sent along with the reply.
     */
    String date;
    DataSource dataSource;
    /**
     * Entry on display, read from DataSource.adminFeedBack in onCreate; CallSubmitApi takes its
     * booking ID and feedback reference from it.
     */
    AdminFeedBack coachingFeedBack;
    LinearLayout viewLinearLayout,editLinearLayout;

    public int mYear, mMonth, mDate;

    List<AdminFeedBack> coachingFeedBackList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feed_back_view);
        // Any failure during setup, including a missing action bar rejected by requireNonNull, is
        // caught and printed, which leaves the screen partly set up.
        try {
            ActionBar actionBar = Objects.requireNonNull(getSupportActionBar());
            actionBar.hide();
            smileRating = (SmileRating) findViewById(R.id.ratingView);
            nameTextView = (TextView) findViewById(R.id.tv_sName);
            nameMTextView = (TextView) findViewById(R.id.tv_mName);
            coachTextView = (TextView) findViewById(R.id.tv_cName);
            feedEditText=(EditText) findViewById(R.id.et_feed);
            submitButton=(Button)findViewById(R.id.submit);
            feedBackMTextView=(TextView)findViewById(R.id.tv_mFeedBack);
            feedBackCTextView=(TextView)findViewById(R.id.tv_cFeedBack);
            feedBackaTextView=(TextView)findViewById(R.id.tv_aFeedBack);
            viewLinearLayout=(LinearLayout)findViewById(R.id.linear_layoutView);
            editLinearLayout=(LinearLayout)findViewById(R.id.linear_layoutEdit);

            backImageView = (ImageView) findViewById(R.id.image_viewBack);
            smileRating.setOnSmileySelectionListener(this);
            smileRating.setOnRatingSelectedListener(this);
            dataSource = DataSource.getInstance();
            cd = new ConnectionDetector(AdminFeedBackActivity.this);
            isInternetPresent = cd.isConnectingToInternet();

            // The entry is handed over through the singleton rather than through the intent; if it
            // is null, the labels, the panels and the rating keep their layout defaults.
            coachingFeedBack =dataSource.adminFeedBack;
            dataSource.coachingFeedBack = null;

            if (coachingFeedBack != null) {
                nameTextView.setText(coachingFeedBack.getCoursename());
                coachTextView.setText(coachingFeedBack.getTrainername());
                nameMTextView.setText(coachingFeedBack.getMemberName());
                feedBackCTextView.setText(coachingFeedBack.getTrainerResponse());
                feedBackMTextView.setText(coachingFeedBack.getMemberFeedBackRemarks());
                // An empty manager response shows the edit form; any other text shows the
                // read-only reply instead. A null response is treated as empty.
                if(coachingFeedBack.getManagerResponse() == null || coachingFeedBack.getManagerResponse().isEmpty())
                {
                    viewLinearLayout.setVisibility(View.GONE);
                    editLinearLayout.setVisibility(View.VISIBLE);
                }
                else
                {
                    viewLinearLayout.setVisibility(View.VISIBLE);
                    editLinearLayout.setVisibility(View.GONE);
                    feedBackaTextView.setText(coachingFeedBack.getManagerResponse());
                }
                // The stored status is matched case-insensitively, so GOOD and good both select
                // index 3; a null status becomes empty and, like any unmatched text, leaves the
                // smiley unchanged.
                String t = coachingFeedBack.getEmojiStatus();
                switch ((t == null ? "" : t).toLowerCase()) {
                    case "great":
                        smileRating.setSelectedSmile(4);
                        break;
                    case "good":
                        smileRating.setSelectedSmile(3);
                        break;
                    case "okay":
                        smileRating.setSelectedSmile(2);
                        break;
                    case "bad":
                        smileRating.setSelectedSmile(1);
                        break;
                    case "terrible":
                        smileRating.setSelectedSmile(0);
                        break;
                }
            }
            // Calendar.MONTH is zero-based, so one is added to get the calendar month.
            final Calendar c = Calendar.getInstance();
            mYear = c.get(Calendar.YEAR);
            mMonth = c.get(Calendar.MONTH);
            mMonth = mMonth + 1;
            mDate = c.get(Calendar.DAY_OF_MONTH);
            // Only the month is padded to two digits: month 3 becomes 03, while day 7 stays 7.
            date = mYear + "-" + (("" + mMonth).length() == 1 ? "0" + mMonth : ("" + mMonth)) + "-" + mDate;

            backImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });

            submitButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Text made only of whitespace counts as empty, so no request is started for
                    // it.
                    if(feedEditText.getText().toString().trim().isEmpty())
                    {
                        Toast.makeText(AdminFeedBackActivity.this, "Please enter Feed Back", Toast.LENGTH_SHORT).show();
                    }
                    else
                    {
                        // The member ID is passed as the task argument, but doInBackground reads
                        // JSONParser.MemberId again instead of using its parameter.
                        new AdminFeedBackActivity.CallSubmitApi().execute(JSONParser.MemberId + "");
                    }

                }
            });

        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Maps the library's smiley constant to the label kept in rating; NONE clears it, and the
     * reselected flag is ignored.
     */
    @Override
    public void onSmileySelected(int smiley, boolean reselected) {
        switch (smiley) {
            case SmileRating.BAD:
                Log.i("TAG", "Bad");
                rating = "Bad";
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
            case SmileRating.NONE:
                rating = "";
                Log.i("TAG", "None");
                break;
        }
    }

    @Override
    public void onRatingSelected(int level, boolean reselected) {

    }

    /**
     * Posts the manager reply off the UI thread and reports the outcome with a toast; the status
     * field carries the outcome from doInBackground to onPostExecute.
     */
    public class CallSubmitApi extends AsyncTask<String, Void, String> {
        JSONObject getResult = null;
        RestAPI api = new RestAPI();
        String status = "", result = "", error = "", result_id;
        ProgressDialog pd;

        /**
         * The spinner cannot be cancelled, so it stays up until onPostExecute dismisses it, which
         * every branch there does.
         */
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pd = new ProgressDialog(AdminFeedBackActivity.this);
            pd.setMessage("Loading...");
            pd.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            pd.show();
            pd.setCancelable(false);
        }

        @Override
        protected String doInBackground(String... strings) {
            try {
                // Connectivity is checked again at send time because it may have changed since
                // onCreate.
                cd = new ConnectionDetector(AdminFeedBackActivity.this);
                isInternetPresent = cd.isConnectingToInternet();
                if (isInternetPresent) {
                    getResult = api.UpdateAdminCoachingClassFBResponse(coachingFeedBack.getBookingID(), coachingFeedBack.getFeedBackRefno(), JSONParser.MemberId + "",feedEditText.getText().toString().trim(),date);
                    result = getResult + "";
                    // The check looks for the text true anywhere in the serialised JSON, not in
                    // one particular field.
                    if (result.contains("true")) {
                        try {
                            status = "success";
                            // Value holds the server's own outcome word, which onPostExecute
                            // compares with success.
                            result_id = getResult.getString("Value");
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
                status = "server";
                error = e.getMessage();
            }
            return status;
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            // doInBackground returns status itself, so s and status hold the same text; an empty
            // one shows the raw response.
            if (!s.equals("")) {
                switch (status) {
                    case "success": {
                        pd.dismiss();
                        // A response that contains true still counts as failed unless Value equals
                        // success ignoring case; on success the list screen is opened and this one
                        // finishes.
                        if (result_id.toLowerCase().equals("success")) {
                            Toast.makeText(AdminFeedBackActivity.this, "Submitted Successfully", Toast.LENGTH_SHORT).show();
                            startActivity(new Intent(AdminFeedBackActivity.this, AdminFeedBackListActivity.class));
                            finish();
                        } else {
                            Toast.makeText(AdminFeedBackActivity.this, "failed: " + result, Toast.LENGTH_SHORT).show();
                        }
                        break;
                    }
                    case "server": {
                        Toast.makeText(AdminFeedBackActivity.this, "failed: " + error, Toast.LENGTH_SHORT).show();
                        pd.dismiss();
                        break;
                    }
                    case "internet": {
                        Toast.makeText(AdminFeedBackActivity.this, "Opps... You lost the internet connection", Toast.LENGTH_SHORT).show();
                        pd.dismiss();
                        break;
                    }
                    default: {
                        Toast.makeText(AdminFeedBackActivity.this, "Error: " + result, Toast.LENGTH_SHORT).show();
                        pd.dismiss();
                        break;
                    }
                }
            } else {
                Toast.makeText(AdminFeedBackActivity.this, "Error: " + result, Toast.LENGTH_SHORT).show();
                pd.dismiss();

            }
        }
    }

    /**
     * Returns empty text for null or empty input, and otherwise uppercases only the first
     * character, so good becomes Good while Good is returned unchanged.
     */
    private String capitalize(final String line) {
        if (line == null || line.length() == 0)
            return "";
        char first = line.charAt(0);
        if (Character.isUpperCase(first))
            return line;
        else
            return Character.toUpperCase(first) + line.substring(1);
    }
}
