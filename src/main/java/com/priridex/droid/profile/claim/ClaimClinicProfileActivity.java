/*
 * Hosts a multi-step clinic claim flow, where each step is a fragment shown through switchFragment
 * and kept in a field. The static starters set the Intent action, and that action decides both the
 * first screen (edit or init) and how finishCurrentFlow leaves the flow. Fragment fields are saved
 * by tag in onSaveInstanceState and read back in onCreate, so the back handling and flow callbacks
 * still reach the right fragments after the activity is recreated. Back presses are first passed
 * to whichever search, visiting-search or web-profile fragment is visible, then either pop one
 * step or end the flow when only one step remains.
 */
package com.priridex.droid.profile.claim;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.priridex.droid.common.model.profile.BaseProfile;
import com.priridex.droid.R;
import com.priridex.droid.profile.claim.clinic.ClaimClinicInitFragment;
import com.priridex.droid.profile.claim.viewcontract.BaseClaimClinicViewContract;
import com.priridex.droid.profile.claim.viewcontract.BaseClaimViewContract;
import com.priridex.droid.profile.common.search.ProfileSearchResultsFragment;
import com.priridex.droid.profile.common.search.WebProfileFragment;
import com.priridex.droid.profile.dashboard.progress.ProfileProgressActivity;
import com.priridex.droid.profile.edit.claim.EditPracticeClaimActivity;
import com.priridex.droid.profile.edit.clinicmvvm.EditPracticeProfileFragment;
import com.priridex.droid.profile.edit.practice.PracticeClaimSuccessFragment;
import com.priridex.droid.profile.edit.relation.EditRelationFragment;
import com.priridex.droid.profile.search.clinic.SearchPracticeProfileFragment;
import com.priridex.droid.profile.search.visiting.SearchVisitingPracticeFragment;

import app.ui.fragments.FragmentExtensionsKt;
import app.util.KeyboardUtils;

public class ClaimClinicProfileActivity extends AppCompatActivity implements BaseClaimViewContract, BaseClaimClinicViewContract {

    private static final String ACTION_SHOW_EDIT = "action_show_edit";
    private static final String ACTION_ADD_CLINIC_FROM_DASHBOARD = "action_add_clinic_from_dashboard";
    private static final String ACTION_ADD_CLINIC_FROM_PROGRESS = "action_add_clinic_from_progress";

    /**
     * Each tag serves two purposes: it names the fragment in the fragment manager, and it is the
     * key under which that fragment is saved and restored in the instance state Bundle.
     */
    private static final String FRAGMENT_TAG_INIT = "tag_init";
    private static final String FRAGMENT_TAG_SEARCH = "tag_search";
    private static final String FRAGMENT_TAG_RESULT = "tag_result";
    private static final String FRAGMENT_TAG_VIEW = "tag_view";
    private static final String FRAGMENT_TAG_EDIT = "tag_edit";
    private static final String FRAGMENT_TAG_OWNED = "tag_owned";
    private static final String FRAGMENT_TAG_VISITING = "visiting_view";
    private static final String FRAGMENT_TAG_VISITING_SEARCH = "visiting_search_view";
    private static final String FRAGMENT_TAG_VISITING_COMPLETE = "visiting_search_complete";

    private Fragment mInitFragment;
    private Fragment mSearchFragment;
    private Fragment mSearchResultFragment;
    private Fragment mSearchProfileViewFragment;
    private Fragment mOwnedClinicsFragment;
    private Fragment mEditClaimProfileFragment;
    private Fragment mEditVisitingClaimFragment;
    private Fragment mVisitingPracticeSearchFragment;
    private Fragment mVisitingSuccessFragment;

    /**
     * Sets no action, so getAction() returns null. initClaim then shows the init fragment, and
     * finishCurrentFlow later opens ProfileProgressActivity.
     */
    public static void start(Context context, Bundle bundle) {
        Intent intent = new Intent(context, ClaimClinicProfileActivity.class);
        if (bundle != null) {
            intent.putExtras(bundle);
        }

        context.startActivity(intent);
    }

    public static void startAddClinicFromDashboard(Context context, Bundle bundle) {
        Intent intent = new Intent(context, ClaimClinicProfileActivity.class);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        intent.setAction(ACTION_ADD_CLINIC_FROM_DASHBOARD);
        context.startActivity(intent);
    }

    public static void startAddClinicFromProgress(Context context, Bundle bundle) {
        Intent intent = new Intent(context, ClaimClinicProfileActivity.class);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        intent.setAction(ACTION_ADD_CLINIC_FROM_PROGRESS);
        context.startActivity(intent);
    }

    /**
     * The relations are stored under "bundle_clinic_model". onCreate passes the extras to
     * initClaim, which hands them to showEditProfile as the edit fragment's arguments.
     */
    public static void startEditClaim(Context context, BaseProfile.Relations relations) {
        Intent intent = new Intent(context, ClaimClinicProfileActivity.class);
        intent.setAction(ACTION_SHOW_EDIT);
        Bundle bundle = new Bundle();
        bundle.putParcelable("bundle_clinic_model", relations);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * Returns the fragment that was shown so each caller can keep it in its field for back
     * handling and state saving. args may be null.
     */
    private Fragment switchFragment(Bundle args, String tag, String fragmentClassName) {
        return FragmentExtensionsKt.showFragmentWithArgs(this, fragmentClassName, tag, true, args);
    }

    /**
     * Trace by action. From the dashboard with showPreview true, it starts
     * EditPracticeClaimActivity and then finishes. With no action, it starts
     * ProfileProgressActivity and finishes. With the edit or progress action, it only finishes.
     * The finish() at the end runs on every path.
     */
    @Override
    public void finishCurrentFlow(boolean showPreview, Bundle bundle) {
        if (ACTION_ADD_CLINIC_FROM_DASHBOARD.equals(getIntent().getAction())) {
            if (showPreview) {
                EditPracticeClaimActivity.start(this, bundle);
            } else {
                finish();
            }
        }
        // Constants are compared with equals on the literal side, so a null action counts as none
        // of the three and falls through to the progress screen.
        if (!(ACTION_SHOW_EDIT.equals(getIntent().getAction())
                || ACTION_ADD_CLINIC_FROM_DASHBOARD.equals(getIntent().getAction())
                || ACTION_ADD_CLINIC_FROM_PROGRESS.equals(getIntent().getAction()))) {
            ProfileProgressActivity.start(this);
        }
        finish();
    }

    @Override
    public void finishVisitingPracticeFlow(Bundle bundle) {
        // Only the dashboard entry shows a success step inside this activity. Every other entry
        // ends through finishCurrentFlow without a preview.
        if (ACTION_ADD_CLINIC_FROM_DASHBOARD.equals(getIntent().getAction())) {
            mVisitingSuccessFragment = switchFragment(null, FRAGMENT_TAG_VISITING_COMPLETE,
                    PracticeClaimSuccessFragment.class.getName());
        } else {
            finishCurrentFlow(false, bundle);
        }
    }

    @Override
    public void initClaim(String action, Bundle extra) {
        // A null action is fine here because the equals is called on the constant, and it leads to
        // the init screen.
        if (ACTION_SHOW_EDIT.equals(action)) {
            showEditProfile(extra);
        } else {
            mInitFragment = switchFragment(null, FRAGMENT_TAG_INIT, ClaimClinicInitFragment.class.getName());
        }
    }

    @Override
    public void onBackPressed() {
        // These notifications do not return early. The back stack check below still runs after a
        // visible fragment has handled the press.
        if (mSearchResultFragment != null && mSearchResultFragment.isVisible()) {
            ((ProfileSearchResultsFragment) mSearchResultFragment).onBackPressed();
        }

        if (mVisitingPracticeSearchFragment != null && mVisitingPracticeSearchFragment.isVisible()) {
            ((SearchVisitingPracticeFragment) mVisitingPracticeSearchFragment).onBackPressed();
        }

        if (mSearchProfileViewFragment != null && mSearchProfileViewFragment.isVisible()) {
            ((WebProfileFragment) mSearchProfileViewFragment).onBackPressed();
        }

        // When only one entry is left, popping it would leave an empty container, so the flow is
        // ended instead. For example, init then search then results gives three entries, and back
        // pops to search.
        if (getSupportFragmentManager().getBackStackEntryCount() == 1) {
            finishCurrentFlow(false, null);
        } else {
            // The keyboard is hidden before popping so it does not stay open over the previous
            // step.
            KeyboardUtils.hideKeyboardForActivity(this);
            super.onBackPressed();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_claim_profile);
        // After recreation the fragment manager rebuilds its own stack. Calling initClaim again
        // would add a second first screen, so only the field references are restored here. Tags
        // that were not saved come back as null.
        if (savedInstanceState != null) {
            mInitFragment = getSupportFragmentManager().getFragment(savedInstanceState, FRAGMENT_TAG_INIT);
            mSearchFragment = getSupportFragmentManager().getFragment(savedInstanceState, FRAGMENT_TAG_SEARCH);
            mOwnedClinicsFragment = getSupportFragmentManager().getFragment(savedInstanceState, FRAGMENT_TAG_OWNED);
            mSearchResultFragment = getSupportFragmentManager().getFragment(savedInstanceState, FRAGMENT_TAG_RESULT);
            mEditClaimProfileFragment = getSupportFragmentManager().getFragment(savedInstanceState, FRAGMENT_TAG_EDIT);
            mSearchProfileViewFragment = getSupportFragmentManager().getFragment(savedInstanceState, FRAGMENT_TAG_VIEW);
            mEditVisitingClaimFragment = getSupportFragmentManager().getFragment(savedInstanceState, FRAGMENT_TAG_VISITING);
            mVisitingPracticeSearchFragment = getSupportFragmentManager().getFragment(savedInstanceState, FRAGMENT_TAG_VISITING_SEARCH);
            mVisitingSuccessFragment = getSupportFragmentManager().getFragment(savedInstanceState, FRAGMENT_TAG_VISITING_COMPLETE);
        } else {
            // First launch: the starter's action and extras choose the opening fragment.
            initClaim(getIntent().getAction(), getIntent().getExtras());
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow goes through the same back logic, so it also finishes the flow on
        // the last step.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // putFragment is only valid for a fragment currently in the manager, so each reference is
        // saved only while isAdded() is true.
        if (mInitFragment != null && mInitFragment.isAdded()) {
            getSupportFragmentManager().putFragment(outState, FRAGMENT_TAG_INIT, mInitFragment);
        }

        if (mSearchFragment != null && mSearchFragment.isAdded()) {
            getSupportFragmentManager().putFragment(outState, FRAGMENT_TAG_SEARCH, mSearchFragment);
        }

        if (mOwnedClinicsFragment != null && mOwnedClinicsFragment.isAdded()) {
            getSupportFragmentManager().putFragment(outState, FRAGMENT_TAG_OWNED, mOwnedClinicsFragment);
        }

        if (mSearchResultFragment != null && mSearchResultFragment.isAdded()) {
            getSupportFragmentManager().putFragment(outState, FRAGMENT_TAG_RESULT, mSearchResultFragment);
        }

        if (mEditClaimProfileFragment != null && mEditClaimProfileFragment.isAdded()) {
            getSupportFragmentManager().putFragment(outState, FRAGMENT_TAG_EDIT, mEditClaimProfileFragment);
        }

        if (mSearchProfileViewFragment != null && mSearchProfileViewFragment.isAdded()) {
            getSupportFragmentManager().putFragment(outState, FRAGMENT_TAG_VIEW, mSearchProfileViewFragment);
        }

        if (mEditVisitingClaimFragment != null && mEditVisitingClaimFragment.isAdded()) {
            getSupportFragmentManager().putFragment(outState, FRAGMENT_TAG_VISITING, mEditVisitingClaimFragment);
        }

        if (mVisitingSuccessFragment != null && mVisitingSuccessFragment.isAdded()) {
            getSupportFragmentManager().putFragment(outState, FRAGMENT_TAG_VISITING_COMPLETE, mVisitingSuccessFragment);
        }

        if (mVisitingPracticeSearchFragment != null && mVisitingPracticeSearchFragment.isAdded()) {
            getSupportFragmentManager().putFragment(outState, FRAGMENT_TAG_VISITING_SEARCH, mVisitingPracticeSearchFragment);
        }
    }

    @Override
    public void showEditProfile(Bundle extras) {
        // extras reach EditPracticeProfileFragment as its arguments. For startEditClaim they carry
        // the relations under "bundle_clinic_model".
        mEditClaimProfileFragment = switchFragment(extras, FRAGMENT_TAG_EDIT, EditPracticeProfileFragment.class.getName());
    }

    @Override
    public void showResults(Bundle extras) {
        // The stored reference lets onBackPressed pass back presses to
        // ProfileSearchResultsFragment while it is visible.
        mSearchResultFragment = switchFragment(extras, FRAGMENT_TAG_RESULT, ProfileSearchResultsFragment.class.getName());
    }

    @Override
    public void showSearchProfile() {
        mSearchFragment = switchFragment(null, FRAGMENT_TAG_SEARCH, SearchPracticeProfileFragment.class.getName());
    }

    @Override
    public void showVisitingClaim(Bundle extras) {
        // The visiting claim screen gets its own field and tag, so it can be saved and restored
        // separately from the owned-clinic edit screen.
        mEditVisitingClaimFragment = switchFragment(extras, FRAGMENT_TAG_VISITING, EditRelationFragment.class.getName());
    }

    @Override
    public void showVisitingPracticeSearch(Bundle extras) {
        // Stored so that onBackPressed can reach SearchVisitingPracticeFragment while it is
        // visible.
        mVisitingPracticeSearchFragment = switchFragment(extras, FRAGMENT_TAG_VISITING_SEARCH,
                SearchVisitingPracticeFragment.class.getName());
    }

    @Override
    public void showWebProfile(Bundle extras) {
        // WebProfileFragment is kept for back-press forwarding and is saved under
        // FRAGMENT_TAG_VIEW.
        mSearchProfileViewFragment = switchFragment(extras, FRAGMENT_TAG_VIEW, WebProfileFragment.class.getName());
    }
}
