// Stand-in for MPAndroidChart v2.2 (com.github.PhilJay:MPAndroidChart, not served in that API era): a value axis with its formatter.
package com.github.mikephil.charting.components;

import com.github.mikephil.charting.formatter.YAxisValueFormatter;

public class YAxis extends AxisBase {

    private YAxisValueFormatter mValueFormatter;

    public void setValueFormatter(YAxisValueFormatter formatter) {
        mValueFormatter = formatter;
    }

    /** The formatter given, else one writing the value with no decimals. */
    public YAxisValueFormatter getValueFormatter() {
        if (mValueFormatter == null) {
            return (value, axis) -> String.valueOf(Math.round(value));
        }
        return mValueFormatter;
    }
}
