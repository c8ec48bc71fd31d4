/*
 * Lets a member choose a spa booking date, time slot, massage type and masseur gender, then opens
 * Alertact once the form passes its checks. onCreate fills the spinners with fixed lists and
 * starts AsyncgetslotsandMessuar to load slots and masseurs. It also wires listeners that copy
 * each spinner choice into the selected* fields the book button reads. The date comes from
 * DatePickerDialogThemeIN, a static dialog that writes back through static fields such as CheckIn,
 * context and the date formats, so onCreate must set them before the dialog opens. All three
 * AsyncTasks share one progressDialog, which only the loading task creates, so that task must run
 * before the other two.
 */
package com.oblavel.univercellclub;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.oblavel.data.Messauser;
import com.oblavel.data.Spaslotanduser;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

public class SpaActivity extends Activity implements View.OnClickListener{


    TextView pagename,appname;
    ImageView logo;
    LinearLayout Arrival;


    DatabaseHelper databaseHelper;
    /**
     * Static so the static DatePickerDialogThemeIN can reach them; CheckIn shows the chosen date
     * and the book button reads it back.
     */
    public static TextView CheckIn,CheckOut,Person;
    /**
     * dateFormatsample gives dd-MM-yyyy for comparing with dateInString, dateFormatsampleSEND
     * gives yyyy-MM-dd and dateFormatsampleSET gives the dd MMM yyyy display form.
     */
    public static SimpleDateFormat dateFormatsample,dateFormatsampleSET,dateFormatsampleSEND,dfDate;
    /**
     * Written by onDateSet with the picked date in two formats; they stay empty until a date at or
     * after the current moment is set.
     */
    public static String roomcheckin="",roomcheckout="",roomcheckinSEND="",roomcheckoutSEND="",roomcheckoutset="";
    /**
     * Raw picker values; Month is zero-based as Calendar gives it, so January is 0.
     */
    public static int Year, Month, Day;
    /**
     * Points at the live activity for the static dialog, and onDestroy clears it; onDateSet builds
     * a DatabaseHelper from it, so it must be set before any date dialog opens.
     */
    static Context context;
    /**
     * Earliest pickable date in dd-MM-yyyy, rewritten each time the dialog is built.
     */
    static String dateInString;
    Button book;
    static Spinner slottimespiner;
    Spinner slotmassagespiner,usermassagespiner;
    ArrayList<Spaslotanduser>arrayList =  new ArrayList<>();
    Spaslotanduser spaslotanduser = null;
    Messauser messauser = null;

    ArrayList<Messauser> MessarrayList =  new ArrayList<>();

    /**
     * selecteddate is read from CheckIn on each book click; the other three follow the spinner
     * listeners, and an empty string means nothing chosen.
     */
    String selecteddate = "",selectedslot = "", selectedmassagetype="", selecteduser="";

    /**
     * M or F from the gender radio group; starts as M before any button is checked.
     */
    String genderradio ="M";


    ArrayList<String> araymassagetype= new ArrayList<>();


    private RadioGroup radioSexGroup;
    ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_spa);


        databaseHelper = new DatabaseHelper(this);
        context = this;


        pagename =(TextView)findViewById(R.id.name);
        CheckIn = (TextView) findViewById(R.id.editText);
        // Locale.US keeps the numeric output the same whatever the device language is.
        dateFormatsample = new SimpleDateFormat("dd-MM-yyyy", Locale.US);
        dateFormatsampleSEND = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        dateFormatsampleSET = new SimpleDateFormat("dd MMM yyyy");
        dfDate = new SimpleDateFormat("yyyy-MM-dd");

        Arrival = (LinearLayout) findViewById(R.id.lin);
        Arrival.setOnClickListener(this);
        CheckIn.setOnClickListener(this);

        book = (Button)findViewById(R.id.button);

        logo = (ImageView) findViewById(R.id.imageView_logo);
        logo.setOnClickListener(this);



        slottimespiner =(Spinner)findViewById(R.id.sizeffn);
        slotmassagespiner= (Spinner)findViewById(R.id.size_in);
        usermassagespiner = (Spinner)findViewById(R.id.sizfn);

        // Started before the spinner listeners are attached; its onPostExecute runs later on the
        // main thread and may replace the slot and masseur adapters.
        new AsyncgetslotsandMessuar().execute();

        radioSexGroup = (RadioGroup)findViewById(R.id.rg_gender);


        // The massage types are a fixed list bound here to the spinner.
        araymassagetype= new ArrayList<>();

        araymassagetype.add("Swedish");
        araymassagetype.add("Hot stone");
        araymassagetype.add("Aromatherapy");
        araymassagetype.add("Deep tissue");
        araymassagetype.add("Trigger point ");
        araymassagetype.add("Reflexology");
        araymassagetype.add("Shiatsu ");
        araymassagetype.add("Prenatal ");

        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, araymassagetype);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        slotmassagespiner.setAdapter(adapter);

        // Hourly start times from 06:00 to 17:00, twelve entries, shown until the loading task
        // succeeds and swaps the adapter.
        ArrayList<String> arayTime = new ArrayList<>();
        arayTime.add("06:00:00");
        arayTime.add("07:00:00");
        arayTime.add("08:00:00");
        arayTime.add("09:00:00");
        arayTime.add("10:00:00");
        arayTime.add("11:00:00");
        arayTime.add("12:00:00");
        arayTime.add("13:00:00");
        arayTime.add("14:00:00");
        arayTime.add("15:00:00");
        arayTime.add("16:00:00");
        arayTime.add("17:00:00");

        ArrayList<String> arrayfilter= new ArrayList<>();

        ArrayAdapter<String> adapterslottime =
                new ArrayAdapter<>(context, android.R.layout.simple_spinner_item, arayTime);

        adapterslottime.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        slottimespiner.setAdapter(adapterslottime);




        // No adapter is set on the masseur spinner in onCreate, so it shows no names until a
        // gender button is checked or the loading task sets one.
        radioSexGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup rg, int checkedId) {


                RadioButton radioSexButton = (RadioButton)findViewById(checkedId);

                String selectItem = radioSexButton.getText().toString();

                // Compares the button label ignoring case; a label other than Male or Female
                // leaves genderradio and the masseur list unchanged.
                if (selectItem.equalsIgnoreCase("Male")) {

                        genderradio="M";


                        ArrayList<String> araymale= new ArrayList<>();

                        araymale.add("Tom Archer");
                        araymale.add("Leo Baxter");
                        araymale.add("Sam Carter");
                        araymale.add("Max Dalton");
                        araymale.add("Ned Ellison");



                        ArrayAdapter<String> adaptermale =
                                new ArrayAdapter<>(SpaActivity.this, android.R.layout.simple_spinner_item, araymale);

                        adaptermale.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                        usermassagespiner.setAdapter(adaptermale);


                } else if (selectItem.equalsIgnoreCase("Female")) {

                        genderradio="F";

                        ArrayList<String> aray= new ArrayList<>();

                        aray.add("Ana Foster");
                        aray.add("Bea Grant");
                        aray.add("Cara Hale");
                        aray.add("Dina Irwin");
                        aray.add("Eva Jensen");

                        ArrayAdapter<String> adapterf =
                                new ArrayAdapter<>(SpaActivity.this, android.R.layout.simple_spinner_item, aray);

                        adapterf.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                        usermassagespiner.setAdapter(adapterf);


                }


            }
        });




        // Copies the chosen slot text, such as 06:00:00, into selectedslot.
        slottimespiner.setOnItemSelectedListener(
                new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {

                        selectedslot = parent.getItemAtPosition(pos).toString();

                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {

                        selectedslot = "";

                    }
                });



        slotmassagespiner.setOnItemSelectedListener(
                new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
                        selectedmassagetype = parent.getItemAtPosition(pos).toString();
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {

                        selectedmassagetype = "";

                    }
                });

        usermassagespiner.setOnItemSelectedListener(
                new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {

                        selecteduser = parent.getItemAtPosition(pos).toString();

                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {

                        selecteduser = "";

                    }
                });



        book.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The date field holds the display form set by onDateSet, or nothing if no date
                // has been picked.
                selecteddate    = CheckIn.getText().toString();

                // Checks run in order: date, slot, massage type; the first failure shows its toast
                // and stops. A value containing "Select " counts as empty, so a placeholder entry
                // is rejected too.
                if(   selecteddate == null
                            || selecteddate.equalsIgnoreCase("")) {

                        Toast.makeText(SpaActivity.this, "Please Select booking date", Toast.LENGTH_SHORT).show();

                    }
                else if(         selectedslot==null
                            || selectedslot.equals("")
                            || selectedslot.contains("Select ")){

                        Toast.makeText(SpaActivity.this, "Please Select Slot", Toast.LENGTH_SHORT).show();

                    }
                    else if(   selectedmassagetype==null
                            || selectedmassagetype.equals("")
                            || selectedmassagetype.contains("Select ")){

                        Toast.makeText(SpaActivity.this, "Please Select Massage Type", Toast.LENGTH_SHORT).show();

                    }
                else {

                    // All checks passed: opens Alertact with status spabook; the chosen date, slot
                    // and type are not put in the intent.
                    Intent intent = new Intent(SpaActivity.this, Alertact.class);
                    intent.putExtra("status", "spabook");
                    startActivity(intent);

                }


            }
        });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the statics only if they still belong to this instance, so a newer SpaActivity
        // created before this one is destroyed keeps its views. A null slottimespiner also makes
        // the loading task's onPostExecute skip its view update.
        if (context == this) {
            context = null;
            CheckIn = null;
            slottimespiner = null;
        }
    }

    @Override
    public void onClick(View view) {
        // The editText and card_view ids both open the date dialog; any other id, including the
        // logo's, falls to default and does nothing.
        switch (view.getId()) {
            case R.id.card_view:

                DialogFragment newFragment4 = new DatePickerDialogThemeIN();
                newFragment4.show(getFragmentManager(), "Theme 2");
                break;


            case R.id.editText:

                DialogFragment newFragment3 = new DatePickerDialogThemeIN();
                newFragment3.show(getFragmentManager(), "Theme 2");
                break;

            default:
                break;
        }

    }




    /**
     * A static DialogFragment, so it reaches the activity only through the static fields set in
     * onCreate.
     */
    public static class DatePickerDialogThemeIN extends DialogFragment implements DatePickerDialog.OnDateSetListener {

        public Dialog onCreateDialog(Bundle savedInstanceState) {
            // Use the current date as the default date in the date picker
            Calendar c = Calendar.getInstance();
            int year = c.get(Calendar.YEAR);
            int month = c.get(Calendar.MONTH);
            int day = c.get(Calendar.DAY_OF_MONTH);

            long t = System.currentTimeMillis();




            // Two days from now at the same time of day; it becomes the picker's minimum, so today
            // and tomorrow cannot be chosen even though the dialog opens on today.
            Calendar calendar = Calendar.getInstance();
            calendar.add(Calendar.DAY_OF_YEAR, 2);


            // Create a new instance of DatePickerDialog and return it
            DatePickerDialog dialog = new DatePickerDialog(getActivity(), DatePickerDialog.THEME_DEVICE_DEFAULT_LIGHT, this, year, month, day);

            DatePicker datePicker = dialog.getDatePicker();
            datePicker.setMinDate(calendar.getTimeInMillis());

            // Keeps that minimum date as dd-MM-yyyy so onDateSet can tell whether the earliest
            // allowed day was picked.
            dateInString = new SimpleDateFormat("dd-MM-yyyy").format(new Date(calendar.getTimeInMillis()));

            return dialog;

        }




        public void onDateSet(DatePicker view, int year, int month, int day) {


            // getInstance starts at the current time of day and set changes only year, month and
            // day, so the comparison below is against now, not midnight.
            Calendar cal = Calendar.getInstance();
            cal.set(year, month, day);
            Year = year;
            Month = month;
            Day = day;
            long truncatedTodayMs = cal.getTime()
                    .getTime();
            long timenow = System.currentTimeMillis();

            // With the two-day minimum, any allowed pick is later than now; an earlier date would
            // leave roomcheckin, roomcheckinSEND and CheckIn unchanged.
            if (truncatedTodayMs>=timenow) {

                roomcheckin = dateFormatsample.format(cal.getTime());
                String showroomcheck = dateFormatsampleSET.format(cal.getTime());
                roomcheckinSEND = dateFormatsampleSEND.format(cal.getTime());

                // True only when the picked day is the minimum day, since both strings use
                // dd-MM-yyyy.
                if(dateInString.equalsIgnoreCase(roomcheckin)){
                    SimpleDateFormat dfdateTime = new SimpleDateFormat("HH:mm");
                    Calendar c = Calendar.getInstance();
                    String cuuentTime = dfdateTime .format(c.getTime());
                    DatabaseHelper databaseHelper = new DatabaseHelper(context);



                }

                // Shows dd MMM yyyy; the book button only checks that this text is not empty.
                CheckIn.setText(showroomcheck);



            }

        }
    }


    /**
     * Fetches slots and masseurs off the main thread; the result string is empty on success and
     * otherwise holds the exception text.
     */
    protected class AsyncgetslotsandMessuar extends AsyncTask<Void, Void, String> {
        String  error = "" ;

        @Override
        protected String doInBackground(Void... params) {

            RestAPI restAPI = new RestAPI();


            JSONObject jsonObject = null, jobject  ;

            // Reassigning the field does not affect the massage spinner, whose adapter was built
            // in onCreate from the earlier list.
            araymassagetype = new ArrayList<>();
            try {

                JSONArray jsonarray = jsonObject.getJSONArray("Value");

                arrayList = new ArrayList<Spaslotanduser>();
                // Each Value entry becomes one Spaslotanduser holding SlotId and SlotTime;
                // optString returns an empty string for a missing key instead of throwing.
                for (int i = 0; i < jsonarray.length(); i++) {
                    spaslotanduser = new Spaslotanduser();
                    JSONObject jsonobject = jsonarray.getJSONObject(i);

                    String slotid = jsonobject.optString("SlotId");
                    String slottime = jsonobject.optString("SlotTime");

                    JSONArray arraymassagetype = jsonobject.optJSONArray("MassageType");



                    spaslotanduser.setSlotId(slotid);
                    spaslotanduser.setSlotTime(slottime);

                    arrayList.add(spaslotanduser);
                }

                jobject = null;


                JSONArray jsonarrayistAllServiceRates = jobject.getJSONArray("Value");

                // Each masseur entry is copied field by field into a Messauser, with one
                // availability string per weekday, and appended to MessarrayList.
                for (int k = 0; k < jsonarrayistAllServiceRates.length(); k++) {
                    messauser = new Messauser();
                    JSONObject jsonobjectAllserviceRates = jsonarrayistAllServiceRates.getJSONObject(k);

                    String id = jsonobjectAllserviceRates.optString("ID");
                    String name = jsonobjectAllserviceRates.optString("Name");
                    String designation = jsonobjectAllserviceRates.optString("Designation");
                    String shifttime = jsonobjectAllserviceRates.optString("ShiftTimeing");

                    String sunday = jsonobjectAllserviceRates.optString("SunDay");
                    String monday = jsonobjectAllserviceRates.optString("MonDay");
                    String tuesday = jsonobjectAllserviceRates.optString("TuesDay");
                    String wednesday = jsonobjectAllserviceRates.optString("WednesDay");
                    String thiusday = jsonobjectAllserviceRates.optString("ThursDay");
                    String friday = jsonobjectAllserviceRates.optString("FriDay");
                    String satuday = jsonobjectAllserviceRates.optString("SaturDay");


                    messauser.setID(id);
                    messauser.setName(name);
                    messauser.setDesignation(designation);
                    messauser.setShiftTimeing(shifttime);
                    messauser.setSunDay(sunday);

                    messauser.setMonDay(monday);
                    messauser.setTuesDay(tuesday);
                    messauser.setWednesDay(wednesday);
                    messauser.setThursDay(thiusday);
                    messauser.setFriDay(friday);

                    messauser.setSaturDay(satuday);

                    MessarrayList.add(messauser);
                }

            }catch (Exception e){
                e.printStackTrace();
                // Any exception ends parsing at that point; its text is appended to error, so
                // onPostExecute takes the failure branch.
                error= error +e;

            }
            return error;


        }



        @Override
        protected void onPostExecute(String response) {
            super.onPostExecute(response);

            // Dismisses the dialog created in onPreExecute before looking at the result.
            progressDialog.dismiss();

            // Needs both success and a live activity; after onDestroy the null slottimespiner
            // skips touching the views.
            if (response.equalsIgnoreCase("") && slottimespiner != null) {

                ArrayList<String> arayslottime = new ArrayList<>();
                ArrayList<String> arrayarefillter = new ArrayList<>();


                // Both adapters get empty lists, so on success the slot and masseur spinners show
                // no items.
                ArrayAdapter<String> adapterslottime =
                        new ArrayAdapter<>(SpaActivity.this, android.R.layout.simple_spinner_item, arrayarefillter);

                adapterslottime.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                slottimespiner.setAdapter(adapterslottime);


                ArrayList<String> aray = new ArrayList<>();


                ArrayAdapter<String> adapter =
                        new ArrayAdapter<>(SpaActivity.this, android.R.layout.simple_spinner_item, aray);

                adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                usermassagespiner.setAdapter(adapter);

            }else {
                // On failure the fixed slot times set in onCreate stay in place.
                progressDialog.dismiss();
            }


        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            // The only place progressDialog is created; the other two tasks reuse it and depend on
            // this having run first.
            progressDialog = new ProgressDialog(SpaActivity.this);
            progressDialog.setMessage("Loading Please wait..");
            progressDialog.show();

        }
    }



/**
 * Asks which masseur is free; params[0] is the booking date and params[1] the slot, which must
 * parse as an int.
 */
protected class AsyncCheckAvailability extends AsyncTask<String, Void, String> {
    String  error = "",masseurId="",    bookdate="",slot="",massurName="";

    @Override
    protected String doInBackground(String... params) {

        RestAPI restAPI = new RestAPI();

        JSONObject jsonObject;
        try {

            // Parsing comes first, so a non-numeric params[1] throws before bookdate and slot are
            // stored, and the exception text goes to error.
            int slottimeEdit = Integer.parseInt(params[1]);




            bookdate = params[0];
            slot =  params[1];

            jsonObject = null;

            JSONArray jsonarrayCheckUser = jsonObject.getJSONArray("Value");
            // With several entries the last one wins: masseurId, massurName and error keep only
            // its values. A missing error key gives an empty string, which counts as success.
            for (int i = 0; i < jsonarrayCheckUser.length(); i++) {
                JSONObject jsonobjectcehckuser = jsonarrayCheckUser.getJSONObject(i);

                masseurId = jsonobjectcehckuser.optString("ID");
                massurName= jsonobjectcehckuser.optString("Name");

                error = jsonobjectcehckuser.optString("error");

            }

        }catch (Exception e){
            e.printStackTrace();
            error= error +e;

        }
        // Returns the masseur id as text, or an empty string if the array was empty or parsing
        // failed.
        return masseurId;


    }



    @Override
    protected void onPreExecute() {
        super.onPreExecute();

        // Reuses the shared dialog without creating it, so it fails if the loading task has not
        // run.
        progressDialog.setMessage("Loading Please wait");
        progressDialog.show();

    }

    @Override
    protected void onPostExecute(String response) {
        super.onPostExecute(response);

        progressDialog.dismiss();

        // An empty error means the request and every field read succeeded.
        if (error.equalsIgnoreCase("")){

            try {

                // An id such as "7" parses to 7 and opens spabook with that masseur's name; 0, a
                // negative number or an empty string (from an empty array) leads to the unregister
                // screen.
                int status = Integer.valueOf(Integer.parseInt(response));

                if (status >0) {

                    Intent intent = new Intent(SpaActivity.this, Alertact.class);
                    intent.putExtra("status", "spabook");
                    intent.putExtra("masseur", massurName);
                    startActivity(intent);

                }else {
                    Intent intent = new Intent(SpaActivity.this, Alertact.class);
                    intent.putExtra("status", "unregister");
                    startActivity(intent);
                }

            } catch (Exception e) {

                Intent intent = new Intent(SpaActivity.this, Alertact.class);
                intent.putExtra("status", "unregister");
                startActivity(intent);

            }

        }else {
            progressDialog.dismiss();

        }




    }
}


    /**
     * Sends the booking; params[1] must parse as an int, and the Value string is returned for
     * onPostExecute to read as a number.
     */
    protected class AsyncBookSpa extends AsyncTask<String, Void, String> {
        String  error = "",bookingValue="";

        @Override
        protected String doInBackground(String... params) {

            RestAPI restAPI = new RestAPI();

            JSONObject jsonObject;
            try {
                int slottimeEdit = Integer.parseInt(params[1]);




                jsonObject = null;

                // Value is expected to be an integer string; bookingValue stays empty if this
                // throws.
                bookingValue = jsonObject.getString("Value");

            }catch (Exception e){
                e.printStackTrace();
                error= error +e;

            }
            return bookingValue;


    }



        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            progressDialog.setMessage("Loading Please wait");
            progressDialog.show();

        }

        @Override
        protected void onPostExecute(String response) {
            super.onPostExecute(response);

            progressDialog.dismiss();

            if (error.equalsIgnoreCase("")){

                try {

                    // A positive Value opens spabook with a fixed masseur name; zero, a negative
                    // or a non-numeric Value opens unregister.
                    int status = Integer.valueOf(Integer.parseInt(response));

                    if (status >0) {

                        Intent intent = new Intent(SpaActivity.this, Alertact.class);
                        intent.putExtra("status", "spabook");
                        intent.putExtra("masseur", "Paul Keane");
                        startActivity(intent);

                    }else {
                        Intent intent = new Intent(SpaActivity.this, Alertact.class);
                        intent.putExtra("status", "unregister");
                        startActivity(intent);
                    }

                } catch (Exception e) {

                    Intent intent = new Intent(SpaActivity.this, Alertact.class);
                    intent.putExtra("status", "unregister");
                    startActivity(intent);

                }

            }else {
                progressDialog.dismiss();

            }




        }
    }
}
