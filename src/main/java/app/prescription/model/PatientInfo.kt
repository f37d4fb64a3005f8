package app.prescription.model

import com.google.gson.annotations.SerializedName
import com.priridex.droid.prescription.model.PrescriptionUserInfo

/**
 * The patient's details for a consult (consult/prescriptions/user_info), as a new prescription
 * takes them.
 */
data class PatientInfo(
    @SerializedName("user_details") val prescriptionUserInfo: PrescriptionUserInfo
)
