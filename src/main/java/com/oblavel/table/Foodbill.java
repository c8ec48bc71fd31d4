/*
 * Lays out a header TableLayout and a ScrollView-wrapped body TableLayout inside a RelativeLayout,
 * all in the constructor, so the header stays put while the bills scroll beneath it. Each
 * Foodbilling in the given list becomes one row of billdate, billnumber and amount. The rows are
 * built once, so later changes to the list do not show.
 */
package com.oblavel.table;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.Gravity;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.oblavel.data.Foodbilling;

import java.util.ArrayList;

/**
 * Grid of the month's food bills: a fixed header row (Date, Bill No, Amount) above a vertically
 * scrolling row per bill.
 */
public class Foodbill extends RelativeLayout {

    Context context;

    /**
     * Replaced by the caller's list when one is given. A null list leaves this empty one, which
     * shows a header with no rows.
     */
    ArrayList<Foodbilling> sampleObjects = new ArrayList<Foodbilling>();

    String headers[] = {"Date", "Bill No", "Amount"};

    TableLayout tableHeader;
    TableLayout tableBody;
    ScrollView scrollViewBody;

    public Foodbill(Context _context, ArrayList<Foodbilling> Details) {
        super(_context);
        this.context = _context;
        if (Details != null) {
            this.sampleObjects = Details;
        }

        tableHeader = new TableLayout(context);
        // The header needs an id so the body's layout rule can place it below. generateViewId
        // supplies one that does not clash with resource ids.
        tableHeader.setId(generateViewId());
        tableHeader.setStretchAllColumns(true);
        tableHeader.setBackgroundColor(Color.parseColor("#002159"));

        // Header and body are separate tables, and each one sizes and stretches its own columns.
        tableBody = new TableLayout(context);
        tableBody.setStretchAllColumns(true);
        scrollViewBody = new ScrollView(context);
        scrollViewBody.addView(tableBody);

        RelativeLayout.LayoutParams headerParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        RelativeLayout.LayoutParams bodyParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        bodyParams.addRule(RelativeLayout.BELOW, tableHeader.getId());

        addView(tableHeader, headerParams);
        addView(scrollViewBody, bodyParams);
        setBackgroundColor(Color.TRANSPARENT);

        TableRow headerRow = new TableRow(context);
        for (String header : headers) {
            TextView tv = cell(header);
            tv.setTextColor(Color.parseColor("#f3c200"));
            tv.setTypeface(null, Typeface.BOLD);
            headerRow.addView(tv);
        }
        tableHeader.addView(headerRow);

        for (int i = 0; i < sampleObjects.size(); i++) {
            Foodbilling bill = sampleObjects.get(i);
            TableRow row = new TableRow(context);
            // Alternates shading: even rows (0, 2, ...) are white and odd rows are light grey.
            row.setBackgroundColor(i % 2 == 0 ? Color.WHITE : Color.parseColor("#eeeeee"));
            row.addView(cell(bill.billdate));
            row.addView(cell(bill.billnumber));
            row.addView(cell(bill.amount));
            tableBody.addView(row);
        }
    }

    private TextView cell(String text) {
        TextView tv = new TextView(context);
        tv.setText(text);
        tv.setTextColor(Color.BLACK);
        tv.setGravity(Gravity.CENTER);
        // Padding is in raw pixels, not dp, so it looks smaller on dense screens.
        tv.setPadding(5, 10, 5, 10);
        return tv;
    }
}
