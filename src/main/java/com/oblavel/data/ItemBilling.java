/*
 * Represents one billed item line as strings: code, name, quantity, rate, amount and tax. Amount
 * is stored as given and is not computed from quantity and rate here, so a caller that needs them
 * to agree must set all three.
 */
package com.oblavel.data;

/**
 * Class is used to set and get the item billings details and constructor.
 */
public class ItemBilling {
    /**
     * The explicit nulls match the default Java gives to String fields.
     */
    public  ItemBilling()
    {
        this.ItemCode = null;
        this.ItemName = null;
        this.Quantity = null;
        this.Rate = null;
        this.Amount = null;
        this.tax = null;
    }
    int total=0;
    /**
     * Parameters are positional Strings in the order code, name, quantity, rate, amount, tax; a
     * swapped pair still compiles.
     */
    public ItemBilling (String ItemCode,String ItemName, String Quantity,String Rate,
    String Amount,String tax)
    {
        this.ItemCode = ItemCode;
        this.ItemName = ItemName;
        this.Quantity = Quantity;
        this.Rate = Rate;
        this.Amount = Amount;
        this.tax= tax;
    }

    public String getItemCode() {
        return ItemCode;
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
     * Declared below the constructors; Java runs field initializers before any constructor body
     * regardless of position, and these have none, so they start out null.
     */
    public String ItemCode;
    public String ItemName;
    public String Quantity;
    public String Rate;
    public String Amount;
    public String tax;
}
