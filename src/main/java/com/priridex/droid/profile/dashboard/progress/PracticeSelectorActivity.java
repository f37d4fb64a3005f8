/*
 * Hosts a small fragment flow in a single container and returns the chosen practice to the caller.
 * startMultipleSelect launches it for a result, with the caller's bundle as extras. On a fresh
 * start, onCreate calls initClaim, which tags a copy of those extras for the clinic
 * multiple-select results view and shows ProfileSearchResultsFragment. Fragments then call back
 * through BaseClaimViewContract: showEditProfile swaps in EditPracticeProfileFragment, and
 * finishCurrentFlow returns its extras as RESULT_OK and closes. Every fragment shown goes on the
 * back stack, so back steps through them until only the first is left.
 */
package com.priridex.droid.profile.dashboard.progress;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.priridex.droid.R;
import com.priridex.droid.profile.claim.viewcontract.BaseClaimViewContract;
import com.priridex.droid.profile.common.search.ProfileSearchResultsFragment;
import com.priridex.droid.profile.common.search.viewmodel.ProfileSearchResultsFactory;
import com.priridex.droid.profile.edit.clinicmvvm.EditPracticeProfileFragment;

/**
 * Lists the practices passed under "search_results" (PracticeSelectorViewModel); the one picked
 * goes back to the caller under "bundle_clinic_model", or an incomplete one opens for editing.
 */
public class PracticeSelectorActivity extends AppCompatActivity implements BaseClaimViewContract {

    public static void startMultipleSelect(Activity activity, Bundle bundle, int requestCode) {
        Intent intent = new Intent(activity, PracticeSelectorActivity.class);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_claim_profile);
        // On a restore the fragment manager recreates the fragments it held, so calling initClaim
        // again would stack a second results fragment.
        if (savedInstanceState == null) {
            initClaim(getIntent().getAction(), getIntent().getExtras());
        }
    }

    private void show(Bundle args, String fragmentClassName) {
        Fragment fragment = getSupportFragmentManager().getFragmentFactory()
                .instantiate(getClassLoader(), fragmentClassName);
        fragment.setArguments(args);
        // The class name serves as both the fragment tag and the back-stack entry name, so each
        // shown fragment adds one entry.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.container, fragment, fragmentClassName).addToBackStack(fragmentClassName).commit();
    }

    @Override
    public void initClaim(String action, Bundle extras) {
        // Copying the extras keeps the added view type out of the intent's own bundle; null extras
        // give an empty bundle.
        Bundle args = extras == null ? new Bundle() : new Bundle(extras);
        args.putString(ProfileSearchResultsFactory.BUNDLE_VIEW_TYPE, ProfileSearchResultsFactory.VIEW_MODEL_CLINIC_MULTIPLE);
        showResults(args);
    }

    @Override
    public void finishCurrentFlow(boolean isSuccess, Bundle extras) {
        // With null extras no result is set, so the caller receives the activity default,
        // RESULT_CANCELED.
        if (extras != null) {
            setResult(RESULT_OK, new Intent().putExtras(extras));
        }
        finish();
    }

    @Override
    public void showEditProfile(Bundle extras) {
        show(extras, EditPracticeProfileFragment.class.getName());
    }

    @Override
    public void showResults(Bundle extras) {
        show(extras, ProfileSearchResultsFragment.class.getName());
    }

    @Override
    public void showSearchProfile() {
    }

    @Override
    public void showWebProfile(Bundle extras) {
    }

    @Override
    public void onBackPressed() {
        // A count of one means only the first fragment is on the stack; popping it would leave an
        // empty container, so the activity finishes instead.
        if (getSupportFragmentManager().getBackStackEntryCount() <= 1) {
            finish();
        } else {
            super.onBackPressed();
        }
    }
}
