/*
 * Holds a description's icon URL, text and text color as three nullable strings that Gson parses
 * and that are parcelled in declaration order. Because writeString and readString carry null
 * themselves, no presence flags are needed, and the reads in createFromParcel must stay in the
 * order iconUrlString, text, textColor.
 */
package com.priridex.droid.consult.data.entity.bottomsheet

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class Description(
    @SerializedName("icon_url_string")
    val iconUrlString: String? = null,
    @SerializedName("text")
    val text: String? = null,
    @SerializedName("text_color")
    val textColor: String? = null
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(
        parcel: Parcel,
        flags: Int
    ) {
        parcel.run {
            writeString(iconUrlString)
            writeString(text)
            writeString(textColor)
        }
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<Description> =
            object : Parcelable.Creator<Description> {

                // All three values are strings, so swapping any two reads would fail silently, for
                // example by placing the text color into text.
                override fun createFromParcel(parcel: Parcel) =
                    Description(
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString()
                    )

                override fun newArray(size: Int) =
                    arrayOfNulls<Description>(size)
            }
    }
}
