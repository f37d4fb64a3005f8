/*
 * Groups several ReachSubscription records that share a month, location, ad type and keyword, and
 * derives display totals and labels from them. The three totals are worked out from subscriptions
 * on first read and then cached, so the list has to be set before any total is read. Parceling
 * writes the six constructor fields, and CREATOR reads them back in the same order.
 */
package com.priridex.droid.reach.data.entity

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.priridex.droid.common.utils.BaseParcelable
import app.util.DateHelper
import com.priridex.droid.common.utils.writeValues
import java.util.Calendar

data class ReachSubscriptionClubbed(

        @SerializedName("current_month")
        var currentMonth: String = "",

        @SerializedName("zone")
        var zone: String? = "",

        @SerializedName("city")
        var city: String = "",

        @SerializedName("ad_type")
        var adType: String = "",

        @SerializedName("keyword")
        var keyword: String = "",

        @SerializedName("clubbed_subscriptions")
        var subscriptions: List<ReachSubscription> = emptyList()
) : BaseParcelable {

    /**
     * LazyThreadSafetyMode.NONE skips locking, so the first read should come from a single thread.
     * Because these are body properties, they are left out of equals, copy and the parcel.
     */
    val totalViews: Int by lazy(LazyThreadSafetyMode.NONE) {
        subscriptions.map { it.currentMonthImpressions }.sum()
    }

    val totalActiveSubscriptions: Int by lazy(LazyThreadSafetyMode.NONE) {
        subscriptions.filter { it.isActive }.size
    }

    val totalClubbedSubscriptions: Int by lazy(LazyThreadSafetyMode.NONE) {
        subscriptions.size
    }

    /**
     * A null or empty zone falls back to city, so the result is never null.
     */
    fun getCityOrZone() = if (zone.isNullOrEmpty()) city else zone.orEmpty()

    /**
     * The month name is joined with the calendar's year and parsed as a full month name plus year.
     * It is then reprinted as a short month, an apostrophe and a two-digit year. The default
     * calendar supplies the year at call time.
     */
    fun getFormattedMonth(calendarForYear: Calendar = Calendar.getInstance()): String =
        DateHelper.reformatDate(
            "$currentMonth ${calendarForYear[Calendar.YEAR]}",
            "MMMM yyyy",
            "MMM''yy"
        )

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeValues(currentMonth)
        dest.writeValues(zone)
        dest.writeValues(city)
        dest.writeValues(adType)
        dest.writeValues(keyword)
        dest.writeValues(subscriptions)
    }

    companion object {
        // Reads the values back in the order writeToParcel writes them
        @JvmField
        val CREATOR: Parcelable.Creator<ReachSubscriptionClubbed> = BaseParcelable.creator {
            // The list is read with ReachSubscription's class loader so that its parcelable
            // elements can be rebuilt.
            ReachSubscriptionClubbed(
                it.readValue(String::class.java.classLoader) as String,
                it.readValue(String::class.java.classLoader) as String?,
                it.readValue(String::class.java.classLoader) as String,
                it.readValue(String::class.java.classLoader) as String,
                it.readValue(String::class.java.classLoader) as String,
                it.readValue(ReachSubscription::class.java.classLoader) as List<ReachSubscription>
            )
        }
    }
}
