/*
 * Mutable holder of one club's text values: name, address, code, Pincode, Phoneno, Country, State,
 * City, Lattitudeg and Longitudeg. Every field is public and also has a getter and setter, so both
 * paths read and write the same value, and nothing is validated or parsed.
 */
package com.oblavel.data;

public class Mapgetter {

    /**
     * Being public, the field can be written directly, which has the same effect as setClubname.
     */
    public String Clubname;

    public String getClubname() {
        return Clubname;
    }

    /**
     * The parameter differs from the field only in case, so the unqualified assignment reaches the
     * field.
     */
    public void setClubname(String clubname) {
        Clubname = clubname;
    }

    public String Clubaddress;
    public String Clubcode;
    public String Pincode;
    public String Phoneno;
    public String Country;
    public String State;
    public String City;
    /**
     * Kept as text, as is Longitudeg. Any numeric conversion happens in the caller, so a null or
     * malformed value only fails there.
     */
    public String Lattitudeg;



    public String getPincode() {
        return Pincode;
    }

    public void setPincode(String pincode) {
        Pincode = pincode;
    }

    public String getPhoneno() {
        return Phoneno;
    }

    public void setPhoneno(String phoneno) {
        Phoneno = phoneno;
    }

    public String getCountry() {
        return Country;
    }

    public void setCountry(String country) {
        Country = country;
    }

    public String getState() {
        return State;
    }

    public void setState(String state) {
        State = state;
    }

    public String getCity() {
        return City;
    }

    public void setCity(String city) {
        City = city;
    }



    public String getClubaddress() {
        return Clubaddress;
    }

    public void setClubaddress(String clubaddress) {
        Clubaddress = clubaddress;
    }

    public String getClubcode() {
        return Clubcode;
    }

    public void setClubcode(String clubcode) {
        Clubcode = clubcode;
    }



    public String getLattitudeg() {
        return Lattitudeg;
    }

    public void setLattitudeg(String lattitudeg) {
        Lattitudeg = lattitudeg;
    }

    public String getLongitudeg() {
        return Longitudeg;
    }

    public void setLongitudeg(String longitudeg) {
        Longitudeg = longitudeg;
    }

    /**
     * Declared after its accessors, which is legal because field order within a class does not
     * affect their use.
     */
    public String Longitudeg;
}
