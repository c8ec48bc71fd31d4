/*
 * Holds one club record as plain strings, including the flag-like values, so any parsing or
 * comparison of them is left to callers. Every field is public and most also have a getter and
 * setter, so direct access and accessors read and write the same state. Records are built either
 * empty or through a 25-argument constructor, and five fields can only be filled afterwards by
 * setter or direct assignment.
 */
package com.oblavel.univercellclub;

public class IrcaClubData {
    public String clubCode;
    public String clubName;
    public String iP;
    public String imageURL;
    public String id;
    public String ispayment;
    public String versionid;
    public String appname;
    public String IsRoom;
    public String IsAffliated;
    public String isWebsiteAvailable;

    /**
     * Declared ahead of its field; Java allows members in any order, so the isProfile field below
     * is the value returned.
     */
    public String getIsProfile() {
        return isProfile;
    }

    public void setIsProfile(String isProfile) {
        this.isProfile = isProfile;
    }

    public String isProfile;

    public String getIsRoom() {
        return IsRoom;
    }

    /**
     * The parameter is named room, so the bare IsRoom on the left is the field.
     */
    public void setIsRoom(String room) {
        IsRoom = room;
    }
    public String getIspayment() {
        return ispayment;
    }

    public void setIspayment(String ispayment) {
        this.ispayment = ispayment;
    }

    public String getVersionid() {
        return versionid;
    }

    public void setVersionid(String versionid) {
        this.versionid = versionid;
    }

    public String getAppname() {
        return appname;
    }

    public void setAppname(String appname) {
        this.appname = appname;
    }

    /**
     * Sets eight fields to null explicitly; every other field is also null here, since an
     * unassigned String field defaults to null.
     */
    IrcaClubData(){
        clubCode = null;
        clubName=null;
        iP=null;
        imageURL=null;
        id = null;
        ispayment = null;
        versionid = null;
        appname = null;
    }

    /**
     * Arguments are positional and all Strings, so the compiler cannot catch a swap: id comes
     * first, ahead of clubCode, though the assignments below list clubCode first. Call order is
     * id, clubCode, clubName, iP, imageURL, ispayment, versionid, appname, then IsRoom onward as
     * declared. tablereservation, offers, isnotification, isrulesandetiqutte and iscommittemember
     * are not parameters and stay null.
     */
    IrcaClubData(String id,String clubCode, String clubName, String iP, String imageURL,String ispayment, String versionid,String appname,String IsRoom,String IsAffliated,String isWebsiteAvailable,String isProfile,
                        String isReceipt,String isAdvertisment,String IsTheaterBooking,String IsMonthlyPrint,String CState,String CCity,String CArea,String CPincode,String paymenturl,String committememberlinkurl,String ContactUs,String ContactUsURL
    ,String PaymentGatewayType) {
        this.clubCode = clubCode;
        this.clubName=clubName;
        this.iP=iP;
        this.imageURL=imageURL;
        this.id = id;
        this.ispayment = ispayment;
        this.IsRoom = IsRoom;
        this.IsAffliated = IsAffliated;
        this.isWebsiteAvailable = isWebsiteAvailable;
        this.isProfile = isProfile;
        this.versionid = versionid;
        this.appname = appname;
        this.isReceipt = isReceipt;
        this.isAdvertisment = isAdvertisment;
        this.IsTheaterBooking = IsTheaterBooking;
        this.IsMonthlyPrint = IsMonthlyPrint;
        this.CState = CState;
        this.CCity = CCity;
        this.CArea = CArea;
        this.CPincode = CPincode;
        this.paymenturl = paymenturl;
        this.committememberlinkurl = committememberlinkurl;
        this.ContactUs = ContactUs;
        this.ContactUsURL = ContactUsURL;
        this.PaymentGatewayType = PaymentGatewayType;
    }

    public String getClubCode() {
        return clubCode;
    }

    public void setClubCode(String clubCode) {
        this.clubCode = clubCode;
    }

    public String getClubName() {
        return clubName;
    }

    public void setClubName(String clubName) {
        this.clubName = clubName;
    }

    public String getiP() {
        return iP;
    }

    public void setiP(String iP) {
        this.iP = iP;
    }

    public String getImageURL() {
        return imageURL;
    }

    public void setImageURL(String imageURL) {
        this.imageURL = imageURL;
    }
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }




    /**
     * Set by the full constructor from its isReceipt argument and read through getIsReceipt
     * further down.
     */
    public String isReceipt;

    public String getIsAdvertisment() {
        return isAdvertisment;
    }

    public void setIsAdvertisment(String isAdvertisment) {
        this.isAdvertisment = isAdvertisment;
    }

    public String isAdvertisment;

    public String getIsReceipt() {
        return isReceipt;
    }

    public void setIsReceipt(String isReceipt) {
        this.isReceipt = isReceipt;
    }

    public String getIsWebsiteAvailable() {
        return isWebsiteAvailable;
    }

    public void setIsWebsiteAvailable(String isWebsiteAvailable) {
        this.isWebsiteAvailable = isWebsiteAvailable;
    }

    public String getIsAffliated() {
        return IsAffliated;
    }


    /**
     * The parameter isAffliated differs from the field IsAffliated only in case, so the
     * unqualified left side names the field; renaming either without care would turn this into a
     * self-assignment.
     */
    public void setIsAffliated(String isAffliated) {
        IsAffliated = isAffliated;
    }

    public String IsTheaterBooking;

    public String getIsTheaterBooking() {
        return IsTheaterBooking;
    }

    /**
     * Same case-only split as setIsAffliated: the capitalised name is the field.
     */
    public void setIsTheaterBooking(String isTheaterBooking) {
        IsTheaterBooking = isTheaterBooking;
    }

    public String getIsMonthlyPrint() {
        return IsMonthlyPrint;
    }

    public void setIsMonthlyPrint(String isMonthlyPrint) {
        IsMonthlyPrint = isMonthlyPrint;
    }

    public String IsMonthlyPrint;

    public String getCState() {
        return CState;
    }

    public void setCState(String CState) {
        this.CState = CState;
    }

    public String getCCity() {
        return CCity;
    }

    public void setCCity(String CCity) {
        this.CCity = CCity;
    }

    public String getCArea() {
        return CArea;
    }

    public void setCArea(String CArea) {
        this.CArea = CArea;
    }

    public String getCPincode() {
        return CPincode;
    }

    public void setCPincode(String CPincode) {
        this.CPincode = CPincode;
    }

    /**
     * Filled from the CState, CCity, CArea and CPincode arguments of the full constructor;
     * paymenturl is filled from its paymenturl argument.
     */
    public String CState;
    public String CCity;
    public String CArea;
    public String CPincode;
    public String paymenturl;

    public String getPaymenturl() {
        return paymenturl;
    }

    public void setPaymenturl(String paymenturl) {
        this.paymenturl = paymenturl;
    }

    /**
     * tablereservation has no constructor argument, so this returns null until setTablereservation
     * or a direct assignment gives it a value.
     */
    public String getTablereservation() {
        return tablereservation;
    }

    public void setTablereservation(String tablereservation) {
        this.tablereservation = tablereservation;
    }

    public String tablereservation;

    public String getOffers() {
        return offers;
    }

    public void setOffers(String offers) {
        this.offers = offers;
    }

    public String getIsnotification() {
        return isnotification;
    }

    public void setIsnotification(String isnotification) {
        this.isnotification = isnotification;
    }

    public String getIsrulesandetiqutte() {
        return isrulesandetiqutte;
    }

    public void setIsrulesandetiqutte(String isrulesandetiqutte) {
        this.isrulesandetiqutte = isrulesandetiqutte;
    }

    public String getIscommittemember() {
        return iscommittemember;
    }

    public void setIscommittemember(String iscommittemember) {
        this.iscommittemember = iscommittemember;
    }

    /**
     * None of these four is a constructor argument; each stays null on a new object until set.
     */
    public String offers;
    public String isnotification;
    public String isrulesandetiqutte;
    public String iscommittemember;

    public String getCommittememberlinkurl() {
        return committememberlinkurl;
    }

    public void setCommittememberlinkurl(String committememberlinkurl) {
        this.committememberlinkurl = committememberlinkurl;
    }

    /**
     * Filled from the committememberlinkurl constructor argument.
     */
    public String committememberlinkurl;

    public String getContactUs() {
        return ContactUs;
    }

    /**
     * Case-only difference again: ContactUs on the left is the field and contactUs the parameter;
     * setContactUsURL below works the same way.
     */
    public void setContactUs(String contactUs) {
        ContactUs = contactUs;
    }

    public String getContactUsURL() {
        return ContactUsURL;
    }

    public void setContactUsURL(String contactUsURL) {
        ContactUsURL = contactUsURL;
    }

    public String ContactUs;
    public String ContactUsURL;

    public String getPaymentGatewayType() {
        return PaymentGatewayType;
    }

    /**
     * Case-only difference: PaymentGatewayType is the field, set last in the full constructor from
     * its final argument.
     */
    public void setPaymentGatewayType(String paymentGatewayType) {
        PaymentGatewayType = paymentGatewayType;
    }

    /**
     * Last of the 25 constructor-set fields; its getter and setter read and write it directly with
     * no checks or conversion.
     */
    public String PaymentGatewayType;

}
