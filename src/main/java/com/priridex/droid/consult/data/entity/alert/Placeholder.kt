/*
 * Holds an alert placeholder's icon URL and an optional title and subtitle, which Gson fills from
 * the JSON keys given in the annotations. It is passed between Android components as a Parcelable.
 * The getters reach through the nested objects for text and color, and return null when the object
 * or its value is missing. When parceled, the URL is written first; each nested object follows as
 * a 0/1 presence flag and then its own fields.
 */
package com.priridex.droid.consult.data.entity.alert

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
    val subTitleColor
        get() = subTitle?.textColor

    val titleColor
        get() = title?.textColor

    val subTitleText
        get() = subTitle?.text

    val titleText
        get() = title?.text

    /**
     * This must read in the same order writeToParcel writes: URL, flag, subtitle fields, flag,
     * title fields. A flag of 0 means null.
     */
    constructor(source: Parcel) : this(
        source.readString(),
        if (source.readInt() == 0) null else SubTitle.CREATOR.createFromParcel(source),
        if (source.readInt() == 0) null else Title.CREATOR.createFromParcel(source)
    )

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(iconUrlString)
        // The flag lets a null subtitle survive the round trip, because without it the reader
        // could not tell a missing object from a present one.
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

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Placeholder> = object : Parcelable.Creator<Placeholder> {
            override fun createFromParcel(source: Parcel): Placeholder = Placeholder(source)
            override fun newArray(size: Int): Array<Placeholder?> = arrayOfNulls(size)
        }
    }
}
