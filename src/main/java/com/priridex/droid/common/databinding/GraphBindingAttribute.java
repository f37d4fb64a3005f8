package com.priridex.droid.common.databinding;

import androidx.databinding.BindingAdapter;

import com.github.mikephil.charting.data.BarData;
import com.priridex.droid.common.ui.graph.BaseBarGraph;

/**
 * Binding adapter for bar graphs: the data, whether the legend shows and whether each bar shows
 * its value.
 */
public class GraphBindingAttribute {

    @BindingAdapter(value = {"barData", "legendEnabled", "drawValues"}, requireAll = false)
    public static void bindBarData(BaseBarGraph graph, BarData data, boolean legendEnabled,
                                   boolean drawValues) {
        graph.getLegend().setEnabled(legendEnabled);
        if (data != null) {
            data.setDrawValues(drawValues);
        }
        graph.setData(data);
    }
}
