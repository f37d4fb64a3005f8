/*
 * Carries the per-field validation messages the server returns when patient details are rejected,
 * with one list per JSON key. Every parameter has a default, so a missing key leaves an empty
 * list. An explicit JSON null still gives null, which the nullable types allow. Gender and unit
 * errors are private and are only used inside the class.
 */
package app.prescription.model

import com.google.gson.annotations.SerializedName

data class PatientDetailsPatchErrors(
    @SerializedName("patient_age")
    val ageErrors: List<String>? = emptyList(),
    @SerializedName("patient_gender")
    private val patientGenderErrors: List<String>? = emptyList(),
    @SerializedName("patient_name")
    val nameErrors: List<String>? = emptyList(),
    @SerializedName("patient_weight")
    val weightErrors: List<String>? = emptyList(),
    @SerializedName("patient_height")
    val heightErrors: List<String>? = emptyList(),
    @SerializedName("age_unit")
    private val ageUnitErrors: List<String>? = emptyList(),
    @SerializedName("weight_unit")
    private val weightUnitErrors: List<String>? = emptyList(),
    @SerializedName("height_unit")
    private val heightUnitErrors: List<String>? = emptyList(),
) {
    /**
     * Prints gender errors under the label genderErrors instead of the property name.
     */
    override fun toString(): String {
        return "PatientDetailsPatchErrors(" +
            "ageErrors=$ageErrors, " +
            "genderErrors=$patientGenderErrors, " +
            "nameErrors=$nameErrors, " +
            "weightErrors=$weightErrors, " +
            "heightErrors=$heightErrors, " +
            "ageUnitErrors=$ageUnitErrors, " +
            "weightUnitErrors=$weightUnitErrors, " +
            "heightUnitErrors=$heightUnitErrors)"
    }
}
