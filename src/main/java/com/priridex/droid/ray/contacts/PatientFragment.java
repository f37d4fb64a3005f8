/*
 * Shows a paged, alphabetically sectioned list of the current practice's patients that are not
 * soft-deleted, optionally limited to one patient group. The first page of up to 100 rows comes
 * from a LoaderManager cursor loader; later pages are fetched by a PatientQueryTask started from
 * the endless scroll listener and appended with a MergeCursor. The field patientCount is the
 * shared row offset for both paths: callers reset it to 0 before restarting the loader, and each
 * finished page adds to it. Row actions (open profile, call, add files) arrive through the
 * adapter's listener and may pass through a runtime permission request and the gallery picker
 * before they reach the host activity. Setup depends on lifecycle order: onAttach injects and
 * binds the host callbacks, onCreate builds the image loader and sync scheduler, onCreateView
 * wires the views and scroll listener, and onActivityCreated creates the adapter, starts the
 * loader and fetches role policies.
 */
package com.priridex.droid.ray.contacts;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.MergeCursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import dagger.android.support.AndroidSupportInjection;

import com.priridex.droid.account.roles.entity.RolesPolicy;
import com.priridex.droid.common.gallery.GalleryActivity;
import com.priridex.droid.common.network.ImageLoaderType;
import com.priridex.droid.common.ui.ButtonPlus;
import com.priridex.droid.common.ui.TextViewPlus;
import com.priridex.droid.common.ui.materialdesign.MaterialProgressBar;
import com.priridex.droid.ray.entity.Patients;
import com.priridex.droid.ray.home.RayHomeFragment;
import com.priridex.droid.ray.utils.RayUtils;
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersDecoration;
import com.priridex.mozart.entity.PatientGroups;

import app.common.resource.BitmapImageLoader;
import app.common.resource.ImageRequestFactory;
import app.common.ui.DividerItemDecoration;
import app.util.AndroidUtils;
import app.util.CursorUtils;
import app.util.CrashLogger;
import app.util.DeviceInfo;
import app.util.NetworkUtils;
import app.util.PermissionHelper;
import app.util.SqlUtils;
import app.analytics.events.FileEvents;
import app.analytics.events.PatientEvents;
import app.analytics.events.PrefsUtils;
import app.calendar.adapter.PatientCursorAdapter;
import app.appointments.PatientQueryTask;
import app.consultation.data.SyncScheduler;
import app.contact.ui.PatientContactHelper;
import app.data.provider.AppDataProvider;
import app.di.injectors.FileUploadListener;
import app.res3.LayoutIds2;
import app.res3.ResourceIds;
import app.res3.StringResources;
import app.base.core.clinic.AnimResources;
import app.ui.paging.EndlessRecyclerOnScrollListener;
import app.ui.paging.holder.PatientSection;
import g.n.a.data.invoice.InvoicePermissions;

import io.reactivex.Single;
import io.reactivex.disposables.Disposable;
import io.reactivex.observers.DisposableSingleObserver;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/*
 * List of patients
 */

public class PatientFragment extends RayHomeFragment implements LoaderManager.LoaderCallbacks<Cursor>,
        SwipeRefreshLayout.OnRefreshListener, PatientCursorAdapter.PatientActionListener,
        PatientQueryTask.CursorCallback,
        View.OnClickListener {
    /**
     * The same column list goes to the first-page loader and to every PatientQueryTask. Appended
     * pages therefore line up column for column with the loader's cursor when the two are merged,
     * and lookups such as getColumnIndex("name") resolve the same way on every row.
     */
    public final String[] projection = new String[] {
            "patient._id",
            "patient.priridex_id",
            "name",
            "gender",
            "date_of_birth",
            "primary_mobile",
            "secondary_mobile",
            "has_photo",
            "age"};

    /**
     * initLoader and restartLoader both use this id, so a restart replaces the single patient
     * loader rather than adding a second one.
     */
    private static final int CURSOR_LOADER_ID =
            9002;

    // Request code when patient is added.
    private static final int REQUEST_ADD_PATIENT = 101;

    // Request code to get image from gallery.
    private static final int REQUEST_IMAGE_PICKER = 5012;

    /**
     * Filled by AndroidSupportInjection in onAttach and first used in onCreate to build the image
     * loader.
     */
    @Inject
    public ImageRequestFactory imageLoaderFactory;

    public RecyclerView recyclerView;
    public View emptyViewLayout;
    public MaterialProgressBar progressBar;

    /**
     * Created in onActivityCreated with no cursor; every cursor it shows is passed in through
     * showPatients.
     */
    public PatientCursorAdapter patientAdapter;

    /**
     * Shared with the adapter for patient photos, and paused and resumed by the scroll listener
     * while the list moves.
     */
    public BitmapImageLoader imageLoader;

    /**
     * Holds the most recent page fetch; a new one starts only after this one has finished, so at
     * most one page query runs at a time.
     */
    public PatientQueryTask loadMoreTask;

    /**
     * Number of rows currently shown, used as the LIMIT offset for the next page. Example: after a
     * first load of 100 rows the next task starts at 100, and a full second page brings it to 200.
     */
    public int patientCount;

    /**
     * A value of -1 means no group filter. Any other value switches the loader to the group URI
     * and adds a group_id condition.
     */
    public int groupId = -1;

    /**
     * Built in onCreateView. It is reset whenever the loader delivers a fresh first page, so its
     * paging state matches the new list.
     */
    public EndlessRecyclerOnScrollListener endlessScrollListener;

    public SwipeRefreshLayout swipeRefreshLayout;

    /**
     * The host activity, cast in onAttach. It receives messages and action cards.
     */
    public RayHomeFragment.SectionListener homeCallback;

    /**
     * Keeps the role-policy subscription so onDestroy can cancel it.
     */
    public Disposable loadDisposable;

    /**
     * The patient whose call or add-file action is pending. It is kept across the permission
     * dialog and the gallery picker so their result handlers know which patient to act on.
     */
    public com.priridex.droid.ray.entity.Patients.Patient selectedPatient;

    /**
     * The host activity, checked in onAttach. It receives the picked file Uris or the
     * cancellation.
     */
    public FileUploadListener fileUploadListener;

    public ButtonPlus addPatientButton;

    public TextViewPlus emptyMessageView;

    /**
     * Created in onCreate and used by ensureFileSession to start patient syncs.
     */
    public SyncScheduler uploadHelper;

    /**
     * Supplies the view-invoice role policies and the isCanView flag that reloadPatients reads.
     */
    @Inject
    public InvoicePermissions rolesRepository;

    /**
     * Fragments need a public no-argument constructor so the framework can recreate them.
     */
    public PatientFragment() {
        super();
    }

    /*
     * Opens PatientAddEditActivity
     */
    public final void openAddPatient() {
        // Analytics
        PatientEvents.trackListInteraction("Add Patient");

        // The result comes back to onActivityResult. No case there matches REQUEST_ADD_PATIENT, so
        // it falls through to the superclass.
        Intent intent = new Intent(getActivity(), PatientAddEditActivity.class);
        Bundle arguments = new Bundle();
        arguments.putInt("bundle_request_code", REQUEST_ADD_PATIENT);
        intent.putExtras(arguments);
        startActivityForResult(intent, REQUEST_ADD_PATIENT);
    }

    /*
     * Build the sections for a patient list.
     */
    public final void buildAlphabetSections(final PatientCursorAdapter patientAdapter,
                                       final Cursor patientCursor) {
        // A null or closed cursor leaves the adapter's existing sections untouched.
        if (CursorUtils.isNullOrClosed(patientCursor)) {
            return;
        }

        List<PatientSection> sections = new ArrayList<>();

        // Records the cursor position of each first letter the first time it appears. Example:
        // names "Anna", "alex", "Bob" give sections (0,"a") and (2,"b"), because "alex" lowercases
        // to the "a" already recorded. This only produces one header per letter if rows arrive in
        // case-insensitive name order, which the loader's sort order provides.
        if (patientCursor.moveToFirst()) {
            ArrayList<String> indexAdded = new ArrayList<>();
            do {
                String patientName = patientCursor.getString(patientCursor
                        .getColumnIndex("name"));

                // Empty names and one-character names get no section of their own; their rows sit
                // under the previous header.
                if (!TextUtils.isEmpty(patientName) && patientName.length() >= 2) {
                    String initial = patientName.substring(0,1).toLowerCase(RayUtils.defaultLocale());

                    if (!indexAdded.contains(initial)) {
                        indexAdded.add(initial);

                        PatientSection patientSection = new PatientSection(
                                patientCursor.getPosition(), initial);

                        sections.add(patientSection);
                    }
                }

            } while (patientCursor.moveToNext());
        }

        // Replaces all sections at once, so after a merge the sections cover every row of the
        // combined cursor.
        patientAdapter.setSections(sections);
    }

    /**
     * Displays the patients
     * @param cursor of patients to be demonstrated.
     */
    public final void showPatients(final Cursor cursor) {
        // Runs for first pages, for merged pages and with null from onLoaderReset. The cursor is
        // always swapped into the adapter at the end, so an empty result also clears the list.
        progressBar.setVisibility(View.GONE);

        if (!CursorUtils.isEmptyCursor(cursor)) {
            buildAlphabetSections(patientAdapter, cursor);

            emptyViewLayout.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
        } else {
            // With a group filter active, the empty state names the group case. Otherwise it uses
            // the practice-wide text built from the patient and practice labels.
            if (groupId != -1) {
                emptyMessageView
                        .setText(getResources().getString(StringResources.no_patients_in_group,
                            RayUtils.patientLabel(getContext()).toLowerCase()));
            } else {
                emptyMessageView.setText(getResources()
                        .getString(StringResources.no_patients,
                                RayUtils.patientLabel(getContext()).toLowerCase(),
                                PrefsUtils.getString(getContext(),
                                    "practice_label").toLowerCase()));
            }
            emptyViewLayout.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        }

        patientAdapter.swapCursor(cursor);
    }

    public final void hideRefreshIndicator() {
        swipeRefreshLayout.setRefreshing(false);
    }

    /**
     * Starts a patient sync for the current practice only when the sync service isn't already
     * running. onCreate, onRefresh and onSectionReset all call it, and this check keeps them from
     * starting a second sync while one is in progress.
     */
    public final void ensureFileSession() {
        if (!uploadHelper.isSyncServiceRunning(getActivity())) {
            uploadHelper.getPatients(RayUtils.getCurrentPracticeId(getContext()));
        }
    }

    /**
     * Fetches the view-invoice policies for the current role. On success it stores them in the
     * repository and then calls reloadPatients, which reads the updated isCanView flag. Errors are
     * only logged, leaving editing as it was.
     */
    public final void loadRolesPolicy() {
        Single<List<RolesPolicy>> singleRolePolicies = rolesRepository
                .fetchViewInvoicePolicies(RayUtils.getCurrentRoleName(getContext()));

        DisposableSingleObserver<List<RolesPolicy>> singleObserver = new DisposableSingleObserver<List<RolesPolicy>>() {
            @Override
            public void onSuccess(List<RolesPolicy> roles) {
                rolesRepository.updateViewPermission(roles);
                reloadPatients();
            }

            @Override
            public void onError(Throwable e) {
                CrashLogger.logThrowable(new Exception(e));
            }
        };

        singleRolePolicies.subscribe(singleObserver);
        // The observer doubles as the Disposable, so onDestroy can cancel a fetch that is still
        // pending.
        loadDisposable = singleObserver;
    }

    /*
     * LOADER METHODS (begin).
     */

    @Override
    public Loader<Cursor> onCreateLoader(
            int id,
            Bundle args) {
        Context context = getActivity();
        // Practice id and the soft-deleted flag are bound as arguments. The sort order string also
        // carries the paging clause "LIMIT offset , 100". Example: with patientCount 0 it reads
        // "patient.name COLLATE NOCASE ASC LIMIT 0 , 100" and returns rows 0 to 99.
        String patientSelection = "patient.practice_id" + " IS " + " ? " + " AND "
                + "patient.soft_deleted" + " IS " + " ? ";
        String sortOrder = "patient.name COLLATE NOCASE  ASC  LIMIT " + patientCount + " , 100";
        String[] args0 = new String[]{RayUtils.getCurrentPracticeId(context), SqlUtils
                .boolToString(false)};
        // The group id is appended as a literal integer, and the query goes to the groups URI
        // instead of the plain patients URI.
        if (groupId != -1) {
            String patientGroupSelection = patientSelection + " AND group_id = " + groupId;
            return CursorUtils.createLoader(
                    context,
                    AppDataProvider.PATIENTS_GROUPS_URI,
                    projection,
                    patientGroupSelection,
                    args0,
                    sortOrder
            );
        } else {
            return CursorUtils.createLoader(
                    context,
                    AppDataProvider.PATIENTS_URI,
                    projection,
                    patientSelection,
                    args0,
                    sortOrder
            );
        }
    }

    /**
     * Resets the endless scroll listener so paging restarts from this first page. Setting
     * patientCount to the row count makes the next page start right after these rows. Example: 37
     * rows gives an offset of 37.
     */
    @Override
    public void onLoadFinished(Loader<Cursor> loader,
                               Cursor data) {

        if (endlessScrollListener != null) {
            endlessScrollListener.reset();
        }

        patientCount = data.getCount();

        showPatients(data);
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {
        // The loader's cursor is going away, so the list is cleared instead of keeping a reference
        // to it.
        showPatients(null);
    }

    /*
     * LOADER METHODS (end).
     */

    @Override
    public void onCursorLoaded(Cursor cursor) {
        // Pages that arrive after the activity is gone are ignored. An empty page changes nothing,
        // so patientCount keeps its value. Example: 100 rows shown plus a page of 100 makes
        // patientCount 200, and the adapter gets a 200-row merged cursor with sections rebuilt
        // over all of it.
        if (AndroidUtils.isActivityAlive(getActivity())) {
            if (!CursorUtils.isEmptyCursor(cursor)) {
                patientCount = patientCount + cursor.getCount();

                Cursor[] cursors = {patientAdapter.getCursor(), cursor};
                Cursor mergeCursor = new MergeCursor(cursors);
                showPatients(mergeCursor);
            }
        }
    }

    /**
     * Shows the spinner, hides the list and zeroes the offset before restarting the loader.
     * onCreateLoader reads both groupId and patientCount, so both must be set first.
     */
    public void filterByGroup(PatientGroups.PatientGroup group) {
        this.groupId = group.id;
        recyclerView.scrollToPosition(0);
        progressBar.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.GONE);

        patientCount = 0;
        startPatientLoader(true );
    }

    /**
     * Only ever turns editing on; a false isCanView leaves the adapter's current setting
     * unchanged.
     */
    public final void reloadPatients() {
        if (rolesRepository.isCanView()) {
            patientAdapter.setAllowEditing(true);
        }
    }

    /**
     * Messages are dropped when the fragment isn't active or the host callback hasn't been set.
     */
    public void showMessage(String message, boolean positive, boolean isPersistent) {
        if (AndroidUtils.isFragmentActive(this)
                && homeCallback != null) {
            homeCallback.showMessage(message, positive, isPersistent);
        }
    }

    /**
     * Adds a host action card whose button opens this app's system settings page, where a
     * permanently denied permission can be turned back on.
     */
    public final void showPermissionSettingsSnackbar(String message) {
        if (homeCallback != null) {
            View.OnClickListener clickListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PermissionHelper.openAppSettings(getActivity());
                }
            };

            homeCallback.addActionCard(message,
                    getString(StringResources.button_settings), clickListener, false);
        }
    }

    public final void openGallery() {
        // Analytics
        PatientEvents.trackInteraction("Add File");
        FileEvents.trackInitiated();

        // Show gallery picker
        GalleryActivity.startImagePickerFromFragment(this, true, true, false);
    }

    /**
     * A restart discards the current loader and runs onCreateLoader again with the current groupId
     * and patientCount. initLoader reuses a loader that already exists with this id, such as one
     * kept across a configuration change.
     */
    public final void startPatientLoader(boolean restart) {
        if(restart) {
            getLoaderManager().restartLoader(
                    CURSOR_LOADER_ID,
                    null,
                    this);
        } else {
            getLoaderManager().initLoader(
                    CURSOR_LOADER_ID,
                    null,
                    this);
        }
    }

    /*
     * PatientActionListener
     */

    @Override
    public void onPatientClick(com.priridex.droid.ray.entity.Patients.Patient patient) {
        // Analytics
        PatientEvents.trackInteraction("View Profile");

        // Open patient detail view.
        Bundle args = new Bundle();
        // The profile screen receives the local row id, the server id and the primary mobile
        // number as extras.
        args.putInt("bundle_patient_local_id", patient.id);
        args.putInt("bundle_patient_id", patient.priridex_id);
        args.putString("bundle_patient_mobile", patient.primary_mobile);

        Intent intent = new Intent(getContext(), PatientProfileActivity.class);
        intent.putExtras(args);
        startActivity(intent);
    }

    @Override
    public void onRefresh() {
        // When online, the spinner is hidden after a fixed 3 seconds whether or not the sync has
        // finished. The list is not reloaded here. When offline, the spinner is hidden at once and
        // a no-internet message is shown.
        if (NetworkUtils.isNetworkConnected(getActivity())) {
            ensureFileSession();

            new Handler().postDelayed(new Runnable() {
                public void run() {
                    hideRefreshIndicator();
                }
            }, 3 * 1000);
        } else {
            hideRefreshIndicator();
            showMessage(getString(StringResources.no_internet), true, false);
        }
    }

    @Override
    public void onMenuOption(String message, boolean positive) {
        showMessage(message, positive, false);
    }

    /**
     * Before Marshmallow, permissions are granted at install time, so the picker opens directly.
     * Otherwise the picker opens only when requestFragmentPermission reports the permission as
     * already granted; if not, onRequestPermissionsResult resumes the flow.
     */
    @Override
    public void onAddFile(com.priridex.droid.ray.entity.Patients.Patient patient) {
        selectedPatient = patient;

        // Need permission to access gallery.
        if (DeviceInfo.isAtLeastMarshmallow()) {
            if (PermissionHelper.requestFragmentPermission(
                    this, Manifest.permission.READ_EXTERNAL_STORAGE)) {
                openGallery();
            }
        } else {
            openGallery();
        }
    }

    @Override
    public void onCallPatient(com.priridex.droid.ray.entity.Patients.Patient patient) {
        // Stored so that onRequestPermissionsResult can call this method again with the same
        // patient once the call permission is granted.
        selectedPatient = patient;

        // request call permission.
        if (PermissionHelper.requestFragmentPermission(
                this, Manifest.permission.CALL_PHONE)) {
            // permission is granted.
            PatientEvents.trackInteraction("Call");

            PatientContactHelper patientContactHelper =
                    new PatientContactHelper(getContext());

            patientContactHelper.callPatient(
                    patient);
        }
    }

    /*
     * PatientActionListener
     */

    /*
     * Fragment life cycle.
     */

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // Runs after onCreate, so the image loader passed to the adapter already exists. The
        // adapter starts without a cursor, and the first page arrives through the loader started
        // below.
        super.onActivityCreated(savedInstanceState);

        Context context = getContext();

        // Setup the list and the adapter.
        patientAdapter = new PatientCursorAdapter(
                context,
                this,
                null,
                getFragmentManager(),
                imageLoader);

        RecyclerView recyclerView = this.recyclerView;
        recyclerView.setAdapter(patientAdapter);

        final StickyRecyclerHeadersDecoration stickyHeaderDecoration =
                new StickyRecyclerHeadersDecoration(patientAdapter);
        recyclerView.addItemDecoration(stickyHeaderDecoration);

        // Sticky header views are cached by the decoration. They are invalidated on every data
        // change because each swapCursor can bring a new set of sections.
        patientAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                stickyHeaderDecoration.invalidateHeaders();
            }
        });

        // Load the list items.
        startPatientLoader(false);

        // Load the roles
        loadRolesPolicy();
    }

    @Override
    public void onActivityResult(final int requestCode,
                                 final int resultCode,
                                 Intent imageData) {
        // Only the gallery picker result is handled here. More than 10 paths cancels the whole
        // upload rather than sending the first ten. Example: 12 paths calls onUploadCancelled,
        // while 3 paths become three file Uris for selectedPatient.
        switch (requestCode) {
            case REQUEST_IMAGE_PICKER:
                if (resultCode == Activity.RESULT_OK && imageData != null) {
                    ArrayList<String> imageUrls = imageData.getStringArrayListExtra(
                            "result_image_url");
                    boolean isFromCamera = imageData.getBooleanExtra(
                            "is_from_camera",
                            false);

                    if (imageUrls != null && !imageUrls.isEmpty()) {
                        int filesCount = imageUrls.size();
                        if (filesCount > 10) { // UPLOAD_FILE_LIMIT
                            fileUploadListener
                                    .onUploadCancelled();
                        } else {
                            Uri[] uris = new Uri[filesCount];
                            for (int i = 0; i < filesCount; i++) {
                                // Each returned path is a local file path, turned into a file Uri.
                                uris[i] = Uri.fromFile(new File(imageUrls.get(i)));
                            }
                            fileUploadListener
                                    .onFilesUploaded(
                                            selectedPatient, uris, isFromCamera);
                        }
                    }
                }
                break;
            default:
                super.onActivityResult(requestCode, resultCode, imageData);
                break;
        }
    }

    @Override
    public void onAttach(Context context) {
        // Injection runs before super.onAttach, so the injected fields are ready for onCreate. The
        // host activity must implement both interfaces: SectionListener is cast directly and fails
        // with ClassCastException, while FileUploadListener is checked and fails with
        // IllegalStateException.
        AndroidSupportInjection.inject(this);
        super.onAttach(context);

        Activity activity = getActivity();

        homeCallback = (RayHomeFragment.SectionListener) activity;
        homeCallback.clearActionCards();

        if (!(activity instanceof FileUploadListener)) {
            throw new IllegalStateException(
                    "Activity must implement FileUploadListener");
        }
        fileUploadListener = (FileUploadListener) activity;
    }

    @Override
    public void onClick(View v) {
        // The add-patient button is the only view that registers this listener.
        if (v.getId() == ResourceIds.button_add_patient) {
            openAddPatient();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Created here because onActivityCreated hands it to the adapter, and imageLoaderFactory
        // has already been injected in onAttach.
        imageLoader = imageLoaderFactory.createDefaultLoader(
                ImageLoaderType.RAY);

        // A sync is requested as soon as the fragment is created, unless one is already running.
        uploadHelper = new SyncScheduler(getContext());
        ensureFileSession();
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        View parent = inflater.inflate(LayoutIds2.fragment_patient,
                container, false );

        // Get the contacts list.
        recyclerView = parent.findViewById(ResourceIds.recycler_view);
        emptyViewLayout = parent.findViewById(ResourceIds.empty_view_layout);
        progressBar = parent.findViewById(ResourceIds.progress_bar);
        swipeRefreshLayout = (SwipeRefreshLayout) parent
                .findViewById(ResourceIds.patient_swipe_refresh_layout);
        swipeRefreshLayout.setOnRefreshListener(this);

        addPatientButton = (ButtonPlus) parent
                .findViewById(ResourceIds.button_add_patient);
        // The label comes from the stored current_patient_label preference. onSectionReset sets
        // the same text again.
        addPatientButton.setText(getResources()
                .getString(StringResources.add_patient,
                        PrefsUtils.getString(getContext(),
                                "current_patient_label")));
        addPatientButton.setOnClickListener(this);

        emptyMessageView = (TextViewPlus) parent
                .findViewById(ResourceIds.empty_message);
        // The default practice-wide empty text. showPatients replaces it with the group text while
        // a filter is active.
        emptyMessageView.setText(getResources()
                .getString(StringResources.no_patients,
                        RayUtils.patientLabel(getContext()).toLowerCase(),
                        PrefsUtils.getString(getContext(),
                                "practice_label").toLowerCase()));

        RecyclerView recyclerView = this.recyclerView;

        Context context = getActivity();
        DividerItemDecoration decoration = new DividerItemDecoration(context);
        recyclerView.addItemDecoration(decoration);

        LinearLayoutManager linearLayoutManager =
                new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);

        // loadMore ignores the page number and starts a PatientQueryTask at offset patientCount.
        // The task reports back to onCursorLoaded through this fragment as its CursorCallback.
        endlessScrollListener = new EndlessRecyclerOnScrollListener(linearLayoutManager) {
            @Override
            public void loadMore(int current_page) {
                if (loadMoreTask == null || loadMoreTask.getStatus().equals(AsyncTask.Status.FINISHED)) {
                    loadMoreTask = new PatientQueryTask(getContext(),
                            patientCount,
                            PatientFragment.this,
                            groupId,
                            projection
                    );
                    loadMoreTask.execute();
                }
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView,
                                             int newState) {
                // Photo loading pauses while the user drags the list and resumes once it is
                // settling or idle.
                switch (newState) {
                    case RecyclerView.SCROLL_STATE_IDLE:
                        imageLoader.resume();
                        break;
                    case RecyclerView.SCROLL_STATE_DRAGGING:
                        imageLoader.pause();
                        break;
                    case RecyclerView.SCROLL_STATE_SETTLING:
                        imageLoader.resume();
                        break;
                }
            }
        };

        recyclerView.addOnScrollListener(endlessScrollListener);

        return parent;
    }

    @Override
    public void onDestroy() {
        // Cancels the role-policy fetch so its success callback can't update the adapter of a
        // destroyed fragment.
        super.onDestroy();

        // Dispose the roles subscription.
        loadDisposable.dispose();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions,
                                           int[] grantResults) {
        // A result is treated as granted only when exactly one permission was answered with
        // PERMISSION_GRANTED, and the pending action then runs again. A denial where the rationale
        // may still be shown does nothing, so the user can simply try again.
        switch (requestCode) {
            case 2:
                // Received permission result for gallery.
                if (grantResults.length == 1 &&
                        grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    openGallery();
                } else if (permissions.length > 0
                        && !shouldShowRequestPermissionRationale(permissions[0])) {

                    // User has denied permission and checked "Never ask again"
                    showPermissionSettingsSnackbar(
                            getString(StringResources.storage_permission_revoked));
                }
                break;
            // After a grant, the action is re-entered through onCallPatient with the stored
            // selectedPatient.
            case 4:
                // call permission
                if (grantResults.length == 1
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // Permission is granted.
                    onCallPatient(selectedPatient);
                } else if (permissions.length > 0
                        && !shouldShowRequestPermissionRationale(permissions[0])) {

                    // User has denied permission and checked "Never ask again"
                    showPermissionSettingsSnackbar(
                            getString(StringResources.call_permission_revoked));
                }
                break;
            default:
                break;
        }
    }

    /**
     * Section labels come from preferences that may have changed, so both texts are rebuilt. The
     * group filter is cleared and the offset zeroed before the loader restarts, because
     * onCreateLoader reads both values. A sync is then requested.
     */
    @Override
    public void onSectionReset() {
        super.onSectionReset();

        // Update the add patient label
        addPatientButton.setText(getResources()
                .getString(StringResources.add_patient,
                        PrefsUtils.getString(getContext(),
                                "current_patient_label")));

        emptyMessageView.setText(getResources()
                .getString(StringResources.no_patients,
                        RayUtils.patientLabel(getContext()).toLowerCase(),
                        PrefsUtils.getString(getContext(),
                                "practice_label").toLowerCase()));

        patientCount = 0;
        recyclerView.scrollToPosition(0);
        groupId = -1;
        startPatientLoader(true);
        ensureFileSession();
    }

    /**
     * Every launch made through startActivity(Intent), such as the profile screen in
     * onPatientClick, slides in from the right.
     */
    @Override
    public void startActivity(Intent intent) {
        super.startActivity(intent);
        getActivity().overridePendingTransition(AnimResources.slide_in_right,
                AnimResources.slide_out_left);
    }

    /*
     * Fragment life cycle.
     */
}
