/*
 * Holds one refund source row parsed by Gson, mapping JSON keys to private properties and keeping
 * a Transient localId out of the JSON. equals and hashCode cover all six properties. Because of
 * this, BillingPayment's refundSources comparison depends on each entry's localId.
 */
package app.billing.entity

import android.net.Uri
import app.analytics.events.ProviderConstants
import com.google.gson.annotations.SerializedName

/**
 * This is the class for refund source present inside
 * the refund_sources table
 */
class BillingRefundSource {
    /**
     * Transient keeps this out of Gson, so it stays 0 on parsed objects until local code sets it.
     */
    @Transient
    var localId: Int = 0

    @SerializedName("id")
    private var priridexId: Int = 0

    /**
     * These nullable properties default to null rather than to zero, so a key missing from the
     * JSON leaves null.
     */
    @SerializedName("practice_id")
    private var practiceId: Int? = null

    @SerializedName("advance_payment_id")
    private var advancePaymentId: Int? = null

    @SerializedName("amount_refunded")
    private var amountRefunded: Double? = null

    @SerializedName("soft_deleted")
    private var softDeleted: Boolean? = null

    /**
     * Requires all six properties to match, localId included, so one server row held under two
     * local ids gives two unequal objects.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is BillingRefundSource) return false

        if (this.localId != other.localId) {
            return false
        }
        if (this.priridexId != other.priridexId) {
            return false
        }
        if (this.practiceId != other.practiceId) {
            return false
        }
        if (this.advancePaymentId != other.advancePaymentId) {
            return false
        }
        if (this.amountRefunded != other.amountRefunded) {
            return false
        }
        if (this.softDeleted != other.softDeleted) {
            return false
        }
        return true
    }

    /**
     * Uses the same 31-multiplier fold as equals, over the same properties; a null property adds
     * 0.
     */
    override fun hashCode(): Int {
        var result = localId
        result = 31 * result + priridexId
        result = 31 * result + (practiceId?.hashCode() ?: 0)
        result = 31 * result + (advancePaymentId?.hashCode() ?: 0)
        result = 31 * result + (amountRefunded?.hashCode() ?: 0)
        result = 31 * result + (softDeleted?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "RefundSource(" +
                "id=$localId, " +
                "priridexId=$priridexId, " +
                "practiceId=$practiceId, " +
                "advancePaymentId=$advancePaymentId, " +
                "amountRefunded=$amountRefunded, " +
                "softDeleted=$softDeleted" +
                ")"
    }

    companion object {
        /**
         * Built once under the shared base URI with the refund_sources segment; JvmField makes it
         * a plain static field for Java.
         */
        @JvmField
        val CONTENT_URI: Uri = ProviderConstants.BASE_CONTENT_URI.buildUpon().appendPath(
            "refund_sources"
        ).build()
    }
}
