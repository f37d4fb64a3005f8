/*
 * Holds subtitle text and its color string, read by Gson from "text" and "text_color", and parcels
 * them as two strings.
 */
package com.priridex.droid.consult.data.entity.alert

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class SubTitle(
    @SerializedName("text")
    val text: String? = null,
    @SerializedName("text_color")
    val textColor: String? = null
) : Parcelable {
    /**
     * The two strings are read in the order writeToParcel writes them. Changing the order on only
     * one side would swap text and color.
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
        val CREATOR: Parcelable.Creator<SubTitle> = object : Parcelable.Creator<SubTitle> {
            override fun createFromParcel(source: Parcel): SubTitle = SubTitle(source)
            override fun newArray(size: Int): Array<SubTitle?> = arrayOfNulls(size)
        }
    }
}
