/*
 * Carries the channel, chat, user and caller details plus demographics for one video chat, and can
 * be passed between screens through an Android Parcel. writeToParcel writes nine strings and then
 * an int in constructor order, and CREATOR reads them back in that same order. Because Parcel data
 * is positional, a field added or moved in one method has to be matched in the other. videoCallId
 * and cid are var, so they stay mutable after construction.
 */
package com.priridex.feature.consult.video.data.entity

import android.os.Parcel
import android.os.Parcelable

data class VideoChatInfo(
    val channelId: String,
    val chatId: String,
    val receiverId: String,
    val remoteUserName: String,
    val userName: String,
    val transactionId: String,
    var videoCallId: String = "",
    var cid: String,
    val gender: String,
    val age: Int
) : Parcelable {

    companion object CREATOR : Parcelable.Creator<VideoChatInfo> {
        override fun createFromParcel(parcel: Parcel): VideoChatInfo {
            // Arguments are positional, so this read order is the constructor order. Each non-null
            // assertion holds because writeToParcel writes only non-null properties.
            return VideoChatInfo(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt(),
            )
        }

        override fun newArray(size: Int): Array<VideoChatInfo?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.run {
            writeString(channelId)
            writeString(chatId)
            writeString(receiverId)
            writeString(remoteUserName)
            writeString(userName)
            writeString(transactionId)
            writeString(videoCallId)
            writeString(cid)
            writeString(gender)
            writeInt(age)
        }
    }
}
