/*
 * Mutable holder for one seat booking. The caller sets each value through its setter and then
 * hands the object over for sending, where the getter names become the request keys.
 */
package com.oblavel.data;

/**
 * One booked seat of a show, sent by doBooking. RestAPI.mapObject sends each public getter as a
 * key named after it (Movieid, Hallid, ...).
 */
public class MovieBooking {

    /**
     * The int ids default to 0 and the String fields to null until their setters run, so a value
     * left unset goes out as 0 or null.
     */
    public int movieid;
    public int hallid;
    public int showid;
    public int noofseat;
    public int loginid;
    public int memberid;
    public String memberaccno;
    public String seatno;
    public String source;
    public String mobileno;
    public String paymentType;

    /**
     * Renaming a getter renames the key sent with the booking; for example, getMovieid gives the
     * key Movieid. Keep the getter names as they are.
     */
    public int getMovieid() {
        return movieid;
    }

    public void setMovieid(int movieid) {
        this.movieid = movieid;
    }

    public int getHallid() {
        return hallid;
    }

    public void setHallid(int hallid) {
        this.hallid = hallid;
    }

    public int getShowid() {
        return showid;
    }

    public void setShowid(int showid) {
        this.showid = showid;
    }

    public int getNoofseat() {
        return noofseat;
    }

    public void setNoofseat(int noofseat) {
        this.noofseat = noofseat;
    }

    public int getLoginid() {
        return loginid;
    }

    public void setLoginid(int loginid) {
        this.loginid = loginid;
    }

    public int getMemberid() {
        return memberid;
    }

    public void setMemberid(int memberid) {
        this.memberid = memberid;
    }

    public String getMemberaccno() {
        return memberaccno;
    }

    public void setMemberaccno(String memberaccno) {
        this.memberaccno = memberaccno;
    }

    public String getSeatno() {
        return seatno;
    }

    public void setSeatno(String seatno) {
        this.seatno = seatno;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getMobileno() {
        return mobileno;
    }

    public void setMobileno(String mobileno) {
        this.mobileno = mobileno;
    }

    /**
     * getPaymentType yields the key PaymentType by the same rule, and any new public getter added
     * here would also be sent.
     */
    public String getPaymentType() {
        return paymentType;
    }

    public void setPaymentType(String paymentType) {
        this.paymentType = paymentType;
    }
}
