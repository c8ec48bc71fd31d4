/*
 * Pairs a room type identifier string with a room count string. The two-argument constructor is
 * the only way to create one, and setters can change either value later.
 */
package com.oblavel.data;

public class RoomtypeNsci {
    public String RoomTypeID;

    public String getRoomTypeID() {
        return RoomTypeID;
    }

    public void setRoomTypeID(String roomTypeID) {
        RoomTypeID = roomTypeID;
    }

    public String getNoOfRooms() {
        return NoOfRooms;
    }

    public void setNoOfRooms(String noOfRooms) {
        NoOfRooms = noOfRooms;
    }

    public String NoOfRooms;

    public RoomtypeNsci(String roomTypeID, String noOfRooms) {
        RoomTypeID = roomTypeID;
        NoOfRooms = noOfRooms;
    }
}
