/*
 * Holds one record of six String properties, each bound to a JSON key by Gson @SerializedName and
 * reached through a plain getter and setter; the class is not Serializable.
 */
package com.oblavel.dto;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SportPlayerAttendance {
    @SerializedName("AttendanceType")
    @Expose
    private String attendanceType;
    @SerializedName("BookingId")
    @Expose
    private String bookingId;
    /**
     * The key is "Isdependant" with a lowercase d. Because Gson matches keys case-sensitively, a
     * payload that uses "IsDependant" leaves isDependant null.
     */
    @SerializedName("Isdependant")
    @Expose
    private String isDependant;
    @SerializedName("MemberID")
    @Expose
    private String memberId;
    /**
     * The key "playerAccountno" differs from the field name playerAccNo. Renaming the field leaves
     * the JSON unchanged, but changing this annotation changes the key.
     */
    @SerializedName("playerAccountno")
    @Expose
    private String playerAccNo;
    @SerializedName("PlayerName")
    @Expose
    private String playerName;

    public String getBookingId() {
        return this.bookingId;
    }

    public void setBookingId(String bookingId) {
        this.bookingId = bookingId;
    }

    public String getMemberId() {
        return this.memberId;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    public String getPlayerAccNo() {
        return this.playerAccNo;
    }

    public void setPlayerAccNo(String playerAccNo) {
        this.playerAccNo = playerAccNo;
    }

    public String getPlayerName() {
        return this.playerName;
    }

    public void setPlayerName(String playerName) {
        this.playerName = playerName;
    }

    public String getIsDependant() {
        return this.isDependant;
    }

    public void setIsDependant(String isDependant) {
        this.isDependant = isDependant;
    }

    public String getAttendanceType() {
        return this.attendanceType;
    }

    public void setAttendanceType(String attendanceType) {
        this.attendanceType = attendanceType;
    }
}
