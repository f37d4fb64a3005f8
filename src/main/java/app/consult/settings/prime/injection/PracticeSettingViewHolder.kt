/*
 * Shows one practice's prime online setting as a switch row. create inflates the given layout
 * through data binding, and the cast means that layout must produce a SwitchSettingsBaseBinding.
 * bind fills the name, address and timing-mode text and sets visibility from the item's flags. A
 * row click is reported to the caller as the adapter position, and only when the program is
 * enabled.
 */
package app.consult.settings.prime.injection

import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.common.ui.extensions.itemResources
import app.chat.StringIds2
import app.consult.databinding.SwitchSettingsBaseBinding
import com.priridex.droid.common.databinding.extensions.inflateDataBindingLayout
import com.priridex.droid.consult.settings.prime.PracticeSettingItem

class PracticeSettingViewHolder(private val binding: SwitchSettingsBaseBinding) :
    RecyclerView.ViewHolder(binding.root) {

    fun bind(
        setting: PracticeSettingItem,
        onPracticeStatusChange: (position: Int) -> Unit
    ) {
        binding.apply {
            tvHint.setText(setting.practiceAddress)
            tvTitle.setText(setting.practiceName)
            // Visibility is decided by practice.address, while the text shown comes from
            // practiceAddress.
            tvHint.isVisible = setting.practice.address.isNotEmpty()
            // With the program disabled the switch is hidden and the subtitle is shown in its
            // place.
            switchToggle.isVisible = setting.isProgramEnabled
            switchToggle.isChecked = setting.isEnabled
            tvLabel.isVisible = setting.isEnabled
            tvSubtitle.isVisible = !setting.isProgramEnabled
            tvValue.setText(
                itemResources.getString(
                    if (setting.isAnyTimeMode) StringIds2.prime_online_settings_timing_mode_anytime else StringIds2.prime_online_settings_timing_mode_fixed
                )
            )
            layoutSwitch.isEnabled = setting.isProgramEnabled
            // The listener is set again on every bind and captures the current item;
            // adapterPosition is read at click time, so it reflects moves made after binding.
            layoutSwitch.setOnClickListener {
                if (setting.isProgramEnabled) {
                    onPracticeStatusChange.invoke(adapterPosition)
                }
            }
            // Applies the pending binding changes at once so the row is correct before
            // RecyclerView measures it.
            executePendingBindings()
        }
    }


    companion object Factory {
        fun create(
            parent: ViewGroup,
            @LayoutRes layoutResId: Int

        ): PracticeSettingViewHolder {
            val binding =
                parent.inflateDataBindingLayout(layoutResId) as SwitchSettingsBaseBinding
            return PracticeSettingViewHolder(binding)
        }
    }
}
