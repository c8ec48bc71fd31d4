package com.oblavel.data;

/**
 * A free room of a room type, as cms_getRoomDetails returns it (JSONParser.parseRoomDetails).
 */
public class UserDetailsTable {

    public String roomtypeid;
    public String roomid;
    public String roomno;
    public String type;

    public UserDetailsTable(String roomtypeid, String roomid, String roomno, String type) {
        this.roomtypeid = roomtypeid;
        this.roomid = roomid;
        this.roomno = roomno;
        this.type = type;
    }

    public String getroomid() {
        return roomid;
    }

    public String getRoomno() {
        return roomno;
    }
}
