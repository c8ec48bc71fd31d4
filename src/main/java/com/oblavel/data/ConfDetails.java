/*
 * Room booking details: room type, room number, booked id and check-in and check-out values. The
 * check-in and check-out getters return only the part before the first space, while the public
 * fields keep the full text.
 */
package com.oblavel.data;

public class ConfDetails
{
	public String roomtype=null,roomno=null,bookedkid=null,ChkIN,ChkOut;

	public ConfDetails()
	{
		roomtype=null;
		roomno=null;
		bookedkid=null;
		ChkIN=null;
		ChkOut=null;
	}
	public ConfDetails(String roomtype,String roomno,String bookedkid,String ChkIN,String ChkOut)
	{
		this.roomtype=roomtype;
		this.roomno=roomno;
		this.bookedkid=bookedkid;
		this.ChkIN=ChkIN;
		this.ChkOut=ChkOut;
	}

	public String getRoomtype() {
		return roomtype;
	}
	public void setRoomtype(String roomtype) {
		this.roomtype = roomtype;
	}
	public String getroomno() {
		return roomno;
	}
	public void setroomno(String roomno) {
		this.roomno = roomno;
	}
	public String getBookedkid() {
		return bookedkid;
	}
	public void setBookedkid(String bookedkid) {
		this.bookedkid = bookedkid;
	}
	/**
	 * Returns the text before the first space, or the whole value if it has no space. A null value
	 * throws NullPointerException.
	 */
	public String getChkIN() {
		String[] str = ChkIN.split(" ");
		return (str[0]);
	}
	public void setChkIN(String chkIN) {
		ChkIN = chkIN;
	}
	/**
	 * Cut at the first space the same way as check-in, and it throws the same way on null.
	 */
	public String getChkOut() {
		String[] str = ChkOut.split(" ");
		return (str[0]);
	}
	public void setChkOut(String chkOut) {
		ChkOut = chkOut;
	}
}
