/*
 * Binds a flat split card with a title, a subtitle and an optional new label, and forwards its
 * settings button click to the SplitCardClickListener.
 */
package app.chat.onboarding.adapter

import android.view.View
import android.view.ViewGroup
import app.chat.LayoutIds
import app.consult.databinding.PrimeSettingsBaseBinding
import com.priridex.droid.common.databinding.extensions.inflateDataBindingLayout
import com.priridex.droid.consult.evbenor.data.model.SplitCardResponse
import com.priridex.droid.consult.evbenor.ui.adapter.UrlType

class FlatCardViewHolder(
    val binding: PrimeSettingsBaseBinding,
    val clickListener: SplitCardClickListener
) : SplitCardViewHolder<SplitCardResponse>(binding.root) {
    fun bind(item: SplitCardResponse) = with(binding) {
        tvPrimeOnlineSetting.text = item.title
        tvHelpPatientsDesc.text = item.subTitle
        // Visibility is set in both cases, so a recycled row never keeps the previous card's
        // label.
        btnNewFlatCard.visibility = if (item.isNewLabelVisible == true) View.VISIBLE else View.GONE

        btnGoToSetting.setOnClickListener {
            onItemClicked(item, this@FlatCardViewHolder, it)
        }
        binding.executePendingBindings()
    }
    private fun onItemClicked(item: SplitCardResponse, holder: FlatCardViewHolder, view: View?) {
        // Same routing as the other split cards: "webview" goes to the web link with UrlType.WEB,
        // and anything else goes to the deep link.
        if (item.ctaAction == "webview") {
            holder.clickListener.openDl(item.splitWebLinkUrl, UrlType.WEB)
        } else {
            holder.clickListener.openDl(item.splitDeepLinkUrl)
        }
    }
    companion object {
        fun create(parent: ViewGroup, clickListener: SplitCardClickListener): FlatCardViewHolder {
            return FlatCardViewHolder(
                parent.inflateDataBindingLayout<PrimeSettingsBaseBinding>(LayoutIds.item_prime_go_to_settings),
                clickListener
            )
        }
    }
}
