/*
 * Holds one budget row: a label, amount text that defaults to empty, and a text color.
 */
package app.reports.di

data class BudgetDetails(
  val label: String,
  val amount: String = "",
  val textColor: Int,
)
