/*
 * Parcelable holder for three URL strings. writeToParcel writes initiateUrl, acceptUrl and endUrl
 * in that order, and the Parcel constructor reads them back in the same order, so any change to
 * one side must be made to the other.
 */
package com.priridex.feature.consult.video.data.entity

import android.os.Parcel
import android.os.Parcelable

data class VideoUrls(
    val initiateUrl: String,
    val acceptUrl: String,
    val endUrl: String
) : Parcelable {

    /**
     * A null string read from the parcel becomes an empty string, so the non-null fields always
     * get a value.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString().orEmpty(),
        parcel.readString().orEmpty(),
        parcel.readString().orEmpty()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(initiateUrl)
        parcel.writeString(acceptUrl)
        parcel.writeString(endUrl)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<VideoUrls> {
        override fun createFromParcel(parcel: Parcel): VideoUrls {
            return VideoUrls(parcel)
        }

        override fun newArray(size: Int): Array<VideoUrls?> {
            return arrayOfNulls(size)
        }
    }
}
