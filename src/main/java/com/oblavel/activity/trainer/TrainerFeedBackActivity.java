/*
 * Displays one TrainerFeedBack and posts the trainer's reply to it. onCreate takes the item from
 * the DataSource singleton on first creation or from saved state afterwards, fills the header
 * fields and fixes today's date once. Submit checks that the response is not blank, then
 * CallSubmitApi sends the booking and feedback ids, the trainer id, the trimmed response and that
 * date. Only a "Value" of "success" closes the screen; onSaveInstanceState stores the item under
 * the key onCreate reads, so a recreated screen still has it.
 */
package com.oblavel.activity.trainer;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.oblavel.dto.DataSource;
import com.oblavel.dto.TrainerFeedBack;
import com.oblavel.univercellclub.ConnectionDetector;
import com.oblavel.univercellclub.JSONParser;
import com.oblavel.univercellclub.R;
import com.oblavel.univercellclub.RestAPI;

import org.json.JSONObject;

import java.util.Calendar;

/**
 * One member's feedback on a trainer's class (handed over in DataSource.trainerFeedBack by
 * TrainerFeedBackAdapter), with a form where the trainer sends a response
 * (UpdateSportsTrainerFeedbackResponse).
 */
public class TrainerFeedBackActivity extends AppCompatActivity {

    TextView courseTextView, bookingTextView, memberTextView, ratingTextView, remarksTextView;
    EditText responseEditText;
    Button submitButton;
    ImageView backImageView;
    ConnectionDetector cd;
    TrainerFeedBack trainerFeedBack;
    /**
     * Fixed in onCreate, so a reply sent after midnight still carries the day the screen opened.
     */
    String date;
    public int mYear, mMonth, mDate;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_trainer_feed_back);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.hide();
        }
        courseTextView = findViewById(R.id.trainer_fb_course);
        bookingTextView = findViewById(R.id.trainer_fb_booking);
        memberTextView = findViewById(R.id.trainer_fb_member);
        ratingTextView = findViewById(R.id.trainer_fb_rating);
        remarksTextView = findViewById(R.id.trainer_fb_remarks);
        responseEditText = findViewById(R.id.trainer_fb_response);
        submitButton = findViewById(R.id.trainer_fb_submit);
        backImageView = findViewById(R.id.trainer_fb_back);

        DataSource dataSource = DataSource.getInstance();
        // A recreated screen takes the feedback from its saved state.
        trainerFeedBack = savedInstanceState == null ? dataSource.trainerFeedBack : (TrainerFeedBack) savedInstanceState.getSerializable("trainerFeedBack");
        // Cleared after reading so a later open without a new hand-off finds null instead of this
        // item.
        dataSource.trainerFeedBack = null;
        // With no item the screen closes and returns early, because every line below reads
        // trainerFeedBack.
        if (trainerFeedBack == null) {
            Toast.makeText(this, "unable to open page", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }

        courseTextView.setText(trainerFeedBack.getCoursename());
        // Keeps the text before the first space, so a booking date with a time part shows only its
        // date part; null gives an empty string.
        String bookingDate = trainerFeedBack.getBookingDate() == null ? "" : trainerFeedBack.getBookingDate().split(" ")[0];
        bookingTextView.setText("Booking No: " + trainerFeedBack.getBookingRefNo() + "   " + bookingDate + "   " + trainerFeedBack.getSlotName());
        memberTextView.setText("Member: " + trainerFeedBack.getMemberName());
        ratingTextView.setText("Rating: " + trainerFeedBack.getEmojiStatus());
        remarksTextView.setText(trainerFeedBack.getMemberFeedBackRemarks());

        final Calendar c = Calendar.getInstance();
        mYear = c.get(Calendar.YEAR);
        mMonth = c.get(Calendar.MONTH) + 1;
        mDate = c.get(Calendar.DAY_OF_MONTH);
        // The month is zero-padded but the day is not: month 3 and day 5 give "year-03-5".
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
                // A blank or whitespace-only reply stops here without any request.
                if (responseEditText.getText().toString().trim().isEmpty()) {
                    Toast.makeText(TrainerFeedBackActivity.this, "Please enter Feed Back", Toast.LENGTH_SHORT).show();
                } else {
                    // JSONParser.MemberId serves as the trainer id sent with the reply.
                    new CallSubmitApi().execute(JSONParser.MemberId + "");
                }
            }
        });
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // putSerializable needs TrainerFeedBack to be Serializable, and the key must match the one
        // onCreate reads.
        outState.putSerializable("trainerFeedBack", trainerFeedBack);
    }

    /**
     * Parameter: the trainer id. Sends booking id, feedback id, trainer id, the response and
     * today's date.
     */
    public class CallSubmitApi extends AsyncTask<String, Void, String> {
        JSONObject getResult = null;
        RestAPI api = new RestAPI();
        /**
         * result_id holds the "Value" string that onPostExecute checks for "success".
         */
        String status = "", result = "", error = "", result_id = "";
        ProgressDialog pd;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pd = new ProgressDialog(TrainerFeedBackActivity.this);
            pd.setMessage("Loading...");
            pd.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            pd.show();
            pd.setCancelable(false);
        }

        @Override
        protected String doInBackground(String... strings) {
            try {
                cd = new ConnectionDetector(TrainerFeedBackActivity.this);
                if (cd.isConnectingToInternet()) {
                    // The booking and feedback ids come from the item, and the response is read
                    // again and trimmed here.
                    getResult = api.UpdateSportsTrainerFeedbackResponse(trainerFeedBack.getBookingID(), trainerFeedBack.getFeedbackID(),
                            strings[0], responseEditText.getText().toString().trim(), date);
                    result = getResult + "";
                    // Same substring test as the feedback list: any "true" in the response text
                    // leads to reading "Value" as a string. getString throws if it is missing, and
                    // that message becomes the status.
                    if (result.contains("true")) {
                        try {
                            result_id = getResult.getString("Value");
                            status = "success";
                        } catch (Throwable e) {
                            status = "" + e.getMessage();
                        }
                    } else {
                        // Any other response becomes the status and reaches the default branch
                        // with the full text.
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
            pd.dismiss();
            switch (status) {
                case "success":
                    // Success needs "Value" to equal "success" after lower-casing; otherwise the
                    // screen stays open and shows the whole response.
                    if (result_id.toLowerCase().equals("success")) {
                        Toast.makeText(TrainerFeedBackActivity.this, "Submitted Successfully", Toast.LENGTH_SHORT).show();
                        // finish returns to the previous screen only after a confirmed reply.
                        finish();
                    } else {
                        Toast.makeText(TrainerFeedBackActivity.this, "failed: " + result, Toast.LENGTH_SHORT).show();
                    }
                    break;
                case "internet":
                    Toast.makeText(TrainerFeedBackActivity.this, "Opps... You lost the internet connection", Toast.LENGTH_SHORT).show();
                    break;
                case "server":
                    Toast.makeText(TrainerFeedBackActivity.this, "failed: " + error, Toast.LENGTH_SHORT).show();
                    break;
                default:
                    Toast.makeText(TrainerFeedBackActivity.this, "Error: " + result, Toast.LENGTH_SHORT).show();
                    break;
            }
        }
    }
}
