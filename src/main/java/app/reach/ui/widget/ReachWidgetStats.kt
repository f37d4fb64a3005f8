/*
 * Preformatted text for the widget. Every field defaults to an empty string, so the initial
 * observable value shows blanks.
 */
package app.reach.ui.widget

data class ReachWidgetStats (val practiceName: String = "",
                             val impressionTitle: String = "",
                             val specialityZone: String = "",
                             val views: String = "",
                             val clicks: String = "",
                             val ctr: String = "")
