/*
 * Shows one lead in a RecyclerView row by pushing caller-formatted values into a data-binding
 * layout and reporting taps by adapter position. create inflates the layout, the constructor wires
 * the click listener once, and bindLead may then be called again each time the row is recycled for
 * another lead.
 */
package app.transactions.injection2

import android.graphics.drawable.Drawable
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.resources3.LayoutIds
import app.databinding2.LeadSummaryBinding
import com.priridex.droid.common.databinding.extensions.inflateDataBindingLayout
import com.priridex.droid.transactions.data.entity.Lead

class LeadViewHolder(private val viewDataBinding: LeadSummaryBinding,
                     onClick: (position: Int) -> Unit) : RecyclerView.ViewHolder(viewDataBinding.root) {

    init {
        viewDataBinding.root.setOnClickListener { handleItemClick(this, onClick, it) }
    }

    /**
     * Every argument is already formatted, so this holder does no status mapping. Set through the
     * binding's setters: its public fields of the same names bind nothing.
     */
    fun bindLead(lead: Lead, formattedDate: String, subtitleColor: Int, disputeStatusText: String,
                 titleColor: Int, disputeStatusBackground: Drawable) {
        viewDataBinding.setLead(lead)
        viewDataBinding.setTitle(formattedDate)
        viewDataBinding.setSubtitleColor(subtitleColor)
        viewDataBinding.setSubtitle(disputeStatusText)
        viewDataBinding.setTitleColor(titleColor)
        viewDataBinding.setIcon(disputeStatusBackground)
        // Flushes the bindings now so a recycled row does not keep showing the previous lead's
        // values until the next frame.
        viewDataBinding.executePendingBindings()
    }

    companion object LeadViewHolderFactory {

        fun create(parent: ViewGroup, onClick: (position: Int) -> Unit): LeadViewHolder {
            val binding = parent.inflateDataBindingLayout(LayoutIds.list_item_transaction_lead) as LeadSummaryBinding
            return LeadViewHolder(binding, onClick)
        }

        private fun handleItemClick(viewHolder: LeadViewHolder, onClick: (position: Int) -> Unit, view: View?) {
            // A row that is being removed or is not yet laid out reports NO_POSITION; such taps
            // are dropped rather than passing -1 to onClick.
            if (viewHolder.adapterPosition != RecyclerView.NO_POSITION) {
                onClick(viewHolder.adapterPosition)
            }
        }
    }
}
