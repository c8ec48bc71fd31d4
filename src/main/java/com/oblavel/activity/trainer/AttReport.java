/*
 * Gson fills each field from the JSON key named in its @SerializedName, so a field can be renamed
 * without changing the mapping. There are no setters, and a key missing from the response leaves
 * its getter returning null.
 */
package com.oblavel.activity.trainer;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One row of GetAttendanceReport: a player's attendance in a team's slot on a date.
 */
public class AttReport {
    @SerializedName("SeasonName")
    @Expose
    private String seasonName;
    @SerializedName("TeamName")
    @Expose
    private String teamName;
    @SerializedName("Sports")
    @Expose
    private String sports;
    @SerializedName("SlotName")
    @Expose
    private String slotName;
    @SerializedName("PlayerName")
    @Expose
    private String playerName;
    @SerializedName("AttendanceStatus")
    @Expose
    private String attendanceStatus;
    @SerializedName("AttendanceDate")
    @Expose
    private String attendanceDate;

    public String getSeasonName() {
        return seasonName;
    }

    public String getTeamName() {
        return teamName;
    }

    public String getSports() {
        return sports;
    }

    public String getSlotName() {
        return slotName;
    }

    public String getPlayerName() {
        return playerName;
    }

    public String getAttendanceStatus() {
        return attendanceStatus;
    }

    public String getAttendanceDate() {
        return attendanceDate;
    }
}
