/*
 * Binds a list of KMCItem records to the rows of an AdapterView. getView inflates or reuses a row
 * layout, then fills it with the item's model name, key_spec bullet lines, price and a network
 * image. getCount follows the list's size, while getItem and getItemId both return the position
 * itself rather than the item. The adapter also remembers the layout inside the last row it bound;
 * getRouteView and getDetailRouteView append a newly inflated layout there.
 */
package com.oblavel.data;

import android.app.Activity;
import android.content.Context;
import android.graphics.Paint;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.oblavel.univercellclub.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

@SuppressWarnings("unused")
public class KmcAdapter extends BaseAdapter {

    /**
     * Static, so all instances share one inflater, and each new adapter replaces it with one from
     * its own activity.
     */
    private static LayoutInflater inflater = null;
    private Activity activity;

    LinearLayout level_lay,desc_detail_lay;
    /**
     * Kept by reference, so later changes to the caller's list show up in getCount and getView.
     */
    ArrayList<KMCItem> kmcItems = null;
    View routeView = null;
    String[] colors = {"#b8d7fa","#ccf2ff"};

    public KmcAdapter(Activity activity, ArrayList<KMCItem> kmcItems) {

        this.activity = activity;
        this.kmcItems = kmcItems ;
        inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return kmcItems.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position boxed as an Integer, not the KMCItem, so callers must index
        // kmcItems themselves.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }



    //Create view
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        final KMCItem rowItems ;
        ImageView imageView ;
        // Only a missing row is inflated. A recycled row keeps its old contents except for the
        // name, key_spec, price, image and tag, which are set again below.
        if (view == null) {
            view = inflater.inflate(R.layout.kmc_item_new, null);

        }

        TextView textView = (TextView) view.findViewById(R.id.kmc_name);
        TextView caption1 = (TextView) view.findViewById(R.id.f_level);
        TextView caption2 = (TextView) view.findViewById(R.id.c_level);
        TextView desc1 = (TextView) view.findViewById(R.id.kmc_desc);
        TextView desc2 = (TextView) view.findViewById(R.id.kmc_benefits);
        TextView discountPerc = (TextView) view.findViewById(R.id.discount);
        // OR-ing in the strike-through flag is idempotent, so binding the same recycled row again
        // changes nothing.
        discountPerc.setPaintFlags(discountPerc.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        TextView videoLink = (TextView) view.findViewById(R.id.videoLink);
        TextView keySpec = view.findViewById(R.id.key_spec);
        TextView cost = (TextView) view.findViewById(R.id.kmc_cost);
        Button add_cart = (Button) view.findViewById(R.id.kmc_order);
        Button kmc_info = (Button) view.findViewById(R.id.kmc_info);

        // This always points at the row bound most recently. getRouteView and getDetailRouteView
        // append to it, so those methods need at least one getView call first.
        level_lay = (LinearLayout) view.findViewById(R.id.desc_lay);
        desc_detail_lay = level_lay;

        rowItems = kmcItems.get(position);
        imageView = (ImageView) view.findViewById(R.id.kmc_image);
        // split takes a regular expression, hence the escaped pipes. "A||B" gives ["A","B"] and
        // the loop builds a star, a space and A, a newline, then the same for B with a final
        // newline, which trim drops. An empty key_spec still yields one empty entry, so the row
        // shows a lone star.
        String keyspecs[] = rowItems.getKey_spec().split("\\|\\|");
        String str2 = "";
        for(String str : keyspecs)
        {
            str2 = str2.concat("\u2736 "+str+"\n");
        }
        keySpec.setText(str2.trim());


        textView.setText(rowItems.getModel_name());
        Log.d("image******",rowItems.getImage_1());
        // The URL is a fixed base plus the model name with every space removed and ".jpg" added,
        // so "Ortho Plus" becomes OrthoPlus.jpg. The placeholder shows while the image loads and
        // also when loading fails.
        Picasso.get().load("http://203.0.113.10/uV7/images/"+rowItems.getModel_name().replace(" ","")+".jpg").placeholder(R.drawable.place_holder).error(R.drawable.place_holder).into(imageView);

        cost.setText("\u20B9"+rowItems.getNew_mrp());

        // Stores the position as the row's tag, replacing any tag left from an earlier bind of a
        // recycled view.
        view.setTag(position);



        return view;
    }


    /**
     * Each call inflates a fresh copy of the same layout and appends it as the last child of the
     * last-bound row's desc_lay. The new view is also kept in routeView. Calling this before any
     * getView throws, because level_lay is still null.
     */
    public View getRouteView()
    {
        routeView = activity.getLayoutInflater().inflate(R.layout.kmc_bn_fr,null);
        level_lay.addView(routeView,level_lay.getChildCount());
        return routeView ;
    }

    /**
     * Behaves exactly like getRouteView, since desc_detail_lay is set to the very same layout
     * object as level_lay.
     */
    public View getDetailRouteView()
    {
        routeView = activity.getLayoutInflater().inflate(R.layout.kmc_bn_fr,null);
        desc_detail_lay.addView(routeView,desc_detail_lay.getChildCount());
        return routeView ;
    }

}
