/*
 * Lists the bills of one store. onCreate gets the store id from the intent when the "key" extra is
 * 1, or from the local DatabaseHelper otherwise, and closes the screen if none is found. Otherwise
 * it starts CallBillApi. CallBillApi asks RestAPI for the summary list for today's date, parses
 * the "Value" array into BillDetails with Gson, and passes the list and key to OrderListAdapter.
 * The from and to fields start at today and take dates picked in dialogs. The task field lets
 * onDestroy cancel the request and close its spinner.
 */
package com.oblavel.activity.menu;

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
import com.oblavel.adapter.OrderListAdapter;
import com.oblavel.dto.BillDetails;
import com.oblavel.univercellclub.ConnectionDetector;
import com.oblavel.univercellclub.DatabaseHelper;
import com.oblavel.univercellclub.JSONParser;
import com.oblavel.univercellclub.R;
import com.oblavel.univercellclub.RestAPI;

import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONObject;

public class OrderListActivity extends AppCompatActivity {

    RecyclerView recyclerView;
    Button report;
    ImageView backImageView;
    private boolean isInternetPresent = false;
    ConnectionDetector cd;
    String storeId = "";
    DatabaseHelper db;
    EditText fromEditText,toEditText;
    public int mYear, mMonth, mDate;
    /**
     * Mode read from the "key" extra, 0 when absent. When it is 1, the store comes from the intent
     * and the request sends "0" as its last argument. Any other value takes the store from the
     * database and sends JSONParser.MemberId instead. The value is also handed to
     * OrderListAdapter.
     */
    int key=0;
    private CallBillApi callBillApi;

    @Override
    protected void onDestroy() {
        // A cancelled AsyncTask gets onCancelled instead of onPostExecute, so its dismiss calls
        // never run; the spinner is closed here instead.
        if (callBillApi != null) {
            callBillApi.cancel(true);
            if (callBillApi.pd != null && callBillApi.pd.isShowing()) {
                callBillApi.pd.dismiss();
            }
        }
        super.onDestroy();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_details);

        // Failures during setup, such as requireNonNull throwing when there is no action bar, are
        // only printed; the screen keeps whatever was set up before the failure.
        try {
            ActionBar actionBar = getSupportActionBar();
            Objects.requireNonNull(actionBar).hide();

            recyclerView = findViewById(R.id.recycler_view);
            report = findViewById(R.id.report);
            fromEditText = findViewById(R.id.et_from);
            toEditText = findViewById(R.id.et_to);
            backImageView = findViewById(R.id.image_viewBack);
            key = getIntent().getIntExtra("key",0);

            cd = new ConnectionDetector(this);
            isInternetPresent = cd.isConnectingToInternet();
            db = new DatabaseHelper(this);

            final Calendar calendar = Calendar.getInstance();
            mYear = calendar.get(Calendar.YEAR);
            // Calendar.MONTH counts from 0, so 1 is added and January becomes 1.
            mMonth = calendar.get(Calendar.MONTH)+1;
            mDate = calendar.get(Calendar.DAY_OF_MONTH);

            // date format
            int month = mMonth;
            String mntString = ""+month;
            // Pads a one-digit month to two digits, so month 3 becomes "03"; the day is appended
            // as it is.
            if (mntString.length() == 1){
                 mntString = "0"+month;
            }
            // Both fields start on the same day, today.
            String mDate1 = mYear+"-"+mntString+"-"+mDate;
            String mDate2 = mYear+"-"+mntString+"-"+mDate;
            fromEditText.setText(mDate1);
            toEditText.setText(mDate2);

            backImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });

            fromEditText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The picker opens on today each time, not on the date already in the field;
                    // these locals shadow the activity's fields of the same names.
                    final Calendar c = Calendar.getInstance();
                    int mYear = c.get(Calendar.YEAR);
                    int mMonth = c.get(Calendar.MONTH);
                    int mDay = c.get(Calendar.DAY_OF_MONTH);
                    DatePickerDialog datePickerDialog = new DatePickerDialog(OrderListActivity.this, new DatePickerDialog.OnDateSetListener() {
                        @Override
                        public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                            // monthOfYear from the picker counts from 0, hence the +1.
                            fromEditText.setText(year+"-"+(monthOfYear + 1) + "-" + dayOfMonth);
                        }
                    }, mYear, mMonth, mDay);
                    datePickerDialog.setTitle("From Date");
                    // Dates after the current moment cannot be chosen.
                    datePickerDialog.getDatePicker().setMaxDate(System.currentTimeMillis());
                    datePickerDialog.show();
                }
            });

            toEditText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    final Calendar c = Calendar.getInstance();
                    int mYear = c.get(Calendar.YEAR);
                    int mMonth = c.get(Calendar.MONTH);
                    int mDay = c.get(Calendar.DAY_OF_MONTH);
                    DatePickerDialog datePickerDialog = new DatePickerDialog(OrderListActivity.this, new DatePickerDialog.OnDateSetListener() {
                        @Override
                        public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                            toEditText.setText(year+"-"+(monthOfYear + 1) + "-" + dayOfMonth);
                        }
                    }, mYear, mMonth, mDay);
                    // Same setup as the from-date picker, writing into the to field.
                    datePickerDialog.setTitle("To Date");
                    datePickerDialog.getDatePicker().setMaxDate(System.currentTimeMillis());
                    datePickerDialog.show();
                }
            });

            report.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                   if (fromEditText.getText().toString().trim().isEmpty() || toEditText.getText().toString().trim().isEmpty()) {
                       Toast.makeText(OrderListActivity.this, "Select From Data and To Date", Toast.LENGTH_SHORT).show();
                   }

                }
            });

            // With key other than 1 and an empty local table, storeId keeps its "" default and the
            // check below closes the screen.
            if (key == 1) {
                storeId = getIntent().getStringExtra("storeId");
            } else {
                if (db.getItemCount() > 0) {
                    storeId = db.getItemsStoreId();
                }
            }

            // The return stops onCreate, so no request starts for a screen that finish() is
            // already closing.
            if (storeId.isEmpty()) {
                Toast.makeText(OrderListActivity.this, "store details not loaded", Toast.LENGTH_SHORT).show();
                finish();
                return;
            }

            // Both branches start the same task and differ only in the argument, which
            // doInBackground passes as the last argument of GetOTSummaryList.
            if (key == 1) {
                callBillApi = new CallBillApi();
                callBillApi.execute("0");
            } else {
                callBillApi = new CallBillApi();
                callBillApi.execute(JSONParser.MemberId + "");
            }

        } catch (Throwable e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onBackPressed() {
        finish();
    }

    /**
     * Runs the summary request with the same status scheme as the item screen's task: "success",
     * "internet", "server", a Gson error message or the raw response. onPostExecute maps each
     * status to a toast or a list update and dismisses the spinner in every branch.
     */
    public class CallBillApi extends AsyncTask<String, Void, String> {
        ProgressDialog pd;
        JSONObject getResult = null;
        RestAPI api = new RestAPI();
        String status = "";
        String result = "";
        String error = "";
        /**
         * Empty until Gson fills it, so a failed or skipped parse reaches onPostExecute with size
         * 0.
         */
        List<BillDetails> itemsList = new ArrayList<>();

        @Override
        protected String doInBackground(String... strings) {
            try {
                cd = new ConnectionDetector(OrderListActivity.this);
                isInternetPresent = cd.isConnectingToInternet();
                // Checked again here because the connection may have dropped since onCreate; with
                // none, no request is sent and the status is "internet".
                if (isInternetPresent) {
                    String currentDate = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date());
                    // The date sent is today's in yyyy-MM-dd form, formatted with the device
                    // locale; the store id comes from the activity field set in onCreate.
                    getResult = api.GetOTSummaryList(storeId, currentDate, strings[0]); //get the json object
                    result = "" + getResult; //get string result
                    // Success is judged by the text "true" appearing anywhere in the serialized
                    // response. If the "Value" array is then missing, getJSONArray throws and the
                    // outer catch reports "server".
                    if (result.contains("true")) {
                        JSONArray jsonArray = getResult.getJSONArray("Value"); //get the data array
                        try {
                            Gson gson = new Gson();
                            Type listType = new TypeToken<List<BillDetails>>() {}.getType();
                            itemsList = gson.fromJson(String.valueOf(jsonArray), listType);
                            status = "success";
                        } catch (Throwable e) {
                            e.getMessage();
                            status = "" + e.getMessage();
                        }
                    } else {
                        // Any other response text becomes the status itself, so onPostExecute
                        // handles it in the default branch.
                        status = result;
                    }
                } else {
                    status = "internet";
                }
            } catch (Exception e) {
                // Covers exceptions from RestAPI and from getJSONArray; error keeps the message
                // for the "server" toast.
                status = "server";
                error = e.getMessage();
            }
            return status;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pd = new ProgressDialog(OrderListActivity.this);
            pd.setMessage("Loading...");
            pd.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            pd.show();
            // Back presses cannot close the spinner, so only onPostExecute or onDestroy dismiss
            // it.
            pd.setCancelable(false);
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);

            // An empty status, which happens when a Gson exception message is empty, is reported
            // with the raw response text.
            if (s.equals("")) {
                Toast.makeText(OrderListActivity.this, "Error: " + result, Toast.LENGTH_SHORT).show();
                pd.dismiss();
            } else {
                switch (status) {
                    case "success":
                        // An empty "Value" array parses to an empty list, so no adapter is set and
                        // only "Orders not found" is shown.
                        if (itemsList.size() > 0) {
                            LinearLayoutManager layoutManager = new LinearLayoutManager(OrderListActivity.this);
                            recyclerView.setLayoutManager(layoutManager);
                            OrderListAdapter adapter = new OrderListAdapter(itemsList,OrderListActivity.this,key);
                            recyclerView.setAdapter(adapter);
                            adapter.notifyDataSetChanged();
                        } else {
                            Toast.makeText(OrderListActivity.this, "Orders not found", Toast.LENGTH_SHORT).show();
                        }
                        pd.dismiss();
                        break;
                    case "internet":
                        Toast.makeText(OrderListActivity.this, "Opps... You lost the internet connection", Toast.LENGTH_SHORT).show();
                        pd.dismiss();
                        break;
                    case "server":
                        Toast.makeText(OrderListActivity.this, "failed: " + error, Toast.LENGTH_SHORT).show();
                        pd.dismiss();
                        break;
                    default:
                        Toast.makeText(OrderListActivity.this, "Error: " + result, Toast.LENGTH_SHORT).show();
                        pd.dismiss();
                        break;
                }
            }
        }
    }


}
