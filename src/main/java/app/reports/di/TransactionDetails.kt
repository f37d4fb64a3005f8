/*
 * Preformatted strings and a booking-rate percentage shown on the transaction report card.
 */
package app.reports.di

data class TransactionDetails(
    val totalTransaction: String,
    val transactionDiff: String,
    val transactionGrowth: String,
    val transactionProgress: Int,
    val bookings: String,
    val calls: String
)
