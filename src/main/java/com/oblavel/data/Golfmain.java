/*
 * Collects the fields of one golf tee-time booking: member id, dependant marker, tee time id and
 * date, course id, slot, booking date, player and hole counts, remarks and creator, all as
 * strings. Each field is public and has a plain getter and setter with no validation or
 * conversion, so counts and dates keep whatever text the caller supplies. Serializable lets a
 * filled instance move between screens as an Intent or Bundle extra.
 */
package com.oblavel.data;

import java.io.Serializable;

/**
 * Class is used to set and get the golf book detailsclass.
 */
public class Golfmain implements Serializable  {

    public String getIsDependant() {
        return IsDependant;
    }

    public void setIsDependant(String isDependant) {
        this.IsDependant = isDependant;
    }

    public String IsDependant;

    public String getMemberid() {
        return Memberid;
    }

    public void setMemberid(String memberid) {
        this.Memberid = memberid;
    }

    public String Memberid;

    public String getTeeTimeId() {
        return TeeTimeId;
    }

    public void setTeeTimeId(String teeTimeId) {
        TeeTimeId = teeTimeId;
    }

    public String TeeTimeId;
    public String getCourseID() {
        return CourseID;
    }

    public void setCourseID(String courseID) {
        CourseID = courseID;
    }

    public String CourseID;

    public String getSlot() {
        return Slot;
    }

    public void setSlot(String slot) {
        Slot = slot;
    }

    public String Slot;



    public String getBookingDate() {
        return BookingDate;
    }

    public void setBookingDate(String bookingDate) {
        BookingDate = bookingDate;
    }

    public String BookingDate;




    /**
     * TeeTimeDate and BookingDate are stored independently; nothing here keeps them consistent or
     * in any format.
     */
    public String getTeeTimeDate() {
        return TeeTimeDate;
    }

    public void setTeeTimeDate(String teeTimeDate) {
        TeeTimeDate = teeTimeDate;
    }

    public String TeeTimeDate;










    /**
     * Counts are strings, so parse them before doing arithmetic: adding "2" and "2" as strings
     * gives "22", not 4.
     */
    public String getNoofPlayers() {
        return NoofPlayers;
    }

    public void setNoofPlayers(String noofPlayers) {
        NoofPlayers = noofPlayers;
    }

    public String NoofPlayers;

    public String getNoofHoles() {
        return NoofHoles;
    }

    public void setNoofHoles(String noofHoles) {
        NoofHoles = noofHoles;
    }

    public String NoofHoles;

    public String getRemarks() {
        return Remarks;
    }

    public void setRemarks(String remarks) {
        Remarks = remarks;
    }

    public String Remarks;

    public String getCreatedby() {
        return Createdby;
    }

    public void setCreatedby(String createdby) {
        Createdby = createdby;
    }

    public String Createdby;


}
