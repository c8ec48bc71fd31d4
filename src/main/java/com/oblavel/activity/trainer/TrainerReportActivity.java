/*
 * Lists a trainer's coaching bookings for a date range and refreshes the list on demand. onCreate
 * finds the views, puts today's date in both date fields and starts a CallApi task at once; the
 * date fields open pickers, and the report button starts a new task when neither field is blank.
 * Each CallApi run shows a blocking spinner, fetches and parses the bookings on a background
 * thread, then binds them or shows a toast on the UI thread. The status string written in
 * doInBackground picks the branch onPostExecute takes, and every branch dismisses the spinner.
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
import com.oblavel.adapter.TrainerReportAdapter;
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

public class TrainerReportActivity extends AppCompatActivity {

    ImageView backImageView;

    RecyclerView recyclerView;
    Button report;
    EditText fromEditText;
    EditText toEditText;
    private boolean isInternetPresent;
    public int mYear, mMonth, mDate;
    ConnectionDetector cd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {

            setContentView(R.layout.activity_trainer_report);
            // If there is no support action bar, this throws, the catch at the end of onCreate
            // takes over, and none of the later views, listeners or the first fetch are set up.
            ActionBar actionBar = Objects.requireNonNull(getSupportActionBar());
            actionBar.hide();
            recyclerView = findViewById(R.id.recycler_view);
            backImageView = findViewById(R.id.image_viewBack);
            report = findViewById(R.id.report);
            fromEditText = findViewById(R.id.et_from);
            toEditText = findViewById(R.id.et_to);
            cd = new ConnectionDetector(this);
            // doInBackground repeats this check before each fetch, so this value does not decide
            // whether a request is made.
            isInternetPresent = cd.isConnectingToInternet();
            final Calendar c = Calendar.getInstance();
            mYear = c.get(Calendar.YEAR);
            // Calendar months are zero-based, so one is added to get the calendar month number.
            mMonth = (c.get(Calendar.MONTH)+1);
            mDate = c.get(Calendar.DAY_OF_MONTH);
            // Only the month is zero-padded. For month 3 and day 5, month becomes "03" and the
            // field reads year-03-5, because mDate is appended without padding.
            String month = ("" + mMonth).length() ==1?"0"+mMonth:""+mMonth;
            String s = mYear+"-"+month+"-"+mDate;
            fromEditText.setText(s);
            toEditText.setText(s);
            // The parameters go in the order member id, from date, to date, and doInBackground
            // reads them by these indexes.
            new CallApi().execute(""+JSONParser.MemberId,fromEditText.getText().toString().trim(),toEditText.getText().toString().trim());

            backImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });

            fromEditText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // These locals shadow the activity fields, so each picker opens on the current
                    // date, not on the date already in the field.
                    final Calendar c = Calendar.getInstance();
                    int mYear = c.get(Calendar.YEAR);
                    int mMonth = c.get(Calendar.MONTH);
                    int mDay = c.get(Calendar.DAY_OF_MONTH);
                    DatePickerDialog dialog = new DatePickerDialog(TrainerReportActivity.this, new DatePickerDialog.OnDateSetListener() {
                        @Override
                        public void onDateSet(DatePicker datePicker, int i, int i1, int i2) {
                            // Months from the picker are zero-based, hence i1+1. Unlike the
                            // starting text, neither month nor day is padded here, so month index
                            // 2 and day 5 give year-3-5.
                            fromEditText.setText(i + "-" + (i1+1) + "-" + i2);
                        }
                    }, mYear, mMonth, mDay);
                    dialog.setTitle("From Date");
                    dialog.show();
                }
            });
            toEditText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    final Calendar c = Calendar.getInstance();
                    int mYear = c.get(Calendar.YEAR);
                    int mMonth = c.get(Calendar.MONTH);
                    int mDay = c.get(Calendar.DAY_OF_MONTH);
                    DatePickerDialog dialog = new DatePickerDialog(TrainerReportActivity.this, new DatePickerDialog.OnDateSetListener() {
                        @Override
                        public void onDateSet(DatePicker datePicker, int i, int i1, int i2) {
                            // Uses the same format as the from-date picker.
                            toEditText.setText(i + "-" + (i1+1) + "-" + i2);
                        }
                    }, mYear, mMonth, mDay);
                    dialog.setTitle("To Date");
                    dialog.show();
                }
            });

            report.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Both fields are trimmed first, so a field that holds only spaces counts as
                    // empty and only the toast is shown.
                    if(!fromEditText.getText().toString().trim().isEmpty() && !toEditText.getText().toString().trim().isEmpty()) {
                        new CallApi().execute(""+JSONParser.MemberId,fromEditText.getText().toString().trim(),toEditText.getText().toString().trim());

                    } else {
                        Toast.makeText(TrainerReportActivity.this,"Select From Data and To Date",Toast.LENGTH_SHORT).show();
                    }

                }
            });

        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    /**
     * Each run is a new instance with its own list and adapter. Its fields carry results from
     * doInBackground to onPostExecute.
     */
    public class CallApi extends AsyncTask<String, Void, String> {

        JSONObject getResult = null;
        RestAPI api = new RestAPI();
        String status = "", result = "",error = "";
        ProgressDialog pd;
        /**
         * Starts empty and is wrapped by the adapter below, so the failure branches can bind an
         * empty list even if no parse was done.
         */
        List<CoachingClass> itemsList = new ArrayList<>();
        TrainerReportAdapter upcomingCoachingAdapter = new TrainerReportAdapter(itemsList, TrainerReportActivity.this);


        @Override
        protected String doInBackground(String... params) {
            try {
                // Runs on the background thread and overwrites the activity's detector and flag on
                // every fetch.
                cd = new ConnectionDetector(TrainerReportActivity.this);
                isInternetPresent = cd.isConnectingToInternet();
                if (isInternetPresent) {
                    // "ALL" and "Custom" are fixed arguments. The from date, to date and member id
                    // come from params in that order.
                    getResult = api.getcoachinglist("ALL",params[1],params[2],"Custom",params[0]);
                    // Concatenating with "" turns a null response into the text "null". That text
                    // has no "true", so it ends in the default branch and its toast shows "Error:
                    // null".
                    result = "" + getResult;
                    // This is a substring test on the whole JSON text, so "true" anywhere in the
                    // response counts as success.
                    if (result.contains("true")) {
                        JSONArray jsonArray = getResult.getJSONArray("Value");
                        try {
                            Gson gson = new Gson();
                            Type listType = new TypeToken<List<CoachingClass>>() {
                            }.getType();

                            // Replaces the list reference. The adapter built at field
                            // initialisation still holds the original empty list.
                            itemsList = gson.fromJson(String.valueOf(jsonArray), listType);
                            status = "success";

                        } catch (Throwable t) {
                            // A parse failure stores its message as the status, which sends
                            // onPostExecute to the default branch. That branch shows the raw
                            // response in result, not this message.
                            String error = "" + t.getMessage();
                            t.getMessage();
                            status = error;
                        }
                    } else {
                        status = result;
                    }
                } else {
                    status = "internet";
                }
            } catch (Exception e) {
                // Failures from the API call or a missing "Value" array end here, and their
                // message is kept in error for the toast.
                status = "server";
                error = e.getMessage();
            }
            return status;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            pd = new ProgressDialog(TrainerReportActivity.this);
            pd.setMessage("Loading Data...");
            pd.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            pd.show();
            // The dialog cannot be dismissed with back, so it stays up until one of the
            // onPostExecute branches closes it.
            pd.setCancelable(false);
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            // s is the same value as status. It is empty only when a parse exception had an empty
            // message, and that case is handled like the default branch.
            if (!s.equals("")) {
                switch (status) {
                    case "success":
                        if (itemsList.size() > 0) {
                            LinearLayoutManager mLayoutManager = new LinearLayoutManager(TrainerReportActivity.this);
                            recyclerView.setLayoutManager(mLayoutManager);
                            // A new adapter over the parsed list replaces whatever an earlier run
                            // bound to the view.
                            upcomingCoachingAdapter = new TrainerReportAdapter(itemsList, TrainerReportActivity.this);
                            recyclerView.setAdapter(upcomingCoachingAdapter);
                            upcomingCoachingAdapter.notifyDataSetChanged();

                        } else {
                            // Setting this task's adapter replaces the previous run's rows, so an
                            // empty result clears the screen instead of leaving old bookings.
                            itemsList.clear();
                            upcomingCoachingAdapter.notifyDataSetChanged();
                            recyclerView.setAdapter(upcomingCoachingAdapter);
                            Toast.makeText(TrainerReportActivity.this, "No bookings found", Toast.LENGTH_SHORT).show();
                        }
                        pd.dismiss();
                        break;
                    case "internet":
                        itemsList.clear();
                        upcomingCoachingAdapter.notifyDataSetChanged();
                        recyclerView.setAdapter(upcomingCoachingAdapter);
                        Toast.makeText(TrainerReportActivity.this, "Opps... You lost the internet connection", Toast.LENGTH_SHORT).show();
                        pd.dismiss();
                        break;
                    case "server":
                        itemsList.clear();
                        upcomingCoachingAdapter.notifyDataSetChanged();
                        recyclerView.setAdapter(upcomingCoachingAdapter);
                        Toast.makeText(TrainerReportActivity.this, "failed: " + error, Toast.LENGTH_SHORT).show();
                        pd.dismiss();
                        break;

                    default:
                        itemsList.clear();
                        upcomingCoachingAdapter.notifyDataSetChanged();
                        recyclerView.setAdapter(upcomingCoachingAdapter);
                        Toast.makeText(TrainerReportActivity.this, "Error: " + result, Toast.LENGTH_SHORT).show();
                        pd.dismiss();
                        break;
                }
            }else {
                itemsList.clear();
                upcomingCoachingAdapter.notifyDataSetChanged();
                recyclerView.setAdapter(upcomingCoachingAdapter);
                Toast.makeText(TrainerReportActivity.this, "Error: " + result, Toast.LENGTH_SHORT).show();
                pd.dismiss();

            }
        }

    }


}
