package com.oblavel.data;

import java.io.Serializable;

/**
 * Class is used to set and get the golf member details  the constructors and getters and setters.
 */
public class GolfmemberData implements Serializable {
    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * These fields are package-private, unlike the other golf classes. Outside com.oblavel.data they
     * can be reached only through the accessors.
     */
    String status;
    /**
     * Status and member details are all Strings, and their values are not checked here.
     */
    String Memberno;

    public String getMemberno() {
        return Memberno;
    }

    public void setMemberno(String memberno) {
        Memberno = memberno;
    }

    public String getMemberName() {
        return MemberName;
    }

    public void setMemberName(String memberName) {
        MemberName = memberName;
    }

    public String getMobileNo() {
        return MobileNo;
    }

    public void setMobileNo(String mobileNo) {
        MobileNo = mobileNo;
    }

    public String getAdarno() {
        return Adarno;
    }

    public void setAdarno(String adarno) {
        Adarno = adarno;
    }

    String MemberName;
    String Memberid;

    public String getMemberid() {
        return Memberid;
    }

    String MobileNo;
    String Adarno;

}
