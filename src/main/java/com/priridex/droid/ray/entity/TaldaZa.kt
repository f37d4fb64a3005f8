/*
 * Holds one note record whose property names Gson maps from JSON keys, and which can be passed
 * through an Android Parcel. It also carries column names and a content type for the table
 * "soap_note". The Parcel constructor must read values in the same order that writeToParcel writes
 * them. readableNotedOn turns the stored date text into a format for display.
 */
package com.priridex.droid.ray.entity

import android.os.Parcel
import android.os.Parcelable
import app.util.DateHelper
import app.util.SqlUtils
import com.google.gson.annotations.SerializedName

data class TaldaZa(
    @SerializedName("practice_id") var practicePriridexId: Int,
    @SerializedName(TaldaZaColumns.PATIENT_ID) var patientPriridexId: Int,
    @SerializedName("practice_doctor_profile_id") var doctorPriridexId: Int,
    @SerializedName("id") var priridexId: Int,
    @Transient var id: Int,
    @SerializedName(TaldaZaColumns.NOTED_ON) var notedOn: String,
    @SerializedName("modified_at") var modifiedAt: String?,
    @SerializedName("created_at") var createdAt: String?,
    @SerializedName(TaldaZaColumns.SOFT_DELETED) var softDeleted: Boolean? = false,
    @SerializedName("cancelled") var cancelled: Boolean? = false,
    @SerializedName("created_by_user_id") var createdById: Int?,
    @SerializedName("modified_by_user_id") var modifiedById: Int?,
    @SerializedName("details") var details: List<TaldaZaDetails>
) : Parcelable {

    /**
     * A null notedOn read from the Parcel becomes "" because the property cannot be null, while
     * the other strings stay nullable.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readString() ?: "",
        parcel.readString(),
        parcel.readString(),
        parcel.readValue(Boolean::class.java.classLoader) as? Boolean,
        parcel.readValue(Boolean::class.java.classLoader) as? Boolean,
        parcel.readValue(Int::class.java.classLoader) as? Int,
        parcel.readValue(Int::class.java.classLoader) as? Int,
        arrayListOf<TaldaZaDetails>().apply {
            // Fills the new ArrayList from the Parcel, using the TaldaZaDetails class loader to
            // rebuild each item.
            parcel.readList(this, TaldaZaDetails::class.java.classLoader)
        }
    )

    /**
     * Sets every id to 0, every date string to "", both flags to false, both user ids to null and
     * details to an empty list.
     */
    constructor() : this(
        0, 0, 0, 0, 0, "", "", "",
        softDeleted = false, cancelled = false,
        createdById = null, modifiedById = null,
        details = emptyList()
    )

    object TaldaZaColumns {
        const val ID = "_id"
        const val PATIENT_ID = "patient_id"
        const val PRIRIDEX_ID = "priridex_id"
        const val NOTED_ON = "noted_on"
        const val SOFT_DELETED = "soft_deleted"
    }

    /**
     * Parses notedOn as yyyy-MM-dd with Locale.US, then formats it as day, full month name and
     * year; text in any other shape fails at parse time.
     */
    val readableNotedOn: String
        get() {
            return DateHelper.formatDate(DateHelper.parseDate(notedOn,
                DATE_FORMAT_API, java.util.Locale.US).time,
                DATE_FORMAT_UI
            )
        }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(practicePriridexId)
        parcel.writeInt(patientPriridexId)
        parcel.writeInt(doctorPriridexId)
        parcel.writeInt(priridexId)
        parcel.writeInt(id)
        parcel.writeString(notedOn)
        parcel.writeString(modifiedAt)
        parcel.writeString(createdAt)
        // writeValue is used for the nullable Boolean and Int fields so that null survives the
        // round trip, which writeInt could not do.
        parcel.writeValue(softDeleted)
        parcel.writeValue(cancelled)
        parcel.writeValue(createdById)
        parcel.writeValue(modifiedById)
        parcel.writeList(details)
    }

    override fun describeContents(): Int {
        // Returns 0 because the object holds no file descriptors.
        return 0
    }

    companion object CREATOR : Parcelable.Creator<TaldaZa> {

        const val TABLE_NAME = "soap_note"
        @JvmField
        val CONTENT_TYPE: String = SqlUtils.cursorDirType(TABLE_NAME)

        private const val DATE_FORMAT_API = "yyyy-MM-dd"
        private const val DATE_FORMAT_UI = "dd MMMM yyyy"

        override fun createFromParcel(parcel: Parcel): TaldaZa {
            return TaldaZa(parcel)
        }

        /**
         * Returns an array of the given size in which every slot is null, as Parcelable.Creator
         * requires.
         */
        override fun newArray(size: Int): Array<TaldaZa?> {
            return arrayOfNulls(size)
        }
    }
}
