/*
 * An activity that shows room counts for a stay. onCreate reads the room type, rent, check-in and
 * check-out strings from the starting Intent and wires a call button. When online, it starts
 * AsyncRoomcount. The task fetches counts from the server for check-in through the day after
 * check-out. Then, on the UI thread, it builds the list of stay dates and replaces the local room
 * date and room count tables through the DatabaseUser. It reads back the counts for those dates
 * and shows them in an ASOdetails_Today view. The progress dialog pd is created in onPreExecute
 * and dismissed in onPostExecute.
 */
package com.oblavel.univercellclub;

import android.app.ActionBar;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.oblavel.data.Roomcount;
import com.oblavel.data.Roomcountnew;
import com.oblavel.table.ASOdetails_Today;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Objects;

import org.json.JSONObject;

public class RoomClass extends Activity {
    String RoomTYpe;
    TextView page;
    TableLayout table_Roomlist;
    ImageView callhelp;

    Context context;
    StubProvider.DatabaseUser du;

    /**
     * Rows read back from the local database for the dates in Roomdate and handed to the table
     * view.
     */
    ArrayList<Roomcount> Roomcountarray = new ArrayList<Roomcount>();
    ArrayList<Roomcountnew> Roomcount = new ArrayList<Roomcountnew>();
    String roomtypedb="";
    /**
     * Stay dates in yyyy-MM-dd form, filled in onPostExecute and used both to insert the date rows
     * and to select counts.
     */
    ArrayList<String> Roomdate = new ArrayList<>();
    ProgressDialog pd;
    Boolean isInternetPresent = false;
    ConnectionDetector cd;
    int Validate_mYear,Validate_mMonth;
    DatabaseHelper databaseHelper;
    int lastDays;
    ActionBar actionBar;
    String roomTYpeID, RoomRent,CheckIndate,CheckOutDate,Guest,CheckIndateSend,CheckOutDateSend,type;
    RelativeLayout roomdisplay;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            setContentView(R.layout.roomcntlayout);

            // Hide Action bar from java code if not hide from style
            try {
                // getActionBar() returns null when the theme has no action bar. requireNonNull
                // turns that into an exception, caught just below, so the rest of setup continues.
                Objects.requireNonNull(getActionBar()).hide();
            }
            catch (Throwable e) {
                e.printStackTrace();
            }

            page=findViewById(R.id.name);

            cd=new ConnectionDetector(getApplicationContext());
            isInternetPresent=cd.isConnectingToInternet();
            roomdisplay = findViewById(R.id.roomdisply);
            callhelp = findViewById(R.id.callhelp);


            StubProvider provider = new StubProvider();
            context=this;
            // DatabaseUser is an inner class of StubProvider, so it needs a provider instance to
            // be created.
            du  = provider.new DatabaseUser(context);

            // getExtras() returns null when the Intent has no extras. The resulting
            // NullPointerException lands in the outer Throwable catch, which skips the listener
            // and the data load.
            Bundle extras = getIntent().getExtras();
            RoomTYpe=extras.getString("Ctype");
            RoomRent=extras.getString("Crent");
            CheckIndate=extras.getString("CCheckIn");
            CheckOutDate=extras.getString("CCheckout");
            CheckIndateSend=extras.getString("CCheckInSend");
            CheckOutDateSend=extras.getString("CCheckOutSend");
            type=extras.getString("btype");
            Guest = extras.getString("guestcharge");

// get internet status
            cd=new ConnectionDetector(getApplicationContext());
            isInternetPresent=cd.isConnectingToInternet();
            callhelp.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent callIntent = new Intent(Intent.ACTION_CALL);
                    callIntent.setData(Uri.parse("tel:"+"5550100123"));
                    // The call is placed only when CALL_PHONE is already granted; otherwise the
                    // click does nothing.
                    if (ContextCompat.checkSelfPermission(RoomClass.this,
                            android.Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
                        startActivity(callIntent);
                    }
                }
            });

// check internet connection
            if(isInternetPresent)
            {
                // Calling background Async task to load table data
                String FDATE ="";
                // CheckOutDateSend must be in yyyy-MM-dd form. FDATE is one calendar day later, so
                // a check-out on day 31 of a month rolls over to day 1 of the next month through
                // Calendar.add. That later day is sent as the end date.
                SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
                try {
                    Date sd = dateFormat.parse(CheckOutDateSend);
                    Calendar calendar = Calendar.getInstance();
                    calendar.setTime(sd);
                    calendar.add(Calendar.DATE, 1);
                    FDATE= dateFormat.format(calendar.getTime());
                    // Argument order matters. Index 1 and 2 are the yyyy-MM-dd dates sent to the
                    // server. Index 3 and 4 are the check-in and check-out in dd MMM yyyy form,
                    // which the task parses to build the date list. Index 0 is not read.
                    new AsyncRoomcount().execute("",CheckIndateSend,FDATE,CheckIndate,CheckOutDate);
                }
                catch (Exception e)
                {
                    // A parse failure is shown as a toast, and the task is not started.
                    Toast.makeText(context, e.toString(), Toast.LENGTH_SHORT).show();

                }
            }
            else
            {
                Toast.makeText(getApplicationContext(),
                        "Need internet connection", Toast.LENGTH_LONG).show();
            }


        }
        catch(Throwable e)
        {
            e.printStackTrace();
        }
    }
    @Override
    public void onBackPressed() {
        try {
            // Clears the cached counts before going to the dashboard. Navigation happens by
            // starting NewDashboard, not by the default back behaviour.
            du.deleteTableRoomcount();
            Intent i = new Intent(this, NewDashboard.class);
            startActivity(i);
        }
        catch(Throwable e)
        {
            e.printStackTrace();
        }

    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            case android.R.id.home:
                // The toolbar home button follows the same path as the back key.
                onBackPressed();
                return true;

        }
        return super.onOptionsItemSelected(item);
    }
    /**
     * Takes the five strings described at the execute call and returns the parsed room counts, or
     * null when the request fails or there is no connection.
     */
    protected class AsyncRoomcount extends AsyncTask<String,JSONObject,ArrayList<Roomcountnew>> {
        String fmonth="",lmonth="";
        String exp = "";
        String printtxt="";
        String userName = null;
        String Creditsamt = "0",Debitamt = "0",DebitamtAson = "0",Openingb = "0",Balancedebit = "0";
        @Override
        protected ArrayList<Roomcountnew> doInBackground(String... params) {
            RestAPI restAPI = new RestAPI();
            ArrayList<Roomcountnew> checkin = null;
            try {
                fmonth= params[3];
                lmonth= params[4];
                // Connectivity is checked again on the worker thread, and the result overwrites
                // the activity field.
                isInternetPresent = new HasInternetAcess().isAvailable(RoomClass.this);
                if (isInternetPresent) {
                    JSONObject logininfo = restAPI.getRoomnocountnew("", params[1], params[2]);
                    JSONParser jsonParser = new JSONParser();
                    checkin = jsonParser.parseRoomCountnew(logininfo);
                } else {
                    // Stored as text because onPostExecute uses this flag and exp to tell the
                    // no-network case apart from a failure.
                    isnetpresent = "false";
                }
            } catch (Exception e) {
                Log.d("AsyncLogin", String.valueOf(e.getMessage()));
                // Any exception, including a JSON parse error, is kept as text and shown as a
                // toast in onPostExecute; checkin stays null.
                exp = e.toString();
            }
            return checkin;
        }
        String isnetpresent ="";
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pd = new ProgressDialog(RoomClass.this);
            pd.setMessage("Loading... please wait");
            pd.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            pd.show();
            // Not cancelable, so the user waits until onPostExecute dismisses it.
            pd.setCancelable(false);
        }
        @Override
        protected void onPostExecute(ArrayList<Roomcountnew> statusInfo1) {
            pd.dismiss();
            // If all three tests fail, the only effect is dismissing the dialog. Inside the two
            // inner checks, exp is empty and the network flag is unset. So the outer test could
            // only have passed through statusInfo1 != null, and statusInfo1 is non-null when
            // size() is called.
            if (statusInfo1 != null || !exp.equals("") || isnetpresent.equals("false")) {
                if (exp.equals("")) {

                    if(!isnetpresent.equals("false"))
                    {
                        if (statusInfo1.size() > 0) {
                            roomdisplay.removeAllViews();
                            DateFormat formatter = new SimpleDateFormat("dd MMM yyyy");
                            try {
                                // fmonth and lmonth must be in dd MMM yyyy form; any other format
                                // throws ParseException, which is caught below with a toast.
                                List<Date> dates = getDaysBetweenDates(formatter.parse(fmonth), formatter.parse(lmonth));
                                if(dates.size()>0){
                                    // Long stays are capped: when there are more than 31 dates,
                                    // only the first 32 are kept, so a list of 40 dates yields 32.
                                    if(dates.size()>31){
                                        for (int k = 0; k < 32; k++) {
                                            SimpleDateFormat sm = new SimpleDateFormat("yyyy-MM-dd");
                                            String stDate = sm.format(dates.get(k));
                                            Roomdate.add(stDate);
                                        }
                                    }else{
                                        for (int k = 0; k <dates.size(); k++) {
                                            SimpleDateFormat sm = new SimpleDateFormat("yyyy-MM-dd");
                                            String stDate = sm.format(dates.get(k));
                                            Roomdate.add(stDate);
                                        }
                                    }
                                }
                                else{
                                    // getDaysBetweenDates returns an empty list only when check-in
                                    // equals check-out, so that single day is used instead.
                                    try {
                                        Date sd = new SimpleDateFormat("dd MMM yyyy").parse(fmonth);
                                        SimpleDateFormat sm = new SimpleDateFormat("yyyy-MM-dd");
                                        String stDate = sm.format(sd);
                                        Roomdate.add(stDate);
                                    } catch (ParseException e1) {
                                        e1.printStackTrace();
                                    }
                                }

                                // Old date and count rows are deleted first, so the inserts below
                                // replace the previous search rather than add to it.
                                int querysel= du.Roomdateselect();
                                int querysel1= du.Roomdateselectcnt();
                                if(querysel>0){
                                    du.deleteTableRoomDate();
                                }

                                if(querysel1>0){
                                    du.deleteTableRoomcount();
                                }

                                du.insertRoomDate(Roomdate);
                                du.insertRoomcount(statusInfo1);

                                // Reads counts back only for the dates in Roomdate, so the view
                                // shows what the database holds for exactly those days.
                                Roomcountarray = du.selectRoomC(Roomdate);
                                if (Roomcountarray.size() > 0) {
                                    roomdisplay.removeAllViews();
                                    roomdisplay.addView(new ASOdetails_Today(RoomClass.this,Roomcountarray));
                                }else {
                                    Toast.makeText(RoomClass.this, "No Rooms Available", Toast.LENGTH_SHORT).show();
                                }

                            } catch (ParseException e) {
                                e.printStackTrace();
                                Toast.makeText(context, e.toString(), Toast.LENGTH_SHORT).show();
                                pd.dismiss();
                            }

                        }else {
                            Toast.makeText(RoomClass.this, "No Rooms Available", Toast.LENGTH_SHORT).show();
                        }
                    }else{

                        Toast.makeText(RoomClass.this, "No Internet Connection,Please try Again", Toast.LENGTH_SHORT).show();
                        pd.dismiss();
                    }

                }
                else
                {
                    Toast.makeText(RoomClass.this, exp, Toast.LENGTH_SHORT).show();
                    pd.dismiss();
                }
            }
            // Runs on every path, including the one where none of the branches above applies.
            pd.dismiss();
        }

    }
    /**
     * Returns each day from startdate to enddate inclusive, stepping one day at a time. With
     * startdate three days before enddate, the loop adds startdate and the next two days, then
     * enddate is appended, giving four dates. Equal dates give an empty list. A startdate after
     * enddate gives a list holding only enddate.
     */
    public static List<Date> getDaysBetweenDates(Date startdate, Date enddate)
    {
        List<Date> dates = new ArrayList<Date>();
        Calendar calendar = new GregorianCalendar();
        calendar.setTime(startdate);

        while (calendar.getTime().before(enddate))
        {
            Date result = calendar.getTime();
            dates.add(result);
            calendar.add(Calendar.DATE, 1);
        }
        if(!startdate.equals(enddate)){
            dates.add(enddate);
        }
        return dates;
    }

}
