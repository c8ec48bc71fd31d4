/*
 * Builds the whole table in the constructor. A coloured header row comes first, then one row for
 * each RoomnsciNew with its room type, number of rooms and a rent prefixed with "Rs.". The rent
 * column comes from the overridable rent method, which MapLayoutnew overrides to show the guest
 * rent. The constructor calls rent before any subclass constructor body has run, so an override
 * must not depend on subclass fields.
 */
package com.oblavel.table;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.Gravity;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.oblavel.data.RoomnsciNew;

import java.util.ArrayList;

/**
 * Table of the chosen rooms with the member rent of each room type: a header row (Room Type,
 * Rooms, Rent) and one row per room type.
 */
public class MapLayout extends TableLayout {

    Context context;

    ArrayList<RoomnsciNew> sampleObjects = new ArrayList<RoomnsciNew>();

    String headers[] = {"Room Type", "Rooms", "Rent"};

    public MapLayout(Context _context, ArrayList<RoomnsciNew> Details) {
        super(_context);
        this.context = _context;
        // A null list keeps the empty default, so only the header row is shown.
        if (Details != null) {
            this.sampleObjects = Details;
        }
        setStretchAllColumns(true);

        TableRow headerRow = new TableRow(context);
        headerRow.setBackgroundColor(Color.parseColor("#002159"));
        for (String header : headers) {
            TextView tv = cell(header);
            tv.setTextColor(Color.parseColor("#f3c200"));
            tv.setTypeface(null, Typeface.BOLD);
            headerRow.addView(tv);
        }
        addView(headerRow);

        for (int i = 0; i < sampleObjects.size(); i++) {
            RoomnsciNew room = sampleObjects.get(i);
            TableRow row = new TableRow(context);
            row.setBackgroundColor(i % 2 == 0 ? Color.WHITE : Color.parseColor("#eeeeee"));
            row.addView(cell(room.getRoomtype()));
            row.addView(cell(room.getNoOfRooms()));
            // A null rent would appear as "Rs.null", because string concatenation prints null that
            // way.
            row.addView(cell("Rs." + rent(room)));
            addView(row);
        }
    }

    /** The rent shown for a room type: the member rent. */
    protected String rent(RoomnsciNew room) {
        return room.getRoomRent();
    }

    private TextView cell(String text) {
        TextView tv = new TextView(context);
        tv.setText(text);
        tv.setTextColor(Color.BLACK);
        tv.setGravity(Gravity.CENTER);
        // Padding is in raw pixels, as in the header cells.
        tv.setPadding(5, 10, 5, 10);
        return tv;
    }
}
