/*
 * Chart marker that shows, above the touched bar, the x label from the given formatter and the y
 * value as income in yuan. markerText builds the dark label view, which XYMarkerView also uses.
 */
package com.ixtavio.homestay.widget.chart.barchart;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.widget.TextView;

import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;

import java.text.DecimalFormat;

/**
 * Marker of the income bar chart: the day of the touched bar (from the x formatter) and its income.
 */
public class BarMarkerView extends MarkerView {

    private final ValueFormatter xAxisValueFormatter;
    private final DecimalFormat format = new DecimalFormat("###,###,##0.##");
    private final TextView tvContent;

    public BarMarkerView(Context context, ValueFormatter xAxisValueFormatter) {
        super(context);
        this.xAxisValueFormatter = xAxisValueFormatter;
        tvContent = markerText(context);
        addView(tvContent);
    }

    /** The marker's text view, built in code: white text on a dark rounded box. */
    static TextView markerText(Context context) {
        float density = context.getResources().getDisplayMetrics().density;
        TextView textView = new TextView(context);
        textView.setTextColor(Color.WHITE);
        // The plain setTextSize call is in sp.
        textView.setTextSize(11);
        int padding = (int) (6 * density);
        textView.setPadding(padding, padding / 2, padding, padding / 2);
        GradientDrawable background = new GradientDrawable();
        // Black with 0xCC alpha, so the chart shows faintly through the box.
        background.setColor(0xCC000000);
        background.setCornerRadius(4 * density);
        textView.setBackground(background);
        return textView;
    }

    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        // The text is set before super.refreshContent, which measures and lays out the marker, so
        // the box fits the new text. The grouped format shows 12345.5 as 12,345.5.
        tvContent.setText(xAxisValueFormatter.getFormattedValue(e.getX()) + "\n收入 ￥" + format.format(e.getY()));
        super.refreshContent(e, highlight);
    }

    @Override
    public MPPointF getOffset() {
        // Shifts the marker left by half its width and up by its full height, so it sits centred
        // above the touched point.
        return new MPPointF(-(getWidth() / 2f), -getHeight());
    }
}
