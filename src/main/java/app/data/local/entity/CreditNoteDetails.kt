/*
 * Holds one credit-note detail record, with each property mapped by Gson to a snake_case JSON key,
 * plus the content URI for its table.
 */
package app.data.local.entity

import android.net.Uri

import com.google.gson.annotations.SerializedName

import app.analytics.events.ProviderConstants

import kotlin.jvm.Transient

/**
 * localId is transient, so Gson skips it. priridexId maps to the JSON "id".
 */
@SuppressWarnings("unused")
data class CreditNoteDetails(
        @Transient var localId: Int = 0,
        @SerializedName("id") var priridexId: Int = 0,
        @SerializedName("credit_note_payment_id") var creditNotePaymentId: Int? = null,
        @SerializedName("amount_added") var amountAdded: Double? = null,
        @SerializedName("practice_id") var practiceId: String? = null,
        @SerializedName("invoice_detail_id") var invoiceDetailId: String? = null,
        @SerializedName("soft_deleted") var softDeleted: Boolean? = null) {


 companion object{


    @JvmField
    val CONTENT_URI: Uri = ProviderConstants.CONTENT_URI.buildUpon().appendPath("credit_note_details").build()


 }




}
