/*
 * Holds one record of fourteen String properties, each bound to a JSON key by Gson @SerializedName
 * and reached through a getter and setter with no logic. Nothing is parsed, so dates, counts and
 * reference numbers stay as the text received, and fields absent from the JSON remain null. The
 * class implements Serializable, so its field layout also shapes its Java-serialized form.
 */
package com.oblavel.dto;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * With no serialVersionUID declared, the JVM derives one from the class shape. Adding or removing
 * a field therefore stops streams written before the change from being read back.
 */
public class TrainerFeedBack implements Serializable {
    @SerializedName("BookingDate")
    @Expose
    private String bookingDate;
    @SerializedName("BookingID")
    @Expose
    private String bookingID;
    @SerializedName("BookingRefNo")
    @Expose
    private String bookingRefNo;
    @SerializedName("Coursename")
    @Expose
    private String coursename;
    /**
     * No set of allowed values is enforced for EmojiStatus; any string, or null, is stored and
     * returned as is.
     */
    @SerializedName("EmojiStatus")
    @Expose
    private String emojiStatus;
    /**
     * FeedBackDate and BookingDate are unparsed text. Sorting them compares characters, so the
     * result is chronological only if the values use a fixed-width, most-significant-first format.
     */
    @SerializedName("FeedBackDate")
    @Expose
    private String feedBackDate;
    @SerializedName("FeedBackRefno")
    @Expose
    private String feedBackRefno;
    @SerializedName("FeedbackID")
    @Expose
    private String feedbackID;
    /**
     * The key "Member_FeedBackRemarks" contains an underscore that the field name drops. Gson
     * matches the annotation, not the field name, and it matches case-sensitively.
     */
    @SerializedName("Member_FeedBackRemarks")
    @Expose
    private String memberFeedBackRemarks;
    @SerializedName("MemberName")
    @Expose
    private String memberName;
    /**
     * NoofHoles arrives as text, so any arithmetic needs parsing first. Integer.parseInt("18")
     * gives 18, but an empty or null value throws NumberFormatException.
     */
    @SerializedName("NoofHoles")
    @Expose
    private String noofHoles;
    @SerializedName("Remarks")
    @Expose
    private String remarks;
    @SerializedName("SlotName")
    @Expose
    private String slotName;
    @SerializedName("TrainerId")
    @Expose
    private String trainerId;

    public String getBookingID() {
        return this.bookingID;
    }

    public void setBookingID(String bookingID) {
        this.bookingID = bookingID;
    }

    public String getBookingRefNo() {
        return this.bookingRefNo;
    }

    public void setBookingRefNo(String bookingRefNo) {
        this.bookingRefNo = bookingRefNo;
    }

    public String getBookingDate() {
        return this.bookingDate;
    }

    public void setBookingDate(String bookingDate) {
        this.bookingDate = bookingDate;
    }

    public String getTrainerId() {
        return this.trainerId;
    }

    public void setTrainerId(String trainerId) {
        this.trainerId = trainerId;
    }

    public String getSlotName() {
        return this.slotName;
    }

    public void setSlotName(String slotName) {
        this.slotName = slotName;
    }

    public String getMemberName() {
        return this.memberName;
    }

    public void setMemberName(String memberName) {
        this.memberName = memberName;
    }

    public String getNoofHoles() {
        return this.noofHoles;
    }

    public void setNoofHoles(String noofHoles) {
        this.noofHoles = noofHoles;
    }

    public String getRemarks() {
        return this.remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public String getCoursename() {
        return this.coursename;
    }

    public void setCoursename(String coursename) {
        this.coursename = coursename;
    }

    public String getEmojiStatus() {
        return this.emojiStatus;
    }

    public void setEmojiStatus(String emojiStatus) {
        this.emojiStatus = emojiStatus;
    }

    public String getMemberFeedBackRemarks() {
        return this.memberFeedBackRemarks;
    }

    public void setMemberFeedBackRemarks(String memberFeedBackRemarks) {
        this.memberFeedBackRemarks = memberFeedBackRemarks;
    }

    public String getFeedBackDate() {
        return this.feedBackDate;
    }

    public void setFeedBackDate(String feedBackDate) {
        this.feedBackDate = feedBackDate;
    }

    public String getFeedBackRefno() {
        return this.feedBackRefno;
    }

    public void setFeedBackRefno(String feedBackRefno) {
        this.feedBackRefno = feedBackRefno;
    }

    public String getFeedbackID() {
        return this.feedbackID;
    }

    public void setFeedbackID(String feedbackID) {
        this.feedbackID = feedbackID;
    }
}
