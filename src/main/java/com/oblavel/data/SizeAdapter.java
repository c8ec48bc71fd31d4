/*
 * Binds a list of FilterItem entries to rows that show title text and a checkbox. getView draws
 * each row and records which position is selected. When a box is checked, it clears the previously
 * recorded selection in the list, marks the new entry and refreshes every row. The adapter keeps
 * the caller's list itself, so selection changes are visible to whoever passed it in.
 */
package com.oblavel.data;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.oblavel.univercellclub.R;

import java.util.ArrayList;

public class SizeAdapter extends BaseAdapter {

    private Activity activity;
    /**
     * This field is static, so every instance shares one inflater, and each constructor call
     * replaces it with one from the latest activity.
     */
    private static LayoutInflater inflater = null;
    ArrayList<FilterItem> filterItems = null;
    View routeView = null;
    /**
     * Holds the position of the last entry seen selected, or -1 before any. getView updates it
     * while binding, and the listener uses it to find which entry to clear.
     */
    Integer selected_position = -1;

    LinearLayout level_lay, desc_detail_lay;


    public SizeAdapter(Activity activity, ArrayList<FilterItem> filterItems) {
        this.activity = activity;
        this.filterItems = filterItems;

        inflater = (LayoutInflater) activity
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return filterItems.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself, not the FilterItem, so callers must look entries up in the
        // list.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null)
            convertView = inflater.inflate(R.layout.filter_item, null);

        TextView title = (TextView) convertView.findViewById(R.id.lblListItem);
        CheckBox isSelect = (CheckBox) convertView.findViewById(R.id.isSelect);

        final FilterItem filterItem = filterItems.get(position);

        title.setText(filterItem.item);


        if (filterItem.isSelected) {
            selected_position = position;
        }

        // The listener is cleared first because a recycled view still carries the listener for its
        // old position. Without this step, setChecked would fire that listener and change the
        // wrong entry.
        isSelect.setOnCheckedChangeListener(null);
        isSelect.setChecked(filterItem.isSelected);

        isSelect.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Only checking is stored. Example: with entry 0 selected, checking row 2 clears
                // entry 0, records 2 and marks entry 2 selected. Unchecking row 2 changes nothing
                // in the list, so the refresh redraws it checked again.
                if (isChecked) {
                    if (selected_position >= 0) {
                        FilterItem preItem = filterItems.get(selected_position);
                        preItem.setSelected(!isChecked);
                        filterItems.set(selected_position, preItem);
                    }

                    selected_position = position;
                    filterItem.setSelected(isChecked);
                    filterItems.set(position, filterItem);

                }
                notifyDataSetChanged();
            }
        });

        return convertView;
    }
}
