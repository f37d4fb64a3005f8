/*
 * Holds a Gson-mapped subscription flag that can also travel through an Android Parcel as a single
 * value.
 */
package com.priridex.droid.account.provider.entity

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.priridex.droid.common.utils.BaseParcelable
import app.util.writeValues

data class ReachStatus(@SerializedName("ad_subscriptions_status")
                       val subscriptionStatus: Boolean = false) : BaseParcelable{
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The CREATOR below reads back exactly one value at this position, so the write and the
        // read must change together.
        dest.writeValues(subscriptionStatus)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ReachStatus> = BaseParcelable.creator(
                { parcel -> ReachStatus(subscriptionStatus =  parcel.readValue(Boolean::class.java.classLoader) as Boolean ) }
        )
    }
}
