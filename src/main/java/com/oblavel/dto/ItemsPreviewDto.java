/*
 * Holds one cart line for the preview, set field by field through the setters. All text fields
 * start as "" and promotion as false, so an unset value reads as empty rather than null. Rate,
 * Qty, Tax and Total are text and need parsing before any sum.
 */
package com.oblavel.dto;

import java.io.Serializable;

/**
 * A cart line (MENUORDER row) on the order preview, with its tax and total; promotion marks a free
 * item line.
 */
public class ItemsPreviewDto implements Serializable {
    private String itemId = "";
    private String itemName = "";
    private String rate = "";
    private String qty = "";
    private String itemCategoryID = "";
    private String salesUnitId = "";
    private String itemCode = "";
    /**
     * availableQty and isStockCheckRequired can be set but have no getters, so no other class can
     * read them back through this type.
     */
    private String availableQty = "";
    private String isStockCheckRequired = "";
    /**
     * tax and total are stored exactly as given. Nothing here derives total from rate, qty and
     * tax, so the caller must keep them consistent.
     */
    private String tax = "";
    private String total = "";
    /**
     * A line left with promotion false is a normal priced line; calling setPromotion(true) marks
     * it as a free item.
     */
    private boolean promotion;

    public String getItemId() {
        return itemId;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    public String getItemName() {
        return itemName;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public String getRate() {
        return rate;
    }

    public void setRate(String rate) {
        this.rate = rate;
    }

    public String getQty() {
        return qty;
    }

    public void setQty(String qty) {
        this.qty = qty;
    }

    public String getItemCategoryID() {
        return itemCategoryID;
    }

    public void setItemCategoryID(String itemCategoryID) {
        this.itemCategoryID = itemCategoryID;
    }

    public String getSalesUnitId() {
        return salesUnitId;
    }

    public void setSalesUnitId(String salesUnitId) {
        this.salesUnitId = salesUnitId;
    }

    public String getItemCode() {
        return itemCode;
    }

    public void setItemCode(String itemCode) {
        this.itemCode = itemCode;
    }

    public void setAvailableQty(String availableQty) {
        this.availableQty = availableQty;
    }

    public void setIsStockCheckRequired(String isStockCheckRequired) {
        this.isStockCheckRequired = isStockCheckRequired;
    }

    public String getTax() {
        return tax;
    }

    public void setTax(String tax) {
        this.tax = tax;
    }

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public boolean isPromotion() {
        return promotion;
    }

    public void setPromotion(boolean promotion) {
        this.promotion = promotion;
    }
}
