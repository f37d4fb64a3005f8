/*
 * Parcelable Gson model for a bottom call to action that maps snake_case JSON keys onto
 * properties.
 */
package com.priridex.droid.profile.network.entity

import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Every property is nullable, so a key absent from the JSON leaves its property null.
 */
@Parcelize
data class BottomCta(
    @SerializedName("background_color")
    val backgroundColor: String?,
    @SerializedName("deeplink")
    val deeplink: String?,
    @SerializedName("text")
    val text: String?,
    @SerializedName("text_color")
    val textColor: String?,
    @SerializedName("text_size")
    val textSize: Int?
) : Parcelable
