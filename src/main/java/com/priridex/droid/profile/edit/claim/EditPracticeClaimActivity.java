/*
 * Shows the practice-claim progress screen on the shared activity_profile_progress layout, bound
 * to an EditPracticeClaimViewModel. onCreate injects dependencies and first sets up the practice
 * RecyclerView and the support button. It then restores or builds the view model. Next it turns
 * the clinic relations passed in the launch intent into a claim request inside a FabricProfile,
 * which seeds the view model. The view model is parcelled in onSaveInstanceState under the key
 * onCreate reads back. Claim messages are passed to the activity helper, and a successful return
 * from the support screen shows a confirmation.
 */
package com.priridex.droid.profile.edit.claim;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.priridex.droid.common.activity.BaseAppCompatActivity;
import com.priridex.droid.common.model.profile.BaseProfile;
import com.priridex.droid.R;
import com.priridex.droid.profile.claim.viewcontract.BaseClaimMessageViewContract;
import com.priridex.droid.profile.dashboard.progress.PracticeProgressAdapter;
import com.priridex.droid.profile.databinding.ActivityProfileProgressBinding;
import com.priridex.droid.profile.edit.claim.viewmodel.EditPracticeClaimViewModel;
import com.priridex.droid.profile.network.entity.GetPracticeClaimRequest;
import com.priridex.droid.profile.utils.FabricProfile;

import dagger.android.AndroidInjection;
import app.res2.TextValue;
import g.n.a.h.s.extensions.ActivityExtensionsKt;
import app.util.DeepLinks;

public class EditPracticeClaimActivity extends BaseAppCompatActivity implements
        BaseClaimMessageViewContract {
    /**
     * Request code for the support screen; it has the same value as the doctor activity's
     * constant, and onActivityResult matches it to show the success message.
     */
    public static final int REQUEST_CODE_SUPPORT = 5;
    private static final String EXTRA_PROFILE_PROGRESS_VIEW_MODEL = "profile_progress_view_model";

    /**
     * Filled by EditPracticeClaimActivity_MembersInjector during AndroidInjection.inject and
     * passed to the view model on both the new and the restored path.
     */
    public TextValue toolTipManager;

    private EditPracticeClaimViewModel mProfileProgressViewModel;

    /**
     * Non-null bundle extras are copied onto the intent; onCreate reads the clinic relations from
     * them under "bundle_clinic_model".
     */
    public static void start(Context context, Bundle bundle) {
        Intent intent = new Intent(context, EditPracticeClaimActivity.class);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Injection precedes super.onCreate so toolTipManager is set before the view model is
        // constructed.
        AndroidInjection.inject(this);
        super.onCreate(savedInstanceState);
        ActivityProfileProgressBinding binding = DataBindingUtil.setContentView(this,
                R.layout.activity_profile_progress);
        ActivityExtensionsKt.getToolbarHelper(this).setUpToolbar();

        // Views are wired before the view model exists, so initViews relies only on the binding
        // and the activity.
        initViews(binding);
        // Restore path reuses the parcelled view model and re-attaches Resources and
        // toolTipManager via init; otherwise a fresh one is built.
        if (savedInstanceState != null && savedInstanceState.getParcelable(EXTRA_PROFILE_PROGRESS_VIEW_MODEL) != null) {
            mProfileProgressViewModel = savedInstanceState.getParcelable(EXTRA_PROFILE_PROGRESS_VIEW_MODEL);
            mProfileProgressViewModel.init(getResources(), toolTipManager);
        } else {
            mProfileProgressViewModel = new EditPracticeClaimViewModel(getResources(), toolTipManager);
        }
        binding.setProfileProgressViewModel(mProfileProgressViewModel);
        FabricProfile profile = new FabricProfile();
        // A single new claim request is appended to the profile's claim list, and the next lines
        // fill entry 0 with the practice, its claim status and its claim request id taken from the
        // intent's Relations.
        GetPracticeClaimRequest claimRequest = new GetPracticeClaimRequest();
        profile.claim.claimClinicRequests.add(claimRequest);
        BaseProfile.Relations data = getIntent().getExtras().getParcelable("bundle_clinic_model");
        profile.claim.claimClinicRequests.get(0).reservedPractice = data.practice;
        profile.claim.claimClinicRequests.get(0).status = data.practice.claimStatus;
        profile.claim.claimClinicRequests.get(0).id = data.practice.claimRequestId;
        // Runs on both paths with step 0, so even a restored view model is fed this freshly built
        // profile.
        mProfileProgressViewModel.initializeData(profile, 0);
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
     * supportIntent can return null, and then nothing is launched; the extra tags the request as
     * profile support.
     */
    private void launchSupport(View view) {
        Intent intent = DeepLinks.supportIntent(this);
        if(intent != null) {
            intent.putExtra("for_product", "support_for_profiles");
            startActivityForResult(intent, REQUEST_CODE_SUPPORT);
        }
    }

    /**
     * The list is not fixed-size and has nested scrolling turned off, so its height follows its
     * content inside the enclosing layout instead of scrolling on its own.
     */
    private void initViews(ActivityProfileProgressBinding binding) {
        RecyclerView recyclerView = binding.practiceProgressLayout.practiceProfileRecyclerView;
        PracticeProgressAdapter adapter = new PracticeProgressAdapter(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setHasFixedSize(false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        recyclerView.setNestedScrollingEnabled(false);

        // The support button listener is attached here rather than at the end of onCreate.
        findViewById(R.id.toolbar_support).setOnClickListener(this::launchSupport);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Independent checks: an OK result for request code 5012 goes to the view model's photo
        // handling, an OK result for REQUEST_CODE_SUPPORT shows the success message, and other
        // results are ignored.
        if ((resultCode == Activity.RESULT_OK) && (5012 == requestCode)) {
            mProfileProgressViewModel.handlePhotoSelection(data, this);
        }
        if ((resultCode == Activity.RESULT_OK) && (REQUEST_CODE_SUPPORT == requestCode)) {
            ActivityExtensionsKt.getActivityHelper(this).showMessage(getString(R.string.post_issue_successful));
        }
    }
}
