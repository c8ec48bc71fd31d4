/*
 * Describes a store entry that Gson reads from or writes to JSON. It has location-related keys
 * (islatlong, latlong, distance), istableno, ItemCategoryID and type, plus the keys that POSConfig
 * also binds: ID, StoreCode, StoreName, OTStartTime, OTEndTime, TableSelection, DefaultTableNo,
 * UserSelection, DeafaultUser and HomeDeliveryMinOrderValue. Because those keys match, the shared
 * part of one JSON object fills the same values in either class. Every field is a String, and the
 * accessors do plain reads and writes.
 */
package com.oblavel.dto;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class POSDto implements Serializable {
    /**
     * The JSON key "ID" fills the field storeid, so getStoreid and setStoreid are the accessors
     * for that key. POSConfig binds the same key to a field named iD.
     */
    @SerializedName("ID")
    @Expose
    private String storeid;
    @SerializedName("StoreCode")
    @Expose
    private String storeCode;
    @SerializedName("StoreName")
    @Expose
    private String storeName;
    /**
     * islatlong, latlong and distance are all Strings with no parsing here. Whatever text the JSON
     * holds is stored unchanged, so a number such as 12.5 becomes the text "12.5", and a missing
     * key leaves null.
     */
    @SerializedName("islatlong")
    @Expose
    private String islatlong;
    @SerializedName("latlong")
    @Expose
    private String latlong;
    @SerializedName("distance")
    @Expose
    private String distance;
    @SerializedName("istableno")
    @Expose
    private String istableno;
    @SerializedName("ItemCategoryID")
    @Expose
    private String itemCategoryID;
    @SerializedName("type")
    @Expose
    private String type;
    @SerializedName("OTStartTime")
    @Expose
    private String OTStartTime;
    @SerializedName("OTEndTime")
    @Expose
    private String OTEndTime;
    @SerializedName("TableSelection")
    @Expose
    private String TableSelection;
    @SerializedName("DefaultTableNo")
    @Expose
    private String DefaultTableNo;
    @SerializedName("UserSelection")
    @Expose
    private String UserSelection;
    @SerializedName("DeafaultUser")
    @Expose
    private String DeafaultUser;
    @SerializedName("HomeDeliveryMinOrderValue")
    @Expose
    private String HomeDeliveryMinOrderValue;

    public String getOTStartTime() {
        return OTStartTime;
    }

    public void setOTStartTime(String OTStartTime) {
        this.OTStartTime = OTStartTime;
    }

    public String getOTEndTime() {
        return OTEndTime;
    }

    public void setOTEndTime(String OTEndTime) {
        this.OTEndTime = OTEndTime;
    }

    public String getTableSelection() {
        return TableSelection;
    }

    /**
     * The parameter is lowercase and the field is capitalized, so the bare assignment reaches the
     * field without needing "this".
     */
    public void setTableSelection(String tableSelection) {
        TableSelection = tableSelection;
    }

    public String getDefaultTableNo() {
        return DefaultTableNo;
    }

    public void setDefaultTableNo(String defaultTableNo) {
        DefaultTableNo = defaultTableNo;
    }

    public String getUserSelection() {
        return UserSelection;
    }

    public void setUserSelection(String userSelection) {
        UserSelection = userSelection;
    }

    public String getDeafaultUser() {
        return DeafaultUser;
    }

    public void setDeafaultUser(String deafaultUser) {
        DeafaultUser = deafaultUser;
    }

    public String getHomeDeliveryMinOrderValue() {
        return HomeDeliveryMinOrderValue;
    }

    public void setHomeDeliveryMinOrderValue(String homeDeliveryMinOrderValue) {
        HomeDeliveryMinOrderValue = homeDeliveryMinOrderValue;
    }

    public String getIslatlong() {
        return islatlong;
    }

    public void setIslatlong(String islatlong) {
        this.islatlong = islatlong;
    }

    public String getLatlong() {
        return latlong;
    }

    public void setLatlong(String latlong) {
        this.latlong = latlong;
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public String getIstableno() {
        return istableno;
    }

    public void setIstableno(String istableno) {
        this.istableno = istableno;
    }

    public String getStoreid() {
        return storeid;
    }

    public void setStoreid(String storeid) {
        this.storeid = storeid;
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

    public String getItemCategoryID() {
        return itemCategoryID;
    }

    public void setItemCategoryID(String itemCategoryID) {
        this.itemCategoryID = itemCategoryID;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
