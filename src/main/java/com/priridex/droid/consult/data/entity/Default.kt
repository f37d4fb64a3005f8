/*
 * Gson-mapped fallback nudge content holding a title, a subtitle, a nudge option string and
 * call-to-action buttons, all nullable and null by default.
 */
package com.priridex.droid.consult.data.entity

import com.google.gson.annotations.SerializedName

data class Default (
    @SerializedName("cta")
    val cta: Cta? = null,
    @SerializedName("nudge_option")
    val nudgeOption: String? = null,
    @SerializedName("sub_title")
    val subTitle: String? = null,
    @SerializedName("title")
    val title: String? = null
)
