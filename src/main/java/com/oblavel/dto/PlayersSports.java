/*
 * Represents one player entry that Gson binds to the keys MemberId, PlayerAccNo, PlayerName,
 * isSelected and IsDependant, with plain accessors. It does not implement Serializable.
 */
package com.oblavel.dto;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PlayersSports {
    @SerializedName("MemberId")
    @Expose
    private String memberId;
    @SerializedName("PlayerAccNo")
    @Expose
    private String playerAccNo;
    @SerializedName("PlayerName")
    @Expose
    private String playerName;
    /**
     * This is a primitive boolean, so it reads false whenever the key is absent or the value was
     * never set. IsDependant, by contrast, is a String and stays null in that case.
     */
    @SerializedName("isSelected")
    @Expose
    private boolean isSelected;
    @SerializedName("IsDependant")
    @Expose
    private String isDependant;

    /**
     * The getter is isSelected and the setter is setSelected, with no "is" in the setter's name.
     * Gson ignores both and reads and writes the field directly.
     */
    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public String getMemberId() {
        return memberId;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    public String getPlayerAccNo() {
        return playerAccNo;
    }

    public void setPlayerAccNo(String playerAccNo) {
        this.playerAccNo = playerAccNo;
    }

    public String getPlayerName() {
        return playerName;
    }

    public void setPlayerName(String playerName) {
        this.playerName = playerName;
    }

    public String getIsDependant() {
        return isDependant;
    }

    public void setIsDependant(String isDependant) {
        this.isDependant = isDependant;
    }

}
