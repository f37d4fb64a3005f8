/*
 * Holds a call-to-action's background color, deep link and optional Title, which Gson reads from
 * snake_case keys and which can be parcelled. The parcel order is backgroundColor, then
 * deepLinkUrlString, then a 0/1 flag followed by the Title when the flag is 1, and
 * createFromParcel reads the same sequence.
 */
package com.priridex.droid.consult.data.entity.bottomsheet

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class Cta(
    @SerializedName("background_color")
    val backgroundColor: String? = null,
    @SerializedName("deep_link_url_string")
    val deepLinkUrlString: String? = null,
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
            writeString(deepLinkUrlString)
            // A null title writes only the 0 flag, so the reader skips Title.CREATOR and the
            // parcel advances by just one int.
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
        val CREATOR: Parcelable.Creator<Cta> =
            object : Parcelable.Creator<Cta> {

                // The positional arguments rely on the reads happening in the same order as the
                // writes.
                override fun createFromParcel(parcel: Parcel) =
                    Cta(
                        parcel.readString(),
                        parcel.readString(),
                        if (parcel.readInt() == 0) null else Title.CREATOR.createFromParcel(parcel)
                    )

                override fun newArray(size: Int) =
                    arrayOfNulls<Cta>(size)
            }
    }
}
