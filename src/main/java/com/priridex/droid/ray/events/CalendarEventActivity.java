/*
 * Runs the Android screen for adding or editing a calendar event, which is either a reminder or a
 * calendar block. onCreate reads the intent extras: mode 0 adds and mode 1 edits, and the extras
 * also set the event type and the start and end calendars. initViews then starts a roles fetch,
 * and in edit mode a cursor loader for the stored event. In add mode the roles result leads to a
 * doctor lookup through DoctorQueryHandler. Every date, time, doctor or block-type change restarts
 * a conflict loader, and showConflicts turns its result into a banner, a dialog or a pending save.
 * Saving validates first; a block also runs a server conflict check before EventAsyncTask, whose
 * callback may cancel affected appointments before the screen closes.
 */
package com.priridex.droid.ray.events;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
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
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.collection.ArrayMap;
import androidx.collection.SimpleArrayMap;
import androidx.constraintlayout.widget.Group;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.priridex.droid.R;
import app.calendar.adapter.AppointmentSectionAdapter;
import app.analytics.events.LeaveEvents;
import app.analytics.events.PrefsUtils;
import app.calendar.di.CalendarItemLoader;
import app.data.provider.AppDataProvider;
import app.doctorlist.RolesPolicyChecker;
import app.data.tables.DoctorTable;
import app.binding.BlockTypeBinder;
import app.binding.ConflictCancelTask;
import app.binding.EventAsyncTask;
import app.common.ui.DividerItemDecoration;
import app.ui.dialog.AlertDialogHelper;
import app.util.AndroidUtils;
import app.util.CrashLogger;
import app.util.CursorUtils;
import app.util.DateHelper;
import app.util.KeyboardUtils;
import app.util.NetworkUtils;
import app.util.SqlUtils;
import app.util.SurrogateInputFilter;
import app.session2.HeaderProvider;
import com.google.android.material.textfield.TextInputLayout;
import com.priridex.droid.account.roles.entity.RolesPolicy;
import com.priridex.droid.account.utils.AccountUtils;
import com.priridex.droid.common.model.profile.SessionType;
import com.priridex.droid.common.ui.alertdialog.ProgressDialogPlus;
import com.priridex.droid.ray.activity.BaseActivity;
import com.priridex.droid.ray.calendar.CalendarItem;
import com.priridex.droid.ray.calendar.EventItem;
import com.priridex.droid.ray.data.entity.EventType;
import com.priridex.droid.ray.doctor.SelectDoctorBottomSheet;
import com.priridex.droid.ray.entity.Doctor;
import com.priridex.droid.ray.sync.entity.Event;
import com.priridex.droid.ray.utils.RayUtils;
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersDecoration;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;
import com.wdullaer.materialdatetimepicker.time.RadialPickerLayout;
import com.wdullaer.materialdatetimepicker.time.TimePickerDialog;

import dagger.android.AndroidInjection;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.observers.DisposableSingleObserver;
import io.reactivex.schedulers.Schedulers;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import static g.n.a.h.s.extensions.ActivityExtensionsKt.getActivityHelper;
import static g.n.a.h.s.extensions.ActivityExtensionsKt.getToolbarHelper;

public class CalendarEventActivity extends BaseActivity
        implements CompoundButton.OnCheckedChangeListener, View.OnClickListener, DatePickerDialog.OnDateSetListener,
        TimePickerDialog.OnTimeSetListener, LoaderManager.LoaderCallbacks<Cursor>,
        SelectDoctorBottomSheet.OnDoctorSelectedListener, EventAsyncTask.EventAsyncCallback, ConflictCancelTask.Listener {

    /**
     * SQLite strftime pattern, used only to build the event_date column of EVENT_PROJECTION.
     */
    private static final String YYYY_MM_DD = "%Y-%m-%d";

    /**
     * Columns for the edit-mode event query, drawn from the event and doctor tables;
     * destroyConflictLoaderOrFalse reads them back by bare names such as "title", "name" and
     * "practice_doctor_profile_id".
     */
    public static final String[] EVENT_PROJECTION = new String[]{
            "event._id AS _id",
            "event.priridex_id",
            "event.title",
            "event.scheduled_at",
            "event.scheduled_till",
            "event.all_day",
            "event.available",
            "event.practice_doctor_profile_id",
            SqlUtils.strftimeFormat(YYYY_MM_DD, "event.scheduled_at") + " AS event_date",
            "doctor._id",
            "doctor.name",
            "doctor.email",
            "doctor.show_scheduled_consult"
    };

    /**
     * 101 belongs to the Cursor loader for the stored event, with this activity as its callbacks;
     * 102 belongs to the conflict list loader, with conflictLoaderCallbacks.
     */
    private static final int LOADER_ID_EVENT_QUERY = 101;
    private static final int LOADER_ID_CONFLICT_QUERY = 102;

    /**
     * The picker that was opened is stored in dateTarget or timeTarget, so the shared onDateSet
     * and onTimeSet know which calendar to change.
     */
    private static final int PICKED_START_DATE = 261;
    private static final int PICKED_END_DATE = 262;
    private static final int PICKED_START_TIME = 263;
    private static final int PICKED_END_TIME = 264;

    /**
     * startCalendar and endCalendar hold the range being edited; the prev pair keeps the times
     * from before all-day was switched on; maxCalendar is the latest selectable start, five years
     * ahead at 23:54.
     */
    public Calendar startCalendar, endCalendar, prevStartCalendar, prevEndCalendar, maxCalendar;
    /**
     * The two conflict texts are built in showConflicts and joined by showConflictBanner; slotType
     * null means a block type still has to be chosen.
     */
    public String conflictEventsText, eventType, slotType, conflictAppointmentsText;
    public TextView doctorNameView, warningView, cautionView;
    public EditText eventNameEdit;
    public TextInputLayout eventNameLayout;
    public Button startDateButton, startTimeButton, toDateButton, toTimeButton;
    public SwitchCompat allDaySwitch;
    public ProgressDialogPlus progressDialog;
    public Event event;
    public Doctor doctor;
    /**
     * conflictDialogPending is set after a successful pre-save conflict check, so the next
     * showConflicts call either saves or asks for confirmation; it is cleared in
     * showConflictDialog and onConflictsCleared.
     */
    public boolean allDay, conflictDialogPending, isAvailable;
    public Bundle extras;
    /**
     * 0 is add and 1 is edit, taken from the event_mode extra and kept across recreation.
     */
    public int eventMode = 0;
    /**
     * conflictCount is a snapshot of affectedItems.size() taken just before the server check;
     * onConflictsCleared compares against it.
     */
    public int conflictCount, dateTarget, timeTarget;
    /**
     * conflictItems is the loader's full last list, shown in view mode; affectedItems holds only
     * entries whose itemType is neither 0 nor 1, which the texts count as appointments.
     */
    public List<CalendarItem> conflictItems = new ArrayList<>();
    public List<CalendarItem> affectedItems = new ArrayList<>();
    public SelectDoctorBottomSheet doctorSheet;
    public Group blockTypeGroup;
    public CheckBox videoCheckBox, inClinicCheckBox;

    @Inject
    public RolesPolicyChecker rolesManager;

    @Inject
    public HeaderProvider paramsProvider;

    public CompositeDisposable disposables = new CompositeDisposable();

    /**
     * Kept apart from the activity's own callbacks because this loader yields a List of
     * CalendarItem rather than a Cursor; results go to showConflicts.
     */
    public LoaderManager.LoaderCallbacks<List<CalendarItem>> conflictLoaderCallbacks = new LoaderManager.LoaderCallbacks<List<CalendarItem>>() {
        @Override
        public Loader<List<CalendarItem>> onCreateLoader(int id, Bundle args) {
            return buildConflictLoader();
        }

        @Override
        public void onLoadFinished(Loader<List<CalendarItem>> loader, List<CalendarItem> data) {
            showConflicts(data);
        }

        @Override
        public void onLoaderReset(Loader<List<CalendarItem>> loader) {

        }
    };

    /**
     * Action of the conflict banner; it opens the conflict list in view mode, not save mode.
     */
    public View.OnClickListener conflictClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            onConflictViewClicked(v);
        }
    };

    /**
     * The extras are copied first and event_mode is put afterwards, so any event_mode a caller
     * supplies is replaced with 0.
     */
    public static void startAddEvent(final Context context, final Bundle extras) {
        final Intent intent = new Intent(context, CalendarEventActivity.class);

        if (extras != null) {
            intent.putExtras(extras);
        }

        intent.putExtra("event_mode", 0);
        context.startActivity(intent);
    }

    /**
     * Same as startAddEvent but with event_mode 1; the extras should carry
     * bundle_event_priridex_id, which onCreate reads in edit mode.
     */
    public static void startEditEvent(final Context context, final Bundle extras) {
        final Intent intent = new Intent(context, CalendarEventActivity.class);

        if (extras != null) {
            intent.putExtras(extras);
        }

        intent.putExtra("event_mode", 1);
        context.startActivity(intent);
    }

    /**
     * The edit flow for a caller that needs a result: showEventDeletedDialog ends with RESULT_OK,
     * and openEventDetailsAndFinish in edit mode just finishes.
     */
    public static void startEditEventForResult(final Activity hostActivity, final Bundle extras, final int requestCode) {
        final Intent intent = new Intent(hostActivity, CalendarEventActivity.class);

        if (extras != null) {
            intent.putExtras(extras);
        }

        intent.putExtra("event_mode", 1);
        hostActivity.startActivityForResult(intent, requestCode);
    }

    /**
     * These static pass-throughs let the inner DoctorQueryHandler and the roles observer reach
     * instance members; each one only forwards to the named instance method or field.
     */
    public static void refreshDoctorNameFromRef(final CalendarEventActivity activity) {
        activity.refreshDoctorName();
    }

    public static void updateBlockTypeViewsFromRef(final CalendarEventActivity activity) {
        activity.updateBlockTypeViews();
    }

    public static void restartConflictLoader(final CalendarEventActivity activity) {
        activity.reloadConflicts();
    }

    public static void onRolesLoaded(final CalendarEventActivity activity) {
        activity.loadDoctorInfo();
    }

    public static void onConflictsLoaded(final CalendarEventActivity activity, final List<CalendarItem> items) {
        activity.showConflicts(items);
    }

    public static Loader<List<CalendarItem>> createConflictLoader(final CalendarEventActivity activity) {
        return activity.buildConflictLoader();
    }

    public static Doctor getDoctorRef(final CalendarEventActivity activity) {
        return activity.doctor;
    }

    public static TextInputLayout getEventNameLayout(final CalendarEventActivity activity) {
        return activity.eventNameLayout;
    }

    // Positive button of the event-deleted dialog: report success and close the screen
    private void onEventDeletedOk(DialogInterface dialog, int which) {
        // Reached when the save callback reports the event as deleted; RESULT_OK goes back to a
        // caller that used startEditEventForResult.
        setResult(Activity.RESULT_OK);
        finish();
    }

    // Positive button of the no-conflict dialog: save the event and dismiss the dialog
    private void onNoConflictOk(DialogInterface dialog, int which) {
        // saveEvent is the next step after the user sees that no appointments will be cancelled.
        saveEvent();
        dialog.dismiss();
    }

    private void onConflictViewClicked(final View view) {
        showConflictDialog(false);
    }

    /**
     * Save mode lists only the appointments that will be cancelled; view mode lists everything the
     * loader returned, events included.
     */
    private void submitConflictItems(final AppointmentSectionAdapter adapter, final boolean isSaveMode) {
        adapter.setItems(isSaveMode ? affectedItems : conflictItems);
    }

    // Does perform the necessary calls
    // accordingly for either Save or Ok button click
    private void onConflictDialogConfirm(final boolean isSaveMode, DialogInterface dialog, int which) {
        // In save mode, Confirm goes straight to saveEvent, and the affected appointments are
        // cancelled later from onEventIdResolved.
        if (isSaveMode)
            saveEvent();
        else
            dialog.dismiss();
    }

    /**
     * Discarding closes the screen without saving and without setting a result.
     */
    private void onDiscardConfirmed(DialogInterface dialog, int which) {
        dialog.dismiss();
        finish();
    }

    @Override
    public void onModeResult(final String mode, final boolean isSuccess) {
        // Progress is dismissed first for both modes, and the mode string matches the one given to
        // the ConflictCancelTask that reports here; any other mode is ignored after the dismissal.
        dismissProgress();

        switch (mode) {
            case "update_conflict_appointments_mode":
                if (isSuccess) {
                    // No save happens here: the flag makes the next showConflicts call either show
                    // the confirmation dialog or go on to onConflictsCleared.
                    conflictDialogPending = true;
                } else {
                    getActivityHelper(this).showMessage(getString(R.string.failed_to_save_event));
                }
                break;
            case "cancel_conflict_appointments_mode":
                // The screen closes once cancellation ends, whether or not isSuccess is true.
                openEventDetailsAndFinish();
                break;
        }
    }

    public final void reloadConflicts() {
        // restartLoader drops any running query and starts again from the current calendars,
        // doctor and slotType, which buildConflictLoader reads at creation time.
        getSupportLoaderManager().restartLoader(LOADER_ID_CONFLICT_QUERY, null, conflictLoaderCallbacks);
    }

    /**
     * Sends a new Event through EventAsyncTask, with duration in seconds measured from start; the
     * result comes back in onEventIdResolved. Example: an all-day block from 10 Mar 00:00 to 12
     * Mar 00:00 gives 172800 + 86400 - 1 = 259199 seconds, ending at 12 Mar 23:59:59, while an
     * all-day reminder over the same days gets 259200.
     */
    public final void saveEvent() {
        // A fresh Event is sent, so fields of the loaded event are not carried over except
        // priridexId.
        final Event event = new Event();
        event.priridexId = this.event.priridexId;
        event.title = eventNameEdit.getText().toString();
        event.available = isAvailable;

        // Only blocks (isAvailable false) ask for a calendar notification block.
        event.blockCalendarNotification = !isAvailable;
        event.practiceDoctorProfileId = 0;

        // The "all doctors" value -1, like any value not above 0, is sent as profile id 0.
        if (doctor.priridexId > 0)
            event.practiceDoctorProfileId = doctor.priridexId;

        long startTime = (startCalendar).getTimeInMillis();
        long endTime = endCalendar.getTimeInMillis();
        // Math.abs keeps the duration positive; for timed events validateInput has already
        // rejected a start after the end.
        long duration = TimeUnit.MILLISECONDS.toSeconds(Math.abs(endTime - startTime));
        event.slotType = slotType;

        if (allDay) {
            // All-day events run through the whole last day (in seconds)
            duration += TimeUnit.DAYS.toSeconds(1);

            if (!isAvailable) {
                duration -= 1;
            }
        }

        event.duration = duration;
        String startDate = DateHelper.formatDateTime(startCalendar.getTime());

        event.scheduledAt = startDate;

        showProgress(getString(R.string.saving_event));

        // Any mode other than 0 is sent to the task as 1.
        int eventMode = 0;

        if (this.eventMode != 0) {
            eventMode = 1;
        }

        // The task gets the injected headers plus auth headers built from the stored token.
        final String accessToken = RayUtils.getAuthToken(this);
        ArrayMap<String, String> headers = paramsProvider.getHeaders();
        RayUtils.addAuthHeaders(this, "", accessToken, headers);
        EventAsyncTask eventAsyncTask = new EventAsyncTask(this, event, eventMode, this, headers);
        eventAsyncTask.execute();
    }

    public final void resetDefaultTimes() {
        // Sets start to the current time and end to five minutes later, leaving both dates alone.
        // Calendar is lenient, so a minute past 59 rolls over: at 10:58 the end becomes 11:03.
        final Calendar calendar = Calendar.getInstance();
        setTimeOfDay(startCalendar, calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE));
        setTimeOfDay(endCalendar, calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE) + 5);

        updateStartDateTimeText();
        updateEndDateTimeText();
    }

    /**
     * Copies the loaded row into the form. refreshDoctorName and updateBlockTypeViews depend on
     * doctor already being filled by destroyConflictLoaderOrFalse.
     */
    public final void populateFromEvent() {
        eventNameEdit.setText(event.title);
        // If this changes the switch state, onCheckedChanged runs now, before the stored dates are
        // parsed, so the prev calendars receive the values from onCreate rather than the event's
        // own times.
        allDaySwitch.setChecked(event.allDay);

        Locale locale = RayUtils.getLocale();

        // Stored times use the pattern yyyy-MM-dd HH:mm:ss with the app locale.
        startCalendar.setTime(DateHelper.parseDateWithPattern(event.scheduledAt, "yyyy-MM-dd HH:mm:ss", locale));
        endCalendar.setTime(DateHelper.parseDateWithPattern(event.scheduledTill, "yyyy-MM-dd HH:mm:ss", locale));

        refreshDoctorName();
        updateBlockTypeViews();

        // A stored end with seconds is shown a minute later: 10:29:59 becomes 10:30:59 and
        // displays as 10:30.
        if (endCalendar.get(Calendar.SECOND) > 0) {
            endCalendar.set(Calendar.MINUTE, endCalendar.get(Calendar.MINUTE) + 1);
        }

        // All-day events show the end at midnight of the end day; buildConflictLoader and
        // saveEvent add the rest of that day back.
        if (event.allDay) {
            setTimeOfDay(endCalendar, 0, 0);
        }

        updateStartDateTimeText();
        updateEndDateTimeText();
    }

    public final void loadDoctorForEvent() {
        // A missing doctor_priridex_id gives -1, which leads to the "all doctors" branch.
        doctor.priridexId = extras.getInt("doctor_priridex_id", -1);

        if (doctor.priridexId > 0) {
            final AsyncQueryHandler queryHandler = new DoctorQueryHandler(getContentResolver());
            final AccountUtils accountUtils = AccountUtils.newInstance(this);
            String email = accountUtils.getUserVerifiedEmailAddress();
            // The doctor id is an int joined into the text, while practice and soft-deleted status
            // go in as arguments.
            String selection = "practice_id = ? AND soft_deleted = ?  AND doctor.priridex_id = " + doctor.priridexId;
            String[] selectionArgs = new String[]{RayUtils.getCurrentPracticeId(this), SqlUtils.boolToString(false)};
            // Rows whose email matches the user's verified email (ignoring case) come first, then
            // the oldest by created_at; LIMIT 1 rides on the ORDER BY text, so only one row comes
            // back. DatabaseUtils.sqlEscapeString quotes the email.
            String orderBy = "email = " + DatabaseUtils.sqlEscapeString(String.valueOf(email))
                    + " COLLATE NOCASE DESC,created_at COLLATE NOCASE ASC LIMIT 1";
            queryHandler.startQuery(0, null, DoctorTable.CONTENT_URI, null,
                    selection, selectionArgs, orderBy);
        } else {
            // -1 is the "all doctors" value checked by refreshDoctorName, checkConflictsBeforeSave
            // and saveEvent; with no query to wait for, conflicts reload right away.
            doctor.name = getString(R.string.all_doctors, PrefsUtils.getString(this, "current_doctor_label"));
            doctor.priridexId = -1;
            doctorNameView.setText(getString(R.string.all_doctors, PrefsUtils.getString(this, "current_doctor_label")));
            reloadConflicts();
        }
    }

    public final void refreshDoctorName() {
        // The "all doctors" label takes the practice's doctor label from preferences.
        if (doctor.priridexId == -1) {
            doctorNameView.setText(getString(R.string.all_doctors, PrefsUtils.getString(this, "current_doctor_label")));
        } else {
            doctorNameView.setText(doctor.name);
        }
    }

    public final void initMaxDate() {
        // Example: on 3 Jun this gives 3 Jun five years later at 23:54:00.000; the 23:54 cap
        // leaves room for an end five minutes later, at 23:59, on the same day.
        final Calendar max = Calendar.getInstance(RayUtils.getLocale());
        max.add(Calendar.YEAR, 5);
        max.set(Calendar.HOUR_OF_DAY, 23);
        max.set(Calendar.MINUTE, 54);
        max.set(Calendar.SECOND, 0);
        max.set(Calendar.MILLISECOND, 0);

        maxCalendar = (Calendar) max.clone();
    }

    @Override
    public void onBackPressed() {
        showDiscardDialog();
    }

    public final void restorePreviousTimes() {
        // Puts back only the hour and minute saved when all-day was switched on, onto whatever
        // dates are set now.
        setTimeOfDay(startCalendar, prevStartCalendar.get(Calendar.HOUR_OF_DAY), prevStartCalendar.get(Calendar.MINUTE));
        setTimeOfDay(endCalendar, prevEndCalendar.get(Calendar.HOUR_OF_DAY), prevEndCalendar.get(Calendar.MINUTE));

        // Example: prev start 23:00 and prev end 09:00 (the old end fell on the next day) both
        // land on 10 Mar, so start is after end and both fall back to now and now plus five
        // minutes.
        if (startCalendar.after(endCalendar)) {
            resetDefaultTimes();
        } else {
            updateStartDateTimeText();
            updateEndDateTimeText();
        }
    }

    public final void queryDefaultDoctor() {
        // Add-mode lookup with no doctor id: it picks the practice doctor whose email matches the
        // user, or else the earliest created, using the same ordering as loadDoctorForEvent.
        final AsyncQueryHandler queryHandler = new DoctorQueryHandler(getContentResolver());
        final AccountUtils accountUtils = AccountUtils.newInstance(this);
        String email = accountUtils.getUserVerifiedEmailAddress();
        String selection = "practice_id = ? AND soft_deleted = ? ";
        String[] selectionArgs = new String[]{RayUtils.getCurrentPracticeId(this),
                SqlUtils.boolToString(false)};
        String orderBy = "email = " + DatabaseUtils.sqlEscapeString(String.valueOf(email))
                + " COLLATE NOCASE DESC,created_at COLLATE NOCASE ASC LIMIT 1";
        queryHandler.startQuery(0, null, DoctorTable.CONTENT_URI, null,
                selection, selectionArgs, orderBy);
    }

    @SuppressLint("HandlerLeak")
    public class DoctorQueryHandler extends AsyncQueryHandler {
        public DoctorQueryHandler(final ContentResolver resolver) {
            super(resolver);
        }

        @Override
        public void onQueryComplete(int token, Object cookie, Cursor cursor) {
            super.onQueryComplete(token, cookie, cursor);

            // Both queries in this class use token 0, so this branch handles every result.
            if (token == 0) {
                // Results for a finished activity or an empty cursor are dropped, and the doctor
                // keeps its earlier values.
                if (AndroidUtils.isActivityAlive(CalendarEventActivity.this) && !CursorUtils.isEmptyCursor(cursor)) {
                    if (cursor.moveToNext()) {
                        getDoctorRef(CalendarEventActivity.this).name = cursor.getString(cursor.getColumnIndex("name"));
                        getDoctorRef(CalendarEventActivity.this).priridexId = cursor.getInt(cursor.getColumnIndex("priridex_id"));
                        getDoctorRef(CalendarEventActivity.this).email = cursor.getString(cursor.getColumnIndex("email"));
                        getDoctorRef(CalendarEventActivity.this).shouldShowScheduleConsult = cursor.getInt(cursor.getColumnIndex(
                                "show_scheduled_consult")) != 0;

                        // Doctor name, block-type visibility and the conflict query all depend on
                        // the doctor just loaded, so all three refresh together.
                        refreshDoctorNameFromRef(CalendarEventActivity.this);
                        updateBlockTypeViewsFromRef(CalendarEventActivity.this);
                        restartConflictLoader(CalendarEventActivity.this);

                    }
                }
                // The cursor is closed even when the activity is gone or no row was read.
                CursorUtils.closeCursor(cursor);
            }
        }
    }

    public final void updateStartDateTimeText() {
        // The date and time are formatted in the device locale with a 12-hour clock; the conflict
        // loader is then restarted.
        SimpleDateFormat sdf = new SimpleDateFormat("dd MMMM, yyyy", Locale.getDefault());
        SimpleDateFormat timeFormat = new SimpleDateFormat("hh:mm aa", Locale.getDefault());

        startDateButton.setText(sdf.format(startCalendar.getTime()));
        startTimeButton.setText(timeFormat.format(startCalendar.getTime()));
        reloadConflicts();
    }

    public final void updateEndDateTimeText() {
        // Callers that run both update methods restart the conflict loader twice, and the second
        // restart replaces the first.
        SimpleDateFormat sdf = new SimpleDateFormat("dd MMMM, yyyy", Locale.getDefault());
        SimpleDateFormat timeFormat = new SimpleDateFormat("hh:mm aa", Locale.getDefault());

        toDateButton.setText(sdf.format(endCalendar.getTime()));
        toTimeButton.setText(timeFormat.format(endCalendar.getTime()));
        reloadConflicts();
    }

    /*
     * Events save callback method
     * @param eventPriridexId priridexId of the saved event when positive, otherwise an error code
     * */
    @Override
    public void onEventIdResolved(long eventPriridexId) {
        //App shouldn't crash in case Activity is destroyed abruptly and still we got a callback
        if (AndroidUtils.isActivityAlive(this)) {
            // The conflict loader is destroyed first, so no conflict result arrives while the
            // screen is closing.
            if (eventPriridexId > 0) {
                destroyConflictLoader();
                //Adds event Priridex Id to the bundle
                extras.putLong("bundle_event_priridex_id", eventPriridexId);
                // The extras now carry the saved id, which EventDetailActivity receives in add
                // mode.
                trackBlockType();

                if (eventMode == 0) {
                    LeaveEvents.trackCompleted("Add");
                } else {
                    LeaveEvents.trackCompleted("Edit");
                }

                // A block with affected appointments keeps the progress dialog up and cancels
                // them; onModeResult closes the screen when that ends.
                if (!isAvailable && !affectedItems.isEmpty()) {
                    cancelConflictingAppointments();
                } else {
                    dismissProgress();
                    openEventDetailsAndFinish();
                }

            } else if (eventPriridexId == -2L) {
                // -2 is the code this callback treats as "event deleted on the server"; that
                // dialog's OK returns RESULT_OK.
                showEventDeletedDialog();
            } else {
                dismissProgress();
                getActivityHelper(this).showMessage(getString(R.string.failed_to_save_event));
            }
        }
    }

    public final void showConflictDialog(final boolean isSaveMode) {
        // Builds the conflict list dialog. Save mode shows only the affected appointments, a note
        // about patient communication, and Confirm and Cancel; view mode shows all conflicts with
        // a single OK.
        View rootView = getLayoutInflater().inflate(R.layout.layout_dialog_conflict_appointments_list, null, false);
        RecyclerView recyclerView = rootView.findViewById(R.id.recycler_view);

        TextView communicationDescTv = rootView.findViewById(R.id.communication_description_tv);
        communicationDescTv.setText(getString(R.string.conflict_dialog_communication_description, PrefsUtils.getString(this, "current_patient_label")));
        communicationDescTv.setVisibility(isSaveMode ? View.VISIBLE : View.GONE);

        final AppointmentSectionAdapter adapter = new AppointmentSectionAdapter(this, doctor.priridexId, startCalendar.getTime());
        final LinearLayoutManager manager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(adapter);

        final StickyRecyclerHeadersDecoration wrapperAdapter = new StickyRecyclerHeadersDecoration(adapter);
        recyclerView.addItemDecoration(wrapperAdapter);
        recyclerView.addItemDecoration(new DividerItemDecoration(this));
        // Sticky headers are cached by the decoration, so they are rebuilt whenever the adapter
        // data changes.
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                wrapperAdapter.invalidateHeaders();
            }
        });

        // The items are posted so they are set after the RecyclerView has its adapter and
        // decorations.
        recyclerView.post(() -> submitConflictItems(adapter, isSaveMode));

        String dialogTitle;
        final int affectedCount = affectedItems.size();
        int positiveCaption;

        if (isSaveMode) {
            positiveCaption = R.string.confirm;
        } else {
            positiveCaption = R.string.ok;
        }

        // The plural is picked by affectedCount, for example 3 affected in save mode gives the
        // quantity-3 form of save_cancel_appointments_desc; with no affected appointments the
        // title speaks of events.
        if (affectedCount > 0) {
            int resId;

            if (isSaveMode) {
                resId = R.plurals.save_cancel_appointments_desc;
            } else if (isAvailable) {
                resId = R.plurals.affect_following_appointments_desc;
            } else {
                resId = R.plurals.cancel_following_appointments_desc;
            }

            dialogTitle = getResources().getQuantityString(resId, affectedCount, affectedCount);
        } else {
            dialogTitle = getString(R.string.affect_following_events_desc);
        }

        final AlertDialogHelper.Builder appointmentDialog = new AlertDialogHelper.Builder(this);
        appointmentDialog.setTitle(dialogTitle);
        appointmentDialog.setCustomView(rootView);
        appointmentDialog.setPositiveButtonResource(positiveCaption, (dialog, which) -> onConflictDialogConfirm(isSaveMode, dialog, which));

        if (isSaveMode) {
            appointmentDialog.setNegativeButtonResource(R.string.cancel, (dialog, which) -> dialog.dismiss());
        }

        appointmentDialog.show();
        // Clearing the flag stops a later loader result from opening this dialog again.
        conflictDialogPending = false;
    }

    public final void showConflicts(List<CalendarItem> items) {
        // Splits the loader result: items of type 0 or 1 are events, counted once per distinct
        // title, and all other items are kept as affected appointments. Example: two events titled
        // "Lunch" and one appointment give eventsCount 1 and appointmentsCount 1.
        affectedItems.clear();

        if (!items.isEmpty()) {
            // conflictItems keeps the full list, events included, for the view-mode dialog.
            conflictItems = items;
            HashSet<String> eventTitles = new HashSet<>();

            for (CalendarItem calendarItem : items) {
                if (calendarItem.itemType == 0 || calendarItem.itemType == 1) {
                    EventItem eventItem = (EventItem) calendarItem;
                    if (!eventTitles.contains(eventItem.title)) {
                        // In add mode priridexId may be null, and the null check keeps that from
                        // being compared.
                        Long eventId = event.priridexId;
                        // The event being edited does not conflict with itself
                        if (!(eventId != null && eventId == eventItem.timestamp)) {
                            eventTitles.add(eventItem.title);
                        }
                    }
                } else {
                    affectedItems.add(calendarItem);
                }
            }

            final int eventsCount = eventTitles.size();
            final int appointmentsCount = affectedItems.size();

            // When the only overlap is the edited event itself, this returns before the banner
            // texts. A pending save still goes ahead, as no appointments are affected.
            if (eventsCount == 0 && appointmentsCount == 0) {
                if (conflictDialogPending) {
                    onConflictsCleared();
                }
                return;
            }

            conflictAppointmentsText = (appointmentsCount > 0) ?
                    getResources().getQuantityString(R.plurals.no_of_appointments, appointmentsCount, appointmentsCount) : "";

            conflictEventsText = (eventsCount > 0) ?
                    getResources().getQuantityString(R.plurals.no_of_events, eventsCount, eventsCount) : "";

            showConflictBanner();
        } else {
            // No overlap at all hides the banner and clears both texts; a pending save still goes
            // on below.
            getActivityHelper(this).hideMessage();
            conflictAppointmentsText = null;
            conflictEventsText = null;
        }

        // A pending save continues here: with no affected appointments it moves to
        // onConflictsCleared, otherwise it asks for confirmation first.
        if (conflictDialogPending) {
            if (affectedItems.isEmpty()) {
                //No affected appointments
                onConflictsCleared();
            } else {
                showConflictDialog(true);
            }
        }
    }

    public final void showDatePicker(final int dateTarget, final Calendar calendar,
                                     final Calendar minDate) {
        this.dateTarget = dateTarget;
        final DatePickerDialog datePickerDialog = DatePickerDialog.newInstance(this,
                calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH));

        if (minDate != null) {
            datePickerDialog.setMinDate(minDate);
        }

        if (PICKED_END_DATE == this.dateTarget && !isStartOnMaxDay()) {
            final Calendar endMaxDate = (Calendar) startCalendar.clone();
            endMaxDate.add(Calendar.DAY_OF_MONTH, 60);
            datePickerDialog.setMaxDate(endMaxDate);
        } else {
            // The start picker, and the end picker when the start is on the max day, are capped at
            // maxCalendar.
            datePickerDialog.setMaxDate(maxCalendar);
        }

        datePickerDialog.show(getFragmentManager(), "");
    }

    public final void showDiscardDialog() {
        // Back presses come here: Discard closes the screen and Cancel only closes the dialog.
        final AlertDialogHelper.Builder builder = new AlertDialogHelper.Builder(this, R.style.AppTheme_Dialog_Alert);
        builder.setTitle(getString(R.string.quit_screen_title));
        builder.setMessage(getString(R.string.quit_screen));
        // Set up the buttons
        builder.setPositiveButtonResource(R.string.discard, (dialog, which) -> onDiscardConfirmed(dialog, which));
        builder.setNegativeButtonResource(R.string.cancel, (dialog, which) -> dialog.dismiss());
        builder.show();
    }

    public final void showDoctorSelector() {
        // The sheet is built once per activity, so its title and its all-doctors option reflect
        // the roles state at first use; only the selected id is refreshed on each show.
        if (doctorSheet == null) {
            doctorSheet = new SelectDoctorBottomSheet(this,
                    getString(R.string.select_doctor, PrefsUtils.getString(this, "current_doctor_label")), this);
            doctorSheet.setAllDoctorsEnabled(!rolesManager.getNoRoles());
        }
        doctorSheet.setSelectedDoctorId(doctor.priridexId);
        doctorSheet.show();
    }

    public final void showEventDeletedDialog() {
        // It cannot be cancelled, so the user has to press OK, which returns RESULT_OK and closes
        // the screen.
        AlertDialogHelper.Builder builder = new AlertDialogHelper.Builder(this);

        builder.setCancelable(false);
        builder.setMessage(getString(R.string.event_deleted_message));
        builder.setPositiveButtonResource(R.string.ok, (dialog, which) -> onEventDeletedOk(dialog, which));
        builder.show();
    }

    public final void openEventDetailsAndFinish() {
        // Add mode opens the details of the saved event with the updated extras; edit mode only
        // finishes and returns to the screen that opened it.
        if (this.eventMode != 1) {
            EventDetailActivity.start(this, extras);
        }

        finish();
    }

    public final void showProgress(final String message) {
        // progressDialog is created in initViews, so this may only run after initViews.
        progressDialog.setMessage(message);
        progressDialog.show();
    }

    public final void dismissProgress() {
        // It does nothing when the activity is no longer alive or the dialog is not showing, so
        // any callback can call it.
        if (AndroidUtils.isActivityAlive(this)) {
            ProgressDialog dialog = this.progressDialog;
            if (dialog != null && dialog.isShowing()) {
                this.progressDialog.dismiss();
            }
        }
    }

    public final void showTimePicker(final int timeTarget, final Calendar calendar,
                                     final Calendar minTime, final int minTimeOffset) {
        this.timeTarget = timeTarget;
        final TimePickerDialog timePickerDialog = TimePickerDialog.newInstance(
                this, calendar.get(Calendar.HOUR_OF_DAY),
                calendar.get(Calendar.MINUTE), false
        );

        // The minimum applies only when isEndDateBeforeStart is false, which in practice means
        // start and end fall on the same date.
        if (minTime != null && !isEndDateBeforeStart()) {
            timePickerDialog.setMinTime(minTime.get(Calendar.HOUR_OF_DAY),
                    minTime.get(Calendar.MINUTE) + minTimeOffset, 0);
        }
        // A start on the last selectable day is capped at 23:54, the time held in maxCalendar.
        if (PICKED_START_TIME == this.timeTarget && isStartOnMaxDay()) {
            timePickerDialog.setMaxTime(maxCalendar.get(Calendar.HOUR_OF_DAY),
                    maxCalendar.get(Calendar.MINUTE), 0);
        }

        timePickerDialog.show(getFragmentManager(), "");
    }

    public final void saveConflictCount() {
        // Saves how many appointments the local loader showed before the server check, for
        // onConflictsCleared.
        conflictCount = affectedItems.size();
    }

    public final void cancelConflictingAppointments() {
        // Sends the current affectedItems to be cancelled; the result comes back to onModeResult
        // as cancel_conflict_appointments_mode.
        showProgress(getString(R.string.progress_cancelling_appointments));
        new ConflictCancelTask(this, this, "cancel_conflict_appointments_mode", paramsProvider).execute(affectedItems);
    }

    public void checkConflictsBeforeSave() {
        // Asks the server, through ConflictCancelTask, for appointments in the chosen range before
        // a block is saved; onModeResult then sets conflictDialogPending on success.
        SimpleArrayMap<String, String> params = new ArrayMap<>();

        params.put("with_treatmentplandetails", "true");
        params.put("with_patients", "true");

        String scheduledFrom = DateHelper.formatDateTime(startCalendar.getTime());
        params.put("scheduled_from", scheduledFrom);

        String scheduledTill;
        Calendar dateTill = Calendar.getInstance();
        dateTill.setTime(endCalendar.getTime());

        // An all-day range runs to the last second of the end day: an end of 12 Mar 00:00 gives 12
        // Mar 23:59:59.
        if (allDay) {
            dateTill.setTimeInMillis(endCalendar.getTimeInMillis()
                    + TimeUnit.SECONDS.toMillis(TimeUnit.DAYS.toSeconds(1) - 1));
        }

        scheduledTill = DateHelper.formatDateTime(dateTill.getTime());
        params.put("scheduled_till", scheduledTill);

        // For "all doctors" (-1) no doctor_id is sent, so the check covers every doctor.
        if (doctor.priridexId != -1) {
            String doctorIdParam = String.valueOf(doctor.priridexId);
            params.put("doctor_id", doctorIdParam);
        }

        showProgress(getString(R.string.progress_checking));

        AsyncTask<Object, Void, Boolean> conflictQueryTask =
                new ConflictCancelTask(this, this, "update_conflict_appointments_mode", paramsProvider);

        // The snapshot is taken before execute, so it reflects the loader's view from before the
        // server answered.
        saveConflictCount();
        conflictQueryTask.execute(params);
    }

    public final boolean isEndDateBeforeStart() {
        // Compares year, month and day-of-month each on its own and is true if any one of start's
        // fields is smaller than end's. Any end date later than the start makes at least one true;
        // the same date makes all false.
        return startCalendar.get(Calendar.YEAR) < endCalendar.get(Calendar.YEAR) ||
                startCalendar.get(Calendar.MONTH) < endCalendar.get(Calendar.MONTH) ||
                startCalendar.get(Calendar.DAY_OF_MONTH) < endCalendar.get(Calendar.DAY_OF_MONTH);
    }

    public final void trackBlockType() {
        // The analytics label follows slotType; anything that is neither video nor in-clinic
        // counts as both.
        if (SessionType.isVideo(slotType)) {
            LeaveEvents.trackBlockCompleted("Block video appointment");
        } else if (SessionType.isInClinic(slotType)) {
            LeaveEvents.trackBlockCompleted("Block In-clinic appointment");
        } else {
            LeaveEvents.trackBlockCompleted("Block video & in-clinic appointment");
        }
    }

    @Override
    public void onTimeSet(RadialPickerLayout view, int hourOfDay, int minute, int second) {
        // A new start time that leaves less than five minutes before the end pushes the end to
        // start plus five: start 14:00 with end 14:03 gives end 14:05. A new end time is taken as
        // it is, and validateInput checks it on save.
        if (PICKED_START_TIME == timeTarget) {
            setTimeOfDay(startCalendar, hourOfDay, minute);

            updateStartDateTimeText();

            if (isEndTooShort()) {
                setTimeOfDay(endCalendar, hourOfDay, minute + 5);
                updateEndDateTimeText();
            }
        } else {
            setTimeOfDay(endCalendar, hourOfDay, minute);
            updateEndDateTimeText();
        }
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
        // Fills the form from the stored event only when the query returned a row; an empty result
        // leaves the add-style defaults from onCreate.
        if (destroyConflictLoaderOrFalse(data)) {
            populateFromEvent();
        }
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {

    }

    public final boolean destroyConflictLoaderOrFalse(final Cursor data) {
        // Reads the first row into event and doctor, returns true when a row was read and false
        // for an empty or null-like cursor; it does not touch any loader.
        if (!CursorUtils.isEmptyCursor(data) && data.moveToFirst()) {
            event.title = data.getString(data.getColumnIndex("title"));
            event.scheduledAt = data.getString(data.getColumnIndex("scheduled_at"));
            event.scheduledTill = data.getString(data.getColumnIndex("scheduled_till"));
            event.allDay = (data.getInt(data.getColumnIndex("all_day")) != 0);
            event.available = (data.getInt(data.getColumnIndex("available")) != 0);

            doctor.name = data.getString(data.getColumnIndex("name"));
            doctor.priridexId = data.getInt(data.getColumnIndex("practice_doctor_profile_id"));
            doctor.email = data.getString(data.getColumnIndex("email"));
            doctor.shouldShowScheduleConsult = data.getInt(data.getColumnIndex("show_scheduled_consult")) != 0;

            // An event stored with no doctor profile (0) is shown as "all doctors" (-1).
            if (doctor.priridexId == 0) {
                doctor.priridexId = -1;
            }

            return true;
        }

        return false;
    }

    public final void applyEventType(final String eventType) {
        // A null type leaves the layout's default hint and warning; a block shows the block-type
        // views, and any other type hides them.
        if (eventType != null) {
            if (EventType.Companion.isBlockCalendar(eventType)) {
                showBlockingWarning();
            } else {
                applyReminderLayout();
            }
        }
    }

    public final void showBlockingWarning() {
        updateBlockTypeViews();
        eventNameLayout.setHint(getString(R.string.leave_title));
        warningView.setText(getApplicationContext().getResources().getString(R.string.blocking_event_message));
    }

    public final void applyReminderLayout() {
        blockTypeGroup.setVisibility(View.GONE);
        eventNameLayout.setHint(getString(R.string.reminder_title));
        warningView.setText(getApplicationContext().getResources().getString(R.string.reminder_event_message));
    }

    public final void updateSlotType() {
        // Checked options are shown in bold, and BlockTypeBinder works out slotType from the two
        // boxes and updates the caution text.
        boolean videoChecked = videoCheckBox.isChecked();
        boolean inClinicChecked = inClinicCheckBox.isChecked();
        videoCheckBox.setTypeface(Typeface.defaultFromStyle(videoChecked ? Typeface.BOLD : Typeface.NORMAL));
        inClinicCheckBox.setTypeface(Typeface.defaultFromStyle(inClinicChecked ? Typeface.BOLD : Typeface.NORMAL));
        slotType = BlockTypeBinder.applySelectedBlockType(cautionView, videoChecked, inClinicChecked, true);
        // The conflict query is restarted only when at least one type is checked.
        if (videoChecked || inClinicChecked) {
            reloadConflicts();
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // All-day hides both time buttons, keeps the current times in the prev calendars, and
        // moves both ends to midnight; switching it off restores those times. Any toggle also
        // clears the name error.
        int id = buttonView.getId();
        if (id == R.id.switch_all_day_event) {
            final int visibility = isChecked ? View.GONE : View.VISIBLE;

            startTimeButton.setVisibility(visibility);
            toTimeButton.setVisibility(visibility);
            allDay = isChecked;

            if (allDay) {
                prevStartCalendar.setTime(startCalendar.getTime());
                prevEndCalendar.setTime(endCalendar.getTime());
                setTimeOfDay(startCalendar, 0, 0);
                setTimeOfDay(endCalendar, 0, 0);
                updateStartDateTimeText();
                updateEndDateTimeText();
            } else {
                restorePreviousTimes();
            }
        } else if (id == R.id.ckVideoAppoinment) {
            updateSlotType();
        } else if (id == R.id.ckInClinicAppointments) {
            updateSlotType();
        }

        eventNameLayout.setError(null);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.toolbar_button) {
            trySave();
        } else if (id == R.id.all_day_event_view) {
            allDaySwitch.toggle();
        } else if (id == R.id.start_date_button) {
            showDatePicker(PICKED_START_DATE, startCalendar, Calendar.getInstance(RayUtils.getLocale()));
        } else if (id == R.id.to_date_button) {
            showDatePicker(PICKED_END_DATE, endCalendar, startCalendar);
        } else if (id == R.id.start_time_button) {
            showTimePicker(PICKED_START_TIME, startCalendar, null, 0);
        } else if (id == R.id.to_time_button) {
            showTimePicker(PICKED_END_TIME, endCalendar, startCalendar, 5);
        } else if (id == R.id.rl_doctor_selection_view) {
            showDoctorSelector();
        }
    }

    @Override
    public void onDateSet(final DatePickerDialog view, final int year, final int monthOfYear, final int dayOfMonth) {
        // Start date changed: the old time of day is kept on the new date.
        if (PICKED_START_DATE == dateTarget) {
            setCalendarDate(startCalendar, year, monthOfYear, dayOfMonth);

            // A start that moves past the end carries the end to the same date; when timed, the
            // end becomes start plus five minutes. On the last selectable day the start is first
            // set to 23:54, which gives an end of 23:59.
            if (startCalendar.after(endCalendar)) {
                if (isStartOnMaxDay())
                    setTimeOfDay(startCalendar, maxCalendar.get(Calendar.HOUR_OF_DAY), maxCalendar.get(Calendar.MINUTE));

                setCalendarDate(endCalendar, year, monthOfYear, dayOfMonth);

                if (!allDaySwitch.isChecked())
                    setTimeOfDay(endCalendar, startCalendar.get(Calendar.HOUR_OF_DAY), startCalendar.get(Calendar.MINUTE) + 5);

                updateEndDateTimeText();
            } else {
                // If daysBetweenCalendars gives 68, the end moves back 8 days to 60 days after the
                // start.
                long difference = DateHelper.daysBetweenCalendars(startCalendar, endCalendar);

                if (difference > 60) { // 60 days allowed and 61st day not

                    // Pull the end date back to 60 days after the start
                    endCalendar.add(Calendar.DAY_OF_MONTH, (int) (60 - difference));
                }
                updateEndDateTimeText();
            }
            updateStartDateTimeText();
        } else {
            setCalendarDate(endCalendar, year, monthOfYear, dayOfMonth);

            // An end date picked on the start's date with an earlier time becomes start plus five
            // minutes.
            if (startCalendar.after(endCalendar))
                setTimeOfDay(endCalendar, startCalendar.get(Calendar.HOUR_OF_DAY), startCalendar.get(Calendar.MINUTE) + 5);

            updateEndDateTimeText();
        }
    }

    public final void setCalendarDate(Calendar calendar, int year, int monthOfYear, int dayOfMonth) {
        // Changes only the date fields, so the time of day already set stays as it is.
        calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
        calendar.set(Calendar.MONTH, monthOfYear);
        calendar.set(Calendar.YEAR, year);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Injection runs before super.onCreate, so the injected roles checker and header provider
        // are ready for initViews.
        AndroidInjection.inject(this);
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_add_edit_event);
        // Each start helper puts event_mode, so extras are present when the screen is opened
        // through them.
        extras = getIntent().getExtras();
        eventMode = extras.getInt("event_mode", 0);
        event = new Event();
        doctor = new Doctor();

        startCalendar = Calendar.getInstance(RayUtils.getLocale());
        endCalendar = Calendar.getInstance(RayUtils.getLocale());

        eventType = extras.getString("bundle_extra_event_type");
        // The event type from the extras decides whether this is a block (not available) or a
        // reminder for the rest of the screen.
        isAvailable = !EventType.Companion.isBlockCalendar(eventType);

        if (eventMode == 0) {
            long startDateFromExtra = extras.getLong("add_edit_initial_date");

            // An initial date from the extras is used only if it is later than the start of today;
            // otherwise both calendars stay at now.
            if (startDateFromExtra > DateHelper.startOfDay().getTimeInMillis()) {
                startCalendar.setTimeInMillis(startDateFromExtra);

                if (extras.containsKey("add_edit_final_date")) {
                    long endDateFromExtra = extras.getLong("add_edit_final_date");

                    // An end that is not after the start falls back to the start's date.
                    if (startDateFromExtra < endDateFromExtra) {
                        endCalendar.setTimeInMillis(endDateFromExtra);
                    } else {
                        endCalendar.setTimeInMillis(startDateFromExtra);
                    }
                } else {
                    endCalendar.setTimeInMillis(startDateFromExtra);
                }

                // Both ends take the current time of day on their own dates, and the five-minute
                // step below then separates them.
                Calendar now = Calendar.getInstance();
                setTimeOfDay(startCalendar, now.get(Calendar.HOUR_OF_DAY), now.get(Calendar.MINUTE));
                setTimeOfDay(endCalendar, now.get(Calendar.HOUR_OF_DAY), now.get(Calendar.MINUTE));
            }
        } else if (eventMode == 1) {
            // In edit mode the id picks the event for the cursor loader; dates and doctor come
            // from that row in onLoadFinished.
            event.priridexId = extras.getLong("bundle_event_priridex_id");
        }

        /*default for end calendar so its 5 minutes greater than start*/
        endCalendar.set(Calendar.MINUTE, endCalendar.get(Calendar.MINUTE) + 5);

        // The prev calendars start as copies, so switching all-day off before any change gives
        // back these times.
        prevStartCalendar = (Calendar) startCalendar.clone();
        prevEndCalendar = (Calendar) endCalendar.clone();

        boolean restored = savedInstanceState != null;
        initViews(restored);
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        // Backs LOADER_ID_EVENT_QUERY: the one event that is not soft-deleted and has the edited
        // priridexId.
        return CursorUtils.createLoader(this, AppDataProvider.EVENT_DETAILS_URI,
                EVENT_PROJECTION, "event.soft_deleted = 0 AND event.priridex_id = ?",
                new String[]{String.valueOf(event.priridexId)}, null);
    }

    @Override
    public void onDestroy() {
        // The progress dialog is closed and the roles subscription disposed here, so no observer
        // calls into the destroyed screen.
        dismissProgress();
        disposables.dispose();

        super.onDestroy();
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        // Puts back the keys written by onSaveInstanceState. A restored screen skips the roles
        // fetch and the event loader in initViews, so the doctor comes only from these keys.
        final String event = savedInstanceState.getString("bundle_extras_event");

        eventNameEdit.setText(event);
        startCalendar.setTimeInMillis(savedInstanceState.getLong("bundle_extras_start_time"));
        endCalendar.setTimeInMillis(savedInstanceState.getLong("bundle_extras_to_time"));
        eventMode = savedInstanceState.getInt("bundle_extra_event_mode");
        // If the switch changes here, onCheckedChanged may rewrite the prev calendars; the next
        // two lines then overwrite them with the saved values.
        allDaySwitch.setChecked(savedInstanceState.getBoolean("bundle_extras_is_all_day_event"));
        prevStartCalendar.setTimeInMillis(savedInstanceState.getLong("bundle_extras_prev_start_time"));
        prevEndCalendar.setTimeInMillis(savedInstanceState.getLong("bundle_extras_prev_to_time"));
        doctor.priridexId = savedInstanceState.getInt("bundle_extras_doctor_ID");
        doctor.name = savedInstanceState.getString("bundle_extras_doctor_NAME");

        refreshDoctorName();
        updateBlockTypeViews();
        updateStartDateTimeText();
        updateEndDateTimeText();

        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // The name is saved trimmed, so surrounding spaces are lost across recreation.
        final String event = eventNameEdit.getText().toString().trim();
        outState.putString("bundle_extras_event", event);
        outState.putLong("bundle_extras_start_time", startCalendar.getTimeInMillis());
        outState.putLong("bundle_extras_to_time", endCalendar.getTimeInMillis());
        outState.putLong("bundle_extras_prev_start_time", prevStartCalendar.getTimeInMillis());
        outState.putLong("bundle_extras_prev_to_time", prevEndCalendar.getTimeInMillis());
        outState.putInt("bundle_extra_event_mode", eventMode);
        outState.putBoolean("bundle_extras_is_all_day_event", allDay);
        outState.putInt("bundle_extras_doctor_ID", doctor.priridexId);
        outState.putString("bundle_extras_doctor_NAME", doctor.name);

        super.onSaveInstanceState(outState);
    }

    public final void handleRolesAvailability() {
        // Success and failure both go on to loadDoctorInfo, so a failed roles fetch still loads a
        // doctor, with rolesManager keeping its earlier no-roles state.
        DisposableSingleObserver<List<RolesPolicy>> rolesObserver = new DisposableSingleObserver<List<RolesPolicy>>() {
            @Override
            public void onError(final Throwable e) {
                onRolesLoaded(CalendarEventActivity.this);
                CrashLogger.logThrowable(e);
            }

            @Override
            public void onSuccess(final List<RolesPolicy> roleItems) {
                CalendarEventActivity.this.rolesManager.updateNoRoles(roleItems);
                onRolesLoaded(CalendarEventActivity.this);
            }
        };
        // The fetch runs on the io scheduler and delivers on the main thread, where the observer
        // touches views.
        rolesManager.fetchPolicies(RayUtils.getCurrentRoleName(this))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(rolesObserver);
        // The observer is added to disposables, which onDestroy disposes.
        disposables.add((Disposable) rolesObserver);
    }

    public final void setTimeOfDay(Calendar calendar, int hour, int minute) {
        // Seconds are zeroed but milliseconds are not. Minutes above 59 roll over because Calendar
        // is lenient: 23:58 plus 5 gives minute 63, which is 00:03 on the next day.
        calendar.set(Calendar.HOUR_OF_DAY, hour);
        calendar.set(Calendar.MINUTE, minute);
        calendar.set(Calendar.SECOND, 0);
    }

    public final void initViews(boolean restored) {
        // Views are bound and the progress dialog is created before anything that may show
        // progress or restart loaders.
        allDaySwitch = findViewById(R.id.switch_all_day_event);
        startDateButton = findViewById(R.id.start_date_button);
        startTimeButton = findViewById(R.id.start_time_button);
        warningView = findViewById(R.id.event_warning_msg_tv);
        toDateButton = findViewById(R.id.to_date_button);
        toTimeButton = findViewById(R.id.to_time_button);
        doctorNameView = findViewById(R.id.doctor_name_tv);
        eventNameEdit = findViewById(R.id.event_name_et);
        eventNameLayout = findViewById(R.id.til_event_name);
        cautionView = findViewById(R.id.tvCautionAppointmentBlockType);
        blockTypeGroup = findViewById(R.id.group_block_type);

        String toolbarTitle = getEventTypeLabel(eventType);
        getToolbarHelper(this).setUpToolbarWithButton(toolbarTitle, getString
                (R.string.save), this);
        getActivityHelper(this).hideMessage();

        eventNameEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                getEventNameLayout(CalendarEventActivity.this).setError(null);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        videoCheckBox = findViewById(R.id.ckVideoAppoinment);
        inClinicCheckBox = findViewById(R.id.ckInClinicAppointments);

        progressDialog = new ProgressDialogPlus(this);
        progressDialog.setCancelable(false);
        // SurrogateInputFilter is applied to the event name field.
        eventNameEdit.setFilters(new InputFilter[]{new SurrogateInputFilter()});
        startDateButton.setOnClickListener(this);
        startTimeButton.setOnClickListener(this);
        toDateButton.setOnClickListener(this);
        toTimeButton.setOnClickListener(this);
        findViewById(R.id.rl_doctor_selection_view).setOnClickListener(this);
        findViewById(R.id.all_day_event_view).setOnClickListener(this);

        allDaySwitch.setOnCheckedChangeListener(this);
        videoCheckBox.setOnCheckedChangeListener(this);
        inClinicCheckBox.setOnCheckedChangeListener(this);

        String doctorLabel = PrefsUtils.getString(this, "current_doctor_label");
        ((TextView)findViewById(R.id.doctor_label_tv)).setText(doctorLabel);

        // After recreation none of this runs; onRestoreInstanceState supplies the state instead.
        if (!restored) {
            ArrayMap<String, String> queryParams = new ArrayMap<>();
            handleRolesAvailability();

            if (eventMode == 0) {
                // Add mode starts as all-day; if the switch changes, onCheckedChanged moves both
                // ends to midnight and restarts the conflict loader.
                allDaySwitch.setChecked(true);
            } else {
                // Edit mode loads the stored event, and the form is filled in onLoadFinished.
                getSupportLoaderManager().initLoader(LOADER_ID_EVENT_QUERY, null, this);
            }
        }

        // maxCalendar is set only here, and both pickers and onDateSet read it.
        initMaxDate();
        applyEventType(eventType);
    }

    public final String getEventTypeLabel(final String eventType) {
        // A null type gives an empty toolbar title.
        if (eventType != null) {
            if (EventType.Companion.isBlockCalendar(eventType)) {
                return getString(R.string.block_calendar);
            } else {
                return getString(R.string.reminder);
            }
        }

        return "";
    }

    public final void showConflictBanner() {
        // Example: with both texts set, the result is the appointments text, then the "and"
        // string, then the events text; with one empty, no joiner is added. Reminder events use
        // the reminder style of action message.
        if (!TextUtils.isEmpty(conflictAppointmentsText) || !TextUtils.isEmpty(conflictEventsText)) {
            String concatSymbol = !TextUtils.isEmpty(conflictAppointmentsText)
                    && !TextUtils.isEmpty(conflictEventsText) ? getString(R.string.and) : "";

            String appendedMessage = conflictAppointmentsText + concatSymbol + conflictEventsText;

            String text = getString(R.string.event_conflict_label_holder, appendedMessage);
            if (EventType.isSetReminder(eventType)) {
                getActivityHelper(this).showReminderActionMessage(text, getString(R.string.view),
                        conflictClickListener, true);
            } else {
                getActivityHelper(this).showActionMessage(text, getString(R.string.view),
                        conflictClickListener, true);
            }
        }
    }

    public final void trySave() {
        // Without a network nothing is validated or saved. A reminder is saved at once; a block
        // first runs checkConflictsBeforeSave, and the save then continues from showConflicts.
        if (NetworkUtils.isNetworkAvailable(this)) {
            KeyboardUtils.hideKeyboardForActivity(this);
            if (validateInput()) {
                if (isAvailable) {
                    saveEvent();
                } else {
                    checkConflictsBeforeSave();
                }
            }
        } else {
            getActivityHelper(this).showMessage(getString(R.string.no_internet));
        }
    }

    /* Checks whether end time is less than 5 min after start time */
    public final boolean isEndTooShort() {
        // Example: start 14:00 and end 14:04 gives true because 14:05 is after 14:04; an end of
        // exactly 14:05 gives false.
        final Calendar cal = Calendar.getInstance();
        cal.setTime(startCalendar.getTime());
        cal.set(Calendar.MINUTE, cal.get(Calendar.MINUTE) + 5);
        return cal.after(endCalendar);
    }

    /*
     * Checks whether the start date falls
     * on the last selectable day
     */
    public final boolean isStartOnMaxDay() {
        // Only the date fields are compared, so any time on the last selectable day counts.
        return startCalendar.get(Calendar.DAY_OF_MONTH) == maxCalendar.get(Calendar.DAY_OF_MONTH)
                && startCalendar.get(Calendar.MONTH) == maxCalendar.get(Calendar.MONTH)
                && startCalendar.get(Calendar.YEAR) == maxCalendar.get(Calendar.YEAR);
    }

    public final boolean validateInput() {
        // Checks run in order and stop at the first failure: empty name, missing block type, name
        // length outside 3 to 70 after trimming, then for timed events a start after the end or a
        // gap under five minutes. For example, "Hi" fails the length check.
        final String eventName = eventNameEdit.getText().toString().trim();

        if (TextUtils.isEmpty(eventName)) {
            // The error text names the field as reminder details or leave details, depending on
            // isAvailable.
            String type = isAvailable ? getString(R.string.reminder_details)
                    : getString(R.string.leave_details);

            String errorMesage = getString(R.string.event_name_error_empty, type);
            eventNameLayout.setError(errorMesage);
            eventNameEdit.requestFocus();

            return false;
        }

        if (isSlotTypeMissing()) {
            getActivityHelper(this).showMessage(getString(R.string.error_block_type_not_selected));
            return false;
        }

        final int EVENT_MAX_LENGTH = 70, EVENT_MIN_LENGTH = 3;
        final int eventLength = eventName.length();

        if (eventLength < EVENT_MIN_LENGTH || eventLength > EVENT_MAX_LENGTH) {
            String type = isAvailable ? getString(R.string.reminder_details)
                    : getString(R.string.leave_details);

            String errorMesage = getString(R.string.event_name_error_length, type);
            eventNameLayout.setError(errorMesage);
            eventNameEdit.requestFocus();

            return false;
        }

        if (!allDay && startCalendar.after(endCalendar)) {
            getActivityHelper(this).showMessage(getString(R.string.event_end_time_greater_than_start));
            return false;
        }

        // All-day events skip the time checks because both ends sit at midnight and saveEvent adds
        // the final day.
        if (!allDay) {
            long duration = TimeUnit.MILLISECONDS.toMinutes(Math.abs(endCalendar.getTimeInMillis() - startCalendar.getTimeInMillis()));

            if (duration < 5) {
                getActivityHelper(this).showMessage(getString(R.string.event_duration_error));
                return false;
            }
        }

        return true;
    }

    public final boolean isSlotTypeMissing() {
        // Only blocks need a type; updateBlockTypeViews sets slotType to null when the type
        // options are shown.
        return EventType.Companion.isBlockCalendar(eventType) && AndroidUtils.isEmptyString(slotType);
    }

    public final void loadDoctorInfo() {
        // Only add mode loads a doctor here; in edit mode the doctor comes from the event row.
        if (eventMode == 0) {
            // When getNoRoles() is true the default doctor for the user is queried; otherwise the
            // doctor named in the extras is used, or "all doctors".
            if (!!rolesManager.getNoRoles()) {
                queryDefaultDoctor();
            } else {
                loadDoctorForEvent();
            }
        }
    }

    @Override
    public void onDoctorSelected(Doctor doctor) {
        // The sheet's Doctor object replaces the current one, and every later read uses it.
        this.doctor = doctor;
        refreshDoctorName();
        updateBlockTypeViews();
        reloadConflicts();
    }

    @Override
    public void onSheetDismissed(boolean confirmed) {
    }

    // Called when the conflict check found no appointments left to cancel
    @Override
    public void onConflictsCleared() {
        // conflictCount above 0 means the local loader had shown affected appointments that are
        // now gone, so the user is told before the save; otherwise the save goes ahead at once.
        if (conflictCount > 0) {
            dismissProgress();

            // setup the alert builder
            final AlertDialogHelper.Builder builder = new AlertDialogHelper.Builder(this);

            builder.setCancelable(false);
            builder.setTitle(getString(R.string.no_conflict_message, PrefsUtils.getString(this, "current_patient_label")));
            builder.setPositiveButtonResource(R.string.ok, (dialog, which) -> onNoConflictOk(dialog, which));
            builder.show();
        } else {
            saveEvent();
        }
        conflictDialogPending = false;
    }

    public final void destroyConflictLoader() {
        // Used after a successful save, so restarts from later view updates do not rebuild the
        // conflict list during close.
        getSupportLoaderManager().destroyLoader(LOADER_ID_CONFLICT_QUERY);
    }

    public final void updateBlockTypeViews() {
        // The block-type options appear only for a block whose doctor shows scheduled consults,
        // and slotType is reset to null so a choice is required; in every other case slotType is
        // fixed to "in_clinic" and the options are hidden.
        if (eventType != null && EventType.isBlockCalendar(eventType)
                && Boolean.TRUE.equals(doctor.shouldShowScheduleConsult)) {
            blockTypeGroup.setVisibility(View.VISIBLE);
            slotType = null;
        } else {
            slotType = "in_clinic";
            blockTypeGroup.setVisibility(View.GONE);
        }
    }

    public final Loader<List<CalendarItem>> buildConflictLoader() {
        // Builds the conflict loader from the current form. An all-day end at midnight is pushed
        // to the last second of that day: 12 Mar 00:00 plus 86399 seconds gives 12 Mar 23:59:59,
        // and the milliseconds are dropped by the conversion to seconds.
        final Calendar eventEnd = Calendar.getInstance();
        eventEnd.setTime(endCalendar.getTime());

        if (allDaySwitch.isChecked()) {
            long endTime = TimeUnit.MILLISECONDS.toSeconds(endCalendar.getTimeInMillis());
            endTime += TimeUnit.DAYS.toSeconds(1) - 1;
            eventEnd.setTimeInMillis(TimeUnit.SECONDS.toMillis(endTime));
        }

        // Edit mode passes the event's own priridexId to the loader.
        if (eventMode != 1) {
            // Add mode has no stored id to pass.
            return new CalendarItemLoader(this,
                    doctor.priridexId, startCalendar.getTime(), eventEnd.getTime(),
                    RayUtils.getCurrentPracticeId(this), slotType);
        } else {
            return new CalendarItemLoader(this,
                    doctor.priridexId, startCalendar.getTime(), eventEnd.getTime(),
                    RayUtils.getCurrentPracticeId(this), event.priridexId, 1,
                    slotType);
        }
    }
}
