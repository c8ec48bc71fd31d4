/*
 * Lists golf feedback for a date range. On open it requests the range from the first of the
 * current month to today, and the report button repeats the request with the dates in the two
 * fields. AsyncGetbooking calls getTeetimelist_feedback with "All" and the two dates, parses the
 * "Value" array into GolfFeedBack objects with Gson, and shows only entries with non-empty member
 * remarks. Both the back arrow and the back key open the admin dashboard with type "golf".
 */
package com.oblavel.univercellclub;

import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.oblavel.activity.admin.AdminDashBoardActivity;
import com.oblavel.univercellclub.Adapter.GolffeedbackAdapter;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONObject;

public class GolfFeedBack extends AppCompatActivity {
    /**
     * Today's year, month (1-based after the +1) and day, read once in onCreate to build the
     * default range.
     */
    public int mYear, mDate, mMonth;
    EditText fromEditText, toEditText;
    Button report;
    RecyclerView feedbackrecycler;
    ImageView image_viewBack;
    List<com.oblavel.dto.GolfFeedBack> golfEventDetails = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_golf_feed_back);
        ActionBar actionBar = Objects.requireNonNull(getSupportActionBar());
        actionBar.hide();

        feedbackrecycler = findViewById(R.id.feedbackrecycler);
        report = findViewById(R.id.report);
        fromEditText = findViewById(R.id.et_from);
        toEditText = findViewById(R.id.et_to);
        image_viewBack = findViewById(R.id.image_viewBack);

        Calendar c = Calendar.getInstance();
        mYear = c.get(Calendar.YEAR);
        mMonth = c.get(Calendar.MONTH) + 1;
        mDate = c.get(Calendar.DAY_OF_MONTH);
        // The month is zero-padded to two digits but the day is not. On day 7 of month 3, the
        // range runs from "<year>-03-01" to "<year>-03-7".
        String fromDate = mYear + "-" + (("" + mMonth).length() == 1 ? "0" + mMonth : "" + mMonth) + "-" + "01";
        String toDate = mYear + "-" + (("" + mMonth).length() == 1 ? "0" + mMonth : "" + mMonth) + "-" + (mDate);
        fromEditText.setText(fromDate);
        toEditText.setText(toDate);

        // Loads the default range immediately, before any click.
        new AsyncGetbooking().execute("All", fromEditText.getText().toString().trim(), toEditText.getText().toString().trim());

        image_viewBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(GolfFeedBack.this, AdminDashBoardActivity.class).putExtra("type", "golf"));
            }
        });

      //From Editext
        fromEditText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final Calendar c = Calendar.getInstance();
                int year = c.get(Calendar.YEAR);
                int month = c.get(Calendar.MONTH);
                int day = c.get(Calendar.DAY_OF_MONTH);
                DatePickerDialog datePickerDialog = new DatePickerDialog(GolfFeedBack.this, new DatePickerDialog.OnDateSetListener() {


                    // Picked dates use no padding at all, as in "<year>-3-7", so they can differ
                    // in form from the default text. The picker's month is zero-based, hence the
                    // +1.
                    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                        fromEditText.setText(year + "-" + (month + 1) + "-" + dayOfMonth);

                    }
                }, year, month, day);
                datePickerDialog.setTitle("From Date");

                datePickerDialog.getDatePicker().setMaxDate(System.currentTimeMillis());//No future dates
                datePickerDialog.show();
            }
        });

        //To Editext
        toEditText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final Calendar c = Calendar.getInstance();
                int year = c.get(Calendar.YEAR);
                int month = c.get(Calendar.MONTH);
                int day = c.get(Calendar.DAY_OF_MONTH);
                DatePickerDialog datePickerDialog = new DatePickerDialog(GolfFeedBack.this, new DatePickerDialog.OnDateSetListener() {


                    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                        toEditText.setText(year + "-" + (month + 1) + "-" + dayOfMonth);

                    }
                }, year, month, day);
                datePickerDialog.setTitle("To Date");

                datePickerDialog.getDatePicker().setMaxDate(System.currentTimeMillis());//No future dates
                datePickerDialog.show();
            }
        });

        // Only emptiness of the two fields is checked; their order is left to the server.
        report.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

             //FeedBackdetails from server
                if (!fromEditText.getText().toString().trim().isEmpty() && !toEditText.getText().toString().trim().isEmpty()) {
                    new AsyncGetbooking().execute("All", fromEditText.getText().toString().trim(), toEditText.getText().toString().trim());

                } else {
                    Toast.makeText(GolfFeedBack.this, "Select From Data and To Date", Toast.LENGTH_SHORT).show();
                }
            }
        });

    }

    @Override
    public void onBackPressed() {
        // Finishes first, so this list is not kept beneath the dashboard it opens.
        finish();
        startActivity(new Intent(GolfFeedBack.this, AdminDashBoardActivity.class).putExtra("type", "golf"));
    }

    /**
     * Each run replaces golfEventDetails with the parsed list. On any failure it uses an empty
     * list instead and sets failed, so onPostExecute can warn.
     */
    protected class AsyncGetbooking extends AsyncTask<String, Void, Void> {
        ProgressDialog pd;
        boolean failed;
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pd = new ProgressDialog(GolfFeedBack.this);
            pd.setMessage("Loading...");
            pd.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            pd.show();
            pd.setCancelable(false);
        }

        @Override
        protected Void doInBackground(String... params) {
            RestAPI api = new RestAPI();
            try {
                JSONObject jsonResponse = api.getTeetimelist_feedback(params[0], params[1], params[2]);
                JSONArray jsonArray = jsonResponse.getJSONArray("Value");
                Gson gson = new Gson();
                golfEventDetails = gson.fromJson(String.valueOf(jsonArray), new TypeToken<List<com.oblavel.dto.GolfFeedBack>>() {
                }.getType());
            } catch (Exception e) {
                e.printStackTrace();
                failed = true;
                golfEventDetails = new ArrayList<>();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);

            pd.dismiss();
            if (failed) {
                Toast.makeText(GolfFeedBack.this, "Unable to load feedback. Please try again.", Toast.LENGTH_SHORT).show();
            }

            // Each run builds a fresh filtered list and a new adapter, so earlier rows are
            // replaced, and an empty or failed response clears the list. For example, three
            // entries of which one has empty remarks leave two rows.
            List<com.oblavel.dto.GolfFeedBack> golfFeedBack = new ArrayList<>();
            if (golfEventDetails.size() > 0) {
                for (int i = 0; i < golfEventDetails.size(); i++) {
                    if (!golfEventDetails.get(i).getMemberFeedBackRemarks().isEmpty()) {
                        golfFeedBack.add(golfEventDetails.get(i));
                    }
                }
            }

           //Feedback
            GolffeedbackAdapter golfAdapter = new GolffeedbackAdapter(golfFeedBack, GolfFeedBack.this);
            feedbackrecycler.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
            feedbackrecycler.setAdapter(golfAdapter);
        }
    }
}
