/*
 * Lists sports team bookings for attendance on one day for the logged-in trainer. The trainer id
 * comes from JSONParser.MemberId and the day from fromEditText. On start, on a picked date and on
 * the report button, the list is reset through declareList and a CallApi task is run with the id
 * and that text. CallApi checks connectivity, asks RestAPI for the day's slot data on a background
 * thread, parses the "Value" array into SportBooked items and, on the UI thread, swaps in a
 * SportsBookedTeamsAdapter built from them or shows a toast. runningTask points at the most
 * recently started task so onDestroy can cancel it and close its dialog.
 */
package com.oblavel.activity.trainer;

import android.app.DatePickerDialog;
import android.app.ProgressDialog;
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
import com.oblavel.adapter.SportsBookedTeamsAdapter;
import com.oblavel.dto.SportBooked;
import com.oblavel.univercellclub.ConnectionDetector;
import com.oblavel.univercellclub.JSONParser;
import com.oblavel.univercellclub.R;
import com.oblavel.univercellclub.RestAPI;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONObject;

public class SportsAttendanceActivity extends AppCompatActivity {

    ConnectionDetector cd;
    private boolean isInternetPresent = false;
    /**
     * Built from MemberId with "" appended, so it is empty only if MemberId's string form is
     * empty; each call path stops with a login toast in that case.
     */
    String trainerId;

    RecyclerView recyclerView;

    SportsBookedTeamsAdapter upcomingCoachingAdapter;
    /**
     * Passed to the adapter by declareList; this activity adds no items to it itself.
     */
    List<SportBooked> sportBookedList = new ArrayList<>();
    /**
     * mMonth holds the calendar month plus one, so it runs 1 to 12 rather than Calendar's 0 to 11.
     */
    public int mYear, mMonth, mDate;

    EditText fromEditText;
    ImageView backImageView;

    Button report;

    /**
     * Set in onPreExecute to the task that started last; an earlier task is no longer tracked once
     * a newer one starts.
     */
    CallApi runningTask;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sports_attendance);

        try {

            ActionBar actionBar = getSupportActionBar();
            Objects.requireNonNull(actionBar).hide();

            recyclerView = findViewById(R.id.recycler_view);
            backImageView = findViewById(R.id.image_viewBack);
            report = findViewById(R.id.report);
            fromEditText = findViewById(R.id.et_from);

            cd = new ConnectionDetector(this);

            // get Internet status
            isInternetPresent = cd.isConnectingToInternet();

            trainerId = JSONParser.MemberId + "";

            // current Date
            Calendar c = Calendar.getInstance();
            mYear = c.get(Calendar.YEAR);
            mMonth = c.get(Calendar.MONTH);
            // Calendar.MONTH counts from 0, so a value of 2 becomes 3 for the third month.
            mMonth = mMonth+1;
            mDate = c.get(Calendar.DAY_OF_MONTH);

            // Pads only the month, so a month of 3 is written 03 while 11 stays 11; the day is
            // written unpadded, so day 7 gives text ending in -7.
            String month="";
            if((mMonth+"").length() == 1)
                month="0"+mMonth;
            else
                month=mMonth+"";
            String date = mYear+"-"+month+"-"+mDate;
            fromEditText.setText(date);

            // Returning here leaves the back button, date field and report button without
            // listeners, since they are set further down.
            if (trainerId.isEmpty()) {
                Toast.makeText(this, "Authentication failed, Please login again", Toast.LENGTH_SHORT).show();
                return;
            }

            // call API
            CallApi callApi = new CallApi();
            // The second parameter is the date text; the task passes it to RestAPI ahead of the
            // id.
            callApi.execute(trainerId, fromEditText.getText().toString().trim());

            backImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    finish();
                }
            });

            fromEditText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // Get Current Date
                    final Calendar c = Calendar.getInstance();
                    int year = c.get(Calendar.YEAR);
                    int month = c.get(Calendar.MONTH);
                    int day = c.get(Calendar.DAY_OF_MONTH);

                    DatePickerDialog datePickerDialog = new DatePickerDialog(SportsAttendanceActivity.this, new DatePickerDialog.OnDateSetListener() {

                        @Override
                        public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                            // Dates picked here are written without padding, so month index 2
                            // gives -3- rather than the -03- used on start.
                            fromEditText.setText(year + "-" + (monthOfYear+1) +"-" + dayOfMonth);

                            if (trainerId.isEmpty()) {
                                Toast.makeText(SportsAttendanceActivity.this, "Authentication failed, Please login again", Toast.LENGTH_SHORT).show();
                                return;
                            }

                            // Resets the list to the adapter over sportBookedList before the new
                            // request, so old rows disappear while loading.
                            declareList();

                            // call API
                            CallApi callApi = new CallApi();
                            callApi.execute(trainerId, fromEditText.getText().toString().trim());

                        }
                    }, year, month, day);
                    datePickerDialog.setTitle("Select Date");
                    // Limits the picker to today and earlier.
                    datePickerDialog.getDatePicker().setMaxDate(System.currentTimeMillis());
                    datePickerDialog.show();

                }
            });

            report.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // onCreate fills the field before this listener is set, so it is empty only if
                    // the text was cleared.
                    if (fromEditText.getText().toString().trim().isEmpty()) {
                        Toast.makeText(SportsAttendanceActivity.this, "Select Date", Toast.LENGTH_SHORT).show();
                        return;
                    }

                    if (trainerId.isEmpty()) {
                        Toast.makeText(SportsAttendanceActivity.this, "Authentication failed, Please login again", Toast.LENGTH_SHORT).show();
                        return;
                    }

                    declareList();

                    // call API
                    CallApi callApi = new CallApi();
                    callApi.execute(trainerId, fromEditText.getText().toString().trim());

                }
            });

            // Runs after the first request has been started; onPostExecute comes later on the UI
            // thread, so a non-empty result still replaces this adapter.
            declareList();

        } catch (Throwable e) {
            e.printStackTrace();
        }

    }

    @Override
    protected void onDestroy() {
        // cancel(true) may interrupt the worker, and onPostExecute is then not called, so the
        // dialog it would dismiss is closed here.
        if (runningTask != null) {
            runningTask.cancel(true);
            if (runningTask.pd != null && runningTask.pd.isShowing()) {
                runningTask.pd.dismiss();
            }
        }
        super.onDestroy();
    }

    private void declareList() {

        try {

            RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this);
            recyclerView.setLayoutManager(layoutManager);
            // The adapter also receives the current date text, as does the one built from results.
            upcomingCoachingAdapter = new SportsBookedTeamsAdapter(sportBookedList, SportsAttendanceActivity.this,fromEditText.getText().toString().trim());
            recyclerView.setAdapter(upcomingCoachingAdapter);
            upcomingCoachingAdapter.notifyDataSetChanged();

        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Fetches the day's slots for trainer strings[0] and date strings[1]; the fields carry results
     * from doInBackground to onPostExecute.
     */
    public class CallApi extends AsyncTask<String, Void, String> {

        JSONObject getResult = null;
        RestAPI api = new RestAPI();
        ProgressDialog pd;
        String status = "";
        String result = "";
        String error = "";

        List<SportBooked> itemsList = new ArrayList<>();

        @Override
        protected String doInBackground(String... strings) {

            try {

                // Reassigns the activity's detector and connection flag from the worker thread;
                // this value, not the one from onCreate, decides whether the request is made.
                cd = new ConnectionDetector(SportsAttendanceActivity.this);
                isInternetPresent = cd.isConnectingToInternet();
                if (isInternetPresent) {

                    getResult = api.GetTeamSeasonSlotDataForAttendance(strings[1],strings[0]);
                    result = "" + getResult;
                    // The whole serialized response is searched for "true"; any other text becomes
                    // the status and reaches the default branch, which shows it.
                    if (result.contains("true")) {

                        JSONArray personalJSON = getResult.getJSONArray("Value");

                        try {

                            itemsList = new Gson().fromJson(String.valueOf(personalJSON), new TypeToken<List<SportBooked>>() {
                            }.getType());
                            status = "success";

                        } catch (Throwable e) {

                            status = "" + e.getMessage();

                        }

                    } else {
                        status = result;
                    }

                } else {
                    status = "internet";
                }


            } catch (Exception ex) {
                // JSON errors such as a missing "Value" array land here, as do exceptions thrown
                // by RestAPI.
                status = "server";
                error = ex.getMessage();
            }

            return status;

        }


        @Override
        protected void onPreExecute() {
            super.onPreExecute();


            pd = new ProgressDialog(SportsAttendanceActivity.this);
            pd.setMessage("Loading Data...");
            pd.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            pd.show();
            // Recorded on the UI thread before doInBackground runs.
            runningTask = this;
            pd.setCancelable(false);
        }

        @Override
        protected void onPostExecute(String response) {
            super.onPostExecute(response);

            // Empty only when the serialized response was an empty string; it is shown the same
            // way as the default branch.
            if (response.equals("")) {
                Toast.makeText(SportsAttendanceActivity.this, "Error: " + result, Toast.LENGTH_SHORT).show();
                pd.dismiss();
                return;
            }

            switch (status) {

                case "success":

                    if (itemsList.size() > 0) {

                        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(SportsAttendanceActivity.this);
                        recyclerView.setLayoutManager(layoutManager);
                        // Built from the freshly parsed list, with the date text read again at
                        // this point so it matches the field as it is now.
                        upcomingCoachingAdapter = new SportsBookedTeamsAdapter(itemsList, SportsAttendanceActivity.this,fromEditText.getText().toString().trim());
                        recyclerView.setAdapter(upcomingCoachingAdapter);
                        upcomingCoachingAdapter.notifyDataSetChanged();

                    } else {
                        // With no rows the previous adapter stays in place, and after a report
                        // click or a picked date that is the empty one.
                        Toast.makeText(SportsAttendanceActivity.this, "No bookings found", Toast.LENGTH_SHORT).show();
                    }

                    pd.dismiss();
                    break;

                case "internet":
                    Toast.makeText(SportsAttendanceActivity.this, "Opps... You lost the internet connection", Toast.LENGTH_SHORT).show();
                    pd.dismiss();
                    break;

                case "server":
                    Toast.makeText(SportsAttendanceActivity.this, "failed: " + error, Toast.LENGTH_SHORT).show();
                    pd.dismiss();
                    break;

                default:
                    Toast.makeText(SportsAttendanceActivity.this, "Error: " + result, Toast.LENGTH_SHORT).show();
                    pd.dismiss();
                    break;

            }

        }


    }//end of CallApi
}
