/*
 * Binds a list of strings to list rows, one row per string, and shows each string in the txt view
 * of the list_club_row layout.
 */
package com.oblavel.univercellclub;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

public class AccountAdapter extends BaseAdapter {
    /**
     * The caller's list is kept by reference, so later changes to it appear once the list view is
     * refreshed.
     */
    ArrayList<String> masterStore;
    int pageNo;
    Context context;

    AccountAdapter(Context ctx, ArrayList<String> content) {
        masterStore = content;
        context = ctx;
    }

    @Override
    public int getCount() {
        return masterStore.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the boxed position, not the string stored at that position.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row;
        // A new row is inflated only when no recycled row is offered. A recycled row is reused,
        // and only its text is replaced.
        if(convertView == null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            row = inflater.inflate(R.layout.list_club_row,parent,false);
        }
        else {
            row = convertView;
        }
        TextView txt = (TextView)row.findViewById(R.id.txt);
        txt.setText(masterStore.get(position).toString());
        return row;
    }
}
