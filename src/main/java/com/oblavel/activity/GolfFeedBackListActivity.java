/*
 * Lists a member's golf bookings for feedback within a date range and reloads the list on demand.
 * onCreate fills the range from the first of the current month through today and runs CallApi at
 * once. The two date fields open pickers that rewrite their text, and the report button starts a
 * fresh CallApi with the member ID and both field texts. CallApi fetches the list on a worker
 * thread and parses the Value array with Gson into GolfFeedBack items. onPostExecute then hands
 * those items to a GolfFeedBackAdapter together with the key from the starting intent.
 */
package com.oblavel.activity;

import android.app.DatePickerDialog;
import android.app.ProgressDialog;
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
import com.oblavel.adapter.GolfFeedBackAdapter;
import com.oblavel.dto.DataSource;
import com.oblavel.dto.GolfFeedBack;
import com.oblavel.univercellclub.ConnectionDetector;
import com.oblavel.univercellclub.JSONParser;
import com.oblavel.univercellclub.R;
import com.oblavel.univercellclub.RestAPI;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONObject;

public class GolfFeedBackListActivity extends AppCompatActivity {
    RecyclerView recyclerView;
    ImageView backImageView;
    ConnectionDetector cd;
    public int mYear, mMonth, mDate;
    private boolean isInternetPresent;
    Button report;
    EditText fromEditText, toEditText;
    /**
     * Taken from the starting intent's "key" extra, with 0 when the extra is absent. It is passed
     * unchanged to every adapter this screen creates.
     */
    int key = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Any failure during setup is only printed, and the screen stays open with whatever
        // listeners were attached before it.
        try {
            setContentView(R.layout.activity_feed_back_golf_list);
            ActionBar supportActionBar = getSupportActionBar();
            Objects.requireNonNull(supportActionBar);
            ActionBar actionBarSubMenu = supportActionBar;
            supportActionBar.hide();
            recyclerView = findViewById(R.id.recycler_view);
            backImageView = findViewById(R.id.image_viewBack);

            report = findViewById(R.id.report);
            fromEditText = findViewById(R.id.et_from);
            toEditText = findViewById(R.id.et_to);
            key = getIntent().getIntExtra("key", 0);

            cd = new ConnectionDetector(GolfFeedBackListActivity.this);
            isInternetPresent = cd.isConnectingToInternet();

            Calendar calendar = Calendar.getInstance();
            mYear = calendar.get(Calendar.YEAR);
            // Calendar months are zero-based, hence the +1 before padding.
            mMonth = calendar.get(Calendar.MONTH) + 1;
            mDate = calendar.get(Calendar.DAY_OF_MONTH);

            String val1 = "" + mMonth;
            val1 = (val1.length() == 1) ? ("0" + val1) : "" + val1;
            // The month is padded and the day is not. Month 3 and day 9 give a from text of
            // "<year>-03-01" and a to text of "<year>-03-9". The first load below sends these
            // texts.
            String from = mYear + "-" + val1 + "-01";
            String to = mYear + "-" + val1 + "-" + mDate;
            fromEditText.setText(from);
            toEditText.setText(to);
            CallApi callApi = new CallApi();
            // The arguments go in the order member ID, from, to, which doInBackground forwards to
            // getTeetimelist_feedback by position.
            callApi.execute(JSONParser.MemberId + "", fromEditText.getText().toString().trim(), toEditText.getText().toString().trim());

            DataSource dataSource = DataSource.getInstance();
            backImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
            fromEditText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    final Calendar c = Calendar.getInstance();
                    int year = c.get(Calendar.YEAR);
                    int month = c.get(Calendar.MONTH);
                    int day = c.get(Calendar.DAY_OF_MONTH);
                    // The picker opens on today, not on the date already in the field.
                    DatePickerDialog datePickerDialog = new DatePickerDialog(GolfFeedBackListActivity.this, new DatePickerDialog.OnDateSetListener() {

                        @Override
                        public void onDateSet(DatePicker view, int year,
                                              int monthOfYear, int dayOfMonth) {

                            // monthOfYear is zero-based, and neither part is padded here. Picking
                            // day 7 of month index 2 writes "<year>-3-7", unlike the padded month
                            // set in onCreate.
                            fromEditText.setText(year + "-" + (monthOfYear + 1) + "-" + dayOfMonth);

                        }
                    }, year, month, day);
                    datePickerDialog.setTitle("From Date");
                    // Future dates are blocked. The from date is not limited by the to date, so
                    // any pair picked is sent as it stands.
                    datePickerDialog.getDatePicker().setMaxDate(System.currentTimeMillis());
                    datePickerDialog.show();
                }
            });
            toEditText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    final Calendar c = Calendar.getInstance();
                    int year = c.get(Calendar.YEAR);
                    int month = c.get(Calendar.MONTH);
                    int day = c.get(Calendar.DAY_OF_MONTH);

                    DatePickerDialog datePickerDialog = new DatePickerDialog(GolfFeedBackListActivity.this, new DatePickerDialog.OnDateSetListener() {

                        @Override
                        public void onDateSet(DatePicker view, int year,
                                              int monthOfYear, int dayOfMonth) {

                            toEditText.setText(year + "-" + (monthOfYear + 1) + "-" + dayOfMonth);

                        }
                    }, year, month, day);
                    datePickerDialog.setTitle("To Date");
                    datePickerDialog.getDatePicker().setMaxDate(System.currentTimeMillis());
                    datePickerDialog.show();

                }
            });

            report.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Only emptiness is checked, not the order or format of the dates.
                    if (fromEditText.getText().toString().trim().isEmpty() || toEditText.getText().toString().trim().isEmpty()) {
                        Toast.makeText(GolfFeedBackListActivity.this, "Select From Data and To Date", Toast.LENGTH_SHORT).show();
                    } else {
                        // A new task is built per click, because an AsyncTask instance can execute
                        // only once.
                        CallApi callApi = new CallApi();
                        callApi.execute(JSONParser.MemberId + "", fromEditText.getText().toString().trim(), toEditText.getText().toString().trim());
                    }
                }
            });
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public class CallApi extends AsyncTask<String, Void, String> {
        ProgressDialog pd;
        JSONObject getResult = null;
        RestAPI api = new RestAPI();
        String status = "";
        String result = "";
        String error = "";
        /**
         * Replaced as a whole by the Gson result when parsing succeeds.
         */
        List<GolfFeedBack> itemsList = new ArrayList<>();

        @Override
        protected String doInBackground(String... params) {
            try {
                cd = new ConnectionDetector(GolfFeedBackListActivity.this);
                isInternetPresent = cd.isConnectingToInternet();
                if (isInternetPresent) {
                    // params arrive as member ID, from date and to date.
                    getResult = api.getTeetimelist_feedback(params[0], params[1], params[2]);

                    // A null response becomes "null", which fails the "true" test and ends up as
                    // the status shown in the default case.
                    result = "" + getResult;
                    if (result.contains("true")) {
                        // getJSONArray sits outside the inner try, so a missing or non-array Value
                        // throws into the outer catch and gives "server". Only Gson failures set
                        // status to their own message.
                        JSONArray jsonArray = getResult.getJSONArray("Value");
                        try {
                            // The TypeToken carries the element type List<GolfFeedBack> past
                            // erasure, so Gson builds GolfFeedBack objects rather than maps.
                            itemsList = new Gson().fromJson(String.valueOf(jsonArray), new TypeToken<List<GolfFeedBack>>() {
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

            pd = new ProgressDialog(GolfFeedBackListActivity.this);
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
                        // An empty result clears the adapter from an earlier search and shows a
                        // toast.
                        if (itemsList.size() > 0) {
                            // A new layout manager and adapter are set on every successful search,
                            // which replaces the previous list entirely.
                            RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(GolfFeedBackListActivity.this);
                            recyclerView.setLayoutManager(mLayoutManager);
                            // The key from the intent is forwarded here; the last argument is
                            // always false from this screen.
                            GolfFeedBackAdapter adapter = new GolfFeedBackAdapter(itemsList, GolfFeedBackListActivity.this, key, false);
                            recyclerView.setAdapter(adapter);
                            adapter.notifyDataSetChanged();
                        } else {
                            recyclerView.setAdapter(null);
                            Toast.makeText(GolfFeedBackListActivity.this, "No bookings found", Toast.LENGTH_SHORT).show();
                        }
                        pd.dismiss();
                        break;
                    case "internet":
                        Toast.makeText(GolfFeedBackListActivity.this, "Opps... You lost the internet connection", Toast.LENGTH_SHORT).show();
                        pd.dismiss();
                        break;
                    case "server":
                        Toast.makeText(GolfFeedBackListActivity.this, "failed: " + error, Toast.LENGTH_SHORT).show();
                        pd.dismiss();
                        break;
                    default:
                        Toast.makeText(GolfFeedBackListActivity.this, "Error: " + result, Toast.LENGTH_SHORT).show();
                        pd.dismiss();
                        break;
                }

            } else {
                // s is empty only when a stored exception message was an empty string.
                Toast.makeText(GolfFeedBackListActivity.this, "Error: " + result, Toast.LENGTH_SHORT).show();
                pd.dismiss();
            }

        }
    }

}
