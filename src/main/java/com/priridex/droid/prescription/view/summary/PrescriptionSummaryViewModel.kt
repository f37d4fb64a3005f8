/*
 * Holds the state for a prescription summary screen as LiveData: text fields, a colored
 * required-field label and View visibility flags. Callers push data in through the setters and
 * bindPrescription. bindPrescription works out the flags from which lists or measurements are
 * empty. The screen observes read-only LiveData views of the same objects. The repository is used
 * only to forward a patch request. Every write goes through LiveData.setValue, so callers must be
 * on the main thread.
 */
package com.priridex.droid.prescription.view.summary

import android.content.res.Resources
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.View

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.priridex.droid.prescription.model.Allergy
import com.priridex.droid.prescription.model.Prescription

import app.shared.common.prescription.ColorIds
import app.resources2.StringIds
import app.prescription.PrescriptionRepository
import app.prescription.model.PrescriptionPatchBody

import io.reactivex.Single

import retrofit2.Response

class PrescriptionSummaryViewModel(
    private val prescriptionRepository: PrescriptionRepository,
    private val resources: Resources
) : ViewModel() {

    private val diagnosesVisibility = MutableLiveData<Int>().apply { value = View.VISIBLE }

    init {
        // Created and set, but never stored
        MutableLiveData<Int>().apply { value = View.VISIBLE }
    }

    private val adviceVisibility = MutableLiveData<Int>().apply { value = View.VISIBLE }
    private val medicinesVisibility = MutableLiveData<Int>().apply { value = View.VISIBLE }
    private val addressVisibility = MutableLiveData<Int>().apply { value = View.VISIBLE }
    private val contactVisibility = MutableLiveData<Int>().apply { value = View.VISIBLE }
    /**
     * Starts GONE and turns VISIBLE only once bindPrescription finds a weight or height; the
     * section flags above start VISIBLE until a prescription is bound.
     */
    private val visibility = MutableLiveData<Int>().apply { value = View.GONE }
    private val doctorName = MutableLiveData<String>()
    private val userName = MutableLiveData<String>()
    private val userAddress = MutableLiveData<String>()
    private val userPhone = MutableLiveData<String>()
    private val provisionalDiagnosis = MutableLiveData<SpannableString>()
    private val clinicName = MutableLiveData<String>()
    private val clinicAddress = MutableLiveData<String>()
    val diagnosis = MutableLiveData<String>()
    val notes = MutableLiveData<String>()
    val prescriptionNote = MutableLiveData<String>()
    val allergies = MutableLiveData<String>()

    /**
     * Each cast hands out the same instance typed as LiveData, so observers see every update but
     * get no setter; adviceVisibilityMutable keeps the mutable type.
     */
    val diagnosesVisibilityLive = diagnosesVisibility as LiveData<Int>
    val adviceVisibilityMutable = adviceVisibility
    val medicinesVisibilityLive = medicinesVisibility as LiveData<Int>
    val doctorNameLive = doctorName as LiveData<String>
    val userNameLive = userName as LiveData<String>
    val userAddressLive = userAddress as LiveData<String>
    val addressVisibilityLive = addressVisibility as LiveData<Int>
    val userPhoneLive = userPhone as LiveData<String>
    val contactVisibilityLive = contactVisibility as LiveData<Int>
    val visibilityLive = visibility as LiveData<Int>
    val provisionalDiagnosisLive = provisionalDiagnosis as LiveData<SpannableString>
    val clinicAddressLive = clinicAddress as LiveData<String>
    val clinicNameLive = clinicName as LiveData<String>

    fun setClinicAddress(clinicAddress: String) {
        this.clinicAddress.value = clinicAddress
    }

    fun setClinicName(clinicName: String) {
        this.clinicName.value = clinicName
    }

    /**
     * A required label gets " *" appended, and only those two characters are colored: a
     * nine-character label becomes eleven characters with the span over indices 9 to 11. A label
     * that is not required is wrapped unchanged.
     */
    private fun buildLabel(label: String, required: Boolean): SpannableString {
        val ss: SpannableString
        if (required) {
            val spannableStringBuilder = SpannableStringBuilder(label)
            spannableStringBuilder.append(" *")
            spannableStringBuilder.setSpan(
                ForegroundColorSpan(resources.getColor(ColorIds.red_cancel)),
                label.length,
                label.length + 2,
                0
            )
            ss = SpannableString(spannableStringBuilder)
        } else {
            ss = SpannableString(label)
        }
        return ss
    }

    /**
     * Always passes required = true, so this label always shows the asterisk; bindPrescription
     * calls it first, even for a null prescription.
     */
    fun showProvisionalDiagnosis() {
        val provisionalDiagnosisLabel = buildLabel(
            resources.getString(StringIds.label_provisional_diagnosis), true
        )
        provisionalDiagnosis.value = provisionalDiagnosisLabel
    }

    fun setDiagnosis(diagnosisString: String?) {
        diagnosis.value = diagnosisString ?: ""
    }

    fun setNotes(notesString: String?) {
        notes.value = notesString ?: ""
    }

    fun setPrescriptionNote(prescriptionNoteString: String?) {
        prescriptionNote.value = prescriptionNoteString ?: ""
    }

    /**
     * A null list stores null, unlike the text setters above, which store an empty string. An
     * empty list gives "". Names are joined with ", ", so allergies A and B give "A, B".
     */
    fun setAllergies(allergies: List<Allergy>?) {
        this.allergies.value = allergies?.joinToString { it.allergyName.toString() }
    }

    /**
     * Removes every "• " anywhere in the text, so "• Fever, • Cough" returns "Fever, Cough"; an
     * unset value returns "".
     */
    fun getDiagnosisText(): String {
        return diagnosis.value?.replace("• ", "") ?: ""
    }

    /**
     * A null prescription only refreshes the label and leaves every other value as it was; without
     * user info, only the section flags change.
     */
    fun bindPrescription(prescription: Prescription?) {
        showProvisionalDiagnosis()

        prescription?.let {
            updateSectionVisibility(prescription)

            val userInfo = it.getPrescriptionUserInfo()

            // User name
            userInfo?.let { userName.value = it.getFormattedPatientName() }

            // Doctor name
            userInfo?.let {
                doctorName.value = it.getGenderAndAge()

                // Both flags must be set before the combined flag below, which reads their current
                // values.
                addressVisibility.value =
                    if (it.weight.isNullOrEmpty()) View.GONE else View.VISIBLE
                userAddress.value = it.getWeightDisplay()

                contactVisibility.value =
                    if (it.height.isNullOrEmpty()) View.GONE else View.VISIBLE
                userPhone.value = it.getHeightDisplay()

                // With an empty weight and a height present, address is GONE and contact is
                // VISIBLE, so this is VISIBLE; it is GONE only when both are null or empty.
                visibility.value =
                    if (addressVisibility.value == View.VISIBLE ||
                        contactVisibility.value == View.VISIBLE
                    ) {
                        View.VISIBLE
                    } else {
                        View.GONE
                    }
            }
        }
    }

    /**
     * Each flag is GONE when its list is null or empty. The diagnoses flag follows medicines, the
     * medicines flag follows diagnosticTests, and the advice flag follows provisionalDiagnoses.
     */
    fun updateSectionVisibility(prescription: Prescription) {
        diagnosesVisibility.value =
            if (prescription.medicines.isNullOrEmpty()) View.GONE else View.VISIBLE
        medicinesVisibility.value =
            if (prescription.diagnosticTests.isNullOrEmpty()) View.GONE else View.VISIBLE
        adviceVisibility.value =
            if (prescription.provisionalDiagnoses.isNullOrEmpty()) View.GONE else View.VISIBLE
    }

    /**
     * Returns the repository's Single unchanged; subscribing, scheduling and reading the Response
     * are up to the caller, and nothing here updates the LiveData.
     */
    fun patchPrescription(
        id: Int,
        patchBody: PrescriptionPatchBody
    ): Single<Response<PrescriptionPatchBody>> {
        return prescriptionRepository.updatePrescription(id, patchBody)
    }
}
