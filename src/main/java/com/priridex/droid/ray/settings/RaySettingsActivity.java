/*
 * Shows the Ray settings screen for the user's current practice: which practice is shown, its
 * subscription state, and the Drive, Consult and feedback sections. On creation it loads
 * restricted roles, then starts a loader over practices; onLoadFinished picks one practice row and
 * fills the header, subscription view, section visibility and feedback switch from it. Picking
 * another practice in the bottom sheet runs a one-off async query whose result lands in
 * onQueryComplete and refreshes the same views. The feedback switch is changed only through
 * confirmation dialogs, which post the new value to the profile service and update the switch from
 * the reply. currentPracticeId, currentFabricId and currentRoleName carry the chosen practice
 * between these paths.
 */
package com.priridex.droid.ray.settings;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;

import com.priridex.droid.account.roles.entity.RolesPolicy;
import com.priridex.droid.common.ui.TextViewPlus;
import com.priridex.droid.common.utils.AsyncQueryWeakRefHandler;
import com.priridex.droid.ray.activity.BaseActivity;
import com.priridex.droid.ray.activity.RayOnBoardingActivity;
import com.priridex.droid.ray.entity.room.Practice;
import com.priridex.droid.ray.home.RayHomeFragment;
import com.priridex.droid.ray.home.SelectPracticeBottomSheet;
import com.priridex.droid.ray.home.SubscriptionExpiredFragment;
import com.priridex.droid.ray.utils.RayUtils;

import dagger.android.AndroidInjection;
import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.HasAndroidInjector;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.observers.DisposableSingleObserver;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

import app.ui.dialog.AlertDialogHelper;
import g.n.a.h.s.extensions.ActivityExtensionsKt;
import app.util.AndroidUtils;
import app.util.CrashLogger;
import app.util.CursorUtils;
import app.util.DeepLinks;
import app.util.PhoneUtils;
import app.util.PreferenceStore;
import app.util.AsyncQueryCallback;
import app.res3.AppDrawables;
import app.platform.core.feature.LayoutIds;
import app.res3.ResourceIds;
import app.res3.StringResources;
import app.analytics.events.AccountSettings;
import app.analytics.events.PracticeSubscriptionManager;
import app.analytics.events.RaySettingsAnalytics;
import app.roles.RolePolicyFilter;
import app.session2.ProfileDialogs;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the loader and async-query callback for practice rows, the practice picker's listener,
 * the home section's host and the click handler for its own views.
 */
public class RaySettingsActivity extends BaseActivity implements LoaderManager.LoaderCallbacks<Cursor>,
        SelectPracticeBottomSheet.PracticeSelectionListener, AsyncQueryCallback, RayHomeFragment.SectionListener,
        View.OnClickListener, HasAndroidInjector {

    /**
     * Loader ID passed to initLoader; the same ID reuses one loader across the two places that
     * start it.
     */
    private static final int LOADER_ID_PRACTICE = 1001;
    /**
     * Request codes for the Drive and Consult settings screens, matched in onActivityResult to
     * pick the success message.
     */
    private static final int REQUEST_CODE_PRIRIDEX_DRIVE_SETTINGS = 101;
    private static final int REQUEST_CODE_PRIRIDEX_CONSULT_SETTINGS = 102;

    @Inject
    public DispatchingAndroidInjector<Object> injector;

    @Inject
    public PracticeSubscriptionManager subscriptionValidator;

    @Inject
    public RolePolicyFilter rolesManager;

    @Inject
    public ProfileDialogs profileRepository;

    /**
     * ID of the practice whose settings are shown, stored as a trimmed string; empty means none
     * has been chosen yet, in which case onLoadFinished takes a row from the cursor.
     */
    public String currentPracticeId = "";

    /**
     * Fabric ID of the chosen practice; postFeedbackSetting sends the feedback change against this
     * value.
     */
    public String currentFabricId = "";

    public TextView practiceLabelText;
    public TextViewPlus practiceNameText;
    public LinearLayout clinicSwitcherLayout;
    public ImageView clinicDownArrow;
    public View priridexDriveLayout;
    public View priridexConsultLayout;
    public Fragment homeFragment;
    public View fragmentLayout;
    public View integrationLayout;
    public TextView feedbackDescriptionText;
    public SwitchCompat feedbackSwitch;
    public View enableFeedbackLayout;
    public View feedbackSettingsLayout;
    public View feedbackProgressBar;
    public View knowMoreButton;
    /**
     * Builder of the last feedback dialog shown, kept so onDestroy can dismiss it.
     */
    public AlertDialogHelper.Builder feedbackDialog;
    /**
     * Set when the activity was opened from the feedback banner; it makes autoSelectPractice jump
     * to a practice with feedback off and makes syncProfile skip its fetch.
     */
    public boolean feedbackBannerRequested;
    public Locale locale;
    /**
     * Role of the user in the chosen practice; onClick lets the feedback toggle act only when this
     * equals "owner", ignoring case.
     */
    public String currentRoleName;

    /**
     * Holds every Rx subscription so onDestroy can cancel them all and no callback touches views
     * after the activity is gone.
     */
    public CompositeDisposable disposables = new CompositeDisposable();

    public static void start(Context context) {
        Intent intent = new Intent(context, RaySettingsActivity.class);
        context.startActivity(intent);
    }

    /**
     * Cancels pending role, profile and feedback requests, then dismisses any feedback dialog
     * still open.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        disposables.dispose();
        if (feedbackDialog != null) {
            feedbackDialog.dismiss();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Injection runs before super.onCreate so the injected fields are set before any restored
        // fragment or callback can use them.
        AndroidInjection.inject(this);
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.activity_ray_setting);

        //init toolbar
        ActivityExtensionsKt.getToolbarHelper(this).setTitle(getString(StringResources.ray_setting));
        final PreferenceStore accountSettings = new AccountSettings(this);
        // A restored instance keeps the practice the user last picked; a fresh start reads the
        // stored current practice from preferences, trimmed, with "" when none is stored.
        if (savedInstanceState != null) {
            currentPracticeId = savedInstanceState.getString("current_practice");
        } else {
            currentPracticeId = accountSettings.getStringPrefs("current_practice_id", "").trim();
        }
        // Views are looked up before the roles request starts, because its callbacks start the
        // practice loader whose results write into these views.
        initViews();
        handleRolesAvailability();
        RaySettingsAnalytics.trackViewed("Home");
        openFeedbackBannerIfRequested();
    }

    @Override
    public AndroidInjector<Object> androidInjector() {
        return injector;
    }

    /**
     * Loads the restricted roles and starts the practice loader once they are known, so section
     * visibility uses the filtered roles.
     */
    public final void handleRolesAvailability() {
        DisposableSingleObserver<List<RolesPolicy>> rolesObserver = new DisposableSingleObserver<List<RolesPolicy>>() {
            @Override
            public void onSuccess(List<RolesPolicy> rolesPolicies) {
                rolesManager.filterRestrictedRoles(rolesPolicies);
                restartPracticeLoader();
            }

            @Override
            public void onError(Throwable e) {

                // On failure the loader still starts, so the screen fills in with whatever role
                // data the manager already has; the error is then logged.
                restartPracticeLoader();
                CrashLogger.logThrowable(new Exception(e));
            }
        };
        rolesManager.loadRestrictedRoles().subscribeWith(rolesObserver);
        // The observer is itself a Disposable, so adding it lets onDestroy cancel the roles
        // request.
        disposables.add(rolesObserver);
    }

    /**
     * Only the "enable_feedback_banner" payload under "extra_banner_pay_load" triggers banner
     * mode; any other or missing extra leaves the flag false.
     */
    public final void openFeedbackBannerIfRequested() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null && "enable_feedback_banner"
                .equals(bundle.getString("extra_banner_pay_load"))) {
            feedbackBannerRequested = true;
            RayUtils.markFeedbackBannerShown(this);
            // initLoader with the same ID reuses the existing loader, so this call and the roles
            // callback share one loader rather than creating two.
            restartPracticeLoader();
        }
    }

    /**
     * Parses the practice's role list and shows the feedback settings only when the profile
     * repository grants permission for those roles; the switch and its text always follow
     * isFeedbackEnabled.
     */
    public final void applyPracticeRoles(String rolesJsonArrayString, boolean isFeedbackEnabled) {

        ArrayList<String> rolePermissions = new ArrayList<>();
        try {
            JSONArray jsonArray = new JSONArray(rolesJsonArrayString);

            // For input such as ["owner","doctor"] the list becomes owner, doctor; unparseable
            // input leaves the list holding the roles read before the error, possibly none.
            for (int i = 0; i < jsonArray.length(); i++) {
                String role = jsonArray.getString(i);
                rolePermissions.add(role);
            }
        } catch (JSONException e) {
        }

        int feedbackSettingsVisibility = View.GONE;
        if (profileRepository.hasPermissions(rolePermissions)) {
            feedbackSettingsVisibility = View.VISIBLE;
            // Profile sync runs only when the settings are shown, so the spinner never appears in
            // a hidden section.
            syncProfile();
        }

        feedbackSettingsLayout.setVisibility(feedbackSettingsVisibility);
        feedbackSwitch.setChecked(isFeedbackEnabled);
        updateFeedbackBodyText();
    }

    /**
     * Caches every view the callbacks use; homeFragment starts as whatever fragment already sits
     * in the home container, which may be null on a fresh start.
     */
    public final void initViews() {
        practiceLabelText = findViewById(ResourceIds.text_view_practice_label);
        practiceNameText = findViewById(ResourceIds.text_view_practice_name);
        homeFragment = getSupportFragmentManager().findFragmentById(ResourceIds.frame_layout_ray_home_container);
        clinicSwitcherLayout = findViewById(ResourceIds.linear_layout_clinic_switcher);
        // The switcher is always visible; onLoadFinished later decides whether it responds to
        // clicks.
        clinicSwitcherLayout.setBackgroundResource(AppDrawables.btn_color_white_full);
        clinicSwitcherLayout.setVisibility(View.VISIBLE);
        clinicDownArrow = findViewById(ResourceIds.image_view_clinic_down_arrow);
        priridexDriveLayout = findViewById(ResourceIds.layout_priridex_drive);
        priridexDriveLayout.setOnClickListener(this);
        priridexConsultLayout = findViewById(ResourceIds.layout_priridex_consult);
        priridexConsultLayout.setOnClickListener(this);
        fragmentLayout = findViewById(ResourceIds.fragment_layout);
        integrationLayout = findViewById(ResourceIds.integration_layout);
        feedbackDescriptionText = findViewById(ResourceIds.enable_feedback_description);
        feedbackSwitch = findViewById(ResourceIds.switch_enable_feedback);
        enableFeedbackLayout = findViewById(ResourceIds.enable_feedback_layout);
        enableFeedbackLayout.setOnClickListener(this);
        //know more on feedback
        findViewById(ResourceIds.btn_enable_feedback_know_more).setOnClickListener(this);
        feedbackSettingsLayout = findViewById(ResourceIds.layout_feedback_settings);
        feedbackProgressBar = findViewById(ResourceIds.progress_bar_enable_feedback);
        feedbackDescriptionText = findViewById(ResourceIds.enable_feedback_description);
        knowMoreButton = findViewById(ResourceIds.btn_enable_feedback_know_more);
    }

    /**
     * Hides each section when the lower-cased role, using the US locale, is in that section's role
     * list, and shows it otherwise; feedback visibility uses the Drive settings list.
     */
    public final void updateRoleVisibility(String currentRoleName) {

        if (rolesManager.getDriveSettingsRoles().contains(currentRoleName.toLowerCase(PhoneUtils.US_LOCALE))) {
            priridexDriveLayout.setVisibility(View.GONE);
        } else {
            priridexDriveLayout.setVisibility(View.VISIBLE);
        }

        if (rolesManager.getOnlineFollowUpRoles().contains(currentRoleName.toLowerCase(PhoneUtils.US_LOCALE))) {
            priridexConsultLayout.setVisibility(View.GONE);
        } else {
            priridexConsultLayout.setVisibility(View.VISIBLE);
        }

        if (rolesManager.getDriveSettingsRoles().contains(currentRoleName.toLowerCase(PhoneUtils.US_LOCALE))) {
            enableFeedbackLayout.setVisibility(View.GONE);
        } else {
            enableFeedbackLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void clearActionCards() {

    }

    @Override
    public void showMessage(String text, boolean isSuccess, boolean isFullWidth) {
        if (isSuccess) {
            ActivityExtensionsKt.getActivityHelper(this).showMessage(text, null, null, isFullWidth);
        } else {
            ActivityExtensionsKt.getActivityHelper(this).showError(text, null, null, isFullWidth);
        }
    }

    @Override
    public void addActionCard(String bodyText, String cta, View.OnClickListener ctaClickListener,
                              boolean isFullWidth) {
        ActivityExtensionsKt.getActivityHelper(this).showMessage(
                bodyText, cta, ctaClickListener, isFullWidth);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Saved under the key onCreate reads back, so rotation keeps the user's chosen practice.
        outState.putString("current_practice", currentPracticeId);
        super.onSaveInstanceState(outState);
    }

    /**
     * Opens the practice picker with the current practice marked; currentPracticeId must hold a
     * numeric ID here, which onLoadFinished sets before it enables switcher clicks.
     */
    public final void showPracticeSelector() {
        SelectPracticeBottomSheet selectPracticeBottomSheet = new SelectPracticeBottomSheet(this, this, 2,
                rolesManager.getPracticeRoles());
        selectPracticeBottomSheet.refreshItem(Integer.parseInt(currentPracticeId.trim()));
        selectPracticeBottomSheet.show();
    }

    @Override
    public void onPracticeSelected(com.priridex.droid.common.model.ray.Practice practice) {
        RaySettingsAnalytics.trackInteraction("Home", "Practice Selector");
        String newPracticeId = String.valueOf(practice.id);
        // Picking the practice already shown does nothing; a different one is queried and the ID
        // is updated at once, so later clicks and onQueryComplete use the new practice.
        boolean sectionVisibilityChangeRequired = !currentPracticeId.trim().equals(newPracticeId);
        if (sectionVisibilityChangeRequired) {
            queryPractice(newPracticeId);
            currentPracticeId = newPracticeId;
            // display corresponding loader or expired view
        }
    }

    /**
     * Starts a background query for one practice joined with its fabric row, keeping only rows
     * whose subscription status is set, non-empty and not BLOCKED; the result arrives in
     * onQueryComplete.
     */
    public final void queryPractice(String practiceId) {
        String selection = "practice_id =  ?  AND practice_subscription_status IS NOT NULL  AND practice_subscription_status !=  ''  AND practice_subscription_status != 'BLOCKED'";
        String[] selectionArgs = new String[]{practiceId};

        AsyncQueryWeakRefHandler asyncQueryWeakRefHandler =
                AsyncQueryWeakRefHandler.create(getContentResolver(), this);

        // Token 1 and a null cookie are passed through unused; the handler reports back to this
        // activity as its AsyncQueryCallback.
        asyncQueryWeakRefHandler.startQuery(
                1,
                null,
                Practice.getJOIN_FABRIC_PRACTICE_CONTENT_URI(),
                com.priridex.droid.common.model.ray.Practice.PracticeColumns.JOIN_PROJECTION_WITH_FABRIC_PRACTICE,
                selection,
                selectionArgs,
                null);
    }

    /**
     * Reads subscription status, end date, trial flag and role subscription flag from the cursor's
     * current row and asks the validator whether the subscription is valid.
     */
    public final void updateSubscriptionState(Cursor cursor) {
        String endDate = cursor.getString(cursor.getColumnIndex("practice_subscription_enddate"));
        String subscriptionStatus = cursor.getString(cursor.getColumnIndex("practice_subscription_status"));
        boolean isTrial = AndroidUtils.getBooleanValue(cursor.getString(cursor.getColumnIndex("trial")));
        boolean expired = !subscriptionValidator.isSubscriptionValid(subscriptionStatus, endDate,
                AndroidUtils.getBooleanValue(cursor.getString(cursor.getColumnIndex("role_ray_subscription_active"))));

        if (expired) {
            Bundle args = new Bundle();
            args.putInt("expiry_mode", 0);
            args.putBoolean("is_trial_practice", isTrial);
            args.putBoolean("is_sync_button", false);
            args.putString("bundle_practice_id", currentPracticeId);

            // With no fragment in the home container a new expired-subscription fragment is added;
            // otherwise the held homeFragment is reused and given the new arguments.
            if (getSupportFragmentManager()
                    .findFragmentById(ResourceIds.frame_layout_ray_home_container) == null) {

                homeFragment = Fragment.instantiate(this, SubscriptionExpiredFragment.class.getName(), args);
                FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
                fragmentTransaction.replace(ResourceIds.frame_layout_ray_home_container, homeFragment);
                fragmentTransaction.commit();
            } else {
                ((SubscriptionExpiredFragment) homeFragment).applyArguments(args);
            }
            showHomeContainer(true);
        } else {
            // A valid subscription removes any fragment still attached and shows the integration
            // sections instead.
            if (homeFragment != null && homeFragment.isAdded()) {
                FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
                fragmentTransaction.remove(homeFragment);
                fragmentTransaction.commit();
            }
            showHomeContainer(false);
        }
    }

    /**
     * Keeps exactly one of the home container and the integration layout visible.
     */
    public final void showHomeContainer(boolean show) {
        if (show) {
            fragmentLayout.setVisibility(View.VISIBLE);
            integrationLayout.setVisibility(View.GONE);
        } else {
            fragmentLayout.setVisibility(View.GONE);
            integrationLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Navigation clicks are handled first; the feedback toggle is then handled separately and only
     * for an owner, where a checked switch asks to disable and an unchecked one asks for
     * permission to enable.
     */
    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == ResourceIds.linear_layout_clinic_switcher) {
            showPracticeSelector();
        } else if (viewId == ResourceIds.layout_priridex_drive) {
            Bundle bundle = new Bundle();
            bundle.putString("current_practice", currentPracticeId);
            DriveSharingActivity.launch(this, bundle, REQUEST_CODE_PRIRIDEX_DRIVE_SETTINGS);
        } else if (viewId == ResourceIds.layout_priridex_consult) {
            Bundle bundle = new Bundle();
            bundle.putString("current_practice", currentPracticeId);
            Intent intent = DeepLinks.raySettingsIntent(RaySettingsActivity.this);
            intent.putExtras(bundle);
            startActivityForResult(intent, REQUEST_CODE_PRIRIDEX_CONSULT_SETTINGS);
        } else if (viewId == ResourceIds.btn_enable_feedback_know_more) {
            EnableFeedbackKnowMoreActivity.start(this);
        }

        // For other roles a click on the feedback row has no effect.
        if ("owner".equalsIgnoreCase(currentRoleName)) {
            if (viewId == ResourceIds.enable_feedback_layout) {
                if (feedbackSwitch.isChecked()) {
                    showDisableFeedbackDialog();
                } else {
                    showFeedbackPermissionDialog();
                }
            }
        }
    }

    /**
     * Loads every practice whose subscription status is set, non-empty and not BLOCKED and whose
     * country code is IN, joined with its fabric row.
     */
    @Override
    public Loader<Cursor> onCreateLoader(int loaderId, Bundle bundle) {
        return CursorUtils.createLoader(
                this,
                Practice.getJOIN_FABRIC_PRACTICE_CONTENT_URI(),
                com.priridex.droid.common.model.ray.Practice.PracticeColumns.JOIN_PROJECTION_WITH_FABRIC_PRACTICE,
                "practice_subscription_status IS NOT NULL  AND practice_subscription_status !=  ''  AND practice_subscription_status != 'BLOCKED' AND practice_country_code = 'IN'",
                null, null);
    }

    /**
     * Chooses which practice to show and fills the screen from it; an empty cursor sends the user
     * to the all-blocked onboarding screen and closes this one.
     */
    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor cursor) {

        if (!CursorUtils.isEmptyCursor(cursor)) {

            if (!cursor.moveToFirst()) {
                RayOnBoardingActivity.startViewAllBlocked(this);
                finish();
                return;
            }
            // The switcher only opens the picker when there is more than one practice to choose
            // from.
            if (cursor.getCount() > 1) {
                clinicDownArrow.setVisibility(View.VISIBLE);
                clinicSwitcherLayout.setOnClickListener(this);
            } else {
                clinicDownArrow.setVisibility(View.GONE);
                clinicSwitcherLayout.setEnabled(false);
            }

            String currentPracticeId = this.currentPracticeId;
            String practiceId = null;
            String fabricId = null;
            boolean feedbackEnabled = true;
            String roleName = null;
            String practiceRoles = null;
            String practiceName = null;
            String customizedFor = null;

            practiceId = cursor.getString(cursor.getColumnIndex("practice_id")).trim();
            // Scans for the saved practice. With rows 7, 12, 19 and a saved ID "12", the loop
            // stops at position 1; with "30" it runs past the end, leaving the position at 3,
            // which equals the count.
            if (!TextUtils.isEmpty(currentPracticeId) && !currentPracticeId.equals(practiceId)) {
                // move to the row of the current practice, or past the last row if it is not there
                do {
                    String cursorPracticeID = cursor.getString(cursor.getColumnIndex("practice_id")).trim();
                    if (currentPracticeId.equals(cursorPracticeID)) {
                        break;
                    }
                } while (cursor.moveToNext());
            }
            // A position below the count means the saved practice was found or is the first row;
            // otherwise the first row is used, so a stale saved ID falls back to practice 7 in the
            // example above.
            if (cursor.getPosition() < cursor.getCount()) {

                practiceId = cursor.getString(cursor.getColumnIndex("practice_id"));
                fabricId = cursor.getString(cursor.getColumnIndex("practice_fabric_id"));
                feedbackEnabled = cursor.getInt(cursor.getColumnIndex("practice_feedback_enabled")) == 0 ? false : true;
                roleName = cursor.getString(cursor.getColumnIndex("role_name"));
                practiceRoles = cursor.getString(cursor.getColumnIndex("practice_roles"));

            } else {
                cursor.moveToFirst();
                practiceId = cursor.getString(cursor.getColumnIndex("practice_id"));
                fabricId = cursor.getString(cursor.getColumnIndex("practice_fabric_id"));
                feedbackEnabled = cursor.getInt(cursor.getColumnIndex("practice_feedback_enabled")) == 0 ? false : true;
                roleName = cursor.getString(cursor.getColumnIndex("role_name"));
                practiceRoles = cursor.getString(cursor.getColumnIndex("practice_roles"));
            }

            // When the chosen row has no role or a practice role, the first row with a role other
            // than a practice role wins; if none exists the cursor goes back to the row chosen
            // above.
            if (TextUtils.isEmpty(roleName) || rolesManager.isPracticeRole(roleName)) {
                // If any practice has role other than practice, that is given preference
                int chosenPosition = cursor.getPosition();
                cursor.moveToFirst();
                do {
                    if (!rolesManager.isPracticeRole(cursor.getString(cursor.getColumnIndex(
                            "role_name")))) {
                        practiceId = cursor.getString(cursor.getColumnIndex("practice_id"));
                        fabricId = cursor.getString(cursor.getColumnIndex("practice_fabric_id"));
                        roleName = cursor.getString(cursor.getColumnIndex("role_name"));
                        feedbackEnabled = cursor.getInt(cursor.getColumnIndex("practice_feedback_enabled")) == 0 ? false
                                : true;
                        practiceRoles = cursor.getString(cursor.getColumnIndex("practice_roles"));
                        break;
                    }
                } while (cursor.moveToNext());
                if (cursor.isAfterLast()) {
                    cursor.moveToPosition(chosenPosition);
                }
            }
            // Name and clinic label come from wherever the cursor now points, which is the row
            // finally chosen.
            practiceName = cursor.getString(cursor.getColumnIndex("name"));
            customizedFor = cursor.getString(cursor.getColumnIndex("customized_for"));
            practiceNameText.setText(practiceName);
            updateClinicLabel(customizedFor);
            // The fields are updated before the helpers run, because updateSubscriptionState
            // passes currentPracticeId to the expired view.
            this.currentPracticeId = practiceId;
            currentFabricId = fabricId;
            this.currentRoleName = roleName;
            updateSubscriptionState(cursor);
            updateRoleVisibility(roleName);
            applyPracticeRoles(practiceRoles, feedbackEnabled);
            // Runs last because it moves the cursor forward from the chosen row.
            autoSelectPractice(cursor);
        } else {
            RayOnBoardingActivity.startViewAllBlocked(this);
            finish();
        }
    }

    /**
     * Picks the description for the switch's current checked state, so it must run after every
     * change to the switch.
     */
    public final void updateFeedbackBodyText() {
        if (feedbackSwitch.isChecked()) {
            feedbackDescriptionText.setText(StringResources.ray_feedback_body_enabled);
        } else {
            feedbackDescriptionText.setText(StringResources.ray_feedback_body_disabled);
        }
    }

    /**
     * "GENERAL" in any case gets the center label; every other value, including null, gets the
     * clinic label.
     */
    public final void updateClinicLabel(String customizedFor) {
        if ("GENERAL".equalsIgnoreCase(customizedFor)) {
            practiceLabelText.setText(getString(StringResources.center));
        } else {
            practiceLabelText.setText(getString(StringResources.clinic));
        }
    }

    /**
     * In banner mode, moves forward from the cursor's current row to the first practice with
     * feedback off and queries it; rows before the current one are not checked.
     */
    public final void autoSelectPractice(Cursor cursor) {
        if (!feedbackBannerRequested) {
            return;
        }
        if (CursorUtils.isNullOrClosed(cursor)) {
            return;
        }
        // With feedback flags 1, 1, 0 and the cursor at row 0, the loop stops at row 2; with no
        // zero flag from here on it returns and the shown practice stays as it is.
        while (cursor.getInt(cursor.getColumnIndex("practice_feedback_enabled")) != 0) {
            if (!cursor.moveToNext()) {
                return;
            }
        }
        String practiceId = cursor.getString(cursor.getColumnIndex("practice_id"));
        queryPractice(practiceId);
        currentPracticeId = practiceId;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK from the Drive or Consult screens shows a success message; every other
        // result is passed to the base activity.
        switch (resultCode) {
            case android.app.Activity.RESULT_OK:
                switch (requestCode) {
                    case REQUEST_CODE_PRIRIDEX_DRIVE_SETTINGS:
                        ActivityExtensionsKt.getActivityHelper(this).showMessage(
                                getString(StringResources.priridex_drive_settings_success_message));
                        break;
                    case REQUEST_CODE_PRIRIDEX_CONSULT_SETTINGS:
                        ActivityExtensionsKt.getActivityHelper(this).showMessage(
                                getString(StringResources
                                        .ray_priridex_consult_settings_success_message));
                        break;
                    default:
                        super.onActivityResult(requestCode, android.app.Activity.RESULT_OK, data);
                }
                break;
            default:
                super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {
    }

    /**
     * Fills the screen from the first row of the practice query, the same way onLoadFinished does
     * for its chosen row, but only while the activity is alive.
     */
    @Override
    public void onQueryComplete(int token, Object cookie, Cursor cursor) {
        if (AndroidUtils.isActivityAlive(this)) {
            if (!CursorUtils.isEmptyCursor(cursor) && cursor.moveToFirst()) {
                String roleName = cursor.getString(cursor.getColumnIndex("role_name"));
                String name = cursor.getString(cursor.getColumnIndex("name"));
                String customizedFor = cursor.getString(cursor.getColumnIndex("customized_for"));
                boolean feedbackEnabled = cursor.getInt(cursor.getColumnIndex("practice_feedback_enabled")) != 0;
                String practiceRoles = cursor.getString(cursor.getColumnIndex("practice_roles"));
                currentFabricId = cursor.getString(cursor.getColumnIndex("practice_fabric_id"));
                currentRoleName = roleName;
                practiceNameText.setText(name);
                updateClinicLabel(customizedFor);
                updateSubscriptionState(cursor);
                updateRoleVisibility(roleName);
                applyPracticeRoles(practiceRoles, feedbackEnabled);
            }
        }
        // The cursor is closed in every case, including when the activity is gone or the result is
        // empty.
        CursorUtils.closeCursor(cursor);
    }

    @Override
    public void onInsertComplete(int token, Object cookie, Uri uri) {
    }

    @Override
    public void onDeleteComplete(int token, Object cookie, int result) {
    }

    /**
     * Allow in the permission dialog turns feedback on.
     */
    private void onEnableFeedbackConfirmed(DialogInterface dialog, int which) {
        setFeedbackEnabled(true);
        dialog.dismiss();
    }

    /**
     * Disable in the confirmation dialog turns feedback off.
     */
    private void onDisableFeedbackConfirmed(DialogInterface dialog, int which) {
        setFeedbackEnabled(false);
        dialog.dismiss();
    }

    /**
     * Asks the user to allow feedback; Allow calls setFeedbackEnabled(true) and Don't allow only
     * closes the dialog.
     */
    public final void showFeedbackPermissionDialog() {
        View view = getLayoutInflater().inflate(
                LayoutIds.dialog_enable_feedback_permission_dialog, null, false);
        String title = getString(StringResources.ray_feedback_dialog_permisson_title);

        AlertDialogHelper.Builder builder = new AlertDialogHelper.Builder(this);
        builder.setTitle(title);
        builder.setCustomView(view);
        builder.setPositiveButtonResource(StringResources.button_label_allow,
                (dialog, which) -> onEnableFeedbackConfirmed(dialog, which));
        builder.setNegativeButtonResource(StringResources.dont_allow, (dialog, which) -> dialog.dismiss());
        feedbackDialog = builder;
        builder.show();
    }

    /**
     * Fetches the profile status to show a spinner while it loads; the returned value is not
     * applied to the switch, and banner mode skips the fetch.
     */
    public final void syncProfile() {
        if (feedbackBannerRequested) {
            return;
        }

        disposables.add(profileRepository.observeProfileStatus()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> showSyncProgress(disposable))
                .subscribe(isEnabled -> hideSyncProgress(isEnabled),
                        throwable -> hideSyncProgressOnError(throwable)));
    }

    private void showSyncProgress(Disposable disposable) throws Exception {
        setFeedbackLoading(true);
    }

    private void hideSyncProgress(Boolean isEnabled) throws Exception {
        setFeedbackLoading(false);
    }

    private void hideSyncProgressOnError(Throwable error) throws Exception {
        setFeedbackLoading(false);
    }

    /**
     * Asks the user to confirm turning feedback off; Keep it on just closes the dialog, Disable
     * calls setFeedbackEnabled(false).
     */
    public final void showDisableFeedbackDialog() {
        View body = getLayoutInflater()
                .inflate(LayoutIds.dialog_enable_feedback_disable_action, null, false);
        String title = getString(StringResources.ray_enable_feedback_dialog_disable_title);
        AlertDialogHelper.Builder builder = new AlertDialogHelper.Builder(this);
        builder.setTitle(title);
        builder.setCustomView(body);
        builder.setPositiveButton(getString(StringResources.dialog_keep_it_on).toUpperCase(),
                (dialog, which) -> dialog.dismiss());
        builder.setNegativeButton(getString(StringResources.dialog_disable).toUpperCase(),
                (dialog, which) -> onDisableFeedbackConfirmed(dialog, which));
        feedbackDialog = builder;
        builder.show();
    }

    /**
     * Flips the switch rather than setting it, which matches isEnabled only because the permission
     * dialog is shown when the switch is off and the disable dialog when it is on.
     */
    public final void setFeedbackEnabled(boolean isEnabled) {
        feedbackSwitch.toggle();
        postFeedbackSetting(isEnabled);
        updateFeedbackBodyText();
        RaySettingsAnalytics.trackInteraction("Feedback",
                isEnabled ? "Enable feedback" : "Disable feedback");
    }

    /**
     * Swaps the switch, its text and the know-more button with the progress bar, so the user
     * cannot change the switch mid-request.
     */
    public final void setFeedbackLoading(boolean isLoading) {
        int toggleVisibility = isLoading ? View.GONE : View.VISIBLE;
        int progressVisibility = isLoading ? View.VISIBLE : View.GONE;
        feedbackSwitch.setVisibility(toggleVisibility);
        feedbackDescriptionText.setVisibility(toggleVisibility);
        knowMoreButton.setVisibility(toggleVisibility);
        feedbackProgressBar.setVisibility(progressVisibility);
    }

    /**
     * Starts the practice loader, or reuses the one already created under this ID, which then
     * reports its data again through onLoadFinished.
     */
    public void restartPracticeLoader() {
        getSupportLoaderManager().initLoader(LOADER_ID_PRACTICE, null, this);
    }

    /**
     * The request is posted against currentFabricId, which onLoadFinished sets. Errors from the
     * request are logged and the switch returns to its earlier state.
     */
    public final void postFeedbackSetting(boolean feedbackEnabled) {
        // Builds {"feedback_enable": value, "published": true}; if building fails the error is
        // logged and no request is sent.
        JSONObject feedbackSettings = null;
        try {
            feedbackSettings = new JSONObject();
            feedbackSettings.put("feedback_enable", feedbackEnabled);
            feedbackSettings.put("published", true);
        } catch (JSONException e) {
            feedbackSettings = null;
            CrashLogger.logThrowable(e);
        }
        if (feedbackSettings != null) {
            disposables.add(profileRepository
                    .postProfileStatus(currentFabricId, feedbackSettings)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnSubscribe(disposable -> showFeedbackUpdateProgress(disposable))
                    .subscribe(isEnabled -> onFeedbackUpdateResult(isEnabled),
                            throwable -> onFeedbackUpdateError(throwable, feedbackEnabled)));
        }
    }

    /**
     * requested is the value that was posted, so the switch is set to its opposite.
     */
    private void onFeedbackUpdateError(Throwable error, boolean requested) {
        CrashLogger.logThrowable(error);
        setFeedbackLoading(false);
        feedbackSwitch.setChecked(!requested);
        updateFeedbackBodyText();
    }

    private void showFeedbackUpdateProgress(Disposable disposable) throws Exception {
        setFeedbackLoading(true);
    }

    /**
     * A false reply unchecks the switch whatever was requested, refreshes the text and shows the
     * failure message; true keeps the switch and shows the success message.
     */
    private void onFeedbackUpdateResult(Boolean result) throws Exception {
        setFeedbackLoading(false);
        if (!result) {//failed
            feedbackSwitch.setChecked(false);
            updateFeedbackBodyText();
            ActivityExtensionsKt.getActivityHelper(this).showMessage(getString(StringResources.ray_enable_feedback_action_failure));
        } else {
            ActivityExtensionsKt.getActivityHelper(this).showMessage(getString(StringResources.ray_enable_feedback_action_success));
        }
    }
}
