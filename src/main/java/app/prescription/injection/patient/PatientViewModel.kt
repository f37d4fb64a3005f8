/*
 * Backs a patient details form. fetchPatientDetails, patchPatientDetails and postPatientDetails
 * start a request and show the shared progress view. The caller then passes the result to
 * populatePatientDetails, onPatientSaved, applyPatchErrors or showFetchError, each of which hides
 * that view. populatePatientDetails spreads the response over LiveData fields the form binds to,
 * holding gender as a radio button id and a unit option list per measurement. buildPatientUserInfo
 * reads them back into a PrescriptionUserInfo, and several public LiveData fields are the very
 * objects behind private ones, so a write through either name is seen by both.
 */
package app.prescription.injection.patient

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.priridex.droid.R
import app.prescription.PrescriptionRepository
import app.prescription.model.PatientDetailsPatchErrors
import app.prescription.model.PrescriptionPatchBody
import app.prescription.model.PrescriptionPostModel
import com.priridex.droid.common.databinding.BaseViewModel
import com.priridex.droid.prescription.model.OptionValue
import com.priridex.droid.prescription.model.PatientDetailsResponse
import com.priridex.droid.prescription.model.Prescription
import com.priridex.droid.prescription.model.PrescriptionUserInfo
import io.reactivex.Single
import retrofit2.Response

/**
 * LiveData.setValue must run on the main thread, so this model must be built and its methods
 * called there; baseViewModel carries the shared progress, error and empty views.
 */
class PatientViewModel(
    private val repository: PrescriptionRepository,
    val baseViewModel: BaseViewModel
) : ViewModel() {
  // LiveData
  // UI display data
  val patientName: MutableLiveData<String?>
  /**
   * Receives the name's value from the response and is what buildPatientUserInfo sends, while
   * patientName receives that field's title.
   */
  val patientDisplayName: MutableLiveData<String?>
  val nameError: MutableLiveData<String?>
  val nameErrorVisible: MutableLiveData<Boolean>
  /**
   * ageUnit, weightUnit and heightUnit receive each field's title from populatePatientDetails; the
   * chosen units live in the selected*UnitLive fields.
   */
  val ageUnit: MutableLiveData<String?>
  val ageOptionsLive: MutableLiveData<List<String>?>
  val ageValue: MutableLiveData<String?>
  val ageError: MutableLiveData<String?>
  val ageErrorVisible: MutableLiveData<Boolean>
  val genderValue: MutableLiveData<String?>
  /**
   * Holds a radio button id (rb_male, rb_female or rb_other) or null, not a gender code.
   */
  val genderId: MutableLiveData<Int?>
  val weightUnit: MutableLiveData<String?>
  val weightOptionsLive: MutableLiveData<List<String>?>
  val weightValue: MutableLiveData<String?>
  val weightError: MutableLiveData<String?>
  val weightErrorVisible: MutableLiveData<Boolean>
  val heightUnit: MutableLiveData<String?>
  val heightOptionsLive: MutableLiveData<List<String>?>
  val heightValue: MutableLiveData<String?>
  val heightError: MutableLiveData<String?>
  val heightErrorVisible: MutableLiveData<Boolean>
  /**
   * Assigned in init to the same object as the private selectedAgeUnit, and likewise for weight
   * and height, so setSelected*Unit and the single-option path of set*Options share one value.
   */
  val selectedAgeUnitLive: MutableLiveData<String>
  val selectedWeightUnitLive: MutableLiveData<String>
  val selectedHeightUnitLive: MutableLiveData<String>
  val ageOptionsVisible : MutableLiveData<Boolean>
  val weightOptionsVisible : MutableLiveData<Boolean>
  val heightOptionsVisible: MutableLiveData<Boolean>
  val loaded: MutableLiveData<Boolean>
  val loading: MutableLiveData<Boolean>
  /**
   * Set only when an options list has exactly one entry, to that entry's display value.
   */
  val selectedAge : MutableLiveData<String>
  val selectedWeight : MutableLiveData<String>
  val selectedHeight : MutableLiveData<String>
  private val ageOptions : MutableLiveData<List<String>?>
  private val weightOptions: MutableLiveData<List<String>?>
  private val heightOptions: MutableLiveData<List<String>?>
  private val selectedAgeUnit : MutableLiveData<String>
  private val  selectedWeightUnit : MutableLiveData<String>
  private val selectedHeightUnit : MutableLiveData<String>


  /**
   * loaded and the progress view change when this is called, not when the Single is subscribed, so
   * a caller that never subscribes leaves the progress view showing.
   */
  fun fetchPatientDetails(transactionId: String): Single<PatientDetailsResponse> {
    loaded.value = false
    baseViewModel.hideErrorView()
    baseViewModel.hideEmptyView()
    baseViewModel.showProgressView("Fetching Patient Details")
    return repository.getPatientDetails(transactionId)
  }

  /**
   * Fields are read as they stand, so any that were never populated reach PrescriptionUserInfo as
   * null.
   */
  fun buildPatientUserInfo(): PrescriptionUserInfo {
    val age = ageValue.value
    val displayName = patientDisplayName.value
    // Maps the radio button id back to a code: a response gender of "FEMALE" becomes rb_female in
    // populatePatientDetails and is sent as "F"; no selection gives an empty string.
    val gender = when (genderId.value) {
      R.id.rb_male -> {
        "M"
      }
      R.id.rb_other -> {
        "O"
      }
      R.id.rb_female -> {
        "F"
      }
      else -> ""

    }
    val height = heightValue.value
    val weight = weightValue.value
    // These read the shared unit LiveData, so a unit set by setSelected*Unit or by a single-option
    // list is what gets sent.
    val heightUnit = selectedHeightUnitLive.value
    val ageUnit = selectedAgeUnitLive.value
    val weightUnit = selectedWeightUnitLive.value
    return PrescriptionUserInfo(age, gender, displayName, weight, height, ageUnit, weightUnit, heightUnit)
  }

  /**
   * Same call-time side effects as fetchPatientDetails; the Response is returned unchecked, so the
   * caller decides between onPatientSaved and applyPatchErrors.
   */
  fun patchPatientDetails(
      detailsId: Int,
      prescriptionPatchBody: PrescriptionPatchBody
  ): Single<Response<PrescriptionPatchBody>> {
    loaded.value = false
    baseViewModel.hideErrorView()
    baseViewModel.hideEmptyView()
    baseViewModel.showProgressView("Updating patient details")
    return repository.updatePrescription(detailsId, prescriptionPatchBody)
  }

  fun postPatientDetails(prescriptionPostModel: PrescriptionPostModel): Single<Response<Prescription>> {
    loaded.value = false
    baseViewModel.hideErrorView()
    baseViewModel.hideEmptyView()
    baseViewModel.showProgressView("Updating patient details")
    return repository.createPrescription(prescriptionPostModel)
  }

  /**
   * All four fields follow one rule. A null or empty list clears the message and hides it;
   * otherwise the messages are joined one per line, e.g. ["Required", "Too long"] gives
   * "Required\nToo long". A field with no errors is therefore cleared rather than left as it was.
   */
  fun applyPatchErrors(errors: PatientDetailsPatchErrors) {
    baseViewModel.hideProgressView()
    loaded.setValue(true)
    if (errors.nameErrors != null && errors.nameErrors.isNotEmpty()) {
      nameError.setValue(errors.nameErrors.joinToString("\n"))
      nameErrorVisible.setValue(true)
    } else {
      nameError.setValue("")
      nameErrorVisible.setValue(false)
    }
    if (errors.ageErrors != null && errors.ageErrors.isNotEmpty()) {
      ageError.setValue(errors.ageErrors.joinToString("\n"))
      ageErrorVisible.setValue(true)
    } else {
      ageError.setValue("")
      ageErrorVisible.setValue(false)
    }
    if (errors.weightErrors != null && errors.weightErrors.isNotEmpty()) {
      weightError.setValue(errors.weightErrors.joinToString("\n"))
      weightErrorVisible.setValue(true)
    } else {
      weightError.setValue("")
      weightErrorVisible.setValue(false)
    }
    if (errors.heightErrors != null && errors.heightErrors.isNotEmpty()) {
      heightError.setValue(errors.heightErrors.joinToString("\n"))
      heightErrorVisible.setValue(true)
    } else {
      heightError.setValue("")
      heightErrorVisible.setValue(false)
    }
  }

  /**
   * Unlike applyPatchErrors, this leaves the progress view and the loaded flag alone.
   */
  fun clearErrors() {
    nameError.setValue("")
    nameErrorVisible.setValue(false)
    ageError.setValue("")
    ageErrorVisible.setValue(false)
    weightError.setValue("")
    weightErrorVisible.setValue(false)
    heightError.setValue("")
    heightErrorVisible.setValue(false)
  }

  /**
   * Toggles only the loading flag; the baseViewModel progress view is handled separately.
   */
  fun showLoading() {
    loading.setValue(true)
  }

  fun hideLoading() {
    loading.setValue(false)
  }

  /**
   * Shows the throwable's localized message, which can be null, in the base error view; loaded
   * stays false.
   */
  fun showFetchError(throwable: Throwable) {
    baseViewModel.hideProgressView()
    baseViewModel.showErrorView(throwable.localizedMessage)
  }

  /**
   * Every nested field is read null-safely, so a missing section sets its LiveData to null instead
   * of throwing.
   */
  fun populatePatientDetails(patientDetailsResponse: PatientDetailsResponse) {
    baseViewModel.hideProgressView()
    loaded.setValue(true)
    // Titles go to the label fields (patientName, ageUnit, genderValue, heightUnit, weightUnit)
    // and values to the editable ones.
    patientName.setValue(patientDetailsResponse.patientName?.title)
    ageUnit.setValue(patientDetailsResponse.age?.title)
    genderValue.setValue(patientDetailsResponse.gender?.title)
    heightUnit.setValue(patientDetailsResponse.height?.title)
    weightUnit.setValue(patientDetailsResponse.weight?.title)
    patientDisplayName.setValue(patientDetailsResponse.patientName?.value)
    ageValue.setValue(patientDetailsResponse.age?.ageInfo?.value)
    weightValue.setValue(patientDetailsResponse.weight?.weightInfo?.value)
    heightValue.setValue(patientDetailsResponse.height?.heightInfo?.value)

    // Accepts both letter and word forms; any other value, including null, clears the radio
    // selection.
    when (patientDetailsResponse.gender?.value) {
      "M", "MALE" -> {
        genderId.setValue(R.id.rb_male)
      }
      "F", "FEMALE" -> {
        genderId.setValue(R.id.rb_female)
      }
      "O", "OTHER" -> {
        genderId.setValue(R.id.rb_other)
      }
      else -> genderId.setValue(null)
    }

    // Options are applied before the unit so that the response's own unit wins. With age options
    // ["years"] and unit "months", selectedAge ends as "years" but selectedAgeUnitLive ends as
    // "months". Without a unit, the lone option stays as the unit.
    setAgeOptions(patientDetailsResponse.age?.options?.optionValueList)
    patientDetailsResponse.age?.ageInfo?.unit?.let { setSelectedAgeUnit(it) }

    setWeightOptions(patientDetailsResponse.weight?.options?.optionValueList)
    patientDetailsResponse.weight?.weightInfo?.unit?.let { setSelectedWeightUnit(it) }

    setHeightOptions(patientDetailsResponse.height?.options?.optionValueList)
    patientDetailsResponse.height?.heightInfo?.unit?.let { setSelectedHeightUnit(it) }
  }

  fun onPatientSaved() {
    clearErrors()
    baseViewModel.hideProgressView()
    loaded.setValue(true)
  }

  /**
   * Collects the option display values. Exactly one option selects itself into selectedHeight and
   * the shared height unit and hides the picker. Two or more show the picker with the list. None
   * changes nothing, so an earlier list and visibility remain.
   */
  fun setHeightOptions(optionValues: List<OptionValue>?) {
    val options: MutableList<String> = ArrayList<String>()
    if (optionValues != null) {
      for (optionValue in optionValues) {
        options.add(optionValue.displayValue)
      }
    }
    // A single option is selected directly and the picker stays hidden
    if (1 == options.size) {
      heightOptionsVisible.setValue(false)
      selectedHeight.value = options[0]
      selectedHeightUnitLive.value = options[0]
    } else if (options.size > 0) {
      heightOptionsVisible.setValue(true)
      heightOptions.value = options
    }
  }

  /**
   * Same rules as setHeightOptions, applied to weight.
   */
  fun setWeightOptions(optionValues: List<OptionValue>?) {
    val options: MutableList<String> = ArrayList<String>()
    if (optionValues != null) {
      for (optionValue in optionValues) {
        options.add(optionValue.displayValue)
      }
    }
    if (1 == options.size) {
      weightOptionsVisible.setValue(false)
      selectedWeight.value = options[0]
      selectedWeightUnitLive.value = options[0]
    } else if (options.size > 0) {
      weightOptionsVisible.setValue(true)
      weightOptions.value = options
    }
  }

  /**
   * Same rules as setHeightOptions, applied to age.
   */
  fun setAgeOptions(optionValues: List<OptionValue>?) {
    val options: MutableList<String> = ArrayList<String>()
    if (optionValues != null) {
      for (optionValue in optionValues) {
        options.add(optionValue.displayValue)
      }
    }
    if (1 == options.size) {
      ageOptionsVisible.setValue(false)
      selectedAge.value = options[0]
      selectedAgeUnitLive.value = options[0]
    } else if (options.size > 0) {
      ageOptionsVisible.setValue(true)
      ageOptions.value = options
    }
  }

  /**
   * Writes the same object as selectedAgeUnitLive, so buildPatientUserInfo picks this value up.
   */
  fun setSelectedAgeUnit(selectedAgeUnit: String) {
    this.selectedAgeUnit.value = selectedAgeUnit
  }

  fun setSelectedWeightUnit(selectedWeightUnit: String) {
    this.selectedWeightUnit.value = selectedWeightUnit
  }

  fun setSelectedHeightUnit(selectedHeightUnit: String) {
    this.selectedHeightUnit.value = selectedHeightUnit
  }

  /**
   * Runs after all the property declarations above, which is why those vals need no initializers.
   * Each *Live field gets the same object as its private counterpart, not a new one.
   */
  init {
    patientName = MutableLiveData()
    patientDisplayName = MutableLiveData()
    nameError = MutableLiveData()
    nameErrorVisible = MutableLiveData()
    ageUnit = MutableLiveData()
    ageValue = MutableLiveData()
    ageError = MutableLiveData()
    ageErrorVisible = MutableLiveData()
    genderValue = MutableLiveData()
    genderId = MutableLiveData()
    weightUnit = MutableLiveData()
    weightValue = MutableLiveData()
    weightError = MutableLiveData()
    weightErrorVisible = MutableLiveData()
    heightUnit = MutableLiveData()
    heightValue = MutableLiveData()
    heightError = MutableLiveData()
    heightErrorVisible = MutableLiveData()
    ageOptions = MutableLiveData()
    ageOptionsLive = ageOptions
    weightOptions = MutableLiveData()
    weightOptionsLive = weightOptions
    heightOptions = MutableLiveData()
    heightOptionsLive = heightOptions
    selectedAge = MutableLiveData()
    selectedWeight = MutableLiveData()
    selectedHeight = MutableLiveData()
    selectedAgeUnit = MutableLiveData()
    selectedAgeUnitLive = selectedAgeUnit
    selectedWeightUnit = MutableLiveData()
    selectedWeightUnitLive = selectedWeightUnit
    selectedHeightUnit = MutableLiveData()
    selectedHeightUnitLive = selectedHeightUnit
    ageOptionsVisible = MutableLiveData()
    weightOptionsVisible = MutableLiveData()
    heightOptionsVisible = MutableLiveData()
    loaded = MutableLiveData()
    loading = MutableLiveData()

    // Visibility and state flags start false so bound views stay hidden until data arrives; text
    // fields start with no value.
    nameErrorVisible.setValue(false)
    ageErrorVisible.setValue(false)
    weightErrorVisible.setValue(false)
    heightErrorVisible.setValue(false)
    ageOptionsVisible.setValue(false)
    weightOptionsVisible.setValue(false)
    heightOptionsVisible.setValue(false)
    loaded.setValue(false)
    loading.setValue(false)
    loaded.setValue(false)
    // Building the model shows the progress view at once, before any fetch, and it stays until one
    // of the methods that call hideProgressView runs.
    baseViewModel.hideErrorView()
    baseViewModel.showProgressView("Loading")
  }
}
