/*
 * Shows the doctor-claim progress screen on the activity_profile_progress layout, bound to an
 * EditDoctorClaimViewModel. onCreate injects dependencies, then either restores the view model
 * from saved state or builds a new one. It then loads the doctor data from the launch intent into
 * that view model. The view model outlives recreation because onSaveInstanceState parcels it under
 * the same key that onCreate reads. The activity also carries out BaseClaimMessageViewContract by
 * passing messages to the activity helper. The toolbar support button opens a support screen for a
 * result, and a successful return shows a confirmation message.
 */
package com.priridex.droid.profile.edit.claim;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.priridex.droid.common.activity.BaseAppCompatActivity;
import com.priridex.droid.R;
import com.priridex.droid.profile.claim.viewcontract.BaseClaimMessageViewContract;
import com.priridex.droid.profile.databinding.ActivityProfileProgressBinding;
import com.priridex.droid.profile.edit.claim.viewmodel.EditDoctorClaimViewModel;
import com.priridex.droid.profile.utils.FabricProfile;

import dagger.android.AndroidInjection;
import app.res2.TextValue;
import g.n.a.h.s.extensions.ActivityExtensionsKt;
import app.util.DeepLinks;

public class EditDoctorClaimActivity extends BaseAppCompatActivity implements
        BaseClaimMessageViewContract {

    /**
     * Request code passed to startActivityForResult for the support screen; onActivityResult
     * matches it to show the success message.
     */
    public static final int REQUEST_CODE_SUPPORT = 5;
    /**
     * Bundle key under which onSaveInstanceState stores the parcelable view model and onCreate
     * looks it up again.
     */
    private static final String EXTRA_PROFILE_PROGRESS_VIEW_MODEL = "profile_progress_view_model";

    /**
     * Filled by EditDoctorClaimActivity_MembersInjector during AndroidInjection.inject, then
     * handed to the view model on both the new and the restored path.
     */
    public TextValue toolTipManager;

    private EditDoctorClaimViewModel mProfileProgressViewModel;

    /**
     * The bundle's extras are copied onto the intent only when it is non-null; onCreate later
     * reads the doctor data from them under "bundle_extra_doctor_data".
     */
    public static void start(Context context, Bundle bundle) {
        Intent intent = new Intent(context, EditDoctorClaimActivity.class);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Injection runs before super.onCreate so that toolTipManager is already set when the view
        // model is built below.
        AndroidInjection.inject(this);
        super.onCreate(savedInstanceState);
        ActivityProfileProgressBinding binding = DataBindingUtil.setContentView(this,
                R.layout.activity_profile_progress);
        ActivityExtensionsKt.getToolbarHelper(this).setUpToolbar();

        // Restore path reuses the parcelled view model and re-attaches the current Resources and
        // toolTipManager through init; otherwise a fresh view model is built with them.
        if (savedInstanceState != null && savedInstanceState.getParcelable(EXTRA_PROFILE_PROGRESS_VIEW_MODEL) != null) {
            mProfileProgressViewModel = savedInstanceState.getParcelable(EXTRA_PROFILE_PROGRESS_VIEW_MODEL);
            mProfileProgressViewModel.init(getResources(), toolTipManager);
        } else {
            mProfileProgressViewModel = new EditDoctorClaimViewModel(getResources(), toolTipManager);
        }
        binding.setProfileProgressViewModel(mProfileProgressViewModel);
        FabricProfile profile = new FabricProfile();
        profile.doctorProfile = getIntent().getExtras().getParcelable("bundle_extra_doctor_data");
        // initializeData runs on both paths with step 0, so a restored view model is also fed the
        // intent's doctor data again.
        mProfileProgressViewModel.initializeData(profile, 0);

        findViewById(R.id.toolbar_support).setOnClickListener(view -> launchSupport(view));
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable(EXTRA_PROFILE_PROGRESS_VIEW_MODEL, mProfileProgressViewModel);
    }

    @Override
    public void hideProgressDialog() {

    }

    @Override
    public void showProgressDialog(String message) {

    }

    @Override
    public void showClaimErrorMessage(String message, String cta, View.OnClickListener clickListener,
                                      boolean shouldHideClaimNow) {
        ActivityExtensionsKt.getActivityHelper(this).showMessageWithAction(message, cta, clickListener,
                shouldHideClaimNow);
    }

    @Override
    public void hideClaimErrorMessage() {
        ActivityExtensionsKt.getActivityHelper(this).hideMessage();
    }

    /**
     * supportIntent can return null, and then the tap does nothing; the "for_product" extra marks
     * the request as profile support.
     */
    private void launchSupport(View view) {
        Intent intent = DeepLinks.supportIntent(this);
        if(intent != null) {
            intent.putExtra("for_product", "support_for_profiles");
            startActivityForResult(intent, REQUEST_CODE_SUPPORT);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The two checks are independent: an OK result for request code 5012 is passed to the view
        // model's photo handling, an OK result for REQUEST_CODE_SUPPORT shows the success message,
        // and any other result is ignored.
        if ((resultCode == Activity.RESULT_OK) && (5012 == requestCode)) {
            mProfileProgressViewModel.handlePhotoSelection(data, this);
        }
        if ((resultCode == Activity.RESULT_OK) && (REQUEST_CODE_SUPPORT == requestCode)) {
            ActivityExtensionsKt.getActivityHelper(this).showMessage(getString(R.string.post_issue_successful));
        }
    }
}
