/*
 * Shows a dialog saying the call was disconnected, with a close icon and an okay button that both
 * just dismiss it. The view binding exists only between onCreateView and onDestroyView, and the
 * binding getter throws if it is read outside that span.
 */
package com.priridex.feature.consult.video

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import g.n.b.b.a.binding.CallDisconnectedDialogBinding

class CallDisconnectedDialog : DialogFragment() {
    private var _binding: CallDisconnectedDialogBinding? = null
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Clears the window background so only the layout's own shape shows, and the safe calls
        // skip this step when no dialog exists.
        dialog?.window?.setBackgroundDrawableResource(android.R.color.transparent)
        _binding = CallDisconnectedDialogBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        // The binding is cleared before super so the fragment keeps no reference to the destroyed
        // views.
        this._binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.closeIcon.setOnClickListener {
            dismiss()
        }

        binding.okayButton.setOnClickListener {
            dismiss()
        }
    }

    companion object {
        @JvmStatic
        fun show(fragmentManager: FragmentManager) {
            // Each call adds a new dialog instance under this tag in the given manager.
            CallDisconnectedDialog().show(fragmentManager, "CallDisconnectedDialog")
        }
    }
}
