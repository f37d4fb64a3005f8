package com.priridex.droid.consult.data.entity

import com.google.gson.annotations.SerializedName

/**
 * Request body: the message text and the problem area it is posted under.
 */
data class QuickQuestionPost(@SerializedName("message_text") val message: String,
                             @SerializedName("problem_area_id") val problemAreaId: Int)
