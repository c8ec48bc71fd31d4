/*
 * Holds one feedback record for a golf booking as it moves between a JSON payload and the app.
 * Gson fills the private fields by the key in each @SerializedName, and the getters and setters
 * read or replace one value at a time with no checks. Every value is a String, so slot, hole and
 * player counts and both date values stay unparsed text that callers must convert. Implementing
 * Serializable lets a whole record pass through Java serialization as one object.
 */
package com.oblavel.dto;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/*
 <FeedBackRefno>8</FeedBackRefno>
            <BookingRefNo>9630</BookingRefNo>
            <BookingID>96-16-04-20353</BookingID>
            <Slot>12</Slot>
            <Remarks> empty </Remarks>
            <AdminResponse>empty</AdminResponse>
            <AdminResponseDate>2020-04-16 08:24:00.000</AdminResponseDate>
            <FDStatus>A</FDStatus>
            <Activestatus>Removed</Activestatus>
            <MemberFeedBackRemarks>member comments</MemberFeedBackRemarks>
            <CourseName>SPGC COMPOSITE</CourseName>
            <BookingDate>2020-03-09T00:00:00</BookingDate>
            <EmojiStatus>Very Bad</EmojiStatus>
            <SlotName>06:29 AM</SlotName>
            <NoofHoles>75</NoofHoles>
            <NoofPlayers>4</NoofPlayers>
            <Roastername/>
 */

public class GolfFeedBack implements Serializable{
    /**
     * Gson skips keys in the sample record above that have no field here, such as Activestatus and
     * Roastername. MemberName does not appear in that sample, so memberName stays null when its
     * key is missing.
     */
    @SerializedName("FeedBackRefno")
    @Expose
    private String FeedBackRefno;
    @SerializedName("BookingID")
    @Expose
    private String bookingID;
    @SerializedName("BookingRefNo")
    @Expose
    private String bookingRefNo;
    /**
     * The sample shows the booking date and the admin response date in different text layouts, one
     * with a T separator and one with a space and milliseconds, so code that parses them has to
     * handle each layout.
     */
    @SerializedName("BookingDate")
    @Expose
    private String bookingDate;
    @SerializedName("Slot")
    @Expose
    private String slot;
    @SerializedName("SlotName")
    @Expose
    private String slotName;
    @SerializedName("MemberName")
    @Expose
    private String memberName;
    @SerializedName("NoofHoles")
    @Expose
    private String noofHoles;
    @SerializedName("NoofPlayers")
    @Expose
    private String noofPlayers;
    @SerializedName("Remarks")
    @Expose
    private String remarks;
    @SerializedName("CourseName")
    @Expose
    private String courseName;
    /**
     * fDStatus and emojiStatus hold status text exactly as delivered, a single letter or a phrase
     * in the sample, and no set of allowed values is enforced.
     */
    @SerializedName("FDStatus")
    @Expose
    private String fDStatus;
    @SerializedName("EmojiStatus")
    @Expose
    private String emojiStatus;
    @SerializedName("Member_FeedBackRemarks")
    @Expose
    private String memberFeedBackRemarks;
    @SerializedName("AdminResponse")
    @Expose
    private String adminResponse;
    @SerializedName("AdminResponseDate")
    @Expose
    private String adminResponseDate;

    public String getFeedBackRefno() {
        return FeedBackRefno;
    }

    /**
     * The field name starts with a capital letter, so the lower-camel-case parameter does not
     * shadow it and the assignment needs no this prefix.
     */
    public void setFeedBackRefno(String feedBackRefno) {
        FeedBackRefno = feedBackRefno;
    }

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

    public String getBookingDate() {
        return bookingDate;
    }

    public void setBookingDate(String bookingDate) {
        this.bookingDate = bookingDate;
    }

    public String getSlot() {
        return slot;
    }

    public void setSlot(String slot) {
        this.slot = slot;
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

    public String getNoofPlayers() {
        return noofPlayers;
    }

    public void setNoofPlayers(String noofPlayers) {
        this.noofPlayers = noofPlayers;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public String getCourseName() {
        return courseName;
    }

    public void setCourseName(String courseName) {
        this.courseName = courseName;
    }

    /**
     * The accessors use an upper-case FD prefix while the field starts with a lower-case f, so
     * tools that take property names from getters see a different name than Gson, which goes by
     * the field and its key.
     */
    public String getFDStatus() {
        return fDStatus;
    }

    public void setFDStatus(String fDStatus) {
        this.fDStatus = fDStatus;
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

    public String getAdminResponse() {
        return adminResponse;
    }

    public void setAdminResponse(String adminResponse) {
        this.adminResponse = adminResponse;
    }

    public String getAdminResponseDate() {
        return adminResponseDate;
    }

    public void setAdminResponseDate(String adminResponseDate) {
        this.adminResponseDate = adminResponseDate;
    }

}
