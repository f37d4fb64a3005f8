/*
 * A header and content pair, both Gson-mapped and Parcelable, so it can travel in a Bundle or an
 * Intent.
 */
package com.priridex.droid.consult.dashboard.entity

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class Tooltip(
        @SerializedName("header") val header: String,
        @SerializedName("content") val content: String) : Parcelable {
    /**
     * The write order must match the reads in createFromParcel: header, then content.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(header)
        out.writeString(content)
    }

    /**
     * Returns 0 because the parcel holds only strings and no file descriptors.
     */
    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Tooltip> = object : Parcelable.Creator<Tooltip> {
            override fun createFromParcel(parcel: Parcel) = Tooltip(header = parcel.readString(),
                    content = parcel.readString())

            override fun newArray(size: Int) = arrayOfNulls<Tooltip?>(size)
        }
    }
}
