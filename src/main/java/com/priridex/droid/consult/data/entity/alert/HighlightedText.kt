/*
 * Holds a highlighted block's background color plus an optional SubTitle and Title, mapped from
 * JSON keys by Gson and sent through a parcel.
 */
package com.priridex.droid.consult.data.entity.alert

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class HighlightedText(
    @SerializedName("background_color")
    val backgroundColor: String? = null,
    @SerializedName("sub_title")
    val subTitle: SubTitle? = null,
    @SerializedName("title")
    val title: Title? = null
) : Parcelable {
    override fun describeContents() = 0
    override fun writeToParcel(
        out: Parcel,
        flags: Int
    ) {
        out.writeString(backgroundColor)
        // Each nested part gets a 0/1 flag before its fields, so a block with only a title writes
        // the color, then 0, then 1 and the title's fields.
        if (subTitle == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            subTitle.writeToParcel(out, flags)
        }
        if (title == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            title.writeToParcel(out, flags)
        }
    }

    companion object CREATOR : Parcelable.Creator<HighlightedText> {
        /**
         * The subtitle is read before the title to match the write order; the == 0 and != 0 tests
         * are written differently but give the same result for each flag.
         */
        override fun createFromParcel(parcel: Parcel) = HighlightedText(
            parcel.readString(),
            if (parcel.readInt() == 0) null else SubTitle.CREATOR.createFromParcel(parcel),
            if (parcel.readInt() != 0) Title.CREATOR.createFromParcel(parcel) else null
        )
        override fun newArray(size: Int) = arrayOfNulls<HighlightedText?>(size)
    }
}
