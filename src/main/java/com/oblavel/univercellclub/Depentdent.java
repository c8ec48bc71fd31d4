package com.oblavel.univercellclub;

/**
 * Light model for one list row. The fragment stores the name in DateOfBirth, and Photo stays null
 * until setPhoto is called.
 */
public class Depentdent {
	public String DateOfBirth;
	public String Relation;
    public  String DependantID;
	public String Photo;

	public Depentdent(String DateOfBirth, String Relation,
			String DependantID) {
		super();
		this.DateOfBirth = DateOfBirth;
		this.Relation = Relation;
		this.DependantID = DependantID;
	}
	public String getDateOfBirth() {
		return DateOfBirth;
	}
	public void setDateOfBirth(String DateOfBirth) {
		this.DateOfBirth = DateOfBirth;
	}
	public String getPhoto() {
		return Photo;
	}
	public void setPhoto(String Photo) {
		this.Photo= Photo;
	}
	public String getRelation() {
		return Relation;
	}
	public void setRelation(String Relation) {
		this.Relation = Relation;
	}
	public String getDependantID() {
		return DependantID;
	}
	public void setDependantID(String DependantID) {
		this.DependantID = DependantID;
	}
	
	
	
}
