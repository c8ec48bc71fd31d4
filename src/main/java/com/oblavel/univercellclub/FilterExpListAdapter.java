/*
 * Backs an expandable list of filter options. Group rows are category titles, and child rows are
 * the options looked up in a map by that title, each shown with a check box. Ticking a box stores
 * the new state in the option object itself. toggled then passes the option and its category to
 * the hosting SuggestedKMCList, first to update the filter and then to refresh that category's
 * list. The header list and the map are kept by reference and not copied, so rebuilt rows show
 * whatever state the caller's objects hold.
 */
package com.oblavel.univercellclub;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.oblavel.data.FilterItem;

import java.util.HashMap;
import java.util.List;

/**
 * Filter dialog list of SuggestedKMCList: one group per filter category, one ticked option per child row.
 * Ticking or unticking an option toggles it in the screen's filter (option -> category).
 */
public class FilterExpListAdapter extends BaseExpandableListAdapter {

    private Context _context;
    private List<String> _listDataHeader;
    /**
     * This map is package-visible so FilterExpListAdapterNew's clearChecks and toggled can read
     * it. Every header title is expected to be a key here, because getChild and getChildrenCount
     * read that key's list directly.
     */
    HashMap<String, List<FilterItem>> _listDataChild;

    public FilterExpListAdapter(Context context, List<String> listDataHeader,
                                HashMap<String, List<FilterItem>> listChildData) {
        this._context = context;
        this._listDataHeader = listDataHeader;
        this._listDataChild = listChildData;
    }

    @Override
    public Object getChild(int groupPosition, int childPosititon) {
        return this._listDataChild.get(this._listDataHeader.get(groupPosition)).get(childPosititon);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition,
                             boolean isLastChild, View convertView, ViewGroup parent) {
        final FilterItem filterItem = (FilterItem) getChild(groupPosition, childPosition);
        final String headerTitle = (String) getGroup(groupPosition);

        if (convertView == null) {
            LayoutInflater infalInflater = (LayoutInflater) this._context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = infalInflater.inflate(R.layout.filter_item, null);
        }

        TextView txtListChild = (TextView) convertView.findViewById(R.id.lblListItem);
        final CheckBox isSelect = (CheckBox) convertView.findViewById(R.id.isSelect);
        txtListChild.setText(filterItem.getItem());
        // A null selection counts as unticked, since Boolean.TRUE.equals returns false for null.
        isSelect.setChecked(Boolean.TRUE.equals(filterItem.getSelected()));

        // The listener is set again on every bind because convertView is recycled across rows. The
        // new listener captures this row's option and title and replaces the one left from the row
        // the view showed before.
        isSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The box has already flipped when onClick runs, so isChecked is the new state. It
                // is stored in the option before the screen is told, so updateList sees it.
                filterItem.setSelected(isSelect.isChecked());
                toggled(_context, filterItem.getItem(), headerTitle);
            }
        });
        return convertView;
    }

    /** Hands a ticked or unticked option to the screen's filter. */
    void toggled(Context context, String item, String headerTitle) {
        // The adapter must be built with a SuggestedKMCList as its context. Any other context
        // makes this cast throw ClassCastException.
        SuggestedKMCList act = (SuggestedKMCList) context;
        act.updateFilter(item, headerTitle);
        act.updateList(headerTitle, _listDataChild.get(headerTitle));
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return this._listDataChild.get(this._listDataHeader.get(groupPosition)).size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return this._listDataHeader.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return this._listDataHeader.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded,
                             View convertView, ViewGroup parent) {
        String headerTitle = (String) getGroup(groupPosition);
        if (convertView == null) {
            LayoutInflater infalInflater = (LayoutInflater) this._context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = infalInflater.inflate(android.R.layout.simple_expandable_list_item_1, null);
        }
        TextView lblListHeader = (TextView) convertView.findViewById(android.R.id.text1);
        lblListHeader.setText(headerTitle);
        return convertView;
    }

    @Override
    public boolean hasStableIds() {
        // Ids are plain positions, so they do not stay with an item when the data changes.
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }
}
