package com.priridex.droid.transactions.data.entity

import com.google.gson.annotations.SerializedName

/**
 * Subscriptions of the asked establishments, keyed by establishment id.
 */
data class EstablishmentSubscriptions(
    @SerializedName("subscriptions") val subscriptions: Map<String, List<Subscription>> = emptyMap()
)
