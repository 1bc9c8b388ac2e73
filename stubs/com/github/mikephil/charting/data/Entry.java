package com.github.mikephil.charting.data;

/**
 * Stand-in for MPAndroidChart's Entry, written for this project: one value, at an x index that the stand-in chart takes from list order.
 */
public class Entry {
    private final float val;

    public Entry(float val, int xIndex) {
        this.val = val;
    }

    public float getVal() {
        return val;
    }
}
