/*
 * Backs the settings list with a RecyclerView adapter. Row count and row data come from the view
 * model, while lists submitted to the AsyncListDiffer produce the change notifications for this
 * adapter. A row callback reports the tapped item to the activity.
 */
package com.priridex.droid.consult.settings.prime

import android.view.ViewGroup
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.RecyclerView
import app.chat.LayoutIds
import app.consult.settings.prime.injection.PracticeSettingViewHolder
import app.consult.settings.prime.injection.SettingItemDiffCallback

class PrimeOnlineSettingsAdapter(
    private val viewModel: PrimeOnlineSettingsViewModel,
    private val onPracticeStatusChange: (PracticeSettingItem?) -> Unit
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * The differ is created lazily on the first submitList and dispatches its diff results
     * straight to this adapter.
     */
    private val differ: AsyncListDiffer<PracticeSettingItem> by lazy {
        AsyncListDiffer<PracticeSettingItem>(this, SettingItemDiffCallback())
    }

    override fun getItemCount() = viewModel.itemCount

    fun submitList(items: List<PracticeSettingItem>?) {
        differ.submitList(items)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return PracticeSettingViewHolder.create(
            parent, LayoutIds.layout_item_prime_online_practice
        )
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Rows whose position has no item are left unbound, as are holders of any other type.
        viewModel.getItem(position)?.let { item ->
            (holder as? PracticeSettingViewHolder)?.let {
                // The callback gets the position at click time and looks the item up again then.
                // If the view model returns null for that position, null is passed on, and the
                // activity ignores it.
                it.bind(item) { position ->
                    onPracticeStatusChange(viewModel.getItem(position))
                }
            }
        }
    }
}
