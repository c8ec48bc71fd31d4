/*
 * Holds one guest's count, name, mobile number and seat number as public fields with matching
 * getters and setters. Nothing here checks or changes the values it is given.
 */
package com.oblavel.univercellclub;

public class GuestDetails {
	
	public int guestcount;
	public String guestname;
	public String guestmobno;
	public String seatno;
	
	public int getGuestcount() {
		return guestcount;
	}
	public void setGuestcount(int guestcount) {
		this.guestcount = guestcount;
	}
	public String getGuestname() {
		return guestname;
	}
	public void setGuestname(String guestname) {
		this.guestname = guestname;
	}
	public String getGuestmobno() {
		return guestmobno;
	}
	public void setGuestmobno(String guestmobno) {
		this.guestmobno = guestmobno;
	}
	public String getSeatno() {
		return seatno;
	}
	public void setSeatno(String seatno) {
		this.seatno = seatno;
	}
	

}
