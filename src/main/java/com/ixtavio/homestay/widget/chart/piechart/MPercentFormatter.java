package com.ixtavio.homestay.widget.chart.piechart;

import com.github.mikephil.charting.formatter.ValueFormatter;

import java.text.DecimalFormat;

/**
 * Slice labels of the channel pie: the values are channel rates already in percent.
 */
public class MPercentFormatter extends ValueFormatter {

    private final DecimalFormat mFormat = new DecimalFormat("0.##");

    @Override
    public String getFormattedValue(float value) {
        return mFormat.format(value) + "%";
    }
}
