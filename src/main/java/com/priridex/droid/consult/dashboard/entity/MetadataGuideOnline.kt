/*
 * Gson-mapped metadata holding the single url for GuideForOnlineConsultation.
 */
package com.priridex.droid.consult.dashboard.entity

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class MetadataGuideOnline(
    @SerializedName("url")
    val url: String
)
