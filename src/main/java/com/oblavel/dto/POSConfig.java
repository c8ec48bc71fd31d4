/*
 * Holds one store's configuration as Gson reads it from or writes it to JSON. Each private String
 * field is bound to a fixed JSON key through @SerializedName, and the getters and setters only
 * read and write those fields, with no checks or conversion. A key missing from the JSON leaves
 * its field null.
 */
package com.oblavel.dto;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Implementing Serializable lets the whole object go through Java serialization, and since every
 * field is a String, nothing else inside it needs to be serializable.
 */
public class POSConfig implements Serializable {
    @SerializedName("ID")
    @Expose
    private String iD;
    @SerializedName("StoreCode")
    @Expose
    private String storeCode;
    @SerializedName("StoreName")
    @Expose
    private String storeName;
    @SerializedName("MobileNo")
    @Expose
    private String mobileNo;
    @SerializedName("Email")
    @Expose
    private String email;
    /**
     * The key is "otEnable" with a lowercase start, unlike "OTStartTime" and "OTEndTime". Gson
     * matches keys case-sensitively, so each annotation string must keep its exact case.
     */
    @SerializedName("otEnable")
    @Expose
    private String otEnable;
    @SerializedName("TableSelection")
    @Expose
    private String tableSelection;
    @SerializedName("DefaultTableNo")
    @Expose
    private String defaultTableNo;
    @SerializedName("UserSelection")
    @Expose
    private String userSelection;
    /**
     * Gson matches the annotation string "DeafaultUser" literally. The field, getter and setter
     * names can change without affecting the mapping, but the key must stay exactly as written.
     */
    @SerializedName("DeafaultUser")
    @Expose
    private String deafaultUser;
    @SerializedName("OTStartTime")
    @Expose
    private String oTStartTime;
    @SerializedName("OTEndTime")
    @Expose
    private String oTEndTime;
    /**
     * Held as a String, so Gson stores a JSON number for this key as its text. Callers must parse
     * it before comparing values.
     */
    @SerializedName("HomeDeliveryMinOrderValue")
    @Expose
    private String homeDeliveryMinOrderValue;

    /**
     * The names getoTStartTime and setoTStartTime follow the field name oTStartTime. Gson maps by
     * field and annotated key, not through these methods.
     */
    public String getoTStartTime() {
        return oTStartTime;
    }

    public void setoTStartTime(String oTStartTime) {
        this.oTStartTime = oTStartTime;
    }

    public String getoTEndTime() {
        return oTEndTime;
    }

    public void setoTEndTime(String oTEndTime) {
        this.oTEndTime = oTEndTime;
    }

    public String getID() {
        return iD;
    }

    public void setID(String iD) {
        this.iD = iD;
    }

    public String getStoreCode() {
        return storeCode;
    }

    public void setStoreCode(String storeCode) {
        this.storeCode = storeCode;
    }

    public String getStoreName() {
        return storeName;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public String getMobileNo() {
        return mobileNo;
    }

    public void setMobileNo(String mobileNo) {
        this.mobileNo = mobileNo;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getOtEnable() {
        return otEnable;
    }

    public void setOtEnable(String otEnable) {
        this.otEnable = otEnable;
    }

    public String getTableSelection() {
        return tableSelection;
    }

    public void setTableSelection(String tableSelection) {
        this.tableSelection = tableSelection;
    }

    public String getDefaultTableNo() {
        return defaultTableNo;
    }

    public void setDefaultTableNo(String defaultTableNo) {
        this.defaultTableNo = defaultTableNo;
    }

    public String getUserSelection() {
        return userSelection;
    }

    public void setUserSelection(String userSelection) {
        this.userSelection = userSelection;
    }

    public String getDeafaultUser() {
        return deafaultUser;
    }

    public void setDeafaultUser(String deafaultUser) {
        this.deafaultUser = deafaultUser;
    }

    public String getHomeDeliveryMinOrderValue() {
        return homeDeliveryMinOrderValue;
    }

    public void setHomeDeliveryMinOrderValue(String homeDeliveryMinOrderValue) {
        this.homeDeliveryMinOrderValue = homeDeliveryMinOrderValue;
    }
}
