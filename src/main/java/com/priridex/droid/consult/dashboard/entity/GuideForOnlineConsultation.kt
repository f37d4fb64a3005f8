/*
 * A Gson-mapped card for the online consultation guide. It uses the same JSON keys as EvbeNorCard
 * but has no image, steps or type helpers, and its metadata holds only a url.
 */
package com.priridex.droid.consult.dashboard.entity

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class GuideForOnlineConsultation(
    @SerializedName("card_type")
    val cardType: String,
    @SerializedName("cta_action")
    val ctaAction: String,
    @SerializedName("cta_text")
    val ctaText: String,
    @SerializedName("is_new_label_visible")
    val isNewLabelVisible: Boolean,
    @SerializedName("metadata")
    val metadata: MetadataGuideOnline,
    @SerializedName("roles")
    val roles: List<String>,
    @SerializedName("status")
    val status: String,
    @SerializedName("sub_title")
    val subTitle: String,
    @SerializedName("title")
    val title: String
)
