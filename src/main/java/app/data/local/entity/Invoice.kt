/*
 * Holds one invoice as exchanged through Gson, including its line items under "details", plus the
 * content URI for the invoice table.
 */
package app.data.local.entity

import android.net.Uri

import com.google.gson.annotations.SerializedName

import app.analytics.events.ProviderConstants
import app.billing.entity.InvoiceDetail

import kotlin.jvm.Transient

/**
 * Every constructor parameter has a default, so Kotlin also generates a no-argument constructor,
 * and Gson keeps these defaults for keys missing from the JSON. An explicit JSON null still sets a
 * nullable field to null. localId is transient, so it is never read from or written to JSON.
 */
@SuppressWarnings("unused")
data class Invoice(@Transient var localId: Int = 0,
                    @SerializedName("id") var priridexId: Int = 0,
                    @SerializedName("practice_id") var practiceId: Int? = 0,
                    @SerializedName("patient_id") var patientId: Int? = 0,
                    @SerializedName("generated_on") var generatedOn: String? = "",
                    @SerializedName("invoice_number") var invoiceNumber: String? = "",
                    @SerializedName("total_cost") var totalCost: Double? = 0.0,
                    @SerializedName("total_discount") var totalDiscount: Double? = 0.0,
                    @SerializedName("total_tax") var totalTax: Double? = 0.0,
                    @SerializedName("total_paid") var totalPaid: Double? = 0.0,
                    @SerializedName("cancelled") var cancelled: Boolean? = false,
                    @SerializedName("migrated") var migrated: Boolean? = false,
                    @SerializedName("invoice_level_tax_discount") var invoiceLevelTaxDiscount: Boolean? = false,
                    @SerializedName("created_at") var createdAt: String? = "",
                    @SerializedName("modified_at") var modifiedAt: String? = "",
                    @SerializedName("soft_deleted") var softDeleted: Boolean? = false,
                    @SerializedName("details") var details: List<InvoiceDetail> = ArrayList(),
                    @SerializedName("has_insured_details") var hasInsuredDetails: Int? = 0) {


    companion object{
        @JvmField
        val CONTENT_URI: Uri = ProviderConstants.CONTENT_URI.buildUpon().appendPath("invoice").build()
    }


}
