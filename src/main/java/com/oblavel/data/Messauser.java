/*
 * Holds eleven strings, ID, Name, Designation, ShiftTimeing and one per day from SunDay to
 * SaturDay, each with a getter and setter that pass the value through unchanged.
 */
package com.oblavel.data;

/**
 * No constructor is declared, so every field is null until it is set.
 */
public class Messauser {
	/**
	 * These fields are package-private, so classes in com.oblavel.data can read or write them without
	 * the setters.
	 */
	String ID,Name,Designation,ShiftTimeing,SunDay,MonDay,TuesDay,WednesDay,ThursDay,FriDay,SaturDay;

	public String getID() {
		return ID;
	}

	public void setID(String iD) {
		this.ID = iD;
	}

	public String getName() {
		return Name;
	}

	public void setName(String name) {
		this.Name = name;
	}

	public String getDesignation() {
		return Designation;
	}

	public void setDesignation(String designation) {
		this.Designation = designation;
	}

	public String getShiftTimeing() {
		return ShiftTimeing;
	}

	public void setShiftTimeing(String shiftTimeing) {
		// Assigns without this., which works only because the parameter differs from the field in
		// case; naming it exactly like the field would make this and the day setters self-assign
		// and lose the value.
		ShiftTimeing = shiftTimeing;
	}

	public String getSunDay() {
		return SunDay;
	}

	public void setSunDay(String sunDay) {
		SunDay = sunDay;
	}

	public String getMonDay() {
		return MonDay;
	}

	public void setMonDay(String monDay) {
		MonDay = monDay;
	}

	public String getTuesDay() {
		return TuesDay;
	}

	public void setTuesDay(String tuesDay) {
		TuesDay = tuesDay;
	}

	public String getWednesDay() {
		return WednesDay;
	}

	public void setWednesDay(String wednesDay) {
		WednesDay = wednesDay;
	}

	public String getThursDay() {
		return ThursDay;
	}

	public void setThursDay(String thursDay) {
		ThursDay = thursDay;
	}

	public String getFriDay() {
		return FriDay;
	}

	public void setFriDay(String friDay) {
		FriDay = friDay;
	}

	public String getSaturDay() {
		return SaturDay;
	}

	public void setSaturDay(String saturDay) {
		SaturDay = saturDay;
	}
	

}
