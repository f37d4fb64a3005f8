/*
 * Shows one split card with a title, subtitle, call-to-action button and optional image, and
 * passes the button's click to the shared SplitCardClickListener as a web or deep link. The
 * adapter builds it through create and calls bind for each card.
 */
package app.chat.onboarding.adapter

import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import app.chat.ColorRes
import app.chat.LayoutIds
import app.consult.databinding.PrimeOnlineBaseBinding
import app.chat.view.hide
import app.chat.view.loadImage
import app.chat.view.show
import com.priridex.droid.common.databinding.extensions.inflateDataBindingLayout
import com.priridex.droid.consult.evbenor.data.model.SplitCardResponse
import com.priridex.droid.consult.evbenor.ui.adapter.UrlType

class EnablePrimeOnlineViewHolder(
    val binding: PrimeOnlineBaseBinding,
    val clickListener: SplitCardClickListener
) : SplitCardViewHolder<SplitCardResponse>(binding.root) {

    fun bind(item: SplitCardResponse) {
        with(binding) {
            tvPrimeOnline.text = item.title
            tvOfferPrimeOnline.text = item.subTitle
            btnEnablePrimeOnline.text = item.ctaText
            // A null URL skips bindImage, so the image view keeps its current visibility.
            item.imageUrl?.let { bindImage(it) }
            // Only a false or null flag changes the label and the background; a true flag leaves
            // both as the view already holds them.
            if (item.isNewLabelVisible != true) {
                btnNewOnlinePrime.visibility = View.GONE
                constLayoutBoldCard.setBackgroundColor(
                    ContextCompat.getColor(itemView.context, ColorRes.white)
                )
            }
            btnEnablePrimeOnline.setOnClickListener {
                onItemClicked(
                    item,
                    this@EnablePrimeOnlineViewHolder,
                    it
                )
            }
            // Forces the data binding to apply now rather than at the next frame, so the recycled
            // row shows the new values at once.
            binding.executePendingBindings()
        }
    }

    private fun onItemClicked(
        item: SplitCardResponse,
        holder: EnablePrimeOnlineViewHolder,
        view: View
    ) {
        // A ctaAction of "webview" opens the web link as UrlType.WEB; any other value, including
        // null, opens the deep link with the listener's default type.
        if (item.ctaAction == "webview") {
            holder.clickListener.openDl(item.splitWebLinkUrl, UrlType.WEB)
        } else {
            holder.clickListener.openDl(item.splitDeepLinkUrl)
        }
    }

    fun bindImage(imageUrl: String) {
        if (imageUrl.isNotEmpty()) {
            binding.imgPrimeDoctor.show()
            binding.imgPrimeDoctor.loadImage(imageUrl)
        } else {
            binding.imgPrimeDoctor.hide()
            binding.btnNewOnlinePrime.hide()
            binding.constLayoutBoldCard.setBackgroundColor(
                ContextCompat.getColor(itemView.context, ColorRes.white)
            )
        }
    }

    companion object {

        fun create(parent: ViewGroup, clickListener: SplitCardClickListener): EnablePrimeOnlineViewHolder {
            return EnablePrimeOnlineViewHolder(
                parent.inflateDataBindingLayout<PrimeOnlineBaseBinding>(LayoutIds.item_enable_prime_online),
                clickListener
            )
        }
    }
}
