/*
 * Holds a banner's background colour and optional description, with getters that reach into the
 * description. When writing to a parcel, it puts down the colour string, then a 0 or 1 flag, then
 * the description only when the flag is 1. createFromParcel reads them back in that order.
 */
package com.priridex.droid.consult.data.entity.bottomsheet

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator
import androidx.annotation.Keep

@Keep
data class BannerType(
    val background_color: String? = null,
    val description: Description? = null
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeString(background_color)
            if (description == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                // Inside with(parcel), this is the parcel itself, so the description's fields
                // follow its flag on the same stream.
                description.writeToParcel(this, flags)
            }
        }
    }

    /**
     * These getters return null when there is no description, so callers need no null check of
     * their own.
     */
    fun getDescriptionIconUrl(): String? = description?.iconUrlString

    fun getDescriptionText(): String? = description?.text

    fun getDescriptionTextColor(): String? = description?.textColor

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<BannerType> {
        override fun createFromParcel(parcel: Parcel): BannerType {
            return BannerType(
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcelableCreator<Description>().createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<BannerType?> {
            return arrayOfNulls(size)
        }
    }

}
