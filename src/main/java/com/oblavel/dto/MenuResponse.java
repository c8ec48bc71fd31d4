package com.oblavel.dto;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One ordered item in the "MainTable" of the place-order reply. Error is empty when the item was
 * sent to its printer.
 */
public class MenuResponse implements Serializable {
    @SerializedName("Error")
    @Expose
    private String error = "";
    @SerializedName("itemname")
    @Expose
    private String itemname;
    @SerializedName("itemcode")
    @Expose
    private String itemcode;
    @SerializedName("otno")
    @Expose
    private String otno;
    @SerializedName("otdate")
    @Expose
    private String otdate;
    @SerializedName("qty")
    @Expose
    private String qty;

    public String getError() {
        return error;
    }

    public String getItemname() {
        return itemname;
    }

    public String getItemcode() {
        return itemcode;
    }

    public String getOtno() {
        return otno;
    }

    public String getOtdate() {
        return otdate;
    }

    public String getQty() {
        return qty;
    }
}
