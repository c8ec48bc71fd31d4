/*
 * Holds one coaching feedback entry mapped to JSON by Gson, including two flags, a numeric rating
 * and a list of guests. Primitive fields keep Java defaults when their key is absent: both flags
 * false and the rating 0. Two methods are named setFeedBack: the boolean one sets the feed flag
 * and the String one sets the feedback text, so the argument type decides which field changes.
 */
package com.oblavel.dto;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class CoachingFeedBack implements Serializable{

    public boolean isFeedBack() {
        return isFeedBack;
    }

    public void setFeedBack(boolean feedBack) {
        isFeedBack = feedBack;
    }

    /**
     * This flag is bound to key feed and read through isFeedBack. It is distinct from the feedBack
     * text, which is bound to feddback.
     */
    @Expose
    @SerializedName("feed")
    private boolean isFeedBack ;

    @Expose
    @SerializedName("Bookingid")
    private String bookingId ;

    @Expose
    @SerializedName("NoofHoles")
    private String holes ;

    @Expose
    @SerializedName("Remarks")
    private String remarks ;

    /**
     * The rating is an int, so a non-numeric rating value in the JSON makes Gson fail to parse
     * rather than store text.
     */
    @Expose
    @SerializedName("rating")
    private int rating ;

    @Expose
    @SerializedName("BookingDate")
    private String bookingDate ;

    @Expose
    @SerializedName("feddback")
    private String feedBack ;

    /**
     * Gson reads the element type from this List<GuestDto> field to build each guest from the
     * array under key geust. A missing key leaves the list null.
     */
    @Expose
    @SerializedName("geust")
    private List<GuestDto> guestDtoList ;

    @Expose
    @SerializedName("adminfeed")
    private boolean isAdminFeedBack ;

    @Expose
    @SerializedName("TrainerName")
    private String trainerName ;

    @Expose
    @SerializedName("SlotName")
    private String slotName ;

    /**
     * Key MemberName feeds field sportName, so getSportName returns the member name value from the
     * JSON.
     */
    @Expose
    @SerializedName("MemberName")
    private String sportName ;

    public String getBookingDate() {
        return bookingDate;
    }

    public void setBookingDate(String bookingDate) {
        this.bookingDate = bookingDate;
    }

    public String getTrainerName() {
        return trainerName;
    }

    public void setTrainerName(String trainerName) {
        this.trainerName = trainerName;
    }

    public String getSlotName() {
        return slotName;
    }

    public void setSlotName(String slotName) {
        this.slotName = slotName;
    }

    public String getSportName() {
        return sportName;
    }

    public void setSportName(String sportName) {
        this.sportName = sportName;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public String getBookingId() {
        return bookingId;
    }

    public void setBookingId(String bookingId) {
        this.bookingId = bookingId;
    }

    public String getHoles() {
        return holes;
    }

    public void setHoles(String holes) {
        this.holes = holes;
    }

    public int getRating() {
        return rating;
    }

    public void setRating(int rating) {
        this.rating = rating;
    }

    public String getFeedBack() {
        return feedBack;
    }

    public void setFeedBack(String feedBack) {
        this.feedBack = feedBack;
    }

    public boolean isAdminFeedBack() {
        return isAdminFeedBack;
    }

    public void setAdminFeedBack(boolean adminFeedBack) {
        isAdminFeedBack = adminFeedBack;
    }

    public List<GuestDto> getGuestDtoList() {
        return guestDtoList;
    }

    public void setGuestDtoList(List<GuestDto> guestDtoList) {
        this.guestDtoList = guestDtoList;
    }
}
