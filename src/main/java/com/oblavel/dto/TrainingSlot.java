/*
 * Holds one record of seventeen String properties, each bound to a JSON key by Gson
 * @SerializedName and reached through getters and setters with no logic. The keys mix lowercase
 * and capitalised forms, and several differ from the field names, so the annotation values, not
 * the Java names, decide what Gson reads and writes. The class is Serializable, and none of its
 * counts, times or dates are parsed.
 */
package com.oblavel.dto;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class TrainingSlot implements Serializable {
    /**
     * The key "coachclsid" is all lowercase while the field is CClassId. Since Gson matches keys
     * case-sensitively, "CoachClsId" in a payload leaves this field null.
     */
    @SerializedName("coachclsid")
    @Expose
    private String CClassId;
    @SerializedName("bookedclass")
    @Expose
    private String bookedClass;
    @SerializedName("courseid")
    @Expose
    private String courseId;
    @SerializedName("CourseName")
    @Expose
    private String courseName;
    /**
     * eDate and sDate hold the "endsubscription" and "startsubscription" keys. Their accessors,
     * geteDate/seteDate and getsDate/setsDate, keep each field's lowercase first letter.
     */
    @SerializedName("endsubscription")
    @Expose
    private String eDate;
    /**
     * MaxPlayerCount, MaxAllowedPlayer and MinPlayerCount are Strings, so compare them only after
     * parsing: as text, "10".compareTo("9") is negative even though 10 is greater than 9.
     */
    @SerializedName("MaxPlayerCount")
    @Expose
    private String maxPlayerCount;
    @SerializedName("MaxAllowedPlayer")
    @Expose
    private String maxallowedplayer;
    @SerializedName("MinPlayerCount")
    @Expose
    private String minPlayerCount;
    @SerializedName("Quantity")
    @Expose
    private String quantity;
    @SerializedName("startsubscription")
    @Expose
    private String sDate;
    /**
     * "SlotEndTime" is capitalised while "slotstarttime" and "slotname" are lowercase, so each key
     * has to match the payload exactly to be filled.
     */
    @SerializedName("SlotEndTime")
    @Expose
    private String slotEndTime;
    @SerializedName("slotname")
    @Expose
    private String slotname;
    @SerializedName("slotstarttime")
    @Expose
    private String slotstarttime;
    /**
     * The key "SportsType" maps to the field sportTpe, and getSportTpe and setSportTpe use that
     * same spelling.
     */
    @SerializedName("SportsType")
    @Expose
    private String sportTpe;
    @SerializedName("trainerid")
    @Expose
    private String trainerId;
    @SerializedName("TrainerName")
    @Expose
    private String trainerName;
    /**
     * WeekDays is stored as one String with no splitting or validation, so any list format inside
     * it is left for the caller to parse.
     */
    @SerializedName("WeekDays")
    @Expose
    private String weekDays;

    public String getMaxallowedplayer() {
        return this.maxallowedplayer;
    }

    public void setMaxallowedplayer(String maxallowedplayer) {
        this.maxallowedplayer = maxallowedplayer;
    }

    public String getBookedClass() {
        return this.bookedClass;
    }

    public void setBookedClass(String bookedClass) {
        this.bookedClass = bookedClass;
    }

    public String getSportTpe() {
        return this.sportTpe;
    }

    public void setSportTpe(String sportTpe) {
        this.sportTpe = sportTpe;
    }

    public String getQuantity() {
        return this.quantity;
    }

    public void setQuantity(String quantity) {
        this.quantity = quantity;
    }

    public String getsDate() {
        return this.sDate;
    }

    public void setsDate(String sDate) {
        this.sDate = sDate;
    }

    public String geteDate() {
        return this.eDate;
    }

    public void seteDate(String eDate) {
        this.eDate = eDate;
    }

    public String getCClassId() {
        return this.CClassId;
    }

    public void setCClassId(String CClassId) {
        this.CClassId = CClassId;
    }

    public String getTrainerId() {
        return this.trainerId;
    }

    public void setTrainerId(String trainerId) {
        this.trainerId = trainerId;
    }

    public String getCourseId() {
        return this.courseId;
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }

    public String getCourseName() {
        return this.courseName;
    }

    public void setCourseName(String courseName) {
        this.courseName = courseName;
    }

    public String getTrainerName() {
        return this.trainerName;
    }

    public void setTrainerName(String trainerName) {
        this.trainerName = trainerName;
    }

    public String getSlotname() {
        return this.slotname;
    }

    public void setSlotname(String slotname) {
        this.slotname = slotname;
    }

    public String getSlotstarttime() {
        return this.slotstarttime;
    }

    public void setSlotstarttime(String slotstarttime) {
        this.slotstarttime = slotstarttime;
    }

    public String getSlotEndTime() {
        return this.slotEndTime;
    }

    public void setSlotEndTime(String slotEndTime) {
        this.slotEndTime = slotEndTime;
    }

    public String getWeekDays() {
        return this.weekDays;
    }

    public void setWeekDays(String weekDays) {
        this.weekDays = weekDays;
    }

    public String getMaxPlayerCount() {
        return this.maxPlayerCount;
    }

    public void setMaxPlayerCount(String maxPlayerCount) {
        this.maxPlayerCount = maxPlayerCount;
    }

    public String getMinPlayerCount() {
        return this.minPlayerCount;
    }

    public void setMinPlayerCount(String minPlayerCount) {
        this.minPlayerCount = minPlayerCount;
    }
}
