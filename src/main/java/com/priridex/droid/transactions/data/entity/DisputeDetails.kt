/*
 * Gson fills the fields from JSON, the Parcelable code passes a dispute between components, and
 * Status turns the raw status string into the text, colour and background a view shows. The
 * extension functions below accept a null dispute, so callers need no check first.
 */
package com.priridex.droid.transactions.data.entity

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.priridex.droid.R
import java.util.Locale

/**
 * A dispute raised on a lead: its id, status, and the reason key and comment of whoever settled it.
 */
data class DisputeDetails(
    @SerializedName("id") val id: Int = 0,
    @SerializedName("status") val status: String? = null,
    @SerializedName("actor_reason") val actorReason: String? = null,
    @SerializedName("actor_comment") val actorComment: String? = null
) : Parcelable {

    enum class Status(val strValue: String, val stringResId: Int, val colorResId: Int, val backgroundResId: Int) {
        PENDING("pending", R.string.rt_dispute_status_pending, R.color.rt_dispute_pending, R.drawable.rt_bg_dispute_pending),
        REFUNDED("refunded", R.string.rt_dispute_status_refunded, R.color.rt_dispute_refunded, R.drawable.rt_bg_dispute_refunded),
        REJECTED("rejected", R.string.rt_dispute_status_rejected, R.color.rt_dispute_rejected, R.drawable.rt_bg_dispute_rejected);

        companion object {
            private val map = values().associateBy(Status::strValue)
            /**
             * The value is lowercased with the default locale before lookup, so "Refunded" finds
             * REFUNDED. A null or unknown string, such as "closed", yields null instead of
             * throwing.
             */
            fun fromValue(value: String?) = value?.let { map[it.lowercase(Locale.getDefault())] }

            /**
             * A null or unknown status maps to null, which equals neither constant, so the result
             * is false.
             */
            fun isRefundedOrRejected(value: String?): Boolean = fromValue(value).let { it == REFUNDED || it == REJECTED }
        }
    }

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(id)
        out.writeString(status)
        out.writeString(actorReason)
        out.writeString(actorComment)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<DisputeDetails> {
            // Reads the int id first, then the three strings, in the order writeToParcel wrote
            // them.
            override fun createFromParcel(source: Parcel) =
                DisputeDetails(source.readInt(), source.readString(), source.readString(), source.readString())

            override fun newArray(size: Int): Array<DisputeDetails?> = arrayOfNulls(size)
        }
    }
}

/**
 * The safe call yields null for a null dispute, and isNullOrEmpty counts that as empty. So the
 * result is true only for a dispute whose comment has at least one character.
 */
fun DisputeDetails?.hasActorComment(): Boolean = !this?.actorComment.isNullOrEmpty()

fun DisputeDetails?.hasActorReason(): Boolean = !this?.actorReason.isNullOrEmpty()
