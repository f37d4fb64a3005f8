/*
 * A Gson-mapped pair of an Android deep link and a web URL, both nullable strings.
 */
package com.priridex.droid.consult.evbenor.data.model

import com.google.gson.annotations.SerializedName

data class Metadata(
    @SerializedName("deeplink_android") val deeplinkAndroid: String? = "",
    @SerializedName("url") val url: String? = ""
)
