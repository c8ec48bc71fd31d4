package com.oblavel.dto;

/**
 * An item of an order ticket (OT number, item, rate, quantity).
 */
public class OrderItemDetails {
    private String otno;
    private String itemname;
    private String rate;
    private String qty;

    public void setOtno(String otno) {
        this.otno = otno;
    }

    public void setItemname(String itemname) {
        this.itemname = itemname;
    }

    public void setRate(String rate) {
        this.rate = rate;
    }

    public void setQty(String qty) {
        this.qty = qty;
    }
}
