/*
 * Gson-mapped request body whose properties serialize under the snake_case keys named in each
 * SerializedName annotation; every field is nullable, so any may be left null.
 */
package com.priridex.droid.consult.data.entity

import com.google.gson.annotations.SerializedName

data class CancellationPatchBody(
    @SerializedName("priridex_account_id")
    val priridexAccountId: String?,
    @SerializedName("private_thread_id")
    val privateThreadId: Int?,
    @SerializedName("cancel_consultation")
    val cancelConsultation: Boolean?,
    @SerializedName("reason_id")
    val reasonId: Int?,
    @SerializedName("reason_text")
    val reasonText: String?,
    @SerializedName("reallocation_params")
    val reallocationParams: ReallocationParams?
)
