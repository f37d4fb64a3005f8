/*
 * Models an alert bottom sheet that Gson reads from JSON and that Android components pass between
 * each other as a Parcelable. The flat getters reach into the nested Cta, Description,
 * HighlightedText and Title objects with safe calls, so a missing part gives null instead of
 * throwing. The existence checks build on those getters. Writing and reading the parcel must use
 * the same field order, and each nullable nested object is preceded by an int flag.
 */
package com.priridex.droid.consult.data.entity.alert

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * cta has no default value, so code that builds this class directly must pass it, even if only as
 * null.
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
    /**
     * The highlight presence check below keys on this subtitle text, not on highLightedTitle, so a
     * highlight that has only a title counts as absent.
     */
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
     * A part counts as present only when one chosen string is non-empty: CTA title text,
     * description text, highlighted subtitle text, or title text.
     */
    fun isCtaExist() = !ctaTitle.isNullOrEmpty()
    fun isDescriptionExist() = !descriptionText.isNullOrEmpty()
    fun isHighLightedTextExist() = !highLightedSubTitle.isNullOrEmpty()
    fun isTitleExist() = !titleText.isNullOrEmpty()

    override fun describeContents() = 0
    override fun writeToParcel(
        out: Parcel,
        flags: Int
    ) {
        // Each nested part is written as a flag (0 for null, 1 for present) followed by its own
        // fields only when present; a sheet with just a title writes 0, 0, 0, two strings, then 1
        // and the title's fields.
        if (cta == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            cta.writeToParcel(out, flags)
        }
        if (description == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            description.writeToParcel(out, flags)
        }
        if (highlightedText == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            highlightedText.writeToParcel(out, flags)
        }
        // These two plain strings need no flag, because writeString records a null value itself.
        out.writeString(htmlString)
        out.writeString(iconUrlString)
        if (title == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            title.writeToParcel(out, flags)
        }
    }

    companion object CREATOR : Parcelable.Creator<BottomSheet> {
        /**
         * Kotlin evaluates the arguments left to right, so the reads consume the parcel in the
         * same order the fields were written; reordering either side misaligns every later field.
         */
        override fun createFromParcel(parcel: Parcel) = BottomSheet(
            if (parcel.readInt() == 0) null else Cta.CREATOR.createFromParcel(parcel),
            if (parcel.readInt() == 0) null else Description.CREATOR.createFromParcel(parcel),
            if (parcel.readInt() == 0) null else HighlightedText.CREATOR.createFromParcel(parcel),
            parcel.readString(),
            parcel.readString(),
            if (parcel.readInt() != 0) Title.CREATOR.createFromParcel(parcel) else null
        )
        override fun newArray(size: Int) = arrayOfNulls<BottomSheet?>(size)
    }
}
