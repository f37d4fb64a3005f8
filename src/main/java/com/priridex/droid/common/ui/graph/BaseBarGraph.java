package com.priridex.droid.common.ui.graph;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.priridex.droid.R;

/**
 * The app's bar graph: no description, no legend, no right axis and no vertical grid lines.
 */
public class BaseBarGraph extends BarChart {

    public BaseBarGraph(Context context) {
        super(context);
        init();
    }

    public BaseBarGraph(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public BaseBarGraph(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        setDescription("");
        getLegend().setEnabled(false);
        getAxisRight().setEnabled(false);
        getXAxis().setDrawGridLines(false);
    }

    /**
     * The tooltip over a tapped bar: the bar's value as a whole number, followed by "%" when
     * the graph shows percentages. The layout must hold a TextView with the id
     * tooltip_marker_text.
     */
    public static class CustomMarkerView extends MarkerView {

        private final TextView textView;
        private final boolean percentage;

        public CustomMarkerView(Context context, int layoutResource, boolean percentage) {
            super(context, layoutResource);
            this.percentage = percentage;
            textView = findViewById(R.id.tooltip_marker_text);
        }

        @Override
        public void refreshContent(Entry e, Highlight highlight) {
            String value = String.valueOf((int) e.getVal());
            textView.setText(percentage ? value + "%" : value);
        }

        /** Centred over the bar. */
        @Override
        public int getXOffset(float xpos) {
            return -(getWidth() / 2);
        }

        /** Just above the bar's top. */
        @Override
        public int getYOffset(float ypos) {
            return -getHeight();
        }
    }
}
