/*
 * Lets a trainer pick a date, loads that date's bookings from the server into a local attendance
 * table, and narrows them through chained season, sport, team and slot spinners to one slot. The
 * players of that slot are then fetched, marked present or absent, and sent back. Control runs
 * from the date picker, or from a booking handed over through DataSource, to CallApi, whose
 * success fills the season and sport spinners from the local table. A season or sport selection
 * fills the team spinner, a team selection fills the slot spinner, and a slot selection runs
 * PlayerList. The chosen names, sportsid and the selected slot row (slotDto) are activity fields
 * shared by the listeners and the tasks, so each lower query depends on the choices above it. The
 * shared sportPlayerAttendanceList backs the list adapter, is edited by the attendance dialog, and
 * is copied into playersList when CallSubmitApi sends it.
 */
package com.oblavel.activity.trainer;

import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.oblavel.adapter.SportMarkAttendanceAdapter;
import com.oblavel.data.OnRecyclerViewItemClickListener;
import com.oblavel.dto.DataSource;
import com.oblavel.dto.SportBooked;
import com.oblavel.dto.SportPlayerAttendance;
import com.oblavel.univercellclub.ConnectionDetector;
import com.oblavel.univercellclub.DatabaseHelper;
import com.oblavel.univercellclub.JSONParser;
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

public class SportMarkAttendanceActivity extends AppCompatActivity {
    /**
     * Read once in onCreate for the current day, month and year; the date picker takes its own
     * fresh Calendar instead.
     */
    Calendar c = Calendar.getInstance();


    DatabaseHelper db;
    RecyclerView recyclerView;
    LinearLayout dateLinearLayout;
    TextView dateTextView;
    Spinner seasonSpinner, sportsSpinner, teamsSpinner, slotSpinner;
    Button submitButton;

    /**
     * Raw adapters, each replaced by a new one whenever its spinner is emptied or reloaded, so no
     * adapter outlives a reload.
     */
    ArrayAdapter seasonArrayAdapter, sportsArrayAdapter, teamsArrayAdapter, slotsArrayAdapter;

    /**
     * The one list behind the player adapter: PlayerList replaces its contents, the attendance
     * dialog edits its items, clearDataRecyclerView empties it, and submit copies it.
     */
    List<SportPlayerAttendance> sportPlayerAttendanceList = new ArrayList<>();

    ImageView backImageView;


    SportMarkAttendanceAdapter sportMarkAttendanceAdapter;

    int day, month, year;
    public boolean isInternetPresent;
    ConnectionDetector cd;

    String trainerId;
    String today;
    /**
     * Order matters: the dialog's tapped index is looked up here, and only the text "Present" (any
     * case) maps to "P", everything else to "A".
     */
    String[] shiftList = {"Present", "Absent"};
    /**
     * Filled only just before CallSubmitApi runs, with the players on screen at that moment.
     */
    public ArrayList<Object> playersList = new ArrayList<>();
    /**
     * Only sportsDto starts as ""; seasonDto and teamsDto stay null until a reset or a spinner
     * selection sets them.
     */
    String seasonDto, teamsDto, sportsDto = "";
    /**
     * Set from the local table when a sport is picked and passed as the last argument to
     * PlayerList; stays "0" until then.
     */
    String sportsid = "0";
    /**
     * Taken from the first player returned by PlayerList, so it is null until a player list has
     * loaded.
     */
    String bookingId;

    /**
     * Before a slot is picked it holds the handed-off booking, whose names preselect each spinner;
     * after a slot selection it holds the local row whose ids feed PlayerList and CallSubmitApi.
     * showSlots(true) sets it to null.
     */
    SportBooked slotDto;
    /**
     * The booking handed over by the booked-teams list, kept so that a recreated screen opens on
     * it again. Picking a date drops it.
     */
    SportBooked bookedDto;
    DataSource dataSource;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sport_mark_attendance);

        // Every setup step sits in one catch of Throwable that only prints, so a failure part-way
        // leaves the views after it without listeners.
        try {
            ActionBar action = getSupportActionBar();
            // Throws when the theme gives no action bar; the catch below absorbs it.
            Objects.requireNonNull(action).hide();
            recyclerView = findViewById(R.id.recycler_view);
            backImageView = findViewById(R.id.image_viewBack);
            dateLinearLayout = findViewById(R.id.linear_layoutDate);
            dateTextView = findViewById(R.id.text_viewDate);
            seasonSpinner = findViewById(R.id.spinnerSeason);
            sportsSpinner = findViewById(R.id.spinnerSports);
            teamsSpinner = findViewById(R.id.spinnerTeams);
            slotSpinner = findViewById(R.id.spinnerSlot);
            submitButton = findViewById(R.id.buttonSubmit);
            // Stays hidden until PlayerList returns at least one player; clearDataRecyclerView
            // hides it again.
            submitButton.setVisibility(View.GONE);

            dataSource = DataSource.getInstance();

            cd = new ConnectionDetector(this);
            db = new DatabaseHelper(this);

            isInternetPresent = cd.isConnectingToInternet();
            // The member id is turned into text by concatenation, so the empty checks below only
            // fail if that field itself reads as empty text.
            trainerId = JSONParser.MemberId + "";

            day = c.get(Calendar.DAY_OF_MONTH);
            month = c.get(Calendar.MONTH) + 1;
            year = c.get(Calendar.YEAR);
            today = (day + "-" + month + "-" + year);

            // The player list is emptied and the local attendance table wiped before anything
            // loads, so bookings from an earlier visit cannot reach the spinners.
            clearDataRecyclerView();
            truncate();
            // A booking tapped in the booked-teams list brings its date: the bookings of that date
            // are loaded as after picking it, the lists open on that booking's season, sport,
            // team and slot (slotDto), and the hand-off is consumed. A recreated screen puts its
            // saved booking back into the hand-off.
            if (savedInstanceState != null) {
                // Puts the saved booking back into the singleton so the block below treats a
                // recreated screen like a fresh hand-off.
                dataSource.sportBooked = (SportBooked) savedInstanceState.getSerializable("bookedDto");
            }
            if (dataSource.sportBooked != null) {
                dateTextView.setText(dataSource.sportBooked.getDate());
                slotDto = dataSource.sportBooked;
                bookedDto = dataSource.sportBooked;
                // Clearing the singleton here means the booking is used once; only bookedDto keeps
                // it for the next save.
                dataSource.sportBooked = null;
                // Arguments are trainer id first and date second; CallApi passes them to the
                // server in the reverse order.
                new CallApi().execute(trainerId, dateTextView.getText().toString().trim());
            }

            submitButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Both checks show the same login message; bookingId is only set once players
                    // have loaded, which is also when the button becomes visible.
                    if (trainerId.isEmpty()) {
                        Toast.makeText(SportMarkAttendanceActivity.this, "Authentication failed, Please login again", Toast.LENGTH_SHORT).show();
                    } else if (bookingId.isEmpty()) {
                        Toast.makeText(SportMarkAttendanceActivity.this, "Authentication failed, Please login again", Toast.LENGTH_SHORT).show();
                    } else {
                        // A new list holding the same player objects, so the attendance marks set
                        // through the dialog are what get sent.
                        playersList = new ArrayList<>();
                        playersList.addAll(sportPlayerAttendanceList);
                        new CallSubmitApi().execute(dateTextView.getText().toString().trim());
                    }
                }
            });

            dateLinearLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The picker opens on today; day, month and year read in onCreate are not used
                    // here.
                    Calendar mcurrentDate = Calendar.getInstance();
                    int mYear = mcurrentDate.get(Calendar.YEAR); // current year
                    int mMonth = mcurrentDate.get(Calendar.MONTH); // current month
                    int mDay = mcurrentDate.get(Calendar.DAY_OF_MONTH); // current day
                    DatePickerDialog mDatePicker = new DatePickerDialog(SportMarkAttendanceActivity.this, new DatePickerDialog.OnDateSetListener() {
                        public void onDateSet(DatePicker datepicker,
                                              int selectedyear, int selectedmonth,
                                              int selectedday) {
                            // The month from the picker counts from zero, so index 2 is written as
                            // 3; parts are not zero-padded, giving year-month-day text such as a
                            // single-digit month and day.
                            dateTextView.setText(selectedyear + "-"
                                    + (selectedmonth + 1) + "-" + selectedday);
                            // A picked date replaces the hand-off, so a later recreation starts
                            // empty rather than reopening the old booking.
                            bookedDto = null;
                            if (trainerId.isEmpty()) {
                                Toast.makeText(SportMarkAttendanceActivity.this, "Authentication failed, Please login again", Toast.LENGTH_SHORT).show();
                            } else {
                                // Each reset also calls showTeams(true) and showSlots(true), so
                                // all four spinners empty, slotDto becomes null and the player
                                // list clears before the new fetch.
                                showSeasons(true);
                                showSports(true);
                                // CallApi only inserts rows, so the old date's rows must be
                                // removed first or both dates would mix in the spinners.
                                truncate();
                                new CallApi().execute(trainerId, dateTextView.getText().toString().trim());
                            }
                        }
                    }, mYear, mMonth, mDay);
                    mDatePicker.setTitle("Select Date");

                    // Limits the choice to today or earlier.
                    mDatePicker.getDatePicker().setMaxDate(System.currentTimeMillis());
                    mDatePicker.show();
                }
            });

        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves only the hand-off booking; after a date pick this is null and a recreated screen
        // opens blank.
        outState.putSerializable("bookedDto", bookedDto);
    }

    /**
     * Rewrites day-month-year text into year-month-day by parsing with one pattern and formatting
     * with the other; text that does not parse is printed and an empty string is returned.
     */
    public String changeDateFormat(String sdate) {
        String strDate = "";

        SimpleDateFormat formatter = new SimpleDateFormat("dd-MM-yyyy");
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
        Date date = null;
        try {
            date = formatter.parse(sdate);
            strDate = df.format(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return strDate;
    }

    /**
     * Rebuilds the layout manager and adapter over the shared list and hooks the row click that
     * marks one player.
     */
    public void setDataRecyclerView() {
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(mLayoutManager);
        sportMarkAttendanceAdapter = new SportMarkAttendanceAdapter(sportPlayerAttendanceList, this);
        recyclerView.setAdapter(sportMarkAttendanceAdapter);
        sportMarkAttendanceAdapter.notifyDataSetChanged();

        // A row tap opens a two-item dialog; the choice is written into the list item at the
        // tapped position and the whole list is redrawn.
        sportMarkAttendanceAdapter.setOnRecyclerViewItemClickListener(new OnRecyclerViewItemClickListener<SportMarkAttendanceAdapter.MultiSelectDialogViewHolder, SportPlayerAttendance>() {
            @Override
            public void onRecyclerViewItemClick(SportMarkAttendanceAdapter.MultiSelectDialogViewHolder viewHolder, View view, SportPlayerAttendance model, int position) {

                try {
                    AlertDialog.Builder builder = new AlertDialog.Builder(SportMarkAttendanceActivity.this);
                    builder.setItems(shiftList, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            // The 'which' argument contains the index position of the selected item


                            String type = shiftList[which].equalsIgnoreCase("present") ? "P" : "A";
                            // Uses the position captured from the row tap, which matches the list
                            // only while the list is not refilled between the tap and the choice.
                            sportPlayerAttendanceList.get(position).setAttendanceType(type);
                            sportMarkAttendanceAdapter.notifyDataSetChanged();
                        }
                    });
                    AlertDialog dialog = builder.create();
                    dialog.show();
                } catch (Throwable e) {
                    e.printStackTrace();
                }

            }
        });
    }


    /**
     * With true, empties the season spinner and clears seasonDto, teams and slots with a listener
     * that does nothing; with false, fills it from the local attendance table and lets a selection
     * drive the team spinner.
     */
    public void showSeasons(boolean type) {
        if (type) {
            seasonDto = "";

            // Lower spinners are emptied together with this one so no team or slot from an earlier
            // season stays selectable.
            showTeams(true);
            showSlots(true);

            List<String> items = new ArrayList<>();


            seasonArrayAdapter = new ArrayAdapter(SportMarkAttendanceActivity.this, android.R.layout.simple_spinner_item, items);
            seasonArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            seasonSpinner.setAdapter(seasonArrayAdapter);
            seasonSpinner.setSelection(0);

            seasonSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {


                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });

        } else {
            // The season names come from the rows CallApi inserted, so this branch is only reached
            // after a successful fetch.
            List<String> items = db.getSeasonAttendanceList();

            seasonArrayAdapter = new ArrayAdapter(SportMarkAttendanceActivity.this, android.R.layout.simple_spinner_item, items);
            seasonArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            seasonSpinner.setAdapter(seasonArrayAdapter);
            // After a new adapter is set, the spinner reports its item (the first, or the tapped
            // booking's) on its own. That starts the team, slot and player loads without a tap.
            seasonSpinner.setSelection(slotDto == null ? 0 : items.indexOf(slotDto.getSeasonName()));

            seasonSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    try {
                        // The name is stored before showTeams(false) because that call queries
                        // teams by seasonDto.
                        seasonDto = seasonSpinner.getSelectedItem().toString();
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
     * Same pattern as showSeasons for sports; the reset branch sets sportsDto to "0" rather than
     * an empty string.
     */
    public void showSports(boolean type) {
        if (type) {
            sportsDto = "0";

            showTeams(true);
            showSlots(true);

            List<String> items = new ArrayList<>();

            sportsArrayAdapter = new ArrayAdapter(SportMarkAttendanceActivity.this, android.R.layout.simple_spinner_item, items);
            sportsArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            sportsSpinner.setAdapter(sportsArrayAdapter);
            sportsSpinner.setSelection(0);

            sportsSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {


                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });

        } else {
            List<String> items = db.getSportsAttendanceList();

            sportsArrayAdapter = new ArrayAdapter(SportMarkAttendanceActivity.this, android.R.layout.simple_spinner_item, items);
            sportsArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            sportsSpinner.setAdapter(sportsArrayAdapter);
            // The hand-off booking's sport name is looked up in the loaded list to preselect it;
            // without a hand-off the first item is used.
            sportsSpinner.setSelection(slotDto == null ? 0 : items.indexOf(slotDto.getSports()));

            sportsSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    try {
                        sportsDto = sportsSpinner.getSelectedItem().toString();
                        // The sport's id from the local table is kept for PlayerList; the team
                        // spinner is then reloaded, though its query only uses the season.
                        sportsid = db.getSportsIDList(sportsDto);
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
     * Wipes the local attendance table when it has rows, creating the helper if needed; any
     * failure is printed and ignored.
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
     * With true, empties the team spinner and clears teamsDto; with false, loads the teams of the
     * current seasonDto and lets a selection drive the slot spinner.
     */
    private void showTeams(boolean type) {
        if (type) {
            teamsDto = "";
            List<String> items = new ArrayList<>();


            teamsArrayAdapter = new ArrayAdapter(SportMarkAttendanceActivity.this, android.R.layout.simple_spinner_item, items);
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
            // Queried by seasonDto alone, so the chosen sport does not narrow the team list here.
            List<String> items = db.getTeamAttendanceList(seasonDto);

            teamsArrayAdapter = new ArrayAdapter(SportMarkAttendanceActivity.this, android.R.layout.simple_spinner_item, items);
            teamsArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            teamsSpinner.setAdapter(teamsArrayAdapter);
            // While slotDto still holds the hand-off booking, its team name is preselected;
            // otherwise the first team.
            teamsSpinner.setSelection(slotDto == null ? 0 : items.indexOf(slotDto.getTeamName()));

            teamsSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    try {
                        // Stored before showSlots(false), whose query needs both the season and
                        // this team.
                        teamsDto = teamsSpinner.getSelectedItem().toString();

                        showSlots(false);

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
     * With true, drops slotDto and the shown players and empties the slot spinner; with false,
     * loads the slots for the season and team and starts a player fetch on each selection.
     */
    private void showSlots(boolean type) {
        if (type) {
            // Clearing slotDto also ends hand-off preselection, so after a date pick the spinners
            // open on their first items.
            slotDto = null;
            List<String> items = new ArrayList<>();


            clearDataRecyclerView();

            slotsArrayAdapter = new ArrayAdapter(SportMarkAttendanceActivity.this, android.R.layout.simple_spinner_item, items);
            slotsArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            slotSpinner.setAdapter(slotsArrayAdapter);

            slotSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {


                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });

        } else {
            // Slots come from the local table, filtered by the season and team chosen above.
            List<String> items = db.getSlotAttendanceList(seasonDto, teamsDto);

            slotsArrayAdapter = new ArrayAdapter(SportMarkAttendanceActivity.this, android.R.layout.simple_spinner_item, items);
            slotsArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            slotSpinner.setAdapter(slotsArrayAdapter);
            // While slotDto still holds the hand-off booking, its slot name is preselected; the
            // selection below then replaces slotDto with the local row.
            slotSpinner.setSelection(slotDto == null ? 0 : items.indexOf(slotDto.getSlotName()));

            slotSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    try {
                        String slot = slotSpinner.getSelectedItem().toString();
                        // From here on slotDto is the local row for this slot, season and team,
                        // and its ids are what the player fetch and the submit send.
                        slotDto = db.getSlotsAttendance(slot, seasonDto, teamsDto);

                        clearDataRecyclerView();
                        // Arguments in order: trainer id, team id, season id, coaching id, shown
                        // date text and sportsid; the list is cleared first so old players vanish
                        // while loading.
                        new PlayerList().execute(trainerId, slotDto.getTeamID(), slotDto.getSeasonID(), slotDto.getCoachingClsId(), dateTextView.getText().toString().trim(), sportsid);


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
     * Empties the shared list, hides submit and attaches a new adapter over the empty list.
     */
    public void clearDataRecyclerView() {

        sportPlayerAttendanceList.clear();
        submitButton.setVisibility(View.GONE);

        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(mLayoutManager);
        sportMarkAttendanceAdapter = new SportMarkAttendanceAdapter(sportPlayerAttendanceList, this);
        recyclerView.setAdapter(sportMarkAttendanceAdapter);
        sportMarkAttendanceAdapter.notifyDataSetChanged();
    }

    /**
     * Fetches the bookings for a date and trainer, parses the "Value" array into booking objects,
     * and on success stores them locally and loads the season and sport spinners.
     */
    public class CallApi extends AsyncTask<String, Void, String> {
        JSONObject getResult = null;
        RestAPI api = new RestAPI();
        String status = "";
        ProgressDialog pd;
        String result = "", error = "";

        List<SportBooked> itemsList = new ArrayList<>();

        @Override
        protected String doInBackground(String... m) {
            try {
                // The connection check runs on the background thread and overwrites the activity's
                // fields with the new result.
                cd = new ConnectionDetector(SportMarkAttendanceActivity.this);//internet connection
                isInternetPresent = cd.isConnectingToInternet();
                if (isInternetPresent) {
                    // The task receives trainer id then date, but the call takes the date first.
                    getResult = api.GetTeamSeasonSlotDataForAttendance(m[1], m[0]);
                    result = "" + getResult;

                    // Success is judged by the text "true" anywhere in the whole response, not by
                    // a parsed flag.
                    if (result.contains("true")) {
                        JSONArray itemsArray = getResult.getJSONArray("Value");
                        try {
                            // A parse failure leaves itemsList empty and makes the status the
                            // exception message, which falls to the default toast.
                            itemsList = new Gson().fromJson(String.valueOf(itemsArray), new TypeToken<List<SportBooked>>() {
                            }.getType());
                            status = "success";

                        } catch (Throwable e) {
                            e.getMessage();
                            status = "" + e.getMessage();

                        }
                    } else {
                        status = result;
                    }
                } else {
                    // No network call is made in this case; the status alone selects the
                    // connection message.
                    status = "internet";
                }
            } catch (Exception e) {
                // Any exception from the request or from reading "Value" lands here, and its
                // message is shown in the "failed" toast.
                status = "server";
                error = e.getMessage();
            }

            return status;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pd = new ProgressDialog(SportMarkAttendanceActivity.this);
            pd.setMessage("Loading Data...");
            pd.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            pd.show();
            pd.setCancelable(false);
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            // The returned value is the status itself, and each path sets it, so this check only
            // differs when it is empty text.
            if (!s.equals("")) {
                switch (status) {
                    case "server":
                        Toast.makeText(SportMarkAttendanceActivity.this, "failed: " + error, Toast.LENGTH_SHORT).show();
                        pd.dismiss();
                        break;
                    case "success":
                        // Each booking becomes a local row first, because the season and sport
                        // lists are read back from that table.
                        if (itemsList.size() > 0) {
                            for (int i = 0; i < itemsList.size(); i++) {
                                db.insertAttendance(itemsList.get(i));
                            }

                            showSeasons(false);
                            showSports(false);

                        } else {

                            // An empty result clears the players and the local table so the
                            // spinners cannot show stale bookings.
                            clearDataRecyclerView();
                            truncate();
                            Toast.makeText(SportMarkAttendanceActivity.this, "No bookings found", Toast.LENGTH_SHORT).show();
                        }

                        pd.dismiss();
                        break;
                    case "internet":
                        Toast.makeText(SportMarkAttendanceActivity.this, "Opps... You lost the internet connection", Toast.LENGTH_SHORT).show();
                        pd.dismiss();
                        break;
                    default:
                        Toast.makeText(SportMarkAttendanceActivity.this, "Error: " + result, Toast.LENGTH_SHORT).show();
                        pd.dismiss();
                        break;
                }
            } else {
                Toast.makeText(SportMarkAttendanceActivity.this, "Error: " + result, Toast.LENGTH_SHORT).show();
                pd.dismiss();
            }
        }
    }


    /**
     * Fetches the players of the chosen slot and date; on success it replaces the shared list,
     * shows submit, records the booking id and rebuilds the adapter.
     */
    public class PlayerList extends AsyncTask<String, JSONObject, List<SportPlayerAttendance>> {
        RestAPI api = new RestAPI();
        JSONObject obj = null;
        /**
         * Shadows the activity's list of the same name, so the outer one is reached through the
         * activity's this.
         */
        List<SportPlayerAttendance> sportPlayerAttendanceList = new ArrayList<>();


        ProgressDialog pd;

        String error;

        @Override
        protected List<SportPlayerAttendance> doInBackground(String... m) {

            try {

                obj = api.GetPlayersListForAttendance(m[0], m[1], m[2], m[3], m[4], m[5]);
                // Like CallApi, success means the response text contains "true"; otherwise the raw
                // response text becomes the error.
                if (obj.toString().contains("true")) {
                    JSONArray itemsArray = obj.getJSONArray("Value");
                    try {

                        sportPlayerAttendanceList = new Gson().fromJson(String.valueOf(itemsArray), new TypeToken<List<SportPlayerAttendance>>() {
                        }.getType());
                        error = "success";

                    } catch (Throwable e) {
                        e.printStackTrace();
                        error = e.getMessage();
                    }
                } else {
                    error = obj.toString();
                }
            } catch (Throwable e) {
                e.printStackTrace();
                // Any exception, including a null response, is turned into its text and shown by
                // the default toast.
                error = e.toString();
            }


            // The list is returned in every case; on failure it is the empty list created above,
            // and error decides what is shown.
            return sportPlayerAttendanceList;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            try {
                pd = new ProgressDialog(SportMarkAttendanceActivity.this);
                pd.setMessage("Loading Data...");
                pd.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                pd.show();
                pd.setCancelable(false);
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }

        @Override
        protected void onPostExecute(List<SportPlayerAttendance> sportPlayerAttendanceList) {
            super.onPostExecute(sportPlayerAttendanceList);
            // Maps the error text to a code: "success" gives 0, "failed" gives 1, and any other
            // text stays -1 and is shown as it is.
            int d = -1;
            try {
                pd.dismiss();
                switch (error) {
                    case "failed":
                        d = 1;
                        break;

                    case "success":
                        d = 0;
                        break;

                }
                switch (d) {
                    case 0:
                        if (sportPlayerAttendanceList.size() > 0) {
                            // Contents are copied into the shared list rather than replacing it,
                            // because the adapter and the dialog hold that same list.
                            SportMarkAttendanceActivity.this.sportPlayerAttendanceList.clear();
                            SportMarkAttendanceActivity.this.sportPlayerAttendanceList.addAll(sportPlayerAttendanceList);
                            submitButton.setVisibility(View.VISIBLE);

                            // Only the first player's booking id is kept and used for the whole
                            // submit.
                            bookingId = sportPlayerAttendanceList.get(0).getBookingId();
                            setDataRecyclerView();
                        } else {
                            Toast.makeText(SportMarkAttendanceActivity.this, "player list not available", Toast.LENGTH_SHORT).show();
                        }
                        break;
                    case 1:
                        Toast.makeText(SportMarkAttendanceActivity.this, "player list not available", Toast.LENGTH_SHORT).show();
                        break;

                    default:
                        Toast.makeText(SportMarkAttendanceActivity.this, error, Toast.LENGTH_SHORT).show();
                }
            } catch (Throwable e) {
                e.printStackTrace();
                Toast.makeText(SportMarkAttendanceActivity.this, error + e.getMessage(), Toast.LENGTH_SHORT).show();
            }
        }
    }


    /**
     * Sends the marked player list with the slot's team, season and course ids, the trainer id,
     * the shown date and the booking id; on success with a non-empty id it closes the screen.
     */
    public class CallSubmitApi extends AsyncTask<String, Void, String> {
        JSONObject getResult = null;
        RestAPI api = new RestAPI();
        String status = "";
        ProgressDialog pd;
        String result = "", error = "";
        String result_id;

        @Override
        protected String doInBackground(String... m) {
            try {
                cd = new ConnectionDetector(SportMarkAttendanceActivity.this);//internet connection
                isInternetPresent = cd.isConnectingToInternet();
                if (isInternetPresent) {
                    // Uses slotDto as set by the last slot selection; the trainer id fills two
                    // argument positions and the date comes from the task argument.
                    getResult = api.InsertCoachingTeamAttendance(playersList, slotDto.getTeamID(), slotDto.getSeasonID(), slotDto.getCourseID(), trainerId, m[0], trainerId, bookingId);

                    result = "" + getResult;

                    // Success again means "true" appears anywhere in the response text, and then
                    // the "Value" string is read as the result id.
                    if (result.contains("true")) {
                        try {
                            result_id = getResult.getString("Value");
                            status = "success";

                        } catch (Throwable e) {
                            e.getMessage();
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
        protected void onPreExecute() {
            super.onPreExecute();
            pd = new ProgressDialog(SportMarkAttendanceActivity.this);
            pd.setMessage("Loading...");
            pd.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            pd.show();
            pd.setCancelable(false);
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            if (!s.equals("")) {
                switch (status) {
                    case "server":
                        Toast.makeText(SportMarkAttendanceActivity.this, "failed: " + error, Toast.LENGTH_SHORT).show();
                        pd.dismiss();
                        break;
                    case "success":
                        pd.dismiss();
                        // A success whose "Value" is empty shows "failed" with the raw response
                        // and keeps the screen open for another try.
                        if (!result_id.isEmpty()) {
                            Toast.makeText(SportMarkAttendanceActivity.this, "Updated Successfully", Toast.LENGTH_SHORT).show();

                            // Closing the screen ends the flow; nothing here clears the local
                            // attendance table.
                            finish();
                        } else {
                            Toast.makeText(SportMarkAttendanceActivity.this, "failed:" + result, Toast.LENGTH_SHORT).show();
                        }

                        break;
                    case "internet":
                        Toast.makeText(SportMarkAttendanceActivity.this, "Opps... You lost the internet connection", Toast.LENGTH_SHORT).show();
                        pd.dismiss();
                        break;
                    default:
                        Toast.makeText(SportMarkAttendanceActivity.this, "Error: " + result, Toast.LENGTH_SHORT).show();
                        pd.dismiss();
                        break;
                }
            } else {
                Toast.makeText(SportMarkAttendanceActivity.this, "Error: " + result, Toast.LENGTH_SHORT).show();
                pd.dismiss();
            }
        }
    }

}
