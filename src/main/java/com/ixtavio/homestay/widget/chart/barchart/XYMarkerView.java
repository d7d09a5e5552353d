/*
 * Chart marker for the check-in rate line showing the touched point's x label and its y value,
 * using BarMarkerView's label view and the same placement above the point.
 */
package com.ixtavio.homestay.widget.chart.barchart;

import android.content.Context;
import android.widget.TextView;

import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;

import java.text.DecimalFormat;

/**
 * Marker of the check-in rate line chart: the day of the touched point (from the x formatter) and its value
 * as plotted.
 */
public class XYMarkerView extends MarkerView {

    private final ValueFormatter xAxisValueFormatter;
    /**
     * Up to two decimals with no grouping: 0.756 shows as 0.76 and 80 as 80. No percent sign is
     * added to the value.
     */
    private final DecimalFormat format = new DecimalFormat("0.##");
    private final TextView tvContent;

    public XYMarkerView(Context context, ValueFormatter xAxisValueFormatter) {
        super(context);
        this.xAxisValueFormatter = xAxisValueFormatter;
        tvContent = BarMarkerView.markerText(context);
        addView(tvContent);
    }

    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        // Set before super, so the marker is measured with the new text.
        tvContent.setText(xAxisValueFormatter.getFormattedValue(e.getX()) + "\n入住率 " + format.format(e.getY()));
        super.refreshContent(e, highlight);
    }

    @Override
    public MPPointF getOffset() {
        // Centred above the point, as in BarMarkerView.
        return new MPPointF(-(getWidth() / 2f), -getHeight());
    }
}
