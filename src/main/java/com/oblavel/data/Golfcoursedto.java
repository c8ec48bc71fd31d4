package com.oblavel.data;

import androidx.annotation.NonNull;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Class is used to set and get the golf course details.
 */
public class Golfcoursedto implements Serializable {
    public String getID() {
        return ID;
    }

    public void setID(String id) {
        this.ID = id;
    }

    /**
     * SerializedName keeps the JSON key "ID" even if the field is renamed.
     */
    @SerializedName("ID")
    private String ID;

    public String getCourseName() {
        return CourseName;
    }

    public void setCourseName(String courseName) {
        this.CourseName = courseName;
    }

    @SerializedName("CourseName")
    private String CourseName;

    /**
     * Returns CourseName so that views which render items by toString show the course name.
     * Returns an empty string if the name was never set.
     */
    @NonNull
    @Override
    public String toString() {
        return CourseName != null ? CourseName : "";
    }
}
