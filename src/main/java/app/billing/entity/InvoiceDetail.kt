/*
 * Holds one invoice line item as Gson reads it, with pricing, discount, totals, nested doctor and
 * treatment objects, and a list of tax entries, each under a JSON key set by SerializedName. The
 * tax list comes from the JSON key taxes, while the property named taxes is a Transient string
 * that Gson ignores. doctorId has neither annotation, so Gson reads and writes it under its own
 * name. equals, hashCode and toString cover every property, and CONTENT_URI points at
 * invoice_details under the shared provider base.
 */
package app.billing.entity

import android.net.Uri
import app.analytics.events.ProviderConstants
import com.google.gson.annotations.SerializedName
import com.priridex.droid.ray.entity.Doctor
import com.priridex.droid.ray.entity.Treatments
import app.data.local.entity.InvoiceDetailsTax

/**
 * This is the class for invoice details present inside
 * the invoice_details table.
 *
 * These acts as an invoice items combining along with there taxes, discount,
 * treatment, cost etc
 */
class InvoiceDetail(
    @Transient
    var localId: Int = 0,

    @SerializedName("id")
    private var priridexId: Int = 0,

    @SerializedName("invoice_id")
    private var invoiceId: Int? = 0,

    @SerializedName("unit_cost")
    private var unitCost: Double? = 0.toDouble(),

    @SerializedName("quantity")
    private var quantity: Int? = 0,

    @SerializedName("discount")
    private var discount: Double? = 0.toDouble(),

    @SerializedName("discount_type")
    private var discountType: String? = "",

    @SerializedName("label")
    private var label: String? = "",

    @Transient
    var taxes: String? = "",

    @SerializedName("taxes")
    private var tax: List<InvoiceDetailsTax> = emptyList(),

    @SerializedName("total_cost")
    private var totalCost: Double? = 0.toDouble(),

    @SerializedName("total_discount")
    private var totalDiscount: Double? = 0.toDouble(),

    @SerializedName("total_tax")
    private var totalTax: Double? = 0.toDouble(),

    @SerializedName("total_paid")
    private var totalPaid: Double? = 0.toDouble(),

    @SerializedName("doctor")
    private var doctor: Doctor? = null,

    var doctorId: Int? = 0,

    @SerializedName("type")
    private var type: String? = "",

    @SerializedName("treatment_id")
    private var treatmentId: Int? = 0,

    @SerializedName("soft_deleted")
    private var softDeleted: Boolean? = false,

    @SerializedName("treatment")
    private var treatment: Treatments.Treatment? = null,

    @SerializedName("retail_item_destock_id")
    private var retailItemDeStockId: Int? = 0
) {

    // An item equals another only if every property matches, including localId and the taxes
    // string, which never come from JSON.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is InvoiceDetail) return false

        if (this.localId != other.localId) {
            return false
        }

        if (this.priridexId != other.priridexId) {
            return false
        }

        if (this.invoiceId != other.invoiceId) {
            return false
        }
        if (this.unitCost != other.unitCost) {
            return false
        }
        if (this.quantity != other.quantity) {
            return false
        }
        if (this.discount != other.discount) {
            return false
        }
        if (this.discountType != other.discountType) {
            return false
        }
        if (this.label != other.label) {
            return false
        }
        // This is the Transient string, separate from the tax list checked next, and both must
        // match.
        if (this.taxes != other.taxes) {
            return false
        }
        // List equality depends on order and uses the InvoiceDetailsTax equality of each entry.
        if (this.tax != other.tax) {
            return false
        }
        if (this.totalCost != other.totalCost) {
            return false
        }
        if (this.totalDiscount != other.totalDiscount) {
            return false
        }
        if (this.totalTax != other.totalTax) {
            return false
        }
        if (this.totalPaid != other.totalPaid) {
            return false
        }
        // doctor and treatment are compared through the equals of Doctor and Treatments.Treatment,
        // so how nested objects match is set by those classes.
        if (this.doctor != other.doctor) {
            return false
        }
        // doctorId is checked apart from the doctor object, so two items with equal doctors but
        // different doctorId values are unequal.
        if (this.doctorId != other.doctorId) {
            return false
        }
        if (this.type != other.type) {
            return false
        }
        if (this.treatmentId != other.treatmentId) {
            return false
        }
        if (this.softDeleted != other.softDeleted) {
            return false
        }
        if (this.treatment != other.treatment) {
            return false
        }
        if (this.retailItemDeStockId != other.retailItemDeStockId) {
            return false
        }
        return true
    }

    // Follows equals property by property with the 31 fold, and a null property adds 0, so equal
    // items hash alike.
    override fun hashCode(): Int {
        var result = localId
        result = 31 * result + priridexId
        result = 31 * result + (invoiceId?.hashCode() ?: 0)
        result = 31 * result + (unitCost?.hashCode() ?: 0)
        result = 31 * result + (quantity?.hashCode() ?: 0)
        result = 31 * result + (discount?.hashCode() ?: 0)
        result = 31 * result + (discountType?.hashCode() ?: 0)
        result = 31 * result + (label?.hashCode() ?: 0)
        result = 31 * result + (taxes?.hashCode() ?: 0)
        result = 31 * result + tax.hashCode()
        result = 31 * result + (totalCost?.hashCode() ?: 0)
        result = 31 * result + (totalDiscount?.hashCode() ?: 0)
        result = 31 * result + (totalTax?.hashCode() ?: 0)
        result = 31 * result + (totalPaid?.hashCode() ?: 0)
        result = 31 * result + (doctor?.hashCode() ?: 0)
        // doctorId adds its value directly, which is the same as Int.hashCode; for example,
        // doctorId 5 adds 5 and null adds 0.
        result = 31 * result + (doctorId ?: 0)
        result = 31 * result + (type?.hashCode() ?: 0)
        result = 31 * result + (treatmentId?.hashCode() ?: 0)
        result = 31 * result + (softDeleted?.hashCode() ?: 0)
        result = 31 * result + (treatment?.hashCode() ?: 0)
        result = 31 * result + (retailItemDeStockId?.hashCode() ?: 0)
        return result
    }

    // The "id" entry prints localId, not the server id. The JSON key "id" maps to priridexId, which
    // prints separately.
    override fun toString(): String {
        return "InvoiceDetails(" +
                "id=$localId, " +
                "priridexId=$priridexId, " +
                "invoiceId=$invoiceId, " +
                "unitCost=$unitCost, " +
                "quantity=$quantity, " +
                "discount=$discount, " +
                "discountType=$discountType, " +
                "label=$label, " +
                "taxes=$taxes, " +
                "tax=$tax, " +
                "totalCost=$totalCost, " +
                "totalDiscount=$totalDiscount, " +
                "totalTax=$totalTax, " +
                "totalPaid=$totalPaid, " +
                "doctor=$doctor, " +
                "doctorId=$doctorId, " +
                "type=$type, " +
                "treatmentId=$treatmentId, " +
                "softDeleted=$softDeleted, " +
                "treatment=$treatment, " +
                "retailItemDeStockId=$retailItemDeStockId" +
                ")"
    }

    companion object {
        /**
         * JvmField exposes this as a static field to Java callers, built once with the
         * invoice_details segment.
         */
        @JvmField
        val CONTENT_URI: Uri = ProviderConstants.BASE_CONTENT_URI.buildUpon().appendPath(
            "invoice_details"
        ).build()
    }
}
