/*
 * Serializable holder for one booked slot: slot, dates, slot id and course id, all public strings.
 * It declares no serialVersionUID, so Java computes one from the class shape, and adding or
 * changing fields alters it.
 */
package com.oblavel.data;

import java.io.Serializable;

public class Bookedgolf implements Serializable {
public String slot;
public String Dates;
public String slotid;
public String getSlot() {
	return slot;
}
public void setSlot(String slot) {
	this.slot = slot;
}
public String getDates() {
	return Dates;
}
public void setDates(String dates) {
	Dates = dates;
}
public String getSlotid() {
	return slotid;
}
public void setSlotid(String slotid) {
	this.slotid = slotid;
}
public String CourseID;


public String getCourseID() {
	return CourseID;
}
public void setCourseID(String courseID) {
	CourseID = courseID;
}
}
