/*
 * Holds one payment row as Gson reads it, with each JSON key mapped to a private property by
 * SerializedName. It also carries a Transient localId that Gson skips and a list of
 * BillingRefundSource entries. Every constructor argument has a default, so Kotlin emits a
 * no-argument constructor and keys missing from the JSON keep those defaults of zero, false or
 * empty text. equals, hashCode and toString all walk the same properties in the same order.
 * CONTENT_URI gives the content URI for the payment table under
 * ProviderConstants.BASE_CONTENT_URI.
 */
package app.billing.entity

import android.net.Uri
import app.analytics.events.ProviderConstants
import com.google.gson.annotations.SerializedName

/**
 * This is the class for payments present inside
 * the payment table
 */
class BillingPayment(
    @Transient
    var localId: Int = 0,

    @SerializedName("id")
    private var priridexId: Int = 0,

    @SerializedName("practice_id")
    private var practiceId: Int? = 0,

    @SerializedName("patient_id")
    private var patientId: Int? = 0,

    @SerializedName("amount_paid")
    private var amountPaid: Double? = 0.toDouble(),

    @SerializedName("refund")
    private var refund: Boolean? = false,

    @SerializedName("cancelled")
    private var cancelled: Boolean? = false,

    @SerializedName("advance_amount")
    private var advanceAmount: Double? = 0.toDouble(),

    @SerializedName("receipt_number")
    private var receiptNumber: String? = "",

    @SerializedName("made_on")
    private var madeOn: String? = "",

    @SerializedName("vendor_name")
    private var vendorName: String? = "",

    @SerializedName("vendor_fees_percent")
    private var vendorFeesPercent: Double? = 0.toDouble(),

    @SerializedName("created_at")
    private var createdAt: String? = "",

    @SerializedName("modified_at")
    private var modifiedAt: String? = "",

    @SerializedName("soft_deleted")
    private var softDeleted: Boolean? = false,

    @SerializedName("mode")
    private var mode: String? = "",

    @SerializedName("details")
    private var details: String? = "",

    @SerializedName("credit_note_details")
    private var creditNoteDetails: String? = "",

    @SerializedName("card_number")
    private var cardNumber: String? = "",

    @SerializedName("cheque_number")
    private var chequeNumber: String? = "",

    @SerializedName("cheque_bank")
    private var chequeBank: String? = "",

    var refundSources: List<BillingRefundSource> = ArrayList()
) {

    // Two payments are equal only when every property matches, localId included. Gson never fills
    // localId, so a payment just parsed from JSON has localId 0 and differs from the same row
    // loaded with, say, localId 7.
    override fun equals(other: Any?): Boolean {
        // The same instance returns true before any property is read.
        if (this === other) return true

        // Rejects null and every other type; the smart cast that follows lets the checks read
        // other's private properties.
        if (other !is BillingPayment) return false

        // Each property is checked in turn and the first mismatch returns false, so the order
        // decides only where the check stops, not the result.
        if (this.localId != other.localId) {
            return false
        }
        if (this.priridexId != other.priridexId) {
            return false
        }
        if (this.practiceId != other.practiceId) {
            return false
        }
        if (this.patientId != other.patientId) {
            return false
        }
        // Nullable amounts use Kotlin's floating-point equality, so a null amount equals only
        // another null and never 0.0.
        if (this.amountPaid != other.amountPaid) {
            return false
        }
        if (this.refund != other.refund) {
            return false
        }
        if (this.cancelled != other.cancelled) {
            return false
        }
        if (this.advanceAmount != other.advanceAmount) {
            return false
        }
        if (this.receiptNumber != other.receiptNumber) {
            return false
        }
        if (this.madeOn != other.madeOn) {
            return false
        }
        if (this.vendorName != other.vendorName) {
            return false
        }
        if (this.vendorFeesPercent != other.vendorFeesPercent) {
            return false
        }
        if (this.createdAt != other.createdAt) {
            return false
        }
        if (this.modifiedAt != other.modifiedAt) {
            return false
        }
        if (this.softDeleted != other.softDeleted) {
            return false
        }
        if (this.mode != other.mode) {
            return false
        }
        if (this.details != other.details) {
            return false
        }
        if (this.creditNoteDetails != other.creditNoteDetails) {
            return false
        }
        if (this.cardNumber != other.cardNumber) {
            return false
        }
        if (this.chequeNumber != other.chequeNumber) {
            return false
        }
        if (this.chequeBank != other.chequeBank) {
            return false
        }
        // This comparison depends on order. Each BillingRefundSource also compares its own localId, so
        // the same refunds in another order or from another source make the payments unequal. Gson
        // reads this list under the key "refundSources" because it has no SerializedName.
        if (this.refundSources != other.refundSources) {
            return false
        }
        // Reached only when every property, including the refund list, matched.
        return true
    }

    // Folds the same properties as equals into one Int by multiplying by 31 before adding each
    // one, so equal payments get equal hashes, and a null property adds 0. For example, localId 1
    // and priridexId 2 give 31 * 1 + 2 = 33 before practiceId is added. Int arithmetic wraps on
    // overflow.
    override fun hashCode(): Int {
        var result = localId
        result = 31 * result + priridexId
        result = 31 * result + (practiceId?.hashCode() ?: 0)
        result = 31 * result + (patientId?.hashCode() ?: 0)
        result = 31 * result + (amountPaid?.hashCode() ?: 0)
        result = 31 * result + (refund?.hashCode() ?: 0)
        result = 31 * result + (cancelled?.hashCode() ?: 0)
        result = 31 * result + (advanceAmount?.hashCode() ?: 0)
        result = 31 * result + (receiptNumber?.hashCode() ?: 0)
        result = 31 * result + (madeOn?.hashCode() ?: 0)
        result = 31 * result + (vendorName?.hashCode() ?: 0)
        result = 31 * result + (vendorFeesPercent?.hashCode() ?: 0)
        result = 31 * result + (createdAt?.hashCode() ?: 0)
        result = 31 * result + (modifiedAt?.hashCode() ?: 0)
        result = 31 * result + (softDeleted?.hashCode() ?: 0)
        result = 31 * result + (mode?.hashCode() ?: 0)
        result = 31 * result + (details?.hashCode() ?: 0)
        result = 31 * result + (creditNoteDetails?.hashCode() ?: 0)
        result = 31 * result + (cardNumber?.hashCode() ?: 0)
        result = 31 * result + (chequeNumber?.hashCode() ?: 0)
        result = 31 * result + (chequeBank?.hashCode() ?: 0)
        // The list hash depends on element order and on each BillingRefundSource hash, which
        // matches the list comparison in equals.
        result = 31 * result + refundSources.hashCode()
        return result
    }

    // Prints under the name Payment, and its id entry shows localId; the server id follows as
    // priridexId.
    override fun toString(): String {
        return "Payment(" +
                "id=$localId, " +
                "priridexId=$priridexId, " +
                "practiceId=$practiceId, " +
                "patientId=$patientId, " +
                "amountPaid=$amountPaid, " +
                "refund=$refund, " +
                "cancelled=$cancelled, " +
                "advanceAmount=$advanceAmount, " +
                "receiptNumber=$receiptNumber, " +
                "madeOn=$madeOn, " +
                "vendorName=$vendorName, " +
                "vendorFeesPercent=$vendorFeesPercent, " +
                "createdAt=$createdAt, " +
                "modifiedAt=$modifiedAt, " +
                "softDeleted=$softDeleted, " +
                "mode=$mode, " +
                "details=$details, " +
                "creditNoteDetails=$creditNoteDetails, " +
                "cardNumber=$cardNumber, " +
                "chequeNumber=$chequeNumber, " +
                "chequeBank=$chequeBank, " +
                "refundSources=$refundSources" +
                ")"
    }

    companion object {
        /**
         * Computed once when the companion is first used; JvmField exposes it to Java as the
         * static field BillingPayment.CONTENT_URI with no getter.
         */
        @JvmField
        val CONTENT_URI: Uri = ProviderConstants.BASE_CONTENT_URI.buildUpon().appendPath(
            "payment"
        ).build()
    }
}
