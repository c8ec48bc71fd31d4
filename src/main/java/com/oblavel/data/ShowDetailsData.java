/*
 * Groups nine string values for one show entry, exposing each as a public field and through a
 * getter and setter. No constructor is declared, so an instance starts with every field null and
 * is filled by setters or direct assignment. Nothing is parsed or validated: dates, timings and
 * ids stay whatever text the caller stores.
 */
package com.oblavel.data;

public class ShowDetailsData {

    public String MovieName;

    public String getMovieName() {
        return MovieName;
    }

    public void setMovieName(String movieName) {
        MovieName = movieName;
    }

    public String getMovieImageId() {
        return MovieImageId;
    }

    public void setMovieImageId(String movieImageId) {
        MovieImageId = movieImageId;
    }

    public String getMovieClip() {
        return MovieClip;
    }

    public void setMovieClip(String movieClip) {
        MovieClip = movieClip;
    }

    public String getShowdate() {
        return Showdate;
    }

    public void setShowdate(String showdate) {
        Showdate = showdate;
    }

    public String getShowDay() {
        return ShowDay;
    }

    public void setShowDay(String showDay) {
        ShowDay = showDay;
    }

    public String getShowTimeing() {
        return ShowTimeing;
    }

    public void setShowTimeing(String showTimeing) {
        ShowTimeing = showTimeing;
    }

    public String getHallName() {
        return HallName;
    }

    public void setHallName(String hallName) {
        HallName = hallName;
    }

    public String getHallid() {
        return Hallid;
    }

    public void setHallid(String hallid) {
        Hallid = hallid;
    }

    public String getShowid() {
        return Showid;
    }

    public void setShowid(String showid) {
        Showid = showid;
    }

    /**
     * These eight fields follow the accessors that use them, while MovieName is declared
     * separately at the top. All nine are independent, so setting one never affects another.
     */
    public String MovieImageId;
    public String MovieClip;
    public String Showdate;
    public String ShowDay;
    public String ShowTimeing;
    public String HallName;
    public String Hallid;
    public String Showid;
}
