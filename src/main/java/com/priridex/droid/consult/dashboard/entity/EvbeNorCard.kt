/*
 * A Gson-mapped dashboard card whose fields are classified by string matches. cardType is compared
 * case-insensitively with the three CardTypes wire values, and status is checked through User to
 * decide prime consult. The link getters read the nested MetadataPrimeOnline and fall back to "".
 */
package com.priridex.droid.consult.dashboard.entity

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class EvbeNorCard(
    @SerializedName("card_type")
    val cardType: String,
    @SerializedName("cta_action")
    val ctaAction: String,
    @SerializedName("cta_text")
    val ctaText: String,
    @SerializedName("is_new_label_visible")
    val isNewLabelVisible: Boolean,
    @SerializedName("metadata")
    val metadata: MetadataPrimeOnline,
    @SerializedName("roles")
    val roles: List<String>,
    @SerializedName("status")
    val status: String,
    @SerializedName("imageUrl")
    val imageUrl: String?="",
    @SerializedName("sub_title")
    val subTitle: String,
    @SerializedName("title")
    val title: String,
    @SerializedName("steps")
    val step : Steps
    ) {
    companion object {
        /**
         * Each constant's type is the wire string that cardType is compared against.
         */
        enum class CardTypes(var type: String) {
            BOLD_CARD("bold_card"),
            PROGRESS_CARD("progress_card"),
            FLAT_CARD("flat_card");

            companion object {
                /**
                 * Builds a new list in declaration order: [bold_card, progress_card, flat_card].
                 */
                fun typeList(): ArrayList<String> {
                    val types = ArrayList<String>()
                    for (item in CardTypes.values()) {
                        types.add(item.type)
                    }
                    return types
                }
            }
        }
    }

    /**
     * The match ignores case, so "BOLD_CARD" also matches. An unknown cardType makes all three
     * checks false.
     */
    fun isBoldCard() = CardTypes.BOLD_CARD.type.equals(cardType, ignoreCase = true)

    fun isProgressCard() = CardTypes.PROGRESS_CARD.type.equals(cardType, ignoreCase = true)

    fun isFlatCard() = CardTypes.FLAT_CARD.type.equals(cardType, ignoreCase = true)

    /**
     * True only when status is "completed", ignoring case.
     */
    fun isPrimeConsult() = User.isPrimeConsultStatus(status)

    /**
     * Returns deeplinkAndroid, or "" when it is null.
     */
    fun getPrimeDeeplink(): String =
        metadata?.let {
            it.deeplinkAndroid ?: ""
        } ?: ""
    fun getPrimeUrl(): String =
        metadata?.let {
            it.url ?: ""
        } ?: ""
}
