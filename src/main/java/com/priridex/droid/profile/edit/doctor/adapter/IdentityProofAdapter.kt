/*
 * Feeds a fixed list of identity proofs to a RecyclerView and hands each view holder the same
 * selection callback, which the holder calls with the tapped proof's name.
 */
package com.priridex.droid.profile.edit.doctor.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.priridex.droid.R
import com.priridex.droid.profile.edit.doctor.entity.IdentityProof

class IdentityProofAdapter constructor(
    val identityProof: List<IdentityProof>,
    val  selectedIdentityProof:(it:String) -> Unit
) : RecyclerView.Adapter<IdentityViewHolder>() {

    override fun onBindViewHolder(holder: IdentityViewHolder, position: Int) {
        holder.bind(identityProof[position],selectedIdentityProof)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): IdentityViewHolder {
        return IdentityViewHolder.create(parent, R.layout.identity_proof_item_view)
    }

    override fun getItemCount(): Int {
        // The list is never changed here, so the count stays what the caller passed in.
        return identityProof.size
    }
}
