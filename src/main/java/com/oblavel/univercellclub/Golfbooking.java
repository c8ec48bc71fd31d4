/*
 * Runs the tee-time booking screen. The user picks a date, a slot, a tee box, a player count, a
 * start time and the players, and the whole selection is posted to the server in one booking
 * request. onCreate formats today as dd-MM-yyyy into sendDate and starts AsyncSlots, plus either
 * AsyncMemberdetails or setmembercountdatat. Choosing a slot starts AsyncHoles, and choosing a tee
 * box starts CallApi, whose intervals fill the grid built by setTimes_new. A player count passed
 * to monicamydata with the tag "member" sets how many numbered rows addview and updateview draw;
 * those rows open GolfMemberDetails and take its result in onActivityResult, while addGuest edits
 * the static golfbookDetailsList through a dialog. golfbookDetailsArrayList and golfbookDeobj stay
 * index-aligned with the numbered rows, golfbookDetailsList is what Book checks and AsyncBooking
 * sends, and memberDto, timesDto and golfHoles hold the current single selections that later steps
 * read.
 */
package com.oblavel.univercellclub;

import android.annotation.SuppressLint;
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
import android.util.Log;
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
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.oblavel.activity.admin.AdminDashBoardActivity;
import com.oblavel.activity.dependent.DashboardDependentActivity;
import com.oblavel.adapter.TeePlayerAdapter;
import com.oblavel.data.Bookedgolf;
import com.oblavel.data.Golf_Slots;
import com.oblavel.data.GolfbookDetails;
import com.oblavel.data.Golfcoursedto;
import com.oblavel.data.Golfdata;
import com.oblavel.data.Golfmain;
import com.oblavel.data.GolfmemberData;
import com.oblavel.data.OnRecyclerViewItemClickListener;
import com.oblavel.dto.Golf_holes;
import com.oblavel.dto.MemberDetailsDto;
import com.oblavel.dto.SendTeePlayers;
import com.oblavel.dto.TimeIntervels;
import com.oblavel.univercellclub.Adapter.GolfHoleListAdapter;
import com.oblavel.univercellclub.Adapter.TeeMemberListAdapter;
import com.oblavel.univercellclub.Adapter.TeeTimeListAdapter;
import com.oblavel.univercellclub.tabebook.Times;
import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.CalendarMode;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;
import com.prolificinteractive.materialcalendarview.OnDateSelectedListener;

import java.text.DateFormat;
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
 * Implements Golfdata, whose monicamydata method receives a value tagged "member" or "time". The
 * member and time list adapters are built with this activity as an extra constructor argument. All
 * screen state lives in fields shared by the listeners and the inner AsyncTask classes, so each
 * task's onPostExecute reads and writes the same selections the click handlers use.
 */
public class Golfbooking extends Activity implements Golfdata {
    ImageView back,dateImageView;
    TextView text1p, text2p, text3p, text4p, txt_participant1, txt_participant2, txt_participant3, txt_participant4;
    public static final int PAYPAL_REQUEST_CODE = 123;
    View v1, v2, v3;
    /**
     * Player limits of the selected slot, stored as text and parsed by setmembercountdatat. Both
     * start at "0", so a count list built before any slot is chosen, as for admins in onCreate,
     * holds a single entry of size 0. The Book button rejects a size of 0, so no booking can start
     * until a slot has loaded real limits.
     */
    String maxnoplayer = "0";
    String minnoplayer = "0";
    Button bookButton;
    MaterialCalendarView materialCalendarView;
    /**
     * Today's day, month and year. The month is 1-based because it is Calendar.MONTH plus one.
     * They build the first sendDate and the unpadded current-date string that onDateSelected
     * compares each chosen date with.
     */
    int day, month, year;

    /**
     * Players that the Book button counts and AsyncBooking sends; it also backs the
     * TeePlayerAdapter list. Because the field is static it outlives a single activity instance,
     * so onCreate empties it before seeding and every new calendar date empties it again.
     */
    public static List<GolfbookDetails> golfbookDetailsList = new ArrayList<GolfbookDetails>();

    /**
     * Captured once when the activity is constructed. The slot listener re-reads day, month and
     * year from it, so they keep the creation date however long the screen stays open.
     */
    Calendar c = Calendar.getInstance();
    LinearLayout linear_layout;
    RecyclerView timeRecyclerView, slots_holesRecyclerView, guestRecyclerView;
    TextView rNameTextView, course_spin;
    RecyclerView mListRecyclerView;
    RadioGroup radioGroup;
    LinearLayout lin1, lin2, lin3, dateLinearLayout;
    Spinner slots_holes;
    /**
     * Tee box chosen through the AsyncHoles grid or spinner. Picking a slot resets it to "", and
     * the Book button refuses to continue while it is empty, so a tee box from a previous slot can
     * never be booked.
     */
    String noofhole="";
    ArrayAdapter style_adapter;
    CardView timeview;
    LinearLayout linmain, linmain1, dynamicview;
    int isadmin = 0; // 0-normal user, 1 - is admin

    TextView errorTextView, txt_participant1ad;
    String loginType;

    /**
     * Tee times shown in the time grid. setTimes_new replaces it, and it is cleared whenever the
     * slot, the tee box or the date changes, with the empty-times message shown in its place.
     */
    List<Times> timeStringList = new ArrayList<>();
    /**
     * One Times entry per allowed player count, from minnoplayer up to maxnoplayer inclusive,
     * rebuilt by setmembercountdatat.
     */
    List<Times> memberList = new ArrayList<>();
    /**
     * 24-hour hour:minute format that labels the times generated by getList and getList_new and is
     * the text compared with the booked-status lookup.
     */
    SimpleDateFormat sdf1 = new SimpleDateFormat("HH:mm");
    SimpleDateFormat sdfDay = new SimpleDateFormat("EEEE");
    ArrayList<String> styleItems = new ArrayList<String>();

    SharedPreferences sharedpreferences;
    /**
     * Read from the "key" extra. When it is 1, setTimes_new marks as selected the grid entry whose
     * time equals timesDto's.
     */
    int key = 0;
    List<Times> bookedList = new ArrayList<>();
    /**
     * Booking date as dd-MM-yyyy with zero-padded day and month, sent to the slot, member and
     * booking requests. It becomes "" when a past date is chosen, which the Book button reports as
     * an invalid date.
     */
    String sendDate = "";
    String compareDate = "";
    /**
     * Current selections. memberDto is the tapped player-count entry and stays null until one is
     * tapped. timesDto is the tapped tee time; its time is set to null on each date, slot or tee
     * box change, and the Book button requires it to be non-null.
     */
    Times memberDto, timesDto;
    /**
     * Tee box currently flagged as selected in the AsyncHoles grid. The next tap clears its flag
     * before flagging the new one.
     */
    Golf_holes golfHoles;

    /**
     * Read from the "key1" extra. A value of 124 makes back navigation open the dependent
     * dashboard, and the value is forwarded to GolfBooked after a successful booking.
     */
    int key1 = 0;
    String bookedTime = "";
    String bookedMembers = "0";

    TeeTimeListAdapter TeeTimeListAdapter;
    TeeMemberListAdapter TeeMemberListAdapter;
    GolfHoleListAdapter golfHoleListAdapter;
    TeePlayerAdapter guestListAdapter;

    /**
     * Course id sent with the slot request and the booking. Every assignment in this class sets it
     * to "1".
     */
    String golfcourseid = "1";
    /**
     * Id of the slot chosen in the slot spinner. It is null until the first selection and "" after
     * a new calendar date, and the tee box handlers load times only while it is non-empty.
     */
    String id;
    /**
     * Same slot id as id, kept for the booking body's Slot field and for the booked-status lookup
     * in getList_new.
     */
    String golfsoltid = "";
    /**
     * Player count as text, set by monicamydata. addview and updateview parse it to know how many
     * numbered rows to draw; it stays "" until a count arrives, and parsing "" throws.
     */
    String golfmembers = "";
    String GolfTime = "";
    private String paymentAmount;
    /**
     * Players of the numbered rows: index i belongs to row i + 1. updateview inserts or replaces
     * by row, and the row delete labels remove by row, so the order of this list is the order
     * shown.
     */
    ArrayList<GolfbookDetails> golfbookDetailsArrayList = new ArrayList<>();
    /**
     * Kept index-aligned with golfbookDetailsArrayList while rows are added, edited or deleted.
     * AsyncBooking clears it and refills it with SendTeePlayers built from golfbookDetailsList,
     * and that refilled list is what the server receives.
     */
    ArrayList<Object> golfbookDeobj = new ArrayList<>();
    Spinner slots_spin;

    /**
     * Binds the views, builds today's date, wires every listener and then starts the first loads.
     * All listener setup sits in one try block, so an exception there skips whatever setup follows
     * it. The loads after it run in a separate try block, so they start even if setup failed part
     * way.
     */
    @SuppressLint("ResourceAsColor")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_golf_booking);
        try {
            back = (ImageView) findViewById(R.id.back);
            lin1 = (LinearLayout) findViewById(R.id.lin1);
            slots_spin = (Spinner) findViewById(R.id.slots_spin);
            lin2 = (LinearLayout) findViewById(R.id.lin2);

            bookButton = (Button) findViewById(R.id.buttonBook);
            timeRecyclerView = (RecyclerView) findViewById(R.id.recycler_viewTimeList);
            slots_holesRecyclerView = (RecyclerView) findViewById(R.id.recycler_viewslots_holes);
            rNameTextView = (TextView) findViewById(R.id.text_viewName);
            radioGroup = (RadioGroup) findViewById(R.id.radio_group);
            mListRecyclerView = (RecyclerView) findViewById(R.id.recycler_viewMList);
            materialCalendarView = (MaterialCalendarView) findViewById(R.id.calendarView);
            errorTextView = (TextView) findViewById(R.id.text_viewError);
            txt_participant1 = (TextView) findViewById(R.id.txt_participant1);
            txt_participant1ad = (TextView) findViewById(R.id.txt_participant1ad);
            txt_participant2 = (TextView) findViewById(R.id.txt_participant2);
            txt_participant3 = (TextView) findViewById(R.id.txt_participant3);
            txt_participant4 = (TextView) findViewById(R.id.txt_participant4);

            text1p = (TextView) findViewById(R.id.text1p);
            text2p = (TextView) findViewById(R.id.text2p);
            text3p = (TextView) findViewById(R.id.text3p);
            text4p = (TextView) findViewById(R.id.text4p);
            course_spin = (TextView) findViewById(R.id.course_spin);

            slots_holes = (Spinner) findViewById(R.id.slots_holes);

            v1 = findViewById(R.id.v1);
            v2 = findViewById(R.id.v2);
            v3 = findViewById(R.id.v3);
            // The separators and the optional fixed rows start hidden; monicamydata shows as many
            // as the chosen player count needs.
            v1.setVisibility(View.GONE);
            v2.setVisibility(View.GONE);
            v3.setVisibility(View.GONE);
            guestRecyclerView = (RecyclerView) findViewById(R.id.recycler_viewGuest);
            lin3 = (LinearLayout) findViewById(R.id.lin3);
            timeview = (CardView) findViewById(R.id.timeview);
            // The tee time card stays hidden until a slot is chosen in the AsyncSlots spinner
            // listener.
            timeview.setVisibility(View.GONE);
            text1dp = (TextView) findViewById(R.id.text1dp);
            text2dp = (TextView) findViewById(R.id.text2dp);
            text3dp = (TextView) findViewById(R.id.text3dp);
            text4dp = (TextView) findViewById(R.id.text4dp);
            // The delete labels of the fixed rows start hidden; each one's click handler hides it
            // again after removing its player.
            text1dp.setVisibility(View.GONE);
            text2dp.setVisibility(View.GONE);
            text3dp.setVisibility(View.GONE);
            text4dp.setVisibility(View.GONE);
            linear_layout = (LinearLayout) findViewById(R.id.linear_layout);

            dynamicview = (LinearLayout) findViewById(R.id.dynamicview);
            linmain = (LinearLayout) findViewById(R.id.linmain);
            linmain1 = (LinearLayout) findViewById(R.id.linmain1);
            linmain.setVisibility(View.GONE);
            linmain1.setVisibility(View.GONE);
            lin1.setVisibility(View.GONE);
            lin2.setVisibility(View.GONE);
            lin3.setVisibility(View.GONE);

            dateTextView = (TextView) findViewById(R.id.text_viewDate);
            dateLinearLayout = (LinearLayout) findViewById(R.id.linear_layoutDate);
            calendarLinearLayout = (LinearLayout) findViewById(R.id.linear_layoutCalender);
            dateImageView = (ImageView) findViewById(R.id.iv_date);

            errorTextView.setVisibility(View.GONE);
            // key decides whether setTimes_new re-marks a previously chosen time. key1 selects the
            // screen that the back icon and the back button open.
            key = getIntent().getIntExtra("key", 0);
            sharedpreferences = getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);
            // The stored LoginType becomes the flag of the logged-in member's own entry and
            // decides IsDependant in the booking body, so a dependent login books as a dependent.
            loginType = sharedpreferences.getString("LoginType", "");
            rNameTextView.setText("Tee Time Booking");
            key1 = getIntent().getIntExtra("key1", 0);

            // timesDto and golfHoles start as empty objects so that setTime(null) and setClick can
            // be called on them before the user has chosen anything.
            timesDto = new Times();
            golfHoles = new Golf_holes();
            addImageView = (ImageView) findViewById(R.id.iv_add);
            txt_participant2 = (TextView) findViewById(R.id.txt_participant2);

            // Calendar.MONTH is zero-based, so one is added to get the month number used in the
            // date strings.
            day = c.get(Calendar.DAY_OF_MONTH);
            month = c.get(Calendar.MONTH) + 1;
            year = c.get(Calendar.YEAR);
            new Date();

            timeview.setVisibility(View.GONE);

            // The static player list may still hold players from an earlier instance, so it is
            // emptied before this screen seeds its own.
            golfbookDetailsList.clear();
            // Builds dd-MM-yyyy by hand, prefixing 0 to a one-digit day or month. For example day
            // 5 and month 3 give "05-03-" followed by the year, while day 15 and month 11 give
            // "15-11-" followed by the year.
            if (month < 10) {
                if (day < 10) {
                    sendDate = "0" + day + "-0" + month + "-" + year;
                } else {
                    sendDate = day + "-0" + month + "-" + year;
                }
            } else {
                if (day < 10) {
                    sendDate = "0" + day + "-" + month + "-" + year;
                } else {
                    sendDate = day + "-" + month + "-" + year;
                }
            }

            // The header shows the same dd-MM-yyyy text that the slot and member requests receive.
            dateTextView.setText(sendDate);

            // Removes the second row's player from both index-aligned row lists and resets that
            // row's labels to the add state. It expects at least two entries; with fewer,
            // remove(1) throws.
            text2dp.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    golfbookDetailsArrayList.remove(1);
                    golfbookDeobj.remove(1);
                    text2p.setText("Add player");
                    txt_participant2.setText("");
                    text2dp.setVisibility(View.GONE);
                }
            });

            // Same as the second-row handler, for the third row at index 2.
            text3dp.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    golfbookDetailsArrayList.remove(2);
                    golfbookDeobj.remove(2);
                    text3p.setText("Add player");
                    txt_participant3.setText("");
                    text3dp.setVisibility(View.GONE);
                }
            });

            // Same as the second-row handler, for the fourth row at index 3.
            text4dp.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    golfbookDetailsArrayList.remove(3);
                    golfbookDeobj.remove(3);
                    text4p.setText("Add player");
                    txt_participant4.setText("");
                    text4dp.setVisibility(View.GONE);
                }
            });

            // Opens the player dialog for a new player. A player count must be chosen first, and
            // the dialog opens only while golfbookDetailsList holds fewer players than that count;
            // for example a count of 2 with two players listed shows the maximum message. The
            // position argument is read only in edit mode, so 123 has no effect here.
            addImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (memberDto != null) {
                        if (golfbookDetailsList.size() >= memberDto.getSize()) {
                            Toast.makeText(Golfbooking.this,
                                    "You have added maximum number of players selected",
                                    Toast.LENGTH_SHORT).show();
                        } else {
                            addGuest(new GolfbookDetails(), 0, 123);
                        }
                    } else {
                        Toast.makeText(Golfbooking.this,
                                "Please select No of Players",
                                Toast.LENGTH_SHORT).show();
                    }
                }
            });

            // The isAdmin extra sets the admin flag. For "0" the logged-in member becomes the
            // first player: one entry goes into both row lists, and a second entry with the same
            // values, marked as the user, goes into golfbookDetailsList. With no extra the flag
            // stays 0 and nothing is seeded here; onDateSelected seeds later for non-admins.
            try {
                String isA=getIntent().getStringExtra("isAdmin");
                if(isA!=null) {
                    if (isA.equalsIgnoreCase("1")) {
                        isadmin = 1;
                    } else if (isA.equalsIgnoreCase("0")) {
                        isadmin = 0;

                        golfbookDetailsArrayList = new ArrayList<GolfbookDetails>();
                        GolfbookDetails golfbookDetails_list = new GolfbookDetails();
                        // The account number and name come from static JSONParser fields, and the
                        // player name is built as "account-name", the form that addGuest and
                        // updateview also use for members.
                        String _myMemberId = JSONParser.AccountNo;

                        String memberName = JSONParser.MemberName;
                        golfbookDetails_list.setAadharNumber("");
                        golfbookDetails_list.setIsGuest("0");
                        golfbookDetails_list.setPlayerName(_myMemberId+"-"+memberName);
                        golfbookDetails_list.setAccountno(_myMemberId);
                        // The flag is the login type, so a dependent login yields an entry flagged
                        // DEP, which AsyncBooking sends with IsDependant "1".
                        golfbookDetails_list.setFlag(loginType);
                        golfbookDetails_list.setMobileNumber("");
                        golfbookDetails_list.setEmailAddress("");
                        golfbookDetailsArrayList.add(golfbookDetails_list);
                        golfbookDeobj.add(golfbookDetails_list);

                        GolfbookDetails guestDto = new GolfbookDetails();
                        String name = _myMemberId+"-"+memberName;
                        guestDto.setAccountno(_myMemberId);
                        guestDto.setPlayerName(name);
                        guestDto.setMobileNumber("");
                        guestDto.setIsGuest("0");
                        guestDto.setFlag(loginType);
                        // setUser(true) marks the logged-in member's entry; addGuest copies this
                        // flag onto an entry it edits.
                        guestDto.setUser(true);
                        golfbookDetailsList.add(guestDto);
                        guestListAdapter.notifyDataSetChanged();
                    }
                }
            }catch (Throwable e) {
                e.printStackTrace();
            }

            // Toggles the calendar panel open or closed and swaps the arrow icon. clicked records
            // whether the panel is open; onDateSelected closes it, while showERROR and
            // AsyncMemberdetails reopen it and set clicked to match.
            dateLinearLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (clicked) {
                        clicked = false;
                        dateImageView.setImageDrawable(getResources().getDrawable(R.drawable.ic_arrow_drop_down_grey_24dp));
                        calendarLinearLayout.setVisibility(View.GONE);
                    } else {
                        clicked = true;
                        dateImageView.setImageDrawable(getResources().getDrawable(R.drawable.ic_arrow_drop_up_grey_24dp));
                        calendarLinearLayout.setVisibility(View.VISIBLE);
                    }
                }
            });

            // Days before today cannot be chosen, and the calendar shows whole months.
            materialCalendarView.state().edit()
                    .setMinimumDate(CalendarDay.today())
                    .setCalendarDisplayMode(CalendarMode.MONTHS)
                    .commit();

            // Today starts selected, matching the initial sendDate.
            materialCalendarView.setSelectedDate(CalendarDay.today());

            // Checks in order: a non-zero player count, a chosen time, a valid date, at least one
            // player, exactly as many players as the chosen count, a logged-in member id, and a
            // tee box. Only when all pass does it start AsyncBooking. For example a count of 3
            // with two players listed stops at the count-mismatch message.
            bookButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {

                    if (memberDto == null) {
                        Toast.makeText(Golfbooking.this, "Please select no of players", Toast.LENGTH_SHORT).show();
                    } else if (memberDto.getSize() == 0) {
                        Toast.makeText(Golfbooking.this, "Please select no of players", Toast.LENGTH_SHORT).show();
                    } else if (timesDto == null) {
                        Toast.makeText(Golfbooking.this, "Please select time", Toast.LENGTH_SHORT).show();
                    } else if (timesDto.getTime() == null) {
                        Toast.makeText(Golfbooking.this, "Please select time", Toast.LENGTH_SHORT).show();
                    } else if (sendDate.isEmpty()) {
                        Toast.makeText(Golfbooking.this, "Please select valid date", Toast.LENGTH_SHORT).show();
                    } else {
                        int radioButtonId = radioGroup.getCheckedRadioButtonId();
                        if (golfbookDetailsList.size() == 0) {
                            Toast.makeText(Golfbooking.this, "Please add Players", Toast.LENGTH_SHORT).show();
                            return;
                        }


                        // The chosen count must equal the size of golfbookDetailsList exactly;
                        // more players and fewer players both stop here.
                        if (memberDto.getSize() == golfbookDetailsList.size()) {
                            RadioButton radioButton = (RadioButton) findViewById(radioButtonId);
                            // The member id is turned into text first, and "0" or an empty string
                            // is treated as not logged in.
                            String memId = JSONParser.MemberId + "";
                            if (memId.isEmpty() || memId.equals("0")) {
                                Toast.makeText(Golfbooking.this, "Authentication failed, Please login again", Toast.LENGTH_SHORT).show();
                                return;
                            }
                            if (noofhole.isEmpty()) {
                                Toast.makeText(Golfbooking.this, "Please select TeeBoX", Toast.LENGTH_SHORT).show();
                                return;
                            }



                            // "Public" reaches the insert call as its third argument.
                            new AsyncBooking().execute("Public");
                        } else {
                            Toast.makeText(Golfbooking.this, "Please add No of players as per selected Player Count", Toast.LENGTH_SHORT).show();
                        }
                    }
                }
            });

            // Opens the admin dashboard for admins, the dependent dashboard when key1 is 124, and
            // the main golf screen otherwise. Unlike onBackPressed it does not finish this
            // activity.
            back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (isadmin == 1) {
                        startActivity(new Intent(Golfbooking.this, AdminDashBoardActivity.class).putExtra("type","golf"));
                    }
                    else if (key1 == 124) {
                        startActivity(new Intent(Golfbooking.this, DashboardDependentActivity.class));
                    }else {
                        startActivity(new Intent(Golfbooking.this, GolfMainBooking.class));
                    }

                }
            });
            // First fixed row. A label containing "Add" opens GolfMemberDetails for row 1 with
            // request code 1. A label containing "Edit" finds the row-list entry whose player name
            // equals the row text and opens the same screen in edit mode with that player's
            // details, stopping at the first match.
            linmain1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (text1p.getText().toString().contains("Add")) {
                        Intent intent = new Intent(Golfbooking.this, GolfMemberDetails.class);
                        intent.putExtra("count", "1");
                        intent.putExtra("Pagetype", "booking");
                        intent.putExtra("isedit", "0");
                        intent.putExtra("isadmin", "0");
                        intent.putExtra("date", sendDate);
                        startActivityForResult(intent, 1);
                    } else if (text1p.getText().toString().contains("Edit")) {
                        String mePlayer = txt_participant1ad.getText().toString();
                        for (int j = 0; j < golfbookDetailsArrayList.size(); j++) {
                            GolfbookDetails golfbookDetails = golfbookDetailsArrayList.get(j);
                            if (mePlayer.equals(golfbookDetails.getPlayerName().toString())) {
                                Intent intent = new Intent(Golfbooking.this, GolfMemberDetails.class);
                                intent.putExtra("count", "1");
                                intent.putExtra("Pagetype", "booking");
                                intent.putExtra("isedit", "1");
                                intent.putExtra("Playername", golfbookDetails.PlayerName);
                                intent.putExtra("Mobileno", golfbookDetails.MobileNumber);
                                intent.putExtra("Adhar", golfbookDetails.AadharNumber);
                                intent.putExtra("email", golfbookDetails.EmailAddress);
                                intent.putExtra("isGuest", golfbookDetails.IsGuest);
                                intent.putExtra("date", sendDate);
                                intent.putExtra("isadmin", "0");
                                startActivityForResult(intent, 1);
                                break;
                            }
                        }
                    }
                }
            });
            // Second fixed row, request code 2. It opens only once the first row shows a name. In
            // edit mode the loop has no break, so every entry whose name matches the row text
            // starts the edit screen.
            lin1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (txt_participant1.getText().toString().equals("")) {
                        Toast.makeText(Golfbooking.this, "Please add first player", Toast.LENGTH_LONG).show();
                    } else {

                        if (text2p.getText().toString().contains("Add")) {
                            Intent intent = new Intent(Golfbooking.this, GolfMemberDetails.class);
                            intent.putExtra("count", "2");
                            intent.putExtra("Pagetype", "booking");
                            intent.putExtra("isedit", "0");
                            intent.putExtra("date", sendDate);
                            intent.putExtra("isadmin", "0");
                            startActivityForResult(intent, 2);
                        } else if (text2p.getText().toString().contains("Edit")) {

                            String mePlayer = txt_participant2.getText().toString();
                            for (int j = 0; j < golfbookDetailsArrayList.size(); j++) {
                                GolfbookDetails golfbookDetails = golfbookDetailsArrayList.get(j);
                                if (mePlayer.equals(golfbookDetails.getPlayerName().toString())) {
                                    Intent intent = new Intent(Golfbooking.this, GolfMemberDetails.class);
                                    intent.putExtra("count", "2");
                                    intent.putExtra("Pagetype", "booking");
                                    intent.putExtra("isedit", "1");
                                    intent.putExtra("Playername", golfbookDetails.PlayerName);
                                    intent.putExtra("Mobileno", golfbookDetails.MobileNumber);
                                    intent.putExtra("Adhar", golfbookDetails.AadharNumber);
                                    intent.putExtra("email", golfbookDetails.EmailAddress);
                                    intent.putExtra("isGuest", golfbookDetails.IsGuest);
                                    intent.putExtra("date", sendDate);
                                    intent.putExtra("isadmin", "0");
                                    startActivityForResult(intent, 2);
                                }
                            }
                        }

                    }

                }
            });
            // Third fixed row, request code 3; it opens only after the second row's label no
            // longer contains "Add".
            lin2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (text2p.getText().toString().contains("Add")) {
                        Toast.makeText(Golfbooking.this, "Please add second player", Toast.LENGTH_LONG).show();
                    } else {
                        if (text3p.getText().toString().contains("Add")) {
                            Intent intent = new Intent(Golfbooking.this, GolfMemberDetails.class);
                            intent.putExtra("count", "3");
                            intent.putExtra("isedit", "0");
                            intent.putExtra("Pagetype", "booking");
                            intent.putExtra("date", sendDate);
                            intent.putExtra("isadmin", "0");
                            startActivityForResult(intent, 3);
                        } else if (text3p.getText().toString().contains("Edit")) {

                            String mePlayer = txt_participant3.getText().toString();
                            for (int j = 0; j < golfbookDetailsArrayList.size(); j++) {
                                GolfbookDetails golfbookDetails = golfbookDetailsArrayList.get(j);
                                if (mePlayer.equals(golfbookDetails.getPlayerName().toString())) {
                                    Intent intent = new Intent(Golfbooking.this, GolfMemberDetails.class);
                                    intent.putExtra("count", "3");
                                    intent.putExtra("Pagetype", "booking");
                                    intent.putExtra("isedit", "1");
                                    intent.putExtra("Playername", golfbookDetails.PlayerName);
                                    intent.putExtra("Mobileno", golfbookDetails.MobileNumber);
                                    intent.putExtra("Adhar", golfbookDetails.AadharNumber);
                                    intent.putExtra("email", golfbookDetails.EmailAddress);
                                    intent.putExtra("isGuest", golfbookDetails.IsGuest);
                                    intent.putExtra("date", sendDate);
                                    intent.putExtra("isadmin", "0");
                                    startActivityForResult(intent, 3);
                                }
                            }
                        }
                    }
                }
            });
            // Fourth fixed row, request code 4, gated on the third row in the same way.
            lin3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (text3p.getText().toString().contains("Add")) {
                        Toast.makeText(Golfbooking.this, "Please add Third player", Toast.LENGTH_LONG).show();
                    } else {
                        if (text4p.getText().toString().contains("Add")) {
                            Intent intent = new Intent(Golfbooking.this, GolfMemberDetails.class);
                            intent.putExtra("Pagetype", "booking");
                            intent.putExtra("count", "4");
                            intent.putExtra("isedit", "0");
                            intent.putExtra("isadmin", "0");
                            intent.putExtra("date", sendDate);

                            startActivityForResult(intent, 4);
                        }
                        else if (text4p.getText().toString().contains("Edit")) {
                            String mePlayer = txt_participant4.getText().toString();
                            for (int j = 0; j < golfbookDetailsArrayList.size(); j++) {
                                GolfbookDetails golfbookDetails = golfbookDetailsArrayList.get(j);
                                if (mePlayer.equals(golfbookDetails.getPlayerName().toString())) {
                                    Intent intent = new Intent(Golfbooking.this, GolfMemberDetails.class);
                                    intent.putExtra("count", "4");
                                    intent.putExtra("Pagetype", "booking");
                                    intent.putExtra("isedit", "1");
                                    intent.putExtra("Playername", golfbookDetails.PlayerName);
                                    intent.putExtra("Mobileno", golfbookDetails.MobileNumber);
                                    intent.putExtra("Adhar", golfbookDetails.AadharNumber);
                                    intent.putExtra("email", golfbookDetails.EmailAddress);
                                    intent.putExtra("isGuest", golfbookDetails.IsGuest);
                                    intent.putExtra("isadmin", "0");
                                    intent.putExtra("date", sendDate);
                                    startActivityForResult(intent, 4);
                                }
                            }
                        }

                    }
                }
            });


            // The player list under the rows shows golfbookDetailsList, and its item callbacks
            // delete or edit the tapped player.
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(Golfbooking.this);
            guestRecyclerView.setLayoutManager(linearLayoutManager);
            guestListAdapter = new TeePlayerAdapter(golfbookDetailsList, Golfbooking.this);
            guestRecyclerView.setAdapter(guestListAdapter);
            guestListAdapter.notifyDataSetChanged();
            guestListAdapter.setOnRecyclerViewItemClickListener(new OnRecyclerViewItemClickListener<TeePlayerAdapter.MultiSelectDialogViewHolder, GolfbookDetails>() {
                @Override
                public void onRecyclerViewItemClick(TeePlayerAdapter.MultiSelectDialogViewHolder holder, View view, GolfbookDetails item, int pos) {
                    switch (view.getId()) {
                        case R.id.iv_delete:
                            try {
                                // The tapped entry is removed, along with its numbered row if it
                                // has one.
                                GolfbookDetails removed = golfbookDetailsList.remove(pos);
                                guestListAdapter.notifyDataSetChanged();
                                // The row lists lose the same index in both, so they stay aligned,
                                // and addview redraws the rows so that later players move up one
                                // row.
                                int rowIndex = golfbookDetailsArrayList.indexOf(removed);
                                if (rowIndex >= 0) {
                                    golfbookDetailsArrayList.remove(rowIndex);
                                    golfbookDeobj.remove(rowIndex);
                                    addview(golfmembers);
                                }
                            } catch (Throwable e) {
                                e.printStackTrace();
                            }

                            break;

                        case R.id.iv_edit:
                            // Edit mode: updateKey 1 and the tapped position. addGuest uses the
                            // position to skip the entry itself in its duplicate check and to find
                            // the entry to update.
                            addGuest(item, 1, pos);
                            break;
                    }
                }
            });

            // Choosing a date resets everything tied to the previous date: the numbered rows, all
            // three player lists, the count choice and the slot id. It then closes the calendar
            // and, for a valid date, reloads slots and player counts for the new date.
            materialCalendarView.setOnDateChangedListener(new OnDateSelectedListener() {
                @Override
                public void onDateSelected(@NonNull MaterialCalendarView widget, @NonNull CalendarDay date, boolean selected) {

                    try {

                        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd-MM-yyyy");
                        date.getDay();
                        date.getMonth();
                        date.getYear();

                        // The numbered rows are removed and are drawn again only when a player
                        // count is reported again.
                        dynamicview.removeAllViews();
                        golfbookDetailsList.clear();
                        golfbookDetailsArrayList.clear();
                        golfbookDeobj.clear();
                        guestListAdapter.notifyDataSetChanged();

                        linear_layout.setVisibility(View.VISIBLE);
                        bookButton.setVisibility(View.VISIBLE);
                        clicked = false;
                        dateImageView.setImageDrawable(getResources().getDrawable(R.drawable.ic_arrow_drop_down_grey_24dp));
                        calendarLinearLayout.setVisibility(View.GONE);

                        // A player count must be picked again for the new date.
                        memberDto = null;

                        // Non-admins get the logged-in member back as first player, here as one
                        // shared entry in all three lists.
                        if (isadmin == 0) {

                            String _myMemberId = JSONParser.AccountNo;
                            String memberName = JSONParser.MemberName;
                            GolfbookDetails guestDto = new GolfbookDetails();
                            String name = _myMemberId+"-"+memberName;
                            guestDto.setAccountno(_myMemberId);
                            guestDto.setPlayerName(name);
                            guestDto.setMobileNumber("");
                            guestDto.setIsGuest("0");
                            guestDto.setFlag(loginType);
                            guestDto.setUser(true);
                            golfbookDetailsList.add(guestDto);
                            golfbookDetailsArrayList.add(guestDto);
                            golfbookDeobj.add(guestDto);
                        }
                        // The slot id is cleared, so tee box handlers ask for a slot until the
                        // slot spinner sets it again.
                        id="";

                        String selectedDate;
                        // CalendarDay.getMonth() is zero-based, hence the +1.
                        int selectedMonth = date.getMonth() + 1;
                        if (selectedMonth < 10) {
                            if (date.getDay() < 10) {
                                selectedDate = "0" + date.getDay() + "-0" + selectedMonth + "-" + date.getYear();
                            } else {
                                selectedDate = date.getDay() + "-0" + selectedMonth + "-" + date.getYear();
                            }
                        } else {
                            if (date.getDay() < 10) {
                                selectedDate = "0" + date.getDay() + "-" + selectedMonth + "-" + date.getYear();
                            } else {
                                selectedDate = date.getDay() + "-" + selectedMonth + "-" + date.getYear();
                            }
                        }

                        // Today is written without zero padding; for example day 5 and month 3
                        // give "5-3-" followed by the year. Parsing with dd-MM-yyyy also accepts
                        // one-digit fields, so both strings become Dates at midnight and compare
                        // as whole days.
                        String currentDate = day + "-" + month + "-" + year;
                        Date d = null;
                        Date cd = null;
                        try {
                            d = simpleDateFormat.parse(selectedDate);
                            cd = simpleDateFormat.parse(currentDate);
                        } catch (Throwable e) {
                            e.printStackTrace();
                        }
                        // A later date and today both accept the choice, clear the chosen time and
                        // reload slots and player counts. Admins get the count list built at once
                        // from maxnoplayer; others first go through the server's booked check in
                        // AsyncMemberdetails. An earlier date falls to the last branch.
                        if (d.after(cd)) { //CurrentDate Compare to condition
                            sendDate = selectedDate;
                            materialCalendarView.setSelectionColor(getResources().getColor(R.color.blue));
                            timesDto.setTime(null);
                            if (isadmin == 1) {
                                setmembercountdatat(maxnoplayer);
                            }
                            else {
                                new Golfbooking.AsyncMemberdetails().execute(sendDate);
                            }

                            new AsyncSlots().execute("1",sendDate);
                        } else if (d.equals(cd)) {
                            sendDate = selectedDate;
                            materialCalendarView.setSelectionColor(getResources().getColor(R.color.blue));
                            timesDto.setTime(null);

                            new AsyncSlots().execute("1",sendDate);
                            if (isadmin == 1) {
                                setmembercountdatat(maxnoplayer);
                            }
                            else {
                                new Golfbooking.AsyncMemberdetails().execute(sendDate);
                            }
                        } else {
                            // sendDate is cleared so the Book button reports an invalid date, and
                            // the time grid is emptied with its message shown.
                            try {
                                sendDate = "";
                                Toast.makeText(Golfbooking.this, "Please select valid date", Toast.LENGTH_SHORT).show();
                                materialCalendarView.setSelectionColor(getResources().getColor(R.color.baner_red));
                                timeStringList.clear();
                                TeeTimeListAdapter.notifyDataSetChanged();
                                errorTextView.setVisibility(View.VISIBLE);
                            } catch (Throwable e) {
                                e.printStackTrace();
                            }
                        }

                        // The header shows the new date, or nothing after an invalid choice.
                        dateTextView.setText(sendDate);
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                }
            });



        } catch (Throwable e) {
            e.printStackTrace();
        }
        // First loads for today's date. Admins get the count list directly; others go through the
        // booked check. The slots of course "1" are loaded for both.
        try {
            if (isadmin == 1) {
                setmembercountdatat(maxnoplayer);
            }
            else {
                new Golfbooking.AsyncMemberdetails().execute(sendDate);
            }
            golfcourseid = "1";
            timesDto.setTime(null);
            new AsyncSlots().execute("1",sendDate);
        }catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Finishes this screen and opens the admin dashboard, the dependent dashboard when key1 is
     * 124, or the main golf screen, using the same checks in the same order as the back icon.
     */
    @Override
    public void onBackPressed() {
        if (isadmin == 1) {
            finish();
            startActivity(new Intent(Golfbooking.this, AdminDashBoardActivity.class).putExtra("type","golf"));
        } else if (key1 == 124) {
            finish();
            startActivity(new Intent(Golfbooking.this, DashboardDependentActivity.class));
        }else {
            finish();
            startActivity(new Intent(Golfbooking.this, GolfMainBooking.class));
        }

    }
    /**
     * Bound in onCreate: the date header, the calendar panel, and clicked, which is true while the
     * calendar panel is open.
     */
    TextView dateTextView;
    LinearLayout calendarLinearLayout;
    boolean clicked = false;

    /**
     * Delete labels of the four fixed rows and the add button that opens the player dialog.
     */
    TextView text1dp, text2dp, text3dp, text4dp;
    ImageView addImageView;



    /**
     * Rebuilds the count choices from minnoplayer up to the given maximum inclusive and drops the
     * current choice. For example a minimum of "2" and a maximum of "4" give entries 2, 3 and 4.
     * Non-numeric limits throw; the exception is caught, and the old adapter stays on the list
     * view.
     */
    private void setmembercountdatat(String maxnoplayer) {
        try {
            Integer size = Integer.valueOf(maxnoplayer);
            memberList = new ArrayList<>();
            if (memberList.size() > 0) {
                memberList.clear();
            }

            for (int i = Integer.parseInt(minnoplayer); i <= size; i ++)  {
                Times memberDto = new Times();
                memberDto.setSize(i);
                memberList.add(memberDto);
            }

            // The previous count choice belongs to the old list, so it is dropped and a count must
            // be tapped again.
            memberDto = null;

            mListRecyclerView.setLayoutManager(new LinearLayoutManager(
                    Golfbooking.this, LinearLayoutManager.HORIZONTAL, false));
            TeeMemberListAdapter = new TeeMemberListAdapter(memberList, Golfbooking.this,Golfbooking.this);
            mListRecyclerView.setAdapter(TeeMemberListAdapter);
            TeeMemberListAdapter.notifyDataSetChanged();
            TeeMemberListAdapter.setOnRecyclerViewItemClickListener(new OnRecyclerViewItemClickListener<TeeMemberListAdapter.DuelMatchViewHolder, Times>() {
                @Override
                public void onRecyclerViewItemClick(TeeMemberListAdapter.DuelMatchViewHolder holder, View view, Times item, int pos) {
                    try {
                        // Single selection: the previous entry has its flag cleared and is written
                        // back at the index with the same size; then the tapped item is flagged,
                        // stored at its position and becomes memberDto.
                        if (memberDto != null) {
                            memberDto.setClick(false);
                            for (int i = 0; i < memberList.size(); i++) {
                                if (memberList.get(i).getSize() == memberDto.getSize()) {
                                    memberList.set(i, memberDto);
                                    break;
                                }
                            }
                        }

                        memberList.set(pos, item);
                        item.setClick(true);
                        memberDto = item;
                        TeeMemberListAdapter.notifyDataSetChanged();
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                }
            });
        }catch (Throwable e){
            e.printStackTrace();
        }
    }
    /**
     * Turns the server's time intervals into Times carrying the interval id and start time, then
     * shows the empty-times message when there are none and hides it otherwise. It builds the time
     * grid with a single-selection tap handler that sets timesDto.
     */
    private void setTimes_new(List<TimeIntervels> timesArr) {
        try {
            timeStringList = new ArrayList<>();
            Times times;


            if (timesArr.size() == 0) {
                errorTextView.setVisibility(View.VISIBLE);
            } else {
                errorTextView.setVisibility(View.GONE);
                for (int i = 0; i < timesArr.size(); i++) {

                    times = new Times();
                    times.setId(timesArr.get(i).getID());
                    times.setTime(timesArr.get(i).getTSStart());
                    timeStringList.add(times);


                }
            }

            // With key 1 the previously chosen time shows as selected again; entries are compared
            // by their time text.
            if (key == 1) {
                for (int i = 0; i < timeStringList.size(); i++) {
                    if (timeStringList.get(i).getTime().equals(timesDto.getTime())) {
                        timeStringList.get(i).setClick(true);
                    }
                }
            }

            // Five time buttons per grid row.
            GridLayoutManager mLayoutManager = new GridLayoutManager(Golfbooking.this, 5, LinearLayoutManager.VERTICAL, false);
            timeRecyclerView.setLayoutManager(mLayoutManager);
            TeeTimeListAdapter = new TeeTimeListAdapter(timeStringList, Golfbooking.this,Golfbooking.this);
            timeRecyclerView.setAdapter(TeeTimeListAdapter);
            TeeTimeListAdapter.notifyDataSetChanged();

            TeeTimeListAdapter.setOnRecyclerViewItemClickListener(new OnRecyclerViewItemClickListener<TeeTimeListAdapter.DuelMatchViewHolder, Times>() {
                @Override
                public void onRecyclerViewItemClick(TeeTimeListAdapter.DuelMatchViewHolder holder, View view, Times item, int pos) {
                    try {

                        // The old selection's flag is cleared and it is written back at the index
                        // holding the same time. TextUtils.equals also treats two null times as
                        // equal.
                        if (timesDto != null) {
                            timesDto.setClick(false);
                            for (int i = 0; i < timeStringList.size(); i++) {
                                if (TextUtils.equals(timeStringList.get(i).getTime(), timesDto.getTime())) {
                                    timeStringList.set(i, timesDto);
                                    break;
                                }
                            }
                        }

                        timeStringList.set(pos, item);
                        item.setClick(true);
                        timesDto = item;
                        TeeTimeListAdapter.notifyDataSetChanged();
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                }
            });
        }catch (Throwable e){
            e.printStackTrace();
        }
    }

    /**
     * Returns parseTime's seconds, or 0 for any input parseTime rejects, including null and empty
     * text.
     */
    public static long parseTimeStringToSeconds(String str) {
        try {
            return parseTime(str);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * Converts "mm:ss" or "hh:mm:ss" to seconds. For example "01:30:15" gives 3600 + 1800 + 15 =
     * 5415, and "45:10" gives 2700 + 10 = 2710. Other shapes, non-numeric parts, minutes or
     * seconds outside 0 to 60, and negative hours all throw NumberFormatException.
     */
    public static long parseTime(String str) throws NumberFormatException {
        if (str == null)
            throw new NumberFormatException("parseTimeString null str");
        if (str.isEmpty())
            throw new NumberFormatException("parseTimeString empty str");

        String[] strings = str.split(":");
        int hours = 0;
        int minutes = 0;
        int seconds = 0;
        // Two parts are read as minutes and seconds, not as hours and minutes.
        if (strings.length == 2) {
            minutes = Integer.parseInt(strings[0]);
            seconds = Integer.parseInt(strings[1]);
        } else if (strings.length == 3) {
            hours = Integer.parseInt(strings[0]);
            minutes = Integer.parseInt(strings[1]);
            seconds = Integer.parseInt(strings[2]);
        } else {
            throw new NumberFormatException("parseTimeString failed:" + str);
        }
        if (minutes < 0 || minutes > 60)
            throw new NumberFormatException("parseTimeString range error:" + str);
        if (seconds < 0 || seconds > 60)
            throw new NumberFormatException("parseTimeString range error:" + str);
        if (hours < 0)
            throw new NumberFormatException("parseTimeString range error:" + str);

        // The sum is computed in int arithmetic and then widened to the long return type.
        return hours * 60 * 60 + minutes * 60 + seconds;
    }

    /**
     * Lists start times from slotstart up to but not including slotend on the day sdate, stepping
     * by newDate seconds. It leaves out each time for which the booked-status lookup returns that
     * same time text. For example 06:00:00 to 07:00:00 with newDate 600 gives 06:00 through 06:50,
     * six times before any are removed.
     */
    private List<Times> getList_new(String sdate, String slotstart, String slotend, Long newDate) {
        List<Times> dates = new ArrayList<Times>();
        String str_date = sdate + " " + slotstart;
        String end_date = sdate + " " + slotend;

        // The date part must be dd-MM-yyyy, as sendDate is. Any exception is caught, and the times
        // gathered so far are returned.
        DateFormat formatter = new SimpleDateFormat("dd-MM-yyyy hh:mm:ss");
        try {
            Date dateStart = formatter.parse(str_date);
            Date dateEnd = formatter.parse(end_date);

            long milliseconds = dateStart.getTime();
            long finish = dateEnd.getTime();

            // The step in milliseconds; newDate must be positive, because with zero or less the
            // loop never passes finish.
            long l = 1000 * newDate;

            while (milliseconds < finish) {
                long mHoure = milliseconds;

                Date date = new Date(mHoure);

                Times dwHour = new Times();
                dwHour.setTime("" + sdf1.format(date));

                // A DatabaseHelper is created for each step, and the lookup is keyed by the chosen
                // slot, the time, the course and the booking date.
                String s = new DatabaseHelper(getApplicationContext()).getBookedStatus(golfsoltid, "" + sdf1.format(date),golfcourseid,sendDate);

               // Booked times are flagged but not added, so the caller only receives free times.
               if(sdf1.format(date).equals(s)){
                    dwHour.setIsblocked("true");
                }else {
                    dwHour.setIsblocked("false");
                    dates.add(dwHour);
                }
                milliseconds = milliseconds + l;
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return dates;
    }


    /**
     * Same walk as getList_new with a fixed 30-minute step and no booked filter. For example
     * 06:00:00 to 07:30:00 gives 06:00, 06:30 and 07:00.
     */
    private List<Times> getList(String sdate, String slotstart, String slotend) {
        List<Times> dates = new ArrayList<Times>();
        String str_date = sdate + " " + slotstart;
        String end_date = sdate + " " + slotend;

        DateFormat formatter = new SimpleDateFormat("dd-MM-yyyy hh:mm:ss");
        try {
            Date dateStart = formatter.parse(str_date);
            Date dateEnd = formatter.parse(end_date);

            long milliseconds = dateStart.getTime();
            long finish = dateEnd.getTime();

            long perfectHalfHours = 1000 * 60 * 30;

            while (milliseconds < finish) {
                long mHoure = milliseconds;

                Date date = new Date(mHoure);
                Times dwHour = new Times();
                dwHour.setTime("" + sdf1.format(date));
                dates.add(dwHour);
                milliseconds = milliseconds + perfectHalfHours;
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return dates;
    }


    /**
     * The request code is the row number used when GolfMemberDetails was started. Results without
     * data are ignored, and any exception from updateview is caught here.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null) {
            try {
                updateview(requestCode, data);
            }catch (Throwable e) {
                e.printStackTrace();
            }

        }

    }


    /**
     * Dialog for adding a player (updateKey 0) or editing one (updateKey 1, with updateKeyPOS as
     * the list position) as member, dependent or guest in golfbookDetailsList. Members and
     * dependents are looked up by eID or mobile number through CallMemberDetailsApi, which fills
     * the dialog's fields; guests are typed in. OK validates, checks for duplicates, then updates
     * or appends without touching the numbered-row lists.
     */
    public void addGuest(GolfbookDetails guestDto, int updateKey, int updateKeyPOS) {
        try {
            final Dialog dialog = new Dialog(Golfbooking.this);
            dialog.getWindow();
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.dialog_add_guest_tee_time);
            dialog.setCancelable(false);
            // The dialog is full width with a height that wraps its content. It cannot be
            // cancelled, so only the close icon or a successful OK dismisses it.
            Objects.requireNonNull(dialog.getWindow()).setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            Button buttonOK = (Button) dialog.findViewById(R.id.buttonOK);

            final EditText editTextGName = (EditText) dialog.findViewById(R.id.edit_textGName);
            final EditText editTextNumber = (EditText) dialog.findViewById(R.id.edit_textNumber);
            final EditText editTextEmail = (EditText) dialog.findViewById(R.id.edit_textEmail);
            final EditText editTextAdhaar = (EditText) dialog.findViewById(R.id.edit_textAdhaar);
            final EditText editTextId = (EditText) dialog.findViewById(R.id.edit_textId);
            final TextView text_viewMem = (TextView) dialog.findViewById(R.id.text_viewMem);
            final TextView text_viewDep = (TextView) dialog.findViewById(R.id.text_viewDep);
            final RadioGroup radioGroup = (RadioGroup) dialog.findViewById(R.id.radio_group);
            Button buttonSubmit = (Button) dialog.findViewById(R.id.buttonSubmit);
            ImageView imageViewClose = (ImageView) dialog.findViewById(R.id.iv_close);
            final TextView tv_mob = (TextView) dialog.findViewById(R.id.tv_mob);
            final LinearLayout linearLayoutId = (LinearLayout) dialog.findViewById(R.id.linear_layoutId);
            // The name starts read-only, because member and dependent names come from the lookup.
            editTextGName.setEnabled(false);
            imageViewClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                }
            });
            // Switching type clears every field. Member and dependent show the eID block and the
            // lookup button with the name locked; any other button is treated as guest, which
            // hides them and unlocks the name.
            radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup group, int i) {
                    RadioButton radioButton = (RadioButton) dialog.findViewById(i);
                    if (radioButton.getText().toString().toLowerCase().trim().contains("member")) {
                        editTextGName.setText("");
                        editTextNumber.setText("");
                        editTextEmail.setText("");
                        editTextAdhaar.setText("");
                        linearLayoutId.setVisibility(View.VISIBLE);
                        buttonSubmit.setVisibility(View.VISIBLE);
                        text_viewMem.setText("Member Name");
                        text_viewDep.setText("Member  eID");
                        editTextGName.setEnabled(false);
                        tv_mob.setText("(OR)\n\nRegistered Mobile Number");
                    } else if (radioButton.getText().toString().toLowerCase().trim().contains("dependent")) {
                        editTextGName.setText("");
                        editTextNumber.setText("");
                        editTextEmail.setText("");
                        editTextAdhaar.setText("");
                        linearLayoutId.setVisibility(View.VISIBLE);
                        buttonSubmit.setVisibility(View.VISIBLE);
                        text_viewMem.setText("Member Name");
                        text_viewDep.setText("Member  eID");
                        editTextGName.setEnabled(false);
                        tv_mob.setText("(OR)\n\nRegistered Mobile Number");

                    } else {
                        text_viewMem.setText("Guest Name");
                        linearLayoutId.setVisibility(View.GONE);
                        buttonSubmit.setVisibility(View.GONE);
                        editTextGName.setText("");
                        editTextNumber.setText("");
                        editTextEmail.setText("");
                        editTextAdhaar.setText("");
                        tv_mob.setText("Mobile Number");
                        editTextGName.setEnabled(true);
                    }
                }
            });
            // Edit mode fills the dialog from the entry. Position 0 locks the type buttons, so the
            // first player's type cannot be changed.
            if (updateKey == 1) {
                if (updateKeyPOS == 0) {
                    for (int k = 0; k < radioGroup.getChildCount(); k++) {
                        radioGroup.getChildAt(k).setEnabled(false);
                    }
                }
                // IsGuest "0" means member or dependent: the button is chosen by flag MEM or DEP,
                // and eID, member id, mobile and the name part are shown. Anything else checks the
                // guest button and shows name and mobile.
                if (guestDto.getIsGuest().equals("0")) {
                    if (guestDto.getFlag().equals("MEM"))
                    {
                        ((RadioButton) radioGroup.getChildAt(0)).setChecked(true);
                        text_viewMem.setText("Member Name");
                        text_viewDep.setText("Member eID");
                    } else if (guestDto.getFlag().equals("DEP")) {
                        ((RadioButton) radioGroup.getChildAt(1)).setChecked(true);
                        text_viewMem.setText("Member Name");
                        text_viewDep.setText("Member eID");
                    }
                    linearLayoutId.setVisibility(View.VISIBLE);
                    buttonSubmit.setVisibility(View.VISIBLE);
                    // editTextAdhaar shows the member id here; OK copies its text into the bean's
                    // member id.
                    editTextId.setText(guestDto.getAccountno());
                    editTextAdhaar.setText(guestDto.getMemberid());
                    if (guestDto.getPlayerName().contains("-")) {
                        // Stored member names have the form "account-name", so the text after the
                        // first dash is the name, for example "X-Ab-Cd" shows "Ab-Cd".
                        editTextGName.setText(guestDto.getPlayerName().substring(guestDto.getPlayerName().indexOf("-") + 1));
                    } else
                        editTextGName.setText(guestDto.getPlayerName());
                    editTextNumber.setText(guestDto.getMobileNumber());
                    editTextGName.setEnabled(false);
                    tv_mob.setText("(OR)\n\nRegistered Mobile Number");
                } else {
                    editTextGName.setEnabled(true);
                    ((RadioButton) radioGroup.getChildAt(2)).setChecked(true);
                    text_viewMem.setText("Guest Name");
                    linearLayoutId.setVisibility(View.GONE);
                    buttonSubmit.setVisibility(View.GONE);

                    editTextGName.setText(guestDto.getPlayerName());
                    editTextNumber.setText(guestDto.getMobileNumber());
                    editTextAdhaar.setText("");
                    tv_mob.setText("Mobile Number");
                }
                editTextNumber.setText(guestDto.getMobileNumber());
            } else {
                // When an admin adds the first player, the type buttons are locked at whichever
                // one is currently checked.
                if (isadmin == 1) {
                    if (golfbookDetailsList.size() == 0) {
                        for (int k = 0; k < radioGroup.getChildCount(); k++) {
                            radioGroup.getChildAt(k).setEnabled(false);
                        }
                    }
                }
            }
            dialog.show();
            // Looks up a member or dependent; either an eID or a mobile number is enough. The flag
            // is MEM for a button whose trimmed lower-case text is exactly member, DEP for
            // dependent and "" otherwise. The answer arrives later in CallMemberDetailsApi, which
            // writes straight into these fields.
            buttonSubmit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if ((editTextId.getText().toString().trim().isEmpty() && editTextNumber.getText().toString().trim().isEmpty())) {
                        Toast.makeText(Golfbooking.this, "Please enter Member eID (OR) Registered Mobile Number", Toast.LENGTH_SHORT).show();
                    } else {
                        try {
                            InputMethodManager mgr = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                            // toggleSoftInput flips the keyboard between shown and hidden.
                            mgr.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0);
                            int radioButtonId = radioGroup.getCheckedRadioButtonId();
                            RadioButton radioButton = (RadioButton) radioGroup.findViewById(radioButtonId);

                            String Flag = "";
                            if (radioButton.getText().toString().toLowerCase().trim().equals("member")) {
                                Flag = "MEM";
                            } else if (radioButton.getText().toString().toLowerCase().trim().equals("dependent")) {
                                Flag = "DEP";
                            }
                            new Golfbooking.CallMemberDetailsApi(editTextGName, editTextNumber, editTextId, editTextAdhaar)
                                    .execute(editTextId.getText().toString(), "teetime", editTextNumber.getText().toString(), Flag);
                        } catch (Throwable e) {
                            e.printStackTrace();
                        }
                    }
                }
            });

            // Validates by type: a member needs an eID and a mobile number, a dependent needs an
            // eID, and a guest needs a mobile number and a name. A bean is then built from the
            // fields, and member and dependent names are stored as "eID-name".
            buttonOK.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    int radioButtonId = radioGroup.getCheckedRadioButtonId();
                    RadioButton radioButton = (RadioButton) dialog.findViewById(radioButtonId);
                    if (radioButton.getText().toString().toLowerCase().trim().contains("member")) {
                        if (editTextId.getText().toString().trim().isEmpty()) {
                            Toast.makeText(Golfbooking.this, "Please enter Member eID", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        if (editTextNumber.getText().toString().trim().isEmpty()) {
                            Toast.makeText(Golfbooking.this, "Please enter registered mobile number", Toast.LENGTH_SHORT).show();
                            return;
                        }
                    }
                    if (radioButton.getText().toString().toLowerCase().trim().contains("dependent")) {
                        if (editTextId.getText().toString().trim().isEmpty()) {
                            Toast.makeText(Golfbooking.this, "Please enter Member  eID", Toast.LENGTH_SHORT).show();
                            return;
                        }
                    }
                    if (radioButton.getText().toString().toLowerCase().trim().contains("guest")) {
                        if (editTextNumber.getText().toString().trim().isEmpty()) {
                            Toast.makeText(Golfbooking.this, "Please enter mobile number", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        if (editTextGName.getText().toString().trim().isEmpty()) {
                            Toast.makeText(Golfbooking.this, "Please enter guest name", Toast.LENGTH_SHORT).show();
                            return;
                        }
                    }

                    GolfbookDetails bean = new GolfbookDetails();

                    // The AadharNumber and email fields are blank for dialog entries, while the
                    // member id comes from the field the lookup fills.
                    bean.setAadharNumber("");
                    bean.setMobileNumber(editTextNumber.getText().toString().trim());
                    bean.setPlayerName(editTextGName.getText().toString().trim());
                    bean.setMemberid(editTextAdhaar.getText().toString().trim());
                    bean.setEmailAddress("");
                    // Editing checks duplicates against every other position: by exact account for
                    // members and dependents, and by mobile number for guests.
                    if (updateKey == 1) {
                        if (radioButton.getText().toString().toLowerCase().trim().contains("member")) {
                            bean.IsGuest = "0";
                            bean.setAccountno(editTextId.getText().toString().trim());
                            bean.setFlag("MEM");
                            bean.setPlayerName(bean.getAccountno() + "-" + editTextGName.getText().toString().trim());
                            for (int i = 0; i < golfbookDetailsList.size(); i++) {
                                if (updateKeyPOS != i && bean.getAccountno().equals(golfbookDetailsList.get(i).getAccountno())) {
                                    Toast.makeText(Golfbooking.this, "You Can't Add Same Player Again", Toast.LENGTH_SHORT).show();
                                    return;
                                }
                            }
                            for (int i = 0; i < golfbookDetailsList.size(); i++) {
                                // Updates in place the entry at the edited position and keeps its
                                // isUser flag. If no entry is at that position, control falls
                                // through and the bean is appended as a new player.
                                if (i == updateKeyPOS) {
                                    golfbookDetailsList.get(i).setAccountno(bean.getAccountno());
                                    golfbookDetailsList.get(i).setMemberid(bean.getMemberid());
                                    golfbookDetailsList.get(i).setIsGuest(bean.getIsGuest());
                                    golfbookDetailsList.get(i).setFlag(bean.getFlag());
                                    golfbookDetailsList.get(i).setAadharNumber("");
                                    golfbookDetailsList.get(i).setEmailAddress("");
                                    golfbookDetailsList.get(i).setPlayerName(bean.getPlayerName());
                                    golfbookDetailsList.get(i).setMobileNumber(bean.getMobileNumber());
                                    golfbookDetailsList.get(i).setUser(guestDto.getUser());
                                    dialog.dismiss();
                                    guestListAdapter.notifyDataSetChanged();
                                    return;
                                }
                            }

                        } else if (radioButton.getText().toString().toLowerCase().trim().contains("dependent")) {
                            bean.setIsGuest("0");
                            bean.setAccountno(editTextId.getText().toString().trim());
                            bean.setFlag("DEP");
                            bean.setPlayerName(bean.getAccountno() + "-" + editTextGName.getText().toString().trim());
                            for (int i = 0; i < golfbookDetailsList.size(); i++) {
                                if (updateKeyPOS != i && bean.getAccountno().equals(golfbookDetailsList.get(i).getAccountno())) {
                                    Toast.makeText(Golfbooking.this, "You Can't Add Same Player Again", Toast.LENGTH_SHORT).show();
                                    return;
                                }
                            }
                            // Dependent edit mirrors member edit with flag DEP; if no entry sits
                            // at the position, it falls through and is appended.
                            for (int i = 0; i < golfbookDetailsList.size(); i++) {
                                if (i == updateKeyPOS) {
                                    golfbookDetailsList.get(i).setAccountno(bean.getAccountno());
                                    golfbookDetailsList.get(i).setMemberid(bean.getMemberid());
                                    golfbookDetailsList.get(i).setIsGuest(bean.getIsGuest());
                                    golfbookDetailsList.get(i).setFlag(bean.getFlag());
                                    golfbookDetailsList.get(i).setAadharNumber("");
                                    golfbookDetailsList.get(i).setEmailAddress("");
                                    golfbookDetailsList.get(i).setPlayerName(bean.getPlayerName());
                                    golfbookDetailsList.get(i).setMobileNumber(bean.getMobileNumber());
                                    golfbookDetailsList.get(i).setUser(guestDto.getUser());
                                    dialog.dismiss();
                                    guestListAdapter.notifyDataSetChanged();
                                    return;
                                }
                            }
                        } else {
                            bean.IsGuest = "1";
                            bean.setAccountno("");
                            bean.setFlag("GST");
                            for (int i = 0; i < golfbookDetailsList.size(); i++) {
                                if (updateKeyPOS != i && bean.getMobileNumber().equals(golfbookDetailsList.get(i).getMobileNumber())) {
                                    Toast.makeText(Golfbooking.this, "You Can't Add Same Player Again", Toast.LENGTH_SHORT).show();
                                    return;
                                }
                            }
                            // A guest is found by the mobile number it had before editing, not by
                            // position. If no entry matches, control falls through and the bean is
                            // appended as a new player.
                            for (int i = 0; i < golfbookDetailsList.size(); i++) {
                                if (guestDto.getMobileNumber().equals(golfbookDetailsList.get(i).getMobileNumber())) {
                                    golfbookDetailsList.get(i).setAccountno(bean.getAccountno());
                                    golfbookDetailsList.get(i).setMemberid(bean.getMemberid());
                                    golfbookDetailsList.get(i).setIsGuest(bean.getIsGuest());
                                    golfbookDetailsList.get(i).setFlag(bean.getFlag());
                                    golfbookDetailsList.get(i).setAadharNumber("");
                                    golfbookDetailsList.get(i).setEmailAddress("");
                                    golfbookDetailsList.get(i).setPlayerName(bean.getPlayerName());
                                    golfbookDetailsList.get(i).setMobileNumber(bean.getMobileNumber());
                                    golfbookDetailsList.get(i).setUser(guestDto.getUser());
                                    dialog.dismiss();
                                    guestListAdapter.notifyDataSetChanged();
                                    return;
                                }
                            }
                        }
                    } else {
                        // Adding: an existing entry with the same account, ignoring case, or for a
                        // guest the same mobile number, blocks the add. New dialog entries are
                        // never marked as the logged-in user.
                        if (radioButton.getText().toString().toLowerCase().trim().contains("member")) {
                            bean.setIsGuest("0");
                            bean.setAccountno(editTextId.getText().toString().trim());
                            bean.setFlag("MEM");
                            bean.setPlayerName(bean.getAccountno() + "-" + editTextGName.getText().toString().trim());
                            for (int i = 0; i < golfbookDetailsList.size(); i++) {
                                if (bean.getAccountno().equalsIgnoreCase(golfbookDetailsList.get(i).getAccountno())) {
                                    Toast.makeText(Golfbooking.this, "You Can't Add Same Player Again", Toast.LENGTH_SHORT).show();
                                    return;
                                }
                            }
                        } else if (radioButton.getText().toString().toLowerCase().trim().contains("dependent")) {
                            bean.IsGuest = "0";
                            bean.setAccountno(editTextId.getText().toString().trim());
                            bean.setFlag("DEP");
                            bean.setPlayerName(bean.getAccountno() + "-" + editTextGName.getText().toString().trim());
                            for (int i = 0; i < golfbookDetailsList.size(); i++) {
                                if (bean.getAccountno().equalsIgnoreCase(golfbookDetailsList.get(i).getAccountno())) {
                                    Toast.makeText(Golfbooking.this, "You Can't Add Same Player Again", Toast.LENGTH_SHORT).show();
                                    return;
                                }
                            }
                        } else {
                            bean.setIsGuest("1");
                            bean.setAccountno("");
                            bean.setFlag("GST");
                            for (int i = 0; i < golfbookDetailsList.size(); i++) {
                                if (bean.getMobileNumber().equals(golfbookDetailsList.get(i).getMobileNumber())) {
                                    Toast.makeText(Golfbooking.this, "You Can't Add Same Player Again", Toast.LENGTH_SHORT).show();
                                    return;
                                }
                            }
                        }
                        bean.setUser(false);
                    }
                    // Reached for new players and for edits whose entry was not found; the list
                    // and its adapter are then refreshed.
                    golfbookDetailsList.add(bean);
                    dialog.dismiss();
                    guestListAdapter.notifyDataSetChanged();
                }
            });
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }
    /**
     * Applies a GolfMemberDetails result for row requestCode and then redraws the numbered rows.
     * Without a MESSAGE extra only the redraw runs.
     */
    private void updateview(int requestCode,Intent data) {
        if (data.getStringExtra("MESSAGE") != null) {
            String message = data.getStringExtra("MESSAGE");
            GolfbookDetails golfbookDetails=new GolfbookDetails();
            String memaccno = data.getStringExtra("acc");
            String memname = data.getStringExtra("name");
            String memmobile = data.getStringExtra("mobile");
            String memaadhar = data.getStringExtra("aadharno");
            String mememail = data.getStringExtra("email");
            String isGuest=data.getStringExtra("isguest");
            String isedit = data.getStringExtra("isedit");

            // For a new player with an account number, an entry with the same account already in
            // the row list stops the result.
            if(!isedit.equals("1") &&  !memaccno.isEmpty() && golfbookDetailsArrayList.size()>0) {
                for (int k = 0; k < golfbookDetailsArrayList.size(); k++) {
                    if (golfbookDetailsArrayList.get(k).getAccountno().equals(memaccno)) {
                        Toast.makeText(Golfbooking.this, "You have already added this player", Toast.LENGTH_SHORT).show();
                        return;
                    }
                }
            }
            golfbookDetails.setAadharNumber(memaadhar);
            golfbookDetails.setEmailAddress(mememail);
            golfbookDetails.setIsGuest(isGuest);
            // Results from GolfMemberDetails are never marked as the logged-in user.
            golfbookDetails.setUser(false);
            // isGuest "1" keeps the plain name and clears the account. isGuest "0" stores
            // "account-name", the same form used for the logged-in member, with the member id of
            // the lookup. Any other value leaves name and account unset. The flag is set as the
            // player dialog sets it.
            if(isGuest.equals("1")){
                golfbookDetails.setPlayerName(memname);
                golfbookDetails.setAccountno("");
                golfbookDetails.setMemberid("");
                golfbookDetails.setFlag("GST");
            }else if(isGuest.equals("0")){
                golfbookDetails.setPlayerName(memaccno+"-"+memname);
                golfbookDetails.setAccountno(memaccno);
                golfbookDetails.setMemberid(data.getStringExtra("memberid"));
                golfbookDetails.setFlag("MEM");
            }
            golfbookDetails.setMobileNumber(memmobile);

            // Edit: the row-list entry at requestCode - 1 is replaced, and the object it held is
            // found by indexOf in golfbookDetailsList and replaced there too. If that object is
            // not there, set(-1) throws and the toast asks for earlier players; the row list has
            // already changed by then.
            if(isedit.equals("1")){
                try {
                    golfbookDetailsList.set(golfbookDetailsList.indexOf(golfbookDetailsArrayList.set(requestCode-1, golfbookDetails)), golfbookDetails);
                    golfbookDeobj.set(requestCode-1, golfbookDetails);

                }catch (Exception e){
                    Toast.makeText(Golfbooking.this, "Add previous player details", Toast.LENGTH_LONG).show();
                }

            }
            else{
                // A new player is inserted at the zero-based position of its row (row 3 goes to
                // index 2). Both lists are updated together so that indexes in one match the
                // other; golfbookDetailsList, which Book checks and sends, gets it too.
                golfbookDetailsArrayList.add(requestCode-1, golfbookDetails);
                // Reached only if the insert above succeeded. Inserting past the end throws, for
                // example at row 3 with one player listed (index 2, size 1); onActivityResult then
                // catches it before the rows are redrawn.
                golfbookDeobj.add(requestCode-1, golfbookDetails);
                golfbookDetailsList.add(golfbookDetails);
            }
            guestListAdapter.notifyDataSetChanged();


        }
        // Rows are rebuilt from golfmembers. Until a count arrives it is "" and parseInt throws,
        // which onActivityResult catches.
        dynamicview.removeAllViews();

        for (int i = 1; i <= Integer.parseInt(golfmembers); i++) {
            View view = getLayoutInflater().inflate(
                    R.layout.golf_addlayout, null,
                    false);
            TextView textdynamic1p = (TextView) view.findViewById(R.id.textdynamic1p);
            TextView textdeletedp = (TextView) view.findViewById(R.id.textdeletedp);
            TextView txt_participantdynamic = (TextView) view.findViewById(R.id.txt_participantdynamic);

            // A row whose index has no player throws on get and falls back to an empty name,
            // keeping the label from the inflated layout. Filled rows read "Edit" with a delete
            // label for admins; for others row 1 reads "1 st Participant" without delete, and
            // later rows read "Edit".
            try {
                String accno = golfbookDetailsArrayList.get(i - 1).Accountno;
                txt_participantdynamic.setText(golfbookDetailsArrayList.get(i - 1).PlayerName);
                if(isadmin==1){
                    textdynamic1p.setText("Edit");
                    textdeletedp.setVisibility(View.VISIBLE);
                }else {
                    if (i == 1) {
                        textdynamic1p.setText("1 st Participant");
                        textdeletedp.setVisibility(View.INVISIBLE);
                    } else if (i > 1) {
                        textdynamic1p.setText("Edit");
                        textdeletedp.setVisibility(View.VISIBLE);
                    }
                }
            } catch (Exception e) {
                txt_participantdynamic.setText("");
            }

            final int finalI = i;
            // A label containing "Add" opens GolfMemberDetails for this row unless an earlier row
            // is still empty, judged by the row-list size. For example row 3 with one player gives
            // 1 < 2 and is blocked, and with two players it opens.
            textdynamic1p.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (textdynamic1p.getText().toString().contains("Add")) {
                        if (golfbookDetailsArrayList.size() < finalI - 1 && finalI > 1) {
                            Toast.makeText(Golfbooking.this, "Add previous player details", Toast.LENGTH_LONG).show();
                        } else {
                            Intent intent = new Intent(Golfbooking.this, GolfMemberDetails.class);
                            intent.putExtra("count", "" + finalI);
                            intent.putExtra("Pagetype", "booking");
                            intent.putExtra("isedit", "0");
                            intent.putExtra("date", sendDate);
                            intent.putExtra("isadmin", "0");
                            startActivityForResult(intent, finalI);
                            textdeletedp.setVisibility(View.INVISIBLE);
                        }

                    } else if (textdynamic1p.getText().toString().contains("Edit")) {
                        // Before editing, every row up to and including this one must be filled,
                        // judged by labels that contain "Add". The entry whose name equals this
                        // row's text is then opened in edit mode.
                        if (golfbookDetailsArrayList.size() > 0) {
                            for (int j = 0; j < finalI; j++) {
                                View rowView = dynamicview.getChildAt(j);
                                TextView textdynamic1p = (TextView) rowView.findViewById(R.id.textdynamic1p);
                                if (textdynamic1p.getText().toString().contains("Add")) {
                                    Toast.makeText(Golfbooking.this, "Add " + (j + 1) + " player details", Toast.LENGTH_SHORT).show();
                                    return;
                                }
                            }
                        }
                        if (golfbookDetailsArrayList.size() < finalI - 1 && finalI > 1) {
                            Toast.makeText(Golfbooking.this, "Add previous player details", Toast.LENGTH_LONG).show();
                        } else {
                            String mePlayer = txt_participantdynamic.getText().toString();
                            for (int j = 0; j < golfbookDetailsArrayList.size(); j++) {
                                GolfbookDetails golfbookDetails1 = golfbookDetailsArrayList.get(j);
                                if (mePlayer.equals(golfbookDetails1.getPlayerName().toString())) {

                                    Intent intent = new Intent(Golfbooking.this, GolfMemberDetails.class);
                                    intent.putExtra("count", "" + finalI);
                                    intent.putExtra("Pagetype", "booking");
                                    intent.putExtra("isedit", "1");
                                    intent.putExtra("Playername", golfbookDetails1.PlayerName);
                                    intent.putExtra("Mobileno", golfbookDetails1.MobileNumber);
                                    intent.putExtra("Adhar", golfbookDetails1.AadharNumber);
                                    intent.putExtra("email", golfbookDetails1.EmailAddress);
                                    intent.putExtra("isGuest", golfbookDetails1.IsGuest);
                                    intent.putExtra("date", sendDate);
                                    intent.putExtra("isadmin", "0");
                                    startActivityForResult(intent, finalI);
                                    textdeletedp.setVisibility(View.VISIBLE);
                                }
                            }
                        }
                    }
                }
            });

            // Deletes this row's player from both row lists and the same object from
            // golfbookDetailsList, then redraws so that later players move up. For example with
            // four rows, deleting row 2 moves players 3 and 4 to rows 2 and 3 and leaves row 4
            // empty. An empty row throws on remove, which is caught and shown as a toast.
            textdeletedp.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        if(golfbookDetailsArrayList.size() < finalI -1 && finalI>1) {
                            Toast.makeText(Golfbooking.this, "Add previous player details", Toast.LENGTH_LONG).show();
                            return;
                        }
                        golfbookDetailsList.remove(golfbookDetailsArrayList.remove(finalI - 1));
                        golfbookDeobj.remove(finalI - 1);
                        guestListAdapter.notifyDataSetChanged();
                        textdeletedp.setVisibility(View.INVISIBLE);
                        textdynamic1p.setText("Add Player");
                        txt_participantdynamic.setText("");
                        addview(golfmembers);
                    } catch (Exception e) {
                        try {
                            Toast.makeText(Golfbooking.this, "Add previous player details", Toast.LENGTH_LONG).show();
                        } catch (Exception e1) {
                            Toast.makeText(Golfbooking.this, "Add previous players data", Toast.LENGTH_LONG).show();
                        }

                    }
                }
            });


            dynamicview.addView(view);
        }
    }

    /**
     * Golfdata callback. With tag "member", data is the player count: it is stored in golfmembers,
     * the numbered rows are rebuilt, and the fixed rows and separators are shown to match, with
     * admins getting linmain1 and others linmain. With tag "time" the value is kept in GolfTime.
     */
    @Override
    public void monicamydata(String data,String timeid) {
        try {
            if (timeid.equals("member")) {
                golfmembers = data;
                addview(data);
                // Count 1 shows only the first row, 2 adds lin1 and v1, 3 adds lin2 and v2, and 4
                // shows all. Any other count still sizes the numbered rows but leaves the fixed
                // rows as they were.
                if (data.equals("1")) {

                    txt_participant1.setText(JSONParser.MemberName);
                    if (isadmin == 0) {
                        linmain.setVisibility(View.VISIBLE);
                        linmain1.setVisibility(View.GONE);
                    } else if (isadmin == 1)

                    {
                        linmain1.setVisibility(View.VISIBLE);
                        linmain.setVisibility(View.GONE);
                    }
                    lin1.setVisibility(View.GONE);
                    lin2.setVisibility(View.GONE);
                    lin3.setVisibility(View.GONE);
                    v1.setVisibility(View.GONE);
                    v2.setVisibility(View.GONE);
                    v3.setVisibility(View.GONE);
                } else if (data.equals("2")) {
                    txt_participant1.setText(JSONParser.MemberName);
                    if (isadmin == 0) {
                        linmain.setVisibility(View.VISIBLE);
                        linmain1.setVisibility(View.GONE);
                    } else if (isadmin == 1)

                    {
                        linmain1.setVisibility(View.VISIBLE);
                        linmain.setVisibility(View.GONE);
                    }
                    lin1.setVisibility(View.VISIBLE);
                    lin2.setVisibility(View.GONE);
                    lin3.setVisibility(View.GONE);
                    v1.setVisibility(View.VISIBLE);
                    v2.setVisibility(View.GONE);
                    v3.setVisibility(View.GONE);
                } else if (data.equals("3")) {
                    txt_participant1.setText(JSONParser.MemberName);
                    if (isadmin == 0) {
                        linmain.setVisibility(View.VISIBLE);
                        linmain1.setVisibility(View.GONE);
                    } else if (isadmin == 1) {
                        linmain1.setVisibility(View.VISIBLE);
                        linmain.setVisibility(View.GONE);
                    }
                    lin1.setVisibility(View.VISIBLE);
                    lin2.setVisibility(View.VISIBLE);
                    lin3.setVisibility(View.GONE);
                    v1.setVisibility(View.VISIBLE);
                    v2.setVisibility(View.VISIBLE);
                    v3.setVisibility(View.GONE);
                } else if (data.equals("4")) {
                    txt_participant1.setText(JSONParser.MemberName);
                    if (isadmin == 0) {
                        linmain.setVisibility(View.VISIBLE);
                        linmain1.setVisibility(View.GONE);
                    } else if (isadmin == 1) {
                        linmain1.setVisibility(View.VISIBLE);
                        linmain.setVisibility(View.GONE);
                    }
                    lin1.setVisibility(View.VISIBLE);
                    lin2.setVisibility(View.VISIBLE);
                    lin3.setVisibility(View.VISIBLE);
                    v1.setVisibility(View.VISIBLE);
                    v2.setVisibility(View.VISIBLE);
                    v3.setVisibility(View.VISIBLE);
                }

            } else if (timeid.equals("time")) {
                GolfTime = data;
            }
        }catch (Throwable e){
            e.printStackTrace();
        }

    }

    /**
     * Gives the tee box spinner an empty list and a listener that does nothing, so no tee box
     * stays chosen after the slot changes. style_adapter then points at this empty adapter.
     */
    public void emptyTeeBox(){
        ArrayList<String> styleItems = new ArrayList<String>();
        style_adapter = new ArrayAdapter<String>(Golfbooking.this, android.R.layout.simple_spinner_item, styleItems);
        style_adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        slots_holes.setAdapter(style_adapter);
        slots_holes.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> arg0, View view, int arg2, long arg3) {
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {
            }
        });
    }

    /**
     * Used when slots cannot be shown: it hides the booking area and the Book button and opens the
     * calendar so another date can be picked. ArrayAdapter.clear also empties the list the adapter
     * was built on. If style_adapter is still null the call throws, and the slot spinner is left
     * as it was.
     */
    public void showERROR(){
        try {
            linear_layout.setVisibility(View.GONE);
            bookButton.setVisibility(View.GONE);
            clicked = true;
            dateImageView.setImageDrawable(getResources().getDrawable(R.drawable.ic_arrow_drop_up_grey_24dp));
            calendarLinearLayout.setVisibility(View.VISIBLE);
            style_adapter.clear();
            slots_spin.setAdapter(style_adapter);
        } catch(Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Rebuilds the numbered rows from golfmembers. The data argument is not read, so callers set
     * golfmembers first. It works like the redraw in updateview.
     */
    private void addview(String data) {
        dynamicview.removeAllViews();

        for (int i = 1; i <= Integer.parseInt(golfmembers); i++) {
            View view = getLayoutInflater().inflate(
                    R.layout.golf_addlayout, null,
                    false);
            TextView textdynamic1p = (TextView) view.findViewById(R.id.textdynamic1p);
            TextView textdeletedp = (TextView) view.findViewById(R.id.textdeletedp);
            TextView txt_participantdynamic = (TextView) view.findViewById(R.id.txt_participantdynamic);
            // With an empty row list no labels are set, so every row keeps the inflated layout's
            // label and an empty name.
            if (golfbookDetailsArrayList.size() > 0) {
                try {
                    String accno = golfbookDetailsArrayList.get(i - 1).Accountno;
                    txt_participantdynamic.setText(golfbookDetailsArrayList.get(i - 1).PlayerName);
                    if(isadmin==1){
                        textdynamic1p.setText("Edit");
                        textdeletedp.setVisibility(View.VISIBLE);
                    }else {
                        if (i == 1) {
                            textdynamic1p.setText("1 st Participant");
                            textdeletedp.setVisibility(View.INVISIBLE);
                        } else  {
                            textdynamic1p.setText("Edit");
                            textdeletedp.setVisibility(View.VISIBLE);
                        }
                    }
                } catch (Exception e) {
                    txt_participantdynamic.setText("");
                }
            }
            final int finalI = i;
            // Same gates as the rows drawn by updateview. An "Add" label opens this row for a new
            // player unless an earlier row is empty; an "Edit" label first requires all rows up to
            // this one to be filled.
            textdynamic1p.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (textdynamic1p.getText().toString().contains("Add")) {
                        if (golfbookDetailsArrayList.size() < finalI - 1 && finalI > 1) {
                            Toast.makeText(Golfbooking.this, "Add previous player details", Toast.LENGTH_LONG).show();
                        } else {
                            Intent intent = new Intent(Golfbooking.this, GolfMemberDetails.class);
                            intent.putExtra("count", "" + finalI);
                            intent.putExtra("Pagetype", "booking");
                            intent.putExtra("isedit", "0");
                            intent.putExtra("date", sendDate);
                            textdeletedp.setVisibility(View.INVISIBLE);
                            intent.putExtra("isadmin", "0");
                            startActivityForResult(intent, finalI);
                        }
                    } else if (textdynamic1p.getText().toString().contains("Edit")) {
                        if (golfbookDetailsArrayList.size() < finalI - 1 && finalI > 1) {
                            Toast.makeText(Golfbooking.this, "Add previous player details", Toast.LENGTH_LONG).show();
                        } else {
                            if (golfbookDetailsArrayList.size() > 0) {
                                for (int j = 0; j < finalI; j++) {
                                    View rowView = dynamicview.getChildAt(j);
                                    TextView textdynamic1p = (TextView) rowView.findViewById(R.id.textdynamic1p);
                                    if (textdynamic1p.getText().toString().contains("Add")) {
                                        Toast.makeText(Golfbooking.this, "Add " + (j + 1) + " player details", Toast.LENGTH_SHORT).show();
                                        return;
                                    }
                                }

                            }
                            textdeletedp.setVisibility(View.VISIBLE);

                            String mePlayer = txt_participantdynamic.getText().toString();
                            for (int j = 0; j < golfbookDetailsArrayList.size(); j++) {
                                GolfbookDetails golfbookDetails = golfbookDetailsArrayList.get(j);
                                if (mePlayer.equals(golfbookDetails.getPlayerName().toString())) {
                                    Intent intent = new Intent(Golfbooking.this, GolfMemberDetails.class);
                                    intent.putExtra("count", "" + finalI);
                                    intent.putExtra("Pagetype", "booking");
                                    intent.putExtra("isedit", "1");
                                    intent.putExtra("Playername", golfbookDetails.PlayerName);
                                    intent.putExtra("Mobileno", golfbookDetails.MobileNumber);
                                    intent.putExtra("Adhar", golfbookDetails.AadharNumber);
                                    intent.putExtra("email", golfbookDetails.EmailAddress);
                                    intent.putExtra("isGuest", golfbookDetails.IsGuest);
                                    intent.putExtra("date", sendDate);
                                    intent.putExtra("isadmin", "0");
                                    startActivityForResult(intent, finalI);
                                }
                            }


                        }
                    }
                }
            });
            // Same delete as on updateview's rows: remove by row index, drop the same object from
            // golfbookDetailsList, then redraw.
            textdeletedp.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        if(golfbookDetailsArrayList.size() < finalI -1 && finalI>1) {
                            Toast.makeText(Golfbooking.this, "Add previous player details", Toast.LENGTH_LONG).show();
                            return;
                        }
                        golfbookDetailsList.remove(golfbookDetailsArrayList.remove(finalI - 1));
                        golfbookDeobj.remove(finalI - 1);
                        guestListAdapter.notifyDataSetChanged();
                        textdeletedp.setVisibility(View.INVISIBLE);
                        textdynamic1p.setText("Add Player");
                        txt_participantdynamic.setText("");
                        addview(golfmembers);
                    } catch (Exception e) {
                        try {
                            Toast.makeText(Golfbooking.this, "Add previous player details", Toast.LENGTH_LONG).show();
                        }catch (Exception e1) {
                            Toast.makeText(Golfbooking.this, "Add previous players data", Toast.LENGTH_LONG).show();
                        }
                    }
                }
            });


            dynamicview.addView(view);
        }
    }

    /**
     * Modal message with an error icon and one OK button that only closes it.
     */
    private void AlertnewDialog(String _title, String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(_title);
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
     * Tells the user they already hold a booking on myDate; AsyncMemberdetails shows it when the
     * server reports that date as booked.
     */
    private void ErroeshowDialog(String myDate) {
        try {
            androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(Golfbooking.this);
            builder.setTitle("Already Booked");
            builder.setMessage("You already have a slot reserved for the selected date " + myDate + " Please choose other date for booking");
            builder.setCancelable(false);
            builder.setIcon(R.drawable.error);
            builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.cancel();
                }
            });

            builder.show();
        }catch (Throwable e){
            e.printStackTrace();
        }


    }
    /**
     * Reorders dd-MM-yyyy into the yyyy-MM-dd form that the tee box and time requests send, so day
     * 05 of month 03 comes out as the year followed by -03-05. Unparseable text, including the
     * empty sendDate of an invalid date, gives "".
     */
    public String changeDateFormat(String time) {
        String inputPattern = "dd-MM-yyyy";

        String outputPattern = "yyyy-MM-dd";

        SimpleDateFormat inputFormat = new SimpleDateFormat(inputPattern);

        SimpleDateFormat outputFormat = new SimpleDateFormat(outputPattern);



        Date date = null;

        String str = "";

        try {

            date = inputFormat.parse(time);

            str = outputFormat.format(date);
        } catch (ParseException e) {

            e.printStackTrace();

        }

        return str;
    }

    /**
     * Loads the course list, puts the first course's name in the course label, and reloads the
     * slots of course "1". An empty list makes get(0) throw; that is caught before the slots
     * reload.
     */
    protected class AsyncCourse extends AsyncTask<Void, Void, Void> {

        List<Golfcoursedto> golfcoursedtos = new ArrayList<>();

        @Override
        protected Void doInBackground(Void... voids) {

            RestAPI restAPI = new RestAPI();
            try {
                JSONArray getMemberArray = restAPI.getGolfCourse().getJSONArray("Value");
                Gson gson = new Gson();
                golfcoursedtos = gson.fromJson(getMemberArray.toString(), new TypeToken<List<Golfcoursedto>>() {
                }.getType());
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            try {


                style_adapter = new ArrayAdapter<Golfcoursedto>(Golfbooking.this, android.R.layout.simple_spinner_item, golfcoursedtos);
                style_adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                course_spin.setText(golfcoursedtos.get(0).getCourseName());
                golfcourseid = "1";
                timesDto.setTime(null);
                new AsyncSlots().execute("1",sendDate);
            }
            catch (Throwable e){
                e.printStackTrace();
            }
        }
    }
    /**
     * Loads the slots for course strings[0] on date strings[1] and fills the slot spinner.
     * doInBackground returns "success", "internet", "server", a parse error message, or the raw
     * response, and onPostExecute switches on it. Failures and an empty slot list call showERROR.
     */
    protected class AsyncSlots extends AsyncTask<String, Void, String> {

        ProgressDialog pd;
        List<Golf_Slots> golf_slots = new ArrayList<>();
        String status = "", error = "";
        JSONObject getResult = null;
        String result = "";
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pd = new ProgressDialog(Golfbooking.this);
            pd.setMessage("Loading...");
            pd.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            pd.show();
            pd.setCancelable(false);
        }

        @Override
        protected String doInBackground(String... strings) {
            RestAPI restAPI = new RestAPI();
            try {
                // Connectivity is checked first; without a connection no request is made and the
                // status is "internet".
                ConnectionDetector cd = new ConnectionDetector(Golfbooking.this);
                Boolean isInternetPresent = cd.isConnectingToInternet(); // true or false
                if (isInternetPresent) {

                    // A response counts as successful when its text contains "true" anywhere; its
                    // Value array is then read as slots.
                    getResult = restAPI.getslotsdata_new(strings[0], strings[1]);
                    result = getResult + "";
                    if (result.contains("true")) {
                        JSONArray getMemberArray = getResult.getJSONArray("Value");
                        try {
                            Gson gson = new Gson();
                            golf_slots = gson.fromJson(getMemberArray.toString(), new TypeToken<List<Golf_Slots>>() {
                            }.getType());
                            status = "success";
                        } catch (Throwable e) {
                            e.getMessage();
                            status = e.getMessage();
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
            try {
                // s is the same status string, and an empty status shows the raw response.
                if (!s.equals("")) {
                    switch (status) {
                        case "success":
                            try {
                                pd.dismiss();
                                if (golf_slots.size() > 0) {


                                    style_adapter = new ArrayAdapter<Golf_Slots>(Golfbooking.this, android.R.layout.simple_spinner_item, golf_slots);
                                    style_adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                                    slots_spin.setAdapter(style_adapter);
                                    // Choosing a slot stores its id and player limits, resets the
                                    // tee box, the chosen time and the time grid, and shows the
                                    // time card. It then loads the slot's tee boxes and rebuilds
                                    // the count choices. A spinner reports its first item once its
                                    // adapter is set, so the first slot is applied without a tap.
                                    slots_spin.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                                        @Override
                                        public void onItemSelected(AdapterView<?> arg0, View view, int arg2, long arg3) {
                                            try {

                                                id = golf_slots.get(arg2).getID();
                                                Log.d("TAGGG", sendDate+","+id);
                                                String starttime = golf_slots.get(arg2).getSlotStartTime();
                                                String endtime = golf_slots.get(arg2).getSlotEndTime();
                                                String duration = golf_slots.get(arg2).getSlotDuration();
                                                golfsoltid = golf_slots.get(arg2).getID();
                                                maxnoplayer = golf_slots.get(arg2).getMaxPlayerCount();
                                                minnoplayer = golf_slots.get(arg2).getMinPlayerCount();
                                                // Re-reads today from c; since c is never refreshed,
                                                // these equal the values from onCreate.
                                                day = c.get(Calendar.DAY_OF_MONTH);
                                                month = c.get(Calendar.MONTH) + 1;
                                                year = c.get(Calendar.YEAR);
                                                timeview.setVisibility(View.VISIBLE);
                                                // noofhole is cleared, so Book cannot proceed with a
                                                // tee box from the previous slot.
                                                noofhole="";
                                                emptyTeeBox();
                                                timesDto.setTime(null);
                                                timeStringList.clear();
                                                if (TeeTimeListAdapter != null) {
                                                    TeeTimeListAdapter.notifyDataSetChanged();
                                                }
                                                // The empty-times message stays up until a tee box
                                                // is chosen and CallApi fills the grid.
                                                errorTextView.setVisibility(View.VISIBLE);
                                                new AsyncHoles().execute(id + "");
                                                setmembercountdatat(maxnoplayer);

                                            } catch (Throwable e) {
                                                e.printStackTrace();
                                            }
                                        }

                                        @Override
                                        public void onNothingSelected(AdapterView<?> arg0) {
                                        }
                                    });
                                }
                                else
                                {
                                    // No slots for the date: the booking area is hidden and the
                                    // calendar reopened for another choice.
                                    showERROR();
                                    AlertnewDialog("Slot Not Available", "Sorry Slots not available for selected date");
                                }
                            }
                            catch (Throwable e){
                                e.printStackTrace();
                                pd.dismiss();
                            }
                            break;
                        case "server":
                            showERROR();
                            Toast.makeText(Golfbooking.this, "failed: " + error, Toast.LENGTH_SHORT).show();
                            pd.dismiss();
                            break;
                        case "internet":
                            showERROR();
                            Toast.makeText(Golfbooking.this, "Opps... You lost the internet connection", Toast.LENGTH_SHORT).show();
                            pd.dismiss();
                            break;
                        default:
                            showERROR();
                            Toast.makeText(Golfbooking.this, "Error: " + result, Toast.LENGTH_SHORT).show();
                            pd.dismiss();
                            break;
                    }
                } else {
                    showERROR();
                    Toast.makeText(Golfbooking.this, "Error: " + result, Toast.LENGTH_SHORT).show();
                    pd.dismiss();
                }
            }
            catch (Throwable e){
                e.printStackTrace();
                pd.dismiss();
                showERROR();
                Toast.makeText(Golfbooking.this, ""+e.getMessage(), Toast.LENGTH_SHORT).show();
            }
        }
    }
    /**
     * Loads the tee boxes of slot strings[0] into a five-column grid and into the tee box spinner.
     * Status handling is the same as in AsyncSlots, without showERROR. Choosing a tee box by
     * either route sets noofhole, clears the chosen time and the grid, and starts CallApi with the
     * slot, the date as yyyy-MM-dd, and the tee box.
     */
    protected class AsyncHoles extends AsyncTask<String, Void, String> {

        ProgressDialog pd;
        List<Golf_holes> golf_hole = new ArrayList<>();
        String status = "", error = "";
        JSONObject getResult = null;
        String result = "";
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pd = new ProgressDialog(Golfbooking.this);
            pd.setMessage("Loading...");
            pd.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            pd.show();
            pd.setCancelable(false);
        }

        @Override
        protected String doInBackground(String... strings) {
            RestAPI restAPI = new RestAPI();
            try {
                ConnectionDetector cd = new ConnectionDetector(Golfbooking.this);
                Boolean isInternetPresent = cd.isConnectingToInternet(); // true or false
                if (isInternetPresent) {

                    getResult = restAPI.getholeteetimedata(strings[0]);
                    result = getResult + "";
                    if (result.contains("true")) {
                        JSONArray getMemberArray = getResult.getJSONArray("Value");
                        try {
                            Gson gson = new Gson();
                            golf_hole = gson.fromJson(getMemberArray.toString(), new TypeToken<List<Golf_holes>>() {
                            }.getType());
                            status = "success";
                        } catch (Throwable e) {
                            e.getMessage();
                            status = e.getMessage();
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
            try {
                if (!s.equals("")) {
                    switch (status) {
                        case "success":
                            try {
                                pd.dismiss();


                                GridLayoutManager mLayoutManager = new GridLayoutManager(Golfbooking.this, 5, LinearLayoutManager.VERTICAL, false);
                                slots_holesRecyclerView.setLayoutManager(mLayoutManager);
                                golfHoleListAdapter = new GolfHoleListAdapter(golf_hole, Golfbooking.this);
                                slots_holesRecyclerView.setAdapter(golfHoleListAdapter);
                                golfHoleListAdapter.notifyDataSetChanged();

                                golfHoleListAdapter.setOnRecyclerViewItemClickListener(new OnRecyclerViewItemClickListener<GolfHoleListAdapter.DuelMatchViewHolder, Golf_holes>() {
                                    @Override
                                    public void onRecyclerViewItemClick(GolfHoleListAdapter.DuelMatchViewHolder holder, View view, Golf_holes item, int pos) {
                                        try {

                                            // Single selection: the previous tee box is unflagged
                                            // and written back where the same hole number sits,
                                            // then the tapped one is flagged and stored.
                                            if (golfHoles != null) {
                                                golfHoles.setClick(false);
                                                for (int i = 0; i < golf_hole.size(); i++) {
                                                    if (TextUtils.equals(golf_hole.get(i).getHoleNo(), golfHoles.getHoleNo())) {
                                                        golf_hole.set(i, golfHoles);
                                                        break;
                                                    }
                                                }
                                            }

                                            golf_hole.set(pos, item);
                                            item.setClick(true);
                                            golfHoles = item;
                                            golfHoleListAdapter.notifyDataSetChanged();
                                            // The grid stores the item's string form, while the
                                            // spinner handlers store getHoleNo(); the value goes
                                            // both to CallApi and to the booking body.
                                            noofhole = item+"";
                                            if (!id.isEmpty()) {
                                                try {
                                                    timesDto.setTime(null);
                                                    timeStringList.clear();
                                                    if (TeeTimeListAdapter != null) {
                                                        TeeTimeListAdapter.notifyDataSetChanged();
                                                    }
                                                    errorTextView.setVisibility(View.VISIBLE);
                                                }catch (Throwable e) {
                                                    e.printStackTrace();
                                                }
                                                new CallApi().execute(id, changeDateFormat(sendDate), noofhole);
                                            } else {
                                                Toast.makeText(Golfbooking.this, "Please select slot", Toast.LENGTH_SHORT).show();
                                            }

                                        }catch (Throwable e) {
                                            e.printStackTrace();
                                        }
                                    }
                                });

                                style_adapter = new ArrayAdapter<Golf_holes>(Golfbooking.this, android.R.layout.simple_spinner_item, golf_hole);
                                style_adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                                slots_holes.setAdapter(style_adapter);
                                slots_holes.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                                    @Override
                                    public void onItemSelected(AdapterView<?> arg0, View view, int arg2, long arg3) {
                                        noofhole = golf_hole.get(arg2).getHoleNo();
                                        if (!id.isEmpty()) {
                                            try {
                                                timesDto.setTime(null);
                                                timeStringList.clear();
                                                if (TeeTimeListAdapter != null) {
                                                    TeeTimeListAdapter.notifyDataSetChanged();
                                                }
                                                errorTextView.setVisibility(View.VISIBLE);
                                            }catch (Throwable e) {
                                                e.printStackTrace();
                                            }
                                            new CallApi().execute(id, changeDateFormat(sendDate), noofhole);
                                        } else {
                                            Toast.makeText(Golfbooking.this, "Please select slot", Toast.LENGTH_SHORT).show();
                                        }
                                    }

                                    @Override
                                    public void onNothingSelected(AdapterView<?> arg0) {
                                    }
                                });
                                // Because a spinner reports its first item once an adapter is set,
                                // the first tee box is applied and its times load without a tap.
                                style_adapter = new ArrayAdapter<Golf_holes>(Golfbooking.this, android.R.layout.simple_spinner_item, golf_hole);
                                style_adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                                slots_holes.setAdapter(style_adapter);
                                slots_holes.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                                    @Override
                                    public void onItemSelected(AdapterView<?> arg0, View view, int arg2, long arg3) {
                                        noofhole = golf_hole.get(arg2).getHoleNo();
                                        if (!id.isEmpty()) {
                                            try {
                                                timesDto.setTime(null);
                                                timeStringList.clear();
                                                if (TeeTimeListAdapter != null) {
                                                    TeeTimeListAdapter.notifyDataSetChanged();
                                                }
                                                errorTextView.setVisibility(View.VISIBLE);
                                            }catch (Throwable e) {
                                                e.printStackTrace();
                                            }

                                            new CallApi().execute(id, changeDateFormat(sendDate), noofhole);
                                        } else {
                                            Toast.makeText(Golfbooking.this, "Please select slot", Toast.LENGTH_SHORT).show();
                                        }
                                    }

                                    @Override
                                    public void onNothingSelected(AdapterView<?> arg0) {
                                    }
                                });
                            }
                            catch (Throwable e){
                                e.printStackTrace();
                            }
                            break;
                        case "server":
                            Toast.makeText(Golfbooking.this, "failed: " + error, Toast.LENGTH_SHORT).show();
                            pd.dismiss();
                            break;
                        case "internet":
                            Toast.makeText(Golfbooking.this, "Opps... You lost the internet connection", Toast.LENGTH_SHORT).show();
                            pd.dismiss();
                            break;
                        default:
                            Toast.makeText(Golfbooking.this, "Error: " + result, Toast.LENGTH_SHORT).show();
                            pd.dismiss();
                            break;
                    }
                } else {
                    Toast.makeText(Golfbooking.this, "Error: " + result, Toast.LENGTH_SHORT).show();
                    pd.dismiss();
                }
            }
            catch (Throwable e){
                e.printStackTrace();
                pd.dismiss();
                Toast.makeText(Golfbooking.this, ""+e.getMessage(), Toast.LENGTH_SHORT).show();
            }
        }
    }
    /**
     * Posts the booking. doInBackground turns golfbookDetailsList into SendTeePlayers and builds
     * the Golfmain body from the chosen course, slot, time, tee box and date. It sends both with
     * params[0], "Android" and the admin flag. A Value[0].status of success, ignoring case, means
     * success; refno is kept for the next screen or shown as the failure message.
     */
    protected class AsyncBooking extends AsyncTask<String, Void, String> {

        ProgressDialog pd;
       String insertid = "";
        String ref="";
        String error = "";
        String message = "";
        String status = "";
        JSONObject getResult = null;
        String result = "";
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pd = new ProgressDialog(Golfbooking.this);
            pd.setMessage("Loading...");
            pd.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            pd.show();
            pd.setCancelable(false);
        }


        @Override
        protected String doInBackground(String... params) {
            RestAPI restAPI = new RestAPI();
            try {
                ConnectionDetector cd = new ConnectionDetector(Golfbooking.this);
                Boolean isInternetPresent = cd.isConnectingToInternet(); // true or false
                if (isInternetPresent) {
                    // golfbookDeobj is rebuilt from golfbookDetailsList, the players of the
                    // dialog-driven list and of the numbered rows, and that rebuilt list is what
                    // the server receives. Whatever it held before is discarded.
                    golfbookDeobj.clear();
                    List<SendTeePlayers> sendTeePlayersArrayList = new ArrayList<>();
                    for (int i = 0; i < golfbookDetailsList.size(); i++) {
                        SendTeePlayers bean = new SendTeePlayers();
                        bean.setPlayerName(golfbookDetailsList.get(i).getPlayerName());
                        bean.setMobileNumber(golfbookDetailsList.get(i).getMobileNumber());
                        // The email and AadharNumber fields are sent as "0", and IsDependant is
                        // "1" only for entries flagged DEP.
                        bean.setEmailAddress("0");

                        if (golfbookDetailsList.get(i).getFlag().equals("DEP")) {
                            bean.setIsDependant("1");
                        } else {
                            bean.setIsDependant("0");
                        }
                        bean.setMemberid(golfbookDetailsList.get(i).getMemberid());
                        bean.setAccountno(golfbookDetailsList.get(i).getAccountno());
                        bean.setAadharNumber("0");
                        bean.setIsGuest(golfbookDetailsList.get(i).getIsGuest());
                        sendTeePlayersArrayList.add(bean);
                    }
                    golfbookDeobj.addAll(sendTeePlayersArrayList);
                    Golfmain body = new Golfmain();
                    body.setCourseID(golfcourseid);
                    body.setTeeTimeId("");
                    body.setSlot(golfsoltid);
                    body.setTeeTimeDate(timesDto.getTime());
                    // The count sent is the number of players built above; the Book button has
                    // already made it equal to the chosen count.
                    body.setNoofPlayers(golfbookDeobj.size() + "");
                    body.setNoofHoles(noofhole);
                    body.setBookingDate(sendDate);
                    body.setRemarks("");
                    // The body's IsDependant follows the login type, not the players.
                    if (loginType.equals("DEP")) {
                        body.setIsDependant("1");
                    } else {
                        body.setIsDependant("0");
                    }
                    body.setCreatedby(JSONParser.MemberId + "");

                    // Admins book under the first listed player's member id, others under their
                    // own; in both cases the creator is the logged-in id.
                    if (isadmin == 1)
                        body.setMemberid(sendTeePlayersArrayList.get(0).getMemberid());
                    else body.setMemberid(JSONParser.MemberId+"");


                    new ArrayList<>();
                    new ArrayList<>();

                    // The call receives the body, the rebuilt player list, the "Public" argument,
                    // the platform name and the admin flag as text.
                    getResult = restAPI.InsertTeetimeMemberDependent(body, golfbookDeobj, params[0], "Android", isadmin + "");
                    result = getResult + "";
                    if (result.contains("true")) {
                        try {

                            // Value[0] carries status and refno; a missing field reads as "",
                            // which counts as failure.
                            insertid = getResult.getJSONArray("Value").getJSONObject(0).optString("status","");
                            ref=getResult.getJSONArray("Value").getJSONObject(0).optString("refno","");
                            if (insertid.toLowerCase().equals("success"))
                                status = "success";
                            else status = "failure";
                        } catch (Throwable e) {
                            e.getMessage();
                            status = e.getMessage();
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
            try {
                if (!s.equals("")) {
                    switch (status) {
                        case "success":
                            try {
                                pd.dismiss();
                                // On success this screen finishes, and GolfBooked opens with the
                                // chosen count, time, title, date, reference number and key1.
                                Golfbooking.this.finish();

                                startActivity(new Intent(Golfbooking.this, GolfBooked.class)
                                        .putExtra("data", memberDto.getSize()+"")
                                        .putExtra("data1",  timesDto.getTime())
                                        .putExtra("data2", ""+rNameTextView.getText().toString().trim())
                                        .putExtra("data3", sendDate)
                                        .putExtra("refno", ref)
                                        .putExtra("key", key1));
                            }
                            catch (Throwable e){
                                e.printStackTrace();
                            }
                            break;
                        case "failure":
                            try {
                                pd.dismiss();
                                // Failure shows the server's refno text as the message.
                                AlertnewDialog("Please try Again",ref);
                            }
                            catch (Throwable e){
                                e.printStackTrace();
                            }
                            break;
                        case "server":
                            Toast.makeText(Golfbooking.this, "failed: " + error, Toast.LENGTH_SHORT).show();
                            pd.dismiss();
                            break;
                        case "internet":
                            Toast.makeText(Golfbooking.this, "Opps... You lost the internet connection", Toast.LENGTH_SHORT).show();
                            pd.dismiss();
                            break;
                        default:
                            Toast.makeText(Golfbooking.this, "Error: " + result, Toast.LENGTH_SHORT).show();
                            pd.dismiss();
                            break;
                    }
                } else {
                    Toast.makeText(Golfbooking.this, "Error: " + result, Toast.LENGTH_SHORT).show();
                    pd.dismiss();
                }
            }
            catch (Throwable e){
                e.printStackTrace();
                pd.dismiss();
                Toast.makeText(Golfbooking.this, ""+e.getMessage(), Toast.LENGTH_SHORT).show();
            }
        }
    }
    /**
     * Fetches booked slot times and stores them through DatabaseHelper.insertbookedslot. A fetch
     * error is caught and the list stays empty, and that empty list is still passed to
     * insertbookedslot.
     */
    protected class Asyncgetbookedstatus extends AsyncTask<Void, Void, Void> {
        ProgressDialog pd;

        ArrayList<Bookedgolf> golfbooked=new ArrayList<>();

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            pd = new ProgressDialog(Golfbooking.this);
            pd.setMessage("Loading...");
            pd.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            pd.show();
            pd.setCancelable(false);
        }

        @Override
        protected Void doInBackground(Void... voids) {
            RestAPI restAPI = new RestAPI();
            try {
                JSONObject slot=restAPI.getbookedslottime();
                 JSONArray getMemberArray = slot.getJSONArray("Value");
                Gson gson = new Gson();
                golfbooked = gson.fromJson(getMemberArray.toString(), new TypeToken<List<Bookedgolf>>() {
                }.getType());
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            pd.dismiss();
            try {
                DatabaseHelper db = new DatabaseHelper(Golfbooking.this);
                db.insertbookedslot(golfbooked);
            }catch (Throwable e){
                e.printStackTrace();
            }
        }
            }

    /**
     * Asks the server whether the logged-in member already holds a booking on date strings[0],
     * read from Value.Table. If the first row's status is not Booked, the count choices are
     * rebuilt; if it is, the booking area is hidden, the calendar reopened and ErroeshowDialog
     * shown. An empty answer or a failed call changes nothing.
     */
    protected class AsyncMemberdetails extends AsyncTask<String, Void, Void> {

        List<GolfmemberData> golfMemberDetails = new ArrayList<>();
        String memberacc = "";

        @Override
        protected Void doInBackground(String... strings) {

            RestAPI restAPI = new RestAPI();
            try {
                // The query uses the logged-in account, the "teetime" tag, the date and the login
                // type.
                JSONArray getMemberArray = restAPI.GetMemberDependentGolf(JSONParser.AccountNo, "teetime", strings[0],loginType).getJSONObject("Value").getJSONArray("Table");
                Gson gson = new Gson();
                golfMemberDetails = gson.fromJson(getMemberArray.toString(), new TypeToken<List<GolfmemberData>>() {
                }.getType());
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            try {
                if (golfMemberDetails.size() > 0) {

                    if (!golfMemberDetails.get(0).getStatus().equalsIgnoreCase("Booked")) {
                        memberList.clear();
                        setmembercountdatat(maxnoplayer);
                    } else {
                        memberList.clear();
                        linear_layout.setVisibility(View.GONE);
                        bookButton.setVisibility(View.GONE);
                        clicked = true;
                        dateImageView.setImageDrawable(getResources().getDrawable(R.drawable.ic_arrow_drop_up_grey_24dp));
                        calendarLinearLayout.setVisibility(View.VISIBLE);
                        ErroeshowDialog(sendDate);
                    }

                }
            }catch (Throwable e){
                e.printStackTrace();
            }
        }
    }
    /**
     * Fetches the tee time intervals for a slot, a yyyy-MM-dd date and a tee box, and hands them
     * to setTimes_new. Other outcomes only show a toast, using the same status strings as the
     * other tasks.
     */
    public class CallApi extends AsyncTask<String, Void, String> {

        ProgressDialog pd;
        JSONObject getResult = null;
        RestAPI api = new RestAPI();
        String status = "";
        String result = "";
        String error = "";
        List<TimeIntervels> itemsList = new ArrayList<>();
        @Override
        protected String doInBackground(String... resultwe) {
            try {
                ConnectionDetector cd = new ConnectionDetector(Golfbooking.this);
                Boolean isInternetPresent = cd.isConnectingToInternet(); // true or false
                if (isInternetPresent) {
                    // The arguments are the slot id, the yyyy-MM-dd date and the tee box, in the
                    // order CallApi was started with.
                    getResult = api.getteetime_timeslot_gapdata( resultwe[0],resultwe[1],resultwe[2]);

                    result = getResult + "";

                    if (result.contains("true")) {

                        JSONArray getMemberArray = getResult.getJSONArray("Value");
                        try {
                            Gson gson = new Gson();
                            itemsList = gson.fromJson(getMemberArray + "", new TypeToken<List<TimeIntervels>>() {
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
            pd = new ProgressDialog(Golfbooking.this);
            pd.setMessage("Loading Data...");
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
                        setTimes_new(itemsList);
                        pd.dismiss();
                        break;

                    case "server":
                        Toast.makeText(Golfbooking.this, "failed: " + error, Toast.LENGTH_SHORT).show();
                        pd.dismiss();
                        break;
                    case "internet":

                        Toast.makeText(Golfbooking.this, "Opps... You lost the internet connection", Toast.LENGTH_SHORT).show();
                        pd.dismiss();
                        break;
                    default:

                        Toast.makeText(Golfbooking.this, "Error: " + result, Toast.LENGTH_SHORT).show();
                        pd.dismiss();
                        break;
                }
            } else {
                Toast.makeText(Golfbooking.this, "Error: " + result, Toast.LENGTH_SHORT).show();
                pd.dismiss();
            }
        }
    }
    /**
     * Member lookup for the player dialog. It keeps the dialog's fields so onPostExecute can fill
     * them. The arguments are the eID, a type tag, the mobile number and the flag, and the request
     * also receives sendDate in dd-MM-yyyy.
     */
    public class CallMemberDetailsApi extends AsyncTask<String, Void, String> {
        ProgressDialog pd;
        JSONObject getResult = null;
        RestAPI api = new RestAPI();
        String status = "";
        String result = "";
        String error = "";
        MemberDetailsDto memberDetailsDto;
        EditText editTextAdhaar;
        EditText editTextGName;
        EditText editTextNumber;
        EditText editTextId;
        String date = "", type = "";

        /**
         * editTextadhaar is the dialog field that receives the member id.
         */
        public CallMemberDetailsApi(EditText editTextGName, EditText editTextNumber, EditText editTextId, EditText editTextadhaar) {
            this.editTextGName = editTextGName;
            this.editTextNumber = editTextNumber;
            this.editTextId = editTextId;
            this.editTextAdhaar = editTextadhaar;
        }

        @Override
        protected String doInBackground(String... strings) {
            try {

                ConnectionDetector cd = new ConnectionDetector(Golfbooking.this);
                Boolean isInternetPresent = cd.isConnectingToInternet(); // true or false
                if (isInternetPresent) {
                    date = changeDateFormat(sendDate);
                    type = strings[1];
                    getResult = api.GetMemberDetailsForgolf(strings[0], strings[1], sendDate,strings[2],strings[3]);

                    result = getResult + "";

                    if (result.contains("true")) {
                        JSONArray getMemberArray = getResult.getJSONArray("Value");
                        try {
                            Gson gson = new Gson();
                            // Only the first element of Value is read. An empty array makes get(0)
                            // throw, and its message becomes the status matched by the case that
                            // clears all four fields.
                            memberDetailsDto = gson.fromJson(getMemberArray.get(0) + "", new TypeToken<MemberDetailsDto>() {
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
            pd = new ProgressDialog(Golfbooking.this);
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

                        try {

                            // A result without a member number is treated as not found. A status
                            // of booked, ignoring case, or Not Handicap Member stops with a toast.
                            // Otherwise name, eID, mobile and member id are filled, the member id
                            // field is locked, and the name stays editable only when the lookup
                            // returned none.
                            if (memberDetailsDto.getMemberno() != null) {
                                if (memberDetailsDto.getStatus().toLowerCase().equals("booked")) {
                                    Toast.makeText(Golfbooking.this, "This member already has a slot reservation for this today " + sendDate, Toast.LENGTH_SHORT).show();
                                    return;
                                }
                                if(memberDetailsDto.getStatus().equalsIgnoreCase("Not Handicap Member")){
                                    Toast.makeText(Golfbooking.this, "This member is not a Handicap Member", Toast.LENGTH_SHORT).show();
                                    return;
                                }
                                editTextGName.setText(memberDetailsDto.getMemberName());
                                editTextId.setText(memberDetailsDto.getMemberno());
                                editTextNumber.setText(memberDetailsDto.getMobileNo());
                                editTextAdhaar.setText(memberDetailsDto.getMemberid());
                                editTextAdhaar.setEnabled(false);

                                if (editTextGName.getText().toString().trim().isEmpty())
                                    editTextGName.setEnabled(true);
                                else editTextGName.setEnabled(false);
                            } else {
                                Toast.makeText(Golfbooking.this, "unable to get member details", Toast.LENGTH_SHORT).show();
                            }
                        }
                        catch (Throwable e){
                            e.printStackTrace();
                        }
                        break;
                    case "server":
                        Toast.makeText(Golfbooking.this, "failed: " + error, Toast.LENGTH_SHORT).show();
                        pd.dismiss();
                        break;
                    case "internet":

                        Toast.makeText(Golfbooking.this, "Opps... You lost the internet connection", Toast.LENGTH_SHORT).show();
                        pd.dismiss();
                        break;
                    case "Index 0 out of range [0..0)":
                        editTextGName.setText("");
                        editTextId.setText("");
                        editTextNumber.setText("");
                        editTextAdhaar.setText("");
                        Toast.makeText(Golfbooking.this, "Please enter valid Details", Toast.LENGTH_SHORT).show();
                        pd.dismiss();
                        break;
                    default:

                        Toast.makeText(Golfbooking.this, "Error: " + result, Toast.LENGTH_SHORT).show();
                        pd.dismiss();
                        break;
                }
            } else {
                Toast.makeText(Golfbooking.this, "Error: " + result, Toast.LENGTH_SHORT).show();
                pd.dismiss();
            }
        }
    }
}
