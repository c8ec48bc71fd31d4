/*
 * Lets an administrator book a sports or coaching slot for a chosen club member. A member lookup
 * dialog sets memberid and mId; confirming it shows the form and calls callAPI, which empties the
 * local slot and sport tables and fetches slots for sendDate and the selected type into
 * DatabaseHelper. Picking a sport reads its slots for the weekday, picking a slot builds
 * player-count and coach choices, and addGuest fills the static guestDtoList. The book button
 * checks the selections and that the player list matches the count, then CallSubmitApi posts the
 * booking.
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
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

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

public class SportsTrainingActivityAdmin extends AppCompatActivity {

    /**
     * Most screen state lives in fields shared by the listeners, dialogs and AsyncTasks below. The
     * selections trainingSlot, timesDto, memberDto and trainee are read when Book is tapped, so
     * each one must be reset whenever what it depends on changes.
     */
    MaterialCalendarView materialCalendarView;
    RecyclerView timeRecyclerView, mListRecyclerView;
    TextView memberText, rClassesTextView,sClasessTextView,sDateTextView,eDateTextView;
    /**
     * Fourth argument of the booking request in CallSubmitApi. It stays "0" until
     * CallAdminMemberDetailsApi stores the looked-up member's id here.
     */
    String memberid="0";
    /**
     * Starts as the "mId" preference, or 0 when that key is absent, and is sent as a string to
     * both slot endpoints. After an admin lookup it becomes the parsed member id, so every later
     * slot list is fetched for the chosen member rather than the signed-in one.
     */
    int mId;
    ArrayAdapter traineeArrayAdapter, courseArrayAdapter, holesArrayAdapter,typeArrayAdapter;
    Spinner traineeSpinner, courseSpinner,typeSpinner, holesSpinner;
    /**
     * Captured once when the activity is built. The day, month and year taken from it define
     * "today" for the rest of the screen's life.
     */
    Calendar c = Calendar.getInstance();
    String name;
    SharedPreferences sharedpreferences;
    TeeTimeAdapter timeListAdapter;
    TeeMemberAdapter memberListAdapter;
    List<CoachingTimes> timeStringList = new ArrayList<>();
    /**
     * The pattern "EEEE" gives the full weekday name in the default locale. It is the key for slot
     * lookups, so dayOfWeek and the converted dates in setTimes must both come from this same
     * formatter or the names will not match.
     */
    SimpleDateFormat sdfDay = new SimpleDateFormat("EEEE");
    int day, month, year;
    String dayOfWeek;
    List<CoachingTimes> memberList = new ArrayList<>();
    CoachingTimes memberDto, timesDto;
    CardView holesCardView;
    TextView rNameTextView, errorTextView;
    Button bookButton;
    EditText remarkEditText;
    /**
     * Static, so the list outlives any one activity instance, which is why onCreate clears it.
     * GuestListAdapter is built over this exact object, so every add, edit and delete mutates it
     * in place and then calls notifyDataSetChanged.
     */
    public static List<GuestDto> guestDtoList = new ArrayList<>();
    RecyclerView guestRecyclerView;
    GuestListAdapter guestListAdapter;
    /**
     * sendDate and today are day, month and year joined by dashes without zero padding. They are
     * parsed later with "dd-MM-yyyy", which also accepts single digits. An empty sendDate marks a
     * rejected past date and makes Book show "select Date".
     */
    String sendDate = "", today = "", trainee;
    String bookingType = "Private";
    RadioGroup radioGroup;
    ConnectionDetector cd;
    boolean isInternetPresent;
    public List<String> traineeList = new ArrayList<>(), courseList = new ArrayList<>(),
            holesList = new ArrayList<>();
    public ArrayList<Object> playersList = new ArrayList<>();
    ScrollView mainLayout;
    LinearLayout addMember, moduleLinearLayout, class_layout;
    ImageView backImageView, addImageView, arrowImageView;
    LinearLayout viewLinearLayout, detailsLinearLayout, subLinearLayout;
    CardView subCardView;
    /**
     * clicks becomes "1" after a successful admin lookup. holes stays "0" until a real hole count
     * is picked. type holds the exact label from the type spinner, which CallApi and defaultSports
     * compare against.
     */
    String clicks = "", course = "", type = "",holes = "0";
    /**
     * true while the details panel is expanded. The arrow click flips it together with the icon
     * and the panel visibility.
     */
    boolean isArrow = true;
    /**
     * Starts as an empty object rather than null. Until a sport is chosen, the checks therefore
     * fail on a null course id and not on a null slot.
     */
    TrainingSlot trainingSlot=new TrainingSlot();
    DatabaseHelper db;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            setContentView(R.layout.activity_golf_traningnew);

            ActionBar actionBar = getSupportActionBar();
            Objects.requireNonNull(actionBar);
            actionBar.hide();

            materialCalendarView = findViewById(R.id.calendarView);
            mainLayout = findViewById(R.id.mainLayout);
            timeRecyclerView = findViewById(R.id.recycler_viewTimeList);
            mListRecyclerView = findViewById(R.id.recycler_viewMList);
            holesCardView = findViewById(R.id.card_viewHoles);
            rNameTextView = findViewById(R.id.text_viewName);
            errorTextView = findViewById(R.id.text_viewError);
            bookButton = findViewById(R.id.buttonBook);
            remarkEditText = findViewById(R.id.edit_textRemark);
            guestRecyclerView = findViewById(R.id.recycler_viewGuest);
            traineeSpinner = findViewById(R.id.spinnerTrainee);
            subCardView = findViewById(R.id.card_viewSub);
            subLinearLayout = findViewById(R.id.linear_layoutSub);
            moduleLinearLayout = findViewById(R.id.linear_layoutModule);
            courseSpinner = findViewById(R.id.spinnerCourse);
            typeSpinner=findViewById(R.id.spinnerType);
            holesSpinner = findViewById(R.id.spinnerHoles);
            detailsLinearLayout = findViewById(R.id.linear_layoutDetails);
            memberText = findViewById(R.id.memberText);
            arrowImageView = findViewById(R.id.image_viewArrow);
            rClassesTextView = findViewById(R.id.text_viewRClasses);
            addImageView = findViewById(R.id.iv_add);
            addMember = findViewById(R.id.layout_addmember);
            class_layout = findViewById(R.id.class_layout);
            backImageView = findViewById(R.id.image_viewBack);
            sClasessTextView = findViewById(R.id.tv_sClasses);
            viewLinearLayout = findViewById(R.id.linear_layoutView);
            sDateTextView = findViewById(R.id.tv_sDate);
            eDateTextView = findViewById(R.id.tv_eDate);
            // The whole booking form stays hidden until the admin confirms a member in
            // addmemberbyadmin.
            mainLayout.setVisibility(View.GONE);

            errorTextView.setVisibility(View.GONE);
            // Because the list is static, it is cleared here so that players left over from an
            // earlier instance of this screen do not appear.
            guestDtoList.clear();
            timesDto = new CoachingTimes();

            cd = new ConnectionDetector(SportsTrainingActivityAdmin.this);
            isInternetPresent = cd.isConnectingToInternet();
            db = new DatabaseHelper(SportsTrainingActivityAdmin.this);

            sharedpreferences = getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);
            name = sharedpreferences.getString("member_name", "");
            mId=sharedpreferences.getInt("mId",0);

            // Shows the stored member name next to the static JSONParser.AccountNo. This header is
            // not updated when the admin picks a different member.
            rNameTextView.setText(name+"("+ JSONParser.AccountNo + ")");

            day = c.get(Calendar.DAY_OF_MONTH);
            // Calendar.MONTH is zero-based, so one is added. For example MONTH 0 gives 1, which
            // matches the month number parsed back by "dd-MM-yyyy".
            month = (c.get(Calendar.MONTH) + 1);
            year = c.get(Calendar.YEAR);
            Date d = new Date();
            // sendDate starts as today, so the first slot fetch and the first setTimes call both
            // use the current day.
            sendDate = day + "-" + month + "-" + year;
            today = day + "-" + month + "-" + year;
            dayOfWeek = sdfDay.format(d);

            // Sets a minimum date of today and shows one week at a time. The date listener below
            // still rejects any earlier date on its own.
            materialCalendarView.state().edit()
                    .setMinimumDate(CalendarDay.today())
                    .setCalendarDisplayMode(CalendarMode.WEEKS)
                    .commit();

            materialCalendarView.setSelectedDate(CalendarDay.today());
            radioGroup = findViewById(R.id.radio_group);
            // Any label containing "private", compared in lower case, sets "Private". Every other
            // label sets "Public", which is sent as the booking type.
            radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup group, int checkedId) {
                    RadioButton radioButton = findViewById(checkedId);
                    String bookingTypeStr = radioButton.getText().toString().toLowerCase().trim();
                    if (bookingTypeStr.contains("private")) {
                        bookingType = "Private";
                    } else bookingType = "Public";
                }
            });

            LinearLayoutManager mLayoutManager = new LinearLayoutManager(SportsTrainingActivityAdmin.this);
            guestRecyclerView.setLayoutManager(mLayoutManager);
            guestListAdapter = new GuestListAdapter(guestDtoList, SportsTrainingActivityAdmin.this);
            guestRecyclerView.setAdapter(guestListAdapter);
            guestListAdapter.notifyDataSetChanged();

            guestListAdapter.setOnRecyclerViewItemClickListener(new OnRecyclerViewItemClickListener<GuestListAdapter.MultiSelectDialogViewHolder, GuestDto>() {

                @Override
                public void onRecyclerViewItemClick(GuestListAdapter.MultiSelectDialogViewHolder holder, View v,
                                                    GuestDto item, int position) {
                    switch (v.getId()) {
                        // Editing reopens the shared guest dialog in edit mode (key 1) with the
                        // row's position. The position is used to skip the row itself in duplicate
                        // checks and to lock the type buttons for row 0.
                        case R.id.iv_edit:
                            addGuest(item, 1,position);
                            break;
                        case R.id.iv_delete:
                            try {
                                for (int i = 0; i < guestDtoList.size(); i++) {
                                    // Only the tapped row itself is removed.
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
            });

            // A three-column grid of slot cells. setTimes later replaces both the adapter and the
            // layout manager.
            GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false);
            timeRecyclerView.setLayoutManager(gridLayoutManager);
            timeListAdapter = new TeeTimeAdapter(timeStringList, this);
            timeRecyclerView.setAdapter(timeListAdapter);
            // Empties the local slot and sport tables at start-up. That way the database only
            // holds rows written by CallApi for the current date and type.
            if (db.getSlotCount() > 0) {
                db.truncateSlots();
            }

            if (db.getSportsCount() > 0) {
                db.truncateSports();
            }
            // Installs the type spinner. Every selection on it calls callAPI, which is what loads
            // the slots.
            defaultType();
            backImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    backPress();
                }
            });

            arrowImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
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
                    // A player can only be added once a player count has been chosen, and only
                    // while the list is below that count. With key 0 the position argument is not
                    // read by addGuest.
                    if (memberDto != null) {
                        if (guestDtoList.size() >= memberDto.getSize()) {
                            Toast.makeText(SportsTrainingActivityAdmin.this, "You have added max Players", Toast.LENGTH_SHORT).show();
                        } else  addGuest(new GuestDto(),0,123);

                    } else {
                        Toast.makeText(SportsTrainingActivityAdmin.this, "Please select No of Players", Toast.LENGTH_SHORT).show();
                    }
                }
            });

            addMember.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // clicks is "1" after an earlier lookup succeeded. Picking another member then
                    // first clears the slot, count and player lists and resets the spinners, so no
                    // choices carry over to the new member.
                    if (clicks.equalsIgnoreCase("1")) {
                        clearData();
                    }
                    addmemberbyadmin(new GuestDto(),0);
                }
            });

            materialCalendarView.setOnDateChangedListener(new OnDateSelectedListener() {
                @Override
                public void onDateSelected(MaterialCalendarView widget, CalendarDay date, boolean selected) {

                    // The library's getMonth is given one more, treating it as zero-based like
                    // Calendar. Both strings are then parsed with the same pattern, so the
                    // comparison is made at day precision without a time of day.
                    SimpleDateFormat myFormat = new SimpleDateFormat("dd-MM-yyyy");
                    String userNmae = String.valueOf(date.getDay() + "-" + (date.getMonth() + 1) + "-" + date.getYear());
                    String userNmaeToday = String.valueOf(day + "-" + month + "-" + year);
                    Date datefield = null;
                    Date datefieldtoday = null;

                    try {
                        datefield = myFormat.parse(userNmae);
                        datefieldtoday = myFormat.parse(userNmaeToday);
                    } catch (Throwable throwable) {
                        throwable.printStackTrace();
                    }
                    // A later date or today is accepted: it becomes sendDate and slots are
                    // refetched. Any earlier date clears sendDate, the slot list and timesDto, so
                    // Book cannot go ahead until a valid day is picked.
                    boolean after = datefield.after(datefieldtoday);
                    if (after) {
                        sendDate = userNmae;
                        materialCalendarView.setSelectionColor(getResources().getColor(R.color.blue));
                        callAPI();
                    } else if (datefield.equals(datefieldtoday)) {
                        sendDate = userNmae;
                        materialCalendarView.setSelectionColor(getResources().getColor(R.color.blue));
                        callAPI();
                    } else {
                        try {
                            sendDate = "";
                            Toast.makeText(SportsTrainingActivityAdmin.this, "Please select valid date", Toast.LENGTH_SHORT).show();
                            materialCalendarView.setSelectionColor(getResources().getColor(R.color.baner_red));
                            timeStringList.clear();
                            timeListAdapter.notifyDataSetChanged();
                            errorTextView.setVisibility(View.VISIBLE);
                            timesDto = null;
                            timeRecyclerView.setVisibility(View.GONE);
                        } catch (Throwable throwable) {
                            throwable.printStackTrace();
                        }
                    }
                }
            });

            mListRecyclerView.setLayoutManager(new LinearLayoutManager(SportsTrainingActivityAdmin.this, LinearLayoutManager.HORIZONTAL, false));
            memberListAdapter = new TeeMemberAdapter(memberList, SportsTrainingActivityAdmin.this);
            mListRecyclerView.setAdapter(memberListAdapter);
            memberListAdapter.notifyDataSetChanged();

            // Keeps a single selected player count. The previously selected item is unmarked and
            // written back at the index with the same size; sizes are unique because the list is
            // built from a consecutive range. The tapped item is then marked and becomes
            // memberDto.
            memberListAdapter.setOnRecyclerViewItemClickListener(new OnRecyclerViewItemClickListener<TeeMemberAdapter.DuelMatchViewHolder, CoachingTimes>() {
                @Override
                public void onRecyclerViewItemClick(TeeMemberAdapter.DuelMatchViewHolder holder, View v,
                                                    CoachingTimes item, int position) {
                    try {
                        if (memberDto != null) {
                            memberDto.setClick(false);
                            for (int i = 0; i < memberList.size(); i++) {
                                if (memberList.get(i).getSize() == memberDto.getSize()) {
                                    memberList.set(i, memberDto);
                                    break;
                                }
                            }
                        }
                        memberList.set(position, item);
                        item.setClick(true);
                        memberDto = item;
                        memberListAdapter.notifyDataSetChanged();
                    } catch (Throwable throwable) {
                        throwable.printStackTrace();
                    }
                }
            });

            // courseList is still empty here. CallApi refills it and calls defaultSports again
            // once slots arrive.
            defaultSports(courseList);

            defaultCoachList();

            // Placeholder followed by the two hole counts. The listener maps the placeholder back
            // to "0", so holes is always "0", "9" or "18".
            holesList.add("Select Holes");
            holesList.add("9");
            holesList.add("18");

            holesArrayAdapter = new ArrayAdapter(this, android.R.layout.simple_spinner_item, holesList);
            holesArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            holesSpinner.setAdapter(holesArrayAdapter);
            holesSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    try {
                        holes = holesSpinner.getSelectedItem().toString();
                        if (holes.equals("Select Holes")) {
                            holes = "0";
                        }
                    } catch (Throwable throwable) {
                        throwable.printStackTrace();
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {
                }
            });

            bookButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Checks run in a fixed order: sport, slot, date, player count, then a player
                    // list whose size must exactly equal the chosen count. For example, count 3
                    // with 2 players added gives "Please add valid players", and so does 4
                    // players.
                    if (trainingSlot == null) {
                        Toast.makeText(SportsTrainingActivityAdmin.this, "select Sports", Toast.LENGTH_SHORT).show();
                    } else if (trainingSlot.getCourseId() == null) {
                        Toast.makeText(SportsTrainingActivityAdmin.this, "select Sports", Toast.LENGTH_SHORT).show();

                    } else if (timesDto == null) {
                        Toast.makeText(SportsTrainingActivityAdmin.this, "select Slot", Toast.LENGTH_SHORT).show();
                    } else if (timesDto.getSlotName() == null) {
                        Toast.makeText(SportsTrainingActivityAdmin.this, "select Slot", Toast.LENGTH_SHORT).show();
                    } else if (sendDate.isEmpty()) {
                        Toast.makeText(SportsTrainingActivityAdmin.this, "select Date", Toast.LENGTH_SHORT).show();
                    } else if (memberDto == null) {
                        Toast.makeText(SportsTrainingActivityAdmin.this, "Please select No of Players", Toast.LENGTH_SHORT).show();
                    } else if (guestDtoList.size() > memberDto.getSize()) {
                        Toast.makeText(SportsTrainingActivityAdmin.this, "Please add valid players", Toast.LENGTH_SHORT).show();
                    } else if (guestDtoList.size() < memberDto.getSize()) {
                        Toast.makeText(SportsTrainingActivityAdmin.this, "Please add valid players", Toast.LENGTH_SHORT).show();
                    } else {
                        // Each player becomes a SportPlayerSend with blank email and ID number and
                        // "0" for team, season and dependant. The trainer id is looked up by the
                        // coach name in trainee, which is "Select Coach" if the placeholder is
                        // still selected.
                        List<SportPlayerSend> playerList = new ArrayList<>();
                        for (int i = 0; i < guestDtoList.size(); i++) {
                            SportPlayerSend sendDto = new SportPlayerSend();
                            sendDto.setIsGuest(guestDtoList.get(i).getIsGuest());
                            sendDto.setMobileNumber(guestDtoList.get(i).getMobileNumber());
                            sendDto.setEmailAddress("");
                            sendDto.setAadharNumber("");
                            sendDto.setTeamId("0");
                            sendDto.setSeasonId("0");
                            sendDto.setIsDependant("0");
                            sendDto.setAccountno(guestDtoList.get(i).getAccountno());
                            sendDto.setMemberID("");
                            sendDto.setTrainerId(db.getTrainerId(trainee));
                            sendDto.setPlayerName(guestDtoList.get(i).getPlayerName());
                            playerList.add(sendDto);
                        }

                        // Both dates are turned into yyyy-MM-dd. The booking date is always today
                        // and the class date is the chosen day.
                        String date = changeDateFormat(sendDate);
                        String today1 = changeDateFormat(today);

                        SendCClass sendCClass=new SendCClass();
                        sendCClass.setBookingDate(today1);
                        sendCClass.setCoachingClassDate(date);
                        sendCClass.setCoachingClsId(timesDto.getcId());
                        sendCClass.setCourseID(trainingSlot.getCourseId());
                        sendCClass.setIsDependant("0");
                        sendCClass.setIsAdmin("0");
                        sendCClass.setBookingType(bookingType);
                        sendCClass.setPlayerId("0");
                        // createdBy is the signed-in JSONParser.MemberId. The selected member's id
                        // travels separately as memberid in CallSubmitApi.
                        sendCClass.setCreatedBy( JSONParser.MemberId + "");
                        sendCClass.setNoofHoles(holes);
                        sendCClass.setNoofPlayers(playerList.size() + "");
                        sendCClass.setTrainerId(db.getTrainerId(trainee));
                        sendCClass.setRemarks(remarkEditText.getText().toString().trim());
                        // A fresh copy is stored in the field because CallSubmitApi reads
                        // playersList from its background thread rather than from a parameter.
                        playersList=new ArrayList<>();
                        playersList.addAll(playerList);
                        new CallSubmitApi().execute(sendCClass);
                    }
                }
            });

        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }
    /**
     * Rewrites a day-month-year string with dashes as yyyy-MM-dd; for day 7 and month 4 the result
     * is the year followed by "-04-07". Unpadded input also parses. On a ParseException the trace
     * is printed and "" is returned.
     */
    public String changeDateFormat(String date1){
        String date="";
        SimpleDateFormat format=new SimpleDateFormat("dd-MM-yyyy");
        SimpleDateFormat format1=new SimpleDateFormat("yyyy-MM-dd");
        Date date2 = null;
        try {
            date2 = format.parse(date1);
            date=format1.format(date2);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date;
    }
    /**
     * Rebuilds the course spinner over the given list and selects the first entry. The selection
     * listener ties the chosen sport to trainingSlot, updates the subscription panel and reloads
     * the slot grid through setTimes.
     */
    public void defaultSports(List<String> list) {
        courseArrayAdapter = new ArrayAdapter(this, android.R.layout.simple_spinner_item, list);
        courseArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        courseSpinner.setAdapter(courseArrayAdapter);
        courseSpinner.setSelection(0);
        courseSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                try {
                    course = courseSpinner.getSelectedItem().toString();
                    // trainingSlot is replaced with the local database row for the chosen course
                    // name. setTimes, callCoachData and Book all depend on its course id.
                    trainingSlot = db.getSportId(course);
                    // Sport types whose code contains "S" hide the holes picker and reset holes
                    // to "0". Other sports show the picker.
                    if (trainingSlot.getSportTpe().contains("S")) {
                        holesCardView.setVisibility(View.GONE);
                        holesSpinner.setSelection(0);
                        holes = "0";
                    } else {
                        holesCardView.setVisibility(View.VISIBLE);
                    }
                    try {
                        // The panel is only shown for "Subscribed Sports". Remaining classes are
                        // quantity minus booked: 10 and 4 leave 6, shown with the form open. 0 and
                        // 0 show class_layout and close the form. 5 and 5 fall to the last branch,
                        // which hides the panel and shows "0". A parse error is caught here, so
                        // setTimes still runs.
                        if (type.equalsIgnoreCase("Subscribed Sports")) {
                            subCardView.setVisibility(View.VISIBLE);
                            sClasessTextView.setText(trainingSlot.getQuantity());
                            sDateTextView.setText(trainingSlot.getsDate());
                            eDateTextView.setText(trainingSlot.geteDate());
                            int sClasess=Integer.parseInt(trainingSlot.getQuantity());
                            if (sClasess>0) {
                                viewLinearLayout.setVisibility(View.VISIBLE);
                                subLinearLayout.setVisibility(View.GONE);
                            }
                            else if (sClasess==0) {
                                viewLinearLayout.setVisibility(View.VISIBLE);
                                class_layout.setVisibility(View.VISIBLE);
                                subLinearLayout.setVisibility(View.GONE);
                            }

                            int r = Integer.parseInt(trainingSlot.getQuantity()) - Integer.parseInt(trainingSlot.getBookedClass());
                            if (r>0) {
                                viewLinearLayout.setVisibility(View.VISIBLE);
                                rClassesTextView.setText(r + "");
                                subLinearLayout.setVisibility(View.VISIBLE);
                            }
                            else if (sClasess<=0 && r<=0){
                                viewLinearLayout.setVisibility(View.VISIBLE);
                                rClassesTextView.setText(r + "");
                                class_layout.setVisibility(View.VISIBLE);
                                subLinearLayout.setVisibility(View.GONE);
                            }else {
                                viewLinearLayout.setVisibility(View.GONE);
                                rClassesTextView.setText("0");
                                subLinearLayout.setVisibility(View.VISIBLE);
                            }


                        }
                        else {
                            subCardView.setVisibility(View.GONE);
                            viewLinearLayout.setVisibility(View.VISIBLE);
                            subLinearLayout.setVisibility(View.VISIBLE);
                        }

                    }catch (Throwable e){
                        e.printStackTrace();

                    }

                    // For today the stored weekday name is used directly (key 0). For any other
                    // day setTimes must derive the weekday from the date string (key 1).
                    if (sendDate.equals(today)) {
                        setTimes(0, dayOfWeek);
                    } else {
                        setTimes(1, sendDate);
                    }
                } catch (Throwable throwable) {
                    throwable.printStackTrace();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    /**
     * The three labels are matched by text, ignoring case, in CallApi and defaultSports. Renaming
     * one means changing those comparisons too. Each selection refetches slots for the current
     * sendDate.
     */
    public void defaultType() {
        List<String> list=new ArrayList<>();
        list.add("Subscribed Sports");
        list.add("All Sports");
        list.add("Coaching");
        typeArrayAdapter = new ArrayAdapter(this, android.R.layout.simple_spinner_item, list);
        typeArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        typeSpinner.setAdapter(typeArrayAdapter);
        typeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                try {
                    type = typeSpinner.getSelectedItem().toString();
                    callAPI();
                }catch (Throwable e){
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
         * Asks for confirmation before closing. "Yes" finishes the activity and "No" just
         * dismisses the dialog.
         */
        private void backPress() {

            new AlertDialog.Builder(this)
                .setTitle("Close")
                .setMessage("Do you want to exit from Sports Booking?")
                .setIcon(R.drawable.icon_no_image)
                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        SportsTrainingActivityAdmin.this.finish();
                    }

                })
                .setNegativeButton("No", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }

                })
                .show();
    }

    /**
     * Resets the coach choice to the single placeholder and clears trainee. Once the spinner
     * reports the placeholder as selected, trainee becomes "Select Coach" rather than "".
     */
    private void defaultCoachList() {
        trainee = "";
        traineeList.clear();
        traineeList.add("Select Coach");
        traineeArrayAdapter = new ArrayAdapter(SportsTrainingActivityAdmin.this, android.R.layout.simple_spinner_item, traineeList);
        traineeArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        traineeSpinner.setAdapter(traineeArrayAdapter);

        traineeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                try {
                    trainee = traineeSpinner.getSelectedItem().toString();
                } catch (Throwable throwable) {
                    throwable.printStackTrace();
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    /**
     * Clears the local slot and sport tables before every fetch so that rows from an earlier date,
     * type or member are not mixed with the new ones. The raw sendDate string is handed to
     * CallApi.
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
     * Not cancelable by touch or back, so only OK dismisses it.
     */
    private void AlertnewDialog(String title, String message) {

        AlertDialog.Builder builder = new AlertDialog.Builder(SportsTrainingActivityAdmin.this);
        builder.setTitle(title);
        builder.setMessage(message);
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
     * With key 0, date is already a weekday name. With key 1 it is a day-month-year string turned
     * into a weekday via sdfDay; if that parse fails the original string is left and a toast shows
     * the error. Slots come from the local table by weekday and course id.
     */
    private void setTimes(int key, String date) {
        if (trainingSlot == null) {
            Toast.makeText(SportsTrainingActivityAdmin.this, "Please select sports type", Toast.LENGTH_SHORT).show();
            return;
        } else if (trainingSlot.getCourseId() == null) {
            Toast.makeText(SportsTrainingActivityAdmin.this, "Please select sports type", Toast.LENGTH_SHORT).show();
            return;
        }
        timeStringList = new ArrayList();
        // Clearing the slot selection means Book needs a fresh slot pick after every sport or date
        // change.
        timesDto = null;
        if (key == 1) {

            try {
                SimpleDateFormat myFormat = new SimpleDateFormat("dd-MM-yyyy");
                Date datefield = myFormat.parse(date);
                date = sdfDay.format(datefield);

            } catch (ParseException e) {
                e.printStackTrace();
                Toast.makeText(this, "" + e.getMessage(), Toast.LENGTH_SHORT).show();
            }
        }
        List<CoachingTimes> listTimes = db.getSlotsByWeekDay(date,trainingSlot.getCourseId());

        // No slots for that weekday and sport: the error text shows, the calendar selection turns
        // red and the coach choice resets.
        if (listTimes.size() == 0) {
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
            timeStringList.addAll(listTimes);
            // A new adapter is built over the new list and the click listener is attached again,
            // because the earlier adapter refers to the old list object.
            GridLayoutManager gridLayoutManager = new GridLayoutManager(SportsTrainingActivityAdmin.this, 3, GridLayoutManager.VERTICAL, false);
            timeRecyclerView.setLayoutManager(gridLayoutManager);
            timeListAdapter = new TeeTimeAdapter(timeStringList, SportsTrainingActivityAdmin.this);
            timeRecyclerView.setAdapter(timeListAdapter);
            timeListAdapter.notifyDataSetChanged();

            timeListAdapter.setOnRecyclerViewItemClickListener(new OnRecyclerViewItemClickListener<TeeTimeAdapter.DuelMatchViewHolder, CoachingTimes>() {
                @Override
                public void onRecyclerViewItemClick(TeeTimeAdapter.DuelMatchViewHolder holder, View v,
                                                    CoachingTimes item, int position) {
                    try {
                        // Single selection, as in the player-count list. The previous slot is
                        // matched by slot name, unmarked and written back, and then the tapped
                        // slot is marked and stored in timesDto.
                        if (timesDto != null) {
                            timesDto.setClick(false);
                            for (int i = 0; i < timeStringList.size(); i++) {
                                if (TextUtils.equals(timeStringList.get(i).getSlotName()
                                        , timesDto.getSlotName())) {
                                    timeStringList.set(i, timesDto);
                                    break;
                                }
                            }
                        }
                        timeStringList.set(position, item);
                        item.setClick(true);
                        timesDto = item;
                        timeListAdapter.notifyDataSetChanged();
                        memberList.clear();
                        // Index 0 is the minimum and index 1 the maximum player count. trainee
                        // still holds the coach picked before this tap, because callCoachData only
                        // refills the coach list afterwards.
                        List<Integer> listI = db.getSizeListPlayersCount(timesDto.getSlotName(),
                                timesDto.getDayOfWeek(), trainee);
                        // A maximum of 0 shows this warning. If the minimum is above 0, the loop
                        // below then adds no options, so no count can be chosen.
                        if (listI.get(1).equals(0)) {
                            Toast.makeText(SportsTrainingActivityAdmin.this, "Max allowed players for the slot is exhausted", Toast.LENGTH_LONG).show();
                        }
                        // One option is added for every count from minimum to maximum inclusive.
                        // For example, 1 and 4 give the choices 1, 2, 3 and 4.
                        for (int i = listI.get(0); i <= listI.get(1); i++) {
                            CoachingTimes coachingTimes = new CoachingTimes();
                            coachingTimes.setSize(i);
                            memberList.add(coachingTimes);
                        }

                        // The old count choice is dropped because the range may differ for the new
                        // slot. Book and the add-player button then ask for a count again.
                        memberDto = null;
                        memberListAdapter.notifyDataSetChanged();
                        callCoachData(timesDto);
                    } catch (Throwable throwable) {
                        throwable.printStackTrace();
                    }
                }
            });

        }
    }

    /**
     * Fills the coach spinner with the names found locally for the slot's name, weekday and
     * course, behind a "Select Coach" placeholder. When none are found it shows a toast and resets
     * to the placeholder only.
     */
    private void callCoachData(CoachingTimes timesDto) {
        if (trainingSlot == null) {
            Toast.makeText(SportsTrainingActivityAdmin.this, "Please select sports type", Toast.LENGTH_SHORT).show();
            return;
        } else if (trainingSlot.getCourseId() == null) {
            Toast.makeText(SportsTrainingActivityAdmin.this, "Please select sports type", Toast.LENGTH_SHORT).show();
            return;
        }
        List<String> duplicate = db.getCoachList(timesDto.getSlotName(),
                timesDto.getDayOfWeek(),trainingSlot.getCourseId());
        // Passing the names through a HashSet removes duplicates but gives up their order, so
        // coaches appear in hash order rather than database order.
        Set<String> set1 = new HashSet<>(duplicate);
        duplicate.clear();
        duplicate.addAll(set1);
        if (duplicate.size() > 0) {
            traineeList.clear();
            traineeList.add("Select Coach");
            traineeList.addAll(duplicate);
            traineeArrayAdapter = new ArrayAdapter(SportsTrainingActivityAdmin.this, android.R.layout.simple_spinner_item, traineeList);
            traineeArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            traineeSpinner.setAdapter(traineeArrayAdapter);

            traineeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    try {
                        trainee = traineeSpinner.getSelectedItem().toString();
                        trainee.isEmpty();
                    } catch (Throwable throwable) {
                        throwable.printStackTrace();
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {
                }
            });
        } else {
            Toast.makeText(SportsTrainingActivityAdmin.this, "We're sorry, Trainers are not available for this slot", Toast.LENGTH_SHORT).show();
            defaultCoachList();

        }
    }


    /**
     * requireNonNull throws when nothing has focus. The catch then prints the trace and the
     * keyboard is left alone.
     */
    public static void hideKeyboard(Activity activity) {
        try {

            InputMethodManager inputManager = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
            View view =Objects.requireNonNull(activity.getCurrentFocus());

            inputManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }




        /**
         * Opens the player dialog. key 0 adds a new player and key 1 edits data, which sits at
         * position in guestDtoList. The code treats radio child 0 as member, 1 as guest and 2 as
         * dependent. Submit fetches member details; OK validates, checks for duplicates and
         * updates or appends a row.
         */
        public void addGuest(GuestDto data, int key,int position) {
         try {
             final Dialog dialog = new Dialog(SportsTrainingActivityAdmin.this);
             dialog.getWindow();
             dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
             dialog.setContentView(R.layout.dialog_guest_sports);
             dialog.setCancelable(false);
             dialog.setCancelable(false);
             Window window = Objects.requireNonNull(dialog.getWindow());
             window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
             ImageView closeImageView;
             Button okButton, submitButton;
             TextView memTextView;
             EditText nameEditText, numberEditText, emailEditText, adhaarEditText, idEditText;
             RadioGroup radioGroup;
             LinearLayout idLinearLayout;

             okButton = dialog.findViewById(R.id.buttonOK);
             nameEditText = dialog.findViewById(R.id.edit_textGName);
             numberEditText = dialog.findViewById(R.id.edit_textNumber);
             emailEditText = dialog.findViewById(R.id.edit_textEmail);
             adhaarEditText = dialog.findViewById(R.id.edit_textAdhaar);
             idEditText = dialog.findViewById(R.id.edit_textId);
             memTextView = dialog.findViewById(R.id.text_viewMem);
             radioGroup = dialog.findViewById(R.id.radio_group);
             submitButton = dialog.findViewById(R.id.buttonSubmit);
             closeImageView = dialog.findViewById(R.id.iv_close);
             idLinearLayout = dialog.findViewById(R.id.linear_layoutId);
             closeImageView.setOnClickListener(new View.OnClickListener() {
                 @Override
                 public void onClick(View v) {
                     dialog.dismiss();
                 }
             });

             // Switching type clears the typed fields. Member and dependent show the id row, and
             // guest hides it.
             radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                 @Override
                 public void onCheckedChanged(RadioGroup group, int checkedId) {

                     RadioButton radioButton = dialog.findViewById(checkedId);
                     String radioSelection = radioButton.getText().toString().toLowerCase().trim();
                     if (radioSelection.contains("member")) {
                         nameEditText.setText("");
                         numberEditText.setText("");
                         emailEditText.setText("");
                         adhaarEditText.setText("");
                         idLinearLayout.setVisibility(View.VISIBLE);
                         memTextView.setText("Member Name");
                     } else if (radioSelection.contains("dependent")) {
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
             if (key == 1) {
                 // When the first row is edited, every type button is disabled, so that player's
                 // type cannot be changed.
                 if(position==0){

                     for (int i=0; i<radioGroup.getChildCount(); i++) {
                         radioGroup.getChildAt(i).setEnabled(false);
                     }
                 }
                 // isGuest "0" marks a member or dependent. Their account number, name and mobile
                 // are filled in and the name field is locked, so a change has to go through a new
                 // lookup.
                 if (data.getIsGuest().equals("0")) {

                     if (data.getFlag().equals("MEM")) {
                         ((RadioButton) radioGroup.getChildAt(0)).setChecked(true);
                         ((RadioButton) radioGroup.getChildAt(1)).setChecked(false);
                         memTextView.setText("Member Name");
                     }

                     else if (data.getFlag().equals("DEP")) {
                         ((RadioButton) radioGroup.getChildAt(2)).setChecked(true);
                         memTextView.setText("Member Name");
                     }

                     idLinearLayout.setVisibility(View.VISIBLE);
                     submitButton.setVisibility(View.VISIBLE);
                     idEditText.setText(data.getAccountno());
                     // Edited member names are stored as "account-name". Only the part after the
                     // first dash is shown: "A1-Name" shows "Name", and "A1-X-Y" shows "X-Y".
                     if (data.getPlayerName().contains("-")) {
                         nameEditText.setText(data.getPlayerName().substring(data.getPlayerName().indexOf("-") + 1));
                     } else {
                         nameEditText.setText(data.getPlayerName());
                     }
                     numberEditText.setText(data.getMobileNumber());
                     nameEditText.setEnabled(false);
                 } else {
                     nameEditText.setEnabled(true);
                     ((RadioButton) radioGroup.getChildAt(1)).setChecked(true);
                     ((RadioButton) radioGroup.getChildAt(0)).setChecked(false);
                     memTextView.setText("Guest Name");
                     idLinearLayout.setVisibility(View.GONE);
                     submitButton.setVisibility(View.GONE);
                     nameEditText.setText(data.getPlayerName());
                     numberEditText.setText(data.getMobileNumber());
                     adhaarEditText.setText("");
                 }
                 numberEditText.setText(data.getMobileNumber());
             }
             dialog.show();
             // The chosen button label becomes "MEM", "DEP" or "" and is sent with the typed id
             // and "coaching_class". The lookup result is written back into this dialog's fields.
             submitButton.setOnClickListener(new View.OnClickListener() {
                 @Override
                 public void onClick(View v) {
                     String id = idEditText.getText().toString().trim();
                     if (id.isEmpty()) {
                         Toast.makeText(SportsTrainingActivityAdmin.this, "Please enter Member Id", Toast.LENGTH_SHORT).show();
                     } else {

                         int memberType = radioGroup.getCheckedRadioButtonId();
                         RadioButton radioButton = dialog.findViewById(memberType);
                         String memberId = radioButton.getText().toString();
                         String radioSelection = memberId.toLowerCase().trim();

                         if (radioSelection.contains("member")) {
                             memberId = "MEM";
                         } else if (radioSelection.contains("dependent")) {
                             memberId = "DEP";
                         } else {
                             memberId = "";
                         }

                         new CallMemberDetailsApi(nameEditText, numberEditText, emailEditText, adhaarEditText).
                                 execute(idEditText.getText().toString(), "coaching_class",
                                         memberId);
                     }
                 }
             });


                // Name and contact number are required. The new GuestDto is built from the dialog
                // fields, and its type comes from the label of the checked radio button.
                okButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        String name = nameEditText.getText().toString().trim();
                        String number = numberEditText.getText().toString().trim();

                        if (name.isEmpty()) {
                            Toast.makeText(SportsTrainingActivityAdmin.this, "Please enter name", Toast.LENGTH_SHORT).show();
                        } else if (number.isEmpty()) {
                            Toast.makeText(SportsTrainingActivityAdmin.this, "Please enter contact number", Toast.LENGTH_SHORT).show();
                        } else {

                            int memberType = radioGroup.getCheckedRadioButtonId();
                            RadioButton radioButton = dialog.findViewById(memberType);
                            String memberId = radioButton.getText().toString();

                            GuestDto dto = new GuestDto();
                            dto.setAadharNumber(adhaarEditText.getText().toString().trim());
                            dto.setMobileNumber(numberEditText.getText().toString().trim());
                            dto.setPlayerName(nameEditText.getText().toString().trim());
                            dto.setEmailAddress(emailEditText.getText().toString().trim());

                            String radioSelection = memberId.toLowerCase().trim();

                            // When adding (key 0), a member whose account number is already in the
                            // list is refused and the dialog stays open.
                            if (radioSelection.contains("member")) {
                                dto.setIsGuest("0");
                                dto.setFlag("MEM");
                                dto.setAccountno(idEditText.getText().toString().trim());
                                for (int i = 0; i < guestDtoList.size(); i++) {
                                    if (key == 0 && dto.getAccountno().equals(guestDtoList.get(i).getAccountno())) {
                                        Toast.makeText(SportsTrainingActivityAdmin.this, "You can't add same member again", Toast.LENGTH_SHORT).show();
                                        return;
                                    }

                                }
                            } else if (radioSelection.contains("dependent")) {
                                dto.setIsGuest("0");
                                dto.setFlag("DEP");
                                // The dependent id is the tag that a successful lookup put on the
                                // name field, or "" if no lookup was done.
                                dto.setMemberid(nameEditText.getTag() != null ? nameEditText.getTag().toString() : "");
                                dto.setAccountno(idEditText.getText().toString().trim());
                                for (int i = 0; i < guestDtoList.size(); i++) {
                                    if (key == 0 && dto.getAccountno().equals(guestDtoList.get(i).getAccountno())) {
                                        Toast.makeText(SportsTrainingActivityAdmin.this, "You can't add same member again", Toast.LENGTH_SHORT).show();
                                        return;
                                    }
                                }
                            } else {

                                // Guests carry no account number, and their flag is "GST".
                                dto.setIsGuest("1");
                                dto.setAccountno("");
                                dto.setFlag("GST");
                            }

                            // Edits write back into the existing row instead of appending. Member
                            // and dependent names get an "account-" prefix. Other rows except
                            // position are checked for the same account, then the row whose
                            // account matches the original data, ignoring case, is updated and the
                            // dialog closes.
                            if (key == 1) {
                                if (radioSelection.contains("member")) {
                                    dto.setIsGuest("0");
                                    dto.setAccountno(idEditText.getText().toString().trim());
                                    dto.setFlag("MEM");
                                    dto.setPlayerName(dto.getAccountno() + "-" + nameEditText.getText().toString().trim());

                                    for(int i=0;i< guestDtoList.size();i++ ) {
                                        if(position!=i) {

                                            if (dto.getAccountno().equals(guestDtoList.get(i).getAccountno())) {
                                                Toast.makeText(SportsTrainingActivityAdmin.this, "You Can't Add Same Player Again", Toast.LENGTH_SHORT).show();
                                                return;
                                            }

                                        }
                                    }
                                    for(int i=0;i< guestDtoList.size();i++ ){
                                        if(data.getAccountno().equalsIgnoreCase( guestDtoList.get(i).getAccountno())){
                                            guestDtoList.get(i).setAccountno(dto.getAccountno());
                                            guestDtoList.get(i).setIsGuest(dto.getIsGuest());
                                            guestDtoList.get(i).setFlag(dto.getFlag());
                                            guestDtoList.get(i).setAadharNumber("");
                                            guestDtoList.get(i).setEmailAddress("");
                                            guestDtoList.get(i).setPlayerName(dto.getPlayerName());
                                            guestDtoList.get(i).setMobileNumber(dto.getMobileNumber());
                                            guestDtoList.get(i).setUser(data.getUser());
                                            dialog.dismiss();
                                            guestListAdapter.notifyDataSetChanged();
                                            return;

                                        }
                                    }
                                }
                                else if (radioSelection.contains("dependent")) {
                                    dto.setIsGuest("0");
                                    dto.setAccountno(idEditText.getText().toString().trim());
                                    dto.setFlag("DEP");
                                    dto.setPlayerName(dto.getAccountno() + "-" + nameEditText.getText().toString().trim());
                                    for(int i=0;i< guestDtoList.size();i++ ) {
                                        if(position!=i) {
                                            if (dto.getAccountno().equals(guestDtoList.get(i).getAccountno())) {
                                                Toast.makeText(SportsTrainingActivityAdmin.this, "You Can't Add Same Player Again", Toast.LENGTH_SHORT).show();
                                                return;
                                            }
                                        }
                                    }
                                    for(int i=0;i< guestDtoList.size();i++ ){
                                        if(data.getAccountno().equalsIgnoreCase( guestDtoList.get(i).getAccountno())){
                                            guestDtoList.get(i).setAccountno(dto.getAccountno());
                                            guestDtoList.get(i).setIsGuest(dto.getIsGuest());
                                            guestDtoList.get(i).setFlag(dto.getFlag());
                                            guestDtoList.get(i).setAadharNumber("");
                                            guestDtoList.get(i).setEmailAddress("");
                                            guestDtoList.get(i).setPlayerName(dto.getPlayerName());
                                            guestDtoList.get(i).setMobileNumber(dto.getMobileNumber());
                                            guestDtoList.get(i).setUser(data.getUser());
                                            dialog.dismiss();
                                            guestListAdapter.notifyDataSetChanged();
                                            return;
                                        }
                                    }

                                }
                                else {
                                    dto.setIsGuest("1");
                                    dto.setAccountno("");
                                    dto.setFlag("GST");

                                    // Guests have no account number, so edits are checked for
                                    // duplicates and matched back to their row by mobile number.
                                    for(int i=0;i< guestDtoList.size();i++ ) {
                                        if(position!=i) {
                                            if (dto.getMobileNumber().equals(guestDtoList.get(i).getMobileNumber())) {
                                                Toast.makeText(SportsTrainingActivityAdmin.this, "You Can't Add Same Player Again", Toast.LENGTH_SHORT).show();
                                                return;
                                            }
                                        }
                                    }
                                    for(int i=0;i< guestDtoList.size();i++ ){
                                        if(data.getMobileNumber().equals(guestDtoList.get(i).getMobileNumber())){
                                            guestDtoList.get(i).setAccountno(dto.getAccountno());
                                            guestDtoList.get(i).setIsGuest(dto.getIsGuest());
                                            guestDtoList.get(i).setFlag(dto.getFlag());
                                            guestDtoList.get(i).setAadharNumber("");
                                            guestDtoList.get(i).setEmailAddress("");
                                            guestDtoList.get(i).setPlayerName(dto.getPlayerName());
                                            guestDtoList.get(i).setMobileNumber(dto.getMobileNumber());
                                            guestDtoList.get(i).setUser(data.getUser());
                                            dialog.dismiss();
                                            guestListAdapter.notifyDataSetChanged();
                                            return;
                                        }
                                    }

                                }
                            }

                            // Reached when adding, or when an edit found no matching row. If a
                            // count is chosen and the list is full, the dialog closes without
                            // adding; if no count is chosen yet, the player is added anyway.
                            if (memberDto != null) {

                                if (guestDtoList.size() >= memberDto.getSize())

                                {
                                    Toast.makeText(SportsTrainingActivityAdmin.this, "You have added max Players", Toast.LENGTH_SHORT).show();
                                    dialog.dismiss();
                                    return;
                                } else {
                                    guestDtoList.add(dto);
                                    dialog.dismiss();
                                }
                            } else {
                                guestDtoList.add(dto);
                                dialog.dismiss();
                            }
                        }
                        // Runs after every path that does not return early, including the
                        // validation toasts, where it just redraws an unchanged list.
                        guestListAdapter.notifyDataSetChanged();
                    }
                });

        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }

        }

/**
 * Member picker for the admin, built on the same layout as the player dialog. Submit runs
 * CallAdminMemberDetailsApi, which fills the fields and updates memberid, mId and clicks; OK then
 * confirms the choice.
 */
public void addmemberbyadmin(GuestDto data, int key){

        try {
            Button okButton;
           TextView labelPlayer;
            final Dialog dialog = new Dialog(SportsTrainingActivityAdmin.this);
            dialog.getWindow();
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.dialog_guest_sports);
            dialog.setCancelable(false);
            dialog.setCancelable(false);
            Window window = Objects.requireNonNull(dialog.getWindow());
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            ImageView closeImageView;
            Button  submitButton;
             RadioButton memberrb;
            TextView memTextView;
            EditText nameEditText, numberEditText, emailEditText, adhaarEditText, idEditText;
            RadioGroup radioGroup;
            LinearLayout idLinearLayout;

            okButton = dialog.findViewById(R.id.buttonOK);
            labelPlayer=dialog.findViewById(R.id.labelPlayer);
            nameEditText = dialog.findViewById(R.id.edit_textGName);
            numberEditText = dialog.findViewById(R.id.edit_textNumber);
            emailEditText = dialog.findViewById(R.id.edit_textEmail);
            adhaarEditText = dialog.findViewById(R.id.edit_textAdhaar);
            idEditText = dialog.findViewById(R.id.edit_textId);
            memTextView = dialog.findViewById(R.id.text_viewMem);
            radioGroup = dialog.findViewById(R.id.radio_group);
            memberrb = dialog.findViewById(R.id.ra1);
            submitButton = dialog.findViewById(R.id.buttonSubmit);
            closeImageView = dialog.findViewById(R.id.iv_close);
            idLinearLayout = dialog.findViewById(R.id.linear_layoutId);
            labelPlayer.setText("Choose Member");
            closeImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });

                // The ra1 button is hidden and the dialog is fixed to the member wording with the
                // id row visible. The fields are prefilled from data.
                memberrb.setVisibility(View.GONE);
                memTextView.setText("Member Name");
                idLinearLayout.setVisibility(View.VISIBLE);
                   idEditText.setText(data.getAccountno());
                    nameEditText.setText(data.getPlayerName());
                    numberEditText.setText(data.getMobileNumber());
                    emailEditText.setText(data.getEmailAddress());
                    adhaarEditText.setText(data.getAadharNumber());

            dialog.show();
            // The label of the checked button is mapped to "MEM", "DEP" or "" as in addGuest.
            submitButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String id = idEditText.getText().toString().trim();
                    if (id.isEmpty()) {
                        Toast.makeText(SportsTrainingActivityAdmin.this, "Please enter Member Id", Toast.LENGTH_SHORT).show();
                    } else {

                        int memberType = radioGroup.getCheckedRadioButtonId();
                        RadioButton radioButton = dialog.findViewById(memberType);
                        String memberId = radioButton.getText().toString();
                        String radioSelection = memberId.toLowerCase().trim();

                        if (radioSelection.contains("member")) {
                            memberId = "MEM";
                        } else if (radioSelection.contains("dependent")) {
                            memberId = "DEP";
                        } else {
                            memberId = "";
                        }

                        new CallAdminMemberDetailsApi(nameEditText, numberEditText, emailEditText, adhaarEditText)
                                .execute(idEditText.getText().toString(), "coaching_class",
                                        memberId);
                    }
                }
            });
            okButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    String name = nameEditText.getText().toString().trim();
                    String number = numberEditText.getText().toString().trim();

                    // Name and number are required, and the name field's tag must be set. Only a
                    // successful lookup sets that tag, so a member cannot be confirmed by typing.
                    if (name.isEmpty()) {
                        Toast.makeText(SportsTrainingActivityAdmin.this, "Please enter name", Toast.LENGTH_SHORT).show();
                    } else if (number.isEmpty()) {
                        Toast.makeText(SportsTrainingActivityAdmin.this, "Please enter contact number", Toast.LENGTH_SHORT).show();

                    } else if (nameEditText.getTag() == null) {
                        Toast.makeText(SportsTrainingActivityAdmin.this, "Please enter Member Id", Toast.LENGTH_SHORT).show();
                    } else {

                      GuestDto dto = new GuestDto();
                        dto.setAadharNumber(adhaarEditText.getText().toString().trim());
                        dto.setMobileNumber(numberEditText.getText().toString().trim());
                        dto.setPlayerName(nameEditText.getText().toString().trim());
                        dto.setEmailAddress(emailEditText.getText().toString().trim());
                                dto.setIsGuest("0");
                                dto.setAccountno(idEditText.getText().toString().trim());
                                {
                                    // Shows "id - name", reveals the booking form and reloads
                                    // slots. callAPI runs after the lookup has changed mId, so the
                                    // slots fetched belong to this member.
                                    memberText.setText(idEditText.getText().toString()+ " - "+ nameEditText.getText().toString().trim());
                                    mainLayout.setVisibility(View.VISIBLE);
                                    dialog.dismiss();
                                    callAPI();
                                }

                    }
                }
            });

        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }

    }

    /**
     * Returns the form to an empty state before another member is chosen. The type spinner goes
     * back to its first entry.
     */
    public void clearData(){
        timeStringList.clear();
        timeListAdapter.notifyDataSetChanged();

        memberList.clear();
        memberListAdapter.notifyDataSetChanged();

        guestDtoList.clear();
        guestListAdapter.notifyDataSetChanged();

        typeSpinner.setSelection(0);
        // courseList and traineeList point to new empty lists from here on. Later code that clears
        // and refills these fields works on the new objects.
        courseList=new ArrayList<>();
        courseArrayAdapter = new ArrayAdapter(this, android.R.layout.simple_spinner_item, courseList);
        courseArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        courseSpinner.setAdapter(courseArrayAdapter);

        traineeList=new ArrayList<>();
        traineeArrayAdapter = new ArrayAdapter(SportsTrainingActivityAdmin.this, android.R.layout.simple_spinner_item, traineeList);
        traineeArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        traineeSpinner.setAdapter(traineeArrayAdapter);
    }

    /**
     * Fetches the slots for one date in the background. "Subscribed Sports" asks the
     * coaching-and-subscription endpoint with "S", "Coaching" asks it with "C", and any other type
     * calls the all-slots endpoint. The JSON "Value" array is mapped to TrainingSlot rows that
     * onPostExecute stores locally.
     */
    public class CallApi extends AsyncTask<String, Void, String> {
        ProgressDialog pd;
        JSONObject getResult = null;
        RestAPI api = new RestAPI();
        String status = "", result = "", error = "";
        List<TrainingSlot> itemsList = new ArrayList<>();
        String date = "", date1 = "";

        @Override
        protected String doInBackground(String... param) {

            try {
                cd = new ConnectionDetector(SportsTrainingActivityAdmin.this);
                isInternetPresent = cd.isConnectingToInternet();
                // The request uses yyyy-MM-dd, while date1 keeps the raw date string that was
                // passed in.
                date = changeDateFormat(param[0]);
                date1=param[0];

                if (isInternetPresent) {
                    if (type.equalsIgnoreCase("Subscribed Sports")){
                        getResult = api.GetSportsSlotsForCoachingAndSubscription(date, mId + "", "0","S");
                    }

                    else if(type.equalsIgnoreCase("Coaching")){
                        getResult = api.GetSportsSlotsForCoachingAndSubscription(date, mId + "", "0","C");
                    }
                   else getResult = api.GetAllSportsSlotsdata(date, mId + "");

                    result = getResult + "";

                    // The whole response is turned into a string and searched for the text "true".
                    // Any other reply text becomes the status and is shown through the default
                    // branch.
                    if (result.contains("true")) {
                        JSONArray jsonArray = getResult.getJSONArray("Value");
                        try {
                            Gson gson = new Gson();
                            // A Gson failure stores the exception message as the status, so it
                            // also ends up in the default error branch.
                            itemsList = gson.fromJson(String.valueOf(jsonArray), new TypeToken<List<TrainingSlot>>() {
                            }.getType());
                            status = "success";
                        } catch (Throwable throwable) {
                            throwable.getMessage();
                            status = "" + throwable.getMessage();
                        }

                    } else status = result;

                } else status = "internet";

            } catch (Exception e) {
                status = "server";
                error = e.getMessage();
            }

            return status;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            pd = new ProgressDialog(SportsTrainingActivityAdmin.this);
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
                    case "success":

                        // Every slot is written to both local tables. The course names are then
                        // read back from the database and the spinner is rebuilt, and selecting
                        // its first entry runs setTimes.
                        if (itemsList.size() > 0) {
                            moduleLinearLayout.setVisibility(View.VISIBLE);
                            //insert offline data
                            for (int i = 0; i < itemsList.size(); i++) {
                                db.insertSlots(itemsList.get(i));
                                db.insertSports(itemsList.get(i));
                            }

                            courseList.clear();
                            courseList.addAll(db.getSportList());
                            defaultSports(courseList);
                        } else {

                            // No slots came back. In both branches the sport, slot and count
                            // selections are cleared. For subscriptions the form is hidden; for
                            // the other types the form stays visible and the slot grid gets a new
                            // empty adapter.
                            if (type.equalsIgnoreCase("Subscribed Sports")) {
                                Toast.makeText(SportsTrainingActivityAdmin.this, "You have not subscribed to sports", Toast.LENGTH_SHORT).show();
                                trainingSlot = new TrainingSlot();
                                timesDto = null;
                                memberDto = null;
                                courseList.clear();
                                courseArrayAdapter.notifyDataSetChanged();
                                courseSpinner.setAdapter(courseArrayAdapter);
                                courseSpinner.setSelection(0);
                                moduleLinearLayout.setVisibility(View.GONE);
                            }
                            else {
                                subCardView.setVisibility(View.GONE);
                                trainingSlot = new TrainingSlot();
                                timesDto = null;
                                memberDto = null;
                                courseList.clear();
                                courseArrayAdapter.notifyDataSetChanged();
                                courseSpinner.setAdapter(courseArrayAdapter);
                                courseSpinner.setSelection(0);
                                moduleLinearLayout.setVisibility(View.VISIBLE);
                                timeStringList = new ArrayList();
                                GridLayoutManager gridLayoutManager = new GridLayoutManager(SportsTrainingActivityAdmin.this, 3, GridLayoutManager.VERTICAL, false);
                                timeRecyclerView.setLayoutManager(gridLayoutManager);
                                timeListAdapter = new TeeTimeAdapter(timeStringList, SportsTrainingActivityAdmin.this);
                                timeRecyclerView.setAdapter(timeListAdapter);

                                Toast.makeText(SportsTrainingActivityAdmin.this, "Slots not found", Toast.LENGTH_SHORT).show();
                            }
                        }
                        // Each branch dismisses the progress dialog on its own, so a new branch
                        // must do the same.
                        pd.dismiss();

                        break;
                    case "server":
                        Toast.makeText(SportsTrainingActivityAdmin.this, "failed: " +
                                error, Toast.LENGTH_SHORT).show();
                        pd.dismiss();
                        break;
                    case "internet":
                        Toast.makeText(SportsTrainingActivityAdmin.this, "Opps... You lost the internet connection", Toast.LENGTH_SHORT).show();
                        pd.dismiss();
                        break;
                    default:
                        Toast.makeText(SportsTrainingActivityAdmin.this, "Error: " +
                                result, Toast.LENGTH_SHORT).show();
                        pd.dismiss();
                }
            } else {
                Toast.makeText(SportsTrainingActivityAdmin.this, "Error: " + result, Toast.LENGTH_SHORT).show();
                pd.dismiss();
            }
        }

    }

    /**
     * Posts the booking with the SendCClass, the playersList field, "MEM", the selected memberid
     * and "Android". Success means the first "Value" entry has a status equal to "success"
     * ignoring case; its refno is kept in ref for the result screen or the failure message.
     */
    public class CallSubmitApi extends AsyncTask<SendCClass, Void, String> {
        ProgressDialog pd;
        JSONObject getResult = null;
        RestAPI api = new RestAPI();
        String status = "", result = "", error = "";
        String result_id,ref;


        @Override
        protected String doInBackground(SendCClass... param) {

            try {
                cd = new ConnectionDetector(SportsTrainingActivityAdmin.this);
                isInternetPresent = cd.isConnectingToInternet();
                if (isInternetPresent) {

                    getResult = api.InsertCoachingclass(param[0], playersList,"MEM",
                            memberid, "Android");
                    result = getResult + "";
                    if (result.contains("true")) {
                        try {
                            result_id = getResult.getJSONArray("Value").getJSONObject(0).optString("status", "");
                            ref = getResult.getJSONArray("Value").getJSONObject(0).optString("refno", "");
                            if (result_id.toLowerCase().equals("success")) {
                                status = "success";
                            } else {
                                status = "failure";
                            }

                        } catch (Throwable throwable) {
                            throwable.getMessage();
                            status = "" + throwable.getMessage();
                        }

                    } else status = result;

                } else status = "internet";

            } catch (Exception e) {
                status = "server";
                error = e.getMessage();
            }

            return status;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            pd = new ProgressDialog(SportsTrainingActivityAdmin.this);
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
                    case "success":
                        pd.dismiss();
                        // Opens the success screen with the raw sendDate, the slot name, the
                        // player count as a string, the reference number and key 1. This activity
                        // stays open underneath.
                        if (!ref.isEmpty())  {
                            String size = guestDtoList.size() + "";
                            String slot = timesDto.getSlotName();
                            startActivity(new Intent(SportsTrainingActivityAdmin.this,
                                    SportsClassSuccessActivity.class).
                                    putExtra("date", sendDate).
                                    putExtra("slot", slot).
                                    putExtra("size", size).putExtra("id", ref).putExtra("key",1) );
                            }else{
                            Toast.makeText(SportsTrainingActivityAdmin.this, "failed:" + result, Toast.LENGTH_SHORT).show();
                        }
                        break;
                        case "failure":
                            try {
                                pd.dismiss();
                                // On failure the server's refno text is shown as the dialog
                                // message.
                                AlertnewDialog("Please try Again", ref);

                            } catch (Throwable throwable) {
                                throwable.printStackTrace();
                            }
                            break;
                    case "server":
                        Toast.makeText(SportsTrainingActivityAdmin.this, "failed: " +
                                error, Toast.LENGTH_SHORT).show();
                        pd.dismiss();
                        break;
                    case "internet":
                        Toast.makeText(SportsTrainingActivityAdmin.this, "Opps... You lost the internet connection", Toast.LENGTH_SHORT).show();
                        pd.dismiss();
                        break;
                    default:
                        Toast.makeText(SportsTrainingActivityAdmin.this, "Error: " +
                                result, Toast.LENGTH_SHORT).show();
                        pd.dismiss();
                }
            } else {
                Toast.makeText(SportsTrainingActivityAdmin.this, "Error: " + result, Toast.LENGTH_SHORT).show();
                pd.dismiss();
            }
        }
    }

    /**
     * Looks up a member or dependent by id for the player dialog. The EditText constructor fills
     * those fields on success. The GuestDto constructor is for the "delete" type, which replaces
     * rows by mobile number.
     */
    public class CallMemberDetailsApi extends AsyncTask<String, Void, String> {
        ProgressDialog pd;
        JSONObject getResult = null;
        RestAPI api = new RestAPI();
        String status = "", result = "", error = "", date = "", type = "";
        MemberDetailsSportsDto memberDetailsDto;
        EditText nameEditText, numberEditText, emailEditText, adhaarEditText;
        GuestDto guestDto, guestDto1;

        public CallMemberDetailsApi(EditText nameEditText, EditText numberEditText, EditText emailEditText, EditText adhaarEditText) {
            this.nameEditText = nameEditText;
            this.numberEditText = numberEditText;
            this.emailEditText = emailEditText;
            this.adhaarEditText = adhaarEditText;
        }

        public CallMemberDetailsApi(GuestDto guestDto, GuestDto guestDto1) {
            this.guestDto = guestDto;
            this.guestDto1 = guestDto1;
        }

        @Override
        protected String doInBackground(String... param) {

            try {
                cd = new ConnectionDetector(SportsTrainingActivityAdmin.this);
                isInternetPresent = cd.isConnectingToInternet();
                if (isInternetPresent) {
                    date = changeDateFormat(sendDate);
                    type = param[1];

                    // The arguments are the id, the request type, the chosen date as yyyy-MM-dd
                    // and the member code. The response "Value" holds a "Table" array whose first
                    // row becomes memberDetailsDto.
                    getResult = api.GetMemberDependentGolf(param[0], param[1], date, param[2]);
                    result = getResult + "";

                    if (result.contains("true")) {
                        JSONObject jsonObject = getResult.getJSONObject("Value");
                        try {
                            JSONArray rslt = jsonObject.getJSONArray("Table");
                            Gson gson = new Gson();
                            memberDetailsDto = gson.fromJson(String.valueOf(rslt.get(0)), new TypeToken<MemberDetailsSportsDto>() {
                            }.getType());
                            status = "success";
                        } catch (Throwable throwable) {
                            throwable.getMessage();
                            status = "" + throwable.getMessage();
                        }

                    } else status = result;

                } else status = "internet";

            } catch (Exception e) {
                status = "server";
                error = e.getMessage();
            }

            return status;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pd = new ProgressDialog(SportsTrainingActivityAdmin.this);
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
                    case "success":
                        pd.dismiss();
                        if (type.equals("delete")) {
                            // Walks the list backwards so that removing one entry does not shift
                            // entries not yet checked. Every row with guestDto's mobile number is
                            // removed and then guestDto1 is appended.
                            for (int i = guestDtoList.size() - 1; i >= 0; i--) {
                                if (guestDto.getMobileNumber().equals(guestDtoList.get(i).getMobileNumber())) {
                                    guestDtoList.remove(i);
                                }
                            }
                            guestDtoList.add(guestDto1);
                            guestListAdapter.notifyDataSetChanged();
                        } else {
                            // Fields are only filled when a member number came back and the
                            // member's status is not "booked". The member id is kept as the name
                            // field's tag for the dependent and confirm paths.
                            if (memberDetailsDto.getMemberno() != null) {

                                if (memberDetailsDto.getStatus().toLowerCase().equals("booked")) {
                                    Toast.makeText(SportsTrainingActivityAdmin.this, "This member already booked a slot on today", Toast.LENGTH_SHORT).show();
                                } else {
                                    nameEditText.setText(memberDetailsDto.getMemberName());
                                    emailEditText.setText("");
                                    numberEditText.setText(memberDetailsDto.getMobileNo());
                                    adhaarEditText.setText(memberDetailsDto.getAdarno());
                                    nameEditText.setTag(memberDetailsDto.getMemberid());
                                }
                            } else
                                Toast.makeText(SportsTrainingActivityAdmin.this, "unable to get member details", Toast.LENGTH_SHORT).show();
                        }
                        break;
                    case "server":
                        Toast.makeText(SportsTrainingActivityAdmin.this, "failed: " +
                                error, Toast.LENGTH_SHORT).show();
                        pd.dismiss();
                        break;
                    case "internet":
                        Toast.makeText(SportsTrainingActivityAdmin.this, "Opps... You lost the internet connection", Toast.LENGTH_SHORT).show();
                        pd.dismiss();
                        break;
                    // When the Table array is empty, reading element 0 throws, and that
                    // exception's message becomes the status. This case turns it into a plain
                    // request for a valid id.
                    case "Index 0 out of range [0..0)":
                        Toast.makeText(SportsTrainingActivityAdmin.this, "Please enter valid Member Id", Toast.LENGTH_SHORT).show();
                        pd.dismiss();
                        break;
                    default:
                        Toast.makeText(SportsTrainingActivityAdmin.this, "Error: " +
                                result, Toast.LENGTH_SHORT).show();
                        pd.dismiss();
                }
            } else {
                Toast.makeText(SportsTrainingActivityAdmin.this, "Error: " + result, Toast.LENGTH_SHORT).show();
                pd.dismiss();
            }
        }
    }

    /**
     * Same lookup as CallMemberDetailsApi, used by the admin member picker. On success it also
     * sets the activity's memberid, mId and clicks. Those values change which member later slot
     * fetches and the booking are for, and they make the next member pick clear the form.
     */
    public class CallAdminMemberDetailsApi extends AsyncTask<String, Void, String> {
        ProgressDialog pd;
        JSONObject getResult = null;
        RestAPI api = new RestAPI();
        String status = "", result = "", error = "", date = "", type = "";
        MemberDetailsSportsDto memberDetailsDto;
        EditText nameEditText, numberEditText, emailEditText, adhaarEditText;
        GuestDto guestDto, guestDto1;

        public CallAdminMemberDetailsApi(EditText nameEditText, EditText numberEditText, EditText emailEditText, EditText adhaarEditText) {
            this.nameEditText = nameEditText;
            this.numberEditText = numberEditText;
            this.emailEditText = emailEditText;
            this.adhaarEditText = adhaarEditText;
        }

        public CallAdminMemberDetailsApi(GuestDto guestDto, GuestDto guestDto1) {
            this.guestDto = guestDto;
            this.guestDto1 = guestDto1;
        }

        @Override
        protected String doInBackground(String... param) {

            try {
                cd = new ConnectionDetector(SportsTrainingActivityAdmin.this);
                isInternetPresent = cd.isConnectingToInternet();
                if (isInternetPresent) {
                    date = changeDateFormat(sendDate);
                    type = param[1];

                    getResult = api.GetMemberDependentGolf(param[0], param[1], date, param[2]);
                    result = getResult + "";

                    if (result.contains("true")) {
                        JSONObject jsonObject = getResult.getJSONObject("Value");
                        try {
                            JSONArray rslt = jsonObject.getJSONArray("Table");
                            Gson gson = new Gson();
                            memberDetailsDto = gson.fromJson(String.valueOf(rslt.get(0)), new TypeToken<MemberDetailsSportsDto>() {
                            }.getType());
                            status = "success";
                        } catch (Throwable throwable) {
                            throwable.getMessage();
                            status = "" + throwable.getMessage();
                        }

                    } else status = result;

                } else status = "internet";

            } catch (Exception e) {
                status = "server";
                error = e.getMessage();
            }

            return status;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pd = new ProgressDialog(SportsTrainingActivityAdmin.this);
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
                    case "success":
                        pd.dismiss();

                        if (memberDetailsDto.getMemberno() != null) {
                            if (memberDetailsDto.getStatus().toLowerCase().equals("booked")) {
                                Toast.makeText(SportsTrainingActivityAdmin.this, "This member already booked a slot on today", Toast.LENGTH_SHORT).show();
                            } else {
                                nameEditText.setText(memberDetailsDto.getMemberName());
                                emailEditText.setText("");
                                numberEditText.setText(memberDetailsDto.getMobileNo());
                                adhaarEditText.setText(memberDetailsDto.getAdarno());


                                // memberid is used by CallSubmitApi, and its parsed number
                                // replaces mId for the next CallApi. clicks "1" makes the next
                                // addMember tap call clearData first.
                                memberid = memberDetailsDto.getMemberid();

                                nameEditText.setTag(memberDetailsDto.getMemberid());
                                mId=Integer.parseInt(memberid);
                                clicks = "1";

                            }
                        } else
                            Toast.makeText(SportsTrainingActivityAdmin.this, "unable to get member details", Toast.LENGTH_SHORT).show();

                        break;
                    case "server":
                        Toast.makeText(SportsTrainingActivityAdmin.this, "failed: " +
                                error, Toast.LENGTH_SHORT).show();
                        pd.dismiss();
                        break;
                    case "internet":
                        Toast.makeText(SportsTrainingActivityAdmin.this, "Opps... You lost the internet connection", Toast.LENGTH_SHORT).show();
                        pd.dismiss();
                        break;
                    case "Index 0 out of range [0..0)":
                        Toast.makeText(SportsTrainingActivityAdmin.this, "Please enter valid Member Id", Toast.LENGTH_SHORT).show();
                        pd.dismiss();
                        break;
                    default:
                        Toast.makeText(SportsTrainingActivityAdmin.this, "Error: " +
                                result, Toast.LENGTH_SHORT).show();
                        pd.dismiss();
                }
            } else {
                Toast.makeText(SportsTrainingActivityAdmin.this, "Error: " + result, Toast.LENGTH_SHORT).show();
                pd.dismiss();
            }
        }
    }
}
