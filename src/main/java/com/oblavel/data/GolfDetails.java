/*
 * Stores one golf player entry for a booking as strings: booking id, player name, guest marker,
 * mobile number, email and AadharNumber. Fields are public, with getters and setters over the same
 * storage, and the class is Serializable, so an instance can travel as an Intent or Bundle extra.
 * IsGuest is text rather than a boolean, so callers compare strings.
 */
package com.oblavel.data;

import java.io.Serializable;

/**
 * golf details class sets and get the value
 */
public class GolfDetails implements Serializable {
    public String getBookingId() {
        return BookingId;
    }

    public void setBookingId(String bookingId) {
        BookingId = bookingId;
    }

    public String BookingId;
    public String PlayerName;
    public String IsGuest;
    public String MobileNumber;

    public String getPlayerName() {
        return PlayerName;
    }

    public void setPlayerName(String playerName) {
        PlayerName = playerName;
    }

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

    public String EmailAddress;
    public String AadharNumber;

}
