/*
 * Holds one room type as seven text values. They are set once through the constructor and read
 * back through the getters or the public fields.
 */
package com.oblavel.data;

/**
 * A room type of the club as CMS_getRoomTypes returns it (JSONParser.parseRoomTypes). The
 * constructor takes the values in the order of the reply's keys.
 */
public class IrcaRoomTypesData {

    public String roomType;
    public String roomTypeId;
    public String description;
    public String charge;
    public String ImageUrl;
    public String type;
    public String othcharge1;

    /**
     * All seven parameters are String, so passing them in the wrong order still compiles. Keep the
     * caller's argument order in step with this list, with charge fourth and ImageUrl fifth.
     */
    public IrcaRoomTypesData(String roomType, String roomTypeId, String description, String charge,
                             String ImageUrl, String type, String othcharge1) {
        this.roomType = roomType;
        this.roomTypeId = roomTypeId;
        this.description = description;
        this.charge = charge;
        this.ImageUrl = ImageUrl;
        this.type = type;
        this.othcharge1 = othcharge1;
    }

    public String getRoomType() {
        return roomType;
    }

    public String getRoomTypeId() {
        return roomTypeId;
    }

    public String getDescription() {
        return description;
    }

    public String getCharge() {
        return charge;
    }

    public String getImageUrl() {
        return ImageUrl;
    }

    public String getType() {
        return type;
    }

    public String getOthcharge1() {
        return othcharge1;
    }
}
