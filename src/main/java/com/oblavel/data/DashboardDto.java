package com.oblavel.data;

/**
 * A dashboard tile with the id its click handler switches on and the colour resource of its
 * background.
 */
public class DashboardDto extends Dashboard {

    private String id;
    private int color;

    public DashboardDto(String id, String title, int drawable, int color) {
        super(title, drawable);
        this.id = id;
        this.color = color;
    }

    public String getId() {
        return id;
    }

    public int getColor() {
        return color;
    }
}
