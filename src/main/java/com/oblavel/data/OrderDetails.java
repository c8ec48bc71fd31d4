/*
 * Read-only view of one order parsed by Gson. Each @SerializedName pins a field to its capitalised
 * reply key, and the getters return the text as received. The class is Serializable, so a parsed
 * order can be passed on whole through Java serialization.
 */
package com.oblavel.data;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A mattress order (indent) as getIndent returns it: the product ordered and the customer it ships
 * to.
 */
public class OrderDetails implements Serializable {
    @SerializedName("Id")
    @Expose
    private String id;
    @SerializedName("OrderDate")
    @Expose
    private String orderDate;
    @SerializedName("MaterialCode")
    @Expose
    private String materialCode;
    @SerializedName("ProductName")
    @Expose
    private String productName;
    @SerializedName("ProductSize")
    @Expose
    private String productSize;
    /**
     * Quantity, date and pincode all stay text, so callers that count or compare must parse them
     * first, for example ProductQuantity "2" to the number 2.
     */
    @SerializedName("ProductQuantity")
    @Expose
    private String productQuantity;
    @SerializedName("Status")
    @Expose
    private String status;
    @SerializedName("CustomerName")
    @Expose
    private String customerName;
    @SerializedName("CustomerMobileNumber")
    @Expose
    private String customerMobileNumber;
    @SerializedName("CustomerEmail")
    @Expose
    private String customerEmail;
    @SerializedName("ShippingAddress")
    @Expose
    private String shippingAddress;
    @SerializedName("ShippingPincode")
    @Expose
    private String shippingPincode;

    public String getId() {
        return id;
    }

    public String getOrderDate() {
        return orderDate;
    }

    public String getMaterialCode() {
        return materialCode;
    }

    public String getProductName() {
        return productName;
    }

    public String getProductSize() {
        return productSize;
    }

    public String getProductQuantity() {
        return productQuantity;
    }

    public String getStatus() {
        return status;
    }

    public String getCustomerName() {
        return customerName;
    }

    public String getCustomerMobileNumber() {
        return customerMobileNumber;
    }

    public String getCustomerEmail() {
        return customerEmail;
    }

    public String getShippingAddress() {
        return shippingAddress;
    }

    public String getShippingPincode() {
        return shippingPincode;
    }
}
