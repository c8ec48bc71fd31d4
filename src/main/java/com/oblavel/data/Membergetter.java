/*
 * Holds fifteen public text fields for one member: id, type, dates, contact, residence and office
 * location, Photo, AccountNumber and membername. Every field also has a getter and setter that
 * read and write that same field, so direct access and accessor calls always agree. No value is
 * parsed or checked.
 */
package com.oblavel.data;

public class Membergetter {

    public String MemberID;
    public String MemberType;
    /**
     * DateOfBirth and ConfirmationDate are plain Strings, so no date format is enforced and any
     * parsing or comparison falls to the reader.
     */
    public String DateOfBirth;
    public String MobileNo;
    public String mail;
    public String ResiAddress;
    public String CityR ;
    public String PinCodeR;
    public String OFCITY;
    /**
     * PIN values are text, so leading zeros are kept as given.
     */
    public String OFCPIN;
    public String ConfirmationDate;
    public String OfficeAddress;
    /**
     * Kept as a String. Its content is whatever the code filling it supplies.
     */
    public String Photo;
    public String AccountNumber;
    public String membername;

    public String getMembername() {
        return membername;
    }

    public void setMembername(String membername) {
        this.membername = membername;
    }

    public String getPhoto() {
        return Photo;
    }

    public void setPhoto(String photo) {
        Photo = photo;
    }

    public String getMemberType() {
        return MemberType;
    }

    public void setMemberType(String memberType) {
        MemberType = memberType;
    }

    public String getDateOfBirth() {
        return DateOfBirth;
    }

    public void setDateOfBirth(String dateOfBirth) {
        DateOfBirth = dateOfBirth;
    }

    public String getMobileNo() {
        return MobileNo;
    }

    public void setMobileNo(String mobileNo) {
        MobileNo = mobileNo;
    }

    public String getMail() {
        return mail;
    }

    public void setMail(String mail) {
        this.mail = mail;
    }

    public String getResiAddress() {
        return ResiAddress;
    }

    public void setResiAddress(String resiAddress) {
        ResiAddress = resiAddress;
    }

    public String getCityR() {
        return CityR;
    }

    public void setCityR(String cityR) {
        CityR = cityR;
    }

    public String getPinCodeR() {
        return PinCodeR;
    }

    public void setPinCodeR(String pinCodeR) {
        PinCodeR = pinCodeR;
    }

    public String getMemberID() {
        return MemberID;
    }

    public void setMemberID(String memberID) {
        MemberID = memberID;
    }

    public String getOFCITY() {
        return OFCITY;
    }

    /**
     * The parameter has exactly the field's name, so the this. qualifier is what makes the value
     * reach the field. Without it, the parameter would be assigned to itself and the field would
     * keep its old value.
     */
    public void setOFCITY(String OFCITY) {
        this.OFCITY = OFCITY;
    }

    public String getOFCPIN() {
        return OFCPIN;
    }

    /**
     * Needs this. for the same reason as setOFCITY, because parameter and field names are
     * identical.
     */
    public void setOFCPIN(String OFCPIN) {
        this.OFCPIN = OFCPIN;
    }

    public String getConfirmationDate() {
        return ConfirmationDate;
    }

    public void setConfirmationDate(String confirmationDate) {
        ConfirmationDate = confirmationDate;
    }

    public String getOfficeAddress() {
        return OfficeAddress;
    }

    public void setOfficeAddress(String officeAddress) {
        OfficeAddress = officeAddress;
    }

    public String getAccountNumber() {
        return AccountNumber;
    }

    public void setAccountNumber(String accountNumber) {
        AccountNumber = accountNumber;
    }
}
