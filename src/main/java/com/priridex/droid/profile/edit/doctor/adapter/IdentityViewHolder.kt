/*
 * Shows one identity proof's name with a check mark when it is flagged selected, and reports taps
 * by the proof's name.
 */
package com.priridex.droid.profile.edit.doctor.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.priridex.droid.profile.databinding.IdentityProofItemViewBinding
import com.priridex.droid.profile.edit.doctor.entity.IdentityProof

class IdentityViewHolder(private val binding:IdentityProofItemViewBinding) :  RecyclerView.ViewHolder(binding.root) {

    fun bind(identityProof: IdentityProof, selectedIdentityProof:(it:String)->Unit) {
        binding.identityName.text = identityProof.identityName
        // Both branches set visibility, so a recycled view never keeps the previous item's check
        // mark.
        if (identityProof.isSelected){
            binding.imgSelected.visibility = View.VISIBLE
        }else{
            binding.imgSelected.visibility = View.GONE
        }
        binding.root.setOnClickListener {
            // Only the name string goes out; the holder does not change isSelected, so any new
            // selection must come from fresh data.
            selectedIdentityProof(identityProof.identityName)
        }
    }

    companion object {
        fun create(parent: ViewGroup, layoutId: Int): IdentityViewHolder {

            val binding = DataBindingUtil.inflate<IdentityProofItemViewBinding>(
                LayoutInflater.from(parent.context),
                layoutId,
                parent,
                false
            )
            return IdentityViewHolder(binding)
        }
    }
}
