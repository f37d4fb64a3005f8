package app.disputes.injection

import com.google.gson.annotations.SerializedName

/**
 * Input for RT raise dispute API
 *
 */
data class RaiseDispute(
    @SerializedName("entity_id")
    val entityId: String,
    @SerializedName("reason")
    val reason: String,
    @SerializedName("comments")
    val comments: String
)
