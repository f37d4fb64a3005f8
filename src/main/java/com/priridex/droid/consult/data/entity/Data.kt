/*
 * Call-to-action text, title and deep link read from the cta_ JSON keys. Each of them may be null.
 */
package com.priridex.droid.consult.data.entity

import com.google.gson.annotations.SerializedName

data class Data(
    @SerializedName(value = "cta_text")
    var text: String?,
    @SerializedName(value = "cta_title")
    var ctaTitle: String?,
    @SerializedName(value = "cta_link")
    var ctaDeeplink: String?
)
