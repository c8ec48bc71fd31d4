/*
 * Callback with one method that hands a date string to whatever implements it.
 */
package com.oblavel.univercellclub;

public interface Communicator {
    public void passdate(String date);
}
