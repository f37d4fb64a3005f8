/*
 * Holds the five display-ready revenue strings for the reports screen and compares instances by
 * value, so two instances with the same text count as equal.
 */
package app.reports.di

/**
 * Wrapper for revenue details.
 */
class ReportsRevenueDetails(
    val revenueDiff: String,
    val totalRevenue: String,
    val revenueGrowth: String,
    val amountReceived: String,
    val amountPending: String
) {

    /**
     * Equal only when all five strings match, checked in constructor order; any mismatch returns
     * false at once.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ReportsRevenueDetails) return false
        if (revenueDiff != other.revenueDiff) return false
        if (totalRevenue != other.totalRevenue) return false
        if (revenueGrowth != other.revenueGrowth) return false
        if (amountReceived != other.amountReceived) return false
        if (amountPending != other.amountPending) return false
        return true
    }

    /**
     * Folds the five string hashes with the multiplier 31, so instances that equals treats as
     * equal always get the same hash.
     */
    override fun hashCode(): Int {
        var result = revenueDiff.hashCode()
        result = 31 * result + totalRevenue.hashCode()
        result = 31 * result + revenueGrowth.hashCode()
        result = 31 * result + amountReceived.hashCode()
        result = 31 * result + amountPending.hashCode()
        return result
    }

    override fun toString(): String {
        return "ReportsRevenueDetails(revenueDiff=$revenueDiff, totalRevenue=$totalRevenue, " +
            "revenueGrowth=$revenueGrowth, amountReceived=$amountReceived, " +
            "amountPending=$amountPending)"
    }

}
