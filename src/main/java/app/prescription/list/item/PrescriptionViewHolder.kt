/*
 * Base ViewHolder for prescription lists, whose bind takes nullable data of type U.
 */
package app.prescription.list.item

import android.view.View
import androidx.recyclerview.widget.RecyclerView

abstract class PrescriptionViewHolder<U>(itemView: View) : RecyclerView.ViewHolder(itemView) {
    abstract fun bind(data: U?)
}
