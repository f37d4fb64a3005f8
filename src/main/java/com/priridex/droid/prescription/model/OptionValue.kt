package com.priridex.droid.prescription.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * Contains the attributes that represent the displayValue of the option and the submitValue of the option.
 *
 * | key          | description
 * |--------------|--------------------------------------------------------------
 * | displayValue | Contains the display value for the option
 * | submitValue  | Contains the submit value for the option
 */
data class OptionValue(
    @SerializedName("displayValue") val displayValue: String = "",
    @SerializedName("submitValue") val submitValue: String = ""
) : Parcelable {

    /**
     * Reads the two strings in the order writeToParcel writes them. The !! would throw on a null
     * string, but the non-null properties always write a value.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!)

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(displayValue)
        out.writeString(submitValue)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Naming the companion CREATOR gives the class the static CREATOR field that Parcelable
     * requires.
     */
    companion object CREATOR : Parcelable.Creator<OptionValue> {
        override fun createFromParcel(parcel: Parcel): OptionValue {
            return OptionValue(parcel)
        }

        override fun newArray(size: Int): Array<OptionValue?> {
            return arrayOfNulls(size)
        }
    }


}
