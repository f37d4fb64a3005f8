/*
 * Models a bottom sheet payload that Gson fills from the JSON keys named in @SerializedName and
 * that can be passed between Android components as a Parcelable. The computed properties flatten
 * the nested Cta, Description, HighlightedText and Title fields into nullable strings. Each
 * is...Exist check decides presence from a single text value. writeToParcel and CREATOR must agree
 * on field order: each nested object is preceded by an int flag, 0 for null and 1 for present,
 * while the two plain strings are written directly.
 */
package com.priridex.droid.consult.data.entity.bottomsheet

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

/**
 * Only cta has no default value, so Kotlin callers must always pass it, even as null, while every
 * other field can be left out.
 */
data class BottomSheet(
    @SerializedName("cta")
    val cta: Cta?,
    @SerializedName("description")
    val description: Description? = null,
    @SerializedName("highlighted_text")
    val highlightedText: HighlightedText? = null,
    @SerializedName("html_string")
    val htmlString: String? = null,
    @SerializedName("icon_url_string")
    val iconUrlString: String? = null,
    @SerializedName("title")
    val title: Title? = null
) : Parcelable {

    /**
     * Each derived getter reads through the nested object with safe calls, so a missing parent
     * such as cta == null yields null instead of throwing.
     */
    val ctaBackgroundColor: String?
        get() = cta?.backgroundColor

    val ctaDeepLink: String?
        get() = cta?.deepLinkUrlString

    val ctaTitle: String?
        get() = cta?.title?.text

    val ctaTitleColor: String?
        get() = cta?.title?.textColor

    val descriptionIconUrl: String?
        get() = description?.iconUrlString

    val descriptionText: String?
        get() = description?.text

    val descriptionTextColor: String?
        get() = description?.textColor

    val highLightedBackgroundColor: String?
        get() = highlightedText?.backgroundColor

    val highLightedSubTitle: String?
        get() = highlightedText?.subTitle?.text

    val highLightedSubTitleColor: String?
        get() = highlightedText?.subTitle?.textColor

    val highLightedTitle: String?
        get() = highlightedText?.title?.text

    val highLightedTitleColor: String?
        get() = highlightedText?.title?.textColor

    val titleColor: String?
        get() = title?.textColor

    val titleText: String?
        get() = title?.text

    /**
     * Returning 0 declares that no special contents, such as file descriptors, are flattened into
     * the parcel.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Presence is judged by the CTA title text alone, so a Cta that has a deep link but a null or
     * empty title counts as absent.
     */
    fun isCtaExist(): Boolean {
        return !ctaTitle.isNullOrEmpty()
    }

    fun isDescriptionExist(): Boolean {
        return !descriptionText.isNullOrEmpty()
    }

    /**
     * Highlighted text counts as present only when its subtitle text is non-empty, so a
     * highlighted title with subTitle null returns false.
     */
    fun isHighLightedTextExist(): Boolean {
        return !highLightedSubTitle.isNullOrEmpty()
    }

    fun isTitleExist(): Boolean {
        return !titleText.isNullOrEmpty()
    }

    override fun writeToParcel(
        parcel: Parcel,
        flags: Int
    ) {
        parcel.run {
            // The reader checks this int to decide whether to call the nested CREATOR, so the flag
            // must come before the nested data.
            if (cta == null) {
                writeInt(0)
            } else {
                writeInt(1)
                cta.writeToParcel(this, flags)
            }
            if (description == null) {
                writeInt(0)
            } else {
                writeInt(1)
                description.writeToParcel(this, flags)
            }
            if (highlightedText == null) {
                writeInt(0)
            } else {
                writeInt(1)
                highlightedText.writeToParcel(this, flags)
            }
            // These strings need no flag because writeString records null itself and readString
            // returns it.
            writeString(htmlString)
            writeString(iconUrlString)
            if (title == null) {
                writeInt(0)
            } else {
                writeInt(1)
                title.writeToParcel(this, flags)
            }
        }
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<BottomSheet> =
            object : Parcelable.Creator<BottomSheet> {

                // Kotlin evaluates the arguments left to right, which matches the write order cta,
                // description, highlightedText, htmlString, iconUrlString, title; reordering
                // either side misaligns every later read.
                override fun createFromParcel(parcel: Parcel) =
                    BottomSheet(
                        if (parcel.readInt() == 0) null else Cta.CREATOR.createFromParcel(parcel),
                        if (parcel.readInt() == 0) null else Description.CREATOR.createFromParcel(parcel),
                        if (parcel.readInt() == 0) null else HighlightedText.CREATOR.createFromParcel(parcel),
                        parcel.readString(),
                        parcel.readString(),
                        if (parcel.readInt() == 0) null else Title.CREATOR.createFromParcel(parcel)
                    )

                override fun newArray(size: Int) =
                    arrayOfNulls<BottomSheet>(size)
            }
    }
}
