/*
 * Builds the home screen's grid of feature tiles and sends each tile tap to the matching screen.
 * loadTiles puts together a list of integer tile ids from country defaults, role checks and pinned
 * ids. It drops any id whose feature key is not in the account's available set, then turns each
 * remaining id into an AppItem with an icon, a title and a content description. onActivityCreated
 * starts fetchPracticeRoles, and the first grid appears only when that fetch succeeds or fails;
 * onResume reloads only once the adapter exists. onAppClick maps ids to the open methods, most of
 * which log an analytics interaction and choose between a dashboard and an onboarding or setup
 * screen based on account service flags.
 */
package com.priridex.droid.home;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat;

import com.priridex.droid.R;
import com.priridex.droid.account.roles.entity.PracticeRoles;
import com.priridex.droid.account.utils.AccountUtils;
import com.priridex.droid.common.fragment.BaseFragment;
import com.priridex.droid.consult.ConsultBlockedActivity;
import com.priridex.droid.consult.dashboard.ConsultDashboardTabsActivity;
import com.priridex.droid.consult.data.entity.bottomsheet.AlertRepositoryEntity;
import com.priridex.droid.consult.data.entity.bottomsheet.BottomSheet;
import com.priridex.droid.consult.data.entity.bottomsheet.Cta;
import com.priridex.droid.consult.data.entity.bottomsheet.Title;
import com.priridex.droid.consult.data.entity.alert.bottomsheet.BottomSheetMapper;
import com.priridex.droid.consult.dialog.AlertBottomSheetDialogFragment;
import com.priridex.droid.consult.onboarding.ConsultDoctorDetailsConfirmationActivity;
import com.priridex.droid.consult.evbenor.ui.view.ConsultEvbeNorCardsActivity;
import com.priridex.droid.feedback.view.FeedbackDashboardActivity;
import com.priridex.droid.feedback.view.FeedbackOnboardingActivity;
import com.priridex.droid.dorreza.dashboard.DorrezaDashboardActivity;
import com.priridex.droid.dorreza.onboarding.DorrezaOnboardingActivity;
import com.priridex.droid.medicine.view.MedicineActivity;
import com.priridex.droid.profile.dashboard.DoctorProfileActivity;
import com.priridex.droid.profile.dashboard.progress.ProfileProgressActivity;
import com.priridex.droid.profile.onboarding.ProfileOnboardingActivity;
import com.priridex.droid.profile.utils.ProfileCompletion;
import com.priridex.droid.profile.utils.ProfilePreferenceUtils;
import com.priridex.droid.ray.activity.RayOnBoardingActivity;
import com.priridex.droid.ray.home.RayHomeActivity;
import com.priridex.droid.ray.signup.CongratulationsActivity;
import com.priridex.droid.ray.signup.TrialEmailVerificationActivity;
import com.priridex.droid.ray.utils.RayUtils;
import com.priridex.droid.reach.view.ReachOnBoardingActivity;
import com.priridex.droid.reach.view.dashboard.ReachDashboardActivity;
import com.priridex.droid.transactions.view.dashboard.TransactionDashboardActivity;
import com.priridex.droid.transactions.view.onboarding.TransactionOnBoardingActivity;

import app.session2.SessionManager;
import app.common.ui.ViewLocationHelper;
import app.util.CrashLogger;
import app.util.DeepLinks;
import app.util.ConsultHelper;
import app.consult.api.ConsultPreferences;
import app.home.AppItem;
import app.home.AppsAdapter;
import app.home.RolesPolicy2;
import app.home.analytics.HomeAnalytics;
import app.analytics.events.AccountSettings;

import dagger.android.support.AndroidSupportInjection;

import io.reactivex.Single;
import io.reactivex.disposables.Disposable;
import io.reactivex.observers.DisposableSingleObserver;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.ListIterator;

import javax.inject.Inject;

public class AppsFragment extends BaseFragment implements AppsAdapter.AppClickListener {

    /**
     * Argument key read in onCreateView; when it is true, transactions open at once and the key is
     * then removed from the arguments.
     */
    private static final String SHOULD_OPEN_TRANSACTIONS = "should_open_transactions";

    /**
     * Argument key for the campaign id passed to openTransactions with SHOULD_OPEN_TRANSACTIONS;
     * it is read with getLong, so an absent key yields 0.
     */
    private static final String EXTRA_CAMPAIGN_ID = "extra_campaign_id";

    /**
     * Tile ids shared by hasFeature, onAppClick, getContentDescription, getTileIcon and
     * getTileTitle; a new id must be added to every one of these switches, because hasFeature logs
     * and filters out any id it does not list.
     */
    private static final int TILE_RAY_CALENDAR = 1;
    private static final int TILE_RAY_PATIENT = 2;
    private static final int TILE_REPORTS = 3;
    private static final int TILE_PROFILE = 4;
    private static final int TILE_REACH = 5;
    private static final int TILE_CONSULT = 6;
    private static final int TILE_DORREZA = 7;
    private static final int TILE_FEEDBACK = 9;
    private static final int TILE_MEDICINE = 10;
    private static final int TILE_TRANSACTIONS = 11;
    private static final int TILE_EARNINGS = 12;

    /**
     * Assigned in onCreateView; loadTiles attaches the adapter to it.
     */
    public RecyclerView appsRecyclerView;

    /**
     * Null until the first loadTiles call; onResume relies on this null to skip reloading before
     * the role fetch has produced the first grid.
     */
    public AppsAdapter adapter;

    /**
     * Created in onCreate; holds the trial flags that openCalendar and openPatients read.
     */
    public AccountSettings prefs;

    /**
     * Holds the observer from fetchPracticeRoles so onDestroy can dispose it, which stops a late
     * role result from calling loadTiles.
     */
    public Disposable disposable;

    /**
     * Injected in onAttach, updated by applyRolesPolicies after the role fetch, and read by
     * isRayOrTransactionsEnabled.
     */
    @Inject public RolesPolicy2 practiceRoles;
    /**
     * Not injected; onCreate builds it from the context.
     */
    public AccountUtils accountUtils;

    /**
     * Supplies the installed version code that onCreateView compares with the configured update
     * version.
     */
    @Inject public SessionManager buildInfo;
    /**
     * Created in onCreateView rather than onCreate, so openConsult and the update notice both
     * depend on the view having been created.
     */
    public ConsultPreferences preferenceHelper;

    /**
     * Opens the feedback dashboard when the profile service flag is enabled, otherwise feedback
     * onboarding; both receive a location bundle built from the tapped view.
     */
    public final void openFeedback(Activity activity, ViewLocationHelper viewLocationHelper, View view) {
        HomeAnalytics.trackInteraction("Feedback");
        if (accountUtils.isServiceEnabledProfile()) {
            FeedbackDashboardActivity.start(activity, viewLocationHelper.buildLocationBundle(view));
        } else {
            FeedbackOnboardingActivity.start(activity, viewLocationHelper.buildLocationBundle(view));
        }
    }

    /**
     * Opens the dashboard when the Dorreza service is enabled, otherwise onboarding, and passes
     * the tapped view's location to either one.
     */
    public final void openDorreza(Activity activity, ViewLocationHelper viewLocationHelper, View view) {
        HomeAnalytics.trackInteraction("Dorreza");
        if (accountUtils.isServiceEnabledDorreZa()) {
            DorrezaDashboardActivity.start(activity, viewLocationHelper.buildLocationBundle(view));
        } else {
            DorrezaOnboardingActivity.start(activity, viewLocationHelper.buildLocationBundle(view));
        }
    }

    /**
     * Always starts the medicine onboarding entry, whatever the account state is.
     */
    public final void openMedicine(Activity activity) {
        HomeAnalytics.trackInteraction("Medicine");
        MedicineActivity.startOnboarding(activity);
    }

    /**
     * Chooses one of three screens in order: the doctor profile dashboard when
     * canShowDoctorProfileDashboard allows it, then the progress screen when the doctor claim
     * preference or the profile service is set, and otherwise onboarding. Unlike the other open
     * methods, it passes no location bundle.
     */
    public final void openProfile(Activity activity, ViewLocationHelper viewLocationHelper, View view) {
        HomeAnalytics.trackInteraction("Profile");
        ProfilePreferenceUtils profilePreferenceUtils = new ProfilePreferenceUtils(view.getContext());
        if (com.priridex.droid.profile.utils.ProfileCompletion.canShowDoctorProfileDashboard(getContext()))
            DoctorProfileActivity.start(activity, null);
        else if (profilePreferenceUtils.getProfileDoctorClaim() || accountUtils.isServiceEnabledProfile())
            ProfileProgressActivity.start(getContext());
        else ProfileOnboardingActivity.Companion.start(activity, null);
    }

    /**
     * Checks run in a fixed order: the Ray service is checked first, then a created trial
     * subscription, then a sent verification email, and finally onboarding. A user with both trial
     * flags set therefore sees the congratulations screen.
     */
    public final void openCalendar(Activity activity, ViewLocationHelper viewLocationHelper, View view) {
        HomeAnalytics.trackInteraction("Calendar");
        if (accountUtils.isServiceEnabledRay()) {
            RayHomeActivity.startViewAppointments(activity, viewLocationHelper.buildLocationBundle(view));
        } else if (prefs.getBooleanPrefs("trial_practice_with_subscription_created")) {
            CongratulationsActivity.start(getContext());
        } else if (prefs.getBooleanPrefs("trial_email_verification_sent")) {
            TrialEmailVerificationActivity.start(getContext());
        } else {
            RayOnBoardingActivity.startViewCalendar(activity);
        }
    }

    /**
     * Same decision chain as openCalendar; only the Ray entry point and the onboarding target
     * differ.
     */
    public final void openPatients(Activity activity, ViewLocationHelper viewLocationHelper, View view) {
        HomeAnalytics.trackInteraction("Patients");
        if (accountUtils.isServiceEnabledRay()) {
            RayHomeActivity.startViewPatients(activity, viewLocationHelper.buildLocationBundle(view));
        } else if (prefs.getBooleanPrefs("trial_practice_with_subscription_created")) {
            CongratulationsActivity.start(getContext());
        } else if (prefs.getBooleanPrefs("trial_email_verification_sent")) {
            TrialEmailVerificationActivity.start(getContext());
        } else {
            RayOnBoardingActivity.startViewPatient(activity);
        }
    }

    /**
     * Reads the Reach flag from a freshly built AccountUtils instead of the accountUtils field.
     */
    public final void openReach(Activity activity, ViewLocationHelper viewLocationHelper, View view) {
        HomeAnalytics.trackInteraction("Reach");
        if (!AccountUtils.newInstance(getContext()).isServiceEnabledReach()) {
            ReachOnBoardingActivity.Companion.start(activity, viewLocationHelper.buildLocationBundle(view));
        } else {
            ReachDashboardActivity.Companion.start(activity, viewLocationHelper.buildLocationBundle(view));
        }
    }

    public final void openReports(Activity activity) {
        // The deep link may come back null; in that case nothing is launched, but the interaction
        // below is still tracked.
        Intent intent = DeepLinks.reportsIntent(activity);
        if (intent != null) {
            startActivity(intent);
        }
        HomeAnalytics.trackInteraction("Reports");
    }

    /**
     * campaignId is null for a tile tap and comes from the arguments when launched from
     * onCreateView; only the dashboard path receives it, and onboarding ignores it.
     */
    public final void openTransactions(Activity activity, ViewLocationHelper viewLocationHelper, View view, Long campaignId) {
        HomeAnalytics.trackInteraction("Transactions");
        if (accountUtils.isServiceEnabledTransactions()) {
            TransactionDashboardActivity.launch(
                    activity, viewLocationHelper.buildLocationBundle(view), null,
                    campaignId);
        } else {
            TransactionOnBoardingActivity.start(activity, viewLocationHelper.buildLocationBundle(view));
        }
    }

    /**
     * Maps a tile id to the feature key expected in the available set. For example, TILE_MEDICINE
     * (10) checks the plural key "medicines". An unknown id is logged as a crash and treated as
     * unavailable.
     */
    public final boolean hasFeature(Integer featureId, HashSet<String> availableFeatures) {
        boolean hasFeature;
        switch (featureId) {
            case TILE_RAY_CALENDAR:
                hasFeature = availableFeatures.contains("ray_calendar");
                break;
            case TILE_RAY_PATIENT:
                hasFeature = availableFeatures.contains("ray_patients");
                break;
            case TILE_REPORTS:
                hasFeature = availableFeatures.contains("reports");
                break;
            case TILE_PROFILE:
                hasFeature = availableFeatures.contains("profile");
                break;
            case TILE_REACH:
                hasFeature = availableFeatures.contains("reach");
                break;
            case TILE_CONSULT:
                hasFeature = availableFeatures.contains("consult");
                break;
            case TILE_DORREZA:
                hasFeature = availableFeatures.contains("dorreza");
                break;
            case TILE_FEEDBACK:
                hasFeature = availableFeatures.contains("feedback");
                break;
            case TILE_MEDICINE:
                hasFeature = availableFeatures.contains("medicines");
                break;
            case TILE_TRANSACTIONS:
                hasFeature = availableFeatures.contains("transactions");
                break;
            case TILE_EARNINGS:
                hasFeature = availableFeatures.contains("earnings");
                break;
            default:
                CrashLogger.logThrowable(new Exception("Unknown Feature"));
                hasFeature = false;
                break;
        }
        return hasFeature;
    }

    /**
     * Because && binds tighter than ||, this returns true when transactions are viewable, the
     * earnings dashboard is enabled and the transactions service is on, or when Ray is both
     * enabled and viewable. For example, Ray enabled and viewable with transactions off still
     * returns true.
     */
    public final boolean isRayOrTransactionsEnabled() {
        return practiceRoles.isTransactionsViewable() &&
                ConsultHelper.isEarningsDashboardEnabled() &&
                accountUtils.isServiceEnabledTransactions() ||
                (accountUtils.isServiceEnabledRay() &&
                        practiceRoles.isRayViewable());
    }

    public final void filterFeatures(ArrayList<Integer> features) {
        // The available set comes from account data filtered by the roles policy, so it depends on
        // applyRolesPolicies having run first.
        HashSet<String> availableFeatures = accountUtils.getAvailableIconsWithRolesPolicy();
        // Removes through the iterator so the list can shrink during the loop; the kept ids keep
        // their relative order, and a duplicate id is checked and kept on its own.
        for (ListIterator<Integer> iterator = features.listIterator();
             iterator.hasNext(); ) {
            Integer featureId = iterator.next();
            if (!hasFeature(featureId, availableFeatures)) {
                iterator.remove();
            }
        }
    }

    /**
     * Whether the fetch succeeds or fails, loadTiles runs, so the grid is built either way. On
     * error, applyRolesPolicies is skipped and the tiles are built with the policy state as it
     * already was.
     */
    public final void fetchPracticeRoles() {
        Single<List<PracticeRoles>> single = practiceRoles.getPracticeRolesSingle();
        DisposableSingleObserver<List<PracticeRoles>> observer = new DisposableSingleObserver<List<PracticeRoles>>() {
            @Override
            public void onSuccess(List<PracticeRoles> practiceRoles) {
                // The policies are applied before loadTiles because filterFeatures and
                // isRayOrTransactionsEnabled both read them.
                AppsFragment.this.practiceRoles.applyRolesPolicies(practiceRoles);
                AppsFragment.this.loadTiles();
            }

            @Override
            public void onError(Throwable error) {
                CrashLogger.logThrowable(new Exception(error));
                AppsFragment.this.loadTiles();
            }
        };

        single.subscribe(observer);
        // Stored so that onDestroy can dispose the subscription.
        disposable = observer;
    }

    /**
     * Brings the patients tile title in line with the current plural label. The comparison ignores
     * case, and the adapter is notified only when the text really differs.
     */
    public final void updateRayTile() {
        AppItem tile = adapter.findAppById(TILE_RAY_PATIENT);
        if (tile != null) {
            String title = RayUtils.getPatientLabelPlural(getContext());
            if (!tile.getTitle().equalsIgnoreCase(title)) {
                tile.setTitle(title);
                adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Both branches open the same earnings deep link. When either shouldAlwaysShowEarnings or
     * isPrimeEarningsReleased is true, the bundle also carries route "Earnings". No analytics
     * interaction is tracked here.
     */
    public final void openEarnings(Activity activity) {
        Bundle bundle = new Bundle();
        if (!ConsultHelper.shouldAlwaysShowEarnings() && !ConsultHelper.isPrimeEarningsReleased()) {
            Intent dashboardIntent = DeepLinks.earningsIntent(activity, bundle);
            startActivity(dashboardIntent);
        } else {
            bundle.putString("route", "Earnings");
            Intent dashboardIntent = DeepLinks.earningsIntent(activity, bundle);
            startActivity(dashboardIntent);
        }
    }

    @Override
    public void onAppClick(int id, View view) {
        FragmentActivity activity = getActivity();
        // Built once per tap and shared by every open method that passes the tapped view's
        // location.
        ViewLocationHelper viewLocationHelper = ViewLocationHelper.create(getActivity());
        // An id with no case here is ignored; a tap on the transactions tile passes a null
        // campaign id.
        switch (id) {
            case TILE_RAY_CALENDAR:
                openCalendar(activity, viewLocationHelper, view);
                break;
            case TILE_RAY_PATIENT:
                openPatients(activity, viewLocationHelper, view);
                break;
            case TILE_REPORTS:
                openReports(activity);
                break;
            case TILE_PROFILE:
                openProfile(activity, viewLocationHelper, view);
                break;
            case TILE_REACH:
                openReach(activity, viewLocationHelper, view);
                break;
            case TILE_CONSULT:
                openConsult(activity, viewLocationHelper, view);
                break;
            case TILE_DORREZA:
                openDorreza(activity, viewLocationHelper, view);
                break;
            case TILE_FEEDBACK:
                openFeedback(activity, viewLocationHelper, view);
                break;
            case TILE_MEDICINE:
                openMedicine(activity);
                break;
            case TILE_TRANSACTIONS:
                openTransactions(activity, viewLocationHelper, view, null);
                break;
            case TILE_EARNINGS:
                openEarnings(activity);
                break;
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Three columns; header positions span all three, so a header fills its own row while
        // every other tile takes one cell.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 3);
        appsRecyclerView.setLayoutManager(gridLayoutManager);
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Reads the adapter field when layout runs; the field is set by loadTiles before
                // the adapter is attached, so it is present whenever the lookup is used.
                return adapter.isHeaderPosition(position) ? 3 : 1;
            }
        });
        // The first tile load waits for this role fetch, because its callback is what calls
        // loadTiles.
        fetchPracticeRoles();

    }

    @Override
    public void onAttach(Context context) {
        // Fills the @Inject fields before super.onAttach, so they are ready by onCreate and by the
        // role fetch that runs later.
        AndroidSupportInjection.inject(this);
        super.onAttach(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both helpers need a context and are built here, so the open methods that use them work
        // only after onCreate.
        accountUtils = AccountUtils.newInstance(getContext());
        prefs = new AccountSettings(getContext());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_apps, container, false);
        appsRecyclerView = view.findViewById(R.id.apps_recycler_view);
        preferenceHelper = new ConsultPreferences(getContext());

        ViewLocationHelper viewLocationHelper = ViewLocationHelper.create(getActivity());
        Bundle bundle = getArguments();
        // getBoolean returns false when the key is absent, so normal launches skip this jump.
        if (bundle != null && bundle.getBoolean(SHOULD_OPEN_TRANSACTIONS)) {
            openTransactions(getActivity(), viewLocationHelper, view,
                    bundle.getLong(EXTRA_CAMPAIGN_ID));
            // The flag is removed so a recreated view does not open transactions again; the
            // campaign id stays in the arguments.
            bundle.remove(SHOULD_OPEN_TRANSACTIONS);
        }
        // Show the update notice once, when the installed version reaches the configured one
        String currentVersion = ConsultHelper.getFollowUpNoResponseVersionCode();
        // An empty configured version skips the notice. Otherwise the notice appears once the
        // installed version code reaches the configured one and it has not been viewed; for
        // example, configured "120" with installed 125 shows it once. The viewed flag is set
        // before the sheet is shown so later views skip it.
        if (!currentVersion.isEmpty() && buildInfo.getVersionCode() >= Long.parseLong(currentVersion)
                && !preferenceHelper.isFollowupNoResponseViewedPopup()) {
            preferenceHelper.setFollowupNoResponseViewedPopup(true);
            showUpdateSheet();
        }
        return view;
    }

    @Override
    public void onDestroy() {
        // Disposing here drops a pending role result so it cannot build tiles for a destroyed
        // fragment.
        disposable.dispose();
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Before the first role result the adapter is null, and the fetch callback builds the grid
        // instead; after that, every resume rebuilds the tiles from the current account state.
        if (adapter != null) {
            loadTiles();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    public final AppItem createTile(int id) {
        // Each tile's icon, title and description are looked up by the same id through the three
        // switches below.
        return new AppItem(id, getTileIcon(id), getTileTitle(id), getContentDescription(id));
    }

    /**
     * Any id not listed falls back to the Dorreza description.
     */
    public final String getContentDescription(int id) {
        switch (id) {
            case TILE_RAY_CALENDAR:
                return getString(R.string.cd_calendar);
            case TILE_RAY_PATIENT:
                return getString(R.string.cd_patient);
            case TILE_REPORTS:
                return getString(R.string.cd_report);
            case TILE_PROFILE:
                return getString(R.string.cd_profile);
            case TILE_REACH:
                return getString(R.string.cd_reach);
            case TILE_CONSULT:
                return getString(R.string.cd_consult);
            case TILE_DORREZA:
                return getString(R.string.cd_dorreza);
            case TILE_FEEDBACK:
                return getString(R.string.cd_feedback);
            case TILE_MEDICINE:
                return getString(R.string.cd_medicine);
            case TILE_TRANSACTIONS:
                return getString(R.string.title_transactions);
            case TILE_EARNINGS:
                return getString(R.string.title_earning_dashboard);
            default:
                return getString(R.string.cd_dorreza);
        }
    }

    /**
     * Icons are vector drawables created from the fragment's resources; an unlisted id falls back
     * to the feedback icon.
     */
    public final Drawable getTileIcon(int id) {
        Resources res = getResources();
        switch (id) {
            case TILE_RAY_CALENDAR:
                return VectorDrawableCompat.create(res, R.drawable.vc_home_calendar, null);
            case TILE_RAY_PATIENT:
                return VectorDrawableCompat.create(res, R.drawable.vc_home_patients, null);
            case TILE_REPORTS:
                return VectorDrawableCompat.create(res, R.drawable.vc_home_reports, null);
            case TILE_PROFILE:
                return VectorDrawableCompat.create(res, R.drawable.vc_home_profiles, null);
            case TILE_REACH:
                return VectorDrawableCompat.create(res, R.drawable.vc_home_reach, null);
            case TILE_CONSULT:
                return VectorDrawableCompat.create(res, R.drawable.vc_home_consult, null);
            case TILE_DORREZA:
                return VectorDrawableCompat.create(res, R.drawable.vc_home_dorreza, null);
            case TILE_FEEDBACK:
                return VectorDrawableCompat.create(res, R.drawable.vc_home_feedback, null);
            case TILE_MEDICINE:
                return VectorDrawableCompat.create(res, R.drawable.vc_home_medicine, null);
            case TILE_TRANSACTIONS:
                return VectorDrawableCompat.create(res, R.drawable.vc_home_transactions, null);
            case TILE_EARNINGS:
                return VectorDrawableCompat.create(res, R.drawable.ic_vc_home_earnings, null);
            default:
                return VectorDrawableCompat.create(res, R.drawable.vc_home_feedback, null);
        }
    }

    public final String getTileTitle(int id) {
        switch (id) {
            case TILE_RAY_CALENDAR:
                return getString(R.string.tile_calendar);
            case TILE_RAY_PATIENT:
                // The patients title comes from RayUtils instead of a fixed string, which is why
                // updateRayTile can later replace it.
                return RayUtils.getPatientLabelPlural(getContext());
            case TILE_REPORTS:
                return getString(R.string.tile_report);
            case TILE_PROFILE:
                return getString(R.string.tile_profile);
            case TILE_REACH:
                return getString(R.string.tile_reach);
            case TILE_CONSULT:
                return getString(R.string.tile_consult);
            case TILE_DORREZA:
                return getString(R.string.tile_dorreza);
            case TILE_FEEDBACK:
                return getString(R.string.tile_feedback);
            case TILE_MEDICINE:
                return getString(R.string.tile_medicine);
            case TILE_TRANSACTIONS:
                return getString(R.string.title_transactions);
            case TILE_EARNINGS:
                return getString(R.string.title_earning_dashboard);
            default:
                return getString(R.string.tile_dorreza);
        }
    }

    /**
     * Shows the important update notice as a bottom sheet dialog.
     */
    public final void showUpdateSheet() {
        // The sheet has a single call-to-action button, its content is loaded from an HTML file in
        // the app assets, and it carries a heading title; each text comes with its own color
        // string.
        BottomSheet bottomSheetEntity = new BottomSheet(new Cta("#FFA000",
                null, new Title("Okay, got it", "#FFFFFF")), null, null,
                "file:///android_asset/release_update.html", null,
                new Title("Important update", "#2D2D32"));

        // The sheet entity is wrapped in a repository entity and passed through BottomSheetMapper,
        // because the dialog takes the mapped form.
        AlertBottomSheetDialogFragment dialogFragment =
                AlertBottomSheetDialogFragment.newInstance(new BottomSheetMapper().
                        mapFromRepository(new AlertRepositoryEntity(null,
                                bottomSheetEntity, null)));
        // The child fragment manager ties the dialog to this fragment, and the class name serves
        // as its tag.
        dialogFragment.show(getChildFragmentManager(), AlertBottomSheetDialogFragment.class.getName());
    }

    public final void loadTiles() {
        // The country comparison ignores case, and a null country counts as non-Indian because
        // equalsIgnoreCase returns false for null.
        boolean isIndianDoctor = "IN".equalsIgnoreCase(accountUtils.getUserCountry());
        ArrayList<Integer> features = new ArrayList<>();
        // Indian accounts get the India defaults, plus the medicine tile when medicines are
        // available; other accounts get only the non-India defaults.
        if (isIndianDoctor) {
            features.addAll(Arrays.asList(AppsAdapter.defaultFeaturesIndia));
            if (ConsultHelper.isMedicinesAvailable()) {
                features.add(TILE_MEDICINE);
            }
        } else {
            features.addAll(Arrays.asList(AppsAdapter.defaultFeaturesNonIndia));
        }

        // Ids are appended in a fixed order: country defaults, medicine, reports, then pinned ids.
        // After filtering, that order is the grid order.
        if (isRayOrTransactionsEnabled()) {
            features.add(TILE_REPORTS);
        }
        features.addAll(Arrays.asList(AppsAdapter.pinnedIds));
        // Filtering runs after every source is added, so even pinned ids must pass hasFeature to
        // appear.
        filterFeatures(features);

        List<AppItem> apps = new ArrayList<>();
        for (Integer id : features) {
            apps.add(createTile(id));
        }

        // The first call creates and attaches the adapter. Later calls, from onResume and role
        // refreshes, swap its items, so scroll state and listeners stay in place. A recreated view
        // gets the existing adapter attached again.
        if (adapter == null) {
            // The header flag comes from the built tile list, so a header shows only when a Ray
            // tile survived filtering.
            adapter = new AppsAdapter(apps, hasHeaderTile(apps), this, accountUtils);
            appsRecyclerView.setAdapter(adapter);
            appsRecyclerView.setMotionEventSplittingEnabled(false);
        } else {
            // After the view is recreated, appsRecyclerView is a new widget without an adapter, so
            // the existing adapter is attached to it again here.
            if (appsRecyclerView.getAdapter() != adapter) {
                appsRecyclerView.setAdapter(adapter);
                appsRecyclerView.setMotionEventSplittingEnabled(false);
            }
            adapter.updateItems(apps, hasHeaderTile(apps));
            // Runs after updateItems so the patients tile found by id belongs to the new item
            // list.
            updateRayTile();
        }
    }

    /**
     * Returns true as soon as a calendar or patients tile is found; the adapter uses this flag for
     * header positions, which in turn set the grid span sizes.
     */
    public final boolean hasHeaderTile(List<AppItem> apps) {
        for (AppItem app : apps) {
            switch (app.getId()) {
                case TILE_RAY_CALENDAR:
                case TILE_RAY_PATIENT:
                    return true;
            }
        }
        return false;
    }

    /**
     * Checks run in order: missing consent or missing consult status opens the cards screen,
     * unconfirmed doctor details open the confirmation screen, a blocked doctor sees the blocked
     * screen, and a doctor with a consult status opens the dashboard.
     */
    public final void openConsult(Activity activity, ViewLocationHelper viewLocationHelper, View view) {
        HomeAnalytics.trackInteraction("Consult");
        if (!preferenceHelper.isConsultConsentGiven() ||
                !preferenceHelper.hasConsultStatus()) {
            ConsultEvbeNorCardsActivity.start(activity);
        } else if (!preferenceHelper.isDoctorDetailsConfirmed()){
            ConsultDoctorDetailsConfirmationActivity.start(activity);
        } else if (preferenceHelper.getBooleanPrefs("is_consult_doctor_blocked")) {
            ConsultBlockedActivity.start(activity);
        } else if (preferenceHelper.hasConsultStatus()) {
            // Clears the follow-up popup viewed flag each time the dashboard is opened from this
            // tile, before the dashboard starts.
            preferenceHelper.setFollowupNoResponsePopupViewed(false);
            ConsultDashboardTabsActivity.start(activity, viewLocationHelper.buildLocationBundle(view));
        }
    }
}
