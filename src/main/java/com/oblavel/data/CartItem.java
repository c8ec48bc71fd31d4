/*
 * Plain mutable holder for one cart line: build it empty and fill it through the setters, or pass
 * both values to the two-argument constructor. Nothing here checks the code or the quantity.
 */
package com.oblavel.data;

/**
 * A mattress in the KMC cart (cart_details): its material code and quantity.
 */
public class CartItem {

    private String materialCode;
    private int quantity;

    public CartItem() {
    }

    public CartItem(String materialCode, int quantity) {
        this.materialCode = materialCode;
        this.quantity = quantity;
    }

    public String getMaterialCode() {
        return materialCode;
    }

    public void setMaterialCode(String materialCode) {
        this.materialCode = materialCode;
    }

    public int getQuantity() {
        return quantity;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }
}
