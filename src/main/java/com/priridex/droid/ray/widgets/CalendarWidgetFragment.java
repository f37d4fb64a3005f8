/*
 * Drives a home-screen card that lists today's calendar items for the current practice. It can
 * also swap to an onboarding, out-of-sync, trial-expired or subscription-expired state.
 * onViewCreated wires the views and adapter, and loadRoles fetches role policies in the background
 * so the adapter can become read-only. triggerLoading restarts a loader whose result
 * onLoadFinished routes to one of the show methods, and those methods set widgetState. widgetState
 * later decides what the inactive card's button does and whether sync broadcasts update it.
 * Clicks, activity results and permission results feed back into these paths, with
 * selectedAppointment and pendingAction remembering what to resume after a permission grant.
 */
package com.priridex.droid.ray.widgets;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat;

import app.session2.ForegroundListener;
import app.session2.HeaderProvider;
import app.common.ui.DividerItemDecoration;
import g.n.a.h.s.extensions.FragmentExtensionsKt;
import app.util.AndroidUtils;
import app.util.ConsultHelper;
import app.util.CrashLogger;
import app.util.DeviceInfo;
import app.util.NetworkUtils;
import app.util.PermissionHelper;
import app.util.PreferenceStore;
import app.util.SummaryCardEventsKt;
import com.priridex.droid.R;
import app.calendar.adapter.CalendarAdapter;
import g.n.a.s.calendar.SelectedItemsDividerDecoration;
import app.contact.ui.PatientContactHelper;
import app.analytics.events.AccountSettings;
import app.analytics.events.PracticeSubscriptionManager;
import app.analytics.events.PrefsUtils;
import app.calendar.di.CalendarItemsLoader;
import g.n.a.data.invoice.InvoicePermissions;
import app.consultation.data.SyncScheduler;
import app.ray.signup.TrialPresenter;

import com.priridex.droid.account.accountdetail.AccountUpdateTask;
import com.priridex.droid.account.accountdetail.OnAccountUpdateListener;
import com.priridex.droid.account.emailverification.EmailVerificationActivity;
import com.priridex.droid.account.network.AccountRequestHelper;
import com.priridex.droid.account.roles.entity.RolesPolicy;
import com.priridex.droid.account.utils.AccountUtils;
import com.priridex.droid.common.fragment.BaseWidgetFragment;
import com.priridex.droid.common.ui.ButtonPlus;
import com.priridex.droid.common.ui.RecyclerPlusView;
import com.priridex.droid.common.ui.TextViewPlus;
import com.priridex.droid.ray.activity.BaseFileUploadActivity;
import com.priridex.droid.ray.appointments.SelectPatientActivity;
import com.priridex.droid.ray.calendar.AppointmentItem;
import com.priridex.droid.ray.calendar.CalendarItem;
import com.priridex.droid.ray.calendar.EventItem;
import com.priridex.droid.ray.calendar.PracticeItem;
import com.priridex.droid.ray.entity.Appointments;
import com.priridex.droid.ray.entity.Patients;
import com.priridex.droid.ray.home.RayHomeActivity;
import com.priridex.droid.ray.home.SubscriptionRenewActivity;
import com.priridex.droid.ray.selection.RayCitySelectionActivity;
import com.priridex.droid.ray.signup.CongratulationsActivity;
import com.priridex.droid.ray.signup.RaySignUpActivity;
import com.priridex.droid.ray.signup.TrialEmailVerificationActivity;
import com.priridex.droid.ray.sync.SyncBackgroundReceiver;
import com.priridex.droid.ray.utils.RayUtils;

import dagger.android.support.AndroidSupportInjection;

import io.reactivex.Single;
import io.reactivex.disposables.Disposable;
import io.reactivex.observers.DisposableSingleObserver;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Shows the calendar events Widget.
 */
public class CalendarWidgetFragment extends BaseWidgetFragment implements
        LoaderManager.LoaderCallbacks<List<CalendarItem>>,
        CalendarAdapter.AdapterListener,
        OnAccountUpdateListener, SyncBackgroundReceiver.SyncStatusListener,
        View.OnClickListener {

    /**
     * Support number dialed by callSupport, and dialed again by onRequestPermissionsResult when
     * the phone permission is granted while pendingAction is ACTION_CALL_SUPPORT.
     */
    private static final String CALL_SUPPORT = "+915550100000";

    /**
     * Values of pendingAction that tell onRequestPermissionsResult which call to repeat once the
     * phone permission is granted.
     */
    private static final int ACTION_CALL_PATIENT = 0;
    private static final int ACTION_CALL_SUPPORT = 1;

    /**
     * Request code for the city-selection screen started by openSubscriptionFlow; its result
     * chooses between starting sign-up and marking the request as sent.
     */
    private static final int REQ_CODE_SUBSCRIPTION_FLOW = 1;
    /**
     * Passed to both the adapter and the loader; in onActivityResult a result with this code runs
     * onSyncRefresh.
     */
    private static final int REQ_CODE_SYNC = 101;
    /**
     * Equal to REQ_CODE_SYNC, so a result from the renewal screen reaches the REQ_CODE_SYNC case
     * of onActivityResult and runs onSyncRefresh.
     */
    private static final int REQ_CODE_SUBSCRIPTION_RENEWAL = 101;
    /**
     * Used when openHome starts the home screen; on return, onActivityResult calls
     * onRefresh(false) to reload the list.
     */
    private static final int REQ_CODE_REFRESH = 4001;

    /**
     * Value of the bundle_screen_finish_mode extra that makes onActivityResult start sign-up
     * instead of treating the request as sent.
     */
    private static final int FINISH_MODE_START_SIGNUP = 3;

    /**
     * The only loader id, restarted by triggerLoading, so each refresh replaces the previous load.
     */
    private static final int LOADER_ID_EVENTS = 9001;

    /**
     * Values of widgetState set by the two expired-card methods and by showOutOfSync. With the
     * starting value -1, onResume registers no receiver and onSyncStatusChange ignores broadcasts.
     */
    private static final int WIDGET_STATE_SUBSCRIPTION = 0;
    private static final int WIDGET_STATE_SYNC = 1;

    /**
     * Built in onViewCreated; setDoctorId later changes its view mode and refreshCalendar its
     * read-only flag.
     */
    public CalendarAdapter calendarAdapter;
    /**
     * None of these three is assigned in this class: loadRoles and refreshCalendar use
     * rolesRepository, each new loader receives loaderFactory, and the adapter receives
     * dataSource, so all must be set before onViewCreated runs.
     */
    public InvoicePermissions rolesRepository;
    public PracticeSubscriptionManager loaderFactory;
    public HeaderProvider dataSource;
    /**
     * Divider after the last leading all-day item; kept so showEvents can remove the old one
     * before adding another, which keeps dividers from piling up across reloads.
     */
    public SelectedItemsDividerDecoration headerDecoration;

    /**
     * Root shown when Ray is enabled; showLoading and showOnboarding toggle it against
     * noRayWidgetView.
     */
    public View rayWidgetView;
    public View noRayWidgetView;
    public View progressBar;
    public TextView noRayLabel;
    /**
     * Its label says get-Ray when all practices are blocked and start-free-trial otherwise; it is
     * hidden while an account update or subscription request is running.
     */
    public ButtonPlus getRayButton;
    public TextViewPlus requestSentLabel;
    public TextViewPlus requestFailLabel;
    public TextViewPlus rayRequestedLabel;
    /**
     * Created in onViewCreated; the user country it reports decides between renewal and
     * contact-support on the inactive card.
     */
    public AccountUtils accountUtils;

    public RecyclerPlusView eventRecyclerView;
    public View noAppointmentsView;

    // Ray sync
    public boolean isSubscriptionExpired;
    /**
     * Listens for the check_sync_status action and calls onSyncStatusChange; registered by
     * onResume, showOutOfSync and showSubscriptionExpired, unregistered in onPause.
     */
    public SyncBackgroundReceiver syncReceiver;
    public IntentFilter syncIntentFilter;
    public LocalBroadcastManager localBroadcastManager;
    public SyncScheduler rayHelper;
    /**
     * Which inactive card is showing, one of the WIDGET_STATE_ values or -1.
     */
    public int widgetState = -1;

    /**
     * Practice the list was last loaded for; onRefresh compares it with the current practice.
     */
    public String practiceId;

    /**
     * Appointment last acted on; onRequestPermissionsResult replays the upload or call for it
     * after a grant.
     */
    public AppointmentItem selectedAppointment;
    public int pendingAction;

    /**
     * Doctor filter read from preferences in onCreateLoader (-1 when none is stored) and reapplied
     * to the adapter in showEvents and onLoaderReset.
     */
    public int doctorId;

    /**
     * Active views hold the appointment list, inactive views hold the state message and
     * actionButton; each show method toggles all four together.
     */
    public View activeCardView;
    public View inactiveCardView;

    public View activeFooterView;
    public View inactiveFooterView;

    public TextViewPlus inactiveHeaderLabel;
    public TextViewPlus inactivePracticeNameLabel;
    public TextViewPlus inactiveBodyLabel;
    /**
     * Text and enabled state come from the state methods, and onClick picks its behaviour from
     * widgetState.
     */
    public ButtonPlus actionButton;

    /**
     * Observer subscribed by loadRoles and disposed in onDestroy.
     */
    public Disposable disposable;
    /**
     * Fetches account details when the email is missing; onPause cancels it, and onAccountUpdated
     * restores the button afterwards.
     */
    public AccountUpdateTask accountUpdateTask;

    // Receives the result of the subscription request.
    public class SubscriptionRequestCallback implements ForegroundListener {

        /**
         * The boolean is taken as the request's success flag, and the UI changes only while the
         * fragment is active, so a callback after detachment touches no views.
         */
        @Override
        public void onForegroundChanged(boolean foregroundActivity) {
            if (AndroidUtils.isFragmentActive(CalendarWidgetFragment.this)) {
                onSubscriptionRequested(getContext(), foregroundActivity);
            }
        }
    }

    /**
     * Runs after roles load; it can only switch the adapter to read-only, never back to editable.
     */
    public final void refreshCalendar() {
        if (rolesRepository.isCanView()) {
            calendarAdapter.setReadOnly(true);
        }
    }

    /**
     * Caches the practice id for onRefresh and builds the receiver and filter that
     * registerSyncReceiver needs, before onResume can register them.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        Context context = getContext();
        practiceId = RayUtils.getCurrentPracticeId(context);
        syncReceiver = new SyncBackgroundReceiver(this);
        localBroadcastManager = LocalBroadcastManager.getInstance(context);
        syncIntentFilter = new IntentFilter();
        syncIntentFilter.addAction("check_sync_status");
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        return inflater.inflate(R.layout.item_widget_calendar, container, false);

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        rayWidgetView = view.findViewById(R.id.ray_widget_view);
        noRayWidgetView = view.findViewById(R.id.no_ray_widget_view);

        activeCardView = view.findViewById(R.id.relative_layout_card_active);
        inactiveCardView = view.findViewById(R.id.linear_layout_card_inactive);
        activeFooterView = view.findViewById(R.id.relative_layout_card_active_footer);
        inactiveFooterView = view.findViewById(R.id.relative_layout_card_inactive_footer);

        inactiveHeaderLabel = view.findViewById(R.id.tv_label_card_inactive_header);
        inactivePracticeNameLabel = view.findViewById(R.id.tv_label_card_inactive_practice_name);
        inactiveBodyLabel = view.findViewById(R.id.tv_label_card_inactive_body);
        actionButton = view.findViewById(R.id.button_card_inactive);

        eventRecyclerView = view.findViewById(R.id.recycler_view_event_appointments);
        // Vertical list with dividers; with motion event splitting off, a touch can't be split
        // across two rows at once.
        eventRecyclerView.addItemDecoration(new DividerItemDecoration(getContext()));
        eventRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        eventRecyclerView.setMotionEventSplittingEnabled(false);

        noAppointmentsView = view.findViewById(R.id.text_view_no_appointments);
        // Current practice modules (an empty set when none are stored) go to the adapter, along
        // with this fragment as listener, -1 for no doctor filter and REQ_CODE_SYNC.
        Set<String> userModules = PreferenceManager.getDefaultSharedPreferences(getContext())
                .getStringSet("current_practice_modules", new HashSet<String>());
        calendarAdapter = new CalendarAdapter(getActivity(),
                userModules, this, -1, REQ_CODE_SYNC, dataSource);

        eventRecyclerView.setAdapter(calendarAdapter);

        view.findViewById(R.id.view_all_appointments_button).setOnClickListener(this);
        view.findViewById(R.id.button_add_appointment).setOnClickListener(this);
        actionButton.setOnClickListener(this);

        getRayButton = view.findViewById(R.id.tv_label_get_ray);
        getRayButton.setOnClickListener(this);
        // A blocked account gets the get-Ray label, while others are offered a free trial;
        // onGetRayClicked branches the same way.
        if(areAllPracticesBlocked(getContext())) {
            getRayButton.setText(getString(R.string.get_priridex_ray));
        }else {
            getRayButton.setText(getString(R.string.start_free_trial));
        }

        noRayLabel = view.findViewById(R.id.tv_label_no_ray);
        requestSentLabel = view.findViewById(R.id.tv_label_get_ray_request_sent);
        requestFailLabel = view.findViewById(R.id.tv_label_get_ray_request_fail);
        rayRequestedLabel = view.findViewById(R.id.tv_label_ray_requested);

        progressBar = view.findViewById(R.id.promo_widget_progress_bar);
        // Hidden until onResume or requestSubscription starts a request.
        progressBar.setVisibility(View.GONE);

        setStatusDrawables();

        rayHelper = new SyncScheduler(getContext());
        accountUtils = AccountUtils.newInstance(getContext());

        // Runs last so the adapter already exists when refreshCalendar runs on success.
        loadRoles();
    }

    /**
     * Fetches invoice view policies for the current role, stores them in rolesRepository, then
     * refreshes the adapter. Errors are only logged and leave the adapter editable. The observer
     * is kept in disposable so onDestroy can dispose it.
     */
    public final void loadRoles() {
        Single<List<RolesPolicy>> observable = rolesRepository.fetchViewInvoicePolicies(
                RayUtils.getCurrentRoleName(getContext()));

        DisposableSingleObserver<List<RolesPolicy>> observer = new DisposableSingleObserver<List<RolesPolicy>>() {
            @Override
            public void onSuccess(List<RolesPolicy> rolesPolicies) {
                rolesRepository.updateViewPermission(rolesPolicies);
                refreshCalendar();
            }

            @Override
            public void onError(Throwable e) {
                CrashLogger.logThrowable(new Exception(e));
            }
        };
        observable.subscribe(observer);
        disposable = observer;
    }

    /**
     * Changes only the adapter's view mode and leaves the doctorId field as it is, so showEvents
     * passes the field back in.
     */
    public void setDoctorId(int doctorId) {
        calendarAdapter.setViewMode(doctorId);
    }

    @Override
    public void onResume() {
        super.onResume();

        AccountUtils accountUtils = AccountUtils.newInstance(getContext());
        if (AndroidUtils.isEmptyString(accountUtils.getUserEmailAddress())
                && !accountUtils.isServiceEnabledRay()) {
            // Ray subscription not purchased and email address
            // is missing, so try to fetch it.
            progressBar.setVisibility(View.VISIBLE);
            getRayButton.setVisibility(View.GONE);
            accountUpdateTask = new AccountUpdateTask(getContext(), this);
            accountUpdateTask.execute();
        }

        // Registers again only in states that follow sync: the out-of-sync card, and the
        // subscription card when isSubscriptionExpired is false.
        if ((widgetState == WIDGET_STATE_SUBSCRIPTION && !isSubscriptionExpired)
                || widgetState == WIDGET_STATE_SYNC) {
            registerSyncReceiver();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        disposable.dispose();
    }

    /**
     * Cancels a pending account update and drops the receiver; onResume registers the receiver
     * again when widgetState calls for it.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (accountUpdateTask != null) {
            accountUpdateTask.cancel(true);
        }
        unregisterSyncReceiver();
    }

    @Override
    public void onAttach(Context context) {
        // Injection runs before super.onAttach, so injected members are ready for the later
        // lifecycle callbacks.
        AndroidSupportInjection.inject(this);
        super.onAttach(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void setCardTypeAndPosition(int position, String cardType) {
        // Stored for the card-interaction events logged in onClick.
        mPosition = position;
        this.cardType = cardType;
    }

    /**
     * A forced refresh asks for a calendar sync when online and falls back to a plain reload when
     * offline. A normal refresh records a changed practice id and then reloads in either case.
     */
    @Override
    public void onRefresh(boolean forceRefresh) {
        if (forceRefresh) {
            if (checkInternet()) {
                rayHelper.requestCalendarSync(RayUtils.getCurrentPracticeId(getContext()));
            } else {
                // Retrigger will check the sync status.
                triggerLoading();
            }
        } else {
            String practiceId = RayUtils.getCurrentPracticeId(getContext());
            if (!this.practiceId.equals(practiceId)) {
                this.practiceId = practiceId;
                triggerLoading();
            } else {
                triggerLoading();
            }
        }
    }

    /**
     * Shows the no-internet error itself when offline, so callers only need the returned flag.
     */
    public final boolean checkInternet() {
        // Request for sync only if internet is present.
        if (NetworkUtils.isConnected(getActivity())) {
            return true;
        } else {
            FragmentExtensionsKt.getFragmentHelper(this).showError(getString(R.string.no_internet));
            return false;
        }
    }

    public void showEvents(List<CalendarItem> items) {
        activeCardView.setVisibility(View.VISIBLE);
        inactiveCardView.setVisibility(View.GONE);
        activeFooterView.setVisibility(View.VISIBLE);
        inactiveFooterView.setVisibility(View.GONE);
        // An empty adapter shows noAppointmentsView instead of the list.
        eventRecyclerView.setEmptyView(noAppointmentsView);

        // Drops the divider from a previous load before a new one may be added.
        if (headerDecoration != null) {
            eventRecyclerView.removeItemDecoration(headerDecoration);
        }

        // Counts leading all-day events and stops at the first other item. For items [all-day,
        // all-day, appointment, appointment] the count is 2, so the divider goes after position 1.
        // With [appointment, all-day] the count is 0 and no divider is added.
        int todayHeaderCount = 0;
        for (CalendarItem item : items) {
            if (item instanceof EventItem && (((EventItem) item).isAllDay)) {
                todayHeaderCount++;
            } else {
                break;
            }
        }

        /*
        If todayHeaderCount is equal to items size, it means that all items are headers. Then no
        need to add the decoration.
         */
        if (todayHeaderCount > 0 && todayHeaderCount != items.size()) {
            // A single position: the last all-day row before the timed items.
            List<Integer> positions = new ArrayList<>(1);
            positions.add(todayHeaderCount - 1);
            headerDecoration = new SelectedItemsDividerDecoration(getContext(), positions);
            eventRecyclerView.addItemDecoration(headerDecoration);
        }

        // Filter the adapter by the selected doctor
        setDoctorId(doctorId);

        // The filter is applied before the items are set.
        calendarAdapter.setItems(items);
    }

    @Override
    public void onPatientContactMissing(AppointmentItem item) {
        // Recorded so a later phone-permission grant repeats this call for the same appointment.
        pendingAction = ACTION_CALL_PATIENT;
        selectedAppointment = item;
        // Fills an empty patient from the item's doctorName, clinicName and procedureName fields
        // and hands it to PatientContactHelper.
        Patients.Patient patient = Patients.Patient.newEmptyPatient();
        patient.name = item.doctorName;
        patient.primary_mobile = item.clinicName;
        patient.secondaryMobile = item.procedureName;

        PatientContactHelper patientContactHelper = new PatientContactHelper(getContext());
        patientContactHelper.callPatient(patient);

    }

    @Override
    public void onAddFile(AppointmentItem item) {
        // Kept so onRequestPermissionsResult can retry once the storage permission is granted.
        selectedAppointment = item;
        // From Marshmallow on, the upload screen opens only when requestFragmentPermission returns
        // true; older versions grant permissions at install, so it opens directly.
        if (DeviceInfo.isAtLeastMarshmallow()) {
            if (PermissionHelper.requestFragmentPermission(
                    this,
                    Manifest.permission.READ_EXTERNAL_STORAGE)) {
                BaseFileUploadActivity.launchFromWidget(
                        getContext(),
                        item.durationMinutes,
                        item.slotIndex,
                        item.doctorName,
                        item.patientNote);
            }
        } else {
            BaseFileUploadActivity.launchFromWidget(
                    getContext(),
                    item.durationMinutes,
                    item.slotIndex,
                    item.doctorName,
                    item.patientNote);
        }
    }

    /**
     * A stale sync wins over everything: the out-of-sync card shows even if items loaded. A null
     * result leaves the view unchanged. A lone PracticeItem marks the expired cases and any other
     * list shows as events.
     */
    @Override
    public void onLoadFinished(Loader<List<CalendarItem>> loader, List<CalendarItem> items) {
        //Out of sync case
        if (new RayUtils(getContext()).isSyncStale()) {
            showOutOfSync();
            return;
        }

        if (items == null) {
            return;
        }

        if (items.size() == 1 && items.get(0) instanceof PracticeItem) {
            // The item's isActive flag is stored in isSubscriptionExpired: true shows the
            // trial-expired card, and false the subscription-expired card.
            isSubscriptionExpired = ((PracticeItem) items.get(0)).isActive;
            if (isSubscriptionExpired) {
                showTrialExpired(items); //Trial expired
            } else {
                showSubscriptionExpired(items); //Subscription expiry case
            }
        } else {
            showEvents(items); //Show events
        }
    }

    @Override
    public Loader<List<CalendarItem>> onCreateLoader(int id, Bundle args) {
        // The doctor filter key is calendar_doctor_ plus the practice id, for example
        // calendar_doctor_42 for practice 42, with -1 when nothing is stored; items load from the
        // start of today.
        String currentPractice = PrefsUtils.getString(getContext(), "current_practice_id");
        doctorId = (new AccountSettings(getContext()))
                .getIntegerPrefs("calendar_doctor_" + currentPractice, -1);
        return new CalendarItemsLoader(
                getContext(), doctorId, getTodayStart(),
                RayUtils.getCurrentPracticeId(getContext()), REQ_CODE_SYNC, loaderFactory);
    }

    @Override
    public void onLoaderReset(Loader<List<CalendarItem>> loader) {
        // Clears the list when the loader's data goes away, then reapplies the stored doctor
        // filter.
        calendarAdapter.setItems(null);
        setDoctorId(doctorId);
    }

    @Override
    public void showMessage(String message, boolean isError) {
        // Messages are dropped when the fragment is inactive; isError picks error or info styling.
        if (AndroidUtils.isFragmentActive(this)) {
            if (isError) {
                FragmentExtensionsKt.getFragmentHelper(this).showError(message);
            } else {
                FragmentExtensionsKt.getFragmentHelper(this).showInfo(message);
            }
        }
    }

    /**
     * Undoes what onResume set while the account update ran: hides progress and shows the button.
     */
    @Override
    public void onAccountUpdated() {
        progressBar.setVisibility(View.GONE);
        getRayButton.setVisibility(View.VISIBLE);
    }

    public final boolean isRayServiceEnabled(Context context) {
        AccountUtils accountUtils = AccountUtils.newInstance(context);
        return accountUtils.isServiceEnabledRay();
    }

    /**
     * On success the button gives way to the request-sent label, and the requested label follows
     * the stored requested flag for ray. On failure the failure label and button return and the
     * requested label hides.
     */
    public void onSubscriptionRequested(Context context, boolean success) {
        progressBar.setVisibility(View.GONE);
        if (success) {
            // Got success response from api, show request sent.
            noRayLabel.setText(getContext().getString(R.string.ray_onboarding_screen_request_sent));
            setRequestedVisible(AccountUtils.newInstance(getContext())
                    .isSubscriptionRequested("ray"));
            requestSentLabel.setVisibility(View.VISIBLE);
            getRayButton.setVisibility(View.GONE);
            requestFailLabel.setVisibility(View.GONE);
        } else {
            showRequestFailed(context.getString(R.string.request_fail));
            setRequestedVisible(false);
        }
    }

    public final void showRequestFailed(String message) {
        //request failed.
        requestFailLabel.setText(message);
        requestFailLabel.setVisibility(View.VISIBLE);
        getRayButton.setVisibility(View.VISIBLE);
    }

    public final void setRequestedVisible(boolean visible) {
        if (visible) {
            rayRequestedLabel.setVisibility(View.VISIBLE);
        } else {
            rayRequestedLabel.setVisibility(View.GONE);
        }
    }

    /**
     * Only swaps to the Ray layout; onLoadFinished chooses the inner card later.
     */
    public final void showLoading() {
        noRayWidgetView.setVisibility(View.GONE);
        rayWidgetView.setVisibility(View.VISIBLE);
    }

    /**
     * Also clears the sent and failed labels, so an earlier request outcome does not linger.
     */
    public final void showOnboarding() {
        noRayLabel.setText(getContext().getString(R.string.onboarding_message_calendar));
        noRayWidgetView.setVisibility(View.VISIBLE);
        rayWidgetView.setVisibility(View.GONE);
        getRayButton.setVisibility(View.VISIBLE);
        setRequestedVisible(AccountUtils.newInstance(getContext())
                .isSubscriptionRequested("ray"));
        requestSentLabel.setVisibility(View.GONE);
        requestFailLabel.setVisibility(View.GONE);
    }

    /**
     * Does nothing while the fragment is inactive. It loads only when Ray is enabled and not all
     * practices are blocked; restartLoader drops any earlier load, so onLoadFinished gets fresh
     * data.
     */
    public final void triggerLoading() {
        if (AndroidUtils.isFragmentActive(this)) {
            if (isRayServiceEnabled(getContext()) && !areAllPracticesBlocked(getContext())) {
                showLoading();
                getLoaderManager().restartLoader(LOADER_ID_EVENTS, null, this);
            } else {
                showOnboarding();
            }
        }
    }

    public final boolean areAllPracticesBlocked(Context context) {
        // Defaults to false when the flag was never stored.
        boolean allPracticesBlocked = (new AccountSettings(context))
                .getBooleanPrefs("all_practices_blocked", false);
        return allPracticesBlocked;
    }

    /**
     * Tick and cross icons drawn at the start of the sent and failed labels.
     */
    public final void setStatusDrawables() {
        VectorDrawableCompat doneDrawable = VectorDrawableCompat.create(
                getResources(),
                R.drawable.vc_done_open_system_color_positive,
                null);

        VectorDrawableCompat failDrawable = VectorDrawableCompat.create(
                getResources(),
                R.drawable.vc_cross_color_negative,
                null);

        requestSentLabel.setCompoundDrawablesWithIntrinsicBounds(doneDrawable, null, null, null);
        requestFailLabel.setCompoundDrawablesWithIntrinsicBounds(failDrawable, null, null, null);
    }

    @Override
    public void updateAppointmentStatus(String appointmentId, Appointments.Appointment appointment, HashMap<String, String> diff) {
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case REQ_CODE_SUBSCRIPTION_FLOW:
                // Needs RESULT_OK and extras. getInt returns 0 for a missing finish mode, so only
                // an explicit 3 starts sign-up; any other value counts as a successful request.
                if (Activity.RESULT_OK == resultCode && data != null) {
                    final Bundle bundle = data.getExtras();
                    if (bundle != null) {
                        int nextScreen = bundle.getInt("bundle_screen_finish_mode");
                        if (nextScreen == FINISH_MODE_START_SIGNUP) {
                            RaySignUpActivity.start(getContext(), bundle);
                        } else {
                            onSubscriptionRequested(getContext(), true);
                        }
                    }
                }
                break;

            case REQ_CODE_REFRESH:
                onRefresh(false);
                break;

            // Continues the get-Ray request only after email verification reports success.
            case REQ_CODE_GET_RAY_ENSURE_EMAIL_VERIFIED:
                if (Activity.RESULT_OK == resultCode) {
                    requestSubscription();
                }
                break;

            // Also reached by results from the renewal screen, since both codes are 101.
            case REQ_CODE_SYNC:
                onSyncRefresh();
                break;

            default:
                super.onActivityResult(requestCode, resultCode, data);
                break;
        }
    }

    /**
     * Calls getRayRoles(false) only when online and no sync service is running, so a running sync
     * isn't started again.
     */
    public final void onSyncRefresh() {
        if (checkInternet() && !rayHelper.isSyncServiceRunning(getActivity())) {
            rayHelper.getRayRoles(false);
        }
    }

    /**
     * The out-of-sync card follows force-refresh runs and the subscription card follows periodic
     * runs; any other state ignores the broadcast.
     */
    @Override
    public void onSyncStatusChange(boolean isPeriodicRunning, boolean isForceRefreshRunning) {
        if (widgetState == WIDGET_STATE_SYNC) {
            updateSyncButtonState(isForceRefreshRunning);

        } else if (widgetState == WIDGET_STATE_SUBSCRIPTION) {
            updateSyncButton(isPeriodicRunning);
        }
    }

    // Register / unregister sync receiver
    public final void registerSyncReceiver() {
        // An IllegalArgumentException from registration is logged instead of thrown.
        try {
            localBroadcastManager.registerReceiver(syncReceiver, syncIntentFilter);
        } catch (IllegalArgumentException iae) {
            CrashLogger.logThrowable(iae);
        }
    }

    public final void unregisterSyncReceiver() {
        localBroadcastManager.unregisterReceiver(syncReceiver);

    }

    /**
     * Codes the switch in onRequestPermissionsResult expects for the storage and phone permission
     * requests.
     */
    private static final int PERMISSION_REQ_CODE_EXTERNAL_STORAGE_PERMISSION = 2;
    private static final int PERMISSION_REQ_CODE_READ_PHONE_PERMISSION = 4;

    /**
     * A single granted result replays the stored action. After a denial, a false rationale flag
     * means the user chose not to be asked again, so only a message with a settings shortcut
     * remains.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case PERMISSION_REQ_CODE_EXTERNAL_STORAGE_PERMISSION:
                if ((grantResults.length == 1)
                        && (grantResults[0] == PackageManager.PERMISSION_GRANTED)) {
                    onAddFile(selectedAppointment);

                } else if (permissions.length > 0
                        && !shouldShowRequestPermissionRationale(permissions[0])) {
                    showPermissionRevoked(getString(R.string.storage_permission_revoked));
                }
                break;

            case PERMISSION_REQ_CODE_READ_PHONE_PERMISSION:
                if ((grantResults.length == 1)
                        && (grantResults[0] == PackageManager.PERMISSION_GRANTED)) {

                    // pendingAction chooses between calling the patient again and dialing support.
                    if (pendingAction == ACTION_CALL_PATIENT) {
                        onPatientContactMissing(selectedAppointment);
                    } else if (pendingAction == ACTION_CALL_SUPPORT) {
                        callPhone(CALL_SUPPORT);
                    }

                } else if (permissions.length > 0
                        && !shouldShowRequestPermissionRationale(permissions[0])) {
                    showPermissionRevoked(getString(R.string.call_permission_revoked));
                }

                break;
            default:
                break;
        }

    }

    /**
     * Shows the message with a settings button that opens this app's system settings page.
     */
    public void showPermissionRevoked(String message) {
        FragmentExtensionsKt.getFragmentHelper(this).showActionMessage(
                message,
                getString(R.string.button_settings),
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        PermissionHelper.openAppSettings(getActivity());
                    }
                }, false);
    }

    /**
     * ACTION_CALL dials without a confirmation step and needs CALL_PHONE. From Marshmallow on it
     * waits for requestFragmentPermission to return true, and a later grant returns through
     * onRequestPermissionsResult.
     */
    public final void callPhone(String phoneNumber) {
        if (DeviceInfo.isAtLeastMarshmallow()) {
            if (PermissionHelper.requestFragmentPermission(
                    this,
                    Manifest.permission.CALL_PHONE)) {

                startActivity(new Intent(
                        Intent.ACTION_CALL, Uri.parse("tel:" + phoneNumber)));
            }
        } else {
            startActivity(new Intent(
                    Intent.ACTION_CALL, Uri.parse("tel:" + phoneNumber)));
        }
    }

    @Override
    public void onClick(View view) {
        // Each branch logs a card interaction with the card count, position, type and product
        // before acting.
        int id = view.getId();
        if (id == R.id.view_all_appointments_button) {

            SummaryCardEventsKt.trackCardInteraction(
                    getTotalCardCount(),
                    mPosition,
                    cardType,
                    AndroidUtils.toTitleCase(product),
                    "Button");

            openHome();

        } else if (id == R.id.button_add_appointment) {

            SummaryCardEventsKt.trackCardInteraction(
                    getTotalCardCount(),
                    mPosition,
                    cardType,
                    AndroidUtils.toTitleCase(product),
                    "Button");

            openSelectPatient();

        } else if (id == R.id.tv_label_get_ray) {
            SummaryCardEventsKt.trackCardInteraction(
                    getTotalCardCount(),
                    mPosition,
                    cardType,
                    AndroidUtils.toTitleCase(product),
                    "Button");

            onGetRayClicked();

        } else if (id == R.id.button_card_inactive) {
            // The inactive button contacts support for an expired trial. For an expired
            // subscription it opens renewal (online only) where passwordless renewal exists, and
            // contacts support otherwise.
            if (widgetState == WIDGET_STATE_SUBSCRIPTION) { //Subscription renewal case
                if (isSubscriptionExpired) {
                    callSupport();

                    SummaryCardEventsKt.trackCardInteraction(
                            getTotalCardCount(),
                            mPosition,
                            cardType,
                            AndroidUtils.toTitleCase(product),
                            "Button");

                } else {
                    if (ConsultHelper.isPasswordlessRenewalAvailable(accountUtils.getUserCountry())) {
                        if (checkInternet()) {
                            Bundle b = new Bundle();
                            b.putString("bundle_practice_id",
                                    PrefsUtils.getString(getContext(), "current_practice_id"));
                            SubscriptionRenewActivity.startFromFragment(
                                    this, REQ_CODE_SUBSCRIPTION_RENEWAL, b);
                        }

                        SummaryCardEventsKt.trackCardInteraction(
                                getTotalCardCount(),
                                mPosition,
                                cardType,
                                AndroidUtils.toTitleCase(product),
                                "Button");

                    } else {
                        SummaryCardEventsKt.trackCardInteraction(
                                getTotalCardCount(),
                                mPosition,
                                cardType,
                                AndroidUtils.toTitleCase(product),
                                "Button");

                        callSupport();
                    }
                }

            } else { //sync case
                // Sync case: forces a sync only when online, no periodic sync is running and a
                // context exists; the interaction is logged only when a sync is forced.
                if (checkInternet()) { //check internet
                    if (!rayHelper.isPeriodicSyncRunning(getContext()) && getContext() != null) {//sync not in progress
                        SummaryCardEventsKt.trackCardInteraction(
                                getTotalCardCount(),
                                mPosition,
                                cardType,
                                AndroidUtils.toTitleCase(product),
                                "Button");

                        //force sync on manual refresh
                        rayHelper.forceSync(false);
                    }
                }
            }
        }
    }

    /**
     * Registers the receiver so the button follows sync progress, then sets widgetState so
     * onResume registers again and onClick forces a sync.
     */
    public final void showOutOfSync() {
        activeCardView.setVisibility(View.GONE);
        inactiveCardView.setVisibility(View.VISIBLE);
        activeFooterView.setVisibility(View.GONE);
        inactiveFooterView.setVisibility(View.VISIBLE);

        inactiveHeaderLabel.setText(getString(R.string.app_out_of_sync));
        inactivePracticeNameLabel.setVisibility(View.GONE);
        // The practice name is cleared as well as hidden, so an earlier expired card's name
        // doesn't persist.
        inactivePracticeNameLabel.setText("");
        inactiveBodyLabel.setText(getString(R.string.app_out_of_sync_summary));

        updateSyncButtonState(rayHelper.isPeriodicSyncRunning(getContext()));
        registerSyncReceiver();//register sync broadcast receiver
        widgetState = WIDGET_STATE_SYNC;
    }

    /**
     * With passwordless renewal, the button follows sync through the receiver and reads renew or
     * syncing. Otherwise it becomes a contact-us button and no receiver is registered.
     */
    public final void showSubscriptionExpired(List<CalendarItem> items) {
        activeCardView.setVisibility(View.GONE);
        inactiveCardView.setVisibility(View.VISIBLE);
        activeFooterView.setVisibility(View.GONE);
        inactiveFooterView.setVisibility(View.VISIBLE);

        PracticeItem item = (PracticeItem) items.get(0);
        inactiveHeaderLabel.setText(getString(R.string.subscription_expired_summary));

        inactivePracticeNameLabel.setVisibility(View.VISIBLE);
        inactivePracticeNameLabel.setText(getString(R.string.subscription_expired_practice_name_placeholder, item.practiceName));

        if (ConsultHelper.isPasswordlessRenewalAvailable(accountUtils.getUserCountry())) {
            inactiveBodyLabel.setText(getString(R.string.subscription_expired_support));
            registerSyncReceiver();
            updateSyncButton(rayHelper.isSyncServiceRunning(getActivity()));
        } else {
            inactiveBodyLabel.setText(getString(R.string.subscription_expired_no_action_support));
            actionButton.setText(getString(R.string.contact_us));
            actionButton.setEnabled(true);
        }

        widgetState = WIDGET_STATE_SUBSCRIPTION;
    }

    /**
     * Always a contact-us button; isSubscriptionExpired is true on this path, so onClick dials
     * support.
     */
    public final void showTrialExpired(List<CalendarItem> items) {
        activeCardView.setVisibility(View.GONE);
        inactiveCardView.setVisibility(View.VISIBLE);
        activeFooterView.setVisibility(View.GONE);
        inactiveFooterView.setVisibility(View.VISIBLE);

        PracticeItem item = (PracticeItem) items.get(0);
        inactiveHeaderLabel.setText(getString(R.string.trial_subscription_expired));

        inactivePracticeNameLabel.setVisibility(View.VISIBLE);
        inactivePracticeNameLabel.setText(getString(R.string.subscription_expired_practice_name_placeholder, item.practiceName));

        inactiveBodyLabel.setText(getString(R.string.subscription_expired_no_action_support));
        actionButton.setText(getString(R.string.contact_us));
        actionButton.setEnabled(true);

        widgetState = WIDGET_STATE_SUBSCRIPTION;
    }

    public final void updateSyncButton(boolean isSyncServiceRunning) {
        // Does nothing once the activity is gone or the card is hidden, so a late broadcast
        // changes no views.
        if (AndroidUtils.isActivityAlive(getActivity()) && isVisible()) {
            if (isSyncServiceRunning) { //disable button and display sync in progress status
                //change button text
                actionButton.setText(getString(R.string.syncing));
                actionButton.setEnabled(false);
            } else { //enable the button
                if (ConsultHelper.isPasswordlessRenewalAvailable(accountUtils.getUserCountry())) {
                    actionButton.setText(getString(R.string.renew));
                } else {
                    actionButton.setText(getString(R.string.contact_us));
                }
                actionButton.setEnabled(true);
            }
        }
    }

    /**
     * Used for the out-of-sync card: disabled with syncing text while a sync runs, enabled with
     * sync text otherwise.
     */
    public final void updateSyncButtonState(boolean isRunning) {
        if (isRunning) { //disable button and display sync in progress status
            //change button text
            actionButton.setText(getString(R.string.syncing));
            actionButton.setEnabled(false);
        } else { //enable the button and display sync text
            //change button text
            actionButton.setText(getString(R.string.sync));
            actionButton.setEnabled(true);
        }
    }

    /**
     * Starts home for a result so the list reloads on return.
     */
    public final void openHome() {
        Bundle bundle = new Bundle();
        bundle.putBoolean("no_reveal_animation", true);
        RayHomeActivity.startFromFragment(this, bundle, REQ_CODE_REFRESH);
    }

    public final void openSelectPatient() {
        SelectPatientActivity.startNewAppointment(getContext());
    }

    /**
     * Blocked accounts always go through email verification and a subscription request. Otherwise
     * the trial flow is used when trial creation is enabled. Offline, the failure label shows the
     * no-internet message.
     */
    public final void onGetRayClicked() {
        if (checkInternet()) {
            if (areAllPracticesBlocked(getContext())){
                ensureEmailVerified();
            }else if (TrialPresenter.isTrialCreationEnabled()) {
                openSubscriptionFlow();
            } else {
                ensureEmailVerified();
            }
        } else {
            // Without internet, show the failure state.
            setRequestedVisible(false);
            showRequestFailed(getContext().getString(R.string.no_internet));
        }
    }

    /**
     * Resumes the trial flow at the furthest step stored in preferences: congratulations if the
     * trial practice exists, email verification if its mail was sent, else city selection with a
     * result under REQ_CODE_SUBSCRIPTION_FLOW.
     */
    public final void openSubscriptionFlow() {
        PreferenceStore store = new AccountSettings(getContext());
        boolean trialPracticeCreated = store.getBooleanPrefs("trial_practice_with_subscription_created");
        if (trialPracticeCreated) {
            CongratulationsActivity.start(getContext());
        } else {
            boolean emailVerificationEmailSent = store.getBooleanPrefs(
                    "trial_email_verification_sent");
            if (emailVerificationEmailSent) {
                TrialEmailVerificationActivity.start(getContext());
            } else {
                RayCitySelectionActivity.startForResult(this, new Bundle(),
                        REQ_CODE_SUBSCRIPTION_FLOW);
            }
        }
    }

    /**
     * Without an email, the registration screen opens and onActivityResult sends the request on
     * RESULT_OK; with an email, the request is sent at once.
     */
    public final void ensureEmailVerified() {
        AccountUtils accountUtils = AccountUtils.newInstance(getContext());
        String emailAddress = accountUtils.getUserEmailAddress();
        if (AndroidUtils.isEmptyString(emailAddress)) {
            EmailVerificationActivity.startForRegistration(
                    this, null, REQ_CODE_GET_RAY_ENSURE_EMAIL_VERIFIED);
        } else {
            requestSubscription();
        }
    }

    /**
     * Progress stays visible and the button hidden until SubscriptionRequestCallback reports the
     * outcome.
     */
    public final void requestSubscription() {
        progressBar.setVisibility(View.VISIBLE);
        getRayButton.setVisibility(View.GONE);
        new AccountRequestHelper(getContext())
                .postNewSubscriptionRequest("ray", new SubscriptionRequestCallback());
    }

    /**
     * Sets pendingAction first so a permission grant during callPhone dials support, not the
     * patient.
     */
    public final void callSupport() {
        pendingAction = ACTION_CALL_SUPPORT;
        callPhone(CALL_SUPPORT);
    }

    /**
     * Midnight today in the device's default time zone; 15:42:10.123 becomes 00:00:00.000 on the
     * same day.
     */
    public final Date getTodayStart() {
        Calendar startTime = Calendar.getInstance();
        startTime.set(Calendar.HOUR_OF_DAY, 0);
        startTime.set(Calendar.MINUTE, 0);
        startTime.set(Calendar.SECOND, 0);
        startTime.set(Calendar.MILLISECOND, 0);
        return startTime.getTime();
    }

    /**
     * A compile-time constant, so the case label in onActivityResult can use it even though it is
     * declared further down.
     */
    private static final int REQ_CODE_GET_RAY_ENSURE_EMAIL_VERIFIED = 4007;
}
