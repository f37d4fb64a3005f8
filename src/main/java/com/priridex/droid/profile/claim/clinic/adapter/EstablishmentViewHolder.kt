/*
 * Inflates one establishment row with data binding and shows its name and selected state. Both the
 * row and its checkable view report the row's adapter position to the selection callback. That
 * position is stored in the view tag at bind time and read back when the view is clicked.
 */
package com.priridex.droid.profile.claim.clinic.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.priridex.droid.profile.claim.clinic.entity.Establishment
import com.priridex.droid.profile.databinding.ItemViewEstablishmentBinding

class EstablishmentViewHolder(private val binding: ItemViewEstablishmentBinding) :
    RecyclerView.ViewHolder(binding.root) {

    companion object{
        /**
         * attachToParent is false because RecyclerView adds the row view itself. The layout passed
         * in must inflate to an ItemViewEstablishmentBinding.
         */
        fun create(parent: ViewGroup,layoutId: Int) = EstablishmentViewHolder(
            DataBindingUtil.inflate(
                LayoutInflater.from(parent.context),
                layoutId,
                parent,
                false
            )
        )
    }

    fun bind(establishment: Establishment, onSelectEstablishment : (position: Int) -> Unit) {
        binding.apply {
            establishmentName.text = establishment.name
            rvEstablishment.isChecked = establishment.isSelected
            // The position is kept in the tag so the click handler reports the bound row
            root.tag = absoluteAdapterPosition
            root.setOnClickListener {
                onSelectEstablishment(it.tag.toString().toInt())
            }
            // The checkable view gets the same position so that tapping it also selects this row.
            rvEstablishment.tag = absoluteAdapterPosition
            rvEstablishment.setOnClickListener {
                onSelectEstablishment(it.tag.toString().toInt())
            }


        }
    }
}
