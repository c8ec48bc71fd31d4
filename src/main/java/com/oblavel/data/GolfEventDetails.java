/*
 * Describes one golf booking or event: course, tee box, slot, dates, player counts and names,
 * booking type and admin response, all as strings. Most fields carry no Gson annotations, so with
 * a default Gson their JSON keys are the field names exactly as written, case included. The class
 * is Serializable, so an instance can be passed whole between screens.
 */
package com.oblavel.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Class is used to set and get the golf event details.
 */
public class GolfEventDetails implements Serializable {
    public String getTeeBox() {
        return TeeBox;
    }

    public void setTeeBox(String teeBox) {
        TeeBox = teeBox;
    }

    public String TeeBox;
    public String getMinPlayerCount() {
        return MinPlayerCount;
    }

    public void setMinPlayerCount(String minPlayerCount) {
        MinPlayerCount = minPlayerCount;
    }

    public String MinPlayerCount;

    public String getPlayerName() {
        return PlayerName;
    }

    public void setPlayerName(String playerName) {
        PlayerName = playerName;
    }

    public String PlayerName;
    public String Bookingtype;

    public String getBookingtype() {
        return Bookingtype;
    }

    public void setBookingtype(String bookingtype) {
        Bookingtype = bookingtype;
    }

    public String MemberName;

    public String getMemberName() {
        return MemberName;
    }

    public void setMemberName(String memberName) {
        MemberName = memberName;
    }

    public String MaxPlayerCount;

    public String getMaxPlayerCount() {
        return MaxPlayerCount;
    }

    public void setMaxPlayerCount(String maxPlayerCount) {
        MaxPlayerCount = maxPlayerCount;
    }

    public String AdminResponse;

    public String getAdminResponse() {
        return AdminResponse;
    }

    public void setAdminResponse(String adminResponse) {
        AdminResponse = adminResponse;
    }

    @SerializedName("ID")
    @Expose
    public String ID;

    public String getID() {
        return ID;
    }

    public void setID(String Id) {
        this.ID = Id;
    }

    public String getCourse() {
        return course;
    }

    public void setCourse(String course) {
        this.course = course;
    }

    public String course;
    public String players;
    public String Dates;
    public String slot;

    public String getPlayers() {
        return players;
    }

    /**
     * players stores the count given as noofplayers, still as a string.
     */
    public void setPlayers(String noofplayers) {
        this.players = noofplayers;
    }

    public String getDates() {
        return Dates;
    }

    public void setDates(String datestring) {
        this.Dates = datestring;
    }

    public String getSlot() {
        return slot;
    }

    public void setSlot(String slot) {
        this.slot = slot;
    }
}
