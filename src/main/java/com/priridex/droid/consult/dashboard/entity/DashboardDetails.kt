/*
 * Dashboard totals read from JSON by Gson and passed between components as a Parcelable. Every
 * parameter has a default, so Kotlin also makes a no-arg constructor and missing keys stay 0. The
 * write and read order must stay int, long, int.
 */
package com.priridex.droid.consult.dashboard.entity

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class DashboardDetails(

        @SerializedName("total_votes")
        var voteCount: Int = 0,

        @SerializedName("total_people_helped")
        var totalPeopleHelped: Long = 0,

        @SerializedName("assigned_unanswered_count")
        var unansweredQnaCount: Int = 0
) : Parcelable {

    override fun describeContents(): Int = 0

    /**
     * The field order here must match the read order in createFromParcel, or values land in the
     * wrong fields.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(voteCount)
        out.writeLong(totalPeopleHelped)
        out.writeInt(unansweredQnaCount)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DashboardDetails> = object : Parcelable.Creator<DashboardDetails> {

            // Reads in write order: votes, people helped, unanswered count.
            override fun createFromParcel(parcel: Parcel) = DashboardDetails(
                    parcel.readInt(),
                    parcel.readLong(),
                    parcel.readInt()
            )

            override fun newArray(size: Int): Array<DashboardDetails?> = arrayOfNulls(size)
        }
    }
}
