package com.oblavel.univercellclub;

import java.io.Serializable;

/**
 * The affiliated club of a tapped map marker, handed to FormFragment as argument "Marker".
 */
public class SearchResults implements Serializable {

    private String name;
    private String phone;
    private String cityState;

    public SearchResults(String name, String phone, String cityState) {
        this.name = name;
        this.phone = phone;
        this.cityState = cityState;
    }

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }

    public String getCityState() {
        return cityState;
    }
}
