/*
 * A bottom sheet offering a close icon and a button that starts a support call. onCreate applies
 * the rounded-corner style, and onCreateView inflates the data-binding layout and wires both
 * clicks to private handlers.
 */
package com.priridex.droid.transactions.view.onboarding

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import app.util.AndroidUtils
import com.priridex.droid.R
import app.databinding2.CallNowBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class CallSupportBottomSheetFragment : BottomSheetDialogFragment() {

    private lateinit var binding: CallNowBinding

    companion object {
        fun newInstance(): CallSupportBottomSheetFragment {
            return CallSupportBottomSheetFragment()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle has to run here, before the dialog is built in a later step, or the
        // rounded-corner theme is not applied.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.RoundedCornerBottomSheetStyle)
    }


    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        binding = DataBindingUtil.inflate(
                inflater,
                R.layout.bottom_sheet_call_support,
                container,
                false
        )
        binding.iconView.setOnClickListener(::dismissDialog)
        binding.actionButton.setOnClickListener(::onCallSupportClick)
        return binding.root
    }

    @Suppress("UNUSED_PARAMETER")
    private fun dismissDialog(view: View) {
        dialog?.dismiss()
    }

    @Suppress("UNUSED_PARAMETER")
    private fun onCallSupportClick(view: View) {
        // activity is null once the fragment is detached, and then the click does nothing.
        activity?.let { AndroidUtils.startSupportCall(it) }
    }
}
