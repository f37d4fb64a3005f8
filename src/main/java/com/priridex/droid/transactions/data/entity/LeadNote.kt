package com.priridex.droid.transactions.data.entity

import com.google.gson.annotations.SerializedName

/**
 * Body of the lead note update: the note and the lead's entity id.
 */
data class LeadNote(
    @SerializedName("note") val note: String,
    @SerializedName("entity_id") val entityId: String
)
