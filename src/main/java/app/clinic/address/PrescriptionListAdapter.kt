/*
 * Generic RecyclerView adapter over a nullable list. It delegates row views to a supplied
 * PrescriptionViewHolder factory and reports each row tap with the tapped item.
 */
package app.clinic.address

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.prescription.list.item.PrescriptionViewHolder

class PrescriptionListAdapter<T>(
    var items: ArrayList<T>?,
    private val onItemClickListener: (data: T) -> Unit,
    private val viewHolderCreator: (parent: ViewGroup) -> PrescriptionViewHolder<T>
) : RecyclerView.Adapter<PrescriptionViewHolder<T>>() {

    /**
     * A null list counts as zero rows.
     */
    override fun getItemCount() = items?.size ?: 0

    fun getItem(position: Int): T? {
        return items?.get(position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PrescriptionViewHolder<T> {
        return viewHolderCreator(parent)
    }

    override fun onBindViewHolder(holder: PrescriptionViewHolder<T>, position: Int) {
        if (items.isNullOrEmpty()) return
        holder.bind(this.items?.get(position))

        holder.itemView.setOnClickListener {
            // The position is read at click time, not at bind time, so after removeItem shifts
            // rows a tap still maps to the item now shown.
            onItemClickListener.invoke(items!![holder.layoutPosition])
        }
    }

    fun removeItem(position: Int) {
        items?.removeAt(position)
        notifyItemRemoved(position)
    }

    fun setData(list: ArrayList<T>?) {
        // A null list is ignored, leaving the current items in place.
        if (list == null) return
        this.items = list
        notifyDataSetChanged()
    }
}
