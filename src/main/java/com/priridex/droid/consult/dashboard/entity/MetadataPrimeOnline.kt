/*
 * Link metadata read by EvbeNorCard's getters. Missing keys keep the "" defaults, but explicit
 * JSON nulls give null.
 */
package com.priridex.droid.consult.dashboard.entity

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class MetadataPrimeOnline(
    @SerializedName("deeplink_android")
    val deeplinkAndroid: String?="",
    @SerializedName("url")
    val url: String?=""
)
