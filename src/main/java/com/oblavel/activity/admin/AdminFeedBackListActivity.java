/*
 * Lists coaching feedback entries for an admin over a date range and shows them through
 * AdminFeedbackAdapter. onCreate fills the range with the first of the current month through today
 * and runs CallApi with scope ALL at once; the Report button runs it again with whatever the two
 * date fields hold. Tapping either field opens a date picker that cannot go past today. CallApi
 * fetches the list from RestAPI, parses the Value array with Gson and sets adapters on the
 * RecyclerView, while onDestroy cancels the running task and closes its dialog. Back, by arrow or
 * system key, goes to AdminDashBoardActivity with type sports.
 */
package com.oblavel.activity.admin;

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
import com.oblavel.adapter.AdminFeedbackAdapter;
import com.oblavel.dto.AdminFeedBack;
import com.oblavel.dto.DataSource;
import com.oblavel.univercellclub.ConnectionDetector;
import com.oblavel.univercellclub.R;
import com.oblavel.univercellclub.RestAPI;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONObject;

public class AdminFeedBackListActivity extends AppCompatActivity {
    RecyclerView recyclerView;
    ImageView backImageView;
    ConnectionDetector cd;
    private boolean isInternetPresent;
    EditText fromEditText, toEditText;
    /**
     * Passed to every adapter built here; it stays 0 unless the launching intent carries a key
     * extra.
     */
    int key = 0;
    public int mYear, mMonth, mDate;
    Button report;
    /**
     * Most recently started task, kept so onDestroy can cancel it and close its dialog; each new
     * run replaces this reference.
     */
    private CallApi callApi;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            setContentView(R.layout.activity_admin_feed_back_list);
            ActionBar actionBar = Objects.requireNonNull(getSupportActionBar());
            actionBar.hide();
            recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
            backImageView = (ImageView) findViewById(R.id.image_viewBack);
            report = (Button) findViewById(R.id.report);
            fromEditText = (EditText) findViewById(R.id.et_from);
            toEditText = (EditText) findViewById(R.id.et_to);
            if (getIntent().hasExtra("key")) {
                key = getIntent().getIntExtra("key", 0);
            }
            cd = new ConnectionDetector(AdminFeedBackListActivity.this);
            isInternetPresent = cd.isConnectingToInternet();
            final Calendar c = Calendar.getInstance();
            mYear = c.get(Calendar.YEAR);
            mMonth = c.get(Calendar.MONTH);
            mMonth = mMonth + 1;
            mDate = c.get(Calendar.DAY_OF_MONTH);
            // The from date is day 01 of the current month, with the month padded, so month 3
            // becomes 03.
            String from = mYear + "-" + (("" + mMonth).length() == 1 ? "0" + mMonth : ("" + mMonth)) + "-" + "01";
            // The to date is today; the day is not padded, so day 7 stays 7.
            String to = mYear + "-" + (("" + mMonth).length() == 1 ? "0" + mMonth : ("" + mMonth)) + "-" + mDate;
            fromEditText.setText(from);
            // Both fields are filled before the first CallApi run, which reads them back trimmed.
            toEditText.setText(to);
            (callApi = new CallApi()).execute("ALL", fromEditText.getText().toString().trim(), toEditText.getText().toString().trim());

            DataSource.getInstance();
            backImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the dashboard without finishing this screen, unlike onBackPressed.
                    startActivity(new Intent(AdminFeedBackListActivity.this, AdminDashBoardActivity.class).putExtra("type","sports"));
                }
            });

            fromEditText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Each picker opens on today's date rather than on the date already in the
                    // field.
                    final Calendar c = Calendar.getInstance();
                    int year = c.get(Calendar.YEAR);
                    int month = c.get(Calendar.MONTH);
                    int day = c.get(Calendar.DAY_OF_MONTH);

                    DatePickerDialog datePickerDialog = new DatePickerDialog(AdminFeedBackListActivity.this,
                            new DatePickerDialog.OnDateSetListener() {
                                @Override
                                public void onDateSet(DatePicker view, int year,
                                                      int monthOfYear, int dayOfMonth) {
                                    // monthOfYear is zero-based, so one is added; unlike the
                                    // initial text, month and day are not padded here, so month 3
                                    // and day 5 come out as 3 and 5.
                                    fromEditText.setText(year + "-" + (monthOfYear + 1) + "-" + (dayOfMonth));
                                }
                            }, year, month, day);
                    datePickerDialog.setTitle("From Date");
                    // Days after today cannot be picked.
                    datePickerDialog.getDatePicker().setMaxDate(System.currentTimeMillis());
                    datePickerDialog.show();
                }
            });

            toEditText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    final Calendar c = Calendar.getInstance();
                    int year = c.get(Calendar.YEAR);
                    int month = c.get(Calendar.MONTH);
                    int day = c.get(Calendar.DAY_OF_MONTH);

                    DatePickerDialog datePickerDialog = new DatePickerDialog(AdminFeedBackListActivity.this,
                            new DatePickerDialog.OnDateSetListener() {
                                @Override
                                public void onDateSet(DatePicker view, int year,
                                                      int monthOfYear, int dayOfMonth) {
                                    toEditText.setText(year + "-" + (monthOfYear + 1) + "-" + dayOfMonth);
                                }
                            }, year, month, day);
                    datePickerDialog.setTitle("To Date");
                    datePickerDialog.getDatePicker().setMaxDate(System.currentTimeMillis());
                    datePickerDialog.show();
                }
            });
            report.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Both fields must be non-blank before a new task starts and replaces callApi.
                    if (!fromEditText.getText().toString().trim().isEmpty() && !toEditText.getText().toString().trim().isEmpty())
                        (callApi = new CallApi()).execute("ALL", fromEditText.getText().toString().trim(), toEditText.getText().toString().trim());
                    else {
                        Toast.makeText(AdminFeedBackListActivity.this, "Select From Data and To Date", Toast.LENGTH_SHORT).show();
                    }
                }
            });

        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        // Finishes first and then opens the dashboard, so this screen does not stay beneath it.
        finish();
        startActivity(new Intent(AdminFeedBackListActivity.this, AdminDashBoardActivity.class).putExtra("type","sports"));
    }

    @Override
    protected void onDestroy() {
        // Cancelling an AsyncTask stops onPostExecute from running, so the dialog is dismissed
        // here instead and the reference is dropped.
        if (callApi != null) {
            callApi.cancel(true);
            if (callApi.pd != null && callApi.pd.isShowing()) {
                callApi.pd.dismiss();
            }
            callApi = null;
        }
        super.onDestroy();
    }

    /**
     * Loads feedback entries for a scope and date range; the arguments are scope, from date and to
     * date, in that order.
     */
    public class CallApi extends AsyncTask<String, Void, String> {
        JSONObject getResult = null;
        RestAPI api = new RestAPI();
        String status = "", result = "", error = "";
        List<AdminFeedBack> itemsList = new ArrayList<>();
        /**
         * Built over the initial empty list; this is the adapter put back on the view for every
         * empty or failed outcome.
         */
        AdminFeedbackAdapter upcomingCoachingAdapter = new AdminFeedbackAdapter(itemsList, AdminFeedBackListActivity.this, key);
        ProgressDialog pd;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pd = new ProgressDialog(AdminFeedBackListActivity.this);
            pd.setMessage("Loading Data...");
            pd.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            pd.show();
            // The dialog cannot be cancelled, so it stays up until onPostExecute dismisses it on
            // every branch.
            pd.setCancelable(false);
        }

        @Override
        protected String doInBackground(String... strings) {
            try {
                cd = new ConnectionDetector(AdminFeedBackListActivity.this);
                // Connectivity is checked again on the worker thread at request time.
                isInternetPresent = cd.isConnectingToInternet();
                if (isInternetPresent) {
                    getResult = api.getcoachinglistforAdmin(strings[0], strings[1], strings[2]);
                    result = getResult + "";
                    // Success is judged by the text true anywhere in the JSON; Value must then be
                    // an array, or getJSONArray throws and the outer catch sets status to server.
                    if (result.contains("true")) {
                        JSONArray jsonArray = getResult.getJSONArray("Value");
                        try {
                            status = "success";
                            Gson gson = new Gson();
                            // Gson assigns a new list to itemsList, while the field adapter still
                            // holds the original empty one.
                            itemsList = gson.fromJson(String.valueOf(jsonArray), new TypeToken<List<AdminFeedBack>>() {
                            }.getType());
                        } catch (Throwable e) {
                            e.getMessage();
                            // A parse failure keeps its message as the status, which falls to the
                            // default branch.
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
            if (!s.equals("")) {
                switch (status) {
                    case "success": {
                        // Rows are shown only when at least one entry came back; every branch
                        // below dismisses the dialog.
                        if (itemsList.size() > 0) {
                            LinearLayoutManager mLayoutManager = new LinearLayoutManager(AdminFeedBackListActivity.this);
                            recyclerView.setLayoutManager(mLayoutManager);
                            // A fresh adapter is made over the parsed list because the field
                            // adapter still wraps the original empty list.
                            upcomingCoachingAdapter = new AdminFeedbackAdapter(itemsList, AdminFeedBackListActivity.this, key);
                            recyclerView.setAdapter(upcomingCoachingAdapter);
                            upcomingCoachingAdapter.notifyDataSetChanged();
                        } else {
                            // An empty result still clears any earlier rows by putting the initial
                            // empty adapter back, then tells the user nothing was found.
                            itemsList.clear();
                            upcomingCoachingAdapter.notifyDataSetChanged();
                            recyclerView.setAdapter(upcomingCoachingAdapter);
                            Toast.makeText(AdminFeedBackListActivity.this, "No bookings found", Toast.LENGTH_SHORT).show();
                        }

                        pd.dismiss();
                        break;
                    }
                    case "server": {
                        // Server errors also swap in the empty adapter, so rows from an earlier
                        // run are not left on screen.
                        itemsList.clear();
                        upcomingCoachingAdapter.notifyDataSetChanged();
                        recyclerView.setAdapter(upcomingCoachingAdapter);
                        Toast.makeText(AdminFeedBackListActivity.this, "failed: " + error, Toast.LENGTH_SHORT).show();
                        pd.dismiss();
                        break;
                    }
                    case "internet": {
                        // Losing the connection leaves an empty list as well, then shows a toast.
                        itemsList.clear();
                        upcomingCoachingAdapter.notifyDataSetChanged();
                        recyclerView.setAdapter(upcomingCoachingAdapter);
                        Toast.makeText(AdminFeedBackListActivity.this, "Opps... You lost the internet connection", Toast.LENGTH_SHORT).show();
                        pd.dismiss();
                        break;
                    }
                    default: {
                        // Any other status, such as a response without true or a parse failure,
                        // clears the list and shows the raw response.
                        itemsList.clear();
                        upcomingCoachingAdapter.notifyDataSetChanged();
                        recyclerView.setAdapter(upcomingCoachingAdapter);
                        Toast.makeText(AdminFeedBackListActivity.this, "Error: " + result, Toast.LENGTH_SHORT).show();
                        pd.dismiss();
                        break;
                    }
                }
            } else {
                // An empty status is handled like the default branch and shows the raw response
                // text.
                itemsList.clear();
                upcomingCoachingAdapter.notifyDataSetChanged();
                recyclerView.setAdapter(upcomingCoachingAdapter);
                Toast.makeText(AdminFeedBackListActivity.this, "Error: " + result, Toast.LENGTH_SHORT).show();
                pd.dismiss();

            }
        }
    }
}
