/*
 * Binds the cart's MattressItem list to rows of a list shown by SummaryActivity; the adapter casts
 * its Activity to that class, so it must only be used there. Each row shows the name, size,
 * selling price and struck-through original price, with a quantity spinner of 1 to 5 and a remove
 * button. Quantity changes and removals are written to DatabaseHelper under the item's getMc() key
 * and applied to the shared list. They are then pushed back through updatePrice so the activity's
 * total follows, and removing the last item closes the activity.
 */
package com.oblavel.univercellclub;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.Paint;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import com.oblavel.data.MattressItem;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class PurchaseProductAdapter extends BaseAdapter {
    private Activity activity;
    /**
     * Static, so every adapter instance shares it; each constructor replaces it with one from its
     * own activity.
     */
    private static LayoutInflater inflater = null;
    View routeView = null;
    SharedPreferences sharedpreferences;
    SharedPreferences.Editor editor;
    /**
     * This is the caller's own list reference, so removals and quantity updates here change the
     * caller's list too.
     */
    ArrayList<MattressItem> cartItems;
    DatabaseHelper db;

    public PurchaseProductAdapter(Activity a, ArrayList<MattressItem> list) {
        activity = a;
        cartItems = list;
        inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        sharedpreferences = activity.getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);
        editor = sharedpreferences.edit();
        db = new DatabaseHelper(a);
    }

    public int getCount() {
        return cartItems.size();
    }

    /**
     * Returns the position rather than the MattressItem; callers that want the item must index
     * cartItems themselves.
     */
    public Object getItem(int position) {
        return position;
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null)
            convertView = inflater.inflate(R.layout.purchase_item, null);

        final TextView item_name = (TextView) convertView.findViewById(R.id.item_name);
        final TextView item_desc = (TextView) convertView.findViewById(R.id.item_desc);
        final TextView price = (TextView) convertView.findViewById(R.id.price);
        final TextView discount = (TextView) convertView.findViewById(R.id.product_discount);
        // OR-ing in the flag keeps the view's other paint flags while striking through the
        // original price.
        discount.setPaintFlags(discount.getPaintFlags() |   Paint.STRIKE_THRU_TEXT_FLAG);
        final Spinner quantity = (Spinner)convertView.findViewById(R.id.quantity);
        // Quantities are limited to 1–5, and the spinner index is the quantity minus one.
        String [] quantity_list = {"1","2","3","4","5"};
        ArrayAdapter adapter = new ArrayAdapter(activity, android.R.layout.simple_spinner_item, quantity_list);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        quantity.setAdapter(adapter);
        Button remove = (Button)convertView.findViewById(R.id.remove);
        Button kmc_info = (Button)convertView.findViewById(R.id.kmc_info);

        remove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialog.Builder builder;
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    builder = new AlertDialog.Builder(activity);
                } else {
                    builder = new AlertDialog.Builder(activity);
                }

                builder.setTitle("Delete entry")
                        .setMessage("Are you sure you want to delete this entry?")
                        .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                // The list entry is dropped only if the database delete reports
                                // success; otherwise the dialog just closes and the row stays.
                                if (db.removeCartItem(cartItems.get(position).getMc())) {
                                    cartItems.remove(position);
                                    SummaryActivity act = (SummaryActivity) activity;
                                    // The list height is recomputed and the total is recalculated
                                    // from the shortened list before the adapter is told to
                                    // redraw.
                                    SummaryActivity.setListViewHeightBasedOnChildren(act.item_list);
                                    act.updatePrice(cartItems);
                                    if (cartItems.size() == 0) {
                                        activity.finish();
                                    }
                                    PurchaseProductAdapter.this.notifyDataSetChanged();
                                }
                                dialog.cancel();
                            }
                        })
                        .setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.cancel();
                            }
                        })
                        .setIcon(android.R.drawable.ic_dialog_alert)
                        .show();
            }
        });

        final MattressItem item = cartItems.get(position);
        final ImageView product_img = (ImageView) convertView.findViewById(R.id.product_img);

        item_name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SummaryActivity act = (SummaryActivity) activity;
                act.updateNavigation(position);
            }
        });

        product_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SummaryActivity act = (SummaryActivity) activity;
                act.updateNavigation(position);
            }
        });

        item_name.setText(item.getMaterialname());
        price.setText("₹"+item.getSp());
        discount.setText("₹"+item.getOp());
        item_desc.setText(item.getSize());
        // Maps the stored quantity to a spinner index, e.g. qty 3 selects index 2; a quantity
        // outside 1–5 gives an invalid index.
        quantity.setSelection(item.getQty()-1);
        // The image URL is the material name with spaces removed plus ".jpg", e.g. "Ortho Plus"
        // gives OrthoPlus.jpg; the placeholder shows while loading and if the load fails.
        Picasso.get()
                .load("http://203.0.113.11/uV7/images/"+item.getMaterialname().replace(" ", "")+".jpg") // thumbnail url goes here
                .placeholder(R.drawable.place_holder)
                .error(R.drawable.place_holder)
                .into(product_img);

        quantity.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
                // getSp and getOp must be integer strings or parseInt throws. Example: sp "1200"
                // with index 2 picked gives quantity 3 and a shown price of ₹3600; the original
                // price is scaled the same way.
                item.setQty(Integer.parseInt(quantity_list[pos]));
                int updatedSellingPrice= Integer.parseInt(item.getSp())*Integer.parseInt(quantity_list[pos]);
                price.setText("₹"+updatedSellingPrice);

                int updatedregPrice= Integer.parseInt(item.getOp())*Integer.parseInt(quantity_list[pos]);
                discount.setText("₹"+updatedregPrice);
                cartItems.set(position, item);
                // The new quantity is stored as text under the item's getMc() key before the
                // activity recomputes the total.
                db.updateCartItem(item.getMc(), String.valueOf(item.getQty()));
                SummaryActivity act = (SummaryActivity) activity;
                act.updatePrice(cartItems);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // The tag records the position this view was last bound to.
        convertView.setTag(position);
        return convertView;
    }
}
