/*
 * Holds one notification entry's offer code, id, short and long descriptions, start and end dates
 * and attachments in public String fields, reachable directly or through accessors. The class has
 * no Gson annotations.
 */
package com.oblavel.dto;

import java.io.Serializable;

public class Notification implements Serializable{

    public String getOfferCode() {
        return OfferCode;
    }

    public void setOfferCode(String offerCode) {
        OfferCode = offerCode;
    }

    public String OfferCode;

    public String getId() {
        return Id;
    }

    public void setId(String id) {
        Id = id;
    }

    public String Id;

    public String getShortDescriptin() {
        return ShortDescriptin;
    }

    public void setShortDescriptin(String shortDescriptin) {
        ShortDescriptin = shortDescriptin;
    }

    /**
     * The field and accessors keep the spelling ShortDescriptin, so any JSON mapping by field name
     * needs that exact key.
     */
    public String ShortDescriptin;

    public String getLongDescription() {
        return LongDescription;
    }

    public void setLongDescription(String longDescription) {
        LongDescription = longDescription;
    }

    public String LongDescription;

    public String getStartDate() {
        return StartDate;
    }

    public void setStartDate(String startDate) {
        StartDate = startDate;
    }

    /**
     * StartDate and EndDate are plain text, and no date parsing or range check happens here.
     */
    public String StartDate;

    public String getEndDate() {
        return EndDate;
    }

    public void setEndDate(String endDate) {
        EndDate = endDate;
    }

    public String EndDate;

    public String getAttachments() {
        return Attachments;
    }

    public void setAttachments(String attachments) {
        Attachments = attachments;
    }

    public String Attachments;
}
