/*
 * Read-only pair parsed by Gson: @SerializedName ties tableId and tableNumber to TableId and
 * TableNumber, and with no setters both change only through parsing.
 */
package com.oblavel.dto;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A table of a POS, as cms_getTableForBilling returns it.
 */
public class MenuTable implements Serializable {
    @SerializedName("TableId")
    @Expose
    private String tableId;
    @SerializedName("TableNumber")
    @Expose
    private String tableNumber;

    public String getTableId() {
        return tableId;
    }

    public String getTableNumber() {
        return tableNumber;
    }
}
