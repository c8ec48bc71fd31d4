/*
 * Carries one club event as strings with no parsing: club id, name, start and end date, start and
 * end time, description and attachments. Fields are public and also have getters and setters, so
 * both styles read and write the same storage. It implements Serializable, so a whole event can be
 * passed between Android components as an Intent or Bundle extra.
 */
package com.oblavel.data;

import java.io.Serializable;

/**
 * Details of the eventfields class with constructors.
 */


public class Eventfields implements Serializable {

    public String ClubId = null;
    public String getEventStartDate() {
        return EventStartDate;
    }

    public void setEventStartDate(String eventStartDate) {
        EventStartDate = eventStartDate;
    }

    public String EventStartDate=null;

    public String getEventName() {
        return EventName;
    }

    public void setEventName(String eventName) {
        EventName = eventName;
    }

    public String EventName = null;

    public String EventStarttime=null;

    public String getAttachments() {
        return Attachments;
    }

    public void setAttachments(String attachments) {
        Attachments = attachments;
    }

    public String getEventDescription() {
        return EventDescription;
    }

    public void setEventDescription(String eventDescription) {
        EventDescription = eventDescription;
    }

    public String EventDescription = null;
    public String Attachments = null;

    public String getClubId() {
        return ClubId;
    }

    public void setClubId(String clubId) {
        ClubId = clubId;
    }

    public String getEventEndDate() {
        return EventEndDate;
    }

    public void setEventEndDate(String eventEndDate) {
        EventEndDate = eventEndDate;
    }

    public String EventEndDate=null;

    public String getEventStarttime() {
        return EventStarttime;
    }

    public void setEventStarttime(String eventStarttime) {
        EventStarttime = eventStarttime;
    }

    public String getEventEndtime() {
        return EventEndtime;
    }

    public void setEventEndtime(String eventEndtime) {
        EventEndtime = eventEndtime;
    }

    public String EventEndtime=null;

    /**
     * Leaves every field null, to be filled through the setters or the public fields.
     */
    public Eventfields()
    {

    }
    /**
     * Parameter order differs from field declaration order: start time follows start date, and
     * description and attachments come before end date and end time. Every parameter is a String,
     * so a call that swaps two of them still compiles and puts the values in the wrong fields.
     */
    public Eventfields(String ClubId,String EventName,String EventStartDate,String EventStarttime ,String EventDescription,String Attachments,
    String EventEndDate,String EventEndtime)
    {
        this.ClubId = ClubId;
        this.EventName = EventName;
        this.EventStartDate = EventStartDate;
        this.EventStarttime = EventStarttime;
        this.EventDescription = EventDescription;
        this.Attachments = Attachments;
        this.EventEndDate = EventEndDate;
        this.EventEndtime = EventEndtime;
    }
}
