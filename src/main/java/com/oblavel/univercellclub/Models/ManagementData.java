/*
 * Serializable record for one management contact of a club: name, designation, what they are in
 * charge of, photo URL, phone number and email. Fields are package-private, so code in this
 * package can read them without the getters.
 */
package com.oblavel.univercellclub.Models;

import java.io.Serializable;

public class ManagementData implements Serializable {
    /**
     * All seven fields default to empty strings; the setters store whatever is passed, including
     * null.
     */
    String ClubCode="", Name="", Designation="", InchargeOf="", ImageUrl="", PhoneNo="", Email="";

    public String getClubCode() {
        return ClubCode;
    }

    public String getImageUrl() {
        return ImageUrl;
    }

    public String getName() {
        return Name;
    }

    public String getDesignation() {
        return Designation;
    }

    public String getEmail() {
        return Email;
    }

    public String getInchargeOf() {
        return InchargeOf;
    }

    public String getPhoneNo() {
        return PhoneNo;
    }

    public void setClubCode(String clubCode) {
        ClubCode = clubCode;
    }

    public void setImageUrl(String imageUrl) {
        ImageUrl = imageUrl;
    }

    public void setName(String name) {
        Name = name;
    }

    public void setDesignation(String designation) {
        Designation = designation;
    }

    public void setEmail(String email) {
        Email = email;
    }

    public void setInchargeOf(String inchargeOf) {
        InchargeOf = inchargeOf;
    }

    public void setPhoneNo(String phoneNo) {
        PhoneNo = phoneNo;
    }
}
