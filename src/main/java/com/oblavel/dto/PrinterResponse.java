/*
 * Carries one JSON response object through Gson, binding the keys posId, mbillId, printname,
 * printtarget_bar, Error, OTNO, memberId and mobilestoreid to String fields. The accessors add no
 * logic, and any absent key leaves its field null.
 */
package com.oblavel.dto;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PrinterResponse implements Serializable {
    @SerializedName("posId")
    @Expose
    private String posId;
    @SerializedName("mbillId")
    @Expose
    private String mbillId;
    @SerializedName("printname")
    @Expose
    private String printname;
    /**
     * The JSON key contains an underscore (printtarget_bar) while the field is printtargetBar.
     * Only the annotation string decides the key.
     */
    @SerializedName("printtarget_bar")
    @Expose
    private String printtargetBar;
    /**
     * Error is a plain String field that this class never inspects. Callers decide what a null,
     * empty or non-empty value means.
     */
    @SerializedName("Error")
    @Expose
    private String error;
    @SerializedName("OTNO")
    @Expose
    private String oTNO;
    @SerializedName("memberId")
    @Expose
    private String memberId;
    @SerializedName("mobilestoreid")
    @Expose
    private String mobilestoreid;

    public String getError() {
        return error;
    }

    public void setError(String error) {
        this.error = error;
    }

    public String getPosId() {
        return posId;
    }

    public void setPosId(String posId) {
        this.posId = posId;
    }

    public String getMbillId() {
        return mbillId;
    }

    public void setMbillId(String mbillId) {
        this.mbillId = mbillId;
    }

    public String getPrintname() {
        return printname;
    }

    public void setPrintname(String printname) {
        this.printname = printname;
    }

    public String getPrinttargetBar() {
        return printtargetBar;
    }

    public void setPrinttargetBar(String printtargetBar) {
        this.printtargetBar = printtargetBar;
    }

    public String getOTNO() {
        return oTNO;
    }

    public void setOTNO(String oTNO) {
        this.oTNO = oTNO;
    }

    public String getMemberId() {
        return memberId;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    public String getMobilestoreid() {
        return mobilestoreid;
    }

    public void setMobilestoreid(String mobilestoreid) {
        this.mobilestoreid = mobilestoreid;
    }

}
