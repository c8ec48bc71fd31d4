/*
 * Holds a booking summary parsed by Gson: booking ID, reference number, date, slot and slot name,
 * member name, hole and player counts, remarks and course name. Each is a String bound to a fixed
 * JSON key.
 */
package com.oblavel.dto;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * All fields are Strings, so Java serialization of an instance has no other field types to handle.
 */
public class ScoreCard implements Serializable{
    @SerializedName("BookingID")
    @Expose
    private String bookingID;
    @SerializedName("BookingRefNo")
    @Expose
    private String bookingRefNo;

    /**
     * BookingDate keeps the raw text from the JSON with no date format applied, so comparing or
     * sorting dates requires the caller to parse it.
     */
    @SerializedName("BookingDate")
    @Expose
    private String bookingDate;
    @SerializedName("Slot")
    @Expose
    private String slot;
    @SerializedName("SlotName")
    @Expose
    private String slotName;
    @SerializedName("MemberName")
    @Expose
    private String memberName;
    /**
     * NoofHoles and NoofPlayers are Strings, so a JSON number such as 9 arrives as the text "9"
     * and must be converted before any arithmetic.
     */
    @SerializedName("NoofHoles")
    @Expose
    private String noofHoles;
    @SerializedName("NoofPlayers")
    @Expose
    private String noofPlayers;

    @SerializedName("Remarks")
    @Expose
    private String remarks;
    @SerializedName("CourseName")
    @Expose
    private String courseName;

    public String getBookingID() {
        return bookingID;
    }

    public void setBookingID(String bookingID) {
        this.bookingID = bookingID;
    }

    public String getBookingRefNo() {
        return bookingRefNo;
    }

    public void setBookingRefNo(String bookingRefNo) {
        this.bookingRefNo = bookingRefNo;
    }

    public String getBookingDate() {
        return bookingDate;
    }

    public void setBookingDate(String bookingDate) {
        this.bookingDate = bookingDate;
    }

    public String getSlot() {
        return slot;
    }

    public void setSlot(String slot) {
        this.slot = slot;
    }

    public String getSlotName() {
        return slotName;
    }

    public void setSlotName(String slotName) {
        this.slotName = slotName;
    }

    public String getMemberName() {
        return memberName;
    }

    public void setMemberName(String memberName) {
        this.memberName = memberName;
    }

    public String getNoofHoles() {
        return noofHoles;
    }

    public void setNoofHoles(String noofHoles) {
        this.noofHoles = noofHoles;
    }

    public String getNoofPlayers() {
        return noofPlayers;
    }

    public void setNoofPlayers(String noofPlayers) {
        this.noofPlayers = noofPlayers;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public String getCourseName() {
        return courseName;
    }

    public void setCourseName(String courseName) {
        this.courseName = courseName;
    }


}
