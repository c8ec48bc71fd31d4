/*
 * Holds one row of room-type figures as six plain strings, reachable both as public fields and
 * through getter and setter pairs. The only constructor takes all six values in order, so callers
 * must supply every one at creation. Because that constructor is declared, Java adds no
 * no-argument constructor.
 */
package com.oblavel.data;

public class Roomcountnew {

    public String RoomTypeID;

    public String getRoomTypeID() {
        return RoomTypeID;
    }

    public void setRoomTypeID(String roomTypeID) {
        RoomTypeID = roomTypeID;
    }

    public String getRoomType() {
        return RoomType;
    }

    public void setRoomType(String roomType) {
        RoomType = roomType;
    }

    public String getBDate() {
        return BDate;
    }

    public void setBDate(String BDate) {
        this.BDate = BDate;
    }

    public String getNoOfRooms() {
        return NoOfRooms;
    }

    public void setNoOfRooms(String noOfRooms) {
        NoOfRooms = noOfRooms;
    }

    public String getTotalRooms() {
        return TotalRooms;
    }

    public void setTotalRooms(String totalRooms) {
        TotalRooms = totalRooms;
    }

    /**
     * These fields are declared after the accessors above, and field order makes no difference to
     * them. None of these strings is parsed or checked here.
     */
    public String RoomType, BDate, NoOfRooms, TotalRooms,dt;

    public String getDt() {
        return dt;
    }

    public void setDt(String dt) {
        this.dt = dt;
    }



    public Roomcountnew(String roomTypeID, String roomType, String BDate, String noOfRooms, String totalRooms, String dt) {
        RoomTypeID = roomTypeID;
        RoomType = roomType;
        this.BDate = BDate;
        NoOfRooms = noOfRooms;
        TotalRooms = totalRooms;
        this.dt = dt;
    }
}
