/*
 * Gson-mapped set of three optional strings, each defaulting to null so any may be omitted.
 */
package com.priridex.droid.consult.data.entity

import com.google.gson.annotations.SerializedName

data class CatAction(
  @SerializedName("action_type")
  val actionType: String? = null,
  @SerializedName("display_text")
  val displayText: String? = null,
  @SerializedName("display_type")
  val displayType: String? = null
)
