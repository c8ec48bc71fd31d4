/*
 * Lists mattress orders for a date range fetched from the server and opens the chosen order's
 * detail screen. onCreate reads the "from" extra to pick the customer code, sets the range to the
 * first of this month through today, and loads at once; Show reloads with whatever the two date
 * fields hold. GetOrders calls getIndent off the main thread and, only on success, replaces the
 * shared orders list and rebuilds the rows with showOrders, so a row's position indexes orders.
 */
package com.oblavel.univercellclub;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.oblavel.data.OrderDetails;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

/**
 * Mattress orders (getIndent) placed between two dates. With "from" true (the Kurlon merchant
 * dashboard) every customer's orders are listed and open as the merchant's view; with "from" false
 * (the Offers menu) only the member's own orders (customer code = "ac_no") are listed. A row opens
 * MarchantOrderDetailActivity.
 */
public class OrderListKurlon extends Activity {

    EditText fromEditText, toEditText;
    Button showButton;
    ListView orderListView;
    TextView noOrdersTextView;
    Context context;
    ProgressDialog pd;
    /**
     * False unless the starting intent carries "from" set to true; it chooses the customer code
     * and is passed on as "isMarchent".
     */
    boolean from = false;
    String customerCode = "";
    /**
     * Replaced as a whole by each successful load; entries stay in the order of the rows built
     * from them.
     */
    ArrayList<OrderDetails> orders = new ArrayList<OrderDetails>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Must run before the content view is set, as Android refuses window features requested
        // afterwards.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_list_kurlon);
        context = this;

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            from = extras.getBoolean("from", false);
        }
        // "All" for the merchant view; otherwise the member's stored "ac_no", or an empty string
        // if none is stored.
        customerCode = from ? "All" : getSharedPreferences("MyPrefs", MODE_PRIVATE).getString("ac_no", "");

        fromEditText = (EditText) findViewById(R.id.kurlon_from);
        toEditText = (EditText) findViewById(R.id.kurlon_to);
        showButton = (Button) findViewById(R.id.kurlon_show);
        orderListView = (ListView) findViewById(R.id.kurlon_order_list);
        noOrdersTextView = (TextView) findViewById(R.id.kurlon_no_orders);

        // Default range is the first day of the current month through today, e.g. on the 17th it
        // covers days 1 to 17.
        Calendar c = Calendar.getInstance();
        toEditText.setText(formatDate(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH)));
        fromEditText.setText(formatDate(c.get(Calendar.YEAR), c.get(Calendar.MONTH), 1));

        fromEditText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pickDate(fromEditText);
            }
        });
        toEditText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pickDate(toEditText);
            }
        });
        showButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap starts a new task with the text now in the two fields.
                new GetOrders().execute(customerCode, fromEditText.getText().toString(), toEditText.getText().toString());
            }
        });

        orderListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(OrderListKurlon.this, MarchantOrderDetailActivity.class);
                Bundle bundle = new Bundle();
                // The position indexes orders directly, which works because showOrders adds one
                // row per order in list order.
                bundle.putSerializable("selectedOrder", orders.get(position));
                bundle.putBoolean("isMarchent", from);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });

        // Loads the default range as soon as the screen opens, before any tap.
        new GetOrders().execute(customerCode, fromEditText.getText().toString(), toEditText.getText().toString());
    }

    /**
     * Calendar months count from 0, hence the +1: month 0, day 5 gives "-01-05" after the
     * zero-padded four-digit year.
     */
    private String formatDate(int year, int month, int day) {
        return String.format(Locale.US, "%04d-%02d-%02d", year, month + 1, day);
    }

    /**
     * The picker always opens on today, not on the date already in the field, and writes the
     * chosen day back in the same format.
     */
    private void pickDate(final EditText editText) {
        Calendar c = Calendar.getInstance();
        new DatePickerDialog(context, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                editText.setText(formatDate(year, monthOfYear, dayOfMonth));
            }
        }, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH)).show();
    }

    /**
     * Rebuilds the adapter from scratch; each row's first line is "Order <id> - <product>" and the
     * second the status and order date separated by two spaces.
     */
    private void showOrders() {
        List<HashMap<String, String>> rows = new ArrayList<HashMap<String, String>>();
        for (OrderDetails order : orders) {
            HashMap<String, String> row = new HashMap<String, String>();
            row.put("title", "Order " + order.getId() + " - " + order.getProductName());
            row.put("detail", order.getStatus() + "  " + order.getOrderDate());
            rows.add(row);
        }
        orderListView.setAdapter(new SimpleAdapter(context, rows, android.R.layout.simple_list_item_2,
                new String[]{"title", "detail"}, new int[]{android.R.id.text1, android.R.id.text2}));
        // The empty message shows only when the last successful load returned no orders.
        noOrdersTextView.setVisibility(orders.size() == 0 ? View.VISIBLE : View.GONE);
    }

    /**
     * Parameters: customer code, from date and to date (yyyy-MM-dd).
     */
    private class GetOrders extends AsyncTask<String, Void, String> {

        /**
         * Starts empty, so a successful reply without a "Value" array shows an empty list instead
         * of keeping the previous one.
         */
        ArrayList<OrderDetails> result = new ArrayList<OrderDetails>();

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pd = new ProgressDialog(context);
            pd.setMessage("Loading... please wait");
            pd.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            pd.setCancelable(false);
            pd.show();
        }

        @Override
        protected String doInBackground(String... params) {
            // Reported as "internet" without calling the server.
            if (!new HasInternetAcess().isAvailable(context)) {
                return "internet";
            }
            try {
                JSONObject json = new RestAPI().getIndent(params[0], params[1], params[2]);
                // A missing or false "Successful" counts as failure, and "Value" is then read as
                // the error text, empty if absent.
                if (json.optBoolean("Successful", false)) {
                    JSONArray jArray = json.optJSONArray("Value");
                    if (jArray != null) {
                        result = new Gson().fromJson(jArray.toString(), new TypeToken<ArrayList<OrderDetails>>() {
                        }.getType());
                    }
                    return "success";
                }
                return json.optString("Value", "");
            } catch (Exception e) {
                // Covers network and parsing errors alike; the message may be null, giving
                // "failed: null".
                return "failed: " + e.getMessage();
            }
        }

        @Override
        protected void onPostExecute(String status) {
            super.onPostExecute(status);
            // The dialog is dismissed before any outcome is handled.
            pd.dismiss();
            // On any other status the previous list and rows stay as they were.
            if (status.equals("success")) {
                orders = result;
                showOrders();
            } else if (status.equals("internet")) {
                Toast.makeText(context, "Opps... You lost the internet connection", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(context, "Error: " + status, Toast.LENGTH_SHORT).show();
            }
        }
    }
}
