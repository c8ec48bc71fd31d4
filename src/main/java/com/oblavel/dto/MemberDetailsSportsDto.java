/*
 * Holds the same six member values as MemberDetailsDto in package-private Strings with plain
 * accessors. The two classes share no supertype, so one cannot stand in for the other without
 * copying each field.
 */
package com.oblavel.dto;

import java.io.Serializable;

public class MemberDetailsSportsDto  implements Serializable {
    String Memberid;

    public String getMemberid() {
        return Memberid;
    }

    public void setMemberid(String memberid) {
        Memberid = memberid;
    }

    public String getMemberno() {
        return Memberno;
    }

    public void setMemberno(String memberno) {
        Memberno = memberno;
    }

    /**
     * This field is spelled Memberno, matching its accessors, unlike MemberNo in MemberDetailsDto.
     */
    String Memberno;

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

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    String status;



}
