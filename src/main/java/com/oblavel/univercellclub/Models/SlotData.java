/*
 * Serializable pair of a slot name and a slot time, both stored as strings that default to empty.
 */
package com.oblavel.univercellclub.Models;

import java.io.Serializable;

public class SlotData implements Serializable {
    String SlotName="", SlotTime="";

    public String getSlotName() {
        return SlotName;
    }

    public String getSlotTime() {
        return SlotTime;
    }

    public void setSlotName(String slotName) {
        SlotName = slotName;
    }

    public void setSlotTime(String slotTime) {
        SlotTime = slotTime;
    }
}
