/*
 * Holds clicks and views BarData chart sets plus an impression date stamp, all empty by default.
 */
package app.reach.detail

import com.github.mikephil.charting.data.BarData

data class ReachDetailGraph(
    val clicks: BarData = BarData(),
    val views: BarData = BarData(),
    val impressionDateStamp: String = ""
)
