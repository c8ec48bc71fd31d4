/*
 * Shows a member's sports feedback entries for a date range in a list. onCreate works out the
 * login type and fills the range from the first of the current month through today. It then starts
 * a CallApi load at once and wires up date pickers and a report button that start further loads.
 * Each CallApi run checks connectivity, fetches the range with RestAPI on a background thread and
 * parses the "Value" array into CoachingClass items with Gson. It returns a status string, and
 * onPostExecute uses it to install a FeedBackAdapter or to clear the list and show a toast.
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

public class SportsFeedBackListActivity extends AppCompatActivity {


    Button report;
    EditText fromEditText, toEditText;

    ImageView backImageView;
    RecyclerView recyclerView;
    public int mYear;
    public int mMonth;
    public int mDate;

    /**
     * Read from the "key" intent extra in onCreate, defaulting to 0 when absent, and passed to
     * each FeedBackAdapter that CallApi builds.
     */
    int key = 0;
    ConnectionDetector cd;
    private boolean isInternetPresent;
    SharedPreferences sharedpreferences;

    /**
     * Set from the login type in onCreate: "1" for DEP and "0" for MEM. Any other login type keeps
     * these defaults of "0" and an empty LoginType.
     */
    String isDependent = "0";
    String LoginType = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            setContentView(R.layout.activity_feed_back_list);
            ActionBar actionBar = Objects.requireNonNull(getSupportActionBar());
            actionBar.hide();

            recyclerView = findViewById(R.id.recycler_view);
            backImageView = findViewById(R.id.image_viewBack);

            report = findViewById(R.id.report);
            fromEditText = findViewById(R.id.et_from);
            toEditText = findViewById(R.id.et_to);

            key = getIntent().getIntExtra("key", 0);

            cd = new ConnectionDetector(this);
            isInternetPresent = cd.isConnectingToInternet();
            sharedpreferences = getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);

            // The static JSONParser.LoginType takes precedence. Only when it is null or empty is
            // the value saved under "LoginType" in the "MyPrefs" preferences used. Both checks
            // ignore case, so "dep" counts as DEP.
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
            // Calendar.MONTH is zero-based, so one is added to get the calendar month number
            // written into the date text below.
            mMonth = cc.get(Calendar.MONTH) + 1;
            mDate = cc.get(Calendar.DAY_OF_MONTH);
            String MonthStr = "" + mMonth;
            String month;
            String fromDate, toDate;
            // Pads a single-digit month to two digits: month 3 becomes "03" and month 11 stays
            // "11". The day is not padded, so the seventh gives "-7".
            if (MonthStr.length() == 1) {
                month = "0" + mMonth;
            } else {
                month = "" + mMonth;
            }

            // The default range runs from the first of the current month to today. On the seventh
            // day of month 3 the fields read year-03-01 and year-03-7.
            fromDate = mYear + "-" + month + "-01";
            toDate = mYear + "-" + month + "-" + mDate;
            fromEditText.setText(fromDate);
            toEditText.setText(toDate);

            // Loads the default range right away, reading the dates back from the fields so the
            // request matches what is displayed. The member id is turned into text by
            // concatenating it with an empty string.
            new CallApi().execute(JSONParser.MemberId + "", fromEditText.getText().toString().trim(), toEditText.getText().toString().trim());

            DataSource ds = DataSource.getInstance();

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
                    // These locals shadow the fields, so the picker always opens on today rather
                    // than on the date already in the field.
                    int mYear = c.get(Calendar.YEAR);
                    int mMonth = c.get(Calendar.MONTH);
                    int mDay = c.get(Calendar.DAY_OF_MONTH);

                    DatePickerDialog datePickerDialog = new DatePickerDialog(SportsFeedBackListActivity.this,
                            new DatePickerDialog.OnDateSetListener() {
                                @Override
                                public void onDateSet(DatePicker view, int year,
                                                      int monthOfYear, int dayOfMonth) {
                                    // monthOfYear is zero-based, hence the +1. Neither month nor
                                    // day is padded here, so picking day 5 of month 3 gives
                                    // year-3-5 rather than the padded form onCreate writes.
                                    fromEditText.setText(year
                                            + "-" + (monthOfYear + 1) + "-" + dayOfMonth);
                                }
                            }, mYear, mMonth, mDay);
                    datePickerDialog.setTitle("From Date");
                    // The upper limit is the current moment, so no future day can be chosen as the
                    // start.
                    datePickerDialog.getDatePicker().setMaxDate(System.currentTimeMillis());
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

                    DatePickerDialog datePickerDialog = new DatePickerDialog(SportsFeedBackListActivity.this,
                            new DatePickerDialog.OnDateSetListener() {
                                @Override
                                public void onDateSet(DatePicker view, int year,
                                                      int monthOfYear, int dayOfMonth) {
                                    toEditText.setText(year
                                            + "-" + (monthOfYear + 1) + "-" + dayOfMonth);
                                }
                            }, mYear, mMonth, mDay);
                    datePickerDialog.setTitle("To Date");
                    // The end date has the same limit. The two dates are never compared, so a
                    // start after the end is sent as it is.
                    datePickerDialog.getDatePicker().setMaxDate(System.currentTimeMillis());
                    datePickerDialog.show();
                }
            });

            report.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Only emptiness is checked, and the text is sent exactly as typed or picked.
                    // Each tap starts a new CallApi with its own list and adapter.
                    if (!fromEditText.getText().toString().trim().isEmpty() &&
                            !toEditText.getText().toString().trim().isEmpty()) {
                        new CallApi().execute(JSONParser.MemberId + "", fromEditText.getText().toString().trim(), toEditText.getText().toString().trim());
                    } else {
                        Toast.makeText(SportsFeedBackListActivity.this, "Select From Data and To Date", Toast.LENGTH_SHORT).show();
                    }

                }
            });

        } catch (Throwable e) {
            // Any failure during setup is only printed, including requireNonNull throwing when
            // there is no action bar. The screen then stays as far as setup got, without the
            // listeners that would have been attached after the failure point.
            e.printStackTrace();
        }
    }

    /**
     * One load of feedback entries. doInBackground makes the network call and sets status, result
     * and error, and onPostExecute then reads those fields on the UI thread to choose what to
     * show. A new instance is needed for each load because an AsyncTask instance executes only
     * once.
     */
    public class CallApi extends AsyncTask<String, Void, String> {
        JSONObject getResult = null;
        RestAPI api = new RestAPI();
        String result = "";
        String error = "";
        ProgressDialog pd;
        String status = "";
        /**
         * Starts empty, and the adapter below is built over this first list. A successful parse
         * replaces itemsList with a new list, so that adapter keeps an empty list and is used to
         * blank the view on failures.
         */
        List<CoachingClass> itemsList = new ArrayList<>();
        FeedBackAdapter upcomingCoachingAdapter = new FeedBackAdapter(itemsList, SportsFeedBackListActivity.this, key);

        @Override
        protected String doInBackground(String... params) {
            try {
                // Connectivity is checked again when the task runs, which overwrites the
                // activity's cd and isInternetPresent fields.
                cd = new ConnectionDetector(SportsFeedBackListActivity.this);
                isInternetPresent = cd.isConnectingToInternet();
                if (isInternetPresent) {
                    getResult = api.GetSportsfeedbacklist(params[0], params[1], params[2], "0");
                    // The response is turned into its JSON text, and a null response becomes the
                    // text "null".
                    result = getResult + "";
                    // Success is decided by the substring "true" appearing anywhere in that text.
                    // If "Value" is then missing or not an array, getJSONArray throws and the
                    // outer catch reports "server".
                    if (result.contains("true")) {

                        JSONArray itemsListObj = getResult.getJSONArray("Value");
                        try {
                            Gson gson = new Gson();
                            Type type = new TypeToken<List<CoachingClass>>() {
                            }.getType();
                            // Gson maps each array element onto a CoachingClass by matching field
                            // names.
                            itemsList = gson.fromJson(String.valueOf(itemsListObj), type);
                            status = "success";
                        } catch (Throwable e) {
                            e.getMessage();
                            // A parse failure makes the exception message the status, or the text
                            // "null" if there is no message. That status lands in onPostExecute's
                            // default branch, which shows the raw response rather than this
                            // message.
                            status = "" + e.getMessage();
                        }
                    } else {
                        // A response without "true" becomes the status itself, so it also lands in
                        // the default branch.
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

        /**
         * Runs on the UI thread before doInBackground. The spinner cannot be cancelled by the
         * user, and every branch of onPostExecute dismisses it.
         */
        protected void onPreExecute() {
            super.onPreExecute();
            pd = new ProgressDialog(SportsFeedBackListActivity.this);
            pd.setMessage("Loading Data...");
            pd.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            pd.show();
            pd.setCancelable(false);
        }

        @Override
        protected void onPostExecute(String file_url) {
            super.onPostExecute(file_url);
            // file_url is the status that doInBackground returned. An empty status gets the same
            // handling as the default branch.
            if (!file_url.equals("")) {
                switch (status) {
                    case "success":
                        // A fresh layout manager and a fresh adapter over the parsed list replace
                        // whatever the view showed before.
                        if (itemsList.size() > 0) {
                            LinearLayoutManager mLayoutManager = new LinearLayoutManager(SportsFeedBackListActivity.this);
                            recyclerView.setLayoutManager(mLayoutManager);
                            upcomingCoachingAdapter = new FeedBackAdapter(itemsList, SportsFeedBackListActivity.this, key);
                            recyclerView.setAdapter(upcomingCoachingAdapter);
                            upcomingCoachingAdapter.notifyDataSetChanged();
                        } else {
                            // An empty result is shown by reattaching the adapter built at
                            // construction, which holds an empty list, so entries from an earlier
                            // load disappear.
                            itemsList.clear();
                            upcomingCoachingAdapter.notifyDataSetChanged();
                            recyclerView.setAdapter(upcomingCoachingAdapter);
                            Toast.makeText(SportsFeedBackListActivity.this, "List not found", Toast.LENGTH_SHORT).show();
                        }
                        pd.dismiss();
                        break;
                    case "server":
                        itemsList.clear();
                        upcomingCoachingAdapter.notifyDataSetChanged();
                        recyclerView.setAdapter(upcomingCoachingAdapter);
                        // error holds the caught exception's message, so a message-less exception
                        // shows as "failed: null".
                        Toast.makeText(SportsFeedBackListActivity.this, "failed: " + error, Toast.LENGTH_SHORT).show();
                        pd.dismiss();
                        break;
                    case "internet":
                        itemsList.clear();
                        upcomingCoachingAdapter.notifyDataSetChanged();
                        recyclerView.setAdapter(upcomingCoachingAdapter);
                        Toast.makeText(SportsFeedBackListActivity.this, "Opps... You lost the internet connection", Toast.LENGTH_SHORT).show();
                        pd.dismiss();
                        break;
                    default:
                        itemsList.clear();
                        upcomingCoachingAdapter.notifyDataSetChanged();
                        recyclerView.setAdapter(upcomingCoachingAdapter);
                        Toast.makeText(SportsFeedBackListActivity.this, "Error: " + result, Toast.LENGTH_SHORT).show();
                        pd.dismiss();
                        break;
                }
            } else {
                itemsList.clear();
                upcomingCoachingAdapter.notifyDataSetChanged();
                recyclerView.setAdapter(upcomingCoachingAdapter);
                Toast.makeText(SportsFeedBackListActivity.this, "Error: " + result, Toast.LENGTH_SHORT).show();
                pd.dismiss();
            }

        }
    }
}
