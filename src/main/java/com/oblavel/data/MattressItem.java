/*
 * Holds one record of customer, club, amount and item text, plus a number, a pincode and a
 * quantity. All 18 values are given to the only constructor at once, and every field stays public
 * and writable through a setter afterwards. Amounts are kept as Strings, so no arithmetic or
 * format check happens in this class.
 */
package com.oblavel.data;

public class MattressItem {


    public String mc;
    public String size;
    public String sp;
    public String op;
    public String warranty;
    public String customername;
    public String clubname;
    public String da;
    public String da1;
    public String advanceamount;
    public String amountpaid;
    public String source;
    public String customercode;
    /**
     * A long, so that a ten-digit mobile number fits.
     */
    public long mobilenumber;
    /**
     * An int, so a pincode starting with zero loses that digit. Mapgetter, by contrast, keeps its
     * Pincode as text.
     */
    public int pincode;
    public String CustomerEmail;
    public String materialname;

    public String getMaterialname() {
        return materialname;
    }

    public void setMaterialname(String materialname) {
        this.materialname = materialname;
    }

    /**
     * The capitalised field is read and written by getQty and setQty.
     */
    public int Qty;

    /**
     * As the only constructor, it means every instance needs all 18 values. Parameter order
     * differs from field order: mobilenumber is seventh and pincode eleventh. The neighbouring
     * String parameters can be swapped without a compile error, so call sites must follow this
     * exact order.
     */
    public MattressItem(String mc, String size, String sp, String op, String warranty, String customername, long mobilenumber, String clubname, String da, String da1, int pincode, String advanceamount, String amountpaid, String source, String customercode, int qty, String customeremail, String materialname)
    {
        this.mc= mc;
        this.size= size;
        this.sp=sp;
        this.op=op;
        this.warranty=warranty;
        this.customername=customername;
        this.clubname=clubname;
        this.da=da;
        this.da1=da1;
        this.advanceamount=advanceamount;
        this.amountpaid=amountpaid;
        this.source=source;
        this.customercode=customercode;
        this.mobilenumber=mobilenumber;
        this.pincode=pincode;
        // Stores qty in the capitalised field Qty, which getQty reads back.
        this.Qty=qty;
        this.CustomerEmail=customeremail;
        this.materialname=materialname;

    }



    public String getMc() {
        return mc;
    }

    public void setMc(String mc) {
        this.mc = mc;
    }

    public String getSize() {
        return size;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public String getSp() {
        return sp;
    }

    public void setSp(String sp) {
        this.sp = sp;
    }

    public String getOp() {
        return op;
    }

    public void setOp(String op) {
        this.op = op;
    }

    public String getWarranty() {
        return warranty;
    }

    public void setWarranty(String warranty) {
        this.warranty = warranty;
    }

    public String getCustomername() {
        return customername;
    }

    public void setCustomername(String customername) {
        this.customername = customername;
    }

    public String getClubname() {
        return clubname;
    }

    public void setClubname(String clubname) {
        this.clubname = clubname;
    }

    public String getDa() {
        return da;
    }

    public void setDa(String da) {
        this.da = da;
    }

    public String getDa1() {
        return da1;
    }

    public void setDa1(String da1) {
        this.da1 = da1;
    }

    public String getAdvanceamount() {
        return advanceamount;
    }

    public void setAdvanceamount(String advanceamount) {
        this.advanceamount = advanceamount;
    }

    public String getAmountpaid() {
        return amountpaid;
    }

    public void setAmountpaid(String amountpaid) {
        this.amountpaid = amountpaid;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getCustomercode() {
        return customercode;
    }

    public void setCustomercode(String customercode) {
        this.customercode = customercode;
    }

    public long getMobilenumber() {
        return mobilenumber;
    }

    /**
     * Any long is accepted. Because the value is stored as a number, a leading zero in the digits
     * is not kept.
     */
    public void setMobilenumber(long mobilenumber) {
        this.mobilenumber = mobilenumber;
    }

    public int getPincode() {
        return pincode;
    }

    public void setPincode(int pincode) {
        this.pincode = pincode;
    }

    public int getQty() {
        return Qty;
    }

    public void setQty(int qty) {
        Qty = qty;
    }

    public String getCustomerEmail() {
        return CustomerEmail;
    }

    public void setCustomerEmail(String customerEmail) {
        CustomerEmail = customerEmail;
    }


}
