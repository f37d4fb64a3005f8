/*
 * Describes a chat transaction card as it arrives in JSON: an icon, a heading and a sub-heading,
 * each with text and a color string, and one primary call to action with a link. Gson maps the
 * snake_case keys through @SerializedName, and @Parcelize generates the Parcelable code so the
 * whole tree can travel in a Bundle.
 */
package com.priridex.droid.consult.data.entity

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

@Parcelize
data class ChatTransactionDisplay(
    @SerializedName("icon")
    val icon: String,
    @SerializedName("heading")
    val heading: DisplayHeading,
    @SerializedName("sub_heading")
    val subHeading: DisplaySubHeading,
    @SerializedName("primary_cta")
    val primaryCta: DisplayPrimaryCta
) : Parcelable {
    /**
     * Each nested type must also be Parcelable, so the parent's generated code can write it.
     */
    @Parcelize
    data class DisplayHeading(
        @SerializedName("text")
        val text: String,
        @SerializedName("color")
        val color: String
    ) : Parcelable

    @Parcelize
    data class DisplaySubHeading(
        @SerializedName("text")
        val text: String,
        @SerializedName("color")
        val color: String
    ) : Parcelable

    @Parcelize
    data class DisplayPrimaryCta(
        @SerializedName("cta_text")
        val ctaText: String,
        @SerializedName("cta_description")
        val ctaDescription: String,
        @SerializedName("link")
        val link: String
    ) : Parcelable
}
