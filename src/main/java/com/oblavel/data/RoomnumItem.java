package com.oblavel.data;

/**
 * A room type name shown in a spinner; toString gives the name, which the spinner shows and the
 * screen reads back.
 */
public class RoomnumItem {

    public String Number;

    public void setNumber(String number) {
        Number = number;
    }

    @Override
    public String toString() {
        return Number;
    }
}
