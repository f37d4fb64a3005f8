/*
 * Describes a piece of styled text: a color, the text and an optional size. It is Parcelable, and
 * writeToParcel and CREATOR.createFromParcel must keep the same field order.
 */
package com.priridex.droid.profile.network.entity

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class SubTitle(
    @field:SerializedName("color")
    val color: String?,
    @field:SerializedName("text")
    val text: String?,
    @field:SerializedName("text_size")
    val textSize: Int?
) : Parcelable {

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(color)
        out.writeString(text)
        // A null textSize is written as a single 0, and a present one as 1 followed by the value.
        // A size of 0 therefore becomes 1, 0 and is not mistaken for null.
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

    companion object CREATOR : Parcelable.Creator<SubTitle> {
        override fun createFromParcel(parcel: Parcel): SubTitle {
            // Reads color, then text, then the flag and size, matching the order writeToParcel
            // used.
            return SubTitle(
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
            )
        }

        override fun newArray(size: Int): Array<SubTitle?> {
            return arrayOfNulls(size)
        }
    }
}
