/*
 * Represents one golf time slot read from JSON: id, name, start and end time, duration, and
 * minimum and maximum player counts, all as strings. Fields are private, and each carries
 * @SerializedName with its own name, so Gson fills them by reflection and the JSON keys stay fixed
 * even if a field is renamed. Serializable lets a chosen slot be passed whole in an Intent or
 * Bundle.
 */
package com.oblavel.data;

import androidx.annotation.NonNull;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Class is used to set and get the golf slot details.
 */
public class Golf_Slots implements Serializable {
    public String getID() {
        return ID;
    }

    public void setID(String id) {
        this.ID = id;
    }

    @SerializedName("ID")
    private String ID;

    public String getSlotName() {
        return SlotName;
    }

    public void setSlotName(String slotName) {
        this.SlotName = slotName;
    }

    @SerializedName("SlotName")
    private String SlotName;

    public String getSlotStartTime() {
        return SlotStartTime;
    }

    public void setSlotStartTime(String slotStartTime) {
        this.SlotStartTime = slotStartTime;
    }

    @SerializedName("SlotStartTime")
    private String SlotStartTime;

    public String getSlotEndTime() {
        return SlotEndTime;
    }

    public void setSlotEndTime(String slotEndTime) {
        this.SlotEndTime = slotEndTime;
    }

    @SerializedName("SlotEndTime")
    private String SlotEndTime;

    public String getSlotDuration() {
        return SlotDuration;
    }

    public void setSlotDuration(String slotDuration) {
        this.SlotDuration = slotDuration;
    }

    /**
     * Duration is kept as the text received; nothing here ties it to the start and end times.
     */
    @SerializedName("SlotDuration")
    private String SlotDuration;

    public String getMaxPlayerCount() {
        return MaxPlayerCount;
    }

    public void setMaxPlayerCount(String maxPlayerCount) {
        this.MaxPlayerCount = maxPlayerCount;
    }

    /**
     * The player counts are strings, so a caller comparing them must parse them first: in string
     * order "10" sorts before "9".
     */
    @SerializedName("MaxPlayerCount")
    private String MaxPlayerCount;

    public String getMinPlayerCount() {
        return MinPlayerCount;
    }

    public void setMinPlayerCount(String minPlayerCount) {
        MinPlayerCount = minPlayerCount;
    }

    @SerializedName("MinPlayerCount")
    private String MinPlayerCount;

    /**
     * Returns SlotName so that views which render items by toString, such as ArrayAdapter, show
     * the slot name. Returns an empty string if the name was never set.
     */
    @NonNull
    @Override
    public String toString() {
        return SlotName != null ? SlotName : "";
    }
}
