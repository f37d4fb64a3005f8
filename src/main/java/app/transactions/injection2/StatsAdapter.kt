/*
 * Lists the view model's lead summary as stat rows with a single view type.
 */
package app.transactions.injection2

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.resources3.LayoutIds

internal class StatsAdapter(private val viewModel: LeadsViewModel) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount(): Int {
        // buildLeadsSummary is called again for every count and every bind, so its result must
        // keep the same size and order between these calls.
        return viewModel.buildLeadsSummary().size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as StatViewHolder).bindStat(viewModel.buildLeadsSummary()[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return StatViewHolder.create(parent, LayoutIds.list_item_transaction_stat)
    }
}
