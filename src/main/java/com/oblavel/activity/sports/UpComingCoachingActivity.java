/*
 * Shows a member's upcoming sports reservations for a date range in a list. onCreate works out the
 * login type, sets both date fields to today and starts a CallApi load at once. It also wires up
 * date pickers that block earlier days and a report button that starts further loads. Each CallApi
 * run checks connectivity, fetches reservations with RestAPI on a background thread and parses the
 * "Value" array into CoachingClass items with Gson. onPostExecute turns the returned status into
 * an UpcomingCoachingAdapter, or into an empty list with a toast. The running task registers
 * itself in callApi so that onDestroy can cancel it and close its dialog.
 */
package com.oblavel.activity.sports;

import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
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
import com.oblavel.adapter.UpcomingCoachingAdapter;
import com.oblavel.dto.CoachingClass;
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

public class UpComingCoachingActivity extends AppCompatActivity {

    Button report;
    EditText fromEditText, toEditText;

    ImageView backImageView;
    RecyclerView recyclerView;
    public int mYear;
    public int mMonth;
    public int mDate;

    ConnectionDetector cd;
    private boolean isInternetPresent;
    SharedPreferences sharedpreferences;

    /**
     * Set from the login type in onCreate: "1" for DEP and "0" for MEM. Any other login type
     * leaves these defaults of "0" and an empty LoginType.
     */
    String isDependent = "0";
    String LoginType = "";

    /**
     * The most recently started task, assigned in its own onPreExecute. onDestroy uses it to stop
     * the load and close the progress dialog.
     */
    private CallApi callApi;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            setContentView(R.layout.activity_up_coming_coaching);
            ActionBar actionBar = Objects.requireNonNull(getSupportActionBar());
            actionBar.hide();

            recyclerView = findViewById(R.id.recycler_view);
            backImageView = findViewById(R.id.image_viewBack);

            report = (Button) findViewById(R.id.report);
            fromEditText = findViewById(R.id.et_from);
            toEditText = findViewById(R.id.et_to);

            cd = new ConnectionDetector(this);
            isInternetPresent = cd.isConnectingToInternet();
            sharedpreferences = getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);

            // The static JSONParser.LoginType is preferred. The "LoginType" entry in the "MyPrefs"
            // preferences is read only when the static value is null or empty, and both
            // comparisons ignore case.
            if (JSONParser.LoginType == null || JSONParser.LoginType.equals("")) {
                String cLoginType = sharedpreferences.getString("LoginType", "");
                if (cLoginType.equalsIgnoreCase("DEP")) {
                    isDependent = "1";
                    LoginType = "DEP";
                } else if (cLoginType.equalsIgnoreCase("MEM")) {
                    isDependent = "0";
                    LoginType = "MEM";
                }
            } else {
                if (JSONParser.LoginType.equalsIgnoreCase("DEP")) {
                    isDependent = "1";
                    LoginType = "DEP";
                } else if (JSONParser.LoginType.equalsIgnoreCase("MEM")) {
                    isDependent = "0";
                    LoginType = "MEM";
                }
            }


            //Current date
            final Calendar cc = Calendar.getInstance();
            mYear = cc.get(Calendar.YEAR);
            // Calendar.MONTH counts from zero, so one is added to get the calendar month used in
            // the text below.
            mMonth = cc.get(Calendar.MONTH) + 1;
            mDate = cc.get(Calendar.DAY_OF_MONTH);
            String MonthStr = "" + mMonth;
            String month, date;
            // Pads a one-digit month to two digits: month 3 becomes "03" and month 12 stays "12".
            // The day is left unpadded.
            if (MonthStr.length() == 1) {
                month = "0" + mMonth;
            } else {
                month = "" + mMonth;
            }

            // Both fields start at today, so the first load covers a single day. On the seventh
            // day of month 3 each field reads year-03-7.
            date = mYear + "-" + month + "-" + mDate;
            fromEditText.setText(date);
            toEditText.setText(date);

            //Call API
            new CallApi().execute(JSONParser.MemberId + "", fromEditText.getText().toString().trim(), toEditText.getText().toString().trim());

            backImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });

            fromEditText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Get Current Date
                    final Calendar c = Calendar.getInstance();
                    int mYear = c.get(Calendar.YEAR);
                    // These locals shadow the fields, so the picker opens on today whatever the
                    // field currently holds.
                    int mMonth = c.get(Calendar.MONTH);
                    int mDay = c.get(Calendar.DAY_OF_MONTH);

                    DatePickerDialog datePickerDialog = new DatePickerDialog(UpComingCoachingActivity.this,
                            new DatePickerDialog.OnDateSetListener() {
                                @Override
                                public void onDateSet(DatePicker view, int year,
                                                      int monthOfYear, int dayOfMonth) {
                                    // monthOfYear counts from zero, hence the +1. Nothing is
                                    // padded here, so day 5 of month 3 becomes year-3-5, unlike
                                    // the padded text set in onCreate.
                                    fromEditText.setText(year
                                            + "-" + (monthOfYear + 1) + "-" + dayOfMonth);
                                }
                            }, mYear, mMonth, mDay);
                    datePickerDialog.setTitle("From Date");
                    // The lower limit is one second before the current time, so earlier days
                    // cannot be chosen as the start.
                    datePickerDialog.getDatePicker().setMinDate(System.currentTimeMillis() - 1000);
                    datePickerDialog.show();
                }
            });

            toEditText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Get Current Date
                    final Calendar c = Calendar.getInstance();
                    int mYear = c.get(Calendar.YEAR);
                    int mMonth = c.get(Calendar.MONTH);
                    int mDay = c.get(Calendar.DAY_OF_MONTH);

                    DatePickerDialog datePickerDialog = new DatePickerDialog(UpComingCoachingActivity.this,
                            new DatePickerDialog.OnDateSetListener() {
                                @Override
                                public void onDateSet(DatePicker view, int year,
                                                      int monthOfYear, int dayOfMonth) {
                                    toEditText.setText(year
                                            + "-" + (monthOfYear + 1) + "-" + dayOfMonth);
                                }
                            }, mYear, mMonth, mDay);
                    datePickerDialog.setTitle("To Date");
                    // The end date gets the same lower limit. The two dates are never compared, so
                    // an end before the start is sent as it is.
                    datePickerDialog.getDatePicker().setMinDate(System.currentTimeMillis() - 1000);
                    datePickerDialog.show();
                }
            });

            report.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Only emptiness is checked. Each tap starts a new CallApi, whose onPreExecute
                    // then replaces the callApi reference.
                    if (!fromEditText.getText().toString().trim().isEmpty() &&
                            !toEditText.getText().toString().trim().isEmpty()) {
                        new CallApi().execute(JSONParser.MemberId + "", fromEditText.getText().toString().trim(), toEditText.getText().toString().trim());
                    } else {
                        Toast.makeText(UpComingCoachingActivity.this, "Select From Data and To Date", Toast.LENGTH_SHORT).show();
                    }

                }
            });

        } catch (Throwable e) {
            // Any setup failure is only printed, including requireNonNull throwing when there is
            // no action bar. The screen stays as far as setup got, and any listener meant to be
            // set after the failure point is never attached.
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        // A cancelled AsyncTask does not get onPostExecute, so the dialog that onPostExecute would
        // normally dismiss is closed here instead. cancel(true) also interrupts the background
        // thread.
        if (callApi != null) {
            callApi.cancel(true);
            if (callApi.pd != null && callApi.pd.isShowing()) {
                callApi.pd.dismiss();
            }
            // Dropped so that the destroyed activity no longer holds the task.
            callApi = null;
        }
        super.onDestroy();
    }

    /**
     * One load of upcoming reservations. doInBackground fills status, result and error, and
     * onPostExecute reads them on the UI thread. A fresh instance is needed for each load because
     * an AsyncTask instance executes only once.
     */
    public class CallApi extends AsyncTask<String, Void, String> {
        JSONObject getResult = null;
        RestAPI api = new RestAPI();
        String result = "";
        String error = "";
        ProgressDialog pd;
        String status = "";
        /**
         * Starts empty, and the adapter below wraps this first list. A successful parse assigns a
         * new list, so that adapter stays empty and is reused to blank the view in the failure
         * branches.
         */
        List<CoachingClass> itemsList = new ArrayList<>();
        UpcomingCoachingAdapter upcomingCoachingAdapter = new UpcomingCoachingAdapter(itemsList, UpComingCoachingActivity.this);

        @Override
        protected String doInBackground(String... params) {
            try {
                // Connectivity is rechecked when the task runs, which overwrites the activity's cd
                // and isInternetPresent fields.
                cd = new ConnectionDetector(UpComingCoachingActivity.this);
                isInternetPresent = cd.isConnectingToInternet();
                if (isInternetPresent) {
                    getResult = api.GetSportsUpcomingReservationForMemberDependant(params[0], params[1], params[2], "0");
                    // The response becomes its JSON text, and a null response becomes the text
                    // "null", which contains no "true".
                    result = getResult + "";
                    // An occurrence of "true" in the response text counts as success only when
                    // "Value" holds an array.
                    if (result.contains("true") && getResult.optJSONArray("Value") != null) {

                        // The check above ensures the array is present, so this call does not
                        // throw.
                        JSONArray itemsListObj = getResult.getJSONArray("Value");
                        try {
                            Gson gson = new Gson();
                            Type type = new TypeToken<List<CoachingClass>>() {
                            }.getType();
                            // Gson fills one CoachingClass per array element by matching field
                            // names.
                            itemsList = gson.fromJson(String.valueOf(itemsListObj), type);
                            status = "success";
                        } catch (Throwable e) {
                            e.getMessage();
                            // A parse failure turns the exception message into the status, or
                            // "null" if there is no message. The default branch then shows the raw
                            // response text, not this message.
                            status = "" + e.getMessage();
                        }
                    } else {
                        // Otherwise the raw response becomes the status and falls to the default
                        // branch.
                        status = result;
                    }

                } else {
                    status = "internet";
                }
            } catch (Exception e) {
                // Errors from the call become "server", and their message is shown in the
                // toast.
                status = "server";
                error = e.getMessage();
            }
            return status;
        }

        protected void onPreExecute() {
            super.onPreExecute();
            // This runs on the UI thread before the background work, so a later load replaces the
            // reference and onDestroy only reaches the newest task.
            callApi = this;
            pd = new ProgressDialog(UpComingCoachingActivity.this);
            pd.setMessage("Loading Data...");
            pd.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            pd.show();
            // Not cancelable, so only onPostExecute or the activity's onDestroy closes it, and
            // every branch in onPostExecute dismisses it.
            pd.setCancelable(false);
        }

        @Override
        protected void onPostExecute(String file_url) {
            super.onPostExecute(file_url);
            // file_url is the status from doInBackground, and an empty one is handled like the
            // default branch.
            if (!file_url.equals("")) {
                switch (status) {
                    case "success":
                        // A new layout manager and a new adapter over the parsed list replace
                        // whatever the view held.
                        if (itemsList.size() > 0) {
                            LinearLayoutManager mLayoutManager = new LinearLayoutManager(UpComingCoachingActivity.this);
                            recyclerView.setLayoutManager(mLayoutManager);
                            upcomingCoachingAdapter = new UpcomingCoachingAdapter(itemsList, UpComingCoachingActivity.this);
                            recyclerView.setAdapter(upcomingCoachingAdapter);
                            upcomingCoachingAdapter.notifyDataSetChanged();
                        } else {
                            // An empty result reattaches the construction-time adapter, whose list
                            // is empty, so reservations from an earlier load are cleared from the
                            // screen.
                            itemsList.clear();
                            upcomingCoachingAdapter.notifyDataSetChanged();
                            recyclerView.setAdapter(upcomingCoachingAdapter);
                            Toast.makeText(UpComingCoachingActivity.this, "No bookings found", Toast.LENGTH_SHORT).show();
                        }
                        pd.dismiss();
                        break;
                    case "server":
                        itemsList.clear();
                        upcomingCoachingAdapter.notifyDataSetChanged();
                        recyclerView.setAdapter(upcomingCoachingAdapter);
                        // error holds the caught exception's message, so a message-less exception
                        // appears as "failed: null".
                        Toast.makeText(UpComingCoachingActivity.this, "failed: " + error, Toast.LENGTH_SHORT).show();
                        pd.dismiss();
                        break;
                    case "internet":
                        itemsList.clear();
                        upcomingCoachingAdapter.notifyDataSetChanged();
                        recyclerView.setAdapter(upcomingCoachingAdapter);
                        Toast.makeText(UpComingCoachingActivity.this, "Opps... You lost the internet connection", Toast.LENGTH_SHORT).show();
                        pd.dismiss();
                        break;
                    default:
                        itemsList.clear();
                        upcomingCoachingAdapter.notifyDataSetChanged();
                        recyclerView.setAdapter(upcomingCoachingAdapter);
                        Toast.makeText(UpComingCoachingActivity.this, "Error: " + result, Toast.LENGTH_SHORT).show();
                        pd.dismiss();
                        break;
                }
            } else {
                itemsList.clear();
                upcomingCoachingAdapter.notifyDataSetChanged();
                recyclerView.setAdapter(upcomingCoachingAdapter);
                Toast.makeText(UpComingCoachingActivity.this, "Error: " + result, Toast.LENGTH_SHORT).show();
                pd.dismiss();
            }

        }
    }


}
