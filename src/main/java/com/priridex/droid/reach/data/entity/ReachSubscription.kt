/*
 * Holds one subscription record, with Gson mapping it from snake_case JSON keys, and carries it
 * between Android components as a Parcelable. The parcel stores no field names, so writeToParcel
 * and CREATOR must list the six fields in the same order and with the same types.
 * getFormattedStartEndDate turns the two API date strings into one display range.
 */
package com.priridex.droid.reach.data.entity

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.priridex.droid.common.utils.BaseParcelable
import app.util.DateHelper
import com.priridex.droid.common.utils.writeValues

data class ReachSubscription(

        @SerializedName("subscription_id")
        val subscriptionId: Int = 1,

        @SerializedName("store_subscription_id")
        val storeSubscriptionId: Int = 1,

        @SerializedName("current_month_impressions")
        val currentMonthImpressions: Int = 0,

        @SerializedName("is_active")
        val isActive: Boolean = false,

        @SerializedName("subscription_start")
        val subscriptionStart: String = "",

        @SerializedName("subscription_end")
        private val subscriptionEnd: String = ""

) : BaseParcelable {

    /**
     * Both ends go through the same reformat from the API pattern to the UI pattern and are joined
     * by a spaced hyphen. In the UI pattern, the doubled quote prints one apostrophe before the
     * two-digit year.
     */
    fun getFormattedStartEndDate(): String {
        val start = DateHelper.reformatDate(subscriptionStart, DATE_FORMAT_API, DATE_FORMAT_UI)
        val end = DateHelper.reformatDate(subscriptionEnd, DATE_FORMAT_API, DATE_FORMAT_UI)
        return "$start - $end"
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeValues(subscriptionId)
        dest.writeValues(storeSubscriptionId)
        dest.writeValues(currentMonthImpressions)
        dest.writeValues(isActive)
        dest.writeValues(subscriptionStart)
        dest.writeValues(subscriptionEnd)
    }

    companion object {
        private const val DATE_FORMAT_API = "yyyy-MM-dd"
        private const val DATE_FORMAT_UI = "dd MMM''yy"

        // Reads the values back in the order writeToParcel writes them
        @JvmField
        val CREATOR: Parcelable.Creator<ReachSubscription> = BaseParcelable.creator {
            // Each cast must match the type written at the same position, or unparceling fails
            // with a cast exception.
            ReachSubscription(
                it.readValue(Int::class.java.classLoader) as Int,
                it.readValue(Int::class.java.classLoader) as Int,
                it.readValue(Int::class.java.classLoader) as Int,
                it.readValue(Boolean::class.java.classLoader) as Boolean,
                it.readValue(String::class.java.classLoader) as String,
                it.readValue(String::class.java.classLoader) as String
            )
        }
    }
}
