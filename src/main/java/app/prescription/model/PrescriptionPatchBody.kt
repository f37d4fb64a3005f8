/*
 * Describes the JSON body of a partial prescription update, with keys set by Gson's
 * SerializedName. Every field is nullable and defaults to null, so a caller sets only the sections
 * it is changing. Under Gson's default settings, null fields are left out of the output.
 */
package app.prescription.model

import com.google.gson.annotations.SerializedName
import com.priridex.droid.prescription.model.Allergy
import com.priridex.droid.prescription.model.DiagnosticTest
import com.priridex.droid.prescription.model.Medicine
import com.priridex.droid.prescription.model.PrescriptionUserInfo
import com.priridex.droid.prescription.model.ProvisionalDiagnosis

/**
 * An empty list differs from null: Gson writes it as [] and sends it, while a null list is
 * omitted.
 */
data class PrescriptionPatchBody(
    @SerializedName("user_details") val prescriptionUserInfo: PrescriptionUserInfo? = null,

    @SerializedName("diagnostic_tests") val diagnosticList: List<DiagnosticTest>? = null,

    @SerializedName("allergies") val allergiesList: List<Allergy>? = null,

    @SerializedName("medicines") val medicineList: List<Medicine>? = null,

    @SerializedName("provisional_diagnosis") val provisionalDiagnosisList: List<ProvisionalDiagnosis>? = null,

    @SerializedName("general_advice") val generalAdvice: String? = null,

    @SerializedName("clinic_address") val clinicAddress: String? = null,

    @SerializedName("chief_complaints") val chiefComplaints: String? = null,

    @SerializedName("medical_history") val medicalHistory: String? = null
)
