/*
 * Shows soap-note rows in a RecyclerView as a flat list of header and detail items, followed by a
 * single noted-by footer and with no header section. setItems replaces the backing list, and
 * getItemViewType maps each data row to a layout id. onCreateItemViewHolder turns that id back
 * into the matching holder, and the footer is bound from the base class's footer value. Layout ids
 * serve as view types, so those two methods must agree on them.
 */
package app.beltetor.di

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.priridex.droid.R
import app.common.ui.adapter.HeaderFooterAdapter
import taldaza.detail.holder.DetailViewHolder
import taldaza.detail.holder.FooterViewHolder
import taldaza.detail.holder.HeaderViewHolder
import taldaza.detail.model.NotedByFooter
import taldaza.detail.model.TaldaZaDetailItem
import taldaza.detail.model.TaldaZaItem

class TaldaZaDetailsAdapter(
    private val data: MutableList<TaldaZaItem>,
) : HeaderFooterAdapter<RecyclerView.ViewHolder, RecyclerView.ViewHolder, List<TaldaZaItem>, NotedByFooter>() {

    /**
     * Clears and refills the list passed to the constructor, so the caller's list instance changes
     * too, and then asks for a full refresh.
     */
    fun setItems(items: List<TaldaZaItem>) {
        data.clear()
        data.addAll(items)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        // The footer row exists only when there is data, so 3 items give 4 rows and an empty list
        // gives 0.
        val footerExits = if (data.size > 0) 1 else 0
        return data.size + footerExits
    }

    override fun getItemViewType(position: Int): Int {
        val viewType = super.getItemViewType(position)

        // A result of -1 from the base class marks a data row, whose layout is chosen from the
        // item's class. Any other value passes through unchanged.
        val type =  if (viewType == -1) {
            when {
                data[position] is TaldaZaDetailItem -> R.layout.item_soap_note_detail
                else -> R.layout.item_soap_note_header
            }
        } else {
            viewType
        }

        return type
    }

    override fun onCreateFooterViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        FooterViewHolder.create(parent)

    override fun onCreateHeaderViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        throw IllegalArgumentException("Wrong view type $viewType in TaldaZaDetailsAdapter->onCreateHeaderViewHolder ")
    }

    override fun onCreateItemViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            R.layout.item_soap_note_header -> HeaderViewHolder.create(parent)
            R.layout.item_soap_note_detail -> DetailViewHolder.create(parent)

            else -> throw IllegalArgumentException("Wrong view type $viewType in TaldaZaDetailsAdapter->onCreateItemViewHolder ")
        }
    }

    override fun onBindFooterViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val footerHolder = (holder as FooterViewHolder)
        val footer = getFooter()

        footerHolder.bind(footer)
    }

    override fun onBindHeaderViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        throw IllegalArgumentException("Wrong position $position in TaldaZaDetailsAdapter->onBindHeaderViewHolder ")
    }

    /**
     * The cast relies on getItemViewType sending only TaldaZaDetailItem rows to DetailViewHolder.
     */
    override fun onBindItemViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Positions index data directly, so data rows take positions 0 to data.size - 1 and the
        // extra counted row comes after them.
        val item = data[position]
        when (holder) {
            is DetailViewHolder -> holder.bind(item as TaldaZaDetailItem)
            is HeaderViewHolder -> holder.bind(item, holder.itemView.context)
        }
    }


}
