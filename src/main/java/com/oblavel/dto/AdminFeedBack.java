/*
 * Holds one feedback record mapped to JSON by Gson. Gson fills each field from the key named in
 * its @SerializedName, so the JSON key, not the Java field name, must match the data. Every value,
 * including dates, ids and the emoji status, stays a string, and nothing here parses or checks it.
 * @Expose marks every field, which matters when Gson is built to skip unmarked fields.
 * Implementing Serializable lets a whole record be written with Java object serialization.
 */
package com.oblavel.dto;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class AdminFeedBack implements Serializable {

    @Expose
    @SerializedName("BookingID")
    private String bookingID ;

    @Expose
    @SerializedName("BookingRefNo")
    private String bookingRefNo ;

    @Expose
    @SerializedName("BookingDate")
    private String bookingDate ;


    @Expose
    @SerializedName("TrainerId")
    private String trainerId ;

    /**
     * The field name is capitalised, but Gson uses only the annotation key. So getTrainername and
     * the JSON key Trainername are what matter, and Gson matches keys case-sensitively.
     */
    @Expose
    @SerializedName("Trainername")
    private String Trainername ;

    @Expose
    @SerializedName("SlotName")
    private String slotName ;

    @Expose
    @SerializedName("MemberName")
    private String memberName ;

    /**
     * The hole count is kept as text, so arithmetic needs parsing by the caller, and a missing key
     * leaves it null.
     */
    @Expose
    @SerializedName("NoofHoles")
    private String noofHoles ;

    @Expose
    @SerializedName("Remarks")
    private String remarks ;

    @Expose
    @SerializedName("Coursename")
    private String coursename ;

    /**
     * Bound to the underscore key Member_FeedBackRemarks, which differs from the camel-case field
     * name. Renaming the field is harmless, but changing the annotation is not.
     */
    @Expose
    @SerializedName("Member_FeedBackRemarks")
    private String memberFeedBackRemarks ;

    @Expose
    @SerializedName("FeedBackDate")
    private String feedBackDate ;

    @Expose
    @SerializedName("FeedBackRefno")
    private String feedBackRefno ;

    /**
     * FeedbackID and FeedBackRefno are separate keys with separate fields; filling one never sets
     * the other.
     */
    @Expose
    @SerializedName("FeedbackID")
    private String feedbackID ;

    @Expose
    @SerializedName("TrainerResponse")
    private String trainerResponse ;

    @Expose
    @SerializedName("EmojiStatus")
    private String emojiStatus ;

    /**
     * Capitalised like Trainername. It is read and written through getManagerResponse and
     * setManagerResponse, which sit among the booking date accessors rather than at the end.
     */
    @Expose
    @SerializedName("ManagerResponse")
    private String ManagerResponse ;

    /**
     * Accessors only copy references; none converts, trims or defaults a value.
     */
    public String getBookingID() {
        return bookingID;
    }

    public void setBookingID(String bookingID) {
        this.bookingID = bookingID;
    }

    public String getBookingRefNo() {
        return bookingRefNo;
    }

    public void setBookingRefNo(String bookingRefNo) {
        this.bookingRefNo = bookingRefNo;
    }

    public String getTrainername() {
        return Trainername;
    }

    public void setTrainername(String trainername) {
        Trainername = trainername;
    }

    public String getBookingDate() {
        return bookingDate;
    }

    public String getManagerResponse() {
        return ManagerResponse;
    }

    public void setManagerResponse(String managerResponse) {
        ManagerResponse = managerResponse;
    }

    public void setBookingDate(String bookingDate) {
        this.bookingDate = bookingDate;
    }

    public String getTrainerId() {
        return trainerId;
    }

    public void setTrainerId(String trainerId) {
        this.trainerId = trainerId;
    }

    public String getSlotName() {
        return slotName;
    }

    public void setSlotName(String slotName) {
        this.slotName = slotName;
    }

    public String getMemberName() {
        return memberName;
    }

    public void setMemberName(String memberName) {
        this.memberName = memberName;
    }

    public String getNoofHoles() {
        return noofHoles;
    }

    public void setNoofHoles(String noofHoles) {
        this.noofHoles = noofHoles;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public String getCoursename() {
        return coursename;
    }

    public void setCoursename(String coursename) {
        this.coursename = coursename;
    }

    public String getEmojiStatus() {
        return emojiStatus;
    }

    public void setEmojiStatus(String emojiStatus) {
        this.emojiStatus = emojiStatus;
    }

    public String getMemberFeedBackRemarks() {
        return memberFeedBackRemarks;
    }

    public void setMemberFeedBackRemarks(String memberFeedBackRemarks) {
        this.memberFeedBackRemarks = memberFeedBackRemarks;
    }

    public String getFeedBackDate() {
        return feedBackDate;
    }

    public void setFeedBackDate(String feedBackDate) {
        this.feedBackDate = feedBackDate;
    }

    public String getFeedBackRefno() {
        return feedBackRefno;
    }

    public void setFeedBackRefno(String feedBackRefno) {
        this.feedBackRefno = feedBackRefno;
    }

    public String getFeedbackID() {
        return feedbackID;
    }

    public void setFeedbackID(String feedbackID) {
        this.feedbackID = feedbackID;
    }

    public String getTrainerResponse() {
        return trainerResponse;
    }

    public void setTrainerResponse(String trainerResponse) {
        this.trainerResponse = trainerResponse;
    }


}
