/*
 * Holds only the header of a food bill as four strings: date, bill number, amount and bill id,
 * with no item lines. Setters return the value they store, so a call can be used as an expression.
 */
package com.oblavel.data;

/**
 * Class is used to set and get the food billing details and its constructors.
 */
public class Foodbilling {
    public String billdate;
    public String billnumber;
    public String amount;

    public Foodbilling() {
        this.billdate = null;
        this.billnumber = null;
        this.amount = null;
        this.billid = null;
    }

    /**
     * Argument order is date, number, amount, id; all are Strings, so a swapped pair still
     * compiles and fills the wrong fields.
     */
    public Foodbilling(String billdate, String billnumber, String amount, String billid) {
        this.billdate = billdate;
        this.billnumber = billnumber;
        this.amount = amount;
        this.billid = billid;
    }

    public String setbilldate(String billdate) {
        this.billdate = billdate;
        return billdate;
    }

    public String setbillnumber(String billnumber) {
        this.billnumber = billnumber;
        return billnumber;
    }

    public String setamount(String amount) {
        this.amount = amount;
        return amount;
    }

    public String setbillid(String billid) {
        this.billid = billid;
        return billid;
    }

    public String billid;

    public String getamount(String amount) {
        return this.amount;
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
