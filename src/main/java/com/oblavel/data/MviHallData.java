/*
 * Holds five public strings, Hallname, Id, HallId, RowName and SeatingChart, each with a getter
 * and setter; Id and HallId are separate fields, and SeatingChart is stored as given, never
 * parsed.
 */
package com.oblavel.data;

public class MviHallData {
	public String Hallname,Id,HallId,RowName,SeatingChart;

	public String getHallname() {
		return Hallname;
	}

	public void setHallname(String hallname) {
		Hallname = hallname;
	}

	public String getId() {
		return Id;
	}

	public void setId(String id) {
		Id = id;
	}

	public String getHallId() {
		return HallId;
	}

	public void setHallId(String hallId) {
		HallId = hallId;
	}

	public String getRowName() {
		return RowName;
	}

	public void setRowName(String rowName) {
		RowName = rowName;
	}

	public String getSeatingChart() {
		return SeatingChart;
	}

	public void setSeatingChart(String seatingChart) {
		SeatingChart = seatingChart;
	}
	

}
