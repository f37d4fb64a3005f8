/*
 * Pager view holder base that binds items and supports selection.
 */
package app.ui.pager

import android.view.View
import selection.SelectableItem

abstract class BaseItemViewHolder<U>(
    itemView: View
) : ItemViewHolder<U>(itemView), SelectableItem
