/*
 * Feeds an AdapterView with slot rows showing each SlotData's name, and its time with "-" replaced
 * by " to ". Rows are reused: a row is inflated only when no old view is passed in.
 */
package com.oblavel.univercellclub.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.oblavel.univercellclub.Models.SlotData;
import com.oblavel.univercellclub.R;

import java.util.ArrayList;

public class SlotAdapter  extends BaseAdapter {


    Context context;
    /**
     * The constructor replaces this initial empty list with the caller's list, which is kept by
     * reference.
     */
    ArrayList<SlotData> slotDataArrayList = new ArrayList<SlotData>();

    public SlotAdapter(Context context, ArrayList<SlotData> slotDataArrayList) {
        this.context = context;
        this.slotDataArrayList = slotDataArrayList;
    }

    @Override
    public int getCount() {
        return slotDataArrayList.size();
    }

    @Override
    public Object getItem(int i) {
        // Returns null, and getItemId always returns 0, so no item or id is exposed here; the data
        // is read from the list by position only.
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        if (view == null) {
            // Inflating with the parent but without attaching gives the row the parent's layout
            // params.
            view = LayoutInflater.from(context).inflate(R.layout.slot_list, viewGroup, false);
        }
        // Views are looked up on each call because no holder is cached on the row.
        TextView name = view.findViewById(R.id.slot_name);
        TextView time = view.findViewById(R.id.slot_time);
        name.setText(slotDataArrayList.get(position).getSlotName());
        // Every "-" is replaced, e.g. "9:00-10:00" becomes "9:00 to 10:00"; a null time throws
        // here.
        time.setText(slotDataArrayList.get(position).getSlotTime().replace("-"," to "));
        return view;
    }
}
