package com.oblavel.dto;

import com.google.gson.annotations.SerializedName;

/**
 * The "payuResponse" JSON that PayU hands to onPaymentSuccess, filled by Gson. status is
 * "success" for a paid transaction; id arrives as a number.
 */
public class PayUResponse {

    private String id;
    private String mode;
    private String status;
    private String txnid;
    private String amount;
    @SerializedName("error_Message")
    private String errorMessage;

    public String getId() {
        return id;
    }

    public String getMode() {
        return mode;
    }

    public String getStatus() {
        return status;
    }

    public String getTxnid() {
        return txnid;
    }

    public String getAmount() {
        return amount;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    @Override
    public String toString() {
        return "PayUResponse{" +
                "id='" + id + '\'' +
                ", mode='" + mode + '\'' +
                ", status='" + status + '\'' +
                ", txnid='" + txnid + '\'' +
                ", amount='" + amount + '\'' +
                ", error_Message='" + errorMessage + '\'' +
                '}';
    }
}
