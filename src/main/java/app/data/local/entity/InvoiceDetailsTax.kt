/*
 * Holds one tax line of an invoice detail, with its name and percent, mapped by Gson to JSON keys,
 * plus the content URI of its table.
 */
package app.data.local.entity

import android.net.Uri

import com.google.gson.annotations.SerializedName

import app.analytics.events.ProviderConstants

import kotlin.jvm.Transient

@SuppressWarnings("unused")
data class InvoiceDetailsTax(
        @Transient var localId: Int = 0,
        @SerializedName("id") var priridexId: Int = 0,
        @SerializedName("invoice_detail_id") var invoiceDetailId: Int? = null,
        @SerializedName("name") var name: String? = null,
        @SerializedName("soft_deleted") var softDeleted: Boolean = false,
        @SerializedName("tax_percent") var taxPercent: Double? = null) {

 companion object{


    /**
     * Appends "invoice_details_tax" to the shared provider URI.
     */
    @JvmField
    val CONTENT_URI: Uri = ProviderConstants.CONTENT_URI.buildUpon().appendPath("invoice_details_tax").build()
 }

}
