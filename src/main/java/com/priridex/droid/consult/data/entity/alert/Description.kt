/*
 * Holds a description's icon URL, text and text color, mapped from JSON by Gson and flattened into
 * a parcel as three strings.
 */
package com.priridex.droid.consult.data.entity.alert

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
    override fun describeContents() = 0
    override fun writeToParcel(
        out: Parcel,
        flags: Int
    ) {
        out.writeString(iconUrlString)
        out.writeString(text)
        out.writeString(textColor)
    }

    companion object CREATOR : Parcelable.Creator<Description> {
        /**
         * Reads the three strings back in the order writeToParcel wrote them: icon URL, text, then
         * color.
         */
        override fun createFromParcel(parcel: Parcel) = Description(
            parcel.readString(),
            parcel.readString(),
            parcel.readString()
        )
        override fun newArray(size: Int) = arrayOfNulls<Description?>(size)
    }
}
