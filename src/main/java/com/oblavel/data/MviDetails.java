/*
 * Holds one record of nineteen public strings, from MovieId and MovieName through HallId,
 * HallName, Rate, GuestRate and SeatingCapacity to ShowId, ShowDay, Showdate and ShowTimeing.
 * Every field has a getter and setter that pass the value through unchanged; nothing is parsed or
 * checked, and a new instance has every field null.
 */
package com.oblavel.data;

public class MviDetails {
	public String MovieId,MovieName,MovieHours,MovieImageId,MovieClip,HallId,Rate,MaxGuestAllowed,GuestRate,MovieType,Language,Showdate,ShowTimeing,IsCancelled,CancelledReason,HallName,SeatingCapacity,ShowId,ShowDay;
	public String getMovieId() {
		return MovieId;
	}
	public void setMovieId(String movieId) {
		MovieId = movieId;
	}
	public String getMovieName() {
		return MovieName;
	}
	public void setMovieName(String movieName) {
		MovieName = movieName;
	}
	public String getMovieHours() {
		return MovieHours;
	}
	public void setMovieHours(String movieHours) {
		MovieHours = movieHours;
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
	public String getHallId() {
		return HallId;
	}
	public void setHallId(String hallId) {
		HallId = hallId;
	}
	public String getRate() {
		return Rate;
	}
	public void setRate(String rate) {
		Rate = rate;
	}
	/**
	 * MaxGuestAllowed is text, so comparing it with a number needs parsing first, and
	 * Integer.parseInt throws NumberFormatException on null or non-numeric text.
	 */
	public String getMaxGuestAllowed() {
		return MaxGuestAllowed;
	}
	public void setMaxGuestAllowed(String maxGuestAllowed) {
		MaxGuestAllowed = maxGuestAllowed;
	}
	public String getGuestRate() {
		return GuestRate;
	}
	public void setGuestRate(String guestRate) {
		GuestRate = guestRate;
	}
	public String getMovieType() {
		return MovieType;
	}
	public void setMovieType(String movieType) {
		MovieType = movieType;
	}
	public String getLanguage() {
		return Language;
	}
	public void setLanguage(String language) {
		Language = language;
	}
	public String getHallName() {
		return HallName;
	}
	public void setHallName(String hallName) {
		HallName = hallName;
	}
	/**
	 * SeatingCapacity is likewise a string, so the same parsing rule applies.
	 */
	public String getSeatingCapacity() {
		return SeatingCapacity;
	}
	public void setSeatingCapacity(String seatingCapacity) {
		SeatingCapacity = seatingCapacity;
	}
	
	public String getShowId() {
		return ShowId;
	}
	public void setShowId(String showId) {
		ShowId = showId;
	}
	public String getShowDay() {
		return ShowDay;
	}
	public void setShowDay(String showDay) {
		ShowDay = showDay;
	}
	/**
	 * The field is Showdate with a lower-case d, so the accessor is getShowdate, whereas
	 * MviBookingdata spells it ShowDate.
	 */
	public String getShowdate() {
		return Showdate;
	}
	public void setShowdate(String showdate) {
		Showdate = showdate;
	}
	public String getShowTimeing() {
		return ShowTimeing;
	}
	public void setShowTimeing(String showTimeing) {
		ShowTimeing = showTimeing;
	}
	/**
	 * Only one IsCancelled field exists here, unlike MviBookingdata, which also has Iscancelled.
	 */
	public String getIsCancelled() {
		return IsCancelled;
	}
	public void setIsCancelled(String isCancelled) {
		IsCancelled = isCancelled;
	}
	public String getCancelledReason() {
		return CancelledReason;
	}
	public void setCancelledReason(String cancelledReason) {
		CancelledReason = cancelledReason;
	}
	
	
}
