package com.priridex.droid.transactions.data.entity

import com.google.gson.annotations.SerializedName

/**
 * Progress of a campaign's purchase on-boarding: steps completed out of the total.
 */
data class PurchaseSteps(
    @SerializedName("completed") val completed: Int = 0,
    @SerializedName("total") val total: Int = 0
)
