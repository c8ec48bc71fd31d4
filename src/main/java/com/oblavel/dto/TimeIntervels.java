/*
 * Holds one time slot as four Gson-mapped String properties plus two unannotated fields, isClick
 * and isblocked. All six are exposed through getters and setters with no logic, and the class is
 * Serializable.
 */
package com.oblavel.dto;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class TimeIntervels implements Serializable {
    @SerializedName("ID")
    @Expose
    private String iD;
    @SerializedName("TSEnd")
    @Expose
    private String tSEnd;
    @SerializedName("TSStart")
    @Expose
    private String tSStart;
    @SerializedName("Timeslot")
    @Expose
    private String timeslot;
    boolean isClick;
    String isblocked;

    public boolean isClick() {
        return this.isClick;
    }

    public void setClick(boolean isClick) {
        this.isClick = isClick;
    }

    public String getIsblocked() {
        return this.isblocked;
    }

    public void setIsblocked(String isblocked) {
        this.isblocked = isblocked;
    }

    public String getID() {
        return this.iD;
    }

    public void setID(String iD) {
        this.iD = iD;
    }

    public String getTSStart() {
        return this.tSStart;
    }

    public void setTSStart(String tSStart) {
        this.tSStart = tSStart;
    }

    public String getTSEnd() {
        return this.tSEnd;
    }

    public void setTSEnd(String tSEnd) {
        this.tSEnd = tSEnd;
    }

    public String getTimeslot() {
        return this.timeslot;
    }

    public void setTimeslot(String timeslot) {
        this.timeslot = timeslot;
    }
}
