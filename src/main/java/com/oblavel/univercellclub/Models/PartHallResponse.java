/*
 * Wraps a success flag and a list of PartyHallData records.
 */
package com.oblavel.univercellclub.Models;

import java.util.ArrayList;

public class PartHallResponse {
    /**
     * Boxed Boolean that defaults to false; setSuccessful(null) would make getSuccessful return
     * null.
     */
    Boolean Successful=false;
    ArrayList<PartyHallData> Value = new ArrayList<>();

    /**
     * Returns the live list, so changes made through it alter this response.
     */
    public ArrayList<PartyHallData> getValue() {
        return Value;
    }

    public Boolean getSuccessful() {
        return Successful;
    }

    public void setSuccessful(Boolean successful) {
        Successful = successful;
    }

    public void setValue(ArrayList<PartyHallData> value) {
        Value = value;
    }
}
