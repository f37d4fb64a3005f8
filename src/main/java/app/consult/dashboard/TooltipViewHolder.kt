/*
 * Binds a tooltip row by handing its HeaderViewModel to the layout as titleModel and flushing the
 * binding at once, so a recycled row shows the new title and subtitle.
 */
package app.consult.dashboard

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil.inflate
import androidx.recyclerview.widget.RecyclerView
import app.consult.dashboard.viewmodel.HeaderViewModel
import app.consult.databinding.TitleSubtitleBinding

class TooltipViewHolder(private val binding: TitleSubtitleBinding) : RecyclerView.ViewHolder(binding.root) {

    fun bind(infoViewModel: HeaderViewModel) {
        binding.titleModel = infoViewModel
        binding.executePendingBindings()
    }

    companion object {
        fun create(parent: ViewGroup, layoutId: Int)
                : TooltipViewHolder {
            val inflater = LayoutInflater.from(parent.context)
            // Not attached to the parent, because RecyclerView attaches the row itself.
            val binding = inflate<TitleSubtitleBinding>(inflater, layoutId, parent, false)
            return TooltipViewHolder(binding)
        }
    }
}
