package com.oblavel.univercellclub;

/**
 * One geocoded position of an affiliated club (table master_latlong).
 */
public class LATLONGgetter {

    double Latt;
    double Longs;
    String Clubnme;

    public void setLatt(double latt) {
        Latt = latt;
    }

    public void setLongs(double longs) {
        Longs = longs;
    }

    public void setClubnme(String clubnme) {
        Clubnme = clubnme;
    }
}
