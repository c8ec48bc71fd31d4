package com.oblavel.data;

/**
 * One step of an order's timeline: its message, its date ("yyyy-MM-dd HH:mm", empty when not
 * reached) and its status.
 */
public class TimeLineModel {

    private String message;
    private String date;
    private OrderStatus status;

    public TimeLineModel(String message, String date, OrderStatus status) {
        this.message = message;
        this.date = date;
        this.status = status;
    }

    public String getMessage() {
        return message;
    }

    public String getDate() {
        return date;
    }

    public OrderStatus getStatus() {
        return status;
    }
}
