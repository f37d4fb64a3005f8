/*
 * Runs a three-tab consult dashboard in a ViewPager: home, public questions and direct chats.
 * onCreate injects dependencies, binds the layout and builds the tabs, then starts two requests: a
 * settings fetch through a callback and a doctor-init fetch through a repository Single. A
 * settings response saves preference flags and compares values read before the save with values
 * read after it. If any flag changed, the home and chat tabs refresh; a blocked account is sent to
 * the blocked screen instead. The launch intent's action, its extras or the last selected tab
 * decides the first tab, and onNewIntent repeats that routing for intents sent to this instance.
 * Settings-change broadcasts are only received between onResume and onPause.
 */
package com.priridex.droid.consult.dashboard;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageButton;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.priridex.droid.account.utils.AccountUtils;
import com.priridex.droid.common.activity.BaseAppCompatActivity;
import com.priridex.droid.common.databinding.extensions.ActivityDataBindingUtils;
import com.priridex.droid.common.fragment.BaseFragment;
import com.priridex.droid.consult.ConsultBlockedActivity;
import com.priridex.droid.consult.PaidHomeFragment;
import com.priridex.droid.consult.PublicQuestionListFragment;
import com.priridex.droid.consult.data.ConsultRepository;
import com.priridex.droid.consult.provider.entity.ConsultSettings;
import com.priridex.droid.consult.provider.entity.DoctorInit;
import com.priridex.droid.consult.provider.entity.Settings;
import com.priridex.droid.consult.receiver.ConsultSettingsChangeReceiver;
import com.priridex.droid.consult.search.ConsultSearchTabsActivity;
import com.priridex.droid.consult.settings.ConsultSettingsActivity;
import com.priridex.droid.consult.view.chat.list.PrivateChatListFragment;
import com.priridex.droid.consult.view.chat.list.filter.ChatListFilterFragment;

import dagger.android.AndroidInjection;
import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.HasAndroidInjector;

import app.common.resource.ResponseListener;
import app.common.resource.ApiResponse;
import app.ui.pager.TitledFragmentPagerAdapter;
import app.common.ui.AlertDialogHelper;
import g.n.a.h.s.extensions.ActivityExtensionsKt;
import app.util.CrashLogger;
import app.util.AndroidUtils;
import app.util.DeepLinks;
import app.util.NetworkUtils;
import app.util.ConsultHelper;
import app.chat.LayoutIds;
import app.shared.core.consult.ViewIds;
import app.chat.StringIds2;
import app.consult.api.AnalyticsEvents;
import app.consult.api.ConsultPreferences;
import app.consult.api.ConsultUtils;
import app.session2.Refreshable;
import app.chat.list.StateRestorer;
import app.consult.databinding.ConsultDashboardBindingBase;
import app.notification.model.ConsultNotificationHandler;
import app.consult.async.ConsultApi;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import okhttp3.Headers;

import retrofit2.Response;

/**
 * Acts as its own page-change, settings-change and click listener, and supplies the Dagger
 * injector for its fragments.
 */
public class ConsultDashboardTabsActivity extends BaseAppCompatActivity
        implements ViewPager.OnPageChangeListener, ConsultSettingsChangeReceiver.SettingsChangeListener, View.OnClickListener,
        HasAndroidInjector {

    /**
     * Injected; only fetchDoctorInit uses it.
     */
    @Inject
    public ConsultRepository consultRepository;
    public TitledFragmentPagerAdapter tabAdapter;
    public ViewPager viewPager;
    public PaidHomeFragment paidHomeFragment;
    /**
     * Holds either the plain private chat list or the filter fragment, chosen in createTabAdapter;
     * typed as Refreshable so either can be refreshed after settings or intent changes.
     */
    public Refreshable chatListFragment;
    public PublicQuestionListFragment publicQuestionListFragment;
    /**
     * Must be assigned before getSettings runs, because getSettings passes this field to the API
     * call.
     */
    public ResponseListener<Settings> settingsCallback;
    public ConsultSettingsChangeReceiver settingsChangeReceiver;
    public LocalBroadcastManager localBroadcastManager;

    @Inject
    public DispatchingAndroidInjector<Object> androidInjector;

    @Override
    public AndroidInjector<Object> androidInjector() {
        return androidInjector;
    }
    /**
     * Created in onCreate before fetchDoctorInit adds its subscription, and disposed in onDestroy.
     */
    public CompositeDisposable disposables;
    /**
     * Built by hand in initViews and used for settings flags and the saved tab, while the injected
     * consultPreferences below holds server-time, time-skew and doctor-init data.
     */
    public ConsultPreferences prefs;

    @Inject
    public ConsultPreferences consultPreferences;

    @Inject
    public AccountUtils accountUtils;

    public ConsultDashboardBindingBase binding;

    public ConsultDashboardTabsActivity() {
    }

    /**
     * The order matters: settingsCallback and prefs must exist before getSettings, and viewPager
     * must be found before setupTabs sets its adapter.
     */
    public final void initViews() {
        ActivityExtensionsKt.getToolbarHelper(this).setTitle(getString(StringIds2.consult_settings_title));

        // The search button gets a click handler but stays hidden, so onClick's search branch only
        // runs if something shows the button later.
        final ImageButton searchBtn = findViewById(ViewIds.toolbar_search);
        searchBtn.setOnClickListener(this);
        searchBtn.setVisibility(View.GONE);

        // settings button
        binding.toolbarSettingsLayout.setOnClickListener(this::onSettingsClick);

        // Wrapped so that responses arriving after the activity is gone are dropped.
        settingsCallback = createSettingsCallback();
        prefs = new ConsultPreferences(this);

        // Asynchronous, so the response is handled after this method returns, by which point
        // setupTabs has created the fragments.
        getSettings();
        viewPager = findViewById(ViewIds.consult_dashboard_viewpager);

        final TabLayout tabs = findViewById(ViewIds.consult_dashboard_tabs_tl);
        final View mainContainer = findViewById(ViewIds.consult_dashboard_ll);

        setupTabs(tabs, mainContainer);
    }

    /**
     * Drops the response when AndroidUtils reports the activity as no longer alive, so no dialog
     * or fragment work is done on a finished screen.
     */
    public final ResponseListener<Settings> createSettingsCallback() {
        return new ResponseListener<Settings>() {
            @Override
            public void onResponse(ApiResponse<Settings> response) {
                if (AndroidUtils.isActivityAlive(ConsultDashboardTabsActivity.this)) {
                    handleSettingsResponse(response);
                }
            }
        };
    }

    /**
     * Null or unsuccessful responses are ignored. The five values are read before saving so each
     * isXChanged check can compare them with the saved result. For example, if isPaidStatus was
     * false and becomes true after saveConsultSettings, isFlagUChanged returns true and both tabs
     * refresh.
     */
    public void handleSettingsResponse(ApiResponse<Settings> value) {
        if (value == null || !value.success) {
            return;
        }

        final boolean currentVerificationStatus = ConsultUtils.hasConsultStatus(this);
        final boolean currentPaidStatus = prefs.isPaidStatus();
        final boolean currentFlagFStatus = prefs.isBankDetailsSubmitted();
        final boolean currentFlagRStatus = prefs.isDoctorEnabled();
        final boolean currentFlagDStatus = prefs.isConsultActivated();

        Settings settings = value.data;
        ConsultSettings consultSettings = settings.consultSettings;

        // Set even when consultSettings is null, so the init flag only means that a successful
        // response arrived.
        prefs.set("consult_doctor_settings_init", true);
        if (consultSettings != null) {
            prefs.saveConsultSettings(consultSettings);
            if (consultSettings.blocked) {
                ConsultBlockedActivity.start(this);
                // Blocked accounts skip all refreshes; the activity closes after starting the
                // blocked screen.
                finish();
            } else {
                // Runs on every non-blocked response, before the change checks.
                refreshPublicListIfNeeded();
                // Any one changed flag is enough; each fragment is refreshed only if it has been
                // created.
                if (isVerificationChanged(currentVerificationStatus) || isFlagUChanged(currentPaidStatus) ||
                        isFlagRChanged(currentFlagRStatus) || isFlagFChanged(currentFlagFStatus) ||
                        isFlagDChanged(currentFlagDStatus)){
                    if (paidHomeFragment != null) {
                        paidHomeFragment.refreshDashboard();
                    }
                    if (chatListFragment != null) {
                        chatListFragment.refresh();
                    }
                }
            }
        }
    }

    @Override
    public void getSettings() {
        // Offline calls are skipped with no retry here; onNewIntent calls this again on each new
        // intent.
        if (!NetworkUtils.isConnected(this)) {
            return;
        }
        (new ConsultApi(this)).fetchSettingsAsync(settingsCallback);
    }

    /**
     * Parses an HTTP Date header format with Locale.US, so English day and month names parse on
     * any device locale, and stores server time minus device time. Example: server 10:00:05,
     * device 10:00:00 gives +5000 ms. On a parse failure the error is logged and the stored
     * difference is left unchanged.
     */
    public final void syncServerTime(String serverTime) {
        try {
            SimpleDateFormat dateFormat =
                    new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss Z", Locale.US);
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(dateFormat.parse(serverTime));
            long serverTimeInMillis = calendar.getTimeInMillis();
            long systemTimeMillis = Calendar.getInstance().getTimeInMillis();
            long diffTimeInMillis = serverTimeInMillis - systemTimeMillis;

            consultPreferences.setServerTimeDifferenceMillis(diffTimeInMillis);
        } catch (ParseException exception) {
            CrashLogger.logThrowable(exception);
        }
    }

    public void updateTabTitle(int position, String title) {
        tabAdapter.updateTitle(position, title);
    }

    /**
     * The offscreen limit of 3 covers all three pages, so no tab's fragment is torn down when
     * switching tabs.
     */
    public final void setupTabs(TabLayout tabLayout, View mainContainer) {
        mainContainer.setVisibility(View.GONE);
        tabAdapter = createTabAdapter();
        viewPager.setAdapter(tabAdapter);
        viewPager.setOffscreenPageLimit(3);
        viewPager.addOnPageChangeListener(this);

        Bundle extras;
        if (getIntent() != null) {
            extras = getIntent().getExtras();
            // -1 means no tab was requested, so only a matching action can pick a tab through the
            // first branches.
            int currentTab = -1;

            if (extras != null) {
                currentTab = extras.getInt("current_tab", -1);
            }

            // Checked in order: direct tab (2), public tab (1, which also clears consult
            // notifications), then home (0). Only when nothing matches is the remembered tab used.
            if ("com.priridex.droid.consult.action.PAID_THREADS_LIST".equals(getIntent().getAction()) ||
                    "com.priridex.droid.consult.action.PRIVATE_QUESTION_LIST_VIEW".equals(getIntent().getAction()) ||
                    currentTab == 2) {
                viewPager.setCurrentItem(2);
            } else if ("com.priridex.droid.consult.action.CONSULT_PUBLIC_LIST_VIEW".equals(getIntent().getAction()) ||
                    "com.priridex.droid.consult.action.CONSULT_BASIC_PUBLIC_LIST_VIEW".equals(getIntent().getAction()) ||
                    currentTab == 1) {
                viewPager.setCurrentItem(1);
                ConsultNotificationHandler.cancelNotifications(this);
            } else if ("com.priridex.droid.consult.action.CONSULT_DASHBOARD_ACTIVITY_VIEW".equals(getIntent().getAction()) ||
                    "com.priridex.droid.consult.action.CONSULT_BASIC_DASHBOARD_ACTIVITY_VIEW".equals(getIntent().getAction()) ||
                    currentTab == 0) {
                viewPager.setCurrentItem(0);
            } else if ("com.priridex.droid.consult.action.CONSULT_DASHBOARD_PROVIDER_AUTO_TOGGLE".equals(getIntent().getAction()) ||
                    currentTab == 0) {
                viewPager.setCurrentItem(0);
            } else {
                Bundle bundle = getIntent().getExtras();
                // The value onPageSelected saved last time; a "bundle_tab" extra other than -1, as
                // sent by the search screen, overrides it.
                int defaultTab = prefs.getIntegerPrefs("tab_for_next_launch");
                if (bundle != null) {
                    int bundleTab = bundle.getInt("bundle_tab", -1);
                    if (bundleTab != -1) {
                        defaultTab = bundleTab;
                    }
                }
                viewPager.setCurrentItem(defaultTab);
            }
            // Linked after the current item is set, so the tab strip opens on the selected page.
            tabLayout.setupWithViewPager(viewPager);
        }
    }

    /**
     * The order of addFragment calls fixes the indices 0 home, 1 public, 2 direct that setupTabs,
     * onNewIntent, onClick and onActivityResult use.
     */
    public final TitledFragmentPagerAdapter createTabAdapter() {
        TitledFragmentPagerAdapter adapter =
                new TitledFragmentPagerAdapter(getSupportFragmentManager());

        //Home
        paidHomeFragment = PaidHomeFragment.newInstance(new Bundle());
        adapter.addFragment(paidHomeFragment, getString(StringIds2.tab_title_home));

        //Basic
        publicQuestionListFragment = PublicQuestionListFragment.newInstance(new Bundle());
        adapter.addFragment(publicQuestionListFragment, getString(StringIds2.tab_title_basic));

        //Direct
        BaseFragment fragment;
        final PrivateChatListFragment chatListFragment =
                PrivateChatListFragment.newInstance(new Bundle());
        fragment = chatListFragment;
        this.chatListFragment = chatListFragment;

        // When the feature is enabled, the filter fragment becomes both the tab and the refresh
        // target, and the chat list instance created above is not added to the adapter.
        if (ConsultHelper.isRevampFollowUpEnabled()) {
            final ChatListFilterFragment filterFragment =
                    ChatListFilterFragment.newInstance();
            fragment = filterFragment;
            this.chatListFragment = filterFragment;
        }
        adapter.addFragment(fragment, getString(StringIds2.tab_title_direct));

        return adapter;
    }

    private void onSettingsClick(View v) {
        AnalyticsEvents.trackHomeAction("Settings");
        ConsultSettingsActivity.start(this);
    }

    /**
     * Passing false hides the not-verified notice on the public tab once the user has consult
     * status.
     */
    public void refreshPublicListIfNeeded() {
        if (ConsultUtils.hasConsultStatus(this)) {
            refreshPublicQuestions(false);
        }
    }

    /**
     * true shows the not-verified notice, false hides it; nothing happens before the public tab
     * exists.
     */
    public final void refreshPublicQuestions(boolean showMessage) {
        if (publicQuestionListFragment != null) {
            if (showMessage) {
                publicQuestionListFragment.showNotVerified();
            } else {
                publicQuestionListFragment.hideNotVerified();
            }
        }
    }

    @SuppressWarnings("SameParameterValue")
    public final boolean isVerificationChanged(boolean currentVerificationStatus) {
        return currentVerificationStatus != ConsultUtils.hasConsultStatus(this);
    }

    public final boolean isFlagUChanged(boolean currentPaidStatus) {
        return currentPaidStatus != prefs.isPaidStatus();
    }

    public final boolean isFlagRChanged(boolean currentFlagRStatus) {
        return currentFlagRStatus != prefs.isDoctorEnabled();
    }

    public final boolean isFlagFChanged(boolean currentFlagFStatus) {
        return currentFlagFStatus != prefs.isBankDetailsSubmitted();
    }

    public final boolean isFlagDChanged(boolean currentFlagDStatus) {
        return currentFlagDStatus != prefs.isConsultActivated();
    }

    /**
     * An invalid consult profile gets the complete-profile dialog; a valid one is told
     * verification is pending.
     */
    public final void showProfileOrVerification() {
        if (!prefs.isValidConsult()) {
            showIncompleteProfileDialog();
        } else {
            showAwaitingVerification();
        }
    }

    /**
     * Besides the dialog, the public tab shows its not-verified notice.
     */
    public final void showAwaitingVerification() {
        ActivityExtensionsKt.getActivityHelper(this)
                .showInfoDialog(getString(StringIds2.consult_dashboard_awaiting_verification_description), null, this, true);
        refreshPublicQuestions(true);
    }

    /**
     * Shows the incorrect-time dialog at most once per 24 hours, stamping the time before showing
     * it. Example: last shown at T, so T+23h shows nothing and T+25h shows it again.
     */
    public void checkDeviceTime() {
        long currentTime = (System.currentTimeMillis());
        long timeSkewDialogShownTime = consultPreferences.getTimeSkewDialogShownTime();
        if ((currentTime - timeSkewDialogShownTime) > (TimeUnit.DAYS.toMillis(1))) {
            consultPreferences.setTimeSkewDialogShownTime();
            AlertDialogHelper.showDialogWithDismissFlag(this
                    , getString(StringIds2.incorrect_time)
                    , getString(StringIds2.incorrect_time_message)
                    , getString(StringIds2.ok), null
                    , false, new AlertDialogHelper.DialogCallback() {
                        @Override
                        public void onButtonOneClick(DialogInterface dialog) {
                            dialog.dismiss();
                        }

                        @Override
                        public void onButtonTwoClick(DialogInterface dialog) {

                        }

                        @Override
                        public void onButtonThreeClick(DialogInterface dialog) {

                        }

                        @Override
                        public void onDismissListener(DialogInterface dialog) {
                            // Defers dismissal handling to the interface's default behaviour.
                            AlertDialogHelper.DialogCallback.super.onDismissListener(dialog);
                        }
                    });
        }
    }

    /**
     * The activity is passed as the click listener; onClick's toolbar_message_action branch then
     * opens profile editing.
     */
    public final void showIncompleteProfileDialog() {
        ActivityExtensionsKt.getActivityHelper(this).showActionDialog(getString(StringIds2.consult_dashboard_profile_message_incomplete_profile)
                , getString(StringIds2.button_label_complete), this, true);
        refreshPublicQuestions(true);
    }

    @Override
    public void onActivityResult(int reqCode, int resultCode, Intent data) {
        super.onActivityResult(reqCode, resultCode, data);

        // Codes 100 and 101 go to the home tab fragment. Code 102 comes from the profile edit
        // started in onClick: on success, if the user still lacks consult status, the profile or
        // verification dialog follows.
        switch (reqCode) {
            case 100:
            case 101:
                if (null != tabAdapter.getItem(0)) {
                    tabAdapter.getItem(0).onActivityResult(reqCode, resultCode, data);
                }
                break;
            case 102:
                if (102 == reqCode) {
                    if (RESULT_OK == resultCode) {
                        if (!ConsultUtils.hasConsultStatus(this)) {
                            showProfileOrVerification();
                        }
                    }
                }
                break;
        }
        // Runs for every request code, turning a one-shot "public question responded" flag into a
        // dashboard reload request.
        final ConsultPreferences preferences = new ConsultPreferences(this);
        if (preferences.isPublicQuestionResponded()) {
            preferences.setPublicQuestionResponded(false);
            preferences.setConsultDashboardReload(true);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();

        // Opens profile editing with all fields mandatory and registration proof optional; the
        // result comes back as request code 102.
        if (id == ViewIds.toolbar_message_action) {
            final Intent intent = DeepLinks.doctorProfileEditIntent(this);
            intent.putExtra("is_all_fields_mandatory", true);
            intent.putExtra("is_reg_proof_mandatory", false);
            startActivityForResult(intent, 102);

        } else if (id == ViewIds.toolbar_search) {
            Bundle dashboardBundle = new Bundle();
            if (tabAdapter.getItem(2) != null) {
                // The cast requires the direct tab fragment to implement StateRestorer; its state
                // is written into the bundle passed to search.
                StateRestorer directChatListFragment = (StateRestorer) tabAdapter.getItem(2);
                directChatListFragment.restoreState(dashboardBundle);
            }
            // The search screen receives the current tab as "bundle_tab", which setupTabs honours
            // when the dashboard is restarted with that bundle.
            dashboardBundle.putInt("bundle_tab", viewPager.getCurrentItem());
            ConsultSearchTabsActivity.start(this, dashboardBundle);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Injecting before super.onCreate makes the injected fields available to any fragments
        // restored during super.onCreate.
        AndroidInjection.inject(this);
        super.onCreate(savedInstanceState);

        binding = (ConsultDashboardBindingBase) ActivityDataBindingUtils.setDataBindingLayout(this, LayoutIds.activity_consult_dashboard);

        disposables = new CompositeDisposable();
        // The receiver and broadcast manager are created here so onResume can register and onPause
        // unregister them.
        settingsChangeReceiver = new ConsultSettingsChangeReceiver(this);
        localBroadcastManager = LocalBroadcastManager.getInstance(this);

        initViews();
        fetchDoctorInit();
    }

    /**
     * The subscription goes into disposables so onDestroy cancels it. On success the response's
     * Date header syncs the server clock offset, and the body is stored as Gson JSON in
     * preferences. Errors are only logged.
     */
    public final void fetchDoctorInit() {
        consultRepository.getDoctorInit(accountUtils.getUserAccountId())
            .subscribe( new SingleObserver<Response<DoctorInit>>() {
                @Override
                public void onSubscribe(Disposable d) {
                   disposables.add(d);
                }

                @Override
                public void onSuccess(Response<DoctorInit> response) {
                    Headers headers = response.headers();

                    String date = headers.get("Date");
                    syncServerTime(date);
                    DoctorInit doctorInit = response.body();
                    Gson gson = new Gson();
                    String json = gson.toJson(doctorInit);
                    consultPreferences.setDoctorInitData(json);
                }

                @Override
                public void onError(Throwable error) {
                    CrashLogger.logThrowable(error);
                }
            });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        disposables.dispose();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so later getIntent calls, including the link check in
        // onResume, see the new one.
        setIntent(intent);

        Bundle extras;
        // Unlike setupTabs, the default here is 0, so a new intent with no action or tab extra
        // switches to home. A current_tab value outside 0-2 with no matching action leaves the
        // page unchanged.
        int currentTab = 0;

        extras = getIntent().getExtras();
        if (extras != null) {
            currentTab = extras.getInt("current_tab", 0);
        }

        if ("com.priridex.droid.consult.action.PAID_THREADS_LIST".equals(getIntent().getAction()) ||
                "com.priridex.droid.consult.action.PRIVATE_QUESTION_LIST_VIEW".equals(getIntent().getAction()) ||
                currentTab == 2) {

            // The target tab's content is reloaded before switching, since its fragment already
            // exists.
            if (chatListFragment != null) {
                chatListFragment.refresh();
            }
            viewPager.setCurrentItem(2);
        } else if ("com.priridex.droid.consult.action.CONSULT_PUBLIC_LIST_VIEW".equals(getIntent().getAction()) ||
                "com.priridex.droid.consult.action.CONSULT_BASIC_PUBLIC_LIST_VIEW".equals(getIntent().getAction()) ||
                currentTab == 1) {
            if (publicQuestionListFragment != null) {
                publicQuestionListFragment.reloadFirstPage();
            }
            viewPager.setCurrentItem(1);
            ConsultNotificationHandler.cancelNotifications(this);
        } else if ("com.priridex.droid.consult.action.CONSULT_DASHBOARD_ACTIVITY_VIEW".equals(getIntent().getAction()) ||
                "com.priridex.droid.consult.action.CONSULT_BASIC_DASHBOARD_ACTIVITY_VIEW".equals(getIntent().getAction()) ||
                currentTab == 0) {
            viewPager.setCurrentItem(0);
        }

        getSettings();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();

        // The up button leaves for the app home and closes the dashboard.
        if (itemId == android.R.id.home) {
            openHomeOnGrid();
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // Remembered so the next launch without a tab request opens the same tab.
        prefs.set("tab_for_next_launch", position);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Paired with registration in onResume, so settings-change broadcasts sent while paused
        // are not received.
        if (settingsChangeReceiver != null) {
            localBroadcastManager.unregisterReceiver(settingsChangeReceiver);
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.priridex.droid.consult.action.CONSULT_SETTINGS_CHANGED");
        localBroadcastManager.registerReceiver(settingsChangeReceiver, intentFilter);

        // Links ending in chats or followup open the direct tab
        Uri data = getIntent().getData();
        if (data != null && data.getLastPathSegment() != null) {
            final String intentDataLastPathSegment = data.getLastPathSegment();
            if("chats".equalsIgnoreCase(intentDataLastPathSegment)
                    || "followup".equalsIgnoreCase(intentDataLastPathSegment)) {
                viewPager.setCurrentItem(2);
            }
        }
    }

    public final void openHomeOnGrid() {
        startActivity(DeepLinks.homeIntent(this));
        finish();
    }

    /**
     * A null bundle starts the dashboard with no extras, so setupTabs falls back to the saved tab.
     */
    public static void start(Context context, Bundle bundle) {
        Intent intent = new Intent(context, ConsultDashboardTabsActivity.class);
        if(null != bundle){
            intent.putExtras(bundle);
        }
        context.startActivity(intent);
    }

    public static void startWithFlags(final Context context, final int flags) {
        final Intent intent = new Intent(context, ConsultDashboardTabsActivity.class);
        // FLAG_ACTIVITY_CLEAR_TOP is always set, and the caller's flags are added on top of it.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(flags);

        context.startActivity(intent);
    }
}
