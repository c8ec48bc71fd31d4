/*
 * Holds one record as ten String properties with getters and setters, and binds each field to a
 * JSON key through Gson @SerializedName. Because the key comes from the annotation, renaming a
 * Java field leaves the JSON unchanged. Changing an annotation value, however, changes the key
 * that is read and written. The class is also Serializable for Java serialization.
 */
package com.oblavel.dto;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class SportBooked implements Serializable {
    @SerializedName("CoachingClsId")
    @Expose
    private String coachingClsId;
    @SerializedName("CourseID")
    @Expose
    private String courseID;
    /**
     * Gson matches keys case-sensitively, so this field reads only "date" in lowercase while its
     * neighbours expect capitalised keys; a payload that sends "Date" leaves it null.
     */
    @SerializedName("date")
    @Expose
    private String date;
    /**
     * Sports and SportsId start with capitals, unlike the other fields. Their accessors are still
     * getSports/getSportsId, and the JSON key comes from the annotation, not from the field name.
     */
    @SerializedName("Sports")
    @Expose
    private String Sports;
    @SerializedName("SportsId")
    @Expose
    private String SportsId;
    @SerializedName("SeasonID")
    @Expose
    private String seasonID;
    @SerializedName("SeasonName")
    @Expose
    private String seasonName;
    @SerializedName("SlotName")
    @Expose
    private String slotName;
    @SerializedName("TeamID")
    @Expose
    private String teamID;
    @SerializedName("TeamName")
    @Expose
    private String teamName;

    public String getSportsId() {
        return this.SportsId;
    }

    public void setSportsId(String sportsId) {
        this.SportsId = sportsId;
    }

    public String getSports() {
        return this.Sports;
    }

    public void setSports(String sports) {
        this.Sports = sports;
    }

    public String getDate() {
        return this.date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getSeasonID() {
        return this.seasonID;
    }

    public void setSeasonID(String seasonID) {
        this.seasonID = seasonID;
    }

    public String getSeasonName() {
        return this.seasonName;
    }

    public void setSeasonName(String seasonName) {
        this.seasonName = seasonName;
    }

    public String getTeamID() {
        return this.teamID;
    }

    public void setTeamID(String teamID) {
        this.teamID = teamID;
    }

    public String getTeamName() {
        return this.teamName;
    }

    public void setTeamName(String teamName) {
        this.teamName = teamName;
    }

    public String getCoachingClsId() {
        return this.coachingClsId;
    }

    public void setCoachingClsId(String coachingClsId) {
        this.coachingClsId = coachingClsId;
    }

    public String getSlotName() {
        return this.slotName;
    }

    public void setSlotName(String slotName) {
        this.slotName = slotName;
    }

    public String getCourseID() {
        return this.courseID;
    }

    public void setCourseID(String courseID) {
        this.courseID = courseID;
    }
}
