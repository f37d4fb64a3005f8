/*
 * Lead holds one lead record parsed from JSON through the @SerializedName keys, and derives
 * display values from it: a reformatted date, a currency amount, a name and dispute details. The
 * Channel, Status and Connection enums turn the raw lowercase strings into typed values and string
 * resources. Leads move between Android components as Parcelables. writeToParcel writes the fields
 * in a fixed order, with an int presence flag before each nullable block, and CREATOR reads them
 * back in that same order, so the two must always change together. DIFF_CALLBACK lets list
 * adapters match leads by id and then compare them by data-class equality.
 */
package com.priridex.droid.transactions.data.entity

import android.os.Parcel
import android.os.Parcelable
import androidx.recyclerview.widget.DiffUtil
import app.util.DateHelper
import app.util.PhoneUtils
import app.resources3.StringResources
import com.google.gson.annotations.SerializedName
import com.priridex.droid.common.entity.Establishment
import java.util.Locale
import java.util.TimeZone

/**
 * currency, isDisputable and disputeDetails are var, so they can change after construction, and
 * data-class equals compares their current values.
 */
data class Lead(
    @SerializedName("id") val id: Int,
    @SerializedName("entity_id")
    val entityId: String,
    @SerializedName("date") val date: String,
    @SerializedName("establishment") val establishment: Establishment,
    @SerializedName("patient_details") val patientDetails: PatientDetail?,
    @SerializedName("channel") val channel: String,    //see Channel
    @SerializedName("status") val status: String,      //see Status
    @SerializedName("source") val source: String,
    @SerializedName("debit") val debit: Double,
    @SerializedName("action_details") val actionDetails: ActionDetail,
    @SerializedName("recipient") val recipient: String? = "",
    @SerializedName("currency") var currency: String? = "",
    @SerializedName("is_disputable") var isDisputable: Boolean,
    @SerializedName("dispute_details") var disputeDetails: DisputeDetails?,
    @SerializedName("disputor_reasons") val disputorReasons: Map<String, String>,
    @SerializedName("actor_reasons") val actorReasons: Map<String, String>,
    @Transient val isBookDisputeAllowed: Boolean = false,
    @SerializedName("note") val note: String? = null,
    @SerializedName("is_checked_in") val isCheckedIn: Boolean? = false,
    @SerializedName("activity_logs") val activityLogs: List<ActivityLog>? = emptyList()
) : Parcelable {

    /**
     * The stored date is parsed with the pattern dd-MM-yy HH:mm:ss, for example 05-03-24 14:30:00,
     * and rendered in newFormat with the UTC zone passed to DateHelper.
     */
    fun getFormattedDate(newFormat: String): String {
        return DateHelper.convertDateFormatInZone(
            date,
            newFormat,
            "dd-MM-yy HH:mm:ss",
            TimeZone.getTimeZone(TIMEZONE_UTC)
        )
    }

    /**
     * disputeDetails is nullable and is called without ?., so these calls resolve to helpers that
     * accept a nullable receiver.
     */
    fun hasActorComment() = disputeDetails.hasActorComment()

    fun hasActorReason() = disputeDetails.hasActorReason()

    /**
     * This is true only when the dispute status counts as refunded or rejected, an actor reason is
     * set, and that reason key maps to a non-empty label in actorReasons.
     */
    fun hasDisputeRemark(): Boolean =
        DisputeDetails.Status.isRefundedOrRejected(disputeDetailsStatus) && disputeDetails.hasActorReason() && actorReason?.isNotEmpty() == true

    /**
     * A null currency falls back to INR, but an empty string is passed on unchanged.
     */
    val formattedDebit: String
        get() = PhoneUtils.formatCurrency(currency ?: "INR", debit)

    /**
     * withComment returns a new copy, while withCurrency changes this instance in place, so every
     * holder of the same reference sees the new currency.
     */
    fun withComment(comment: String): Lead = copy(note = comment)
    fun withCurrency(currency: String?): Lead {
        this.currency = currency
        return this
    }

    /*
   * isBookDisputeAllowed is a transient property and is not deserialized
   */
    fun withBookDisputable(bookDisputable: Boolean): Lead = copy(isBookDisputeAllowed = bookDisputable)

    /**
     * The patient name is preferred, then the contact number, and an empty string is returned when
     * there are no patient details.
     */
    val displayName: String
        get() = patientDetails?.name ?: patientDetails?.contactNumber ?: ""

    /**
     * actorReasons maps a reason key to its text, so this is null when there are no dispute
     * details or the key is absent.
     */
    val actorReason: String?
        get() = actorReasons[disputeDetails?.actorReason]

    val actorComment: String?
        get() = disputeDetails?.actorComment

    /**
     * When there is no dispute this gives an empty string rather than null, which hasDisputeRemark
     * passes to the status check.
     */
    val disputeDetailsStatus: String
        get() = disputeDetails?.status ?: ""

    /**
     * ALL is keyed by the empty string, so fromValue("") returns ALL, and any unknown value
     * returns null.
     */
    enum class Channel(val strValue: String) {
        ALL(""), CALL("call"), BOOK("book");

        companion object {
            private val map = Channel.values().associateBy(Channel::strValue)
            fun fromValue(type: String) = map[type.lowercase(Locale.getDefault())]
        }
    }

    /**
     * Each status ties its raw value to the channel it belongs to and to the string resource used
     * for its filter label.
     */
    enum class Status(val strValue: String, val channel: Channel, val stringId: Int) {
        ALL("", Channel.ALL, StringResources.rt_filter_status_item_all),
        ANSWERED("answered", Channel.CALL, StringResources.rt_filter_status_item_answered),
        MISSED("missed", Channel.CALL, StringResources.rt_filter_status_item_missed),
        CONFIRMED("confirmed", Channel.BOOK, StringResources.rt_filter_status_item_confirmed),
        REQUESTED("requested", Channel.BOOK, StringResources.rt_filter_status_item_requested),
        CANCELLED("cancelled", Channel.BOOK, StringResources.rt_filter_status_item_cancelled);

        companion object {
            private val map = Status.values().associateBy(Status::strValue)
            /**
             * A null input yields a null key, so the lookup returns null.
             */
            fun fromValue(type: String?) = map[type?.lowercase(Locale.getDefault())]

            /**
             * Null or empty input returns false without a lookup.
             */
            fun isCancelled(value: String?): Boolean =
                !value.isNullOrEmpty() && fromValue(value) == CANCELLED

            fun isMissed(value: String?): Boolean =
                !value.isNullOrEmpty() && fromValue(value) == MISSED
        }
    }

    /**
     * ALL again maps to the empty string, and the other entries are the charge states.
     */
    enum class Connection(val strValue: String, val stringId: Int) {
        ALL("", StringResources.rt_filter_connection_all),
        CHARGED("charged", StringResources.rt_filter_connection_charged),
        NOT_CHARGED("not_charged", StringResources.rt_filter_connection_not_charged),
        REFUNDED("refunded", StringResources.rt_filter_connection_refunded);

        companion object {
            private val map = Connection.values().associateBy(Connection::strValue)
            fun fromValue(type: String) = map[type.lowercase(Locale.getDefault())]
        }
    }

    companion object {

        const val DISPUTOR_REASONS_OTHERS_VALUE = "Others"
        const val DISPUTOR_REASONS_OTHERS_KEY = "OTHERS"
        const val TIMEZONE_UTC = "UTC"

        // Diff Callback used for Diff Utils
        val DIFF_CALLBACK = object : DiffUtil.ItemCallback<Lead>() {
            // Identity is the lead id, so a lead whose other fields changed counts as the same
            // item, updated.
            override fun areItemsTheSame(oldLead: Lead, newLead: Lead): Boolean = oldLead.id == newLead.id
            // Data-class equality covers only constructor properties, so this compares every
            // field, including note and isBookDisputeAllowed.
            override fun areContentsTheSame(oldLead: Lead, newLead: Lead): Boolean = oldLead == newLead
        }

        @JvmField
        val CREATOR: Parcelable.Creator<Lead> = object : Parcelable.Creator<Lead> {
            // Each read must match writeToParcel in order and type. The !! reads throw if a null
            // string was written for those fields, and each nullable block is preceded by an int
            // where 0 means null.
            override fun createFromParcel(source: Parcel): Lead {
                return Lead(
                    source.readInt(), //id
                    source.readString()!!, //entityId
                    source.readString()!!, //date
                    source.readParcelable<Establishment>(Lead::class.java.classLoader)!!,//establishment
                    if (source.readInt() == 0) null else PatientDetail.CREATOR.createFromParcel(source),//patientDetails
                    source.readString()!!,//channel
                    source.readString()!!,//status
                    source.readString()!!,//source
                    source.readDouble(),//debit
                    ActionDetail.CREATOR.createFromParcel(source),//actionDetails
                    source.readString(),//recipient
                    source.readString(),//currency
                    source.readInt() != 0,//isDisputable
                    if (source.readInt() == 0) null else DisputeDetails.CREATOR.createFromParcel(source), //DisputeDetails
                    source.readInt().let { count ->
                        LinkedHashMap<String, String>(count).apply {
                            // Each map arrives as a count followed by that many key and value
                            // pairs, and LinkedHashMap keeps them in the order written.
                            repeat(count) { put(source.readString()!!, source.readString()!!) } //disputorReasons
                        }
                    },
                    source.readInt().let { count ->
                        LinkedHashMap<String, String>(count).apply {
                            repeat(count) { put(source.readString()!!, source.readString()!!) } //actorReasons
                        }
                    },
                    source.readInt() != 0, //isBookDisputeAllowed
                    source.readString(), //note
                    if (source.readInt() == 0) null else source.readInt() != 0, //isCheckedIn
                    if (source.readInt() == 0) null else ArrayList<ActivityLog>().apply {
                        repeat(source.readInt()) { this.add(ActivityLog.CREATOR.createFromParcel(source)) }
                    } //ActivityLog
                )
            }

            override fun newArray(size: Int): Array<Lead?> {
                return arrayOfNulls(size)
            }

        }
    }

    override fun describeContents() = 0

    /**
     * The field order here defines the parcel layout that createFromParcel depends on.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(id)
        out.writeString(entityId)
        out.writeString(date)
        // writeParcelable also records the class, which readParcelable needs together with the
        // class loader.
        out.writeParcelable(establishment, flags)
        if (patientDetails == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            // The patient details are written inline without class information, so the reader
            // calls PatientDetail.CREATOR directly after the flag.
            patientDetails.writeToParcel(out, flags)
        }
        out.writeString(channel)
        out.writeString(status)
        out.writeString(source)
        out.writeDouble(debit)
        // actionDetails is non-null, so it is written with no presence flag.
        actionDetails.writeToParcel(out, flags)
        out.writeString(recipient)
        out.writeString(currency)
        out.writeInt(if (isDisputable) 1 else 0)
        if (disputeDetails == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            // The !! is needed because disputeDetails is a var, which blocks a smart cast after
            // the null check.
            disputeDetails!!.writeToParcel(out, flags)
        }
        out.writeInt(disputorReasons.size)
        for (map in disputorReasons) {
            out.writeString(map.key)
            out.writeString(map.value)
        }
        out.writeInt(actorReasons.size)
        for (map in actorReasons) {
            out.writeString(map.key)
            out.writeString(map.value)
        }
        // Gson skips this field, but it is still parcelled, so a parcel round trip keeps the flag.
        out.writeInt(if (isBookDisputeAllowed) 1 else 0)
        out.writeString(note)
        if (isCheckedIn == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(if (isCheckedIn) 1 else 0)
        }

        if (activityLogs == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(activityLogs.size)
            for (activity in activityLogs) {
                activity.writeToParcel(out, flags)
            }
        }
    }
}
