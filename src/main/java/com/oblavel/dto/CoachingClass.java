/*
 * Holds one coaching booking mapped to JSON by Gson, with each field filled from the key in its
 * @SerializedName. Several Java names differ from their keys, so code reading this class should
 * use the accessors, while JSON producers must use the keys. Every value is a string, and the
 * class implements Serializable so instances can be stored or passed with Java object
 * serialization.
 */
package com.oblavel.dto;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CoachingClass implements Serializable {

    /**
     * Key BookingID feeds field bookingId, which is read through getBookingId.
     */
    @Expose
    @SerializedName("BookingID")
    private String bookingId;

    @Expose
    @SerializedName("BookingRefNo")
    private String bookingRefNo;

    @Expose
    @SerializedName("BookingDate")
    private String bookingDate;

    /**
     * Key Coursename feeds courseName, and only the key's exact case is matched.
     */
    @Expose
    @SerializedName("Coursename")
    private String courseName;

    @Expose
    @SerializedName("TrainerId")
    private String trainerId;

    @Expose
    @SerializedName("SlotName")
    private String slotName;

    @Expose
    @SerializedName("MemberName")
    private String memberName;

    /**
     * Key NoofHoles feeds holes, which is read through getHoles; the count stays text.
     */
    @Expose
    @SerializedName("NoofHoles")
    private String holes;

    @Expose
    @SerializedName("Remarks")
    private String remarks;

    /**
     * This class binds key TrainerName with a capital N, while AdminFeedBack binds Trainername;
     * Gson treats these as different keys.
     */
    @Expose
    @SerializedName("TrainerName")
    private String trainerName;

    /**
     * Capitalised field, still accessed through getBookingType and setBookingType; this class
     * gives its values no meaning.
     */
    @Expose
    @SerializedName("BookingType")
    private String BookingType;


    public String getBookingType() {
        return BookingType;
    }

    public void setBookingType(String bookingType) {
        BookingType = bookingType;
    }

    public String getTrainerId() {
        return trainerId;
    }

    public void setTrainerId(String trainerId) {
        this.trainerId = trainerId;
    }

    public String getCourseName() {
        return courseName;
    }

    public void setCourseName(String courseName) {
        this.courseName = courseName;
    }

    public String getBookingRefNo() {
        return bookingRefNo;
    }

    public void setBookingRefNo(String bookingRefNo) {
        this.bookingRefNo = bookingRefNo;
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

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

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

    public String getMemberName() {
        return memberName;
    }

    public void setMemberName(String memberName) {
        this.memberName = memberName;
    }
}
