/*
 * Gson model of one search suggestion from the suggestions list.
 */
package com.priridex.droid.consult.data.entity

import com.google.gson.annotations.SerializedName

data class SearchSuggestion(
    @SerializedName("id")
    val id: Int?,
    @SerializedName("name")
    val name: String?,
    @SerializedName("type")
    val type: String?,
    @SerializedName("display_text")
    val displayText: String?
) {
    /**
     * Keeps only id and type; name and display text are dropped.
     */
    fun toReallocationParams(): ReallocationParams {
        return ReallocationParams(id, type)
    }
}
