/*
 * Reply to a sent prescription, where the id defaults to null and the URL to an empty string.
 */
package app.prescription.model

import com.google.gson.annotations.SerializedName

data class SendPrescriptionResponse(
        @SerializedName("prescription_id")
        var prescriptionId: Int? = null,
        @SerializedName("prescription_url")
        var prescriptionUrl: String? = "",
)
