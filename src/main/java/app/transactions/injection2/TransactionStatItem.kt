/*
 * Holds a stat's title string resource id and its display value.
 */
package app.transactions.injection2

data class TransactionStatItem(val statResId: Int,
                               val value: String)
