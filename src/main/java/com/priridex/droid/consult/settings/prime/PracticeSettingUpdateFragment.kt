/*
 * A bottom sheet that asks the user to confirm switching one practice's online setting on or off.
 * It sends the change through a PrimeOnlineSettingsViewModel that it shares with the host
 * activity. newInstance puts a PracticeSettingItem into the arguments and shows the sheet.
 * onViewCreated reads that item back to build the texts and click handlers, then starts watching
 * the view model's state. Tapping the secondary button locks the sheet until a
 * RelationUpdateFailed state unlocks it.
 */
package com.priridex.droid.consult.settings.prime

import android.content.Context
import android.graphics.Typeface
import android.os.Bundle
import android.text.Spanned
import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProviders
import app.base.core.common.lifecycle.observeChanges
import app.viewmodel.factory.MapViewModelFactory
import app.chat.LayoutIds
import app.core.droid.consult.StringIds
import app.consult.databinding.ActionButtonsBaseBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.priridex.droid.common.databinding.extensions.setDataBindingLayout
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject

class PracticeSettingUpdateFragment : BottomSheetDialogFragment() {

    @Inject
    lateinit var viewModelFactory: MapViewModelFactory

    private lateinit var viewModel: PrimeOnlineSettingsViewModel

    private lateinit var binding: ActionButtonsBaseBinding

    override fun onAttach(context: Context) {
        // Injection runs first so that viewModelFactory is set before onCreateView uses it.
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = setDataBindingLayout(
            LayoutIds.fragment_prime_online_setting_update,
            container
        )
        // The view model is scoped to the activity, so this sheet shares its instance and state
        // with the activity's other screens.
        viewModel = ViewModelProviders
            .of(activity!!, viewModelFactory)
            .get(PrimeOnlineSettingsViewModel::class.java)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindPracticeSettingItem()
        observeState()
    }

    private fun observeState() {
        // Only RelationUpdateFailed is handled here. It undoes the lock set by the secondary
        // button's click, and the button, now labelled confirm, can send the same update again.
        viewModel.state.observeChanges(viewLifecycleOwner) { state ->
            if (state == PrimeOnlineSettingsViewModel.State.RelationUpdateFailed) {
                binding.secondaryButton.text = getString(StringIds.confirm)
                binding.secondaryButton.isEnabled = true
                binding.primaryButton.isEnabled = true
                isCancelable = true
            }
        }
    }

    private fun bindPracticeSettingItem() {
        // Without an item in the arguments, no text or click listener is set.
        val item: PracticeSettingItem =
            arguments?.getParcelable(EXTRA_PRACTICE_SETTING_ITEM) ?: return

        val timingMode =
            if (item.isAnyTimeMode) {
                getString(StringIds.prime_online_settings_timing_mode_anytime)
            } else {
                getString(StringIds.prime_online_settings_timing_mode_fixed)
            }

        val practiceName = item.practiceName

        // The texts describe the opposite of the current state: an enabled item gets the disable
        // title and body, and a disabled item gets the enable texts.
        binding.messageView.text = if (item.isEnabled) {
            getString(StringIds.prime_online_settings_update_title_disable, practiceName)
        } else {
            getString(StringIds.prime_online_settings_update_title_enable, practiceName)
        }

        val body = if (item.isEnabled) {
            getString(
                StringIds.prime_online_settings_update_body_disable,
                timingMode,
                practiceName
            )
        } else {
            getString(
                StringIds.prime_online_settings_update_body_enable,
                timingMode,
                practiceName
            )
        }

        // Each bold span starts at the first occurrence of its value within the formatted body.
        val timingModeStart = body.indexOf(timingMode)
        val practiceNameStart = body.indexOf(practiceName)

        binding.titleView.text = SpannedString(SpannableStringBuilder().apply {
            append(body)
            setSpan(
                StyleSpan(Typeface.BOLD),
                timingModeStart,
                timingModeStart + timingMode.length,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE
            )
            setSpan(
                StyleSpan(Typeface.BOLD),
                practiceNameStart,
                practiceNameStart + practiceName.length,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE
            )
        })

        // Sends the inverted flag for this relation. Both buttons and cancelling stay disabled
        // while the save runs.
        binding.secondaryButton.setOnClickListener {
            binding.secondaryButton.text = getString(StringIds.progress_saving)
            binding.secondaryButton.isEnabled = false
            binding.primaryButton.isEnabled = false
            isCancelable = false
            viewModel.updateSettings(item.relationId, !item.isEnabled)
        }
        binding.primaryButton.setOnClickListener { dismiss() }
    }

    companion object {

        private const val EXTRA_PRACTICE_SETTING_ITEM = "extra_practice_setting_item"
        private const val TAG = "practice_setting_update_fragment"

        fun newInstance(
            fragmentManager: FragmentManager,
            practiceSettingItem: PracticeSettingItem
        ): PracticeSettingUpdateFragment {
            // The item goes into the arguments so that it is restored if the fragment is
            // recreated.
            val fragment = PracticeSettingUpdateFragment().apply {
                arguments = bundleOf(EXTRA_PRACTICE_SETTING_ITEM to practiceSettingItem)
            }
            fragment.show(fragmentManager, TAG)
            return fragment
        }
    }
}
