/*
 * Drives a drug detail form by loading the field definitions for one medicine's dose form and
 * exposing them as two LiveData states. The detail state holds titles and visibility, and the
 * options state holds choice lists and preselected values. Init seeds both states with defaults
 * and shows progress through baseViewModel. saveDrugDetail records the medicine and returns the
 * repository Single. The caller subscribes and passes the result to updateForm or an error text to
 * showError. updateForm keeps the loaded fields for getMandatoryFieldsMessage and rebuilds both
 * states by copying their current values.
 */
package app.prescription.injection.drug.viewmodel

import android.content.res.Resources
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.priridex.droid.R
import app.prescription.PrescriptionRepository
import com.priridex.droid.common.databinding.BaseViewModel
import com.priridex.droid.prescription.model.Medicine
import com.priridex.droid.prescription.model.MedicinePrescriptionFields
import com.priridex.droid.prescription.model.MedicinePrescriptionFields.Dose
import com.priridex.droid.prescription.model.MedicinePrescriptionFields.OptionValueAttributes
import com.priridex.droid.prescription.model.MedicinePrescriptionFields.PrescriptionField
import io.reactivex.Single

/**
 * Progress and error views are shown through baseViewModel, and resources supplies strings,
 * plurals and colours.
 */
class DrugDetailViewModel(
    private val repository: PrescriptionRepository,
    val baseViewModel: BaseViewModel,
    private val resources: Resources
) : ViewModel() {

    private val detailData = MutableLiveData<DrugDetailViewObject>()
    val detailState: LiveData<DrugDetailViewObject> get() = detailData

    private val optionsData = MutableLiveData<DrugOptionsAdapter>()
    val optionsState: LiveData<DrugOptionsAdapter> get() = optionsData

    /**
     * Replaced only in saveDrugDetail; updateForm reads its instructions to fill the notes.
     */
    var medicine = Medicine()
        private set
    /**
     * Until updateForm runs this is an empty MedicinePrescriptionFields, so
     * getMandatoryFieldsMessage checks against that empty form.
     */
    var prescriptionFields = MedicinePrescriptionFields()
        private set

    /**
     * Because notes is a var in the view object, this returns whatever that object holds now,
     * which may differ from the medicine's stored instructions.
     */
    val notes: String?
        get() = detailData.value?.notes

    val medicineName: String
        get() = medicine.medicineName ?: ""

    /**
     * The defaults are the state before loading: data GONE, dosage list INVISIBLE and every
     * section VISIBLE.
     */
    data class DrugDetailViewObject(
        val dataVisible: Int = View.GONE,
        val dosageTitle: SpannableString = SpannableString(""),
        val dosageRvVisible: Int = View.INVISIBLE,
        val singleLabelVisible: Int = View.GONE,
        val singleLabelTitle: String = "",
        val frequencyTitle: SpannableString = SpannableString(""),
        val durationTitle: SpannableString = SpannableString(""),
        val conditionTitle: SpannableString = SpannableString(""),
        val notesTitle: SpannableString = SpannableString(""),
        val instructionTitle: SpannableString = SpannableString(""),
        var notes: String = "",
        val dosageSectionVisible: Int = View.VISIBLE,
        val frequencySectionVisible: Int = View.VISIBLE,
        val durationSectionVisible: Int = View.VISIBLE,
        val conditionSectionVisible: Int = View.VISIBLE,
        val instructionSectionVisible: Int = View.VISIBLE
    )

    /**
     * An empty list or a blank PrescriptionField here means that no option list has been loaded or
     * that nothing is selected.
     */
    data class DrugOptionsAdapter(
        val dosageList: List<PrescriptionField> = emptyList(),
        val dosageSelectedUnit: PrescriptionField = PrescriptionField(),
        val dosagePickerSelectedItem: String = "",
        val dosageUnitStockValues: List<Dose.DoseOptions.UnitStockValue> = emptyList(),
        val dosageConsumptionPatternList: List<PrescriptionField> = emptyList(),
        val consumptionPatternSelectedUnit: PrescriptionField = PrescriptionField(),
        val dosageConsumptionPatternAttributes: OptionValueAttributes = OptionValueAttributes(),
        val consumptionPatternPickerSelectedItem: String = "",
        val frequencyList: List<PrescriptionField> = emptyList(),
        val frequencySelectedUnit: PrescriptionField = PrescriptionField(),
        val durationList: List<PrescriptionField> = emptyList(),
        val durationAttributes: OptionValueAttributes = OptionValueAttributes(),
        val durationSelectedUnit: PrescriptionField = PrescriptionField(),
        val durationPickerSelectedItem: String = "",
        val conditionList: List<PrescriptionField> = emptyList(),
        val conditionSelectedUnit: PrescriptionField = PrescriptionField(),
        val dosageTitle: String = "",
        val consumptionPatternTitle: String = "",
        val doseMorningValue: String = "",
        val doseNoonValue: String = "",
        val doseEveningValue: String = "",
        val frequencyTitle: String = "",
        val durationTitle: String = "",
        val conditionTitle: String = "",
        val dosageMandatory: Boolean = false,
        val consumptionPatternMandatory: Boolean = false,
        val dosageOptionsMandatory: Boolean = false,
        val frequencyMandatory: Boolean = false,
        val durationMandatory: Boolean = false,
        val conditionMandatory: Boolean = false
    )

    init {
        // Both states must hold a value before updateForm runs, because it copies with ?. and a
        // null value would stay null.
        detailData.value = DrugDetailViewObject()
        optionsData.value = DrugOptionsAdapter()
        baseViewModel.hideErrorView()
        baseViewModel.showProgressView(resources.getString(R.string.loading))
    }

    // Mandatory titles get a red " *" suffix
    fun buildTitle(title: String, required: Boolean): SpannableString {
        // The red span covers only the two appended characters; for title "Dose" (length 4) the
        // text becomes "Dose *" and the span runs from 4 to 6.
        return if (required) {
            val mandatoryText = SpannableStringBuilder(title).apply {
                append(" *")
                setSpan(
                    ForegroundColorSpan(resources.getColor(R.color.red_cancel)),
                    title.length,
                    title.length + 2,
                    0
                )
            }
            // Wraps the builder in a SpannableString, keeping its span, so both branches return
            // the same type.
            SpannableString(mandatoryText)
        } else {
            SpannableString(title)
        }
    }

    fun getMandatoryFieldsMessage(medicine: Medicine): String {
        // The lookup uses the form loaded by updateForm, not one passed in.
        val missingFields = prescriptionFields.collectMissingFields(medicine)
        return if (missingFields.isNotEmpty()) {
            // The list's toString gives "[Dose, Duration]", and stripping the brackets gives
            // "Dose, Duration"; a size of 2 selects the plural form. With no missing fields the
            // result is an empty string.
            resources.getQuantityString(R.plurals.message_fields_mandatory,
                missingFields.size,
                missingFields.toString().replace("[", "").replace("]", ""))
        } else ""
    }

    fun saveDrugDetail(fields: MedicinePrescriptionFields?): Single<MedicinePrescriptionFields> {
        baseViewModel.hideErrorView()
        baseViewModel.showProgressView(resources.getString(R.string.loading))
        // Set before the request so that updateForm later reads this medicine's instructions; a
        // null argument resets it to an empty Medicine.
        medicine = fields?.selectedMedicine ?: Medicine()
        // The inner return leaves saveDrugDetail straight from the let block, so the error Single
        // is built only when fields is null.
        return fields?.let {
            // A null doseForm is passed as an empty string.
            return repository.getMedicineFormFields(it.selectedMedicine.doseForm ?: "")
        } ?: Single.create<MedicinePrescriptionFields> { emitter ->
            emitter.onError(Throwable("Drug Detail is null"))
        }
    }

    fun showError(errorMsg: String) {
        // Progress is hidden first so that it doesn't stay over the error view.
        baseViewModel.hideProgressView()
        baseViewModel.showErrorView(errorMsg)
    }

    fun updateForm(prescriptionForm: MedicinePrescriptionFields) {
        baseViewModel.hideProgressView()
        prescriptionFields = prescriptionForm
        // Each selected value is the first option whose submitValue equals the value stored on the
        // medicine. For example, with units "mg" and "ml" and doseUnit "ml", the "ml" entry is
        // chosen; with no match, a blank PrescriptionField is used.
        optionsData.value = optionsData.value?.copy(
            dosageList = prescriptionForm.dose.options.units,
            dosageSelectedUnit = prescriptionForm.dose.options.units.firstOrNull {
                it.submitValue == prescriptionForm.selectedMedicine.doseUnit
            } ?: PrescriptionField(),
            dosagePickerSelectedItem = prescriptionForm.selectedMedicine.doseNumberPerDay ?: "",
            dosageUnitStockValues = prescriptionForm.dose.options.unitStockValues,
            dosageConsumptionPatternList = prescriptionForm.dose.options.consumptionPattern,
            consumptionPatternSelectedUnit = prescriptionForm.dose.options.consumptionPattern.firstOrNull {
                it.submitValue == prescriptionForm.selectedMedicine.consumptionPattern
            } ?: PrescriptionField(),
            dosageConsumptionPatternAttributes = prescriptionForm.dose.options.consumptionPatternValues,
            consumptionPatternPickerSelectedItem = prescriptionForm.selectedMedicine.consumptionPatternFrequency ?: "",
            frequencyList = prescriptionForm.frequency.options,
            frequencySelectedUnit = prescriptionForm.frequency.options.firstOrNull {
                it.submitValue == prescriptionForm.selectedMedicine.frequency
            } ?: PrescriptionField(),
            durationList = prescriptionForm.duration.options.consumptionPattern,
            durationAttributes = prescriptionForm.duration.options.consumptionPatternValues,
            durationSelectedUnit = prescriptionForm.duration.options.consumptionPattern.firstOrNull {
                it.submitValue == prescriptionForm.selectedMedicine.doseDurationUnit
            } ?: PrescriptionField(),
            durationPickerSelectedItem = prescriptionForm.selectedMedicine.doseDurationValue ?: "",
            conditionList = prescriptionForm.condition.options,
            conditionSelectedUnit = prescriptionForm.condition.options.firstOrNull {
                it.submitValue == prescriptionForm.selectedMedicine.doseCondition
            } ?: PrescriptionField(),
            doseMorningValue = prescriptionForm.selectedMedicine.doseMorning ?: "",
            doseNoonValue = prescriptionForm.selectedMedicine.doseNoon ?: "",
            doseEveningValue = prescriptionForm.selectedMedicine.doseEvening ?: "",
            dosageMandatory = !prescriptionForm.dose.isOptional,
            consumptionPatternMandatory = !prescriptionForm.dose.isOptional,
            frequencyMandatory = !prescriptionForm.frequency.isOptional,
            durationMandatory = !prescriptionForm.duration.isOptional,
            conditionMandatory = !prescriptionForm.condition.isOptional
        )

        // Copying keeps any detail field not listed here, such as notesTitle, at its earlier
        // value.
        detailData.value = detailData.value?.copy(
            dataVisible = View.VISIBLE,
            dosageTitle = buildTitle(prescriptionForm.dose.title, !prescriptionForm.dose.isOptional),
            dosageRvVisible = if (prescriptionForm.dose.options.units.size > 1) {
                View.VISIBLE
            } else {
                View.INVISIBLE
            },
            singleLabelVisible = if (prescriptionForm.dose.options.units.size > 1) {
                View.INVISIBLE
            } else {
                View.VISIBLE
            },
            singleLabelTitle = if (prescriptionForm.dose.options.units.size == 1) {
                prescriptionForm.dose.options.units.first().displayValue
            } else {
                ""
            },
            frequencyTitle = buildTitle(prescriptionForm.frequency.title, !prescriptionForm.frequency.isOptional),
            durationTitle = buildTitle(prescriptionForm.duration.title, !prescriptionForm.duration.isOptional),
            conditionTitle = buildTitle(prescriptionForm.condition.title, !prescriptionForm.condition.isOptional),
            instructionTitle = buildTitle(prescriptionForm.instructions.title, !prescriptionForm.instructions.isOptional),
            notes = medicine.instructions ?: "",
            dosageSectionVisible = if (prescriptionForm.dose.isEmpty) View.GONE else View.VISIBLE,
            frequencySectionVisible = if (prescriptionForm.frequency.isEmpty) View.GONE else View.VISIBLE,
            durationSectionVisible = if (prescriptionForm.duration.isEmpty) View.GONE else View.VISIBLE,
            conditionSectionVisible = if (prescriptionForm.condition.isEmpty) View.GONE else View.VISIBLE,
            instructionSectionVisible = if (prescriptionForm.instructions.isEmpty) View.GONE else View.VISIBLE
        )
    }
}
