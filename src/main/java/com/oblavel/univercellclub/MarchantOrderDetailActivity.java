/*
 * Shows one order's details, read from the serializable "selectedOrder" extra of the launching
 * intent, and fills the label fields from it. It also looks up the matching catalogue item in the
 * local database by material code, which supplies the item title and picture. The status picker
 * row is shown only when the intent's "isMarchent" flag is true. A timeline list below is filled
 * with fixed entries. Tapping the item name or picture opens the item detail screen with the
 * looked-up item.
 */
package com.oblavel.univercellclub;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.oblavel.data.KMCItem;
import com.oblavel.data.OrderDetails;
import com.oblavel.data.OrderStatus;
import com.oblavel.data.TimeLineModel;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class MarchantOrderDetailActivity extends Activity {

    TextView order_id_val, name_val, phone_val, email_id_val, address_val;
    TextView model_no_val, size_val, dimensions_val, quantity_val, status_val;
    TextView name;
    ImageView product_img;
    RelativeLayout status_lay;
    Spinner status_spinner;
    OrderDetails detailses;
    DatabaseHelper db;
    KMCItem kmcItem;
    /**
     * Read from the "isMarchent" extra in onCreate, defaulting to false; only a true value keeps
     * the status row visible.
     */
    Boolean isMarchent = false;

    private RecyclerView mRecyclerView;
    private TimeLineAdapter mTimeLineAdapter;
    private List<TimeLineModel> mDataList = new ArrayList<>();

    /**
     * Labels for the status spinner; their array order sets each label's position in the
     * drop-down.
     */
    String[] statusItems = {
            "Order Placed", "Packed", "Dispatched", "Intrans", "Delivered", "Canceled", "Returned"
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before setContentView adds content, so this call has
        // to stay ahead of the layout inflation below.
        requestWindowFeature(getWindow().FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_marchant_order_detail);
        Bundle b = getIntent().getExtras();
        // The launching intent must carry extras with an OrderDetails under "selectedOrder",
        // because every field shown below is read from this object.
        detailses = (OrderDetails) b.getSerializable("selectedOrder");
        isMarchent = b.getBoolean("isMarchent", false);
        db = new DatabaseHelper(this);
        TextView order_date = (TextView) findViewById(R.id.order_date);
        TextView modal_name = (TextView) findViewById(R.id.item_name);
        ImageView product_img = (ImageView) findViewById(R.id.product_img);
        status_lay = (RelativeLayout) findViewById(R.id.status_lay);
        status_spinner = (Spinner) findViewById(R.id.status_spinner);
        // GONE removes the status row from the layout entirely, so non-merchant callers see no gap
        // where the spinner would be.
        if (!isMarchent) {
            status_lay.setVisibility(View.GONE);
        }
        ArrayAdapter<String> itemAdapter = new ArrayAdapter<String>(this,
                android.R.layout.simple_spinner_item, statusItems);
        itemAdapter
                .setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        status_spinner.setAdapter(itemAdapter);

        // Only the first row returned for the material code is used; with no match, kmcItem stays
        // null and the title keeps its layout text.
        ArrayList<KMCItem> kmcItemslist = db.getKMCDetailsByMaterialCode(detailses.getMaterialCode());
        if (kmcItemslist != null && kmcItemslist.size() > 0) {
            modal_name.setText(kmcItemslist.get(0).getModel_name());
            kmcItem = kmcItemslist.get(0);
        }
        if (kmcItemslist != null && kmcItemslist.size() > 0) {
            // The file name is the model name with every space removed, e.g. "Model X 10" becomes
            // "ModelX10.jpg"; the placeholder shows while loading and again if the load fails.
            Picasso.get()
                    .load("http://203.0.113.10/uV7/images/" + kmcItemslist.get(0).getModel_name().replace(" ", "") + ".jpg")
                    .placeholder(R.drawable.place_holder).error(R.drawable.place_holder).into(product_img);
        }

        mRecyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mRecyclerView.setHasFixedSize(true);
        // With nested scrolling off, the timeline scrolls together with its parent instead of on
        // its own.
        mRecyclerView.setNestedScrollingEnabled(false);


        TextView model_name_val = (TextView) findViewById(R.id.model_name_val);
        TextView size_val = (TextView) findViewById(R.id.size_val);
        TextView dimensions_val = (TextView) findViewById(R.id.dimensions_val);
        TextView quantity_val = (TextView) findViewById(R.id.quantity_val);
        TextView status_val = (TextView) findViewById(R.id.status_val);

        TextView order_id_val = (TextView) findViewById(R.id.order_id_val);
        TextView model_no_val = (TextView) findViewById(R.id.model_no_val);
        TextView name_val = (TextView) findViewById(R.id.name_val);
        TextView phone_val = (TextView) findViewById(R.id.phone_val);
        TextView email_id_val = (TextView) findViewById(R.id.email_id_val);
        TextView address_val = (TextView) findViewById(R.id.address_val);

        // Each value is prefixed with ": " so that it reads as the tail of its label; dimensions
        // are always shown as "NA".
        model_name_val.setText(": " + detailses.getProductName());
        size_val.setText(": " + detailses.getProductSize());
        dimensions_val.setText(": NA");
        quantity_val.setText(": " + detailses.getProductQuantity());
        status_val.setText(": " + detailses.getStatus());

        order_id_val.setText(": " + detailses.getId());
        model_no_val.setText(": " + detailses.getMaterialCode());
        name_val.setText(": " + detailses.getCustomerName());
        phone_val.setText(": " + detailses.getCustomerMobileNumber());
        email_id_val.setText(": " + detailses.getCustomerEmail());
        // Address and pincode are joined with no separator, e.g. "12 Main St" and "560001" give ":
        // 12 Main St560001".
        address_val.setText(": " + detailses.getShippingAddress() + detailses.getShippingPincode());

        order_date.setText(detailses.getOrderDate());
        //Set the Data for Timeline
        initView();

        modal_name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                updateNavigation();
            }
        });
        product_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                updateNavigation();
            }
        });

    }

    /**
     * Needs mRecyclerView to be set up first, which onCreate does before calling this.
     */
    private void initView() {

        setDataListItems();
        mTimeLineAdapter = new TimeLineAdapter(mDataList, false);
        mRecyclerView.setAdapter(mTimeLineAdapter);

    }

    /**
     * Entries are fixed rather than taken from the order, and are listed newest first: the pending
     * delivery step is INACTIVE, the courier step is ACTIVE, and every earlier step down to order
     * placement is COMPLETED.
     */
    private void setDataListItems() {

        mDataList.add(new TimeLineModel("Item successfully delivered", "", OrderStatus.INACTIVE));
        mDataList.add(new TimeLineModel("Courier is out to delivery your order", "2017-02-12 08:00", OrderStatus.ACTIVE));
        mDataList.add(new TimeLineModel("Item has reached to your nearest courier facility ", "2017-02-11 21:00", OrderStatus.COMPLETED));
        mDataList.add(new TimeLineModel("Item has been given to the courier", "2017-02-11 18:00", OrderStatus.COMPLETED));
        mDataList.add(new TimeLineModel("Item is packed and will dispatch soon", "2017-02-11 09:30", OrderStatus.COMPLETED));
        mDataList.add(new TimeLineModel("Order confirmed by seller", "2017-02-10 14:30", OrderStatus.COMPLETED));
        mDataList.add(new TimeLineModel("Order placed successfully", "2017-02-10 14:00", OrderStatus.COMPLETED));


    }

    /**
     * Passes the looked-up item under "kmc_item" and marks the caller with page "marchant";
     * kmcItem is null here when the material code matched nothing.
     */
    void updateNavigation() {

        Intent in = null;

        in = new Intent(MarchantOrderDetailActivity.this, KMCDetailActivity.class);
        Bundle b = new Bundle();
        b.putSerializable("kmc_item", kmcItem);
        b.putString("page", "marchant");
        in.putExtras(b);
        startActivity(in);

    }
}
