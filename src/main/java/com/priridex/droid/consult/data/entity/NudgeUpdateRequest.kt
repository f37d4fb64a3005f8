/*
 * Gson-mapped request body naming the interacted nudge, a label and the caller, all nullable and
 * null by default.
 */
package com.priridex.droid.consult.data.entity

import com.google.gson.annotations.SerializedName

data class NudgeUpdateRequest (
    @SerializedName("label")
    val label: String? = null,
    @SerializedName("interacted_nudge")
    val interactedNudge: String? = null,
    @SerializedName("caller")
    val caller: String? = null
)
