/*
 * Holds a data-bound row that shows a subscription section header. create inflates the header
 * layout under the parent. bindTo sets the label and runs the pending bindings at once, so the
 * text is in place immediately instead of waiting for the next frame.
 */
package app.reach.dashboard.injection

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.reach.databinding.ReachLayoutIds
import app.reach.databinding2.LabelBindingBase
import com.priridex.droid.common.databinding.extensions.inflateDataBindingLayout

class SubscriptionHeaderViewHolder(val headerBinding: LabelBindingBase) : RecyclerView.ViewHolder(headerBinding.root) {
    fun bindTo(header: String) {
        headerBinding.label = header
        headerBinding.executePendingBindings()
    }

    companion object Factory {
        fun create(parent: ViewGroup): SubscriptionHeaderViewHolder {
            val binding = parent.inflateDataBindingLayout<LabelBindingBase>(ReachLayoutIds.list_item_subscription_header)
            return SubscriptionHeaderViewHolder(binding)
        }
    }
}
