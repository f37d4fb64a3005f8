/*
 * Holds title text and its color string, read by Gson from "text" and "text_color", and parcels
 * them as two strings.
 */
package com.priridex.droid.consult.data.entity.alert

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Title(
    @SerializedName("text")
    val text: String? = null,
    @SerializedName("text_color")
    val textColor: String? = null
) : Parcelable {
    /**
     * Reads in the same order writeToParcel writes, text and then color. Reordering only one side
     * would swap the two values.
     */
    constructor(source: Parcel) : this(
        source.readString(),
        source.readString()
    )

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(text)
        writeString(textColor)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Title> = object : Parcelable.Creator<Title> {
            override fun createFromParcel(source: Parcel): Title = Title(source)
            override fun newArray(size: Int): Array<Title?> = arrayOfNulls(size)
        }
    }
}
