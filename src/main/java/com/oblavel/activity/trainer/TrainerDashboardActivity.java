/*
 * Shows a trainer's home screen. onCreate sets the displayed name, wires six buttons that each
 * only start another screen, then starts CallFeedBackApi for the current month up to today. The
 * task checks connectivity, calls the feedback endpoint with JSONParser.MemberId and turns the
 * "Value" array into TrainerFeedBack objects with Gson. It reports one status string, which
 * onPostExecute maps to the list adapter or a toast. Back does not leave the screen but offers
 * logout, which clears the login state and restarts MainActivity as a new task.
 */
package com.oblavel.activity.trainer;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.oblavel.adapter.TrainerFeedBackAdapter;
import com.oblavel.dto.TrainerFeedBack;
import com.oblavel.univercellclub.ConnectionDetector;
import com.oblavel.univercellclub.JSONParser;
import com.oblavel.univercellclub.MainActivity;
import com.oblavel.univercellclub.MainUtility;
import com.oblavel.univercellclub.R;
import com.oblavel.univercellclub.RestAPI;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Home of a trainer (LoginType "st"): tiles for team booking, marking attendance, the attendance
 * report, the coaching report, the bookings list and today's sports, and below them the members'
 * feedback on the trainer's classes this month (getcoachinglistforTrainer). Extras: "materialname"
 * (the trainer's name) and "mId".
 */
public class TrainerDashboardActivity extends AppCompatActivity {

    TextView nameTextView;
    Button teamBookingButton, attendanceButton, attendanceReportButton, reportButton, bookingsButton, todayButton;
    RecyclerView feedBackRecyclerView;
    SharedPreferences sharedPreferences;
    ConnectionDetector cd;
    String name = "";
    /**
     * Set in onCreate from the device clock; mMonth is one-based, unlike Calendar.MONTH.
     */
    public int mYear, mMonth, mDate;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_trainer_dashboard);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.hide();
        }
        sharedPreferences = getSharedPreferences("MyPrefs", MODE_PRIVATE);
        // The name defaults to the stored member name; a non-null "materialname" extra replaces
        // it.
        name = sharedPreferences.getString("member_name", "");
        if (getIntent().getStringExtra("materialname") != null) {
            name = getIntent().getStringExtra("materialname");
        }

        nameTextView = findViewById(R.id.trainer_name);
        nameTextView.setText(name);
        teamBookingButton = findViewById(R.id.trainer_team_booking);
        attendanceButton = findViewById(R.id.trainer_attendance);
        attendanceReportButton = findViewById(R.id.trainer_attendance_report);
        reportButton = findViewById(R.id.trainer_report);
        bookingsButton = findViewById(R.id.trainer_bookings);
        todayButton = findViewById(R.id.trainer_today);
        feedBackRecyclerView = findViewById(R.id.trainer_feedback_list);
        // The list gets its adapter only after the feedback call succeeds.
        feedBackRecyclerView.setLayoutManager(new LinearLayoutManager(this));

        teamBookingButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each tile only starts its screen; no data is passed except the "key" extra on
                // the bookings list.
                startActivity(new Intent(TrainerDashboardActivity.this, BookingTrainerActivity.class));
            }
        });
        attendanceButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(TrainerDashboardActivity.this, SportsAttendanceActivity.class));
            }
        });
        attendanceReportButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(TrainerDashboardActivity.this, SportsAttendanceReportActivity.class));
            }
        });
        reportButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(TrainerDashboardActivity.this, TrainerReportActivity.class));
            }
        });
        bookingsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(TrainerDashboardActivity.this, TodayBookingsActivity.class).putExtra("key", 2));
            }
        });
        todayButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(TrainerDashboardActivity.this, SportsTodayActivity.class));
            }
        });

        final Calendar c = Calendar.getInstance();
        mYear = c.get(Calendar.YEAR);
        // Calendar.MONTH counts from 0, so one is added to get the calendar month.
        mMonth = c.get(Calendar.MONTH) + 1;
        mDate = c.get(Calendar.DAY_OF_MONTH);
        // Only the month is zero-padded: month 3 and day 5 give a range from "year-03-01" to
        // "year-03-5", so the day is sent unpadded.
        String month = ("" + mMonth).length() == 1 ? "0" + mMonth : ("" + mMonth);
        // The arguments are trainer id, first day of the month and today, in the order
        // doInBackground reads them.
        new CallFeedBackApi().execute(JSONParser.MemberId + "", mYear + "-" + month + "-01", mYear + "-" + month + "-" + mDate);
    }

    /**
     * Back asks whether to log out, as on the other home screens.
     */
    @Override
    public void onBackPressed() {
        // super.onBackPressed is never called, so Back alone cannot close this screen; only
        // confirming logout leaves it.
        new AlertDialog.Builder(this)
                .setTitle("Logout")
                .setMessage("Do you want to logout?")
                .setPositiveButton("Logout", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        // Clears the static session fields and the "login" flag before navigating,
                        // so the stored flag already reads false when MainActivity starts.
                        JSONParser.AccountNo = "";
                        JSONParser.LoginType = "";
                        MainUtility.pass = "";
                        MainUtility.ircacde = "";
                        SharedPreferences.Editor editor = sharedPreferences.edit();
                        editor.putBoolean("login", false);
                        editor.apply();
                        Intent intent = new Intent(TrainerDashboardActivity.this, MainActivity.class);
                        // NEW_TASK together with CLEAR_TASK removes every activity of the task, so
                        // Back from MainActivity cannot return here.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(intent);
                        finish();
                    }
                })
                .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        // cancel only dismisses the dialog and leaves the session untouched.
                        dialog.cancel();
                    }
                })
                .show();
    }

    /**
     * Parameters: trainer id, from date and to date (yyyy-MM-dd).
     */
    public class CallFeedBackApi extends AsyncTask<String, Void, String> {
        /**
         * These fields are written in doInBackground and read in onPostExecute: status alone picks
         * the branch, while error and result supply the toast text.
         */
        JSONObject getResult = null;
        RestAPI api = new RestAPI();
        String status = "", result = "", error = "";
        List<TrainerFeedBack> itemsList = new ArrayList<>();
        ProgressDialog pd;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pd = new ProgressDialog(TrainerDashboardActivity.this);
            pd.setMessage("Loading Data...");
            pd.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            pd.show();
            // Not cancelable, so the user waits for the request to end.
            pd.setCancelable(false);
        }

        @Override
        protected String doInBackground(String... strings) {
            try {
                cd = new ConnectionDetector(TrainerDashboardActivity.this);
                if (cd.isConnectingToInternet()) {
                    getResult = api.getcoachinglistforTrainer(strings[0], strings[1], strings[2]);
                    result = getResult + "";
                    // A substring test on the whole response text: any "true" in it leads to
                    // reading "Value", and a missing "Value" throws into the outer catch, giving
                    // "server".
                    if (result.contains("true")) {
                        JSONArray jsonArray = getResult.getJSONArray("Value");
                        try {
                            itemsList = new Gson().fromJson(String.valueOf(jsonArray), new TypeToken<List<TrainerFeedBack>>() {
                            }.getType());
                            status = "success";
                        } catch (Throwable e) {
                            // A Gson failure stores its message as the status, which falls to the
                            // default branch and shows the whole response as the error.
                            status = "" + e.getMessage();
                        }
                    } else {
                        // The whole response text becomes the status and also falls to the default
                        // branch.
                        status = result;
                    }
                } else {
                    status = "internet";
                }
            } catch (Exception e) {
                // Any exception, including one from the endpoint call, ends here, and its message
                // is shown after "failed: ".
                status = "server";
                error = e.getMessage();
            }
            return status;
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            pd.dismiss();
            // Switches on the status field, which equals the returned s.
            switch (status) {
                case "success":
                    // An empty list still replaces the adapter, and a toast then says no feedback
                    // was found.
                    feedBackRecyclerView.setAdapter(new TrainerFeedBackAdapter(itemsList, TrainerDashboardActivity.this, 2));
                    if (itemsList.size() == 0) {
                        Toast.makeText(TrainerDashboardActivity.this, "No feedback found", Toast.LENGTH_SHORT).show();
                    }
                    break;
                case "internet":
                    Toast.makeText(TrainerDashboardActivity.this, "Opps... You lost the internet connection", Toast.LENGTH_SHORT).show();
                    break;
                case "server":
                    Toast.makeText(TrainerDashboardActivity.this, "failed: " + error, Toast.LENGTH_SHORT).show();
                    break;
                default:
                    Toast.makeText(TrainerDashboardActivity.this, "Error: " + result, Toast.LENGTH_SHORT).show();
                    break;
            }
        }
    }
}
