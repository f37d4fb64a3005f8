/*
 * Holds the planned-date footer layout and binds a NotedByFooter into it, which carries the
 * noted-by label and an optional note date. The adapter creates it through the companion factory
 * for its single footer row.
 */
package taldaza.detail.holder

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.priridex.droid.R
import app.databinding.TitleSubtitleBinding
import taldaza.detail.model.NotedByFooter
import com.priridex.droid.common.databinding.extensions.inflateDataBindingLayout

/**
 * The NotedByFooter ViewHolder
 *
 */
class FooterViewHolder(
    private val itemPlannedDateFooterBinding: TitleSubtitleBinding
) : RecyclerView.ViewHolder(itemPlannedDateFooterBinding.root) {

    fun bind(notedByFooter: NotedByFooter) {
        itemPlannedDateFooterBinding?.apply {
            item = notedByFooter
            // Flushes the binding at once, so a reused holder does not keep showing the previous
            // footer.
            executePendingBindings()
        }
    }

    companion object FooterViewHolderFactory {
        fun create(parent: ViewGroup): FooterViewHolder {
            return FooterViewHolder(
                parent.inflateDataBindingLayout(R.layout.item_planned_date_footer)
            )
        }
    }
}
