/*
 * Carries ten String properties for one player entry. Each property can be reached both as a
 * public field and through a getter and setter that read or write that same field. The class does
 * no conversion or validation and, unlike several neighbouring DTOs, is not Serializable.
 */
package com.oblavel.dto;

public class SendTeePlayers {
    /**
     * The fields are public, so code can assign them directly and bypass the setters. If Gson maps
     * this class with default naming, the capitalised names become the exact keys, e.g.
     * "PlayerName" rather than "playerName".
     */
    public String AadharNumber;
    public String Accountno;
    public String BookingID;
    public String EmailAddress;
    /**
     * IsDependant and IsGuest are Strings, not booleans, so any check on them is a string
     * comparison, and an unset flag is null rather than false.
     */
    public String IsDependant;
    public String IsGuest;
    public String Memberid;
    public String MobileNumber;
    public String PlayerID;
    public String PlayerName;

    public String getPlayerName() {
        return this.PlayerName;
    }

    public void setPlayerName(String playerName) {
        this.PlayerName = playerName;
    }

    public String getIsGuest() {
        return this.IsGuest;
    }

    public void setIsGuest(String isGuest) {
        this.IsGuest = isGuest;
    }

    public String getMobileNumber() {
        return this.MobileNumber;
    }

    public void setMobileNumber(String mobileNumber) {
        this.MobileNumber = mobileNumber;
    }

    public String getEmailAddress() {
        return this.EmailAddress;
    }

    public void setEmailAddress(String emailAddress) {
        this.EmailAddress = emailAddress;
    }

    public String getAadharNumber() {
        return this.AadharNumber;
    }

    public void setAadharNumber(String aadharNumber) {
        this.AadharNumber = aadharNumber;
    }

    public String getAccountno() {
        return this.Accountno;
    }

    public void setAccountno(String accountno) {
        this.Accountno = accountno;
    }

    public String getIsDependant() {
        return this.IsDependant;
    }

    public void setIsDependant(String isDependant) {
        this.IsDependant = isDependant;
    }

    public String getMemberid() {
        return this.Memberid;
    }

    public void setMemberid(String memberid) {
        this.Memberid = memberid;
    }

    public String getBookingID() {
        return this.BookingID;
    }

    public void setBookingID(String bookingID) {
        this.BookingID = bookingID;
    }

    public String getPlayerID() {
        return this.PlayerID;
    }

    public void setPlayerID(String playerID) {
        this.PlayerID = playerID;
    }
}
