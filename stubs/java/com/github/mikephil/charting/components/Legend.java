// Stand-in for MPAndroidChart v2.2 (com.github.PhilJay:MPAndroidChart, not served in that API era): the legend (its visibility and text).
package com.github.mikephil.charting.components;

public class Legend extends ComponentBase {
}
