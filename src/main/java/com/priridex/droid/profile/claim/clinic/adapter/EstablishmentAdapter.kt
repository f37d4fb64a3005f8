/*
 * Lists establishments in a RecyclerView. Each row passes its position to onEstablishmentSelected.
 * updateSelectedEstablishment leaves at most one item marked as selected and rebinds every row.
 */
package com.priridex.droid.profile.claim.clinic.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.priridex.droid.R
import com.priridex.droid.profile.claim.clinic.entity.Establishment

class EstablishmentAdapter(
    val establishments: List<Establishment>?,
    val onEstablishmentSelected: (Int) -> Unit

) : RecyclerView.Adapter<EstablishmentViewHolder>() {


    /**
     * A null list shows no rows.
     */
    override fun getItemCount() = establishments?.size ?: 0
    override fun onBindViewHolder(holder: EstablishmentViewHolder, position: Int) {
        establishments?.get(position)?.let {
            holder.bind(it, onEstablishmentSelected)
        }
    }


    /**
     * Marks only the item at position as selected and clears the rest. With a position outside the
     * list, for example -1, every item ends up unselected.
     */
    fun updateSelectedEstablishment(position: Int) {
        establishments?.forEachIndexed { index, establishment ->
            establishment.isSelected = (index == position)
        }
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = EstablishmentViewHolder.create(
        parent,
        R.layout.item_view_establishment
    )

}
