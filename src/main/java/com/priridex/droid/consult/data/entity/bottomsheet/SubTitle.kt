/*
 * Holds subtitle text and its colour as strings, mapped from the JSON keys text and text_color;
 * either may be null.
 */
package com.priridex.droid.consult.data.entity.bottomsheet

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class SubTitle(
    @SerializedName("text")
    val text: String? = null,
    @SerializedName("text_color")
    val textColor: String? = null
) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(text)
        out.writeString(textColor)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<SubTitle> {
            // Reads must follow the write order of text, then colour, or the two values swap.
            override fun createFromParcel(parcel: Parcel) = SubTitle(parcel.readString(), parcel.readString())
            override fun newArray(size: Int) = arrayOfNulls<SubTitle>(size)
        }
    }
}
