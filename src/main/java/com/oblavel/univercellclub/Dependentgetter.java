/*
 * Holds the full details of one dependant as public string fields set by the constructor, most
 * also reachable through a getter and setter. The fragment builds one per parsed server entry,
 * keeps it in a list, and on a row tap reads it back through the getters to fill the extras of the
 * intent that opens the detail screen.
 */
package com.oblavel.univercellclub;

public class Dependentgetter {

	/**
	 * When filled by the fragment this holds the date already rewritten as dd-MM-yyyy, or an empty
	 * string when the server value is empty.
	 */
	public String DateOfBirth;
	/**
	 * respin and rescity hold the residence pin code and city, read from the PinCodeR and CityR
	 * keys.
	 */
	public String Relation,respin,rescity;
    /**
     * DateJ receives the confirmation date text, or an empty string when that is empty.
     */
    public  String DependantID,DateJ;
    public  String email;
    public  String type;
    public  String DependantName;
    public  String DependantAccountnumber;
	public String ResiAddress;
	public String ConfirmationDate;
	public String Photo;
	public String Mobileno;
	

	/**
	 * Arguments are positional and all strings, so call sites must keep this exact order; the
	 * thirteenth goes to DateJ.
	 */
	public Dependentgetter(String DateOfBirth, String Relation,
			String DependantID, String respin, String email, String rescity, String DependantName,
			String DependantAccountnumber, String ResiAddress, String ConfirmationDate,
			String Photo, String Mobileno, String dateJ) {
		super();
		this.DateOfBirth = DateOfBirth;
		this.rescity = rescity;
		this.email = email;
		this.type = type;
		this.Relation = Relation;
		this.DependantID = DependantID;
		this.respin = respin;
		this.DependantName = DependantName;
		this.DependantAccountnumber = DependantAccountnumber;
		this.ResiAddress = ResiAddress;
		this.ConfirmationDate = ConfirmationDate;
		this.Photo = Photo;
		this.Mobileno = Mobileno;
		this.DateJ = dateJ;
	}
	
	public String getDateJ() {
		return DateJ;
	}

	public void setDateJ(String dateJ) {
		DateJ = dateJ;
	}

	public String getDependantAccountnumber() {
		return DependantAccountnumber;
	}
	public void setDependantAccountnumber(String DependantAccountnumber) {
		this.DependantAccountnumber = DependantAccountnumber;
	}
	public String getDateOfBirth() {
		return DateOfBirth;
	}
	public void setDateOfBirth(String DateOfBirth) {
		this.DateOfBirth = DateOfBirth;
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
	public String getrespin() {
		return respin;
	}
	public void setrespin(String respin) {
		this.respin = respin;
	}
	public String getemail() {
		return email;
	}
	public void setemail(String email) {
		this.email = email;
	}
	public String getrescity() {
		return rescity;
	}
	public void setrescity(String rescity) {
		this.rescity = rescity;
	}
	public String getDependantName() {
		return DependantName;
	}
	public void setDependantName(String DependantName) {
		this.DependantName = DependantName;
	}
	
	public String getResiAddress() {
		return ResiAddress;
	}
	public void setResiAddress(String ResiAddress) {
		this.ResiAddress = ResiAddress;
	}
	
	public String getConfirmationDate() {
		return ConfirmationDate;
	}
	public void setConfirmationDate(String ConfirmationDate) {
		this.ConfirmationDate =ConfirmationDate;
	}
	
	public String getPhoto() {
		return Photo;
	}
	public void setPhoto(String Photo) {
		this.Photo =Photo;
	}
	public String getMobileno() {
		return Mobileno;
	}
	public void setMobileno(String Mobileno) {
		this.Mobileno =Mobileno;
	}
	
}
