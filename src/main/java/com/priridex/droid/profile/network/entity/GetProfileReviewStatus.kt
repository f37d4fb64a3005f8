/*
 * Parcelable Gson wrapper whose only property reads the profile_review_status_payload key; it is
 * null when that key is absent.
 */
package com.priridex.droid.profile.network.entity

import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class GetProfileReviewStatus(
    @SerializedName("profile_review_status_payload")
    val profileReviewStatusPayload: ProfileReviewStatusPayload?
) : Parcelable
