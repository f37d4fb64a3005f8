/*
 * Shows one doctor's appointments for a selected day. A swipe calendar sets the date, a loader
 * fetches the matching items, and an adapter renders them with actions for status changes, file
 * upload and calling the patient. The host activity must supply the doctor id, section listener
 * and upload listener when the fragment attaches. Async content-provider queries, told apart by
 * integer tokens, decide whether an onboarding layout replaces the calendar: on periodic-sync
 * accounts it appears only when the practice has no appointments and no events. The onboarding add
 * path finds or inserts a test patient before patient selection opens. Rx requests share one
 * CompositeDisposable that is disposed in onDestroy.
 */
package com.priridex.droid.ray.calendar;

import android.Manifest;
import android.app.Activity;
import android.app.FragmentManager;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat;

import app.res2.TextValue;
import app.res2.Tooltip;
import app.common.ui.DividerItemDecoration;
import app.ui.dialog.AlertDialogHelper;
import app.util.AsyncQueryCallback;
import app.util.CrashLogger;
import app.util.CursorUtils;
import app.util.DateHelper;
import app.util.AndroidUtils;
import app.util.NetworkUtils;
import app.util.PermissionHelper;
import app.util.DeviceInfo;
import com.priridex.droid.R;
import app.calendar.adapter.CalendarAdapter;
import app.appointments.AppointmentFetcher;
import app.contact.ui.PatientContactHelper;
import app.di.injectors.FileUploadListener;
import app.calendar.di.CalendarItemsLoader;
import g.n.a.data.invoice.InvoicePermissions;
import app.data.provider.AppDataProvider;
import app.consultation.data.SyncScheduler;
import app.data.tables.EventTable;
import app.analytics.events.AccountSettings;
import app.analytics.events.AppointmentAnalytics;
import app.analytics.events.CalendarEvents;
import app.analytics.events.ErrorMessages;
import app.analytics.events.FileEvents;
import app.analytics.events.PracticeSubscriptionManager;
import app.session2.HeaderProvider;
import app.session2.SessionManager;
import com.google.android.material.snackbar.Snackbar;
import com.priridex.droid.account.roles.entity.RolesPolicy;
import com.priridex.droid.common.gallery.GalleryActivity;
import com.priridex.droid.common.ui.ButtonPlus;
import com.priridex.droid.common.ui.RecyclerPlusView;
import com.priridex.droid.common.ui.TextViewPlus;
import com.priridex.droid.common.ui.materialdesign.MaterialProgressBar;
import com.priridex.droid.common.utils.AsyncQueryWeakRefHandler;
import com.priridex.droid.ray.appointments.AppointmentAddEditActivity;
import com.priridex.droid.ray.appointments.SelectPatientActivity;
import com.priridex.droid.ray.data.entity.EventType;
import com.priridex.droid.ray.entity.Appointments;
import com.priridex.droid.ray.entity.Patients;
import com.priridex.droid.ray.events.CalendarEventActivity;
import com.priridex.droid.ray.events.EventTypeBottomSheet;
import com.priridex.droid.ray.home.RayHomeFragment;
import com.priridex.droid.ray.utils.RayUtils;

import dagger.android.support.AndroidSupportInjection;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableSingleObserver;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

import kotlin.Unit;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.joda.time.LocalDateTime;

import swipecalendar.model.CalendarMode;
import swipecalendar.utils.CalendarTimeUtils;
import swipecalendar.view.SwipeCalendarView;

/**
 * Acts as the listener for its own loader, swipe refresh, calendar clicks, adapter actions, async
 * provider queries and button clicks, so most interaction comes back into this class.
 */
public class CalendarFragment extends RayHomeFragment
        implements LoaderManager.LoaderCallbacks<List<CalendarItem>>,
        SwipeRefreshLayout.OnRefreshListener, SwipeCalendarView.OnDateClickListener, SwipeCalendarView.OnMonthClickListener,
        CalendarAdapter.AdapterListener, AsyncQueryCallback,
        View.OnClickListener {

    /**
     * Request code that onActivityResult matches to handle the image picker's result; other codes
     * go to super.
     */
    private static final int PICK_IMAGE_REQUEST = 5012;
    /**
     * Every reload uses this one id, so restartLoader drops the previous day's loader and builds a
     * new one through onCreateLoader.
     */
    private static final int LOADER_ID_CALENDAR = 9002;
    /** The event sheet is shown under this tag and found by it again after a recreation. */
    private static final String EVENT_SHEET_TAG = "event_bottom_sheet";
    /**
     * Tokens passed with each async provider call and matched in onQueryComplete to tell which
     * query or insert has returned.
     */
    private static final int SELECT_TEST_PATIENT_TOKEN = 1;
    private static final int INSERT_TEST_PATIENT_TOKEN = 2;
    private static final int QUERY_APPOINTMENTS_IF_PERIODIC_SYNC_TOKEN = 3;
    private static final int QUERY_EVENT_TOKEN = 4;
    /**
     * Compared against requestCode in onRequestPermissionsResult, so they must equal the codes the
     * storage and call permission requests use.
     */
    private static final int REQUEST_CODE_STORAGE_PERMISSION = 2;
    private static final int REQUEST_CODE_CALL_PERMISSION = 4;

    /**
     * Handed to the adapter when it is built in onActivityCreated.
     */
    @Inject
    public HeaderProvider calendarConfig;
    public SwipeRefreshLayout swipeRefreshLayout;
    public View emptyView;
    public TextViewPlus emptyMessage;
    public RecyclerPlusView recyclerView;
    public MaterialProgressBar progressBar;
    public View eventLayout;
    public CalendarAdapter calendarAdapter;
    /**
     * Taken from the host context in onAttach; it supplies the doctor id for the adapter, the
     * loader and the extras of new appointments.
     */
    public DoctorIdProvider doctorProvider;
    public ButtonPlus addAppointmentButton;
    public ButtonPlus calendarEventButton;
    @Inject
    public InvoicePermissions rolesPolicyRepository;
    /**
     * Set only in onDateClick; getSelectedCalendar, isToday, the loader and the saved state all
     * read it.
     */
    public Date selectedDate;
    @Inject
    public AppointmentFetcher appointmentStatusRepository;
    public FileUploadListener fileUploadListener;
    public View calendarLayout;
    public SwipeCalendarView calendarView;
    public View onBoardingLayout;
    @Inject
    public SessionManager userProfile;
    public ImageView onBoardingImage;
    /**
     * True only after the event query finds no events; cleared when items load, an appointment is
     * added or the section resets.
     */
    public boolean onBoardingPending;
    public SyncScheduler syncPreferences;
    /**
     * Kept so the permission and image-picker callbacks, which arrive later, know which
     * appointment started the action; also written to saved state.
     */
    public AppointmentItem selectedAppointment;
    public RayHomeFragment.SectionListener homeListener;
    public @Inject TextValue tourStyle;
    @Inject
    public PracticeSubscriptionManager appointmentFilter;

    /**
     * Holds the status-update and roles-policy subscriptions; disposing it in onDestroy drops
     * their callbacks so they can't touch a destroyed view.
     */
    public CompositeDisposable disposables = new CompositeDisposable();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        final View root = inflater.inflate(R.layout.fragment_calendar, container, false);

        recyclerView = root.findViewById(R.id.recycler_view);
        emptyView = root.findViewById(R.id.empty_view_layout);
        emptyMessage = root.findViewById(R.id.empty_message);
        progressBar = root.findViewById(R.id.progress_bar);

        swipeRefreshLayout = root.findViewById(
                R.id.swipe_refresh_layout_calendar);
        swipeRefreshLayout.setOnRefreshListener(this);

        addAppointmentButton = root.findViewById(R.id.button_add_appointment);
        addAppointmentButton.setOnClickListener(this);
        calendarEventButton = root.findViewById(R.id.button_calendar_event);
        // The same helper is called again when onboarding finishes, so the event button's click
        // handling is set up in one place.
        setCalendarEventClickListener();

        FragmentActivity activity = getActivity();
        recyclerView.addItemDecoration(new DividerItemDecoration(activity));
        LinearLayoutManager layoutManager =
                new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        // With splitting off, two fingers on different rows can't send separate touches to both
        // rows at once.
        recyclerView.setMotionEventSplittingEnabled(false);

        calendarView = root.findViewById(R.id.calendar_appointment);
        calendarView.setOnDateClickListener(this);
        calendarView.setOnMonthClickListener(this);

        eventLayout = root.findViewById(R.id.event_layout);
        onBoardingLayout = root.findViewById(R.id.appointment_on_boarding_layout);
        calendarLayout = root.findViewById(R.id.layout_calendar);
        // Only the click listener is needed; onClick dispatches on this view's id.
        root.findViewById(R.id.start_on_boarding).setOnClickListener(this);
        onBoardingImage = root.findViewById(R.id.on_boarding_appointment_image);

        return root;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Built here, not in onCreateView, because it needs the doctor id from the provider that
        // onAttach set, plus the inherited modules.
        calendarAdapter = new CalendarAdapter(getActivity(), modules, this, doctorProvider.getDoctorPriridexId(), 100,calendarConfig);
        // Saved state comes first; fragment arguments are used only on a fresh start, and a
        // missing calendar gives the default range.
        if (savedInstanceState != null) {
            Calendar calendar = (Calendar) savedInstanceState.getSerializable("calendar");
            applyCalendarRange(calendar);
            selectedAppointment = savedInstanceState.getParcelable("selected_appointment");
        } else {
            Bundle args = getArguments();
            if (args != null && args.containsKey("calendar")) {
                Calendar calendar = (Calendar) args.getSerializable("calendar");
                applyCalendarRange(calendar);
            } else {
                applyCalendarRange(null);
            }
            // getInt returns 0 for a missing key, so 0 means no appointment was just added; a
            // nonzero id shows the saved snackbar, and the null calendar leaves the range alone.
            if (args != null && args.getInt("local_appointment_id") != 0) {
                onAppointmentAdded(null, args.getInt("local_appointment_id"));
            }
        }
        recyclerView.setAdapter(calendarAdapter);
        // An event sheet the system recreated with the activity gets its choice handler back.
        EventTypeBottomSheet bottomSheet = (EventTypeBottomSheet) requireActivity().getSupportFragmentManager()
                .findFragmentByTag(EVENT_SHEET_TAG);
        if (bottomSheet != null) bottomSheet.setOnEventClick(this::onEventTypeSelected);
        // The onboarding check and the roles-policy fetch both run once the adapter is attached,
        // because their results change the layout and the adapter.
        queryAppointmentsIfPeriodicSync();
        loadRolesPolicy();

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case PICK_IMAGE_REQUEST:
                // Only the image picker's result is handled; a cancelled pick or missing data does
                // nothing.
                if (resultCode == Activity.RESULT_OK && data != null) {
                    ArrayList<String> listOfAllImages = data.getStringArrayListExtra("result_image_url");
                    boolean isFromCameraClick = data.getBooleanExtra("is_from_camera", false);
                    if (listOfAllImages != null && !listOfAllImages.isEmpty()) {
                        int imagesToUpload = listOfAllImages.size();
                        // A pick of more than ten images cancels the whole upload instead of
                        // cutting it down; for example, 11 paths call onUploadCancelled and send
                        // nothing.
                        if (imagesToUpload > 10) {
                            fileUploadListener.onUploadCancelled();
                        } else {
                            Uri[] imageUris;
                            imageUris = new Uri[imagesToUpload];
                            for (int i = 0; i < imagesToUpload; i++) {
                                // Each returned path is a local file path turned into a file Uri
                                // for the upload listener.
                                imageUris[i] = Uri.fromFile(new File(listOfAllImages.get(i)));
                            }
                            // The patient is filled from fields of the appointment that onAddFile
                            // stored, or that saved state restored, before the picker opened.
                            Patients.Patient patient = new Patients.Patient();
                            patient.id = selectedAppointment.durationMinutes;
                            patient.priridex_id = selectedAppointment.slotIndex;
                            //patient_name
                            patient.name = selectedAppointment.doctorName;
                            //patient email
                            patient.primary_email = selectedAppointment.patientNote;
                            fileUploadListener.onFilesUploaded(patient, imageUris, isFromCameraClick);
                        }
                    }
                }
                break;
            default:
                super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onAttach(Context context) {
        // Injection runs before super.onAttach so the injected fields are set before any other
        // lifecycle code reads them.
        AndroidSupportInjection.inject(this);
        super.onAttach(context);
        // The host must implement SectionListener and DoctorIdProvider; a host that doesn't fails
        // here with a ClassCastException, while a missing FileUploadListener gets an explicit
        // IllegalStateException.
        homeListener = (RayHomeFragment.SectionListener) context;
        homeListener.clearActionCards();
        doctorProvider = (DoctorIdProvider) context;
        if (context instanceof FileUploadListener) {
            fileUploadListener = (FileUploadListener) context;
        } else {
            throw new IllegalStateException("Activity must implement FileUploadListener");
        }
    }

    @Override
    public void onClick(View view) {
        final int id = view.getId();
        if (id == R.id.button_add_appointment) {
            // A true TAG_ON_BOARDING tag marks a press made during the onboarding tour. Clearing
            // it first sends the next press down the normal path, and the event button gets back
            // its link color and listener.
            if (addAppointmentButton.getTag(R.id.TAG_ON_BOARDING) != null
                    && (Boolean) addAppointmentButton.getTag(R.id.TAG_ON_BOARDING)) {
                addAppointmentButton.setTag(R.id.TAG_ON_BOARDING, false);
                calendarEventButton.setTextColor(ContextCompat.getColor(getActivity(), R.color.colorTextLinkNormal));
                setCalendarEventClickListener();

                // Looks for a test patient this practice already has that holds the user's name
                // and id in the mobile and email columns, so repeat tours reuse one row instead of
                // inserting another.
                String selection =
                        "practice_id =  ?  AND name =  ?  AND primary_mobile =  ?  AND primary_email =  ?  AND soft_deleted =  ? ";
                String[] selectionArgs = {RayUtils.getCurrentPracticeId(getContext()), "Test Patient", userProfile.getName(), userProfile.getUserId(), "0"};
                AsyncQueryWeakRefHandler.create(
                        getActivity().getContentResolver(), this)
                        .startQuery(SELECT_TEST_PATIENT_TOKEN, null, AppDataProvider.PATIENTS_URI, null, selection, selectionArgs, null);
            } else {
                openSelectPatient(null);
            }
        } else if (id == R.id.button_calendar_event) {
            showEventTypeSheet();
        } else if (id == R.id.start_on_boarding) {
            startOnBoardingTour();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The retained instance keeps its fields and disposables across configuration changes, so
        // onCreate and onDestroy don't run again on rotation.
        setRetainInstance(true);
        // Must exist before ensureSyncStarted, which reads it.
        syncPreferences = new SyncScheduler(getContext());
        ensureSyncStarted();
    }

    @Override
    public void onDateClick(Date dateDate) {
        // Ignores clicks that arrive while the fragment isn't active, and null dates.
        if (!AndroidUtils.isFragmentActive(this)) {
            return;
        }
        if (dateDate == null) {
            return;
        }

        // Re-clicking the current date does nothing, so the loader isn't restarted for the same
        // day; Date.equals compares exact milliseconds.
        if (dateDate.equals(getSelectedDate())) {
            return;
        }

        selectedDate = dateDate;

        // Analytics record a date change only when the new day is not today.
        if (!isToday()) {
            CalendarEvents.trackInteraction("Change Dates");
        }

        // The adapter learns the new day before the loader restarts, so rows drawn while loading
        // use the right date.
        calendarAdapter.setSelectedDate(getSelectedCalendar());
        getLoaderManager().restartLoader(LOADER_ID_CALENDAR, null, this);
        if (!isToday()) {
            long localDiff = 0;
            if ((localDiff = getSelectedDate().getTime() - getStartOfToday().getTime()) > 0)
                localDiff = TimeUnit.DAYS.convert(localDiff, TimeUnit.MILLISECONDS);
            else {
                localDiff = Math.abs(localDiff);
                localDiff = TimeUnit.DAYS.convert(localDiff, TimeUnit.MILLISECONDS);
            }
        }

    }

    @Override
    public void onMonthClick() {
        CalendarEvents.trackInteraction("Month");
    }

    private void onDetailsClick(int appointmentId, View view) {
        openAppointmentEdit(appointmentId);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (calendarAdapter != null) {
            // Closes any progress the adapter shows so it doesn't outlive the fragment.
            calendarAdapter.dismissProgress();
        }
        disposables.dispose();
    }

    @Override
    public void onAddFile(AppointmentItem appointmentItem) {
        selectedAppointment = appointmentItem;
        // Below Marshmallow the permission is granted at install, so the picker opens at once.
        // From Marshmallow on, a false return leaves the picker closed, and
        // onRequestPermissionsResult calls onAddFile again once storage access is granted.
        if (DeviceInfo.isAtLeastMarshmallow()) {
            if (PermissionHelper.requestFragmentPermission(this, Manifest.permission
                    .READ_EXTERNAL_STORAGE)) {
                FileEvents.trackInitiated();
                GalleryActivity.startImagePickerFromFragment(this, true, true, false);
            }
        } else {
            FileEvents.trackInitiated();
            GalleryActivity.startImagePickerFromFragment(this, true, true, false);
        }
    }

    @Override
    public void onPatientContactMissing(AppointmentItem appointmentItem) {
        selectedAppointment = appointmentItem;
        // Follows the same pattern as onAddFile: a grant that arrives later reruns this method
        // through onRequestPermissionsResult with the stored appointment.
        if (PermissionHelper.requestFragmentPermission(this, Manifest.permission.CALL_PHONE)) {
            Patients.Patient patientContactItem =
                    Patients.Patient.newEmptyPatient();
            patientContactItem.name = appointmentItem.doctorName;
            patientContactItem.primary_mobile = appointmentItem.clinicName;
            patientContactItem.secondaryMobile = appointmentItem.procedureName;
            PatientContactHelper patientContactHelper = new PatientContactHelper(getContext());
            patientContactHelper.callPatient(patientContactItem);
        }
    }

    @Override
    public void onInsertComplete(int token, Object cookie, Uri result) {
        Bundle args = new Bundle();
        // Only the test-patient insert calls this, and the inserted row's id is the last segment
        // of the returned Uri; for example, a result ending in 42 opens patient selection with
        // patient_id 42.
        args.putInt("patient_id", Integer.parseInt(result.getLastPathSegment()));
        args.putBoolean("on_boarding_enabled", true);
        openSelectPatient(args);
    }

    @Override
    public void onDeleteComplete(int token, Object cookie, int result) {
    }

    @Override
    public void onQueryComplete(int token, Object cookie, Cursor cursor) {
        if (token == SELECT_TEST_PATIENT_TOKEN) {
            // With no test patient found, one is inserted and onInsertComplete continues the flow;
            // otherwise the first match's _id is used at once.
            if (CursorUtils.isEmptyCursor(cursor)) {
                ContentValues contentValues = createTestPatientValues();
                AsyncQueryWeakRefHandler.create(
                        getActivity().getContentResolver(), this)
                        .startInsert(INSERT_TEST_PATIENT_TOKEN, null, AppDataProvider.PATIENTS_URI, contentValues);
            } else {
                cursor.moveToFirst();
                int patientId = cursor.getInt(cursor.getColumnIndex("_id"));
                Bundle args = new Bundle();
                args.putInt("patient_id", patientId);
                args.putBoolean("on_boarding_enabled", true);
                openSelectPatient(args);
            }
        } else if (token == QUERY_APPOINTMENTS_IF_PERIODIC_SYNC_TOKEN) {
            // When the practice has no appointments, its events are checked next; any appointment
            // hides onboarding.
            if (CursorUtils.countOf(cursor) == 0) {
                String selectionClause =
                        "practice_profile_id =  ?  AND soft_deleted !=  ? ";
                String[] selectionArgs = {RayUtils.getCurrentPracticeId(getActivity()), "1"};
                AsyncQueryWeakRefHandler.create(
                        getActivity().getContentResolver(), this)
                        .startQuery(QUERY_EVENT_TOKEN, null, EventTable.contentUri, null, selectionClause, selectionArgs, null);
            } else {
                setOnBoardingVisible(false);
                onBoardingPending = false;
            }
        } else if (token == QUERY_EVENT_TOKEN) {
            // Onboarding is shown only when both appointments and events are empty.
            if (CursorUtils.countOf(cursor) == 0) {
                onBoardingPending = true;
                showOnBoardingImage();
            } else {
                setOnBoardingVisible(false);
                onBoardingPending = false;
            }
        }
        // The cursor is closed here once for every token, so no branch may keep it after
        // returning.
        CursorUtils.closeCursor(cursor);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        switch (requestCode) {
            case REQUEST_CODE_CALL_PERMISSION:
                // A grant reruns the stored action. A denial with "don't ask again" set adds an
                // action card that leads to app settings, and a plain denial does nothing.
                if (grantResults.length == 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    onPatientContactMissing(selectedAppointment);
                } else if (permissions.length >= 1
                        && !shouldShowRequestPermissionRationale(permissions[0])) {
                    //permission is denied when don't ask again is checked
                    showPermissionRevokedMessage(getString(R.string.call_permission_revoked));
                }
                break;
            case REQUEST_CODE_STORAGE_PERMISSION:
                if (grantResults.length == 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    onAddFile(selectedAppointment);
                } else if (permissions.length >= 1
                        && !shouldShowRequestPermissionRationale(permissions[0])) {
                    //permission is denied when don't ask again is checked
                    showPermissionRevokedMessage(getString(R.string.storage_permission_revoked));
                }
                break;
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Saves the selected day as a Calendar built from selectedDate, under the key that
        // onActivityCreated reads back.
        Calendar calendar = getSelectedCalendar();
        outState.putSerializable("calendar", calendar);
        outState.putParcelable("selected_appointment", selectedAppointment);
    }

    @Override
    public void onTodayClick() {
        CalendarEvents.trackInteraction("Today");
    }

    @Override
    public void updateAppointmentStatus(String status, Appointments.Appointment appointment,
                                        HashMap<String, String> bodyParams) {
        // Offline, the sheet is closed and a message shown, and no request is made.
        if (!NetworkUtils.isNetworkAvailable(getActivity())) {
            calendarAdapter.dismissBottomSheet();
            showMessage(getString(R.string.no_internet), true);
            return;
        }
        // Writes the status into the caller's map as "state", so the map passed in is changed.
        bodyParams.put("state", status);
        // The request runs on the io scheduler and reports on the main thread, so the adapter can
        // be updated from the callbacks; the subscription is added to disposables for cleanup.
        disposables.add(appointmentStatusRepository
                .loadAppointments(appointment.id, appointment.priridex_id, bodyParams)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(() -> {
                    onStatusUpdated(status);
                }, throwable -> {
                    onStatusError(throwable);
                }));
    }

    @Override
    public void startActivity(Intent intent) {
        super.startActivity(intent);
        // Every activity this fragment starts, from adapter actions too, slides in from the right.
        getActivity().overridePendingTransition(
                R.anim.slide_in_right, R.anim.slide_out_left);
    }

    @Override
    public void onSectionShown() {
        super.onSectionShown();
        // Reloads the selected day every time the section becomes visible, so changes made in
        // other screens show up.
        getLoaderManager().restartLoader(LOADER_ID_CALENDAR, null, this);
    }

    @Override
    public void onSectionReset() {
        super.onSectionReset();
        // Re-reads features, reloads, restarts sync if needed, then clears and recomputes the
        // onboarding flag from fresh queries.
        calendarAdapter.setFeatures(modules);
        getLoaderManager().restartLoader(LOADER_ID_CALENDAR, null, this);
        ensureSyncStarted();
        onBoardingPending = false;
        queryAppointmentsIfPeriodicSync();
    }

    private void onStatusUpdated(String status) throws Exception {
        // A case-insensitive "CheckedOut" closes the sheet; every other status is shown as the
        // adapter's check-in state.
        if (status.equalsIgnoreCase("CheckedOut")) {
            calendarAdapter.dismissBottomSheet();
        } else {
            calendarAdapter.updateCheckInState(status);
        }
    }

    private void onStatusError(Throwable throwable) throws Exception {
        // The adapter shows the "Error" state, and when no mapped message exists the generic error
        // text is used instead.
        CrashLogger.logThrowable(new Exception(throwable));
        calendarAdapter.updateCheckInState("Error");
        String errorMessage = ErrorMessages.getErrorMessage(throwable);
        if (errorMessage.isEmpty()) {
            errorMessage = getString(R.string.something_went_wrong_error);
        }
        showErrorDialog(errorMessage);
    }

    public final void openSelectPatient(Bundle selectPatientBundle) {
		CalendarEvents.trackInteraction("Add Appointment");
		Bundle bundle = new Bundle();
		// Caller extras are copied first, so the fixed keys set below override any caller value
		// under the same key.
		if (selectPatientBundle != null) {
			bundle.putAll(selectPatientBundle);
		}
		bundle.putSerializable("add_edit_initial_date", getSelectedCalendar());
		bundle.putInt("doctor_priridex_id", doctorProvider.getDoctorPriridexId());
		bundle.putBoolean("should_show_detail_screen", false);
		bundle.putBoolean("should_show_calendar", true);
		SelectPatientActivity.startNewAppointmentWithExtras(getContext(), bundle);
	}

    public final void openAddLeave(String category) {
        CalendarEvents.trackInteraction("Add Leave");
        // Adding an event needs the network; offline, only a message is shown.
        if (NetworkUtils.isNetworkAvailable(getActivity())) {
            Bundle extras = new Bundle();
            extras.putInt("doctor_priridex_id", doctorProvider.getDoctorPriridexId());
            extras.putLong("add_edit_initial_date", getSelectedCalendar().getTimeInMillis());
            extras.putString("bundle_extra_event_type", category);
            CalendarEventActivity.startAddEvent(getContext(), extras);
        } else {
            showMessage(getString(R.string.no_internet), true);
        }
    }

    public void showPermissionRevokedMessage(String message) {
        if (homeListener != null) {
            homeListener.addActionCard(message,
                    getString(R.string.button_settings),
                    view -> openAppSettings(view), false);

        }
    }

    private void openAppSettings(View view) {
        PermissionHelper.openAppSettings(getActivity());
    }

    @Override
    public Loader<List<CalendarItem>> onCreateLoader(int id, Bundle args) {
        progressBar.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.GONE);
        return new CalendarItemsLoader(
                getContext(),
                doctorProvider.getDoctorPriridexId(),
                getSelectedDate(),
                RayUtils.getCurrentPracticeId(getContext()),
                100,appointmentFilter);
    }

    @Override
    public void onLoadFinished(Loader<List<CalendarItem>> loader, List<CalendarItem> data) {
        if (isToday()) {
            emptyMessage.setText(getText(R.string.no_appointments_today));
        } else {
            emptyMessage.setText(getText(R.string.no_appointments));
        }
        progressBar.setVisibility(View.GONE);
        recyclerView.setVisibility(View.VISIBLE);
        recyclerView.setEmptyView(emptyView);
        updateCalendarItems(data);
    }

    @Override
    public void onLoaderReset(Loader<List<CalendarItem>> loader) {
        calendarAdapter.setViewMode(doctorProvider.getDoctorPriridexId());
        calendarAdapter.setItems(null);
    }

    @Override
    public void onRefresh() {
        CalendarEvents.trackInteraction("Refresh");
        if (NetworkUtils.isNetworkAvailable(getActivity())) {
            ensureSyncStarted();
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    hideRefreshing();
                }
            }, 3000);
        } else {
            hideRefreshing();
            showMessage(getString(R.string.no_internet), true);
        }
    }

    /**
     * Keeps a window from 6 months back to 60 months ahead. A date that the day counts put outside
     * it, where either count is negative, falls back to the default unanchored range; for example,
     * a saved date 7 months ago gives a negative diffDays.
     */
    public final void applyCalendarRange(Calendar calendar) {
        if (calendar == null) {
            setCalendarRange(getActivity().getFragmentManager(), 6, 60, CalendarMode.MONTHS);
        } else {
            LocalDateTime oldestDate = CalendarTimeUtils.minusMonthFromToday(6);
            LocalDateTime futureDate = CalendarTimeUtils.plusMonthFromToday(60);
            long diffDays = DateHelper.daysBetweenDates(oldestDate.toDate(), calendar.getTime());
            long daysToFutureDate = DateHelper.daysBetweenDates(calendar.getTime(), futureDate.toDate());
            if (diffDays < 0 || daysToFutureDate < 0) {
                setCalendarRange(getActivity().getFragmentManager(), 6, 60, CalendarMode.MONTHS);
            } else {
                setCalendarRangeAt(getActivity().getFragmentManager(), calendar, 6, 60, CalendarMode.MONTHS);
            }
        }
    }

    public void onAppointmentAdded(Calendar calendar, int appointmentLocalId) {
        // Re-anchoring and hiding onboarding happen only while onboarding is pending; the saved
        // snackbar always shows.
        if (onBoardingPending) {
            if (calendar != null) {
                setCalendarRangeAt(getActivity().getFragmentManager(), calendar, 6, 60, CalendarMode.MONTHS);
            }
            setOnBoardingVisible(false);
            onBoardingPending = false;
        }
        showSavedSnackbar(appointmentLocalId);
    }

    public void setCalendarRange(FragmentManager fragmentManager,
                                 int months, int futureMonths, CalendarMode calendarMode) {
        calendarView.setCalendarParameters(fragmentManager, months, futureMonths, calendarMode);
    }

    public void setCalendarRangeAt(FragmentManager fragmentManager, Calendar anchorCalendar, int months, int futureMonths, CalendarMode calendarMode) {
        calendarView.setCalendarParameters(fragmentManager, anchorCalendar, months, futureMonths, calendarMode);
    }

    public final void openAppointmentEdit(int appointmentId) {
        AppointmentAnalytics.trackInteraction("Detail");
        Bundle extras = new Bundle();
        extras.putInt("bundle_appointment_local_id", appointmentId);
        extras.putInt("appointment_mode", 3);
        AppointmentAddEditActivity.start(getActivity(), extras);
    }

    @Override
    public void showMessage(String message, boolean isLong) {
        if (!AndroidUtils.isFragmentActive(this)) {
            return;
        }
        if (homeListener != null) {
            homeListener.showMessage(message, isLong, false);
        }
    }

    public void showSavedSnackbar(int appointmentId) {
        Snackbar snackbar = Snackbar.make(eventLayout, getString(R.string.on_boarding_appointment_saved),
                Snackbar.LENGTH_LONG);
        snackbar.setAction(R.string.details, view -> onDetailsClick(appointmentId, view));
        FrameLayout.LayoutParams layoutParams =
                (FrameLayout.LayoutParams) snackbar.getView().getLayoutParams();
        // A bottom margin equal to the event bar's height lifts the snackbar above that bar;
        // before layout the height is 0 and no lift happens.
        layoutParams.setMargins(0, 0, 0, eventLayout.getHeight());
        snackbar.getView().setLayoutParams(layoutParams);
        if (DeviceInfo.isAtLeastLollipop()) {
            // setElevation exists only from Lollipop, so older devices skip it.
            snackbar.getView().setElevation(0f);
        }
        snackbar.show();
    }

    public final void ensureSyncStarted() {
        // Sync is requested only when no sync service is running, so repeated calls from refresh,
        // create and reset don't start it twice.
        if (!syncPreferences.isSyncServiceRunning(getActivity())) {
            String practiceId = RayUtils.getCurrentPracticeId(getContext());
            syncPreferences.requestCalendarSync(practiceId);
        }
    }

    public void queryAppointmentsIfPeriodicSync() {
        if (AndroidUtils.isActivityAlive(getActivity())) {
            // Only accounts whose stored sync state is periodic run the onboarding check; the
            // result comes back under its token in onQueryComplete.
            if (new AccountSettings(getActivity()).getIntegerPrefs("sync_state")
                    == RayUtils.SYNC_TYPE.getValue(RayUtils.SYNC_TYPE.PERIODIC)) {
                String selection = "practice_id =  ?  AND soft_deleted !=  ? ";
                String[] selectionArgs = {RayUtils.getCurrentPracticeId(getActivity()), "1"};
                AsyncQueryWeakRefHandler.create(
                        getActivity().getContentResolver(), this)
                        .startQuery(QUERY_APPOINTMENTS_IF_PERIODIC_SYNC_TOKEN, null, AppDataProvider.APPOINTMENTS_URI, null, selection, selectionArgs, null);
            }
        }
    }

    public final void hideRefreshing() {
        swipeRefreshLayout.setRefreshing(false);
    }

    public final boolean isToday() {
        // True only when selectedDate equals local midnight today to the millisecond; a Date for
        // 09:30 today compares as not today.
        return getSelectedDate().compareTo(getStartOfToday()) == 0;
    }

    public final Date getStartOfToday() {
        // Uses the default time zone and the current time, with the time fields set to zero.
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTime();
    }

    public Date getSelectedDate() {
        return selectedDate;
    }

    public final Calendar getSelectedCalendar() {
        // Returns a new Calendar on each call, so callers may change it without touching
        // selectedDate.
        Calendar selectedCalendar = Calendar.getInstance();
        selectedCalendar.setTime(getSelectedDate());
        return selectedCalendar;
    }

    public final void setCalendarEventClickListener() {
        calendarEventButton.setOnClickListener(this);
    }

    public final void updateCalendarItems(List<CalendarItem> items) {
        // A null list leaves the adapter unchanged; a non-empty one also ends any onboarding,
        // since the day has content.
        if (items != null) {
            calendarAdapter.setViewMode(doctorProvider.getDoctorPriridexId());
            calendarAdapter.setItems(items);
            if (!items.isEmpty()) {
                setOnBoardingVisible(false);
                onBoardingPending = false;
            }
        }
    }

    public final ContentValues createTestPatientValues() {
        // Writes the same practice, name, mobile and email values that the onClick lookup filters
        // on, marked not deleted and not synced.
        ContentValues contentValues = new ContentValues();
        contentValues.put("practice_id", RayUtils.getCurrentPracticeId(getContext()));
        contentValues.put("name", "Test Patient");
        contentValues.put("primary_mobile", userProfile.getName());
        contentValues.put("primary_email", userProfile.getUserId());
        contentValues.put("soft_deleted", false);
        contentValues.put("synced", false);
        return contentValues;
    }

    public void startOnBoardingTour() {
        if (AndroidUtils.isActivityAlive(getActivity())) {
            List<View> views = new ArrayList<>();
            // The event button is disabled while the tooltip points at the add-appointment button
            // over the event bar.
            views.add(calendarEventButton);
            final Tooltip tooltip = new Tooltip(getActivity(), getString(R.string.tooltip_appointment_heading),
                    getString(R.string.tooltip_appointment_message),
                    eventLayout, addAppointmentButton);
            tooltip.setDisabledViews(views);
            tooltip.setOnBoarding(true);
            tooltip.setActionListener(new Tooltip.TooltipActionListener() {
                @Override
                public void onButton2Click(View view) {
                    // Skipping the tour gives the event button back its link color and click
                    // listener.
                    calendarEventButton.setTextColor(ContextCompat.getColor(getActivity(), R.color.colorTextLinkNormal));
                    setCalendarEventClickListener();
                }

                @Override
                public void onButton1Click(View view) {

                }
            });
            tooltip.setButton2Text(getString(R.string.skip_tour));
            tooltip.setStepMessage(getString(R.string.step_one));
            tooltip.setCancelable(false);
            // The tour reads the current style value and writes any change back through the setter
            // passed in.
            tooltip.showOnboardingAlt(0f, 0f, tourStyle.getValue(), tourStyle::setValue);
        }
    }

    public final void showOnBoardingImage() {
        Drawable drawable = VectorDrawableCompat.create(getActivity().getResources(), R.drawable.vc_ray_instant_on_boarding, null);
        onBoardingImage.setImageDrawable(drawable);
        setOnBoardingVisible(true);
    }

    public final void setOnBoardingVisible(boolean onBoardingVisible) {
        // The onboarding layout and the calendar layout are exclusive; one is visible and the
        // other gone.
        if (onBoardingVisible) {
            onBoardingLayout.setVisibility(View.VISIBLE);
            calendarLayout.setVisibility(View.GONE);
        } else {
            onBoardingLayout.setVisibility(View.GONE);
            calendarLayout.setVisibility(View.VISIBLE);
        }
    }

    public final void showErrorDialog(String error) {
        // Status errors can arrive after the fragment is detached, and then no dialog is built.
        if (!isAdded()) {
            return;
        }

        AlertDialogHelper.Builder builder = new AlertDialogHelper.Builder(getContext());
        builder.setMessage(error);
        builder.setPositiveButton(getString(R.string.ok), (dialog, which) -> dialog.dismiss());
        builder.show();
    }

    /**
     * Implemented by the host activity and cast from the context in onAttach.
     */
    public interface DoctorIdProvider {
        int getDoctorPriridexId();
    }

    public final void refreshRolesAdapter() {
        // When the policy reports view access, the adapter switches to read-only.
        if (rolesPolicyRepository.isCanView()) {
            calendarAdapter.setReadOnly(true);
        }
    }

	public final void loadRolesPolicy() {
		// The fetched policies are stored in the repository before the adapter is refreshed from
		// it; on error they are only logged and the adapter stays as it was.
		disposables.add(rolesPolicyRepository.fetchViewInvoicePolicies(RayUtils.getCurrentRoleName(getContext()))
				.subscribeWith(new DisposableSingleObserver<List<RolesPolicy>>() {

					@Override
					public void onSuccess(final List<RolesPolicy> policies) {
						rolesPolicyRepository.updateViewPermission(policies);
						refreshRolesAdapter();
					}

					@Override
					public void onError(Throwable error) {
						CrashLogger.logThrowable(new Exception(error));
					}
				}));
	}

    public final void showEventTypeSheet() {
        EventTypeBottomSheet bottomSheet = new EventTypeBottomSheet(this::onEventTypeSelected);
        // Shown through the activity's fragment manager, so the lookup in onActivityCreated must
        // use that same manager to find it.
        bottomSheet.show(requireActivity().getSupportFragmentManager(), EVENT_SHEET_TAG);
    }

    public final Unit onEventTypeSelected(EventType eventType) {
        // The chosen category is turned into its name and passed as the event type extra; Unit is
        // returned to satisfy the Kotlin function type the sheet expects.
        openAddLeave(EventType.categoryToName(eventType.getEventCategory()));
        return Unit.INSTANCE;
    }
}
