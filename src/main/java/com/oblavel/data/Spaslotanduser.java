/*
 * Holds three strings for a slot entry as package-private fields with public getters and setters.
 * There is no constructor, so all three start null.
 */
package com.oblavel.data;

public class Spaslotanduser {
    String SlotId;

    public String getSlotId() {
        return SlotId;
    }

    public void setSlotId(String slotId) {
        SlotId = slotId;
    }

    public String getSlotTime() {
        return SlotTime;
    }

    public void setSlotTime(String slotTime) {
        SlotTime = slotTime;
    }

    public String getMassageType() {
        return MassageType;
    }

    public void setMassageType(String massageType) {
        MassageType = massageType;
    }

    String  SlotTime;
    String  MassageType;
}
