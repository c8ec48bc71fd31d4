/*
 * Holds the per-hole entries for one booking detail as parsed by Gson. HoleNo1 through HoleNo18
 * map to eighteen String fields, alongside BookingID, BookingDetailID, an image path and count,
 * ScoreCardDate, CreatedBy, ModifiedBy, ModifiedDate and SourceType. The accessors only read and
 * write fields. The field declarations are split around the image accessors, which does not change
 * how Gson binds keys to fields.
 */
package com.oblavel.dto;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Every field is a String, so Java serialization of an instance involves no other field types.
 */
public class ScoreCardStatus implements Serializable{
    @SerializedName("BookingID")
    @Expose
    private String bookingID;
    /**
     * The class carries both BookingID and BookingDetailID but checks neither for presence, so
     * each is null when its key is absent from the JSON.
     */
    @SerializedName("BookingDetailID")
    @Expose
    private String bookingDetailID;
    /**
     * Each hole has its own field rather than a slot in an array, so the JSON must supply separate
     * keys HoleNo1 to HoleNo18. Adding a hole means adding a new field, annotation, getter and
     * setter. Values stay text, so a score of 4 arrives as "4", and a missing hole is null.
     */
    @SerializedName("HoleNo1")
    @Expose
    private String holeNo1;
    @SerializedName("HoleNo2")
    @Expose
    private String holeNo2;
    @SerializedName("HoleNo3")
    @Expose
    private String holeNo3;
    @SerializedName("HoleNo4")
    @Expose
    private String holeNo4;
    @SerializedName("HoleNo5")
    @Expose
    private String holeNo5;
    @SerializedName("HoleNo6")
    @Expose
    private String holeNo6;
    @SerializedName("HoleNo7")
    @Expose
    private String holeNo7;
    @SerializedName("HoleNo8")
    @Expose
    private String holeNo8;
    @SerializedName("HoleNo9")
    @Expose
    private String holeNo9;
    @SerializedName("HoleNo10")
    @Expose
    private String holeNo10;
    @SerializedName("HoleNo11")
    @Expose
    private String holeNo11;
    @SerializedName("HoleNo12")
    @Expose
    private String holeNo12;
    @SerializedName("HoleNo13")
    @Expose
    private String holeNo13;
    @SerializedName("HoleNo14")
    @Expose
    private String holeNo14;
    @SerializedName("HoleNo15")
    @Expose
    private String holeNo15;
    @SerializedName("HoleNo16")
    @Expose
    private String holeNo16;
    @SerializedName("HoleNo17")
    @Expose
    private String holeNo17;
    @SerializedName("HoleNo18")
    @Expose
    private String holeNo18;

    /**
     * The key is "Imagepath" with a lowercase p, while the field is imagePath. Gson matches the
     * annotation exactly, so the key's case must stay as written.
     */
    @SerializedName("Imagepath")
    @Expose
    private String imagePath;
    /**
     * imagecount is a String, so a count of 3 is held as "3". Nothing here ties it to imagePath,
     * which holds a single String.
     */
    @SerializedName("imagecount")
    @Expose
    private String imageCount;
    /**
     * These accessors sit between field declarations. Java allows members in any order, and Gson
     * finds fields by reflection regardless of where they are declared.
     */
    public String getImagePath() {
        return imagePath;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public String getImageCount() {
        return imageCount;
    }

    public void setImageCount(String imageCount) {
        this.imageCount = imageCount;
    }

    /**
     * ScoreCardDate and ModifiedDate are raw strings with no format applied, so any date handling
     * happens outside this class.
     */
    @SerializedName("ScoreCardDate")
    @Expose
    private String scoreCardDate;
    @SerializedName("CreatedBy")
    @Expose
    private String createdBy;
    @SerializedName("ModifiedBy")
    @Expose
    private String modifiedBy;
    @SerializedName("ModifiedDate")
    @Expose
    private String modifiedDate;
    /**
     * SourceType is stored unchanged, and this class defines no allowed values for it.
     */
    @SerializedName("SourceType")
    @Expose
    private String sourceType;

    public String getBookingID() {
        return bookingID;
    }

    public void setBookingID(String bookingID) {
        this.bookingID = bookingID;
    }

    public String getBookingDetailID() {
        return bookingDetailID;
    }

    public void setBookingDetailID(String bookingDetailID) {
        this.bookingDetailID = bookingDetailID;
    }

    /**
     * Each getHoleNoN and setHoleNoN pair reads or writes only the matching holeNoN field, so
     * getHoleNo1 returns whatever the HoleNo1 key supplied.
     */
    public String getHoleNo1() {
        return holeNo1;
    }

    public void setHoleNo1(String holeNo1) {
        this.holeNo1 = holeNo1;
    }

    public String getHoleNo2() {
        return holeNo2;
    }

    public void setHoleNo2(String holeNo2) {
        this.holeNo2 = holeNo2;
    }

    public String getHoleNo3() {
        return holeNo3;
    }

    public void setHoleNo3(String holeNo3) {
        this.holeNo3 = holeNo3;
    }

    public String getHoleNo4() {
        return holeNo4;
    }

    public void setHoleNo4(String holeNo4) {
        this.holeNo4 = holeNo4;
    }

    public String getHoleNo5() {
        return holeNo5;
    }

    public void setHoleNo5(String holeNo5) {
        this.holeNo5 = holeNo5;
    }

    public String getHoleNo6() {
        return holeNo6;
    }

    public void setHoleNo6(String holeNo6) {
        this.holeNo6 = holeNo6;
    }

    public String getHoleNo7() {
        return holeNo7;
    }

    public void setHoleNo7(String holeNo7) {
        this.holeNo7 = holeNo7;
    }

    public String getHoleNo8() {
        return holeNo8;
    }

    public void setHoleNo8(String holeNo8) {
        this.holeNo8 = holeNo8;
    }

    public String getHoleNo9() {
        return holeNo9;
    }

    public void setHoleNo9(String holeNo9) {
        this.holeNo9 = holeNo9;
    }

    public String getHoleNo10() {
        return holeNo10;
    }

    public void setHoleNo10(String holeNo10) {
        this.holeNo10 = holeNo10;
    }

    public String getHoleNo11() {
        return holeNo11;
    }

    public void setHoleNo11(String holeNo11) {
        this.holeNo11 = holeNo11;
    }

    public String getHoleNo12() {
        return holeNo12;
    }

    public void setHoleNo12(String holeNo12) {
        this.holeNo12 = holeNo12;
    }

    public String getHoleNo13() {
        return holeNo13;
    }

    public void setHoleNo13(String holeNo13) {
        this.holeNo13 = holeNo13;
    }

    public String getHoleNo14() {
        return holeNo14;
    }

    public void setHoleNo14(String holeNo14) {
        this.holeNo14 = holeNo14;
    }

    public String getHoleNo15() {
        return holeNo15;
    }

    public void setHoleNo15(String holeNo15) {
        this.holeNo15 = holeNo15;
    }

    public String getHoleNo16() {
        return holeNo16;
    }

    public void setHoleNo16(String holeNo16) {
        this.holeNo16 = holeNo16;
    }

    public String getHoleNo17() {
        return holeNo17;
    }

    public void setHoleNo17(String holeNo17) {
        this.holeNo17 = holeNo17;
    }

    public String getHoleNo18() {
        return holeNo18;
    }

    public void setHoleNo18(String holeNo18) {
        this.holeNo18 = holeNo18;
    }

    public String getScoreCardDate() {
        return scoreCardDate;
    }

    public void setScoreCardDate(String scoreCardDate) {
        this.scoreCardDate = scoreCardDate;
    }

    public String getCreatedBy() {
        return createdBy;
    }

    public void setCreatedBy(String createdBy) {
        this.createdBy = createdBy;
    }

    public String getModifiedBy() {
        return modifiedBy;
    }

    public void setModifiedBy(String modifiedBy) {
        this.modifiedBy = modifiedBy;
    }

    public String getModifiedDate() {
        return modifiedDate;
    }

    public void setModifiedDate(String modifiedDate) {
        this.modifiedDate = modifiedDate;
    }

    public String getSourceType() {
        return sourceType;
    }

    public void setSourceType(String sourceType) {
        this.sourceType = sourceType;
    }
}
