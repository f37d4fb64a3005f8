/*
 * Feedback parsed by Gson: a title and a list of messages, both mutable and empty by default.
 */
package com.priridex.droid.consult.data.entity

import com.google.gson.annotations.SerializedName
import java.util.ArrayList

data class ConsumerFeedback(
    @SerializedName(value = "title")
    var title: String = "",
    @SerializedName(value = "messages")
    var messages: ArrayList<String> = ArrayList()
)
