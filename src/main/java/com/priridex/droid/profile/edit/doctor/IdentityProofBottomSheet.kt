/*
 * Shows a bottom sheet of identity proofs and hands the chosen proof's name to a callback from the
 * caller. getInstance stores the list in the arguments bundle and the callback in the companion.
 * onViewCreated reads the list back and builds the adapter with OnItemSelectedListner as its click
 * handler, which dismisses the sheet and then forwards the name. onDestroy clears the shared
 * callback unless the activity is only being recreated.
 */
package com.priridex.droid.profile.edit.doctor

import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.priridex.droid.common.ui.RoundedCornerBottomSheet
import com.priridex.droid.profile.databinding.IdentityProofBottomsheetBinding
import com.priridex.droid.profile.edit.doctor.adapter.IdentityProofAdapter
import com.priridex.droid.profile.edit.doctor.entity.IdentityProof

class IdentityProofBottomSheet(): RoundedCornerBottomSheet() {

    private var binding: IdentityProofBottomsheetBinding? = null

    companion object {
        val TAG: String = IdentityProofBottomSheet::class.java.simpleName
        /**
         * The callback is held in the companion, not in the arguments bundle, so every instance
         * shares it and the latest getInstance call replaces it. A sheet the system restores after
         * the process ended, with no getInstance call since, dismisses on a pick and passes nothing on.
         */
        private var selectedIdentityProof
                : (s: String) -> Unit = {}
        private const val ID_PROOFS = "id proofs"

        fun getInstance(
            idProofs: List<IdentityProof>,
            onItemSelected: (s: String) -> Unit
        ): IdentityProofBottomSheet {
            val document = IdentityProofBottomSheet()
            selectedIdentityProof = onItemSelected
            val bundle = Bundle()
            // The cast requires the passed list to be a java.util.ArrayList at runtime whose items
            // are Parcelable.
            bundle.putParcelableArrayList(ID_PROOFS, idProofs as java.util.ArrayList<out Parcelable>)
            document.arguments = bundle
            return document
        }
    }

    fun OnItemSelectedListner(selectedId: String)
    {
        // The sheet is dismissed before the callback runs, so the callback is called while the
        // sheet is already closing.
        dismiss()
        selectedIdentityProof(selectedId)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = IdentityProofBottomsheetBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onDestroy() {
        binding = null
        // During a configuration change the recreated sheet still needs the callback, so it is
        // kept; otherwise it is reset to a no-op.
        if (activity?.isChangingConfigurations != true) {
            selectedIdentityProof = {}
        }
        super.onDestroy()
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val idProofs: List<IdentityProof>? = arguments?.getParcelableArrayList(ID_PROOFS)

        binding?.imgClose?.setOnClickListener {
            dismiss()
        }

        binding?.rlIdentityProof?.layoutManager = LinearLayoutManager(requireActivity())
        binding?.rlIdentityProof?.adapter =
            idProofs?.let { IdentityProofAdapter(it, ::OnItemSelectedListner) }

    }
}
