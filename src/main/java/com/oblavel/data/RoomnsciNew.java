/*
 * Carries four string values, each a public field with a matching getter and setter. No
 * constructor is declared, so Java supplies a no-argument one, and every field starts null until a
 * setter or direct assignment fills it.
 */
package com.oblavel.data;

public class RoomnsciNew {
    public String NoOfRooms,RoomRent,RoomRentgst;

    public String getRoomRent() {
        return RoomRent;
    }

    public void setRoomRent(String roomRent) {
        RoomRent = roomRent;
    }

    public String getRoomRentgst() {
        return RoomRentgst;
    }

    public void setRoomRentgst(String roomRentgst) {
        RoomRentgst = roomRentgst;
    }

    public String getRoomtype() {
        return Roomtype;
    }

    public void setRoomtype(String roomtype) {
        Roomtype = roomtype;
    }

    public String Roomtype;

    public String getNoOfRooms() {
        return NoOfRooms;
    }

    public void setNoOfRooms(String noOfRooms) {
        NoOfRooms = noOfRooms;
    }

    public String getRoomTypeID() {
        return RoomTypeID;
    }

    public void setRoomTypeID(String roomTypeID) {
        RoomTypeID = roomTypeID;
    }

    /**
     * RoomTypeID sits below its accessors; like the other fields, it is read and written without
     * any checking.
     */
    public String RoomTypeID;
}
