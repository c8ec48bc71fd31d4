/*
 * Collects player, booking, coaching class, course and trainer values as plain String fields with
 * getters and setters. It has no Gson annotations, so if Gson converts it, each field's own name
 * (such as PlayerId or CoachingClassDate) becomes the JSON key.
 */
package com.oblavel.dto;

public class SendCClass {

    /**
     * The capitalized field names are the only source of keys here. Renaming a field changes the
     * key Gson writes or expects, unlike the annotated classes, where field names can change
     * freely.
     */
    private String IsAdmin;
    private String PlayerId;
    private String BookingType;
    private String CoachingClsId;

    /**
     * BookingDate and CoachingClassDate are separate Strings with no format enforced, so callers
     * must supply each in the text form they need.
     */
    private String BookingDate;
    private String CoachingClassDate;
    private String IsDependant;
    private String NoofPlayers;
    private String NoofHoles;
    private String Remarks;
    private String CreatedBy;
    private String CourseID;
    private String TrainerId;

    public String getPlayerId() {
        return PlayerId;
    }

    /**
     * The setters assign without "this" because each parameter is lowercase and each field is
     * capitalized, so the names do not clash.
     */
    public void setPlayerId(String playerId) {
        PlayerId = playerId;
    }

    public String getBookingType() {
        return BookingType;
    }

    public void setBookingType(String bookingType) {
        BookingType = bookingType;
    }

    public String getIsAdmin() {
        return IsAdmin;
    }

    public void setIsAdmin(String isAdmin) {
        IsAdmin = isAdmin;
    }

    public String getIsDependant() {
        return IsDependant;
    }

    public void setIsDependant(String isDependant) {
        IsDependant = isDependant;
    }

    public String getCoachingClsId() {
        return CoachingClsId;
    }

    public void setCoachingClsId(String coachingClsId) {
        CoachingClsId = coachingClsId;
    }
    public String getCourseID() {
        return CourseID;
    }

    public void setCourseID(String courseID) {
        CourseID = courseID;
    }

    public String getTrainerId() {
        return TrainerId;
    }

    public void setTrainerId(String trainerId) {
        TrainerId = trainerId;
    }

    public String getBookingDate() {
        return BookingDate;
    }

    public void setBookingDate(String bookingDate) {
        BookingDate = bookingDate;
    }
    public String getCoachingClassDate() {
        return CoachingClassDate;
    }

    public void setCoachingClassDate(String coachingClassDate) {
        CoachingClassDate = coachingClassDate;
    }
    public String getNoofPlayers() {
        return NoofPlayers;
    }

    public void setNoofPlayers(String noofPlayers) {
        NoofPlayers = noofPlayers;
    }
    public String getNoofHoles() {
        return NoofHoles;
    }

    public void setNoofHoles(String noofHoles) {
        NoofHoles = noofHoles;
    }
    public String getRemarks() {
        return Remarks;
    }

    public void setRemarks(String remarks) {
        Remarks = remarks;
    }
    public String getCreatedBy() {
        return CreatedBy;
    }

    public void setCreatedBy(String createdBy) {
        CreatedBy = createdBy;
    }


}
