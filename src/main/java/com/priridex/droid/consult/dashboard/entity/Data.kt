/*
 * One content entry of a dashboard card, read by Gson from the annotated JSON keys; points and
 * deltaType have no default value.
 */
package com.priridex.droid.consult.dashboard.entity

import com.google.gson.annotations.SerializedName

data class Data(

        @SerializedName("header")
        val header: String = "",

        @SerializedName("content")
        val content: String = "",

        @SerializedName("footer")
        val footer: String = "",

        @SerializedName("point_icon_url")
        val pointIconUrl: String = "",

        @SerializedName("points")
        val points: ArrayList<String>,

        @SerializedName("footer_delta_type")
        val deltaType: String?
)
