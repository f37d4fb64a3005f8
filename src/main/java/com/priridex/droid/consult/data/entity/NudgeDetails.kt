/*
 * Gson-mapped pair of optional nudge variants: a default one and a recommended one.
 */
package com.priridex.droid.consult.data.entity

import com.google.gson.annotations.SerializedName

data class NudgeDetails (
    @SerializedName("default")
    val default: Default? =null,
    @SerializedName("recommended")
    val recommended: Recommended? =null
)
