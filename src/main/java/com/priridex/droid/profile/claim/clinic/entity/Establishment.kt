/*
 * Carries a clinic establishment's id, name and selection flag across Parcel boundaries, writing
 * the fields in a fixed order that createFromParcel reads back in the same order.
 */
package com.priridex.droid.profile.claim.clinic.entity

import android.os.Parcel
import android.os.Parcelable

data class Establishment(
    val id: Int,
    val name: String,
    var isSelected: Boolean = false
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(name)
        // The Boolean travels as an int, 1 for true and 0 for false, and the reader treats any
        // nonzero value as true.
        parcel.writeInt(if (isSelected) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Establishment> {
        override fun createFromParcel(parcel: Parcel): Establishment {
            return Establishment(
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<Establishment?> {
            return arrayOfNulls(size)
        }
    }
}
