/*
 * Runs one Android screen in two modes, chosen by the "isupcomminglist" extra. With "0" it shows a
 * single booking's header and loads that booking's players through AsyncPlayers_new into the
 * shared list. With any other value it shows a from/to date range and loads booked slots through
 * Asyncgetbookedstatus. To add a player, addGuest opens a dialog in which CallMemberDetailsApi can
 * fill member fields; OK builds a GolfbookDetails that AsyncAddplayers posts, appends to list and
 * redisplays. A result with request code 100 feeds AsyncAddplayers the same way, and the back icon
 * and system back both route by ismember and key.
 */
package com.oblavel.univercellclub;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.oblavel.activity.dependent.DependentTeeMainActivity;
import com.oblavel.data.GolfEventDetails;
import com.oblavel.data.GolfbookDetails;
import com.oblavel.dto.MemberDetailsDto;
import com.oblavel.univercellclub.Adapter.GolfEventAdapter;
import com.oblavel.univercellclub.Adapter.GolfPlayersAdapter;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Shared fields carry intent extras (booking id, date, member flag, limits) from onCreate into the
 * dialog handlers and background tasks, so onCreate must have read them before any task runs.
 */
public class MyGolfBook extends Activity {

    ImageView backimg;
    LinearLayout lin1;
    ListView listViewdetails;
    TextView bkinid,boxTextView,slot,time,name,Addplayers;
    /**
     * Read from the "key" int extra, defaulting to 0; the value 123 sends back navigation to
     * DependentTeeMainActivity, and it is also handed to GolfEventAdapter.
     */
    int key;
    LinearLayout datelayout;
    Button submit;
    /**
     * Player rows of the shown booking: AsyncPlayers_new replaces the whole list, AsyncAddplayers
     * appends one entry, and each change is shown by building a fresh GolfPlayersAdapter over it.
     */
    public ArrayList<GolfbookDetails> list;
    TextView datetxt1,datetxt2;
    DatePicker picker;
    /**
     * Booking date taken from the "date" extra and passed as-is to GetMemberDetailsForgolf, so it
     * keeps whatever format the calling screen sent.
     */
    String intentdate="";
    String box="";
    /**
     * Both calendars start at the current date and are changed only by their own date picker
     * listener, so the first query covers a one-day range.
     */
    Calendar myCalendar1 = Calendar.getInstance();
    Calendar myCalendar2 = Calendar.getInstance();
    /**
     * Request-side copies of the two dates in dd-MM-yyyy, kept in step with the calendars; these,
     * not the displayed text, go to getbookedslotlist.
     */
    String send1="",send2="";
    /**
     * sdf formats the visible dates as day, short month name and year in US locale, while sdf1
     * builds the numeric day-month-year strings sent to the server.
     */
    String myFormat = "dd MMM yyyy";
    SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);
    /**
     * Filled from the "type" extra in player mode and used as the booking key both for loading
     * players and for adding one.
     */
    String bookingid="";
    String myFormat1 = "dd-MM-yyyy";
    SimpleDateFormat sdf1 = new SimpleDateFormat(myFormat1, Locale.US);
    /**
     * "1" hides the Add players control and sends back navigation to the golf booking screens; any
     * other value shows it and goes back to UpcommingEventsAdmin.
     */
    String ismember="";
    /**
     * Taken from the "bt" extra and only forwarded to GolfPlayersAdapter.
     */
    String isupcommminglist="",bt="";
    /**
     * Both start at 0 here; onCreate overwrites them from the "max" and "min" extras, and only min
     * is forwarded to GolfPlayersAdapter.
     */
    Integer max,min=max=0;
    @SuppressLint("SetTextI18n")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_golf_book);

        lin1=findViewById(R.id.lin1);
        listViewdetails=findViewById(R.id.listViewDetails);
        datelayout=findViewById(R.id.datelayout);
        bkinid=findViewById(R.id.bkinid);
        slot=findViewById(R.id.slot);
        boxTextView=findViewById(R.id.box);
        time=findViewById(R.id.date);
        name=findViewById(R.id.name);
        backimg=findViewById(R.id.back);
        Addplayers=findViewById(R.id.Addplayers);


        Addplayers.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                addGuest();
            }
        });

        // Read separately from the bundle below, so it is set even when the intent carries no
        // other extras.
        key=getIntent().getIntExtra("key",0);

        Bundle b=getIntent().getExtras();
        // All mode setup and the back-icon listener are installed only when the intent has extras;
        // without them the screen shows its layout defaults.
        if(b!=null){
            ismember=b.getString("ismember");
            bt=b.getString("bt");
            // max is parsed before min, so a bad or missing "max" skips min entirely: max becomes
            // 4 and min stays 0. A bad "min" alone also forces max to 4, overwriting the value
            // just parsed.
            try {
                max=Integer.parseInt(b.getString("max"));
                min=Integer.parseInt(b.getString("min"));
            }
            catch (Throwable e){
                e.printStackTrace();
                max=4;
            }
            isupcommminglist=b.getString("isupcomminglist");

            // Exactly "0" selects player-details mode; every other value, including any other
            // string, selects the date-range list mode.
            if(isupcommminglist.equals("0")){
                Bundle extras=getIntent().getExtras();
                if(extras!=null){
                    // The "type" extra carries the booking id used by AsyncPlayers_new and
                    // AsyncAddplayers; "bookno" is only displayed.
                    bookingid=extras.getString("type");
                    String bookid=extras.getString("bookno");
                    String slotid=extras.getString("slot");
                    intentdate=extras.getString("date");
                    box=extras.getString("box");

                    name.setText("Player Details");
                    datelayout.setVisibility(View.GONE);
                    lin1.setVisibility(View.VISIBLE);

                    bkinid.setText(bookid);
                    slot.setText(slotid);
                    boxTextView.setText(box);
                    time.setText(intentdate);
                    // Only users whose ismember is not "1" get the Add players control;
                    // AsyncPlayers_new and AsyncAddplayers repeat this same rule after they
                    // finish.
                    if(ismember.equals("1")){
                        Addplayers.setVisibility(View.GONE);
                    }else {
                        Addplayers.setVisibility(View.VISIBLE);
                    }
                    // Loads the players for this booking; the list view stays empty until the task
                    // posts its adapter.
                    new AsyncPlayers_new().execute(bookingid);
                }
            }else{
                name.setText("Your Tee Time Reservation");
                datelayout.setVisibility(View.VISIBLE);
                lin1.setVisibility(View.GONE);
                // These views are looked up only in list mode, so datetxt1, datetxt2 and submit
                // stay null in player mode.
                datetxt1=findViewById(R.id.date1);
                datetxt2=findViewById(R.id.date2);
                submit=findViewById(R.id.submit);

                // Display text and request string are derived from the same calendar, so both show
                // the current day before any picking.
                datetxt1.setText( sdf.format(myCalendar1.getTime()));
                send1=sdf1.format(myCalendar1.getTime());

                datetxt2.setText( sdf.format(myCalendar2.getTime()));
                send2=sdf1.format(myCalendar2.getTime());


                // Queries straight away for the default one-day range, so the list fills without
                // the user pressing submit.
                new Asyncgetbookedstatus().execute(send1,send2);

                // Re-runs the slot query with the current send1/send2; picking dates alone never
                // triggers a reload.
                submit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if(send1.equals("")){
                            Toast.makeText(MyGolfBook.this, "Choose From date",Toast.LENGTH_LONG).show();
                        }else  if(send2.equals("")){
                            Toast.makeText(MyGolfBook.this, "Choose To date",Toast.LENGTH_LONG).show();
                        }else{
                            new Asyncgetbookedstatus().execute(send1,send2);
                        }
                    }
                });

                // Writes the picked day into myCalendar1 and refreshes both the shown text and
                // send1 together, so the value shown and the value sent stay equal.
                DatePickerDialog.OnDateSetListener date1 = (view, year, monthOfYear, dayOfMonth) -> {
                    myCalendar1.set(Calendar.YEAR, year);
                    myCalendar1.set(Calendar.MONTH, monthOfYear);
                    myCalendar1.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                    datetxt1.setText(sdf.format(myCalendar1.getTime()));
                    send1=sdf1.format(myCalendar1.getTime());
                };

                // Same as the first listener, but for the "to" date through myCalendar2 and send2.
                DatePickerDialog.OnDateSetListener date2 = (view, year, monthOfYear, dayOfMonth) -> {
                    myCalendar2.set(Calendar.YEAR, year);
                    myCalendar2.set(Calendar.MONTH, monthOfYear);
                    myCalendar2.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                    datetxt2.setText(sdf.format(myCalendar2.getTime()));
                    send2=sdf1.format(myCalendar2.getTime());
                };

                // The picker opens at the calendar's current value, so it reopens on the last
                // chosen day.
                datetxt1.setOnClickListener(view -> new DatePickerDialog(MyGolfBook.this,R.style.DialogTheme, date1, myCalendar1
                        .get(Calendar.YEAR), myCalendar1.get(Calendar.MONTH),
                        myCalendar1.get(Calendar.DAY_OF_MONTH)).show());

                datetxt2.setOnClickListener(view -> new DatePickerDialog(MyGolfBook.this,R.style.DialogTheme, date2, myCalendar2
                        .get(Calendar.YEAR), myCalendar2.get(Calendar.MONTH),
                        myCalendar2.get(Calendar.DAY_OF_MONTH)).show());
            }

            // Matches onBackPressed; the target screen is started without finishing this one.
            backimg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(ismember.equals("1")) {
                        if (key == 123) {
                            startActivity(new Intent(MyGolfBook.this, DependentTeeMainActivity.class));
                        } else {
                            startActivity(new Intent(MyGolfBook.this, GolfMainBooking.class));
                        }
                    }else{
                        startActivity(new Intent(MyGolfBook.this, UpcommingEventsAdmin.class));
                    }
                }
            });
        }
    }
    /**
     * super is not called, so back never simply closes this screen; it always starts one of three
     * screens, chosen by ismember and then by key == 123.
     */
    @Override
    public void onBackPressed() {
        if(ismember.equals("1")) {
            if (key == 123) {
                startActivity(new Intent(MyGolfBook.this, DependentTeeMainActivity.class));
            } else {
                startActivity(new Intent(MyGolfBook.this, GolfMainBooking.class));
            }
        }else{
            startActivity(new Intent(MyGolfBook.this, UpcommingEventsAdmin.class));
        }
    }
    /**
     * Builds the add-player dialog. The radio choice switches the fields between member/dependent
     * lookup and free guest entry; submit looks up a member, and OK validates the fields and posts
     * a new player through AsyncAddplayers. Any exception while building the dialog is only
     * printed.
     */
    public void addGuest(){
        try {
            final Dialog dialog = new Dialog(this);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.dialog_add_guest_tee_time);
            // The dialog cannot be dismissed by back or outside touch; only the close icon or a
            // successful OK closes it.
            dialog.setCancelable(false);
            Window window_new = dialog.getWindow();
            // A missing window throws here, the outer catch prints it, and the dialog is never
            // shown.
            Objects.requireNonNull(window_new);
            window_new.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

            Button btnOk = (Button) dialog.findViewById(R.id.buttonOK);
            EditText gname=(EditText) dialog.findViewById(R.id.edit_textGName);
            EditText mobile=(EditText) dialog.findViewById(R.id.edit_textNumber);
            EditText email=(EditText) dialog.findViewById(R.id.edit_textEmail);
            EditText adhar=(EditText) dialog.findViewById(R.id.edit_textAdhaar);
            EditText mid=(EditText) dialog.findViewById(R.id.edit_textId);
            TextView mem=(TextView) dialog.findViewById(R.id.text_viewMem);
            TextView tv_mob=(TextView) dialog.findViewById(R.id.tv_mob);
            TextView dep=(TextView) dialog.findViewById(R.id.text_viewDep);
            RadioGroup heard_about_us = dialog.findViewById(R.id.radio_group);
            Button btnSubmit = (Button) dialog.findViewById(R.id.buttonSubmit);
            ImageView closeBtn = (ImageView) dialog.findViewById(R.id.iv_close);
            LinearLayout linear_layoutId=dialog.findViewById(R.id.linear_layoutId);

            // The name starts read-only because, for members and dependents, it is meant to come
            // from the lookup result.
            gname.setEnabled(false);
            closeBtn.setOnClickListener(view -> {
                dialog.dismiss();
            });
            // Labels are matched by substring, checking "member" before "dependent". Either of
            // these clears the fields, shows the eID row and lookup button and locks the name; any
            // other label switches to guest entry with an editable name and hides the lookup.
            heard_about_us.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @SuppressLint("SetTextI18n")
                public void onCheckedChanged(RadioGroup group, int checkedId) {
                    RadioButton radioButton = (RadioButton) dialog.findViewById(checkedId);
                    if ((radioButton.getText().toString().toLowerCase().trim().contains("member"))) {
                        gname.setText("");
                        mobile.setText("");
                        email.setText("");
                        adhar.setText("");
                        linear_layoutId.setVisibility(View.VISIBLE);
                        btnSubmit.setVisibility(View.VISIBLE);
                        mem.setText("Member Name");
                        dep.setText("Member eID");
                        gname.setEnabled(false);
                        tv_mob.setText("(OR)"+"\n\n"+"Registered Mobile Number");
                    }
                    else if ((radioButton.getText().toString().toLowerCase().trim().contains("dependent"))) {
                        gname.setText("");
                        mobile.setText("");
                        email.setText("");
                        adhar.setText("");
                        linear_layoutId.setVisibility(View.VISIBLE);
                        btnSubmit.setVisibility(View.VISIBLE);
                        mem.setText("Member Name");
                        dep.setText("Member eID");
                        gname.setEnabled(false);
                        tv_mob.setText("(OR)"+"\n\n"+"Registered Mobile Number");
                    } else {
                        mem.setText("Guest Name");
                        linear_layoutId.setVisibility(View.GONE);
                        btnSubmit.setVisibility(View.GONE);
                        gname.setText("");
                        mobile.setText("");
                        email.setText("");
                        adhar.setText("");
                        tv_mob.setText("Mobile Number");
                        gname.setEnabled(true);
                    }
                }
            });
            // The submit and OK listeners are attached after show(); clicks are handled later on
            // the same thread, so they are in place before any tap.
            dialog.show();

            btnSubmit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The lookup runs when at least one of eID or mobile is filled; only both
                    // empty gives the toast.
                    if (!((mid.getText().toString().trim().isEmpty())&&(mobile.getText().toString().trim().isEmpty()))) {
                        try {
                            InputMethodManager imm=(InputMethodManager)getSystemService(INPUT_METHOD_SERVICE);
                            // Toggles the soft keyboard before the lookup starts its progress
                            // dialog.
                            imm.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT,0);
                            String flag="";
                            int selectedOption =heard_about_us.getCheckedRadioButtonId();
                            RadioButton tv = heard_about_us.findViewById(selectedOption);
                            // Here the label must equal "member" or "dependent" exactly after
                            // lowercasing and trimming, unlike the substring checks elsewhere; any
                            // other label sends an empty flag.
                            if(tv.getText().toString().toLowerCase().trim().equals("member")){
                                flag="MEM";
                            }else if(tv.getText().toString().toLowerCase().trim().equals("dependent")){
                                flag="DEP";
                            }
                            // The arguments map to params[0..3] in CallMemberDetailsApi: eID,
                            // lookup type "teetime", mobile, then the MEM/DEP flag. The task
                            // writes its results back into these same EditTexts.
                            new CallMemberDetailsApi(gname,mobile,mid,adhar).execute(mid.getText().toString(),"teetime",mobile.getText().toString(),flag);
                        } catch (Throwable e) {
                            e.printStackTrace();
                        }
                    }else{
                        Toast.makeText(MyGolfBook.this, "Please enter Member eID (OR) Registered Mobile Number", Toast.LENGTH_SHORT).show();
                    }
                }
            });
            // Validation follows the checked label. "member" needs both eID and mobile,
            // "dependent" needs eID, and "guest" needs mobile and then name. Each failure shows a
            // toast and returns before the dialog closes.
            btnOk.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int selectedOption =heard_about_us.getCheckedRadioButtonId();
                    RadioButton tv = dialog.findViewById(selectedOption);
                    if ((tv.getText().toString().toLowerCase().trim().contains("member"))) {
                        if (mid.getText().toString().trim().isEmpty()){
                            Toast.makeText(MyGolfBook.this, "Please enter Member eID",Toast.LENGTH_SHORT).show();
                            return;
                        }if (mobile.getText().toString().trim().isEmpty()){
                            Toast.makeText(MyGolfBook.this, "Please enter registered mobile number",Toast.LENGTH_SHORT).show();
                            return;
                        }
                    }
                    if ((tv.getText().toString().toLowerCase().trim().contains("dependent"))) {
                        if (mid.getText().toString().trim().isEmpty()){
                            Toast.makeText(MyGolfBook.this, "Please enter Member eID",Toast.LENGTH_SHORT).show();
                            return;
                        }
                    }
                    if ((tv.getText().toString().toLowerCase().trim().contains("guest"))){
                        if (!(mobile.getText().toString().trim().isEmpty())){
                            if (!(gname.getText().toString().trim().isEmpty())){
                            }else{
                                Toast.makeText(MyGolfBook.this, "Please enter guest name",Toast.LENGTH_SHORT).show();
                                return;
                            }
                        }else{
                            Toast.makeText(MyGolfBook.this, "Please enter mobile number",Toast.LENGTH_SHORT).show();
                            return;
                        }
                    }
                    // Mobile and name are trimmed input, while Aadhaar and email are always sent
                    // empty whatever the dialog holds.
                    GolfbookDetails golfbookDetails=new GolfbookDetails();
                    golfbookDetails.setAadharNumber("");
                    golfbookDetails.setMobileNumber(mobile.getText().toString().trim());
                    golfbookDetails.setPlayerName(gname.getText().toString().trim());
                    golfbookDetails.setEmailAddress("");
                    // For members and dependents the stored name is prefixed with the eID, so eID
                    // "A101" and name "Name" become "A101-Name"; guests keep the bare name.
                    if ((tv.getText().toString().toLowerCase().trim().contains("member"))) {
                        golfbookDetails.setIsGuest("0");
                        golfbookDetails.setFlag("0");
                        golfbookDetails.setAccountno(mid.getText().toString().trim());
                        golfbookDetails.setPlayerName(golfbookDetails.getAccountno() + "-" +gname.getText().toString().trim());
                    }else if((tv.getText().toString().toLowerCase().trim().contains("dependent"))){
                        golfbookDetails.setIsGuest("0");
                        // Flag 0 marks a member and 1 a dependent; the guest branch's second
                        // setFlag leaves "0". The copy below sends this value as IsDependant.
                        golfbookDetails.setFlag("1");
                        golfbookDetails.setAccountno(mid.getText().toString().trim());
                        golfbookDetails.setPlayerName(golfbookDetails.getAccountno() + "-" +gname.getText().toString().trim());
                    }
                    else {
                        golfbookDetails.setIsGuest("1");
                        golfbookDetails.setAccountno("");
                        golfbookDetails.setFlag("");
                        golfbookDetails.setFlag("0");
                    }
                    dialog.dismiss();
                    // Copies the fields into a new object whose public fields are set directly,
                    // mapping flag to IsDependant; only this copy is posted and later added to
                    // list.
                    GolfbookDetails golfbookDetails_new=new GolfbookDetails();
                    golfbookDetails_new.AadharNumber="";
                    golfbookDetails_new.Accountno=golfbookDetails.getAccountno();
                    golfbookDetails_new.EmailAddress="";
                    golfbookDetails_new.IsGuest=golfbookDetails.getIsGuest();
                    golfbookDetails_new.PlayerName=golfbookDetails.getPlayerName();
                    golfbookDetails_new.MobileNumber=golfbookDetails.getMobileNumber();
                    golfbookDetails_new.IsDependant=golfbookDetails.getFlag();
                    new AsyncAddplayers(golfbookDetails_new).execute();
                }
            });
        }catch (Throwable throwable){
            throwable.printStackTrace();
        }
    }
    /**
     * Reorders a dd-MM-yyyy string into yyyy-MM-dd using default-locale formats. When parsing
     * fails the ParseException is printed and "" is returned.
     */
    public String changeDateFormat(String date)
    {
        String initDateFormat="dd-MM-yyyy";
        String endDateFormat="yyyy-MM-dd";
        String neededDate="";

        SimpleDateFormat initDate = new SimpleDateFormat(initDateFormat);
        SimpleDateFormat outputFormat = new SimpleDateFormat(endDateFormat);
        try {
            neededDate = outputFormat.format(initDate.parse(date));

        } catch (ParseException e) {
            e.printStackTrace();

        }
        return neededDate;
    }
    /**
     * Posts one player to the booking in bookingid. The player goes in a one-element list sent
     * with "0" and "Add", and execute's arguments are ignored. On success the player is appended
     * to list and the adapter rebuilt; a failed call only shows a toast.
     */
    protected class AsyncAddplayers extends AsyncTask<String, Void, Void> {
        GolfbookDetails maingolfbookDetails;
        boolean failed;
        AsyncAddplayers(GolfbookDetails maingolfbookDetails){
            this.maingolfbookDetails=maingolfbookDetails;
        }
        @Override
        protected Void doInBackground(String... args) {
            GolfbookDetails golfbookDetails = maingolfbookDetails;
            ArrayList<Object> objects= new ArrayList<>();
            objects.add(golfbookDetails);
            RestAPI api=new RestAPI();
            try {
                // A failed call is recorded so onPostExecute reports it instead of appending the
                // player locally. bookingid comes from the "type" extra read in onCreate.
                api.AddplayersTeetime("0",objects,"Add",bookingid);
            } catch (Exception e) {
                e.printStackTrace();
                failed=true;
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            // failed is set only by an exception in doInBackground, so a call that returns without
            // throwing counts as added.
            if(failed){
                Toast.makeText(MyGolfBook.this,"Unable to add player",Toast.LENGTH_LONG).show();
                return;
            }
            Toast.makeText(MyGolfBook.this,"Added",Toast.LENGTH_LONG).show();
            // list is still null when no player load ever set it, so it is created on first use.
            if(list==null){
                list=new ArrayList<>();
            }
            list.add(maingolfbookDetails);
            // Repeats onCreate's rule so the control keeps its state after the list is redrawn.
            if(ismember.equals("1")){
                Addplayers.setVisibility(View.GONE);
            }else {
                Addplayers.setVisibility(View.VISIBLE);
            }
            // A new adapter is built over the same list instead of notifying the old one, so the
            // added row appears immediately.
            GolfPlayersAdapter adapter1=new GolfPlayersAdapter(MyGolfBook.this, list,ismember,Addplayers,bt,min);
            listViewdetails.setAdapter(adapter1);
        }
    }
    /**
     * Only request code 100 with a non-null "MESSAGE" extra adds a player. It reads the player
     * fields from the result extras and posts them with AsyncAddplayers.
     */
    protected void onActivityResult(int requestCode,int resultCode,Intent data){
        super.onActivityResult(requestCode, resultCode, data);
        if(data!=null){
            if(requestCode == 100){
                String message="";

                if(data.getStringExtra("MESSAGE")!=null){
                    message = data.getStringExtra("MESSAGE");

                    String acc = data.getStringExtra("acc");
                    String name = data.getStringExtra("name");
                    String mobile = data.getStringExtra("mobile");
                    String aadharno = data.getStringExtra("aadharno");
                    String email = data.getStringExtra("email");
                    String isguest = data.getStringExtra("isguest");
                    String isedit = data.getStringExtra("isedit");
                    GolfbookDetails golfbookDetails=new GolfbookDetails();
                    golfbookDetails.AadharNumber=aadharno;
                    golfbookDetails.Accountno=acc;

                    golfbookDetails.EmailAddress=email;

                    golfbookDetails.IsGuest=isguest;
                    // isguest "1" keeps the plain name and "0" stores "acc-name"; any other value
                    // leaves PlayerName unset, and IsDependant is never set on this path.
                    if(isguest.equals("1")){
                        golfbookDetails.PlayerName=name;
                    }else if(isguest.equals("0")){
                        golfbookDetails.PlayerName=acc+"-"+name;
                    }
                    golfbookDetails.MobileNumber=mobile;
                    new AsyncAddplayers(golfbookDetails).execute();
                }
            }
        }
    }

    /**
     * Loads the booked slots between two dd-MM-yyyy dates, passed as args[0] and args[1], for
     * JSONParser.MemberId. It parses the response's "Value" array into GolfEventDetails rows and
     * shows them, an error, or a not-found toast.
     */
    protected class Asyncgetbookedstatus extends AsyncTask<String, Void, Void> {

        /**
         * Starts empty, so a run that parses nothing reaches the "Bookings not found" branch
         * rather than a null list.
         */
        ArrayList<GolfEventDetails> golfbooked=new ArrayList<>();
        boolean failed;
        @Override
        protected Void doInBackground(String... args) {
            RestAPI api=new RestAPI();
            try {
                JSONObject jsonObject=api.getbookedslotlist(args[0],args[1],""+JSONParser.MemberId);
                JSONArray jsonArray = jsonObject.getJSONArray("Value");
                Gson gson = new Gson();
                // If the request or parsing throws, failed is set and onPostExecute reports an
                // error instead of "Bookings not found".
                golfbooked = gson.fromJson(jsonArray.toString(), new TypeToken<List<GolfEventDetails>>(){}.getType());
            } catch (Exception e) {
                e.printStackTrace();
                failed=true;
            }
            return null;
        }
        @Override
        protected void onPostExecute(Void result){
            super.onPostExecute(result);
            try {
                // Both the failure and the empty-result paths clear the adapter, so rows from an
                // earlier range do not stay visible.
                if (failed){
                    listViewdetails.setAdapter(null);
                    Toast.makeText(MyGolfBook.this,"Unable to load bookings",Toast.LENGTH_SHORT).show();
                }else if (golfbooked.size() > 0){
                    GolfEventAdapter adapter = new GolfEventAdapter(MyGolfBook.this,golfbooked,ismember,key);
                    listViewdetails.setAdapter(adapter);
                }else {
                    listViewdetails.setAdapter(null);
                    Toast.makeText(MyGolfBook.this,"Bookings not found",Toast.LENGTH_SHORT).show();
                }
            }catch (Throwable e){
                e.printStackTrace();
            }
        }
    }



    //get tee details async
    public class AsyncPlayers_new extends AsyncTask<String, Void, String> {
        /**
         * Each instance runs once: result and status start empty and are filled by a single
         * doInBackground call.
         */
        JSONObject getResult=null;
        RestAPI api = new RestAPI();
        ProgressDialog pd;
        String status ="";
        String result="";
        String error="";
        @Override
        protected String doInBackground(String... params) {
            try {
                ConnectionDetector cd = new ConnectionDetector(MyGolfBook.this);
                // With no connection no request is made and status becomes "internet".
                if (cd.isConnectingToInternet()) {
                    getResult = api.getbookedplayerlist(params[0]);
                    // Success is detected by the substring "true" anywhere in the response text,
                    // not by reading a specific field.
                    result +=getResult;
                    if(result.contains("true")){
                        JSONArray jsonArray = getResult.getJSONArray("Value");
                        try {
                            Gson gson = new Gson();
                            // Replaces the activity-wide list outright, dropping any players added
                            // locally since the last load.
                            list = gson.fromJson(String.valueOf(jsonArray), new TypeToken<List<GolfbookDetails>>(){}.getType());
                            status="success";
                        }catch (Throwable e){
                            // A parse error puts the exception message in status, which lands in
                            // the default branch and shows the raw response.
                            status = "" + e.getMessage();
                            e.getMessage();
                        }
                    }else{
                        // A response without "true" makes the whole response text the status,
                        // which also ends in the default branch.
                        status=result;
                    }
                } else {
                    status="internet";
                }
            }
            catch (Exception e) {
                // Any exception from the request or from reading "Value" is reported as "server",
                // with its message shown in the toast.
                status="server";
                error=e.getMessage();
            }
            return status;
        }
        @SuppressLint("ResourceType")
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The spinner is non-cancelable, so the screen stays blocked until onPostExecute
            // dismisses it; every branch below does so.
            pd = new ProgressDialog(MyGolfBook.this);
            pd.setMessage("Loading...");
            pd.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            pd.show();
            pd.setCancelable(false);
        }
        @Override
        protected void onPostExecute(String msg) {
            super.onPostExecute(msg);
            // The Add players visibility is reapplied whatever the outcome.
            if(ismember.equals("1")){
                Addplayers.setVisibility(View.GONE);
            }else {
                Addplayers.setVisibility(View.VISIBLE);
            }

            if(!msg.equals("")){
                switch (status){
                    case "success":
                        // A successful load with zero players leaves any previous adapter in place
                        // and only shows a toast.
                        if(list.size()>0){
                            GolfPlayersAdapter adapter1=new GolfPlayersAdapter(MyGolfBook.this, list,ismember,Addplayers,bt,min);
                            listViewdetails.setAdapter(adapter1);

                        }else{
                            Toast.makeText(MyGolfBook.this,"No bookings found",Toast.LENGTH_SHORT).show();
                        }
                        pd.dismiss();
                        break;
                    case "internet":
                        Toast.makeText(MyGolfBook.this, "Opps... You lost the internet connection" , Toast.LENGTH_SHORT).show();
                        pd.dismiss();
                        break;
                    case "server":
                        Toast.makeText(MyGolfBook.this, "failed: " + error, Toast.LENGTH_SHORT).show();
                        pd.dismiss();
                        break;
                    default:
                        Toast.makeText(MyGolfBook.this, "Error: " + result, Toast.LENGTH_SHORT).show();
                        pd.dismiss();
                        break;
                }
            }else {
                Toast.makeText(MyGolfBook.this, "Error: " + result, Toast.LENGTH_SHORT).show();
                pd.dismiss();
            }
        }
    }
    /**
     * Looks up a member for the add-player dialog. params are eID, lookup type, mobile and the
     * MEM/DEP flag, sent with intentdate. The first "Value" entry is parsed into MemberDetailsDto,
     * and on success the dialog EditTexts passed in here are filled.
     */
    public class CallMemberDetailsApi extends AsyncTask<String, Void, String> {
        JSONObject getResult=null;
        RestAPI api = new RestAPI();
        ProgressDialog pd;
        String status ="";
        String result="";String error="";
        MemberDetailsDto memberDetailsDto;
        String date="";
        String type="";
        /**
         * These are the dialog's own fields, so the results land directly in the dialog that
         * started the lookup.
         */
        EditText nameEditText,numberEditText,idEditText,adhaarEditText;
        public  CallMemberDetailsApi(EditText name,EditText number,EditText id,EditText adhaar){
            nameEditText=name;
            numberEditText=number;
            idEditText=id;
            adhaarEditText=adhaar;

        }
        @Override
        protected String doInBackground(String... params) {
            try {
                ConnectionDetector cd = new ConnectionDetector(MyGolfBook.this);
                if (cd.isConnectingToInternet()) {
                    date=changeDateFormat(intentdate);
                    type=params[1];
                    getResult = api.GetMemberDetailsForgolf(params[0],params[1],intentdate,params[2],params[3]);
                    result +=getResult;
                    // As in AsyncPlayers_new, the substring "true" anywhere in the response counts
                    // as success.
                    if(result.contains("true")){
                        JSONArray jsonArray = getResult.getJSONArray("Value");
                        try {
                            Gson gson = new Gson();
                            // Only the first element of "Value" is used; an empty array throws
                            // here, and the exception message becomes status.
                            memberDetailsDto = gson.fromJson(String.valueOf(jsonArray.get(0)), new TypeToken<MemberDetailsDto>(){}.getType());
                            status="success";
                        }catch (Throwable e){
                            status = "" + e.getMessage();
                            e.getMessage();
                        }
                    }else{
                        status=result;
                    }
                } else {
                    status="internet";
                }
            }
            catch (Exception e) {
                status="server";
                error=e.getMessage();
            }
            return status;
        }
        @SuppressLint("ResourceType")
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pd = new ProgressDialog(MyGolfBook.this);
            pd.setMessage("Loading...");
            pd.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            pd.show();
            pd.setCancelable(false);
        }
        @Override
        protected void onPostExecute(String msg) {
            super.onPostExecute(msg);
            if(!msg.equals("")){
                switch (status){
                    case "success":
                        // In this branch the progress dialog is dismissed before the DTO is
                        // inspected, so later exceptions only print.
                        pd.dismiss();
                        try {
                        // A null member number means no usable match. Status "booked" (any case)
                        // blocks the add as already reserved, "Not Handicap Member" gets its own
                        // toast, and only other statuses fill the fields.
                        if(memberDetailsDto.getMemberno()!= null){
                            if(memberDetailsDto.getStatus().toLowerCase().equals("booked")){
                                Toast.makeText(MyGolfBook.this, "This member already has a slot reservation for this today", Toast.LENGTH_SHORT).show();
                            }else {
                                if(memberDetailsDto.getStatus().equalsIgnoreCase("Not Handicap Member")){
                                    Toast.makeText(MyGolfBook.this, "This member is not a Handicap Member", Toast.LENGTH_SHORT).show();
                                }else{
                                    nameEditText.setText(memberDetailsDto.getMemberName());
                                    idEditText.setText(memberDetailsDto.getMemberno());
                                    numberEditText.setText(memberDetailsDto.getMobileNo());
                                    adhaarEditText.setText("");
                                    // The name stays editable only when the lookup returned an
                                    // empty name, so the user can still type one.
                                    if ((nameEditText.getText().toString().trim().isEmpty())) {
                                        nameEditText.setEnabled(true);
                                    }else{
                                        nameEditText.setEnabled(false);
                                    }

                                }
                            }

                        }else{
                            Toast.makeText(MyGolfBook.this,"unable to get member details",Toast.LENGTH_SHORT).show();
                        }
                        }catch (Throwable throwable){
                            throwable.printStackTrace();
                        }

                        break;
                    case "internet":
                        Toast.makeText(MyGolfBook.this, "Opps... You lost the internet connection" , Toast.LENGTH_SHORT).show();
                        pd.dismiss();
                        break;
                    case "server":
                        Toast.makeText(MyGolfBook.this, "failed: " + error, Toast.LENGTH_SHORT).show();
                        pd.dismiss();
                        break;
                    // Matches a parse exception message exactly; in that case the entered fields
                    // are cleared and the user is asked for valid details.
                    case "Index 0 out of range [0..0)":
                        nameEditText.setText("");
                        idEditText.setText("");
                        numberEditText.setText("");
                        adhaarEditText.setText("");
                        Toast.makeText(MyGolfBook.this, "Please enter valid Details", Toast.LENGTH_SHORT).show();
                        pd.dismiss();
                        break;
                    default:
                        Toast.makeText(MyGolfBook.this, "Error: " + result, Toast.LENGTH_SHORT).show();
                        pd.dismiss();
                        break;
                }
            }else {
                Toast.makeText(MyGolfBook.this, "Error: " + result, Toast.LENGTH_SHORT).show();
                pd.dismiss();
            }
        }
    }
}
