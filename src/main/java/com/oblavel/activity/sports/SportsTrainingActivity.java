/*
 * Books a sports slot or coaching class for the logged-in member. CallApi fetches the slots for
 * the chosen date and listing type and caches them in DatabaseHelper tables, which are truncated
 * before each fetch. The cache then fills a chain of choices: sport spinner (defaultSports), then
 * time grid (setTimes), then player-count row and coach spinner (slot click and callCoachData).
 * The choices are held in shared fields (sendDate, type, trainingSlot, timesDto, memberDto,
 * trainee and the static guestDtoList). The book button checks them in a fixed order, then builds
 * a SendCClass and a player list for CallSubmitApi. Members and dependents added in the addGuest
 * dialog need a CallMemberDetailsApi lookup before OK accepts them.
 */
package com.oblavel.activity.sports;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.oblavel.adapter.GuestListAdapter;
import com.oblavel.data.OnRecyclerViewItemClickListener;
import com.oblavel.dto.CoachingTimes;
import com.oblavel.dto.GuestDto;
import com.oblavel.dto.MemberDetailsSportsDto;
import com.oblavel.dto.SendCClass;
import com.oblavel.dto.SportPlayerSend;
import com.oblavel.dto.TrainingSlot;
import com.oblavel.univercellclub.Adapter.TeeMemberAdapter;
import com.oblavel.univercellclub.Adapter.TeeTimeAdapter;
import com.oblavel.univercellclub.ConnectionDetector;
import com.oblavel.univercellclub.DatabaseHelper;
import com.oblavel.univercellclub.JSONParser;
import com.oblavel.univercellclub.R;
import com.oblavel.univercellclub.RestAPI;
import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.CalendarMode;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;
import com.prolificinteractive.materialcalendarview.OnDateSelectedListener;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The nested AsyncTask classes below are inner classes, so they read and write these activity
 * fields directly instead of receiving them as arguments. Any field renamed or retyped here must
 * also be changed in those tasks.
 */
public class SportsTrainingActivity extends AppCompatActivity {
    CardView holesCardView, subCardView;
    Button bookButton;
    RecyclerView mListRecyclerView, guestRecyclerView, timeRecyclerView;
    MaterialCalendarView materialCalendarView;
    ImageView addImageView, backImageView, arrowImageView;
    RadioGroup radioGroup;
    EditText remarkEditText;
    TextView errorTextView;
    Spinner traineeSpinner, courseSpinner, typeSpinner, holesSpinner;
    ArrayAdapter traineeArrayAdapter, courseArrayAdapter, typeArrayAdapter, holesArrayAdapter;
    TextView rNameTextView, sClasessTextView, rClassesTextView, sDateTextView, eDateTextView;
    DatabaseHelper db;
    ConnectionDetector cd;
    boolean isInternetPresent;
    LinearLayout detailsLinearLayout, subLinearLayout, viewLinearLayout, moduleLinearLayout, class_layout;
    /**
     * Static, so it outlives a single screen instance; onCreate clears it so each visit starts
     * with no players. Booking requires its size to equal the chosen player count exactly, and
     * edit and delete rows in the guest adapter refer to positions in this list.
     */
    public static List<GuestDto> guestDtoList = new ArrayList<>();
    GuestListAdapter guestListAdapter;
    TeeMemberAdapter memberListAdapter;
    TeeTimeAdapter timeListAdapter;
    SharedPreferences sharedpreferences;
    /**
     * The Calendar is read once at field initialisation, so day, month and year describe the
     * moment the activity was created, not the moment a later check runs.
     */
    Calendar c = Calendar.getInstance();
    int day, month, year;
    public List<String> traineeList = new ArrayList<>(), courseList = new ArrayList<>(), holesList = new ArrayList<>();
    List<CoachingTimes> timeStringList = new ArrayList<>();
    /**
     * Formats a Date as the full weekday name in the default locale. The cached slot table is
     * queried by that name, so setTimes converts any d-M-yyyy date through this formatter before
     * looking up slots.
     */
    SimpleDateFormat sdfDay = new SimpleDateFormat("EEEE");
    /**
     * Player-count choices for the selected slot, one CoachingTimes per allowed count, rebuilt on
     * every slot tap from the minimum and maximum counts the database returns.
     */
    List<CoachingTimes> memberList = new ArrayList<>();

    String dayOfWeek;
    /**
     * Selected booking date in day-month-year form without zero padding, built from calendar
     * fields. An empty string marks a past, rejected date, and the book button refuses to continue
     * while it is empty.
     */
    String sendDate = "";
    String name;
    String today = "";
    /**
     * Sent as the booking type. The radio listener switches it between "Private" and "Public" by
     * label text, so this default applies until the user touches the radio group.
     */
    String bookingType = "Private";
    int mId;
    String course = "", type = "";
    /**
     * Kept as a string because it is passed straight into SendCClass. "0" stands for both the
     * unselected placeholder and sports whose type hides the holes card.
     */
    String holes = "0";
    /**
     * True while the details panel is expanded; the arrow click listener flips it and swaps the
     * icon to match.
     */
    boolean isArrow = true;
    /**
     * memberDto is the selected player-count entry and timesDto the selected time slot; null means
     * the user has not picked one yet. Both are cleared whenever the slot list or sport list is
     * rebuilt.
     */
    CoachingTimes memberDto, timesDto;
    /**
     * Starts as an empty TrainingSlot rather than null. The book button and setTimes treat a null
     * course id as "no sport chosen", so this value blocks booking until a sport is picked from
     * the spinner.
     */
    TrainingSlot trainingSlot = new TrainingSlot();
    /**
     * Coach name taken from the coach spinner, possibly the "Select Coach" placeholder. It is
     * resolved to a trainer id through the database at booking time and passed to the player-count
     * query on slot tap.
     */
    String trainee;
    /**
     * Replaced with the current SportPlayerSend objects just before CallSubmitApi runs, and read
     * by that task's doInBackground as the player payload.
     */
    public ArrayList<Object> playersList = new ArrayList<>();
    /**
     * Passed to the slot API as the dependant flag: "1" for a DEP login, "0" for MEM or when the
     * login type cannot be resolved.
     */
    String isDependent = "0";
    /**
     * Either "DEP", "MEM" or empty after onCreate. defaultType reads it to decide whether the
     * Coaching listing is offered, and CallSubmitApi sends it with the booking.
     */
    String LoginType = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // All setup runs inside one try that catches Throwable. An exception part way through is
        // only printed, and every view wiring after the failing line is skipped, leaving the
        // screen partly inert.
        try {
            setContentView(R.layout.activity_golf_traning);
            ActionBar supportActionBar = getSupportActionBar();
            // Throws when the theme has no action bar. The outer catch then swallows it, so no
            // listeners below would be attached.
            Objects.requireNonNull(supportActionBar);
            supportActionBar.hide();
            materialCalendarView = (MaterialCalendarView) findViewById(R.id.calendarView);
            timeRecyclerView = (RecyclerView) findViewById(R.id.recycler_viewTimeList);
            mListRecyclerView = (RecyclerView) findViewById(R.id.recycler_viewMList);
            holesCardView = (CardView) findViewById(R.id.card_viewHoles);
            rNameTextView = (TextView) findViewById(R.id.text_viewName);
            errorTextView = (TextView) findViewById(R.id.text_viewError);
            bookButton = (Button) findViewById(R.id.buttonBook);
            remarkEditText = (EditText) findViewById(R.id.edit_textRemark);
            guestRecyclerView = (RecyclerView) findViewById(R.id.recycler_viewGuest);
            traineeSpinner = (Spinner) findViewById(R.id.spinnerTrainee);
            subCardView = (CardView) findViewById(R.id.card_viewSub);
            subLinearLayout = (LinearLayout) findViewById(R.id.linear_layoutSub);
            moduleLinearLayout = (LinearLayout) findViewById(R.id.linear_layoutModule);
            courseSpinner = (Spinner) findViewById(R.id.spinnerCourse);
            typeSpinner = (Spinner) findViewById(R.id.spinnerType);
            holesSpinner = (Spinner) findViewById(R.id.spinnerHoles);
            detailsLinearLayout = (LinearLayout) findViewById(R.id.linear_layoutDetails);
            class_layout = (LinearLayout) findViewById(R.id.class_layout);
            arrowImageView = (ImageView) findViewById(R.id.image_viewArrow);
            rClassesTextView = (TextView) findViewById(R.id.text_viewRClasses);
            addImageView = (ImageView) findViewById(R.id.iv_add);
            backImageView = (ImageView) findViewById(R.id.image_viewBack);
            sClasessTextView = (TextView) findViewById(R.id.tv_sClasses);
            viewLinearLayout = (LinearLayout) findViewById(R.id.linear_layoutView);
            sDateTextView = (TextView) findViewById(R.id.tv_sDate);
            eDateTextView = (TextView) findViewById(R.id.tv_eDate);
            errorTextView.setVisibility(View.GONE);
            // guestDtoList is static, so without this clear players from a previous visit would
            // reappear and count against the player limit.
            guestDtoList.clear();
            timesDto = new CoachingTimes();

            cd = new ConnectionDetector(SportsTrainingActivity.this);
            // This connectivity result is only a snapshot; every AsyncTask below checks again with
            // its own ConnectionDetector before calling the server.
            isInternetPresent = cd.isConnectingToInternet();
            db = new DatabaseHelper(this);
            sharedpreferences = getSharedPreferences("MyPrefs",
                    Context.MODE_PRIVATE);
            name = sharedpreferences.getString("member_name", "");
            mId = sharedpreferences.getInt("mId", 0);
            // The header combines the stored member name with the account number held statically
            // in JSONParser.
            rNameTextView.setText(name + "(" + JSONParser.AccountNo + ")");

            // The login type comes from JSONParser first and falls back to the "LoginType"
            // preference when that is null or empty. Values other than DEP or MEM leave
            // isDependent at "0" and LoginType empty.
            if (JSONParser.LoginType != null && !JSONParser.LoginType.equals("")) {
                if (JSONParser.LoginType.equalsIgnoreCase("DEP")) {
                    isDependent = "1";
                    LoginType = "DEP";
                } else if (JSONParser.LoginType.equalsIgnoreCase("MEM")) {
                    isDependent = "0";
                    LoginType = "MEM";

                }
            } else {
                String loginType = sharedpreferences.getString("LoginType", "");
                if (loginType.equalsIgnoreCase("DEP")) {
                    isDependent = "1";
                    LoginType = "DEP";
                } else if (loginType.equalsIgnoreCase("MEM")) {
                    isDependent = "0";
                    LoginType = "MEM";
                }
            }
            day = c.get(Calendar.DAY_OF_MONTH);
            // Calendar.MONTH is zero-based, so one is added to get the calendar month used in the
            // date strings.
            month = c.get(Calendar.MONTH) + 1;
            year = c.get(Calendar.YEAR);

            Date date = new Date();

            // sendDate and today start equal. defaultSports compares them to decide whether to use
            // the precomputed dayOfWeek or to parse sendDate into a weekday.
            sendDate = day + "-" + month + "-" + year;
            today = day + "-" + month + "-" + year;
            dayOfWeek = sdfDay.format(date);


            // Week mode with today as the minimum date limits normal selection to the current and
            // coming days. The date listener still rejects anything before today.
            materialCalendarView.state().edit()
                    .setMinimumDate(CalendarDay.today())
                    .setCalendarDisplayMode(CalendarMode.WEEKS)
                    .commit();
            materialCalendarView.setSelectedDate(CalendarDay.today());
            radioGroup = (RadioGroup) findViewById(R.id.radio_group);
            // Any radio label containing "private", ignoring case and surrounding spaces, selects
            // Private; every other label selects Public.
            radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup group, int checkedId) {
                    RadioButton radioButton = findViewById(checkedId);
                    if (radioButton.getText().toString().toLowerCase().trim().contains("private")) {
                        bookingType = "Private";
                    } else {
                        bookingType = "Public";
                    }


                }
            });
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
            guestRecyclerView.setLayoutManager(linearLayoutManager);
            guestListAdapter = new GuestListAdapter(guestDtoList, this);
            guestRecyclerView.setAdapter(guestListAdapter);
            guestListAdapter.notifyDataSetChanged();
            // Row clicks are routed by the tapped child view id: the edit icon reopens the guest
            // dialog in edit mode, the delete icon removes the row.
            guestListAdapter.setOnRecyclerViewItemClickListener(new OnRecyclerViewItemClickListener<GuestListAdapter.MultiSelectDialogViewHolder, GuestDto>() {
                @Override
                public void onRecyclerViewItemClick(GuestListAdapter.MultiSelectDialogViewHolder holder, View childItemView, final GuestDto item, int position) {
                    switch (childItemView.getId()) {
                        case R.id.iv_edit: {
                            // isEdit 1 with the row position. Position 0 disables the player-type
                            // radios in the dialog, and the position is used to skip the row
                            // itself in the duplicate checks.
                            addGuest(item, 1, position);
                            break;
                        }
                        case R.id.iv_delete: {
                            try {
                                // This removes the tapped row.
                                for (int i = 0; i < guestDtoList.size(); i++) {
                                    // Compares by reference, so only the exact object shown in the
                                    // tapped row is removed, even if another row holds equal data.
                                    if (item == guestDtoList.get(i)) {
                                        guestDtoList.remove(i);
                                        break;
                                    }
                                }
                                guestListAdapter.notifyDataSetChanged();
                            } catch (Throwable e) {
                                e.printStackTrace();
                            }
                            break;
                        }
                    }

                }
            });
            // Time slots are laid out three per row. setTimes replaces this manager and adapter
            // whenever it has slots to show.
            GridLayoutManager manager = new GridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false);
            timeRecyclerView.setLayoutManager(manager);
            timeListAdapter = new TeeTimeAdapter(timeStringList, this);
            timeRecyclerView.setAdapter(timeListAdapter);
            // The slot and sport tables are a cache of the last CallApi response. They are emptied
            // at start so sports from an earlier session cannot appear before the first fetch
            // completes.
            if (db.getSlotCount() > 0) {
                db.truncateSlots();
            }
            if (db.getSportsCount() > 0) {
                db.truncateSports();
            }
            // Builds the listing-type spinner. Its listener runs callAPI on each selection,
            // including the initial selection Android reports once the spinner is laid out, which
            // loads today's slots.
            defaultType();

            backImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    backPress();
                }
            });
            // Toggles the details panel. The icon points down when collapsed and up when expanded,
            // kept in step with isArrow.
            arrowImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (isArrow) {
                        isArrow = false;
                        arrowImageView.setImageDrawable(getResources().getDrawable(R.drawable.ic_arrow_drop_down_24dp));
                        detailsLinearLayout.setVisibility(View.GONE);
                    } else {
                        isArrow = true;
                        arrowImageView.setImageDrawable(getResources().getDrawable(R.drawable.ic_arrow_drop_up_24dp));
                        detailsLinearLayout.setVisibility(View.VISIBLE);
                    }
                }
            });
            addImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A player count must be chosen first, and the add dialog refuses to open once
                    // the list already holds that many players.
                    if (memberDto != null) {
                        if (guestDtoList.size() >= memberDto.getSize()) {
                            Toast.makeText(SportsTrainingActivity.this, "You have added max Players", Toast.LENGTH_SHORT).show();
                        } else {
                            // With isEdit 0 the position argument is never read by addGuest, so
                            // 123 only fills the parameter.
                            addGuest(new GuestDto(), 0, 123);
                        }
                    } else {
                        Toast.makeText(SportsTrainingActivity.this, "Please select No of Players", Toast.LENGTH_SHORT).show();
                    }
                }
            });
            // Each new date either triggers a slot fetch for that date or, if it is in the past,
            // clears the slot grid and the selected slot.
            materialCalendarView.setOnDateChangedListener(new OnDateSelectedListener() {
                @Override
                public void onDateSelected(@NonNull MaterialCalendarView widget, @NonNull CalendarDay date, boolean selected) {

                    SimpleDateFormat sdf_ = new SimpleDateFormat("dd-MM-yyyy");
                    // Selected and current dates are built in the same day-month-year shape so
                    // both parse with sdf_ and compare as Date values rather than as strings.
                    String selectedDate = date.getDay() + "-" + (date.getMonth() + 1) + "-" + date.getYear();
                    String currentDate = day + "-" + month + "-" + year;

                    Date dateSelected = null, dateCurrent = null;
                    try {
                        dateSelected = sdf_.parse(selectedDate);
                        dateCurrent = sdf_.parse(currentDate);
                    } catch (Throwable throwable) {
                        throwable.printStackTrace();
                    }
                    // Later and same-day dates are handled alike: sendDate is updated, the
                    // selection is drawn blue, and callAPI truncates the cache and refetches slots
                    // for that date.
                    if (dateSelected.after(dateCurrent)) {
                        sendDate = selectedDate;
                        materialCalendarView.setSelectionColor(getResources().getColor(R.color.blue));
                        callAPI();

                    } else if (dateSelected.equals(dateCurrent)) {
                        sendDate = selectedDate;
                        materialCalendarView.setSelectionColor(getResources().getColor(R.color.blue));
                        callAPI();

                    } else {
                        try {
                            // A past date empties sendDate and nulls timesDto, so the book button
                            // stops at the slot or date check until a valid day is chosen.
                            sendDate = "";
                            Toast.makeText(SportsTrainingActivity.this, "Please select valid date", Toast.LENGTH_SHORT).show();
                            materialCalendarView.setSelectionColor(getResources().getColor(R.color.baner_red));
                            timeStringList.clear();
                            timeListAdapter.notifyDataSetChanged();
                            errorTextView.setVisibility(View.VISIBLE);
                            timesDto = null;
                            timeRecyclerView.setVisibility(View.GONE);
                        } catch (Throwable e) {
                            e.printStackTrace();
                        }
                    }
                }
            });
            mListRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
            memberListAdapter = new TeeMemberAdapter(memberList, this);
            mListRecyclerView.setAdapter(memberListAdapter);
            memberListAdapter.notifyDataSetChanged();
            // Single-selection for the player-count row: the previous choice is unmarked and
            // written back, then the tapped entry is marked and remembered in memberDto.
            memberListAdapter.setOnRecyclerViewItemClickListener(new OnRecyclerViewItemClickListener<TeeMemberAdapter.DuelMatchViewHolder, CoachingTimes>() {
                @Override
                public void onRecyclerViewItemClick(TeeMemberAdapter.DuelMatchViewHolder holder, View childItemView, final CoachingTimes item, int position) {

                    try {
                        // The old selection is located by its size, which is unique within
                        // memberList because sizes come from a counting loop. For example, picking
                        // 3 after 2 unmarks the entry of size 2, then marks 3.
                        if (memberDto != null) {
                            memberDto.setClick(false);
                            for (int j = 0; j < memberList.size(); j++) {
                                CoachingTimes timeSt = memberList.get(j);
                                if (timeSt.getSize() == memberDto.getSize()) {
                                    memberList.set(j, memberDto);
                                    break;
                                }
                            }
                        }
                        // The tapped item is written back at its position and marked, so the
                        // adapter draws it as selected on the next refresh.
                        memberList.set(position, item);
                        item.setClick(true);
                        memberDto = item;
                        memberListAdapter.notifyDataSetChanged();

                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                }
            });
            // The sport spinner starts from an empty courseList; CallApi's success path refills
            // the list from the cache and calls defaultSports again.
            defaultSports(courseList);
            defaultCoachList();
            // The first entry is a placeholder that the listener maps to holes "0"; the other two
            // are sent as the chosen hole count.
            holesList.add("Select Holes");
            holesList.add("9");
            holesList.add("18");
            holesArrayAdapter = new ArrayAdapter(this,
                    android.R.layout.simple_spinner_item, holesList);
            holesArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            holesSpinner.setAdapter(holesArrayAdapter);
            // Holes are re-read on every selection. The sport listener also forces position 0 for
            // sport types that hide this card, which sets holes back to "0".
            holesSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    try {
                        holes = holesSpinner.getSelectedItem().toString();
                        if (holes.equals("Select Holes")) {
                            holes = "0";
                        }
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }

                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });
            // Checks run in a fixed order and stop at the first failure with a toast, so only one
            // missing choice is reported per tap.
            bookButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (trainingSlot == null) {
                        Toast.makeText(SportsTrainingActivity.this, "select Sports", Toast.LENGTH_SHORT).show();
                    } else if (trainingSlot.getCourseId() == null) {
                        Toast.makeText(SportsTrainingActivity.this, "select Sports", Toast.LENGTH_SHORT).show();
                    } else if (timesDto == null) {
                        Toast.makeText(SportsTrainingActivity.this, "select Slot", Toast.LENGTH_SHORT).show();
                    } else if (timesDto.getSlotName() == null) {
                        Toast.makeText(SportsTrainingActivity.this, "select Slot", Toast.LENGTH_SHORT).show();
                    } else if (sendDate.isEmpty()) {
                        Toast.makeText(SportsTrainingActivity.this, "select Date", Toast.LENGTH_SHORT).show();
                    } else if (memberDto == null) {
                        Toast.makeText(SportsTrainingActivity.this, "Please select No of Players", Toast.LENGTH_SHORT).show();
                    } else if (guestDtoList.size() > memberDto.getSize()) {
                        Toast.makeText(SportsTrainingActivity.this, "Please add valid players", Toast.LENGTH_SHORT).show();
                    } else if (guestDtoList.size() < memberDto.getSize()) {
                        Toast.makeText(SportsTrainingActivity.this, "Please add valid players", Toast.LENGTH_SHORT).show();
                    } else {
                        // Each listed player becomes one SportPlayerSend. Email and Aadhaar are
                        // sent empty, team and season are "0", and every player gets the same
                        // trainer id resolved from the chosen coach name.
                        List<SportPlayerSend> sportPlayerSends = new ArrayList<>();
                        for (int i = 0; i < guestDtoList.size(); i++) {
                            SportPlayerSend send = new SportPlayerSend();
                            send.setIsGuest(guestDtoList.get(i).getIsGuest());
                            send.setMobileNumber(guestDtoList.get(i).getMobileNumber());
                            send.setEmailAddress("");
                            send.setAadharNumber("");
                            send.setTeamId("0");
                            send.setSeasonId("0");
                            send.setIsDependant(guestDtoList.get(i).getIsDependant());
                            send.setAccountno(guestDtoList.get(i).getAccountno());
                            send.setMemberID(guestDtoList.get(i).getMemberid());
                            send.setTrainerId(db.getTrainerId(trainee));
                            send.setPlayerName(guestDtoList.get(i).getPlayerName());
                            sportPlayerSends.add(send);
                        }
                        // The coaching date is the chosen date, and the booking date is the day
                        // the screen opened. Both are converted to yyyy-MM-dd, so single-digit
                        // days and months gain a leading zero.
                        String cDate = changeDateFormat(sendDate);
                        String bDate = changeDateFormat(today);
                        SendCClass sendCClass = new SendCClass();

                        sendCClass.setBookingDate(bDate);
                        sendCClass.setCoachingClassDate(cDate);
                        sendCClass.setCoachingClsId(timesDto.getcId());
                        sendCClass.setCourseID(trainingSlot.getCourseId());
                        // These top-level flags are sent as fixed "0"; the real dependant flag for
                        // each player travels on that player's SportPlayerSend.
                        sendCClass.setIsDependant("0");
                        sendCClass.setIsAdmin("0");
                        sendCClass.setBookingType(bookingType);
                        sendCClass.setPlayerId("0");
                        sendCClass.setCreatedBy(JSONParser.MemberId + "");
                        sendCClass.setNoofHoles(holes);
                        sendCClass.setNoofPlayers(sportPlayerSends.size() + "");
                        sendCClass.setTrainerId(db.getTrainerId(trainee));


                        sendCClass.setRemarks(remarkEditText.getText().toString().trim());

                        // A fresh list is assigned so repeated taps after a failed submit do not
                        // accumulate duplicate players in the payload.
                        playersList = new ArrayList<>();
                        playersList.addAll(sportPlayerSends);
                        new CallSubmitApi().execute(sendCClass);
                    }
                }
            });
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Converts day-month-year text to yyyy-MM-dd. Parsing accepts one-digit days and months, so
     * calendar-built strings work. On a ParseException the stack trace is printed and an empty
     * string is returned.
     */
    public String changeDateFormat(String str) {
        SimpleDateFormat input = new SimpleDateFormat("dd-MM-yyyy");
        SimpleDateFormat output = new SimpleDateFormat("yyyy-MM-dd");

        String outpuText = "";
        Date d = null;
        try {
            d = input.parse(str);
            outpuText = output.format(d);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return outpuText;
    }

    /**
     * Rebinds the sport spinner to the given list with a new adapter and listener. Each selection
     * resolves the sport from the cache, adjusts the holes and subscription panels, and reloads
     * the time slots for the current date.
     */
    public void defaultSports(List<String> courseList) {
        courseArrayAdapter = new ArrayAdapter(this,
                android.R.layout.simple_spinner_item, courseList);
        courseArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        courseSpinner.setAdapter(courseArrayAdapter);
        // Resetting to the first sport makes the listener run for it, so the time grid is
        // refreshed after every CallApi success without user input.
        courseSpinner.setSelection(0);
        courseSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                try {
                    course = courseSpinner.getSelectedItem().toString();
                    // The sport row is looked up by display name in the cached sports table; its
                    // course id drives the slot and coach queries that follow.
                    trainingSlot = db.getSportId(course);
                    // Any sport type containing "S" hides the holes selector and resets holes to "0".
                    if (trainingSlot.getSportTpe().contains("S")) {
                        holesCardView.setVisibility(View.GONE);
                        holesSpinner.setSelection(0);
                        holes = "0";
                    } else {
                        holesCardView.setVisibility(View.VISIBLE);
                    }
                    try {
                        // Only the subscription listing shows quota details. Example: quantity 10
                        // and booked 4 give rClass 6, so the remaining count 6 is shown and
                        // booking stays open. Quantity 5 and booked 5 give rClass 0 with sClass 5,
                        // which hides the view and shows 0. Quantity 0 and booked 0 satisfy the
                        // third branch and reveal class_layout.
                        if (type.equalsIgnoreCase("Subscribed Sports")) {
                            subCardView.setVisibility(View.VISIBLE);
                            sClasessTextView.setText(trainingSlot.getQuantity());
                            sDateTextView.setText(trainingSlot.getsDate());
                            eDateTextView.setText(trainingSlot.geteDate());
                            // Quantity and booked counts arrive as text; a non-numeric value makes
                            // parseInt throw, which the inner catch absorbs so the slot reload
                            // below still runs.
                            int sClass = Integer.parseInt(trainingSlot.getQuantity());

                            if (sClass > 0) {
                                viewLinearLayout.setVisibility(View.VISIBLE);
                                subLinearLayout.setVisibility(View.GONE);

                            } else if (sClass == 0) {
                                viewLinearLayout.setVisibility(View.VISIBLE);
                                class_layout.setVisibility(View.VISIBLE);
                                subLinearLayout.setVisibility(View.GONE);

                            }

                            // Remaining classes are the subscribed quantity minus the classes
                            // already booked; a negative result falls into the second branch when
                            // the quantity is also zero or less.
                            int rClass = Integer.parseInt(trainingSlot.getQuantity()) - Integer.parseInt(trainingSlot.getBookedClass());
                            if (rClass > 0) {
                                viewLinearLayout.setVisibility(View.VISIBLE);
                                rClassesTextView.setText("" + rClass);
                                subLinearLayout.setVisibility(View.VISIBLE);

                            } else if (((sClass <= 0) && (rClass <= 0))) {
                                viewLinearLayout.setVisibility(View.VISIBLE);
                                rClassesTextView.setText("" + rClass);
                                class_layout.setVisibility(View.VISIBLE);
                                subLinearLayout.setVisibility(View.GONE);

                            } else {
                                viewLinearLayout.setVisibility(View.GONE);
                                rClassesTextView.setText("0");
                                subLinearLayout.setVisibility(View.VISIBLE);

                            }
                        } else {
                            subCardView.setVisibility(View.GONE);
                            viewLinearLayout.setVisibility(View.VISIBLE);
                            subLinearLayout.setVisibility(View.VISIBLE);

                        }
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                    // For today the weekday string already exists. For any other date setTimes
                    // receives the d-M-yyyy string and converts it to a weekday itself.
                    if (sendDate.equals(today)) {
                        setTimes(0, dayOfWeek);
                    } else {
                        setTimes(1, sendDate);
                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    /**
     * Builds the listing-type choices. "Subscribed Sports" and "All Sports" are always offered;
     * "Coaching" is added when LoginType is admin or mem, compared in lower case.
     */
    public void defaultType() {
        List<String> typeList = new ArrayList<>();
        typeList.add("Subscribed Sports");
        typeList.add("All Sports");
        // With the login types set in onCreate, a DEP login never sees the Coaching option, while
        // a MEM login does.
        if (LoginType.toLowerCase().equals("admin") || LoginType.toLowerCase().equals("mem")) {
            typeList.add("Coaching");
        }
        typeArrayAdapter = new ArrayAdapter(this,
                android.R.layout.simple_spinner_item, typeList);
        typeArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        typeSpinner.setAdapter(typeArrayAdapter);
        // Changing the listing type refetches slots for the current sendDate, because CallApi
        // chooses its endpoint from this type.
        typeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                try {
                    type = typeSpinner.getSelectedItem().toString();
                    callAPI();
                } catch (Throwable e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    @Override
    public void onBackPressed() {
        backPress();
    }

    /**
     * Asks for confirmation before leaving; "Yes" finishes the activity, and "No" only closes the
     * dialog. The back button and the back icon both end up here.
     */
    private void backPress() {
        AlertDialog.Builder alert = new AlertDialog.Builder(this);
        alert.setTitle("Close").setMessage("Do you want to exit from Sports Booking?")
                .setIcon(R.drawable.icon_no_image)
                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        finish();
                    }
                })
                .setNegativeButton("No", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                }).show();
    }

    /**
     * Resets the coach choice to an empty name and a spinner with only the placeholder. Called at
     * start, when a day has no slots, and when a slot has no coaches.
     */
    private void defaultCoachList() {
        trainee = "";
        traineeList.clear();


        // Selecting this placeholder stores "Select Coach" in trainee, and that name then goes to
        // the trainer-id lookup unchanged.
        traineeList.add("Select Coach");
        traineeArrayAdapter = new ArrayAdapter(this, android.R.layout.simple_spinner_item, traineeList);
        traineeArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        traineeSpinner.setAdapter(traineeArrayAdapter);
        traineeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                try {
                    trainee = traineeSpinner.getSelectedItem().toString();
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    /**
     * Empties both cache tables before every fetch, so the sport and slot lists always reflect
     * only the latest response for sendDate and type.
     */
    private void callAPI() {
        if (db.getSlotCount() > 0) {
            db.truncateSlots();
        }
        if (db.getSportsCount() > 0) {
            db.truncateSports();
        }
        new CallApi().execute(sendDate);
    }

    /**
     * The dialog cannot be dismissed by back or outside taps; only its OK button closes it.
     */
    private void AlertnewDialog(String title, String msg) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(title);
        builder.setMessage(msg);
        builder.setCancelable(false);
        builder.setIcon(R.drawable.error);
        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();

            }
        });
        builder.show();
    }

    /**
     * Hides the soft keyboard for whichever view has focus; with no focused view requireNonNull
     * throws and the catch prints it.
     */
    public static void hideKeyboard(Activity activity) {
        try {
            InputMethodManager imm =
                    (InputMethodManager) activity.getSystemService(
                            Activity.INPUT_METHOD_SERVICE);
            View view = activity.getCurrentFocus();
            Objects.requireNonNull(view);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        } catch (Throwable e) {
            e.printStackTrace();
        }

    }

    /**
     * isSend 1 means date is a d-M-yyyy string that must be turned into a weekday name; isSend 0
     * means date is already a weekday. Any call resets the slot list and clears the selected slot
     * before querying the cache.
     */
    private void setTimes(int isSend, String date) {
        if (trainingSlot == null) {
            Toast.makeText(SportsTrainingActivity.this, "Please select sports type", Toast.LENGTH_SHORT).show();
        } else if (trainingSlot.getCourseId() == null) {
            Toast.makeText(SportsTrainingActivity.this, "Please select sports type", Toast.LENGTH_SHORT).show();
        } else {
            timeStringList = new ArrayList<>();
            timesDto = null;
            // If parsing fails, a toast shows the parser message and date keeps its original text,
            // so the weekday query below receives that text instead.
            if (isSend == 1) {
                SimpleDateFormat sdf = null;
                Date d1 = null;
                sdf = new SimpleDateFormat("dd-MM-yyyy");
                try {
                    d1 = sdf.parse(date);
                    date = sdfDay.format(d1);
                } catch (ParseException e) {
                    e.printStackTrace();
                    Toast.makeText(SportsTrainingActivity.this, "" + e.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }
            // Slots are matched by weekday name and the selected sport's course id, so a date is
            // mapped to its weekday (for example "Monday") before lookup.
            List<CoachingTimes> timesList = db.getSlotsByWeekDay(date, trainingSlot.getCourseId());
            // An empty result shows the error text, colours the calendar selection red, and resets
            // the coach spinner, since no slot exists to pick a coach for.
            if (timesList.size() == 0) {
                errorTextView.setVisibility(View.VISIBLE);
                timeRecyclerView.setVisibility(View.GONE);
                materialCalendarView.setSelectionColor(getResources().getColor(R.color.baner_red));
                timeStringList.clear();
                timeListAdapter.notifyDataSetChanged();
                defaultCoachList();
            } else {
                errorTextView.setVisibility(View.GONE);
                timeRecyclerView.setVisibility(View.VISIBLE);
                timeStringList.clear();
                timeStringList.addAll(timesList);
                // A new adapter is bound to the freshly built list, with a click listener that
                // knows the current slot list.
                GridLayoutManager manager = new GridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false);
                timeRecyclerView.setLayoutManager(manager);
                timeListAdapter = new TeeTimeAdapter(timeStringList, this);
                timeRecyclerView.setAdapter(timeListAdapter);
                timeListAdapter.notifyDataSetChanged();
                timeListAdapter.setOnRecyclerViewItemClickListener(new OnRecyclerViewItemClickListener<TeeTimeAdapter.DuelMatchViewHolder, CoachingTimes>() {
                    @Override
                    public void onRecyclerViewItemClick(TeeTimeAdapter.DuelMatchViewHolder holder, View childItemView, final CoachingTimes item, int position) {

                        try {
                            // Slots are single-select: the old one is found by slot name, unmarked
                            // and written back before the tapped slot is marked.
                            if (timesDto != null) {
                                timesDto.setClick(false);
                                for (int j = 0; j < timeStringList.size(); j++) {
                                    CoachingTimes timeSt = timeStringList.get(j);
                                    if (TextUtils.equals(timeSt.getSlotName(), timesDto.getSlotName())) {
                                        timeStringList.set(j, timesDto);
                                        break;
                                    }
                                }
                            }
                            timeStringList.set(position, item);
                            item.setClick(true);
                            timesDto = item;
                            timeListAdapter.notifyDataSetChanged();
                            memberList.clear();
                            // The query returns a pair read as minimum and maximum players for
                            // this slot, weekday and coach. A maximum of 0 triggers the
                            // "exhausted" toast; this local list hides the playersList field.
                            List<Integer> playersList = db.getSizeListPlayersCount(timesDto.getSlotName(), timesDto.getDayOfWeek(), trainee);

                            if (playersList.get(1).intValue() == 0) {
                                Toast.makeText(SportsTrainingActivity.this, "Max allowed players for the slot is exhausted", Toast.LENGTH_LONG).show();
                            }
                            // One choice per count from minimum to maximum inclusive. For example,
                            // 1 and 4 give choices 1, 2, 3 and 4, while a maximum below the
                            // minimum adds none.
                            for (int k = playersList.get(0); k <= playersList.get(1); k++) {
                                CoachingTimes cd = new CoachingTimes();
                                cd.setSize(k);
                                memberList.add(cd);
                            }
                            // The earlier player count may not fit the new slot, so the user must
                            // choose again; the guest list itself is kept.
                            memberDto = null;
                            memberListAdapter.notifyDataSetChanged();
                            // Loads the coaches for the tapped slot into the coach spinner.
                            callCoachData(timesDto);
                        } catch (Throwable e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        }
    }

    /**
     * Fills the coach spinner with the coaches cached for this slot's name, weekday and the
     * selected course, or falls back to the placeholder-only spinner when none exist.
     */
    private void callCoachData(CoachingTimes timesDto) {

        if (trainingSlot == null) {
            Toast.makeText(SportsTrainingActivity.this, "Please select sports type", Toast.LENGTH_SHORT).show();
        } else if (trainingSlot.getCourseId() == null) {
            Toast.makeText(SportsTrainingActivity.this, "Please select sports type", Toast.LENGTH_SHORT).show();
        } else {
            List<String> coachList = db.getCoachList(timesDto.getSlotName(), timesDto.getDayOfWeek(), trainingSlot.getCourseId());
            // Drop duplicate coach names
            Set<String> hashSet = new HashSet<String>(coachList);
            // The HashSet does not keep database order, so coach names may appear in any order
            // after the placeholder.
            coachList.clear();
            coachList.addAll(hashSet);
            // The placeholder is always first, so a coach must be picked explicitly; otherwise
            // trainee stays "Select Coach".
            if (coachList.size() > 0) {
                traineeList.clear();


                traineeList.add("Select Coach");
                traineeList.addAll(coachList);
                traineeArrayAdapter = new ArrayAdapter(SportsTrainingActivity.this, android.R.layout.simple_spinner_item, traineeList);
                traineeArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                traineeSpinner.setAdapter(traineeArrayAdapter);
                traineeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                        try {
                            trainee = traineeSpinner.getSelectedItem().toString();
                        } catch (Throwable e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {

                    }
                });
            } else {
                // No coaches for the slot: a toast explains it, and the coach choice is reset to
                // the placeholder.
                Toast.makeText(SportsTrainingActivity.this, "We're sorry, Trainers are not available for this slot", Toast.LENGTH_SHORT).show();
                defaultCoachList();
            }
        }
    }

    /**
     * Opens the player dialog. isEdit 0 adds a new player. isEdit 1 edits the GuestDto at
     * position, prefilling fields and updating that row in place. Members and dependents must be
     * looked up through the submit button before OK accepts them; guests are typed in directly.
     */
    public void addGuest(GuestDto o, int isEdit, int position) {
        try {
            final Dialog dialog = new Dialog(this);
            dialog.getWindow();
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.dialog_guest_sports);
            // The dialog cannot be cancelled by back or outside taps; it closes only through the
            // close icon or a successful OK.
            dialog.setCancelable(false);
            dialog.setCancelable(false);
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

            Button ok = (Button) dialog.findViewById(R.id.buttonOK);
            EditText nameEditText = (EditText) dialog.findViewById(R.id.edit_textGName);
            EditText numberEditText = (EditText) dialog.findViewById(R.id.edit_textNumber);
            EditText emailEditText = (EditText) dialog.findViewById(R.id.edit_textEmail);
            EditText adhaarEditText = (EditText) dialog.findViewById(R.id.edit_textAdhaar);
            final EditText idEditText = (EditText) dialog.findViewById(R.id.edit_textId);
            final TextView memTextView = (TextView) dialog.findViewById(R.id.text_viewMem);
            RadioGroup radioGroup = (RadioGroup) dialog.findViewById(R.id.radio_group);
            Button submit = (Button) dialog.findViewById(R.id.buttonSubmit);
            ImageView close = (ImageView) dialog.findViewById(R.id.iv_close);
            LinearLayout idLinearLayout = (LinearLayout) dialog.findViewById(R.id.linear_layoutId);
            close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            // Switching player type clears every field; member and dependent types show the id row
            // for a lookup, and any other type is treated as a guest and hides it.
            radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup group, int checkedId) {
                    RadioButton radioButton = dialog.findViewById(checkedId);
                    if (radioButton.getText().toString().toLowerCase().trim().contains("member")) {
                        nameEditText.setText("");
                        numberEditText.setText("");
                        emailEditText.setText("");
                        adhaarEditText.setText("");
                        idLinearLayout.setVisibility(View.VISIBLE);
                        memTextView.setText("Member Name");
                    } else if (radioButton.getText().toString().toLowerCase().trim().contains("dependent")) {
                        nameEditText.setText("");
                        numberEditText.setText("");
                        emailEditText.setText("");
                        adhaarEditText.setText("");
                        idLinearLayout.setVisibility(View.VISIBLE);
                        memTextView.setText("Dependent Name");
                    } else {
                        memTextView.setText("Guest Name");
                        idLinearLayout.setVisibility(View.GONE);
                        nameEditText.setText("");
                        numberEditText.setText("");
                        emailEditText.setText("");
                        adhaarEditText.setText("");
                    }


                }
            });
            // Edit mode prefills the dialog from the existing row; the first row's type is locked
            // by disabling every radio button.
            if (isEdit == 1) {
                if (position == 0) {
                    for (int i = 0; i < radioGroup.getChildCount(); i++) {
                        radioGroup.getChildAt(i).setEnabled(false);
                    }
                }
                // IsGuest "0" marks a member or dependent. Both tags are set so isLookupCurrent
                // passes without a new lookup: the id field's tag matches its text and the name
                // field's tag holds the stored member id.
                if (o.getIsGuest().equals("0")) {
                    if (o.getFlag().equals("MEM")) {
                        ((RadioButton) radioGroup.getChildAt(0)).setChecked(true);
                        ((RadioButton) radioGroup.getChildAt(1)).setChecked(false);
                        memTextView.setText("Member Name");
                    } else if (o.getFlag().equals("DEP")) {
                        ((RadioButton) radioGroup.getChildAt(2)).setChecked(true);
                        memTextView.setText("Member Name");
                    }

                    idLinearLayout.setVisibility(View.VISIBLE);
                    submit.setVisibility(View.VISIBLE);
                    // The id text and its tag are set to the same account number; changing the id
                    // afterwards breaks the match until a new lookup is submitted.
                    idEditText.setText(o.getAccountno());
                    idEditText.setTag(o.getAccountno());
                    nameEditText.setTag(o.getMemberid());

                    // Edited members are stored as "accountNo-name" (see the edit branch of OK).
                    // Only the part after the first dash is shown, so "A12-Name" shows "Name".
                    if (o.getPlayerName().contains("-")) {
                        nameEditText.setText(o.getPlayerName().substring(o.getPlayerName().indexOf("-") + 1));
                    } else {
                        nameEditText.setText(o.getPlayerName());
                    }
                    numberEditText.setText(o.getMobileNumber());
                    // A member's name comes from the lookup, so it is locked while the phone
                    // number stays editable.
                    nameEditText.setEnabled(false);

                } else {
                    // Child 1 is the radio this branch treats as a guest; guests have no lookup,
                    // so the id row and submit button are hidden and the name is editable.
                    nameEditText.setEnabled(true);
                    ((RadioButton) radioGroup.getChildAt(1)).setChecked(true);
                    ((RadioButton) radioGroup.getChildAt(0)).setChecked(false);
                    memTextView.setText("Guest Name");
                    idLinearLayout.setVisibility(View.GONE);
                    submit.setVisibility(View.GONE);
                    nameEditText.setText(o.getPlayerName());
                    numberEditText.setText(o.getMobileNumber());
                    adhaarEditText.setText("");

                }


                // The mobile number is written again after both branches, so it shows even though
                // the radio changes above clear the fields.
                numberEditText.setText(o.getMobileNumber());
            }
            dialog.show();
            // Submits the typed member id for a lookup, tagged MEM or DEP by the checked radio
            // label. The task fills the dialog fields on success.
            submit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (idEditText.getText().toString().trim().isEmpty()) {
                        Toast.makeText(SportsTrainingActivity.this, "Please enter Member Id", Toast.LENGTH_SHORT).show();
                    } else {
                        int selectedId = radioGroup.getCheckedRadioButtonId();
                        RadioButton radioButton = dialog.findViewById(selectedId);
                        String selected = "";
                        if (radioButton.getText().toString().toLowerCase().trim().contains("member")) {
                            selected = "MEM";
                        } else if (radioButton.getText().toString().toLowerCase().trim().contains("dependent")) {
                            selected = "DEP";
                        }
                        // Clearing the name tag makes isLookupCurrent fail until the lookup
                        // succeeds and sets it. Tagging the id records which id was submitted, so
                        // editing the id afterwards also fails the check.
                        nameEditText.setTag(null);
                        idEditText.setTag(idEditText.getText().toString().trim());
                        // "coaching_class" is passed as the lookup type; the task also sends the
                        // current sendDate, so the server can report whether the member already
                        // has a booking that day.
                        new CallMemberDetailsApi(nameEditText, numberEditText, emailEditText, adhaarEditText).execute(idEditText.getText().toString(), "coaching_class", selected);
                    }
                }
            });

            // Validates name and number, builds a GuestDto from the fields and checked radio, then
            // either updates the edited row or appends a new player within the player limit.
            ok.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (nameEditText.getText().toString().trim().isEmpty()) {
                        Toast.makeText(SportsTrainingActivity.this, "Please enter name", Toast.LENGTH_SHORT).show();
                    } else if (numberEditText.getText().toString().trim().isEmpty()) {
                        Toast.makeText(SportsTrainingActivity.this, "Please enter contact number", Toast.LENGTH_SHORT).show();
                    } else {
                        // The checked radio's label decides the type with the same "member",
                        // "dependent", otherwise guest rule used elsewhere in the dialog.
                        int selectedId = radioGroup.getCheckedRadioButtonId();
                        RadioButton radioButton = dialog.findViewById(
                                selectedId);
                        GuestDto guestDto = new GuestDto();
                        guestDto.setAadharNumber(adhaarEditText.getText().toString().trim());
                        guestDto.setMobileNumber(numberEditText.getText().toString().trim());
                        guestDto.setPlayerName(nameEditText.getText().toString().trim());
                        guestDto.setEmailAddress(emailEditText.getText().toString().trim());
                        if (radioButton.getText().toString().toLowerCase().trim().contains("member")) {
                            guestDto.setIsGuest("0");
                            guestDto.setIsDependant("0");
                            guestDto.setFlag("MEM");
                            // Refuses members whose lookup is missing or whose id changed after
                            // the lookup, so the member id taken from the name tag always belongs
                            // to the displayed id.
                            if (!isLookupCurrent(nameEditText, idEditText)) {
                                Toast.makeText(SportsTrainingActivity.this, "Please submit Member Id", Toast.LENGTH_SHORT).show();
                                return;
                            }
                            guestDto.setMemberid(nameEditText.getTag().toString());
                            guestDto.setAccountno(idEditText.getText().toString().trim());
                            // In add mode the same account number cannot appear twice; edit mode
                            // skips this check and runs its own below, which ignores the row being
                            // edited.
                            for (int i = 0; i < guestDtoList.size(); i++) {
                                if (isEdit != 1 && guestDto.getAccountno().equals(guestDtoList.get(i).getAccountno())) {
                                    Toast.makeText(SportsTrainingActivity.this, "You can't add same member again", Toast.LENGTH_SHORT).show();
                                    return;
                                }
                            }
                        } else if (radioButton.getText().toString().toLowerCase().trim().contains("dependent")) {
                            guestDto.setIsGuest("0");
                            guestDto.setIsDependant("1");
                            guestDto.setFlag("DEP");
                            if (!isLookupCurrent(nameEditText, idEditText)) {
                                Toast.makeText(SportsTrainingActivity.this, "Please submit Member Id", Toast.LENGTH_SHORT).show();
                                return;
                            }
                            guestDto.setMemberid(nameEditText.getTag().toString());
                            guestDto.setAccountno(idEditText.getText().toString().trim());
                            for (int i = 0; i < guestDtoList.size(); i++) {
                                if (isEdit != 1 && guestDto.getAccountno().equals(guestDtoList.get(i).getAccountno())) {
                                    Toast.makeText(SportsTrainingActivity.this, "You can't add same member again", Toast.LENGTH_SHORT).show();
                                    return;
                                }
                            }
                        } else {
                            guestDto.setIsGuest("1");
                            guestDto.setIsDependant("0");
                            guestDto.setAccountno("");
                            guestDto.setMemberid("");
                            guestDto.setFlag("GST");

                        }
                        // Edit mode overwrites the matching row in place and returns, keeping the
                        // original row's user value. Member and dependent names are stored as
                        // account number, a dash and the name.
                        if (isEdit == 1) {
                            if (radioButton.getText().toString().toLowerCase().trim().contains("member")) {
                                guestDto.setIsGuest("0");
                                guestDto.setIsDependant("0");
                                guestDto.setAccountno(idEditText.getText().toString().trim());
                                guestDto.setFlag("MEM");
                                // For example, account "B7" with name "Asha" is stored as
                                // "B7-Asha"; the dialog strips the prefix again when the row is
                                // reopened.
                                guestDto.setPlayerName(guestDto.getAccountno() + "-" + nameEditText.getText().toString().trim());
                                for (int i = 0; i < guestDtoList.size(); i++) {
                                    if (position != i) {
                                        if (guestDto.getAccountno().equals(guestDtoList.get(i).getAccountno())) {
                                            Toast.makeText(SportsTrainingActivity.this, "You Can't Add Same Player Again", Toast.LENGTH_SHORT).show();
                                            return;
                                        }
                                    }
                                }
                                // The row to update is found by the original account number,
                                // ignoring case. If none matches, control falls through to the add
                                // path below and the player is appended instead.
                                for (int i = 0; i < guestDtoList.size(); i++) {
                                    if (o.getAccountno().equalsIgnoreCase(guestDtoList.get(i).getAccountno())) {
                                        guestDtoList.get(i).setAccountno(guestDto.getAccountno());
                                        guestDtoList.get(i).setIsGuest(guestDto.getIsGuest());
                                        guestDtoList.get(i).setFlag(guestDto.getFlag());
                                        guestDtoList.get(i).setAadharNumber("");
                                        guestDtoList.get(i).setEmailAddress("");
                                        guestDtoList.get(i).setPlayerName(guestDto.getPlayerName());
                                        guestDtoList.get(i).setMobileNumber(guestDto.getMobileNumber());
                                        guestDtoList.get(i).setMemberid(guestDto.getMemberid());
                                        guestDtoList.get(i).setIsDependant(guestDto.getIsDependant());
                                        guestDtoList.get(i).setUser(o.getUser());
                                        dialog.dismiss();
                                        guestListAdapter.notifyDataSetChanged();
                                        return;
                                    }
                                }
                            } else if (radioButton.getText().toString().toLowerCase().trim().contains("dependent")) {
                                guestDto.setIsGuest("0");
                                guestDto.setIsDependant("1");
                                guestDto.setAccountno(idEditText.getText().toString().trim());
                                guestDto.setFlag("DEP");
                                guestDto.setPlayerName(guestDto.getAccountno() + "-" + nameEditText.getText().toString().trim());
                                for (int i = 0; i < guestDtoList.size(); i++) {
                                    if (position != i) {
                                        if (guestDto.getAccountno().equals(guestDtoList.get(i).getAccountno())) {
                                            Toast.makeText(SportsTrainingActivity.this, "You Can't Add Same Player Again", Toast.LENGTH_SHORT).show();
                                            return;
                                        }
                                    }
                                }
                                for (int i = 0; i < guestDtoList.size(); i++) {
                                    if (o.getAccountno().equalsIgnoreCase(guestDtoList.get(i).getAccountno())) {
                                        guestDtoList.get(i).setAccountno(guestDto.getAccountno());
                                        guestDtoList.get(i).setIsGuest(guestDto.getIsGuest());
                                        guestDtoList.get(i).setFlag(guestDto.getFlag());
                                        guestDtoList.get(i).setAadharNumber("");
                                        guestDtoList.get(i).setEmailAddress("");
                                        guestDtoList.get(i).setPlayerName(guestDto.getPlayerName());
                                        guestDtoList.get(i).setMobileNumber(guestDto.getMobileNumber());
                                        guestDtoList.get(i).setMemberid(guestDto.getMemberid());
                                        guestDtoList.get(i).setIsDependant(guestDto.getIsDependant());
                                        guestDtoList.get(i).setUser(o.getUser());
                                        dialog.dismiss();
                                        guestListAdapter.notifyDataSetChanged();
                                        return;
                                    }
                                }
                            } else {
                                guestDto.setIsGuest("1");
                                guestDto.setAccountno("");
                                guestDto.setIsDependant("0");
                                guestDto.setFlag("GST");
                                // Guests are told apart by mobile number, so another row with the
                                // same number, other than the one being edited, is refused.
                                for (int i = 0; i < guestDtoList.size(); i++) {
                                    if (position != i) {
                                        if (guestDto.getMobileNumber().equals(guestDtoList.get(i).getMobileNumber())) {
                                            Toast.makeText(SportsTrainingActivity.this, "You Can't Add Same Player Again", Toast.LENGTH_SHORT).show();
                                            return;
                                        }
                                    }
                                }
                                // The edited guest row is located by its original mobile number
                                // and updated in place.
                                for (int i = 0; i < guestDtoList.size(); i++) {
                                    if (o.getMobileNumber().equals(guestDtoList.get(i).getMobileNumber())) {
                                        guestDtoList.get(i).setAccountno(guestDto.getAccountno());
                                        guestDtoList.get(i).setIsGuest(guestDto.getIsGuest());
                                        guestDtoList.get(i).setFlag(guestDto.getFlag());
                                        guestDtoList.get(i).setAadharNumber("");
                                        guestDtoList.get(i).setEmailAddress("");
                                        guestDtoList.get(i).setPlayerName(guestDto.getPlayerName());
                                        guestDtoList.get(i).setMobileNumber(guestDto.getMobileNumber());
                                        guestDtoList.get(i).setMemberid(guestDto.getMemberid());
                                        guestDtoList.get(i).setIsDependant(guestDto.getIsDependant());
                                        guestDtoList.get(i).setUser(o.getUser());
                                        dialog.dismiss();
                                        guestListAdapter.notifyDataSetChanged();
                                        return;
                                    }
                                }

                            }
                        }
                        // The limit applies only when a player count is chosen; without one,
                        // players can be appended freely and the book button later rejects a
                        // mismatched count.
                        if (memberDto != null) {

                            if (guestDtoList.size() >= memberDto.getSize()) {
                                Toast.makeText(SportsTrainingActivity.this, "You have added max Players", Toast.LENGTH_SHORT).show();
                                dialog.dismiss();
                                return;
                            }
                        }
                        guestDtoList.add(guestDto);
                        dialog.dismiss();
                    }
                    // The list is refreshed on every OK tap, including taps that stopped at a
                    // validation toast.
                    guestListAdapter.notifyDataSetChanged();
                }
            });
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * True only when a lookup has set the name tag and the current id text still equals the id
     * that was submitted. For example, submitting "M7" and then editing the field to "M8" makes
     * this false until "M8" is submitted.
     */
    private boolean isLookupCurrent(EditText nameEditText, EditText idEditText) {
        return nameEditText.getTag() != null && idEditText.getText().toString().trim().equals(idEditText.getTag());
    }

    /**
     * Loads slots for a d-M-yyyy date in the background. On success it writes them into the slot
     * and sports cache tables and rebuilds the sport spinner, which cascades into the slot grid.
     * Other outcomes show a toast keyed by status.
     */
    public class CallApi extends AsyncTask<String, Void, String> {
        ProgressDialog pd;
        JSONObject getResult = null;
        RestAPI api = new RestAPI();
        String status = "", result = "", error = "";
        List<TrainingSlot> itemsList = new ArrayList<>();
        String date = "", date1 = "";

        @Override
        protected String doInBackground(String... dates) {
            try {
                cd = new ConnectionDetector(SportsTrainingActivity.this);
                isInternetPresent = cd.isConnectingToInternet();
                // The server takes yyyy-MM-dd, so the calendar string is converted before the
                // call.
                date = changeDateFormat(dates[0]);
                date1 = dates[0];
                if (isInternetPresent) {
                    // The listing type picks the endpoint: "Subscribed Sports" sends "S" and
                    // "Coaching" sends "C" to the coaching-and-subscription call, while any other
                    // type uses the all-sports call.
                    if (type.equalsIgnoreCase("Subscribed Sports")) {
                        getResult = api.GetSportsSlotsForCoachingAndSubscription(date, mId + "", isDependent, "S");
                    } else if (type.equalsIgnoreCase("Coaching")) {
                        getResult = api.GetSportsSlotsForCoachingAndSubscription(date, mId + "", isDependent, "C");
                    } else {
                        getResult = api.GetAllSportsSlotsdata(date, mId + "");
                    }
                    // The JSON text is tested for "true" anywhere in it; anything else is stored
                    // in status and reaches the default toast with the raw response.
                    result = "" + getResult;
                    if (result.contains("true")) {
                        JSONArray jsonArray = getResult.getJSONArray("Value");
                        try {
                            Gson gson = new Gson();
                            // The Value array is mapped to TrainingSlot objects by Gson; a mapping
                            // failure stores its message as status, which also ends in the default
                            // branch.
                            itemsList = gson.fromJson(String.valueOf(jsonArray), new TypeToken<List<TrainingSlot>>() {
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
            pd = new ProgressDialog(SportsTrainingActivity.this);
            pd.setMessage("Loading...");
            pd.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            pd.show();
            pd.setCancelable(false);
        }

        @Override
        protected void onPostExecute(String response) {
            super.onPostExecute(response);
            // onPostExecute receives the same status string that doInBackground returned, so the
            // switch and the empty check inspect one value.
            if (!response.equals("")) {
                switch (status) {
                    case "success":
                        // Every slot is written to both tables; the sport list shown is then read
                        // back from the cache rather than from itemsList.
                        if (itemsList.size() > 0) {
                            moduleLinearLayout.setVisibility(View.VISIBLE);
                            for (int i = 0; i < itemsList.size(); i++) {
                                db.insertSlots(itemsList.get(i));
                                db.insertSports(itemsList.get(i));

                            }
                            courseList.clear();
                            courseList.addAll(db.getSportList());
                            defaultSports(courseList);

                        } else if (type.equalsIgnoreCase("Subscribed Sports")) {
                            Toast.makeText(SportsTrainingActivity.this, "You have not subscribed to sports", Toast.LENGTH_SHORT).show();
                            trainingSlot = new TrainingSlot();
                            timesDto = null;
                            memberDto = null;
                            courseList.clear();
                            courseArrayAdapter.notifyDataSetChanged();
                            courseSpinner.setAdapter(courseArrayAdapter);
                            courseSpinner.setSelection(0);
                            moduleLinearLayout.setVisibility(View.GONE);
                        } else {
                            subCardView.setVisibility(View.GONE);
                            trainingSlot = new TrainingSlot();
                            timesDto = null;
                            memberDto = null;
                            courseList.clear();
                            courseArrayAdapter.notifyDataSetChanged();
                            courseSpinner.setAdapter(courseArrayAdapter);
                            courseSpinner.setSelection(0);
                            moduleLinearLayout.setVisibility(View.VISIBLE);


                            timeStringList = new ArrayList<>();
                            GridLayoutManager manager = new GridLayoutManager(SportsTrainingActivity.this, 3, GridLayoutManager.VERTICAL, false);
                            timeRecyclerView.setLayoutManager(manager);
                            timeListAdapter = new TeeTimeAdapter(timeStringList, SportsTrainingActivity.this);
                            timeRecyclerView.setAdapter(timeListAdapter);
                            Toast.makeText(SportsTrainingActivity.this, "Slots not found", Toast.LENGTH_SHORT).show();
                        }
                        pd.dismiss();
                        break;
                    case "internet":
                        Toast.makeText(SportsTrainingActivity.this, "Opps... You lost the internet connection", Toast.LENGTH_SHORT).show();
                        pd.dismiss();
                        break;
                    case "server":
                        Toast.makeText(SportsTrainingActivity.this, "failed: " + error, Toast.LENGTH_SHORT).show();
                        pd.dismiss();
                        break;
                    default:
                        Toast.makeText(SportsTrainingActivity.this, "Error: " + result, Toast.LENGTH_SHORT).show();
                        pd.dismiss();
                        break;
                }
            } else {
                Toast.makeText(SportsTrainingActivity.this, "Error: " + result, Toast.LENGTH_SHORT).show();
                pd.dismiss();
            }
        }
    }

    /**
     * Asks the server for a status message for this member and a d-M-yyyy date, and shows the
     * first entry's Status text as a toast. On any non-success outcome message stays empty, so the
     * toast shows an empty text.
     */
    public class CallValidationApi extends AsyncTask<String, Void, String> {
        ProgressDialog pd;
        JSONObject getResult = null;
        RestAPI api = new RestAPI();
        String status = "", result = "", error = "";
        List<TrainingSlot> itemsList = new ArrayList<>();
        String date = "", date1 = "", message = "";

        @Override
        protected String doInBackground(String... dates) {
            try {
                cd = new ConnectionDetector(SportsTrainingActivity.this);
                isInternetPresent = cd.isConnectingToInternet();
                date = changeDateFormat(dates[0]);
                date1 = dates[0];
                if (isInternetPresent) {
                    // The member id and a fixed "0" are sent with the date converted to
                    // yyyy-MM-dd.
                    getResult = api.GetSportsStatusMessage(mId + "", "0", date);
                    result = "" + getResult;
                    if (result.contains("true")) {
                        JSONArray jsonArray = getResult.getJSONArray("Value");
                        // optString returns an empty string when the first entry has no Status
                        // key, so the toast shows nothing in that case.
                        message = jsonArray.getJSONObject(0).optString("Status");
                        try {
                            Gson gson = new Gson();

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
            pd = new ProgressDialog(SportsTrainingActivity.this);
            pd.setMessage("Loading...");
            pd.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            pd.show();
            pd.setCancelable(false);
        }

        @Override
        protected void onPostExecute(String response) {
            super.onPostExecute(response);
            // Both branches dismiss the progress dialog; the first shows the message for any
            // non-empty status.
            if (!response.equals("")) {
                pd.dismiss();
                Toast.makeText(SportsTrainingActivity.this, message, Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(SportsTrainingActivity.this, "Error: " + result, Toast.LENGTH_SHORT).show();
                pd.dismiss();
            }
        }
    }

    /**
     * Posts the booking built by the book button together with playersList, the login type and the
     * creating member id. A success reply with a reference number opens
     * SportsClassSuccessActivity; a failure reply shows the server text in an alert.
     */
    public class CallSubmitApi extends AsyncTask<SendCClass, Void, String> {
        ProgressDialog pd;
        JSONObject getResult = null;
        RestAPI api = new RestAPI();
        String status = "", result = "", error = "";
        String result_id, ref;

        @Override
        protected String doInBackground(SendCClass... params) {
            try {
                cd = new ConnectionDetector(SportsTrainingActivity.this);
                isInternetPresent = cd.isConnectingToInternet();
                if (isInternetPresent) {
                    // playersList is read here from the activity field assigned on the UI thread
                    // just before execute.
                    getResult = api.InsertCoachingclass(params[0], playersList, LoginType, JSONParser.MemberId + "", "Android");
                    result = "" + getResult;
                    if (result.contains("true")) {
                        try {
                            // Status and refno are both read from the first Value entry and
                            // default to empty strings, so ref is set whenever status becomes
                            // success or failure.
                            result_id = getResult.getJSONArray("Value").getJSONObject(0).optString("status", "");
                            ref = getResult.getJSONArray("Value").getJSONObject(0).optString("refno", "");
                            // Compared in lower case, so any capitalisation of "success" counts;
                            // every other value becomes "failure".
                            if (result_id.toLowerCase().equals("success")) {
                                status = "success";
                            } else {
                                status = "failure";
                            }

                        } catch (Throwable e) {
                            status = "" + e.getMessage();
                            e.getMessage();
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
            pd = new ProgressDialog(SportsTrainingActivity.this);
            pd.setMessage("Loading...");
            pd.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            pd.show();
            pd.setCancelable(false);
        }

        @Override
        protected void onPostExecute(String response) {
            super.onPostExecute(response);
            if (!response.equals("")) {
                switch (status) {
                    case "success":
                        pd.dismiss();
                        // An empty reference number is treated as failure even when the server
                        // reported success.
                        if (!ref.isEmpty()) {
                            String size = guestDtoList.size() + "";
                            String slot = timesDto.getSlotName();
                            // Passes the d-M-yyyy booking date, slot name, player count and
                            // reference number to the success screen; this activity stays on the
                            // back stack.
                            startActivity(new Intent(SportsTrainingActivity.this, SportsClassSuccessActivity.class).
                                    putExtra("date", sendDate).putExtra("slot", slot).putExtra("size", size).putExtra("id", ref));
                        } else {
                            Toast.makeText(SportsTrainingActivity.this, "failed:" + result, Toast.LENGTH_SHORT).show();
                        }

                        break;
                    case "internet":
                        Toast.makeText(SportsTrainingActivity.this, "Opps... You lost the internet connection", Toast.LENGTH_SHORT).show();
                        pd.dismiss();
                        break;
                    // On failure the refno field carries the server's message, shown in a
                    // non-cancelable alert.
                    case "failure":
                        try {
                            pd.dismiss();
                            AlertnewDialog("Please try Again", ref);
                        } catch (Throwable e) {
                            e.printStackTrace();
                        }

                        break;
                    case "server":
                        Toast.makeText(SportsTrainingActivity.this, "failed: " + error, Toast.LENGTH_SHORT).show();
                        pd.dismiss();
                        break;
                    default:
                        Toast.makeText(SportsTrainingActivity.this, "Error: " + result, Toast.LENGTH_SHORT).show();
                        pd.dismiss();
                        break;
                }
            } else {
                Toast.makeText(SportsTrainingActivity.this, "Error: " + result, Toast.LENGTH_SHORT).show();
                pd.dismiss();
            }
        }
    }

    /**
     * Runs a member or dependent lookup and fills the dialog fields passed in. When its type is
     * "delete" it instead replaces player rows using the two GuestDto values.
     */
    public class CallMemberDetailsApi extends AsyncTask<String, Void, String> {
        ProgressDialog pd;
        JSONObject getResult = null;
        RestAPI api = new RestAPI();
        String status = "", result = "", error = "", date = "", type = "";
        MemberDetailsSportsDto memberDetailsDto;
        EditText nameEditText, numberEditText, emailEditText, adhaarEditText;
        GuestDto guestDto, guestDto1;

        /**
         * Constructor used by the dialog's submit button; the four fields receive the lookup
         * result.
         */
        public CallMemberDetailsApi(EditText nameEditText, EditText numberEditText, EditText emailEditText, EditText adhaarEditText) {
            this.nameEditText = nameEditText;
            this.numberEditText = numberEditText;
            this.emailEditText = emailEditText;
            this.adhaarEditText = adhaarEditText;
        }

        /**
         * Constructor for the "delete" path. It sets no EditTexts, so a non-delete lookup started
         * through it has no fields to fill.
         */
        public CallMemberDetailsApi(GuestDto guestDto, GuestDto guestDto1) {
            this.guestDto = guestDto;
            this.guestDto1 = guestDto1;
        }

        @Override
        protected String doInBackground(String... params) {
            try {
                cd = new ConnectionDetector(SportsTrainingActivity.this);
                isInternetPresent = cd.isConnectingToInternet();
                if (isInternetPresent) {
                    // The lookup is tied to the selected booking date, converted to yyyy-MM-dd, so
                    // the returned status reflects that day.
                    date = changeDateFormat(sendDate);
                    type = params[1];
                    // params are the member id, the lookup type and the MEM or DEP flag, in that
                    // order.
                    getResult = api.GetMemberDependentGolf(params[0], params[1], date, params[2]);
                    result = "" + getResult;
                    if (result.contains("true")) {

                        JSONObject jsonObject = getResult.getJSONObject("Value");
                        try {
                            JSONArray jsonArray = jsonObject.getJSONArray("Table");
                            Gson gon = new Gson();
                            // Only the first row of the Table array is mapped. An empty table
                            // makes get(0) throw, and the exception message becomes the status.
                            memberDetailsDto = gon.fromJson(String.valueOf(jsonArray.get(0)), new TypeToken<MemberDetailsSportsDto>() {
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
            pd = new ProgressDialog(SportsTrainingActivity.this);
            pd.setMessage("Loading...");
            pd.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            pd.show();
            pd.setCancelable(false);
        }

        @Override
        protected void onPostExecute(String response) {
            super.onPostExecute(response);
            if (!response.equals("")) {
                switch (status) {
                    case "success":
                        pd.dismiss();
                        // "delete" removes every row whose mobile number matches guestDto,
                        // scanning backwards so removals do not skip entries, then appends
                        // guestDto1.
                        if (type.equals("delete")) {
                            for (int i = guestDtoList.size() - 1; i >= 0; i--) {
                                if (guestDto.getMobileNumber().equals(guestDtoList.get(i).getMobileNumber())) {
                                    guestDtoList.remove(i);
                                }
                            }
                            guestDtoList.add(guestDto1);
                            guestListAdapter.notifyDataSetChanged();
                        } else {
                            // A null member number means the server found no matching member, so
                            // the fields and tags are left unchanged.
                            if (memberDetailsDto.getMemberno() != null) {
                                // An already-booked member is refused before the name tag is set,
                                // so the cleared tag keeps OK rejecting this member.
                                if (memberDetailsDto.getStatus().toLowerCase().equals("booked")) {
                                    Toast.makeText(SportsTrainingActivity.this, "This member already booked a slot on today", Toast.LENGTH_SHORT).show();
                                    return;
                                }

                                nameEditText.setText(memberDetailsDto.getMemberName());
                                emailEditText.setText("");
                                numberEditText.setText(memberDetailsDto.getMobileNo());
                                adhaarEditText.setText(memberDetailsDto.getAdarno());
                                // Storing the member id in the name tag is what lets
                                // isLookupCurrent pass and OK accept the member.
                                nameEditText.setTag(memberDetailsDto.getMemberid());
                            } else {
                                Toast.makeText(SportsTrainingActivity.this, "unable to get member details", Toast.LENGTH_SHORT).show();
                            }

                        }
                        break;
                    case "internet":
                        Toast.makeText(SportsTrainingActivity.this, "Opps... You lost the internet connection", Toast.LENGTH_SHORT).show();
                        pd.dismiss();
                        break;
                    case "server":
                        Toast.makeText(SportsTrainingActivity.this, "failed: " + error, Toast.LENGTH_SHORT).show();
                        pd.dismiss();
                        break;
                    // This matches the status produced when the Table array is empty and get(0)
                    // fails, turning an unknown id into a friendly toast.
                    case "Index 0 out of range [0..0)":
                        Toast.makeText(SportsTrainingActivity.this, "Please enter valid Member Id", Toast.LENGTH_SHORT).show();
                        pd.dismiss();
                        break;
                    default:
                        Toast.makeText(SportsTrainingActivity.this, "Error: " + result, Toast.LENGTH_SHORT).show();
                        pd.dismiss();
                        break;
                }
            } else {
                Toast.makeText(SportsTrainingActivity.this, "Error: " + result, Toast.LENGTH_SHORT).show();
                pd.dismiss();
            }
        }
    }


}
