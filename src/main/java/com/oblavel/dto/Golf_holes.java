/*
 * Pairs a hole number read from the HoleNo key with a local isClick flag that is false until
 * setClick changes it.
 */
package com.oblavel.dto;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Golf_holes  implements Serializable{

    @SerializedName("HoleNo")
    private String HoleNo;

    public String getHoleNo() {
        return HoleNo;
    }

    public void setHoleNo(String holeNo) {
        HoleNo = holeNo;
    }

    /**
     * Returns only the hole number, or null if unset, whenever this object is turned into text.
     */
    @Override
    public String toString() {
        return HoleNo;
    }

    boolean isClick;

    public boolean isClick() {
        return isClick;
    }

    public void setClick(boolean click) {
        isClick = click;
    }

}
