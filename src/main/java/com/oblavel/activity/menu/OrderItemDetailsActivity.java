/*
 * Shows the items and money totals of one bill picked elsewhere. onCreate takes the bill from the
 * DataSource singleton, or from saved state after the screen is recreated, and shows its order
 * number and type. It then starts CallBillApi with the order number and the bill id. CallBillApi
 * fetches the item rows through RestAPI off the UI thread and parses the "Value" array with Gson;
 * on the UI thread it fills the RecyclerView and sums subtotal, tax and total. The task is kept in
 * a field so onDestroy can cancel it and close its progress dialog.
 */
package com.oblavel.activity.menu;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.oblavel.adapter.OrderDetailsAdapter;
import com.oblavel.dto.BillDetails;
import com.oblavel.dto.DataSource;
import com.oblavel.dto.ItemDetailsDto;
import com.oblavel.dto.OrderItemDetails;
import com.oblavel.univercellclub.ConnectionDetector;
import com.oblavel.univercellclub.R;
import com.oblavel.univercellclub.RestAPI;

import java.lang.reflect.Type;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONObject;

public class OrderItemDetailsActivity extends AppCompatActivity {

    RecyclerView recyclerView;
    ImageView backImageView;
    TextView otTextView, otTypeTextView, totalTextView, subTextView, taxTextView;
    public boolean isInternetPresent = false;
    ConnectionDetector cd;
    /**
     * Bill this screen works on, taken from the hand-off in onCreate; it is also what
     * onSaveInstanceState stores, so it stays null when no bill arrived.
     */
    BillDetails billDetails;
    /**
     * Held so onDestroy can reach the running task; it stays null when no bill was handed over,
     * because the task is only created inside the bill branch of onCreate.
     */
    private CallBillApi callBillApi;

    @Override
    protected void onDestroy() {
        // A cancelled AsyncTask gets onCancelled instead of onPostExecute, so the dismiss calls
        // there never run; the spinner is closed here so no dialog outlives its activity's window.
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
        setContentView(R.layout.activity_order_item_details);
        // Any failure during setup, including requireNonNull throwing when there is no action bar,
        // is only printed; the screen keeps whatever was set up before the failure.
        try {
            ActionBar actionBar = getSupportActionBar();
            Objects.requireNonNull(actionBar).hide();

            recyclerView = findViewById(R.id.recycler_view);
            backImageView = findViewById(R.id.image_viewBack);
            otTextView = findViewById(R.id.text_viewOT);
            otTypeTextView = findViewById(R.id.text_viewOTType);
            totalTextView = findViewById(R.id.text_viewTotal);
            subTextView = findViewById(R.id.text_viewSubTotal);
            taxTextView = findViewById(R.id.text_viewTax);
            cd = new ConnectionDetector(this);
            // Only a snapshot taken at creation; CallBillApi checks the connection again right
            // before its request.
            isInternetPresent = cd.isConnectingToInternet();


            DataSource dataSource = DataSource.getInstance();
            // The handed-over bill is taken once and cleared on the singleton, so each selection
            // is used by one opening of this screen; with none, no call is made. A recreated screen
            // puts its saved bill back into the hand-off.
            if (savedInstanceState != null) {
                dataSource.billDetails = (BillDetails) savedInstanceState.getSerializable("billDetails");
            }
            if (dataSource.billDetails != null) {
                billDetails = dataSource.billDetails;
                dataSource.billDetails = null;

               otTextView.setText(billDetails.getOTNo());
               otTypeTextView.setText(billDetails.getMobileOTType());

               callBillApi = new CallBillApi();
               // Argument order matters: doInBackground reads strings[0] as the order number and
               // strings[1] as the bill id for GetOTItemDetails.
               callBillApi.execute(billDetails.getOTNo(), billDetails.getBillID());

                getData();

            }

            backImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });

        } catch (Throwable e) {
            e.printStackTrace();
        }
    }


    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stores the activity's own field, not the singleton one, which onCreate has already
        // cleared.
        outState.putSerializable("billDetails", billDetails);
    }

    private void getData() {
        List<OrderItemDetails> orderItemDetails = new ArrayList<>();

        OrderItemDetails details1 = new OrderItemDetails();
        details1.setOtno("2020M68");
        details1.setRate("249");
        details1.setQty("3");
        details1.setItemname("HALF PLATE BUTTER TOAST");
        orderItemDetails.add(details1);

        OrderItemDetails details2 = new OrderItemDetails();
        details2.setOtno("2020M68");
        details2.setRate("449");
        details2.setQty("2");
        details2.setItemname("AGM Dinner Guest");
        orderItemDetails.add(details2);

        OrderItemDetails details3 = new OrderItemDetails();
        details3.setOtno("2020M69");
        details3.setRate("199");
        details3.setQty("3");
        details3.setItemname("HARA BHARA KEBAB");
        orderItemDetails.add(details3);

    }

    /**
     * Runs the item request in three steps. onPreExecute shows a spinner that cannot be cancelled.
     * doInBackground returns a status: "success", "internet", "server", a Gson error message or
     * the raw response text. onPostExecute picks the toast or list update by that status. The
     * fields are written on the background thread and read in onPostExecute, which AsyncTask runs
     * only after doInBackground has returned.
     */
    public class CallBillApi extends AsyncTask<String, Void, String> {
        ProgressDialog pd;
        JSONObject getResult = null;
        RestAPI api = new RestAPI();
        String status = "";
        String result = "";
        String error = "";
        /**
         * Starts empty, so the size check in onPostExecute still works when parsing never runs;
         * Gson replaces it with the parsed list on success.
         */
        List<ItemDetailsDto> itemsList = new ArrayList<>();

        @Override
        protected String doInBackground(String... strings) {
            try {
                cd = new ConnectionDetector(OrderItemDetailsActivity.this);
                isInternetPresent = cd.isConnectingToInternet();
                // Checked again here because the connection may have dropped since onCreate; with
                // none, no request is sent and the status is "internet".
                if (isInternetPresent) {
                    String currentDate = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date());
                    getResult = api.GetOTItemDetails(strings[0], strings[1]); //get the json object
                    result = "" + getResult; //get string result
                    // Success is judged by the text "true" appearing anywhere in the serialized
                    // response. The "Value" array is then read; if it is absent, getJSONArray
                    // throws and the outer catch reports "server".
                    if (result.contains("true")) {
                        JSONArray jsonArray = getResult.getJSONArray("Value"); //get the data array
                        try {
                            Gson gson = new Gson();
                            Type listType = new TypeToken<List<ItemDetailsDto>>() {}.getType();
                            itemsList = gson.fromJson(String.valueOf(jsonArray), listType);
                            status = "success";
                        } catch (Throwable e) {
                            e.getMessage();
                            status = "" + e.getMessage();
                        }
                    } else {
                        // Any other response text becomes the status itself, so it also ends in
                        // the default branch of onPostExecute.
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
            pd = new ProgressDialog(OrderItemDetailsActivity.this);
            pd.setMessage("Loading...");
            pd.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            pd.show();
            // Back presses cannot close the spinner, so only onPostExecute or onDestroy dismiss
            // it; every branch below calls dismiss.
            pd.setCancelable(false);
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);

            // An empty status, which happens when a Gson exception message is empty, is reported
            // with the raw response text.
            if (s.equals("")) {
                Toast.makeText(OrderItemDetailsActivity.this, "Error: " + result, Toast.LENGTH_SHORT).show();
                pd.dismiss();
            } else {
                // s and status hold the same value here, since doInBackground returns status.
                switch (status) {
                    case "success":
                        if (itemsList.size() > 0) {
                            try {
                                LinearLayoutManager layoutManager = new LinearLayoutManager(OrderItemDetailsActivity.this);
                                recyclerView.setLayoutManager(layoutManager);
                                OrderDetailsAdapter adapter = new OrderDetailsAdapter(itemsList, OrderItemDetailsActivity.this);
                                recyclerView.setAdapter(adapter);
                                adapter.notifyDataSetChanged();

                                // Subtotal sums rate times quantity for each row, and tax sums the
                                // three tax amounts of each row, all parsed from strings. For
                                // example, rate "249", quantity "3" and tax amounts "10", "10",
                                // "0" add 747 to subtotal and 20 to tax, for a total of 767. A
                                // value that fails to parse throws NumberFormatException, which
                                // the catch below shows after the list has already been set.
                                Double subtotalAmount = 0.0, taxAmount = 0.0, total;
                                for (int i = 0; i < itemsList.size(); i++) {
                                    subtotalAmount = subtotalAmount + (Double.parseDouble(itemsList.get(i).getRate()) * Double.parseDouble(itemsList.get(i).getQuantity()));
                                    taxAmount = taxAmount + Double.parseDouble(itemsList.get(i).getSGSTAmount()) +
                                            Double.parseDouble(itemsList.get(i).getCGSTAmount()) + Double.parseDouble(itemsList.get(i).getOTaxAmount());
                                }
                                // "##.##" prints at most two decimals and drops trailing zeros, so
                                // 767.50 shows as "767.5" and 767.0 as "767".
                                subTextView.setText(new DecimalFormat("##.##").format(subtotalAmount) + " ₹");
                                taxTextView.setText(new DecimalFormat("##.##").format(taxAmount) + " ₹");
                                total = subtotalAmount + taxAmount;
                                totalTextView.setText(new DecimalFormat("##.##").format(total) + " ₹");

                            } catch (Throwable e) {
                                e.printStackTrace();
                                Toast.makeText(OrderItemDetailsActivity.this, "Error: " + e.getMessage(), Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            Toast.makeText(OrderItemDetailsActivity.this, "Order Details not found", Toast.LENGTH_SHORT).show();
                        }
                        pd.dismiss();
                        break;
                    case "internet":
                        Toast.makeText(OrderItemDetailsActivity.this, "Opps... You lost the internet connection", Toast.LENGTH_SHORT).show();
                        pd.dismiss();
                        break;
                    case "server":
                        Toast.makeText(OrderItemDetailsActivity.this, "failed: " + error, Toast.LENGTH_SHORT).show();
                        pd.dismiss();
                        break;
                    default:
                        Toast.makeText(OrderItemDetailsActivity.this, "Error: " + result, Toast.LENGTH_SHORT).show();
                        pd.dismiss();
                        break;
                }
            }
        }
    }

}
