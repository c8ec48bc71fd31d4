/*
 * Shows one golf feedback entry to an admin and submits the admin's reply. onCreate fills the
 * texts and the smile rating from the entry held in DataSource, and builds today's date string.
 * The submit button starts AsyncUpdateAdminResponse. That task checks connectivity, sends the
 * reply with the intent's type and refa values, the member id and the date, and reports the
 * outcome through a status string. Asyncgetfeedback is another way to fill the views: it loads the
 * same fields from the server by a reference and sets them once the request returns.
 */
package com.oblavel.univercellclub;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.hsalf.smilerating.SmileRating;
import com.oblavel.dto.DataSource;

import java.util.Calendar;

import org.json.JSONArray;
import org.json.JSONObject;

public class AdminGolfFeedBack extends AppCompatActivity {

    private SmileRating smileRating;
    Button submit;
    TextView tv_sName,tv_mName,tv_cName,tv_mFeedBack,et_feed;
    /**
     * Today's date parts. mMonth is one-based.
     */
    public int mYear;
    public int mMonth;
    public int mDate;
    public boolean isInternetPresent;
    ConnectionDetector cd;
    /**
     * id and refa come from the launching intent. Together with date, they are sent with every
     * reply.
     */
    String id,fedrefno,refa,date;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_admin_golf_feed_back);
        ActionBar actionBar = getSupportActionBar();
        actionBar.hide();

        tv_sName = (TextView)findViewById(R.id.tv_sName);
        tv_mName = (TextView)findViewById(R.id.tv_mName);
        tv_cName = (TextView)findViewById(R.id.tv_cName);
        tv_mFeedBack = (TextView)findViewById(R.id.tv_mFeedBack);
        smileRating = (SmileRating)findViewById(R.id.ratingView);
        submit = (Button)findViewById(R.id.submit);
        et_feed = (TextView)findViewById(R.id.et_feed);
        Calendar c = Calendar.getInstance();
        mYear = c.get(Calendar.YEAR);
        // Calendar.MONTH counts from zero, so one is added to get the usual month number.
        mMonth = c.get(Calendar.MONTH) + 1;
        mDate = c.get(Calendar.DAY_OF_MONTH);
        String m = mMonth+"";

        // Only the month is padded. Month 3 and day 7 give a string ending in "-03-7".
        if(m.length() == 1)
            m = "0"+m;
        date = mYear + "-" + m + "-" + mDate;

        Intent intent = getIntent();
        id = intent.getStringExtra("type");
        fedrefno = intent.getStringExtra("bookno");
        refa = intent.getStringExtra("refa");

        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // An empty reply is refused with a prompt, and nothing is sent.
                if(et_feed.getText().toString().equals(""))
                    Toast.makeText(AdminGolfFeedBack.this, "Enter Feedback", Toast.LENGTH_LONG).show();
                else{
                    new AsyncUpdateAdminResponse().execute(et_feed.getText().toString());
                }
            }
        });

        DataSource ds = DataSource.getInstance();
        // The entry is read from the DataSource singleton. When it is null, the views keep their
        // layout defaults.
        com.oblavel.dto.GolfFeedBack gfb = ds.adminGolfFeedBack;
        try{
            if(gfb != null){
                tv_sName.setText(gfb.getBookingRefNo());
                tv_mName.setText(gfb.getMemberName());
                tv_cName.setText(gfb.getBookingDate()+"/"+gfb.getSlot());
                tv_mFeedBack.setText(gfb.getMemberFeedBackRemarks());
                et_feed.setText(gfb.getAdminResponse());
                // Maps the label to a smile index, ignoring case: Terrible 0, Bad 1, Okay 2, Good
                // 3, Great 4. Any other label leaves the rating unchanged. A null label throws
                // into the catch below, after the texts are already set.
                if(gfb.getEmojiStatus().equalsIgnoreCase("Bad"))
                    smileRating.setSelectedSmile(1);
                else if(gfb.getEmojiStatus().equalsIgnoreCase("Good"))
                    smileRating.setSelectedSmile(3);
                else if(gfb.getEmojiStatus().equalsIgnoreCase("Great"))
                    smileRating.setSelectedSmile(4);
                else if(gfb.getEmojiStatus().equalsIgnoreCase("Okay"))
                    smileRating.setSelectedSmile(2);
                else if(gfb.getEmojiStatus().equalsIgnoreCase("Terrible"))
                    smileRating.setSelectedSmile(0);
            }
        }
        catch (Throwable e){
            e.printStackTrace();
        }
    }

    protected class AsyncUpdateAdminResponse extends AsyncTask<String, Void, String> {
        JSONObject getResult=null;
        /**
         * Outcome code read by onPostExecute. It is "success", "internet", "server", or else the
         * raw reply text or an exception message; these last two fall to the default branch.
         */
        String status = "";
        String result="";
        String result_id, error = "";
        ProgressDialog pd;

        @Override
        protected String doInBackground(String... params) {
            RestAPI api = new RestAPI();
            try {
                cd = new ConnectionDetector(AdminGolfFeedBack.this);
                isInternetPresent=cd.isConnectingToInternet();
                if (isInternetPresent) {
                    getResult=api.UpdateAdminFeedbackResponse(id,refa,JSONParser.MemberId+"",params[0],date);
                    // Concatenation turns a null reply into "null". That text lacks "true", so
                    // status becomes "null" and the toast reads "Error: null".
                    result= ""+getResult;
                    // Success is decided by a substring test on the whole JSON text. If the Value
                    // key is then missing, the status becomes that exception's message.
                    if (result.contains("true")) {
                        try {
                            result_id = getResult.getString("Value");
                            status = "success";
                        }
                        catch(Throwable e) {
                            e.getMessage();
                            status = "" + e.getMessage();
                        }
                    } else {
                        status = result;
                    }
                } else {
                    status = "internet";
                }
            }catch (Exception e) {
                status="server";
                error = e.getMessage();
            }
            return status;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pd = new ProgressDialog(AdminGolfFeedBack.this);
            pd.setMessage("Loading...");
            pd.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            pd.show();
            pd.setCancelable(false);
        }

        @Override
        protected void onPostExecute(String response) {
            super.onPostExecute(response);
            // response is the same string as status. The dialog is dismissed on every branch.
            if (!response.equals("")) {
                switch (status){
                    case "success":
                        pd.dismiss();
                        Toast.makeText(AdminGolfFeedBack.this,"Submitted Successfully", Toast.LENGTH_SHORT).show();
                        // After a successful submit, the GolfFeedBack screen is started.
                        startActivity(new Intent(AdminGolfFeedBack.this,GolfFeedBack.class));
                        break;
                    case "internet":
                        Toast.makeText(AdminGolfFeedBack.this, "Opps... You lost the internet connection", Toast.LENGTH_SHORT).show();
                        pd.dismiss();
                        break;
                    case "server":
                        Toast.makeText(AdminGolfFeedBack.this, "failed: "+error, Toast.LENGTH_SHORT).show();
                        pd.dismiss();
                        break;
                    default:
                        Toast.makeText(AdminGolfFeedBack.this,"Error: "+result, Toast.LENGTH_SHORT).show();
                        pd.dismiss();
                        break;
                }
            } else {
                Toast.makeText(AdminGolfFeedBack.this, "Error: "+result, Toast.LENGTH_SHORT).show();
                pd.dismiss();
            }
        }
    }

    protected class Asyncgetfeedback extends AsyncTask<String, Void, Void> {
        String bookingref,mName,dateslot,mFeedBack,EmojiStatus,AdminResponse;
        @Override
        protected Void doInBackground(String... params) {
            RestAPI api1 = new RestAPI();
            try{
                // Only the first element of the Value array is read. An empty array or a missing
                // key throws before any field is assigned, so every field stays null.
                JSONArray jsonArray1 = api1.getTeetimefeedbackforAdmin(params[0]).getJSONArray("Value");
                JSONObject jsonObject1 = jsonArray1.getJSONObject(0);
                // optString returns an empty string for an absent key, so a single missing field
                // shows as blank instead of failing the whole fetch.
                bookingref = jsonObject1.optString("FeedBackRefno");
                mName = jsonObject1.optString("MemberName");
                dateslot = jsonObject1.optString("BookingDate");
                mFeedBack = jsonObject1.optString("Member_FeedBackRemarks");
                EmojiStatus = jsonObject1.optString("EmojiStatus");
                AdminResponse = jsonObject1.optString("AdminResponse");
            }
            catch (Exception e){
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            tv_sName.setText(bookingref);
            tv_mName.setText(mName);
            tv_cName.setText(dateslot);
            tv_mFeedBack.setText(mFeedBack);
            try {
                // AdminResponse is null only after a failed fetch, and then the reply box keeps
                // its current text.
                if(AdminResponse != null){
                    et_feed.setText(AdminResponse);
                }
            }
            catch(Exception e){
            }
            try {
                // Uses the same label-to-index mapping as onCreate. A null EmojiStatus after a
                // failed fetch throws and is caught, so the rating stays as it was.
                if(EmojiStatus.equalsIgnoreCase("BAD"))
                    smileRating.setSelectedSmile(1);
                else if(EmojiStatus.equalsIgnoreCase("GOOD"))
                    smileRating.setSelectedSmile(3);
                else if(EmojiStatus.equalsIgnoreCase("GREAT"))
                    smileRating.setSelectedSmile(4);
                else if(EmojiStatus.equalsIgnoreCase("OKAY"))
                    smileRating.setSelectedSmile(2);
                else if(EmojiStatus.equalsIgnoreCase("TERRIBLE"))
                    smileRating.setSelectedSmile(0);
            }
            catch(Throwable e){
                e.printStackTrace();
            }
        }
    }
}
