/*
 * Holds an icon URL string and an optional title and subtitle, filled from JSON through Gson
 * serialized names and passed as a Parcelable. writeToParcel writes the URL, then a 0 or 1
 * presence flag before each nested object, and CREATOR reads back in that order.
 */
package com.priridex.droid.consult.data.entity.bottomsheet

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class Placeholder(
    @SerializedName("icon_url_string")
    val iconUrlString: String? = null,
    @SerializedName("sub_title")
    val subTitle: SubTitle? = null,
    @SerializedName("title")
    val title: Title? = null
) : Parcelable {

    /**
     * These return null when the nested object is null.
     */
    fun getSubTitleColor() = subTitle?.textColor
    fun getTitleColor() = title?.textColor
    fun getSubTitleText() = subTitle?.text
    fun getTitleText() = title?.text
    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(iconUrlString)
        if (subTitle == null) out.writeInt(0)
        else {
            out.writeInt(1)
            subTitle.writeToParcel(out, flags)
        }
        if (title == null) out.writeInt(0)
        else {
            out.writeInt(1)
            title.writeToParcel(out, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Placeholder> {
            // Arguments are evaluated left to right, so each flag is read just before the object
            // it guards.
            override fun createFromParcel(parcel: Parcel) = Placeholder(
                parcel.readString(), if (parcel.readInt() == 0) null
                else SubTitle.CREATOR.createFromParcel(parcel), if (parcel.readInt() == 0) null
                else Title.CREATOR.createFromParcel(parcel)
            )

            override fun newArray(size: Int) = arrayOfNulls<Placeholder>(size)
        }
    }
}
