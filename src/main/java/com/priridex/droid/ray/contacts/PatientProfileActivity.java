/*
 * Shows one patient's profile: a header with name, number, blood group, photo and balance, a
 * fragment container that starts with the patient timeline, an options menu for contact and record
 * actions, and a floating menu for adding appointments, bills, prescriptions and files. The
 * patient is first built from intent extras and bound at once. It is then refreshed from the
 * patients content provider through loader 9005, whose callbacks copy the first matching row into
 * the shared patient field and rebind the header. Role policies load asynchronously; their result
 * hides restricted actions and then starts a server sync, which also runs if loading fails.
 * Deleting flags the local row as soft deleted and unsynced, then schedules the server-side
 * delete.
 */
package com.priridex.droid.ray.contacts;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat;

import com.google.android.material.snackbar.Snackbar;
import com.priridex.droid.account.roles.entity.RolesPolicy;
import com.priridex.droid.common.gallery.GalleryActivity;
import com.priridex.droid.common.gallery.PhotoViewerFragment;
import com.priridex.droid.common.network.ImageLoaderType;
import com.priridex.droid.common.network.NetworkImageView;
import com.priridex.droid.ray.activity.BaseFileUploadActivity;
import com.priridex.droid.ray.appointments.AppointmentAddEditActivity;
import com.priridex.droid.ray.entity.Patients;
import com.priridex.droid.ray.home.RayHomeActivity;
import com.priridex.droid.ray.invoices.PendingInvoicesActivity;
import com.priridex.droid.ray.invoices.TreatmentSearchActivity;
import com.priridex.droid.ray.prescription.PrescriptionSearchActivity;
import com.priridex.droid.ray.utils.RayUtils;

import dagger.android.AndroidInjection;
import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.HasAndroidInjector;

import app.common.resource.BitmapImageLoader;
import app.ui.dialog.AlertDialogHelper;
import app.util.AndroidUtils;
import app.util.CrashLogger;
import app.util.CursorUtils;
import app.util.DateHelper;
import app.util.NetworkUtils;
import app.shared.core.ray.AnimResources;
import app.res3.AppColors;
import app.res3.AppDrawables;
import app.res3.LayoutIds2;
import app.res3.ResourceIds;
import app.res3.StringResources;
import app.contact.ui.AddContactDialog;
import app.contact.ui.PatientContactHelper;
import app.contact.ui.RolePolicyChecker;
import app.data.provider.AppDataProvider;
import app.consultation.data.SyncScheduler;
import app.analytics.events.FileEvents;
import app.analytics.events.PatientEvents;
import app.analytics.events.PrefsUtils;

import g.n.a.h.s.extensions.ActivityExtensionsKt;

import io.reactivex.Single;
import io.reactivex.disposables.Disposable;
import io.reactivex.observers.DisposableSingleObserver;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import javax.inject.Inject;

import net.i2p.android.ext.floatingactionbutton.FloatingActionButton;
import net.i2p.android.ext.floatingactionbutton.FloatingActionsMenu;

/**
 * Acts as its own loader callback, floating menu listener, click listener for the floating buttons
 * and photo, and injector host for its fragments.
 */
public class PatientProfileActivity extends BaseFileUploadActivity
        implements LoaderManager.LoaderCallbacks<Cursor>, FloatingActionsMenu.OnFloatingActionsMenuUpdateListener, View.OnClickListener, HasAndroidInjector {

    /**
     * One instance shared across the activity: filled from extras in onCreate, then overwritten
     * field by field by bindPatientFromCursor. Its two ids select the rows for the loader, the
     * delete and the sync.
     */
    public Patients.Patient patient;
    @Inject
    public DispatchingAndroidInjector<Object> androidInjector;
    @Inject
    public RolePolicyChecker rolesManager;
    public View addInvoiceButton;
    public View fabBackground;
    public TextView nameView;
    public TextView amountDueView;
    public TextView patientNumberView;
    public TextView bloodGroupView;
    public BitmapImageLoader imageLoader;
    public NetworkImageView photoView;
    /**
     * Patient label from preferences, inserted into the toolbar title when the profile detail
     * fragment is shown.
     */
    public String currentPatientLabel;
    public FloatingActionsMenu fabActionMenu;
    /**
     * Holds the role policy subscription so onDestroy can dispose it and drop its callbacks once
     * the screen is gone.
     */
    public Disposable disposable;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Injection runs before super.onCreate so injected fields such as rolesManager are set
        // before any later setup code uses them.
        AndroidInjection.inject(this);

        super.onCreate(savedInstanceState);
        setContentView(LayoutIds2.activity_patient_profile);

        ActivityExtensionsKt.getToolbarHelper(this).initToolbar();

        patient = new Patients.Patient();
        Bundle extras = getIntent().getExtras();
        // Stays -1 when the intent has no extras; with extras but no request code key it becomes
        // 0.
        int requestCode = -1;
        if (extras != null) {
            requestCode = extras.getInt("bundle_request_code", 0);
            patient.id = extras.getInt("bundle_patient_local_id");
            patient.priridex_id = extras.getInt("bundle_patient_id");
            patient.name = extras.getString("bundle_patient_name");
            patient.primary_mobile = extras.getString("bundle_patient_mobile");
            patient.primary_email = extras.getString("bundle_patient_email");
        }

        imageLoader = imageLoaderProvider.createDefaultLoader(ImageLoaderType.RAY);
        photoView = findViewById(ResourceIds.image_view_photo);
        photoView.setDefaultImageResId(AppDrawables.ic_person_placeholder);

        nameView = findViewById(ResourceIds.text_view_name);
        amountDueView = findViewById(ResourceIds.text_view_amount_due_value);
        patientNumberView = findViewById(ResourceIds.text_view_patient_number);
        bloodGroupView = findViewById(ResourceIds.text_view_blood_group);
        fabBackground = findViewById(ResourceIds.fab_background);

        currentPatientLabel = PrefsUtils.getStringWithDefault(this, "current_patient_label", "");

        fabActionMenu = findViewById(ResourceIds.fab_action_menu);
        fabActionMenu.setOnFloatingActionsMenuUpdateListener(this);
        findViewById(ResourceIds.action_add_appointments).setOnClickListener(this);
        addInvoiceButton = findViewById(ResourceIds.action_add_invoice);
        addInvoiceButton.setOnClickListener(this);

        View addPrescriptionButton = findViewById(ResourceIds.action_add_prescription);
        View addFileButton = findViewById(ResourceIds.action_add_files);
        // File and prescription buttons exist only for practices with the GenericEMR module.
        // Without it they are hidden and get no click listener, so onClick does not receive them.
        if (currentPracticeModules.contains("GenericEMR")) {
            addFileButton.setVisibility(View.VISIBLE);
            addPrescriptionButton.setVisibility(View.VISIBLE);
            addPrescriptionButton.setOnClickListener(this);
            addFileButton.setOnClickListener(this);
        } else {
            addFileButton.setVisibility(View.GONE);
            addPrescriptionButton.setVisibility(View.GONE);
        }

        // bind views for patient initially, so that entire layout
        // is not blank while the loader is loading
        bindPatientViews();

        // When launched with the add_contacts action, the contact dialog opens straight away with
        // field 0 focused.
        if ("add_contacts".equalsIgnoreCase(getIntent().getAction())) {
            launchContactAction(0);
        }

        FragmentManager fragmentManager = getSupportFragmentManager();
        // On recreation the fragment manager restores the existing fragment, so adding the
        // timeline again would put a second copy in the container.
        if (savedInstanceState == null) {
            FragmentTransaction ft = fragmentManager.beginTransaction();
            final Fragment fragment = Fragment.instantiate(this,
                    PatientTimelineFragment.class.getName(), getIntent().getExtras());

            ft.add(ResourceIds.fragment_container, fragment);
            ft.commit();
        }

        ActivityExtensionsKt.getToolbarHelper(this).setTitle("");

        // The title is set when the detail fragment is pushed; popping back to the timeline clears
        // it again.
        fragmentManager.addOnBackStackChangedListener(new FragmentManager.OnBackStackChangedListener() {
            @Override
            public void onBackStackChanged() {
                if (getSupportFragmentManager().findFragmentById(ResourceIds.fragment_container)
                        instanceof PatientTimelineFragment) {
                    ActivityExtensionsKt.getToolbarHelper(PatientProfileActivity.this).setTitle("");
                }
            }
        });

        if (!NetworkUtils.isConnected(this)) {
            Toast.makeText(this,
                    StringResources.no_internet, Toast.LENGTH_SHORT).show();
        } else {
            // Request code 101 skips the syncing progress indicator; any other value, including -1
            // and 0, shows it when the device is online.
            if (requestCode != 101) {
                ActivityExtensionsKt.getActivityHelper(this).showProgress(getString(StringResources.syncing_timeline_details));
            }
        }

        setFabIcons();

        // Must follow the view lookups above, because the role callback hides addInvoiceButton and
        // the sync it triggers reads patient.priridex_id.
        handleRolesAvailability();

        // restartLoader is used so a fresh query runs each time the activity is created, instead
        // of reusing an earlier cursor.
        initLoader(9005, true);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        disposable.dispose();
    }

    /**
     * Loads the policies for the current role name and subscribes. On success, restrictions are
     * applied and views refreshed before the sync, so syncPatientData reads the updated view flag.
     * On error the failure is logged and the sync still runs, using whatever flags rolesManager
     * already holds.
     */
    public final void handleRolesAvailability() {
        String roleName = RayUtils.getCurrentRoleName(this);
        Single<List<RolesPolicy>> observable = rolesManager.loadRolePolicies(roleName);
        DisposableSingleObserver<List<RolesPolicy>> disposableSingleObserver =
                new DisposableSingleObserver<List<RolesPolicy>>() {
                    @Override
                    public void onSuccess(List<RolesPolicy> rolesPolicies) {
                        rolesManager.applyRestrictions(rolesPolicies);
                        refreshRoleViews();
                        syncPatientData();
                    }

                    @Override
                    public void onError(Throwable e) {
                        CrashLogger.logThrowable(new Exception(e));
                        syncPatientData();
                    }
                };

        observable.subscribe(disposableSingleObserver);
        // Stored after subscribe returns; onDestroy disposes this observer.
        disposable = disposableSingleObserver;
    }

    /**
     * invalidateOptionsMenu makes the framework call onPrepareOptionsMenu again, and that is where
     * the delete item is actually hidden. The invoice button is hidden directly here.
     */
    public final void refreshRoleViews() {
        if (rolesManager.getDeleteRestricted()) {
            //Need to remove the delete icon from option menu
            invalidateOptionsMenu();
        }

        if (rolesManager.getViewRestricted()) {
            //Hide the add bill option
            addInvoiceButton.setVisibility(View.GONE);
        }
    }

    /**
     * focusField picks which input the dialog focuses: the menu handlers pass 0 when no phone
     * number exists and 1 when no email exists. The dialog receives the patient values as they
     * stand at call time.
     */
    public final void launchContactAction(int focusField) {
        AddContactDialog addContactDialog = new AddContactDialog(this, patient.id, patient.priridex_id,
                patient.name, patient.primary_mobile, patient.primary_email);
        addContactDialog.setFocusField(focusField);
        addContactDialog.show();
    }

    /**
     * With forceReload the loader is discarded and queried again. Otherwise an existing loader
     * with this id is reused and its last result is delivered again.
     */
    public final void initLoader(int loaderId, boolean forceReload) {
        if (forceReload) {
            getSupportLoaderManager().restartLoader(loaderId, null, this);
        } else {
            getSupportLoaderManager().initLoader(loaderId, null, this);
        }
    }

    /**
     * Writes the current patient fields into the header. It is called once from onCreate with
     * extras-only data and again after each load.
     */
    public final void bindPatientViews() {
        String url = "";

        nameView.setText(patient.name);
        patientNumberView.setText(patient.patient_number);

        patientNumberView.setContentDescription(String.valueOf(patient.priridex_id));

        bloodGroupView.setText(patient.blood_group);

        // With a stored photo_path, the URL is built from the local id. Otherwise the remote URL
        // is built from the patient, and the image is prefetched only when the patient has a
        // server id, the image is cached at the loader's maximum size, and the device is online.
        // Only patients with a photo get the click listener that opens the viewer.
        if (patient.has_photo) {
            if (!AndroidUtils.isEmptyString(patient.photo_path)) {
                url = RayUtils.getPatientPhotoUrl(String.valueOf(patient.id));
            } else {
                url = PatientContactHelper.getPatientPhotoUrl(patient);
                //Update the avatar only if the patient is synced and if picture is already cached
                if (patient.priridex_id > 0 && imageLoader.isCached(url, imageLoader.getMaxImageWidth(), imageLoader.getMaxImageHeight(), photoView.getScaleType()) && NetworkUtils.isConnected(this)) {
                    imageLoader.get(url, photoView);
                }
            }
            photoView.setOnClickListener(PatientProfileActivity.this);
        } else {
            photoView.setOnClickListener(null);
        }
        // For a patient without a photo the URL keeps its initial value, and the placeholder set
        // in onCreate is the default image.
        photoView.setImageUrl(url, imageLoader);
    }

    @Override
    public void finish() {
        super.finish();
        // Runs after super.finish so the slide animations replace the default exit transition.
        overridePendingTransition(AnimResources.slide_in_left, AnimResources.slide_out_right);
    }

    @Override
    public AndroidInjector<Object> androidInjector() {
        return androidInjector;
    }

    /**
     * Only request 5012 is handled here; every other request code goes to the base class. A
     * cancelled result or missing data is ignored.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // result of picking files from the gallery
        if (requestCode != 5012) {
            super.onActivityResult(requestCode, resultCode, data);
        } else if (resultCode == RESULT_OK && data != null) {
            ArrayList<String> imagePaths = data.getStringArrayListExtra("result_image_url");
            boolean isFromCamera = data.getBooleanExtra("is_from_camera", false);
            if (imagePaths != null && !imagePaths.isEmpty()) {
                int size = imagePaths.size();
                // More than 10 selected paths shows the limit message and uploads nothing; 10 or
                // fewer proceed.
                if (size > 10) {
                    ActivityExtensionsKt.getActivityHelper(this).showMessage(
                            getString(StringResources.error_max_files, String.valueOf(10)), null, null, false);
                } else {
                    // Empty paths become null entries instead of being dropped, which keeps one
                    // slot per picked path. For example, paths a, empty, c give three Uris with
                    // the middle one null.
                    Uri[] uris = new Uri[size];
                    for (int i = 0; i < size; i++) {
                        String path = imagePaths.get(i);
                        if (!AndroidUtils.isEmptyString(path)) {
                            uris[i] = Uri.fromFile(new File(path));
                        } else {
                            uris[i] = null;
                        }
                    }
                    // The camera flag from the picker is passed through, with the patient and the
                    // Uris, to the base class upload.
                    onFilesUploaded(patient, uris, isFromCamera);
                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        // An expanded floating menu is closed first, so only a second back press leaves the
        // screen.
        if (fabActionMenu.isExpanded()) {
            fabActionMenu.collapse();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onClick(View v) {
        // The floating button branches end by toggling the menu, which collapses it after a tap,
        // unless an unsynced patient makes the branch return early.
        int viewId = v.getId();
        if (viewId == ResourceIds.action_add_appointments) {
            PatientEvents.trackDetailInteraction("View", "Add Appointment");
            // check if appointment module exists - if not pro nag
            if (!currentPracticeModules.contains("Appointment")) {
                RayUtils.startPromoActivity(this, "clinic_management");
            } else {
                openAppointmentAdd(v.getContext());
            }
            fabActionMenu.toggle();
        } else if (viewId == ResourceIds.action_add_files) {
            if (currentPracticeModules.contains("GenericEMR")) {
                // Storage read permission is checked before the picker opens. When it is missing,
                // the permission is requested instead, and the request code 4 branch of
                // onRequestPermissionsResult opens the same picker once it is granted.
                int result = ContextCompat.checkSelfPermission(this, RayUtils.Permissions.READ_EXTERNAL_STORAGE.getPermissionName());
                if (result == PackageManager.PERMISSION_GRANTED) {
                    PatientEvents
                            .trackDetailInteraction("View", "Add File");
                    FileEvents.trackInitiated();
                    GalleryActivity.startImagePicker(this, true, true, false);
                } else {
                    RayUtils.requestPermission(this, RayUtils.Permissions.READ_EXTERNAL_STORAGE);
                }
            } else {
                RayUtils.startPromoActivity(this, "clinic_management");
            }
            fabActionMenu.toggle();
        } else if (viewId == ResourceIds.action_add_invoice) {
            PatientEvents.trackDetailInteraction("View", "Add Bill");
            if (currentPracticeModules.contains("Billing")) {
                // Bills need the server id; an unsynced patient has priridex_id 0. The early return
                // skips the trailing fabActionMenu call used by the other branches.
                if (patient.priridex_id == 0) {
                    Snackbar.make(findViewById(android.R.id.content),
                            StringResources.patient_not_synced, Snackbar.LENGTH_SHORT).show();
                    fabActionMenu.collapse();
                    return;
                } else {
                    openTreatmentSearch(v.getContext());
                }
            } else {
                RayUtils.startPromoActivity(this, "clinic_management");
            }
            fabActionMenu.toggle();
        } else if (viewId == ResourceIds.action_add_prescription) {
            PatientEvents.trackDetailInteraction("View", "Add Prescription");
            if (currentPracticeModules.contains("GenericEMR")) {
                // Prescriptions also need the server id, so an unsynced patient gets the
                // not-synced message and the menu is collapsed instead of toggled.
                if (patient.priridex_id == 0) {
                    Snackbar.make(findViewById(android.R.id.content),
                            StringResources.patient_not_synced, Snackbar.LENGTH_SHORT).show();
                    fabActionMenu.collapse();
                    return;
                } else {
                    openPrescriptionSearch();
                }
            } else {
                RayUtils.startPromoActivity(this, "clinic_management");
            }
            fabActionMenu.toggle();
        } else if (viewId == ResourceIds.image_view_photo) {
            // The viewer gets the remote photo URL even when the header shows an image from the
            // local photo_path.
            Bundle args = new Bundle();
            args.putString("patient_name", patient.name);
            args.putString("photo_url", PatientContactHelper.getPatientPhotoUrl(patient));
            PhotoViewerFragment fragment = PhotoViewerFragment.newInstance(args);
            fragment.show(getSupportFragmentManager(), "");
        }
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {

        // Items are hidden rather than removed, and only when the menu actually contains them.
        if (rolesManager.getDeleteRestricted() && menu.findItem(ResourceIds.action_delete) != null) {
            menu.findItem(ResourceIds.action_delete).setVisible(false);
        }

        if (rolesManager.getViewRestricted() && menu.findItem(ResourceIds.action_pending_invoices) != null) {
            menu.findItem(ResourceIds.action_pending_invoices).setVisible(false);
        }

        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        // The transaction is begun for every item but committed only in the view profile branch;
        // the other branches leave it unused.
        FragmentTransaction ft = fragmentManager.beginTransaction();
        Fragment fragment;

        int itemId = item.getItemId();

        if (itemId == android.R.id.home) {
            this.onBackPressed();
            return true;

        } else if (itemId == ResourceIds.action_call) {
            // With neither mobile number set, the contact dialog opens focused on field 0 so a
            // number can be added. Otherwise a call needs CALL_PHONE, which is requested when it
            // is missing.
            if (TextUtils.isEmpty(patient.primary_mobile) && TextUtils.isEmpty(patient.secondaryMobile)) {
                launchContactAction(0);
            } else {
                if (getPackageManager().checkPermission(Manifest.permission.CALL_PHONE, getPackageName()) == PackageManager.PERMISSION_GRANTED) {
                    PatientEvents.trackDetailInteraction("View", "Call");
                    new PatientContactHelper(this).callPatient(patient);
                } else {
                    RayUtils.requestPermission(this, RayUtils.Permissions.CALL_PHONE);
                }
            }
            return true;

        } else if (itemId == ResourceIds.action_email) {
            String primary_email = patient.primary_email;

            // With no email, the dialog opens focused on field 1. Otherwise a mailto chooser is
            // started, and a device with no handler gets a message instead of the exception.
            if (TextUtils.isEmpty(primary_email)) {
                launchContactAction(1);
            } else {
                PatientEvents
                        .trackDetailInteraction("View", "Mail");

                Intent intent = new Intent(Intent.ACTION_SENDTO);
                intent.setData(Uri.parse("mailto:" + primary_email));

                try {
                    startActivity(Intent.createChooser(intent, getString(StringResources.send_email)));
                } catch (ActivityNotFoundException ex) {
                    CrashLogger.logThrowable(ex);
                    Snackbar.make(findViewById(android.R.id.content),
                            StringResources.email_clients_not_installed, Snackbar.LENGTH_SHORT).show();
                }
            }
            return true;

        } else if (itemId == ResourceIds.action_view_profile) {
            PatientEvents
                    .trackDetailInteraction("View", "View Profile");

            // The detail fragment replaces the timeline and is added to the back stack, so back
            // returns to the timeline and the back stack listener clears the title set below.
            fragment = Fragment.instantiate(this,
                    PatientDetailFragment.class.getName(), getIntent().getExtras());
            ft.replace(ResourceIds.fragment_container, fragment);
            ft.addToBackStack(null);
            ft.commit();

            ActivityExtensionsKt.getToolbarHelper(this).setTitle(getString(StringResources.label_profile,
                    currentPatientLabel));
            return true;

        } else if (itemId == ResourceIds.action_edit_details || itemId == ResourceIds.action_edit_profile) {
            PatientEvents
                    .trackDetailInteraction("View", "Edit Profile");
            // Reuses the launch extras, with ids taken from the current, possibly reloaded,
            // patient and request code 102, which is also the code passed to
            // startActivityForResult.
            Bundle patientBundle = getIntent().getExtras();
            patientBundle.putInt("bundle_patient_local_id", patient.id);
            patientBundle.putInt("bundle_patient_id", patient.priridex_id);
            patientBundle.putInt("bundle_request_code", 102);
            Intent intent = new Intent(this, PatientAddEditActivity.class);
            intent.putExtras(patientBundle);
            startActivityForResult(intent, 102);
            return true;

        } else if (itemId == ResourceIds.action_delete) {
            showDeleteConfirmation();
            return true;

        } else if (itemId == ResourceIds.action_pending_invoices) {
            PatientEvents.trackDetailInteraction("View", "Pending Invoices");
            // The pending invoices screen receives both the whole patient and its server id.
            Intent pendingInvoiceIntent = new Intent(this, PendingInvoicesActivity.class);
            pendingInvoiceIntent.putExtra("patient", patient);
            pendingInvoiceIntent.putExtra("bundle_patient_id", patient.priridex_id);
            startActivity(pendingInvoiceIntent);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Request code 4 reopens the file picker when the permission is granted. Code 0 only
        // reports refusals, because a grant there returns without further action. Other codes go
        // to the base class.
        if (requestCode != 0) {
            if (requestCode != 4) {
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
            } else if (grantResults.length == 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                PatientEvents.trackDetailInteraction("View", "Add File");
                FileEvents.trackInitiated();
                GalleryActivity.startImagePicker(this, true, true, false);
            } else if (permissions.length > 0
                    && !ActivityCompat.shouldShowRequestPermissionRationale(this, permissions[0])) {
                RayUtils.showPermissionRationale(this, permissions[0]);
            } else {
                Snackbar.make(findViewById(android.R.id.content),
                        StringResources.storage_permission_revoked, Snackbar.LENGTH_SHORT).show();
            }
        } else {
            // A grant for code 0 does nothing further; no call is started here.
            if (grantResults.length == 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                return;
            }
            if (permissions.length > 0 && !ActivityCompat.shouldShowRequestPermissionRationale(this, permissions[0])) {
                RayUtils.showPermissionRationale(this, permissions[0]);
            } else {
                Snackbar.make(findViewById(android.R.id.content),
                        StringResources.call_permission_revoked, Snackbar.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * The delete runs only from the positive button; the no button has no listener. The title and
     * message use the patient label preference and the patient's name.
     */
    public final void showDeleteConfirmation() {
        DialogInterface.OnClickListener delete = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                deletePatient();
                // When the screen was opened with the appointment details action, the home
                // activity is brought to the top with activities above it cleared before
                // finishing; from anywhere else the screen just finishes.
                if ("com.priridex.droid.ray.action.APPOINTMENT_DETAILS"
                        .equalsIgnoreCase(getIntent().getAction())) {
                    RayHomeActivity.startWithFlags(PatientProfileActivity.this,
                            null, Intent.FLAG_ACTIVITY_SINGLE_TOP |
                                    Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    finish();
                } else {
                    finish();
                }
            }
        };

        new AlertDialogHelper().createBuilder(this,
                getString(StringResources.delete_label,
                        PrefsUtils.getString(this,
                                "current_patient_label")) + "?",
                getString(StringResources.confirm_delete_label_patient, patient.name),
                getString(StringResources.yes).toUpperCase(RayUtils.defaultLocale()),
                delete, getString(StringResources.no).toUpperCase(RayUtils.defaultLocale()),
                null).showDialog();
    }

    /**
     * The row is not removed. It is flagged soft_deleted and unsynced with a fresh modified_at,
     * then the sync scheduler is asked to push pending patient deletes for the current practice.
     */
    public final void deletePatient() {
        PatientEvents.trackDetailInteraction("View", "Delete Patient");

        Calendar cal = Calendar.getInstance(RayUtils.defaultLocale());

        String where;
        String[] selectionArgs;
        where = "(priridex_id != 0 AND priridex_id = ? ) OR (_id != 0 AND _id = ? )";

        selectionArgs = new String[]{String.valueOf(patient.priridex_id), String.valueOf(patient.id)};

        ContentValues values = new ContentValues();
        values.put("soft_deleted", true);
        values.put("synced", false);
        values.put("modified_at",
                DateHelper.formatIsoDateTimeLocale(cal.getTime(), RayUtils.defaultLocale()));
        getContentResolver().update(AppDataProvider.PATIENTS_URI, values, where, selectionArgs);

        SyncScheduler scheduler = new SyncScheduler(this);
        scheduler.deletePatients(RayUtils.getCurrentPracticeId(this));
    }

    /**
     * Unsynced patients, with priridex_id 0, have no server record, so no sync is scheduled for
     * them. The last argument is true only when the role is not view restricted.
     */
    public final void syncPatientData() {
        if (patient.priridex_id != 0) {
            SyncScheduler scheduler = new SyncScheduler(this);
            //See whether current role has permission
            scheduler.syncPatient(RayUtils.getCurrentPracticeId(this),
                    String.valueOf(patient.priridex_id), !rolesManager.getViewRestricted());
        }
    }

    /**
     * Loads the vector icons of the four floating buttons through VectorDrawableCompat. Each cast
     * requires its view id to refer to the library's FloatingActionButton.
     */
    public final void setFabIcons() {
        FloatingActionButton prescriptionFab =
                FloatingActionButton.class.cast(findViewById(ResourceIds.action_add_prescription));
        prescriptionFab.setImageDrawable(
                VectorDrawableCompat.create(getResources(), AppDrawables.vc_prescription_2_color_accent, null));

        FloatingActionButton addInvoiceFab =
                FloatingActionButton.class.cast(findViewById(ResourceIds.action_add_invoice));
        addInvoiceFab.setImageDrawable(
                VectorDrawableCompat.create(getResources(), AppDrawables.vc_invoice_color_accent, null));

        FloatingActionButton fileFab =
                FloatingActionButton.class.cast(findViewById(ResourceIds.action_add_files));
        fileFab.setImageDrawable(
                VectorDrawableCompat.create(getResources(), AppDrawables.vc_file_small_color_accent, null));

        FloatingActionButton appointmentFab =
                FloatingActionButton.class.cast(findViewById(ResourceIds.action_add_appointments));
        appointmentFab.setImageDrawable(
                VectorDrawableCompat.create(getResources(), AppDrawables.vc_appointment_color_accent, null));
    }

    /**
     * Opens the appointment editor in mode 1 with the patient. should_show_detail_screen is set to
     * false only while the timeline is the fragment in the container; otherwise the flag is left
     * out.
     */
    public final void openAppointmentAdd(Context context) {
        Intent addAppointmentIntent = new Intent(context, AppointmentAddEditActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("appointment_mode", 1);
        bundle.putParcelable("patient", patient);
        Fragment appointmentDetailFragment = getSupportFragmentManager()
                .findFragmentById(ResourceIds.fragment_container);
        if (appointmentDetailFragment instanceof PatientTimelineFragment) {
            bundle.putBoolean("should_show_detail_screen", false);
        }
        addAppointmentIntent.putExtras(bundle);
        startActivity(addAppointmentIntent);
    }

    /**
     * Passes only the server id; onClick reaches this method only when that id is nonzero.
     */
    public final void openTreatmentSearch(Context context) {
        Intent treatmentIntent = new Intent(context, TreatmentSearchActivity.class);
        treatmentIntent.putExtra("bundle_patient_id", patient.priridex_id);
        startActivity(treatmentIntent);
    }

    /**
     * Sends the patient together with a null prescription list.
     */
    public final void openPrescriptionSearch() {
        Intent prescriptionSearchIntent = new Intent(this, PrescriptionSearchActivity.class);
        Bundle bundle = new Bundle();
        bundle.putParcelable("patient", patient);
        bundle.putParcelableArrayList("prescription_list", null);
        prescriptionSearchIntent.putExtras(bundle);
        startActivity(prescriptionSearchIntent);
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        // Matches by server id or local id with the same zero guards as deletePatient, so a
        // patient known only locally is still found. All columns are requested, with no sort
        // order.
        final String selection =
                "(priridex_id != 0 AND priridex_id = ? ) OR (_id != 0 AND _id = ? )";
        String[] selectionArgs =
                new String[]{String.valueOf(patient.priridex_id), String.valueOf(patient.id)};

        return CursorUtils.createLoader(this, AppDataProvider.PATIENTS_URI,
                null, selection, selectionArgs, null);
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
        // bindPatientFromCursor returns the shared patient field, updated from the first row if
        // there is one, and the header is then rebound from it.
        if ((patient = bindPatientFromCursor(data)) != null) {
            bindPatientViews();
            Double advance = patient.advance_paid;
            Double due = patient.amount_due;

            // An advance takes precedence over a due amount. Advance 50 with due 200 shows the
            // green advance label; advance 0 with due 200 shows the due label in the negative
            // color. Both at 0 hide the text, and INVISIBLE keeps its layout space.
            if (advance != null && advance > 0) {
                amountDueView.setText(getString(StringResources.currency_symbol,
                        getString(StringResources.label_advance,
                                RayUtils.formatCurrency(advance, this))));
                amountDueView.setTextColor(ResourcesCompat
                        .getColor(getResources(), AppColors.green_credit, null));
                amountDueView.setVisibility(View.VISIBLE);
            } else if (due != null && due > 0) {
                amountDueView.setText(getString(StringResources.currency_symbol,
                        getString(StringResources.label_due, RayUtils.formatCurrency(due, this))));
                amountDueView.setTextColor(ResourcesCompat
                        .getColor(getResources(), AppColors.colorNegative, null));
                amountDueView.setVisibility(View.VISIBLE);
            } else {
                amountDueView.setVisibility(View.INVISIBLE);
            }
        }

    }

    /**
     * bindPatientFromCursor copies values out of the cursor and nothing keeps a reference to it,
     * so there is nothing to release here.
     */
    @Override
    public void onLoaderReset(Loader<Cursor> loader) {
    }

    /**
     * Reads only the first row. A null or empty cursor leaves the fields from the extras or the
     * previous load untouched. has_photo counts as true only when the column holds 1.
     */
    public final Patients.Patient bindPatientFromCursor(Cursor data) {
        if (data != null && data.moveToFirst()) {
            patient.id =
                    data.getInt(data.getColumnIndex("_id"));
            patient.priridex_id =
                    data.getInt(data.getColumnIndex("priridex_id"));
            patient.name =
                    data.getString(data.getColumnIndex("name"));
            patient.patient_number =
                    data.getString(data.getColumnIndex("patient_number"));
            patient.blood_group =
                    data.getString(data.getColumnIndex("blood_group"));
            patient.primary_mobile =
                    data.getString(data.getColumnIndex("primary_mobile"));
            patient.secondaryMobile =
                    data.getString(data.getColumnIndex("secondary_mobile"));
            patient.primary_email =
                    data.getString(data.getColumnIndex("primary_email"));
            patient.has_photo =
                    data.getInt(data.getColumnIndex("has_photo")) == 1;
            patient.photo_path =
                    data.getString(data.getColumnIndex("photo_path"));
            patient.amount_due =
                    data.getDouble(data.getColumnIndex("amount_due"));
            patient.advance_paid =
                    data.getDouble(data.getColumnIndex("advance_paid"));
        }
        return patient;
    }

    // floating actions menu opened
    @Override
    public void onMenuExpanded() {
        // The background view is shown while the menu is expanded and set to GONE when it
        // collapses.
        fabBackground.setVisibility(View.VISIBLE);
    }

    // floating actions menu closed
    @Override
    public void onMenuCollapsed() {
        fabBackground.setVisibility(View.GONE);
    }
}
