// Stand-in for MPAndroidChart v2.2 (com.github.PhilJay:MPAndroidChart, not served in that API era): a series of bars.
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.data.BarEntry;

public interface IBarDataSet extends IDataSet<BarEntry> {

    /** The space between bars, as a fraction of the bar slot. */
    float getBarSpace();
}
