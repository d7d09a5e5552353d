// Stand-in for MPAndroidChart 3.1 (com.github.mikephil.charting.charts.BarLineChartBase): axes, grid and value-to-pixel mapping of bar and line charts.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;

public abstract class BarLineChartBase<T extends ChartData<?>> extends Chart<T> {

    private final XAxis mXAxis = new XAxis();
    private final YAxis mAxisLeft = new YAxis(YAxis.AxisDependency.LEFT);
    private final YAxis mAxisRight = new YAxis(YAxis.AxisDependency.RIGHT);
    /**
     * Pinch, drag, scale and double-tap settings are only stored; no gesture moves or zooms this
     * chart, unlike the library.
     */
    private boolean mPinchZoomEnabled;
    private boolean mDragEnabled = true;
    private boolean mScaleXEnabled = true;
    private boolean mScaleYEnabled = true;
    private boolean mDoubleTapToZoomEnabled = true;
    private boolean mDrawGridBackground;
    private int mGridBackgroundColor = Color.rgb(240, 240, 240);
    protected final RectF mContentRect = new RectF();
    protected float mXMin;
    protected float mXMax;
    protected float mYMin;
    protected float mYMax;

    public BarLineChartBase(Context context) {
        super(context);
    }

    public BarLineChartBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public XAxis getXAxis() {
        return mXAxis;
    }

    public YAxis getAxisLeft() {
        return mAxisLeft;
    }

    public YAxis getAxisRight() {
        return mAxisRight;
    }

    public void setPinchZoom(boolean enabled) {
        mPinchZoomEnabled = enabled;
    }

    public boolean isPinchZoomEnabled() {
        return mPinchZoomEnabled;
    }

    public void setDragEnabled(boolean enabled) {
        mDragEnabled = enabled;
    }

    public boolean isDragEnabled() {
        return mDragEnabled;
    }

    public void setScaleEnabled(boolean enabled) {
        mScaleXEnabled = enabled;
        mScaleYEnabled = enabled;
    }

    public boolean isScaleXEnabled() {
        return mScaleXEnabled;
    }

    public boolean isScaleYEnabled() {
        return mScaleYEnabled;
    }

    public void setDoubleTapToZoomEnabled(boolean enabled) {
        mDoubleTapToZoomEnabled = enabled;
    }

    public boolean isDoubleTapToZoomEnabled() {
        return mDoubleTapToZoomEnabled;
    }

    public void setGridBackgroundColor(int color) {
        mGridBackgroundColor = color;
    }

    public void setDrawGridBackground(boolean enabled) {
        mDrawGridBackground = enabled;
    }

    /** Extra x room at both ends, e.g. half a bar. */
    protected float xSpace() {
        return 0f;
    }

    @Override
    protected void calcMinMax() {
        mXMin = mData.getXMin() - xSpace();
        mXMax = mData.getXMax() + xSpace();
        if (mXMax <= mXMin) {
            mXMax = mXMin + 1f;
        }
        // Both y axes share this one range, built from all data and the left axis's custom
        // minimum; the library gives the right axis its own range from the data sets that depend
        // on it.
        boolean customMin = mAxisLeft.isAxisMinCustom();
        float yMin = customMin ? mAxisLeft.getAxisMinimum() : mData.getYMin();
        float yMax = Math.max(mData.getYMax(), yMin);
        if (yMax == yMin) {
            yMax = yMin + 1f;
        }
        float space = (yMax - yMin) * 0.1f;
        mYMax = yMax + space;
        mYMin = customMin ? yMin : yMin - space;
    }

    protected float px(float x) {
        return mContentRect.left + (x - mXMin) / (mXMax - mXMin) * mContentRect.width();
    }

    protected float py(float y) {
        return mContentRect.bottom - (y - mYMin) / (mYMax - mYMin) * mContentRect.height();
    }

    /** Step between labels: the range split in count parts, rounded to 1, 2, 5 or 10 times a power of ten. */
    private static float interval(float range, int count, boolean force, float granularity) {
        float raw = range / count;
        if (raw < granularity) {
            raw = granularity;
        }
        if (force || raw <= 0f) {
            return raw;
        }
        double magnitude = Math.pow(10, Math.floor(Math.log10(raw)));
        double normalized = raw / magnitude;
        double nice = normalized <= 1 ? 1 : normalized <= 2 ? 2 : normalized <= 5 ? 5 : 10;
        return (float) (nice * magnitude);
    }

    protected abstract void drawData(Canvas canvas);

    @Override
    protected void drawChart(Canvas canvas) {
        mTextPaint.setTextSize(dp(mAxisLeft.getTextSize()));
        float yStep = interval(mYMax - mYMin, mAxisLeft.getLabelCount() - 1, mAxisLeft.isForceLabelsEnabled(),
                mAxisLeft.isGranularityEnabled() ? mAxisLeft.getGranularity() : 0f);
        ValueFormatter yFormatter = formatterOr(mAxisLeft.getValueFormatter(), yStep);
        float yFirst = mAxisLeft.isForceLabelsEnabled() ? mYMin : (float) Math.ceil(mYMin / yStep) * yStep;
        float labelWidth = 0f;
        for (float v = yFirst; v <= mYMax; v += yStep) {
            labelWidth = Math.max(labelWidth, mTextPaint.measureText(yFormatter.getFormattedValue(v)));
        }
        mTextPaint.setTextSize(dp(mXAxis.getTextSize()));
        float xLabelHeight = mTextPaint.getFontSpacing() + dp(4);
        boolean xBottom = mXAxis.getPosition() != XAxis.XAxisPosition.TOP
                && mXAxis.getPosition() != XAxis.XAxisPosition.TOP_INSIDE;
        mContentRect.set(getPaddingLeft() + (mAxisLeft.isEnabled() ? labelWidth + dp(4) : dp(4)),
                getPaddingTop() + (mXAxis.isEnabled() && !xBottom ? xLabelHeight : dp(4)),
                getWidth() - getPaddingRight() - (mAxisRight.isEnabled() ? labelWidth + dp(4) : dp(4)),
                getHeight() - getPaddingBottom() - (mXAxis.isEnabled() && xBottom ? xLabelHeight : dp(4)));
        if (mContentRect.width() <= 0 || mContentRect.height() <= 0) {
            return;
        }
        if (mDrawGridBackground) {
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setColor(mGridBackgroundColor);
            canvas.drawRect(mContentRect, mPaint);
        }
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(dp(1f));
        for (YAxis axis : new YAxis[]{mAxisLeft, mAxisRight}) {
            if (!axis.isEnabled()) {
                continue;
            }
            boolean left = axis == mAxisLeft;
            mTextPaint.setTextSize(dp(axis.getTextSize()));
            mTextPaint.setColor(axis.getTextColor());
            mTextPaint.setTextAlign(left ? Paint.Align.RIGHT : Paint.Align.LEFT);
            ValueFormatter formatter = formatterOr(axis.getValueFormatter(), yStep);
            for (float v = yFirst; v <= mYMax; v += yStep) {
                float y = py(v);
                canvas.drawText(formatter.getFormattedValue(v),
                        left ? mContentRect.left - dp(4) : mContentRect.right + dp(4),
                        y + mTextPaint.getTextSize() / 3f, mTextPaint);
                if (axis.isDrawGridLinesEnabled()) {
                    // Grid lines are always gray here, where the library uses each axis's grid
                    // colour.
                    mPaint.setColor(Color.GRAY);
                    canvas.drawLine(mContentRect.left, y, mContentRect.right, y, mPaint);
                }
            }
            mPaint.setColor(axis.getAxisLineColor());
            float x = left ? mContentRect.left : mContentRect.right;
            canvas.drawLine(x, mContentRect.top, x, mContentRect.bottom, mPaint);
        }
        if (mXAxis.isEnabled()) {
            float xStep = interval(mXMax - mXMin, mXAxis.getLabelCount(), mXAxis.isForceLabelsEnabled(),
                    mXAxis.isGranularityEnabled() ? mXAxis.getGranularity() : 0f);
            ValueFormatter formatter = formatterOr(mXAxis.getValueFormatter(), xStep);
            mTextPaint.setTextSize(dp(mXAxis.getTextSize()));
            mTextPaint.setColor(mXAxis.getTextColor());
            mTextPaint.setTextAlign(Paint.Align.CENTER);
            float textY = xBottom ? mContentRect.bottom + xLabelHeight - dp(2) : mContentRect.top - dp(4);
            for (float v = (float) Math.ceil(mXMin / xStep) * xStep; v <= mXMax; v += xStep) {
                float x = px(v);
                canvas.drawText(formatter.getFormattedValue(v), x, textY, mTextPaint);
                if (mXAxis.isDrawGridLinesEnabled()) {
                    mPaint.setColor(Color.GRAY);
                    canvas.drawLine(x, mContentRect.top, x, mContentRect.bottom, mPaint);
                }
            }
            mPaint.setColor(mXAxis.getAxisLineColor());
            float y = xBottom ? mContentRect.bottom : mContentRect.top;
            canvas.drawLine(mContentRect.left, y, mContentRect.right, y, mPaint);
        }
        drawData(canvas);
    }

    protected void drawValue(Canvas canvas, IDataSet<? extends Entry> set, float value, float x, float y) {
        mTextPaint.setTextSize(dp(set.getValueTextSize()));
        mTextPaint.setColor(set.getValueTextColor());
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        canvas.drawText(formatterOr(set.getValueFormatter(), 0.1f).getFormattedValue(value), x, y - dp(4), mTextPaint);
    }

    /** The entry whose x lies nearest to the touched x. */
    @Override
    protected Highlight getHighlightByTouchPoint(float x, float y) {
        if (mContentRect.width() <= 0) {
            return null;
        }
        float xValue = mXMin + (x - mContentRect.left) / mContentRect.width() * (mXMax - mXMin);
        Highlight nearest = null;
        float distance = Float.MAX_VALUE;
        for (int i = 0; i < mData.getDataSetCount(); i++) {
            IDataSet<? extends Entry> set = mData.getDataSetByIndex(i);
            for (int j = 0; j < set.getEntryCount(); j++) {
                Entry e = set.getEntryForIndex(j);
                if (Math.abs(e.getX() - xValue) < distance) {
                    distance = Math.abs(e.getX() - xValue);
                    nearest = new Highlight(e.getX(), e.getY(), i);
                }
            }
        }
        return nearest;
    }

    @Override
    protected float[] getMarkerPosition(Highlight highlight) {
        return new float[]{px(highlight.getX()), py(highlight.getY())};
    }
}
