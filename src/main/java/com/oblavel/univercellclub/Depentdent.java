/*
 * Holds the name, relation, id and photo of one dependant as shown in a list row; the fragment
 * builds one per parsed entry alongside the fuller Dependentgetter.
 */
package com.oblavel.univercellclub;

/**
 * Light model for one list row. Photo stays null until setPhoto is called.
 */
public class Depentdent {
	public String Name;
	public String Relation;
    public  String DependantID;
	public String Photo;

	/**
	 * The third argument is stored as DependantID.
	 */
	public Depentdent(String Name, String Relation,
			String DependantID) {
		super();
		this.Name = Name;
		this.Relation = Relation;
		this.DependantID = DependantID;
	}
	public String getName() {
		return Name;
	}
	public void setName(String Name) {
		this.Name = Name;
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
