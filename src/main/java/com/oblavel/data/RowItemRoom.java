package com.oblavel.data;

/**
 * One row of the room list: its title is the room number.
 */
public class RowItemRoom {

    public String title;

    public RowItemRoom(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }
}
