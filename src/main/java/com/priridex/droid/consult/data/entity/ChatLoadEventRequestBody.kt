/*
 * Gson-mapped request body with five required non-null fields; eventType is sent under the key
 * event rather than its property name.
 */
package com.priridex.droid.consult.data.entity

import com.google.gson.annotations.SerializedName

data class ChatLoadEventRequestBody(
  @SerializedName("event")
  val eventType: String,
  @SerializedName("private_thread_id")
  val privateThreadId: Int,
  @SerializedName("cid")
  val cid: String,
  @SerializedName("event_source")
  val eventSource: String,
  @SerializedName("source")
  val source: String
) {
  companion object {
    /**
     * Passes its arguments to the constructor in declaration order, so the result matches calling
     * the constructor directly.
     */
    fun build(
      eventType: String,
      privateThreadId: Int,
      cid: String,
      eventSource: String,
      source: String
    ): ChatLoadEventRequestBody =
      ChatLoadEventRequestBody(eventType, privateThreadId, cid, eventSource, source)
  }
}
