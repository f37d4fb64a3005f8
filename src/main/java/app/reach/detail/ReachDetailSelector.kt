/*
 * Holds a title and status text, plus an Int status color that callers must supply.
 */
package app.reach.detail

data class ReachDetailSelector(
    val title: String = "",
    val status: String = "",
    val statusColor: Int
)
