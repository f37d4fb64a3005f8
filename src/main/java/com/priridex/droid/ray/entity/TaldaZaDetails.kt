/*
 * Room entity for the soap_note_details table that Gson also fills from the API and that travels
 * between components as a Parcelable. Kotlin @Transient keeps Gson off id and descriptions, while
 * their column annotations keep them in the table. description is the reverse: it is read from
 * JSON but marked @Ignore for Room. writeToParcel and the Parcel constructor must keep one order.
 */
package com.priridex.droid.ray.entity

import android.os.Parcel
import android.os.Parcelable
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey
import app.util.SegmentList
import com.google.gson.annotations.SerializedName

/**
 * One entry of a clinical note (soap_note_details): its type and its description segments. The
 * API sends the segments as "description"; the table keeps them in descriptions.
 */
@Entity(tableName = "soap_note_details")
class TaldaZaDetails() : Parcelable {

    /**
     * Room assigns the key on insert while this is 0; the server's id is priridexId.
     */
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "_id")
    @Transient
    var id: Int = 0

    @SerializedName("type")
    var type: String = ""

    /**
     * The priridex id of the note this entry belongs to.
     */
    @ColumnInfo(name = "soap_note_id")
    @SerializedName("soap_note_id")
    var taldaZaId: Int = 0

    @ColumnInfo(name = "priridex_id")
    @SerializedName("id")
    var priridexId: Int = 0

    @ColumnInfo(name = "modified_at")
    @SerializedName("modified_at")
    var modifiedAt: String? = null

    /**
     * Gson never sets this, so an entry parsed from JSON holds an empty SegmentList here while its
     * segments sit in description.
     */
    @ColumnInfo(name = "descriptions")
    @Transient
    var descriptions: SegmentList = SegmentList()

    @Ignore
    @SerializedName("description")
    var description: List<String> = emptyList()

    @ColumnInfo(name = "created_at")
    @SerializedName("created_at")
    var createdAt: String? = null

    @ColumnInfo(name = "soft_deleted")
    @SerializedName("soft_deleted")
    var softDeleted: Boolean? = null

    @SerializedName("cancelled")
    var cancelled: Boolean? = null

    @ColumnInfo(name = "created_by_user_id")
    @SerializedName("created_by_user_id")
    var createdById: Int? = null

    @ColumnInfo(name = "modified_by_user_id")
    @SerializedName("modified_by_user_id")
    var modifiedById: Int? = null

    /**
     * Reads the fields in the order writeToParcel writes them.
     */
    constructor(parcel: Parcel) : this() {
        // Non-null Ints with 0 defaults use readInt; the nullable fields below use readValue so a
        // null comes back as null.
        id = parcel.readInt()
        // A null string from the parcel becomes the empty default, keeping type non-null.
        type = parcel.readString() ?: ""
        taldaZaId = parcel.readInt()
        priridexId = parcel.readInt()
        modifiedAt = parcel.readString()
        // Both segment lists are carried, so an entry keeps descriptions and description even when
        // they differ.
        descriptions = SegmentList(parcel.createStringArrayList() ?: emptyList())
        description = parcel.createStringArrayList() ?: emptyList()
        createdAt = parcel.readString()
        softDeleted = parcel.readValue(Boolean::class.java.classLoader) as? Boolean
        cancelled = parcel.readValue(Boolean::class.java.classLoader) as? Boolean
        createdById = parcel.readValue(Int::class.java.classLoader) as? Int
        modifiedById = parcel.readValue(Int::class.java.classLoader) as? Int
    }

    /**
     * Each write pairs with the read at the same position in the Parcel constructor.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(type)
        parcel.writeInt(taldaZaId)
        parcel.writeInt(priridexId)
        parcel.writeString(modifiedAt)
        // Writes the SegmentList's items, which the constructor wraps in a new SegmentList.
        parcel.writeStringList(descriptions.items)
        parcel.writeStringList(description)
        parcel.writeString(createdAt)
        parcel.writeValue(softDeleted)
        parcel.writeValue(cancelled)
        parcel.writeValue(createdById)
        parcel.writeValue(modifiedById)
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TaldaZaDetails> = object : Parcelable.Creator<TaldaZaDetails> {
            override fun createFromParcel(parcel: Parcel) = TaldaZaDetails(parcel)
            override fun newArray(size: Int): Array<TaldaZaDetails?> = arrayOfNulls(size)
        }
    }
}
