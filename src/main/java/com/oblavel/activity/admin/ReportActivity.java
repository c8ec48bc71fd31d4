/*
 * Shows a coaching report for a date range, fetched from the club service and listed in a
 * RecyclerView. onCreate fills both date fields with today's date and starts a CallApi task at
 * once. Tapping a field opens a date picker that rewrites it, and the report button starts a fresh
 * task for the current text. Each CallApi checks connectivity and calls the service on a worker
 * thread, stores a status word, and then fills the list or shows a toast on the main thread.
 * onDestroy cancels the latest task and closes its progress dialog.
 */
package com.oblavel.activity.admin;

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
import com.oblavel.adapter.TrainerReportAdapter;
import com.oblavel.dto.CoachingClass;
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

public class ReportActivity extends AppCompatActivity {

    RecyclerView recyclerView;
    ImageView backImageView;
    Button report;
    EditText fromEditText;
    EditText toEditText;

    ConnectionDetector cd;
    private boolean isInternetPresent = false;
    /**
     * Filled in onCreate with the current year, a 1-based month and the day; the picker listeners
     * declare local variables of the same names, so picking a date never changes these fields.
     */
    public int mYear, mMonth, mDate;
    /**
     * Holds only the most recently started task, so onDestroy can cancel it; tasks started by
     * earlier report clicks are no longer referenced here.
     */
    CallApi callApi;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            setContentView(R.layout.activity_report);
            // hide the action bar
            ActionBar actionBar = getSupportActionBar();
            Objects.requireNonNull(actionBar);
            actionBar.hide();

            recyclerView = findViewById(R.id.recycler_view);
            backImageView = findViewById(R.id.image_viewBack);
            report = findViewById(R.id.report);
            fromEditText = findViewById(R.id.et_from);
            toEditText = findViewById(R.id.et_to);

            cd = new ConnectionDetector(this);

            isInternetPresent = cd.isConnectingToInternet();
            final Calendar c = Calendar.getInstance();
            mYear = c.get(Calendar.YEAR); // current year
            // Calendar months are 0-based, so one is added to get the usual month number for the
            // text.
            mMonth = c.get(Calendar.MONTH) + 1; // current month
            mDate = c.get(Calendar.DAY_OF_MONTH); // current day
            // Only the month is zero-padded: month 3 becomes "03", while day 5 stays "5" in the
            // text built below.
            String mon = "" + mMonth;
            if (mon.length() == 1) {
                mon = "0" + mMonth;
            }
            String d = mYear + "-" + mon + "-" + mDate;
            fromEditText.setText(d);
            toEditText.setText(d);

            callApi = new CallApi();
            // The first report loads as soon as the screen opens, for today in both fields; the
            // member id travels as params[0].
            callApi.execute("" + JSONParser.MemberId, fromEditText.getText().toString().trim(), toEditText.getText().toString().trim());


            backImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });

            fromEditText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    final Calendar c = Calendar.getInstance();
                    int mYear = c.get(Calendar.YEAR); // current year
                    // Kept 0-based here because DatePickerDialog takes the Calendar month index.
                    int mMonth = c.get(Calendar.MONTH); // current month
                    int mDate = c.get(Calendar.DAY_OF_MONTH); // current day

                    DatePickerDialog datePickerDialog = new DatePickerDialog(ReportActivity.this, new DatePickerDialog.OnDateSetListener() {
                        @Override
                        public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                            // Picked dates are written with no zero padding, so month 3 appears as
                            // "-3-" here, unlike the padded month written in onCreate.
                            fromEditText.setText(year + "-" + (monthOfYear + 1) + "-" + dayOfMonth);
                        }
                    }, mYear, mMonth, mDate);
                    datePickerDialog.setTitle("From Date");
                    datePickerDialog.show();
                }
            });

            toEditText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    final Calendar c = Calendar.getInstance();
                    int mYear = c.get(Calendar.YEAR); // current year
                    int mMonth = c.get(Calendar.MONTH); // current month
                    int mDate = c.get(Calendar.DAY_OF_MONTH); // current day

                    DatePickerDialog datePickerDialog = new DatePickerDialog(ReportActivity.this, new DatePickerDialog.OnDateSetListener() {
                        @Override
                        public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                            toEditText.setText(year + "-" + (monthOfYear + 1) + "-" + dayOfMonth);
                        }
                    }, mYear, mMonth, mDate);
                    datePickerDialog.setTitle("To Date");
                    datePickerDialog.show();
                }
            });

            report.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only blank fields are rejected; the text is not checked as a date and is
                    // sent as typed or picked.
                    if (fromEditText.getText().toString().trim().isEmpty() || toEditText.getText().toString().trim().isEmpty()) {
                        Toast.makeText(ReportActivity.this, "Select From Data and To Date", Toast.LENGTH_SHORT).show();
                    } else {
                        // A new task is needed on every click because an AsyncTask instance can be
                        // executed only once.
                        callApi = new CallApi();
                        callApi.execute("" + JSONParser.MemberId, fromEditText.getText().toString().trim(), toEditText.getText().toString().trim());
                    }

                }
            });
        } catch (Throwable e) {
            // A failure during setup is only logged, and the screen keeps whatever views and
            // listeners were set up before it.
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    protected void onDestroy() {
        // After cancel, AsyncTask does not call onPostExecute, so that method's dismiss never runs
        // and the dialog has to be closed here before the activity goes away.
        if (callApi != null) {
            callApi.cancel(true);
            if (callApi.pd != null && callApi.pd.isShowing()) {
                callApi.pd.dismiss();
            }
        }
        super.onDestroy();
    }

    /**
     * Loads the report off the main thread: doInBackground records a status word in a field, and
     * onPostExecute branches on it to fill the list or show a toast.
     */
    public class CallApi extends AsyncTask<String, Void, String> {
        ProgressDialog pd;

        JSONObject getResult = null;
        RestAPI api = new RestAPI();
        String status = "";
        String result = "";
        String error = "";
        List<CoachingClass> itemsList=new ArrayList<>();
        /**
         * Built around the initially empty list; the failure branches put this adapter on the view
         * so rows from an earlier report stop showing.
         */
        TrainerReportAdapter upcomingCoachingAdapter = new TrainerReportAdapter(itemsList, ReportActivity.this);

        @Override
        protected String doInBackground(String... params) {
            try {
                cd = new ConnectionDetector(ReportActivity.this);
                // Connectivity is checked again on the worker thread, and the result is written
                // back to the activity's fields.
                isInternetPresent = cd.isConnectingToInternet();
                // only call the service when connected
                if (isInternetPresent) {
                    // Only params[1] and params[2], the from and to text, reach the service; the
                    // other arguments are fixed strings.
                    getResult = api.getcoachinglist("ALL", params[1], params[2], "Custom", "ALL");
                    result = "" + getResult;

                    // Success means the substring "true" appears anywhere in the serialized
                    // response; a null response serializes as "null", so the status becomes "null"
                    // and onPostExecute takes its default branch.
                    if (result.contains("true")) {
                        JSONArray Value = getResult.getJSONArray("Value");
                        try {
                            Gson gson = new Gson();
                            // Replaces the list reference, so the adapter made with the task does
                            // not hold these items; onPostExecute builds a new adapter for them.
                            itemsList = gson.fromJson(String.valueOf(Value), new TypeToken<List<CoachingClass>>() {
                            }.getType());
                            status = "success";
                        } catch (Throwable t) {
                            t.getMessage();
                            // A parse failure stores its message as the status, which falls to the
                            // default branch and shows the raw response.
                            status = "" + t.getMessage();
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

        // automatic call on pre call
        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            pd = new ProgressDialog(ReportActivity.this);
            pd.setMessage("Loading Data...");
            pd.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            pd.show();
            // Made non-cancelable, so the spinner closes only when onPostExecute or onDestroy
            // dismisses it.
            pd.setCancelable(false);
        }

        // automatic call on post call
        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);

            // s is the status returned by doInBackground, so the switch below tests the same
            // value.
            if (!s.equals("")) {
                switch (status) {
                    case "success":
                        if (itemsList.size() > 0) {
                            LinearLayoutManager layoutManager = new LinearLayoutManager(ReportActivity.this);
                            recyclerView.setLayoutManager(layoutManager);
                            upcomingCoachingAdapter = new TrainerReportAdapter(itemsList, ReportActivity.this);
                            recyclerView.setAdapter(upcomingCoachingAdapter);
                            upcomingCoachingAdapter.notifyDataSetChanged();
                        } else {
                            // No rows came back: the adapter built with the task replaces any
                            // earlier one on the view, and a toast tells the user.
                            itemsList.clear();
                            upcomingCoachingAdapter.notifyDataSetChanged();
                            recyclerView.setAdapter(upcomingCoachingAdapter);
                            Toast.makeText(ReportActivity.this, "No bookings found", Toast.LENGTH_SHORT).show();
                        }
                        pd.dismiss();
                        break;
                    case "server":
                        itemsList.clear();
                        upcomingCoachingAdapter.notifyDataSetChanged();
                        recyclerView.setAdapter(upcomingCoachingAdapter);
                        Toast.makeText(ReportActivity.this, "failed: " + error, Toast.LENGTH_SHORT).show();
                        pd.dismiss();
                        break;
                    case "internet":
                        itemsList.clear();
                        upcomingCoachingAdapter.notifyDataSetChanged();
                        recyclerView.setAdapter(upcomingCoachingAdapter);
                        Toast.makeText(ReportActivity.this, "Opps... You lost the internet connection", Toast.LENGTH_SHORT).show();
                        pd.dismiss();
                        break;
                    default:
                        itemsList.clear();
                        upcomingCoachingAdapter.notifyDataSetChanged();
                        recyclerView.setAdapter(upcomingCoachingAdapter);
                        Toast.makeText(ReportActivity.this, "Error: " + result, Toast.LENGTH_SHORT).show();
                        pd.dismiss();
                        break;
                }
            } else {
                itemsList.clear();
                upcomingCoachingAdapter.notifyDataSetChanged();
                recyclerView.setAdapter(upcomingCoachingAdapter);
                Toast.makeText(ReportActivity.this, "Error: " + result, Toast.LENGTH_SHORT).show();
                pd.dismiss();
            }

        }
    }

}
