/*
 * Binds a section header row. bind resolves the item's raw text through getReadableText using the
 * row's context, stores the result in the item's displayText, and then gives the item to the
 * binding. The factory inflates the header layout id that the adapter uses for non-detail rows.
 */
package taldaza.detail.holder

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.priridex.droid.R
import app.util.TextFormatter.getStringResourceOrCapitalize as getReadableText
import app.databinding.AltTitleBindingBase
import taldaza.detail.model.TaldaZaItem
import com.priridex.droid.common.databinding.extensions.inflateDataBindingLayout

/**
 * The TaldaZaItem header.
 *
 */
class HeaderViewHolder(
    private val itemTaldaZaHeaderBinding: AltTitleBindingBase
) : RecyclerView.ViewHolder(itemTaldaZaHeaderBinding.root) {

    fun bind(taldaZaItem: TaldaZaItem, context: Context) {
        val readableContext = getReadableText(taldaZaItem.text, context)
        // This writes into the shared model object, so the item keeps this displayText after the
        // row is recycled or rebound.
        taldaZaItem.displayText = readableContext

        itemTaldaZaHeaderBinding?.apply {
            model = taldaZaItem
            executePendingBindings()
        }
    }

    companion object HeaderViewHolderFactory {
        fun create(parent: ViewGroup): HeaderViewHolder {
            return HeaderViewHolder(
                parent.inflateDataBindingLayout(R.layout.item_soap_note_header))
        }
    }
}
