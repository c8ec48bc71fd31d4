/*
 * Holds one bill header mapped to JSON by Gson, with each field taking its value from the key in
 * its @SerializedName. All twelve values are strings, including ids and the account number, and no
 * accessor converts or checks them. Implementing Serializable lets an instance be passed whole
 * through Java object serialization.
 */
package com.oblavel.dto;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class BillDetails implements Serializable{

    public String getDeliveryTime() {
        return DeliveryTime;
    }

    public void setDeliveryTime(String deliveryTime) {
        DeliveryTime = deliveryTime;
    }

    /**
     * This field is declared after its accessors, and the JSON key DeliveryTime matches the field
     * name exactly.
     */
    @Expose
    @SerializedName("DeliveryTime")
    private String DeliveryTime;

    @Expose
    @SerializedName("BillID")
    private String billID ;


    /**
     * Field StoreId binds to key StoreID. Gson matches keys case-sensitively, so the annotation,
     * not the field spelling, decides which JSON value lands here.
     */
    @Expose
    @SerializedName("StoreID")
    private String StoreId ;

    @Expose
    @SerializedName("StoreName")
    private String StoreName ;

    @Expose
    @SerializedName("MemberID")
    private String memberID ;

    /**
     * billMode, billType and typeOfBill are three separate keys. Each is filled only from its own
     * key, and none is derived from another.
     */
    @Expose
    @SerializedName("BillMode")
    private String billMode ;

    @Expose
    @SerializedName("BillType")
    private String billType ;

    /**
     * Field oTNo is exposed through getOTNo and setOTNo, and its JSON key is OTNo.
     */
    @Expose
    @SerializedName("OTNo")
    private String oTNo ;

    @Expose
    @SerializedName("TypeOfBill")
    private String typeOfBill ;

    /**
     * The account number is kept as a string, so leading zeros or separators in the data survive
     * unchanged.
     */
    @Expose
    @SerializedName("AccountNumber")
    private String AccountNumber ;

    @Expose
    @SerializedName("MemberName")
    private String MemberName ;

    @Expose
    @SerializedName("MobileOTType")
    private String MobileOTType ;

    public String getStoreName() {
        return StoreName;
    }

    public String getStoreId() {
        return StoreId;
    }

    public void setStoreId(String storeId) {
        StoreId = storeId;
    }

    public void setStoreName(String storeName) {
        StoreName = storeName;
    }

    public String getAccountNumber() {
        return AccountNumber;
    }

    public void setAccountNumber(String accountNumber) {
        AccountNumber = accountNumber;
    }

    public String getMemberName() {
        return MemberName;
    }

    public void setMemberName(String memberName) {
        MemberName = memberName;
    }



    public String getMobileOTType() {
        return MobileOTType;
    }

    public void setMobileOTType(String mobileOTType) {
        MobileOTType = mobileOTType;
    }

    public String getBillID() {
        return billID;
    }

    public void setBillID(String billID) {
        this.billID = billID;
    }

    public String getMemberID() {
        return memberID;
    }

    public void setMemberID(String memberID) {
        this.memberID = memberID;
    }

    public String getBillMode() {
        return billMode;
    }

    public void setBillMode(String billMode) {
        this.billMode = billMode;
    }

    public String getBillType() {
        return billType;
    }

    public void setBillType(String billType) {
        this.billType = billType;
    }

    public String getOTNo() {
        return oTNo;
    }

    public void setOTNo(String oTNo) {
        this.oTNo = oTNo;
    }

    public String getTypeOfBill() {
        return typeOfBill;
    }

    public void setTypeOfBill(String typeOfBill) {
        this.typeOfBill = typeOfBill;
    }
}
