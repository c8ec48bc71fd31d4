/*
 * Holds one promotion row as Gson reads it from the menu reply. Each field is bound to its JSON
 * key by @SerializedName, so renaming a Java field does not change the key it reads. Being
 * Serializable, an instance can be put into an Intent extra or a Bundle as a whole.
 */
package com.oblavel.dto;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A promotion of an item (buy Quantity, get FreeQty of the free item), as the "Table2" of
 * GetMenuListForEclubOTOrders returns it; stored in ITEMS_PROMOTION.
 */
public class PromotionItems implements Serializable {
    /**
     * Typed int, unlike every other field here. Gson fails the whole parse if PromotionId arrives
     * as a non-numeric value, and a missing key leaves 0.
     */
    @SerializedName("PromotionId")
    @Expose
    private int promotionId;
    @SerializedName("PromotionName")
    @Expose
    private String promotionName;
    @SerializedName("ItemID")
    @Expose
    private String itemID;
    /**
     * Kept as text, like Rate and FreeQty. Code that computes with them must parse the strings
     * itself, and a missing key leaves null.
     */
    @SerializedName("Quantity")
    @Expose
    private String quantity;
    /**
     * Rate, OfferPromotionId and POSID have getters but no setters, so only deserialization fills
     * them.
     */
    @SerializedName("Rate")
    @Expose
    private String rate;
    @SerializedName("ItemCode")
    @Expose
    private String itemCode;
    @SerializedName("OfferPromotionId")
    @Expose
    private String offerPromotionId;
    /**
     * FreeItemId, FreeItemCode and FreeItemName describe the item given away. ItemID and ItemCode
     * name the item that must be bought.
     */
    @SerializedName("FreeItemId")
    @Expose
    private String freeItemId;
    @SerializedName("FreeQty")
    @Expose
    private String freeQty;
    @SerializedName("POSID")
    @Expose
    private String pOSID;
    @SerializedName("FreeItemCode")
    @Expose
    private String freeItemCode;
    @SerializedName("FreeItemName")
    @Expose
    private String freeItemName;

    public int getPromotionId() {
        return promotionId;
    }

    public void setPromotionId(int promotionId) {
        this.promotionId = promotionId;
    }

    public String getPromotionName() {
        return promotionName;
    }

    public void setPromotionName(String promotionName) {
        this.promotionName = promotionName;
    }

    public String getItemID() {
        return itemID;
    }

    public void setItemID(String itemID) {
        this.itemID = itemID;
    }

    public String getQuantity() {
        return quantity;
    }

    public void setQuantity(String quantity) {
        this.quantity = quantity;
    }

    public String getRate() {
        return rate;
    }

    public String getItemCode() {
        return itemCode;
    }

    public void setItemCode(String itemCode) {
        this.itemCode = itemCode;
    }

    public String getOfferPromotionId() {
        return offerPromotionId;
    }

    public String getFreeItemId() {
        return freeItemId;
    }

    public void setFreeItemId(String freeItemId) {
        this.freeItemId = freeItemId;
    }

    public String getFreeQty() {
        return freeQty;
    }

    public void setFreeQty(String freeQty) {
        this.freeQty = freeQty;
    }

    public String getpOSID() {
        return pOSID;
    }

    public String getFreeItemCode() {
        return freeItemCode;
    }

    public void setFreeItemCode(String freeItemCode) {
        this.freeItemCode = freeItemCode;
    }

    public String getFreeItemName() {
        return freeItemName;
    }

    public void setFreeItemName(String freeItemName) {
        this.freeItemName = freeItemName;
    }
}
