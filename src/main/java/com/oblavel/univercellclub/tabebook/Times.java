package com.oblavel.univercellclub.tabebook;

/**
 * One cell of a picker grid: a tee time (time, id, isblocked) or a player count (size). isClick marks
 * the chosen cell.
 */
public class Times {

    String id;
    String time;
    String isblocked;
    int size;
    boolean isClick;

    public void setId(String id) {
        this.id = id;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setIsblocked(String isblocked) {
        this.isblocked = isblocked;
    }

    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public boolean isClick() {
        return isClick;
    }

    public void setClick(boolean click) {
        isClick = click;
    }
}
