/*
 * Describes the reports empty state; by default no empty content, message or retry button is
 * shown.
 */
package app.reports.di

data class ReportsEmptyStateDetails(
  val showNoContent: Boolean = false,
  val emptyMessage: String = "",
  val showRetryButton: Boolean = false,
)
