/*
 * Id and type pair used for reallocation; either may be null.
 */
package com.priridex.droid.consult.data.entity

import com.google.gson.annotations.SerializedName

data class ReallocationParams(
    @SerializedName("id")
    val id: Int?,
    @SerializedName("type")
    val type: String?
) {
    companion object {
        private val defaultInstance = ReallocationParams(null, null)
        /**
         * Returns the same shared all-null object on every access.
         */
        val instance get() = defaultInstance
    }
}
