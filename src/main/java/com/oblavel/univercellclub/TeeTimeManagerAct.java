/*
 * Shows booked tee-time slots for one of three periods: today, the current month, or a custom
 * from/to range picked with two date dialogs. Each tab click restyles the three tab views so the
 * chosen one gets the bgtrain background and white text, then starts a new Asyncgetbookedstatus
 * with that period's arguments. The task fetches the list through RestAPI off the UI thread and
 * parses the "Value" array into golfbooked with Gson. Back on the UI thread it binds a new
 * GolfEventAdapter to the list view. Fields send1 and send2 hold the custom range in dd-MM-yyyy
 * form, and they are what the submit button sends.
 */
package com.oblavel.univercellclub;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.oblavel.data.GolfEventDetails;
import com.oblavel.univercellclub.Adapter.GolfEventAdapter;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

public class TeeTimeManagerAct extends Activity
{

    TextView texttoday, textcustum, textmonth,datetxt1,datetxt2;
    LinearLayout linearLayout9;
    /**
     * Each task replaces this list with a new one rather than filling it in place, and the custom
     * tab clears it.
     */
    public ArrayList<GolfEventDetails> golfbooked = new ArrayList<>();
    Button submit;
  DatePicker picker;
    GolfEventAdapter CustomDetails;
    ListView  listViewdetails;
    /**
     * myCalendar1 and myCalendar2 start at the current moment and then keep the last picked date,
     * so each dialog reopens on it.
     */
    Calendar myCalendar1 =  Calendar.getInstance();
    Calendar myCalendar2 =  Calendar.getInstance();
    /**
     * These start empty, but onCreate fills both with today's date before the submit listener is
     * attached.
     */
    String send1="",send2="";
    /**
     * Two formats for the same date: sdf for what the user sees, sdf1 for what the request
     * carries. Locale.US keeps month abbreviations in English on any device; day 5 with month
     * index 2 shows as "05 Mar" and is sent as "05-03".
     */
    String myFormat = "dd MMM yyyy";
    SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);
    String myFormat1 = "dd-MM-yyyy";
    SimpleDateFormat sdf1 = new SimpleDateFormat(myFormat1, Locale.US);

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tee_time_manager);

        texttoday = (TextView) findViewById(R.id.texttoday);
        textmonth = (TextView) findViewById(R.id.textmonth);
        textcustum = (TextView) findViewById(R.id.textcustum);
        linearLayout9=(LinearLayout) findViewById(R.id.linearLayout9);
        // The custom-range row stays hidden until the custom tab is chosen.
        linearLayout9.setVisibility(View.GONE);
        // The first load on opening the screen is today's bookings.
        new Asyncgetbookedstatus().execute("Today","","All");
        texttoday.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Tab restyle: the two other tabs get a white background and black text, and the
                // chosen one gets bgtrain with white text.
                textcustum.setBackgroundColor(Color.parseColor("#ffffff"));
                textcustum.setTextColor(Color.parseColor("#000000"));
                textmonth.setBackgroundColor(Color.parseColor("#ffffff"));
                textmonth.setTextColor(Color.parseColor("#000000"));
                texttoday.setBackgroundResource(R.drawable.bgtrain);
                texttoday.setTextColor(Color.parseColor("#ffffff"));
                // Today needs no dates, so the range row is hidden again.
                linearLayout9.setVisibility(View.GONE);
                // A new task object each time, because an AsyncTask instance can run only once.
                new Asyncgetbookedstatus().execute("Today","","All");

            }
        });
        datetxt1=(TextView) findViewById(R.id.date1);
        datetxt2=(TextView) findViewById(R.id.date2);
        submit=(Button) findViewById(R.id.submit);
        // Both labels and both send values start at today, so a range of just today can be
        // submitted without opening a dialog.
        datetxt1.setText(sdf.format(myCalendar1.getTime()));
        send1=sdf1.format(myCalendar1.getTime());
        datetxt2.setText(sdf.format(myCalendar2.getTime()));
        send2=sdf1.format(myCalendar2.getTime());
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(send1.equals(""))
                {
                    Toast.makeText(TeeTimeManagerAct.this,"Choose From date",Toast.LENGTH_LONG).show();
                }else if(send2.equals(""))
                {
                    Toast.makeText(TeeTimeManagerAct.this,"Choose To date",Toast.LENGTH_LONG).show();
                }
                else {
                    // The range request uses the two sdf1 strings as from and to, with "All" as
                    // the third argument.
                    new Asyncgetbookedstatus().execute(send1, send2, "All");

                }
            }
        });
       DatePickerDialog.OnDateSetListener date1 = new DatePickerDialog.OnDateSetListener()
       {

           @Override
           public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth)
           {
               // Only year, month and day are set; the time of day left over from creation is not
               // shown by either format. The picker's month is zero-based like Calendar.MONTH, so
               // it passes straight through.
               myCalendar1.set(Calendar.YEAR, year);
               myCalendar1.set(Calendar.MONTH, monthOfYear);
               myCalendar1.set(Calendar.DAY_OF_MONTH, dayOfMonth);
               datetxt1.setText(sdf.format(myCalendar1.getTime()));
               // Picking a date only stores it; the fetch waits for submit.
               send1=sdf1.format(myCalendar1.getTime());

           }

       };
        DatePickerDialog.OnDateSetListener date2 = new DatePickerDialog.OnDateSetListener()
        {

            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth)
            {
                myCalendar2.set(Calendar.YEAR, year);
                myCalendar2.set(Calendar.MONTH, monthOfYear);
                myCalendar2.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                datetxt2.setText(sdf.format(myCalendar2.getTime()));
                send2=sdf1.format(myCalendar2.getTime());

            }

        };
        datetxt1.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // The dialog opens on the date last chosen for this field.
                new DatePickerDialog(TeeTimeManagerAct.this, R.style.DialogTheme, date1, myCalendar1
                        .get(Calendar.YEAR), myCalendar1.get(Calendar.MONTH),
                        myCalendar1.get(Calendar.DAY_OF_MONTH)).show();

            }
        });

        datetxt2.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                new DatePickerDialog(TeeTimeManagerAct.this, R.style.DialogTheme, date2, myCalendar2
                        .get(Calendar.YEAR), myCalendar2.get(Calendar.MONTH),
                        myCalendar2.get(Calendar.DAY_OF_MONTH)).show();

            }
        });

        textcustum.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                texttoday.setBackgroundColor(Color.parseColor("#ffffff"));
                texttoday.setTextColor(Color.parseColor("#000000"));
                textmonth.setBackgroundColor(Color.parseColor("#ffffff"));
                textmonth.setTextColor(Color.parseColor("#000000"));
                textcustum.setBackgroundResource(R.drawable.bgtrain);
                textcustum.setTextColor(Color.parseColor("#ffffff"));
                // Choosing the custom tab fetches nothing; it shows the range row and empties the
                // list until submit is pressed.
                linearLayout9.setVisibility(View.VISIBLE);
                listViewdetails = (ListView) findViewById(R.id.listViewDetails);
                golfbooked.clear();
                // the adapter exists only after the first load has finished
                if (CustomDetails != null)
                    CustomDetails.notifyDataSetChanged();

            }
        });
        textmonth.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                texttoday.setBackgroundColor(Color.parseColor("#ffffff"));
                texttoday.setTextColor(Color.parseColor("#000000"));
                linearLayout9.setVisibility(View.GONE);
                textcustum.setBackgroundColor(Color.parseColor("#ffffff"));
                textcustum.setTextColor(Color.parseColor("#000000"));
                textmonth.setBackgroundResource(R.drawable.bgtrain);
                textmonth.setTextColor(Color.parseColor("#ffffff"));
                // The month view sends the keyword "Month" where other calls send a from date.
                new Asyncgetbookedstatus().execute("Month","","All");

            }
        });

    }


    /**
     * As an inner class the task writes golfbooked and CustomDetails of the enclosing activity
     * directly.
     */
    protected class Asyncgetbookedstatus extends AsyncTask<String, Void, Void>
    {
        /**
         * Per task instance and false by default; set in the catch and read in onPostExecute.
         */
        boolean failed;

        @Override
        protected Void doInBackground(String... params)
        {
            // The network call blocks, which is why it runs here in doInBackground.
            RestAPI jsonParser = new RestAPI();
            JSONObject jobj= null;
            try
            {
                // A null response or a missing "Value" array ends in the catch, which empties
                // golfbooked so the previous list is not shown again.
                jobj = jsonParser.getbookedslotlist(params[0],params[1],params[2]);

                JSONArray jsonarray=jobj.getJSONArray("Value");
                Gson gson = new Gson();
                golfbooked = new ArrayList<>();
                // Gson turns the JSON array text into GolfEventDetails objects; an empty array
                // yields an empty list.
                golfbooked = gson.fromJson(jsonarray.toString(), new TypeToken<List<GolfEventDetails>>(){}.getType());

            }
            catch (Exception e)
            {
                e.printStackTrace();
                golfbooked = new ArrayList<>();
                failed = true;
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result)
        {
            super.onPostExecute(result);
            // The toast does not stop the rebind below, so a failed load still shows as an empty
            // list.
            if (failed)
                Toast.makeText(TeeTimeManagerAct.this,"Could not load bookings",Toast.LENGTH_LONG).show();
            try
            {
                listViewdetails = (ListView) findViewById(R.id.listViewDetails);
                // A fresh adapter is built on every load from the current golfbooked; any
                // exception here is swallowed and the list view keeps its previous adapter.
                CustomDetails = new GolfEventAdapter(TeeTimeManagerAct.this, golfbooked,"1",0);
                listViewdetails.setAdapter(CustomDetails);
            }
            catch (Exception e)
            {

            }
        }
    }
}
