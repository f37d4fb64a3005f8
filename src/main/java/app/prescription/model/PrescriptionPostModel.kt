/*
 * Carries the fields needed to create a prescription under snake_case JSON keys. All four are
 * non-null, so each must be supplied.
 */
package app.prescription.model

import com.google.gson.annotations.SerializedName
import com.priridex.droid.prescription.model.PrescriptionUserInfo

data class PrescriptionPostModel(
        @SerializedName("transaction_id") val transactionId: String,
        @SerializedName("clinic_address") val clinicAddress: String,
        @SerializedName("doctor_registration_number") val doctorRegistrationNumber: String,
        @SerializedName("user_details") val prescriptionUserInfo: PrescriptionUserInfo,
)
