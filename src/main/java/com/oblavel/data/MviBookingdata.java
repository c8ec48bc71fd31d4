/*
 * Holds one record of fourteen public strings, among them TicketNo, ShowDate, Guestcnt, NoOfSeat,
 * Rate, GuestRate, MovieName and HallName. Each field has a getter and setter that pass the value
 * through unchanged, so numeric-looking values stay text and must be parsed before any arithmetic;
 * a new instance has every field null.
 */
package com.oblavel.data;

public class MviBookingdata {
	/**
	 * Iscancelled and IsCancelled are distinct fields differing only in case; each accessor pair
	 * touches only its own, so a value set through one pair is not seen through the other.
	 */
	public String  TicketNo,ShowDate,Guestcnt,MemberAccno,NoOfSeat,Iscancelled,MovieName,Rate,GuestRate,ShowTimeing,IsCancelled,CancelledReason,HallName,MovieId;

	public String getMovieId() {
		return MovieId;
	}

	public void setMovieId(String movieId) {
		MovieId = movieId;
	}

	public String getGuestcnt() {
		return Guestcnt;
	}

	public void setGuestcnt(String guestcnt) {
		Guestcnt = guestcnt;
	}

	public String getHallName() {
		return HallName;
	}

	public void setHallName(String hallName) {
		HallName = hallName;
	}

	public String getTicketNo() {
		return TicketNo;
	}

	public void setTicketNo(String ticketNo) {
		TicketNo = ticketNo;
	}

	public String getShowDate() {
		return ShowDate;
	}

	public void setShowDate(String showDate) {
		ShowDate = showDate;
	}

	public String getMemberAccno() {
		return MemberAccno;
	}

	public void setMemberAccno(String memberAccno) {
		MemberAccno = memberAccno;
	}

	public String getNoOfSeat() {
		return NoOfSeat;
	}

	public void setNoOfSeat(String noOfSeat) {
		NoOfSeat = noOfSeat;
	}

	public String getIscancelled() {
		return Iscancelled;
	}

	public void setIscancelled(String iscancelled) {
		Iscancelled = iscancelled;
	}

	public String getMovieName() {
		return MovieName;
	}

	public void setMovieName(String movieName) {
		MovieName = movieName;
	}

	public String getRate() {
		return Rate;
	}

	public void setRate(String rate) {
		Rate = rate;
	}

	public String getGuestRate() {
		return GuestRate;
	}

	public void setGuestRate(String guestRate) {
		GuestRate = guestRate;
	}

	public String getShowTimeing() {
		return ShowTimeing;
	}

	public void setShowTimeing(String showTimeing) {
		ShowTimeing = showTimeing;
	}

	/**
	 * Reads the capital-C field, not the one returned by getIscancelled.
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
