/*
 * Runs a trainer's booking of a coaching class on one chosen date, from the date picker down to
 * submission. Picking a valid date clears the local cache and starts a chain of background calls:
 * slots and sports are fetched and stored, then seasons are fetched and stored, and only then is
 * the season spinner filled. Choosing a season fills the sport label and the slot and team
 * spinners from that cache, and choosing a team fetches the players shown as a toggle list. The
 * book button checks every selection in order, builds one request from the selected players, and
 * opens a success screen if the server returns a reference number. Activity fields such as
 * sendDate, seasonDto, teamsDto, trainingSlot and coachingTimes carry the selections between these
 * steps.
 */
package com.oblavel.activity.trainer;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.oblavel.activity.sports.SportsClassSuccessActivity;
import com.oblavel.adapter.SportsPlayerAdapter;
import com.oblavel.data.OnRecyclerViewItemClickListener;
import com.oblavel.dto.CoachingTimes;
import com.oblavel.dto.PlayersSports;
import com.oblavel.dto.SeasonDto;
import com.oblavel.dto.SendCClass;
import com.oblavel.dto.SportPlayerSend;
import com.oblavel.dto.TrainingSlot;
import com.oblavel.univercellclub.ConnectionDetector;
import com.oblavel.univercellclub.DatabaseHelper;
import com.oblavel.univercellclub.JSONParser;
import com.oblavel.univercellclub.R;
import com.oblavel.univercellclub.RestAPI;
import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.CalendarMode;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;
import com.prolificinteractive.materialcalendarview.OnDateSelectedListener;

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

public class BookingTrainerActivity extends AppCompatActivity {

    LinearLayout dateLinearLayout, sportsLinearLayout, calendarLinearLayout, viewLinearLayout;
    TextView dateTextView, sportsTextView, errorTextView;
    Spinner slotSpinner, teamsSpinner, seasonSpinner;
    Button bookButton;
    ImageView infoImageView, dateImageView;
    MaterialCalendarView materialCalendarView;
    RecyclerView playersRecyclerView;

    ArrayAdapter seasonArrayAdapter,slotsArrayAdapter, teamsArrayAdapter;

    /**
     * sendDate holds the picked date as dd-MM-yyyy and is empty whenever no valid date is picked;
     * the book button refuses to proceed while it is empty. trainerId is filled once in onCreate
     * and sent with every request.
     */
    String sendDate = "", season, trainerId;
    /**
     * True while the calendar panel is expanded; the date header toggles it and flips the arrow
     * icon to match.
     */
    boolean clicked = false;
    boolean isInternetPresent;

    /**
     * seasonDto comes from the season spinner and teamsDto from the team spinner; each is null
     * until its spinner picks an item, and the book button checks both for null.
     */
    SeasonDto seasonDto, teamsDto;
    TrainingSlot trainingSlot;
    DatabaseHelper db;
    /**
     * Turns a parsed date into its full weekday name in the default locale, which showSlots uses
     * as the key for looking up slots.
     */
    SimpleDateFormat sdfDay = new SimpleDateFormat("EEEE");

    /**
     * Backs the players recycler view; the same list instance is cleared and refilled so the
     * adapter and the toggle listener always see the current players and their selected flags.
     */
    List<PlayersSports> playersSportsList = new ArrayList<>();
    int day, month, year;
    Calendar c = Calendar.getInstance();
    /**
     * Rebuilt on each booking attempt from the selected entries of playersSportsList; its size is
     * the player count sent to the server and passed on to the success screen.
     */
    List<SportPlayerSend> sportPlayerSendList = new ArrayList<>();
    ConnectionDetector cd;
    /**
     * Booking date in d-M-yyyy without zero padding, such as 5-3 followed by the year; the
     * dd-MM-yyyy parser still reads it because its numeric fields are separated by dashes.
     */
    String today;
    /**
     * Holds the SportPlayerSend entries as plain objects because the submit call takes an object
     * list; it is replaced with a fresh list on each submission.
     */
    public ArrayList<Object> playersList = new ArrayList<>();
    SportsPlayerAdapter sportsPlayerAdapter;
    CoachingTimes coachingTimes;

    /**
     * Binds the views, clears any cached slots, sports, seasons and players left from earlier, and
     * wires the date header, info icon, calendar and book button. The whole setup sits in one try
     * block, so an exception stops the listeners registered after it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_booking_trainer);

        try {
            ActionBar bar = getSupportActionBar();
            Objects.requireNonNull(bar);
            bar.hide();

            dateLinearLayout = findViewById(R.id.linear_layoutDate);
            sportsLinearLayout = findViewById(R.id.linear_layoutSports);
            materialCalendarView = findViewById(R.id.calendarView);
            calendarLinearLayout = findViewById(R.id.linear_layoutCalender);
            viewLinearLayout = findViewById(R.id.linear_layoutView);
            dateTextView = findViewById(R.id.text_viewDate);
            sportsTextView = findViewById(R.id.text_viewSports);
            slotSpinner = findViewById(R.id.spinnerSlot);
            teamsSpinner = findViewById(R.id.spinnerTeams);
            seasonSpinner = findViewById(R.id.spinnerSeason);
            errorTextView = findViewById(R.id.text_viewError);
            infoImageView = findViewById(R.id.image_viewInfo);
            bookButton = findViewById(R.id.buttonBook);
            dateImageView = findViewById(R.id.iv_date);
            playersRecyclerView = findViewById(R.id.recycler_viewPlayers);

            // The helper must exist before truncate and the spinner builders run, since all of
            // them read and write the local tables.
            db = new DatabaseHelper(this);

            truncate();
            removePlayerList();

            // The string form of the logged-in member id; an empty value blocks every server call
            // with a login message.
            trainerId = JSONParser.MemberId + "";
            day = c.get(Calendar.DATE);
            // Calendar months are zero based, so one is added to get the 1 to 12 value used in the
            // date strings.
            month = c.get(Calendar.MONTH) + 1;
            year = c.get(Calendar.YEAR);
            today = day + "-" + month + "-" + year;

            // Opens or closes the calendar panel and sets the arrow to match, keeping clicked in
            // step with what is visible.
            dateLinearLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(clicked) {
                        clicked = false;
                        dateImageView.setImageDrawable(getResources().getDrawable(R.drawable.ic_arrow_drop_down_grey_24dp));
                        calendarLinearLayout.setVisibility(View.GONE);
                    }else {
                        clicked = true;
                        dateImageView.setImageDrawable(getResources().getDrawable(R.drawable.ic_arrow_drop_up_grey_24dp));
                        calendarLinearLayout.setVisibility(View.VISIBLE);
                    }
                }
            });

            // Shows the course details for the current sport, or the same dialog with blank fields
            // when no season has been chosen yet.
            infoImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (trainingSlot != null) {
                        showSubscriptions(trainingSlot, false);
                    } else {
                        showSubscriptions(new TrainingSlot(), true);
                    }
                }
            });

            // Days before today cannot be picked, and the calendar shows whole months.
            materialCalendarView.state().edit().setMinimumDate(CalendarDay.today())
                    .setCalendarDisplayMode(CalendarMode.MONTHS).commit();
            // Validates the tapped day against today and, for today or a later day, restarts the
            // whole fetch chain from a clean state.
            materialCalendarView.setOnDateChangedListener(new OnDateSelectedListener() {
                @SuppressLint("SimpleDateFormat")
                @Override
                public void onDateSelected(@NonNull MaterialCalendarView materialCalendarView, @NonNull CalendarDay calendarDay, boolean b) {

                    try {
                        String dateString;
                        SimpleDateFormat format = new SimpleDateFormat("dd-MM-yyyy");
                        // Resets season, sport, slot and team before anything else, so stale
                        // choices from the previous date cannot reach the book button.
                        showSeasons(true);
                        clicked = false;
                        dateImageView.setImageDrawable(getResources().getDrawable(R.drawable.ic_arrow_drop_down_grey_24dp));
                        calendarLinearLayout.setVisibility(View.GONE);
                        // Empties the cached tables and the player list so the new date's results
                        // do not mix with the old ones.
                        truncate();
                        removePlayerList();

                        // Pads day and month to two digits to build dd-MM-yyyy; for example day 5
                        // with a month value of 2 gives 05-03 followed by the year.
                        if ((calendarDay.getMonth() + 1) < 10) {
                            if (calendarDay.getDay() < 10) {
                                dateString = "0" + calendarDay.getDay() + "-" + "0" + (calendarDay.getMonth() + 1) + "-" + calendarDay.getYear();
                            } else {
                                dateString = calendarDay.getDay() + "-" + "0" + (calendarDay.getMonth() + 1) + "-" + calendarDay.getYear();
                            }
                        } else {
                            if (calendarDay.getDay() < 10) {
                                dateString = "0" + calendarDay.getDay() + "-" + (calendarDay.getMonth() + 1) + "-" + calendarDay.getYear();
                            } else {
                                dateString = calendarDay.getDay() + "-" + (calendarDay.getMonth() + 1) + "-" + calendarDay.getYear();
                            }
                        }

                        // Today's date, unpadded, in the same pattern so both strings parse to
                        // midnight of their day and can be compared as Date objects.
                        String currentDate = BookingTrainerActivity.this.day + "-" + BookingTrainerActivity.this.month+ "-" + BookingTrainerActivity.this.year;
                        Date date1 = null, date2 = null;
                        try {
                            date1 = format.parse(dateString);
                            date2 = format.parse(currentDate);
                        } catch (Throwable e) {
                            e.printStackTrace();
                        }

                        // future date
                        if (date1.after(date2)) {
                            // A later day is kept as sendDate and starts CallApi, which then
                            // chains into the season fetch. An empty trainer id returns early, so
                            // the date label is not updated.
                            sendDate = dateString;
                            materialCalendarView.setSelectionColor(getResources().getColor(R.color.blue));
                            if (trainerId.isEmpty()) {
                                Toast.makeText(BookingTrainerActivity.this, "Authentication failed, Please login again", Toast.LENGTH_SHORT).show();
                                return;
                            } else {
                                new CallApi().execute(sendDate, trainerId);
                            }

                            // today
                        } else if (date1.equals(date2)) {
                            // The same handling as a later day: equal midnight dates mean today,
                            // which can still be booked.
                            sendDate = dateString;
                            materialCalendarView.setSelectionColor(getResources().getColor(R.color.blue));
                            if (trainerId.isEmpty()) {
                                Toast.makeText(BookingTrainerActivity.this, "Authentication failed, Please login again", Toast.LENGTH_SHORT).show();
                                return;
                            } else {
                                new CallApi().execute(sendDate, trainerId);
                            }
                        } else {
                            try {
                                // An earlier day clears sendDate, shows a red selection and
                                // reopens the calendar so another day can be picked.
                                sendDate = "";
                                Toast.makeText(BookingTrainerActivity.this, "Please select valid date", Toast.LENGTH_SHORT).show();
                                materialCalendarView.setSelectionColor(getResources().getColor(R.color.baner_red));
                                clicked = true;
                                dateImageView.setImageDrawable(getResources().getDrawable(R.drawable.ic_arrow_drop_up_grey_24dp));
                                calendarLinearLayout.setVisibility(View.VISIBLE);
                            } catch (Throwable e) {
                                e.printStackTrace();
                            }
                        }
                        // Shows the accepted date, or clears the label after an earlier day, since
                        // sendDate is empty in that case.
                        dateTextView.setText(sendDate);
                    }catch (Throwable e){
                        e.printStackTrace();
                    }
                }
            });

            // Checks the selections in a fixed order and stops at the first missing one with its
            // own message: login, date, season, team, sport course id, then slot object and slot
            // name. Only when all are present does it collect players and submit.
            bookButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (trainerId.isEmpty()) {
                        Toast.makeText(BookingTrainerActivity.this, "Authentication failed, Please login again", Toast.LENGTH_SHORT).show();
                    } else if (sendDate.isEmpty()) {
                        Toast.makeText(BookingTrainerActivity.this, "select date", Toast.LENGTH_SHORT).show();
                    } else if (seasonDto == null) {
                        Toast.makeText(BookingTrainerActivity.this, "select Season", Toast.LENGTH_SHORT).show();
                    }else if (teamsDto == null) {
                        Toast.makeText(BookingTrainerActivity.this, "select Team", Toast.LENGTH_SHORT).show();
                    }else if (trainingSlot == null) {
                        Toast.makeText(BookingTrainerActivity.this, "Sports are not available", Toast.LENGTH_SHORT).show();
                    }else if (trainingSlot.getCourseId() == null) {
                        Toast.makeText(BookingTrainerActivity.this, "Sports are not available", Toast.LENGTH_SHORT).show();
                    } else if (coachingTimes == null) {
                        Toast.makeText(BookingTrainerActivity.this, "select Slot", Toast.LENGTH_SHORT).show();
                    }else if (coachingTimes.getSlotName() == null) {
                        Toast.makeText(BookingTrainerActivity.this, "select Slot", Toast.LENGTH_SHORT).show();
                    } else {
                        // Cleared first so a repeated tap does not add the same players twice.
                        sportPlayerSendList.clear();
                        for (int i = 0; i < playersSportsList.size(); i++) {
                            if (playersSportsList.get(i).isSelected()) {

                                SportPlayerSend sportPlayerSend = new SportPlayerSend();
                                // Each selected player is sent as a non-guest with blank mobile,
                                // email and identity number fields, tagged with the chosen team,
                                // season and the trainer.
                                sportPlayerSend.setIsGuest("0");
                                sportPlayerSend.setMobileNumber("");
                                sportPlayerSend.setEmailAddress("");
                                sportPlayerSend.setAadharNumber("");
                                sportPlayerSend.setTeamId(teamsDto.getTeamId());
                                sportPlayerSend.setSeasonId(seasonDto.getSeasonID());

                                sportPlayerSend.setIsDependant(playersSportsList.get(i).getIsDependant());
                                sportPlayerSend.setAccountno(playersSportsList.get(i).getPlayerAccNo());
                                sportPlayerSend.setMemberID(playersSportsList.get(i).getMemberId());
                                sportPlayerSend.setTrainerId(trainerId);

                                sportPlayerSend.setPlayerName(playersSportsList.get(i).getPlayerName());

                                sportPlayerSendList.add(sportPlayerSend);
                            }
                        }

                        // Nothing is sent when no player is selected.
                        if (sportPlayerSendList.size() <= 0){
                            Toast.makeText(BookingTrainerActivity.this, "Select Players", Toast.LENGTH_SHORT).show();
                        }else{
                            // The server receives dates as yyyy-MM-dd, so the picked class date
                            // and today's booking date are both converted from dd-MM-yyyy.
                            String coachingClassDate = changeDateFormat(sendDate);
                            String bookingDate = changeDateFormat(today);

                            SendCClass sendCClass = new SendCClass();
                            sendCClass.setBookingDate(bookingDate);
                            sendCClass.setCoachingClassDate(coachingClassDate);
                            sendCClass.setCoachingClsId(coachingTimes.getcId());
                            sendCClass.setCourseID(trainingSlot.getCourseId());
                            sendCClass.setCreatedBy(trainerId);
                            sendCClass.setNoofHoles("0");
                            sendCClass.setPlayerId("0");
                            sendCClass.setIsDependant("0");
                            sendCClass.setIsAdmin("0");
                            // Fixed values for a trainer booking; the player count is the number
                            // of selected players, so three selected players send 3.
                            sendCClass.setBookingType("Public");
                            sendCClass.setNoofPlayers(sportPlayerSendList.size() + "");
                            sendCClass.setTrainerId(trainerId);
                            sendCClass.setRemarks("");

                            // Replaced with a new list holding this attempt's players, which
                            // CallSubmitApi then reads when it runs in the background.
                            playersList = new ArrayList<>();
                            playersList.addAll(sportPlayerSendList);

                            new CallSubmitApi().execute(sendCClass);
                        }
                    }
                }
            });
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    // failed dialog
    private void AlertnewDialog(String title, String message) {

        // Shows a non-cancelable error dialog with a title, a message and an OK button that only
        // closes it; CallSubmitApi uses it for a failure status.
        AlertDialog.Builder alert = new AlertDialog.Builder(this);
        alert.setTitle(title);
        alert.setMessage(message);
        alert.setCancelable(false);

        alert.setIcon(R.drawable.error);
        alert.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });

        alert.show();
    }

    /**
     * Empties the shared player list in place and attaches a new adapter to it, so the recycler
     * view shows no players until CallPlayersApi fills the list again.
     */
    private void removePlayerList() {

        playersSportsList.clear();
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        playersRecyclerView.setLayoutManager(layoutManager);
        sportsPlayerAdapter = new SportsPlayerAdapter(playersSportsList, this);
        playersRecyclerView.setAdapter(sportsPlayerAdapter);
        sportsPlayerAdapter.notifyDataSetChanged();
    }

    /**
     * With isEmpty true, clears the season choice and everything that depends on it and gives the
     * spinner an empty list. With false, fills the spinner from the cached seasons, and each
     * selection looks up that season, its sport and its slots and teams.
     */
    public void showSeasons(boolean isEmpty) {

        if (isEmpty){

            // Clearing season, seasonDto and trainingSlot makes the book button report the missing
            // season until a new one is chosen.
            season = "";
            seasonDto = null;
            trainingSlot = null;
            sportsTextView.setText("");

            // Slots and teams depend on the season, so they are emptied together with it.
            showSlots(true);
            showTeams(true);

            // An empty adapter with a no-op listener leaves the spinner blank and unselectable.
            List<Object> seasonsList = new ArrayList<>();
            seasonArrayAdapter = new ArrayAdapter(this, android.R.layout.simple_spinner_item, seasonsList);
            seasonArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            seasonSpinner.setAdapter(seasonArrayAdapter);
            seasonSpinner.setSelection(0);
            seasonSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {

                }

                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {

                }
            });
        }else{
            // Reads the season names cached by CallSeasonApi; selecting position 0 normally
            // triggers the listener, so the first season is applied without a tap.
            List seasonsListNames = db.getSeasonList();
            seasonArrayAdapter = new ArrayAdapter(this, android.R.layout.simple_spinner_item, seasonsListNames);
            seasonArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            seasonSpinner.setAdapter(seasonArrayAdapter);
            seasonSpinner.setSelection(0);
            seasonSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                    try {
                        // The spinner text is the key used to find the cached season record.
                        season = seasonSpinner.getSelectedItem().toString();
                        seasonDto = db.getSeason(season);

                        // The season's course id finds the cached sport record, which also
                        // supplies the course id the booking needs and the details shown by the
                        // info icon.
                        trainingSlot = db.getSportName(seasonDto.getCourseId());
                        sportsTextView.setText(trainingSlot.getCourseName());

                        // Slots and teams are rebuilt only after seasonDto is set, because both
                        // read it.
                        showSlots(false);
                        showTeams(false);

                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {

                }
            });
        }
    }

    /**
     * With isEmpty true, clears the slot choice and shows an empty spinner. With false, lists the
     * cached slots for the season's course on the weekday of sendDate, and each selection loads
     * that slot's details into coachingTimes.
     */
    private void showSlots(boolean isEmpty){

        if(isEmpty){
            // A null coachingTimes makes the book button ask for a slot.
            coachingTimes = null;
            List<Object> slotsList = new ArrayList<>();
            slotsArrayAdapter = new ArrayAdapter(this, android.R.layout.simple_spinner_item, slotsList);
            slotsArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            slotSpinner.setAdapter(slotsArrayAdapter);
            slotSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {

                }

                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {

                }
            });
        }else {
            // Derives the weekday name from sendDate; if parsing fails the name stays empty and is
            // still used for the lookup.
            String date_ = "";
            try {
                SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy");
                Date date = sdf.parse(sendDate);
                date_ = sdfDay.format(date);
            } catch (ParseException e) {
                e.printStackTrace();
            }

            // Slots are stored per weekday and course, so the list depends on both the picked date
            // and the chosen season.
            List slotsList = db.getSlotsByWeeks(date_, seasonDto.getCourseId());
            slotsArrayAdapter = new ArrayAdapter(this, android.R.layout.simple_spinner_item, slotsList);
            slotsArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            slotSpinner.setAdapter(slotsArrayAdapter);
            // A final copy so the selection listener can use the weekday name in its lookup.
            String finalDate_ = date_;
            slotSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                    try {
                        String slotTime = slotSpinner.getSelectedItem().toString();
                        // The weekday, course id and shown slot text together identify the slot
                        // record that supplies the slot id and name for the booking.
                        coachingTimes = db.getSlotsDetails(finalDate_, seasonDto.getCourseId(), slotTime);

                    } catch (Throwable e) {
                        e.printStackTrace();
                    }

                }

                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {

                }
            });
        }
    }

    /**
     * With isEmpty true, clears the team choice and shows an empty spinner. With false, lists the
     * teams cached for the season name, and choosing a team starts the player fetch for that team.
     */
    private void showTeams(boolean isEmpty){

        if(isEmpty){
            teamsDto = null;
            List<Object> slotsList = new ArrayList<>();
            teamsArrayAdapter = new ArrayAdapter(this, android.R.layout.simple_spinner_item, slotsList);
            teamsArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            teamsSpinner.setAdapter(teamsArrayAdapter);
            teamsSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {

                }

                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {

                }
            });
        }else {

            // The teams are looked up by the season's name, not by its id.
            List slotsList = db.getMembers(seasonDto.getSeasonName());
            teamsArrayAdapter = new ArrayAdapter(this, android.R.layout.simple_spinner_item, slotsList);
            teamsArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            teamsSpinner.setAdapter(teamsArrayAdapter);
            teamsSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {

                    try {
                        String team = teamsSpinner.getSelectedItem().toString();
                        teamsDto = db.getTeams(team);

                        // The old team's players are removed before the fetch so they cannot stay
                        // selected under the new team.
                        removePlayerList();

                        if (trainerId.isEmpty()) {
                            Toast.makeText(BookingTrainerActivity.this, "Authentication failed, Please login again", Toast.LENGTH_SHORT).show();
                        } else {
                            // The fetch sends trainer, team, season and course ids in this order,
                            // which is the order CallPlayersApi passes them to the server call.
                            new CallPlayersApi().execute(trainerId, teamsDto.getTeamId(), seasonDto.getSeasonID(), seasonDto.getCourseId());
                        }
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {

                }
            });
        }
    }

    /**
     * Builds and shows the course details dialog. With isEmpty true all fields are blank;
     * otherwise it shows the total classes, the start and end dates and the classes left. It also
     * shows or hides viewLinearLayout, a layout of the activity and not of the dialog, depending
     * on how many classes are left.
     */
    @SuppressLint("SetTextI18n")
    private void showSubscriptions(TrainingSlot trainingSlot, boolean isEmpty) {

        try {

            final Dialog dialog = new Dialog(this);
            dialog.getWindow();
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.dialog_subscriptions);
            // Sets the dialog to full width and the height its content needs.
            Objects.requireNonNull(dialog.getWindow()).setLayout(ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.WRAP_CONTENT);

            // findviewById
            TextView tv_sClasses = dialog.findViewById(R.id.tv_sClasses);
            TextView text_viewRClasses = dialog.findViewById(R.id.text_viewRClasses);
            TextView tv_sDate = dialog.findViewById(R.id.tv_sDate);
            TextView tv_eDate = dialog.findViewById(R.id.tv_eDate);
            ImageView iv_close = dialog.findViewById(R.id.iv_close);

            // a failure while filling in the details still shows the dialog
            try {
                if (isEmpty) {
                    tv_sClasses.setText("");
                    tv_sDate.setText("");
                    tv_eDate.setText("");
                    text_viewRClasses.setText("");
                } else {
                    // Filling the fields sits in its own try block, so a missing or non-numeric
                    // value stops the filling but the dialog is still shown with whatever was set.
                    tv_sClasses.setText(trainingSlot.getQuantity());

                    // Keeps only the text before the first T, so a timestamp shows just its date
                    // part.
                    tv_sDate.setText(trainingSlot.getsDate().split("T")[0]);
                    tv_eDate.setText(trainingSlot.geteDate().split("T")[0]);

                    // Classes left are total minus booked; for example 10 and 4 give 6, which is
                    // shown and reveals the layout, while 10 and 10 give 0, which hides it and
                    // shows 0.
                    int availableClass = Integer.parseInt(trainingSlot.getQuantity()) - Integer.parseInt(trainingSlot.getBookedClass());
                    if (availableClass > 0) {
                        viewLinearLayout.setVisibility(View.VISIBLE);
                        text_viewRClasses.setText("" + availableClass);
                    } else {
                        viewLinearLayout.setVisibility(View.GONE);
                        text_viewRClasses.setText("0");
                    }
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }

            iv_close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                }
            });

            dialog.show();

        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    // clear cached slots, sports and seasons
    private void truncate() {

        // Empties the cached slot, sport and season tables, each only when it has rows. Runs
        // before each new date's fetch so spinners show only the new results.
        try {

            // Creates the helper if none exists yet, so the method also works when called before
            // db is set.
            if (db == null) {
                db = new DatabaseHelper(this);
            }

            if (db.getSlotCount() > 0) {
                db.truncateSlots();
            }
            if (db.getSportsCount() > 0) {
                db.truncateSports();
            }
            if (db.getSeasonsCount() > 0) {
                db.truncateSeasons();
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    // change date format
    public String changeDateFormat(String dateString) {

        // Converts dd-MM-yyyy to yyyy-MM-dd; for example day 7 of month 9 becomes the year
        // followed by -09-07. Text that cannot be parsed returns an empty string instead of
        // throwing.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd-MM-yyyy");
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");

        String date;

        try {
            Date stringDate = simpleDateFormat.parse(dateString);
            date = dateFormat.format(stringDate);

        } catch (ParseException e) {
            e.printStackTrace();
            date = "";
        }

        return date;
    }

    /**
     * Sends the booking in the background while a non-cancelable spinner is shown, then acts on a
     * status word: success opens the success screen, failure shows an error dialog, and internet,
     * server or any other text shows a toast. The spinner is dismissed on every path through the
     * status switch.
     */
    public class CallSubmitApi extends AsyncTask<SendCClass, Void, String> {
        JSONObject getResult = null;
        RestAPI api = new RestAPI();
        /**
         * result_id is the status field of the first Value entry and ref is its reference number;
         * ref is both the id passed to the success screen and the message of the failure dialog.
         */
        String status = "", result = "", error = "", result_id, ref;
        ProgressDialog pd;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pd = new ProgressDialog(BookingTrainerActivity.this);
            pd.setMessage("Loading...");
            pd.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            pd.show();
            // Made non-cancelable so the screen stays blocked until the result arrives.
            pd.setCancelable(false);
        }

        @Override
        protected String doInBackground(SendCClass... sendCClasses) {
            try {
                // Connectivity is checked before the request; without it the status becomes
                // internet and no call is made.
                cd = new ConnectionDetector(BookingTrainerActivity.this);
                isInternetPresent = cd.isConnectingToInternet();

                if (isInternetPresent) {

                    // Sends the class details with playersList, which the book button filled just
                    // before starting this task.
                    getResult = api.InsertCoachingclass(sendCClasses[0], playersList, "Trainer", trainerId, "Android");
                    result = "" + getResult;
                    // Any response whose text contains true anywhere is read as a result;
                    // otherwise the whole response text becomes the status and ends up in the
                    // default branch.
                    if (result.contains("true")) {

                        try {
                            // Only the first entry of Value is read; a parse error puts its
                            // message into the status, which also falls to the default branch.
                            result_id = getResult.getJSONArray("Value").getJSONObject(0).optString("status", "");
                            ref = getResult.getJSONArray("Value").getJSONObject(0).optString("refno", "");

                            // Matches success in any letter case; every other value becomes
                            // failure.
                            if (result_id.toLowerCase().equals("success")) {
                                status = "success";
                            } else {
                                status = "failure";
                            }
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
                // An exception from the connectivity check or the request yields server, and its
                // message is shown in the toast.
                status = "server";
                error = e.getMessage();
            }
            return status;
        }

        @SuppressLint("SetTextI18n")
        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);


            // An empty status goes to the same generic error toast as the default branch.
            if (!s.equals("")) {

                switch (status) {

                    case "success":
                        pd.dismiss();
                        // A success without a reference number is shown as a failure toast instead
                        // of opening the success screen.
                        if (!ref.isEmpty()) {
                            String players = sportPlayerSendList.size() + "";
                            String slotTime = coachingTimes.getSlotName();
                            startActivity(new Intent(BookingTrainerActivity.this, SportsClassSuccessActivity.class)
                                    .putExtra("key", 2)
                                    .putExtra("date", sendDate)
                                    .putExtra("slot", slotTime)
                                    .putExtra("size", players)
                                    .putExtra("id", ref));

                        } else {
                            Toast.makeText(BookingTrainerActivity.this, "failed:" + result, Toast.LENGTH_SHORT).show();
                        }
                        break;

                    case "failure":
                        try {
                            pd.dismiss();
                            // The reference text returned with the failure is shown as the dialog
                            // message.
                            AlertnewDialog("Please try Again", ref);
                        } catch (Throwable e) {
                            e.printStackTrace();
                        }

                        break;

                    case "server":
                        Toast.makeText(BookingTrainerActivity.this, "failed: " + error, Toast.LENGTH_SHORT).show();
                        pd.dismiss();
                        break;

                    case "internet":
                        Toast.makeText(BookingTrainerActivity.this, "Opps... You lost the internet connection", Toast.LENGTH_SHORT).show();
                        pd.dismiss();
                        break;

                    default:
                        Toast.makeText(BookingTrainerActivity.this, "Error: " + result, Toast.LENGTH_SHORT).show();
                        pd.dismiss();
                        break;
                }
            } else {
                Toast.makeText(BookingTrainerActivity.this, "Error: " + result, Toast.LENGTH_SHORT).show();
                pd.dismiss();
            }
        }
    }

    /**
     * Fetches the slots for the picked date in the background; on success it stores each slot in
     * both the slot and sport tables and then starts CallSeasonApi with the same date and trainer.
     * The season fetch therefore never starts when this call fails or returns no slots.
     */
    public class CallApi extends AsyncTask<String, Void, String> {

        JSONObject getResult = null;
        RestAPI api = new RestAPI();
        /**
         * This trainerId shadows the activity's field and is set from the second parameter, so it
         * is the one passed to the season fetch.
         */
        String status = "", result = "", error = "",trainerId;
        ProgressDialog pd;
        List<TrainingSlot> itemsList = new ArrayList<>();
        /**
         * date is the yyyy-MM-dd form sent to the server; date1 keeps the dd-MM-yyyy form because
         * CallSeasonApi converts it again itself.
         */
        String date = "", date1 = "";

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pd = new ProgressDialog(BookingTrainerActivity.this);
            pd.setMessage("Loading...");
            pd.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            pd.show();
            pd.setCancelable(false);
        }

        @Override
        protected String doInBackground(String... params) {
            try {
                cd = new ConnectionDetector(BookingTrainerActivity.this);
                isInternetPresent = cd.isConnectingToInternet();
                // The date is converted before the connectivity check, so an unparsable input
                // sends an empty date.
                date = changeDateFormat(params[0]);
                date1 = params[0];
                trainerId = params[1];

                if (isInternetPresent) {

                    // The response is treated the same way as in the booking call: text containing
                    // true is read as a Value array of slots, and anything else becomes the
                    // status.
                    getResult = api.GetSlotsforTeamBooking(date, trainerId);
                    result = "" + getResult;
                    if (result.contains("true")) {
                        JSONArray jsonArray = getResult.getJSONArray("Value");
                        try {
                            Gson gson = new Gson();
                            Type type = new TypeToken<List<TrainingSlot>>() {
                            }.getType();

                            // Gson maps each element of Value onto a TrainingSlot; a mapping error
                            // puts its message into the status.
                            itemsList = gson.fromJson(String.valueOf(jsonArray), type);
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
        protected void onPostExecute(String s) {
            super.onPostExecute(s);

            if (!s.equals("")) {
                switch (status) {
                    case "success":
                        // An empty slot list shows a message and does not start the season fetch,
                        // so the season spinner stays empty.
                        if (itemsList.size() > 0) {
                            for (int i = 0; i < itemsList.size(); i++) {
                                db.insertSlots(itemsList.get(i));
                                db.insertSports(itemsList.get(i));
                            }
                            // Starts the next step only after the slots and sports are stored,
                            // because the season selection reads the sport table.
                            new CallSeasonApi().execute(date1, trainerId);
                        } else {
                            Toast.makeText(BookingTrainerActivity.this, "Slots not found", Toast.LENGTH_SHORT).show();
                        }
                        // Dismissed after the season task has shown its own spinner.
                        pd.dismiss();
                        break;
                    case "server":
                        Toast.makeText(BookingTrainerActivity.this, "failed: " + error, Toast.LENGTH_SHORT).show();
                        pd.dismiss();
                        break;

                    case "internet":
                        Toast.makeText(BookingTrainerActivity.this, "Opps... You lost the internet connection", Toast.LENGTH_SHORT).show();
                        pd.dismiss();
                        break;

                    default:
                        Toast.makeText(BookingTrainerActivity.this, "Error: " + result, Toast.LENGTH_SHORT).show();
                        pd.dismiss();
                        break;
                }
            } else {
                Toast.makeText(BookingTrainerActivity.this, "Error: " + result, Toast.LENGTH_SHORT).show();
                pd.dismiss();
            }
        }
    }

    /**
     * Fetches the seasons for the picked date in the background, stores each one in the season
     * table, and then fills the season spinner with showSeasons(false). It shares the status
     * handling of the other tasks: internet, server and any other text end in a toast.
     */
    public class CallSeasonApi extends AsyncTask<String, Void, String> {

        JSONObject getResult = null;
        RestAPI api = new RestAPI();
        String status = "", result = "", error = "";
        ProgressDialog pd;
        List<SeasonDto> seasonDtoList = new ArrayList<>();
        String date = "";

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pd = new ProgressDialog(BookingTrainerActivity.this);
            pd.setMessage("Loading...");
            pd.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            pd.show();
            pd.setCancelable(false);
        }

        @Override
        protected String doInBackground(String... params) {
            try {
                cd = new ConnectionDetector(BookingTrainerActivity.this);
                isInternetPresent = cd.isConnectingToInternet();
                // Converts the dd-MM-yyyy date to the yyyy-MM-dd form the server expects; the
                // first parameter is the date and the second the trainer id.
                date = changeDateFormat(params[0]);

                if (isInternetPresent) {

                    // The trainer id goes first and the date second in this call.
                    getResult = api.GetSportsSeasonsTeamsList(params[1], date);
                    result = "" + getResult;
                    if (result.contains("true")) {
                        JSONArray jsonArray = getResult.getJSONArray("Value");
                        try {
                            Gson gson = new Gson();
                            Type type = new TypeToken<List<SeasonDto>>() {
                            }.getType();
                            seasonDtoList = gson.fromJson(String.valueOf(jsonArray), type);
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
        protected void onPostExecute(String s) {
            super.onPostExecute(s);

            if (!s.equals("")) {
                switch (status) {
                    case "success":
                        // An empty season list shows a message and leaves the spinner empty, which
                        // keeps the book button blocked at the season check.
                        if (seasonDtoList.size() > 0) {
                            for (int i = 0; i < seasonDtoList.size(); i++) {
                                db.insertSeasons(seasonDtoList.get(i));
                            }
                            // The spinner is filled only after all seasons are stored, since it
                            // reads the names from the table.
                            showSeasons(false);
                        } else {
                            Toast.makeText(BookingTrainerActivity.this, "Seasons are not available", Toast.LENGTH_SHORT).show();
                        }
                        pd.dismiss();
                        break;
                    case "server":
                        Toast.makeText(BookingTrainerActivity.this, "failed: " + error, Toast.LENGTH_SHORT).show();
                        pd.dismiss();
                        break;

                    case "internet":
                        Toast.makeText(BookingTrainerActivity.this, "Opps... You lost the internet connection", Toast.LENGTH_SHORT).show();
                        pd.dismiss();
                        break;

                    default:
                        Toast.makeText(BookingTrainerActivity.this, "Error: " + result, Toast.LENGTH_SHORT).show();
                        pd.dismiss();
                        break;
                }
            } else {
                Toast.makeText(BookingTrainerActivity.this, "Error: " + result, Toast.LENGTH_SHORT).show();
                pd.dismiss();
            }
        }
    }

    /**
     * Fetches the players for the chosen trainer, team, season and course in the background and
     * shows them as a list where tapping a row toggles its selection. The book button later reads
     * these selected flags from playersSportsList.
     */
    public class CallPlayersApi extends AsyncTask<String, Void, String> {

        JSONObject getResult = null;
        RestAPI api = new RestAPI();
        String status = "", result = "", error = "";
        ProgressDialog pd;
        List<PlayersSports> playersSportsArrayList = new ArrayList<>();

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pd = new ProgressDialog(BookingTrainerActivity.this);
            pd.setMessage("Loading...");
            pd.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            pd.show();
            pd.setCancelable(false);
        }

        @Override
        protected String doInBackground(String... params) {
            try {
                cd = new ConnectionDetector(BookingTrainerActivity.this);
                isInternetPresent = cd.isConnectingToInternet();

                if (isInternetPresent) {

                    // Passes the four parameters in the order given by showTeams: trainer, team,
                    // season, course.
                    getResult = api.GetPlayersListForTeamBooking(params[0], params[1], params[2], params[3]);
                    result = "" + getResult;
                    if (result.contains("true")) {
                        JSONArray jsonArray = getResult.getJSONArray("Value");
                        try {
                            Gson gson = new Gson();
                            Type type = new TypeToken<List<PlayersSports>>() {
                            }.getType();
                            playersSportsArrayList = gson.fromJson(String.valueOf(jsonArray), type);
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
        protected void onPostExecute(String s) {
            super.onPostExecute(s);

            if (!s.equals("")) {
                switch (status) {
                    case "success":
                        if (playersSportsArrayList.size() > 0) {

                            // The players are copied into the list instance the activity reads,
                            // rather than swapping in a new list.
                            playersSportsList.clear();
                            playersSportsList.addAll(playersSportsArrayList);
                            // Every player starts unselected, whatever the server returned, so the
                            // trainer has to pick players explicitly.
                            for (int i = 0; i < playersSportsList.size(); i++) {
                                playersSportsList.get(i).setSelected(false);
                            }

                            LinearLayoutManager layoutManager = new LinearLayoutManager(BookingTrainerActivity.this);
                            playersRecyclerView.setLayoutManager(layoutManager);
                            sportsPlayerAdapter = new SportsPlayerAdapter(playersSportsList, BookingTrainerActivity.this);
                            playersRecyclerView.setAdapter(sportsPlayerAdapter);
                            sportsPlayerAdapter.notifyDataSetChanged();

                            // A tap toggles the row by member id, not by position, so every entry
                            // with the tapped player's member id changes together.
                            sportsPlayerAdapter.setOnRecyclerViewItemClickListener(new OnRecyclerViewItemClickListener<SportsPlayerAdapter.MultiSelectDialogViewHolder, PlayersSports>() {
                                @Override
                                public void onRecyclerViewItemClick(SportsPlayerAdapter.MultiSelectDialogViewHolder bindingTemp, View v, PlayersSports items, int position) {
                                    try {

                                        for (int i = 0; i < playersSportsList.size(); i++) {
                                            if (items.getMemberId().equals(playersSportsList.get(i).getMemberId())) {

                                                if (playersSportsList.get(i).isSelected()) {
                                                    playersSportsList.get(i).setSelected(false);
                                                } else {
                                                    playersSportsList.get(i).setSelected(true);
                                                }
                                            }
                                        }

                                        // Refreshes every row so the shown selection matches the
                                        // flags the book button will read.
                                        sportsPlayerAdapter.notifyDataSetChanged();

                                    } catch (Throwable e) {
                                        e.printStackTrace();
                                    }
                                }
                            });

                        } else {
                            // With no players the list stays empty, and booking stops with the
                            // select players message.
                            Toast.makeText(BookingTrainerActivity.this, "Players are not available", Toast.LENGTH_SHORT).show();
                        }
                        pd.dismiss();
                        break;
                    case "server":
                        Toast.makeText(BookingTrainerActivity.this, "failed: " + error, Toast.LENGTH_SHORT).show();
                        pd.dismiss();
                        break;

                    case "internet":
                        Toast.makeText(BookingTrainerActivity.this, "Opps... You lost the internet connection", Toast.LENGTH_SHORT).show();
                        pd.dismiss();
                        break;

                    default:
                        Toast.makeText(BookingTrainerActivity.this, "Error: " + result, Toast.LENGTH_SHORT).show();
                        pd.dismiss();
                        break;
                }
            } else {
                Toast.makeText(BookingTrainerActivity.this, "Error: " + result, Toast.LENGTH_SHORT).show();
                pd.dismiss();
            }
        }
    }
}
