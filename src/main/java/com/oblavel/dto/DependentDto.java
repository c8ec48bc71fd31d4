package com.oblavel.dto;

/**
 * The dependant of GetDependentMemberData "Value.Table[0]", filled by Gson. The keys are those
 * of the dependant rows of getDependantMemeberdetails, plus MemberTypeName and IsHandicap.
 * Photo is Base64 image text.
 */
public class DependentDto {

    private String DependantID;
    private String DependantName;
    private String MobileNo;
    private String MemberTypeName;
    private String email;
    private String ConfirmationDate;
    private String DateOfBirth;
    private String ResiAddress;
    private String CityR;
    private String PinCodeR;
    private String Photo;
    private String IsHandicap;

    public String getDependantID() {
        return DependantID;
    }

    public String getDependantName() {
        return DependantName;
    }

    public String getMobileNo() {
        return MobileNo;
    }

    public String getMemberTypeName() {
        return MemberTypeName;
    }

    public String getEmail() {
        return email;
    }

    public String getConfirmationDate() {
        return ConfirmationDate;
    }

    public String getDateOfBirth() {
        return DateOfBirth;
    }

    public String getResiAddress() {
        return ResiAddress;
    }

    public String getCityR() {
        return CityR;
    }

    public String getPinCodeR() {
        return PinCodeR;
    }

    public String getPhoto() {
        return Photo;
    }

    public String getIsHandicap() {
        return IsHandicap;
    }
}
