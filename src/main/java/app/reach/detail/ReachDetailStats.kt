/*
 * Holds views, clicks, CTR and an impression title as strings, each empty by default.
 */
package app.reach.detail

data class ReachDetailStats(
    val views: String = "",
    val clicks: String = "",
    val ctr: String = "",
    val impressionTitle: String = ""
)
