/*
 * Runs the doctor profile claim flow: the launching intent's action picks the first screen, and
 * the shown fragments call back through BaseClaimViewContract to move on to search results, the
 * web profile or editing. The static start methods set that action and the extras; startOnboarding
 * sets no action. On a fresh start onCreate hands the action and extras to initClaim, while after
 * recreation it only reloads the fragment references that onSaveInstanceState stored under the
 * same tags. Every show method goes through switchFragment and keeps the returned fragment in a
 * field. finishCurrentFlow uses stored preferences, the launch action and the session's services
 * to open either the progress screen or the clinic claim flow (or neither) and then finishes.
 */
package com.priridex.droid.profile.claim;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.priridex.droid.bridge.Service;
import com.priridex.droid.common.model.profile.DoctorProfile;
import com.priridex.droid.R;
import com.priridex.droid.profile.claim.onboarding.ClaimOnboardingFragment;
import com.priridex.droid.profile.claim.viewcontract.BaseClaimViewContract;
import com.priridex.droid.profile.common.search.ProfileSearchResultsFragment;
import com.priridex.droid.profile.common.search.WebProfileFragment;
import com.priridex.droid.profile.dashboard.progress.ProfileProgressActivity;
import com.priridex.droid.profile.edit.doctormvvm.EditDoctorProfileFragment;
import com.priridex.droid.profile.search.doctor.SearchDoctorProfileFragment;
import com.priridex.droid.profile.utils.ProfilePreferenceUtils;

import dagger.android.AndroidInjection;
import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.HasAndroidInjector;

import javax.inject.Inject;

import app.session2.SessionManager;
import app.ui.fragments.FragmentExtensionsKt;
import app.util.AndroidUtils;
import app.util.KeyboardUtils;

public class ClaimDoctorProfileActivity extends AppCompatActivity implements BaseClaimViewContract, HasAndroidInjector {
    /**
     * These actions are compared case-insensitively against the launching intent's action in
     * initClaim and finishCurrentFlow.
     */
    private final static String ACTION_SHOW_SEARCH = "com.priridex.droid.action.ACTION_SHOW_SEARCH";
    private final static String ACTION_SHOW_EDIT = "com.priridex.droid.action.ACTION_SHOW_EDIT";
    private final static String ACTION_OWNER_ADD_PROFILE = "com.priridex.droid.action.ACTION_OWNER_ADD_PROFILE";

    /**
     * Each tag is used both when a fragment is shown and as the putFragment/getFragment key, so
     * saving and restoring must use the same constant.
     */
    private static final String FRAGMENT_TAG_INIT = "tag_init";
    private static final String FRAGMENT_TAG_SEARCH = "tag_search";
    private static final String FRAGMENT_TAG_RESULT = "tag_result";
    private static final String FRAGMENT_TAG_VIEW = "tag_view";
    private static final String FRAGMENT_TAG_EDIT = "tag_edit";

    /**
     * These fields stay null until their screen has been shown. They are kept so
     * onSaveInstanceState can save them and onBackPressed can reach the results fragment.
     */
    private Fragment mInitFragment;
    private Fragment mSearchProfileFragment;
    private Fragment mSearchResultFragment;
    private Fragment mViewWebProfileFragment;
    private Fragment mEditProfileFragment;

    /**
     * Dagger sets this through the member injector, and androidInjector returns it so fragments in
     * this activity can be injected.
     */
    @Inject
    @SuppressWarnings("WeakerAccess")
    public DispatchingAndroidInjector<Object> fragmentInject;
    @Inject
    @SuppressWarnings("WeakerAccess")
    public SessionManager sessionManager;

    /**
     * Static method to start the Claim Doctor Profile
     *
     * @param context Activity Context
     * @param extras  Bundle containing the extras
     */
    public static void startClaim(Context context, Bundle extras) {
        Intent intent = new Intent(context, ClaimDoctorProfileActivity.class);
        intent.setAction(ACTION_SHOW_SEARCH);
        // Null extras are allowed, and the activity then starts with only the search action.
        if (extras != null) {
            intent.putExtras(extras);
        }
        context.startActivity(intent);
    }

    /**
     * Static method to start the Edit Claim Doctor Profile
     *
     * @param context           Activity Context
     * @param doctorProfileData Doctor profile data
     */
    public static void startEditClaim(Context context, @NonNull DoctorProfile doctorProfileData) {
        Intent intent = new Intent(context, ClaimDoctorProfileActivity.class);
        intent.setAction(ACTION_SHOW_EDIT);
        Bundle extras = new Bundle();
        // showSearchProfile uses the same key, and this bundle reaches EditDoctorProfileFragment
        // through initClaim and then showEditProfile.
        extras.putParcelable("bundle_extra_doctor_data", doctorProfileData);
        intent.putExtras(extras);

        context.startActivity(intent);
    }

    /**
     * Method to handle add profile flow from owner profile
     *
     * @param context Activity Context
     * @param extras  Bundle containing the extras
     */
    public static void startForOwner(final Context context, final Bundle extras) {
        Intent intent = new Intent(context, ClaimDoctorProfileActivity.class);
        intent.setAction(ACTION_OWNER_ADD_PROFILE);
        if (extras != null) {
            intent.putExtras(extras);
        }
        context.startActivity(intent);
    }

    /**
     * Onboarding, started in a new cleared task
     *
     * @param context Activity Context
     */
    public static void startOnboarding(final Context context) {
        Intent intent = new Intent(context, ClaimDoctorProfileActivity.class);
        // No action is set, so initClaim receives null and shows onboarding. The flags start a new
        // task with any existing one cleared.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
    }

    /**
     * The fragment that the extension returns is stored by each caller so it can be saved and
     * restored. Every screen here passes true for the boolean argument.
     */
    private Fragment switchFragment(final Bundle extras, final String fragmentTag, final String fragmentName) {
        return FragmentExtensionsKt.showFragmentWithArgs(
                this, fragmentName, fragmentTag, true, extras);
    }

    @Override
    public AndroidInjector<Object> androidInjector() {
        return fragmentInject;
    }

    @Override
    public void finishCurrentFlow(final boolean isSuccess, final Bundle extras) {
        final ProfilePreferenceUtils profilePreferenceUtils = new ProfilePreferenceUtils(this);
        final boolean isOwnerAction = ACTION_OWNER_ADD_PROFILE.equalsIgnoreCase(getIntent().getAction());
        final boolean isLive = profilePreferenceUtils.getIsLive();

        final boolean hasProfileService = sessionManager.hasService(Service.PROFILE);
        // Despite its name, this is true for any action other than ACTION_SHOW_EDIT, including the
        // null action of onboarding.
        final boolean hasEditAction = !ACTION_SHOW_EDIT.equalsIgnoreCase(getIntent().getAction());
        // The progress screen takes priority. For example, an owner launch with getIsLive false
        // opens ProfileProgressActivity even when the PROFILE service is present. The clinic flow
        // starts only with that service and a non-edit launch. The activity finishes in every
        // case, and isSuccess and extras are not read.
        if (profilePreferenceUtils.getProfileDoctorClaim() || (isOwnerAction && !isLive)) {
            //Signals completion of edit claim flow
            ProfileProgressActivity.start(this);
        } else if (hasProfileService && hasEditAction) {
            // Start add clinic flow
            ClaimClinicProfileActivity.start(this, null);
        }

        // Finish current Claim Activity
        finish();
    }

    @Override
    public void initClaim(final String action, final Bundle extras) {
        // A null or empty action means onboarding. That fragment is shown under
        // FRAGMENT_TAG_SEARCH but stored in mInitFragment, which is saved under FRAGMENT_TAG_INIT.
        // An action other than the three constants shows nothing.
        if (AndroidUtils.isEmptyString(action)) {
            mInitFragment = switchFragment(
                    null, FRAGMENT_TAG_SEARCH, ClaimOnboardingFragment.class.getName());
        } else if (action.equalsIgnoreCase(ACTION_SHOW_EDIT)) {
            showEditProfile(extras);
        } else if (action.equalsIgnoreCase(ACTION_SHOW_SEARCH) || action.equalsIgnoreCase(ACTION_OWNER_ADD_PROFILE)) {
            showSearchProfile();
        }
    }

    @Override
    public void onBackPressed() {
        // The results fragment handles back first, and the activity's own handling below still
        // runs afterwards.
        if (mSearchResultFragment != null && mSearchResultFragment.isVisible()) {
            ((ProfileSearchResultsFragment) mSearchResultFragment).onBackPressed();
        }

        // When only one back stack entry remains, the activity finishes instead of popping its
        // first screen.
        if (getSupportFragmentManager().getBackStackEntryCount() == 1) {
            finish();
        } else {
            KeyboardUtils.hideKeyboardForActivity(this);
            super.onBackPressed();
        }
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        // Injection must happen before super.onCreate so that sessionManager and fragmentInject
        // are set before any restored fragments ask androidInjector to inject them.
        AndroidInjection.inject(this);

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_claim_profile);

        // On recreation the fragment manager has already restored the fragments, so only the field
        // references are recovered. Calling initClaim here would show the first screen again.
        if (savedInstanceState != null) {
            mInitFragment = getSupportFragmentManager().getFragment(savedInstanceState, FRAGMENT_TAG_INIT);
            mSearchProfileFragment = getSupportFragmentManager().getFragment(savedInstanceState, FRAGMENT_TAG_SEARCH);
            mSearchResultFragment = getSupportFragmentManager().getFragment(savedInstanceState, FRAGMENT_TAG_RESULT);
            mViewWebProfileFragment = getSupportFragmentManager().getFragment(savedInstanceState, FRAGMENT_TAG_VIEW);
            mEditProfileFragment = getSupportFragmentManager().getFragment(savedInstanceState, FRAGMENT_TAG_EDIT);
        } else {
            final Bundle extras = getIntent().getExtras();
            initClaim(getIntent().getAction(), extras);
        }
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        final int id = item.getItemId();

        // The toolbar's up arrow follows the same path as the back button.
        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onSaveInstanceState(final Bundle outState) {
        super.onSaveInstanceState(outState);

        // putFragment is only called for fragments still added to this manager. Skipped ones come
        // back as null from getFragment on restore.
        if (mInitFragment != null && mInitFragment.isAdded()) {
            getSupportFragmentManager().putFragment(outState, FRAGMENT_TAG_INIT, mInitFragment);
        }

        if (mSearchProfileFragment != null && mSearchProfileFragment.isAdded()) {
            getSupportFragmentManager().putFragment(outState, FRAGMENT_TAG_SEARCH, mSearchProfileFragment);
        }

        if (mSearchResultFragment != null && mSearchResultFragment.isAdded()) {
            getSupportFragmentManager().putFragment(outState, FRAGMENT_TAG_RESULT, mSearchResultFragment);
        }

        if (mViewWebProfileFragment != null && mViewWebProfileFragment.isAdded()) {
            getSupportFragmentManager().putFragment(outState, FRAGMENT_TAG_VIEW, mViewWebProfileFragment);
        }

        if (mEditProfileFragment != null && mEditProfileFragment.isAdded()) {
            getSupportFragmentManager().putFragment(outState, FRAGMENT_TAG_EDIT, mEditProfileFragment);
        }
    }

    @Override
    public void showEditProfile(final Bundle extras) {
        mEditProfileFragment = switchFragment(
                extras,
                FRAGMENT_TAG_EDIT,
                EditDoctorProfileFragment.class.getName()
        );
    }

    @Override
    public void showResults(final Bundle extras) {
        mSearchResultFragment = switchFragment(
                extras,
                FRAGMENT_TAG_RESULT,
                ProfileSearchResultsFragment.class.getName()
        );
    }

    @Override
    public void showSearchProfile() {
        final Bundle extras = new Bundle();
        final DoctorProfile doctorProfile = new DoctorProfile();
        // The search screen is seeded with a DoctorProfile whose name is
        // sessionManager.getRayToken(), under the same key that startEditClaim uses.
        doctorProfile.name = sessionManager.getRayToken();
        extras.putParcelable("bundle_extra_doctor_data", doctorProfile);
        mSearchProfileFragment = switchFragment(
                extras,
                FRAGMENT_TAG_SEARCH,
                SearchDoctorProfileFragment.class.getName()
        );
    }

    @Override
    public void showWebProfile(final Bundle extras) {
        mViewWebProfileFragment = switchFragment(
                extras,
                FRAGMENT_TAG_VIEW,
                WebProfileFragment.class.getName()
        );
    }
}
