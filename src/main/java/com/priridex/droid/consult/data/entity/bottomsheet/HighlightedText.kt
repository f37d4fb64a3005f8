/*
 * Models a highlighted block with a background color and an optional SubTitle and Title, which
 * Gson parses and which can be passed as a Parcelable. writeToParcel writes the color string
 * first. Then, for each nested object, it writes an int flag of 0 or 1, followed by that object's
 * own data when the flag is 1. createFromParcel consumes the same sequence, so both sides must
 * change together.
 */
package com.priridex.droid.consult.data.entity.bottomsheet

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

/**
 * BottomSheet.isHighLightedTextExist checks only the subtitle text, so a value that holds just a
 * title and a color is treated there as absent.
 */
data class HighlightedText(
    @SerializedName("background_color")
    val backgroundColor: String? = null,
    @SerializedName("sub_title")
    val subTitle: SubTitle? = null,
    @SerializedName("title")
    val title: Title? = null
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(
        parcel: Parcel,
        flags: Int
    ) {
        parcel.run {
            writeString(backgroundColor)
            // For example, with subTitle null and title set, the parcel holds the color, 0, 1 and
            // then the Title fields; the reader sees 0, yields null and reads the next int as the
            // title flag.
            if (subTitle == null) {
                writeInt(0)
            } else {
                writeInt(1)
                subTitle.writeToParcel(this, flags)
            }
            if (title == null) {
                writeInt(0)
            } else {
                writeInt(1)
                title.writeToParcel(this, flags)
            }
        }
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<HighlightedText> =
            object : Parcelable.Creator<HighlightedText> {

                override fun createFromParcel(parcel: Parcel) =
                    HighlightedText(
                        parcel.readString(),
                        if (parcel.readInt() == 0) null else SubTitle.CREATOR.createFromParcel(
                            parcel
                        ),
                        if (parcel.readInt() == 0) null else Title.CREATOR.createFromParcel(parcel)
                    )

                override fun newArray(size: Int) =
                    arrayOfNulls<HighlightedText>(size)
            }
    }
}
