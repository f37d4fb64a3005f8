package app.common.ui.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/**
 * A RecyclerView adapter of an optional header row, the data rows and an optional footer row, each
 * kind created and bound by its own callbacks. getItemViewType gives [TYPE_ITEM] (-1) for a data
 * row, so subclasses may replace it with their own row types.
 */
abstract class HeaderFooterAdapter<VH : RecyclerView.ViewHolder, H, T, F> : RecyclerView.Adapter<VH>() {

    private var header: H? = null
    private var footer: F? = null

    fun getHeader(): H? = header

    fun setHeader(header: H?) {
        this.header = header
    }

    fun getFooter(): F = footer as F

    fun setFooter(footer: F?) {
        this.footer = footer
    }

    override fun getItemViewType(position: Int): Int = when {
        isHeaderPosition(position) -> TYPE_HEADER
        isFooterPosition(position) -> TYPE_FOOTER
        else -> TYPE_ITEM
    }

    final override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH = when (viewType) {
        TYPE_HEADER -> onCreateHeaderViewHolder(parent, viewType)
        TYPE_FOOTER -> onCreateFooterViewHolder(parent, viewType)
        else -> onCreateItemViewHolder(parent, viewType)
    }

    final override fun onBindViewHolder(holder: VH, position: Int) = when {
        isHeaderPosition(position) -> onBindHeaderViewHolder(holder, position)
        isFooterPosition(position) -> onBindFooterViewHolder(holder, position)
        else -> onBindItemViewHolder(holder, position)
    }

    private fun isHeaderPosition(position: Int) = header != null && position == 0

    private fun isFooterPosition(position: Int) = footer != null && position == itemCount - 1

    abstract fun onCreateHeaderViewHolder(parent: ViewGroup, viewType: Int): VH
    abstract fun onCreateItemViewHolder(parent: ViewGroup, viewType: Int): VH
    abstract fun onCreateFooterViewHolder(parent: ViewGroup, viewType: Int): VH
    abstract fun onBindHeaderViewHolder(holder: VH, position: Int)
    abstract fun onBindItemViewHolder(holder: VH, position: Int)
    abstract fun onBindFooterViewHolder(holder: VH, position: Int)

    companion object {
        const val TYPE_ITEM = -1
        const val TYPE_HEADER = -2
        const val TYPE_FOOTER = -3
    }
}
