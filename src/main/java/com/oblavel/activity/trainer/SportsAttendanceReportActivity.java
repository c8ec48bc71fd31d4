/*
 * Shows a trainer's attendance report for one chosen date. Picking a date clears the local
 * attendance table and the spinners, then CallApi fetches that day's bookings, stores each one
 * through DatabaseHelper and fills the season and sport spinners from those rows. Choosing a
 * season or sport rebuilds the team spinner from the stored rows, and choosing a team starts
 * PlayerList, which fetches the report and draws it as a TableAttReport inside relativeLayout. The
 * spinners depend on each other in that order. The ids they select are kept in shared fields
 * (seasonDto, sportsid, teamsDto), and the reinit paths reset those fields before each new date.
 */
package com.oblavel.activity.trainer;

import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.oblavel.dto.SportBooked;
import com.oblavel.univercellclub.ConnectionDetector;
import com.oblavel.univercellclub.DatabaseHelper;
import com.oblavel.univercellclub.JSONParser;
import com.oblavel.univercellclub.R;
import com.oblavel.univercellclub.RestAPI;

import java.lang.reflect.Type;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Spinner listeners and the two AsyncTask inner classes read and write this state. The UI-thread
 * callbacks handle most of it, but CallApi.doInBackground reassigns cd and isInternetPresent on a
 * background thread.
 */
public class SportsAttendanceReportActivity extends AppCompatActivity {

    ImageView backImageView;
    TextView dateTextView;
    String today;
    LinearLayout dateLinearLayout;
    ConnectionDetector cd;
    /**
     * Overwritten in CallApi.doInBackground before each booking request, so the value set in
     * onCreate only reflects startup.
     */
    public boolean isInternetPresent = false;
    /**
     * Local store that CallApi fills with bookings. The season, sport and team spinners read their
     * names and ids from it, and truncate() empties it.
     */
    DatabaseHelper db;
    Spinner teamsSpinner,seasonSpinner, spinnerSports;
    RelativeLayout relativeLayout;

    /**
     * month is stored one-based, as Calendar.MONTH plus one.
     */
    int day, month, year;
    /**
     * Captured once when the activity is created, so day, month and year reflect that moment.
     */
    Calendar c = Calendar.getInstance();
    ArrayAdapter teamsArrayAdapter, seasonArrayAdapter, sportsArrayAdapter;
    /**
     * Shared with the TableAttReport built in setDataRecyclerView. PlayerList replaces its
     * contents, and team changes and clearDataRecyclerView empty it.
     */
    List<AttReport> sportPlayerAttendanceList = new ArrayList<>();
    /**
     * teamsDto, seasonDto and sportsid hold ids looked up in db from the selected spinner text,
     * while season and sportsDto hold the selected names. sportsDto and sportsid start at "0" and
     * return to "0" when showSports resets.
     */
    String trainerId, teamsDto, season, seasonDto, sportsDto = "0", sportsid = "0";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sports_attendance_report);

        try {
            ActionBar actionBar = this.getSupportActionBar();
            // Throws if the theme provides no action bar. The outer catch swallows that, so the
            // view lookups and listeners below are then never set up.
            Objects.requireNonNull(actionBar);
            actionBar.hide();
            backImageView = (ImageView) findViewById(R.id.image_viewBack);
            dateLinearLayout = (LinearLayout) findViewById(R.id.linear_layoutDate);
            dateTextView = (TextView) findViewById(R.id.text_viewDate);
            seasonSpinner = (Spinner) findViewById(R.id.spinnerSeason);
            teamsSpinner = (Spinner) findViewById(R.id.spinnerTeams);
            spinnerSports = (Spinner) findViewById(R.id.spinnerSports);

            relativeLayout = (RelativeLayout) findViewById(R.id.relativeLayout);
            cd = new ConnectionDetector(this);
            db = new DatabaseHelper(this);
            isInternetPresent = cd.isConnectingToInternet();

            // Concatenation turns MemberId into text. The date listener treats an empty result as
            // a failed login.
            trainerId = "" + JSONParser.MemberId;

            day = c.get(Calendar.DAY_OF_MONTH);
            month = (c.get(Calendar.MONTH) + 1);
            year = c.get(Calendar.YEAR);
            // Built as day-month-year without zero padding.
            today = day + "-" + month + "-" + year;

            // Starts with empty spinners, no table and an empty attendance table, so rows left
            // from an earlier visit cannot feed the spinners.
            clearDataRecyclerView();
            truncate();

            dateLinearLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // A fresh Calendar, so the picker opens on the current date rather than the
                    // activity's creation time.
                    final Calendar c = Calendar.getInstance();
                    int mYear = c.get(Calendar.YEAR);
                    int mMonth = c.get(Calendar.MONTH);
                    int mDay = c.get(Calendar.DAY_OF_MONTH);

                    DatePickerDialog datePickerDialog = new DatePickerDialog(SportsAttendanceReportActivity.this,
                            new DatePickerDialog.OnDateSetListener() {

                                @Override
                                public void onDateSet(DatePicker view, int year,
                                                      int monthOfYear, int dayOfMonth) {

                                    // monthOfYear is zero-based, so one is added. No part is zero
                                    // padded, so day 7 of month 3 reads as year-3-7.
                                    dateTextView.setText(year + "-" + (monthOfYear + 1) + "-" + dayOfMonth);

                                    // Checked first because trainerId is sent by both CallApi and
                                    // PlayerList.
                                    if (trainerId.isEmpty()) {
                                        Toast.makeText(SportsAttendanceReportActivity.this, "Authentication failed, Please login again", Toast.LENGTH_SHORT).show();
                                    } else {

                                        // Resets the dependent spinners and ids and empties the
                                        // local table before the new day's bookings are fetched;
                                        // CallApi then refills them.
                                        showSeasons(true);
                                        showSports(true);
                                        truncate();
                                        // Arguments go as trainer id first and date second;
                                        // CallApi swaps them when calling the API.
                                        new CallApi().execute(trainerId, dateTextView.getText().toString().trim());

                                    }

                                }
                            }, mYear, mMonth, mDay);
                    datePickerDialog.setTitle("Select Date");
                    // Caps the picker at the current moment, so future dates cannot be chosen.
                    datePickerDialog.getDatePicker().setMaxDate(System.currentTimeMillis());
                    datePickerDialog.show();
                }
            });

            backImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    finish();
                }
            });
        } catch (Throwable e) {
            // Any failure during setup is only logged, so the screen may be left partly wired.
            e.printStackTrace();
        }
    }

    /**
     * Parses day-month-year text and returns it as year-month-day with zero-padded fields. Input
     * that fails to parse is logged and yields an empty string. SimpleDateFormat is lenient by
     * default, so out-of-range fields roll over instead of failing.
     */
    public String changeDateFormat(String date1) {
        SimpleDateFormat inputFormat = new SimpleDateFormat("dd-MM-yyyy");
        SimpleDateFormat outputFormat = new SimpleDateFormat("yyyy-MM-dd");

        String outputText = "";
        try {
            Date date = inputFormat.parse(date1);
            outputText = outputFormat.format(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return outputText;
    }

    /**
     * Discards whatever relativeLayout holds and adds a new TableAttReport over
     * sportPlayerAttendanceList, so callers must fill that list first.
     */
    public void setDataRecyclerView() {
        relativeLayout.removeAllViews();
        relativeLayout.addView(new TableAttReport(this, sportPlayerAttendanceList));
    }

    /**
     * With reinit true, it clears seasonDto and the team spinner and leaves an empty season
     * spinner with a listener that does nothing. With false, it fills the spinner from seasons
     * stored in db and wires each selection to look up the season id and rebuild the teams.
     */
    public void showSeasons(boolean reinit) {

        if (reinit) {

            seasonDto = "";
            // Teams depend on the season, so they are emptied as well.
            showTeams(true);

            List<String> subject = new ArrayList<String>();

            seasonArrayAdapter = new ArrayAdapter(this, android.R.layout.simple_spinner_item, subject);
            seasonArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            seasonSpinner.setAdapter(seasonArrayAdapter);
            seasonSpinner.setSelection(0);

            // The no-op listener replaces the loading one, so selection events on the empty
            // spinner trigger no db lookups.
            seasonSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });

        } else {

            List<String> subject = new ArrayList<String>();
            // Names come from rows CallApi inserted, so this path only has data after a successful
            // booking fetch.
            subject.addAll(db.getSeasonAttendanceList());

            seasonArrayAdapter = new ArrayAdapter(this, android.R.layout.simple_spinner_item, subject);
            seasonArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            seasonSpinner.setAdapter(seasonArrayAdapter);
            // The listener below also fires for this first item once the spinner lays out, so
            // teams for the first season load without a tap.
            seasonSpinner.setSelection(0);

            seasonSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    try {

                        // season keeps the name because showTeams(false) filters teams by it,
                        // while seasonDto keeps the id sent to PlayerList.
                        season = seasonSpinner.getSelectedItem().toString();
                        seasonDto = db.getSeasonIDList(season);
                        showTeams(false);


                    } catch (Throwable e) {
                        // Lookup errors are only logged, leaving the previous ids in place.
                        e.printStackTrace();
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });

        }
    }

    /**
     * Same pattern as showSeasons for sports. The reinit path resets sportsDto and sportsid to "0".
     */
    public void showSports(boolean reinit) {

        if (reinit) {

            sportsDto = "0";
            sportsid = "0";
            // Emptying the teams here means no team selection can start PlayerList until the
            // spinners are reloaded.
            showTeams(true);

            List<String> subject = new ArrayList<String>();

            sportsArrayAdapter = new ArrayAdapter(this, android.R.layout.simple_spinner_item, subject);
            sportsArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            spinnerSports.setAdapter(sportsArrayAdapter);
            spinnerSports.setSelection(0);

            spinnerSports.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });

        } else {

            List<String> subject = new ArrayList<String>();
            // Filled from the same stored booking rows as the seasons.
            subject.addAll(db.getSportsAttendanceList());

            sportsArrayAdapter = new ArrayAdapter(this, android.R.layout.simple_spinner_item, subject);
            sportsArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            spinnerSports.setAdapter(sportsArrayAdapter);
            spinnerSports.setSelection(0);

            spinnerSports.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    try {

                        // sportsDto receives the sport name here, and sportsid receives the id db
                        // maps that name to.
                        sportsDto = spinnerSports.getSelectedItem().toString();
                        sportsid = db.getSportsIDList(sportsDto);
                        // Teams are rebuilt from the current season name, so picking a sport can
                        // trigger a new PlayerList request for the first team.
                        showTeams(false);

                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });

        }
    }



    /**
     * Empties the local attendance table, creating db first if it is missing. The count check
     * skips the truncate when no rows exist, and any error is only logged.
     */
    private void truncate() {

        try {

            if (db == null) {
                db = new DatabaseHelper(this);
            }

            if (db.getAttCount() > 0) {
                db.truncateAtt();
            }

        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Follows the season and sport pattern. With reinit true, it clears teamsDto and leaves an
     * empty spinner with a no-op listener. With false, it loads teams for the current season name
     * and makes each selection start PlayerList.
     */
    private void showTeams(boolean reinit) {

        if (reinit) {

            teamsDto = "";

            List<String> subject = new ArrayList<String>();

            teamsArrayAdapter = new ArrayAdapter(this, android.R.layout.simple_spinner_item, subject);
            teamsArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            teamsSpinner.setAdapter(teamsArrayAdapter);

            teamsSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });

        } else {

            // The list db returns is handed to the adapter directly, without a copy.
            List<String> subject = db.getTeamAttendanceList(season);

            teamsArrayAdapter = new ArrayAdapter(this, android.R.layout.simple_spinner_item, subject);
            teamsArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            teamsSpinner.setAdapter(teamsArrayAdapter);

            teamsSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    try {

                        String team = teamsSpinner.getSelectedItem().toString();
                        // The team id from db becomes the third PlayerList argument.
                        teamsDto = db.getTeamIDList(team);

                        // Drops the previous report (its rows and table, not the lists) before the
                        // new request so an old table is not shown for the newly chosen team.
                        sportPlayerAttendanceList.clear();
                        relativeLayout.removeAllViews();

                        // The chosen date fills both of the first two positions, followed by the
                        // team id, season id, trainer id and sport id.
                        new PlayerList().execute(dateTextView.getText().toString().trim(),
                                dateTextView.getText().toString().trim(), teamsDto, seasonDto, trainerId, sportsid);

                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });

        }
    }

    /**
     * Only swaps in empty adapters and clears the table. Listeners and stored ids are left as they
     * are. One shared empty list backs all three adapters.
     */
    public void clearDataRecyclerView() {

        sportPlayerAttendanceList.clear();
        relativeLayout.removeAllViews();

        List<String> subject = new ArrayList<String>();
        teamsArrayAdapter = new ArrayAdapter(this, android.R.layout.simple_spinner_item, subject);
        teamsArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        teamsSpinner.setAdapter(teamsArrayAdapter);

        sportsArrayAdapter = new ArrayAdapter(this, android.R.layout.simple_spinner_item, subject);
        sportsArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerSports.setAdapter(sportsArrayAdapter);

        seasonArrayAdapter = new ArrayAdapter(this, android.R.layout.simple_spinner_item, subject);
        seasonArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        seasonSpinner.setAdapter(seasonArrayAdapter);

    }

    /**
     * Takes the trainer id and then the date, fetches that day's bookings and returns a status
     * string that onPostExecute branches on.
     */
    public class CallApi extends AsyncTask<String, Void, String> {

        ProgressDialog pd;
        JSONObject getResult = null;
        RestAPI api = new RestAPI();
        /**
         * Becomes the return value: "success", "internet", "server", the raw response text, or a
         * parse error message.
         */
        String status = "";
        String result = "";
        String error = "";
        /**
         * Bookings parsed from the response; it stays empty unless parsing succeeds.
         */
        List<SportBooked> itemsList = new ArrayList<>();

        @Override
        protected String doInBackground(String... values) {

            try {
                // Connectivity is rechecked on the background thread for every run.
                cd = new ConnectionDetector(SportsAttendanceReportActivity.this);
                isInternetPresent = cd.isConnectingToInternet();

                if (isInternetPresent) {

                    // values[1] is the date and values[0] the trainer id, the reverse of the order
                    // passed to execute.
                    getResult = api.GetTeamSeasonSlotDataForAttendance(values[1], values[0]);
                    // Concatenation gives the text "null" when the API returns null, so the
                    // contains check below fails instead of throwing.
                    result = "" + getResult;

                    // Matches "true" anywhere in the response text, not in one particular field.
                    if (result.contains("true")) {

                        // Throws if Value is missing or is not an array. The outer catch then
                        // turns that into the "server" status.
                        JSONArray jsonArray = getResult.getJSONArray("Value");

                        try {
                            Type listType = new TypeToken<List<SportBooked>>() {
                            }.getType();
                            // Gson maps each array element to a SportBooked by field name.
                            itemsList = new Gson().fromJson(String.valueOf(jsonArray), listType);
                            status = "success";

                        } catch (Throwable e) {
                            // The message text becomes the status, so onPostExecute handles it in
                            // its default branch.
                            status = "" + e.getMessage();
                        }

                    } else {
                        // The whole response text becomes the status and falls to the default
                        // branch.
                        status = result;
                    }

                } else {
                    status = "internet";
                }

            } catch (Exception e) {
                status = "server";
                // Kept for the "server" toast.
                error = e.getMessage();
            }

            return status;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            pd = new ProgressDialog(SportsAttendanceReportActivity.this);
            pd.setMessage("Loading Data...");
            pd.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            pd.show();
            // Keeps back presses and outside taps from closing the dialog while loading.
            pd.setCancelable(false);
        }

        @Override
        protected void onPostExecute(String json) {
            super.onPostExecute(json);

            // json is the same string as status. The else branch covers an empty status.
            if (!json.equals("")) {

                switch (status) {

                    case "success": {

                        if (itemsList.size() > 0) {

                            for (int i = 0; i < itemsList.size(); i++) {
                                // Bookings are inserted one at a time into the table that was
                                // truncated before the request.
                                db.insertAttendance(itemsList.get(i));
                            }

                            // Seasons and sports are then loaded from those rows, and their
                            // selections in turn load the teams.
                            showSeasons(false);
                            showSports(false);

                        } else {

                            // With no bookings, the spinners, table view and local rows are
                            // cleared, so nothing from the previous date remains.
                            clearDataRecyclerView();
                            truncate();

                            Toast.makeText(SportsAttendanceReportActivity.this, "No bookings found", Toast.LENGTH_SHORT).show();
                        }

                        pd.dismiss();
                    }
                    break;

                    case "internet": {

                        // Each failure branch clears the spinners, table view and local rows the
                        // same way; only the toast differs.
                        clearDataRecyclerView();
                        truncate();

                        Toast.makeText(SportsAttendanceReportActivity.this, "Opps... You lost the internet connection", Toast.LENGTH_SHORT).show();
                        pd.dismiss();
                    }
                    break;

                    case "server": {

                        clearDataRecyclerView();
                        truncate();

                        Toast.makeText(SportsAttendanceReportActivity.this, "failed: " + error, Toast.LENGTH_SHORT).show();
                        pd.dismiss();
                    }
                    break;

                    default: {

                        clearDataRecyclerView();
                        truncate();

                        // Shows the raw result text, which for a parse failure is the whole
                        // response.
                        Toast.makeText(SportsAttendanceReportActivity.this, "Error: " + result, Toast.LENGTH_SHORT).show();
                        pd.dismiss();
                    }
                    break;
                }
            } else {
                Toast.makeText(SportsAttendanceReportActivity.this, "Error: " + result, Toast.LENGTH_SHORT).show();
                pd.dismiss();
            }
        }
    }

    /**
     * Takes the six values in the order showTeams passes them, fetches the attendance report and
     * returns the parsed rows. The outcome is recorded in error.
     */
    public class PlayerList extends AsyncTask<String, JSONObject, List<AttReport>> {

        ProgressDialog pd;
        RestAPI api = new RestAPI();
        String error;
        JSONObject obj = null;
        /**
         * Stays empty unless parsing succeeds, so every failure returns an empty list.
         */
        List<AttReport> sportPlayerAttendanceList1 = new ArrayList<>();

        @Override
        protected List<AttReport> doInBackground(String... values) {

            try {

                // The six arguments are forwarded in the order they were received.
                obj = api.GetAttendanceReport(values[0], values[1], values[2], values[3], values[4], values[5]);

                // Uses the same substring test as CallApi. A null obj throws here and is caught by
                // the outer catch.
                if (obj.toString().contains("true")) {

                    JSONArray jsonArray = obj.getJSONArray("Value");

                    try {
                        Type listType = new TypeToken<List<AttReport>>() {
                        }.getType();
                        sportPlayerAttendanceList1 = new Gson().fromJson(String.valueOf(jsonArray), listType);
                        error = "success";

                    } catch (Throwable e) {
                        e.printStackTrace();
                        // The Gson failure's message, which can be null.
                        error = e.getMessage();
                    }

                } else {
                    // The raw response becomes the error text that the toast shows.
                    error = obj.toString();
                }

            } catch (Throwable e) {
                e.printStackTrace();
                // toString includes the exception class name, unlike getMessage.
                error = e.toString();
            }

            return sportPlayerAttendanceList1;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            try {
                pd = new ProgressDialog(SportsAttendanceReportActivity.this);
                pd.setMessage("Loading Data...");
                pd.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                pd.show();
                pd.setCancelable(false);
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }

        @Override
        protected void onPostExecute(List<AttReport> json) {
            super.onPostExecute(json);

            try {

                // Dismissed first, so the dialog closes whichever branch runs.
                pd.dismiss();

                switch (error) {
                    case "success":

                        if (json.size() > 0) {
                            // Refills the activity's shared list rather than replacing it, because
                            // the TableAttReport is built over that list.
                            sportPlayerAttendanceList.clear();
                            sportPlayerAttendanceList.addAll(json);
                            setDataRecyclerView();

                        } else {
                            Toast.makeText(SportsAttendanceReportActivity.this, "player list not available", Toast.LENGTH_SHORT).show();
                        }
                        break;

                    case "failed":
                        Toast.makeText(SportsAttendanceReportActivity.this, "player list not available", Toast.LENGTH_SHORT).show();
                        break;

                    default:
                        // Shows the raw response or the exception text stored in error.
                        Toast.makeText(SportsAttendanceReportActivity.this, error, Toast.LENGTH_SHORT).show();
                        break;
                }

            } catch (Throwable e) {
                e.printStackTrace();
                // Also reached when error is null, since switching on a null String throws; the
                // toast then joins error with the exception message.
                Toast.makeText(SportsAttendanceReportActivity.this, error + e.getMessage(), Toast.LENGTH_SHORT).show();
            }
        }
    }

}
