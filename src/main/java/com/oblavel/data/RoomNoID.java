package com.oblavel.data;

/**
 * The room id behind a row of the room list.
 */
public class RoomNoID {

    public String roomid;

    public RoomNoID(String roomid) {
        this.roomid = roomid;
    }

    public String getRoomid() {
        return roomid;
    }
}
