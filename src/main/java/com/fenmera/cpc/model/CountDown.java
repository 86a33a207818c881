/*
 * Counts down from a start value and reports completion once it reaches zero or below, so a start
 * of 0 or less is complete before any decrease.
 */
package com.fenmera.cpc.model;

public class CountDown {
    private int total;

    public CountDown(int total) {
        this.total = total;
    }

    public void decrease() {
        total--;
    }

    public boolean isComplete() {
        return total <= 0;
    }
}
