/*
 * Lists tooltip header and content pairs, giving every row the dialog info layout and a fresh
 * HeaderViewModel filled from the tooltip at that position.
 */
package app.consult.dashboard

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.chat.LayoutIds
import app.consult.dashboard.viewmodel.HeaderViewModel
import com.priridex.droid.consult.dashboard.entity.Tooltip

class TooltipAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val tooltips: ArrayList<Tooltip> = ArrayList()

    /**
     * viewType is ignored because every row uses the same layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int)
            : TooltipViewHolder {

        return TooltipViewHolder.create(parent, LayoutIds.list_item_dialog_info)

    }

    override fun getItemCount(): Int {
        return tooltips.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        when (holder) {
            is TooltipViewHolder -> {
                holder.bind(HeaderViewModel().apply {
                    setTexts(tooltips[position].header, tooltips[position].content)
                })
            }
        }
    }

    /**
     * Appends to the tooltips already held, so calling it twice lists both batches.
     */
    fun setData(cardsData: ArrayList<Tooltip>) {
        tooltips.addAll(cardsData)
    }
}
