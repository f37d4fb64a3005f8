/*
 * Gson fills the fields from JSON by their serialized names, and writeToParcel together with
 * CREATOR lets an entry travel in a Bundle or Intent. Every field is a nullable String, and
 * writeString accepts null, so missing values pass through unchanged.
 */
package com.priridex.droid.transactions.data.entity

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * One logged action on a lead's appointment (e.g. a check-in): what was acted on, the action,
 * its status, when, and who did it in which role.
 */
data class ActivityLog(
    @SerializedName("entity") val entity: String? = null,
    @SerializedName("action") val action: String? = null,
    @SerializedName("status") val status: String? = null,
    @SerializedName("activity_date") val activityDate: String? = null,
    @SerializedName("actor_role") val actorRole: String? = null,
    @SerializedName("actor_name") val actorName: String? = null
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(entity)
        out.writeString(action)
        out.writeString(status)
        out.writeString(activityDate)
        out.writeString(actorRole)
        out.writeString(actorName)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ActivityLog> {
            // The six strings are read back in exactly the order writeToParcel wrote them, and the
            // positional constructor call assigns them to the properties in that order. Reordering
            // either side, or adding a field to only one side, shifts values into the wrong
            // properties.
            override fun createFromParcel(source: Parcel) = ActivityLog(
                source.readString(), source.readString(), source.readString(),
                source.readString(), source.readString(), source.readString()
            )

            override fun newArray(size: Int): Array<ActivityLog?> = arrayOfNulls(size)
        }
    }
}
