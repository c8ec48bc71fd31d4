/*
 * Lets an admin list booked golf events between a from date and a to date. onCreate fills both
 * date fields with today's date and starts Asyncgetbookedstatus at once. The date fields open
 * pickers that write the chosen day back as text, and the report button reruns the task with the
 * two field texts. The task fetches through RestAPI off the UI thread, parses the "Value" array
 * into golfbooked with Gson and binds a new GolfEventAdapter to the list view. Both the back arrow
 * and the system back key open AdminDashBoardActivity with type "golf".
 */
package com.oblavel.univercellclub;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.oblavel.activity.admin.AdminDashBoardActivity;
import com.oblavel.data.GolfEventDetails;
import com.oblavel.univercellclub.Adapter.GolfEventAdapter;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONObject;

public class UpcommingEventsAdmin extends AppCompatActivity {

    ImageView backImageView;
    /**
     * Replaced by a new list on every load.
     */
    public ArrayList<GolfEventDetails> golfbooked = new ArrayList<>();
    Button report;
    /**
     * Today's date with a 1-based month; the picker listeners declare locals with the same names,
     * which hide these fields inside them.
     */
    public int mYear, mMonth, mDate;
    ListView recyclerView;
    EditText fromEditText, toEditText;
    GolfEventAdapter CustomDetails;
    ConnectionDetector cd;
    /**
     * Worked out once when the screen is created.
     */
    private boolean isInternetPresent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Any failure during setup is only printed, which leaves the screen with whatever was
        // wired up before the failure.
        try {
            setContentView(R.layout.activity_adminreservation_teetime);

            // requireNonNull throws if the theme gives no action bar, and the catch then skips all
            // of the setup below.
            final ActionBar bar = Objects.requireNonNull(getSupportActionBar());
            bar.hide();
            recyclerView = (ListView) findViewById(R.id.recycler_view);
            backImageView = (ImageView) findViewById(R.id.image_viewBack);
            report = (Button) findViewById(R.id.report);
            fromEditText = (EditText) findViewById(R.id.et_from);
            toEditText = (EditText) findViewById(R.id.et_to);


            cd = new ConnectionDetector(this);
            isInternetPresent = cd.isConnectingToInternet();
            final Calendar c = Calendar.getInstance();
            mYear = c.get(Calendar.YEAR);
            // Calendar.MONTH is zero-based, so March comes back as 2 and becomes 3 here.
            mMonth = c.get(Calendar.MONTH) + 1;
            mDate = c.get(Calendar.DAY_OF_MONTH);
            String monthInput = "" + mMonth;
            // Only the month is padded to two digits: day 5 of March gives "5-03-" followed by the
            // year.
            if (monthInput.length() == 1)
                monthInput = "0" + monthInput;
            else monthInput = "" + monthInput;
            String output = mDate + "-" + monthInput + "-" + mYear;
            fromEditText.setText(output);
            toEditText.setText(output);
            // Both fields hold the same text here, so the first load covers today only.
            new Asyncgetbookedstatus().execute(fromEditText.getText().toString().trim(), toEditText.getText().toString().trim(), "All");
            backImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // The back arrow opens the dashboard without finishing this screen.
                    startActivity(new Intent(UpcommingEventsAdmin.this, AdminDashBoardActivity.class).putExtra("type", "golf"));
                }
            });

            fromEditText.setOnClickListener(new View.OnClickListener()

            {
                @Override
                public void onClick(View view) {
                    // The dialog always opens on the current date, not on the date already in the
                    // field.
                    Calendar mcurrentDate = Calendar.getInstance();
                    int mYear = mcurrentDate.get(Calendar.YEAR);
                    int mMonth = mcurrentDate.get(Calendar.MONTH);
                    int mDay = mcurrentDate.get(Calendar.DAY_OF_MONTH);

                    DatePickerDialog mDatePicker = new DatePickerDialog(UpcommingEventsAdmin.this, new DatePickerDialog.OnDateSetListener() {
                        public void onDateSet(DatePicker datepicker, int selectedyear, int selectedmonth, int selectedday) {

                            // Picked dates are written without padding: day 5 with month index 2
                            // becomes "5-3-" followed by the year.
                            fromEditText.setText(new StringBuilder().append(selectedday).append("-")
                                    .append(selectedmonth + 1).append("-").append(selectedyear));


                        }
                    }, mYear, mMonth, mDay);
                    mDatePicker.setTitle("From Date");
                    // Days before today cannot be chosen; the one-second margin keeps the dialog's
                    // starting moment above the minimum.
                    mDatePicker.getDatePicker().setMinDate(System.currentTimeMillis() - 1000);
                    mDatePicker.show();

                }


            });
            toEditText.setOnClickListener(new View.OnClickListener()

            {
                @Override
                public void onClick(View view) {
                    Calendar mcurrentDate = Calendar.getInstance();
                    int mYear = mcurrentDate.get(Calendar.YEAR);
                    int mMonth = mcurrentDate.get(Calendar.MONTH);
                    int mDay = mcurrentDate.get(Calendar.DAY_OF_MONTH);

                    DatePickerDialog mDatePicker = new DatePickerDialog(UpcommingEventsAdmin.this, new DatePickerDialog.OnDateSetListener() {
                        public void onDateSet(DatePicker datepicker, int selectedyear, int selectedmonth, int selectedday) {

                            toEditText.setText(new StringBuilder().append(selectedday).append("-")
                                    .append(selectedmonth + 1).append("-").append(selectedyear));


                        }
                    }, mYear, mMonth, mDay);
                    mDatePicker.setTitle("To Date");
                    mDatePicker.getDatePicker().setMinDate(System.currentTimeMillis() - 1000);
                    mDatePicker.show();

                }


            });
            report.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Only emptiness is checked before the request is sent.
                    if (!fromEditText.getText().toString().trim().isEmpty() && !toEditText.getText().toString().trim().isEmpty()) {
                        new Asyncgetbookedstatus().execute(fromEditText.getText().toString().trim(), toEditText.getText().toString().trim(), "All");
                    } else
                        Toast.makeText(UpcommingEventsAdmin.this, "Select From Data and To Date", Toast.LENGTH_SHORT).show();

                }
            });

        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        // finish comes first so this screen leaves the back stack before the dashboard starts.
        finish();
        startActivity(new Intent(UpcommingEventsAdmin.this, AdminDashBoardActivity.class).putExtra("type", "golf"));
    }

    /**
     * Same load as in TeeTimeManagerAct. A failed request or a parse failure leaves golfbooked
     * empty and shows a message.
     */
    protected class Asyncgetbookedstatus extends AsyncTask<String, Void, Void> {

        /**
         * Per task instance; set only in the catch below.
         */
        private boolean failed;

        @Override
        protected Void doInBackground(String... params) {
            RestAPI jsonParser = new RestAPI();
            JSONObject jobj = null;
            // Cleared before the request, so nothing from the previous load stays in the field
            // whatever the outcome.
            golfbooked = new ArrayList<>();
            try {
                // Arguments are the from text, the to text and "All".
                jobj = jsonParser.getbookedslotlist(params[0], params[1], params[2]);

                JSONArray jsonarray = jobj.getJSONArray("Value");
                Gson gson = new Gson();
                golfbooked = new ArrayList<>();
                golfbooked = gson.fromJson(jsonarray.toString(), new TypeToken<List<GolfEventDetails>>() {
                }.getType());

            } catch (Exception e) {
                e.printStackTrace();
                golfbooked = new ArrayList<>();
                failed = true;
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            try {
                recyclerView = (ListView) findViewById(R.id.recycler_view);
                // A new adapter on every load; the third argument is "0" here, where
                // TeeTimeManagerAct passes "1".
                CustomDetails = new GolfEventAdapter(UpcommingEventsAdmin.this, golfbooked, "0",0);
                recyclerView.setAdapter(CustomDetails);
                // The toast comes after binding, so the empty list is already on screen when the
                // message appears.
                if (failed)
                    Toast.makeText(UpcommingEventsAdmin.this, "Could not load bookings", Toast.LENGTH_SHORT).show();
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }


}
