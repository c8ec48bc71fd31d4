package com.oblavel.table;

import android.content.Context;

import com.oblavel.data.RoomnsciNew;

import java.util.ArrayList;

/**
 * Table of the chosen rooms with the guest rent of each room type: a header row (Room Type,
 * Rooms, Rent) and one row per room type.
 */
public class MapLayoutnew extends MapLayout {

    public MapLayoutnew(Context _context, ArrayList<RoomnsciNew> Details) {
        super(_context, Details);
    }

    @Override
    protected String rent(RoomnsciNew room) {
        return room.getRoomRentgst();
    }
}
