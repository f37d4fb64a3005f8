/*
 * Binds a points card: the header view model drives the card's title through data binding, while
 * the card's data list fills a nested vertical list served by PointsAdapter. The info image
 * reports the view model card's tooltips and the header title through infoClick.
 */
package app.consult.dashboard

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil.inflate
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.common.ui.DividerItemDecoration
import app.consult.dashboard.viewmodel.CardHeaderViewModel
import app.consult.databinding.AbstractRecyclerBinding
import com.priridex.droid.consult.dashboard.entity.DoctorCard
import com.priridex.droid.consult.dashboard.entity.Tooltip

class PointsCardViewHolder(private val binding: AbstractRecyclerBinding) : RecyclerView.ViewHolder(binding.root) {

    fun bind(cardViewModel: CardHeaderViewModel,
             infoClick: (tooltip: ArrayList<Tooltip>?, headerTitle:String?) -> Unit,
             card: DoctorCard) {
        binding.viewModel = cardViewModel
        // The layout manager and adapter are set again on every bind; the divider is added once.
        binding.recyclerView.layoutManager = LinearLayoutManager(binding.recyclerView.context, RecyclerView.VERTICAL, false)
        // A new PointsAdapter on each bind replaces whatever list a recycled holder showed before.
        binding.recyclerView.adapter = PointsAdapter(card.dataList)
        // Without this check, each rebind of a recycled holder would stack another divider on the
        // nested list.
        if (binding.recyclerView.itemDecorationCount == 0) {
            binding.recyclerView.addItemDecoration(DividerItemDecoration(binding.recyclerView.context))
        }

        // Tooltips come from the view model's card, not from the card argument; DoctorCardAdapter
        // builds the view model from the same card it passes here.
        binding.imageView.setOnClickListener { infoClick.invoke(cardViewModel.card?.toolTip, cardViewModel.header.value) }
        binding.executePendingBindings()
    }

    companion object {
        fun create(parent: ViewGroup, layoutId: Int): PointsCardViewHolder {
            val inflater = LayoutInflater.from(parent.context)
            val binding = inflate<AbstractRecyclerBinding>(inflater, layoutId, parent, false)
            return PointsCardViewHolder(binding)
        }
    }
}
