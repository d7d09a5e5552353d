// Stand-in for MPAndroidChart 3.1 (com.github.mikephil.charting.charts.LineChart): draws each data set as a polyline, optionally filled.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;

public class LineChart extends BarLineChartBase<LineData> {

    public LineChart(Context context) {
        super(context);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void drawData(Canvas canvas) {
        for (int i = 0; i < mData.getDataSetCount(); i++) {
            LineDataSet set = mData.getDataSetByIndex(i);
            if (set.getEntryCount() == 0) {
                continue;
            }
            Path line = new Path();
            for (int j = 0; j < set.getEntryCount(); j++) {
                Entry e = set.getEntryForIndex(j);
                if (j == 0) {
                    line.moveTo(px(e.getX()), py(e.getY()));
                } else {
                    line.lineTo(px(e.getX()), py(e.getY()));
                }
            }
            if (set.isDrawFilledEnabled()) {
                Path fill = new Path(line);
                fill.lineTo(px(set.getEntryForIndex(set.getEntryCount() - 1).getX()), mContentRect.bottom);
                fill.lineTo(px(set.getEntryForIndex(0).getX()), mContentRect.bottom);
                fill.close();
                int saveId = canvas.save();
                canvas.clipPath(fill);
                if (set.getFillDrawable() != null) {
                    set.getFillDrawable().setBounds((int) mContentRect.left, (int) mContentRect.top,
                            (int) mContentRect.right, (int) mContentRect.bottom);
                    set.getFillDrawable().draw(canvas);
                } else {
                    // Without a drawable the fill takes the line colour at a fixed alpha, where
                    // the library uses the set's own fill colour and fill alpha.
                    canvas.drawColor((set.getColor(0) & 0x00FFFFFF) | 0x55000000);
                }
                canvas.restoreToCount(saveId);
            }
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setStrokeWidth(dp(set.getLineWidth()));
            mPaint.setColor(set.getColor(0));
            canvas.drawPath(line, mPaint);
            for (int j = 0; j < set.getEntryCount(); j++) {
                Entry e = set.getEntryForIndex(j);
                if (set.isDrawCirclesEnabled()) {
                    mPaint.setStyle(Paint.Style.FILL);
                    mPaint.setColor(set.getColor(j));
                    // Circles are filled 4dp dots in the set's colours with no hole; the library
                    // uses the circle colours, radius and hole settings.
                    canvas.drawCircle(px(e.getX()), py(e.getY()), dp(4f), mPaint);
                }
                if (set.isDrawValuesEnabled()) {
                    drawValue(canvas, set, e.getY(), px(e.getX()), py(e.getY()));
                }
            }
        }
    }
}
