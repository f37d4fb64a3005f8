/*
 * Holds flattened banner display data: a background color and a description's icon URL, text and
 * text color, all optional. BannerMapper builds it, and it is parceled as four strings in
 * declaration order.
 */
package com.priridex.droid.consult.data.entity.alert.banner

import android.os.Parcel
import android.os.Parcelable

data class BannerEntity(
    val backgroundColor: String? = null,
    val descIconUrlString: String? = null,
    val descText: String? = null,
    val descTextColor: String? = null,
) : Parcelable {
    /**
     * The positional reads match the write order in writeToParcel. A new field must go in the same
     * place on both sides, or later values shift into the wrong properties.
     */
    constructor(source: Parcel) : this(
        source.readString(),
        source.readString(),
        source.readString(),
        source.readString()
    )

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(backgroundColor)
        writeString(descIconUrlString)
        writeString(descText)
        writeString(descTextColor)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BannerEntity> = object : Parcelable.Creator<BannerEntity> {
            override fun createFromParcel(source: Parcel): BannerEntity = BannerEntity(source)
            override fun newArray(size: Int): Array<BannerEntity?> = arrayOfNulls(size)
        }
    }
}
