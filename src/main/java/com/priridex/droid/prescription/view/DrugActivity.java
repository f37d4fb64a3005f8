/*
 * Runs a prescription editor for one transaction. It either loads the prescription the server
 * already has or creates a new one from the patient's info, then swaps list, detail, search,
 * preview and summary fragments in one container, and those fragments call back into its public
 * methods. A single mutable Prescription field is the shared state. For medicines, tests and
 * diagnoses, each edit changes that field, republishes it to the PrescriptionViewModel so bound
 * views refresh, then sends a PATCH whose handler keeps the change or removes the item again. A
 * cursor loader reads the doctor's profile and practices to fill in the registration number and
 * clinic address, and every network subscription goes into one CompositeDisposable that is
 * disposed in onDestroy. The activity finishes with either the PrescriptionData emitted by the
 * preview view model or a file URL as its result.
 */
package com.priridex.droid.prescription.view;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProvider;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;

import g.n.a.h.s.extensions.ActivityExtensionsKt;
import app.util.AndroidUtils;
import app.util.CrashLogger;
import app.util.CursorUtils;
import app.util.IntParserKt;
import app.util.NetworkUtils;
import app.util.SqlUtils;
import app.resources2.AppLayouts;
import app.resources2.StringIds;
import app.modules.shared.prescription.ViewIds;
import app.clinic.address.ClinicAddressAdapter;
import app.prescription.summary.databinding.FrameBindingBase;
import app.prescription.model.PatientInfo;
import app.prescription.model.PrescriptionPatchBody;
import app.prescription.model.PrescriptionPostModel;
import app.prescription.model.Serviceable;
import app.prescription.PrescriptionPreferences;
import app.prescription.injection.PrescriptionViewModel;
import app.session2.SessionManager;

import com.priridex.droid.common.activity.BaseAppCompatActivity;
import com.priridex.droid.common.model.profile.BaseProfile;
import com.priridex.droid.common.model.profile.DoctorProfile;
import com.priridex.droid.common.model.profile.DoctorsContract;
import com.priridex.droid.common.model.profile.PracticeProfile;
import com.priridex.droid.prescription.model.Allergy;
import com.priridex.droid.prescription.model.DiagnosticTest;
import com.priridex.droid.prescription.model.DrugInfo;
import com.priridex.droid.prescription.model.Medicine;
import com.priridex.droid.prescription.model.MedicinePrescriptionFields;
import com.priridex.droid.prescription.model.Prescription;
import com.priridex.droid.prescription.model.PrescriptionUserInfo;
import com.priridex.droid.prescription.model.ProvisionalDiagnosis;
import com.priridex.droid.prescription.model.ProvisionalDiagnosisSearch;
import com.priridex.droid.prescription.utils.PrescriptionUtils;
import com.priridex.droid.prescription.view.allergies.AllergiesSearchListFragment;
import com.priridex.droid.prescription.view.drug.DrugDetailFragment;
import com.priridex.droid.prescription.view.dx.DxSearchListFragment;
import com.priridex.droid.prescription.view.dx.DxTestDetailFragment;
import com.priridex.droid.prescription.view.dx.DxTestViewMoreFragment;
import com.priridex.droid.prescription.view.patient.PatientDetailsFragment;
import com.priridex.droid.prescription.view.preview.PreviewAndSendFragment;
import com.priridex.droid.prescription.view.preview.viewmodel.PrescriptionData;
import com.priridex.droid.prescription.view.preview.viewmodel.PreviewAndSendViewModel;
import com.priridex.droid.prescription.view.provisionaldiagnosis.ProvisionalDiagnosisBottomSheet;
import com.priridex.droid.prescription.view.provisionaldiagnosis.ProvisionalDiagnosisSearchListFragment;

import dagger.Lazy;
import dagger.android.AndroidInjection;
import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.HasAndroidInjector;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import javax.inject.Inject;

import kotlin.Unit;

import retrofit2.Response;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class DrugActivity extends BaseAppCompatActivity implements HasAndroidInjector,
        LoaderManager.LoaderCallbacks<Cursor> {

    /**
     * Keys shared by the launch extras and the saved instance state, so a restored activity reads
     * its values back under the same names it was launched with.
     */
    private static final String BUNDLE_PATIENT_ID = "patient_id";
    private static final String BUNDLE_TRANSACTION_ID = "transaction_id";
    private static final String BUNDLE_CHAT_ID = "chat_id";
    private static final String BUNDLE_EXTRAS = "bundle_extras";

    /**
     * Fragment tags that also serve as back-stack entry names for the popBackStack calls.
     * DRUG_LIST_FRAGMENT is also used for the Dx search list, so popRxFragments and popDxFragments
     * each pop whichever of the two lists is on the stack.
     */
    private static final String DRUG_LIST_FRAGMENT = "list_fragment";
    private static final String RX_DETAIL_FRAGMENT = "rx_detail_fragment";
    private static final String DX_DETAIL_FRAGMENT = "dx_detail_fragment";
    private static final String PD_LIST_FRAGMENT = "pd_list_fragment";
    private static final String ALLERGY_LIST_FRAGMENT = "allergy_list_fragment";
    private static final String PatientDetailFragmentTag = "patient_detail_fragment";
    private static final String preview_fragment_tag = "preview_fragment";
    private static final String prescriptionFragmentTag = "prescription_fragment";
    private static final String ProvisionalDiagnosisSheet = "provisional_diagnosis_fragment";

    /**
     * Location and flag keys: the coordinates come from the launch extras, the serviceable flag is
     * only saved and restored, and both are forwarded to a new drug list in showDrugListAfterAdd.
     */
    private static final String BUNDLE_USER_LAT = "bundle_user_latitude";
    private static final String BUNDLE_USER_LONG = "bundle_user_longitude";
    private static final String BUNDLE_SERVICEABLE = "bundle_location_serviceable";
    private static final String BUNDLE_TRANSACTION_ACTIVE = "bundle_transaction_active";
    private static final String BUNDLE_PRESCRIPTION_DISABLED = "bundle_prescription_disabled";

    /**
     * BUNDLE_PRESCRIPTION_DATA and BUNDLE_FILE_URL name the extras of the result intent. The
     * others carry the prescription through saved state or into the summary fragment's arguments.
     */
    private static final String BUNDLE_PRESCRIPTION = "bundle_prescription";
    private static final String BUNDLE_PRESCRIPTION_DATA = "prescription_data";
    private static final String BUNDLE_DRUG_PRESCRIPTION = "bundle_drug_prescription";
    private static final String BUNDLE_TRANSACTION_INFO = "bundle_transaction_id";
    private static final String IS_ALLOW_MULTIPLE_IMAGES = "is_allow_multiple_images";

    private static final String BUNDLE_FILE_URL = "file_url";

    /**
     * Id handed to CursorUtils.startLoader. onCreateLoader builds the same practice query whatever
     * id it receives.
     */
    private static final int PRACTICE_SERVICE_LOADER_ID = 5001;

    /**
     * Both view models are created in onCreate, so no method that touches them may run before
     * onCreate has done so.
     */
    public PrescriptionViewModel prescriptionViewModel;
    public PreviewAndSendViewModel previewAndSendViewModel;

    public String patientId;

    public String transactionId;

    /**
     * The one prescription that every add, remove and patch method edits in place. It starts as an
     * empty instance so getters work before any fetch, and it is replaced by the restored or
     * fetched prescription.
     */
    public Prescription prescription = new Prescription();

    public double userLatitude;

    public double userLongitude;

    /**
     * Filled in asynchronously by checkServiceability on a fresh start, or restored from saved
     * state; it stays false until the server answers.
     */
    public boolean locationServiceable;

    public ConstraintLayout progressLayout;
    public TextView progressText;

    /**
     * Boxed Boolean that is auto-unboxed in initPrescription; it is set from a primitive
     * getBoolean on both start paths.
     */
    public Boolean transactionActive = false;
    /**
     * Set by startPrescriptionSave; while it is true, syncPrescription sends nothing.
     */
    public boolean saveInProgress;
    public boolean allowMultipleImages;

    public CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Starts true, so syncPrescription does nothing until a fetched prescription or a loaded
     * patient info clears it. It is also passed to the summary fragment. Because it is not saved,
     * a recreated activity starts disabled again until initPrescription's fetch completes.
     */
    public Boolean prescriptionDisabled = true;
    /**
     * Null until the practice loader delivers its first cursor.
     */
    public DoctorProfile doctorProfile;

    @Inject
    public DispatchingAndroidInjector<Object> androidInjector;

    /**
     * Lazy, so the SessionManager is only obtained when onLoadFinished needs its fallback value
     * for the clinic address.
     */
    @Inject
    public Lazy<SessionManager> serviceProvider;

    @Inject
    public ViewModelProvider.Factory viewModelFactory;

    /**
     * Wraps the caller's bundle under BUNDLE_EXTRAS, where onCreate reads it back with
     * getParcelableExtra. The result goes to the calling activity's onActivityResult with the
     * given request code.
     */
    public static void launch(Activity activity,
                              int requestCode,
                              Bundle bundleExtra) {
        Intent intent = new Intent(activity, DrugActivity.class);
        intent.putExtra(BUNDLE_EXTRAS, bundleExtra);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Started from the fragment, so the result comes back to the fragment's onActivityResult.
     */
    public static void launch(Fragment fragment,
                              int requestCode,
                              Bundle bundleExtra) {
        // requireContext throws IllegalStateException if the fragment is not attached at the time
        // of the call.
        Intent intent = new Intent(fragment.requireContext(), DrugActivity.class);
        intent.putExtra(BUNDLE_EXTRAS, bundleExtra);
        fragment.startActivityForResult(intent, requestCode);
    }

    /**
     * Returns RESULT_OK with the preview's data under BUNDLE_PRESCRIPTION_DATA and closes the
     * activity.
     */
    private void finishWithPrescription(PrescriptionData data) {
        Intent intent = new Intent();
        intent.putExtra(BUNDLE_PRESCRIPTION_DATA, data);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    private void postFinishWithPrescription(PrescriptionData data) {
        // Wraps finishWithPrescription in runOnUiThread. LiveData delivers to observers on the
        // main thread, where runOnUiThread runs the action at once.
        runOnUiThread(() -> finishWithPrescription(data));
    }

    /**
     * Returns RESULT_OK with only the file URL; the prescription itself is not part of this
     * result.
     */
    private void finishWithFileUrl(String fileUrl) {
        Intent intent = new Intent();
        intent.putExtra(BUNDLE_FILE_URL, fileUrl);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    /**
     * Appends without checking for duplicates, unlike addDiagnosticTest. Republishing the
     * prescription makes data-bound views pick up the new list before the server has confirmed it.
     */
    public final void addMedicine(Medicine medicine) {
        if (prescription == null) {
            prescription = new Prescription();
            prescription.setMedicines(new ArrayList<>());
        }

        prescription.getMedicines().add(medicine);
        prescriptionViewModel.setPrescription(prescription);
    }

    /**
     * Creates the prescription and its test list on demand, so the remove and add below never run
     * on a null list.
     */
    public final void addDiagnosticTest(DiagnosticTest diagnosticTest) {
        if (prescription == null) {
            prescription = new Prescription();
        }

        if (prescription.getDiagnosticTests() == null) {
            prescription.setDiagnosticTests(new ArrayList<>());
        }

        // Replace the test if it is already present
        prescription.getDiagnosticTests().remove(diagnosticTest);
        // Because the remove above uses equals, re-adding an equal test replaces it and moves it
        // to the end. For example, [A, B] plus B' equal to B becomes [A, B'].
        prescription.getDiagnosticTests().add(diagnosticTest);
        prescriptionViewModel.setPrescription(prescription);
    }

    /**
     * Saves the free-text fields and clinic address locally and publishes them; the server copy
     * only changes if the guards in syncPrescription allow the patch.
     */
    public void updatePrescriptionDetails(String chiefComplaints,
                                          String medicalHistory,
                                          String generalAdvice,
                                          String clinicName,
                                          String clinicAddress) {
        prescription.setChiefComplaints(chiefComplaints);
        prescription.setMedicalHistory(medicalHistory);
        prescription.setGeneralAdvice(generalAdvice);
        prescription.mergeClinicAddress(clinicName, clinicAddress);

        prescriptionViewModel.setPrescription(prescription);
        syncPrescription();
    }

    public final void syncPrescription() {
        // Skips the patch while a save is running, while the prescription is disabled, or before
        // the server has assigned an id, because the patch is addressed by that id.
        if (saveInProgress || prescriptionDisabled || prescription.getPrescriptionId() == null) {
            return;
        }

        // Only advice, clinic address, complaints and history are filled; the five leading slots
        // are passed as null.
        PrescriptionPatchBody patch = new PrescriptionPatchBody(null,
                null,
                null,
                null,
                null,
                prescription.getGeneralAdvice(),
                prescription.getClinicAddress(),
                prescription.getChiefComplaints(),
                prescription.getMedicalHistory());

        // The response is ignored and errors are only logged, so a failed sync leaves the local
        // edits in place with nothing shown to the user.
        Disposable disposable = prescriptionViewModel
                .patchPrescription(prescription.getPrescriptionId(), patch)
                .subscribe(response -> {
                }, CrashLogger::logThrowable);
        disposables.add(disposable);
    }

    @Override
    public AndroidInjector<Object> androidInjector() {
        return androidInjector;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Injection must precede super.onCreate so the injected factory and injector exist before
        // restored fragments are attached and before the view models below are built.
        AndroidInjection.inject(this);
        super.onCreate(savedInstanceState);

        // Both view models are scoped to this activity through the injected factory, so they
        // outlive configuration changes.
        prescriptionViewModel = new ViewModelProvider(this, viewModelFactory).get(PrescriptionViewModel.class);
        previewAndSendViewModel = new ViewModelProvider(this, viewModelFactory).get(PreviewAndSendViewModel.class);

        // The layout is bound to prescriptionViewModel with this activity as lifecycle owner, so
        // LiveData in the binding updates while the activity is active.
        FrameBindingBase activityDrugBinding =
                DataBindingUtil.setContentView(this, AppLayouts.activity_drug);
        activityDrugBinding.setViewModel(prescriptionViewModel);
        activityDrugBinding.setLifecycleOwner(this);

        Bundle extras = getIntent().getParcelableExtra(BUNDLE_EXTRAS);
        // These views must be looked up before checkServiceability and initPrescription run, since
        // both write to progressText.
        progressLayout = findViewById(ViewIds.layout_progress);
        progressText = findViewById(ViewIds.text_progress);

        // The loader starts before the prescription is fetched; its cursor later fills in the
        // registration number and clinic address that createPrescription sends.
        CursorUtils.startLoader(this, PRACTICE_SERVICE_LOADER_ID, false, this);

        // Saved state takes precedence over the launch extras. Only the fresh-start branch checks
        // serviceability; a restored activity keeps the saved flag.
        if (savedInstanceState != null) {
            prescription = savedInstanceState.getParcelable(BUNDLE_PRESCRIPTION);
            patientId = savedInstanceState.getString(BUNDLE_PATIENT_ID, "");
            transactionId = savedInstanceState.getString(BUNDLE_TRANSACTION_ID, "");
            savedInstanceState.getInt(BUNDLE_CHAT_ID, 0);
            userLatitude = savedInstanceState.getDouble(BUNDLE_USER_LAT);
            userLongitude = savedInstanceState.getDouble(BUNDLE_USER_LONG);
            transactionActive = savedInstanceState.getBoolean(BUNDLE_TRANSACTION_ACTIVE);
            locationServiceable = savedInstanceState.getBoolean(BUNDLE_SERVICEABLE);
            allowMultipleImages = savedInstanceState.getBoolean(IS_ALLOW_MULTIPLE_IMAGES);
        } else {
            // The empty-string default for the transaction id later reaches the integer parsing in
            // showPatientDetails and handlePrescriptionSaved, which needs a decimal number there.
            patientId = extras.getString(BUNDLE_PATIENT_ID, "");
            transactionId = extras.getString(BUNDLE_TRANSACTION_ID, "");
            extras.getInt(BUNDLE_CHAT_ID, 0);
            userLatitude = extras.getDouble(BUNDLE_USER_LAT);
            userLongitude = extras.getDouble(BUNDLE_USER_LONG);
            transactionActive = extras.getBoolean(BUNDLE_TRANSACTION_ACTIVE);
            allowMultipleImages = extras.getBoolean(IS_ALLOW_MULTIPLE_IMAGES);
            checkServiceability();
        }

        // Runs on both paths, so when transactionActive is set a recreated activity fetches the
        // prescription from the server again instead of relying only on the restored copy.
        initPrescription();

        // Any value the preview view model posts ends the activity with that data as its result.
        previewAndSendViewModel.getPrescriptionDataLive().observe(this, this::postFinishWithPrescription);
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        // Groups the joined doctor and practice rows by practices_fabric._id so each practice
        // appears once, newest practice_fabric_id first. The selection and its arguments are null,
        // so all rows are read.
        Uri groupBy = SqlUtils.groupBy(DoctorsContract.JOIN_URI_ALL, "practices_fabric._id");
        String orderBy = "practice_fabric_id DESC ";

        return CursorUtils.createLoader(getApplicationContext(),
                groupBy,
                DoctorsContract.JOIN_PROJECTION,
                null,
                null,
                orderBy);
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor cursor) {

        // The profile is rebuilt from each delivered cursor; when it is null, the prescription is
        // left as it is.
        doctorProfile = DoctorProfile.getFabricDoctorProfile(cursor);

        if (doctorProfile != null) {
            // attach the practice relations read from the cursor to the doctor
            attachPracticeRelations(cursor, doctorProfile);

            // The first registration's number is used. Without any registration, only the
            // name-based fallback below applies and no registration number is set.
            if (!AndroidUtils.isEmptyList(doctorProfile.registrations)) {
                prescription.setDoctorRegistrationNumber(doctorProfile.registrations.get(0).registrationNumber);

                // With registrations but no practice relations, neither branch runs and the clinic
                // address is left unchanged.
                if (!AndroidUtils.isEmptyList(doctorProfile.relations)) {
                    PrescriptionPreferences prescriptionPreferences = new PrescriptionPreferences(getApplicationContext());
                    int doctorClinicId = prescriptionPreferences.getSelectedClinic();

                    // A selected clinic id of 0 means no clinic was chosen, so the first relation
                    // is used. Otherwise each relation whose id matches the saved one is applied.
                    if (doctorClinicId != 0) {
                        for (BaseProfile.Relations relations : doctorProfile.relations) {
                            if (relations.id == doctorClinicId) {
                                applyPracticeRelation(relations);
                            }
                        }
                        // If no relation matched the saved clinic, the address is still empty, so
                        // the doctor's name and the session's getAvatarUrl value are merged in
                        // instead.
                        if (prescription.getClinicAddress().isEmpty()) {
                            prescription.mergeClinicAddress(doctorProfile.name, serviceProvider.get().getAvatarUrl());
                        }
                    } else {
                        applyPracticeRelation(doctorProfile.relations.get(0));
                    }
                }
            } else {
                // Same fallback as above, used when the doctor has no registrations at all.
                prescription.mergeClinicAddress(doctorProfile.name, serviceProvider.get().getAvatarUrl());
            }
        }
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // After dispose, the composite disposes anything added to it at once, which is why
        // startPrescriptionSave replaces a disposed instance.
        disposables.dispose();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // saveInProgress and prescriptionDisabled are not written here, so after a restore they
        // fall back to their defaults.
        outState.putParcelable(BUNDLE_PRESCRIPTION, prescription);
        outState.putString(BUNDLE_PATIENT_ID, patientId);
        outState.putString(BUNDLE_TRANSACTION_ID, transactionId);
        outState.putDouble(BUNDLE_USER_LAT, userLatitude);
        outState.putDouble(BUNDLE_USER_LONG, userLongitude);
        outState.putBoolean(BUNDLE_SERVICEABLE, locationServiceable);
        outState.putBoolean(BUNDLE_TRANSACTION_ACTIVE, transactionActive);
        outState.putBoolean(IS_ALLOW_MULTIPLE_IMAGES, allowMultipleImages);
    }

    /**
     * Walks every row from the first. A row becomes a relation only when both the practice and the
     * relation parse and the practice's claimRequestId is 0; other rows are skipped. The cursor is
     * left past its last row, and the profile's relations list must already exist.
     */
    public final void attachPracticeRelations(Cursor cursor, DoctorProfile doctorProfile) {
        if (cursor.moveToFirst()) {
            do {
                PracticeProfile profile = PracticeProfile.getPracticeProfileFromCursor(cursor);
                BaseProfile.Relations relations = BaseProfile.Relations.getRelationsFromCursor(cursor);
                if (relations != null && profile != null && profile.claimRequestId == 0) {
                    relations.practice = profile;
                    doctorProfile.relations.add(relations);
                }
            } while (cursor.moveToNext());
        }
    }

    // Transactions

    public final void initPrescription() {
        // An active transaction needs the network to fetch; offline, only a message is shown and
        // no fragment is opened. An inactive transaction shows the current prescription, which is
        // either restored or empty, in disabled mode.
        if (transactionActive) {
            if (NetworkUtils.isNetworkAvailable(getApplicationContext())) {
                fetchPrescription(transactionId);
            } else {
                ActivityExtensionsKt.getActivityHelper(this).showMessage(getString(StringIds.no_internet));
            }
        } else {
            prescriptionDisabled = true;
            showPrescriptionDetail(prescription);
        }
    }

    public final void fetchPrescription(String transactionId) {
        // Only the progress text is changed here; whatever made the progress layout visible is
        // left as it was.
        progressText.setText(StringIds.prescription_fetch_message);
        // Only prescriptions in the "initiated" state are requested. Each Disposable is added on
        // subscribe, so onDestroy cancels a request that is still running.
        prescriptionViewModel.fetchPrescriptions(transactionId, "initiated").subscribe(new SingleObserver<List<Prescription>>() {
            @Override
            public void onSubscribe(Disposable d) {
                disposables.add(d);
            }

            @Override
            public void onSuccess(List<Prescription> prescriptionList) {
                handlePrescriptionsFetched(prescriptionList);
            }

            @Override
            public void onError(Throwable e) {
                handlePrescriptionsFetchError(e);
            }
        });
    }

    public final void handlePrescriptionsFetched(List<Prescription> prescriptionList) {
        progressLayout.setVisibility(View.GONE);
        // An empty result means the server has no prescription for this transaction yet, so the
        // patient's info is fetched to create one. Otherwise the first item replaces the local
        // prescription and editing is enabled.
        if (prescriptionList.isEmpty()) {
            fetchUserInfo(transactionId);
        } else {
            prescription = prescriptionList.get(0);
            prescriptionDisabled = false;
            showPrescriptionDetail(prescription);
        }
    }

    /**
     * On failure the local prescription is shown read-only and the error is logged.
     */
    public final void handlePrescriptionsFetchError(Throwable error) {
        progressLayout.setVisibility(View.GONE);
        prescriptionDisabled = true;
        showPrescriptionDetail(prescription);
        CrashLogger.logThrowable(error);

    }

    /**
     * Offline, only a message is shown and the flow stops without a fragment.
     */
    public final void fetchUserInfo(String transactionId) {
        if (NetworkUtils.isNetworkAvailable(getApplicationContext())) {
            progressLayout.setVisibility(View.VISIBLE);
            progressText.setText(StringIds.prescription_user_info_message);

            prescriptionViewModel.fetchPrescription(transactionId).subscribe(new SingleObserver<PatientInfo>() {
                @Override
                public void onSubscribe(Disposable d) {
                    disposables.add(d);
                }

                @Override
                public void onSuccess(PatientInfo patientInfo) {
                    handleUserInfoFetched(patientInfo);
                }

                @Override
                public void onError(Throwable e) {
                    handleUserInfoFetchError(e);
                }
            });
        } else {
            ActivityExtensionsKt.getActivityHelper(this).showMessage(getString(StringIds.no_internet));
        }
    }

    /**
     * The post model reads the clinic address and registration number from the local prescription,
     * so it carries whatever the practice loader has filled in by the time this callback runs.
     * Blank measurements are removed from the patient's info before it is sent.
     */
    public final void handleUserInfoFetched(PatientInfo patientInfo) {
        progressLayout.setVisibility(View.GONE);
        prescriptionDisabled = false;
        PrescriptionPostModel prescriptionPostModel =
                new PrescriptionPostModel(transactionId,
                        prescription.getClinicAddress(),
                        prescription.getDoctorRegistrationNumber(),
                        patientInfo.getPrescriptionUserInfo().copyWithoutBlankMeasurements());
        createPrescription(prescriptionPostModel);
    }

    /**
     * Editing is enabled and the patient details form opens without a prescription id.
     * Integer.valueOf needs a decimal transactionId and throws NumberFormatException otherwise.
     */
    public final void handleUserInfoFetchError(Throwable error) {
        progressLayout.setVisibility(View.GONE);
        prescriptionDisabled = false;
        showPatientDetails(null, Integer.valueOf(transactionId));
        CrashLogger.logThrowable(error);
    }

    /**
     * Updates only the local copy and the view model; no patch is sent from here.
     */
    public void updateUserInfo(PrescriptionUserInfo prescriptionUserInfo) {
        prescription.setPrescriptionUserInfo(prescriptionUserInfo);
        prescriptionViewModel.setPrescription(prescription);
    }

    public void startPrescriptionSave(String fileUrl) {
        // A disposed composite cannot accept new subscriptions, which happens once onDestroy has
        // run, so a fresh one is created first.
        if (disposables.isDisposed()) {
            disposables = new CompositeDisposable();
        }

        // Set before finishing so that a syncPrescription call arriving in the meantime sends
        // nothing.
        saveInProgress = true;

        onFileUrlReady(fileUrl);
    }

    public final void onFileUrlReady(String fileUrl) {
        // Finishing is posted to the UI thread, so this may be called from a background thread.
        runOnUiThread(() -> finishWithFileUrl(fileUrl));
    }

    /**
     * Offline, only a message is shown and no request is made.
     */
    public final void createPrescription(PrescriptionPostModel prescriptionPostModel) {
        if (NetworkUtils.isNetworkAvailable(getApplicationContext())) {
            progressLayout.setVisibility(View.VISIBLE);
            progressText.setText(StringIds.loading);

            prescriptionViewModel.postPrescription(prescriptionPostModel).subscribe(new SingleObserver<Response<Prescription>>() {
                @Override
                public void onSubscribe(Disposable d) {
                    disposables.add(d);
                }

                @Override
                public void onSuccess(Response<Prescription> prescriptionApiResponse) {
                    handlePrescriptionSaved(prescriptionApiResponse);
                }

                @Override
                public void onError(Throwable e) {
                    handlePrescriptionSaveError(e);
                }
            });
        } else {
            ActivityExtensionsKt.getActivityHelper(this).showMessage(getString(StringIds.no_internet));
        }
    }

    public final void handlePrescriptionSaved(Response<Prescription> prescriptionApiResponse) {
        progressLayout.setVisibility(View.GONE);
        // A 2xx response with a body opens the summary for the server's prescription. Any other
        // status, or an empty body, falls back to the patient details form, which needs a numeric
        // transactionId for parseInt.
        if (prescriptionApiResponse.isSuccessful() && prescriptionApiResponse.body() != null) {
            showPrescriptionDetail(prescriptionApiResponse.body());
        } else {
            showPatientDetails(null, Integer.parseInt(transactionId));
        }
    }

    /**
     * Network or parsing failures also fall back to the patient details form after logging.
     */
    public final void handlePrescriptionSaveError(Throwable error) {
        progressLayout.setVisibility(View.GONE);
        CrashLogger.logThrowable(error);
        showPatientDetails(null, Integer.valueOf(transactionId));
    }

    // Transactions end

    public void updateMedicineFields(MedicinePrescriptionFields medicinePrescriptionFields) {
        // Reopens the drug detail screen with the given fields; nothing is saved at this point.
        showDrugDetail(medicinePrescriptionFields);
    }

    public final void handleMedicineAddError(Throwable error, Medicine medicine) {
        // Rolls back the medicine that addMedicine already added before the request was sent.
        CrashLogger.logThrowable(error);
        removeMedicine(medicine);
        progressLayout.setVisibility(View.GONE);
        ActivityExtensionsKt.getActivityHelper(this).showMessage(getString(StringIds.rx_patch_error));
    }

    public final void handleMedicineAddResult(Response<PrescriptionPatchBody> apiResponse,
                                              Medicine medicine,
                                              Boolean showDrugList) {
        progressLayout.setVisibility(View.GONE);
        // On success with showDrugList, the local list is kept and a fresh drug list is opened.
        // Otherwise the server's medicine list replaces the local one, so the screens show what
        // the server stored, and the drug screens are popped.
        if (apiResponse.isSuccessful()) {
            if (showDrugList) {
                showDrugListAfterAdd();
            } else {
                prescription.getMedicines().clear();
                prescription.getMedicines().addAll(apiResponse.body().getMedicineList());
                prescriptionViewModel.setPrescription(prescription);

                popRxFragments();
            }
        } else {
            // Both failure paths remove the optimistic medicine. A 400 response shows the server's
            // own message taken from the error body, and any other status shows the generic patch
            // error.
            if (HttpURLConnection.HTTP_BAD_REQUEST == apiResponse.code()) {
                removeMedicine(medicine);
                try {
                    String body = apiResponse.errorBody().string();
                    showServerErrors(body);
                } catch (IOException e) {
                    ActivityExtensionsKt.getActivityHelper(this).showMessage(getString(StringIds.rx_patch_error));
                }
            } else {
                removeMedicine(medicine);
                ActivityExtensionsKt.getActivityHelper(this).showMessage(getString(StringIds.rx_patch_error));
            }
        }
    }

    /**
     * Expects a flat JSON object of messages and shows only the first value the key iterator
     * yields, falling back to the generic text when none could be read. For example, a body of
     * {"dose":"Dose required"} shows "Dose required". A body that is not a JSON object is logged
     * and shows no message at all.
     */
    public final void showServerErrors(String body) {
        ArrayList<String> errors = new ArrayList<>();

        JSONObject object = null;
        try {
            object = new JSONObject(body);
        } catch (JSONException e) {
            CrashLogger.logThrowable(e);
        }

        if (object != null) {
            Iterator<String> keys = object.keys();
            while (keys.hasNext()) {
                // loop to get the dynamic key
                try {
                    errors.add(object.getString(keys.next().toString()));
                } catch (JSONException e) {
                    CrashLogger.logThrowable(e);
                }

            }
            if (!errors.isEmpty()) {
                ActivityExtensionsKt.getActivityHelper(this).showMessage(errors.get(0));
            } else {
                ActivityExtensionsKt.getActivityHelper(this).showMessage(getString(StringIds.rx_patch_error));
            }
        }
    }

    public final void handleDxTestPatched(Response<PrescriptionPatchBody> apiResponse,
                                          DiagnosticTest diagnosticTest,
                                          Boolean showDxSearchList) {
        progressLayout.setVisibility(View.GONE);

        // On success with showDxSearchList, the user returns to a fresh Dx search. Otherwise the
        // prescription is republished and the Dx screens are popped. Every failure removes the
        // test that addDiagnosticTest had added and shows the same message.
        if (apiResponse.isSuccessful()) {
            if (showDxSearchList) {
                showDxSearchList();
            } else {
                prescriptionViewModel.setPrescription(prescription);
                popDxFragments();
            }
        } else {
            if (HttpURLConnection.HTTP_BAD_REQUEST == apiResponse.code()) {
                removeDiagnosticTest(diagnosticTest);
                ActivityExtensionsKt.getActivityHelper(this).showMessage(getString(StringIds.dx_patch_error));
            } else {
                removeDiagnosticTest(diagnosticTest);
                ActivityExtensionsKt.getActivityHelper(this).showMessage(getString(StringIds.dx_patch_error));
            }
        }
    }

    public final void handleDxTestPatchError(Throwable error, DiagnosticTest diagnosticTest) {
        // Rolls back the test that was added locally before the request failed.
        removeDiagnosticTest(diagnosticTest);
        progressLayout.setVisibility(View.GONE);
        CrashLogger.logThrowable(error);
        ActivityExtensionsKt.getActivityHelper(this).showMessage(getString(StringIds.dx_patch_error));
    }

    public final void handleProvisionalDiagnosisPatched(Response<PrescriptionPatchBody> apiResponse,
                                                        ProvisionalDiagnosis provisionalDiagnosis,
                                                        Boolean showPdSearchList) {
        progressLayout.setVisibility(View.GONE);

        // Same pattern as the Dx handler: a fresh PD search list, or republish and pop, on
        // success. On failure the diagnosis added before the request is removed.
        if (apiResponse.isSuccessful()) {
            if (showPdSearchList) {
                showProvisionalDiagnosisList();
            } else {
                prescriptionViewModel.setPrescription(prescription);
                popProvisionalDiagnosisFragment();
            }
        } else {
            if (HttpURLConnection.HTTP_BAD_REQUEST == apiResponse.code()) {
                removeProvisionalDiagnosis(provisionalDiagnosis);
                ActivityExtensionsKt.getActivityHelper(this).showMessage(getString(StringIds.pd_patch_error));
            } else {
                removeProvisionalDiagnosis(provisionalDiagnosis);
                ActivityExtensionsKt.getActivityHelper(this).showMessage(getString(StringIds.pd_patch_error));
            }
        }
    }

    public final void handleProvisionalDiagnosisPatchError(Throwable error,
                                                           ProvisionalDiagnosis diagnosis) {
        // Rolls back the diagnosis that was added locally before the request failed.
        removeProvisionalDiagnosis(diagnosis);
        progressLayout.setVisibility(View.GONE);
        CrashLogger.logThrowable(error);
        ActivityExtensionsKt.getActivityHelper(this).showMessage(getString(StringIds.pd_patch_error));
    }

    public final void handleAllergiesPatched(Response<PrescriptionPatchBody> apiResponse,
                                             List<Allergy> allergies,
                                             Boolean showAllergyList) {
        progressLayout.setVisibility(View.GONE);
        // Unlike medicines, tests and diagnoses, allergies are written locally only after the
        // server accepts them, so a failure needs no rollback. The allergy list is popped only
        // when showAllergyList is true.
        if (apiResponse.isSuccessful()) {
            prescription.setAllergies(allergies);
            prescriptionViewModel.setPrescription(prescription);

            if (showAllergyList) {
                popAllergyListFragment();
            }
        } else {
            if (HttpURLConnection.HTTP_BAD_REQUEST == apiResponse.code()) {
                ActivityExtensionsKt.getActivityHelper(this).showMessage(getString(StringIds.allergies_parch_error));
            } else {
                ActivityExtensionsKt.getActivityHelper(this).showMessage(getString(StringIds.allergies_parch_error));
            }
        }
    }

    public final void handleAllergiesPatchError(Throwable error) {
        // Logs the failure and shows the allergy error; the local allergies were never changed.
        progressLayout.setVisibility(View.GONE);
        CrashLogger.logThrowable(error);
        ActivityExtensionsKt.getActivityHelper(this).showMessage(getString(StringIds.allergies_parch_error));
    }

    // ----- Drug related functions -----

    public final void showDrugList(Bundle extras) {
        // The list is pushed with its tag as the back-stack name, so popRxFragments can later
        // remove it and anything pushed above it in one call.
        DrugListFragment drugListFragment = DrugListFragment.newInstance(extras);

        FragmentManager fragmentManager = getSupportFragmentManager();
        //Create fragment transaction
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        //Replace layout placeholder view with fragment
        fragmentTransaction.replace(ViewIds.fragment_container, drugListFragment, DRUG_LIST_FRAGMENT);
        //Add transaction to back stack
        fragmentTransaction.addToBackStack(DRUG_LIST_FRAGMENT);
        //Finish transaction
        fragmentTransaction.commit();
    }

    public void showDrugListAfterAdd() {
        // Forwards the stored coordinates and serviceable flag, so the new list sees the current
        // value of locationServiceable.
        Bundle extras = new Bundle();
        extras.putDouble(BUNDLE_USER_LAT, userLatitude);
        extras.putDouble(BUNDLE_USER_LONG, userLongitude);
        extras.putBoolean(BUNDLE_SERVICEABLE, locationServiceable);

        // The old drug list and detail entries are popped first, so the stack does not grow each
        // time another medicine is added.
        popRxFragments();
        showDrugList(extras);
    }

    /**
     * Each call pushes a new RX_DETAIL_FRAGMENT entry, and popRxFragments removes it together with
     * anything above it.
     */
    public void showDrugDetail(MedicinePrescriptionFields medicinePrescriptionFields) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        //Create fragment transaction
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        //Replace layout placeholder view with fragment
        fragmentTransaction.replace(ViewIds.fragment_container,
                DrugDetailFragment.Companion.createInstance(medicinePrescriptionFields),
                RX_DETAIL_FRAGMENT);

        //Add transaction to back stack
        fragmentTransaction.addToBackStack(RX_DETAIL_FRAGMENT);

        fragmentTransaction.commit();
    }

    public void onDrugInfoSelected(DrugInfo drugInfo) {
        // Maps the chosen search result onto the selected medicine of a new field set. getMdsId
        // becomes the reference id, and the dose form, ingredients and reference name come from
        // the drug details.
        final MedicinePrescriptionFields medicinePrescriptionFields = new MedicinePrescriptionFields();
        medicinePrescriptionFields.getSelectedMedicine().setDoseForm(drugInfo.getDrugDetails().getDosageFormName());
        medicinePrescriptionFields.getSelectedMedicine().setMedicineName(drugInfo.getDisplayText());
        medicinePrescriptionFields.getSelectedMedicine().setIngredients(drugInfo.getDrugDetails().getCompositionName());
        medicinePrescriptionFields.getSelectedMedicine().setReferenceId(drugInfo.getMdsId());
        medicinePrescriptionFields.getSelectedMedicine().setReferenceName(drugInfo.getDrugDetails().getReferenceName());
        medicinePrescriptionFields.getSelectedMedicine().setReferenceType(drugInfo.getReferenceType());
        showDrugDetail(medicinePrescriptionFields);
    }

    /**
     * Adds the medicine locally, then PATCHes the whole medicine list rather than just the new
     * item. With showDrugList false, success replaces the local list with the server's and closes
     * the drug screens. Offline, nothing is added.
     */
    public void addMedicineAndSync(Medicine newMedicine) {
        if (NetworkUtils.isNetworkAvailable(getApplicationContext())) {
            progressLayout.setVisibility(View.VISIBLE);
            progressText.setText(getString(StringIds.adding_medicine_message));

            addMedicine(newMedicine);

            PrescriptionPatchBody patchBody =
                    new PrescriptionPatchBody(null, null, null, prescription.getMedicines(), null, null, null, null, null);

            prescriptionViewModel.patchPrescription(prescription.getPrescriptionId(), patchBody)
                    .subscribe(new SingleObserver<Response<PrescriptionPatchBody>>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            disposables.add(d);
                        }

                        @Override
                        public void onSuccess(Response<PrescriptionPatchBody> response) {
                            handleMedicineAddResult(response, newMedicine, false);
                        }

                        @Override
                        public void onError(Throwable e) {
                            handleMedicineAddError(e, newMedicine);
                        }
                    });
        } else {
            ActivityExtensionsKt.getActivityHelper(this).showMessage(getString(StringIds.no_internet));
        }
    }

    /**
     * Same request as addMedicineAndSync, but success returns to a fresh drug list so another
     * medicine can be added. The local list is kept as sent instead of being replaced by the
     * server's.
     */
    public void addMedicineToPrescription(Medicine newMedicine) {
        if (NetworkUtils.isNetworkAvailable(getApplicationContext())) {
            addMedicine(newMedicine);

            progressLayout.setVisibility(View.VISIBLE);
            progressText.setText(getString(StringIds.adding_medicine_message));

            PrescriptionPatchBody patchBody =
                    new PrescriptionPatchBody(null, null, null, prescription.getMedicines(), null, null, null, null, null);

            prescriptionViewModel.patchPrescription(prescription.getPrescriptionId(), patchBody)
                    .subscribe(new SingleObserver<Response<PrescriptionPatchBody>>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            disposables.add(d);
                        }

                        @Override
                        public void onSuccess(Response<PrescriptionPatchBody> response) {
                            handleMedicineAddResult(response, newMedicine, true);
                        }

                        @Override
                        public void onError(Throwable e) {
                            handleMedicineAddError(e, newMedicine);
                        }
                    });
        } else {
            ActivityExtensionsKt.getActivityHelper(this).showMessage(getString(StringIds.no_internet));
        }

    }

    public final void popRxFragments() {
        // Flag 1 is FragmentManager.POP_BACK_STACK_INCLUSIVE, so each call pops the named entry
        // and everything above it. A name that is not on the stack pops nothing.
        getSupportFragmentManager().popBackStack(DRUG_LIST_FRAGMENT, 1);
        getSupportFragmentManager().popBackStack(RX_DETAIL_FRAGMENT, 1);
    }

    public final void removeMedicine(Medicine medicine) {
        // Removal relies on Medicine equality and is skipped for a null or empty list; the view
        // model is only republished when a removal was attempted.
        if (prescription.getMedicines() != null && !prescription.getMedicines().isEmpty()) {
            prescription.getMedicines().remove(medicine);
            prescriptionViewModel.setPrescription(prescription);
        }
    }

    // ----- Dx related functions -----

    public void showDxSearchList() {
        // Pops existing search and detail entries before pushing the new list, so repeated adds
        // leave one search list on the stack.
        popDxFragments();

        Bundle extras = new Bundle();
        showDxSearch(extras);
    }

    public final void showDxSearch(Bundle extras) {
        // Uses the DRUG_LIST_FRAGMENT tag, so popDxFragments and popRxFragments both reach this
        // entry.
        DxSearchListFragment dxSearchListFragment = DxSearchListFragment.newInstance(extras);

        FragmentManager fragmentManager = getSupportFragmentManager();
        //Create fragment transaction
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        //Replace layout placeholder view with fragment
        fragmentTransaction.replace(ViewIds.fragment_container, dxSearchListFragment, DRUG_LIST_FRAGMENT);
        //Add transaction to back stack
        fragmentTransaction.addToBackStack(DRUG_LIST_FRAGMENT);
        //Finish transaction
        fragmentTransaction.commit();
    }

    public void showDxTestDetail(DiagnosticTest diagnosticTest) {
        // Detail and view-more screens share DX_DETAIL_FRAGMENT, so one popDxFragments call clears
        // whichever of them is on the stack.
        FragmentManager fragmentManager = getSupportFragmentManager();
        //Create fragment transaction
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        //Replace layout placeholder view with fragment
        fragmentTransaction.replace(ViewIds.fragment_container,
                DxTestDetailFragment.Companion.newInstance(diagnosticTest),
                DX_DETAIL_FRAGMENT);

        //Add transaction to back stack
        fragmentTransaction.addToBackStack(DX_DETAIL_FRAGMENT);
        //Finish transaction
        fragmentTransaction.commit();
    }

    public void showDxTestViewMore(DiagnosticTest diagnosticTest) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        //Create fragment transaction
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        //Replace layout placeholder view with fragment
        fragmentTransaction.replace(ViewIds.fragment_container,
                DxTestViewMoreFragment.newInstance(diagnosticTest),
                DX_DETAIL_FRAGMENT);

        //Add transaction to back stack
        fragmentTransaction.addToBackStack(DX_DETAIL_FRAGMENT);
        //Finish transaction
        fragmentTransaction.commit();
    }

    public void onDxTestSelected(DiagnosticTest diagnosticTest) {
        showDxTestDetail(diagnosticTest);
    }

    public void onDxTestSearchSelected(DiagnosticTest diagnosticTest) {
        // If an equal test is already in the prescription, the stored one is opened so its saved
        // values appear. Otherwise the bare search result is opened.
        DiagnosticTest existingDiagnosticTest = prescription.findDiagnosticTest(diagnosticTest);

        if (existingDiagnosticTest != null) {
            onDxTestSelected(existingDiagnosticTest);
        } else {
            showDxTestDetail(diagnosticTest);
        }
    }

    /**
     * Adds or replaces the test locally, then PATCHes the full test list. With showDxSearchList
     * false, success republishes and pops the Dx screens. Offline, nothing changes.
     */
    public void patchDxTest(DiagnosticTest diagnosticTest) {
        if (NetworkUtils.isNetworkAvailable(getApplicationContext())) {
            addDiagnosticTest(diagnosticTest);

            progressLayout.setVisibility(View.VISIBLE);
            progressText.setText(getString(StringIds.adding_dx_message));

            PrescriptionPatchBody patchBody =
                    new PrescriptionPatchBody(null, prescription.getDiagnosticTests(), null, null, null, null, null, null, null);

            prescriptionViewModel.patchPrescription(prescription.getPrescriptionId(), patchBody)
                    .subscribe(new SingleObserver<Response<PrescriptionPatchBody>>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            disposables.add(d);
                        }

                        @Override
                        public void onSuccess(Response<PrescriptionPatchBody> prescriptionPatchBodyApiResponse) {
                            handleDxTestPatched(prescriptionPatchBodyApiResponse, diagnosticTest, false);
                        }

                        @Override
                        public void onError(Throwable e) {
                            handleDxTestPatchError(e, diagnosticTest);
                        }
                    });
        } else {
            ActivityExtensionsKt.getActivityHelper(this).showMessage(getString(StringIds.no_internet));
        }
    }

    /**
     * Same as patchDxTest, except that success reopens a fresh Dx search instead of popping back.
     */
    public void patchDxTestAndReturn(DiagnosticTest diagnosticTest) {
        if (NetworkUtils.isNetworkAvailable(getApplicationContext())) {
            addDiagnosticTest(diagnosticTest);

            progressLayout.setVisibility(View.VISIBLE);
            progressText.setText(getString(StringIds.adding_dx_message));

            PrescriptionPatchBody patchBody =
                    new PrescriptionPatchBody(null, prescription.getDiagnosticTests(), null, null, null, null, null, null, null);

            prescriptionViewModel.patchPrescription(prescription.getPrescriptionId(), patchBody)
                    .subscribe(new SingleObserver<Response<PrescriptionPatchBody>>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            disposables.add(d);
                        }

                        @Override
                        public void onSuccess(Response<PrescriptionPatchBody> prescriptionPatchBodyApiResponse) {
                            handleDxTestPatched(prescriptionPatchBodyApiResponse, diagnosticTest, true);
                        }

                        @Override
                        public void onError(Throwable e) {
                            handleDxTestPatchError(e, diagnosticTest);
                        }
                    });
        } else {
            ActivityExtensionsKt.getActivityHelper(this).showMessage(getString(StringIds.no_internet));
        }
    }

    public final void popDxFragments() {
        // Same inclusive pop as popRxFragments, targeting the shared list tag and the Dx detail
        // tag.
        getSupportFragmentManager().popBackStack(DRUG_LIST_FRAGMENT, 1);
        getSupportFragmentManager().popBackStack(DX_DETAIL_FRAGMENT, 1);
    }

    public final void removeDiagnosticTest(DiagnosticTest diagnosticTest) {
        // Removal relies on DiagnosticTest equality and does nothing for a null or empty list.
        if (prescription.getDiagnosticTests() != null && !prescription.getDiagnosticTests().isEmpty()) {
            prescription.getDiagnosticTests().remove(diagnosticTest);
            prescriptionViewModel.setPrescription(prescription);
        }
    }

    // ----- Dx related functions end -----

    //  ----------------- Preview and Send -----------------
    public void showPreviewAndSend() {
        // The fragment receives the current prescription and the multiple-images flag at the time
        // it is created; what it emits reaches the activity through previewAndSendViewModel.
        PreviewAndSendFragment fragment = PreviewAndSendFragment.newInstance(prescription, allowMultipleImages);
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.replace(ViewIds.fragment_container,
                fragment,
                preview_fragment_tag);
        fragmentTransaction.addToBackStack(preview_fragment_tag);
        fragmentTransaction.commit();
    }

    //  ----------------- Preview and Send -----------------

    // ----- PD related functions -----

    public void onProvisionalDiagnosisSelected(ProvisionalDiagnosis provisionalDiagnosis) {
        // Selecting a diagnosis already in the prescription reopens it in the same bottom sheet
        // used for new ones.
        showProvisionalDiagnosisSheet(provisionalDiagnosis);
    }

    public void showProvisionalDiagnosisSheet(ProvisionalDiagnosis provisionalDiagnosis) {
        ProvisionalDiagnosisBottomSheet bottomSheet = ProvisionalDiagnosisBottomSheet.newInstance(provisionalDiagnosis);
        // Shown as a dialog under its own tag rather than through a replace in the container, so
        // it is not an entry in the container's back stack.
        bottomSheet.show(getSupportFragmentManager(), ProvisionalDiagnosisSheet);
    }

    public void onProvisionalDiagnosisSearchSelected(ProvisionalDiagnosisSearch diagnosisSearch) {
        // Builds a diagnosis from the search hit. The family name is read only when a family is
        // present, and the two slots not filled from the search are left null.
        ProvisionalDiagnosis provisionalDiagnosis = new ProvisionalDiagnosis(
                null,
                diagnosisSearch.getName(),
                diagnosisSearch.getDiagnosisFamily() != null ? diagnosisSearch.getDiagnosisFamily().getName() : null,
                diagnosisSearch.getSource(),
                null,
                diagnosisSearch.getId());

        showProvisionalDiagnosisSheet(provisionalDiagnosis);
    }

    /**
     * Adds or replaces the diagnosis locally, then PATCHes the full diagnosis list together with
     * the clinic address. The caller's showPdSearchList decides whether success returns to a
     * search list or pops the PD list.
     */
    public void patchProvisionalDiagnosis(ProvisionalDiagnosis provisionalDiagnosis, Boolean showPdSearchList) {
        if (NetworkUtils.isNetworkAvailable(getApplicationContext())) {
            addProvisionalDiagnosis(provisionalDiagnosis);

            progressLayout.setVisibility(View.VISIBLE);
            progressText.setText(getString(StringIds.adding_pd_message));

            PrescriptionPatchBody patchBody =
                    new PrescriptionPatchBody(null, null, null, null, prescription.getProvisionalDiagnoses(), null,
                            prescription.getClinicAddress(), null, null);

            prescriptionViewModel.patchPrescription(prescription.getPrescriptionId(), patchBody)
                    .subscribe(new SingleObserver<Response<PrescriptionPatchBody>>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            disposables.add(d);
                        }

                        @Override
                        public void onSuccess(Response<PrescriptionPatchBody> prescriptionPatchBodyApiResponse) {
                            handleProvisionalDiagnosisPatched(prescriptionPatchBodyApiResponse, provisionalDiagnosis, showPdSearchList);
                        }

                        @Override
                        public void onError(Throwable e) {
                            handleProvisionalDiagnosisPatchError(e, provisionalDiagnosis);
                        }
                    });
        } else {
            ActivityExtensionsKt.getActivityHelper(this).showMessage(getString(StringIds.no_internet));
        }
    }

    public void showProvisionalDiagnosisList() {
        // Always opens the PD search with an empty argument bundle.
        Bundle extras = new Bundle();
        showProvisionalDiagnosisSearch(extras);
    }

    public final void showProvisionalDiagnosisSearch(Bundle extras) {
        ProvisionalDiagnosisSearchListFragment provisionalDiagnosisSearchListFragment = ProvisionalDiagnosisSearchListFragment.newInstance(extras);

        FragmentManager fragmentManager = getSupportFragmentManager();
        //Create fragment transaction
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        //Replace layout placeholder view with fragment
        fragmentTransaction.replace(ViewIds.fragment_container, provisionalDiagnosisSearchListFragment, PD_LIST_FRAGMENT);
        //Add transaction to back stack
        fragmentTransaction.addToBackStack(PD_LIST_FRAGMENT);
        //Finish transaction
        fragmentTransaction.commit();
    }

    public final void popProvisionalDiagnosisFragment() {
        // Inclusive pop of the PD search list; the bottom sheet is not affected, because it is not
        // on this stack.
        getSupportFragmentManager().popBackStack(PD_LIST_FRAGMENT, 1);
    }

    public final void addProvisionalDiagnosis(ProvisionalDiagnosis provisionalDiagnosis) {
        // Creates the prescription and list on demand, then removes any equal diagnosis before
        // adding, so an edit replaces the entry and moves it to the end.
        if (prescription == null) {
            prescription = new Prescription();
        }

        if (prescription.getProvisionalDiagnoses() == null) {
            prescription.setProvisionalDiagnoses(new ArrayList<>());
        }
        prescription.getProvisionalDiagnoses().remove(provisionalDiagnosis);
        prescription.getProvisionalDiagnoses().add(provisionalDiagnosis);

        prescriptionViewModel.setPrescription(prescription);
    }

    public final void removeProvisionalDiagnosis(ProvisionalDiagnosis provisionalDiagnosis) {
        // Removal relies on ProvisionalDiagnosis equality and does nothing for a null or empty
        // list.
        if (prescription.getProvisionalDiagnoses() != null && !prescription.getProvisionalDiagnoses().isEmpty()) {
            prescription.getProvisionalDiagnoses().remove(provisionalDiagnosis);
            prescriptionViewModel.setPrescription(prescription);
        }
    }

    // ----- PD related functions end -----

    // ----- Allergies related functions -----

    public void showAllergySearch() {

        // The search screen starts from the prescription's current allergies.
        AllergiesSearchListFragment allergiesSearchListFragment =
                AllergiesSearchListFragment.newInstance(prescription.getAllergies());

        FragmentManager fragmentManager = getSupportFragmentManager();
        //Create fragment transaction
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        //Replace layout placeholder view with fragment
        fragmentTransaction.replace(ViewIds.fragment_container, allergiesSearchListFragment, ALLERGY_LIST_FRAGMENT);
        //Add transaction to back stack
        fragmentTransaction.addToBackStack(ALLERGY_LIST_FRAGMENT);
        //Finish transaction
        fragmentTransaction.commit();
    }

    /**
     * Sends the complete allergy list as given, without changing the local copy;
     * handleAllergiesPatched stores it only if the server accepts it.
     */
    public void patchAllergies(List<Allergy> allergiesList, Boolean showAllergyList) {
        if (NetworkUtils.isNetworkAvailable(getApplicationContext())) {
            progressLayout.setVisibility(View.VISIBLE);
            progressText.setText(getString(StringIds.patching_allergies));

            PrescriptionPatchBody patchBody =
                    new PrescriptionPatchBody(null, null, allergiesList, null, null, null, null, null, null);

            prescriptionViewModel.patchPrescription(prescription.getPrescriptionId(), patchBody)
                    .subscribe(new SingleObserver<Response<PrescriptionPatchBody>>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            disposables.add(d);
                        }

                        @Override
                        public void onSuccess(Response<PrescriptionPatchBody> prescriptionPatchBodyApiResponse) {
                            handleAllergiesPatched(prescriptionPatchBodyApiResponse, allergiesList, showAllergyList);
                        }

                        @Override
                        public void onError(Throwable e) {
                            handleAllergiesPatchError(e);
                        }
                    });
        } else {
            ActivityExtensionsKt.getActivityHelper(this).showMessage(getString(StringIds.no_internet));
        }
    }

    public final void popAllergyListFragment() {
        // Inclusive pop of the allergy search entry.
        getSupportFragmentManager().popBackStack(ALLERGY_LIST_FRAGMENT, 1);
    }

    // ----- Allergies related functions end -----

    public void showPatientDetails(Integer prescriptionId, Integer transactionId) {
        // prescriptionId may be null when no prescription exists on the server yet. The
        // transaction id is turned back into a String for the fragment.
        FragmentManager fragmentManager = getSupportFragmentManager();
        //Create fragment transaction
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();

        PatientDetailsFragment patientDetailsFragment = PatientDetailsFragment.Companion.newInstance(prescriptionId, String.valueOf(transactionId));

        //Replace layout placeholder view with fragment
        fragmentTransaction.replace(ViewIds.fragment_container, patientDetailsFragment, PatientDetailFragmentTag);
        fragmentTransaction.addToBackStack(PatientDetailFragmentTag);
        fragmentTransaction.commit();
    }

    public void showPrescriptionDetail(Prescription drugPrescription) {
        // Hides the progress layout first so no loading overlay stays over the summary.
        progressLayout.setVisibility(View.GONE);
        Bundle extras = new Bundle();
        // Only the transaction id and the prescription id are copied into the local prescription.
        // The rest of drugPrescription reaches the summary fragment through the bundle, so after a
        // create the local field keeps its other fields.
        prescription.setTransactionId(IntParserKt.parseInt(transactionId));
        prescription.setPrescriptionId(drugPrescription.getPrescriptionId());

        // The summary receives the current disabled flag, so it must be set before this call, as
        // initPrescription and the fetch handlers do.
        extras.putBoolean(BUNDLE_PRESCRIPTION_DISABLED, prescriptionDisabled);
        extras.putParcelable(BUNDLE_DRUG_PRESCRIPTION, drugPrescription);
        extras.putString(BUNDLE_TRANSACTION_INFO, transactionId);

        // Nothing is shown for an activity that is no longer alive. Otherwise the transaction is
        // handed to PrescriptionUtils.launchWhenResumed, and the lambda returns null as its Unit
        // result.
        if (AndroidUtils.isActivityAlive(this)) {
            PrescriptionUtils.launchWhenResumed(DrugActivity.this, () -> {
                shoSummaryFragment(extras);
                return null;
            });
        }
    }

    private Unit shoSummaryFragment(Bundle extras) {
        // Clears the whole back stack first, so the summary becomes the only entry and the back
        // button from it finishes the activity.
        getSupportFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        FragmentManager fragmentManager = getSupportFragmentManager();
        //Create fragment transaction
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();

        PrescriptionSummaryFragment prescriptionSummaryFragment = PrescriptionSummaryFragment.newInstance(extras);

        //Replace layout placeholder view with fragment
        fragmentTransaction.replace(ViewIds.fragment_container, prescriptionSummaryFragment, prescriptionFragmentTag);
        fragmentTransaction.addToBackStack(prescriptionFragmentTag);
        fragmentTransaction.commit();
        // Returns null, which Java callers get for Kotlin's Unit.
        return null;
    }

    @Override
    public void onBackPressed() {
        // The summary is the bottom entry, so back pops only when something sits above it. For
        // example, summary plus drug list is a count of 2, which pops to the summary, while
        // summary alone is 1, which finishes the activity.
        if (getSupportFragmentManager().getBackStackEntryCount() > 1) {
            getSupportFragmentManager().popBackStack();
        } else {
            finish();
        }
    }

    public void checkServiceability() {
        // Sets progressText, so this must run after the view lookups in onCreate.
        progressText.setText(getString(StringIds.presc_checking_servicablity));

        // The coordinates are sent as decimal strings from String.valueOf. If the request fails,
        // the error is only logged and locationServiceable keeps its current value.
        prescriptionViewModel.fetchLocation(String.valueOf(userLatitude), String.valueOf(userLongitude))
                .subscribe(new SingleObserver<Serviceable>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onSuccess(Serviceable serviceable) {
                        locationServiceable = serviceable.getServiceable();
                    }

                    @Override
                    public void onError(Throwable e) {
                        CrashLogger.logThrowable(e);
                    }
                });
    }

    public final void applyPracticeRelation(BaseProfile.Relations profile) {
        PracticeProfile practice = profile.practice;

        // Merges the practice's name with the address formatted from the relation. The relation's
        // practice must be non-null; attachPracticeRelations only adds relations whose practice it
        // has set.
        prescription.mergeClinicAddress(practice.name, ClinicAddressAdapter.formatAddress(profile));
    }
}
