/*
 * Holds one menu item or category row parsed by Gson, plus the quantity the user orders. Every
 * annotated field starts as the empty string. Gson builds the object through its no-argument
 * constructor, so a key missing from the reply leaves "" rather than null. Numbers such as Rate,
 * AvailableQty and Qty stay text and must be parsed before any arithmetic. A category row can
 * carry its own items in itemList, which nests ItemsDto inside ItemsDto.
 */
package com.oblavel.dto;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A menu item of a POS, as the "Table" of GetMenuListForEclubOTOrders returns it; stored in
 * MENUITEMS (ItemCImage is the category image). Qty is the quantity ordered; itemList holds the
 * items of a category row.
 */
public class ItemsDto implements Serializable {
    @SerializedName("Outlet")
    @Expose
    private String outLet = "";
    @SerializedName("ItemGroup")
    @Expose
    private String itemGroup = "";
    @SerializedName("ItemName")
    @Expose
    private String itemName = "";
    @SerializedName("UOM")
    @Expose
    private String uom = "";
    @SerializedName("Rate")
    @Expose
    private String rate = "";
    @SerializedName("ItemImage")
    @Expose
    private String itemImage = "";
    /**
     * The Java name itemGroupImage differs from its key, ItemCImage. The annotation keeps the key,
     * so code reads the category image through getItemGroupImage.
     */
    @SerializedName("ItemCImage")
    @Expose
    private String itemGroupImage = "";
    @SerializedName("AvailableQty")
    @Expose
    private String availableQty = "";
    @SerializedName("StoreId")
    @Expose
    private String storeId = "";
    @SerializedName("ItemId")
    @Expose
    private String itemId = "";
    @SerializedName("ItemCategoryID")
    @Expose
    private String itemCategoryID = "";
    @SerializedName("SalesUnitId")
    @Expose
    private String salesUnitId = "";
    /**
     * The stock-check flag and AvailableQty are both text. Compare the flag as text, and parse the
     * quantity (for example "5" to 5) before comparing it with a number.
     */
    @SerializedName("IsStockCheckRequired")
    @Expose
    private String isStockCheckRequired = "";
    @SerializedName("ItemCode")
    @Expose
    private String itemCode = "";
    /**
     * Qty carries the same annotations as the reply keys, so a reply with a Qty key fills it.
     * Otherwise it stays "" until setQty runs.
     */
    @SerializedName("Qty")
    @Expose
    private String qty = "";
    private List<ItemsDto> itemList = new ArrayList<>();

    public String getOutLet() {
        return outLet;
    }

    public void setOutLet(String outLet) {
        this.outLet = outLet;
    }

    public String getItemGroup() {
        return itemGroup;
    }

    public void setItemGroup(String itemGroup) {
        this.itemGroup = itemGroup;
    }

    public String getItemName() {
        return itemName;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public String getUom() {
        return uom;
    }

    public void setUom(String uom) {
        this.uom = uom;
    }

    public String getRate() {
        return rate;
    }

    public void setRate(String rate) {
        this.rate = rate;
    }

    public String getItemImage() {
        return itemImage;
    }

    public void setItemImage(String itemImage) {
        this.itemImage = itemImage;
    }

    public String getItemGroupImage() {
        return itemGroupImage;
    }

    public void setItemGroupImage(String itemGroupImage) {
        this.itemGroupImage = itemGroupImage;
    }

    public String getAvailableQty() {
        return availableQty;
    }

    public void setAvailableQty(String availableQty) {
        this.availableQty = availableQty;
    }

    public String getStoreId() {
        return storeId;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public String getItemId() {
        return itemId;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    public String getItemCategoryID() {
        return itemCategoryID;
    }

    public void setItemCategoryID(String itemCategoryID) {
        this.itemCategoryID = itemCategoryID;
    }

    public String getSalesUnitId() {
        return salesUnitId;
    }

    public void setSalesUnitId(String salesUnitId) {
        this.salesUnitId = salesUnitId;
    }

    public String getIsStockCheckRequired() {
        return isStockCheckRequired;
    }

    public void setIsStockCheckRequired(String isStockCheckRequired) {
        this.isStockCheckRequired = isStockCheckRequired;
    }

    public String getItemCode() {
        return itemCode;
    }

    public void setItemCode(String itemCode) {
        this.itemCode = itemCode;
    }

    public String getQty() {
        return qty;
    }

    public void setQty(String qty) {
        this.qty = qty;
    }

    /**
     * Returns the live list, not a copy, so items added through it change this row. The raw List
     * type gives callers unchecked elements, which they must cast to ItemsDto.
     */
    public List getItemList() {
        return itemList;
    }
}
