/*
 * Collects a smiley rating and text feedback for one coaching class and submits them. onCreate
 * takes the class from the DataSource singleton's coachingClass, shows its course and trainer
 * names, and finishes with a toast if none is set. The smiley callback stores a label in rating.
 * The submit button requires a rating and non-blank text, then starts CallSubmitApi with
 * JSONParser.MemberId. The task sends the class's booking and trainer ids, the rating, the trimmed
 * text and the date built in onCreate, and on success opens SportsCoachingClassActivity.
 */
package com.oblavel.activity.sports;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.hsalf.smilerating.SmileRating;
import com.oblavel.dto.CoachingClass;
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

public class SportFeedBackActivity extends AppCompatActivity
        implements SmileRating.OnSmileySelectionListener,SmileRating.OnRatingSelectedListener {
    TextView nameTextView,coachTextView;
    EditText feedEditText;
    Button submitButton;
    ImageView backImageView;
    ConnectionDetector cd;
    public boolean isInternetPresent;
    private SmileRating smileRating;
    /**
     * Empty until a smiley is chosen, and reset to empty when the selection is cleared; submit
     * refuses to send while it is empty.
     */
    String rating="";
    /**
     * Taken from DataSource in onCreate; the submit task reads the booking id and trainer id from
     * it.
     */
    CoachingClass coachingFeedBack;
    List<CoachingClass> coachingFeedBackList=new ArrayList<>();
    public int mYear, mMonth, mDate;
    /**
     * Built once in onCreate, so it holds the day the screen was opened, not the day of
     * submission.
     */
    String date;
    DataSource dataSource;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sport_feed_back);
        // Any failure during setup is printed, and the activity stays open with whatever was set
        // up before the failure.
        try {
            ActionBar actionBar = getSupportActionBar();
            Objects.requireNonNull(actionBar); actionBar.hide();
            smileRating= findViewById(R.id.ratingView);
            nameTextView=findViewById(R.id.tv_sName);
            coachTextView=findViewById(R.id.tv_coach);
            feedEditText=findViewById(R.id.et_feed);
            submitButton=findViewById(R.id.submit);
            backImageView=findViewById(R.id.image_viewBack);

            smileRating.setOnSmileySelectionListener(this);
            smileRating.setOnRatingSelectedListener(this);
            dataSource=DataSource.getInstance();
            cd = new ConnectionDetector(SportFeedBackActivity.this);
            isInternetPresent = cd.isConnectingToInternet();
            coachingFeedBack=dataSource.coachingClass;
            dataSource.coachingFeedBack=null;
            if (coachingFeedBack!=null){
                nameTextView.setText(coachingFeedBack.getCourseName());
                coachTextView.setText(coachingFeedBack.getTrainerName());
            }else {
                Toast.makeText(SportFeedBackActivity.this,"unable to open page",Toast.LENGTH_SHORT).show();
                // finish() does not end onCreate; the date and click listeners below are still set
                // up before the activity closes.
                finish();
            }
            final Calendar c = Calendar.getInstance();
            // Calendar.MONTH counts from 0, so 1 is added to give the calendar month.
            mYear = c.get(Calendar.YEAR); mMonth = c.get(Calendar.MONTH)+1; mDate = c.get(Calendar.DATE);
            String m="";
            m=mMonth+"";
            // Only the month is zero-padded: month 3 and day 5 give "mYear-03-5", with the day
            // left unpadded.
            if (m.length()==1){
                m="0"+m;
            }
            date=""+mYear+"-"+m+"-"+mDate;

            backImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });

            submitButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The rating is checked before the text, so one tap shows at most one toast.
                    if(rating.isEmpty()){
                        Toast.makeText(SportFeedBackActivity.this,"Please give rating to coach",Toast.LENGTH_SHORT).show();
                    }else{
                        if(feedEditText.getText().toString().trim().isEmpty()){
                            Toast.makeText(SportFeedBackActivity.this,"Please enter Feed Back",Toast.LENGTH_SHORT).show();
                        }else{
                            // The member id is turned into a string and arrives in doInBackground
                            // as strings[0].
                            new CallSubmitApi().execute(""+JSONParser.MemberId);
                        }
                    }
                }
            });

        }catch (Throwable e){
            e.printStackTrace();
        }

    }

    @Override
    public void onSmileySelected(int smiley, boolean reselected) {
        switch (smiley){
            case SmileRating.BAD:
                rating="Bad";
                Log.i("TAG", "Bad");break;
            case SmileRating.GOOD:
                rating="Good";
                Log.i("TAG", "Good");break;
            case SmileRating.GREAT:
                rating="Great";
                Log.i("TAG", "Great");break;
            case SmileRating.OKAY:
                rating="Okay";
                Log.i("TAG", "Okay");break;
            case SmileRating.TERRIBLE:
                rating="Terrible";
                Log.i("TAG", "Terrible");break;
            case -1:
                rating="";
                Log.i("TAG", "None");break;
        }
    }

    @Override
    public void onRatingSelected(int level, boolean reselected) {

    }

    /**
     * Returns "" for null or empty input. Otherwise it upper-cases only the first character, so
     * "hello" gives "Hello" and "Hello" is returned as is.
     */
    private String capitalize(final String line) {
        if (line==null){
            return "";
        }
        if (line.length()==0){
            return "";
        }
        char first= line.charAt(0);
        if(Character.isUpperCase(first)){
            return line;
        }else{
            return Character.toUpperCase(first) + line.substring(1);
        }
    }

    /**
     * Sends the feedback off the main thread. The returned status selects the branch in
     * onPostExecute, and result_id carries the server's "Value".
     */
    public class CallSubmitApi extends AsyncTask<String, Void, String> {
        ProgressDialog pd;
        JSONObject getResult = null;
        RestAPI api = new RestAPI();
        String status = "";
        String result = "";
        String error = "";
        /**
         * Null unless the response parsed as a success; the success branch reads it.
         */
        String result_id;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pd = new ProgressDialog(SportFeedBackActivity.this);
            pd.setMessage("Loading...");
            pd.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            pd.show();
            pd.setCancelable(false);
        }

        @Override
        protected String doInBackground(String... strings) {
            try {
                cd = new ConnectionDetector(SportFeedBackActivity.this);
                isInternetPresent = cd.isConnectingToInternet();
                if (isInternetPresent) {
                    // The feedback text is read from the EditText at send time, trimmed as in the
                    // submit check.
                    getResult = api.InsertMemberSportsFeedback(coachingFeedBack.getBookingId(),strings[0],
                            coachingFeedBack.getTrainerId(),rating,feedEditText.getText().toString().trim(),date);
                    result = "" + getResult;
                    // Success requires the response text to contain "true". A missing "Value" key
                    // then makes getString throw, and the caught message becomes the status.
                    if (result.contains("true")) {
                        try {
                            result_id=getResult.getString("Value");
                            status = "success";
                        }catch (Throwable e){
                            e.getMessage();
                            status="" + e.getMessage();
                        }
                    }else{
                        status =""+result;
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
        protected void onPostExecute(String aVoid) {
            super.onPostExecute(aVoid);
            if (!aVoid.equals("")) {
                switch (status) {
                    case "success":
                        pd.dismiss();
                        // result_id is set whenever status is "success", because that status is
                        // assigned only after getString returns; an empty id still counts as
                        // failure.
                        if (!result_id.isEmpty()){
                            Toast.makeText(SportFeedBackActivity.this, "Submitted Successfully", Toast.LENGTH_SHORT).show();
                            Intent intent = new Intent(SportFeedBackActivity.this, SportsCoachingClassActivity.class);
                            // Opens the coaching menu without finishing this screen.
                            startActivity(intent);
                        }else{
                            Toast.makeText(SportFeedBackActivity.this, "failed: " + result, Toast.LENGTH_SHORT).show();
                        }
                        break;

                    case "server":
                        Toast.makeText(SportFeedBackActivity.this, "failed: " + error, Toast.LENGTH_SHORT).show();
                        pd.dismiss();
                        break;

                    case "internet":
                        Toast.makeText(SportFeedBackActivity.this, "Opps... You lost the internet connection", Toast.LENGTH_SHORT).show();
                        pd.dismiss();
                        break;

                    default:
                        Toast.makeText(SportFeedBackActivity.this, "Error: " + result, Toast.LENGTH_SHORT).show();
                        pd.dismiss();
                        break;
                }
            } else {
                Toast.makeText(SportFeedBackActivity.this, "Error: " + result, Toast.LENGTH_SHORT).show();
                pd.dismiss();
            }
        }
    }

}
