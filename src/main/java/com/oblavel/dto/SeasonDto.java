/*
 * Carries one team-in-season row between the GetSportsSeasonsTeamsList reply and the SEASONS
 * table. Gson fills the fields through their @SerializedName keys, and the plain getters and
 * setters let the values be read and set outside Gson. Each object pairs one team with one season,
 * so a season with several teams appears as several objects sharing SeasonID and SeasonName.
 */
package com.oblavel.dto;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A team of a season, as GetSportsSeasonsTeamsList returns it; stored in the SEASONS table.
 */
public class SeasonDto {
    /**
     * All ids, CourseId included, are strings, so rows must be matched with equals, not numeric
     * comparison.
     */
    @SerializedName("TeamID")
    @Expose
    private String teamId;
    @SerializedName("TeamName")
    @Expose
    private String teamName;
    @SerializedName("SeasonID")
    @Expose
    private String seasonID;
    @SerializedName("SeasonName")
    @Expose
    private String seasonName;
    @SerializedName("CourseId")
    @Expose
    private String courseId;

    public String getTeamId() {
        return teamId;
    }

    public void setTeamId(String teamId) {
        this.teamId = teamId;
    }

    public String getTeamName() {
        return teamName;
    }

    public void setTeamName(String teamName) {
        this.teamName = teamName;
    }

    public String getSeasonID() {
        return seasonID;
    }

    public void setSeasonID(String seasonID) {
        this.seasonID = seasonID;
    }

    public String getSeasonName() {
        return seasonName;
    }

    public void setSeasonName(String seasonName) {
        this.seasonName = seasonName;
    }

    public String getCourseId() {
        return courseId;
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }
}
