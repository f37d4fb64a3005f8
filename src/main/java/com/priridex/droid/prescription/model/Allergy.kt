/*
 * Models one allergy entry whose fields Gson fills from snake_case JSON keys, and which Android
 * can pass between components as a Parcelable. writeToParcel and the Parcel constructor must
 * handle the fields in the same order. The nullable id travels as a presence flag followed by its
 * value. equals, hashCode and toString cover all five fields, so two entries with the same values
 * compare equal.
 */
package com.priridex.droid.prescription.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class Allergy(
        @SerializedName("allergy_id") private val allergyId: Int? = null,
        @SerializedName("allergy_name") val allergyName: String? = null,
        @SerializedName("allergy_type") private val allergyType: String? = null,
        @SerializedName("reference_name") private val referenceName: String? = null,
        @SerializedName("reference_id") private val referenceId: String? = null) : Parcelable {

    /**
     * Reads fields in exactly the order writeToParcel writes them. The first int is the presence
     * flag for allergyId: for id 42 the parcel holds 1 then 42, and for null it holds just 0.
     */
    constructor(source: Parcel) : this(
            if (source.readInt() == 0) null else source.readInt(),
            source.readString(),
            source.readString(),
            source.readString(),
            source.readString()
    )

    override fun describeContents() = 0

    /**
     * Any change to field order or count here must be mirrored in the Parcel constructor, or every
     * later field is read from the wrong position.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        if (allergyId == null) {
            writeInt(0)
        } else {
            writeInt(1)
            writeInt(allergyId)
        }
        writeString(allergyName)
        writeString(allergyType)
        writeString(referenceName)
        writeString(referenceId)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Allergy) return false

        if (allergyId != other.allergyId) return false
        if (allergyName != other.allergyName) return false
        if (allergyType != other.allergyType) return false
        if (referenceName != other.referenceName) return false
        if (referenceId != other.referenceId) return false

        return true
    }

    override fun hashCode(): Int {
        // Null fields contribute 0 to the hash, which matches equals treating two nulls as equal.
        var result = allergyId?.hashCode() ?: 0
        result = 31 * result + (allergyName?.hashCode() ?: 0)
        result = 31 * result + (allergyType?.hashCode() ?: 0)
        result = 31 * result + (referenceName?.hashCode() ?: 0)
        result = 31 * result + (referenceId?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "Allergy(id=$allergyId, name=$allergyName, type=$allergyType, refName=$referenceName," +
                " refId=$referenceId)"
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Allergy> = object : Parcelable.Creator<Allergy> {
            override fun createFromParcel(source: Parcel): Allergy = Allergy(source)
            override fun newArray(size: Int): Array<Allergy?> = arrayOfNulls(size)
        }
    }
}
