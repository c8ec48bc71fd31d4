package com.oblavel.dto;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A steward (POS user) of a POS, as cms_POSUserDetails returns it.
 */
public class MenuSteward implements Serializable {
    @SerializedName("PersonID")
    @Expose
    private String personID;
    @SerializedName("PersonName")
    @Expose
    private String personName;

    public String getPersonID() {
        return personID;
    }

    public String getPersonName() {
        return personName;
    }
}
