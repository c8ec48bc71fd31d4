/*
 * Combines a food bill header (date, number, total amount, bill id) with one item line (code,
 * name, quantity, rate, amount, tax) in a single object of strings, so each instance carries one
 * item together with its bill's header. All fields are public. Header fields use lowercase setters
 * that return the stored value, while item fields use conventional accessors.
 */
package com.oblavel.data;

/**
 * Class is used to set and get the FoodBill_new details.
 */
public class FoodBill_new {
    public String billdate;
    public String billnumber;
    public String billamount;

    /**
     * Sets all ten fields to null explicitly, which is the same as Java's default for String
     * fields.
     */
    public FoodBill_new() {
        this.billdate = null;
        this.billnumber = null;

        this.billamount = null;

        this.billid = null;
        this.ItemCode = null;
        this.ItemName = null;
        this.Quantity = null;
        this.Rate = null;
        this.Amount = null;
        this.tax = null;

    }

    /**
     * billid is the fourth argument though it is assigned last; the order of assignment makes no
     * difference. Every argument is a String, so two swapped arguments compile and land in the
     * wrong fields.
     */
    public FoodBill_new(String billdate, String billnumber, String billamount, String billid, String ItemCode, String ItemName, String Quantity, String Rate, String Amount, String tax) {
        this.billdate = billdate;
        this.billnumber = billnumber;
        this.billamount = billamount;
        this.ItemCode = ItemCode;
        this.ItemName = ItemName;
        this.Quantity = Quantity;
        this.Rate = Rate;
        this.Amount = Amount;
        this.tax = tax;
        this.billid = billid;
    }

    /**
     * Returns its argument, which is also the value now stored.
     */
    public String setbilldate(String billdate) {
        this.billdate = billdate;
        return billdate;
    }

    public String setbillid(String billid) {
        this.billid = billid;
        return billid;
    }

    public String getItemCode() {
        return ItemCode;
    }

    public String getBillamount() {
        return billamount;
    }

    public void setBillamount(String billamount) {
        this.billamount = billamount;
    }

    public void setItemCode(String itemCode) {
        ItemCode = itemCode;
    }

    public String getItemName() {
        return ItemName;
    }

    public void setItemName(String itemName) {
        ItemName = itemName;
    }

    public String getQuantity() {
        return Quantity;
    }

    public void setQuantity(String quantity) {
        Quantity = quantity;
    }

    public String getRate() {
        return Rate;
    }

    public void setRate(String rate) {
        Rate = rate;
    }

    public String getAmount() {
        return Amount;
    }

    public void setAmount(String amount) {
        Amount = amount;
    }

    public String getTax() {
        return tax;
    }

    public void setTax(String tax) {
        this.tax = tax;
    }

    /**
     * Declared after the methods that use them; field placement in a class doesn't affect access
     * from its methods.
     */
    public String ItemCode;
    public String ItemName;
    public String Quantity;
    public String Rate;
    public String Amount;
    public String tax;

    public String billid;

    public String setbillnumber(String billnumber) {
        this.billnumber = billnumber;
        return billnumber;
    }

    public String getbilldate(String billdate) {
        return this.billdate;
    }

    public String getbillnumber(String billnumber) {
        return this.billnumber;
    }

    public String getbillid(String billid) {
        return this.billid;
    }
}
