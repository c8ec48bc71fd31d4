/*
 * Serializable record for one party hall option: hall identifiers, code, name, capacity, a slot
 * name and time, base and guest charges, tax, total amount and an image URL, plus a list of
 * SlotData entries. Every value, including amounts and capacity, is a string, so callers must
 * parse it for any calculation.
 */
package com.oblavel.univercellclub.Models;

import java.io.Serializable;
import java.util.ArrayList;

public class PartyHallData implements Serializable {
    /**
     * All twelve string fields start empty, so getters return null only if a setter was given
     * null.
     */
    String PartyHallID="", PartyHallSlotsChargeID="", PartyHallCode="", PartyHallName="", PartyHallCapacity="", SlotName="", Charge="", SlotTime="", GuestCharge="", ImageUrl=""
            , Tax="", TotalAmount="";
    /**
     * Starts as an empty list; since ArrayList and SlotData are both Serializable, the slots are
     * serialized along with the hall.
     */
    ArrayList<SlotData> slotData = new ArrayList<>();

    public String getTotalAmount() {
        return TotalAmount;
    }

    public String getTax() {
        return Tax;
    }

    public void setTotalAmount(String totalAmount) {
        TotalAmount = totalAmount;
    }

    public void setTax(String tax) {
        Tax = tax;
    }

    /**
     * Returns the stored list itself rather than a copy, so adding or removing slots through it
     * changes this record.
     */
    public ArrayList<SlotData> getSlotData() {
        return slotData;
    }

    /**
     * Keeps the caller's list reference, so later changes to that list show through this record,
     * and null is stored as given.
     */
    public void setSlotData(ArrayList<SlotData> slotData) {
        this.slotData = slotData;
    }

    public String getCharge() {
        return Charge;
    }

    public String getGuestCharge() {
        return GuestCharge;
    }

    public String getImageUrl() {
        return ImageUrl;
    }

    public String getPartyHallCapacity() {
        return PartyHallCapacity;
    }

    public String getPartyHallCode() {
        return PartyHallCode;
    }

    public String getPartyHallID() {
        return PartyHallID;
    }

    public String getPartyHallName() {
        return PartyHallName;
    }

    public String getPartyHallSlotsChargeID() {
        return PartyHallSlotsChargeID;
    }

    public String getSlotName() {
        return SlotName;
    }

    public String getSlotTime() {
        return SlotTime;
    }


    public void setCharge(String charge) {
        Charge = charge;
    }

    public void setGuestCharge(String guestCharge) {
        GuestCharge = guestCharge;
    }

    public void setImageUrl(String imageUrl) {
        ImageUrl = imageUrl;
    }

    public void setPartyHallCapacity(String partyHallCapacity) {
        PartyHallCapacity = partyHallCapacity;
    }

    public void setPartyHallCode(String partyHallCode) {
        PartyHallCode = partyHallCode;
    }

    public void setPartyHallID(String partyHallID) {
        PartyHallID = partyHallID;
    }

    public void setPartyHallName(String partyHallName) {
        PartyHallName = partyHallName;
    }

    public void setPartyHallSlotsChargeID(String partyHallSlotsChargeID) {
        PartyHallSlotsChargeID = partyHallSlotsChargeID;
    }

    public void setSlotName(String slotName) {
        SlotName = slotName;
    }

    public void setSlotTime(String slotTime) {
        SlotTime = slotTime;
    }
}
