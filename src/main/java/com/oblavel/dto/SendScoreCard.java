/*
 * Holds one record of twenty-six String properties behind plain getters and setters, with no
 * logic, validation or parsing of its own. Callers fill it through the setters and read it back
 * through the getters. Nothing is derived, so every value comes out exactly as it went in, and any
 * property that was never set reads as null. It implements Serializable, so its field layout is
 * part of any Java-serialized form.
 */
package com.oblavel.dto;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java serialization computes one from the class structure.
 * Adding, removing or renaming any field changes that value, and streams written with the older
 * layout then fail to deserialize with InvalidClassException.
 */
public class SendScoreCard implements Serializable {
    private String bookingDetailID;
    private String bookingId;
    private String createdBy;
    /**
     * The eighteen holeNo* fields that follow are Strings, not numbers, so a caller that totals
     * them must parse each one and decide how to treat the null left by a field that was never
     * set. For example, "4" and "5" total 9 only after Integer.parseInt, while string
     * concatenation gives "45".
     */
    private String holeNoeight;
    /**
     * Under default mapping each field name is its key, so holeNoeighten, holeNofeleven and
     * holeNoforteen keep their exact spelling. Their getters and setters follow the same spelling.
     */
    private String holeNoeighten;
    private String holeNofeleven;
    private String holeNofifteen;
    private String holeNofive;
    private String holeNoforteen;
    private String holeNofour;
    private String holeNonine;
    private String holeNoone;
    private String holeNoseven;
    private String holeNoseventeen;
    private String holeNosix;
    private String holeNosixteen;
    private String holeNoten;
    private String holeNothirteen;
    private String holeNothree;
    private String holeNotwelve;
    private String holeNotwo;
    private String modifiedBy;
    /**
     * modifiedDate and scoreCardDate are plain Strings, so no date format is enforced. Whatever
     * text a caller sets comes back unchanged, and any comparison between two values is textual.
     */
    private String modifiedDate;
    private String scoreCardDate;
    private String sourceType;
    private String type;

    public String getType() {
        return this.type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getCreatedBy() {
        return this.createdBy;
    }

    public void setCreatedBy(String createdBy) {
        this.createdBy = createdBy;
    }

    public String getModifiedBy() {
        return this.modifiedBy;
    }

    public void setModifiedBy(String modifiedBy) {
        this.modifiedBy = modifiedBy;
    }

    public String getModifiedDate() {
        return this.modifiedDate;
    }

    public void setModifiedDate(String modifiedDate) {
        this.modifiedDate = modifiedDate;
    }

    public String getBookingId() {
        return this.bookingId;
    }

    public void setBookingId(String bookingId) {
        this.bookingId = bookingId;
    }

    public String getBookingDetailID() {
        return this.bookingDetailID;
    }

    public void setBookingDetailID(String bookingDetailID) {
        this.bookingDetailID = bookingDetailID;
    }

    public String getHoleNoone() {
        return this.holeNoone;
    }

    /**
     * Setters here only assign. Passing null clears the value, and no range or format is checked,
     * so a value such as "-1" or "abc" is stored as given.
     */
    public void setHoleNoone(String holeNoone) {
        this.holeNoone = holeNoone;
    }

    public String getHoleNotwo() {
        return this.holeNotwo;
    }

    public void setHoleNotwo(String holeNotwo) {
        this.holeNotwo = holeNotwo;
    }

    public String getHoleNothree() {
        return this.holeNothree;
    }

    public void setHoleNothree(String holeNothree) {
        this.holeNothree = holeNothree;
    }

    public String getHoleNofour() {
        return this.holeNofour;
    }

    public void setHoleNofour(String holeNofour) {
        this.holeNofour = holeNofour;
    }

    public String getHoleNofive() {
        return this.holeNofive;
    }

    public void setHoleNofive(String holeNofive) {
        this.holeNofive = holeNofive;
    }

    public String getHoleNosix() {
        return this.holeNosix;
    }

    public void setHoleNosix(String holeNosix) {
        this.holeNosix = holeNosix;
    }

    public String getHoleNoseven() {
        return this.holeNoseven;
    }

    public void setHoleNoseven(String holeNoseven) {
        this.holeNoseven = holeNoseven;
    }

    public String getHoleNoeight() {
        return this.holeNoeight;
    }

    public void setHoleNoeight(String holeNoeight) {
        this.holeNoeight = holeNoeight;
    }

    public String getHoleNonine() {
        return this.holeNonine;
    }

    public void setHoleNonine(String holeNonine) {
        this.holeNonine = holeNonine;
    }

    public String getHoleNoten() {
        return this.holeNoten;
    }

    public void setHoleNoten(String holeNoten) {
        this.holeNoten = holeNoten;
    }

    public String getHoleNofeleven() {
        return this.holeNofeleven;
    }

    public void setHoleNofeleven(String holeNofeleven) {
        this.holeNofeleven = holeNofeleven;
    }

    public String getHoleNotwelve() {
        return this.holeNotwelve;
    }

    public void setHoleNotwelve(String holeNotwelve) {
        this.holeNotwelve = holeNotwelve;
    }

    public String getHoleNothirteen() {
        return this.holeNothirteen;
    }

    public void setHoleNothirteen(String holeNothirteen) {
        this.holeNothirteen = holeNothirteen;
    }

    public String getHoleNoforteen() {
        return this.holeNoforteen;
    }

    public void setHoleNoforteen(String holeNoforteen) {
        this.holeNoforteen = holeNoforteen;
    }

    public String getHoleNofifteen() {
        return this.holeNofifteen;
    }

    public void setHoleNofifteen(String holeNofifteen) {
        this.holeNofifteen = holeNofifteen;
    }

    public String getHoleNosixteen() {
        return this.holeNosixteen;
    }

    public void setHoleNosixteen(String holeNosixteen) {
        this.holeNosixteen = holeNosixteen;
    }

    public String getHoleNoseventeen() {
        return this.holeNoseventeen;
    }

    public void setHoleNoseventeen(String holeNoseventeen) {
        this.holeNoseventeen = holeNoseventeen;
    }

    public String getHoleNoeighten() {
        return this.holeNoeighten;
    }

    public void setHoleNoeighten(String holeNoeighten) {
        this.holeNoeighten = holeNoeighten;
    }

    public String getScoreCardDate() {
        return this.scoreCardDate;
    }

    public void setScoreCardDate(String scoreCardDate) {
        this.scoreCardDate = scoreCardDate;
    }

    public String getSourceType() {
        return this.sourceType;
    }

    public void setSourceType(String sourceType) {
        this.sourceType = sourceType;
    }
}
