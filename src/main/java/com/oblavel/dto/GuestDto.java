/*
 * Carries one player entry with identity, contact and flag values in public fields that code may
 * read directly or through the matching accessors. The class has no Gson annotations, so any JSON
 * mapping goes by the field names as written.
 */
package com.oblavel.dto;

import java.io.Serializable;

public class GuestDto  implements Serializable{

    public String getIsDependant() {
        return IsDependant;
    }

    public void setIsDependant(String isDependant) {
        IsDependant = isDependant;
    }

    /**
     * IsDependant and IsGuest are kept as String, not boolean, so callers compare text values.
     */
    public  String  IsDependant;

    public String getMemberid() {
        return Memberid;
    }

    public void setMemberid(String memberid) {
        Memberid = memberid;
    }

    public String Memberid;

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }

    public String flag;

    /**
     * Returns the boxed Boolean, which is null until setUser is called; unboxing that null into a
     * boolean throws NullPointerException.
     */
    public Boolean getUser() {
        return isUser;
    }

    public void setUser(Boolean user) {
        isUser = user;
    }

    public Boolean  isUser;


    public String getAccountno() {
        return Accountno;
    }

    public void setAccountno(String accountno) {
        Accountno = accountno;
    }

    public String Accountno;


    public String getPlayerName() {
        return PlayerName;
    }

    public void setPlayerName(String playerName) {
        PlayerName = playerName;
    }

    public String PlayerName;

    public String getIsGuest() {
        return IsGuest;
    }

    public void setIsGuest(String isGuest) {
        IsGuest = isGuest;
    }

    public String IsGuest;

    public String MobileNumber;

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

    /**
     * One declaration creates both EmailAddress and AadharNumber as public Strings.
     */
    public String EmailAddress, AadharNumber;



}
