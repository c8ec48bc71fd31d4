/*
 * Shows an admin attendance report for one day. Picking a date fetches that day's bookings from
 * the server and caches them in the local database. The cache then fills cascading season, sport
 * and team spinners, and picking a team fetches the attendance rows and draws them as a table. Two
 * AsyncTasks make the network calls: CallApi fetches the bookings and PlayerList fetches the
 * report, and each shows a progress dialog the user cannot cancel. The selected ids (seasonDto,
 * sportsid, teamsDto) and the report list are activity fields shared by the listeners and both
 * tasks. The cache must therefore be filled before the false branches of showSeasons and
 * showSports read it.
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
import com.oblavel.univercellclub.R;
import com.oblavel.univercellclub.RestAPI;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONObject;

public class SportsAttendanceReportActivityAdmin extends AppCompatActivity {
    ImageView backImageView;
    LinearLayout dateLinearLayout;
    TextView dateTextView;
    Spinner seasonSpinner, teamsSpinner, spinnerSports;
    ArrayAdapter seasonArrayAdapter, teamsArrayAdapter, sportsArrayAdapter;
    RelativeLayout relativeLayout;
    DatabaseHelper db;
    ConnectionDetector cd;
    /**
     * Set once in onCreate, then set again by CallApi just before each bookings request.
     */
    public boolean isInternetPresent = false;


    /**
     * Sent to both server calls. onCreate fixes it at "0".
     */
    String trainerId;
    int day, year, month;
    String today;
    Calendar c = Calendar.getInstance();
    List<AttReport> sportPlayerAttendanceList = new ArrayList<>();
    /**
     * seasonDto and teamsDto hold ids from the database lookups, while season and sportsDto hold
     * the selected names. sportsDto and sportsid start at "0" and go back to "0" in
     * showSports(true).
     */
    String seasonDto = "", season = "", teamsDto, sportsDto = "0", sportsid = "0";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sports_attendance_report);

        try {
            // hide the app action bar
            ActionBar actionBar = getSupportActionBar();
            // Throws if the theme has no action bar. The catch below then only logs, and the view
            // lookups and listeners after this line are never set up.
            Objects.requireNonNull(actionBar);
            actionBar.hide();
            backImageView = this.findViewById(R.id.image_viewBack);
            dateLinearLayout = this.findViewById(R.id.linear_layoutDate);
            dateTextView = this.findViewById(R.id.text_viewDate);
            seasonSpinner = this.findViewById(R.id.spinnerSeason);
            teamsSpinner = this.findViewById(R.id.spinnerTeams);
            spinnerSports = this.findViewById(R.id.spinnerSports);
            relativeLayout = this.findViewById(R.id.relativeLayout);
            cd = new ConnectionDetector(SportsAttendanceReportActivityAdmin.this);
            db = new DatabaseHelper(this);
            // Only a snapshot; CallApi checks again when it actually makes a request.
            isInternetPresent = cd.isConnectingToInternet();


            trainerId = "0";
            day = c.get(Calendar.DAY_OF_MONTH);
            // Calendar.MONTH is zero-based, so adding 1 gives 1 to 12.
            month = c.get(Calendar.MONTH) + 1;
            year = c.get(Calendar.YEAR);
            // No zero padding: 5 March 2024 gives "5-3-2024".
            today = day + "-" + month + "-" + year;
            // Must run after the findViewById calls, because it touches the report layout and all
            // three spinners.
            clearDataRecyclerView();

            // Empties any cached bookings from an earlier visit, so the spinners can only be
            // filled from data fetched for a date picked here.
            truncate();

            dateLinearLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The picker opens on today each time, not on the date chosen last.
                    final Calendar c = Calendar.getInstance();
                    int year = c.get(Calendar.YEAR);
                    int month = c.get(Calendar.MONTH);
                    int day = c.get(Calendar.DAY_OF_MONTH);
                    final DatePickerDialog datePickerDialog = new DatePickerDialog(SportsAttendanceReportActivityAdmin.this, new DatePickerDialog.OnDateSetListener() {
                        @Override
                        public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                            // Writes yyyy-M-d without padding, e.g. "2024-3-5". This text is the
                            // date sent to both server calls.
                            dateTextView.setText(new StringBuilder().append(year).append("-")
                                    .append(monthOfYear + 1).append("-").append(dayOfMonth));

                            if (trainerId.isEmpty()) {
                                Toast.makeText(SportsAttendanceReportActivityAdmin.this, "Authentication failed, Please login again", Toast.LENGTH_SHORT).show();
                            } else {
                                // Empty spinners with no-op listeners go in first. Nothing from
                                // the previous date can then start a report while the cache is
                                // emptied and CallApi runs.
                                showSeasons(true);
                                showSports(true);
                                truncate();
                                new CallApi().execute(trainerId, dateTextView.getText().toString().trim());
                            }
                        }
                    }, year, month, day);
                    datePickerDialog.setTitle("Select Date");
                    // Dates after now cannot be picked.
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
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

    /**
     * Converts dd-MM-yyyy to yyyy-MM-dd, e.g. "5-3-2024" becomes "2024-03-05". On a parse failure
     * it logs and returns "".
     */
    public String changeDateFormat(String date) {
        SimpleDateFormat inputFormat = new SimpleDateFormat("dd-MM-yyyy");
        SimpleDateFormat outputFormat = new SimpleDateFormat("yyyy-MM-dd");
        String str = "";
        try {
            Date date1 = inputFormat.parse(date);
            str = outputFormat.format(date1);
            return str;
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return str;
    }

    public void setDataRecyclerView() {
        // Removes the earlier table so a new report replaces it instead of stacking.
        relativeLayout.removeAllViews();
        relativeLayout.addView(new TableAttReport(this, sportPlayerAttendanceList));
    }

    /**
     * With true, empties the season spinner; with false, fills it from the cached bookings.
     */
    public void showSeasons(boolean show) {
        if (show == true) {
            seasonDto = "";
            // Teams depend on the season, so they are cleared along with it.
            showTeams(true);

            ArrayList<String> arrayList = new ArrayList<String>();
            seasonArrayAdapter = new ArrayAdapter(SportsAttendanceReportActivityAdmin.this, android.R.layout.simple_spinner_item, arrayList);
            seasonArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            seasonSpinner.setAdapter(seasonArrayAdapter);
            seasonSpinner.setSelection(0);
            // A no-op listener, so the empty spinner cannot start a lookup or a report.
            seasonSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parentView, View selectedItemView, int position, long id) {
                }

                @Override
                public void onNothingSelected(AdapterView<?> parentView) {
                }
            });

        } else {
            List seasonList = new ArrayList<>();
            // Reads what CallApi inserted. An empty cache gives an empty spinner and no team
            // cascade.
            seasonList.addAll(db.getSeasonAttendanceList());
            seasonArrayAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, seasonList);
            seasonArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            seasonSpinner.setAdapter(seasonArrayAdapter);
            seasonSpinner.setSelection(0);
            // Each selection resolves the season id and rebuilds the team spinner, which can in
            // turn start a report request.
            seasonSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parentView, View selectedItemView, int position, long id) {
                    try {
                        season = seasonSpinner.getSelectedItem().toString();
                        // look up the season id for the selected season
                        seasonDto = db.getSeasonIDList(season);
                        // showTeams reads the season field, so season must be set before this
                        // call.
                        showTeams(false);
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> parentView) {
                }
            });
        }

    }

    /**
     * Same pattern as showSeasons. true empties the spinner and resets sportsDto, sportsid and the
     * teams.
     * false fills it from the cache and resolves the sport id on selection.
     */
    public void showSports(boolean show) {
        if (show == true) {
            sportsDto = "0";
            sportsid = "0";
            showTeams(true);
            ArrayList<String> arrayList = new ArrayList<String>();
            sportsArrayAdapter = new ArrayAdapter(SportsAttendanceReportActivityAdmin.this, android.R.layout.simple_spinner_item, arrayList);
            sportsArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            spinnerSports.setAdapter(sportsArrayAdapter);
            spinnerSports.setSelection(0);
            spinnerSports.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parentView, View selectedItemView, int position, long id) {
                }

                @Override
                public void onNothingSelected(AdapterView<?> parentView) {
                }
            });
        } else {
            List sportsList = new ArrayList<>();
            sportsList.addAll(db.getSportsAttendanceList());
            sportsArrayAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, sportsList);
            sportsArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            spinnerSports.setAdapter(sportsArrayAdapter);
            spinnerSports.setSelection(0);
            spinnerSports.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parentView, View selectedItemView, int position, long id) {
                    try {
                        sportsDto = spinnerSports.getSelectedItem().toString();
                        // look up the sport id for the selected sport
                        sportsid = db.getSportsIDList(sportsDto);
                        // Rebuilds the teams from the current season name. The team query does not
                        // take the sport.
                        showTeams(false);
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> parentView) {
                }
            });
        }

    }

    // clears the locally cached attendance data
    private void truncate() {
        try {
            // Creates the helper if it is missing, so this also works when called before one
            // exists.
            if (db == null) {
                db = new DatabaseHelper(this);
            }
            // Skips the truncate call when the attendance table is already empty.
            if (db.getAttCount() > 0) {
                db.truncateAtt();
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * With true, clears the team spinner and teamsDto and installs a no-op listener. With false,
     * loads the team names for the current season.
     */
    private void showTeams(boolean b) {
        List teams = new ArrayList<>();
        if (b == true) {
            teamsDto = "";
            ArrayList<String> arrayList = new ArrayList<String>();
            teamsArrayAdapter = new ArrayAdapter(SportsAttendanceReportActivityAdmin.this, android.R.layout.simple_spinner_item, arrayList);
            teamsArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            teamsSpinner.setAdapter(teamsArrayAdapter);
            teamsSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parentView, View selectedItemView, int position, long id) {
                }

                @Override
                public void onNothingSelected(AdapterView<?> parentView) {
                }
            });
        } else {
            // Filtered by season name only, so changing the sport gives the same list.
            teams = db.getTeamAttendanceList(season);


            teamsArrayAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, teams);
            teamsArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            teamsSpinner.setAdapter(teamsArrayAdapter);
            // Choosing a team is what starts the report request.
            teamsSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parentView, View selectedItemView, int position, long id) {
                    try {
                        String teamName = teamsSpinner.getSelectedItem().toString();
                        // look up the team id for the selected team
                        teamsDto = db.getTeamIDList(teamName);
                        // Drops only the previous report; the season, sport and team spinners
                        // stay, so another team of the date can be chosen.
                        sportPlayerAttendanceList.clear();
                        relativeLayout.removeAllViews();
                        // The chosen date is sent twice, as both ends of the range, followed by
                        // team id, season id, trainer and sport id (GetAttendanceReport's order).
                        new PlayerList().execute(dateTextView.getText().toString().trim(), dateTextView.getText().toString().trim(), teamsDto, seasonDto, trainerId, sportsid);
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> parentView) {
                }
            });
        }

    }

    /**
     * Empties the shared report list, the drawn table and all three spinners. Their listeners stay
     * attached, but with no items nothing can be selected.
     */
    public void clearDataRecyclerView() {
        sportPlayerAttendanceList.clear();
        relativeLayout.removeAllViews();

        // The same empty list backs all three adapters below.
        ArrayList<String> arrayList = new ArrayList<String>();
        teamsArrayAdapter = new ArrayAdapter(SportsAttendanceReportActivityAdmin.this, android.R.layout.simple_spinner_item, arrayList);
        teamsArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        teamsSpinner.setAdapter(teamsArrayAdapter);


        sportsArrayAdapter = new ArrayAdapter(SportsAttendanceReportActivityAdmin.this, android.R.layout.simple_spinner_item, arrayList);
        sportsArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerSports.setAdapter(sportsArrayAdapter);

        seasonArrayAdapter = new ArrayAdapter(SportsAttendanceReportActivityAdmin.this, android.R.layout.simple_spinner_item, arrayList);
        seasonArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        seasonSpinner.setAdapter(seasonArrayAdapter);

    }

    @Override
    public void onBackPressed() {
        // Closes the screen directly instead of using the default back handling.
        finish();
    }

    /**
     * Expects args[0] = trainer id and args[1] = date. Returns a status string that onPostExecute
     * switches on.
     */
    public class CallApi extends AsyncTask<String, Void, String> {
        ProgressDialog pd;
        JSONArray arr;
        JSONObject getResult = null;
        RestAPI api = new RestAPI();
        /**
         * result collects the raw response as text for the error toasts. status is "success",
         * "internet", "server", a parse message or the raw response.
         */
        String result = "", status = "", error = "";
        List<SportBooked> itemsList = new ArrayList<>();

        @Override
        protected String doInBackground(String... args) {
            try {
                // Connectivity is checked again here because it can change after onCreate.
                cd = new ConnectionDetector(SportsAttendanceReportActivityAdmin.this);
                isInternetPresent = cd.isConnectingToInternet();
                if (isInternetPresent == true) {
                    // fetch the season/team/slot data for the selected date and trainer
                    getResult = api.GetTeamSeasonSlotDataForAttendance(args[1], args[0]);
                    // Appending to "" gives the JSON text; a null response gives "null".
                    result += getResult;
                    // Success means the text "true" appears anywhere in the response; no parsed
                    // field is checked.
                    if (result.contains("true")) {
                        arr = getResult.getJSONArray("Value");
                        try {
                            Gson gson = new Gson();
                            // The anonymous TypeToken keeps the List<SportBooked> element type
                            // that Gson needs to build the list.
                            itemsList = gson.fromJson(String.valueOf(arr), new TypeToken<List<SportBooked>>() {
                            }.getType());

                            status = "success";
                        } catch (Throwable throwable) {
                            // A parse failure sets status to the exception message, so
                            // onPostExecute takes its default branch.
                            status = "" + throwable.getMessage();
                            throwable.getMessage();
                        }
                    } else {
                        status = result;
                    }
                } else {
                    status = "internet";
                }
            } catch (Exception e) {
                // Also catches a JSONException from getJSONArray when the response has no "Value"
                // array.
                status = "server";
                error = e.getMessage();
            }
            return status;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pd = new ProgressDialog(SportsAttendanceReportActivityAdmin.this);
            pd.setMessage("Loading Data...");
            pd.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            pd.show();
            // Back cannot close the dialog while loading.
            pd.setCancelable(false);
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            // s is the same value as status, since doInBackground returns status.
            if (!s.equals("")) {
                switch (status) {
                    case "success":
                        if (itemsList.size() > 0) {
                            for (int i = 0; i < itemsList.size(); i++) {
                                // Every booking is inserted into the cache first, because the
                                // spinners below read only from there.
                                db.insertAttendance(itemsList.get(i));
                            }
                            // Seasons fill before sports. Their selection listeners then resolve
                            // ids and rebuild the teams.
                            showSeasons(false);
                            showSports(false);

                        } else {
                            // No bookings: spinners, table and cache are all reset, so nothing
                            // from an earlier date stays on screen.
                            clearDataRecyclerView();
                            truncate();
                            Toast.makeText(SportsAttendanceReportActivityAdmin.this, "No bookings found", Toast.LENGTH_SHORT).show();
                        }
                        pd.dismiss();
                        break;
                    case "server":
                        // Every failure path resets the same way before showing its own message.
                        clearDataRecyclerView();
                        truncate();
                        Toast.makeText(SportsAttendanceReportActivityAdmin.this, "failed: " + error, Toast.LENGTH_SHORT).show();
                        pd.dismiss();
                        break;
                    case "internet":
                        clearDataRecyclerView();
                        truncate();
                        Toast.makeText(SportsAttendanceReportActivityAdmin.this, "Opps... You lost the internet connection", Toast.LENGTH_SHORT).show();
                        pd.dismiss();
                        break;
                    default:
                        clearDataRecyclerView();
                        truncate();
                        Toast.makeText(SportsAttendanceReportActivityAdmin.this, "Error: " + result, Toast.LENGTH_SHORT).show();
                        pd.dismiss();
                        break;
                }
            } else {
                Toast.makeText(SportsAttendanceReportActivityAdmin.this, "Error: " + result, Toast.LENGTH_SHORT).show();
                pd.dismiss();
            }
        }
    }

    /**
     * Expects six strings: from-date, to-date, team id, season id, trainer id and sport id.
     * Returns the parsed rows, with the outcome in error.
     */
    public class PlayerList extends AsyncTask<String, JSONObject, List<AttReport>> {
        RestAPI api = new RestAPI();
        JSONObject obj = null;
        ProgressDialog pd;
        JSONArray jsonArray = null;
        String error;
        List<AttReport> sportPlayerAttendanceList1 = new ArrayList<>();

        @Override
        protected List<AttReport> doInBackground(String... args) {
            try {
                // If the API returns null, obj.toString throws. The outer catch then sets error
                // from the exception.
                obj = api.GetAttendanceReport(args[0], args[1], args[2], args[3], args[4], args[5]);
                // Success is again detected by the text "true" appearing anywhere in the response.
                if (obj.toString().contains("true")) {
                    jsonArray = obj.getJSONArray("Value");
                    try {
                        //set the json into list
                        Gson gson = new Gson();
                        sportPlayerAttendanceList1 = gson.fromJson(String.valueOf(jsonArray), new TypeToken<List<AttReport>>() {
                        }.getType());
                        error = "success";
                    } catch (Throwable throwable) {
                        throwable.printStackTrace();
                        error = throwable.getMessage();
                    }
                } else {
                    error = obj.toString();
                }
            } catch (Throwable throwable) {
                throwable.printStackTrace();
                // toString includes the exception class name, so error is never null on this path.
                error = throwable.toString();
            }
            return sportPlayerAttendanceList1;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            try {
                pd = new ProgressDialog(SportsAttendanceReportActivityAdmin.this);
                pd.setMessage("Loading Data...");
                pd.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                pd.show();
                pd.setCancelable(false);
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }

        @Override
        protected void onPostExecute(List<AttReport> o) {
            super.onPostExecute(o);
            try {
                // The dialog is dismissed first, so it closes on every path, including exceptions
                // below.
                pd.dismiss();
                // If error is null (a parse exception without a message), this switch throws and
                // the catch below shows the toast instead.
                switch (error) {
                    case "success":
                        if (o.size() > 0) {
                            // Copied into the activity field that setDataRecyclerView hands to the
                            // table.
                            sportPlayerAttendanceList.clear();
                            sportPlayerAttendanceList.addAll(o);
                            setDataRecyclerView();
                        } else {
                            // Success with zero rows leaves the area empty, since showTeams
                            // cleared it before the request.
                            Toast.makeText(SportsAttendanceReportActivityAdmin.this, "player list not available", Toast.LENGTH_SHORT).show();
                        }

                        break;
                    case "failed":
                        Toast.makeText(SportsAttendanceReportActivityAdmin.this, "player list not available", Toast.LENGTH_SHORT).show();
                        break;
                    default:
                        Toast.makeText(SportsAttendanceReportActivityAdmin.this, error, Toast.LENGTH_SHORT).show();
                }
            } catch (Throwable throwable) {
                throwable.printStackTrace();
                Toast.makeText(SportsAttendanceReportActivityAdmin.this, error + (throwable.getMessage()), Toast.LENGTH_SHORT).show();
            }
        }
    }
}
