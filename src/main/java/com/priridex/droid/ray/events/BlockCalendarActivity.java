/*
 * Runs the screen that creates or edits a calendar block or reminder for one doctor or for all
 * doctors, with start and end dates, an all-day switch, a doctor-available flag and a video or
 * in-clinic block type. Each change to the dates, the doctor or the block type restarts a loader
 * that finds overlapping events and appointments, and handleConflicts turns its result into a
 * snackbar and, during a save, a conflict dialog. Saving a reminder goes straight to saveEvent,
 * while saving a block first runs a conflict check on the server and saves only after the
 * pending-conflict flag and the next loader result allow it. A successful save may cancel the
 * overlapping appointments before the screen closes or opens the event detail screen.
 */
package com.priridex.droid.ray.events;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.AsyncQueryHandler;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.collection.ArrayMap;
import androidx.collection.SimpleArrayMap;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputLayout;
import com.priridex.droid.account.roles.entity.RolesPolicy;
import com.priridex.droid.account.utils.AccountUtils;
import com.priridex.droid.common.model.profile.SessionType;
import com.priridex.droid.common.ui.alertdialog.ProgressDialogPlus;
import com.priridex.droid.ray.activity.BaseActivity;
import com.priridex.droid.ray.calendar.CalendarItem;
import com.priridex.droid.ray.calendar.EventItem;
import com.priridex.droid.ray.doctor.SelectDoctorBottomSheet;
import com.priridex.droid.ray.entity.Doctor;
import com.priridex.droid.ray.sync.entity.Event;
import com.priridex.droid.ray.utils.RayUtils;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;
import com.wdullaer.materialdatetimepicker.time.RadialPickerLayout;
import com.wdullaer.materialdatetimepicker.time.TimePickerDialog;

import app.session2.HeaderProvider;
import app.util.AndroidUtils;
import app.util.CursorUtils;
import app.util.DateHelper;
import app.util.CrashLogger;
import app.util.SurrogateInputFilter;
import app.util.KeyboardUtils;
import app.util.NetworkUtils;
import app.util.SqlUtils;
import app.common.ui.DividerItemDecoration;
import app.ui.dialog.AlertDialogHelper;
import com.priridex.droid.R;
import app.calendar.adapter.AppointmentSectionAdapter;
import app.data.tables.DoctorTable;
import app.calendar.di.CalendarItemLoader;
import app.data.provider.AppDataProvider;
import app.doctorlist.RolesPolicyChecker;
import app.binding.ConflictCancelTask;
import app.binding.EventAsyncTask;
import app.binding.BlockTypeBinder;
import app.analytics.events.LeaveEvents;
import app.analytics.events.PrefsUtils;
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersDecoration;

import dagger.android.AndroidInjection;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableSingleObserver;
import io.reactivex.schedulers.Schedulers;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import static g.n.a.h.s.extensions.ActivityExtensionsKt.getSnackbarHelper;
import static g.n.a.h.s.extensions.ActivityExtensionsKt.getToolbarHelper;

/**
 * Serves as the single listener for both pickers, both loaders, the doctor sheet, the save and
 * conflict tasks, every checkbox and switch, and every clickable row, so each callback works out
 * which control or request triggered it from ids and stored request codes.
 */
public class BlockCalendarActivity extends BaseActivity implements
        DatePickerDialog.OnDateSetListener, TimePickerDialog.OnTimeSetListener,
        LoaderManager.LoaderCallbacks<Cursor>, SelectDoctorBottomSheet.OnDoctorSelectedListener,
        EventAsyncTask.EventAsyncCallback, ConflictCancelTask.Listener, CompoundButton.OnCheckedChangeListener, View.OnClickListener {
    /**
     * Loader id for the edited event's own row, handled by this activity's Cursor callbacks; id
     * 102 below is the conflict loader, handled by eventsLoaderCallbacks.
     */
    private static final int REQUEST_CODE_LOAD_EVENTS = 101;
    private static final int REQUEST_CODE_LOAD_CONFLICT_APPOINTMENTS = 102;
    /**
     * Stored in dateRequestCode or timeRequestCode when a picker opens, so onDateSet and onTimeSet
     * know whether the start or the end was picked.
     */
    private static final int REQUEST_CODE_DATE_FROM = 261;
    private static final int REQUEST_CODE_DATE_TO = 262;
    private static final int REQUEST_CODE_TIME_FROM = 263;
    private static final int REQUEST_CODE_TIME_TO = 264;

    /**
     * Action keys passed to ConflictCancelTask and given back in onModeResult: the first runs the
     * server conflict check, the second cancels the conflicting appointments.
     */
    private static final String UPDATE_CONFLICT_APPOINTMENTS_MODE = "update_conflict_appointments_mode";
    private static final String CANCEL_CONFLICT_APPOINTMENTS_MODE = "cancel_conflict_appointments_mode";

    public int dateRequestCode;
    public int timeRequestCode;
    public Event event;
    public Doctor doctor;
    public String slotType;
    public Bundle extras;
    /**
     * 0 means add and 1 means edit, as set by the static start methods; only 1 loads an existing
     * event and passes its id to the conflict loader.
     */
    public int eventMode = 0;
    /**
     * Set only after a successful server conflict check and cleared when the conflict dialog or
     * onConflictsCleared runs, so the next handleConflicts call knows a save is still waiting for
     * a decision.
     */
    public boolean hasPendingConflicts;

    public String conflictAppointmentsText;
    public String conflictEventsText;

    /**
     * allConflicts holds the whole last loader result for the read-only dialog;
     * appointmentConflicts holds only the non-event items, which are the ones counted, shown for
     * cancelling and handed to the cancel task.
     */
    public List<CalendarItem> allConflicts = new ArrayList<>();
    public List<CalendarItem> appointmentConflicts = new ArrayList<>();

    /**
     * Holds the roles-policy subscription so onDestroy can dispose it.
     */
    public CompositeDisposable disposables = new CompositeDisposable();

    /**
     * Projection for the edited event's row, joined with its doctor; event_date is the start
     * formatted as year-month-day. readEventCursor reads these columns by their bare names.
     */
    public final static String[] EVENT_QUERY_COLUMNS = {
            "event._id AS _id",
            "event.priridex_id",
            "event.title",
            "event.scheduled_at",
            "event.scheduled_till",
            "event.all_day",
            "event.available",
            "event.practice_doctor_profile_id",
            SqlUtils.strftimeFormat("%Y-%m-%d", "event.scheduled_at") + " AS event_date",
            "doctor._id",
            "doctor.name",
            "doctor.email"};

    public Button startDateButton;
    public Button endDateButton;
    public Button startTimeButton;
    public Button endTimeButton;
    public TextView doctorNameTextView;
    public SelectDoctorBottomSheet doctorBottomSheet;
    public EditText eventNameEditText;
    public TextInputLayout eventNameLayout;
    public SwitchCompat allDaySwitch;
    public CheckBox doctorAvailableCheckBox;
    public ProgressDialogPlus progressDialog;
    public Calendar startCalendar;
    public Calendar endCalendar;
    public Calendar maxCalendar;
    /**
     * Hold the times in use before all-day was switched on, so switching it off can put the old
     * hours and minutes back.
     */
    public Calendar prevStartCalendar;
    public Calendar prevEndCalendar;

    public RolesPolicyChecker rolesRepository;

    public HeaderProvider requestParams;
    public TextView warningTextView;
    public TextView blockTypeTextView;
    public CheckBox videoCheckBox;
    public CheckBox inClinicCheckBox;
    /**
     * Count of appointment conflicts taken just before the server check; onConflictsCleared uses a
     * non-zero value to tell the user the earlier conflicts have cleared.
     */
    public int conflictCount;
    public boolean isAllDay;
    public boolean isAvailable;

    /**
     * The snackbar's View action opens the conflict list in read-only mode, where the positive
     * button only dismisses.
     */
    public View.OnClickListener viewClickListener = view -> onConflictButtonClicked(view);

    /**
     * Callbacks for the conflict loader (id 102); each finished load goes to handleConflicts,
     * which also completes a pending save.
     */
    public LoaderManager.LoaderCallbacks<List<CalendarItem>> eventsLoaderCallbacks = new LoaderManager.LoaderCallbacks<List<CalendarItem>>() {
        @Override
        public Loader<List<CalendarItem>> onCreateLoader(int id, Bundle args) {
            return buildEventsLoader();
        }

        @Override
        public void onLoadFinished(Loader<List<CalendarItem>> loader, List<CalendarItem> calendarItems) {
            handleConflicts(calendarItems);
        }

        @Override
        public void onLoaderReset(Loader<List<CalendarItem>> loader) {

        }
    };

    /**
     * Puts event_mode after copying the caller's extras, so add mode wins even if the bundle
     * already carries an event_mode.
     */
    public static void startAddEvent(Context context, Bundle extras) {
        Intent intent = new Intent(context, BlockCalendarActivity.class);
        if (extras != null) {
            intent.putExtras(extras);
        }
        intent.putExtra("event_mode", 0);

        context.startActivity(intent);
    }

    public static void startEditEvent(Context context, Bundle extras) {
        Intent intent = new Intent(context, BlockCalendarActivity.class);
        if (extras != null) {
            intent.putExtras(extras);
        }
        intent.putExtra("event_mode", 1);

        context.startActivity(intent);
    }

    public static void startEditEventForResult(Activity activity, Bundle extras, int requestCode) {
        Intent intent = new Intent(activity, BlockCalendarActivity.class);
        if (extras != null) {
            intent.putExtras(extras);
        }
        intent.putExtra("event_mode", 1);

        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Opened from the snackbar's View action, in read-only mode.
     */
    private void onConflictButtonClicked(View view) {
        showConflictDialog(false);
    }

    private void showConflictItems(AppointmentSectionAdapter adapter, boolean cancel) {
        adapter.setItems(cancel ? appointmentConflicts : allConflicts);
    }

    /**
     * With cancelAppointments true, confirming saves the block, and the later successful save
     * cancels the listed appointments; otherwise the button only closes the list.
     */
    private void onConflictConfirmed(boolean cancelAppointments, DialogInterface dialog, int which) {
        if (cancelAppointments) {
            saveEvent();
        } else {
            dialog.dismiss();
        }
    }

    private void onDiscardConfirmed(DialogInterface dialog, int which) {
        dialog.dismiss();
        finish();
    }

    /**
     * Returns RESULT_OK before closing, so a caller that used startEditEventForResult learns the
     * event is gone.
     */
    private void finishAfterDelete(DialogInterface dialog, int which) {
        setResult(Activity.RESULT_OK);
        finish();
    }

    private void saveEventAnyway(DialogInterface dialog, int which) {
        saveEvent();
        dialog.dismiss();
    }

    /**
     * Always dismisses the progress dialog first. A successful conflict check only raises
     * hasPendingConflicts and waits for handleConflicts to finish the save; a failed check shows
     * an error and saves nothing. The cancel action closes the screen through finishEditing
     * whatever isSuccessful is.
     */
    @Override
    public void onModeResult(String action, boolean isSuccessful) {
        dismissProgress();
        switch (action) {
            case UPDATE_CONFLICT_APPOINTMENTS_MODE:
                if (isSuccessful) {
                    hasPendingConflicts = true;
                } else {
                    getSnackbarHelper(this).showError(getString(R.string.failed_to_save_event));
                }
                break;
            case CANCEL_CONFLICT_APPOINTMENTS_MODE:
                finishEditing();
                break;
        }
    }

    /**
     * Restarts rather than initialises, so the loader is rebuilt with the current dates, doctor
     * and block type each time; buildEventsLoader reads them when it is called.
     */
    public final void restartEventsLoader() {
        getSupportLoaderManager().restartLoader(REQUEST_CODE_LOAD_CONFLICT_APPOINTMENTS, null, eventsLoaderCallbacks);
    }

    /**
     * Builds a fresh Event from the form rather than editing the loaded one. It carries over only
     * priridexId, which stays null in add mode. Relies on validateInput having just refreshed
     * isAvailable.
     */
    public final void saveEvent() {
        Event newEvent = new Event();
        newEvent.priridexId = event.priridexId;
        newEvent.title = eventNameEditText.getText().toString();
        newEvent.available = isAvailable;
        // A block, meaning the doctor is not available, is saved with blockCalendarNotification
        // set; an available reminder is saved without it.
        newEvent.blockCalendarNotification = isAvailable ? false : true;
        // The all-doctors choice, stored as -1, is sent as profile id 0; readEventCursor maps 0
        // back to -1 when the event is loaded again.
        newEvent.practiceDoctorProfileId = (doctor.priridexId > 0 ? doctor.priridexId : 0);
        long from = startCalendar.getTimeInMillis();
        long to = endCalendar.getTimeInMillis();
        // Math.abs keeps the duration positive even if the end is before the start, which
        // validateInput allows only for all-day events.
        long durationInMillis = Math.abs(to - from);
        long duration = TimeUnit.MILLISECONDS.toSeconds(durationInMillis);

        newEvent.slotType = slotType;

        // All-day calendars sit at midnight, so a day is added to cover the end date in full.
        // Example: start and end on the same day give 0 + 86400 = 86400 seconds for a reminder,
        // and 86399 for a block, which then ends one second before the next midnight.
        if (isAllDay) {
            duration = duration + TimeUnit.DAYS.toSeconds(1);

            if (!isAvailable) {
                duration = duration - 1;
            }
        }
        newEvent.duration = duration;

        newEvent.scheduledAt = DateHelper.formatDateTime(startCalendar.getTime());

        showProgress(getString(R.string.saving_event));

        // Any mode other than 0 is saved as an edit; EventAsyncTask reports back through
        // onEventIdResolved.
        int saveTaskMode = (eventMode == 0) ? 0 : 1;

        String sessionToken = RayUtils.getAuthToken(this);
        // Auth headers are written into the map from requestParams before the task is built, so
        // the request carries the session token.
        ArrayMap<String, String> queryParams = requestParams.getHeaders();

        RayUtils.addAuthHeaders(this, "", sessionToken, queryParams);
        new EventAsyncTask(this, newEvent, saveTaskMode, this, queryParams).execute();
    }

    /**
     * Resets both times to now and now plus five minutes on their current dates. Calendar is
     * lenient, so minute 59 plus 5 becomes minute 64 and rolls over to the next hour, 04.
     */
    public final void setDefaultTimes() {
        Calendar now = Calendar.getInstance();
        setTimeOfDay(startCalendar, now.get(Calendar.HOUR_OF_DAY), now.get(Calendar.MINUTE));
        setTimeOfDay(endCalendar, now.get(Calendar.HOUR_OF_DAY), now.get(Calendar.MINUTE) + 5);
        updateStartDateTimeLabels();
        updateEndDateTimeLabels();
    }

    /**
     * Called only after readEventCursor returns true. Setting the switch and checkbox here fires
     * onCheckedChanged, so all-day hides the time buttons and saves the times as the previous
     * ones.
     */
    public final void bindEventToViews() {
        eventNameEditText.setText(event.title);
        allDaySwitch.setChecked(event.allDay);
        doctorAvailableCheckBox.setChecked(event.available);
        Locale locale = RayUtils.getLocale();
        startCalendar.setTime(DateHelper.parseDateWithPattern(event.scheduledAt, "yyyy-MM-dd HH:mm:ss", locale));
        endCalendar.setTime(DateHelper.parseDateWithPattern(event.scheduledTill, "yyyy-MM-dd HH:mm:ss", locale));
        refreshDoctorName();

        // An end with seconds is moved one minute on, with its seconds left in place; for example
        // 10:29:59 becomes 10:30:59, so the label shows 10:30.
        if (endCalendar.get(Calendar.SECOND) > 0) {
            endCalendar.set(Calendar.MINUTE, endCalendar.get(Calendar.MINUTE) + 1);
        }

        // All-day events are held at midnight on the end date; buildEventsLoader and saveEvent add
        // the day back.
        if (event.allDay) {
            setTimeOfDay(endCalendar, 0, 0);
        }

        updateStartDateTimeLabels();
        updateEndDateTimeLabels();
    }

    /**
     * The doctor id defaults to -1 when the extra is absent. A positive id is looked up
     * asynchronously and DoctorQueryHandler fills in the rest; any other value selects all doctors
     * and starts the conflict loader at once.
     */
    public final void loadDoctorFromExtras() {
        int doctorId = extras.getInt("doctor_priridex_id", -1);
        doctor.priridexId = doctorId;

        if (doctorId > 0) {
            AsyncQueryHandler queryHandler = new DoctorQueryHandler(getContentResolver());

            AccountUtils accountUtils = AccountUtils.newInstance(this);
            String doctorInfo = accountUtils.getUserVerifiedEmailAddress();

            // The id is concatenated into the selection while the other values are bound. The sort
            // order puts the row whose email matches the user's verified email first, ignoring
            // case, then the oldest row, and LIMIT 1 keeps a single row.
            queryHandler.startQuery(0, null, DoctorTable.CONTENT_URI, null,
                    "practice_id = ? AND soft_deleted = ?  AND doctor.priridex_id = " + doctorId,
                    new String[]{RayUtils.getCurrentPracticeId(this), SqlUtils.boolToString(false)},
                    "email = " + DatabaseUtils.sqlEscapeString(String.valueOf(doctorInfo)) + " COLLATE NOCASE DESC,"
                            + "created_at COLLATE NOCASE ASC LIMIT 1");
        } else {
            doctor.name = getString(R.string.all_doctors, PrefsUtils.getString(this, "current_doctor_label"));
            doctor.priridexId = -1;
            doctorNameTextView.setText(getString(R.string.all_doctors, PrefsUtils.getString(this, "current_doctor_label")));
            restartEventsLoader();
        }
    }

    /**
     * The all-doctors label is taken from the id rather than from doctor.name, so it always shows
     * the current doctor label from preferences.
     */
    public final void refreshDoctorName() {
        if (doctor.priridexId == -1) {
            doctorNameTextView.setText(getString(R.string.all_doctors, PrefsUtils.getString(this, "current_doctor_label")));
        } else {
            doctorNameTextView.setText(doctor.name);
        }
    }

    public final void updateReminderHint(boolean setHintToReminder) {
        if (setHintToReminder) {
            eventNameLayout.setHint(getString(R.string.reminder_details));
        } else {
            eventNameLayout.setHint(getString(R.string.leave_details));
        }
    }

    /**
     * Sets the last date the pickers allow: five years from now, at a fixed time of day with
     * seconds and milliseconds cleared. isSameDay, showDatePicker, showTimePicker and onDateSet
     * all compare against it.
     */
    public final void setMaxDate() {
        Locale locale = RayUtils.getLocale();
        maxCalendar = Calendar.getInstance(locale);

        maxCalendar.add(Calendar.YEAR, 5);
        maxCalendar.set(Calendar.HOUR_OF_DAY, 23);
        maxCalendar.set(Calendar.MINUTE, 54);
        maxCalendar.set(Calendar.SECOND, 0);
        maxCalendar.set(Calendar.MILLISECOND, 0);

        maxCalendar = (Calendar) maxCalendar.clone();
    }

    /**
     * Puts back the hours and minutes saved when all-day was switched on, keeping the dates chosen
     * since then. If that would put the start after the end, both times fall back to now and now
     * plus five minutes.
     */
    public final void resetTimesFromPrevious() {
        setTimeOfDay(startCalendar, prevStartCalendar.get(Calendar.HOUR_OF_DAY), prevStartCalendar.get(Calendar.MINUTE));
        setTimeOfDay(endCalendar, prevEndCalendar.get(Calendar.HOUR_OF_DAY), prevEndCalendar.get(Calendar.MINUTE));
        if (startCalendar.after(endCalendar)) {
            setDefaultTimes();
        } else {
            updateStartDateTimeLabels();
            updateEndDateTimeLabels();
        }
    }

    /**
     * Picks one non-deleted doctor of the current practice, preferring the one whose email matches
     * the user's verified email without regard to case, then the oldest created;
     * DoctorQueryHandler receives the row.
     */
    public final void loadCurrentUserDoctor() {
        AsyncQueryHandler queryHandler = new DoctorQueryHandler(getContentResolver());

        AccountUtils accountUtils = AccountUtils.newInstance(this);
        String doctorInfo = accountUtils.getUserVerifiedEmailAddress();

        queryHandler.startQuery(0, null, DoctorTable.CONTENT_URI, null,
                "practice_id = ? AND soft_deleted = ? ",
                new String[]{RayUtils.getCurrentPracticeId(this), SqlUtils.boolToString(false)},
                "email = " + DatabaseUtils.sqlEscapeString(String.valueOf(doctorInfo)) + " COLLATE NOCASE DESC,"
                        + "created_at COLLATE NOCASE ASC LIMIT 1");
    }

    /**
     * Both label updaters restart the conflict loader, so every date or time change reloads the
     * overlaps; callers that change both labels restart it twice.
     */
    public final void updateStartDateTimeLabels() {
        final SimpleDateFormat stringFormatDate = new SimpleDateFormat("dd MMMM, yyyy", Locale.getDefault());
        final SimpleDateFormat stringFormatTime = new SimpleDateFormat("hh:mm aa", Locale.getDefault());

        startDateButton.setText(stringFormatDate.format(startCalendar.getTime()));
        startTimeButton.setText(stringFormatTime.format(startCalendar.getTime()));

        restartEventsLoader();
    }

    public final void updateEndDateTimeLabels() {
        final SimpleDateFormat stringFormatDate = new SimpleDateFormat("dd MMMM, yyyy", Locale.getDefault());
        final SimpleDateFormat stringFormatTime = new SimpleDateFormat("hh:mm aa", Locale.getDefault());

        endDateButton.setText(stringFormatDate.format(endCalendar.getTime()));
        endTimeButton.setText(stringFormatTime.format(endCalendar.getTime()));

        restartEventsLoader();
    }

    /**
     * The cancel flag switches the dialog between the confirm-and-save form, which shows the
     * patient notice and a Cancel button, and the read-only list. The adapter is told the selected
     * doctor and the start date.
     */
    public final void showConflictDialog(boolean cancel) {
        LayoutInflater layoutInflater = getLayoutInflater();
        View view = layoutInflater.inflate(R.layout.layout_dialog_conflict_appointments_list, null, false);
        RecyclerView recyclerView = view.findViewById(R.id.recycler_view);
        TextView communicationDescriptionTextView = view.findViewById(R.id.communication_description_tv);
        communicationDescriptionTextView.setText(getString(R.string.conflict_dialog_communication_description,
                PrefsUtils.getString(this, "current_patient_label")));
        communicationDescriptionTextView.setVisibility(cancel ? View.VISIBLE : View.GONE);

        AppointmentSectionAdapter adapter = new AppointmentSectionAdapter(this, doctor.priridexId, startCalendar.getTime());
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(adapter);
        StickyRecyclerHeadersDecoration stickyHeaderDecoration = new StickyRecyclerHeadersDecoration(adapter);
        recyclerView.addItemDecoration(stickyHeaderDecoration);
        recyclerView.addItemDecoration(new DividerItemDecoration(BlockCalendarActivity.this));

        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                stickyHeaderDecoration.invalidateHeaders();
            }
        });
        // The items go to the adapter in a posted task, which runs on a later main-thread pass
        // after the dialog has been built and shown.
        recyclerView.post(() -> showConflictItems(adapter, cancel));

        // The title counts appointments only. Example: in cancel mode with 3 appointment conflicts
        // it uses the save-and-cancel plural with 3; with no appointment conflicts it uses the
        // fixed events text.
        int count = appointmentConflicts.size();
        int positiveButton = cancel ? R.string.confirm : R.string.ok;
        String title;
        if (count > 0) {
            title = getResources().getQuantityString(
                    cancel ?
                            R.plurals.save_cancel_appointments_desc :
                            doctorAvailableCheckBox.isChecked() ?
                                    R.plurals.affect_following_appointments_desc :
                                    R.plurals.cancel_following_appointments_desc,
                    count, count);
        } else {
            title = getString(R.string.affect_following_events_desc);
        }

        AlertDialogHelper.Builder builder = new AlertDialogHelper.Builder(this);
        builder.setTitle(title);
        builder.setCustomView(view);
        // The lambda captures cancel, so the same dialog code either saves or only dismisses.
        builder.setPositiveButtonResource(positiveButton, (dialog, which) -> onConflictConfirmed(cancel, dialog, which));

        if (cancel) {
            builder.setNegativeButtonResource(R.string.cancel, (dialog, which) -> dialog.dismiss());
        }

        builder.show();
        // Cleared as soon as the dialog opens, so a later loader result does not open it again.
        hasPendingConflicts = false;
    }

    // Splits the loaded items into distinct conflicting events and conflicting appointments.
    public final void handleConflicts(List<CalendarItem> calendarItems) {
        // Appointment conflicts are rebuilt from scratch on every load, while allConflicts is
        // replaced only when the result has items.
        appointmentConflicts.clear();
        if (!calendarItems.isEmpty()) {
            allConflicts = calendarItems;

            // Collects event titles, so two conflicting events with the same title count as one.
            HashSet eventTitles = new HashSet<>();

            for (CalendarItem calendarItem : calendarItems) {
                // itemType 0 marks an event and is cast to EventItem; every other type is counted
                // as an appointment conflict.
                if (calendarItem.itemType == 0) {
                    EventItem conflictEventItem = (EventItem) calendarItem;
                    if (!eventTitles.contains(conflictEventItem.title) &&
                            !((event.priridexId != null) && (event.priridexId == conflictEventItem.timestamp))) {
                        eventTitles.add(conflictEventItem.title);
                    }
                } else {
                    appointmentConflicts.add(calendarItem);
                }
            }

            int eventCount = eventTitles.size();
            int appointmentCount = appointmentConflicts.size();

            // With items but no countable conflicts, this returns before the pending-save check
            // below and leaves the earlier snackbar texts in place.
            if (eventCount == 0 && appointmentCount == 0) {
                return;
            }

            conflictAppointmentsText = appointmentCount > 0 ?
                    getResources().getQuantityString(R.plurals.no_of_appointments, appointmentCount, appointmentCount) : "";
            conflictEventsText = eventCount > 0 ?
                    getResources().getQuantityString(R.plurals.no_of_events, eventCount, eventCount) : "";

            updateConflictLabel();
        } else {
            getSnackbarHelper(this).hideMessage();
            conflictAppointmentsText = null;
            conflictEventsText = null;
        }

        // Completes a block save started by checkConflicts: with no appointment conflicts left it
        // saves, through onConflictsCleared; otherwise it asks the user to confirm saving and
        // cancelling them.
        if (hasPendingConflicts) {
            if (appointmentConflicts.isEmpty()) {
                onConflictsCleared();
            } else {
                showConflictDialog(true);
            }
        }
    }

    /**
     * The minimum date is optional. For the end date the maximum is 60 days after the start,
     * unless the start is already on the last selectable day, where maxCalendar is used instead.
     */
    public final void showDatePicker(int requestCode, Calendar calendar, Calendar calculatedMinDate) {
        dateRequestCode = requestCode;
        DatePickerDialog dialog = DatePickerDialog.newInstance(this,
                calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH));

        if (calculatedMinDate != null) {
            dialog.setMinDate(calculatedMinDate);
        }

        if (REQUEST_CODE_DATE_TO == dateRequestCode && !isSameDay()) {
            Calendar calculatedMaxDate = (Calendar) startCalendar.clone();
            calculatedMaxDate.add(Calendar.DATE, 60);
            dialog.setMaxDate(calculatedMaxDate);
        } else {
            dialog.setMaxDate(maxCalendar);
        }

        dialog.show(getFragmentManager(), "");
    }

    @Override
    public void onEventIdResolved(long eventId) {
        if (AndroidUtils.isActivityAlive(this)) {
            if (eventId > 0) {
                destroyEventsLoader();
                // Stopping the conflict loader first keeps further loads from reaching
                // handleConflicts during the save. The id goes into extras so finishEditing can
                // open the detail screen for it.
                extras.putLong("bundle_event_priridex_id", eventId);
                trackBlockType();

                if (eventMode == 0) {
                    LeaveEvents.trackCompleted("Add");
                } else {
                    LeaveEvents.trackCompleted("Edit");
                }

                // A block with appointment conflicts keeps the progress dialog and cancels those
                // appointments; the screen closes from onModeResult.
                if (!isAvailable && !appointmentConflicts.isEmpty()) {
                    cancelConflictAppointments();
                } else {
                    dismissProgress();
                    finishEditing();
                }
            } else if (eventId == -2L) {
                showEventDeletedDialog();
            } else {
                dismissProgress();
                getSnackbarHelper(this).showError(getString(R.string.failed_to_save_event));
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        AndroidInjection.inject(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_edit_event);
        extras = getIntent().getExtras();
        // extras is used without a null check, so callers must go through the static start
        // methods, which always add event_mode.
        eventMode = extras.getInt("event_mode", 0);
        event = new Event();
        doctor = new Doctor();
        startCalendar = Calendar.getInstance(RayUtils.getLocale());
        endCalendar = Calendar.getInstance(RayUtils.getLocale());

        switch (eventMode) {
            case 0: {
                // getLong returns 0 when the extra is missing, which is never later than now; in
                // that case both calendars stay at the current time.
                Long initialDate = extras.getLong("add_edit_initial_date");

                // A future initial date sets the start date, and the end uses the final date only
                // when it is later than the start. Both then take the current time of day, so the
                // end is on the later date at the same time.
                if (Long.valueOf(Calendar.getInstance().getTimeInMillis()) < initialDate) {
                    startCalendar.setTimeInMillis(initialDate);

                    if (extras.containsKey("add_edit_final_date")) {
                        Long finalDate = extras.getLong("add_edit_final_date");
                        if (initialDate < finalDate) {
                            endCalendar.setTimeInMillis(finalDate);
                        } else {
                            endCalendar.setTimeInMillis(initialDate);
                        }
                    } else {
                        endCalendar.setTimeInMillis(initialDate);
                    }

                    Calendar calendarDefault = Calendar.getInstance();
                    setTimeOfDay(startCalendar, calendarDefault.get(Calendar.HOUR_OF_DAY), calendarDefault.get(Calendar.MINUTE));
                    setTimeOfDay(endCalendar, calendarDefault.get(Calendar.HOUR_OF_DAY), calendarDefault.get(Calendar.MINUTE));
                }

                break;
            }

            case 1: {
                // Only the id is set here; the event's other fields come from the loader started
                // in initViews.
                event.priridexId = extras.getLong("bundle_event_priridex_id");
                break;
            }
        }

        // The end time starts five minutes after the start time
        endCalendar.set(Calendar.MINUTE, endCalendar.get(Calendar.MINUTE) + 5);

        // The previous calendars begin as copies of the opening times, so switching all-day off
        // before any other change brings those times back.
        prevStartCalendar = (Calendar) startCalendar.clone();
        prevEndCalendar = (Calendar) endCalendar.clone();

        // With a saved state, initViews skips the roles fetch and the event loader, and
        // onRestoreInstanceState fills the form instead.
        initViews(savedInstanceState != null);

        final Intent intent = getIntent();
        // Opening from the reminder notification action ticks the available checkbox, which
        // switches the form to reminder mode.
        if ("com.priridex.droid.ray.action.NOTIFICATION_MARK_REMINDER".equals(intent.getAction())) {
            doctorAvailableCheckBox.setChecked(true);
        }
    }

    /**
     * Runs only for blocks. A successful run lands in onModeResult, which sets
     * hasPendingConflicts. The next loader result then either opens the cancel dialog or calls
     * onConflictsCleared.
     */
    public void checkConflicts() {
        SimpleArrayMap<String, String> params = new ArrayMap<>();
        params.put("with_treatmentplandetails", "true");
        params.put("with_patients", "true");
        params.put("scheduled_from", DateHelper.formatDateTime(startCalendar.getTime()));

        Calendar endTime = Calendar.getInstance();
        endTime.setTime(endCalendar.getTime());
        // For all-day events the end is sent as 23:59:59 of the end date: 86399 seconds, 86 399
        // 000 ms, added to its midnight.
        if (isAllDay) {
            long millis = endCalendar.getTimeInMillis();
            long endTimeOfDay = TimeUnit.SECONDS.toMillis(TimeUnit.DAYS.toSeconds(1) - 1);
            endTime.setTimeInMillis(millis + endTimeOfDay);
        }
        params.put("scheduled_till", DateHelper.formatDateTime(endTime.getTime()));

        // The doctor filter is left out for all doctors (-1), so the check covers the whole
        // practice.
        if (doctor.priridexId != -1) {
            params.put("doctor_id", String.valueOf(doctor.priridexId));
        }

        showProgress(getString(R.string.progress_checking));

        AsyncTask<Object, Void, Boolean> task = new ConflictCancelTask(this, this, UPDATE_CONFLICT_APPOINTMENTS_MODE, requestParams);
        // Snapshots the appointment-conflict count before the check runs. onConflictsCleared
        // compares against this snapshot after the loader reports again.
        recordConflictCount();
        task.execute(params);
    }

    /**
     * Snapshot used by onConflictsCleared after the check.
     */
    public final void recordConflictCount() {
        conflictCount = appointmentConflicts.size();
    }

    /**
     * A slot type that is neither video nor in-clinic is tracked as the combined video and
     * in-clinic block.
     */
    public final void trackBlockType() {
        if (SessionType.isVideo(slotType)) {
            LeaveEvents.trackBlockCompleted("Block video appointment");
        } else if (SessionType.isInClinic(slotType)) {
            LeaveEvents.trackBlockCompleted("Block In-clinic appointment");
        } else {
            LeaveEvents.trackBlockCompleted("Block video & in-clinic appointment");
        }
    }

    /**
     * Add mode goes on to the detail screen with extras, which by now hold the saved id; edit mode
     * only closes.
     */
    public final void finishEditing() {
        if (eventMode != 1) {
            EventDetailActivity.start(this, extras);
        }
        finish();
    }

    /**
     * Sends the current appointment conflicts to the cancel task; onModeResult closes the screen
     * when it ends.
     */
    public final void cancelConflictAppointments() {
        showProgress(getString(R.string.progress_cancelling_appointments));
        ConflictCancelTask cancelTask = new ConflictCancelTask(this, this, CANCEL_CONFLICT_APPOINTMENTS_MODE, requestParams);
        cancelTask.execute(appointmentConflicts);
    }

    @Override
    public void onConflictsCleared() {
        if (conflictCount > 0) {
            dismissProgress();
            AlertDialogHelper.Builder dialogBuilder = new AlertDialogHelper.Builder(this);
            dialogBuilder.setCancelable(false);
            dialogBuilder.setTitle(getString(R.string.no_conflict_message,
                    PrefsUtils.getString(this, "current_patient_label")));

            dialogBuilder.setPositiveButtonResource(R.string.ok, (dialog, which) -> saveEventAnyway(dialog, which));

            dialogBuilder.show();
        } else {
            saveEvent();
        }

        hasPendingConflicts = false;
    }

    /**
     * Fills event and doctor from the first row and returns true; an empty cursor returns false
     * and bindEventToViews is not called.
     */
    public final boolean readEventCursor(Cursor cursor) {
        if (!CursorUtils.isEmptyCursor(cursor) && cursor.moveToFirst()) {
            event.title =
                    cursor.getString(cursor.getColumnIndex("title"));
            event.scheduledAt =
                    cursor.getString(cursor.getColumnIndex("scheduled_at"));
            event.scheduledTill =
                    cursor.getString(cursor.getColumnIndex("scheduled_till"));
            event.allDay =
                    cursor.getInt(cursor.getColumnIndex("all_day")) != 0;
            event.available =
                    cursor.getInt(cursor.getColumnIndex("available")) != 0;
            // name and email come from the joined doctor columns, while the id is taken from the
            // event's profile id.
            doctor.name = cursor.getString(cursor.getColumnIndex("name"));
            doctor.priridexId = cursor.getInt(cursor.getColumnIndex("practice_doctor_profile_id"));
            doctor.email = cursor.getString(cursor.getColumnIndex("email"));
            // A profile id of 0 is treated as "all doctors" (-1)
            if (doctor.priridexId == 0) {
                doctor.priridexId = -1;
            }

            return true;
        }

        return false;
    }

    /**
     * All three fields are set before the Calendar recomputes, so the order of the set calls does
     * not matter.
     */
    public final void setCalendarDate(Calendar calendar, int year, int month, int day) {
        calendar.set(Calendar.DATE, day);
        calendar.set(Calendar.MONTH, month);
        calendar.set(Calendar.YEAR, year);
    }

    /**
     * Replaces the doctor object rather than copying fields, then reloads the conflicts for the
     * new selection.
     */
    @Override
    public void onDoctorSelected(Doctor selectedDoctor) {
        doctor = selectedDoctor;
        refreshDoctorName();

        restartEventsLoader();
    }

    public final void destroyEventsLoader() {
        getSupportLoaderManager().destroyLoader(REQUEST_CODE_LOAD_CONFLICT_APPOINTMENTS);
    }

    /**
     * Joins the texts with the and string only when both are present. Example: 2 appointments and
     * 1 event give the two plural texts joined by and; appointments alone give the appointment
     * text by itself. Reminders use the normal snackbar and blocks the error style, both with the
     * View action.
     */
    public final void updateConflictLabel() {
        if (!TextUtils.isEmpty(conflictAppointmentsText) || !TextUtils.isEmpty(conflictEventsText)) {
            String and = !TextUtils.isEmpty(conflictAppointmentsText) && !TextUtils.isEmpty(conflictEventsText) ?
                    getString(R.string.and) : "";

            String message = getString(R.string.event_conflict_label_holder, conflictAppointmentsText + and + conflictEventsText);
            if (doctorAvailableCheckBox.isChecked()) {
                getSnackbarHelper(this).showMessage(message, getString(R.string.view), viewClickListener, true);
            } else {
                getSnackbarHelper(this).showError(message, getString(R.string.view), viewClickListener, true);
            }
        }
    }

    /**
     * The query runs to the end time, or to 23:59:59 of the end date for all-day, where the end is
     * at midnight: seconds plus 86400 minus 1, then back to milliseconds. Edit mode passes the
     * event id and the flag 1 in addition.
     */
    public final Loader<List<CalendarItem>> buildEventsLoader() {
        Calendar toTime = Calendar.getInstance();
        toTime.setTime(endCalendar.getTime());

        if (allDaySwitch.isChecked()) {
            long calTill = TimeUnit.MILLISECONDS.toSeconds(endCalendar.getTimeInMillis());
            long addMils = TimeUnit.DAYS.toSeconds(1);
            long add = calTill + addMils - 1;
            toTime.setTimeInMillis(TimeUnit.SECONDS.toMillis(add));
        }

        if (eventMode == 1) {
            return new CalendarItemLoader(this, doctor.priridexId,
                    startCalendar.getTime(),
                    toTime.getTime(), RayUtils.getCurrentPracticeId(this),
                    event.priridexId, 1, slotType);
        } else {
            return new CalendarItemLoader(this, doctor.priridexId,
                    startCalendar.getTime(),
                    toTime.getTime(), RayUtils.getCurrentPracticeId(this),
                    slotType);
        }
    }

    /**
     * Also clears seconds, so times compare and format at minute precision; milliseconds are left
     * as they were. A minute above 59 rolls into the next hour.
     */
    public final void setTimeOfDay(Calendar calendar, int hour, int minute) {
        calendar.set(Calendar.HOUR_OF_DAY, hour);
        calendar.set(Calendar.MINUTE, minute);
        calendar.set(Calendar.SECOND, 0);
    }

    /**
     * Only the start picker uses TIME_FROM; any other code is treated as the end.
     */
    @Override
    public void onTimeSet(RadialPickerLayout view, int hourOfDay, int minute, int second) {
        if (REQUEST_CODE_TIME_FROM == timeRequestCode) {
            setTimeOfDay(startCalendar, hourOfDay, minute);
            updateStartDateTimeLabels();
            // Example: moving the start to 10:00 with the end at 10:03 pushes the end to 10:05; an
            // end of 10:05 or later stays.
            if (isEndTooSoon()) {
                setTimeOfDay(endCalendar, hourOfDay, minute + 5);
                updateEndDateTimeLabels();
            }
        } else {
            setTimeOfDay(endCalendar, hourOfDay, minute);
            updateEndDateTimeLabels();
        }
    }

    /**
     * A new start date may drag the end along: if the start passes the end, the end takes the
     * start's date and, unless all-day, the start time plus five minutes.
     */
    @Override
    public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {
        if (REQUEST_CODE_DATE_FROM == dateRequestCode) {
            setCalendarDate(startCalendar, year, monthOfYear, dayOfMonth);

            if (startCalendar.after(endCalendar)) {
                // On the last selectable day the start time is clamped to maxCalendar's time, so
                // the start cannot pass the picker limit.
                if (isSameDay()) {
                    setTimeOfDay(startCalendar, maxCalendar.get(Calendar.HOUR_OF_DAY), maxCalendar.get(Calendar.MINUTE));
                }
                setCalendarDate(endCalendar, year, monthOfYear, dayOfMonth);

                if (!allDaySwitch.isChecked()) {
                    setTimeOfDay(endCalendar, startCalendar.get(Calendar.HOUR_OF_DAY),
                            startCalendar.get(Calendar.MINUTE) + 5);
                }
                updateEndDateTimeLabels();
            } else {
                long daysBetween = DateHelper.daysBetweenCalendars(startCalendar, endCalendar);

                // Keeps the range at most 60 days by moving the end back. Example: 65 days between
                // gives 60 - 65 = -5, so the end moves 5 days earlier.
                if (daysBetween > 60) {
                    int rangeExceedByDays = (int) (60L - daysBetween);
                    endCalendar.add(Calendar.DATE, rangeExceedByDays);
                }

                updateEndDateTimeLabels();
            }
            updateStartDateTimeLabels();
        } else {
            setCalendarDate(endCalendar, year, monthOfYear, dayOfMonth);
            // An end date set before the start gets the start time plus five minutes; its date is
            // left as picked.
            if (startCalendar.after(endCalendar)) {
                setTimeOfDay(endCalendar, startCalendar.get(Calendar.HOUR_OF_DAY),
                        startCalendar.get(Calendar.MINUTE) + 5);
            }
            updateEndDateTimeLabels();
        }
    }

    /**
     * Whether the start date falls on the last selectable day.
     */
    public final boolean isSameDay() {
        if (startCalendar.get(Calendar.DATE) == maxCalendar.get(Calendar.DATE) &&
                startCalendar.get(Calendar.MONTH) == maxCalendar.get(Calendar.MONTH) &&
                startCalendar.get(Calendar.YEAR) == maxCalendar.get(Calendar.YEAR)) {
            return true;
        }
        return false;
    }

    /**
     * Runs on the activity's thread and writes straight into the outer doctor field; token 0 is
     * the only query this screen starts.
     */
    @SuppressLint("HandlerLeak")
    public class DoctorQueryHandler extends AsyncQueryHandler {
        public DoctorQueryHandler(ContentResolver resolver) {
            super(resolver);
        }

        @Override
        public void onQueryComplete(int token, Object cookie, Cursor cursor) {
            super.onQueryComplete(token, cookie, cursor);
            switch (token) {
                case 0:
                    if (AndroidUtils.isActivityAlive(BlockCalendarActivity.this)) {
                        if (!CursorUtils.isEmptyCursor(cursor)) {
                            // Only the first row is read, since the queries limit to one; with no
                            // row the doctor stays as it was and the conflict loader is not
                            // restarted.
                            if (cursor.moveToNext()) {
                                doctor.name = cursor.getString(cursor.getColumnIndex("name"));
                                doctor.priridexId = cursor.getInt(cursor.getColumnIndex("priridex_id"));
                                doctor.email = cursor.getString(cursor.getColumnIndex("email"));

                                refreshDoctorName();
                                restartEventsLoader();
                            }
                        }
                    }
                    // The cursor is closed in every token-0 case, including when the activity has
                    // gone.
                    CursorUtils.closeCursor(cursor);
                    break;
            }
        }
    }

    public final void showProgress(String message) {
        progressDialog.setMessage(message);
        progressDialog.show();
    }


    /**
     * duration is the minimum gap in minutes added to the minimum time; the end picker passes the
     * start and 5.
     */
    public final void showTimePicker(int requestCode, Calendar calendar, Calendar calculatedMinTime, int duration) {
        timeRequestCode = requestCode;

        TimePickerDialog dialog = TimePickerDialog.newInstance(this,
                calendar.get(Calendar.HOUR_OF_DAY),
                calendar.get(Calendar.MINUTE),
                false);

        // The minimum time applies only when start and end fall on the same day by isMultiDay's
        // test, since on a later day any time is allowed.
        if (calculatedMinTime != null && !isMultiDay()) {
            dialog.setMinTime(calculatedMinTime.get(Calendar.HOUR_OF_DAY),
                    calculatedMinTime.get(Calendar.MINUTE) +
                            duration, 0);
        }

        // On the last selectable day the start picker cannot go past maxCalendar's time.
        if (REQUEST_CODE_TIME_FROM == timeRequestCode && isSameDay()) {
            dialog.setMaxTime(maxCalendar.get(Calendar.HOUR_OF_DAY), maxCalendar.get(Calendar.MINUTE), 0);
        }
        dialog.show(getFragmentManager(), "");
    }

    public final void showDoctorSelector() {
        // The sheet is built once and reused; its all-doctors option depends on the roles flag at
        // that moment. Each time it opens, it marks the current doctor.
        if (doctorBottomSheet == null) {
            doctorBottomSheet = new SelectDoctorBottomSheet(this,
                    getString(R.string.select_doctor, PrefsUtils.getString(this, "current_doctor_label")),
                    this);
            doctorBottomSheet.setAllDoctorsEnabled(!rolesRepository.getNoRoles());
        }

        doctorBottomSheet.setSelectedDoctorId(doctor.priridexId);
        doctorBottomSheet.show();
    }

    public final void showDiscardDialog() {
        AlertDialogHelper.Builder builder = new AlertDialogHelper.Builder(BlockCalendarActivity.this, R.style.AppTheme_Dialog_Alert);
        builder.setTitle(getString(R.string.quit_screen_title));
        builder.setMessage(getString(R.string.quit_screen));
        builder.setPositiveButtonResource(R.string.discard, (dialog, which) -> onDiscardConfirmed(dialog, which));
        builder.setNegativeButtonResource(R.string.cancel, (dialog, which) -> dialog.dismiss());
        builder.show();
    }

    public final void showEventDeletedDialog() {
        AlertDialogHelper.Builder builder = new AlertDialogHelper.Builder(this);
        builder.setCancelable(false);
        builder.setMessage(getString(R.string.event_deleted_message));
        builder.setPositiveButtonResource(R.string.ok, (dialog, which) -> finishAfterDelete(dialog, which));
        builder.show();
    }

    /**
     * Recomputes slotType from both checkboxes, which validateInput and the conflict loader read.
     * With neither checked the loader is not restarted, so the last conflict result stays.
     */
    public final void onBlockTypeChanged() {
        boolean video = videoCheckBox.isChecked();
        boolean incClinic = inClinicCheckBox.isChecked();

        //Block Calendar: Updating conflicts only if it is video or in-clinic appointment.
        videoCheckBox.setTypeface(Typeface.defaultFromStyle(video ? Typeface.BOLD : Typeface.NORMAL));
        inClinicCheckBox.setTypeface(Typeface.defaultFromStyle(incClinic ? Typeface.BOLD : Typeface.NORMAL));
        slotType = BlockTypeBinder.applySelectedBlockType(blockTypeTextView, video, incClinic, false);

        if (video || incClinic) {
            restartEventsLoader();
        }
    }

    /**
     * Network is checked first, then the input. Reminders save directly, while blocks go through
     * the server conflict check, which may end in a dialog before saving.
     */
    public final void onSaveClicked() {
        if (NetworkUtils.isConnected(this)) {
            KeyboardUtils.hideKeyboardForActivity(this);
            if (validateInput()) {
                if (isAvailable) {
                    saveEvent();
                } else {
                    checkConflicts();
                }
            }
        } else {
            getSnackbarHelper(this).showError(getString(R.string.no_internet));
        }
    }

    /**
     * Policies are fetched on the io scheduler and handled on the main thread. Either result leads
     * to loadDefaultDoctor, and a failure is also logged.
     */
    public final void handleRolesAvailability() {
        CompositeDisposable compositeDisposable = disposables;
        Single<List<RolesPolicy>> rolesSingle = rolesRepository.fetchPolicies(RayUtils.getCurrentRoleName(this))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        DisposableSingleObserver<List<RolesPolicy>> rolesObserver = new DisposableSingleObserver<List<RolesPolicy>>() {
            @Override
            public void onError(Throwable throwable) {
                loadDefaultDoctor();
                CrashLogger.logThrowable(throwable);
            }

            @Override
            public void onSuccess(List<RolesPolicy> rolesPolicies) {
                rolesRepository.updateNoRoles(rolesPolicies);
                loadDefaultDoctor();
            }
        };
        rolesSingle.subscribe(rolesObserver);
        compositeDisposable.add(rolesObserver);
    }

    /**
     * Edit mode takes its doctor from the event row instead. In add mode getNoRoles decides
     * between the doctor id passed in the extras and the current user's own doctor.
     */
    public final void loadDefaultDoctor() {
        if (eventMode == 0) {
            if (!rolesRepository.getNoRoles()) {
                loadDoctorFromExtras();
            } else {
                loadCurrentUserDoctor();
            }
        }
    }

    /**
     * Safe to call from callbacks that arrive after the screen closed, and before progressDialog
     * exists.
     */
    public final void dismissProgress() {
        if (AndroidUtils.isActivityAlive(this) && progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * Finds the views, wires this activity as the listener for every control and, on a first
     * launch only, fetches roles and sets the add-mode defaults or starts the event loader. The
     * listeners are set before those defaults, so the setChecked calls run onCheckedChanged.
     */
    public final void initViews(boolean isSavedInstanceState) {
        getToolbarHelper(this).setUpToolbarWithButton(getString(R.string.block_calendar), getString(R.string.save), this);
        getSnackbarHelper(this).hideMessage();

        allDaySwitch = findViewById(R.id.switch_all_day_event);
        startDateButton = findViewById(R.id.start_date_button);
        startTimeButton = findViewById(R.id.start_time_button);
        warningTextView = findViewById(R.id.event_warning_msg_tv);
        endDateButton = findViewById(R.id.to_date_button);
        endTimeButton = findViewById(R.id.to_time_button);
        doctorNameTextView = findViewById(R.id.doctor_name_tv);
        eventNameEditText = findViewById(R.id.event_name_et);
        eventNameLayout = findViewById(R.id.til_event_name);
        blockTypeTextView = findViewById(R.id.tvCautionAppointmentBlockType);

        eventNameEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                eventNameLayout.setError(null);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        doctorAvailableCheckBox = findViewById(R.id.doctor_available_checkbox);

        videoCheckBox = findViewById(R.id.ckVideoAppoinment);
        inClinicCheckBox = findViewById(R.id.ckInClinicAppointments);

        progressDialog = new ProgressDialogPlus(this);
        progressDialog.setCancelable(false);
        // The availability choice can be changed only when adding; in edit mode the loaded value
        // stays.
        doctorAvailableCheckBox.setEnabled(eventMode == 0);
        eventNameEditText.setFilters(new InputFilter[]{new SurrogateInputFilter()});

        startDateButton.setOnClickListener(this);
        startTimeButton.setOnClickListener(this);
        endDateButton.setOnClickListener(this);
        endTimeButton.setOnClickListener(this);
        findViewById(R.id.rl_doctor_selection_view).setOnClickListener(this);
        findViewById(R.id.all_day_event_view).setOnClickListener(this);

        allDaySwitch.setOnCheckedChangeListener(this);
        doctorAvailableCheckBox.setOnCheckedChangeListener(this);
        videoCheckBox.setOnCheckedChangeListener(this);
        inClinicCheckBox.setOnCheckedChangeListener(this);

        String doctorLabel = PrefsUtils.getString(this, "current_doctor_label");
        doctorAvailableCheckBox.setText(getString(R.string.mark_doctor_as_available, doctorLabel));
        ((TextView) findViewById(R.id.doctor_label_tv)).setText(doctorLabel);

        if (!isSavedInstanceState) {
            new ArrayMap<String, String>();

            handleRolesAvailability();

            // Add mode starts as an all-day block, and checking the switch zeroes both times and
            // saves the previous ones.
            if (eventMode == 0) {
                allDaySwitch.setChecked(true);
                doctorAvailableCheckBox.setChecked(false);
            } else {
                getSupportLoaderManager().initLoader(REQUEST_CODE_LOAD_EVENTS, null, this);
            }
        }

        // Runs last, after the defaults above; isSameDay and the pickers read maxCalendar only
        // after this point.
        setMaxDate();
    }

    /**
     * The block-type check in validateInput fails until at least one type has set slotType.
     */
    public final boolean isBlockTypeEmpty() {
        return AndroidUtils.isEmptyString(slotType);
    }

    /**
     * True when the start's year, month or day of month is smaller than the end's, each compared
     * on its own; only the time picker's minimum uses it.
     */
    public final boolean isMultiDay() {
        return (startCalendar.get(Calendar.YEAR) < endCalendar.get(Calendar.YEAR)
                || startCalendar.get(Calendar.MONTH) < endCalendar.get(Calendar.MONTH)
                || startCalendar.get(Calendar.DATE) < endCalendar.get(Calendar.DATE));

    }

    /**
     * True when the end is earlier than start plus five minutes; exactly five minutes is allowed.
     * Example: start 10:00 with end 10:04 is too soon, 10:05 is not.
     */
    public final boolean isEndTooSoon() {
        Calendar adjustedMinEndTime = Calendar.getInstance();
        adjustedMinEndTime.setTime(startCalendar.getTime());
        adjustedMinEndTime.set(Calendar.MINUTE, adjustedMinEndTime.get(Calendar.MINUTE) + 5);

        return adjustedMinEndTime.after(endCalendar);
    }

    /**
     * Back never closes the screen directly; the discard dialog decides.
     */
    @Override
    public void onBackPressed() {
        showDiscardDialog();
    }

    /**
     * Every change also clears the name error, since its hint text depends on availability.
     */
    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        if (compoundButton.getId() == R.id.switch_all_day_event) {
            startTimeButton.setVisibility(isChecked ? View.GONE : View.VISIBLE);
            endTimeButton.setVisibility(isChecked ? View.GONE : View.VISIBLE);
            isAllDay = isChecked;

            // Switching on stores the current times and moves both to midnight on their dates;
            // switching off restores the stored times.
            if (isChecked) {
                prevStartCalendar.setTime(startCalendar.getTime());
                prevEndCalendar.setTime(endCalendar.getTime());

                setTimeOfDay(startCalendar, 0, 0);
                setTimeOfDay(endCalendar, 0, 0);

                updateStartDateTimeLabels();
                updateEndDateTimeLabels();
            } else {
                resetTimesFromPrevious();
            }
        } else if (compoundButton.getId() == R.id.doctor_available_checkbox) {
            // The warning is shown only for blocks. The snackbar style and name hint follow the
            // checkbox at once.
            warningTextView.setVisibility(isChecked ? View.GONE : View.VISIBLE);
            updateConflictLabel();
            updateReminderHint(isChecked);
        } else if (compoundButton.getId() == R.id.ckVideoAppoinment) {
            onBlockTypeChanged();
        } else if (compoundButton.getId() == R.id.ckInClinicAppointments) {
            onBlockTypeChanged();
        }

        eventNameLayout.setError(null);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.toolbar_button) {
            onSaveClicked();
        } else if (view.getId() == R.id.all_day_event_view) {
            allDaySwitch.toggle();
        } else if (view.getId() == R.id.start_date_button) {
            Locale locale = RayUtils.getLocale();
            // The start date cannot be before today, and the end date cannot be before the start.
            showDatePicker(REQUEST_CODE_DATE_FROM, startCalendar, Calendar.getInstance(locale));
        } else if (view.getId() == R.id.to_date_button) {
            showDatePicker(REQUEST_CODE_DATE_TO, endCalendar, startCalendar);
        } else if (view.getId() == R.id.start_time_button) {
            showTimePicker(REQUEST_CODE_TIME_FROM, startCalendar, null, 0);
        } else if (view.getId() == R.id.to_time_button) {
            // The end picker's minimum is the start time plus five minutes.
            showTimePicker(REQUEST_CODE_TIME_TO, endCalendar, startCalendar, 5);
        } else if (view.getId() == R.id.rl_doctor_selection_view) {
            showDoctorSelector();
        }
    }

    /**
     * Disposing here drops the roles callback, so loadDefaultDoctor does not run after the screen
     * is destroyed.
     */
    @Override
    public void onDestroy() {
        dismissProgress();
        disposables.dispose();
        super.onDestroy();
    }

    /**
     * The title is saved trimmed. The restored values replace whatever onCreate set up.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putString("bundle_extras_event", eventNameEditText.getText().toString().trim());
        outState.putLong("bundle_extras_start_time", startCalendar.getTimeInMillis());
        outState.putLong("bundle_extras_to_time", endCalendar.getTimeInMillis());
        outState.putLong("bundle_extras_prev_start_time", prevStartCalendar.getTimeInMillis());
        outState.putLong("bundle_extras_prev_to_time", prevEndCalendar.getTimeInMillis());
        outState.putInt("bundle_extra_event_mode", eventMode);
        outState.putBoolean("bundle_extras_is_all_day_event", isAllDay);
        outState.putBoolean("bundle_extra_is_doctor_available", doctorAvailableCheckBox.isChecked());
        outState.putInt("bundle_extras_doctor_ID", doctor.priridexId);
        outState.putString("bundle_extras_doctor_NAME", doctor.name);

        super.onSaveInstanceState(outState);
    }

    /**
     * Restores the form after initViews built the views. Updating the labels at the end also
     * restarts the conflict loader with the restored values.
     */
    @Override
    public void onRestoreInstanceState(Bundle state) {
        String title = state.getString("bundle_extras_event");
        eventNameEditText.setText(title);
        startCalendar.setTimeInMillis(state.getLong("bundle_extras_start_time"));
        endCalendar.setTimeInMillis(state.getLong("bundle_extras_to_time"));
        eventMode = state.getInt("bundle_extra_event_mode");
        // Changing the switch state fires onCheckedChanged, which overwrites the previous
        // calendars and may zero the times; the previous calendars are restored just after.
        allDaySwitch.setChecked(state.getBoolean("bundle_extras_is_all_day_event"));
        doctorAvailableCheckBox.setChecked(state.getBoolean("bundle_extra_is_doctor_available"));
        prevStartCalendar.setTimeInMillis(state.getLong("bundle_extras_prev_start_time"));
        prevEndCalendar.setTimeInMillis(state.getLong("bundle_extras_prev_to_time"));
        doctor.priridexId = state.getInt("bundle_extras_doctor_ID");
        doctor.name = state.getString("bundle_extras_doctor_NAME");
        refreshDoctorName();

        updateStartDateTimeLabels();
        updateEndDateTimeLabels();

        super.onRestoreInstanceState(state);
    }

    /**
     * Also refreshes isAvailable, which saveEvent and onEventIdResolved read, so it must run
     * before each save. Checks stop at the first failure: empty name, missing block type, length,
     * order, then duration.
     */
    public final boolean validateInput() {
        isAvailable = doctorAvailableCheckBox.isChecked();
        String name = eventNameEditText.getText().toString().trim();

        int eventNameErrorId;
        String reminderHint = getString(isAvailable ? R.string.reminder_details : R.string.leave_details);

        if (TextUtils.isEmpty(name)) {
            eventNameErrorId = R.string.event_name_error_empty;
            eventNameLayout.setError(getString(eventNameErrorId, reminderHint));
            eventNameEditText.requestFocus();
            return false;
        } else if (isBlockTypeEmpty()) {
            getSnackbarHelper(this).showError(getString(R.string.error_block_type_not_selected));
            return false;
        }

        int length = name.length();
        // Length is counted after trimming and must be 3 to 70 characters inclusive; 2 or 71
        // fails.
        if (length < 3 || length > 70) {
            eventNameErrorId = R.string.event_name_error_length;
            eventNameLayout.setError(getString(eventNameErrorId, reminderHint));
            eventNameEditText.requestFocus();
            return false;
        }

        // All-day events skip both time checks, since their times are at midnight.
        if (!isAllDay && startCalendar.after(endCalendar)) {
            getSnackbarHelper(this).showError(getString(R.string.event_end_time_greater_than_start));
            return false;
        }

        // Timed events need at least five minutes between start and end; for example 10:00 to
        // 10:04 is rejected.
        if (!isAllDay && TimeUnit.MILLISECONDS.toMinutes(Math.abs(endCalendar.getTimeInMillis() - startCalendar.getTimeInMillis())) < 5) {
            getSnackbarHelper(this).showError(getString(R.string.event_duration_error));
            return false;
        }

        return true;
    }

    /**
     * Only loader id 101 uses these callbacks; it loads the non-deleted event row with the id
     * taken in onCreate.
     */
    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        return CursorUtils.createLoader(this, AppDataProvider.EVENT_DETAILS_URI, EVENT_QUERY_COLUMNS,
                "event.soft_deleted = 0 AND event.priridex_id = ?",
                new String[]{String.valueOf(event.priridexId)}, null);
    }

    /**
     * Fills and binds the form only when the row exists; a missing row leaves the defaults.
     */
    @Override
    public void onLoadFinished(Loader<Cursor> v4CursorLoader, Cursor cursor) {
        if (readEventCursor(cursor)) {
            bindEventToViews();
        }
    }

    @Override
    public void onLoaderReset(Loader<Cursor> v4CursorLoader) {
    }

    public void onRolesPolicyState(boolean fetchPolicies) {
    }
}
