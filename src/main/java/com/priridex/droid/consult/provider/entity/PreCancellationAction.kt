/*
 * Holds three nullable strings and a boolean that Gson fills from snake_case JSON keys, and
 * carries them between Android components as a Parcel. CREATOR must read the fields in exactly the
 * order writeToParcel writes them.
 */
package com.priridex.droid.consult.provider.entity

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class PreCancellationAction(

        @SerializedName("display_text")
        val displayText: String?,

        @SerializedName("cta_text")
        val ctaText: String?,

        @SerializedName("cta_action")
        val ctaAction: String?,

        @SerializedName("disable_submit")
        val disableSubmit: Boolean

) : Parcelable {

    /**
     * Returns 0 because no file descriptors are written to the Parcel.
     */
    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) = with(out) {
        writeString(displayText)
        writeString(ctaText)
        writeString(ctaAction)
        // The flag travels as an int, 1 for true and 0 for false, and CREATOR treats any nonzero
        // value as true.
        writeInt((if (disableSubmit) 1 else 0))
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<PreCancellationAction> = object : Parcelable.Creator<PreCancellationAction> {

            override fun createFromParcel(parcel: Parcel): PreCancellationAction = PreCancellationAction(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readInt() != 0
            )

            override fun newArray(size: Int): Array<PreCancellationAction?> = arrayOfNulls(size)

        }
    }

}
