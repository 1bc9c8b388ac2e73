package com.github.mikephil.charting.formatter;

import java.text.DecimalFormat;

/**
 * Stand-in for MPAndroidChart's PercentFormatter, written for this project: a value as a percentage with one decimal.
 */
public class PercentFormatter {
    /**
     * No grouping here: 1234.5 gives "1234.5 %", where the library gives "1,234.5 %".
     */
    private final DecimalFormat format = new DecimalFormat("0.0");

    public String getFormattedValue(float value) {
        return format.format(value) + " %";
    }
}
