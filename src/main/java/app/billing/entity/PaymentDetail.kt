/*
 * Holds one payment_details row parsed by Gson, with a Transient localId kept out of the JSON.
 * payment_id and invoice_detail are kept as plain Int values, not as nested objects. equals,
 * hashCode and toString cover all seven properties in the same order.
 */
package app.billing.entity

import android.net.Uri
import app.analytics.events.ProviderConstants
import com.google.gson.annotations.SerializedName

/**
 * This is the class for payments details present inside
 * the payment_details table
 */
class PaymentDetail {
    /**
     * Transient keeps Gson from reading or writing this, so parsed objects have 0 here.
     */
    @Transient
    var localId: Int = 0

    @SerializedName("id")
    private var priridexId: Int = 0

    @SerializedName("payment_id")
    private var paymentId: Int? = null

    @SerializedName("amount_paid")
    private var amountPaid: Double? = null

    /**
     * Kept as raw text, so equality compares the exact strings, and two spellings of the same
     * moment are unequal.
     */
    @SerializedName("connected_on")
    private var connectedOn: String? = null

    /**
     * An Int read from the invoice_detail key, not an InvoiceDetail object, so equality compares
     * only the number.
     */
    @SerializedName("invoice_detail")
    private var invoiceDetail: Int? = null

    @SerializedName("soft_deleted")
    private var softDeleted: Boolean? = null

    /**
     * Equal only when all seven properties match, localId included.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is PaymentDetail) return false

        if (this.localId != other.localId) {
            return false
        }
        if (this.priridexId != other.priridexId) {
            return false
        }
        if (this.paymentId != other.paymentId) {
            return false
        }
        if (this.amountPaid != other.amountPaid) {
            return false
        }
        if (this.connectedOn != other.connectedOn) {
            return false
        }
        if (this.invoiceDetail != other.invoiceDetail) {
            return false
        }
        if (this.softDeleted != other.softDeleted) {
            return false
        }
        return true
    }

    /**
     * Folds the same seven properties with a multiplier of 31, and a null property adds 0. For
     * example, localId 0 and priridexId 4 give 31 * 0 + 4 = 4 before paymentId is added.
     */
    override fun hashCode(): Int {
        var result = localId
        result = 31 * result + priridexId
        result = 31 * result + (paymentId?.hashCode() ?: 0)
        result = 31 * result + (amountPaid?.hashCode() ?: 0)
        result = 31 * result + (connectedOn?.hashCode() ?: 0)
        result = 31 * result + (invoiceDetail?.hashCode() ?: 0)
        result = 31 * result + (softDeleted?.hashCode() ?: 0)
        return result
    }

    /**
     * Labels the output PaymentDetails and prints localId under id, with the server id shown as
     * priridexId.
     */
    override fun toString(): String {
        return "PaymentDetails(" +
                "id=$localId, " +
                "priridexId=$priridexId, " +
                "paymentId=$paymentId, " +
                "amountPaid=$amountPaid, " +
                "connectedOn=$connectedOn, " +
                "invoiceDetail=$invoiceDetail, " +
                "softDeleted=$softDeleted" +
                ")"
    }

    companion object {
        /**
         * Built once with the payment_details segment; JvmField makes it a static field for Java.
         */
        @JvmField
        val CONTENT_URI: Uri = ProviderConstants.BASE_CONTENT_URI.buildUpon().appendPath(
            "payment_details"
        ).build()
    }
}
