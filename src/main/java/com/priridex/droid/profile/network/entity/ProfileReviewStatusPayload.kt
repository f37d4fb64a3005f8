/*
 * Holds the content of a profile review status screen. Gson fills it from JSON using the
 * SerializedName keys, and it is Parcelable so Android components can pass it along. A Parcel
 * stores no field names, so writeToParcel and CREATOR.createFromParcel must handle the same fields
 * in the same order. Each nullable object or Boolean is preceded by an int flag, 0 for null and 1
 * for present. Nested BottomCta, SubTitle and Title values write and read their own fields in the
 * middle of this stream. The getters flatten nested values and return null when any level is
 * missing.
 */
package com.priridex.droid.profile.network.entity

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.parcelableCreator

data class ProfileReviewStatusPayload(
    @field:SerializedName("background_color")
    val backgroundColor: String?,
    @field:SerializedName("bottom_cta")
    val bottomCta: BottomCta?,
    @field:SerializedName("is_profile_live_on_priridex")
    val isProfileLiveOnPriridex: Boolean?,
    @field:SerializedName("live_profile_url")
    val liveProfileUrl: String?,
    @field:SerializedName("status")
    val status: String?,
    @field:SerializedName("sub_title_1")
    val subTitle1: SubTitle?,
    @field:SerializedName("sub_title_2")
    val subTitle2: SubTitle?,
    @field:SerializedName("title")
    val title: Title?
) : Parcelable {

    /**
     * Fields are written in constructor order. Strings go in directly because writeString accepts
     * null, but the other nullable values need an explicit presence flag.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(backgroundColor)
        if (bottomCta == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            bottomCta.writeToParcel(out, flags)
        }
        // A present Boolean takes two ints: false is written as 1 then 0, while null is written as
        // a single 0. The reader must therefore check the flag before it reads a value.
        if (isProfileLiveOnPriridex == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(if (isProfileLiveOnPriridex) 1 else 0)
        }
        out.writeString(liveProfileUrl)
        out.writeString(status)
        if (subTitle1 == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            subTitle1.writeToParcel(out, flags)
        }
        if (subTitle2 == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            subTitle2.writeToParcel(out, flags)
        }
        if (title == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            title.writeToParcel(out, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    fun getViewBackgroundColor() = backgroundColor

    /**
     * These getters return null when bottomCta is null, so a caller cannot tell a missing CTA
     * apart from a CTA that lacks that one property.
     */
    fun getBottomCtaText() = bottomCta?.text

    fun getBottomCtaBackgroundColor() = bottomCta?.backgroundColor

    fun getBottomCtaTextColor() = bottomCta?.textColor

    fun getBottomCtaTextSize() = bottomCta?.textSize

    fun getBottomCtaDeepLink() = bottomCta?.deeplink

    fun getSubTitle1Text() = subTitle1?.text

    fun getSubTitle1TextColor() = subTitle1?.color

    fun getSubTitle1TextSize() = subTitle1?.textSize

    fun getSubTitle2Text() = subTitle2?.text

    fun getSubTitle2TextColor() = subTitle2?.color

    fun getSubTitle2TextSize() = subTitle2?.textSize

    fun getTitleText() = title?.text

    /**
     * There are two safe-call levels here, so the result is null if either title or its cta is
     * null.
     */
    fun getTitleCtaText() = title?.cta?.text

    fun getTitleCtaDeepLink() = title?.cta?.deeplink

    fun getTitleCtaBackground() = title?.cta?.background

    fun getTitleCtaTextColor() = title?.cta?.color

    fun getTitleCtaTextSize() = title?.cta?.textSize

    fun getTitleIcon() = title?.icon

    fun getTitleTextColor() = title?.color

    fun getTitleTextSize() = title?.textSize

    /**
     * The companion is named CREATOR so that it serves as the static CREATOR field that Android's
     * Parcelable machinery looks up.
     */
    companion object CREATOR : Parcelable.Creator<ProfileReviewStatusPayload> {
        override fun createFromParcel(parcel: Parcel): ProfileReviewStatusPayload {
            // Arguments are read in exactly the order writeToParcel wrote them. Each readInt() ==
            // 0 check consumes a presence flag before its value, so skipping or reordering one
            // read would shift every read after it.
            return ProfileReviewStatusPayload(
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcelableCreator<BottomCta>().createFromParcel(parcel),
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else SubTitle.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else SubTitle.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else Title.CREATOR.createFromParcel(parcel),
            )
        }

        override fun newArray(size: Int): Array<ProfileReviewStatusPayload?> {
            return arrayOfNulls(size)
        }
    }
}
