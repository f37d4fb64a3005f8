/*
 * One dashboard card read by Gson: identifier, header, tooltips, a type string, a footer with its
 * deep link, and a list of Data entries.
 */
package com.priridex.droid.consult.dashboard.entity

import com.google.gson.annotations.SerializedName

data class DoctorCard(

        @SerializedName("card_identifier")
        val cardIdentifier: String,

        @SerializedName("header")
        val header: String,

        @SerializedName("tool_tip")
        val toolTip: ArrayList<Tooltip>,

        @SerializedName("type")
        val type: String,

        @SerializedName("footer")
        val footer: String,

        @SerializedName("footer_deeplink")
        val footerDeeplink: String,

        @SerializedName("data")
        val dataList: ArrayList<Data>
) {

    /**
     * A named companion, so callers can write either DoctorCard.TYPE_METRIC_CARD or
     * DoctorCard.CardType.TYPE_METRIC_CARD.
     */
    companion object CardType {
        const val TYPE_METRIC_CARD = "metric_card"
        const val TYPE_DELTA_METRIC_CARD = "delta_metric_card"
        const val TYPE_POINTS_CARD = "points_card"
    }
}
