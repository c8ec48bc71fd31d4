/*
 * Carries the header values of an order, namely order type, table number and id, store, member,
 * pax count and Tamount, as Strings that Gson maps by exact key. The accessors set or read each
 * value on its own.
 */
package com.oblavel.dto;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class MenuOrder1 implements Serializable {

    /**
     * Key case is mixed, with OrderType and Tamount capitalised and the rest in lower camel case,
     * so each value must use exactly the key shown for Gson to match it.
     */
    @SerializedName("OrderType")
    @Expose
    private String orderType;
    @SerializedName("tableNo")
    @Expose
    private String tableNo;

    public String getPaxCount() {
        return paxCount;
    }

    public void setPaxCount(String paxCount) {
        this.paxCount = paxCount;
    }

    /**
     * paxCount maps to the all-lower-case key paxcount, not to the field name.
     */
    @SerializedName("paxcount")
    @Expose
    private String paxCount;

    @SerializedName("storeId")
    @Expose
    private String storeId;
    @SerializedName("memberId")
    @Expose
    private String memberId;

    @SerializedName("Tamount")
    @Expose
    private String tamount;
    /**
     * tableId is stored apart from tableNo, and nothing keeps the two consistent.
     */
    @SerializedName("tableId")
    @Expose
    private String tableId;

    public String getOrderType() {
        return orderType;
    }

    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }

    public String getTableNo() {
        return tableNo;
    }

    public void setTableNo(String tableNo) {
        this.tableNo = tableNo;
    }

    public String getStoreId() {
        return storeId;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public String getMemberId() {
        return memberId;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    public String getTamount() {
        return tamount;
    }

    public void setTamount(String tamount) {
        this.tamount = tamount;
    }

    public String getTableId() {
        return tableId;
    }

    public void setTableId(String tableId) {
        this.tableId = tableId;
    }

}
