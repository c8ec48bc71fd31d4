package com.oblavel.data;

/**
 * A dashboard tile: its title and the drawable id of its icon.
 */
public class Dashboard {

    private String title;
    private int image;

    public Dashboard(String title, int image) {
        this.title = title;
        this.image = image;
    }

    public String getTitle() {
        return title;
    }

    public int getImage() {
        return image;
    }
}
