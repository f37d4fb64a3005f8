/*
 * Shows and edits one medicine's prescription details (dosage unit and amount, consumption
 * pattern, frequency, duration and timing), then hands the result to the hosting DrugActivity.
 * createInstance puts a MedicinePrescriptionFields parcel in the arguments. onCreateView reads it
 * back, or reads the copy from saved state, and passes it to viewModel.saveDrugDetail, whose
 * Single reports to this fragment's onSuccess/onError. onSuccess pushes the fields into the view
 * model. The observed optionsState then drives renderMainData, which fills the five selection
 * adapters and the horizontal pickers. On save, buildMedicine reads the current widget state back
 * into a Medicine, which is checked by getMandatoryFieldsMessage before it goes to the activity.
 */
package com.priridex.droid.prescription.view.drug

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.RecyclerView
import app.viewmodel.factory.MapViewModelFactory
import app.base.core.common.lifecycle.observe
import g.n.a.h.s.extensions.getToolbarHelper
import app.util.CrashLogger
import app.util.KeyboardUtils
import com.priridex.droid.R
import app.prescription.analytics.PrescriptionAnalytics
import app.prescription.summary.databinding.ProfileFormBindingBase as FragmentDrugDetailBinding
import app.prescription.model.PrescriptionErrorResponse
import app.prescription.injection.drug.viewmodel.DrugDetailViewModel
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.gson.Gson
import com.priridex.droid.common.databinding.databinding.LayoutBottomSheetWithHeaderBinding
import com.priridex.droid.common.databinding.extensions.inflateDataBindingLayout
import com.priridex.droid.common.databinding.extensions.setDataBindingLayout
import com.priridex.droid.common.ui.BottomSheetDialogPlus
import com.priridex.droid.common.ui.CircleSelector
import com.priridex.droid.common.ui.HorizontalPicker
import com.priridex.droid.common.ui.adapter.CheckedTextBottomSheetAdapter
import com.priridex.droid.prescription.adapter.SingleSelectionAdapter
import com.priridex.droid.prescription.model.Medicine
import com.priridex.droid.prescription.model.MedicinePrescriptionFields
import com.priridex.droid.prescription.view.DrugActivity
import dagger.android.support.AndroidSupportInjection
import io.reactivex.SingleObserver
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import javax.inject.Inject
import android.widget.LinearLayout
import android.widget.Switch
import android.widget.TextView
import androidx.appcompat.widget.AppCompatEditText
import retrofit2.HttpException

/**
 * The fragment is its own SingleObserver, so every saveDrugDetail subscription (first load,
 * restore and retry) reports back through onSubscribe, onSuccess and onError below.
 */
class DrugDetailFragment : Fragment(), SingleObserver<MedicinePrescriptionFields> {

    /**
     * Filled by AndroidSupportInjection in onAttach, which runs before onCreateView reads it to
     * build the view model.
     */
    @Inject
    lateinit var viewModelFactory: MapViewModelFactory
    /**
     * Assigned at the start of onCreateView; any earlier access throws because the property is
     * lateinit.
     */
    lateinit var viewModel: DrugDetailViewModel
    /**
     * Each of these single-choice adapters holds one option list; buildMedicine reads their
     * selected options, so they must keep the selection the user made.
     */
    private var dosageAdapter = SingleSelectionAdapter<MedicinePrescriptionFields.PrescriptionField>()
    private var frequencyAdapter = SingleSelectionAdapter<MedicinePrescriptionFields.PrescriptionField>()
    private var consumptionPatternAdapter = SingleSelectionAdapter<MedicinePrescriptionFields.PrescriptionField>()
    private var durationAdapter = SingleSelectionAdapter<MedicinePrescriptionFields.PrescriptionField>()
    private var timingAdapter = SingleSelectionAdapter<MedicinePrescriptionFields.PrescriptionField>()
    /**
     * Collects the saveDrugDetail subscriptions handed over in onSubscribe so they can be disposed
     * together in onDetach.
     */
    private val disposables = CompositeDisposable()
    /**
     * Holds the selectedMedicine from the incoming fields; onSuccess writes it back onto the
     * response before the form is updated.
     */
    private var prescription = Medicine()
    /**
     * Each of these getters runs findViewById on every access through requireView(), so they throw
     * whenever the fragment has no view.
     */
    private val rv_dosage: RecyclerView get() = requireView().findViewById(R.id.rv_dosage)
    private val rv_frequency: RecyclerView get() = requireView().findViewById(R.id.rv_frequency)
    private val rv_consumption_pattern: RecyclerView get() = requireView().findViewById(R.id.rv_consumption_pattern)
    private val rv_duration: RecyclerView get() = requireView().findViewById(R.id.rv_duration)
    private val rv_timing: RecyclerView get() = requireView().findViewById(R.id.rv_timing)
    private val layout_xxx: LinearLayout get() = requireView().findViewById(R.id.layout_xxx)
    private val horizontal_picker_daily_frequency: HorizontalPicker get() = requireView().findViewById(R.id.horizontal_picker_daily_frequency)
    private val text_view_sos_body: TextView get() = requireView().findViewById(R.id.text_view_sos_body)
    private val circle_selector_morning: CircleSelector get() = requireView().findViewById(R.id.circle_selector_morning)
    private val circle_selector_afternoon: CircleSelector get() = requireView().findViewById(R.id.circle_selector_afternoon)
    private val circle_selector_evening: CircleSelector get() = requireView().findViewById(R.id.circle_selector_evening)
    private val horizontal_picker_dosage: HorizontalPicker get() = requireView().findViewById(R.id.horizontal_picker_dosage)
    private val switch_custom: Switch get() = requireView().findViewById(R.id.switch_custom)
    private val et_custom_dosage: AppCompatEditText get() = requireView().findViewById(R.id.et_custom_dosage)
    private val horizontal_picker_duration: HorizontalPicker get() = requireView().findViewById(R.id.horizontal_picker_duration)

    companion object {
        // Same key for the arguments bundle and the saved-state bundle, so both paths in
        // onCreateView read the fields the same way.
        const val EXTRA_DRUG_PRESCRIPTION = "extra_drug_prescription"

        // Wraps the fields in the arguments bundle so the system can recreate the fragment with
        // the same input.
        fun createInstance(medicinePrescriptionFields: MedicinePrescriptionFields): DrugDetailFragment {
            return DrugDetailFragment().apply {
                arguments = Bundle().apply {
                    putParcelable(EXTRA_DRUG_PRESCRIPTION, medicinePrescriptionFields)
                }
            }
        }
    }

    /**
     * Injection happens before super.onAttach so viewModelFactory is set before any lifecycle step
     * that needs it.
     */
    override fun onAttach(context: Context) {
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Scoped to this fragment, so the same DrugDetailViewModel instance is returned across
        // configuration changes.
        viewModel = ViewModelProviders.of(this, viewModelFactory).get(DrugDetailViewModel::class.java)
        val binding = setDataBindingLayout<FragmentDrugDetailBinding>(
            R.layout.dosage, container)
        binding.lifecycleOwner = viewLifecycleOwner
        // On first creation the fields come from the arguments. After recreation they come from
        // onSaveInstanceState, which stored viewModel.prescriptionFields, so edits already sent to
        // the view model survive. The non-null casts throw if the parcel is absent.
        if (savedInstanceState == null) {
            prescription = (arguments?.getParcelable(EXTRA_DRUG_PRESCRIPTION) as MedicinePrescriptionFields).selectedMedicine
            viewModel.saveDrugDetail(arguments?.getParcelable(EXTRA_DRUG_PRESCRIPTION) as MedicinePrescriptionFields?)
                .subscribe(this)
        } else {
            prescription = (savedInstanceState.getParcelable(EXTRA_DRUG_PRESCRIPTION) as MedicinePrescriptionFields)
                .selectedMedicine
            viewModel.saveDrugDetail(savedInstanceState.getParcelable(
                EXTRA_DRUG_PRESCRIPTION) as MedicinePrescriptionFields?)
                .subscribe(this)
        }
        // Observed with the view lifecycle, so renders stop when the view is destroyed; a null
        // state is ignored.
        viewModel.optionsState.observe(viewLifecycleOwner) {
            it?.let { renderMainData(it) }
        }
        binding.setViewModel(viewModel)
        // The view model's shared retry action reruns the load through retry().
        viewModel.baseViewModel.setOnRetryClick { retry() }
        // Toggling the switch swaps between the dosage picker and the custom dosage entry.
        binding.enableSwitch.setOnCheckedChangeListener { buttonView, isChecked ->
            onCustomDosageToggled(binding, buttonView, isChecked)
        }
        // Maps the generic binding lists onto the adapters: second is dosage, third is duration,
        // fourth is frequency, fifth is timing and first is consumption pattern.
        binding.secondList.adapter = dosageAdapter
        binding.thirdList.adapter = durationAdapter
        binding.fourthList.adapter = frequencyAdapter
        binding.fifthList.adapter = timingAdapter
        binding.firstList.adapter = consumptionPatternAdapter
        // cancelButton runs onSaveClicked (which ends in addMedicineAndSync) and confirmButton
        // runs onSaveAndContinueClicked (which ends in addMedicineToPrescription).
        binding.cancelButton.setOnClickListener {
            onSaveClicked(it)
        }
        binding.confirmButton.setOnClickListener {
            onSaveAndContinueClicked(it)
        }
        // When a time-of-day selector is checked, it copies the current dose: the custom text if
        // the switch is on, otherwise the picker's selection. Unchecking sets "0". For this
        // selector an empty custom text also becomes "0", so checking it with an empty field shows
        // "0" rather than "".
        binding.thirdSelector.setOnSelectListener(object: CircleSelector.OnSelectListener {
            override fun onSelect(isSelected: Boolean) {
                if (isSelected) {
                    if (binding.enableSwitch.isChecked) {
                        val input = binding.searchEdit.text.toString()
                        binding.thirdSelector.setValue(if (input.isNotEmpty()) {
                            input } else {
                            "0"})
                    }
                    else {
                        binding.thirdSelector.setValue(binding.dosagePicker.getPickerSelection())
                    }
                } else {
                    binding.thirdSelector.setValue("0")
                }
            }
        })
        // Same rule as above, except the custom text is copied as-is, so an empty field gives the
        // selector "".
        binding.firstSelector.setOnSelectListener(object: CircleSelector.OnSelectListener {
            override fun onSelect(isSelected: Boolean) {
                if (isSelected) {
                    if (binding.enableSwitch.isChecked) {
                        binding.firstSelector.setValue(binding.searchEdit.text.toString())
                    }
                    else {
                        binding.firstSelector.setValue(binding.dosagePicker.getPickerSelection())
                    }
                } else {
                    binding.firstSelector.setValue("0")
                }
            }
        })
        binding.secondSelector.setOnSelectListener(object: CircleSelector.OnSelectListener {
            override fun onSelect(isSelected: Boolean) {
                if (isSelected) {
                    if (binding.enableSwitch.isChecked) {
                        binding.secondSelector.setValue(binding.searchEdit.text.toString())
                    }
                    else {
                        binding.secondSelector.setValue(binding.dosagePicker.getPickerSelection())
                    }
                } else {
                    binding.secondSelector.setValue("0")
                }
            }
        })
        return binding.root
    }

    /**
     * INVISIBLE keeps the picker's space in the layout, while the custom-entry container is
     * removed entirely with GONE when the switch is off.
     */
    private fun onCustomDosageToggled(binding: FragmentDrugDetailBinding, buttonView: CompoundButton, isChecked: Boolean) {
        if (isChecked) {
            binding.dosagePicker.visibility = View.INVISIBLE
            binding.rootLayout.visibility = View.VISIBLE
        } else {
            binding.dosagePicker.visibility = View.VISIBLE
            binding.rootLayout.visibility = View.GONE
        }
    }

    /**
     * The toolbar title comes from the view model, which already exists here because onCreateView
     * created it.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        getToolbarHelper().run {
            setupToolbar(viewModel.medicineName)
            hideButton()
        }
        PrescriptionAnalytics.viewMedicineDetails()
        KeyboardUtils.hideKeyboardForActivity(activity)
    }

    /**
     * Disposing on detach cancels a pending saveDrugDetail, so its callbacks do not reach a
     * detached fragment.
     */
    override fun onDetach() {
        disposables.dispose()
        super.onDetach()
    }

    override fun onSubscribe(dc: Disposable) {
        disposables.add(dc)
    }

    /**
     * The response's selectedMedicine is replaced by the one read in onCreateView before the form
     * state is rebuilt from it.
     */
    override fun onSuccess(t: MedicinePrescriptionFields) {
        t.selectedMedicine = prescription
        viewModel.updateForm(t)
    }

    override fun onError(e: Throwable) {
        try {
            // Only an HttpException supplies a JSON body. For any other error the JSON is null,
            // Gson returns null, and the getErrorMessage call throws. That sends control to the
            // catch block, which shows the generic string and logs the exception. A malformed body
            // takes the same path.
            val errorResponse = Gson().fromJson<PrescriptionErrorResponse>(if (e is HttpException) e.response()?.errorBody()?.string() else null, PrescriptionErrorResponse::class.java)
            viewModel.showError(errorResponse.getErrorMessage())
        } catch (exception: Exception) {
            viewModel.showError(getString(R.string.error_drug_detail))
            CrashLogger.logThrowable(exception)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Stores the view model's current fields, not the original arguments, so a restore
        // rebuilds from the latest state.
        outState.putParcelable(EXTRA_DRUG_PRESCRIPTION, viewModel.prescriptionFields)
    }

    /**
     * Each section runs only when its option list is non-empty. It preselects the stored unit
     * unless that unit is incomplete, in which case it falls back to the first option. For
     * example, an incomplete dosageSelectedUnit with dosageList [tablet, ml] preselects tablet.
     */
    private fun renderMainData(mainData: DrugDetailViewModel.DrugOptionsAdapter) {
        if (mainData.dosageList.isNotEmpty()) {
            val field = if (mainData.dosageSelectedUnit.isIncomplete()) {
                mainData.dosageList[0]
            } else {
                mainData.dosageSelectedUnit
            }
            updateAdapter(mainData.dosageList, dosageAdapter, field,
                mainData.dosageTitle, !mainData.dosageMandatory, rv_dosage)
            // The picker range is taken from the stock values of the preselected unit, found by
            // its index in dosageList.
            updateDosagePicker(mainData.dosageList, mainData.dosageList.indexOf(field),
                mainData.dosagePickerSelectedItem, mainData.dosageUnitStockValues)
            // Assigned after updateAdapter: a shown unit is handled here, and the "more" chip still
            // goes to the handler installed there, which opens the bottom sheet.
            // Picking a unit passes "" so the new unit's preselected value is used.
            val onDosageMore = dosageAdapter.getOnOptionClicked()
            dosageAdapter.setOnOptionClicked { pos, isSelected ->
                if (pos < dosageAdapter.getVisibleLimit()) updateDosagePicker(mainData.dosageList, pos, "",
                    mainData.dosageUnitStockValues) else onDosageMore(pos, isSelected)
            }
        }
        // Frequency only fills its adapter; it has no picker of its own here.
        if (mainData.frequencyList.isNotEmpty()) {
            val field = if (mainData.frequencySelectedUnit.isIncomplete()) {
                mainData.frequencyList[0]
            } else {
                mainData.frequencySelectedUnit
            }
            updateAdapter(mainData.frequencyList, frequencyAdapter, field, mainData.frequencyTitle, !mainData.frequencyMandatory, rv_frequency)
        }
        // The consumption pattern also decides which frequency widgets are shown and seeds the
        // morning/afternoon/evening selectors from the stored doses.
        if (mainData.dosageConsumptionPatternList.isNotEmpty()) {
            val field =   if (mainData.consumptionPatternSelectedUnit.isIncomplete()) {
                mainData.dosageConsumptionPatternList[0]
            } else {
                mainData.consumptionPatternSelectedUnit
            }
            updateAdapter(mainData.dosageConsumptionPatternList, consumptionPatternAdapter, field, mainData.consumptionPatternTitle, !mainData.consumptionPatternMandatory, rv_consumption_pattern)
            updateFrequencyVisibility(field.displayValue)
            updateCircleSelectors(mainData)
            // Like the dosage handler, this leaves the "more" chip to the one set by updateAdapter.
            val onPatternMore = consumptionPatternAdapter.getOnOptionClicked()
            consumptionPatternAdapter.setOnOptionClicked { pos, isSelected ->
                if (pos < consumptionPatternAdapter.getVisibleLimit()) updateFrequencyVisibility(
                    mainData.dosageConsumptionPatternList[pos].displayValue) else onPatternMore(pos, isSelected)
            }
            // The daily frequency picker is filled after the pattern handler is set up, from the
            // stored count or, failing that, the preselected value in the attributes.
            updateFrequencyPicker(mainData.consumptionPatternPickerSelectedItem, mainData
                    .dosageConsumptionPatternAttributes)
        }
        // Duration fills both its unit adapter and the numeric duration picker.
        if (mainData.durationList.isNotEmpty()) {
            val field = if (mainData.durationSelectedUnit.isIncomplete()) {
                mainData.durationList[0]
            } else {
                mainData.durationSelectedUnit
            }
            updateAdapter(mainData.durationList, durationAdapter, field, mainData.durationTitle,
                !mainData.durationMandatory, rv_duration)
            updateDurationPicker(mainData.durationPickerSelectedItem, mainData.durationAttributes)
        }
        // The condition options feed the timing adapter; buildMedicine later derives the
        // before-food and empty-stomach flags from its selection.
        if (mainData.conditionList.isNotEmpty()) {
            val field = if (mainData.conditionSelectedUnit.isIncomplete()) {
                mainData.conditionList[0]
            } else {
                mainData.conditionSelectedUnit
            }
            updateAdapter(mainData.conditionList, timingAdapter, field, mainData.conditionTitle,
                !mainData.conditionMandatory, rv_timing)
        }
    }

    /**
     * "X times" and "Every X hour" show the numeric daily picker, "X-X-X" shows layout_xxx, and
     * "SOS" shows only the SOS text. Any other name leaves all three visibilities as they were.
     */
    private fun updateFrequencyVisibility(name: String) {
        when (name) {
            "X times", "Every X hour" -> {
                layout_xxx.visibility = View.GONE
                horizontal_picker_daily_frequency.visibility = View.VISIBLE
                text_view_sos_body.visibility = View.GONE
            }
            "X-X-X" -> {
                layout_xxx.visibility = View.VISIBLE
                horizontal_picker_daily_frequency.visibility = View.GONE
                text_view_sos_body.visibility = View.GONE
            }
            "SOS" -> {
                layout_xxx.visibility = View.GONE
                horizontal_picker_daily_frequency.visibility = View.GONE
                text_view_sos_body.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Only doses that are non-empty and not "0" set and check a selector. Others are left
     * untouched, so a selector already checked stays checked.
     */
    private fun updateCircleSelectors(state: DrugDetailViewModel.DrugOptionsAdapter) {
        if (state.doseMorningValue.isNotEmpty() && state.doseMorningValue != "0") {
            circle_selector_morning.setValue(state.doseMorningValue)
            circle_selector_morning.isChecked = true
        }
        if (state.doseNoonValue.isNotEmpty() && state.doseNoonValue != "0") {
            circle_selector_afternoon.setValue(state.doseNoonValue)
            circle_selector_afternoon.isChecked = true
        }
        if (state.doseEveningValue.isNotEmpty() && state.doseEveningValue != "0") {
            circle_selector_evening.setValue(state.doseEveningValue)
            circle_selector_evening.isChecked = true
        }
    }

    /**
     * Shared setup for every option list. enabled receives the inverse of the section's mandatory
     * flag from renderMainData.
     */
    private fun <T> updateAdapter(
        list: List<T>, adapter: SingleSelectionAdapter<T>,
        selectedOption: T, title: String, enabled: Boolean,
        view: RecyclerView) {
        // The adapter gets its own ArrayList copy rather than the view model's list.
        adapter.updateData(ArrayList(list))
        adapter.setSelectionEnabled(enabled)
        // Options past the visible limit are picked from a bottom sheet
        adapter.setOnOptionClicked { position, _ ->
            if (position < adapter.getVisibleLimit()) {
                view.scrollToPosition(position)
            } else {
                showBottomSheet(title,
                    adapter.getOptionList().map { it.toString() }.toTypedArray(),
                    adapter.getOptionList().indexOf(adapter.getSelectedOption())) {
                    adapter.toggleOption(adapter.getOptionList()[it])
                    view.scrollToPosition(0)
                }
            }
        }
        // An option whose toString() is empty is not preselected. Otherwise the list scrolls to
        // one position before the selection, clamped at 0: a selection at position 3 scrolls to 2,
        // and a selection at 0 stays at 0.
        if (selectedOption.toString().isNotEmpty()) {
            adapter.toggleOption(selectedOption)
            val selectedPosition = if(adapter.getSelectedPosition() == 0)
                adapter.getSelectedPosition() else
                adapter.getSelectedPosition()-1
            view.scrollToPosition(selectedPosition)
        }
    }

    /**
     * onClicked receives the tapped row's index into options; the dialog is dismissed before the
     * callback runs.
     */
    private fun showBottomSheet(
        title: String,
        options: Array<String>,
        selectedPosition: Int,
        onClicked: (Int) -> Any) {
        // The dialog opens half expanded.
        val dialog = BottomSheetDialogPlus(context, BottomSheetBehavior.STATE_HALF_EXPANDED)
        val adapter = CheckedTextBottomSheetAdapter(options) {
            dialog.dismiss()
            onClicked(it)
        }
        adapter.selectedPosition = selectedPosition
        val binding =
            inflateDataBindingLayout<LayoutBottomSheetWithHeaderBinding>(
                R.layout.layout_bottom_sheet_with_header)
        binding.title.text = title
        binding.recyclerView.adapter = adapter
        dialog.setContentView(binding.root)
        dialog.show()
    }

    /**
     * Finds the stock values whose unitValue matches the chosen unit's displayValue; first()
     * throws NoSuchElementException if none match. When no value was chosen before, the picker
     * lands on preSelected, formatted the way buildDosageList formats entries: 2.0 becomes "2" and
     * 0.5 stays "0.5". A stored value missing from the range is treated as custom: the switch
     * turns on and the text is put in the custom field.
     */
    private fun updateDosagePicker(
        list: List<MedicinePrescriptionFields.PrescriptionField>,
        index: Int,
        selected: String?,
        unitStockValues: List<MedicinePrescriptionFields.Dose.DoseOptions.UnitStockValue>) {
        unitStockValues.first { it.unitValue == list[index].displayValue }.run {
            val pickerList = buildDosageList(this)
            val picker = horizontal_picker_dosage
            if (selected.isNullOrEmpty()) {
                // Because of the safe call, the argument is not evaluated when preSelected is
                // null; the comparison is then false and the string "null" is looked up in the
                // list.
                val displayValue = if (preSelected?.minus(preSelected!!.toInt()) == 0.0f) {
                    (preSelected!!.toInt()).toString()
                } else {
                    preSelected.toString()
                }
                setPickerValues(picker, pickerList, pickerList.indexOf(displayValue))
            } else {
                val selectedIndex = pickerList.indexOf(selected)
                if (selectedIndex != -1) {
                    setPickerValues(picker, pickerList, selectedIndex)
                } else {
                    switch_custom.isChecked = true
                    et_custom_dosage.setText(selected)
                    setPickerValues(picker, pickerList,
                        pickerList.indexOf(preSelected.toString()))
                }
            }
        }
    }

    /**
     * A stored duration is used only if it appears in the generated range. Otherwise the picker
     * falls back to preSelected; with min 1, max 7 and interval 1, a stored "9" falls back.
     */
    private fun updateDurationPicker(selected: String, attributes: MedicinePrescriptionFields.OptionValueAttributes) {
        val durationList = buildIntRange(attributes)
        val picker = horizontal_picker_duration
        if (selected.isNotEmpty() && durationList.indexOf(selected) != -1) {
            setPickerValues(picker, durationList, durationList.indexOf(selected))
        } else {
            setPickerValues(picker, durationList,
                durationList.indexOf(attributes.preSelected.toString()))
        }
    }

    /**
     * Falls back to the attributes' preSelected when nothing is stored or the stored value is
     * outside the generated range.
     */
    private fun updateFrequencyPicker(selected: String?, attributes: MedicinePrescriptionFields.OptionValueAttributes) {
        val pickerList = buildIntRange(attributes)
        val picker = horizontal_picker_daily_frequency
        if (selected.isNullOrEmpty() || pickerList.indexOf(selected) == -1) {
            val selectedIndex = pickerList.indexOf(attributes.preSelected.toString())
            setPickerValues(picker, pickerList, selectedIndex)
        } else {
            setPickerValues(picker, pickerList,
                pickerList.indexOf(selected))
            setPickerValues(picker, pickerList,
                pickerList.indexOf(selected))
        }
    }

    /**
     * A null picker is skipped. The index is passed through unchanged, including -1 when indexOf
     * finds nothing.
     */
    private fun setPickerValues(picker: HorizontalPicker?, list: ArrayList<String>, index: Int) {
        picker?.setData(list, index)
    }

    /**
     * Reads the current widget state into a new Medicine. Identity fields come from the view
     * model's medicine and the notes from the view model. Selector values of "" are saved as "0".
     * The timing flags are true only when the timing option's displayValue is exactly "before
     * food" or "empty stomach".
     */
    private fun buildMedicine(): Medicine {
        val medicine = viewModel.medicine
        return Medicine(
            medicine.referenceName,
            medicine.referenceId,
            medicine.referenceType,
            medicine.medicineName,
            medicine.ingredients,
            viewModel.notes,
            medicine.medicineId,
            medicine.doseForm,
            dosageAdapter.getSelectedOption()?.submitValue,
            if (switch_custom.isChecked) {
                // With the custom switch on, the typed text is saved as the dose even if it is
                // empty; otherwise the picker's selection is used.
                et_custom_dosage.text.toString()
            } else {
                horizontal_picker_dosage.getPickerSelection()
            },
            when {
                // The daily picker's count is saved only for the "X times" and "Every X hour"
                // patterns; every other pattern, or no selection, saves "0".
                consumptionPatternAdapter.getSelectedOption()?.displayValue == "X times" -> {
                    horizontal_picker_daily_frequency.getPickerSelection()
                }
                consumptionPatternAdapter.getSelectedOption()?.displayValue == "Every X hour" -> {
                    horizontal_picker_daily_frequency.getPickerSelection()
                }
                else -> {
                    "0"
                }
            },
            consumptionPatternAdapter.getSelectedOption()?.submitValue,
            circle_selector_morning.getValue().let { if (it == "") "0" else it},
            circle_selector_afternoon.getValue().let { if (it == "") "0" else it },
            circle_selector_evening.getValue().let { if (it == "") "0" else it },
            frequencyAdapter.getSelectedOption()?.submitValue,
            durationAdapter.getSelectedOption()?.submitValue,
            horizontal_picker_duration.getPickerSelection(),
            timingAdapter.getSelectedOption()?.displayValue == "before food",
            timingAdapter.getSelectedOption()?.displayValue == "empty stomach",
            timingAdapter.getSelectedOption()?.submitValue
        )
    }

    /**
     * Retry always reloads from the original arguments, not from saved state or the view model's
     * current fields.
     */
    private fun retry() {
        viewModel.saveDrugDetail(arguments?.getParcelable(EXTRA_DRUG_PRESCRIPTION))
            .subscribe(this)
    }

    /**
     * An empty message means all mandatory fields are filled. Only then is the save logged and the
     * medicine handed to the activity; the cast assumes the host is a DrugActivity.
     */
    private fun onSaveClicked(v: View) {
        val medicine = buildMedicine()
        val message = viewModel.getMandatoryFieldsMessage(medicine)
        if (message.isEmpty()) {
            PrescriptionAnalytics.saveMedicineDetails()
            (activity as DrugActivity).addMedicineAndSync(medicine)
        } else {
            Toast.makeText(context, message, Toast.LENGTH_LONG).show()
        }
    }

    /**
     * Same validation as onSaveClicked; only the activity call differs.
     */
    private fun onSaveAndContinueClicked(v: View) {
        val medicine = buildMedicine()
        val message = viewModel.getMandatoryFieldsMessage(medicine)
        if (message.isEmpty()) {
            PrescriptionAnalytics.saveMedicineDetails()
            (activity as DrugActivity).addMedicineToPrescription(medicine)
        } else {
            Toast.makeText(context, message, Toast.LENGTH_LONG).show()
        }
    }

    /**
     * Steps from min to max inclusive by increment, writing whole numbers without a decimal part.
     * For example, min 0.5, max 2 and increment 0.5 give "0.5", "1", "1.5", "2". A missing bound
     * or a zero increment gives an empty list, and the zero check keeps the loop from never
     * ending.
     */
    private fun buildDosageList(unitStockValue: MedicinePrescriptionFields.Dose.DoseOptions.UnitStockValue): ArrayList<String> {
        val pickerList = arrayListOf<String>()
        val min: Float? = unitStockValue.min
        val max: Float? = unitStockValue.max
        val increment: Float = unitStockValue.increment
        if (min != null && max != null && increment != 0.0f) {
            var doseValue: Float = min
            while (doseValue <= max) {
                pickerList.add(if (doseValue - doseValue.toInt() == 0.0f) {
                    doseValue.toInt().toString()
                } else {
                    doseValue.toString()
                })
                doseValue += increment
            }
        }
        return pickerList
    }

    /**
     * Counts from min to max inclusive by interval on a local copy, leaving the attributes
     * unchanged. For example, min 1, max 7 and interval 2 give "1", "3", "5", "7". A zero interval
     * gives an empty list.
     */
    private fun buildIntRange(attributes: MedicinePrescriptionFields.OptionValueAttributes): ArrayList<String> {
        val list = arrayListOf<String>()
        var min = attributes.min
        val max = attributes.max
        val increment = attributes.interval
        if (increment != 0) {
            while (min <= max) {
                list.add(min.toString())
                min += increment
            }
        }
        return list
    }
}
