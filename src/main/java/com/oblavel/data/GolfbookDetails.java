/*
 * Holds one player row of a golf booking: name, guest and dependant markers, contact details,
 * AadharNumber, account and member ids, booking and player ids, a flag and an isUser marker.
 * Fields are public and each has a getter and setter. Unlike GolfDetails, this class is not
 * Serializable, so it can't be put into an Intent as a Serializable extra.
 */
package com.oblavel.data;

/**
 *Class is used to set and get the golf members details
 */
public class GolfbookDetails {
    public String getIsDependant() {
        return IsDependant;
    }

    public void setIsDependant(String isDependant) {
        this.IsDependant = isDependant;
    }

    /**
     * Kept as a string like IsGuest, so callers compare text rather than test a boolean.
     */
    public String IsDependant;

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public String flag;

    public String getPlayerName() {
        return PlayerName;
    }

    public void setPlayerName(String playerName) {
        PlayerName = playerName;
    }

    public String PlayerName;
    public String IsGuest;

    public String getIsGuest() {
        return IsGuest;
    }

    public void setIsGuest(String isGuest) {
        IsGuest = isGuest;
    }

    public String getMobileNumber() {
        return MobileNumber;
    }

    public void setMobileNumber(String mobileNumber) {
        MobileNumber = mobileNumber;
    }

    public String MobileNumber;
    public String EmailAddress;

    public String getEmailAddress() {
        return EmailAddress;
    }

    public void setEmailAddress(String emailAddress) {
        EmailAddress = emailAddress;
    }

    public String getAadharNumber() {
        return AadharNumber;
    }

    public void setAadharNumber(String aadharNumber) {
        AadharNumber = aadharNumber;
    }

    public String AadharNumber;

    public String getAccountno() {
        return Accountno;
    }

    public void setAccountno(String accountno) {
        Accountno = accountno;
    }

    public String Accountno;

    /**
     * Boxed Boolean, so it is null until setUser is called, and unboxing null in an if or a
     * boolean assignment throws NullPointerException.
     */
    public Boolean getUser() {
        return isUser;
    }

    public void setUser(Boolean user) {
        isUser = user;
    }

    public Boolean isUser;

    public String getMemberid() {
        return Memberid;
    }

    public void setMemberid(String memberid) {
        Memberid = memberid;
    }

    public String Memberid;

    public String getBookingID() {
        return BookingID;
    }

    public void setBookingID(String bookingID) {
        BookingID = bookingID;
    }

    public String BookingID;

    public String getPlayerID() {
        return PlayerID;
    }

    public void setPlayerID(String playerID) {
        PlayerID = playerID;
    }

    /**
     * Booking and player ids are stored separately, so one booking id can appear on several player
     * rows.
     */
    public String PlayerID;

}
