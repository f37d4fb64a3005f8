/*
 * Holds the sixteen optional text values of a bottom sheet (HTML body, icon, title,
 * call-to-action, highlighted block and description) and carries them across an Android Parcel.
 * writeToParcel writes every field as a string in declaration order. CREATOR.createFromParcel
 * calls the private Parcel constructor, which reads the strings back in that same order, so both
 * lists must change together when a field is added, removed or moved.
 */
package com.priridex.droid.consult.data.entity.alert.bottomsheet

import android.os.Parcel
import android.os.Parcelable

/**
 * Every field defaults to null, so a sheet can be built with any subset of values.
 */
data class BottomSheetEntity(
    val htmlString: String? = null,
    val iconUrlString: String? = null,
    val titleText: String? = null,
    val titleTextColor: String? = null,
    val ctaBackgroundColor: String? = null,
    val ctaDeepLinkUrlString: String? = null,
    val ctaTitleText: String? = null,
    val ctaTitleColor: String? = null,
    val highLightedBackgroundColor: String? = null,
    val highLightedText: String? = null,
    val highLightedTextColor: String? = null,
    val highLightedSubTitleText: String? = null,
    val highLightedSubTitleColor: String? = null,
    val descIconUrlString: String? = null,
    val descText: String? = null,
    val descTextColor: String? = null
) : Parcelable {
    /**
     * Reads by position: the nth readString fills the nth parameter, matching the nth writeString
     * below. A null that was written comes back as null.
     */
    private constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    ) {
    }

    /**
     * 0 means the parcel holds no special objects such as file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The flags argument is not used, because only plain strings are written.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(htmlString)
        parcel.writeString(iconUrlString)
        parcel.writeString(titleText)
        parcel.writeString(titleTextColor)
        parcel.writeString(ctaBackgroundColor)
        parcel.writeString(ctaDeepLinkUrlString)
        parcel.writeString(ctaTitleText)
        parcel.writeString(ctaTitleColor)
        parcel.writeString(highLightedBackgroundColor)
        parcel.writeString(highLightedText)
        parcel.writeString(highLightedTextColor)
        parcel.writeString(highLightedSubTitleText)
        parcel.writeString(highLightedSubTitleColor)
        parcel.writeString(descIconUrlString)
        parcel.writeString(descText)
        parcel.writeString(descTextColor)
    }

    /**
     * Naming the companion CREATOR gives the class the static CREATOR field that Android looks up
     * when it rebuilds the object from a Parcel.
     */
    companion object CREATOR : Parcelable.Creator<BottomSheetEntity> {
        override fun createFromParcel(parcel: Parcel): BottomSheetEntity {
            return BottomSheetEntity(parcel)
        }

        /**
         * Returns an array of nulls that the framework fills itself.
         */
        override fun newArray(size: Int): Array<BottomSheetEntity?> {
            return arrayOfNulls(size)
        }
    }
}
