/*
 * Shows a member's tee-time score cards for a date range in a list. onCreate fills the range with
 * the first of the current month through today and starts a CallApi fetch at once. It also wires
 * date pickers to both fields and a report button that refetches with the edited range. CallApi
 * checks connectivity, calls RestAPI with the member id and both dates, and parses the response's
 * Value array into ScoreCard objects with Gson. Back on the UI thread it binds them through
 * TeeScoreCardAdapter or shows a toast chosen by its status string, and a non-cancelable progress
 * dialog covers each fetch.
 */
package com.oblavel.activity;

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
import com.oblavel.adapter.TeeScoreCardAdapter;
import com.oblavel.dto.DataSource;
import com.oblavel.dto.ScoreCard;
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

public class TeeTimeScoreCarListActivity extends AppCompatActivity {
    private boolean isInternetPresent = false;
    ConnectionDetector cd;
    /**
     * Read from the launching intent's "key" extra, 0 when absent, and passed unchanged to each
     * TeeScoreCardAdapter built here.
     */
    int key = 0;
    List<ScoreCard> itemsList = new ArrayList<>();
    RecyclerView recyclerView;
    ImageView backImageView;
    TeeScoreCardAdapter upcomingCoachingAdapter;
    /**
     * Today's date as captured in onCreate; mMonth is 1-based (January is 1), unlike
     * Calendar.MONTH.
     */
    public int mYear;
    public int mMonth;
    public int mDate;
    EditText fromEditText, toEditText;
    Button report;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Any exception or error during setup is caught and printed, leaving the screen with
        // whatever views and listeners were set before the failure.
        try {
            setContentView(R.layout.activity_tee_time_score_car_list);
            // requireNonNull throws if the theme supplies no action bar; the outer catch then
            // skips the rest of setup.
            final ActionBar getSupportActionBar = getSupportActionBar();
            Objects.requireNonNull(getSupportActionBar).hide();

            recyclerView = findViewById(R.id.recycler_view);
            backImageView = findViewById(R.id.image_viewBack);
            report = findViewById(R.id.report);
            fromEditText = findViewById(R.id.et_from);
            toEditText = findViewById(R.id.et_to);

            key = getIntent().getIntExtra("key", 0);
            cd = new ConnectionDetector(TeeTimeScoreCarListActivity.this);
            // CallApi repeats this check on its own thread at every run, so the value here is
            // refreshed before any request is sent.
            isInternetPresent = cd.isConnectingToInternet();

            final Calendar c = Calendar.getInstance();
            mYear = c.get(Calendar.YEAR); // current year
            mMonth = c.get(Calendar.MONTH) + 1; // current month
            mDate = c.get(Calendar.DAY_OF_MONTH); // current day

            // Zero-pads a one-digit month: month 7 becomes "07", while 11 stays "11".
            String month = mMonth + "";
            if ((month + "").length() == 1) {

                month = "0" + mMonth;
            } else {

                month = mMonth + "";
            }
            String fromDate = mYear + "-" + month + "-01";
            // The day is not padded, so on the ninth of month 7 the fields read year-07-01 and
            // year-07-9.
            String toDate = mYear + "-" + month + "-" + mDate;


            fromEditText.setText(fromDate);
            toEditText.setText(toDate);


            // Loads the current month immediately; JSONParser.MemberId selects whose cards are
            // requested and the trimmed field texts become the from and to dates.
            new CallApi().execute(JSONParser.MemberId + "", fromEditText.getText().toString().trim(), toEditText.getText().toString().trim());
            DataSource.getInstance();

            backImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    finish();
                }
            });
            fromEditText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    Calendar calendar = Calendar.getInstance();
                    int year = calendar.get(Calendar.YEAR);
                    // Calendar.MONTH is 0-based, which is what DatePickerDialog expects, so the
                    // picker opens on today.
                    int month = calendar.get(Calendar.MONTH);
                    int day = calendar.get(Calendar.DAY_OF_MONTH);
                    DatePickerDialog datePickerDialog = new DatePickerDialog(TeeTimeScoreCarListActivity.this,
                            new DatePickerDialog.OnDateSetListener() {
                                @Override
                                public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {


                                    // onDateSet delivers a 0-based month, hence the +1; month and
                                    // day are written unpadded, so month index 2 and day 5 give
                                    // year-3-5.
                                    fromEditText.setText(year + "-" + (monthOfYear + 1) + "-" + dayOfMonth);
                                }
                            }, year, month, day);
                    datePickerDialog.setTitle("From Date");
                    // Rules out picking any day after the current moment.
                    datePickerDialog.getDatePicker().setMaxDate(System.currentTimeMillis());
                    datePickerDialog.show();
                }
            });
            toEditText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    Calendar calendar = Calendar.getInstance();
                    int year = calendar.get(Calendar.YEAR);
                    int month = calendar.get(Calendar.MONTH);
                    int day = calendar.get(Calendar.DAY_OF_MONTH);
                    DatePickerDialog datePickerDialog = new DatePickerDialog(TeeTimeScoreCarListActivity.this,
                            new DatePickerDialog.OnDateSetListener() {
                                @Override
                                public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {


                                    // Same unpadded year-M-d form as the from field.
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
                    // Refuses to fetch while either trimmed field is empty.
                    if (fromEditText.getText().toString().trim().isEmpty() || toEditText.getText().toString().trim().isEmpty()) {
                        Toast.makeText(TeeTimeScoreCarListActivity.this, "Select From Data and To Date", Toast.LENGTH_SHORT).show();
                    } else {
                        // Detaching the adapter clears the old rows while the new request runs; if
                        // it returns no cards, the list stays empty and only a toast appears.
                        recyclerView.setAdapter(null);
                        new CallApi().execute(JSONParser.MemberId + "", fromEditText.getText().toString().trim(), toEditText.getText().toString().trim());
                    }
                }
            });
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }


    /**
     * Runs one fetch: the spinner is shown on the UI thread, the call and parsing run in
     * doInBackground, and onPostExecute renders according to the status, which is "success",
     * "internet", "server", a Gson error message or the raw response. An AsyncTask instance runs
     * only once, so every fetch creates a new one.
     */
    public class CallApi extends AsyncTask<String, Void, String> {
        JSONObject getResult = null;
        RestAPI api = new RestAPI();
        String status = "";
        String result = "";
        String error = "";
        /**
         * Holds only this run's parsed cards; onPostExecute binds this list, not the activity's
         * field of the same name.
         */
        List<ScoreCard> itemsList = new ArrayList<>();
        ProgressDialog pd;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pd = new ProgressDialog(TeeTimeScoreCarListActivity.this);
            pd.setMessage("Loading Data...");
            pd.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            pd.show();
            // Non-cancelable, so the spinner stays until onPostExecute dismisses it in whichever
            // branch runs.
            pd.setCancelable(false);
        }

        @Override
        protected String doInBackground(String... params) {
            try {
                cd = new ConnectionDetector(TeeTimeScoreCarListActivity.this);
                isInternetPresent = cd.isConnectingToInternet();
                if (isInternetPresent) {
                    // params are member id, from date and to date, in the order execute received
                    // them.
                    getResult = api.getTeetimelist_feedback(params[0], params[1], params[2]);
                    result = getResult + "";

                    // Success is judged by the substring "true" anywhere in the response text; the
                    // cards are then read from the "Value" array, and a missing or non-array Value
                    // throws to the outer catch as a "server" status.
                    if (result.contains("true")) {
                        JSONArray array = getResult.getJSONArray("Value");
                        try {
                            Gson gson = new Gson();

                            // The TypeToken keeps the List<ScoreCard> element type so Gson builds
                            // ScoreCard objects rather than maps.
                            itemsList = gson.fromJson(String.valueOf(array), new TypeToken<List<ScoreCard>>() {
                            }.getType());
                            status = "success";
                        } catch (Throwable e) {
                            e.getMessage();
                            // A parse failure's message becomes the status, which reaches the
                            // default branch and shows the raw response.
                            status = "" + e.getMessage();
                        }
                    } else {
                        // Without "true" the whole response text becomes the status, so it also
                        // lands in the default branch.
                        status = result;
                    }
                } else {
                    status = "internet";
                }

            } catch (Exception e) {
                // Covers network and JSON errors; the message is kept for the "failed: " toast.
                status = "server";
                error = e.getMessage();
            }
            return status;
        }

        @Override
        protected void onPostExecute(String res) {
            super.onPostExecute(res);
            if (!res.equals("")) {
                switch (status) {

                    case "success": {
                        // An empty Value array still counts as success but shows a toast instead
                        // of a list.
                        if (itemsList.size() > 0) {
                            // A new layout manager and adapter are set on every successful fetch,
                            // replacing whatever the report button detached.
                            final LinearLayoutManager layoutManager = new LinearLayoutManager(TeeTimeScoreCarListActivity.this);
                            recyclerView.setLayoutManager(layoutManager);
                            upcomingCoachingAdapter = new TeeScoreCardAdapter(itemsList, TeeTimeScoreCarListActivity.this, key, true);
                            recyclerView.setAdapter(upcomingCoachingAdapter);
                            upcomingCoachingAdapter.notifyDataSetChanged();
                        } else {
                            Toast.makeText(TeeTimeScoreCarListActivity.this, "No bookings found", Toast.LENGTH_SHORT).show();
                        }

                        pd.dismiss();
                        break;
                    }
                    case "internet": {
                        Toast.makeText(TeeTimeScoreCarListActivity.this, "Opps... You lost the internet connection", Toast.LENGTH_SHORT).show();
                        pd.dismiss();
                        break;
                    }
                    case "server": {
                        Toast.makeText(TeeTimeScoreCarListActivity.this, "failed: " + error, Toast.LENGTH_SHORT).show();
                        pd.dismiss();
                        break;

                    }
                    // Reached by a Gson failure message or a response without "true"; both show
                    // the raw response text.
                    default: {
                        Toast.makeText(TeeTimeScoreCarListActivity.this, "Error: " + result, Toast.LENGTH_SHORT).show();
                        pd.dismiss();
                        break;
                    }
                }
            } else {
                Toast.makeText(TeeTimeScoreCarListActivity.this, "Error: " + result, Toast.LENGTH_SHORT).show();
                pd.dismiss();
            }
        }
    }


}
