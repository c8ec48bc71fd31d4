/*
 * Loads bookings between two dates into a list screen and lets the user pick a new range and
 * reload it. onCreate fills both date fields with tomorrow and starts a CallApi task at once, and
 * the report button starts a fresh one with whatever the fields then hold. Each CallApi shows a
 * blocking spinner, fetches and parses the list on a worker thread, then in onPostExecute either
 * attaches a new AdminEditAdapter or blanks the list and shows a toast. The activity's connection
 * fields are written both here and by the task.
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
import com.oblavel.adapter.AdminEditAdapter;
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

public class AdminEditBookingActivity extends AppCompatActivity {
    /**
     * Set in onCreate and again inside each task's background step; only the value read in the
     * background step decides whether the request is sent.
     */
    private boolean isInternetPresent = false;
    ConnectionDetector cd;
    RecyclerView recyclerView;
    ImageView backImageView;
    Button report;
    EditText fromEditText, toEditText;
    /**
     * Hold tomorrow's year, 1-based month and day; they are only used to build the initial text of
     * both fields.
     */
    public int mYear, mMonth, mDate;

    /**
     * All setup runs inside one try block, so a failure part way through is only printed and
     * leaves the later listeners unset.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            setContentView(R.layout.activity_admin_edit_booking);
            ActionBar toolbar = Objects.requireNonNull(getSupportActionBar());
            toolbar.hide();
            recyclerView = findViewById(R.id.recycler_view);
            backImageView = findViewById(R.id.image_viewBack);
            report = findViewById(R.id.report);
            fromEditText = findViewById(R.id.et_from);
            toEditText = findViewById(R.id.et_to);
            cd = new ConnectionDetector(AdminEditBookingActivity.this);
            isInternetPresent = cd.isConnectingToInternet();
            // The default range for both fields is one day: tomorrow.
            final Calendar c = Calendar.getInstance();
            c.add(Calendar.DAY_OF_MONTH, 1);
            mYear = c.get(Calendar.YEAR); // current year
            // Calendar.MONTH counts from zero, so 1 is added: a MONTH value of 2 is stored as 3.
            mMonth = c.get(Calendar.MONTH) + 1; // current month
            mDate = c.get(Calendar.DAY_OF_MONTH);
            // Only the month is padded to two digits, so month 3 becomes "03" while a day of 7
            // stays "7" in the text.
            String month = ("" + mMonth).length() == 1 ? "0" + mMonth : "" + mMonth;
            String date = mYear + "-" + month + "-" + mDate;
            fromEditText.setText(date);
            toEditText.setText(date);
            // The first load runs immediately, with the same day as both ends of the range; the
            // arguments are member id, from date and to date, in that order.
            CallApi callApi = new CallApi();
            callApi.execute(JSONParser.MemberId + "", fromEditText.getText().toString().trim(), toEditText.getText().toString().trim());
            backImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
            fromEditText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The picker opens on today's date rather than on the date already in the
                    // field.
                    Calendar calendar = Calendar.getInstance();
                    int year = calendar.get(Calendar.YEAR);
                    int month = calendar.get(Calendar.MONTH);
                    int day = calendar.get(Calendar.DAY_OF_MONTH);

                    DatePickerDialog datePickerDialog = new DatePickerDialog(
                            AdminEditBookingActivity.this,
                            new DatePickerDialog.OnDateSetListener() {
                                @Override
                                public void onDateSet(DatePicker datePicker, int year, int month, int day) {
                                    // DatePicker months are zero-based; the text is written
                                    // without padding, so month index 2 and day 7 give "-3-7"
                                    // after the year.
                                    fromEditText.setText(year + "-" + (month + 1) + "-" + day);
                                }
                            }, year, month, day);
                    datePickerDialog.setTitle("From Date");
                    datePickerDialog.getDatePicker().setMinDate(System.currentTimeMillis() + 1000);//get DatePicker from datePickerDialog and set it
                    datePickerDialog.show();
                }
            });
            toEditText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Calendar calendar = Calendar.getInstance();
                    int year = calendar.get(Calendar.YEAR);
                    int month = calendar.get(Calendar.MONTH);
                    int day = calendar.get(Calendar.DAY_OF_MONTH);

                    DatePickerDialog datePickerDialog = new DatePickerDialog(
                            AdminEditBookingActivity.this,
                            new DatePickerDialog.OnDateSetListener() {
                                @Override
                                public void onDateSet(DatePicker datePicker, int year, int month, int day) {
                                    toEditText.setText(year + "-" + (month + 1) + "-" + day);
                                }
                            }, year, month, day);
                    datePickerDialog.setTitle("To Date");
                    datePickerDialog.getDatePicker().setMinDate(System.currentTimeMillis() + 1000);//get DatePicker from datePickerDialog and set it
                    datePickerDialog.show();
                }
            });
            report.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Both fields must be non-empty; a new CallApi is built each time because an
                    // AsyncTask instance can be executed only once.
                    if (!fromEditText.getText().toString().trim().isEmpty() && !toEditText.getText().toString().trim().isEmpty()) {
                        CallApi callApi1 = new CallApi();
                        callApi1.execute(JSONParser.MemberId + "", fromEditText.getText().toString().trim(), toEditText.getText().toString().trim());
                    } else {
                        Toast.makeText(AdminEditBookingActivity.this, "Select From Data and To Date", Toast.LENGTH_SHORT).show();
                    }
                }
            });
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * One request-and-display cycle: onPreExecute and onPostExecute run on the UI thread,
     * doInBackground on a worker thread, and the status string carries the outcome between them.
     */
    public class CallApi extends AsyncTask<String, Void, String> {
        ProgressDialog pd;
        JSONObject getResult = null;
        RestAPI api = new RestAPI();
        String result = "", status = "", error = "";
        /**
         * Each task has its own list and adapter; the adapter here wraps this initial empty list,
         * not any list parsed later.
         */
        List<CoachingClass> itemsList = new ArrayList<CoachingClass>();
        AdminEditAdapter upcomingCoachingAdapter = new AdminEditAdapter(itemsList, AdminEditBookingActivity.this);

        /**
         * Reads only strings[1] and strings[2], the from and to dates; the member id in strings[0]
         * is not sent.
         */
        @Override
        protected String doInBackground(String... strings) {
            try {
                cd = new ConnectionDetector(AdminEditBookingActivity.this);
                isInternetPresent = cd.isConnectingToInternet();
                if (isInternetPresent == true) {
                    // The other filter arguments are fixed, so only the date range varies between
                    // calls.
                    getResult = api.getcoachinglist("ALL", strings[1], strings[2], "Custom", "ALL");
                    // Appending to the empty string turns the response into its text; a null
                    // response becomes "null" and falls to the else branch.
                    result += getResult;
                    // This is a substring test on the whole response text, so "true" appearing
                    // anywhere in it, not only in a status field, leads to parsing.
                    if (result.contains("true")) {
                        JSONArray obj = getResult.getJSONArray("Value");
                        try {
                            Gson gson = new Gson();
                            Type type = new TypeToken<List<CoachingClass>>() {
                            }.getType();
                            // Replaces itemsList with a new list; the adapter built at field
                            // initialisation still wraps the old empty one.
                            itemsList = gson.fromJson(String.valueOf(obj), type);
                            status = "success";
                        } catch (Throwable e) {
                            // A parse failure leaves the error message as status, which
                            // onPostExecute handles in its default branch by showing the raw
                            // response.
                            status = "" + e.getMessage();
                        }
                    } else
                        status = result;
                } else
                    status = "internet";
            } catch (Exception e) {
                // Any exception, including a response without a "Value" array, ends as "server"
                // with its message kept for the toast.
                status = "server";
                error = e.getMessage();
            }
            return status;
        }

        /**
         * The spinner is made non-cancelable so the screen stays blocked until onPostExecute
         * dismisses it in every branch.
         */
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pd = new ProgressDialog(AdminEditBookingActivity.this);
            pd.setMessage("Loading Data...");
            pd.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            pd.show();
            pd.setCancelable(false);
        }

        /**
         * s is the same string as status, so the switch and the emptiness test look at the same
         * value.
         */
        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            if (!s.equals("")) {
                switch (status) {
                    case "success":
                        // A non-empty result gets a fresh adapter over the parsed list, replacing
                        // whatever the view showed before.
                        if (itemsList.size() > 0) {
                            LinearLayoutManager layoutManager = new LinearLayoutManager(AdminEditBookingActivity.this);
                            recyclerView.setLayoutManager(layoutManager);
                            upcomingCoachingAdapter = new AdminEditAdapter(itemsList, AdminEditBookingActivity.this);
                            recyclerView.setAdapter(upcomingCoachingAdapter);
                            upcomingCoachingAdapter.notifyDataSetChanged();
                        } else {
                            // Clearing the list and attaching the field's adapter, which wraps the
                            // task's initially empty list, blanks the view before the toast.
                            itemsList.clear();
                            upcomingCoachingAdapter.notifyDataSetChanged();
                            recyclerView.setAdapter(upcomingCoachingAdapter);
                            Toast.makeText(AdminEditBookingActivity.this, "No bookings found", Toast.LENGTH_SHORT).show();
                        }
                        pd.dismiss();
                        break;
                    case "internet":
                        itemsList.clear();
                        upcomingCoachingAdapter.notifyDataSetChanged();
                        recyclerView.setAdapter(upcomingCoachingAdapter);
                        Toast.makeText(AdminEditBookingActivity.this, "Opps... You lost the internet connection", Toast.LENGTH_SHORT).show();
                        pd.dismiss();
                        break;
                    case "server":
                        itemsList.clear();
                        upcomingCoachingAdapter.notifyDataSetChanged();
                        recyclerView.setAdapter(upcomingCoachingAdapter);
                        // error holds the exception message saved in the background step, which
                        // may be "null".
                        Toast.makeText(AdminEditBookingActivity.this, "failed: " + error, Toast.LENGTH_SHORT).show();
                        pd.dismiss();
                        break;
                    default:
                        itemsList.clear();
                        upcomingCoachingAdapter.notifyDataSetChanged();
                        recyclerView.setAdapter(upcomingCoachingAdapter);
                        // Reached for a response without "true" or a failed parse; the toast shows
                        // the raw response text, not the parse error.
                        Toast.makeText(AdminEditBookingActivity.this, "Error: " + result, Toast.LENGTH_SHORT).show();
                        pd.dismiss();
                        break;
                }
            } else {
                // Reached only when status is empty, which happens when a parse exception's
                // message is the empty string.
                itemsList.clear();
                upcomingCoachingAdapter.notifyDataSetChanged();
                recyclerView.setAdapter(upcomingCoachingAdapter);
                Toast.makeText(AdminEditBookingActivity.this, "Error: " + result, Toast.LENGTH_SHORT).show();
                pd.dismiss();
            }
        }
    }
}
