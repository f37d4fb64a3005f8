/*
 * Shows and edits a patient's details for a prescription. When its view is created it reads a
 * transaction id and a prescription id from its arguments, fetches the patient details through
 * PatientViewModel and binds them to a data-bound form. The view model supplies age, weight and
 * height unit lists that fill three spinners, and each spinner selection is passed back to the
 * view model. Saving sends a PATCH for an existing prescription or a POST that creates one. The
 * POST also carries the doctor name and registration number that a cursor loader fills in, so
 * those stay empty until the loader has delivered. Every Rx subscription goes into one
 * CompositeDisposable, which onDetach disposes.
 */
package com.priridex.droid.prescription.view.patient

import android.annotation.SuppressLint
import android.content.Context
import android.database.Cursor
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Spinner
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import androidx.loader.app.LoaderManager
import androidx.loader.content.Loader
import com.google.gson.Gson
import com.priridex.droid.common.databinding.extensions.setDataBindingLayout
import com.priridex.droid.common.model.profile.DoctorProfile
import com.priridex.droid.common.model.profile.DoctorsContract
import g.n.a.h.s.extensions.getFragmentHelper
import g.n.a.h.s.extensions.getToolbarHelper
import app.util.CrashLogger
import app.util.CursorUtils
import app.util.SqlUtils
import app.util.NetworkUtils
import app.util.AndroidUtils
import app.viewmodel.factory.MapViewModelFactory
import com.priridex.droid.R
import app.prescription.analytics.PrescriptionAnalytics
import app.prescription.summary.databinding.DrugFormBinding
import app.prescription.injection.patient.PatientViewModel
import app.prescription.model.PatientDetailsPatchErrors
import com.priridex.droid.prescription.model.PatientDetailsResponse
import com.priridex.droid.prescription.model.Prescription
import app.prescription.model.PrescriptionPatchBody
import app.prescription.model.PrescriptionPostModel
import com.priridex.droid.prescription.model.PrescriptionUserInfo
import com.priridex.droid.prescription.view.DrugActivity
import com.priridex.droid.prescription.view.HeightInputDialog
import app.session2.SessionManager
import dagger.Lazy
import dagger.android.support.AndroidSupportInjection
import io.reactivex.SingleObserver
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import javax.inject.Inject
import retrofit2.Response
import java.net.HttpURLConnection

/**
 * Argument keys written by newInstance and read back in onCreateView.
 */
private const val BUNDLE_EXTRA_TRANSACTION_ID = "bundle_extra_transaction_id"
private const val BUNDLE_EXTRA_PRESCRIPTION_ID = "bundle_extra_prescription_id"
/**
 * The tag for the height dialog when it is shown in childFragmentManager.
 */
private const val FRAGMENT_HEIGHT_DIALOG = "fragment_height_dialog"
/**
 * Fallback values for the height dialog when the shown height can't be parsed: 5 ft 2 in, or 158
 * cm.
 */
private const val DEFAULT_FT_HEIGHT_FEET = 5
private const val DEFAULT_FT_HEIGHT_INCHES = 2
private const val DEFAULT_CM_HEIGHT = 158

/**
 * Acts as the LoaderCallbacks for its own doctor-profile loader, so it receives the cursor in
 * onLoadFinished.
 */
@Suppress("TooManyFunctions")
class PatientDetailsFragment : Fragment(), LoaderManager.LoaderCallbacks<Cursor> {
    /**
     * Filled by AndroidSupportInjection in onAttach and used to build PatientViewModel.
     */
    @Inject
    internal lateinit var viewModelFactory: MapViewModelFactory

    /**
     * Lazy, so the SessionManager is only resolved when onLoadFinished first calls get().
     */
    @Inject
    internal lateinit var sessionManager: Lazy<SessionManager>

    lateinit var prescriptionPatientViewModel: PatientViewModel
    /**
     * Stays null until onCreateView runs. Both null and -1 mean no existing prescription, and
     * hasPrescriptionId checks for both.
     */
    private var prescriptionId: Int? = null
    private var transactionId: String = ""
    /**
     * Empty until onLoadFinished finds a doctor profile. createPrescription sends whatever these
     * hold at click time.
     */
    private var doctorName = ""
    private var registrationNumber = ""
    /**
     * Holds the fetch, patch and post subscriptions. The retry handler clears it, and onDetach
     * disposes it.
     */
    private val compositeDisposable = CompositeDisposable()
    private var profile: DoctorProfile? = null

    /**
     * Injection runs before super.onAttach so the injected fields are set before any later
     * lifecycle callback uses them.
     */
    override fun onAttach(context: Context) {
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        loaderManager.initLoader(5001, null, this)

        // A missing argument becomes an empty string, and that is what fetchPatientDetails and the
        // post model receive.
        transactionId = arguments?.getString(BUNDLE_EXTRA_TRANSACTION_ID) ?: ""

        prescriptionId =
            if (arguments?.getString(BUNDLE_EXTRA_TRANSACTION_ID) == null) {
                -1
            } else {
                arguments?.getInt(BUNDLE_EXTRA_PRESCRIPTION_ID)!!
            }

        //initialising the prescription details view model
        prescriptionPatientViewModel =
            ViewModelProviders.of(this, viewModelFactory).get(PatientViewModel::class.java)

        // The lifecycle owner is set so that LiveData-bound expressions in the layout update while
        // the fragment is active.
        val binding = setDataBindingLayout<DrugFormBinding>(R.layout.fragment_prescription_patient, container).apply {

            lifecycleOwner = this@PatientDetailsFragment
            setViewModel(prescriptionPatientViewModel)
        }

        // The initial fetch. On success it resets isFirstLoad before populating, so the next
        // height-unit selection keeps the loaded height.
        prescriptionPatientViewModel
            .fetchPatientDetails(transactionId)
            .subscribe(object : SingleObserver<PatientDetailsResponse> {
                override fun onSuccess(it: PatientDetailsResponse) {
                    isFirstLoad = false
                    prescriptionPatientViewModel.populatePatientDetails(it)
                }

                override fun onError(it: Throwable) {
                    prescriptionPatientViewModel.showFetchError(it)
                }

                override fun onSubscribe(it: Disposable) {
                    compositeDisposable.add(it)
                }
            })

        // Patches when a prescription id exists and otherwise creates a prescription. Both paths
        // build the user info the same way, dropping blank measurements.
        binding.btnUpdatePatientDetails.setOnClickListener {
            PrescriptionAnalytics.instance.saveEditPatientDetails()
            if (hasPrescriptionId()) {
                patchPrescription(
                    prescriptionId!!,
                    prescriptionPatientViewModel
                        .buildPatientUserInfo()
                        .copyWithoutBlankMeasurements()
                )
            } else {
                createPrescription()
            }
        }

        // Each emission replaces the spinner adapter. The listener is attached only when the list
        // is non-empty, so position always indexes the same list the adapter shows.
        prescriptionPatientViewModel
            .ageOptionsLive
            .observe(viewLifecycleOwner) { units -> val ageUnits = units.orEmpty()
                populateAgeUnits(ageUnits, binding.spinnerAgeUnit)
                if (ageUnits.isNotEmpty()) {
                    binding.spinnerAgeUnit.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                        override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {

                            //post selected value to view model
                            prescriptionPatientViewModel.setSelectedAgeUnit(ageUnits[position])
                        }

                        override fun onNothingSelected(parent: AdapterView<*>?) {
                        }
                    }
                }
            }

        // Shows the loading state only when there is no prescription id.
        if (hasPrescriptionId()) {
            prescriptionPatientViewModel.hideLoading()
        } else {
            prescriptionPatientViewModel.showLoading()
        }

        prescriptionPatientViewModel
            .weightOptionsLive
            .observe(viewLifecycleOwner) { units -> val weightUnits = units.orEmpty()
                populateWeightUnits(weightUnits, binding.spinnerWeightUnit)
                if (weightUnits.isNotEmpty()) {
                    binding.spinnerWeightUnit.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                        override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {

                            //post selected value to view model
                            prescriptionPatientViewModel.setSelectedWeightUnit(weightUnits[position])
                        }

                        override fun onNothingSelected(parent: AdapterView<*>?) {
                        }
                    }
                }
            }

        prescriptionPatientViewModel
            .heightOptionsLive
            .observe(viewLifecycleOwner) { units -> val heightUnits = units.orEmpty()
                populateHeightUnits(heightUnits, binding.spinnerHeightUnit)
                if (heightUnits.isNotEmpty()) {
                    binding.spinnerHeightUnit.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                        override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {

                            //post selected value to view model

                            prescriptionPatientViewModel.setSelectedHeightUnit(heightUnits[position])

                            // Consumes the flag. The first selection after a load keeps the height
                            // text, and every later selection clears it because the unit has
                            // changed. The flag lives in the companion, so all instances share it.
                            if (isFirstLoad) binding.tvHeight.text = ""
                            isFirstLoad = true
                        }

                        override fun onNothingSelected(parent: AdapterView<*>?) {
                        }
                    }
                    // Keeps the spinner in step with the view model's selected unit. indexOf looks
                    // the unit up in the same list the adapter was built from.
                    prescriptionPatientViewModel.selectedHeightUnitLive.observe(
                        viewLifecycleOwner,
                        { selectedUnit -> binding.spinnerHeightUnit.setSelection(heightUnits.indexOf(selectedUnit), true) }
                    )
                }
            }

        // retry fetching the patient details
        prescriptionPatientViewModel.baseViewModel.setOnRetryClick {
            // clear disposes pending subscriptions but keeps the container usable, so the new
            // fetch can still be added.
            compositeDisposable.clear()
            prescriptionPatientViewModel
                .fetchPatientDetails(transactionId)
                .subscribe(object : SingleObserver<PatientDetailsResponse> {
                    override fun onSuccess(it: PatientDetailsResponse) {
                        isFirstLoad = false
                        prescriptionPatientViewModel.populatePatientDetails(it)
                    }

                    override fun onError(it: Throwable) {
                        prescriptionPatientViewModel.showFetchError(it)
                    }

                    override fun onSubscribe(it: Disposable) {
                        compositeDisposable.add(it)
                    }
                })
        }

        // Opens a height dialog seeded from the current text. It shows a feet/inches dialog or a
        // centimetre dialog depending on the selected unit, and does nothing for any other unit.
        binding.tvHeight.setOnClickListener {
            if (PrescriptionUserInfo.defaultHeightUnitFtIn ==
                binding.spinnerHeightUnit.selectedItem
            ) {
                // getHeightFeet returns an empty string when the text doesn't split into two
                // numbers. toInt then throws, and the default of 5 is used.
                val heightFeet = try {
                    getHeightFeet().toInt()
                } catch (e: NumberFormatException) {
                    DEFAULT_FT_HEIGHT_FEET
                }
                val heightInches = try {
                    getHeightInches().toInt()
                } catch (e: NumberFormatException) {
                    DEFAULT_FT_HEIGHT_INCHES
                }
                HeightInputDialog.createFtIn(
                    heightFeet,
                    heightInches,
                    setHeightCallback
                )
                    .show(childFragmentManager, FRAGMENT_HEIGHT_DIALOG)
            } else if (PrescriptionUserInfo.defaultHeightUnitCm ==
                binding.spinnerHeightUnit.selectedItem
            ) {
                // Text that isn't a plain integer, including empty text, falls back to 158.
                val heightCm = try {
                    binding.tvHeight.text.toString().toInt()
                } catch (e: NumberFormatException) {
                    DEFAULT_CM_HEIGHT
                }
                HeightInputDialog.createCms(
                    heightCm,
                    setHeightCallback
                )
                    .show(childFragmentManager, FRAGMENT_HEIGHT_DIALOG)
            }
        }

        return binding.root
    }

    /**
     * After dispose, the CompositeDisposable disposes anything later added to it, so any
     * subscription made after detach is cancelled at once.
     */
    override fun onDetach() {
        compositeDisposable.dispose()
        super.onDetach()
    }

    /**
     * Skips the request when there is no network and shows a no-internet message instead. On a
     * successful response it hands the new info to DrugActivity and leaves the screen. On a 400 it
     * applies the field errors from the body. Other error codes change nothing on screen.
     */
    private fun patchPrescription(
        prescriptionId: Int,
        patientUserInfo: PrescriptionUserInfo
    ) {
        if (NetworkUtils.isNetworkAvailable(context)) {
            prescriptionPatientViewModel
                .patchPatientDetails(
                    prescriptionId,
                    PrescriptionPatchBody(prescriptionUserInfo = patientUserInfo)
                )
                .subscribe(object : SingleObserver<Response<PrescriptionPatchBody>> {
                    override fun onSuccess(patchResponse: Response<PrescriptionPatchBody>) {
                        if (patchResponse.isSuccessful) {
                            (activity as DrugActivity).updateUserInfo(patientUserInfo)
                            // Runs after updateUserInfo, while the fragment is still attached and
                            // activity is still set.
                            fragmentManager?.popBackStackImmediate()
                            return
                        }
                        // 400 bad request: apply the returned field errors.
                        if (HttpURLConnection.HTTP_BAD_REQUEST == patchResponse.code()) {
                            // Gson reads the error body's character stream into
                            // PatientDetailsPatchErrors, which the view model then applies to the
                            // form.
                            prescriptionPatientViewModel.applyPatchErrors(
                                Gson().fromJson(
                                    patchResponse.errorBody()?.charStream(),
                                    PatientDetailsPatchErrors::class.java
                                )
                            )
                        }
                    }

                    // Network or parsing failures are logged and then shown as a fetch error with
                    // the retry option.
                    override fun onError(it: Throwable) {
                        CrashLogger.logThrowable(it)
                        prescriptionPatientViewModel.showFetchError(it)
                    }

                    override fun onSubscribe(it: Disposable) {
                        compositeDisposable.add(it)
                    }
                })
        } else {
            getFragmentHelper().showMessage(getString(R.string.no_internet))
        }
    }

    /**
     * Posts a new prescription built from the transaction id, the doctor fields set by
     * onLoadFinished and the form's user info. If the loader hasn't finished, the doctor name and
     * registration number go out as empty strings. A 400 is handled the same way as in
     * patchPrescription.
     */
    private fun createPrescription() {
        if (NetworkUtils.isNetworkAvailable(context)) {
            prescriptionPatientViewModel
                .postPatientDetails(
                    PrescriptionPostModel(
                        transactionId,
                        doctorName,
                        registrationNumber,
                        prescriptionPatientViewModel
                            .buildPatientUserInfo()
                            .copyWithoutBlankMeasurements()
                    )
                )
                .subscribe(object : SingleObserver<Response<Prescription>> {
                    override fun onSuccess(response: Response<Prescription>) {
                        if (response.isSuccessful) {
                            // Notifies the view model before the fragment leaves the back stack.
                            prescriptionPatientViewModel.onPatientSaved()
                            // The fragment is popped before the detail is shown, so the activity is
                            // read first: the pop detaches this fragment. The nullable cast skips
                            // showPrescriptionDetail when no activity is attached.
                            val drugActivity = activity as DrugActivity?
                            fragmentManager?.popBackStackImmediate()
                            drugActivity?.showPrescriptionDetail(response.body())
                        } else if (response.code() == HttpURLConnection.HTTP_BAD_REQUEST) {
                            prescriptionPatientViewModel.applyPatchErrors(
                                Gson().fromJson(
                                    response.errorBody()?.charStream(),
                                    PatientDetailsPatchErrors::class.java
                                )
                            )
                        }
                    }

                    override fun onError(it: Throwable) {
                        prescriptionPatientViewModel.showFetchError(it)
                    }

                    override fun onSubscribe(it: Disposable) {
                        compositeDisposable.add(it)
                    }
                })
        } else {
            getFragmentHelper().showMessage(getString(R.string.no_internet))
        }
    }

    /**
     * Builds a cursor loader over the doctors join URI. The URI is passed through SqlUtils.groupBy
     * on practices_fabric._id, and rows are sorted by practice_fabric_id descending. The
     * application context is used so the loader doesn't keep the fragment's context.
     */
    override fun onCreateLoader(id: Int, args: Bundle?): Loader<Cursor> {
        return CursorUtils.createLoader(
            context!!.applicationContext,
            SqlUtils.groupBy(DoctorsContract.JOIN_URI_ALL, "practices_fabric._id"),
            DoctorsContract.JOIN_PROJECTION,
            null,
            null,
            "practice_fabric_id DESC "
        )
    }

    /**
     * A null profile leaves doctorName and registrationNumber as they were. Only the first
     * registration's number is taken, and only when the list is non-empty.
     */
    override fun onLoadFinished(loader: Loader<Cursor>, cursor: Cursor?) {
        profile = DoctorProfile.getFabricDoctorProfile(cursor)
        if (profile != null) {
            doctorName = "${profile!!.name} ${sessionManager.get().avatarUrl}"
            if (!AndroidUtils.isEmptyList(profile!!.registrations)) {
                registrationNumber = profile!!.registrations[0].registrationNumber
            }
        }
    }

    override fun onLoaderReset(loader: Loader<Cursor>) {
        // Do nothing
    }

    /**
     * Sets the toolbar title with navigation enabled, hides the toolbar button and records the
     * view event.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        getToolbarHelper().apply {
            setupToolbar(getString(R.string.title_patient_details), true)
            hideButton()
        }
        PrescriptionAnalytics.instance.viewEditPatientDetails()
    }

    /**
     * For example, null gives false, -1 gives false and 42 gives true.
     */
    private fun hasPrescriptionId() = prescriptionId != null && prescriptionId != -1

    /**
     * Each of these three builders creates a fresh ArrayAdapter with a single-line item layout and
     * a matching dropdown layout, then replaces the spinner's adapter.
     */
    private fun populateAgeUnits(
        ageUnits: List<String>,
        spinnerFirst: Spinner
    ) {
        val adapter = ArrayAdapter(
            context!!,
            R.layout.spinner_item_single_line_regular,
            ageUnits
        )
        adapter.setDropDownViewResource(R.layout.spinner_dropdown_item_single_line_regular)
        spinnerFirst.adapter = adapter
    }

    private fun populateWeightUnits(
        weightUnits: List<String>,
        spinnerThird: Spinner
    ) {
        val adapter = ArrayAdapter(
            context!!,
            R.layout.spinner_item_single_line_regular,
            weightUnits
        )
        adapter.setDropDownViewResource(R.layout.spinner_dropdown_item_single_line_regular)
        spinnerThird.adapter = adapter
    }

    private fun populateHeightUnits(
        heightUnits: List<String>,
        spinnerSecond: Spinner
    ) {
        val adapter = ArrayAdapter(
            context!!,
            R.layout.spinner_item_single_line_regular,
            heightUnits
        )
        adapter.setDropDownViewResource(R.layout.spinner_dropdown_item_single_line_regular)
        spinnerSecond.adapter = adapter
    }

    /**
     * isFirstLoad is companion state, so every instance of this fragment reads and writes the same
     * flag.
     */
    companion object {
        // false right after patient details load, so the first height unit selection keeps the loaded height
        private var isFirstLoad = true

        /**
         * A null prescription id is stored as -1, which hasPrescriptionId treats as no
         * prescription.
         */
        fun newInstance(prescriptionId: Int?, transactionId: String) =
            PatientDetailsFragment().apply {
                arguments = Bundle().apply {
                    putInt(BUNDLE_EXTRA_PRESCRIPTION_ID, prescriptionId ?: -1)
                    putString(BUNDLE_EXTRA_TRANSACTION_ID, transactionId)
                }
            }
    }

    /**
     * Called by the height dialog with the formatted height. It expects the fragment's view to
     * still exist when the dialog returns.
     */
    private val setHeightCallback: (String) -> Unit = { height ->
        view?.findViewById<AppCompatTextView>(R.id.text_patient_height)!!.text = height
    }

    /**
     * Replaces each non-digit with a space, collapses runs of spaces and splits the result. For
     * example, "5 ft 2 in" becomes "5 2" and gives "5". Anything that doesn't yield exactly two
     * numbers gives an empty string.
     */
    private fun getHeightFeet(): String {
        val heightFt = view?.findViewById<AppCompatTextView>(R.id.text_patient_height)!!
            .text.replace("[^0-9]".toRegex(), " ").replace("\\s+".toRegex(), " ").trim()
        val arr = heightFt.split(" ")
        if (arr.size != 2) {
            return ""
        }
        return arr[0]
    }

    /**
     * Uses the same parsing as getHeightFeet but returns the second number. For example, "5 ft 2
     * in" gives "2", and text such as "158" gives an empty string.
     */
    private fun getHeightInches(): String {
        val heightFt = view?.findViewById<AppCompatTextView>(R.id.text_patient_height)!!
            .text.replace("[^0-9]".toRegex(), " ").replace("\\s+".toRegex(), " ").trim()
        val arr = heightFt.split(" ")
        if (arr.size != 2) {
            return ""
        }
        return arr[1]
    }
}
