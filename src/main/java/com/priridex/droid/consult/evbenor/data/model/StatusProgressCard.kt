/*
 * Holds counts of completed and total steps, and either may be missing.
 */
package com.priridex.droid.consult.evbenor.data.model

import com.google.gson.annotations.SerializedName

data class StatusProgressCard(
    @SerializedName("completed_steps") val completedSteps: Int?,
    @SerializedName("total_steps") val totalSteps: Int?
)
