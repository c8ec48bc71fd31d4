/*
 * Holds public strings RoomType, BDate, RoomTypeID, TotalRooms and dt, plus a float NoOfRooms,
 * each with a getter and setter.
 */
package com.oblavel.data;

public class Roomcount {
	public String RoomType,BDate,RoomTypeID,TotalRooms,dt;
	/**
	 * A float starting at 0.0f, while TotalRooms is a string, so comparing the two needs
	 * TotalRooms parsed first.
	 */
	public float NoOfRooms;
	public String getRoomTypeID() {
		return RoomTypeID;
	}
	public void setRoomTypeID(String roomTypeID) {
		RoomTypeID = roomTypeID;
	}
	public String getRoomType() {
		return RoomType;
	}
	public void setRoomType(String roomType) {
		RoomType = roomType;
	}
	public String getBDate() {
		return BDate;
	}
	public void setBDate(String bDate) {
		BDate = bDate;
	}
	public float getNoOfRooms() {
		return NoOfRooms;
	}
	public void setNoOfRooms(float noOfRooms) {
		NoOfRooms = noOfRooms;
	}
	public String getTotalRooms() {
		return TotalRooms;
	}
	public void setTotalRooms(String totalRooms) {
		TotalRooms = totalRooms;
	}
	public String getDt() {
		return dt;
	}
	public void setDt(String dt) {
		this.dt = dt;
	}
	
}
