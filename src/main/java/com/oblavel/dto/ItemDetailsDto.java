/*
 * Describes one item line of a bill as received in JSON. Gson maps each capitalised key to a
 * private String field, and the accessors expose the fields one by one without checks. Bill-level
 * values such as BillID, BillDate and POSName repeat on every item, while quantity, rate, amount
 * and three tax pairs belong to the item itself. All values are text, so the caller must parse
 * them before computing totals or tax sums, and nothing here checks that the amounts agree with
 * quantity, rate or the percentages.
 */
package com.oblavel.dto;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ItemDetailsDto  implements Serializable {
    @SerializedName("Amount")
    @Expose
    private String amount;
    @SerializedName("BillDate")
    @Expose
    private String billDate;
    /**
     * Fields are declared in key order and the accessors below follow a different order; Gson
     * matches by key, so reordering either has no effect on parsing.
     */
    @SerializedName("BillID")
    @Expose
    private String billID;
    /**
     * Each tax comes as a pair, a field ending in Per and a field ending in Amount, for CGST, SGST
     * and OTax. The two halves are stored independently, so setting one never updates the other.
     */
    @SerializedName("CGSTAmount")
    @Expose
    private String cGSTAmount;
    @SerializedName("CGSTPer")
    @Expose
    private String cGSTPer;
    @SerializedName("ItemCode")
    @Expose
    private String itemCode;
    @SerializedName("ItemGroupName")
    @Expose
    private String itemGroupName;
    @SerializedName("ItemName")
    @Expose
    private String itemName;
    @SerializedName("OTNO")
    @Expose
    private String oTNO;
    @SerializedName("OTaxAmount")
    @Expose
    private String oTaxAmount;
    @SerializedName("OTaxPer")
    @Expose
    private String oTaxPer;
    @SerializedName("POSName")
    @Expose
    private String pOSName;
    @SerializedName("Quantity")
    @Expose
    private String quantity;
    @SerializedName("Rate")
    @Expose
    private String rate;
    @SerializedName("SGSTAmount")
    @Expose
    private String sGSTAmount;
    @SerializedName("SGSTPer")
    @Expose
    private String sGSTPer;

    /**
     * Accessor names capitalise the prefix letters, as getCGSTPer does for cGSTPer, so the bean
     * property name differs from the field name.
     */
    public String getBillID() {
        return billID;
    }

    public void setBillID(String billID) {
        this.billID = billID;
    }

    public String getPOSName() {
        return pOSName;
    }

    public void setPOSName(String pOSName) {
        this.pOSName = pOSName;
    }

    public String getBillDate() {
        return billDate;
    }

    public void setBillDate(String billDate) {
        this.billDate = billDate;
    }

    public String getOTNO() {
        return oTNO;
    }

    public void setOTNO(String oTNO) {
        this.oTNO = oTNO;
    }

    public String getItemGroupName() {
        return itemGroupName;
    }

    public void setItemGroupName(String itemGroupName) {
        this.itemGroupName = itemGroupName;
    }

    public String getItemCode() {
        return itemCode;
    }

    public void setItemCode(String itemCode) {
        this.itemCode = itemCode;
    }

    public String getItemName() {
        return itemName;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public String getQuantity() {
        return quantity;
    }

    public void setQuantity(String quantity) {
        this.quantity = quantity;
    }

    public String getRate() {
        return rate;
    }

    public void setRate(String rate) {
        this.rate = rate;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getCGSTPer() {
        return cGSTPer;
    }

    public void setCGSTPer(String cGSTPer) {
        this.cGSTPer = cGSTPer;
    }

    public String getCGSTAmount() {
        return cGSTAmount;
    }

    public void setCGSTAmount(String cGSTAmount) {
        this.cGSTAmount = cGSTAmount;
    }

    public String getSGSTPer() {
        return sGSTPer;
    }

    public void setSGSTPer(String sGSTPer) {
        this.sGSTPer = sGSTPer;
    }

    public String getSGSTAmount() {
        return sGSTAmount;
    }

    public void setSGSTAmount(String sGSTAmount) {
        this.sGSTAmount = sGSTAmount;
    }

    public String getOTaxPer() {
        return oTaxPer;
    }

    public void setOTaxPer(String oTaxPer) {
        this.oTaxPer = oTaxPer;
    }

    public String getOTaxAmount() {
        return oTaxAmount;
    }

    public void setOTaxAmount(String oTaxAmount) {
        this.oTaxAmount = oTaxAmount;
    }

}
