/*
 * Binds one metric card: the card's view model drives the layout through data binding, the close
 * icon reports the card's tooltips and header title, and the action button reports the footer
 * deeplink. The bindings are flushed at the end of each bind, so a recycled row shows the new card
 * at once.
 */
package app.consult.dashboard

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil.inflate
import androidx.recyclerview.widget.RecyclerView
import app.consult.dashboard.viewmodel.DoctorCardViewModel
import app.consult.databinding.ConsultCardBindingBase
import com.priridex.droid.consult.dashboard.entity.Tooltip

class MetricCardViewHolder(private val binding: ConsultCardBindingBase) : RecyclerView.ViewHolder(binding.root) {

    fun bind(cardViewModel: DoctorCardViewModel, infoClick: (tooltip: ArrayList<Tooltip>?, headerTitle:String?) -> Unit,
             footerClick: (deeplink: String?, host:String?) -> Unit) {
        binding.viewModel = cardViewModel
        binding.closeIcon.setOnClickListener {
            infoClick.invoke(cardViewModel.card?.toolTip, cardViewModel.header.value)
        }
        binding.actionButton.setOnClickListener {
                // The header is passed in as the host argument of the footer callback.
                footerClick.invoke(cardViewModel.card?.footerDeeplink, cardViewModel.header.value)
        }
        binding.executePendingBindings()
    }

    companion object {
        fun create(parent: ViewGroup, layoutId: Int): MetricCardViewHolder {
            val inflater = LayoutInflater.from(parent.context)
            // attachToRoot is false because RecyclerView adds the row to its parent itself.
            val binding = inflate<ConsultCardBindingBase>(inflater, layoutId, parent, false)
            return MetricCardViewHolder(binding)
        }
    }
}
