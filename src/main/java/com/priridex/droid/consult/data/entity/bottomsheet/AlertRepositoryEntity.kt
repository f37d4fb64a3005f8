/*
 * Carries the banner, bottom sheet and placeholder parts of an alert, filled by Gson from the JSON
 * keys given in SerializedName. It also writes those parts to a Parcel and reads them back. Before
 * each part goes an int flag, 0 for null and 1 for present, which tells the reader whether to call
 * that part's creator. Writer and reader must keep the same three-part order.
 */
package com.priridex.droid.consult.data.entity.bottomsheet

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Keep stops code shrinking from removing or renaming the fields that Gson fills by reflection.
 */
@Keep
data class AlertRepositoryEntity(

    @SerializedName("banner_type") val bannerType: BannerType? = null,

    @SerializedName("bottom_sheet") val bottomSheet: BottomSheet? = null,

    @SerializedName("placeholder") val placeholder: Placeholder? = null

) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Each part is written as its flag, then its contents. For example, with no bottom sheet
        // this writes 1, the banner fields, 0, 1, then the placeholder fields.
        if (bannerType == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            bannerType.writeToParcel(parcel, flags)
        }
        if (bottomSheet == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            bottomSheet.writeToParcel(parcel, flags)
        }
        if (placeholder == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            placeholder.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<AlertRepositoryEntity> {
        override fun createFromParcel(parcel: Parcel): AlertRepositoryEntity {
            // Kotlin evaluates constructor arguments left to right, so the three flags are read in
            // the order writeToParcel wrote them.
            return AlertRepositoryEntity(
                if (parcel.readInt() == 0) null else BannerType.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else parcelableCreator<BottomSheet>().createFromParcel(parcel),
                if (parcel.readInt() == 0) null else parcelableCreator<Placeholder>().createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<AlertRepositoryEntity?> {
            return arrayOfNulls(size)
        }
    }
}
