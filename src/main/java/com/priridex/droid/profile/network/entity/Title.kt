/*
 * Describes a title: color, an optional nested Cta, icon, text and size. It is Parcelable, and its
 * write and read sides keep the same order so it can sit inside a larger parcel such as a
 * ProfileReviewStatusPayload.
 */
package com.priridex.droid.profile.network.entity

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Title(
    @field:SerializedName("color")
    val color: String?,
    @field:SerializedName("cta")
    val cta: Cta?,
    @field:SerializedName("icon")
    val icon: String?,
    @field:SerializedName("text")
    val text: String?,
    @field:SerializedName("text_size")
    val textSize: Int?
) : Parcelable {

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(color)
        // The presence flag is written before the Cta's own fields, so createFromParcel reads the
        // flag first and calls Cta.CREATOR only when it is 1.
        if (cta == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            cta.writeToParcel(out, flags)
        }
        out.writeString(icon)
        out.writeString(text)
        // Uses the same flag scheme as SubTitle: null is written as 0, and a size of 14 is written
        // as 1 then 14.
        if (textSize == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(textSize)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Title> {
        override fun createFromParcel(parcel: Parcel): Title {
            // The argument order must follow writeToParcel exactly. The final textSize read lines
            // up only if Cta.CREATOR consumed exactly what the Cta wrote.
            return Title(
                parcel.readString(),
                if (parcel.readInt() == 0) null else Cta.CREATOR.createFromParcel(parcel),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<Title?> {
            return arrayOfNulls(size)
        }
    }
}
