/*
 * Parcelable establishment model filled from JSON by Gson. The alternate names let one class
 * accept several key spellings, such as practice_id, entity_id or id for the id. The status string
 * drives two checks. A pending IO approval means draft status plus a non-blank approval URL. The
 * live-or-paused check delegates to isLive and isPaused in EstablishmentKt. writeToParcel and
 * CREATOR must handle the fields in the same order, and each writes an int presence flag before
 * the nullable cityId and pendingPurchase.
 */
package com.priridex.droid.common.entity

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

open class Establishment(
        @SerializedName(value = "practice_id", alternate = ["entity_id", "id"])
        val id: Long = 0,
        @SerializedName("primary_entity_id")
        val primaryEntityId: String? = "",
        @SerializedName(value = "practice_name", alternate = ["entity_name", "name"])
        val name: String = "",
        @SerializedName("entity_type")
        val type: String = "",
        @SerializedName("city")
        val city: String? = "",
        @SerializedName("start_date")
        val startDate: String? = "",
        @SerializedName("city_id")
        val cityId: Long? = null,
        @SerializedName("locality")
        val locality: String? = "",
        @SerializedName("expired_on")
        val expiredOn: String? = "",
        val status: String? = "",
        @SerializedName("io_approval_url")
        val ioApprovalUrl: String? = "",
        @SerializedName("is_book_dispute_allowed")
        val isBookDisputeAllowed: Boolean = false,
        @SerializedName("purchase_pending")
        val pendingPurchase: Boolean? = false,

        @SerializedName("onboarding_url")
        val onBoardingUrl: String? = ""
) : Parcelable {

    private fun isDraft(status: CampaignStatus?) = CampaignStatus.DRAFT == status

    /**
     * Both null checks come first because CampaignStatus.from takes a non-null String, and a null
     * in either field gives false. For example, status "Draft" with a non-blank URL gives true,
     * while status "live" gives false whatever the URL.
     */
    fun hasIoApprovalPending(): Boolean {
        if (status == null) return false
        if (ioApprovalUrl == null) return false
        return isDraft(CampaignStatus.from(status)) && !ioApprovalUrl.isNullOrBlank()
    }

    fun hasLiveOrPausedCampaign(): Boolean {
        return isLive(this) || isPaused(this)
    }


    /**
     * from lowercases its input before the lookup, so "PAUSED" and "paused" both map to PAUSED,
     * and any other string, including an empty one, maps to null.
     */
    enum class CampaignStatus constructor(var status: String) {
        DRAFT("draft"),
        LIVE("live"),
        PAUSED("paused");

        companion object {
            /**
             * Built once, keyed by each constant's lowercase status text.
             */
            private val map: Map<String, CampaignStatus> = CampaignStatus.values().associateBy(CampaignStatus::status)
            fun from(status: String): CampaignStatus? = map[status.lowercase()]
        }
    }

    override fun describeContents() = 0

    /**
     * The write order is the parcel format. A nullable Long or Boolean is written as a flag, then
     * its value only when present. For example, a null cityId writes just 0, while cityId 42
     * writes 1 and then 42.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeLong(id)
        out.writeString(primaryEntityId)
        out.writeString(name)
        out.writeString(type)
        out.writeString(city)
        out.writeString(startDate)
        if (cityId == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeLong(cityId)
        }
        out.writeString(locality)
        out.writeString(expiredOn)
        out.writeString(status)
        out.writeString(ioApprovalUrl)
        out.writeInt(if (isBookDisputeAllowed) 1 else 0)
        if (pendingPurchase == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(if (pendingPurchase) 1 else 0)
        }
        out.writeString(onBoardingUrl)
    }

    companion object {

        /**
         * isApproved compares against this exactly, so unlike the campaign statuses the match is
         * case-sensitive.
         */
        const val STATUS_APPROVED = "APPROVED"

        @JvmField
        val CREATOR: Parcelable.Creator<Establishment> = object : Parcelable.Creator<Establishment> {
            override fun newArray(size: Int): Array<Establishment?> {
                return arrayOfNulls(size)
            }

            override fun createFromParcel(inp: Parcel): Establishment {
                // Reads the values back in writeToParcel's order and treats a 0 flag as null. name
                // and type are non-null properties, so the !! holds for parcels written by
                // writeToParcel.
                return Establishment(inp.readLong(), inp.readString(), inp.readString()!!, inp.readString()!!, inp.readString(),
                        inp.readString(), if (inp.readInt() == 0) null else inp.readLong(),
                        inp.readString(), inp.readString(), inp.readString(), inp.readString(), inp.readInt() != 0,
                        if (inp.readInt() == 0) null else inp.readInt() != 0, inp.readString())
            }
        }
    }

}
