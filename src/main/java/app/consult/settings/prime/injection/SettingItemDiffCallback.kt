/*
 * Tells DiffUtil how to compare PracticeSettingItem rows. Rows with the same relationId count as
 * the same item. Contents are equal only when relationId and every displayed flag and text match.
 */
package app.consult.settings.prime.injection

import com.priridex.droid.consult.settings.prime.PracticeSettingItem
import androidx.recyclerview.widget.DiffUtil

class SettingItemDiffCallback : DiffUtil.ItemCallback<PracticeSettingItem>() {
    override fun areItemsTheSame(oldItem: PracticeSettingItem, newItem: PracticeSettingItem): Boolean {
        return oldItem.relationId == newItem.relationId
    }

    override fun areContentsTheSame(oldItem: PracticeSettingItem, newItem: PracticeSettingItem): Boolean {
        // A field not listed here does not trigger a rebind when it is the only one that changes.
        return (oldItem.relationId == newItem.relationId) &&
            (oldItem.isEnabled == newItem.isEnabled) &&
            (oldItem.isAnyTimeMode == newItem.isAnyTimeMode) &&
            (oldItem.isProgramEnabled == newItem.isProgramEnabled) &&
            (oldItem.practiceName == newItem.practiceName) &&
            (oldItem.practiceAddress == newItem.practiceAddress)
    }
}
