/*
 * Shows a trainer's coaching bookings for a date range in a RecyclerView through FeedBackAdapter.
 * onCreate fills in the range from the first of the current month to today, lets each field be
 * changed with a date picker capped at today, and wires up the report button. The button passes
 * the member id and both dates to CallApi, which fetches the list off the main thread. CallApi
 * turns the outcome into a status string, and onPostExecute turns that status into either a filled
 * list or an empty list with a toast.
 */
package com.oblavel.activity.trainer;

import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.oblavel.adapter.FeedBackAdapter;
import com.oblavel.dto.CoachingClass;
import com.oblavel.dto.DataSource;
import com.oblavel.univercellclub.ConnectionDetector;
import com.oblavel.univercellclub.JSONParser;
import com.oblavel.univercellclub.R;
import com.oblavel.univercellclub.RestAPI;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONObject;

public class TodayBookingsActivity extends AppCompatActivity {

    RecyclerView recyclerView;
    ImageView backImageView;
    ConnectionDetector cd;
     /**
      * Filled in onCreate and again before each request in CallApi.
      */
     private boolean isInternetPresent;
    Button report;
    EditText fromEditText,toEditText;
    /**
     * Taken from the launching intent's key extra, 0 when absent, and handed to every
     * FeedBackAdapter built here.
     */
    int key=0;
    /**
     * Today's year, month and day, with mMonth already shifted into the range 1 to 12.
     */
    public int mYear;
    public int mMonth;
    public int mDate;

    @Override

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Any failure during setup is only printed, so the screen may stay partly wired up instead
        // of closing.
        try {
            setContentView(R.layout.activity_today_bookings);
            ActionBar action_Bar = getSupportActionBar();
            // requireNonNull throws when there is no support action bar; the catch below absorbs
            // it.
            ActionBar actionBar = Objects.requireNonNull(action_Bar);
            actionBar.hide();

            recyclerView = findViewById(R.id.recycler_view);
            backImageView = (ImageView) findViewById(R.id.image_viewBack);
            report = findViewById(R.id.report);

            fromEditText = findViewById(R.id.et_from);
            toEditText = findViewById(R.id.et_to);

            Intent intent = getIntent();
            key = intent.getIntExtra("key", 0);

            cd = new ConnectionDetector(TodayBookingsActivity.this);
            isInternetPresent = cd.isConnectingToInternet();

            Calendar cal = Calendar.getInstance();
            mYear = cal.get(Calendar.YEAR);
            // Calendar.MONTH counts from 0, hence the +1.
            mMonth = cal.get(Calendar.MONTH) + 1;
            mDate = cal.get(Calendar.DATE);

            String fDate = "",tDate="";

            // Pads the month to two digits, so month 3 becomes 03; the day is not padded, so day 5
            // gives a to-date ending in -03-5.
            String lenMonth = (mMonth + "").length() == 1 ? "0" + mMonth : mMonth + "";

               fDate = mYear + "-" +lenMonth + "-01";

               tDate = mYear + "-" +lenMonth + "-" + mDate;

            fromEditText.setText(fDate);
            toEditText.setText(tDate);

            DataSource dataSource = DataSource.getInstance();

            // Only the shared DataSource list is checked here: when it has items, only a layout
            // manager is set, otherwise a toast is shown; no adapter is attached until a report is
            // fetched.
            if (dataSource.coachingClassList != null) {

                if (dataSource.coachingClassList.size() > 0) {
                    LinearLayoutManager layoutManager = new LinearLayoutManager(TodayBookingsActivity.this);
                    recyclerView.setLayoutManager(layoutManager);
                } else {
                    Toast.makeText(TodayBookingsActivity.this, "No bookings found", Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(TodayBookingsActivity.this, "No bookings found", Toast.LENGTH_SHORT).show();
            }

            backImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    finish();
                }
            });

            fromEditText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Process to get Current Date
                    final Calendar c = Calendar.getInstance();
                    int mYear1 = c.get(Calendar.YEAR);
                    int mMonth1 = c.get(Calendar.MONTH);
                    int mDay1 = c.get(Calendar.DAY_OF_MONTH);

                    // Launch Date Picker Dialog
                    DatePickerDialog dpd = new DatePickerDialog(TodayBookingsActivity.this,
                            new DatePickerDialog.OnDateSetListener() {

                                @Override
                                public void onDateSet(DatePicker view, int year,
                                                      int monthOfYear, int dayOfMonth) {

                                    // monthOfYear counts from 0, so index 2 is written as 3, and
                                    // neither the month nor the day is padded, unlike the
                                    // prefilled dates.
                                    fromEditText.setText(year  + "-"
                                            + (monthOfYear + 1) + "-" + dayOfMonth);

                                    // set day of month , month and year value in the edit text

                                }
                            }, mYear1, mMonth1, mDay1);
                    dpd.setTitle("From Date");
                    // Caps the selection at the current moment, so no future from-date can be
                    // picked.
                    dpd.getDatePicker().setMaxDate(System.currentTimeMillis());
                    dpd.show();

                }
            });

            toEditText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Process to get Current Date
                    final Calendar c = Calendar.getInstance();
                    int mYear1 = c.get(Calendar.YEAR);
                    int mMonth1 = c.get(Calendar.MONTH);
                    int mDay1 = c.get(Calendar.DAY_OF_MONTH);

                    // Launch Date Picker Dialog
                    DatePickerDialog dpd = new DatePickerDialog(TodayBookingsActivity.this,
                            new DatePickerDialog.OnDateSetListener() {

                                @Override
                                public void onDateSet(DatePicker view, int year,
                                                      int monthOfYear, int dayOfMonth) {

                                    toEditText.setText(year  + "-"
                                            + (monthOfYear + 1) + "-" + dayOfMonth);

                                    // set day of month , month and year value in the edit text

                                }
                            }, mYear1, mMonth1, mDay1);
                    dpd.setTitle("To Date");
                    // The same cap applies to the end date.
                    dpd.getDatePicker().setMaxDate(System.currentTimeMillis());
                    dpd.show();

                }
            });

            report.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // Both fields must be non-blank; their order and format are not checked before
                    // sending.
                    if(!fromEditText.getText().toString().trim().isEmpty() && !toEditText.getText().toString().trim().isEmpty()){

                        // The member id comes from a static field on JSONParser, turned into text.
                        String MemberId = JSONParser.MemberId + "";
                        String fD = fromEditText.getText().toString().trim();
                        String tD = toEditText.getText().toString().trim();

                        // The arguments arrive in doInBackground as strings[0] to strings[2], in
                        // this order.
                        new CallApi().execute(MemberId,fD,tD);

                    }else{
                        Toast.makeText(TodayBookingsActivity.this, "Select From Data and To Date", Toast.LENGTH_SHORT).show();
                    }

                }
            });

        } catch (Throwable e) {
            e.printStackTrace();
        }


    }

    /**
     * Runs one request: the progress dialog opens first, the network call and parsing run in the
     * background, and the status field set there drives onPostExecute.
     */
    public class CallApi extends AsyncTask<String,Void,String> {

        JSONObject getResult = null;
        RestAPI api = new RestAPI();
        String status = "";
        String result = "";
        ProgressDialog pd;

        String error = "";

        List<CoachingClass> itemsList = new ArrayList<>();

        /**
         * Built up front over the empty list, so every failure branch has an adapter to attach,
         * which shows no rows.
         */
        FeedBackAdapter upcomingCoachingAdapter = new FeedBackAdapter(itemsList, TodayBookingsActivity.this, key);

        @Override
        protected String doInBackground(String... strings) {

            try {
                // Connectivity is checked again here, so a connection lost since onCreate yields
                // the internet status.
                cd = new ConnectionDetector(TodayBookingsActivity.this);
                isInternetPresent = cd.isConnectingToInternet();

                if (isInternetPresent) {

                    getResult = api.getcoachinglist(strings[0],strings[1],strings[2]);

                    result = getResult + "";

                    // Success is decided by whether the response text contains true anywhere; a
                    // null response prints as null and lands in the else branch.
                    if (result.contains("true")) {

                        // A missing Value key throws JSONException, which the outer handler turns
                        // into the server status.
                        JSONArray jsonArray = getResult.getJSONArray("Value");

                        try {
                            Type type = new TypeToken<List<CoachingClass>>() {
                            }.getType();
                            // Gson maps the array into CoachingClass objects; a parse failure puts
                            // its message into status, which later reaches the default branch.
                            itemsList = new Gson().fromJson(String.valueOf(jsonArray), type);
                            status = "success";
                        } catch (Throwable e) {
                            e.getMessage();
                            status = "" + e.getMessage();
                        }
                    } else {
                        // The raw response text becomes the status, so onPostExecute shows it
                        // after the Error prefix.
                        status = result;
                    }
                } else {
                    status = "internet";
                }
            } catch (Exception e) {
                // error keeps the exception message for the failed toast.
                status = "server";
                error = e.getMessage();
            }

            return status;

        }

        protected void onPreExecute() {
            super.onPreExecute();

            pd = new ProgressDialog(TodayBookingsActivity.this);
            pd.setMessage("Loading Data...");
            pd.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            pd.show();
            // setCancelable(false) keeps the dialog up until one of the branches below dismisses
            // it.
            pd.setCancelable(false);


        }


        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);

            // An empty status takes the else path, which resets the list the same way as the
            // default branch.
            if (!s.equals("")) {

                // Switches on the status field; s holds the same value, as returned from
                // doInBackground.
                switch (status) {
                    case "success":

                        if (itemsList.size() > 0) {

                            LinearLayoutManager layoutManager = new LinearLayoutManager(TodayBookingsActivity.this);
                            recyclerView.setLayoutManager(layoutManager);
                            // A new adapter wraps the parsed list, replacing the one built over
                            // the initial empty list.
                            upcomingCoachingAdapter = new FeedBackAdapter(itemsList, TodayBookingsActivity.this, key);
                            recyclerView.setAdapter(upcomingCoachingAdapter);
                            upcomingCoachingAdapter.notifyDataSetChanged();
                        } else {
                            // Clears the parsed empty list and attaches the adapter built at
                            // construction, so the view shows no rows.
                            itemsList.clear();
                            upcomingCoachingAdapter.notifyDataSetChanged();
                            recyclerView.setAdapter(upcomingCoachingAdapter);
                            Toast.makeText(TodayBookingsActivity.this, "No bookings found", Toast.LENGTH_SHORT).show();
                        }

                        pd.dismiss();

                        break;
                    case "internet":

                        // The internet, server and unknown statuses each clear the list, attach
                        // the empty adapter and dismiss the dialog, and differ only in the toast
                        // text.
                        itemsList.clear();
                        upcomingCoachingAdapter.notifyDataSetChanged();
                        recyclerView.setAdapter(upcomingCoachingAdapter);
                        Toast.makeText(TodayBookingsActivity.this, "Opps... You lost the internet connection", Toast.LENGTH_SHORT).show();
                        pd.dismiss();
                        break;
                    case "server":
                        itemsList.clear();
                        upcomingCoachingAdapter.notifyDataSetChanged();
                        recyclerView.setAdapter(upcomingCoachingAdapter);
                        Toast.makeText(TodayBookingsActivity.this, "failed: " + error, Toast.LENGTH_SHORT).show();
                        pd.dismiss();
                        break;
                    default:
                        itemsList.clear();
                        upcomingCoachingAdapter.notifyDataSetChanged();
                        recyclerView.setAdapter(upcomingCoachingAdapter);
                        Toast.makeText(TodayBookingsActivity.this, "Error: " + result, Toast.LENGTH_SHORT).show();
                        pd.dismiss();
                        break;
                }

            } else {
                itemsList.clear();
                upcomingCoachingAdapter.notifyDataSetChanged();
                recyclerView.setAdapter(upcomingCoachingAdapter);
                Toast.makeText(TodayBookingsActivity.this, "Error: " + result, Toast.LENGTH_SHORT).show();
                pd.dismiss();
            }
        }

    }
}
