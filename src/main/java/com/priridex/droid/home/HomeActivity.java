/*
 * Hosts the home screen: a pager with an Apps tab and, when the user's country is IN and
 * AccountUtils allows it, a Summary tab backed by one cached WidgetsFragment, plus toolbar buttons
 * for settings, notifications and support. onCreate injects dependencies, writes practice label
 * preferences and builds the pager. It then runs start-up work in a fixed order: upgrade, data
 * task, toolbar, time sync, surveys, the banner check and deep-link handling. Every onResume
 * rechecks the session and can send the user to login or show a password dialog that cannot be
 * dismissed. The banner path runs from checkFeedbackPrompt to a practices query through
 * PracticeHandler and then to showBannerMessage, which posts the chosen banner as JSON to
 * NotificationUtils.
 */
package com.priridex.droid.home;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.BaseColumns;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.priridex.droid.R;
import com.priridex.droid.account.utils.AccountUtils;
import com.priridex.droid.common.activity.BaseAppCompatActivity;
import com.priridex.droid.common.support.SupportActivity;
import com.priridex.droid.consult.settings.followupsettings.PracticeHandler;
import com.priridex.droid.notification.NotificationManagerActivity;
import com.priridex.droid.notification.provider.entity.GCMBannerMessage;
import com.priridex.droid.notification.utils.NotificationUtils;
import com.priridex.droid.profile.utils.ProfileUtils;
import com.priridex.droid.ray.utils.RayUtils;
import com.priridex.droid.settings.SettingsActivity;

import dagger.android.AndroidInjection;
import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.HasAndroidInjector;

import javax.inject.Inject;

import app.analytics.events.AccountSettings;
import app.analytics.events.PrefsUtils;
import app.analytics.events.SubscriptionChecker;
import app.data.provider.AppDataProvider;
import app.home2.ClearDataTask;
import app.common.ui.ViewLocationHelper;
import app.ui.pager.TitledFragmentPagerAdapter;
import app.ui.dialog.AlertDialogHelper;
import app.common.ui.MessageBar;
import com.priridex.droid.common.ui.ToolbarHelper;
import app.util.ConsultHelper;
import app.util.DateHelper;
import app.util.DeepLinks;
import app.util.AndroidUtils;
import app.util.PermissionHelper;
import app.util.RateAppHelper;
import app.chat.state.AuthStateSource;
import app.consult.deeplink.ConsultDeepLinkHandler;
import app.consult.api.ConsultPreferences;
import app.consult.api.ConsultUtils;
import app.home.analytics.HomeAnalytics;
import app.home.analytics.NotificationBadge;
import app.deeplink.DeeplinkHandler;
import app.session2.SessionManager;
import lib.shared.app.survey.SurveyHelper;
import app.survey.WootricSurvey;

import java.util.ArrayList;

/**
 * Registers itself as the pager's page listener in setupViewPager, so page events reach
 * onPageSelected and onPageScrolled. Implementing HasAndroidInjector lets fragments inside it be
 * injected through androidInjector.
 */
public class HomeActivity extends BaseAppCompatActivity implements ViewPager.OnPageChangeListener, HasAndroidInjector {

    @Inject
    public AuthStateSource configManager;

    @Inject
    public DispatchingAndroidInjector<Object> androidInjector;

    public NotificationBadge analytics;

    public ViewPager viewPager;

    /**
     * Index of the selected page, written by onPageSelected and read by onBackPressed.
     */
    public int currentTab;

    /**
     * Cached by getWidgetsFragment and stays null when the Summary tab is not built, which
     * onPageScrolled checks before tracking.
     */
    public WidgetsFragment widgetsFragment;

    /**
     * Assigned in onCreate, so it exists before onResume calls checkSessionState, which may read
     * it through checkAccountDeleted.
     */
    public AccountSettings prefs;

    /**
     * Assigned in onCreate before runRayTask and before any onResume, both of which read it.
     */
    public AccountUtils accountUtils;

    @Inject
    public UpgradeHelper mUpgradeHelper;

    @Inject
    public DeeplinkHandler deepLinks;

    @Inject
    public SessionManager navigator;

    @Inject
    public NotificationUtils notificationUtils;

    @Inject
    public SubscriptionChecker rayState;

    /**
     * Compares against this class's fully qualified name ignoring case, so a bare simple name
     * never matches and the method returns true for it.
     */
    public static boolean isNotHomeActivity(String activityName) {
        return !HomeActivity.class.getName().equalsIgnoreCase(activityName);
    }

    private void onSettingsClicked(View v) {
        HomeAnalytics.trackInteraction("Settings");
        SettingsActivity.start(this, ViewLocationHelper.create(this).buildLocationBundle(v));
    }

    private void onNotificationsClicked(View v) {
        HomeAnalytics.trackInteraction("Alert");
        NotificationManagerActivity.start(this);
    }

    private void onSupportClicked(View v) {
        // Request code 5 is the one onActivityResult matches to show the success message.
        SupportActivity.startForResult(this, 5);
        HomeAnalytics.trackInteraction("Support");
    }

    /**
     * Negative button of the password dialog, which sends the user to login.
     */
    private void onLogoutConfirmed(DialogInterface dialog, int button) {
        navigateToLogin();
    }

    /**
     * Finishing after starting the password screen removes home from the back stack.
     */
    private void onEnterPasswordClicked(DialogInterface dialog, int button) {
        startActivity(DeepLinks.newPasswordIntent(this));
        finish();
    }

    /**
     * Shown by checkSessionState. setCancelable(false) means back or an outside tap cannot dismiss
     * it, so the user must either log out or go to the password screen, and both choices finish
     * this activity.
     */
    public final void showAlertDialog(String title, String message) {
        AlertDialogHelper.Builder builder = new AlertDialogHelper.Builder(this);
        builder.setTitle(title);
        builder.setMessage(message);
        builder.setCancelable(false);
        builder.setNegativeButtonResource(R.string.logout, this::onLogoutConfirmed);
        builder.setPositiveButtonResource(R.string.enter_password, this::onEnterPasswordClicked);
        builder.show();
    }

    /**
     * FLAG_ACTIVITY_CLEAR_TOP clears any activities stacked above an existing home instance in the
     * task; deep-link data that reaches a running instance is handled through onNewIntent.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, HomeActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }

    /**
     * NEW_TASK together with CLEAR_TASK empties the target task first, so home becomes its only
     * activity; this also works from a context that is not an activity.
     */
    public static void startNewTask(Context context) {
        Intent intent = new Intent(context, HomeActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
    }

    /**
     * Opens the same fresh task as startNewTask and adds bundle_tab_type 1. onCreate applies this
     * as the starting tab only when the Summary tab exists; with a one-page pager the value is
     * ignored.
     */
    public static void startOnSummaryTab(Context context) {
        Intent intent = new Intent(context, HomeActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        Bundle b = new Bundle();
        b.putInt("bundle_tab_type", 1);
        intent.putExtras(b);
        context.startActivity(intent);
    }

    /**
     * Runs only when the Ray service is enabled. The task goes to the shared thread pool executor,
     * so it does not queue behind other AsyncTasks on the default serial executor.
     */
    public final void runRayTask() {
        if (accountUtils.isServiceEnabledRay()) {
            new ClearDataTask(rayState)
                    .executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }
    }

    /**
     * Starts the logout deep-link intent and finishes, removing home from the back stack.
     */
    public final void navigateToLogin() {
        startActivity(DeepLinks.logoutIntent(this));
        finish();
    }

    /**
     * Callback for the practices query. It needs a live activity, a non-empty practice list and at
     * least one non-consultant practice. The feedback banner takes precedence; the follow-up
     * banner is built only when no feedback banner was chosen. Nothing is shown when both sets of
     * conditions fail. The chosen banner is serialised with Gson and handed to NotificationUtils
     * as JSON.
     */
    private void showBannerMessage(ArrayList practices) {
        if (AndroidUtils.isActivityAlive(this) && !AndroidUtils.isEmptyList(practices)
                && ConsultUtils.hasNonConsultantPractice(practices)) {
            ConsultPreferences consultPreferences = new ConsultPreferences(this);
            GCMBannerMessage message = null;
            if (!ProfileUtils.hasFeedbackEnabledForAllPractices(this)
                    && !RayUtils.isFeedbackBannerShown(this)) {
                message = RayUtils.buildFeedbackBanner(getResources());
            }
            if (message == null && !consultPreferences.isRayFollowupEnabled()
                    && !consultPreferences.isOwnerCardDisabled()) {
                message = ConsultUtils.followupBanner(getResources());
            }
            if (message != null) {
                String json = new Gson().toJson(message);
                notificationUtils.showAppBanner(json);
            }
        }
    }

    /**
     * Queries the practices URI with these columns, passing 2 as the first argument and no
     * selection, arguments or sort order, and gives PracticeHandler showBannerMessage as its
     * callback. Only checkFeedbackPrompt calls it, after deciding that a banner may apply.
     */
    public final void loadPractices() {
        String[] projection = new String[]{
                BaseColumns._ID,
                "name",
                "role_name",
                "auth_token",
                "practice_id",
                "practice_subscription_status",
                "online_follow_up"
        };

        PracticeHandler checkFollowupChecker = new PracticeHandler(getContentResolver(), this::showBannerMessage);
        checkFollowupChecker.startQuery(2, null, AppDataProvider.PRACTICES_URI, projection,
                null, null, null);
    }

    /**
     * Creates one instance on first call and reuses it, so the pager page and onPageScrolled refer
     * to the same fragment.
     */
    public WidgetsFragment getWidgetsFragment() {
        if (widgetsFragment == null) {
            widgetsFragment = new WidgetsFragment();
        }
        return widgetsFragment;
    }

    /**
     * An existing app banner stops everything. For doctor-enabled accounts, the permission banner
     * wins when it has not been shown yet and overlay is not allowed; the practice query is then
     * skipped. Otherwise practices are loaded only if the feedback or the follow-up banner could
     * apply. showBannerMessage repeats those checks on the loaded data and adds the practice-list
     * checks.
     */
    public final void checkFeedbackPrompt() {
        ConsultPreferences consultPreferences = new ConsultPreferences(this);
        if (notificationUtils.isAppBannerAvailable()) {
            // app banner is already there, so return
            return;
        }

        if (consultPreferences.isDoctorEnabled()) {
            if (!consultPreferences.isInstantConsultBannerShown() && !PermissionHelper.isOverlayAllowed(this)) {
                showRayBanner();
                return;
            }
        }

        boolean showFeedbackBanner = !ProfileUtils.hasFeedbackEnabledForAllPractices(this)
                && !RayUtils.isFeedbackBannerShown(this);
        boolean showFollowupBanner = !consultPreferences.isRayFollowupEnabled()
                && !consultPreferences.isOwnerCardDisabled();

        if (showFollowupBanner || showFeedbackBanner) {
            loadPractices();
        }
    }

    /**
     * Posts the consult permission banner as JSON and then asks UpgradeHelper for its prompt.
     */
    public final void showRayBanner() {
        GCMBannerMessage message = ConsultUtils.consultPermissionBanner(getResources());
        String json = new Gson().toJson(message);
        notificationUtils.showAppBanner(json);
        mUpgradeHelper.showUpgradePrompt(this);
    }

    /**
     * Empty input does nothing. extractedUrl is the text after the last .com/ in the link; when
     * .com/ is absent, lastIndexOf returns -1 and the substring starts at index 4. A resolved
     * intent wins and is marked from_deeplink. The consult handler runs only when no intent
     * resolved and the extracted part contains consult; for a tail such as consult/42 it receives
     * the full link.
     */
    public final void handleDeepLink(String deepLinkUrl) {
        if (!AndroidUtils.isEmptyString(deepLinkUrl)) {
            String extractedUrl = deepLinkUrl.substring(deepLinkUrl.lastIndexOf(".com/") + 5);
            Intent intent = DeepLinks.getDeepLinkIntent(this, deepLinkUrl, navigator);

            if (intent != null) {
                intent.putExtra("from_deeplink", true);
                startActivity(intent);
            } else if (!AndroidUtils.isEmptyString(extractedUrl) && extractedUrl.contains("consult")) {
                // to check if it is a consultation link
                new ConsultDeepLinkHandler(this).handleDeepLink(deepLinkUrl);
            }
        }
    }

    /**
     * A set account_deleted preference sends the user straight to login.
     */
    public final void checkAccountDeleted() {
        if (prefs.getBooleanPrefs("account_deleted")) {
            navigateToLogin();
        }
    }

    /**
     * Checks run in priority order and at most one acts. A password change shows the blocking
     * dialog, a remote logout goes to login, and a password request shows the dialog with
     * different text. Only when none of these hold is the deleted-account flag checked. Called on
     * every onResume.
     */
    public final void checkSessionState() {
        if (accountUtils.hasPasswordChanged()) {
            showAlertDialog(getString(R.string.password_changed),
                    getString(R.string.remote_logout_message));
        } else if (accountUtils.hasRemoteLoggedOut()) {
            navigateToLogin();
        } else if (accountUtils.shouldRequestPassword()) {
            showAlertDialog(getString(R.string.request_password_title),
                    getString(R.string.request_password_message));
        } else {
            checkAccountDeleted();
        }
    }

    /**
     * Runs from onCreate and from onNewIntent, so links delivered to a running instance are
     * handled too.
     */
    public final void handleIntent() {
        String deepLinkUrl = deepLinks.consumeDeeplinkData(this);
        handleDeepLink(deepLinkUrl);
    }

    public final void setupToolbar() {
        View toolbarSettings = findViewById(R.id.toolbar_settings);
        // The settings new-badge shows when ConsultHelper.isAppUpdateRequired(347) returns true
        // and is hidden otherwise.
        if (ConsultHelper.isAppUpdateRequired(347)) {
            findViewById(R.id.toolbar_settings_new).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.toolbar_settings_new).setVisibility(View.GONE);
        }

        toolbarSettings.setOnClickListener(this::onSettingsClicked);
        findViewById(R.id.toolbar_notifications).setOnClickListener(this::onNotificationsClicked);
        findViewById(R.id.toolbar_support).setOnClickListener(this::onSupportClicked);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the support screen's request code 5 with RESULT_OK shows the message; every result
        // still goes to super.
        if (requestCode == 5 && resultCode == RESULT_OK) {
            MessageBar.Factory.forActivity(this).showMessage(getString(R.string.post_issue_successful));
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public AndroidInjector<Object> androidInjector() {
        return androidInjector;
    }

    @Override
    public void onBackPressed() {
        // Back on any tab other than the first returns to tab 0 instead of leaving; default back
        // handling runs only from tab 0.
        if (currentTab == 0) {
            super.onBackPressed();
        } else {
            viewPager.setCurrentItem(0);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Dagger expects activity injection before super.onCreate, so injected fields such as
        // navigator and mUpgradeHelper are set before any later step uses them.
        AndroidInjection.inject(this);
        super.onCreate(savedInstanceState);

        // Label preferences are written before the layout and the pager fragments are created.
        updatePracticeLabels();

        setContentView(R.layout.activity_home);
        ToolbarHelper.from(this).setupToolbar("", false);

        analytics = new NotificationBadge(this);
        SurveyHelper.sendSurvey(this, navigator);

        ViewLocationHelper.create(this).trackViewHeight(findViewById(R.id.appbar_home));
        viewPager = findViewById(R.id.home_viewpager);

        String country = new AccountUtils(this).getUserCountry();
        accountUtils = new AccountUtils(this);
        // The Summary tab needs country IN, compared ignoring case, and AccountUtils approval.
        // setupViewPager needs this flag before it builds the adapter.
        boolean showTabSummary = "IN".equalsIgnoreCase(country) && accountUtils.shouldShowTabSummary();
        setupViewPager(viewPager, showTabSummary);

        Bundle b = getIntent().getExtras();

        // The starting tab defaults to 0 when there are no extras or no bundle_tab_type.
        int startingTab = 0;
        if (b != null) {
            startingTab = b.getInt("bundle_tab_type", 0);
        }
        // Only with the Summary tab does the tab strip become visible and the starting tab get
        // applied.
        if (showTabSummary) {
            TabLayout tabLayout = findViewById(R.id.home_tabs);
            tabLayout.setVisibility(View.VISIBLE);
            tabLayout.setupWithViewPager(viewPager);
            viewPager.setCurrentItem(startingTab);
        }

        prefs = new AccountSettings(this);
        // The remaining start-up steps run in this order and rely on the injected fields and on
        // accountUtils and prefs assigned above.
        mUpgradeHelper.performUpgrade(this);
        runRayTask();
        setupToolbar();
        DateHelper.syncTimeWithServer(this);
        WootricSurvey.sendSurveyIfDue(this, navigator);
        checkFeedbackPrompt();
        handleIntent();
        HomeAnalytics.trackViewed();
        configManager.getAuthState().observe(this, state -> {
        });
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        handleIntent();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // Fires on every scroll step. The null check comes first, so getWidgetsFragment never
        // creates a fragment here, and visibility is tested against the pager.
        if (widgetsFragment != null && widgetsFragment
                .isFragmentVisible(viewPager, getWidgetsFragment())) {
            widgetsFragment.trackVisibleWidgets();
        }
    }

    @Override
    public void onPageSelected(int position) {
        // Positions 0 and 1 map to Apps and Summary analytics; other positions only update
        // currentTab.
        currentTab = position;
        if (position == 0) {
            HomeAnalytics.trackInteraction("Apps");
        } else if (position == 1) {
            HomeAnalytics.trackInteraction("Summary");
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onResume() {
        super.onResume();
        // Session checks run on every resume, so a logout or password change made while away is
        // caught on return. analytics is the badge created in onCreate.
        checkSessionState();
        analytics.restartLoader(true);

        RateAppHelper.trackRatingEvent(this, "home_screen", 347);
    }

    public final void updatePracticeLabels() {
        // An unset customized_for leaves the three label preferences untouched. GENERAL, compared
        // ignoring case, selects client, therapist and center; any other value selects patient,
        // doctor and clinic.
        String customizedFor = PrefsUtils.getStringWithDefault(this, "customized_for", null);
        if (customizedFor != null) {
            if ("GENERAL".equalsIgnoreCase(customizedFor)) {
                PrefsUtils
                        .setPref(this, "current_patient_label", getString(R.string.client));
                PrefsUtils
                        .setPref(this, "current_doctor_label", getString(R.string.therapist));
                PrefsUtils
                        .setPref(this, "practice_label", getString(R.string.center));
            } else {
                PrefsUtils
                        .setPref(this, "current_patient_label", getString(R.string.patient));
                PrefsUtils
                        .setPref(this, "current_doctor_label", getString(R.string.doctor));
                PrefsUtils
                        .setPref(this, "practice_label", getString(R.string.clinic));
            }
        }
    }

    /**
     * The Apps page is always index 0 and receives the activity extras as arguments. The summary
     * page, when present, is index 1, matching the tab value startOnSummaryTab sends. The activity
     * registers as page listener here.
     */
    public final void setupViewPager(ViewPager viewPager, boolean showTabSummary) {
        TitledFragmentPagerAdapter adapter = new TitledFragmentPagerAdapter(getSupportFragmentManager());

        Fragment appsFragment = new AppsFragment();
        appsFragment.setArguments(getIntent().getExtras());
        adapter.addFragment(appsFragment, getString(R.string.tab_apps));

        if (showTabSummary) {
            adapter.addFragment(getWidgetsFragment(), getString(R.string.tab_summary));
        }

        viewPager.setAdapter(adapter);
        viewPager.addOnPageChangeListener(this);
    }
}
