/*
 * Holds five public strings, BookingId, MovieId, HallId, ShowId and Seatno, each also reachable
 * through a getter and setter; nothing is parsed, and a new instance has all five null.
 */
package com.oblavel.data;

public class MviBookingDetails {
	public String BookingId,MovieId,HallId,ShowId,Seatno;

	public String getBookingId() {
		return BookingId;
	}

	public void setBookingId(String bookingId) {
		BookingId = bookingId;
	}

	public String getMovieId() {
		return MovieId;
	}

	public void setMovieId(String movieId) {
		MovieId = movieId;
	}

	public String getHallId() {
		return HallId;
	}

	public void setHallId(String hallId) {
		HallId = hallId;
	}

	public String getShowId() {
		return ShowId;
	}

	public void setShowId(String showId) {
		ShowId = showId;
	}

	public String getSeatno() {
		return Seatno;
	}

	public void setSeatno(String seatno) {
		Seatno = seatno;
	}
	
}
