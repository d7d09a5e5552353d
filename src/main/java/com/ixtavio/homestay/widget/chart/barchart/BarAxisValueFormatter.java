package com.ixtavio.homestay.widget.chart.barchart;

import com.github.mikephil.charting.formatter.ValueFormatter;

import java.text.DecimalFormat;

/**
 * Money labels of the income bar chart's value axis; the values are already in yuan.
 */
public class BarAxisValueFormatter extends ValueFormatter {

    private final DecimalFormat mFormat = new DecimalFormat("###,###,##0.##");

    @Override
    public String getFormattedValue(float value) {
        return mFormat.format(value);
    }
}
