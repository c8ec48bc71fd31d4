/*
 * Holds one gallery image record (club code, image name and image URL) behind plain getters and
 * setters, and is Serializable.
 */
package com.oblavel.univercellclub.Models;

import java.io.Serializable;

public class GalleryData implements Serializable {
    /**
     * Each field starts as an empty string, so getters return "" rather than null until a setter
     * stores something else.
     */
    String ClubCode="", ImageName="", ImageUrl="";

    public String getImageUrl() {
        return ImageUrl;
    }

    public String getClubCode() {
        return ClubCode;
    }

    public String getImageName() {
        return ImageName;
    }

    public void setImageUrl(String imageUrl) {
        ImageUrl = imageUrl;
    }

    public void setClubCode(String clubCode) {
        ClubCode = clubCode;
    }

    public void setImageName(String imageName) {
        ImageName = imageName;
    }
}
