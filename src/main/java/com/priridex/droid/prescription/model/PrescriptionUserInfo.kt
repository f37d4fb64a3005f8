package com.priridex.droid.prescription.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlin.math.floor

/**
 * Contains the attributes describing the information of user(patient) who has been prescribed with the prescription.
 *
 * | key            | description
 * |----------------|--------------------------------------------------------------
 * | patient_age    | Contains the patient's age
 * | patient_gender | Contains the patient's gender
 * | patient_name   | Contains patient's name
 * | patient_weight | Contains the patient's weight
 * | patient_height | Contains the patient's height
 * | age_unit       | Contains the unit for patient's age
 * | weight_unit    | Contains the unit for patient's weight
 * | height_unit    | Contains the unit for patient's height
 */
data class PrescriptionUserInfo(
    @SerializedName("patient_age") val age: String? = null,
    @SerializedName("patient_gender") val gender: String? = null,
    @SerializedName("patient_name") val name: String? = null,
    @SerializedName("patient_weight") val weight: String? = null,
    @SerializedName("patient_height") val height: String? = null,
    @SerializedName("age_unit") val ageUnit: String? = null,
    @SerializedName("weight_unit") val weightUnit: String? = null,
    @SerializedName("height_unit") val heightUnit: String? = null,
) : Parcelable {
    /**
     * Reads the eight strings in the order writeToParcel writes them. A null written for a field
     * is read back as null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
    )

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(age)
        out.writeString(gender)
        out.writeString(name)
        out.writeString(weight)
        out.writeString(height)
        out.writeString(ageUnit)
        out.writeString(weightUnit)
        out.writeString(heightUnit)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        var defaultHeightUnitFtIn = "ft in"
        var defaultHeightUnitCm = "cm"
        @JvmField
        val CREATOR = object : Parcelable.Creator<PrescriptionUserInfo> {
            override fun createFromParcel(parcel: Parcel): PrescriptionUserInfo {
                return PrescriptionUserInfo(parcel)
            }

            override fun newArray(size: Int): Array<PrescriptionUserInfo?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Returns the value without decimals when it is a whole number, the value unchanged when it is not,
     * and an empty string when it is not a number.
     */
    fun formatWholeNumber(weight: String): String {
        // Non-numeric input gives an empty string rather than the input.
        val number = weight.toFloatOrNull() ?: return ""
        val wholeNumber = floor(number)
        // "70.0" gives "70", while "70.5" is returned unchanged as "70.5".
        return if (number == wholeNumber) wholeNumber.toInt().toString() else weight
    }

    /**
     * Returns the patient name with surrounding white space removed.
     */
    fun getFormattedPatientName() = name?.trim()

    /**
     * Returns the patient gender and age formatted to formulate the message `{Patient Gender}, {Patient Age}`.
     */
    fun getGenderAndAge(): String {
        val genderAndAge = (gender ?: "")
        // The age part is added only when age is non-empty. For example, gender "Male", age "30.0"
        // and unit "years" give "Male, 30 years". A null gender makes the result start with ", ".
        return if (!age.isNullOrEmpty()) ("$genderAndAge, ${formatWholeNumber(age)} $ageUnit") else genderAndAge
    }

    /**
     * Returns the patient height formatted to formulate the message `{Patient Height} {Height Unit}`.
     */
    fun getHeightDisplay(): String {
        return "$height $heightUnit"
    }

    /**
     * Returns the patient weight formatted to formulate the message `{Patient Weight} {Weight Unit}`.
     */
    fun getWeightDisplay(): String {
        return "$weight $weightUnit"
    }

    /**
     * Checks whether all of the fields for usage in the prescription user info are present.
     *
     * @return true If all the fields are not null. Else false.
     */
    fun isComplete(): Boolean {
        // Empty strings count as present; only a null field fails the check.
        return age != null && gender != null && name != null && weight != null && height != null && ageUnit != null && weightUnit != null && heightUnit != null
    }

    /**
     * Generates a copy of prescription user info with empty measurement fields set to null.
     *
     * @return the copy of prescription user info having all these properties constant except `height` and `weight`.
     */
    fun copyWithoutBlankMeasurements(): PrescriptionUserInfo {
        return copy(
            height = height.takeIf { it?.isEmpty() == false },
            weight = weight.takeIf { it?.isEmpty() == false }
        )
    }
}
