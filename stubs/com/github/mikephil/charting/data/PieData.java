package com.github.mikephil.charting.data;

import android.graphics.Color;
import android.graphics.Typeface;

import com.github.mikephil.charting.formatter.PercentFormatter;

import java.util.Collections;
import java.util.List;

/**
 * Stand-in for MPAndroidChart's PieData, written for this project: the slice labels, the data set and how values are written.
 */
public class PieData {
    private final List<String> xVals;
    private final PieDataSet dataSet;
    private PercentFormatter valueFormatter;
    private float valueTextSize = 11f;
    private int valueTextColor = Color.BLACK;
    private Typeface valueTypeface = Typeface.DEFAULT;

    public PieData(List<String> xVals, PieDataSet dataSet) {
        this.xVals = xVals;
        this.dataSet = dataSet;
    }

    public List<String> getXVals() {
        return xVals;
    }

    public PieDataSet getDataSet() {
        return dataSet;
    }

    public List<PieDataSet> getDataSets() {
        return Collections.singletonList(dataSet);
    }

    /**
     * Only a PercentFormatter is accepted here, where the library takes any ValueFormatter.
     */
    public void setValueFormatter(PercentFormatter valueFormatter) {
        this.valueFormatter = valueFormatter;
    }

    public PercentFormatter getValueFormatter() {
        return valueFormatter;
    }

    public void setValueTextSize(float valueTextSize) {
        this.valueTextSize = valueTextSize;
    }

    public float getValueTextSize() {
        return valueTextSize;
    }

    public void setValueTextColor(int valueTextColor) {
        this.valueTextColor = valueTextColor;
    }

    public int getValueTextColor() {
        return valueTextColor;
    }

    public void setValueTypeface(Typeface valueTypeface) {
        this.valueTypeface = valueTypeface;
    }

    public Typeface getValueTypeface() {
        return valueTypeface;
    }
}
