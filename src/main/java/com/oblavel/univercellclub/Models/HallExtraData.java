/*
 * Mutable record for one extra charge item: its category ID and name, item name, rate, tax, total
 * amount and a checked flag. Amounts are kept as strings, so callers must parse them before any
 * arithmetic. Unlike the other models here, it does not implement Serializable.
 */
package com.oblavel.univercellclub.Models;

public class HallExtraData {
    String ChargeAcCategoryID="", ChargeAcCategory="", Name="", Rate="", Tax="", TotalAmount="";
    /**
     * Starts unchecked; only setChecked changes it.
     */
    boolean isChecked=false;
    /**
     * No-argument constructor that leaves every string field empty and the flag false.
     */
    public HallExtraData(){}

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public String getName() {
        return Name;
    }

    public String getChargeAcCategory() {
        return ChargeAcCategory;
    }

    public String getChargeAcCategoryID() {
        return ChargeAcCategoryID;
    }

    public String getRate() {
        return Rate;
    }

    public String getTax() {
        return Tax;
    }

    public String getTotalAmount() {
        return TotalAmount;
    }

    public void setName(String name) {
        Name = name;
    }

    public void setChargeAcCategory(String chargeAcCategory) {
        ChargeAcCategory = chargeAcCategory;
    }

    public void setChargeAcCategoryID(String chargeAcCategoryID) {
        ChargeAcCategoryID = chargeAcCategoryID;
    }

    public void setRate(String rate) {
        Rate = rate;
    }

    public void setTax(String tax) {
        Tax = tax;
    }

    public void setTotalAmount(String totalAmount) {
        TotalAmount = totalAmount;
    }
}
