/*
 * Binds one TransactionStatItem into a layout chosen by the caller; create takes the layout id so
 * one holder type can serve different stat layouts, provided each inflates to StatItemBaseBinding.
 */
package app.transactions.injection2

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding2.StatItemBaseBinding

class StatViewHolder(private val binding: StatItemBaseBinding) : RecyclerView.ViewHolder(binding.root) {

    fun bindStat(data: TransactionStatItem) {
        binding.statModel = data
        // The title is resolved from its resource id here, not in the layout.
        binding.titleText.text = binding.root.context.getString(data.statResId)
        binding.executePendingBindings()
    }

    companion object StatViewHolderFactory {
        fun create(parent: ViewGroup, layoutId: Int): StatViewHolder {
            val binding: StatItemBaseBinding =
                    DataBindingUtil.inflate(LayoutInflater.from(parent.context), layoutId, parent, false)

            return StatViewHolder(binding)
        }
    }
}
