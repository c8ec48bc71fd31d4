/*
 * Keeps one member's id, number, name, mobile, Adarno and status as package-private Strings behind
 * public getters and setters, with no serialization annotations and no checks.
 */
package com.oblavel.dto;

import java.io.Serializable;

public class MemberDetailsDto   implements Serializable{

    public String getMemberid() {
        return Memberid;
    }

    public void setMemberid(String memberid) {
        Memberid = memberid;
    }

    String Memberid;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    String status;

    /**
     * getMemberno and setMemberno use a lower-case n while the field is MemberNo, so code that
     * uses the field and bean tools that use the accessors see different names.
     */
    public String getMemberno() {
        return MemberNo;
    }

    public void setMemberno(String memberno) {
        MemberNo = memberno;
    }

    String MemberNo;

    public String getMemberName() {
        return MemberName;
    }

    public void setMemberName(String memberName) {
        MemberName = memberName;
    }

    String MemberName;

    public String getMobileNo() {
        return MobileNo;
    }

    public void setMobileNo(String mobileNo) {
        MobileNo = mobileNo;
    }

    String MobileNo;

    public String getAdarno() {
        return Adarno;
    }

    public void setAdarno(String adarno) {
        Adarno = adarno;
    }

    String Adarno;
}
