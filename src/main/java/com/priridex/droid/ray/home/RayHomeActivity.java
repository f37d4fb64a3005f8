/*
 * Hosts the home screen for the calendar and patient list, choosing between the calendar, the
 * patient list and a subscription-expired screen for the current practice. A loader reads every
 * practice with a usable subscription status, and onLoadFinished posts a handler message that runs
 * handleLoadedPractices. That method picks the practice, saves it and routes through
 * handleSubscriptionState to one of the three screens. Switching practice, doctor or patient group
 * goes through bottom sheets and async content queries, and onQueryComplete tells the four query
 * results apart by integer token. A local broadcast receiver, registered only between onResume and
 * onPause, keeps the sync banner up to date.
 */
package com.priridex.droid.ray.home;

import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.BaseColumns;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.priridex.droid.bridge.Service;
import com.priridex.droid.common.model.ray.Practice;
import com.priridex.droid.common.ui.TextViewPlus;
import com.priridex.droid.common.utils.AsyncQueryWeakRefHandler;
import com.priridex.droid.ray.activity.BaseFileUploadActivity;
import com.priridex.droid.ray.activity.RayOnBoardingActivity;
import com.priridex.droid.ray.calendar.CalendarFragment;
import com.priridex.droid.ray.contacts.PatientFragment;
import com.priridex.droid.ray.doctor.SelectDoctorBottomSheet;
import com.priridex.droid.ray.entity.Doctor;
import com.priridex.droid.ray.patient.SelectPatientGroupBottomSheet;
import com.priridex.droid.ray.search.PatientsSearchActivity;
import com.priridex.droid.ray.sync.entity.Subscription;
import com.priridex.droid.ray.utils.RayUtils;
import com.priridex.mozart.entity.PatientGroups;

import dagger.android.AndroidInjection;
import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.HasAndroidInjector;

import javax.inject.Inject;

import app.base.NotificationBuilder;
import app.base.NotificationParser;
import app.core.modules.common.ui.helper.ActivityHelper;
import app.util.AndroidUtils;
import app.util.AsyncQueryCallback;
import app.util.CrashLogger;
import app.util.CursorUtils;
import app.util.DateHelper;
import app.util.DeepLinks;
import app.util.HandlerFactory;
import app.util.MessageListener;
import app.util.SqlUtils;
import com.priridex.droid.R;
import app.analytics.events.AccountSettings;
import app.analytics.events.CalendarEvents;
import app.analytics.events.PatientEvents;
import app.analytics.events.PatientSearchEvents;
import app.analytics.events.PracticeSubscriptionManager;
import app.analytics.events.PrefsUtils;
import message.model.RayNotificationReceiver;
import app.data.provider.AppDataProvider;
import app.consultation.data.SyncScheduler;
import app.data.tables.DoctorTable;
import app.data.tables.PatientGroupTable;
import app.session2.PrefStore;
import app.session2.SessionManager;

import java.text.ParseException;
import java.util.Calendar;

public class RayHomeActivity extends BaseFileUploadActivity implements RayHomeFragment.SectionListener,
        SelectDoctorBottomSheet.DoctorSelectListener, SelectPracticeBottomSheet.PracticeSelectionListener,
        CalendarFragment.DoctorIdProvider, LoaderManager.LoaderCallbacks<Cursor>,
        AsyncQueryCallback, MessageListener, SelectPatientGroupBottomSheet.GroupSelectListener,
        View.OnClickListener, HasAndroidInjector {

    /**
     * Id of the practice on screen, kept as a string. It stays empty until the practices are first
     * loaded or one is picked in the sheet, and showPracticeSheet parses it as an integer.
     */
    public String practiceId = "";
    /**
     * Selected doctor's id, where -1 stands for all doctors. CalendarFragment reads it through
     * getDoctorPriridexId.
     */
    public int doctorId = -1;
    /**
     * Selected patient group id, where -1 stands for all groups. It is reset whenever the practice
     * changes or the group count is queried again.
     */
    public int groupId = -1;
    /**
     * Bundle passed to onCreate. It is kept only until the first handleLoadedPractices pass so
     * that replaceFragment and updateExpiryMode can tell a recreated screen apart from a fresh
     * start.
     */
    public Bundle savedState;
    public Calendar targetCalendar;
    /**
     * Action of the starting intent, read in bindViews. It picks the screen, the toolbar title and
     * the analytics event, and trackScreenView throws if it is null.
     */
    public String action2;
    public boolean isTrial;
    /**
     * True when the activity was started to show the calendar, either directly or from a
     * notification. It decides whether the doctor selection and the doctor-count query run.
     */
    public boolean showAppointments;
    public ViewGroup syncStatusLayout;
    public TextView syncText;
    public View progressLayout;
    public View horizontalDivider;
    public TextView practiceLabel;
    public Fragment currentFragment;
    /**
     * True only on a first start from the appointments notification action. It is restored from
     * the saved state on recreation and cleared after the first handleLoadedPractices pass.
     */
    public boolean fromNotification;
    /**
     * Forces the next showCalendar or showPatients call to replace the fragment even when one of
     * the same type is shown. It is set when the stored practice could not be found and the first
     * practice was used instead.
     */
    public boolean forceReplace;
    public SyncStatusReceiver syncReceiver;
    public IntentFilter syncFilter;
    public LocalBroadcastManager localBroadcastManager;
    public AccountSettings prefs;
    /**
     * Practice cursor delivered by the loader, kept so handleLoadedPractices can read it when the
     * posted handler message arrives.
     */
    public Cursor practiceCursor;
    /**
     * Local id of a just-added appointment taken from onNewIntent. When it is non-zero,
     * showCalendar passes it on to the calendar fragment.
     */
    public int localAppointmentId;
    public View nearExpiryBanner;
    public TextViewPlus nearExpiryHeader;
    /**
     * Set by updateClinicSwitcher from the practice count. It tells the doctor-count result
     * whether the group switcher and divider may be hidden.
     */
    public boolean hasMultiplePractices;
    public SyncScheduler syncManager;
    public RayUtils rayUtils;
    public Handler handler;
    /**
     * Message id posted at the end of onLoadFinished. onMessage maps it to handleLoadedPractices,
     * and onDestroy removes it.
     */
    private static final int HANDLER_MSG_POST_INITIAL_SYNC = 100;

    //label shown above the doctor switcher
    public TextViewPlus doctorLabel;

    //clinic switcher
    public View clinicSwitcher;
    public TextViewPlus practiceName;

    //doctor switcher
    public View doctorSwitcher;
    public TextViewPlus doctorName;

    //group switcher
    public View groupSwitcher;
    public TextViewPlus groupName;
    public View syncRayHomeLayout;
    public SelectDoctorBottomSheet doctorSheet;
    public SelectPracticeBottomSheet practiceSheet;
    public SelectPatientGroupBottomSheet groupSheet;
    private static final String BUNDLE_APPOINTMENT_LOCAL_ID = "bundle_appointment_local_id";
    private static final String CALENDAR_APPOINTMENT_DATE = "calendar_appointment_date";

    public TextView toolbarTitle;

    @Inject
    public DispatchingAndroidInjector<Object> androidInjector;

    @Inject
    public SessionManager serviceManager;

    @Inject
    public PrefStore practiceSettings;

    @Inject
    public PracticeSubscriptionManager subscriptionHelper;

    @Inject
    public NotificationParser updateCallback;
    /**
     * Expiry modes. Soft means the local sync is stale, hard means the subscription status is not
     * valid, and none means neither has been recorded.
     */
    private static final int EXPIRY_MODE_SOFT = 1;
    private static final int EXPIRY_MODE_HARD = 0;
    private static final int EXPIRY_MODE_NONE = -1;
    /**
     * Expiry mode from the pass before this one. showSubscriptionExpired uses it to update the
     * shown expired screen in place after a soft expiry, and it is saved across recreation.
     */
    public int previousExpiryMode = EXPIRY_MODE_NONE;
    public int expiryMode = EXPIRY_MODE_NONE;

    private static final int TRIAL_STATE_NONE = -1;
    private static final int TRIAL_STATE_TRIAL = 1;
    private static final int TRIAL_STATE_PAID = 2;
    /**
     * Trial state from the pass before this one. A change against trialState makes
     * showSubscriptionExpired refresh the expired screen even when it is already shown.
     */
    public int previousTrialState = TRIAL_STATE_NONE;
    public int trialState = TRIAL_STATE_NONE;

    public View toolbarSearch;

    /**
     * Opens the calendar for a result from a fragment. The extras are required here, unlike in the
     * other starters, which skip a null bundle.
     */
    public static void startFromFragment(Fragment fragment, Bundle extras, int requestCode) {
        Intent intent = new Intent(fragment.getContext(), RayHomeActivity.class);
        intent.setAction("com.priridex.droid.ray.action.VIEW_APPOINTMENTS");
        intent.putExtras(extras);
        fragment.startActivityForResult(intent, requestCode);
    }

    /**
     * Opens the calendar screen. It sets the appointments action, which bindViews and
     * routeByAction depend on.
     */
    public static void startViewAppointments(Context context, Bundle bundle) {
        Intent intent = new Intent(context, RayHomeActivity.class);
        intent.setAction("com.priridex.droid.ray.action.VIEW_APPOINTMENTS");
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        context.startActivity(intent);
    }

    /**
     * Same as startViewAppointments but replaces the intent flags with the given ones, for example
     * to clear the task stack.
     */
    public static void startWithFlags(Context context, Bundle extras, int flags) {
        Intent intent = new Intent(context, RayHomeActivity.class);
        if (extras != null) {
            intent.putExtras(extras);
        }
        intent.setAction("com.priridex.droid.ray.action.VIEW_APPOINTMENTS");
        intent.setFlags(flags);
        context.startActivity(intent);
    }

    /**
     * Opens the patient list screen through the patients action.
     */
    public static void startViewPatients(Context context, Bundle bundle) {
        Intent intent = new Intent(context, RayHomeActivity.class);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        intent.setAction("com.priridex.droid.ray.action.VIEW_PATIENTS");
        context.startActivity(intent);
    }

    /**
     * Finds the views, wires the switchers, banner and search to onClick, and starts loading the
     * practices. The order matters: showAppointments must already be set for reloadIfCalendar, and
     * action2 must be read before trackScreenView, which throws when there is no action. The
     * doctor switcher starts hidden and only showCalendar makes it visible.
     */
    public final void bindViews() {
        toolbarTitle = findViewById(R.id.toolbar_title);
        syncStatusLayout = findViewById(R.id.sync_layout_home);
        syncText = findViewById(R.id.sync_text);

        //clinic switcher
        practiceName = findViewById(R.id.text_view_practice_name);
        clinicSwitcher = findViewById(R.id.linear_layout_clinic_switcher);
        clinicSwitcher.setOnClickListener(this);

        //doctor switcher and label
        doctorName = findViewById(R.id.text_view_doctor_name);
        groupName = findViewById(R.id.text_view_group_name);
        doctorLabel = findViewById(R.id.text_view_doctor_label);
        horizontalDivider = findViewById(R.id.horizondivider);
        doctorSwitcher = findViewById(R.id.linear_layout_doctor_switcher);
        doctorSwitcher.setOnClickListener(this);
        doctorSwitcher.setVisibility(View.GONE);

        //patient's group
        groupSwitcher = findViewById(R.id.linear_layout_group_switcher);
        groupSwitcher.setOnClickListener(this);

        practiceLabel = findViewById(R.id.text_view_practice_label);
        syncRayHomeLayout = findViewById(R.id.sync_ray_home_layout);
        nearExpiryBanner = findViewById(R.id.near_expiry_banner);
        nearExpiryHeader = findViewById(R.id.near_expiry_header);
        ImageView closeBannerImage = findViewById(R.id.image_view_close_banner);
        closeBannerImage.setOnClickListener(this);
        nearExpiryBanner.setOnClickListener(this);
        progressLayout = findViewById(R.id.layout_progress);
        // A fragment restored after recreation is already in the container, so it is picked up
        // here rather than created again.
        currentFragment = getSupportFragmentManager().findFragmentById(R.id.frame_layout_ray_home_container);
        toolbarSearch = findViewById(R.id.toolbar_search);
        toolbarSearch.setOnClickListener(this);

        reloadIfCalendar();

        syncManager = new SyncScheduler(this);
        rayUtils = new RayUtils(this);

        action2 = getIntent().getAction();
        trackScreenView();
        loadSubscriptionData();

        forceReplace = false;
    }

    public final void initHandler() {
        handler = HandlerFactory.createHandler(this);
    }

    @Override
    public void onUploadCancelled() {
        // Shown when an upload is cancelled for having too many files. The limit of 10 is passed
        // into the message text.
        ActivityHelper.messages(this).show(getString(
                R.string.error_max_files,
                String.valueOf(10)), null, null, false);
    }

    /**
     * A stale local sync wins over the subscription status. When it is stale, the mode is set to
     * soft and the caller routes to the expired screen.
     */
    public final boolean checkAndSetExpiryMode() {
        if (rayUtils.isSyncStale()) {
            expiryMode = EXPIRY_MODE_SOFT;
            return true;
        } else {
            return false;
        }
    }

    /**
     * Returns true when the status counts as valid for this role. Otherwise it records the mode
     * from before this pass and sets the mode to hard. After recreation the earlier mode comes
     * from the saved bundle, so a soft-to-hard change survives a rotation.
     */
    public final boolean updateExpiryMode(String status, boolean roleRaySubscriptionActive) {
        boolean isStatusValid = subscriptionHelper.isStatusValid(status, roleRaySubscriptionActive);
        if (isStatusValid) return true;

        if (savedState != null && savedState.containsKey("previous_expiry_mode")) {
            previousExpiryMode = savedState.getInt("previous_expiry_mode");
        } else {
            previousExpiryMode = expiryMode;
        }

        expiryMode = EXPIRY_MODE_HARD;
        return false;
    }

    /**
     * Counts the patient-group rows for the stored current practice that are not soft-deleted,
     * using a COUNT aliased as TOTAL_COUNT. Token 3 in onQueryComplete uses the count to show or
     * hide the group switcher.
     */
    public final void queryAppointmentCount() {
        final String selectionClause = "practice_id =  ?  AND soft_deleted =  ? ";
        final String[] selectionArgs = {
                PrefsUtils.getString(this, "current_practice_id"),
                "0"
        };
        // Produces a single column named TOTAL_COUNT, which onQueryComplete reads by that name.
        final String[] columns = {SqlUtils.count(BaseColumns._ID) + " AS TOTAL_COUNT"};
        AsyncQueryWeakRefHandler handler = AsyncQueryWeakRefHandler.create(getContentResolver(), this);
        int CQ_TOKEN_PATIENT_GROUP_COUNT = 3;
        handler.startQuery(CQ_TOKEN_PATIENT_GROUP_COUNT, null, PatientGroupTable.CONTENT_URI,
                columns, selectionClause, selectionArgs, null);
    }

    /**
     * Replaces the container fragment only on a fresh start, or after recreation when the
     * container is empty. This keeps the fragment the system restored. Once handleLoadedPractices
     * clears savedState, every later call replaces the fragment. A null fragment is ignored.
     */
    public final void replaceFragment(Fragment fragment) {
        boolean isEmptyLayout = getSupportFragmentManager()
                .findFragmentById(R.id.frame_layout_ray_home_container) == null;
        if (fragment != null && (savedState == null || isEmptyLayout)) {
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            ft.replace(R.id.frame_layout_ray_home_container, fragment);
            ft.commit();
            currentFragment = fragment;
        }
    }

    /**
     * Reacts to a practice change. It resets the group filter to all groups, then loads that
     * practice's row from the practices URI under token 2. onQueryComplete then saves the practice
     * and checks its subscription.
     */
    public final void queryDoctors(String currentPracticeId) {

        groupId = -1;
        showAllGroups();

        final String selectionClause = "practice_id =  ? ";
        final String[] selectionArgs = new String[]{
                currentPracticeId
        };
        AsyncQueryWeakRefHandler handler = AsyncQueryWeakRefHandler.create(getContentResolver(), this);
        final int CQ_TOKEN_DOCTORS_DEFAULT = 2;
        handler.startQuery(CQ_TOKEN_DOCTORS_DEFAULT, null, AppDataProvider.PRACTICES_URI,
                null, selectionClause, selectionArgs, null);
    }

    /**
     * Forces a sync when the account has the RAY service, the last sync was at least one hour ago
     * and no sync is running. A missing last-sync time reads as 0, so the first run always syncs.
     * For example, a sync stored 30 minutes ago gives a difference below HOUR_IN_MILLIS and
     * nothing happens.
     */
    public final void autoSyncIfStale() {
        if (serviceManager.hasService(Service.RAY)) {
            long longTime = Calendar.getInstance().getTimeInMillis();
            long diff = longTime - PrefsUtils.getLongWithDefault(this, "sync_last", 0);
            if (diff >= DateUtils.HOUR_IN_MILLIS) {
                if (!syncManager.isSyncServiceRunning(this)) {
                    syncManager.forceSync(false);
                }
            }
        }
    }

    public void setSyncLayoutVisible(boolean visible) {
        syncRayHomeLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * Runs after the loader delivers the practices. It picks the notification's practice when
     * coming from a notification, and the stored current practice otherwise. If neither is in the
     * cursor it falls back to the first row, saves it and forces a fragment replace. It then
     * records the trial state, fills the labels and routes by subscription. An empty cursor sends
     * the user to onboarding and closes this screen.
     */
    public final void handleLoadedPractices() {
        // onLoadFinished has already walked the cursor to its end, so it must be moved back to the
        // first row here.
        if (!CursorUtils.isEmptyCursor(practiceCursor) && practiceCursor.moveToFirst()) {
            updateClinicSwitcher(practiceCursor);
            String selectedPracticeId = getRedirectId();
            // The redirect id from the intent counts only for a notification start. A missing or
            // empty id also falls back to the stored practice id, trimmed.
            if (!fromNotification || TextUtils.isEmpty(selectedPracticeId)) {
                selectedPracticeId = PrefsUtils.getStringWithDefault(this, "current_practice_id", "").trim();
            }
            // Move the cursor to the selected practice, past the end if it is not found
            while (!selectedPracticeId.equalsIgnoreCase(
                    practiceCursor.getString(practiceCursor.getColumnIndex("practice_id")).trim())
                    && practiceCursor.moveToNext()) {
            }
            String selectedId;
            // After the search loop the position equals the row count only when no row matched.
            if (practiceCursor.getPosition() < practiceCursor.getCount()) {
                selectedId = practiceCursor.getString(practiceCursor.getColumnIndex("practice_id"));
                isTrial = AndroidUtils.getBooleanValue(
                        practiceCursor.getString(practiceCursor.getColumnIndex("trial")));
                // A notification may point at a practice other than the stored one, so that
                // practice is saved as current, and the calendar's doctor data is reloaded for it.
                if (fromNotification) {
                    RayUtils.savePracticeDetails(this, "", practiceCursor, false, practiceSettings);
                    reloadIfCalendar();
                }
            } else {
                practiceCursor.moveToFirst();
                selectedId = practiceCursor.getString(practiceCursor.getColumnIndex("practice_id"));
                isTrial = AndroidUtils.getBooleanValue(
                        practiceCursor.getString(practiceCursor.getColumnIndex("trial")));
                RayUtils.savePracticeDetails(this, "", practiceCursor, false, practiceSettings);
                reloadIfCalendar();
                forceReplace = true;
            }
            previousTrialState = trialState;
            if (isTrial)
                trialState = TRIAL_STATE_TRIAL;
            else
                trialState = TRIAL_STATE_PAID;
            practiceName.setText(PrefsUtils.getString(this, "current_practice_name"));
            practiceLabel.setText(PrefsUtils.getString(this, "practice_label"));
            practiceId = selectedId;
            String status = practiceCursor.getString(practiceCursor.getColumnIndex("practice_subscription_status"));
            String endDate = practiceCursor.getString(practiceCursor.getColumnIndex("practice_subscription_enddate"));
            String startDate = practiceCursor.getString(practiceCursor.getColumnIndex("practice_subscription_start_date"));
            boolean roleRaySubscriptionActive = AndroidUtils.getBooleanValue(
                    practiceCursor.getString(practiceCursor.getColumnIndex("role_ray_subscription_active")));
            // updateExpiryMode runs first so that expiryMode and previousExpiryMode are set before
            // handleSubscriptionState reads them.
            handleSubscriptionState(updateExpiryMode(status, roleRaySubscriptionActive));
            updateSubscriptionBanner(endDate, startDate, status, roleRaySubscriptionActive);
        } else {
            RayOnBoardingActivity.start(this);
            finish();
        }
        // Cleared after the first pass so later reloads use the stored practice and do not save
        // the notification's practice again. The saved state is only needed for this first pass,
        // so later screen changes are applied.
        fromNotification = false;
        savedState = null;
    }

    /**
     * Used after a practice switch. When the status is valid and the expired screen is not shown,
     * it only resets the shown section, and on the patient list it also re-counts the groups.
     * Otherwise it routes through handleSubscriptionState. This branch assumes the shown fragment
     * is a RayHomeFragment.
     */
    public final void handleExpiry(String status, boolean roleRaySubscriptionActive) {
        final boolean validSubscription = updateExpiryMode(status, roleRaySubscriptionActive);
        if (!(currentFragment instanceof SubscriptionExpiredFragment) && validSubscription) {
            ((RayHomeFragment) currentFragment).onSectionReset();
            if (currentFragment instanceof PatientFragment) queryAppointmentCount();
        } else {
            handleSubscriptionState(validSubscription);
        }
    }

    /**
     * In calendar mode, reloads the doctor count and the selected doctor for the current practice.
     * It does nothing on the patient list.
     */
    public final void reloadIfCalendar() {
        if (showAppointments) {
            queryPracticeMatches();
            loadDoctorSelection();
        }
    }

    /**
     * Only the notification action counts as coming from a notification. The plain appointments
     * action does not.
     */
    public final void checkNotificationAction() {
        fromNotification = "com.priridex.droid.ray.action.NOTIFICATION_VIEW_APPOINTMENTS".equals(action2);
    }

    /**
     * Stores the start of today as an ISO date. updateBannerForDate compares against this date to
     * decide whether the near-expiry banner shows again.
     */
    public final void saveBannerCheckedDate() {
        final Calendar today = DateHelper.startOfDay();
        prefs.set("last_banner_checked_date",
                DateHelper.formatIsoDate(today.getTime()));
    }

    public final void setBannerVisible(boolean visible) {
        if (visible) {
            nearExpiryBanner.setVisibility(View.VISIBLE);
        } else {
            nearExpiryBanner.setVisibility(View.GONE);
        }
    }

    /**
     * A daysLeft of 0 shows the today label. Any other value uses the plural resource, for example
     * 3 gives the three-days form. The long is cast to int for the quantity.
     */
    public final void setExpiryHeader(long daysLeft) {
        if (daysLeft == 0) {
            nearExpiryHeader.setText(getString(R.string.subscription_near_expiry_header,
                    getString(R.string.today_label)));
        } else {
            nearExpiryHeader.setText(getString(R.string.subscription_near_expiry_header,
                    getResources().getQuantityString(R.plurals.no_of_days, (int) daysLeft, daysLeft)
            ));
        }
    }

    /**
     * Sets the toolbar title from the start action, after requireStartAction has checked that an
     * action is present. Both appointment actions give the calendar title, the patients action
     * gives the patient label, and any other action leaves the title alone.
     */
    public final void trackScreenView() {
        requireStartAction();
        if (!"com.priridex.droid.ray.action.NOTIFICATION_VIEW_APPOINTMENTS".equals(action2)
                && !"com.priridex.droid.ray.action.VIEW_APPOINTMENTS".equals(action2)) {
            if ("com.priridex.droid.ray.action.VIEW_PATIENTS".equals(action2)) {
                ActivityHelper.toolbar(this).setTitle(RayUtils.patientLabel(this));
            }
        } else {
            ActivityHelper.toolbar(this).setTitle(getString(R.string.calendar));
        }
    }

    /**
     * A regular message is shown as a normal message, and any other one as an alert. Both may be
     * persistent.
     */
    @Override
    public void showMessage(String message, boolean regular, boolean persistent) {
        if (regular) {
            ActivityHelper.messages(this).show(message, null, null, persistent);
        } else {
            ActivityHelper.messages(this).showAlert(message, null, null, persistent);
        }
    }

    /**
     * Decides whether the near-expiry banner shows again after it was dismissed. In the final week
     * it shows once per day. Earlier, it shows once per whole week counted from the halfway point
     * of the term. For example, if the banner was checked 9 days after halfway (week 1) and today
     * is 15 days after (week 2), 2 > 1 and the banner shows.
     */
    public final void updateBannerForDate(final String bannerCheckedISODate,
                                          final long weeksLeft,
                                          final long daysLeft,
                                          final Calendar datePointer) {
        final Calendar now = DateHelper.startOfDay();
        final Calendar bannerChecked = Calendar.getInstance();
        bannerChecked.setTime(DateHelper.parseDateWithPattern(bannerCheckedISODate, "yyyy-MM-dd",
                RayUtils.defaultLocale()));

        boolean dateDifferent;
        final long daysBC = DateHelper.daysBetweenCalendars(bannerChecked, now);
        // weeksLeft is 0 when fewer than 7 days remain. The banner then returns as soon as the
        // last check is at least one day old.
        if (weeksLeft == 0) {
            dateDifferent = daysBC >= 1;
            if (dateDifferent) {
                setBannerVisible(true);
                setExpiryHeader(daysLeft);
            } else {
                setBannerVisible(false);
            }
            return;
        }

        // Integer division groups days into whole weeks from the halfway point. For example, 13
        // days gives week 1 and 14 days gives week 2.
        long weeksAgo = DateHelper.daysBetweenCalendars(datePointer, bannerChecked) / 7;
        long weeksBetweenToday = DateHelper.daysBetweenCalendars(datePointer, now) / 7;

        dateDifferent = weeksBetweenToday > weeksAgo;
        if (dateDifferent) {
            setBannerVisible(true);
            setExpiryHeader(daysLeft);
        } else {
            setBannerVisible(false);
        }
    }

    /**
     * Shows the calendar and makes the doctor switcher visible. From a notification other than
     * near-expiry, a row id marks that notification as read and passes its calendar date on.
     * Without a row id, the day after the notification time is used. The fragment is replaced only
     * when the calendar is not already shown, unless forceReplace is set.
     */
    public final void showCalendar(Bundle bundle) {
        doctorSwitcher.setVisibility(View.VISIBLE);
        Bundle filteredExtras = new Bundle();
        if (fromNotification && bundle != null) {
            boolean isNearExpiryNotification = bundle.getBoolean("near_expiry_notification", false);
            if (!isNearExpiryNotification) {
                if (bundle.containsKey("row_id")) {
                    NotificationBuilder.updateUnreadStatusAsync(this, bundle.getString("row_id"),
                            Boolean.FALSE, updateCallback);
                    filteredExtras.putSerializable("calendar",
                            bundle.getSerializable("calendar"));

                } else {
                    // If the notification time does not parse, the error is logged and the current
                    // time is kept, so the calendar opens on tomorrow.
                    String notificationTime = bundle.getString("notification_time");
                    Calendar notificationReceivedDate = Calendar.getInstance();
                    try {
                        notificationReceivedDate.setTime(DateHelper.parseDateTimeWithLocale(notificationTime,
                                RayUtils.defaultLocale()));
                    } catch (ParseException e) {
                        CrashLogger.logThrowable(e);
                    }

                    // Opens on the day after the notification was received. For example, a
                    // notification from late on one day opens the next day's appointments.
                    notificationReceivedDate.add(Calendar.DATE, 1);
                    filteredExtras.putSerializable("calendar", notificationReceivedDate);
                }
            }
        }
        if (localAppointmentId != 0) {
            filteredExtras.putInt("local_appointment_id", localAppointmentId);
        }

        // Cancels the pending upcoming-appointments notification each time the calendar is shown.
        RayNotificationReceiver.cancelUpcomingNotification(this);
        final Fragment f = Fragment.instantiate(this, CalendarFragment.class.getName(), filteredExtras);

        if (!(currentFragment instanceof CalendarFragment) || forceReplace) {
            replaceFragment(f);
            forceReplace = false;
        }
    }

    /**
     * Shows the patient list and re-counts groups for the switcher, but only when the list is not
     * already shown or a replace is forced.
     */
    public final void showPatients() {
        final Fragment f = Fragment.instantiate(this, PatientFragment.class.getName(), null);
        if (!(currentFragment instanceof PatientFragment) || forceReplace) {
            queryAppointmentCount();
            replaceFragment(f);
            forceReplace = false;
        }
    }

    /**
     * Shows the expired screen with the mode, trial flag and practice id. If the screen is already
     * up, it refreshes in place when the previous mode was soft or the trial state changed, and
     * otherwise it is left alone. In every case the message cards are dismissed.
     */
    public final void showSubscriptionExpired(Bundle arguments) {
        final Fragment f = Fragment.instantiate(this, SubscriptionExpiredFragment.class.getName(),
                arguments);

        if (!(currentFragment instanceof SubscriptionExpiredFragment)
                || (previousExpiryMode == EXPIRY_MODE_SOFT) || (previousTrialState != trialState)) {

            if (previousExpiryMode == EXPIRY_MODE_SOFT
                    || ((currentFragment instanceof SubscriptionExpiredFragment) && (previousTrialState != trialState))) {
                ((SubscriptionExpiredFragment) currentFragment).applyArguments(arguments);
            } else {
                replaceFragment(f);
            }

            forceReplace = false;
            // Cleared after being used so that a later pass with the same state does not refresh
            // the screen again.
            previousExpiryMode = EXPIRY_MODE_NONE;
        }

        ActivityHelper.messages(this).dismiss();
    }

    /**
     * Routes to a screen. A stale sync always leads to the expired screen. An active subscription
     * leads to the screen for the start action. An inactive one leads to the expired screen. The
     * expired screen's arguments take expiryMode as set by the earlier calls.
     */
    public final void handleSubscriptionState(boolean roleSubscriptionActive) {
        Bundle extras = getIntent().getExtras();
        if (checkAndSetExpiryMode()) {
            routeBySubscription();
        } else if (roleSubscriptionActive) {
            trackSwitcherEvent(false);
            routeByAction(extras);
        } else {
            trackSwitcherEvent(true);
            routeBySubscription();
        }
    }

    /**
     * Builds the expired screen's arguments from the current mode, trial flag and practice id.
     * When the start action is one of the calendar actions, it also cancels the upcoming
     * notification, as showCalendar does.
     */
    public final void routeBySubscription() {
        Bundle bundle = new Bundle();
        bundle.putInt("expiry_mode", expiryMode);
        bundle.putBoolean("is_trial_practice", isTrial);
        bundle.putString("bundle_practice_id", practiceId);

        if ("com.priridex.droid.ray.action.VIEW_APPOINTMENTS".equals(action2)
                || "com.priridex.droid.ray.action.NOTIFICATION_VIEW_APPOINTMENTS".equals(action2)) {
            RayNotificationReceiver.cancelUpcomingNotification(this);
        }
        showSubscriptionExpired(bundle);
    }

    /**
     * Only the notification action passes the intent extras on. The plain appointments action
     * opens the calendar without notification data, and an unknown action shows nothing.
     */
    public final void routeByAction(Bundle extras) {
        if ("com.priridex.droid.ray.action.NOTIFICATION_VIEW_APPOINTMENTS".equals(action2)) {
            showCalendar(extras);
        } else if ("com.priridex.droid.ray.action.VIEW_APPOINTMENTS".equals(action2)) {
            showCalendar(null);
        } else if ("com.priridex.droid.ray.action.VIEW_PATIENTS".equals(action2)) {
            showPatients();
        }
    }

    /**
     * Opens the doctor sheet with the current doctor preselected, titled with the practice's
     * doctor label, and closes the practice sheet if it is open.
     */
    public final void showDoctorSheet() {
        String title = getString(R.string.select_doctor, PrefsUtils.getString(this, "current_doctor_label"));
        doctorSheet = new SelectDoctorBottomSheet(this, title, this);
        doctorSheet.setSelectedDoctorId(doctorId);
        doctorSheet.show();

        if (practiceSheet != null && practiceSheet.isShowing()) {
            practiceSheet.hide();
        }
    }

    /**
     * Shown from onCreate when the system-wide auto sync is off. The persistent card's button
     * opens the dialog for turning auto sync on.
     */
    public final void showAutoSyncOff() {
        ActivityHelper.messages(this).show(getString(R.string.auto_sync_is_off),
                getString(R.string.turn_on), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        SyncScheduler syncController = new SyncScheduler(RayHomeActivity.this);
                        syncController.showAutoSyncDialog(RayHomeActivity.this);
                    }
                }, true);
    }

    /**
     * Opens the group sheet with the current group marked and closes the practice and doctor
     * sheets first, so only one sheet is visible.
     */
    public final void showPatientGroupSheet() {
        String title = getString(R.string.select_patient_group, PrefsUtils.getString(this, "current_patient_label"));
        groupSheet = new SelectPatientGroupBottomSheet(this, title, this, groupId);
        if (practiceSheet != null && practiceSheet.isShowing()) {
            practiceSheet.hide();
        }
        if (doctorSheet != null && doctorSheet.isShowing()) {
            doctorSheet.hide();
        }
        groupSheet.show();
    }

    @Override
    public AndroidInjector<Object> androidInjector() {
        return androidInjector;
    }

    /**
     * Lets CalendarFragment read the selected doctor, where -1 means all doctors.
     */
    @Override
    public int getDoctorPriridexId() {
        return doctorId;
    }

    /**
     * Requires practiceId to hold a number. It is empty until practices load, and parseInt would
     * then throw. The other sheets are hidden so they do not stack.
     */
    public final void showPracticeSheet() {
        practiceSheet = new SelectPracticeBottomSheet(this, this, 0, null);
        practiceSheet.refreshItem(Integer.parseInt(practiceId.trim()));
        practiceSheet.show();
        if (doctorSheet != null && doctorSheet.isShowing()) {
            doctorSheet.hide();
        }
        if (groupSheet != null && groupSheet.isShowing()) {
            groupSheet.hide();
        }
    }

    @Override
    public void onDoctorSelected(Doctor d) {

        if (doctorId != d.priridexId.intValue()) {
            if (currentFragment instanceof CalendarFragment)
                CalendarEvents.trackInteraction("Doctor Selector");
        }

        doctorId = d.priridexId;
        String currentPracticeId = PrefsUtils.getString(this, "current_practice_id");
        prefs.set("calendar_doctor_" + currentPracticeId, d.priridexId);

        if (doctorId == -1) {
            showAllDoctors();
        } else {
            doctorName.setText(d.name);
        }
        // Tells the shown section to refresh so it picks up the new doctor.
        refreshRayHome();
    }

    /**
     * Logs a viewed event for the calendar or patient list. It is skipped when that fragment is
     * already shown, so repeated passes do not log twice. The first argument is the title-cased
     * value of !showSwitcherView, so an active subscription gives "True". Nothing is logged when
     * the subscription is inactive and the expired screen is already up.
     */
    public final void trackSwitcherEvent(boolean showSwitcherView) {
        if (showSwitcherView && (currentFragment instanceof SubscriptionExpiredFragment)) {
            return;
        }

        if ("com.priridex.droid.ray.action.NOTIFICATION_VIEW_APPOINTMENTS".equals(action2)
                || "com.priridex.droid.ray.action.VIEW_APPOINTMENTS".equals(action2)) {
            if (!(currentFragment instanceof CalendarFragment))
                CalendarEvents.trackViewed(AndroidUtils.toTitleCase(String.valueOf(!showSwitcherView)),
                        subscriptionHelper.isTrialPractice() ? "Trial" : "Paid");
        } else if ("com.priridex.droid.ray.action.VIEW_PATIENTS".equals(action2)
                && !(currentFragment instanceof PatientFragment)) {
            PatientEvents.trackListViewed(AndroidUtils.toTitleCase(String.valueOf(!showSwitcherView)),
                    subscriptionHelper.isTrialPractice() ? "Trial" : "Paid");
        }
    }

    /**
     * Shows the progress layout until clearActionCards hides it, and starts or reconnects to the
     * practices loader. initLoader reuses an existing loader with the same id.
     */
    public void loadSubscriptionData() {

        progressLayout.setVisibility(View.VISIBLE);

        final int LM_SELECTED_PRACTICE = 9009;
        getSupportLoaderManager().initLoader(LM_SELECTED_PRACTICE, null, this);
    }

    @Override
    public void onMessage(int msgId) {

        switch (msgId) {

            case HANDLER_MSG_POST_INITIAL_SYNC: {
                handleLoadedPractices();
            }
            default:
                break;

        }
    }

    /**
     * Builds the all-doctors label from the stored doctor label. It falls back to the default
     * doctor string when nothing is stored.
     */
    public final void showAllDoctors() {
        doctorName.setText(getString(R.string.all_doctors, PrefsUtils.getStringWithDefault(this,
                "current_doctor_label", getString(R.string.doctor))));
    }

    public final void showAllGroups() {
        groupName.setText(getString(R.string.label_all_groups, PrefsUtils.getString(this, "current_patient_label")));
    }

    @Override
    public void addActionCard(String message, String actionName, View.OnClickListener listener, boolean persistent) {
        ActivityHelper.messages(this).show(message, actionName, listener, persistent);
    }

    /**
     * Asks the shown section to reload, except on the expired screen, which is not a
     * RayHomeFragment.
     */
    public final void refreshRayHome() {
        if (!(currentFragment instanceof SubscriptionExpiredFragment))
            ((RayHomeFragment) currentFragment).onSectionShown();
    }

    @Override
    public void onBackPressed() {
        openHomeOnGrid();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.linear_layout_clinic_switcher) {

            showPracticeSheet();

        } else if (id == R.id.linear_layout_doctor_switcher) {

            showDoctorSheet();

        } else if (id == R.id.linear_layout_group_switcher) {

            showPatientGroupSheet();

        } else if (id == R.id.toolbar_search) {
            Bundle bundle = new Bundle();
            if (currentFragment instanceof CalendarFragment) {
                PatientSearchEvents.trackInitiated("Calendar");
                bundle.putString("pel_source", "Calendar");
            } else if (currentFragment instanceof PatientFragment) {
                PatientSearchEvents.trackInitiated("Patient");
                bundle.putString("pel_source", "Patient");
            } else if (currentFragment instanceof SubscriptionExpiredFragment) {
                PatientSearchEvents.trackInitiated("Subscription");
                bundle.putString("pel_source", "Subscription");
            } else {
                bundle.putString("pel_source", "Unknown source");
            }
            PatientsSearchActivity.start(this, bundle);
        } else if (id == R.id.image_view_close_banner) {
            //hide the banner and save the date it was checked
            setBannerVisible(false);
            saveBannerCheckedDate();
        } else if (id == R.id.near_expiry_banner) {
            //hide the banner and save the date it was checked
            setBannerVisible(false);
            saveBannerCheckedDate();
            Bundle bundle = new Bundle();
            bundle.putString("redirect_id", this.practiceId);
            bundle.putString("practice_name", PrefsUtils.getString(this, "current_practice_name"));
            NearExpiryActivity.start(this, bundle);
        }
    }

    @Override
    public void onCreate(Bundle originalSavedState) {
        AndroidInjection.inject(this);
        super.onCreate(originalSavedState);
        setContentView(R.layout.activity_ray_home);
        this.savedState = originalSavedState;
        syncReceiver = new SyncStatusReceiver();
        localBroadcastManager = LocalBroadcastManager.getInstance(this);
        syncFilter = new IntentFilter();
        syncFilter.addAction("sync_status");
        syncFilter.addAction("sync_status_done");
        syncFilter.addAction("check_sync_status");
        // The receiver is registered with this filter in onResume and unregistered in onPause.
        syncFilter.setPriority(2);
        prefs = new AccountSettings(this);
        showAppointments = "com.priridex.droid.ray.action.NOTIFICATION_VIEW_APPOINTMENTS".equals(getIntent().getAction())
                || "com.priridex.droid.ray.action.VIEW_APPOINTMENTS".equals(getIntent().getAction());
        bindViews();
        initHandler();
        showAllGroups();
        if (savedState == null) {
            checkNotificationAction();
        } else {
            // Restore value of members from saved state
            fromNotification = originalSavedState.getBoolean("screen_key");
            targetCalendar = (Calendar) originalSavedState.getSerializable("target_calendar");
        }
        if (!ContentResolver.getMasterSyncAutomatically()) {
            showAutoSyncOff();
        }
        autoSyncIfStale();
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        String selection = "practice_subscription_status IS NOT NULL  AND practice_subscription_status !=  ''  AND practice_subscription_status != 'BLOCKED'";
        return CursorUtils.createLoader(
                this,
                AppDataProvider.PRACTICES_URI,
                null,
                selection,
                null,
                null);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Remove any pending message
        handler.removeMessages(HANDLER_MSG_POST_INITIAL_SYNC);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Bundle bundle = intent.getExtras();
        if (bundle != null && bundle.getInt(BUNDLE_APPOINTMENT_LOCAL_ID) != 0) {
            Calendar appointmentDate = (Calendar) bundle.getSerializable(CALENDAR_APPOINTMENT_DATE);
            boolean isCalendarFragment = currentFragment instanceof CalendarFragment;
            localAppointmentId = bundle.getInt(BUNDLE_APPOINTMENT_LOCAL_ID);
            if (isCalendarFragment && localAppointmentId != 0) {
                ((CalendarFragment) currentFragment).onAppointmentAdded(appointmentDate, localAppointmentId);
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int i = item.getItemId();
        if (i == android.R.id.home) {
            openHomeOnGrid();
            return true;
        } else return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        super.onPause();
        localBroadcastManager.unregisterReceiver(syncReceiver);
    }

    @Override
    public void onQueryComplete(int token, Object cookie, Cursor cursor) {

        if (AndroidUtils.isActivityAlive(this)) {

            switch (token) {

                // A new count means a new practice, so the group filter goes back to all groups.
                // The switcher shows only when at least one group exists.
                case 3: {
                    groupId = -1;
                    if (!CursorUtils.isEmptyCursor(cursor)) {
                        cursor.moveToFirst();
                        int patientGroupCount = cursor.getInt(cursor.getColumnIndex("TOTAL_COUNT"));
                        groupSwitcher.setVisibility(patientGroupCount > 0 ? View.VISIBLE : View.GONE);
                    } else {
                        groupSwitcher.setVisibility(View.GONE);
                    }
                    break;
                }

                // More than one doctor in the practice shows the divider. With one doctor or none,
                // the group switcher and divider are hidden only when there is a single practice.
                case 0:
                    if (!CursorUtils.isEmptyCursor(cursor) && cursor.getCount() > 1) {
                        horizontalDivider.setVisibility(View.VISIBLE);
                    } else if (!hasMultiplePractices) {
                        groupSwitcher.setVisibility(View.GONE);
                        horizontalDivider.setVisibility(View.GONE);
                    }
                    break;

                case 1:
                    if (!CursorUtils.isEmptyCursor(cursor)) {
                        cursor.moveToFirst();
                        doctorName.setText(cursor.getString(0));
                    }
                    break;


                // Saves the chosen practice as current and recomputes the trial state, titles and
                // labels. It then reloads the calendar's doctor data and checks the subscription
                // through handleExpiry, which keeps the current screen when it can.
                case 2:
                    if (!CursorUtils.isEmptyCursor(cursor) && cursor.moveToFirst()) {

                        String trial = cursor.getString(cursor.getColumnIndex("trial"));
                        isTrial = (AndroidUtils.getBooleanValue(trial));
                        previousTrialState = trialState;
                        if (isTrial)
                            trialState = TRIAL_STATE_TRIAL;
                        else
                            trialState = TRIAL_STATE_PAID;
                        RayUtils.savePracticeDetails(this, "", cursor, false, practiceSettings);
                        practiceId = RayUtils.getCurrentPracticeId(this);
                        String practiceName = cursor.getString(cursor.getColumnIndex("name"));
                        this.practiceName.setText(practiceName);
                        if ("com.priridex.droid.ray.action.VIEW_PATIENTS".equalsIgnoreCase(getIntent().getAction())) {
                            this.toolbarTitle.setText(RayUtils.patientLabel(this));
                        }
                        practiceLabel.setText(PrefsUtils.getString(this, "practice_label"));
                        reloadIfCalendar();
                        String status = cursor.getString(cursor.getColumnIndex("practice_subscription_status"));
                        String endDate = cursor.getString(cursor.getColumnIndex("practice_subscription_enddate"));
                        String startDate = cursor.getString(cursor.getColumnIndex("practice_subscription_start_date"));
                        boolean roleRaySubscriptionActive = AndroidUtils.getBooleanValue(
                                cursor.getString(cursor.getColumnIndex("role_ray_subscription_active")));
                        handleExpiry(status, roleRaySubscriptionActive);
                        updateSubscriptionBanner(endDate, startDate, status, roleRaySubscriptionActive);
                    }
                    break;
            }
        }

        CursorUtils.closeCursor(cursor);
    }

    /**
     * Re-registers the sync receiver and sets both sync indicators from the scheduler's current
     * state. If the stored current practice differs from the one shown, for example after a change
     * on another screen, that practice is loaded.
     */
    @Override
    public void onResume() {
        super.onResume();
        setSyncLayoutVisible(syncManager.isPeriodicSyncRunning(this));
        //registering the broadcast receiver
        localBroadcastManager.registerReceiver(syncReceiver, syncFilter);
        syncStatusLayout.setVisibility(syncManager.isInitialSyncRunning(this) ? View.VISIBLE : View.GONE);
        if (!TextUtils.isEmpty(practiceId)) {
            String currentPracticeId = PrefsUtils
                    .getStringWithDefault(this, "current_practice_id", "").trim();
            if (!currentPracticeId.equalsIgnoreCase(practiceId)) {
                queryDoctors(currentPracticeId);
            }
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putBoolean("screen_key", fromNotification);
        outState.putInt("previous_expiry_mode", previousExpiryMode);
        outState.putSerializable("target_calendar", targetCalendar);
        super.onSaveInstanceState(outState);
    }

    /**
     * Starts the home deep-link intent and finishes, so this screen does not stay on the back
     * stack.
     */
    public final void openHomeOnGrid() {
        Intent intent = DeepLinks.homeIntent(this);
        startActivity(intent);
        finish();
    }

    @Override
    public void clearActionCards() {
        if (progressLayout != null) {
            progressLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onPracticeSelected(Practice practice) {
        String practiceId = String.valueOf(practice.id);
        if (!this.practiceId.trim().equalsIgnoreCase(practiceId)) {
            queryDoctors(practiceId);
            this.practiceId = practiceId;

            if ("com.priridex.droid.ray.action.NOTIFICATION_VIEW_APPOINTMENTS".equals(action2)
                    || "com.priridex.droid.ray.action.VIEW_APPOINTMENTS".equals(action2)) {
                CalendarEvents.trackInteraction("Clinic Selector");
            } else if ("com.priridex.droid.ray.action.VIEW_PATIENTS".equals(action2)) {
                PatientEvents.trackInteraction("Clinic Selector");
            }
        }
    }

    /**
     * Queries the ids of the current practice's doctors that are not soft-deleted under token 0.
     * The row count decides the divider.
     */
    public final void queryPracticeMatches() {
        String currentPracticeId = PrefsUtils.getString(this, "current_practice_id");

        final String selectionClause = "practice_id =  ?  AND soft_deleted = 0";
        final String[] selectionArgs = new String[]{
                currentPracticeId
        };
        final String[] columns = {"_id"};
        AsyncQueryWeakRefHandler handler = AsyncQueryWeakRefHandler.create(getContentResolver(), this);
        final int CQ_TOKEN_DOCTORS_PRACTICE_MATCH = 0;
        handler.startQuery(CQ_TOKEN_DOCTORS_PRACTICE_MATCH, null,
                DoctorTable.CONTENT_URI, columns, selectionClause, selectionArgs, null);
    }

    /**
     * Returns null when the extras lack a redirect id, and an empty string when there are no
     * extras. The caller treats both as absent.
     */
    public final String getRedirectId() {
        Bundle bundle = getIntent().getExtras();
        return (bundle != null) ? bundle.getString("redirect_id") : "";
    }

    /**
     * Restores the doctor stored for the current practice and falls back to all doctors when none
     * is stored. Otherwise it looks up that doctor's name under token 1.
     */
    public final void loadDoctorSelection() {

        String currentPracticeId = PrefsUtils.getString(this, "current_practice_id");
        doctorLabel.setText(PrefsUtils.getStringWithDefault(this, "current_doctor_label", getString(R.string.doctor)));

        //get the selected doctor for this practice from the preferences
        doctorId = prefs.getIntegerPrefs("calendar_doctor_" + currentPracticeId, -1);
        if (doctorId == -1) {
            //default doctor
            showAllDoctors();
        } else {
            final String selectionClause = "priridex_id =  ? ";
            final String[] selectionArgs = new String[]{
                    String.valueOf(doctorId)
            };
            final String[] columns = {"name"};
            AsyncQueryWeakRefHandler handler = AsyncQueryWeakRefHandler.create(getContentResolver(), this);
            final int CQ_TOKEN_DOCTORS_SELECTED = 1;
            handler.startQuery(CQ_TOKEN_DOCTORS_SELECTED, null, DoctorTable.CONTENT_URI,
                    columns, selectionClause, selectionArgs, null);
        }
    }

    /**
     * With more than one practice it shows the clinic switcher and divider, and in calendar mode
     * it hides the group switcher. With one practice it hides the switcher, and outside calendar
     * mode it also hides the divider.
     */
    public final void updateClinicSwitcher(Cursor c) {
        if (c.getCount() > 1) {
            hasMultiplePractices = true;
            clinicSwitcher.setVisibility(View.VISIBLE);
            if (showAppointments) {
                groupSwitcher.setVisibility(View.GONE);
            }
            horizontalDivider.setVisibility(View.VISIBLE);
        } else {
            hasMultiplePractices = false;
            clinicSwitcher.setVisibility(View.GONE);
            if (!showAppointments) {
                horizontalDivider.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onGroupSelected(PatientGroups.PatientGroup patientGroup) {

        groupId = patientGroup.id;
        if (groupId == -1) {
            showAllGroups();
        } else {
            groupName.setText(patientGroup.name);
        }

        if (currentFragment instanceof PatientFragment) {
            ((PatientFragment) currentFragment).filterByGroup(patientGroup);
        }

        PatientEvents.trackInteraction("Group Selector");
    }

    /**
     * Search is disabled when every practice's subscription is invalid or the local sync is stale.
     */
    public final void updateSearchEnabled(boolean allBlocked) {
        toolbarSearch.setEnabled(!allBlocked && !rayUtils.isSyncStale());
    }

    public final void requireStartAction() {
        String action = this.action2;
        if (action == null) {
            throw new IllegalStateException("No start action given.");
        }
    }

    /**
     * Shows the near-expiry banner only for an active trial in its second half. The shift doubles
     * daysLeft, so with a 30-day term, 10 days left gives 20 < 30 and applies, while 15 days gives
     * 30 < 30 and does not. A banner never checked shows at once. Otherwise the reshow rule in
     * updateBannerForDate is measured from the term's midpoint.
     */
    public final void updateSubscriptionBanner(String endDate, String startDate,
                                               String status, boolean roleRaySubscriptionActive) {
        Subscription subscription = new Subscription();
        subscription.endDate = endDate;
        subscription.status = status;
        if (isTrial && subscriptionHelper.isSubscriptionActive(subscription, roleRaySubscriptionActive)) {
            long daysLeft = DateHelper.daysSinceDate(endDate, RayUtils.defaultLocale());
            long term = DateHelper.daysBetweenStrings(startDate, endDate,
                    "yyyy-MM-dd", RayUtils.defaultLocale());
            boolean applicable = (daysLeft >= 0 && daysLeft << 1 < term);
            if (applicable) {
                String lastBannerCheckedDate = prefs.getStringPrefs("last_banner_checked_date");
                if (AndroidUtils.isEmptyString(lastBannerCheckedDate)) {
                    setBannerVisible(true);
                    setExpiryHeader(daysLeft);
                } else {
                    String startDateISO = startDate;
                    String bannerCheckedISODate = lastBannerCheckedDate;
                    long weeksLeft = daysLeft / 7;
                    /* Case 1 check if the halfway case*/
                    Calendar halfWay = Calendar.getInstance();
                    halfWay.setTime(DateHelper
                            .parseDateWithPattern(startDateISO, "yyyy-MM-dd",
                                    RayUtils.defaultLocale()));
                    // The midpoint is the start date plus half the term, rounded down. For
                    // example, a 30-day term puts it 15 days after the start.
                    halfWay.add(Calendar.DATE, (int) term / 2);

                    updateBannerForDate(bannerCheckedISODate, weeksLeft, daysLeft, halfWay);
                }
            } else {
                setBannerVisible(false);
            }
        } else {
            setBannerVisible(false);
        }
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor cursor) {
        practiceCursor = cursor;
        boolean allSubscriptionsExpired = false;

        if (!CursorUtils.isEmptyCursor(cursor)) {
            String endDate, practiceId, practiceName, status,
                    roleRaySubscriptionActiveStr, trialStr;
            boolean isRoleRaySubscriptionActive;
            int countOfInvalidSt = 0;

            // The cursor starts before the first row, so this visits each row once and leaves the
            // cursor past the end.
            while (cursor.moveToNext()) {
                endDate = cursor.getString(cursor.getColumnIndex("practice_subscription_enddate"));
                practiceId = cursor.getString(cursor.getColumnIndex("practice_id"));
                practiceName = cursor.getString(cursor.getColumnIndex("name"));
                status = cursor.getString(cursor.getColumnIndex("practice_subscription_status"));
                trialStr = cursor.getString(cursor.getColumnIndex("trial"));
                roleRaySubscriptionActiveStr = cursor.getString(
                        cursor.getColumnIndex("role_ray_subscription_active"));
                isRoleRaySubscriptionActive = AndroidUtils.getBooleanValue(roleRaySubscriptionActiveStr);

                Subscription subscription = new Subscription();
                subscription.endDate = endDate;
                subscription.status = status;
                subscription.trial = AndroidUtils.getBooleanValue(trialStr);

                RayNotificationReceiver.processSubscription(this, practiceId, practiceName, subscription,
                        isRoleRaySubscriptionActive, subscriptionHelper);

                if (!subscriptionHelper.isStatusValid(status, isRoleRaySubscriptionActive)) {
                    countOfInvalidSt++;
                }
            }
            // For example, three practices with three invalid statuses count as all expired, while
            // three with two invalid do not.
            allSubscriptionsExpired = countOfInvalidSt == cursor.getCount();
        }
        updateSearchEnabled(allSubscriptionsExpired);

        handler.sendEmptyMessage(HANDLER_MSG_POST_INITIAL_SYNC);
    }

    @Override
    public void onDeleteComplete(int token, Object cookie, int result) {
        // Do Nothing
    }

    @Override
    public void onInsertComplete(int token, Object cookie, Uri uri) {
        // Do Nothing
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {
        // Do Nothing
    }

    /**
     * Mirrors the sync service's progress. Progress broadcasts fill the banner text with practice,
     * message and counts. The done broadcast hides the banner, shows the ready notification and
     * lets the calendar re-query. A check broadcast toggles the periodic sync layout.
     */
    public class SyncStatusReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            switch (intent.getAction()) {
                case "sync_status":
                    syncStatusLayout.setVisibility(View.VISIBLE);
                    String practiceName = intent.getStringExtra("bundle_practice_name");
                    String syncMessage = intent.getStringExtra("bundle_sync_status");
                    // Missing counts default to 0, so the text then reads 0 of 0.
                    int max = intent.getIntExtra("bundle_sync_total_count", 0);
                    int current = intent.getIntExtra("bundle_sync_current_count", 0);
                    syncText.setText(getString(R.string.format_sync_message,
                            practiceName, syncMessage, String.valueOf(current), String.valueOf(max)));
                    break;
                case "sync_status_done":
                    //Sending notification when sync is done
                    RayNotificationReceiver.showReadyNotification(context);
                    syncStatusLayout.setVisibility(View.GONE);
                    if (currentFragment instanceof CalendarFragment) {
                        ((CalendarFragment) currentFragment).queryAppointmentsIfPeriodicSync();
                    }
                    break;
                case "check_sync_status":
                    boolean specialPWIRunning = intent.getBooleanExtra("is_special_periodic_sync_running", false);
                    setSyncLayoutVisible(specialPWIRunning);
                    break;
                default:
                    break;
            }
        }
    }
}
