package com.oblavel.dto;

import com.oblavel.data.GolfbookDetails;

/**
 * A player of a coaching-class booking, as getcoachplayerlist returns it. The player fields
 * (PlayerName, MobileNumber, EmailAddress, AadharNumber, IsGuest, PlayerID, BookingID) are those of
 * GolfbookDetails; Id is the member id typed in when an admin adds a player.
 */
public class MemberDto extends GolfbookDetails {

    public String Id;

    public String getId() {
        return Id;
    }

    public void setId(String id) {
        Id = id;
    }
}
