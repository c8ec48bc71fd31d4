/*
 * Drives an admin screen that books a coaching class for a member looked up by id. Looking up the
 * member clears the local slot and sport tables, downloads slots for the chosen date and fills the
 * sport spinner. Picking a sport, date and slot then narrows the coach list, and picking a coach
 * sets the allowed player counts. Players are added through a dialog into the static guest list,
 * and the book button checks all of this before posting one SendCClass with the player list. Three
 * AsyncTasks carry the network calls, and each reports back through a status string read in
 * onPostExecute.
 */
package com.oblavel.activity.admin;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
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
import com.oblavel.activity.sports.SportsClassSuccessActivity;
import com.oblavel.activity.sports.SportsTrainingActivity;
import com.oblavel.adapter.GuestListAdapter;
import com.oblavel.data.OnRecyclerViewItemClickListener;
import com.oblavel.dto.CoachingTimes;
import com.oblavel.dto.GuestDto;
import com.oblavel.dto.MemberDetailsDto;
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

public class AdminSportsActivity extends AppCompatActivity {
    MaterialCalendarView materialCalendarView;
    /**
     * Fixed when the activity is created; day, month and year below are read from it once and act
     * as "today" for every later date comparison.
     */
    Calendar c = Calendar.getInstance();
    /**
     * Today's day of month, 1-based month and year. Calendar.MONTH is zero-based, so the third
     * month reads 2 and is stored as 3.
     */
    int day, month, year;

    DatabaseHelper db;

    /**
     * Slots shown in the time grid for the current sport and date; setTimes replaces this
     * reference with a new list and a new adapter each time it runs.
     */
    List<CoachingTimes> timeStringList = new ArrayList<>();
    SimpleDateFormat sdfDay = new SimpleDateFormat("EEEE");
    /**
     * One entry per allowed player count for the chosen slot and coach, shown as a horizontal row
     * of choices.
     */
    List<CoachingTimes> memberList = new ArrayList<>();

    SharedPreferences sharedpreferences;
    ImageView backImageView, addImageView;
    ImageView arrowImageView;

    /**
     * The slot the user tapped, or null when no slot is selected; setTimes and an invalid date
     * both reset it to null, and the book button checks it.
     */
    CoachingTimes timesDto;
    /**
     * The chosen player-count entry; its size caps how many players the guest list may hold and
     * must equal that list's size when booking.
     */
    CoachingTimes memberDto;
    RecyclerView timeRecyclerView;
    RecyclerView mListRecyclerView;
    RecyclerView guestRecyclerView;
    TextView rNameTextView, rClassesTextView, errorTextView;
    TextView sClasessTextView, sDateTextView, eDateTextView;
    TeeTimeAdapter timeListAdapter;
    /**
     * Static and shared by every instance, so onCreate clears it before the adapter is attached;
     * otherwise players from an earlier booking would carry over.
     */
    public static List<GuestDto> guestDtoList = new ArrayList<>();
    TeeMemberAdapter memberListAdapter;
    GuestListAdapter guestListAdapter;
    EditText remarkEditText, idEditText;
    LinearLayout viewLinearLayout;
    /**
     * sendDate and today use the unpadded day-month-year form built in onCreate; sendDate becomes
     * empty when a past date is picked, and the book button rejects an empty value.
     */
    String name, sendDate = "", today;
    public List<String> traineeList = new ArrayList<>();
    public List<String> courseList = new ArrayList<>();
    public List<String> holesList = new ArrayList<>();
    Spinner traineeSpinner, courseSpinner, holesSpinner;
    ArrayAdapter traineeArrayAdapter, courseArrayAdapter, holesArrayAdapter;
    /**
     * Filled just before CallSubmitApi runs and read from its background thread as the player
     * payload.
     */
    public ArrayList<Object> playersList = new ArrayList<>();
    /**
     * course is the sport name picked in the spinner; trainee is the coach name, "" or the "Select
     * Coach" placeholder until a real coach is picked.
     */
    String dayOfWeek, course = "", trainee;
    /**
     * Number of holes sent with the booking; "0" when no real choice has been made in the holes
     * spinner.
     */
    String holes = "0";
    boolean isInternetPresent;
    ConnectionDetector cd;
    LinearLayout detailsLinearLayout;
    /**
     * True while the details section is expanded; each arrow tap flips it and the section's
     * visibility together.
     */
    boolean isArrow = true;
    /**
     * Sport row looked up by name from the local database; its course id keys the slot and coach
     * queries, so both reject a null id.
     */
    TrainingSlot trainingSlot = new TrainingSlot();
    Button bookButton, submitButton;
    /**
     * Member id returned by the member lookup; stays empty until a lookup with key "1" succeeds,
     * which blocks booking and slot downloads until then.
     */
    String memberId = "";
    CardView holesCardView;
    ScrollView scrollView;

    /**
     * Binds every view, wires every listener and clears local tables; nothing is downloaded here,
     * because the first slot fetch waits until the admin submits a member id.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            setContentView(R.layout.activity_admin_sports);
            ActionBar mActionBar = getSupportActionBar();
            // requireNonNull throws if the theme has no action bar; the surrounding catch then
            // only logs, and the rest of onCreate is skipped.
            Objects.requireNonNull(mActionBar).hide();

            materialCalendarView = findViewById(R.id.calendarView);
            idEditText = findViewById(R.id.edit_textId);
            scrollView = findViewById(R.id.scrollView);
            submitButton = findViewById(R.id.buttonSubmit);
            timeRecyclerView = findViewById(R.id.recycler_viewTimeList);
            mListRecyclerView = findViewById(R.id.recycler_viewMList);
            holesCardView = findViewById(R.id.card_viewHoles);
            rNameTextView = findViewById(R.id.text_viewName);
            errorTextView = findViewById(R.id.text_viewError);
            bookButton = findViewById(R.id.buttonBook);
            remarkEditText = findViewById(R.id.edit_textRemark);
            guestRecyclerView = findViewById(R.id.recycler_viewGuest);
            traineeSpinner = findViewById(R.id.spinnerTrainee);
            courseSpinner = findViewById(R.id.spinnerCourse);
            holesSpinner = findViewById(R.id.spinnerHoles);
            detailsLinearLayout = findViewById(R.id.linear_layoutDetails);
            arrowImageView = findViewById(R.id.image_viewArrow);
            rClassesTextView = findViewById(R.id.text_viewRClasses);
            addImageView = findViewById(R.id.iv_add);
            backImageView = findViewById(R.id.image_viewBack);
            sClasessTextView = findViewById(R.id.tv_sClasses);
            viewLinearLayout = findViewById(R.id.linear_layoutView);
            sDateTextView = findViewById(R.id.tv_sDate);
            eDateTextView = findViewById(R.id.tv_eDate);

            errorTextView.setVisibility(View.GONE);
            guestDtoList.clear();

            timesDto = new CoachingTimes();
            cd = new ConnectionDetector(AdminSportsActivity.this);
            isInternetPresent = cd.isConnectingToInternet();

            db = new DatabaseHelper(AdminSportsActivity.this);

            // Only the member's display name is read here; the account number shown beside it
            // comes from the static JSONParser.AccountNo.
            sharedpreferences = getSharedPreferences("MyPrefs", MODE_PRIVATE);
            name = sharedpreferences.getString("member_name", "");

            rNameTextView.setText(name + "(" + JSONParser.AccountNo + ")");


            day = c.get(Calendar.DAY_OF_MONTH);
            month = c.get(Calendar.MONTH);
            month = month + 1;
            year = c.get(Calendar.YEAR);
            Date date = new Date();
            // Both strings start equal; the calendar listener later moves sendDate, and the course
            // listener compares the two to choose weekday-name lookup for today or date lookup
            // otherwise.
            sendDate = day + "-" + month + "-" + year;
            today = day + "-" + month + "-" + year;
            // Full weekday name in the device locale, as produced by the "EEEE" pattern; setTimes
            // passes it to the slot query for today.
            dayOfWeek = sdfDay.format(date);

            // Week mode shows one row of days, and the minimum date stops the calendar from moving
            // back before today.
            materialCalendarView.state().edit()
                    .setMinimumDate(CalendarDay.today())
                    .setCalendarDisplayMode(CalendarMode.WEEKS)
                    .commit();
            materialCalendarView.setSelectedDate(CalendarDay.today());

            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);

            guestRecyclerView.setLayoutManager(linearLayoutManager);
            guestListAdapter = new GuestListAdapter(guestDtoList, AdminSportsActivity.this);
            guestRecyclerView.setAdapter(guestListAdapter);
            guestListAdapter.notifyDataSetChanged();
            guestListAdapter.setOnRecyclerViewItemClickListener(new OnRecyclerViewItemClickListener<GuestListAdapter.MultiSelectDialogViewHolder, GuestDto>() {
                @Override
                public void onRecyclerViewItemClick(GuestListAdapter.MultiSelectDialogViewHolder holder, View view, GuestDto data, int position) {
                    switch (view.getId()) {
                        // Removes every entry whose mobile number matches the tapped one. The loop
                        // runs backwards so that removing index i leaves the lower indexes still
                        // to be checked where they were.
                        case R.id.iv_delete:
                            try {
                                for (int i = guestDtoList.size() - 1; i >= 0; i--) {
                                    if (data.getMobileNumber().equals(guestDtoList.get(i).getMobileNumber())) {
                                        guestDtoList.remove(i);
                                    }
                                }
                                guestListAdapter.notifyDataSetChanged();
                            } catch (Throwable t) {
                                t.printStackTrace();
                            }
                            break;
                        // Opens the same dialog in edit mode (key 1) with the tapped player's
                        // fields filled in.
                        case R.id.iv_edit:
                            addGuest(data, 1);
                            break;
                    }
                }
            });

            // Three slot buttons per row; setTimes later swaps in a new adapter with the same
            // layout once slots are known.
            GridLayoutManager gridLayoutManager = new GridLayoutManager(AdminSportsActivity.this, 3, GridLayoutManager.VERTICAL, false);
            timeRecyclerView.setLayoutManager(gridLayoutManager);
            timeListAdapter = new TeeTimeAdapter(timeStringList, AdminSportsActivity.this);
            timeRecyclerView.setAdapter(timeListAdapter);

            // Slot and sport rows from an earlier session are dropped so that only data downloaded
            // for the member chosen here is ever queried.
            int count = db.getSlotCount();
            if (count > 0) {
                db.truncateSlots();
            }

            int count1 = db.getSportsCount();
            if (count1 > 0) {
                db.truncateSports();
            }

            submitButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A member id must be entered before any slots can be loaded; an empty or
                    // whitespace-only id stops here.
                    if (idEditText.getText().toString().trim().isEmpty()) {
                        Toast.makeText(AdminSportsActivity.this, "Please enter Member Id", Toast.LENGTH_SHORT).show();
                    } else {
                        // The booking form stays hidden until the lookup succeeds;
                        // CallMemberDetailsApi makes it visible again on a found member with key
                        // "1".
                        scrollView.setVisibility(View.GONE);
                        // The third argument "1" marks this as the main member lookup. On that
                        // path the result only sets memberId and starts the first slot download,
                        // so the EditTexts passed in are never written.
                        new CallMemberDetailsApi(idEditText, idEditText, idEditText, idEditText).execute(idEditText.getText().toString(), "coaching_class", "1");
                    }
                }
            });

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

            // Adding a player needs a chosen player count first, and stops once the guest list
            // already holds that many.
            addImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (memberDto != null) {
                        if (guestDtoList.size() >= memberDto.getSize()) {
                            Toast.makeText(AdminSportsActivity.this, "You have added max Players", Toast.LENGTH_SHORT).show();
                        } else {
                            addGuest(new GuestDto(), 0);
                        }
                    } else {
                        Toast.makeText(AdminSportsActivity.this, "Please select No of Players", Toast.LENGTH_SHORT).show();
                    }
                }
            });
            // Compares the picked day with today by parsing both through "dd-MM-yyyy"; a future
            // day loads slots by date, today loads slots filtered by the current hour, and an
            // earlier day clears the selection.
            materialCalendarView.setOnDateChangedListener(new OnDateSelectedListener() {
                @Override
                public void onDateSelected(MaterialCalendarView widget, CalendarDay date, boolean selected) {
                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd-MM-yyyy");
                    // CalendarDay months here are zero-based like Calendar's, hence +1, giving the
                    // same unpadded form as sendDate so equals() with today works in the course
                    // listener.
                    String strCurrentDate = date.getDay() + "-" + (date.getMonth() + 1) + "-" + date.getYear();
                    String strCurrentDate1 = day + "-" + month + "-" + year;
                    Date dateCalendar = null;
                    Date newDate = null;
                    try {
                        dateCalendar = simpleDateFormat.parse(strCurrentDate);
                        newDate = simpleDateFormat.parse(strCurrentDate1);
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                    // If either parse failed its Date stays null and this comparison throws; the
                    // exception is not caught inside this listener.
                    if (dateCalendar.after(newDate)) {
                        sendDate = strCurrentDate;
                        materialCalendarView.setSelectionColor(getResources().getColor(R.color.blue));
                        // Redraws the grid from whatever slots are stored now; CallApi with key
                        // "1" redraws it again after the fresh download for this date is stored.
                        setTimes(1, strCurrentDate);
                        int count = db.getSlotCount();
                        if (count > 0) {
                            db.truncateSlots();
                        }
                        // Arguments are date, key "1" (look slots up by date) and isFirst "0"
                        // (keep the sport list as it is).
                        new CallApi().execute(sendDate, "1", "0");
                    } else if (dateCalendar.equals(newDate)) {
                        sendDate = strCurrentDate;
                        materialCalendarView.setSelectionColor(getResources().getColor(R.color.blue));
                        int count = db.getSlotCount();
                        if (count > 0) {
                            db.truncateSlots();
                        }
                        // Key "0" makes CallApi call setTimes with today's weekday name, so slots
                        // whose start hour has passed are filtered out.
                        new CallApi().execute(sendDate, "0", "0");
                    } else {
                        try {
                            // Emptying sendDate makes booking fail its date check, and the null
                            // slot makes it fail the slot check, until a valid day is picked.
                            sendDate = "";
                            Toast.makeText(AdminSportsActivity.this, "Please select valid date", Toast.LENGTH_SHORT).show();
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

            LinearLayoutManager llManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
            mListRecyclerView.setLayoutManager(llManager);
            memberListAdapter = new TeeMemberAdapter(memberList, AdminSportsActivity.this);
            mListRecyclerView.setAdapter(memberListAdapter);
            memberListAdapter.notifyDataSetChanged();
            // Keeps exactly one player-count entry marked as clicked, then redraws the row.
            memberListAdapter.setOnRecyclerViewItemClickListener(new OnRecyclerViewItemClickListener<TeeMemberAdapter.DuelMatchViewHolder, CoachingTimes>() {

                @Override
                public void onRecyclerViewItemClick(TeeMemberAdapter.DuelMatchViewHolder holder, View view, CoachingTimes data, int position) {
                    try {
                        // Sizes in memberList come from a consecutive range and so are unique;
                        // matching by size finds the previous choice so it can be written back
                        // unmarked.
                        if (memberDto != null) {
                            memberDto.setClick(false);
                            for (int i = 0; i < memberList.size(); i++) {
                                if (memberList.get(i).getSize() == memberDto.getSize()) {
                                    memberList.set(i, memberDto);
                                    break;
                                }
                            }
                        }

                        memberList.set(position, data);
                        data.setClick(true);
                        memberDto = data;
                        memberListAdapter.notifyDataSetChanged();
                    } catch (Throwable t) {
                        t.printStackTrace();
                    }
                }
            });

            // Starts with an empty courseList; CallApi replaces it with the sport names from the
            // database after the first download.
            defaultSports(courseList, 0);
            defaultCoachList();

            // Index 0 is a placeholder; the listener maps it to "0" so no holes count is sent
            // until 9 or 18 is chosen.
            holesList.add("Select Holes");
            holesList.add("9");
            holesList.add("18");
            holesArrayAdapter = new ArrayAdapter(this, android.R.layout.simple_spinner_item, holesList);
            holesArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            holesSpinner.setAdapter(holesArrayAdapter);
            holesSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                    try {
                        holes = holesSpinner.getSelectedItem().toString();

                        if (holes.equals("Select Holes")) {
                            holes = "0";
                        }
                    } catch (Throwable t) {
                        t.printStackTrace();
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {

                }
            });

            // Checks each requirement in a fixed order and shows the first one missing; only when
            // all pass is the payload built and posted.
            bookButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (trainingSlot == null) {
                        Toast.makeText(AdminSportsActivity.this, "select Sports", Toast.LENGTH_SHORT).show();
                    } else if (trainingSlot.getCourseId() == null) {
                        Toast.makeText(AdminSportsActivity.this, "select Sports", Toast.LENGTH_SHORT).show();
                    } else if (timesDto == null) {
                        Toast.makeText(AdminSportsActivity.this, "select Slot", Toast.LENGTH_SHORT).show();
                    } else if (timesDto.getSlotName() == null) {
                        Toast.makeText(AdminSportsActivity.this, "select Slot", Toast.LENGTH_SHORT).show();
                    } else if (sendDate.isEmpty()) {
                        Toast.makeText(AdminSportsActivity.this, "select Date", Toast.LENGTH_SHORT).show();
                    } else if (trainee.trim().isEmpty() || trainee.equals("Select Coach")) {
                        Toast.makeText(AdminSportsActivity.this, "select Coach", Toast.LENGTH_SHORT).show();
                    } else if (memberId.trim().isEmpty()) {
                        Toast.makeText(AdminSportsActivity.this, "Select a Member", Toast.LENGTH_SHORT).show();
                    } else if (memberDto == null) {
                        Toast.makeText(AdminSportsActivity.this, "Please select No of Players", Toast.LENGTH_SHORT).show();
                    } else if (guestDtoList.size() > memberDto.getSize()) {
                        Toast.makeText(AdminSportsActivity.this, "Please add valid players", Toast.LENGTH_SHORT).show();
                    } else if (guestDtoList.size() < memberDto.getSize()) {
                        Toast.makeText(AdminSportsActivity.this, "Please add valid players", Toast.LENGTH_SHORT).show();
                    } else {
                        // Each player becomes one SportPlayerSend; fields this form does not
                        // collect are sent as "" or "0", and every player carries the trainer id
                        // of the chosen coach.
                        List<SportPlayerSend> tempList = new ArrayList<>();
                        for (int i = 0; i < guestDtoList.size(); i++) {
                            SportPlayerSend dto = new SportPlayerSend();
                            dto.setIsGuest(guestDtoList.get(i).getIsGuest());
                            dto.setMobileNumber(guestDtoList.get(i).getMobileNumber());
                            dto.setEmailAddress("");
                            dto.setAadharNumber("");
                            dto.setTeamId("0");
                            dto.setSeasonId("0");
                            dto.setIsDependant("0");
                            dto.setAccountno(guestDtoList.get(i).getAccountno());
                            dto.setMemberID("");
                            // Looks the trainer id up by the coach's display name in the local
                            // database.
                            dto.setTrainerId(db.getTrainerId(trainee));
                            dto.setPlayerName(guestDtoList.get(i).getPlayerName());
                            tempList.add(dto);
                        }

                        // Both dates are converted from day-month-year to year-month-day;
                        // changeDateFormat returns "" if the text cannot be parsed.
                        String bookingDate = changeDateFormat(sendDate);
                        String currentDate = changeDateFormat(today);

                        SendCClass sendCClass = new SendCClass();
                        // BookingDate carries the day the booking is made, and CoachingClassDate
                        // the day chosen on the calendar.
                        sendCClass.setBookingDate(currentDate);
                        sendCClass.setCoachingClassDate(bookingDate);
                        sendCClass.setCoachingClsId(timesDto.getcId());
                        sendCClass.setCourseID(trainingSlot.getCourseId());
                        sendCClass.setIsDependant("0");
                        // Marks the booking as made from the admin screen; the same "Admin" role
                        // string and the looked-up memberId also go to InsertCoachingclass.
                        sendCClass.setIsAdmin("1");
                        sendCClass.setBookingType("Public");
                        sendCClass.setPlayerId("0");
                        sendCClass.setCreatedBy("" + JSONParser.MemberId);
                        sendCClass.setNoofHoles(holes);
                        sendCClass.setNoofPlayers("" + tempList.size());
                        sendCClass.setTrainerId(db.getTrainerId(trainee));
                        sendCClass.setRemarks(remarkEditText.getText().toString().trim());

                        // A fresh list is built each time so that players from an earlier attempt
                        // are not posted again.
                        playersList = new ArrayList<>();
                        playersList.addAll(tempList);
                        new CallSubmitApi().execute(sendCClass);
                    }
                }
            });
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    /**
     * Converts "dd-MM-yyyy" text to "yyyy-MM-dd"; lenient parsing also accepts unpadded day and
     * month values such as those built in onCreate. Unparseable input is logged and yields "".
     */
    public String changeDateFormat(String dateString) {
        String date = "";
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd-MM-yyyy");

        SimpleDateFormat simpleDateFormat2 = new SimpleDateFormat("yyyy-MM-dd");
        try {
            Date date1 = simpleDateFormat.parse(dateString);
            date = simpleDateFormat2.format(date1);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date;
    }

    /**
     * Rebuilds the sport spinner from list and selects index 0, which fires the listener and so
     * loads the slots for the first sport straight away.
     */
    public void defaultSports(List<String> list, int key) {
        courseArrayAdapter = new ArrayAdapter(this, android.R.layout.simple_spinner_item, list);
        courseArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        courseSpinner.setAdapter(courseArrayAdapter);
        courseSpinner.setSelection(0);
        courseSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                try {
                    course = courseSpinner.getSelectedItem().toString();
                    // Fetches the sport row by its name; its quantity, booked count, start and end
                    // date and course id drive the rest of this listener.
                    trainingSlot = db.getSportId(course);
                    sClasessTextView.setText(trainingSlot.getQuantity());

                    // Any sport type containing "S" hides the holes card. Other types show it.
                    if (trainingSlot.getSportTpe().contains("S")) {
                        holesCardView.setVisibility(View.GONE);
                    } else {
                        holesCardView.setVisibility(View.VISIBLE);
                    }
                    try {
                        // The dates are shown without the time part, by keeping only the text
                        // before the first space.
                        sDateTextView.setText(trainingSlot.getsDate().split(" ")[0]);
                        eDateTextView.setText(trainingSlot.geteDate().split(" ")[0]);
                        int tQuantity = Integer.parseInt(trainingSlot.getQuantity());
                        int bQuantity = Integer.parseInt(trainingSlot.getBookedClass());
                        // Remaining classes are total minus booked; 10 total and 4 booked shows 6,
                        // while 10 booked or more hides the section and shows "0". A non-numeric
                        // count is only logged.
                        int rClass = tQuantity - bQuantity;
                        if (rClass > 0) {
                            viewLinearLayout.setVisibility(View.VISIBLE);
                            rClassesTextView.setText(rClass + "");
                        } else {
                            viewLinearLayout.setVisibility(View.GONE);
                            rClassesTextView.setText("0");
                        }
                    } catch (Throwable t) {
                        t.printStackTrace();
                    }

                    // Today uses the weekday name with the current-hour filter (key 0); any other
                    // date is passed as text so setTimes works out its weekday (key 1).
                    if (sendDate.equals(today)) {
                        setTimes(0, dayOfWeek);
                    } else {
                        setTimes(1, sendDate);
                    }
                } catch (Throwable t) {
                    t.printStackTrace();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }

    /**
     * The system back action goes through the same confirmation as the on-screen back arrow.
     */
    @Override
    public void onBackPressed() {
        backPress();
    }

    /**
     * Shows a Yes/No dialog; only Yes finishes the activity, and No just closes the dialog.
     */
    private void backPress() {
        new AlertDialog.Builder(AdminSportsActivity.this)
                .setTitle("Close")
                .setMessage("Do you want to exit from Sports Booking?")
                .setIcon(R.drawable.icon_no_image)
                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        finish();
                    }
                })
                .setNegativeButton("No", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                })
                .show();
    }

    /**
     * Resets the coach choice to nothing and leaves only the placeholder, so a booking cannot go
     * through with a coach from an earlier slot.
     */
    private void defaultCoachList() {
        trainee = "";
        traineeList.clear();
        traineeList.add("Select Coach");
        traineeArrayAdapter = new ArrayAdapter(this, android.R.layout.simple_spinner_item, traineeList);
        traineeArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        traineeSpinner.setAdapter(traineeArrayAdapter);
        traineeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                try {
                    trainee = traineeSpinner.getSelectedItem().toString();
                } catch (Throwable t) {
                    t.printStackTrace();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }

    /**
     * Hides the soft keyboard for the focused view; with no focused view, requireNonNull throws
     * and the exception is only logged.
     */
    public static void hideKeyboard(Activity activity) {
        try {
            InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
            View view = activity.getCurrentFocus();
            inputMethodManager.hideSoftInputFromWindow(Objects.requireNonNull(view).getWindowToken(), 0);
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    /**
     * Fills the slot grid for the current sport. With key 1, day is date text that is turned into
     * a weekday name; with key 0, day is already a weekday name and only slots starting after the
     * current hour are kept.
     */
    private void setTimes(int key, String day) {
        if (trainingSlot == null) {
            Toast.makeText(AdminSportsActivity.this, "Please select sports type", Toast.LENGTH_SHORT).show();
            return;
        } else if (trainingSlot.getCourseId() == null) {
            Toast.makeText(AdminSportsActivity.this, "Please select sports type", Toast.LENGTH_SHORT).show();
            return;
        }

        // A new list, so the adapter built below owns it; the old adapter keeps the previous list
        // until it is replaced.
        timeStringList = new ArrayList<>();
        timesDto = null;

        // If parsing fails, day stays as the raw date text and the weekday query below most likely
        // finds nothing, which takes the empty branch.
        if (key == 1) {
            try {
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd-MM-yyyy");
                Date date = null;
                date = simpleDateFormat.parse(day);
                day = sdfDay.format(date);
            } catch (ParseException e) {
                e.printStackTrace();
                Toast.makeText(AdminSportsActivity.this, "" + e.getMessage(), Toast.LENGTH_SHORT).show();
            }
        }

        // Slots for this weekday and course id from the local table that CallApi fills.
        List<CoachingTimes> tempList = db.getSlotsByWeekDay(day, trainingSlot.getCourseId());
        // With no slots, the grid is hidden, the calendar turns red and the coach list is reset,
        // so no stale coach can be booked.
        if (tempList.size() == 0) {
            errorTextView.setVisibility(View.VISIBLE);
            timeRecyclerView.setVisibility(View.GONE);
            materialCalendarView.setSelectionColor(getResources().getColor(R.color.baner_red));
            timeStringList.clear();
            tempList.clear();
            timeListAdapter.notifyDataSetChanged();
            defaultCoachList();
            return;
        } else {
            errorTextView.setVisibility(View.GONE);
            timeRecyclerView.setVisibility(View.VISIBLE);
        }

        if (key == 0) {
            SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss");
            String time = sdf.format(new Date());

            // for today only slots starting after the current hour are offered
            for (int i = 0; i < tempList.size(); i++) {
                Log.d("TAGAA", (Integer.parseInt(tempList.get(i).getsTime().split(":")[0]) + "," + Integer.parseInt(time.split(":")[0])));
                // Compares whole hours only: at 15:20, a slot starting 15:00:00 is dropped (15 is
                // not above 15) and one starting 16:00:00 is kept.
                if (Integer.parseInt(tempList.get(i).getsTime().split(":")[0]) > Integer.parseInt(time.split(":")[0])) {
                    timeStringList.add(tempList.get(i));
                }
            }
        } else {
            timeStringList.addAll(tempList);
        }

        // Today can still end up empty once past hours are removed; this gets the same empty-state
        // handling as no slots at all.
        if (timeStringList.size() == 0) {
            errorTextView.setVisibility(View.VISIBLE);
            timesDto = null;
            timeRecyclerView.setVisibility(View.GONE);
            materialCalendarView.setSelectionColor(getResources().getColor(R.color.baner_red));
            timeStringList.clear();
            tempList.clear();
            timeListAdapter.notifyDataSetChanged();
            defaultCoachList();
        } else {
            GridLayoutManager gridLayoutManager = new GridLayoutManager(AdminSportsActivity.this, 3, GridLayoutManager.VERTICAL, false);
            timeRecyclerView.setLayoutManager(gridLayoutManager);
            timeListAdapter = new TeeTimeAdapter(timeStringList, AdminSportsActivity.this);
            timeRecyclerView.setAdapter(timeListAdapter);
            timeListAdapter.notifyDataSetChanged();
            // Keeps a single slot marked as clicked, then loads the coaches who work that slot.
            timeListAdapter.setOnRecyclerViewItemClickListener(new OnRecyclerViewItemClickListener<TeeTimeAdapter.DuelMatchViewHolder, CoachingTimes>() {

                @Override
                public void onRecyclerViewItemClick(TeeTimeAdapter.DuelMatchViewHolder holder, View view, CoachingTimes data, int position) {
                    try {
                        // The previous choice is found by slot name and written back unmarked
                        // before the new one is marked.
                        if (timesDto != null) {
                            timesDto.setClick(false);
                            for (int i = 0; i < timeStringList.size(); i++) {
                                if (TextUtils.equals(timeStringList.get(i).getSlotName(), timesDto.getSlotName())) {
                                    timeStringList.set(i, timesDto);
                                    break;
                                }
                            }
                        }
                        timeStringList.set(position, data);
                        data.setClick(true);
                        timesDto = data;
                        timeListAdapter.notifyDataSetChanged();
                        // Each slot tap rebuilds the coach spinner, which resets the player-count
                        // choices once a coach is selected.
                        callCoachData(timesDto);
                    } catch (Throwable t) {
                        t.printStackTrace();
                    }
                }
            });
        }
    }

    /**
     * Rebuilds the coach spinner for the given slot's name, weekday and the current course.
     * Selecting a coach then rebuilds the player-count row from that coach's size range.
     */
    private void callCoachData(CoachingTimes timesDto) {
        if (trainingSlot == null) {
            Toast.makeText(AdminSportsActivity.this, "Please select sports type", Toast.LENGTH_SHORT).show();
            return;
        } else if (trainingSlot.getCourseId() == null) {
            Toast.makeText(AdminSportsActivity.this, "Please select sports type", Toast.LENGTH_SHORT).show();
            return;
        }
        List<String> tempList = db.getCoachList(timesDto.getSlotName(), timesDto.getDayOfWeek(), trainingSlot.getCourseId());
        // Passing through a HashSet drops repeated coach names, but their order after that is not
        // fixed.
        Set<String> hashSet = new HashSet<>(tempList);
        tempList.clear();
        tempList.addAll(hashSet);
        // With no coaches, the spinner and trainee keep whatever they held before, and only a
        // toast is shown.
        if (tempList.size() > 0) {
            traineeList.clear();
            traineeList.add("Select Coach");
            traineeList.addAll(tempList);
            traineeArrayAdapter = new ArrayAdapter(this, android.R.layout.simple_spinner_item, traineeList);
            traineeArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            traineeSpinner.setAdapter(traineeArrayAdapter);
            traineeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                    try {

                        // The placeholder "Select Coach" is not empty, so it too runs the size
                        // lookup below; the book button rejects it later.
                        trainee = traineeSpinner.getSelectedItem().toString();
                        if (!trainee.isEmpty()) {
                            memberList.clear();
                            // Two values are expected: the first and second entries bound the
                            // player counts.
                            List<Integer> newList = db.getSizeList(timesDto.getSlotName(), timesDto.getDayOfWeek(), trainee);

                            // newList holds the minimum and maximum number of players
                            for (int j = newList.get(0); j <= newList.get(1); j++) {
                                CoachingTimes dto = new CoachingTimes();
                                dto.setSize(j);
                                memberList.add(dto);
                            }

                            memberDto = null;
                            memberListAdapter.notifyDataSetChanged();

                        }
                    } catch (Throwable t) {
                        // If the lookup returns fewer than two values, get throws, and the row is
                        // left empty so no player count can be chosen.
                        t.printStackTrace();
                        memberDto = null;
                        memberList.clear();
                        memberListAdapter.notifyDataSetChanged();

                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {

                }
            });
        } else {
            Toast.makeText(AdminSportsActivity.this, "We're sorry, Trainers are not available for this slot", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Opens the player dialog; key 0 adds a new player and key 1 edits dataDTO. The dialog's
     * member radio button shows an id field whose lookup fills the remaining fields.
     */
    public void addGuest(GuestDto dataDTO, int key) {
        try {
            final Dialog dialog = new Dialog(AdminSportsActivity.this);
            dialog.getWindow();
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.dialog_guest_sports);
            // The dialog can only be left through its close icon or a successful OK.
            dialog.setCancelable(false);
            dialog.setCancelable(false);
            Objects.requireNonNull(dialog.getWindow()).setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
            final Button okButton = dialog.findViewById(R.id.buttonOK);
            final EditText gNameEditText = dialog.findViewById(R.id.edit_textGName);
            final EditText numberEditText = dialog.findViewById(R.id.edit_textNumber);
            final EditText emailEditText = dialog.findViewById(R.id.edit_textEmail);
            final EditText adhaarEditText = dialog.findViewById(R.id.edit_textAdhaar);
            final EditText idEditText = dialog.findViewById(R.id.edit_textId);
            final TextView memTextView = dialog.findViewById(R.id.text_viewMem);
            final RadioGroup radioGroup = dialog.findViewById(R.id.radio_group);
            final Button submitButton = dialog.findViewById(R.id.buttonSubmit);
            ImageView closeImageView = dialog.findViewById(R.id.iv_close);
            final LinearLayout idLinearLayout = dialog.findViewById(R.id.linear_layoutId);
            closeImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                }
            });
            // Switching between member and guest clears every input so details of one kind are not
            // saved as the other.
            radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup group, int checkedId) {
                    RadioButton radioButton = dialog.findViewById(checkedId);
                    // Which button is which is decided by whether its label contains "member", not
                    // by its position in the group.
                    if (radioButton.getText().toString().toLowerCase().trim().contains("member")) {
                        gNameEditText.setText("");
                        numberEditText.setText("");
                        emailEditText.setText("");
                        adhaarEditText.setText("");
                        idLinearLayout.setVisibility(View.VISIBLE);
                        memTextView.setText("Member Name");
                    } else {
                        memTextView.setText("Guest Name");
                        idLinearLayout.setVisibility(View.GONE);
                        gNameEditText.setText("");
                        numberEditText.setText("");
                        emailEditText.setText("");
                        adhaarEditText.setText("");
                    }
                }
            });

            // In edit mode, "0" in isGuest selects the first radio button as a member and restores
            // the account id; any other value selects the second as a guest.
            if (key == 1) {
                // Checking a button here fires the change listener, which blanks the fields; the
                // fields are filled again only after it has run.
                if (dataDTO.getIsGuest().equals("0")) {
                    ((RadioButton) radioGroup.getChildAt(0)).setChecked(true);
                    memTextView.setText("Member Name");
                    idLinearLayout.setVisibility(View.VISIBLE);
                    idEditText.setText(dataDTO.getAccountno());
                } else {
                    ((RadioButton) radioGroup.getChildAt(1)).setChecked(true);
                    memTextView.setText("Guest Name");
                    idLinearLayout.setVisibility(View.GONE);
                }

                gNameEditText.setText(dataDTO.getPlayerName());
                numberEditText.setText(dataDTO.getMobileNumber());
                emailEditText.setText(dataDTO.getEmailAddress());
                adhaarEditText.setText(dataDTO.getAadharNumber());
            }

            dialog.show();

            submitButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The lookup runs with two arguments, so its key is empty and a found member
                    // fills this dialog's fields instead of starting a slot load.
                    if (idEditText.getText().toString().trim().isEmpty()) {
                        Toast.makeText(AdminSportsActivity.this, "Please enter Member Id", Toast.LENGTH_SHORT).show();
                    } else {
                        new CallMemberDetailsApi(gNameEditText, numberEditText, emailEditText, adhaarEditText).execute(idEditText.getText().toString(), "coaching_class");
                    }
                }
            });

            // Checks name and number, builds a GuestDto from the fields and puts it in the shared
            // guest list, keeping members unique by account id and the list within the chosen
            // count.
            okButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (gNameEditText.getText().toString().trim().isEmpty()) {
                        Toast.makeText(AdminSportsActivity.this, "Please enter name", Toast.LENGTH_SHORT).show();
                    } else if (numberEditText.getText().toString().trim().isEmpty()) {
                        Toast.makeText(AdminSportsActivity.this, "Please enter contact number", Toast.LENGTH_SHORT).show();
                    } else {
                        int selectedId = radioGroup.getCheckedRadioButtonId();
                        RadioButton radioButton = (RadioButton) dialog.findViewById(selectedId);

                        GuestDto dto = new GuestDto();
                        dto.setAadharNumber(adhaarEditText.getText().toString().trim());
                        dto.setMobileNumber(numberEditText.getText().toString().trim());
                        dto.setPlayerName(gNameEditText.getText().toString().trim());
                        dto.setEmailAddress(emailEditText.getText().toString().trim());
                        // Members carry their account id and isGuest "0"; guests get isGuest "1"
                        // and an empty account.
                        if (radioButton.getText().toString().toLowerCase().trim().contains("member")) {
                            dto.setIsGuest("0");
                            dto.setIsDependant("0");
                            dto.setAccountno(idEditText.getText().toString().trim());

                            for (int i = 0; i < guestDtoList.size(); i++) {
                                // Rejects a member whose account id is already in the list, except
                                // the entry being edited, which is recognised by its original
                                // mobile number.
                                if (!(key == 1 && dataDTO.getMobileNumber().equals(guestDtoList.get(i).getMobileNumber()))
                                        && dto.getAccountno().equals(guestDtoList.get(i).getAccountno())) {
                                    Toast.makeText(AdminSportsActivity.this, "You can't add same member again", Toast.LENGTH_SHORT).show();
                                    return;
                                }
                            }
                        } else {
                            dto.setIsGuest("1");
                            dto.setAccountno("");
                        }

                        // The old entry is removed before the size check, so editing a player in a
                        // full list does not hit the maximum.
                        if (key == 1) {
                            for (int i = guestDtoList.size() - 1; i >= 0; i--) {
                                if (dataDTO.getMobileNumber().equals(guestDtoList.get(i).getMobileNumber())) {
                                    guestDtoList.remove(i);
                                }
                            }
                        }

                        // With no count chosen yet there is no cap here; the book button enforces
                        // the exact count later.
                        if (memberDto != null) {
                            if (guestDtoList.size() >= memberDto.getSize()) {
                                Toast.makeText(AdminSportsActivity.this, "You have added max Players", Toast.LENGTH_SHORT).show();
                                dialog.dismiss();
                                return;
                            }
                        }
                        guestDtoList.add(dto);
                        dialog.dismiss();
                    }
                    // Runs after a failed check as well, which leaves the list unchanged.
                    guestListAdapter.notifyDataSetChanged();
                }
            });
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    /**
     * Downloads training slots for a date and stores them locally. Arguments are the date in
     * day-month-year form, key ("0" for today's weekday, "1" for a given date) and isFirst ("1"
     * also stores sports and rebuilds the sport spinner).
     */
    public class CallApi extends AsyncTask<String, Void, String> {
        ProgressDialog pd;
        JSONObject getResult = null;
        RestAPI api = new RestAPI();
        /**
         * status is "success", "internet", "server" or, on any other outcome, the raw response
         * text or an exception message; onPostExecute switches on it.
         */
        String status = "", result = "", error = "";
        List<TrainingSlot> itemsList = new ArrayList<>();
        String date = "";
        String date1 = "";
        String key = "0";
        String isFirst = "0";

        @Override
        protected String doInBackground(String... strings) {
            try {
                cd = new ConnectionDetector(AdminSportsActivity.this);
                isInternetPresent = cd.isConnectingToInternet();
                // The date goes to the service as year-month-day, while the original text is kept
                // in date1 for setTimes.
                date = changeDateFormat(strings[0]);
                date1 = strings[0];
                key = strings[1];
                isFirst = strings[2];
                if (isInternetPresent) {
                    // Slots are requested for the member found by the last lookup, so memberId
                    // should be set before this runs.
                    getResult = api.GetSportsSlotsdata(date, "" + memberId, "0");
                    result = getResult + "";

                    // Success is judged by the text "true" appearing anywhere in the JSON reply;
                    // the slot rows are read from its "Value" array.
                    if (result.contains("true")) {
                        JSONArray response = getResult.getJSONArray("Value");
                        try {
                            Gson gson = new Gson();
                            itemsList = gson.fromJson(String.valueOf(response), new TypeToken<List<TrainingSlot>>() {
                            }.getType());

                            status = "success";
                        } catch (Throwable e) {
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

        /**
         * A spinner dialog that cannot be cancelled blocks input until onPostExecute dismisses it
         * in each branch.
         */
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pd = new ProgressDialog(AdminSportsActivity.this);
            pd.setMessage("Loading...");
            pd.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            pd.show();
            pd.setCancelable(false);
        }

        /**
         * Runs on the UI thread, so the database writes and spinner rebuilds here happen after the
         * download and before the dialog closes.
         */
        @Override
        protected void onPostExecute(String mainResult) {
            super.onPostExecute(mainResult);
            if (!mainResult.equals("")) {
                switch (status) {
                    case "success":
                        // An empty slot array only shows a toast; the tables stay as they were,
                        // which after a truncate means empty.
                        if (itemsList.size() > 0) {
                            for (int i = 0; i < itemsList.size(); i++) {
                                db.insertSlots(itemsList.get(i));
                                // The same rows fill both the slot and the sport tables on the
                                // first load; later loads add slots only.
                                if (isFirst.equals("1")) {
                                    db.insertSports(itemsList.get(i));
                                }
                            }

                            // Rebuilding the sport spinner selects its first entry, and that
                            // listener draws the slot grid, so setTimes is not called directly
                            // here.
                            if (isFirst.equals("1")) {
                                courseList = db.getSportList();
                                defaultSports(courseList, 1);
                            } else {
                                // Mirrors the arguments the calendar listener passed: "0" for
                                // today by weekday name, anything else for the saved date text.
                                if (key.equals("0")) {
                                    setTimes(0, dayOfWeek);
                                } else {
                                    setTimes(1, date1);
                                }
                            }
                        } else {
                            Toast.makeText(AdminSportsActivity.this, "Slots not found", Toast.LENGTH_SHORT).show();
                        }
                        pd.dismiss();
                        break;
                    case "internet":
                        Toast.makeText(AdminSportsActivity.this, "Opps... You lost the internet connection", Toast.LENGTH_SHORT).show();
                        pd.dismiss();
                        break;
                    case "server":
                        Toast.makeText(AdminSportsActivity.this, "failed: " + error, Toast.LENGTH_SHORT).show();
                        pd.dismiss();
                        break;
                    default:
                        Toast.makeText(AdminSportsActivity.this, "Error: " + result, Toast.LENGTH_SHORT).show();
                        pd.dismiss();
                        break;
                }
            } else {
                Toast.makeText(AdminSportsActivity.this, "Error: " + result, Toast.LENGTH_SHORT).show();
                pd.dismiss();
            }
        }
    }

    /**
     * Posts the finished booking with the prepared player list. A returned booking id opens the
     * success screen with the date, slot, player count and that id.
     */
    public class CallSubmitApi extends AsyncTask<SendCClass, Void, String> {
        ProgressDialog pd;
        JSONObject getResult = null;
        RestAPI api = new RestAPI();
        String status = "", result = "", error = "";
        /**
         * Booking id from the reply's "Value"; it is read only when status is "success".
         */
        String result_id;

        @Override
        protected String doInBackground(SendCClass... m) {
            try {
                cd = new ConnectionDetector(AdminSportsActivity.this);
                isInternetPresent = cd.isConnectingToInternet();
                if (isInternetPresent) {
                    // The booking comes from the argument, while the players, the "Admin" role,
                    // memberId and the "Android" source are fixed or read from the activity's
                    // fields.
                    getResult = api.InsertCoachingclass(m[0], playersList, "Admin", memberId, "Android");
                    result = getResult + "";

                    if (result.contains("true")) {
                        try {
                            result_id = getResult.getString("Value");
                            status = "success";
                        } catch (Throwable e) {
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
            pd = new ProgressDialog(AdminSportsActivity.this);
            pd.setMessage("Loading...");
            pd.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            pd.show();
            pd.setCancelable(false);
        }

        @Override
        protected void onPostExecute(String mainResult) {
            super.onPostExecute(mainResult);
            if (!mainResult.equals("")) {
                switch (status) {
                    case "success":
                        pd.dismiss();
                        // An empty id counts as a failure even though the call itself succeeded.
                        if (!result_id.isEmpty()) {
                            String size = guestDtoList.size() + "";
                            String time = timesDto.getSlotName();
                            // The activity stays open beneath the success screen, and the static
                            // guest list is cleared only when this screen is created again.
                            startActivity(new Intent(AdminSportsActivity.this, SportsClassSuccessActivity.class).putExtra("date", sendDate).putExtra("slot", time).putExtra("size", size).putExtra("id", result_id).putExtra("key", 1));
                        } else {
                            Toast.makeText(AdminSportsActivity.this, "failed:" + result, Toast.LENGTH_SHORT).show();
                        }
                        break;
                    case "internet":
                        Toast.makeText(AdminSportsActivity.this, "Opps... You lost the internet connection", Toast.LENGTH_SHORT).show();
                        pd.dismiss();
                        break;
                    case "server":
                        Toast.makeText(AdminSportsActivity.this, "failed: " + error, Toast.LENGTH_SHORT).show();
                        pd.dismiss();
                        break;
                    default:
                        Toast.makeText(AdminSportsActivity.this, "Error: " + result, Toast.LENGTH_SHORT).show();
                        pd.dismiss();
                        break;
                }
            } else {
                Toast.makeText(AdminSportsActivity.this, "Error: " + result, Toast.LENGTH_SHORT).show();
                pd.dismiss();
            }
        }
    }

    /**
     * Looks a member up by id for a given type. With a third argument of "1" it is the main lookup
     * that sets memberId and loads slots; otherwise it fills the four EditTexts it was given. A
     * "delete" type swaps one guest for another.
     */
    public class CallMemberDetailsApi extends AsyncTask<String, Void, String> {
        ProgressDialog pd;
        JSONObject getResult = null;
        RestAPI api = new RestAPI();
        String status = "", result = "", error = "";
        MemberDetailsDto memberDetailsDto;
        String date = "", type = "", key = "";
        /**
         * Only the four-field constructor sets these, and only the non-"1" path writes to them.
         */
        EditText nameEditText, numberEditText, emailEditText, adhaarEditText;
        /**
         * Only the two-guest constructor sets these; the "delete" path removes the first by mobile
         * number and adds the second.
         */
        GuestDto guestDto, guestDto1;

        public CallMemberDetailsApi(EditText name, EditText number, EditText email, EditText adhaar) {
            this.nameEditText = name;
            this.numberEditText = number;
            this.emailEditText = email;
            this.adhaarEditText = adhaar;
        }

        public CallMemberDetailsApi(GuestDto data, GuestDto data1) {
            this.guestDto = data;
            this.guestDto1 = data1;
        }

        @Override
        protected String doInBackground(String... strings) {
            try {
                cd = new ConnectionDetector(AdminSportsActivity.this);
                isInternetPresent = cd.isConnectingToInternet();
                if (isInternetPresent) {
                    // The member's booking status is asked for the currently chosen date, sent as
                    // year-month-day.
                    date = changeDateFormat(sendDate);
                    type = strings[1];
                    // A missing third argument leaves key empty, which selects the dialog-filling
                    // path.
                    key = strings.length > 2 ? strings[2] : "";
                    getResult = api.getmembergolf(strings[0], strings[1], date);
                    result = getResult + "";

                    if (result.contains("true")) {
                        JSONArray response = getResult.getJSONArray("Value");
                        try {
                            // Only the first row of "Value" is used; an empty array throws, and
                            // that exception's message becomes the status.
                            memberDetailsDto = new Gson().fromJson(String.valueOf(response.get(0)), new TypeToken<MemberDetailsDto>() {
                            }.getType());
                            status = "success";
                        } catch (Throwable e) {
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
            pd = new ProgressDialog(AdminSportsActivity.this);
            pd.setMessage("Loading...");
            pd.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            pd.show();
            pd.setCancelable(false);
        }

        @Override
        protected void onPostExecute(String mainResult) {
            super.onPostExecute(mainResult);
            if (!mainResult.equals("")) {
                switch (status) {
                    case "success":
                        pd.dismiss();
                        if (type.equals("delete")) {
                            // Entries with the guest's mobile number are removed, then the
                            // replacement is added at the end.
                            for (int i = 0; i < guestDtoList.size(); i++) {
                                if (guestDto.getMobileNumber().equals(guestDtoList.get(i).getMobileNumber())) {
                                    guestDtoList.remove(i);
                                }
                            }

                            guestDtoList.add(guestDto1);
                            guestListAdapter.notifyDataSetChanged();
                        } else {
                            // A reply with no member id counts as not found even though the call
                            // succeeded.
                            if (memberDetailsDto.getMemberid() != null) {
                                // The main lookup clears both local tables before fetching with
                                // isFirst "1", so the sport spinner is rebuilt only from this
                                // member's data.
                                if (key.equals("1")) {
                                    memberId = memberDetailsDto.getMemberid();
                                    scrollView.setVisibility(View.VISIBLE);
                                    int count = db.getSlotCount();
                                    if (count > 0) {
                                        db.truncateSlots();
                                    }

                                    int count1 = db.getSportsCount();
                                    if (count1 > 0) {
                                        db.truncateSports();
                                    }

                                    new CallApi().execute(sendDate, "0", "1");
                                } else {
                                    // A "booked" status, in any letter case, stops the player from
                                    // being filled into the dialog.
                                    if (memberDetailsDto.getStatus().toLowerCase().equals("booked")) {
                                        Toast.makeText(AdminSportsActivity.this, "This member already booked a slot on today", Toast.LENGTH_SHORT).show();
                                        return;
                                    }
                                    // Email is blanked because the member details hold no email;
                                    // only name, mobile and Aadhaar number are copied.
                                    nameEditText.setText(memberDetailsDto.getMemberName());
                                    emailEditText.setText("");
                                    numberEditText.setText(memberDetailsDto.getMobileNo());
                                    adhaarEditText.setText(memberDetailsDto.getAdarno());
                                }
                            } else {
                                Toast.makeText(AdminSportsActivity.this, "unable to get member details", Toast.LENGTH_SHORT).show();
                            }
                        }

                        break;
                    case "internet":
                        Toast.makeText(AdminSportsActivity.this, "Opps... You lost the internet connection", Toast.LENGTH_SHORT).show();
                        pd.dismiss();
                        break;
                    case "server":
                        Toast.makeText(AdminSportsActivity.this, "failed: " + error, Toast.LENGTH_SHORT).show();
                        pd.dismiss();
                        break;
                    // This text is the exception message set as status when the first-element read
                    // fails on an empty reply, so it is reported as an invalid member id.
                    case "Index 0 out of range [0..0)":
                        Toast.makeText(AdminSportsActivity.this, "Please enter valid Member Id", Toast.LENGTH_SHORT).show();
                        pd.dismiss();
                        break;
                    default:
                        Toast.makeText(AdminSportsActivity.this, "Error: " + result, Toast.LENGTH_SHORT).show();
                        pd.dismiss();
                        break;
                }
            } else {
                Toast.makeText(AdminSportsActivity.this, "Error: " + result, Toast.LENGTH_SHORT).show();
                pd.dismiss();
            }
        }
    }
}
