/*
 * Adapter that shows each club in a member list as a row with the club name and its image, which
 * Glide loads from ImageURL into the row's ImageView. Rows are recycled through convertView, and
 * the list passed in is read directly, so it must be non-null.
 */
package com.oblavel.univercellclub;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.oblavel.data.Clubmemberdata;

import java.util.ArrayList;

public class Clublist extends BaseAdapter {

    ArrayList<Clubmemberdata> arrayList;
    public ImageLoaderRoom imageLoader;
    LayoutInflater layoutInflater;
    private Activity activity;

    /**
     * Package-private; the activity supplies both the inflater and the Glide context.
     */
    Clublist(Activity activity, ArrayList<Clubmemberdata> arrayList) {
        this.activity = activity;
        this.arrayList = arrayList;
        layoutInflater = (LayoutInflater) this.activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        imageLoader = new ImageLoaderRoom(this.activity.getApplicationContext());
    }

    @Override
    public int getCount() {
        return arrayList.size();
    }

    @Override
    public Object getItem(int position) {
        return arrayList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row's position serves as its id, so ids shift when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        if (convertView == null) {
            // A null parent means the layout parameters of the row's root element are not applied.
            convertView = layoutInflater.inflate(R.layout.clublist, null);
        }
        TextView clubname = (TextView) convertView.findViewById(R.id.name);
        ImageView clubimage = (ImageView) convertView.findViewById(R.id.image);




        clubname.setText(arrayList.get(position).ClubName);
        Glide.with(activity).load(arrayList.get(position).ImageURL).into(clubimage);


        return convertView;
    }
}
