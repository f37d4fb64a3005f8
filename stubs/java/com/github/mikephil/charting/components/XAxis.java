// Stand-in for MPAndroidChart v2.2 (com.github.PhilJay:MPAndroidChart, not served in that API era): the x axis with its labels.
package com.github.mikephil.charting.components;

public class XAxis extends AxisBase {

    private int mLabelsToSkip = -1;

    /** Labels left out between two drawn ones; negative lets the chart choose. */
    public void setLabelsToSkip(int count) {
        mLabelsToSkip = count;
    }

    public int getLabelsToSkip() {
        return mLabelsToSkip;
    }
}
