package com.oblavel.data;

/**
 * Callback that passes two string values.
 */
public interface Golfdata {
    /**
     * Passes both values as plain strings. Their meaning is left to the implementer.
     */
    void monicamydata(String fname,String toname);
}
