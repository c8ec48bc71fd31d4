/*
 * Holds a booking row with a tee box, a slot and four player names, all as strings. Fields are
 * public and also wrapped by getters and setters, so either route reads the same value. There are
 * no Gson annotations and no constructor, so every field starts null.
 */
package com.oblavel.dto;

public class AdminReportDto {

    public String getBookingID() {
        return BookingID;
    }

    public void setBookingID(String bookingID) {
        BookingID = bookingID;
    }

    public String getTeeBox() {
        return TeeBox;
    }

    public void setTeeBox(String teeBox) {
        TeeBox = teeBox;
    }

    public String getSlot() {
        return Slot;
    }

    public void setSlot(String slot) {
        Slot = slot;
    }

    public String getPlayer1() {
        return Player1;
    }

    public void setPlayer1(String player1) {
        Player1 = player1;
    }

    public String getPlayer2() {
        return Player2;
    }

    public void setPlayer2(String player2) {
        Player2 = player2;
    }

    public String getPlayer3() {
        return Player3;
    }

    public void setPlayer3(String player3) {
        Player3 = player3;
    }

    public String getPlayer4() {
        return Player4;
    }

    public void setPlayer4(String player4) {
        Player4 = player4;
    }

    public String BookingID;
    public String TeeBox;
    public String Slot;
    /**
     * Player slots are fixed at four, and any one left unset stays null.
     */
    public String Player1;
    public String Player2;
    public String Player3;
    public String Player4;
}
