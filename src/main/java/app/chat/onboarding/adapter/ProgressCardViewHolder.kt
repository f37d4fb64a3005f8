/*
 * Binds a progress split card: title, subtitle, button text, and a progress bar filled from the
 * card's completed and total step counts. Button clicks are forwarded to the
 * SplitCardClickListener as a web or deep link.
 */
package app.chat.onboarding.adapter

import android.view.View
import android.view.ViewGroup
import app.chat.LayoutIds
import app.consult.databinding.PrimeSettingBaseBinding
import com.priridex.droid.common.databinding.extensions.inflateDataBindingLayout
import com.priridex.droid.consult.evbenor.data.model.SplitCardResponse
import com.priridex.droid.consult.evbenor.ui.adapter.UrlType

class ProgressCardViewHolder(
    val binding: PrimeSettingBaseBinding,
    val clickListener: SplitCardClickListener
) : SplitCardViewHolder<SplitCardResponse>(binding.root) {
    fun bind(item: SplitCardResponse) = with(binding) {
        tvSettingUpPrimeOnline.text = item.title
        tvProgressStep.text = item.subTitle
        btFinishedSetting.text = item.ctaText
        // Missing steps data counts as zero on both sides, which leaves the bar empty.
        val completedSteps = item.steps?.completedSteps ?: 0
        val totalSteps = item.steps?.totalSteps ?: 0
        var progress = 0
        // A zero total skips the division and keeps progress at 0. Nothing here caps the value, so
        // 5 completed of 4 would give 125.
        if (totalSteps != 0) {
            // Multiplication happens first. With 3 steps and 2 done: 100 * 2 = 200, then 200 / 3 =
            // 66. With 4 steps and 3 done the result is 75.
            progress = (100 * completedSteps) / totalSteps
        }
        progressStatus.progress = progress
        btFinishedSetting.setOnClickListener {
            onItemClicked(item, this@ProgressCardViewHolder, it)
        }
        binding.executePendingBindings()
    }

    private fun onItemClicked(item: SplitCardResponse, holder: ProgressCardViewHolder, view: View?) {
        // A "webview" action opens the web link as UrlType.WEB; any other action opens the deep
        // link.
        if (item.ctaAction == "webview") {
            holder.clickListener.openDl(item.splitWebLinkUrl, UrlType.WEB)
        } else {
            holder.clickListener.openDl(item.splitDeepLinkUrl)
        }
    }
    companion object {
        fun create(parent: ViewGroup, clickListener: SplitCardClickListener): ProgressCardViewHolder {
            return ProgressCardViewHolder(
                parent.inflateDataBindingLayout<PrimeSettingBaseBinding>(LayoutIds.item_finish_setting_up),
                clickListener
            )
        }
    }
}
