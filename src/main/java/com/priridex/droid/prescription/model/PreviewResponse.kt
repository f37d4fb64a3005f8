package com.priridex.droid.prescription.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * [PreviewResponse] is the response class that is served by the preview request.
 *
 * @property prescriptionId    The variable represents an id for a prescription.
 * @property html              The variable represents preview prescription Html string representing the prescription.
 */
data class PreviewResponse(
    @SerializedName("prescription_id") val prescriptionId: Int,
    @SerializedName("html") val html: String
) : Parcelable {
    /**
     * Reads the id and then the html, in the order writeToParcel writes them. The !! would throw
     * on a null html, which the non-null property never writes.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString()!!) {
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(prescriptionId)
        out.writeString(html)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Naming the companion CREATOR supplies the static field that Parcelable requires.
     */
    companion object CREATOR : Parcelable.Creator<PreviewResponse> {
        override fun createFromParcel(parcel: Parcel): PreviewResponse {
            return PreviewResponse(parcel)
        }

        override fun newArray(size: Int): Array<PreviewResponse?> {
            return arrayOfNulls(size)
        }
    }

}
