package com.oblavel.data;

/**
 * ordinal() follows the declaration order, so reordering these constants changes any stored
 * ordinal values.
 */
public enum OrderStatus {

    // Order status
    COMPLETED, ACTIVE, INACTIVE

}
