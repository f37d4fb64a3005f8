/*
 * Describes one split card as Gson maps it from JSON, with its texts, image, call-to-action,
 * progress steps and link metadata.
 */
package com.priridex.droid.consult.evbenor.data.model

import com.google.gson.annotations.SerializedName

data class SplitCardResponse(
    @SerializedName("card_type") val cardType: String?,
    @SerializedName("cta_action") val ctaAction: String,
    @SerializedName("cta_text") val ctaText: String?,
    @SerializedName("is_new_label_visible") val isNewLabelVisible: Boolean?,
    @SerializedName("imageUrl") val imageUrl: String?,
    @SerializedName("metadata") val metadata: Metadata?,
    @SerializedName("steps") val steps: StatusProgressCard?,
    @SerializedName("sub_title") val subTitle: String?,
    @SerializedName("title") val title: String?
) {
    /**
     * Yields an empty string when either metadata or its deep link is null, so callers never
     * receive null.
     */
    val splitDeepLinkUrl: String get() = this.metadata?.deeplinkAndroid ?: ""
    /**
     * Uses the same empty-string fallback for the web URL.
     */
    val splitWebLinkUrl: String get() = this.metadata?.url ?: ""
}
