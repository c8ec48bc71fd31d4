/*
 * Builds the checkout screen for the mattress cart from local tables and places the order.
 * onCreate joins each stored cart row with its catalogue entry into a MattressItem, shows them
 * through PurchaseProductAdapter with the total, and checks the delivery form on Place Order. Once
 * the form passes, the customer details are copied into every item, and PlaceOrder first asks the
 * server whether the pincode is served, then sends the items; only a full success empties the cart
 * and moves on to the member's order list.
 */
package com.oblavel.univercellclub;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.oblavel.data.CartItem;
import com.oblavel.data.KMCItem;
import com.oblavel.data.MattressItem;

import org.json.JSONObject;

import java.util.ArrayList;

/**
 * The KMC cart: one row per mattress in cart_details (quantity 1-5, remove), the total, and the
 * delivery details. Place Order checks that the pincode is served (getMattressDeliveryStatus),
 * then sends the rows as an indent (PlaceIndent), empties the cart and opens the member's orders.
 */
public class SummaryActivity extends Activity {

    ListView item_list;
    TextView totalTextView;
    EditText nameEditText, mobileEditText, emailEditText, addressEditText, pincodeEditText;
    Button placeOrderButton;
    Context context;
    ProgressDialog pd;
    DatabaseHelper db;
    SharedPreferences sharedpreferences;
    /**
     * One entry per cart row that has a catalogue match; the list given to the adapter and the
     * source of the items sent with the order.
     */
    ArrayList<MattressItem> cartItems = new ArrayList<MattressItem>();
    PurchaseProductAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_kmc_summary);
        context = this;
        db = new DatabaseHelper(this);
        sharedpreferences = getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);

        item_list = (ListView) findViewById(R.id.item_list);
        totalTextView = (TextView) findViewById(R.id.summary_total);
        nameEditText = (EditText) findViewById(R.id.summary_name);
        mobileEditText = (EditText) findViewById(R.id.summary_mobile);
        emailEditText = (EditText) findViewById(R.id.summary_email);
        addressEditText = (EditText) findViewById(R.id.summary_address);
        pincodeEditText = (EditText) findViewById(R.id.summary_pincode);
        placeOrderButton = (Button) findViewById(R.id.summary_place_order);

        // Only the name is prefilled, from "member_name".
        nameEditText.setText(sharedpreferences.getString("member_name", ""));

        String clubName = sharedpreferences.getString("club_name", "");
        String customerCode = sharedpreferences.getString("ac_no", "");
        // A cart row whose material code has no catalogue entry is left out of the summary, and so
        // out of the order, without a message.
        for (CartItem cartItem : db.getAllCartDetails()) {
            ArrayList<KMCItem> kmcItems = db.getKMCDetailsByMaterialCode(cartItem.getMaterialCode());
            if (kmcItems.size() > 0) {
                // When several catalogue entries share a code, the first one is used.
                KMCItem kmcItem = kmcItems.get(0);
                // The catalogue keeps no MRP apart from the selling price, so the struck-out price
                // is the selling price unless the item carries one.
                String mrp = kmcItem.getActualMrp() != null ? kmcItem.getActualMrp() : kmcItem.getNew_mrp();
                // Delivery details are left blank here and set on each item when the order is
                // placed; the quantity comes from the cart row.
                cartItems.add(new MattressItem(kmcItem.getMaterial(), kmcItem.getSize(), kmcItem.getNew_mrp(), mrp,
                        kmcItem.getWarranty(), "", 0, clubName, "", "", 0, "0", "0", "Android", customerCode,
                        cartItem.getQuantity(), "", kmcItem.getModel_name()));
            }
        }

        adapter = new PurchaseProductAdapter(this, cartItems);
        item_list.setAdapter(adapter);
        // Called after the adapter is set so the height can be measured from its rows.
        setListViewHeightBasedOnChildren(item_list);
        updatePrice(cartItems);

        placeOrderButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks run in order and only the first failure is shown: empty cart, name,
                // exactly 10 mobile digits, address, exactly 6 pincode digits; email is not
                // checked.
                String mobile = mobileEditText.getText().toString().trim();
                String pincode = pincodeEditText.getText().toString().trim();
                if (cartItems.size() == 0) {
                    Toast.makeText(context, "Your cart is empty", Toast.LENGTH_SHORT).show();
                } else if (nameEditText.getText().toString().trim().isEmpty()) {
                    Toast.makeText(context, "Please enter Name", Toast.LENGTH_SHORT).show();
                } else if (!mobile.matches("[0-9]{10}")) {
                    Toast.makeText(context, "Please enter valid Mobile Number", Toast.LENGTH_SHORT).show();
                } else if (addressEditText.getText().toString().trim().isEmpty()) {
                    Toast.makeText(context, "Please enter Delivery Address", Toast.LENGTH_SHORT).show();
                } else if (!pincode.matches("[0-9]{6}")) {
                    Toast.makeText(context, "Please enter valid Pincode", Toast.LENGTH_SHORT).show();
                } else {
                    // Every item carries its own copy of the delivery details, so each one is
                    // updated.
                    for (MattressItem item : cartItems) {
                        item.setCustomername(nameEditText.getText().toString().trim());
                        // A long is needed because ten digits can exceed the int limit, e.g.
                        // 9876543210 is above 2147483647.
                        item.setMobilenumber(Long.parseLong(mobile));
                        item.setCustomerEmail(emailEditText.getText().toString().trim());
                        item.setDa(addressEditText.getText().toString().trim());
                        item.setPincode(Integer.parseInt(pincode));
                    }
                    // The regex check above guarantees the pincode parses.
                    new PlaceOrder().execute(Integer.parseInt(pincode));
                }
            }
        });
    }

    /**
     * Same sizing as KMCDetailActivity: the list takes the full height of its rows inside the
     * ScrollView.
     */
    public static void setListViewHeightBasedOnChildren(ListView listView) {
        KMCDetailActivity.setListViewHeightBasedOnChildren(listView);
    }

    /**
     * Shows the total selling price of the rows (price x quantity).
     */
    public void updatePrice(ArrayList<MattressItem> items) {
        // Each row adds selling price times quantity, e.g. "12000" with quantity 2 adds 24000.
        int total = 0;
        for (MattressItem item : items) {
            total += Integer.parseInt(item.getSp()) * item.getQty();
        }
        totalTextView.setText("Total: \u20B9" + total);
    }

    /**
     * Opens the detail page of the mattress in the given row.
     */
    public void updateNavigation(int position) {
        // Looks the row's material code up in the catalogue again and opens nothing if no entry is
        // found.
        ArrayList<KMCItem> kmcItems = db.getKMCDetailsByMaterialCode(cartItems.get(position).getMc());
        if (kmcItems.size() > 0) {
            Intent intent = new Intent(SummaryActivity.this, KMCDetailActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("kmc_item", kmcItems.get(0));
            intent.putExtras(bundle);
            startActivity(intent);
        }
    }

    /**
     * Parameter: the delivery pincode.
     */
    private class PlaceOrder extends AsyncTask<Integer, Void, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pd = new ProgressDialog(context);
            pd.setMessage("Placing order... please wait");
            pd.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            pd.setCancelable(false);
            pd.show();
        }

        @Override
        protected String doInBackground(Integer... params) {
            if (!new HasInternetAcess().isAvailable(context)) {
                return "internet";
            }
            try {
                RestAPI api = new RestAPI();
                JSONObject status = api.getMattressDeliveryStatus(params[0]);
                // The pincode is refused if the call is not Successful or its "Value" is false; a
                // missing "Value" counts as served.
                if (!status.optBoolean("Successful", false) || !status.optBoolean("Value", true)) {
                    return "pincode";
                }
                // Sends all current rows at once as one indent; a failed reply's "Value" becomes
                // the error text.
                JSONObject json = api.PlaceIndent(new ArrayList<Object>(cartItems));
                if (json.optBoolean("Successful", false)) {
                    return "success";
                }
                return json.optString("Value", "");
            } catch (Exception e) {
                return "failed: " + e.getMessage();
            }
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            pd.dismiss();
            switch (result) {
                case "success":
                    // The cart table is emptied only after a confirmed order, so any failure keeps
                    // the cart for another try.
                    db.deleteAllCartItem();
                    Toast.makeText(context, "Order placed successfully", Toast.LENGTH_SHORT).show();
                    Intent intent = new Intent(SummaryActivity.this, OrderListKurlon.class);
                    Bundle bundle = new Bundle();
                    // false opens OrderListKurlon on the member's own orders; finish removes this
                    // screen so Back does not return to a placed order.
                    bundle.putBoolean("from", false);
                    intent.putExtras(bundle);
                    startActivity(intent);
                    finish();
                    break;
                // The form stays filled so the pincode can be changed and the order retried.
                case "pincode":
                    Toast.makeText(context, "Delivery is not available for this pincode", Toast.LENGTH_SHORT).show();
                    break;
                case "internet":
                    Toast.makeText(context, "Opps... You lost the internet connection", Toast.LENGTH_SHORT).show();
                    break;
                default:
                    Toast.makeText(context, "Error: " + result, Toast.LENGTH_SHORT).show();
                    break;
            }
        }
    }
}
