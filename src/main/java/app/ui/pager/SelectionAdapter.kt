/*
 * Shows at most one page of items plus one extra row, and keeps a single selected position that
 * clicks toggle. A click runs the optional item callback and the position listener before
 * toggling. Selection is kept both in selectedPosition and in the tracker, and onBindViewHolder
 * restores each row's state from selectedPosition. setData must run before any selection call,
 * because data is lateinit.
 */
package app.ui.pager

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import selection.SingleSelectionTracker

class SelectionAdapter<T>(
    private val onItemClick: ((T) -> Unit)?,
    private val viewHolderFactory: (parent: ViewGroup) -> BaseItemViewHolder<T>
) : RecyclerView.Adapter<BaseItemViewHolder<T>>() {

    private lateinit var data: MutableList<T>
    var positionListener: ((Int) -> Unit)? = null
    private val selector = SingleSelectionTracker()
    /**
     * -1 means no row is selected.
     */
    private var selectedPosition = -1
    private var pageSize = 10

    init {
        selector.setSelectionMode(true)
        selector.setCanDeselect(true)
    }

    override fun getItemCount(): Int {
        return if (this::data.isInitialized) {
            // For example, pageSize 10 with 25 items gives 11 rows, and 7 items gives 7 rows.
            if (data.size > pageSize) pageSize + 1 else data.size
        } else 0
    }

    override fun getItemViewType(position: Int) = if (position == pageSize) 1 else 0

    fun getSelectedItem(): T? {
        return if (selector.getSelectedPosition() >= 0 && selector.getSelectedPosition() < data.size)
            data[selector.getSelectedPosition()]
        else null
    }

    override fun onBindViewHolder(holder: BaseItemViewHolder<T>, position: Int) {
        holder.bind(data[position])
        // Reads layoutPosition at click time, so the handler follows the row if it has moved since
        // it was bound.
        holder.itemView.setOnClickListener {
            onItemClick?.run {
                this(data[holder.layoutPosition])
            }
            positionListener?.invoke(holder.layoutPosition)
            toggleItem(holder.layoutPosition)
        }

        selector.register(holder, position, holder.itemId)

        // A lone row is always shown selected.
        if (selectedPosition == position || itemCount == 1) {
            selectedPosition = holder.layoutPosition
            selector.setSelected(holder, true)
        } else selector.setSelected(holder, false)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseItemViewHolder<T> {
        return viewHolderFactory(parent)
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    fun toggleItem(position: Int) {
        // Clicking the selected row clears the selection, and clicking any other row selects it.
        if (selectedPosition == position) selectItem(data[position])
        else insertOrSelect(data[position])
    }

    fun selectItem(item: T) {
        selectedPosition = -1
        selector.putSelected(data.indexOf(item), 0, false)
    }

    fun insertOrSelect(item: T) {
        selectedPosition = if (data.indexOf(item) != -1) {
            selector.putSelected(data.indexOf(item), 0, true)
            data.indexOf(item)
        } else {
            // An unknown item goes to the front and the last item is dropped, so the size stays
            // the same. Rebinding position 0 then selects the new item.
            data.add(0, item)
            data.removeAt(data.size - 1)
            this.notifyItemInserted(0)
            this.notifyItemRemoved(data.size)
            0
        }
    }

    fun setData(data: ArrayList<T>, pageSize: Int) {
        // Keeps the caller's list itself, which insertOrSelect later changes.
        this.data = data
        this.pageSize = pageSize
        notifyDataSetChanged()
    }
}
