// Stand-in for the Spruce library's DefaultSort (not the real library): children animate in
// layout order, each one interObjectDelay milliseconds after the one before it.
package com.willowtreeapps.spruce.sort;

public class DefaultSort {

    private final long interObjectDelay;

    public DefaultSort(long interObjectDelay) {
        this.interObjectDelay = interObjectDelay;
    }

    /** Start delay in milliseconds of the child at index. */
    public long getTimeOffset(int index) {
        return index * interObjectDelay;
    }
}
