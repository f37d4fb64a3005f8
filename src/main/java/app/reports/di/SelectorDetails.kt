/*
 * Hint and selected name shown by a selector; the name defaults to empty.
 */
package app.reports.di

data class SelectorDetails(val hint: String, val name: String = "")
