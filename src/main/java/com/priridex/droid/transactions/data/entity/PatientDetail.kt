/*
 * Gson fills both fields from JSON, and the Parcelable code lets a patient travel in a Bundle.
 * writeToParcel and createFromParcel must keep the same order, name then contact number, or the
 * two values swap. Either string may be null on both paths.
 */
package com.priridex.droid.transactions.data.entity

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * The patient of a lead: name and contact number, either may be missing.
 */
data class PatientDetail(
    @SerializedName("name") val name: String? = null,
    @SerializedName("contact_number") val contactNumber: String? = null
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(name)
        out.writeString(contactNumber)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<PatientDetail> {
            override fun createFromParcel(source: Parcel) = PatientDetail(source.readString(), source.readString())

            override fun newArray(size: Int): Array<PatientDetail?> = arrayOfNulls(size)
        }
    }
}
