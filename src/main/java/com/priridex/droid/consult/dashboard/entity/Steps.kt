/*
 * Progress counts for a card. A missing key keeps 0, but an explicit JSON null gives null, so
 * readers must handle null.
 */
package com.priridex.droid.consult.dashboard.entity

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class Steps(
    @SerializedName("completed_steps")
    val completedSteps: Int? = 0,
    @SerializedName("total_steps")
    val totalSteps: Int? = 0
)
