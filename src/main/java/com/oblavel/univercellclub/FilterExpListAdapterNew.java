package com.oblavel.univercellclub;

import android.content.Context;

import com.oblavel.data.FilterItem;

import java.util.HashMap;
import java.util.List;

/**
 * Filter dialog list of MviList: one group per filter category, one ticked option per child row.
 * Ticking or unticking an option toggles it in the screen's filter (option -> category).
 */
public class FilterExpListAdapterNew extends FilterExpListAdapter {

    public FilterExpListAdapterNew(Context context, List<String> listDataHeader,
                                   HashMap<String, List<FilterItem>> listChildData) {
        super(context, listDataHeader, listChildData);
    }

    /**
     * Unticks every option (the reset of the filter dialog).
     */
    public void clearChecks() {
        for (List<FilterItem> items : _listDataChild.values()) {
            for (FilterItem item : items) {
                item.setSelected(false);
            }
        }
        notifyDataSetChanged();
    }

    @Override
    void toggled(Context context, String item, String headerTitle) {
        MviList act = (MviList) context;
        act.updateFilter(item, headerTitle);
        act.updateList(headerTitle, _listDataChild.get(headerTitle));
    }
}
