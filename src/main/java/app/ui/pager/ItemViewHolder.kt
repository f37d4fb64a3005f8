/*
 * Base view holder whose subclasses draw one item in bind.
 */
package app.ui.pager

import android.view.View
import androidx.recyclerview.widget.RecyclerView

abstract class ItemViewHolder<U>(itemView: View) : RecyclerView.ViewHolder(itemView) {

    abstract fun bind(item: U)
}
