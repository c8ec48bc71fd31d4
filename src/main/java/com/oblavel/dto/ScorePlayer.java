package com.oblavel.dto;

import com.oblavel.data.GolfbookDetails;

/**
 * A player of a tee-time booking, as getbookedplayerlist returns it (PlayerName, BookingID,
 * PlayerID). The same reply fills GolfbookDetails, so the fields are inherited from it.
 */
public class ScorePlayer extends GolfbookDetails {
}
