/*
 * Gson fills the fields by their JSON keys, and Parcelable is written out by hand. writeToParcel
 * writes the four strings in declaration order, then a presence flag for textSize, followed by its
 * value only when it is set. createFromParcel reads back in exactly that order, so the two sides
 * must change together.
 */
package com.priridex.droid.profile.network.entity

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * The call-to-action of a review-status title: text, deep link, background and text colour, text size.
 */
data class Cta(
    @field:SerializedName("text")
    val text: String?,
    @field:SerializedName("deeplink")
    val deeplink: String?,
    @field:SerializedName("background")
    val background: String?,
    @field:SerializedName("color")
    val color: String?,
    @field:SerializedName("text_size")
    val textSize: Int?
) : Parcelable {

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(text)
        out.writeString(deeplink)
        out.writeString(background)
        out.writeString(color)
        // Example: a textSize of 14 writes 1 and then 14; a null writes 0 alone, and reading 0
        // yields null without consuming another int.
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

    /**
     * Naming the companion CREATOR exposes it as the static Cta.CREATOR field that Android looks
     * up for Parcelable types.
     */
    companion object CREATOR : Parcelable.Creator<Cta> {
        override fun createFromParcel(parcel: Parcel): Cta {
            return Cta(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<Cta?> {
            return arrayOfNulls(size)
        }
    }
}
