/*
 * Holds six private text values for a registered member: MemberId, Accno, ClubId, MobileNo,
 * ClubName and MemberName. They are reachable only through the matching getters and setters, which
 * copy the reference in or out without any checks.
 */
package com.oblavel.data;

public class MemberRegistered {

    private String MemberId;
    private String Accno;
    private String ClubId;
    /**
     * Text here, unlike the long mobilenumber in MattressItem, so leading zeros and any formatting
     * survive.
     */
    private String MobileNo;
    private String ClubName;
    private String MemberName;


    public String getMemberId() {
        return MemberId;
    }

    public void setMemberId(String memberId) {
        MemberId = memberId;
    }

    public String getAccno() {
        return Accno;
    }

    public void setAccno(String accno) {
        Accno = accno;
    }

    public String getClubId() {
        return ClubId;
    }

    public void setClubId(String clubId) {
        ClubId = clubId;
    }

    public String getMobileNo() {
        return MobileNo;
    }

    public void setMobileNo(String mobileNo) {
        MobileNo = mobileNo;
    }

    public String getClubName() {
        return ClubName;
    }

    public void setClubName(String clubName) {
        ClubName = clubName;
    }

    public String getMemberName() {
        return MemberName;
    }

    public void setMemberName(String memberName) {
        MemberName = memberName;
    }
}
