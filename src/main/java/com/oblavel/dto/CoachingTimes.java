/*
 * Holds one coaching time slot with an id, a weekday, start and end times, a slot name, a click
 * flag and a size. Fields are package-private with no Gson annotations, and no constructor is
 * declared. So the strings start null, isClick starts false and size starts 0.
 */
package com.oblavel.dto;

import java.io.Serializable;

public class CoachingTimes implements Serializable{


    String cId;
    String dayOfWeek;
    String sTime;
    String eTime;
    String slotName;
    boolean isClick;
    int size;

    public String getcId() {
        return cId;
    }

    public void setcId(String cId) {
        this.cId = cId;
    }

    public String getDayOfWeek() {
        return dayOfWeek;
    }

    public void setDayOfWeek(String dayOfWeek) {
        this.dayOfWeek = dayOfWeek;
    }

    public String getsTime() {
        return sTime;
    }

    public void setsTime(String sTime) {
        this.sTime = sTime;
    }

    public String geteTime() {
        return eTime;
    }

    public void seteTime(String eTime) {
        this.eTime = eTime;
    }

    /**
     * The flag is read with isClick and written with setClick, and nothing in this class sets it
     * automatically.
     */
    public boolean isClick() {
        return isClick;
    }

    public void setClick(boolean click) {
        isClick = click;
    }

    public String getSlotName() {
        return slotName;
    }

    public void setSlotName(String slotName) {
        this.slotName = slotName;
    }

    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
    }
}
