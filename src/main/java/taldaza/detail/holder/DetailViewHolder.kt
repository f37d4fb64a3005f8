/*
 * Wraps the inflated soap-note detail layout and binds one TaldaZaDetailItem into it. The factory
 * inflates the same layout id that the adapter uses as the detail view type.
 */
package taldaza.detail.holder

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.priridex.droid.R
import app.databinding.TitleBindingBase
import taldaza.detail.model.TaldaZaDetailItem
import com.priridex.droid.common.databinding.extensions.inflateDataBindingLayout

/**
 * ViewHolder for a single soap note detail line.
 */
class DetailViewHolder(private val itemTaldaZaDetailBinding: TitleBindingBase) : RecyclerView.ViewHolder(itemTaldaZaDetailBinding.root) {
    fun bind(taldaZaDetailItem: TaldaZaDetailItem) {
        itemTaldaZaDetailBinding?.apply {
            model = taldaZaDetailItem
            // Applies the binding now, so a recycled row shows the new item before it is laid out.
            executePendingBindings()
        }
    }

    companion object DetailViewHolderFactory {
        fun create(parent: ViewGroup): DetailViewHolder {
            return DetailViewHolder(parent.inflateDataBindingLayout(R.layout.item_soap_note_detail))
        }
    }
}
