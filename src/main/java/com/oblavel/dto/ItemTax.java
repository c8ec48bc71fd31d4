/*
 * Holds one tax entry tied to an item, which Gson fills from capitalised JSON keys into private
 * String fields and plain accessors read back. The item id, tax id and code identify the entry,
 * and the value and type describe it. The applicability and sub-tax markers and the parent id are
 * carried as text; nothing here resolves or checks them.
 */
package com.oblavel.dto;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ItemTax implements Serializable {

    @SerializedName("ItemID")
    @Expose
    private String itemID;
    @SerializedName("TaxID")
    @Expose
    private String taxID;
    @SerializedName("TaxCode")
    @Expose
    private String taxCode;
    /**
     * Two fields have names that differ from their keys, description for TaxDescription and type
     * for TaxType, so renaming them in code leaves the JSON mapping intact.
     */
    @SerializedName("TaxDescription")
    @Expose
    private String description;
    @SerializedName("Value")
    @Expose
    private String value;
    @SerializedName("TaxType")
    @Expose
    private String type;

    @SerializedName("CreatedDate")
    @Expose
    private String createdDate;

    /**
     * The key spells Modifieddate with a lower-case d, unlike CreatedDate, and the JSON must use
     * that exact spelling for Gson to fill the field.
     */
    @SerializedName("Modifieddate")
    @Expose
    private String modifieddate;
    /**
     * IsTaxApplicable and IsSubTax arrive as strings, not booleans, so callers must compare their
     * text; null means the key was absent.
     */
    @SerializedName("IsTaxApplicable")
    @Expose
    private String isTaxApplicable;
    @SerializedName("IsSubTax")
    @Expose
    private String issubtax;
    @SerializedName("Parentid")
    @Expose
    private String parentid;

    public String getItemID() {
        return itemID;
    }

    public void setItemID(String itemID) {
        this.itemID = itemID;
    }

    public String getTaxID() {
        return taxID;
    }

    public void setTaxID(String taxID) {
        this.taxID = taxID;
    }

    public String getTaxCode() {
        return taxCode;
    }

    public void setTaxCode(String taxCode) {
        this.taxCode = taxCode;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getCreatedDate() {
        return createdDate;
    }

    public void setCreatedDate(String createdDate) {
        this.createdDate = createdDate;
    }

    public String getModifieddate() {
        return modifieddate;
    }

    public void setModifieddate(String modifieddate) {
        this.modifieddate = modifieddate;
    }

    public String getIsTaxApplicable() {
        return isTaxApplicable;
    }

    public void setIsTaxApplicable(String isTaxApplicable) {
        this.isTaxApplicable = isTaxApplicable;
    }

    public String getIssubtax() {
        return issubtax;
    }

    public void setIssubtax(String issubtax) {
        this.issubtax = issubtax;
    }

    public String getParentid() {
        return parentid;
    }

    public void setParentid(String parentid) {
        this.parentid = parentid;
    }

}
