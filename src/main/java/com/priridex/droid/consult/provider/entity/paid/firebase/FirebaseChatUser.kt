/*
 * Holds a mutable unread count and typing flag, read by Gson from the keys unread and typing. As a
 * Parcel it is two ints, with unread first and then typing as 1 or 0, and CREATOR reads them back
 * in that order.
 */
package com.priridex.droid.consult.provider.entity.paid.firebase

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class FirebaseChatUser(
    @SerializedName("unread")
    var unread: Int = 0,
    @SerializedName("typing")
    var typing: Boolean = false
):Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) = with(out) {
        writeInt(unread)
        writeInt((if (typing) 1 else 0))

    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<FirebaseChatUser> = object : Parcelable.Creator<FirebaseChatUser> {

            // A nonzero second int restores typing as true.
            override fun createFromParcel(parcel: Parcel): FirebaseChatUser = FirebaseChatUser(
                    parcel.readInt(),
                    parcel.readInt() != 0)

            override fun newArray(size: Int): Array<FirebaseChatUser?> = arrayOfNulls(size)

        }
    }
}
