/*
 * Shows a bottom sheet, after an early disconnect from a video call, that lets the user either
 * wait or leave. The close icon and the wait button only dismiss the sheet, while the leave button
 * finishes the hosting activity. The binding is non-null only from onCreateView to onDestroyView,
 * and the getter throws if it is read outside that span.
 */
package com.priridex.feature.consult.video

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import g.n.b.b.a.binding.EarlyDisconnectBottomSheetBinding
import com.priridex.droid.common.ui.RoundedCornerBottomSheet

class VideoCallEarlyDisconnectBottomSheet : RoundedCornerBottomSheet() {
    private var _binding: EarlyDisconnectBottomSheetBinding? = null
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = EarlyDisconnectBottomSheetBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        // The binding is cleared before super so no reference to the destroyed views outlives
        // them.
        this._binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.closeIcon.setOnClickListener {
            dismiss()
        }

        binding.waitButton.setOnClickListener {
            dismiss()
        }

        binding.leaveButton.setOnClickListener {
            // This closes the whole host activity and not just the sheet, and requireActivity
            // throws if the sheet is no longer attached.
            requireActivity().finish()
        }
    }

    companion object {
        fun show(fragmentManager: FragmentManager) {
            // Each call creates a fresh sheet and shows it under this tag.
            VideoCallEarlyDisconnectBottomSheet()
                .show(fragmentManager, "VideoCallBottomSheet")
        }
    }
}
