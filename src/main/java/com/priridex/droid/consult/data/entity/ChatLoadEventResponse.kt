/*
 * Gson-mapped reply holding a single non-null message string.
 */
package com.priridex.droid.consult.data.entity

import com.google.gson.annotations.SerializedName

data class ChatLoadEventResponse(@SerializedName("message") val message: String)
