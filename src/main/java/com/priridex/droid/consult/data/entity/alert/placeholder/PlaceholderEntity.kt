/*
 * Holds five optional strings for a placeholder (an icon URL, plus title and subtitle text and
 * colour) and passes them through an Android Parcel. The parcel stores values by position, not by
 * name, so writeToParcel and createFromParcel must keep the same field order.
 */
package com.priridex.droid.consult.data.entity.alert.placeholder

import android.os.Parcel
import android.os.Parcelable

data class PlaceholderEntity(
    val iconUrlString: String? = null,
    val titleText: String? = null,
    val titleTextColor: String? = null,
    val subTitleText: String? = null,
    val subTitleTextColor: String? = null
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeString(iconUrlString)
            writeString(titleText)
            writeString(titleTextColor)
            writeString(subTitleText)
            writeString(subTitleTextColor)
        }
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<PlaceholderEntity> {
        /**
         * Reads the strings back in the order writeToParcel wrote them. Swapping any two reads
         * would quietly put, say, a colour string into the title text.
         */
        override fun createFromParcel(parcel: Parcel): PlaceholderEntity {
            return PlaceholderEntity(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<PlaceholderEntity?> {
            return arrayOfNulls(size)
        }
    }
}
