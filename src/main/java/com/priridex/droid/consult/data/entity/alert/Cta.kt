/*
 * Holds a call-to-action's background color, deep link and optional Title, mapped from JSON keys
 * by Gson. Its Parcelable form writes the two strings, then a 0/1 flag ahead of the title.
 */
package com.priridex.droid.consult.data.entity.alert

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
    override fun describeContents() = 0
    override fun writeToParcel(
        out: Parcel,
        flags: Int
    ) {
        out.writeString(backgroundColor)
        out.writeString(deepLinkUrlString)
        // The flag lets createFromParcel skip Title.CREATOR when it reads 0, which keeps any later
        // reads aligned.
        if (title == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            title.writeToParcel(out, flags)
        }
    }

    companion object CREATOR : Parcelable.Creator<Cta> {
        override fun createFromParcel(parcel: Parcel) = Cta(
            parcel.readString(),
            parcel.readString(),
            if (parcel.readInt() == 0) null else Title.CREATOR.createFromParcel(parcel)
        )
        override fun newArray(size: Int) = arrayOfNulls<Cta?>(size)
    }
}
