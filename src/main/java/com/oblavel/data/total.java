package com.oblavel.data;

/**
 * The footer of one bill: item total, tax and the bill amount (total + tax).
 */
public class total {

    float tax, total, billamt;

    public float getTax() {
        return tax;
    }

    public void setTax(float tax) {
        this.tax = tax;
    }

    public float getTotal() {
        return total;
    }

    public void setTotal(float total) {
        this.total = total;
    }

    public float getBillamt() {
        return billamt;
    }

    public void setBillamt(float billamt) {
        this.billamt = billamt;
    }
}
