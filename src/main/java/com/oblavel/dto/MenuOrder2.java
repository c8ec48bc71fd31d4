/*
 * Describes one ordered item line, with item identity, quantity, rate, amount and several tax
 * values, which Gson maps from exact JSON keys into private fields. Every value is a String except
 * Alltax, a list of untyped objects, so nothing is calculated or checked here and callers parse
 * and combine the numbers. The accessors store or return each value, and the list is handed over
 * as the same reference.
 */
package com.oblavel.dto;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class MenuOrder2 implements Serializable{

    @SerializedName("itemId")
    @Expose
    private String itemId;

    public String getAllergen() {
        return allergen;
    }

    public void setAllergen(String allergen) {
        this.allergen = allergen;
    }

    @SerializedName("allergen")
    @Expose
    private String allergen;



    /**
     * servicetax, salestax, cesstax, taxRate and taxId are separate text fields, with no link kept
     * between them or to amount.
     */
    @SerializedName("servicetax")
    @Expose
    private String servicetax;
    @SerializedName("taxId")
    @Expose
    private String taxId;
    @SerializedName("quantity")
    @Expose
    private String quantity;
    /**
     * The keys salesUintid and narattionid must appear in the JSON spelled exactly as here, or
     * Gson leaves those fields null.
     */
    @SerializedName("salesUintid")
    @Expose
    private String salesUintid;
    @SerializedName("rate")
    @Expose
    private String rate;

    public String getItemId() {
        return itemId;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    /**
     * Returns the stored list itself, not a copy, so changes made through it alter this object's
     * tax list.
     */
    public List<Object> getAlltax() {
        return alltax;
    }

    public void setAlltax(List<Object> alltax) {
        this.alltax = alltax;
    }

    public String getSalestax() {
        return salestax;
    }

    public void setSalestax(String salestax) {
        this.salestax = salestax;
    }

    /**
     * Gson turns each untyped element into its general form: a map for a JSON object, a list for
     * an array, a Double for a number, or a String or Boolean. Callers must cast each entry, and
     * the list stays null when the key is absent.
     */
    @SerializedName("Alltax")
    @Expose
    private List<Object> alltax = null;

    @SerializedName("salestax")
    @Expose
    private String salestax;

    public String getItemname() {
        return itemname;
    }

    public void setItemname(String itemname) {
        this.itemname = itemname;
    }

    @SerializedName("itemname")
    @Expose
    private String itemname;
    @SerializedName("narattionid")
    @Expose
    private String narattionid;
    @SerializedName("itemcode")
    @Expose
    private String itemcode;
    @SerializedName("itemCategoryid")
    @Expose
    private String itemCategoryid;
    @SerializedName("amount")
    @Expose
    private String amount;
    @SerializedName("taxRate")
    @Expose
    private String taxRate;
    /**
     * otno, narration and narattionid are plain text carried with the item, and nothing here ties
     * the narration text to its id.
     */
    @SerializedName("otno")
    @Expose
    private String otno;
    @SerializedName("narration")
    @Expose
    private String narration;
    @SerializedName("cesstax")
    @Expose
    private String cesstax;


    public String getServicetax() {
        return servicetax;
    }

    public void setServicetax(String servicetax) {
        this.servicetax = servicetax;
    }

    public String getTaxId() {
        return taxId;
    }

    public void setTaxId(String taxId) {
        this.taxId = taxId;
    }

    public String getQuantity() {
        return quantity;
    }

    public void setQuantity(String quantity) {
        this.quantity = quantity;
    }

    public String getSalesUintid() {
        return salesUintid;
    }

    public void setSalesUintid(String salesUintid) {
        this.salesUintid = salesUintid;
    }

    public String getRate() {
        return rate;
    }

    public void setRate(String rate) {
        this.rate = rate;
    }


    public String getNarattionid() {
        return narattionid;
    }

    public void setNarattionid(String narattionid) {
        this.narattionid = narattionid;
    }

    public String getItemcode() {
        return itemcode;
    }

    public void setItemcode(String itemcode) {
        this.itemcode = itemcode;
    }

    public String getItemCategoryid() {
        return itemCategoryid;
    }

    public void setItemCategoryid(String itemCategoryid) {
        this.itemCategoryid = itemCategoryid;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getTaxRate() {
        return taxRate;
    }

    public void setTaxRate(String taxRate) {
        this.taxRate = taxRate;
    }

    public String getOtno() {
        return otno;
    }

    public void setOtno(String otno) {
        this.otno = otno;
    }

    public String getNarration() {
        return narration;
    }

    public void setNarration(String narration) {
        this.narration = narration;
    }
    public String getCesstax() {
        return cesstax;
    }

    public void setCesstax(String cesstax) {
        this.cesstax = cesstax;
    }


}
