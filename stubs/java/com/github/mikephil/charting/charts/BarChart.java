// Stand-in for MPAndroidChart v2.2 (com.github.PhilJay:MPAndroidChart, not served in that API era): a bar chart view drawing the BarData's sets side by side
// at each x label, with its left value axis; tapping a bar shows the marker view over it.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

/**
 * Unlike MPAndroidChart's BarChart, whose chart base is a ViewGroup that supports pinch zoom and
 * drag by default, this stub is a plain View with no zoom or scroll. It never draws the legend or
 * the right axis, which the library draws by default, and it draws no vertical x-axis grid lines.
 */
public class BarChart extends View {

    private static final int Y_LABELS = 5;

    private final XAxis mXAxis = new XAxis();
    private final YAxis mAxisLeft = new YAxis();
    private final YAxis mAxisRight = new YAxis();
    private final Legend mLegend = new Legend();
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private BarData mData;
    private String mDescription = "";
    private MarkerView mMarkerView;
    private Highlight mHighlight;

    public BarChart(Context context) {
        super(context);
    }

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BarChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setData(BarData data) {
        mData = data;
        mHighlight = null;
        invalidate();
    }

    public BarData getData() {
        return mData;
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

    public Legend getLegend() {
        return mLegend;
    }

    public void setDescription(String description) {
        mDescription = description != null ? description : "";
        invalidate();
    }

    public void setMarkerView(MarkerView markerView) {
        mMarkerView = markerView;
    }

    public MarkerView getMarkerView() {
        return mMarkerView;
    }

    public Highlight getHighlight() {
        return mHighlight;
    }

    private float dp(float value) {
        return value * getResources().getDisplayMetrics().density;
    }

    private float maxValue() {
        float max = mData == null ? 0f : mData.getYMax();
        return max > 0f ? max : 1f;
    }

    private float left() {
        return getPaddingLeft() + (mAxisLeft.isEnabled() ? dp(32) : dp(4));
    }

    private float bottom() {
        return getHeight() - getPaddingBottom() - (mXAxis.isEnabled() ? dp(20) : dp(4));
    }

    private float top() {
        return getPaddingTop() + dp(12);
    }

    private float slotWidth() {
        int count = mData == null ? 0 : mData.getXValCount();
        return count == 0 ? 0f : (getWidth() - getPaddingRight() - left()) / count;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mData == null || mData.getXValCount() == 0) {
            return;
        }
        float left = left();
        float bottom = bottom();
        float top = top();
        float right = getWidth() - getPaddingRight();
        float max = maxValue();
        float slot = slotWidth();

        if (mAxisLeft.isEnabled()) {
            mPaint.setTextSize(dp(mAxisLeft.getTextSize()));
            mPaint.setTextAlign(Paint.Align.RIGHT);
            for (int i = 0; i <= Y_LABELS; i++) {
                // The value axis here always runs from zero to the data maximum in five equal
                // steps. The library computes its own axis range and label interval instead.
                float value = max * i / Y_LABELS;
                float y = bottom - (bottom - top) * i / Y_LABELS;
                if (mAxisLeft.isDrawGridLinesEnabled()) {
                    mPaint.setColor(mAxisLeft.getGridColor());
                    canvas.drawLine(left, y, right, y, mPaint);
                }
                mPaint.setColor(mAxisLeft.getTextColor());
                canvas.drawText(mAxisLeft.getValueFormatter().getFormattedValue(value, mAxisLeft), left - dp(4), y, mPaint);
            }
            if (mAxisLeft.isDrawAxisLineEnabled()) {
                mPaint.setColor(mAxisLeft.getAxisLineColor());
                canvas.drawLine(left, top, left, bottom, mPaint);
            }
        }

        int sets = mData.getDataSetCount();
        for (int s = 0; s < sets; s++) {
            IBarDataSet set = mData.getDataSetByIndex(s);
            float barSlot = slot / sets;
            float space = barSlot * set.getBarSpace();
            for (int e = 0; e < set.getEntryCount(); e++) {
                BarEntry entry = set.getEntryForIndex(e);
                float x = left + slot * entry.getXIndex() + barSlot * s;
                // Negative values are clamped to zero here, so they give zero-height bars. The
                // library draws negative bars below the zero line.
                float y = bottom - (bottom - top) * Math.max(0f, entry.getVal()) / max;
                mPaint.setColor(set.getColor());
                canvas.drawRect(x + space / 2, y, x + barSlot - space / 2, bottom, mPaint);
                if (set.isDrawValuesEnabled()) {
                    mPaint.setTextAlign(Paint.Align.CENTER);
                    mPaint.setTextSize(dp(mAxisLeft.getTextSize()));
                    // Bar values are printed with String.valueOf, not through the data set's value
                    // formatter as the library does.
                    canvas.drawText(String.valueOf(entry.getVal()), x + barSlot / 2, y - dp(2), mPaint);
                }
            }
        }

        if (mXAxis.isEnabled()) {
            mPaint.setTextSize(dp(mXAxis.getTextSize()));
            mPaint.setTextAlign(Paint.Align.CENTER);
            mPaint.setColor(mXAxis.getTextColor());
            int step = Math.max(0, mXAxis.getLabelsToSkip()) + 1;
            for (int i = 0; i < mData.getXValCount(); i += step) {
                canvas.drawText(mData.getXVals().get(i), left + slot * i + slot / 2, bottom + dp(14), mPaint);
            }
            if (mXAxis.isDrawAxisLineEnabled()) {
                mPaint.setColor(mXAxis.getAxisLineColor());
                canvas.drawLine(left, bottom, right, bottom, mPaint);
            }
        }

        if (!mDescription.isEmpty()) {
            mPaint.setTextAlign(Paint.Align.RIGHT);
            mPaint.setColor(mXAxis.getTextColor());
            canvas.drawText(mDescription, right, bottom - dp(4), mPaint);
        }

        if (mHighlight != null && mMarkerView != null) {
            IBarDataSet set = mData.getDataSetByIndex(mHighlight.getDataSetIndex());
            float value = set == null ? Float.NaN : set.getYValForXIndex(mHighlight.getXIndex());
            if (!Float.isNaN(value)) {
                float x = left + slot * mHighlight.getXIndex() + slot / 2;
                float y = bottom - (bottom - top) * Math.max(0f, value) / max;
                mMarkerView.draw(canvas, x, y);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mData == null || mData.getXValCount() == 0 || slotWidth() <= 0f) {
            return super.onTouchEvent(event);
        }
        if (event.getAction() == MotionEvent.ACTION_UP) {
            int index = (int) ((event.getX() - left()) / slotWidth());
            // A tap here always highlights data set 0 at the tapped x index. The library picks the
            // data set under the touch point.
            IBarDataSet set = mData.getDataSetByIndex(0);
            if (index >= 0 && index < mData.getXValCount() && set != null && !Float.isNaN(set.getYValForXIndex(index))) {
                mHighlight = new Highlight(index, 0);
                if (mMarkerView != null) {
                    for (int e = 0; e < set.getEntryCount(); e++) {
                        if (set.getEntryForIndex(e).getXIndex() == index) {
                            mMarkerView.refreshContent(set.getEntryForIndex(e), mHighlight);
                            mMarkerView.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                                    MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
                            mMarkerView.layout(0, 0, mMarkerView.getMeasuredWidth(), mMarkerView.getMeasuredHeight());
                        }
                    }
                }
            } else {
                mHighlight = null;
            }
            invalidate();
            performClick();
        }
        return true;
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }
}
