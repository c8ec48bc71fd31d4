/*
 * Offers autocomplete suggestions that contain the typed text anywhere in an item, not only at the
 * start. The full item set is copied once at construction. The filter searches that copy and
 * rewrites the list the ArrayAdapter displays, so narrowing and then widening a search never loses
 * items. Matching runs in the standard Filter's background step, and the displayed list is
 * rewritten in its publish step on the main thread.
 */
package com.oblavel.univercellclub;

import android.content.Context;
import android.widget.ArrayAdapter;
import android.widget.Filter;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * An ArrayAdapter for AutoCompleteTextView whose filter keeps every item containing the typed
 * text, spaces included and case ignored (e.g. "golf cl" matches "City Golf Club-CGC").
 */
public class FilterWithSpaceAdapter<T> extends ArrayAdapter<T> {

    /**
     * This is a private copy made at construction, and the filter only reads it.
     */
    private final List<T> allItems;
    private final List<T> shownItems;
    private Filter filter;

    public FilterWithSpaceAdapter(Context context, int resource, List<T> objects) {
        // The new list passed here becomes both ArrayAdapter's backing list and shownItems. That
        // is why clearing and refilling shownItems changes what the adapter shows.
        this(context, resource, objects, new ArrayList<T>(objects));
    }

    private FilterWithSpaceAdapter(Context context, int resource, List<T> allItems, List<T> shownItems) {
        super(context, resource, shownItems);
        this.allItems = new ArrayList<T>(allItems);
        this.shownItems = shownItems;
    }

    @Override
    public Filter getFilter() {
        if (filter == null) {
            filter = new Filter() {
                @Override
                protected FilterResults performFiltering(CharSequence constraint) {
                    List<T> matches = new ArrayList<T>();
                    if (constraint == null || constraint.length() == 0) {
                        matches.addAll(allItems);
                    } else {
                        // Both sides are lowercased with the same locale, so "Golf" matches
                        // "golf". The space is part of the search text, so "golf cl" matches only
                        // where those letters appear together with the space between them.
                        String typed = constraint.toString().toLowerCase(Locale.getDefault());
                        for (T item : allItems) {
                            // Items are matched by their toString text.
                            if (String.valueOf(item).toLowerCase(Locale.getDefault()).contains(typed)) {
                                matches.add(item);
                            }
                        }
                    }
                    FilterResults results = new FilterResults();
                    results.values = matches;
                    results.count = matches.size();
                    return results;
                }

                @Override
                @SuppressWarnings("unchecked")
                protected void publishResults(CharSequence constraint, FilterResults results) {
                    shownItems.clear();
                    if (results.values != null) {
                        shownItems.addAll((List<T>) results.values);
                    }
                    // With no matches, the adapter reports its data as invalidated instead of
                    // changed.
                    if (results.count > 0) {
                        notifyDataSetChanged();
                    } else {
                        notifyDataSetInvalidated();
                    }
                }
            };
        }
        return filter;
    }
}
