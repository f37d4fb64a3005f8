/*
 * Describes one subscription record that Gson builds from a JSON object, with each snake_case key
 * mapped to a property by its @SerializedName. No parsing happens here: expiryDate stays a raw
 * string, and status and type stay free-form strings.
 */
package com.priridex.droid.transactions.data.entity

import com.google.gson.annotations.SerializedName

/**
 * Being a data class, two subscriptions with the same field values are equal and share a hashCode,
 * so duplicates collapse when placed in sets or used as map keys.
 */
data class Subscription constructor(
        @SerializedName("id") val id: String,
        @SerializedName("mapped_subscription_id") val mappedSubscriptionId: String,
        @SerializedName("status") val status: String,
        @SerializedName("type") val type: String,
        @SerializedName("sub_type") val subType: String,
        @SerializedName("expiry_date") val expiryDate: String,
        @SerializedName("active") val active: Boolean,
        @SerializedName("establishment_id") val establishmentId: String,
        @SerializedName("tag") val tag: String,
        @SerializedName("has_book") val hasBook: Boolean,
        @SerializedName("has_call") val hasCall: Boolean,
        @SerializedName("priority") val priority: Int
)
