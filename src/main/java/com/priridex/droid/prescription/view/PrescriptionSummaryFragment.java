/*
 * Shows a prescription for review and lets the doctor remove items, pick a clinic, write general
 * advice and send it. The Prescription comes from the fragment arguments or saved state in
 * onCreateView and is held in mPrescription. After that, an activity-scoped PrescriptionViewModel
 * pushes updates through bindPrescription, and a cursor loader fills in the doctor's clinics and
 * registration number. Each removal edits mPrescription first, sends a PATCH through the
 * fragment's own PrescriptionSummaryViewModel, and on failure copies the adapter's list back.
 * Sending patches the summary fields, then asks the host DrugActivity for the preview; onStop
 * hands the edited text fields back to that activity.
 */
package com.priridex.droid.prescription.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProviders;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.priridex.droid.common.fragment.BaseFragment;
import com.priridex.droid.common.model.profile.BaseProfile;
import com.priridex.droid.common.model.profile.DoctorProfile;
import com.priridex.droid.common.model.profile.DoctorsContract;
import com.priridex.droid.common.model.profile.PracticeProfile;
import com.priridex.droid.common.ui.ToolbarHelper;
import com.priridex.droid.prescription.model.DiagnosticTest;
import com.priridex.droid.prescription.model.Medicine;
import com.priridex.droid.prescription.model.MedicinePrescriptionFields;
import com.priridex.droid.prescription.model.Prescription;
import com.priridex.droid.prescription.model.PrescriptionUserInfo;
import com.priridex.droid.prescription.model.ProvisionalDiagnosis;
import com.priridex.droid.prescription.view.summary.PrescriptionSummaryViewModel;

import g.n.a.h.s.extensions.FragmentExtensionsKt;
import app.util.AndroidUtils;
import app.util.CrashLogger;
import app.util.CursorUtils;
import app.util.KeyboardUtils;
import app.util.NetworkUtils;
import app.util.SqlUtils;
import app.util.TextFormatter;
import app.viewmodel.factory.MapViewModelFactory;
import app.shared.core.prescription.AppDrawables;
import app.resources2.AppLayouts;
import app.resources2.StringIds;
import app.shared.core.prescription.ViewIds;
import app.prescription.analytics.PrescriptionAnalytics;
import app.prescription.DrugSearchService;
import app.prescription.PrescriptionPreferences;
import app.prescription.summary.databinding.PrescriptionSummaryBinding;
import app.clinic.address.ClinicAddressAdapter;
import app.clinic.address.PrescriptionListAdapter;
import app.prescription.list.item.DiagnosticTestViewHolder;
import app.prescription.list.item.PrescriptionMedicineViewHolder;
import app.prescription.list.item.PrescriptionViewHolder;
import app.prescription.list.item.ProvisionalDiagnosisViewHolder;
import app.prescription.model.PrescriptionPatchBody;
import app.prescription.injection.PrescriptionViewModel;
import app.session2.ProfileDialogs;
import app.session2.SessionManager;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import javax.inject.Inject;

import dagger.Lazy;
import dagger.android.support.AndroidSupportInjection;

import kotlin.Unit;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import retrofit2.Response;

/**
 * Also the cursor loader callback for the doctor's practices and the single click handler for
 * every button. Most navigation casts getActivity() to DrugActivity, so the host must be that
 * activity or the cast throws ClassCastException.
 */
public class PrescriptionSummaryFragment extends BaseFragment implements LoaderManager.LoaderCallbacks<Cursor>,
        View.OnClickListener {

    /* Injected Objects */
    @Inject
    public Lazy<DrugSearchService> repositoryProvider;

    /**
     * Creates both view models: the fragment-scoped summary model and the activity-scoped
     * PrescriptionViewModel.
     */
    @Inject
    public MapViewModelFactory viewModelFactory;

    @Inject
    public Lazy<SessionManager> sessionProvider;

    @Inject
    public ProfileDialogs appConfig;

    /**
     * Working copy of the prescription. Removals, clinic changes and submission all read and write
     * it; it is replaced wholesale by arguments, saved state or bindPrescription.
     */
    public Prescription mPrescription = new Prescription();

    public EditText generalAdviceField;
    public CheckedTextView signatureAgreement;
    public Button saveButton;
    public PrescriptionListAdapter<Medicine> medicineAdapter;
    public PrescriptionListAdapter<ProvisionalDiagnosis> diagnosisAdapter;
    public PrescriptionListAdapter<DiagnosticTest> testAdapter;
    public TextView emptyText;
    public TextView progressMessage;
    public ImageView smileyImage;
    public View progressLayout;
    public View errorLayout;
    public DoctorProfile doctorProfile;
    /**
     * Empty means no transaction; onClick skips the edit-patient action while it is empty.
     */
    public String transactionId = "";
    /**
     * Stays -1 unless the arguments held a prescription; it is the id sent with every PATCH.
     */
    public Integer prescriptionId = -1;
    public PrescriptionViewModel doctorViewModel;
    public PrescriptionSummaryViewModel viewModel;
    /**
     * Cached from hasSignatureFile in setupViews and re-read after the signature screen returns;
     * updateSaveButtonState branches on it.
     */
    public boolean hasSignature;
    /**
     * Holds every PATCH subscription so onDetach can dispose them together.
     */
    public CompositeDisposable disposables = new CompositeDisposable();

    /**
     * Observer target for the shared PrescriptionViewModel. Updates that are null or have no
     * prescription id are ignored, so a blank model cannot wipe the screen. Throws
     * NullPointerException if the user info is null.
     */
    private void bindPrescription(Prescription prescription) {
        if (prescription == null || prescription.getPrescriptionId() == null) {
            return;
        }

        // The adapters get fresh ArrayList copies, not the prescription's own lists. The remove
        // methods depend on this: on failure they restore mPrescription from the adapter's
        // untouched copy.
        mPrescription = prescription;

        medicineAdapter.setData(new ArrayList<>(mPrescription.getMedicines()));
        testAdapter.setData(new ArrayList<>(mPrescription.getDiagnosticTests()));
        diagnosisAdapter.setData(new ArrayList<>(mPrescription.getProvisionalDiagnoses()));

        bindSummary(mPrescription);

        // The summary view model is rebound only when the user info is complete; section
        // visibility and the save button are refreshed on every update either way.
        if (Objects.requireNonNull(prescription.getPrescriptionUserInfo()).isComplete()) {
            viewModel.bindPrescription(mPrescription);
        }

        viewModel.updateSectionVisibility(mPrescription);
        updateSaveButtonState();
    }

    /**
     * The three view holder factories hand each row a remove callback. The lambdas return null
     * because the callback is a Kotlin function returning Unit, and Java must return something for
     * it.
     */
    private PrescriptionViewHolder createDiagnosisViewHolder(final ViewGroup viewGroup) {
        return new ProvisionalDiagnosisViewHolder(viewGroup, getResources(),
                position -> {
                    onDiagnosisRemoveRequest(position);
                    return null;
                });
    }

    private PrescriptionViewHolder createMedicineViewHolder(final ViewGroup viewGroup) {
        return new PrescriptionMedicineViewHolder(viewGroup, getResources(),
                position -> {
                    onMedicineRemoveRequest(position);
                    return null;
                });
    }

    private PrescriptionViewHolder createTestViewHolder(final ViewGroup viewGroup) {
        return new DiagnosticTestViewHolder(viewGroup, getResources(),
                position -> {
                    onTestRemoveRequest(position);
                    return null;
                });
    }

    /**
     * These return Unit (null) so they fit Kotlin function types; each just forwards the row
     * position to its remove method.
     */
    private Unit onDiagnosisRemoveRequest(final Integer position) {
        removeDiagnosis(position);
        return null;
    }

    private Unit onMedicineRemoveRequest(final Integer position) {
        removeMedicine(position);
        return null;
    }

    private Unit onTestRemoveRequest(final Integer position) {
        removeTest(position);
        return null;
    }

    /**
     * Passed to the adapter as the row-click handler; opens the host activity's editor for the
     * tapped diagnosis.
     */
    private Unit openDiagnosisEditor(final ProvisionalDiagnosis diagnosis) {
        ((DrugActivity) Objects.requireNonNull(getActivity()))
                .onProvisionalDiagnosisSelected(diagnosis);
        return null;
    }

    /**
     * Wraps the tapped medicine in a new MedicinePrescriptionFields, because showDrugDetail takes
     * that type and not a bare Medicine.
     */
    private Unit openMedicineEditor(final Medicine medicine) {
        MedicinePrescriptionFields selectedMedicine = new MedicinePrescriptionFields();
        selectedMedicine.setSelectedMedicine(medicine);
        ((DrugActivity) getActivity())
                .showDrugDetail(selectedMedicine);
        return null;
    }

    private Unit openDiagnosticTestEditor(final DiagnosticTest diagnosticTest) {
        ((DrugActivity) getActivity()).onDxTestSelected(diagnosticTest);
        return null;
    }

    /**
     * The bundle is required. onCreateView and loadTransactionId call getArguments() without a
     * null check. Keys read: bundle_drug_prescription, bundle_transaction_id,
     * bundle_prescription_disabled.
     */
    public static PrescriptionSummaryFragment newInstance(Bundle bundle) {
        PrescriptionSummaryFragment fragment = new PrescriptionSummaryFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Turns each practice row of the cursor into a relation attached to the doctor profile.
     * moveToFirst rewinds the cursor, so it does not matter where an earlier reader left it.
     */
    public final void addPracticeRelations(final Cursor cursor,
                                           final DoctorProfile doctorProfile) {
        if (cursor.moveToFirst()) {
            do {
                final PracticeProfile practiceProfile = PracticeProfile.getPracticeProfileFromCursor(cursor);
                final BaseProfile.Relations relation = BaseProfile.Relations.getRelationsFromCursor(cursor);
                // A row is kept only if both parsers succeed and the practice's claimRequestId is
                // 0; other rows are skipped silently.
                if (relation != null && practiceProfile != null && practiceProfile.claimRequestId == 0) {
                    relation.practice = practiceProfile;
                    doctorProfile.relations.add(relation);
                }
            } while (cursor.moveToNext());
        }
    }

    /**
     * Shows the relation's clinic name and formatted address and merges them into mPrescription.
     * The next submitPrescription PATCH carries that address, and validatePatchData checks it on
     * return.
     */
    public final void applyRelation(final BaseProfile.Relations relation) {
        final PracticeProfile practiceProfile = relation.practice;
        viewModel.setClinicName(practiceProfile.name);
        viewModel.setClinicAddress(ClinicAddressAdapter.formatAddress(relation));
        // Precondition: relation.practice is non-null. addPracticeRelations only adds relations
        // after setting it.
        mPrescription.mergeClinicAddress(practiceProfile.name, ClinicAddressAdapter.formatAddress(relation));
    }

    /**
     * The field names do not line up one to one: general advice becomes the diagnosis text with a
     * bullet prefix on each line, chief complaints become notes, and medical history becomes the
     * prescription note.
     */
    public final void bindSummary(Prescription prescription) {
        viewModel.setDiagnosis(TextFormatter.prefixLines(prescription.getGeneralAdvice(), "\u2022"));
        viewModel.setNotes(prescription.getChiefComplaints());
        viewModel.setPrescriptionNote(prescription.getMedicalHistory());
        viewModel.setAllergies(prescription.getAllergies());
    }

    @Override
    public void onActivityResult(final int requestCode,
                                 final int resultCode,
                                 final Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);

        // Request 100 is the clinic list started from onClick. A null intent or a missing name or
        // address leaves the current clinic in place.
        boolean clinicChanged = requestCode == 100 && resultCode == Activity.RESULT_OK && null != intent;
        if (clinicChanged) {
            String clinicName = intent.getStringExtra("extra_clinic_name");
            String clinicAddress = intent.getStringExtra("extra_clinic_address");
            if (clinicName != null && clinicAddress != null) {
                viewModel.setClinicName(clinicName);
                viewModel.setClinicAddress(clinicAddress);
                mPrescription.mergeClinicAddress(clinicName, clinicAddress);
            }
        } else if (requestCode == 102 && resultCode == Activity.RESULT_OK) {
            // Request 102 is SignatureActivity. The file is checked again and the agreement
            // checkbox is shown or hidden to match.
            hasSignature = hasSignatureFile();
            if (!hasSignature) {
                signatureAgreement.setVisibility(View.VISIBLE);
            } else {
                signatureAgreement.setVisibility(View.GONE);
            }
        }

        // Runs after every result, including unrelated or cancelled ones, so the button always
        // matches the current hasSignature and checkbox state.
        updateSaveButtonState();
    }

    @Override
    public void onAttach(final android.content.Context context) {
        // Injection runs before super.onAttach so the injected fields are set before any later
        // lifecycle callback uses them.
        AndroidSupportInjection.inject(this);
        super.onAttach(context);
    }

    /**
     * Only the add, edit-patient, allergy and diagnostic actions set a label. The checkbox, save
     * and clinic branches set none, so no analytics event fires for them. The edit-patient branch
     * parses transactionId with Integer.valueOf, which throws NumberFormatException if it is not
     * numeric.
     */
    @Override
    public void onClick(final View view) {
        String action = "";
        // Each branch matches one view id. Edit patient also needs a transaction id, and change
        // clinic needs a loaded doctor profile; when either is missing, the click falls through
        // and does nothing.
        if (view.getId() == ViewIds.btn_add_drugs) {
            ((DrugActivity) getActivity()).showDrugListAfterAdd();
            action = "Add Medicine";
        } else if (view.getId() == ViewIds.signature_agreement) {
            signatureAgreement.toggle();
            updateSaveButtonState();
        } else if (view.getId() == ViewIds.btn_save_prescription) {
            // Submits straight away while the agreement checkbox is showing. Otherwise it opens
            // SignatureActivity with request code 102, whose result onActivityResult handles.
            if (signatureAgreement.getVisibility() == View.VISIBLE) {
                submitPrescription();
            } else {
                SignatureActivity.startForResult(this, 102);
            }
        } else if (view.getId() == ViewIds.btn_add_diagnostic_test) {
            ((DrugActivity) getActivity()).showDxSearchList();
            action = "Add Diagnostic";
        } else if (view.getId() == ViewIds.btn_edit_patient && !transactionId.isEmpty()) {
            ((DrugActivity) getActivity())
                    .showPatientDetails(prescriptionId, Integer.valueOf(transactionId));
            action = "Edit Patient";
        } else if (view.getId() == ViewIds.btn_add_provisional_diagnosis) {
            ((DrugActivity) getActivity())
                    .showProvisionalDiagnosisList();
            action = "Add Provisional Diagnosis";
        } else if (view.getId() == ViewIds.et_allergies) {
            ((DrugActivity) getActivity())
                    .showAllergySearch();
            action = "Add Allergies";
        } else if (view.getId() == ViewIds.btn_change_clinic && doctorProfile != null) {
            // Sends the loaded relations to the clinic picker under bundle_clinic_list; its result
            // comes back as request code 100.
            Bundle bundle = new Bundle();
            bundle.putParcelableArrayList("bundle_clinic_list", doctorProfile.relations);
            ClinicSelectionListActivity.startForResult(this, 100, bundle);
        }

        // Records the current counts of medicines, tests and diagnoses, plus whether general
        // advice is present, together with the action label.
        if (!action.isEmpty()) {
            PrescriptionAnalytics.interactPrescription("Consult",
                    mPrescription.getMedicines().size(), mPrescription.getDiagnosticTests().size(),
                    mPrescription.getProvisionalDiagnoses().size(),
                    !AndroidUtils.isEmptyString(mPrescription.getGeneralAdvice()), action);
        }
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // SOFT_INPUT_ADJUST_PAN pans the window to keep the focused field visible above the
        // keyboard instead of resizing the layout.
        setHasOptionsMenu(false);
        // Throws if the fragment is not attached to an activity when created.
        Objects.requireNonNull(getActivity())
                .getWindow()
                .setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
    }

    @Override
    public Loader<Cursor> onCreateLoader(final int id, final Bundle args) {
        // The loader id is ignored; there is a single loader, started with id 5001 in
        // onViewCreated.
        final Uri mUri = DoctorsContract.JOIN_URI_ALL;
        final String sortOrder = "practice_fabric_id DESC ";
        // Grouping by practices_fabric._id gives one row per practice, and the sort puts the
        // highest practice_fabric_id first. That order decides which clinic is relations.get(0) in
        // onLoadFinished.
        return CursorUtils.createLoader(
                getContext(),
                SqlUtils.groupBy(mUri, "practices_fabric._id"),
                DoctorsContract.JOIN_PROJECTION,
                null,
                null,
                sortOrder
        );
    }

    @Override
    public View onCreateView(final LayoutInflater inflater,
                             final ViewGroup container,
                             final Bundle savedInstanceState) {

        // Scoped to this fragment. The data-bound layout observes it, and it performs the PATCH
        // calls.
        viewModel = ViewModelProviders.of(this, viewModelFactory)
                .get(PrescriptionSummaryViewModel.class);

        // On first creation the prescription and its id come from the arguments; the id is set
        // only if a prescription is present. On recreation only the prescription is read back from
        // saved state, and prescriptionId keeps its field default.
        if (savedInstanceState == null) {
            if (this.getArguments().getParcelable("bundle_drug_prescription") != null) {
                mPrescription = this.getArguments().getParcelable("bundle_drug_prescription");
                prescriptionId = mPrescription.getPrescriptionId();
            }
        } else {
            mPrescription = savedInstanceState.getParcelable("bundle_drug_prescription");
        }

        // The binding gets this fragment as lifecycle owner so LiveData in the view model updates
        // the layout while the fragment is active.
        PrescriptionSummaryBinding binding =
                DataBindingUtil.inflate(inflater, AppLayouts.fragment_prescription,
                        container, false);

        binding.setLifecycleOwner(this);
        binding.setViewModel(viewModel);

        return binding.getRoot();
    }

    @Override
    public void onDetach() {
        // Disposing the composite cancels any PATCH still in flight, so its callbacks do not touch
        // views after detach.
        disposables.dispose();
        super.onDetach();
    }

    @Override
    public void onLoaderReset(final Loader<Cursor> loader) {
        // do nothing
    }

    @Override
    public void onLoadFinished(final Loader<Cursor> loader, final Cursor cursor) {
        // A null profile skips the relation and registration steps entirely.
        doctorProfile = DoctorProfile.getFabricDoctorProfile(cursor);

        // Show the first clinic, or the saved selected clinic when one is stored
        if (doctorProfile != null) {
            // Relations are read from the same cursor after the profile is parsed.
            addPracticeRelations(cursor, doctorProfile);
            if (!AndroidUtils.isEmptyList(doctorProfile.relations)) {
                PrescriptionPreferences prescriptionPreferences =
                        new PrescriptionPreferences(this.getContext());
                // 0 means no saved clinic choice.
                int selectedClinic = prescriptionPreferences.getSelectedClinic();

                // The first relation is applied as a default, then replaced if the saved id
                // matches. For example, relations with ids [7, 12] and saved id 12 apply 7, then
                // 12. A saved id of 0 or 99 leaves 7 in place.
                applyRelation(doctorProfile.relations.get(0));

                if (selectedClinic != 0) {
                    for (BaseProfile.Relations relation : doctorProfile.relations) {
                        if (relation.id == selectedClinic) {
                            applyRelation(relation);
                            break;
                        }
                    }
                }
            }

            // Only the first registration's number is copied onto the prescription.
            if (!AndroidUtils.isEmptyList(doctorProfile.registrations)) {
                mPrescription.setDoctorRegistrationNumber(doctorProfile.registrations.get(0).registrationNumber);
            }
        } else {
            mPrescription.mergeClinicAddress("", sessionProvider.get().getAvatarUrl());
        }
    }

    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs before the null check, so transactionId is set even when setup is abandoned.
        loadTransactionId();

        ToolbarHelper toolbarHelper = FragmentExtensionsKt.getToolbarHelper(this);
        toolbarHelper.setButtonText(getString(StringIds.send_prescription));
        toolbarHelper.hideButton();

        // object null warning
        if (mPrescription == null) {
            // Logs and stops without setting up views, so adapters, buttons and observers stay
            // unset for this view.
            CrashLogger.logThrowable(new IllegalAccessException("Prescription object was null"));
            return;
        }

        errorLayout = view.findViewById(ViewIds.layout_error_retry);
        errorLayout.setVisibility(View.GONE);

        // The disabled flag shows the error layout and skips all setup. The observer and loader
        // are never started, so the click handlers and adapters are never created.
        if (getArguments() != null && getArguments().getBoolean("bundle_prescription_disabled")) {
            setHasOptionsMenu(false);
            showDisabledState();
        } else {
            // all clear..let's proceed
            setupViews(view);
            // Order matters. setupViews must run first because bindPrescription writes to the
            // adapters and the save button, and the LiveData may deliver a value as soon as
            // observation starts.
            observeDoctorProfile();
            // Starts the practice query only after the views exist, since onLoadFinished writes
            // clinic data into the view model and mPrescription.
            getLoaderManager().initLoader(5001, null, this);
            PrescriptionAnalytics.viewSendPrescription("Consult",
                    Objects.requireNonNull(mPrescription.getMedicines()).size(),
                    Objects.requireNonNull(mPrescription.getDiagnosticTests()).size(),
                    Objects.requireNonNull(mPrescription.getProvisionalDiagnoses()).size(),
                    !AndroidUtils.isEmptyString(mPrescription.getGeneralAdvice()));

            // Binds the argument prescription right away; later updates arrive through
            // observeDoctorProfile.
            viewModel.bindPrescription(mPrescription);
            bindSummary(mPrescription);
            KeyboardUtils.hideKeyboardForActivity(getActivity());
        }

    }

    @Override
    public void onSaveInstanceState(final Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    /**
     * Hands the current notes, prescription note, diagnosis text and clinic name and address back
     * to the host DrugActivity, so edits made here survive leaving the fragment.
     */
    @Override
    public void onStop() {
        ((DrugActivity) Objects.requireNonNull(getActivity()))
                .updatePrescriptionDetails(viewModel.getNotes().getValue(), viewModel.getPrescriptionNote().getValue(),
                        viewModel.getDiagnosisText(), viewModel.getClinicNameLive().getValue(),
                        viewModel.getClinicAddressLive().getValue());
        super.onStop();
    }

    /**
     * Falls back to the empty string when the argument is missing, so later isEmpty checks never
     * meet null.
     */
    public final void loadTransactionId() {
        if (this.getArguments().getString("bundle_transaction_id") == null) {
            transactionId = "";
        } else {
            transactionId = this.getArguments().getString("bundle_transaction_id");
        }
    }

    public final void observeDoctorProfile() {
        // Scoped to the activity, so this fragment and the host share one PrescriptionViewModel
        // instance and its prescription LiveData.
        doctorViewModel = ViewModelProviders.of(this.getActivity(), viewModelFactory).get(PrescriptionViewModel.class);
        // Tied to the view lifecycle, so the observer is removed when the view is destroyed even
        // if the fragment lives on.
        doctorViewModel.getPrescription().observe(getViewLifecycleOwner(),
                this::bindPrescription);
    }

    /**
     * Keeps the advice field as a bullet list. It adds "• " after each newline the user types and
     * before the first character in an empty field. Calling setText inside afterTextChanged runs
     * the watcher again, but the rewritten text then ends in a space or already has a bullet, so
     * it does not loop.
     */
    public final void setupGeneralAdviceWatcher() {
        generalAdviceField.addTextChangedListener(new TextWatcher() {
            // True when the current change shortens the text, so no bullet is added back.
            private boolean removing;

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Android passes the replaced length as count and the new length as after. A
                // smaller after means a deletion, so backspacing over a newline does not put a
                // bullet back.
                removing = after < count;
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Example: after typing "a" then Enter, s is "a\n", the list string is "[a\n]" and
                // index 2 is '\n', so "• " is appended. For an empty field the list string is "[]"
                // and index 0 is '[', which matches neither rule.
                String selectedAdvice = s.toString();
                List<String> array = new ArrayList<String>();
                array.add(s.toString());
                // "[text]" shifted by the opening bracket: this reads the last typed character
                char lastCharacter = array.toString().charAt(s.toString().length());
                // The cursor is moved to the end after each rewrite, because setText otherwise
                // resets the selection.
                if (lastCharacter == '\n' && !removing) {
                    selectedAdvice = String.format("%s\u2022 ", s);
                    generalAdviceField.setText(selectedAdvice);
                    generalAdviceField.setSelection(selectedAdvice.length());
                }
                // Fires only for the very first character, e.g. "a" becomes "• a". The re-entrant
                // call sees length 3 and leaves it alone.
                if (selectedAdvice.length() == 1 && !selectedAdvice.contains("\u2022")) {
                    selectedAdvice = String.format("\u2022 %s", s);
                    generalAdviceField.setText(selectedAdvice);
                    generalAdviceField.setSelection(selectedAdvice.length());
                }
            }
        });
    }

    public final boolean hasSignatureFile() {
        return !this.getContext().getFileStreamPath("Signature.png").exists();
    }

    /**
     * Edits optimistically: the test is removed from mPrescription before the PATCH. The adapter
     * still holds its own copy until the result arrives. With no connection, nothing is changed
     * and a message is shown.
     */
    public final void removeTest(final int position) {
        if (!NetworkUtils.isConnected(getContext())) {
            FragmentExtensionsKt.getMessageHelper(this).showMessage(getString(StringIds.no_internet));
            return;
        }

        progressMessage.setText(getString(StringIds.prescription_removing_test));
        progressLayout.setVisibility(View.VISIBLE);

        // remove(int) drops the entry at that index, so position must be a valid index into the
        // current test list.
        Objects.requireNonNull(mPrescription.getDiagnosticTests()).remove(position);
        // The patch carries only the updated test list; all other eight constructor slots are
        // null.
        viewModel.patchPrescription(prescriptionId, new PrescriptionPatchBody(null,
                mPrescription.getDiagnosticTests(),null,
                null, null, null, null, null, null))
                .subscribe(new SingleObserver<Response<PrescriptionPatchBody>>() {
                    @Override
                    public void onSubscribe(final Disposable d) {
                        // Registered so onDetach can cancel the request.
                        disposables.add(d);
                    }

                    @Override
                    public void onSuccess(final Response<PrescriptionPatchBody> response) {
                        // Success and failure both run on the observer's callbacks and touch
                        // views, so they need the view still present, which onDetach's dispose
                        // covers.
                        handleTestRemoveResult(response, position);
                    }

                    @Override
                    public void onError(final Throwable e) {
                        showTestRemoveError(e);
                    }
                });
    }

    /**
     * Same optimistic pattern as removeTest, for provisional diagnoses; the patch carries only the
     * diagnosis list.
     */
    public final void removeDiagnosis(final int position) {
        if (!NetworkUtils.isConnected(getContext())) {
            FragmentExtensionsKt.getMessageHelper(this).showMessage(getString(StringIds.no_internet));
            return;
        }

        progressMessage.setText(getString(StringIds.prescription_removing_diagnosis));
        progressLayout.setVisibility(View.VISIBLE);

        // Removing a diagnosis can disable saving, because updateSaveButtonState requires at least
        // one provisional diagnosis.
        Objects.requireNonNull(mPrescription.getProvisionalDiagnoses()).remove(position);
        viewModel.patchPrescription(prescriptionId, new PrescriptionPatchBody(
                null, null, null, null,
                mPrescription.getProvisionalDiagnoses(),
                null, null, null, null))
                .subscribe(new SingleObserver<Response<PrescriptionPatchBody>>() {
                    @Override
                    public void onSubscribe(final Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onSuccess(final Response<PrescriptionPatchBody> response) {
                        handleDiagnosisRemoveResult(response, position);
                    }

                    @Override
                    public void onError(final Throwable e) {
                        showDiagnosisRemoveError(e);
                    }
                });
    }

    /**
     * Same optimistic pattern as removeTest, for medicines; the patch carries only the medicine
     * list.
     */
    public final void removeMedicine(final int position) {
        if (!NetworkUtils.isConnected(getContext())) {
            FragmentExtensionsKt.getMessageHelper(this).showMessage(getString(StringIds.no_internet));

            return;
        }

        progressMessage.setText(getString(StringIds.prescription_removing_medicine));
        progressLayout.setVisibility(View.VISIBLE);

        // After this line, mPrescription and medicineAdapter differ by one item until the result
        // handler brings them back in line.
        Objects.requireNonNull(mPrescription.getMedicines()).remove(position);
        viewModel.patchPrescription(prescriptionId, new PrescriptionPatchBody(
                null, null, null,
                mPrescription.getMedicines(),
                null, null, null, null, null))
                .subscribe(new SingleObserver<Response<PrescriptionPatchBody>>() {
                    @Override
                    public void onSubscribe(final Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onSuccess(final Response<PrescriptionPatchBody> response) {
                        handleMedicineRemoveResult(response, position);
                    }

                    @Override
                    public void onError(final Throwable e) {
                        showMedicineRemoveError(e);
                    }
                });
    }

    /**
     * Ends the optimistic diagnosis removal. On a 2xx response the adapter drops the same
     * position, so both lists match again. Otherwise mPrescription is restored from the adapter's
     * items, which still hold the removed entry.
     */
    public final void handleDiagnosisRemoveResult(final Response<PrescriptionPatchBody> response,
                                                  final int position) {
        progressLayout.setVisibility(View.GONE);

        // On HTTP success the summary view model is rebound and the save button re-evaluated,
        // since the diagnosis count affects it.
        if (response.isSuccessful()) {
            diagnosisAdapter.removeItem(position);
            viewModel.bindPrescription(mPrescription);
            updateSaveButtonState();
        } else {
            // Rollback path for a non-2xx response.
            mPrescription.setProvisionalDiagnoses(diagnosisAdapter.getItems());
            FragmentExtensionsKt.getMessageHelper(this).showMessage(getString(StringIds.pd_remove_error));
        }
    }

    /**
     * Ends the optimistic medicine removal: the adapter removes the item on a 2xx response,
     * otherwise mPrescription is restored from the adapter.
     */
    public final void handleMedicineRemoveResult(final Response<PrescriptionPatchBody> response,
                                                 final int position) {
        progressLayout.setVisibility(View.GONE);

        if (response.isSuccessful()) {
            medicineAdapter.removeItem(position);
            viewModel.bindPrescription(mPrescription);
            updateSaveButtonState();
        } else {
            // Rollback path for a non-2xx response.
            mPrescription.setMedicines(medicineAdapter.getItems());
            FragmentExtensionsKt.getMessageHelper(this).showMessage(getString(StringIds.rx_remove_error));
        }
    }

    /**
     * Ends the optimistic test removal: the adapter removes the item on a 2xx response, otherwise
     * mPrescription is restored from the adapter.
     */
    public final void handleTestRemoveResult(final Response<PrescriptionPatchBody> response,
                                             final int position) {
        progressLayout.setVisibility(View.GONE);

        if (response.isSuccessful()) {
            testAdapter.removeItem(position);
            viewModel.bindPrescription(mPrescription);
            updateSaveButtonState();
        } else {
            // Rollback path for a non-2xx response.
            mPrescription.setDiagnosticTests(testAdapter.getItems());
            FragmentExtensionsKt.getMessageHelper(this).showMessage(getString(StringIds.dx_remove_error));
        }
    }

    /**
     * Network or parse failure for a diagnosis removal: hides progress, logs the error and rolls
     * mPrescription back from the adapter, as the non-2xx path does.
     */
    public final void showDiagnosisRemoveError(final Throwable e) {
        progressLayout.setVisibility(View.GONE);

        CrashLogger.logThrowable(e);
        mPrescription.setProvisionalDiagnoses(diagnosisAdapter.getItems());
        FragmentExtensionsKt.getMessageHelper(this).showMessage(getString(StringIds.pd_remove_error));
    }

    /**
     * Failure path for medicine removal; rolls back from medicineAdapter.
     */
    public final void showMedicineRemoveError(final Throwable e) {
        progressLayout.setVisibility(View.GONE);

        CrashLogger.logThrowable(e);
        mPrescription.setMedicines(medicineAdapter.getItems());
        FragmentExtensionsKt.getMessageHelper(this).showMessage(getString(StringIds.rx_remove_error));
    }

    /**
     * Failure path for test removal; rolls back from testAdapter.
     */
    public final void showTestRemoveError(final Throwable e) {
        progressLayout.setVisibility(View.GONE);

        CrashLogger.logThrowable(e);
        mPrescription.setDiagnosticTests(testAdapter.getItems());
        FragmentExtensionsKt.getMessageHelper(this).showMessage(getString(StringIds.dx_remove_error));
    }

    /**
     * Finds and wires every view the fragment uses. It must run before bindPrescription,
     * updateSaveButtonState or any remove call, because those use the adapters, buttons and
     * progress views assigned here.
     */
    public final void setupViews(final View view) {
        // Recycler View for medicines
        ArrayList<Medicine> mMedicineList = new ArrayList<>(Objects.requireNonNull(mPrescription.getMedicines()));
        // Unlike the medicine list, the test and diagnosis lists are not null-checked; a null list
        // throws NullPointerException from the ArrayList constructor.
        ArrayList<DiagnosticTest> mDiagnosticTests = new ArrayList<>(mPrescription.getDiagnosticTests());
        ArrayList<ProvisionalDiagnosis> mProvisionalDiagnosis =
                new ArrayList<>(mPrescription.getProvisionalDiagnoses());

        RecyclerView medicineRecyclerView = view.findViewById(ViewIds.rv_drugs);
        medicineRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // Each adapter receives a row-click editor callback and a view holder factory. The holder
        // factory wires the remove callback for each row.
        medicineAdapter = new PrescriptionListAdapter<>(mMedicineList,
                this::openMedicineEditor, this::createMedicineViewHolder);
        medicineRecyclerView.setAdapter(medicineAdapter);
        // Nested scrolling is off so the lists scroll with the enclosing layout and not on their
        // own.
        medicineRecyclerView.setNestedScrollingEnabled(false);

        RecyclerView diagnosticTestsView = view.findViewById(ViewIds.rv_tests);
        diagnosticTestsView.setLayoutManager(new LinearLayoutManager(getContext()));
        testAdapter = new PrescriptionListAdapter<>(mDiagnosticTests,
                this::openDiagnosticTestEditor, this::createTestViewHolder);
        diagnosticTestsView.setAdapter(testAdapter);
        diagnosticTestsView.setNestedScrollingEnabled(false);

        RecyclerView provisionalDiagnosisView = view.findViewById(ViewIds.rv_pd);
        provisionalDiagnosisView.setLayoutManager(new LinearLayoutManager(getContext()));
        diagnosisAdapter = new PrescriptionListAdapter<>(mProvisionalDiagnosis,
                this::openDiagnosisEditor, this::createDiagnosisViewHolder);
        provisionalDiagnosisView.setAdapter(diagnosisAdapter);
        provisionalDiagnosisView.setNestedScrollingEnabled(false);

        // Starts unchecked on each setup, so saving without a stored signature needs a fresh
        // confirmation.
        signatureAgreement = view.findViewById(ViewIds.signature_agreement);
        signatureAgreement.setOnClickListener(this);
        signatureAgreement.setChecked(false);

        saveButton = view.findViewById(ViewIds.btn_save_prescription);
        generalAdviceField = view.findViewById(ViewIds.et_general_advice);
        saveButton.setOnClickListener(this);

        // Must be set before updateSaveButtonState on the next line reads it.
        hasSignature = hasSignatureFile();
        if (hasSignature) {
            signatureAgreement.setVisibility(View.GONE);
        }

        updateSaveButtonState();

        setupGeneralAdviceWatcher();

        // The progress views are found after the updateSaveButtonState call; that method does not
        // use them.
        progressLayout = view.findViewById(ViewIds.layout_progress);
        progressLayout.setVisibility(View.GONE);
        progressMessage = view.findViewById(ViewIds.progress_message);

        // All these buttons share onClick, which tells them apart by view id.
        view.findViewById(ViewIds.btn_add_drugs).setOnClickListener(this);
        view.findViewById(ViewIds.btn_add_diagnostic_test).setOnClickListener(this);
        view.findViewById(ViewIds.btn_edit_patient).setOnClickListener(this);
        view.findViewById(ViewIds.btn_add_provisional_diagnosis).setOnClickListener(this);
        view.findViewById(ViewIds.et_allergies).setOnClickListener(this);
        view.findViewById(ViewIds.btn_change_clinic).setOnClickListener(this);
    }

    /**
     * Save is enabled only when the prescription has a provisional diagnosis and either
     * hasSignature is true or the agreement box is checked. For example, a diagnosis with
     * hasSignature false and the box unchecked leaves it disabled. Both clickable and enabled are
     * set so the two states never differ.
     */
    public final void updateSaveButtonState() {
        if (!mPrescription.hasProvisionalDiagnosis()) {
            saveButton.setClickable(false);
            saveButton.setEnabled(false);
        } else if (!hasSignature) {
            // The checkbox is toggled in onClick, which calls this method again.
            if (signatureAgreement.isChecked()) {
                saveButton.setClickable(true);
                saveButton.setEnabled(true);
            } else {
                saveButton.setClickable(false);
                saveButton.setEnabled(false);
            }
        } else {
            saveButton.setClickable(true);
            saveButton.setEnabled(true);
        }
    }

    /**
     * Checks the body returned by the submit PATCH before moving on to preview.
     */
    public final void validatePatchData(PrescriptionPatchBody patchBody) {
        // A null body also covers non-2xx responses, where Retrofit gives no parsed body.
        if (patchBody == null) {
            FragmentExtensionsKt.getMessageHelper(this).showMessage(getString(StringIds.invalid_prescription_data));
            return;
        }

        // The clinic address in the response must be non-empty; applyRelation and the clinic
        // picker are what put one on the prescription.
        if (TextUtils.isEmpty(patchBody.getClinicAddress())) {
            FragmentExtensionsKt.getMessageHelper(this).showMessage(getString(StringIds.clinic_address_error));
            return;
        }

        // The preview is opened only when the host is a DrugActivity; with any other host nothing
        // happens after validation.
        if (getActivity() instanceof DrugActivity) {
            ((DrugActivity) getActivity()).showPreviewAndSend();
        }
    }

    /**
     * With no connection it only shows a message. Otherwise it shows progress and patches the
     * diagnoses, general advice, clinic address, chief complaints and medical history; the
     * medicine and test slots are sent as null. PatchObserver handles the result.
     */
    public final void submitPrescription() {
        // submit to server
        if (!NetworkUtils.isConnected(getActivity())) {
            FragmentExtensionsKt.getMessageHelper(this).showMessage(getString(StringIds.no_internet));
        } else {
            // The progress layout stays visible until PatchObserver's onSuccess or onError hides
            // it.
            progressLayout.setVisibility(View.VISIBLE);
            progressMessage.setText(getString(StringIds.prescription_patch_message));

            viewModel.patchPrescription(prescriptionId, new PrescriptionPatchBody(
                    null, null, null,
                    null,
                    mPrescription.getProvisionalDiagnoses(), mPrescription.getGeneralAdvice(),
                    mPrescription.getClinicAddress(),
                    mPrescription.getChiefComplaints(), mPrescription.getMedicalHistory()))
                    .subscribe(new PatchObserver());
        }
    }

    /**
     * Fills the error layout with the disabled message and image. errorLayout must already be
     * assigned, which onViewCreated does before calling this.
     */
    public final void showDisabledState() {
        smileyImage = ((ImageView) errorLayout.findViewById(ViewIds.image_smiley));
        emptyText = errorLayout.findViewById(ViewIds.layout_empty);
        emptyText.setText(getString(StringIds.prescription_disabled_message));
        emptyText.setVisibility(View.VISIBLE);
        smileyImage.setImageDrawable(ContextCompat.getDrawable(getContext(),
                AppDrawables.vc_prescription_disabled));
        errorLayout.setVisibility(View.VISIBLE);
    }

    /**
     * An inner class, not static, so it can reach the fragment's disposables, views and message
     * helper.
     */
    public class PatchObserver implements SingleObserver<Response<PrescriptionPatchBody>> {

        @Override
        public void onSubscribe(final Disposable d) {
            // Registered so onDetach can cancel a pending submit.
            disposables.add(d);
        }

        @Override
        public void onSuccess(final Response<PrescriptionPatchBody> response) {
            // hide progress
            progressLayout.setVisibility(View.GONE);
            // The body is passed on unchecked; validatePatchData handles null.
            validatePatchData(response.body());
        }

        @Override
        public void onError(final Throwable e) {
            // Hides progress, logs the error and shows a generic patch error; the prescription is
            // left as it was.
            progressLayout.setVisibility(View.GONE);
            CrashLogger.logThrowable(e);
            FragmentExtensionsKt.getMessageHelper(PrescriptionSummaryFragment.this)
                    .showMessage(getString(StringIds.prescription_patch_error));
        }
    }
}
