package com.github.mikephil.charting.components;

/**
 * Stand-in for MPAndroidChart's Legend, written for this project; the stand-in chart draws no legend, so there is nothing to switch.
 */
public class Legend {

    public void setEnabled(boolean enabled) {
    }
}
