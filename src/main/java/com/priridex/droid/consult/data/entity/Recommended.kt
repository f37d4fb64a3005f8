/*
 * Gson model of a recommendation with title, subtitle, nudge option, patient name and cta; every
 * field is nullable and defaults to null.
 */
package com.priridex.droid.consult.data.entity

import com.google.gson.annotations.SerializedName

data class Recommended (
    @SerializedName("cta")
    val cta: Cta?=null,
    @SerializedName("nudge_option")
    val nudgeOption: String?=null,
    @SerializedName("sub_title")
    val subTitle: String?=null,
    @SerializedName("title")
    val title: String?=null,
    @SerializedName("patient_name")
    val patientName: String?=null
)
