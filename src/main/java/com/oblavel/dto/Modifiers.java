package com.oblavel.dto;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A modifier or modifier detail, as cms_getModifier and cms_getModifierDetails return it; stored in
 * MODS / MODDETAILS (Id, Name).
 */
public class Modifiers implements Serializable {
    @SerializedName("ID")
    @Expose
    private String iD;
    @SerializedName("Name")
    @Expose
    private String name;

    public String getID() {
        return iD;
    }

    public String getName() {
        return name;
    }
}
