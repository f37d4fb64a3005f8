/*
 * A titled item whose id defaults to -1 when none is given.
 */
package app.ui.selectable

data class SelectableItem(val id: Long = -1,
                          val title: String)
