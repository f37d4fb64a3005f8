/*
 * Holds one prescribed medicine as Gson reads it from JSON: its identity and ingredients, plus a
 * dosing schedule with morning, noon and evening amounts, a duration and food conditions. Most
 * values stay as nullable strings, and consumptionFrequency is the only numeric conversion. The
 * class implements Parcelable by hand. writeToParcel writes strings directly and encodes each
 * nullable non-string field as a presence flag followed by its value, and CREATOR.createFromParcel
 * reads the same sequence in the same order. equals and hashCode both use all twenty-one
 * constructor fields.
 */
package com.priridex.droid.prescription.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * doseMorning, doseNoon and doseEvening default to "0", and doseDurationValue and doseCondition
 * default to "". Every other field defaults to null. These defaults apply only when the
 * constructor is called without those arguments.
 */
class Medicine(
    @SerializedName("reference_name")
    var referenceName: String? = null,
    @SerializedName("reference_id")
    var referenceId: String? = null,
    @SerializedName("reference_type")
    var referenceType: String? = null,
    @SerializedName("medicine_name")
    var medicineName: String? = null,
    @SerializedName("ingredients")
    var ingredients: String? = null,
    @SerializedName("instructions")
    val instructions: String? = null,
    @SerializedName("id")
    val medicineId: Int? = null,
    @SerializedName("dose_form")
    var doseForm: String? = null,
    @SerializedName("dose_unit")
    val doseUnit: String? = null,
    @SerializedName("dose_number_per_day")
    val doseNumberPerDay: String? = null,
    @SerializedName("consumption_pattern_frequency")
    val consumptionPatternFrequency: String? = null,
    @SerializedName("consumption_pattern")
    val consumptionPattern: String? = null,
    @SerializedName("dose_morning")
    val doseMorning: String? = "0",
    @SerializedName("dose_noon")
    val doseNoon: String? = "0",
    @SerializedName("dose_evening")
    val doseEvening: String? = "0",
    @SerializedName("dose_frequency")
    val frequency: String? = null,
    @SerializedName("dose_duration_unit")
    val doseDurationUnit: String? = null,
    @SerializedName("dose_duration_value")
    val doseDurationValue: String? = "",
    @SerializedName("before_food")
    private val beforeFood: Boolean? = null,
    @SerializedName("empty_stomach")
    private val emptyStomach: Boolean? = null,
    @SerializedName("dose_condition")
    val doseCondition: String? = ""
) : Parcelable {

    val consumptionFrequency: Int
        get() {
            // Parses consumptionPatternFrequency with String.toInt. For example, "3" gives 3 and
            // null gives 0, while a non-numeric or empty string throws NumberFormatException.
            return consumptionPatternFrequency?.toInt() ?: 0
        }

    override fun describeContents(): Int {
        // Returning 0 declares that the parcel holds no file descriptors.
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Medicine) return false

        if (referenceName != other.referenceName) return false
        if (referenceId != other.referenceId) return false
        if (referenceType != other.referenceType) return false
        if (medicineName != other.medicineName) return false
        if (ingredients != other.ingredients) return false
        if (instructions != other.instructions) return false
        if (medicineId != other.medicineId) return false
        if (doseForm != other.doseForm) return false
        if (doseUnit != other.doseUnit) return false
        if (doseNumberPerDay != other.doseNumberPerDay) return false
        if (consumptionPatternFrequency != other.consumptionPatternFrequency) return false
        if (consumptionPattern != other.consumptionPattern) return false
        if (doseMorning != other.doseMorning) return false
        if (doseNoon != other.doseNoon) return false
        if (doseEvening != other.doseEvening) return false
        if (frequency != other.frequency) return false
        if (doseDurationUnit != other.doseDurationUnit) return false
        if (doseDurationValue != other.doseDurationValue) return false
        if (beforeFood != other.beforeFood) return false
        if (emptyStomach != other.emptyStomach) return false
        if (doseCondition != other.doseCondition) return false

        return true
    }

    // Fields are combined in the same order as equals using result = 31 * result + hash, with a
    // null contributing 0. The Boolean? fields use their own hashCode when present.
    override fun hashCode(): Int {
        var result = referenceName?.hashCode() ?: 0
        result = 31 * result + (referenceId?.hashCode() ?: 0)
        result = 31 * result + (referenceType?.hashCode() ?: 0)
        result = 31 * result + (medicineName?.hashCode() ?: 0)
        result = 31 * result + (ingredients?.hashCode() ?: 0)
        result = 31 * result + (instructions?.hashCode() ?: 0)
        result = 31 * result + (medicineId?.hashCode() ?: 0)
        result = 31 * result + (doseForm?.hashCode() ?: 0)
        result = 31 * result + (doseUnit?.hashCode() ?: 0)
        result = 31 * result + (doseNumberPerDay?.hashCode() ?: 0)
        result = 31 * result + (consumptionPatternFrequency?.hashCode() ?: 0)
        result = 31 * result + (consumptionPattern?.hashCode() ?: 0)
        result = 31 * result + (doseMorning?.hashCode() ?: 0)
        result = 31 * result + (doseNoon?.hashCode() ?: 0)
        result = 31 * result + (doseEvening?.hashCode() ?: 0)
        result = 31 * result + (frequency?.hashCode() ?: 0)
        result = 31 * result + (doseDurationUnit?.hashCode() ?: 0)
        result = 31 * result + (doseDurationValue?.hashCode() ?: 0)
        result = 31 * result + (beforeFood?.hashCode() ?: 0)
        result = 31 * result + (emptyStomach?.hashCode() ?: 0)
        result = 31 * result + (doseCondition?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "Medicine(referenceName=$referenceName, referenceId=$referenceId, " +
            "referenceType=$referenceType, medicineName=$medicineName, " +
            "ingredients=$ingredients, instructions=$instructions, " +
            "medicineId=$medicineId, doseForm=$doseForm, doseUnit=$doseUnit, " +
            "doseNumberPerDay=$doseNumberPerDay, " +
            "consumptionPatternFrequency=$consumptionPatternFrequency, " +
            "consumptionPattern=$consumptionPattern, doseMorning=$doseMorning, " +
            "doseNoon=$doseNoon, doseEvening=$doseEvening, frequency=$frequency, " +
            "doseDurationUnit=$doseDurationUnit, doseDurationValue=$doseDurationValue, " +
            "beforeFood=$beforeFood, emptyStomach=$emptyStomach, doseCondition=$doseCondition)"
    }

    // The companion is named CREATOR so the platform finds the static CREATOR field that
    // Parcelable requires.
    companion object CREATOR : Parcelable.Creator<Medicine> {
        /**
         * Reads in writeToParcel's order. For medicineId, the first readInt is the presence flag:
         * a flag of 0 gives null, otherwise a second readInt supplies the value, so the sequence
         * 1, 42 yields 42. The two Boolean? fields use the same flag and then treat any nonzero
         * value as true.
         */
        override fun createFromParcel(parcel: Parcel): Medicine {
            return Medicine(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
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
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                parcel.readString()
            )
        }

        /**
         * The platform uses this to size arrays when unparcelling Parcelable arrays, and every
         * slot starts as null.
         */
        override fun newArray(size: Int): Array<Medicine?> {
            return arrayOfNulls(size)
        }
    }

    // Parcel data carries no field names and is read purely by position, so any change here must
    // be mirrored in createFromParcel.
    override fun writeToParcel(out: Parcel, flags: Int) = with(out) {
        writeString(referenceName)
        writeString(referenceId)
        writeString(referenceType)
        writeString(medicineName)
        writeString(ingredients)
        writeString(instructions)

        // Null is written as a single 0, and a value is written as 1 followed by the number, so
        // null and 0 stay distinct. Because medicineId is a val, it smart-casts to a non-null Int
        // after this check.
        if (medicineId == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(medicineId)
        }

        writeString(doseForm)
        writeString(doseUnit)
        writeString(doseNumberPerDay)
        writeString(consumptionPatternFrequency)
        writeString(consumptionPattern)
        writeString(doseMorning)
        writeString(doseNoon)
        writeString(doseEvening)
        writeString(frequency)
        writeString(doseDurationUnit)
        writeString(doseDurationValue)

        // Same flag scheme for the Boolean: null writes 0, true writes 1 then 1, and false writes
        // 1 then 0.
        if (beforeFood == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(if (beforeFood) 1 else 0)
        }

        // emptyStomach uses the same three-way encoding as beforeFood, and createFromParcel
        // expects it immediately after beforeFood.
        if (emptyStomach == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(if (emptyStomach) 1 else 0)
        }

        writeString(doseCondition)
    }
}
