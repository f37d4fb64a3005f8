/*
 * Shows the signed-in doctor's profile dashboard: a list fed by a cursor loader over the local
 * doctor and practice join, plus a message bar that reports claim or verification status. The
 * first load finish starts a network sync. The sync callback restarts the loaders and marks the
 * sync done, and only the loads after that check claim requests and then verification state.
 * Adapter callbacks send taps to the edit, claim, add-clinic and gallery screens, and returning
 * from a Ray practice edit triggers another sync. The activity closes whenever ProfileCompletion
 * says the dashboard can't be shown, which is checked at create, at resume and after a sync.
 */
package com.priridex.droid.profile.dashboard;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.common.resource.ApiResponse;
import app.ui.dialog.AlertDialogHelper;
import g.n.a.h.s.extensions.ActivityExtensionsKt;
import app.util.AndroidUtils;
import app.util.CursorUtils;
import app.util.DeepLinks;
import app.util.KeyboardUtils;
import app.util.NetworkUtils;
import app.util.RateAppHelper;
import app.util.SqlUtils;
import app.session2.ProfileDialogs;
import app.session2.SessionManager;

import com.priridex.droid.bridge.Service;
import com.priridex.droid.common.activity.BaseAppCompatActivity;
import com.priridex.droid.common.gallery.GalleryActivity;
import com.priridex.droid.common.model.profile.BaseProfile;
import com.priridex.droid.common.model.profile.DoctorProfile;
import com.priridex.droid.common.model.profile.DoctorsContract;
import com.priridex.droid.common.ui.alertdialog.ProgressDialogPlus;
import com.priridex.droid.profile.ProfileEventTracker;
import com.priridex.droid.R;
import com.priridex.droid.profile.claim.ClaimClinicProfileActivity;
import com.priridex.droid.profile.claim.ClaimDoctorProfileActivity;
import com.priridex.droid.profile.edit.claim.EditDoctorClaimActivity;
import com.priridex.droid.profile.edit.claim.EditPracticeClaimActivity;
import com.priridex.droid.profile.edit.doctor.EditDoctorActivity;
import com.priridex.droid.profile.edit.practice.EditPracticeActivity;
import com.priridex.droid.profile.network.asynctasks.doctor.DoctorProfileSyncTask;
import com.priridex.droid.profile.network.entity.GetDoctorClaimRequest;
import com.priridex.droid.profile.network.entity.GetPracticeClaimRequest;
import com.priridex.droid.profile.utils.FabricProfile;
import com.priridex.droid.profile.utils.OnProfileSyncCompleteListener;
import com.priridex.droid.profile.utils.OnProfileUpdateCompleteListener;
import com.priridex.droid.profile.utils.ProfileCompletion;
import com.priridex.droid.profile.utils.ProfilePreferenceUtils;
import com.priridex.droid.profile.utils.ProfileUtils;

import dagger.android.AndroidInjection;

import java.util.ArrayList;

/**
 * Show Doctor profile enclosing doctor fab profile
 * and linked multiple practice fabs profiles
 * And provide option to view, edit or add profiles
 */

public class DoctorProfileActivity extends BaseAppCompatActivity implements
        LoaderManager.LoaderCallbacks<Cursor>,
        DoctorProfileAdapter.ProfileCallbacks,
        OnProfileUpdateCompleteListener<DoctorProfile>,
        OnProfileSyncCompleteListener, View.OnClickListener {
    /**
     * Intent action set by startWithThankYou; onCreate compares it, ignoring case, to decide
     * whether to open the claim thank-you dialog.
     */
    public static final String ACTION_SHOW_THANK_YOU = "com.priridex.droid.profile.action.PROFILE_SHOW_THANK_YOU";
    private final static String TEL = "tel:";
    /**
     * Bundle key that keeps the thank-you dismissed flag across activity recreation.
     */
    private final static String IS_THANK_YOU_DISMISSED = "BUNDLE_EXTRA_IS_THANK_YOU_DISMISSED";
    /**
     * Request code for EditPracticeActivity opened from a Ray practice item; onActivityResult
     * answers it with a fresh sync, whatever the result code.
     */
    private final static int UPDATE_RAY_PRACTICE_REQ_CODE = 200;
    /**
     * Loader IDs. onCreateLoader ignores the id, so both build the same grouped query, and every
     * finish goes through onLoadFinished.
     */
    private final static int LOADER_ID = 5001;
    private final static int RAY_LOADER_ID = 5002;
    private View mProgressLl;
    public ProfileDialogs profileManager;
    /**
     * Stays true until syncProfile actually starts a sync. While it is true, each load finish
     * tries again, so an offline first load retries on the next finish.
     */
    private boolean mSyncPending = true;
    /**
     * Set once a sync returns a doctor profile; only after that do load finishes show claim or
     * verification status.
     */
    private boolean mSyncComplete;
    private ProgressDialogPlus mProgressDialog;
    private RecyclerView mProfileRecyclerView;
    private DoctorProfileAdapter mDoctorProfileAdapter;
    private ProfilePreferenceUtils mProfilePreferenceUtils;
    public SessionManager sessionManager;
    /**
     * Set when the thank-you dialog's OK button is tapped, and saved in onSaveInstanceState.
     */
    private boolean mIsThankYouDismissed;

    /**
     * The bundle's extras are copied onto the intent; a null bundle starts the activity with no
     * extras.
     */
    public static void start(Context context, Bundle bundle) {
        Intent profileIntent = new Intent(context, DoctorProfileActivity.class);
        if (bundle != null) {
            profileIntent.putExtras(bundle);
        }
        context.startActivity(profileIntent);
    }

    public static void startForResult(Fragment fragment, Bundle bundle, int requestCode) {
        Intent profileIntent = new Intent(fragment.getContext(), DoctorProfileActivity.class);
        if (bundle != null) {
            profileIntent.putExtras(bundle);
        }
        fragment.startActivityForResult(profileIntent, requestCode);
    }

    /**
     * Sets ACTION_SHOW_THANK_YOU so that a fresh onCreate opens the claim thank-you dialog.
     */
    public static void startWithThankYou(Context context) {
        Intent profileIntent = new Intent(context, DoctorProfileActivity.class);
        profileIntent.setAction(ACTION_SHOW_THANK_YOU);
        context.startActivity(profileIntent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Injection runs before super.onCreate, so sessionManager and profileManager are set
        // before the rest of onCreate and the loaders use them.
        AndroidInjection.inject(this);
        super.onCreate(savedInstanceState);
        // If the dashboard can't be shown, the activity finishes without inflating a layout. The
        // early return keeps the loader code below from touching views that were never found.
        if (ProfileCompletion.canShowDoctorProfileDashboard(this)) {
            setContentView(R.layout.activity_profile_doctor);
            // On recreation only the flag is restored and the dialog is not shown again; it opens
            // only on a fresh start that carries the thank-you action.
            if (savedInstanceState != null) {
                mIsThankYouDismissed = savedInstanceState.getBoolean(IS_THANK_YOU_DISMISSED);
            } else if (getIntent() != null &&
                    getIntent().getAction() != null &&
                    ACTION_SHOW_THANK_YOU.equalsIgnoreCase(getIntent().getAction()) &&
                    !mIsThankYouDismissed) {
                showClaimThankYouDialog();
            }
            initUi();
            mDoctorProfileAdapter =
                    new DoctorProfileAdapter(null, this, this.sessionManager);
            mProfileRecyclerView.setLayoutManager(new LinearLayoutManager(this));
            mProfileRecyclerView.setAdapter(mDoctorProfileAdapter);
            mProfilePreferenceUtils = new ProfilePreferenceUtils(this);
            ProfileEventTracker.ProfileDashboard.trackViewed(getReadableStep(), "Doctor Profile");
        } else {
            finish();
            return;
        }
        // The progress layout stays visible until the first load finishes.
        mProgressLl.setVisibility(View.VISIBLE);
        // Doctor fabs loader
        CursorUtils.startLoader(this, LOADER_ID, true, this);
        // The second loader runs only when the session has the Ray service.
        if (sessionManager.hasService(Service.RAY)) {
            // Ray practice loader
            CursorUtils.startLoader(this, RAY_LOADER_ID, true, this);
        }
    }

    private void initUi() {
        mProgressLl = findViewById(R.id.layout_progress);
        mProfileRecyclerView = findViewById(R.id.view_profile_practice_rv);
        ActivityExtensionsKt.getToolbarHelper(this).setTitle(getString(R.string.profiles_title));
    }

    @Override
    public void onResume() {
        super.onResume();
        // On resume if doctor profile not created return to home activity
        if (!ProfileCompletion.canShowDoctorProfileDashboard(this)) {
            finish();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putBoolean(IS_THANK_YOU_DISMISSED, mIsThankYouDismissed);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onBackPressed() {
        KeyboardUtils.hideKeyboardForActivity(this);
        openHomeOnGrid();
    }

    private void openHomeOnGrid() {
        startActivity(DeepLinks.getHomeIntent(this));
        finish();
    }

    private void showClaimThankYouDialog() {
        View contentView = LayoutInflater.from(DoctorProfileActivity.this).inflate(
                R.layout.dialog_claim_thank_you, null, false);
        // The builder gets empty title and button texts and only the inflated view.
        // setDismissOnClick(false) keeps the dialog open until OK is tapped, and that tap records
        // the dismissal.
        final AlertDialogHelper.Builder thanksDialogBuilder = new AlertDialogHelper().createBuilderWithView(this,
                "", null, "",
                null,
                "", null,
                contentView);
        contentView.findViewById(R.id.ok_btn).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                mIsThankYouDismissed = true;
                thanksDialogBuilder.dismiss();
            }
        });
        thanksDialogBuilder.setDismissOnClick(false);
        thanksDialogBuilder.show();
    }

    @Override
    public void onEditDoctorProfileClicked() {
        EditDoctorActivity.start(this);
        ProfileEventTracker.ProfileDashboard.trackInteracted("Edit Doctor", getReadableStep(), "Doctor Profile");
    }

    @Override
    public void onAddPracticeClickListener(int doctorId, ArrayList<Integer> practiceListIds) {
        Bundle bundle = new Bundle();
        bundle.putInt("doctor_fabric_id", doctorId);
        bundle.putIntegerArrayList("practice_id_list", practiceListIds);
        ClaimClinicProfileActivity.startAddClinicFromDashboard(this, bundle);
        ProfileEventTracker.ProfileDashboard.trackInteracted("Add Clinic", getReadableStep(), "Doctor Profile");
    }

    @Override
    public void onPracticeItemClickListener(Bundle bundle) {
        // Items flagged is_ray_practice open the practice editor for a result, and its return
        // triggers a sync. Any other item opens the practice profile screen.
        if (bundle.getBoolean("is_ray_practice", false)) {
            EditPracticeActivity.startAddPracticeForResult(this, bundle, UPDATE_RAY_PRACTICE_REQ_CODE);
            ProfileEventTracker.ProfileDashboard.trackInteracted("Add Clinic", getReadableStep(), "Doctor Profile");
        } else {
            PracticeProfileActivity.start(this, bundle);
            ProfileEventTracker.ProfileDashboard.trackInteracted("Clinic Details", getReadableStep(), "Doctor Profile");
        }
    }

    @Override
    public void onOwnerAddProfileClicked() {
        ClaimDoctorProfileActivity.startForOwner(this, null);
    }

    @Override
    public void onClick(View view) {
        // setVerificationStatus registers this activity as a message bar action listener; a click
        // on toolbar_message_action opens the doctor editor.
        if (view.getId() == R.id.toolbar_message_action) {
            EditDoctorActivity.start(this);
        }
    }

    private void contactCustomerCare() {
        // ACTION_DIAL opens the dialer with the number filled in but does not place the call.
        Intent callIntent = new Intent(Intent.ACTION_DIAL, Uri.parse(TEL + "+915550000000"));
        startActivity(callIntent);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case UPDATE_RAY_PRACTICE_REQ_CODE:
                syncProfile();
                break;
        }
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        // Groups the join by practices_fabric._id so each practice gives one row, ordered by
        // practice_fabric_id with the highest first. The loader id and args are not used.
        return CursorUtils.createLoader(this,
                SqlUtils.groupBy(DoctorsContract.JOIN_URI_ALL, "practices_fabric._id"),
                DoctorsContract.JOIN_PROJECTION, null, null,
                "practice_fabric_id DESC ");
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
        // Every finish hides the message bar and the progress layout; any status message is shown
        // again by the branches below.
        ActivityExtensionsKt.getActivityHelper(this).hide();
        mProgressLl.setVisibility(View.GONE);
        // The first finish starts the sync. After onProfileSyncComplete restarts the loaders,
        // later finishes raise rate request 1002 and try a claim message, and show verification
        // status only when no claim message was shown.
        if (mSyncPending) {
            syncProfile();
        } else if (mSyncComplete) {
            RateAppHelper.handlePendingRequest(this, 1002);
            if (!isSetClaimStatus(data)) {
                setVerificationStatus(data);
            }
        }
        // The cursor goes to the adapter on every finish, whichever branch ran.
        mDoctorProfileAdapter.swapCursor(data);
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {
    }

    @Override
    public void onProfileImageClicked(String url) {
        // Null or empty urls are ignored.
        if (!AndroidUtils.isEmptyString(url)) {
            GalleryActivity.openGalleryWithUrl(this, url);
        }
    }

    private void syncProfile() {
        // When offline nothing happens and mSyncPending keeps its value, so the next load finish
        // tries again.
        if (NetworkUtils.isNetworkConnected(DoctorProfileActivity.this)) {
            // Cleared before the task starts so that later load finishes don't start another sync;
            // the retry action calls this method directly.
            mSyncPending = false;
            new DoctorProfileSyncTask(this, DoctorProfileActivity.this::onProfileSyncComplete, profileManager, sessionManager).execute();
            // The syncing message stays until a later load finish hides it or a status message
            // replaces it.
            ActivityExtensionsKt.getActivityHelper(this).showMessage(getString(R.string.syncing_profile), null, null, true);
        }
    }

    /**
     * Returns true as soon as one message is shown. Doctor claim requests are checked before
     * clinic requests, and the first request that is on hold or rejected wins. Example: no doctor
     * requests, then clinic requests with some other status followed by REJECTED, shows the
     * rejected clinic message and returns true.
     */
    private boolean isSetClaimStatus(Cursor profilesCursor) {
        FabricProfile fabricProfile = FabricProfile.getProfileFromCursor(profilesCursor, false);
        if (!AndroidUtils.isEmptyList(fabricProfile.claim.claimDoctorRequests)) {
            for (GetDoctorClaimRequest claimRequest : fabricProfile.claim.claimDoctorRequests) {
                if (handleDoctorProfileStatus(claimRequest)) {
                    return true;
                }
            }
        }

        if (!AndroidUtils.isEmptyList(fabricProfile.claim.claimClinicRequests)) {
            for (GetPracticeClaimRequest claimRequest : fabricProfile.claim.claimClinicRequests) {
                if (handleClinicProfileStatus(claimRequest)) {
                    return true;
                }
            }
        }
        return false;
    }

    private boolean handleDoctorProfileStatus(GetDoctorClaimRequest claimRequest) {
        if ("CLAIM_REQUEST_STATUS_ON_HOLD".equals(claimRequest.status)) {
            // The current bar is hidden first, then the on-hold message's action opens the doctor
            // claim editor with the reserved doctor.
            ActivityExtensionsKt.getActivityHelper(this).hide();
            ActivityExtensionsKt.getActivityHelper(this).showMessageWithAction(getString(R.string.claim_on_hold_messagebar),
                    getString(R.string.re_upload_documents), new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Bundle bundle = new Bundle();
                            bundle.putParcelable("bundle_extra_doctor_data", claimRequest.reservedDoctor);
                            EditDoctorClaimActivity.start(DoctorProfileActivity.this, bundle);
                        }
                    }, true);
            return true;
        } else if ("CLAIM_REQUEST_STATUS_REJECTED".equals(claimRequest.status)) {
            // Starts with a "<>" placeholder name; if the first claimed doctor has a profile, that
            // doctor's name replaces it.
            String rejectedMessage = String.format(getString(R.string.claim_clinic_rejected_messagebar), "<>");
            if (!AndroidUtils.isEmptyList(claimRequest.claimedDoctors) && claimRequest.claimedDoctors.get(0).doctorProfile != null) {
                rejectedMessage = String.format(getString(R.string.claim_clinic_rejected_messagebar),
                        claimRequest.claimedDoctors.get(0).doctorProfile.name);
            }
            ActivityExtensionsKt.getActivityHelper(this).hide();
            ActivityExtensionsKt.getActivityHelper(this).showMessageWithAction(rejectedMessage,
                    getString(R.string.claim_another_profile), new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            ClaimDoctorProfileActivity.startClaim(DoctorProfileActivity.this, null);
                        }
                    }, true);
            return true;
        } else {
            return false;
        }
    }

    private boolean handleClinicProfileStatus(GetPracticeClaimRequest claimRequest) {
        // Same handling as the doctor case with the two statuses checked in the opposite order;
        // both messages name the reserved practice.
        if ("CLAIM_REQUEST_STATUS_REJECTED".equals(claimRequest.status)) {
            String rejectedMessage = String.format(getString(R.string.claim_clinic_rejected_messagebar),
                    claimRequest.reservedPractice.name);
            ActivityExtensionsKt.getActivityHelper(this).hide();
            ActivityExtensionsKt.getActivityHelper(this).showMessageWithAction(rejectedMessage,
                    getString(R.string.claim_another_profile), new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            ClaimClinicProfileActivity.startAddClinicFromDashboard(DoctorProfileActivity.this, null);
                        }
                    }, true);
            return true;
        } else if ("CLAIM_REQUEST_STATUS_ON_HOLD".equals(claimRequest.status)) {
            String reUploadMessage = String.format(getString(R.string.claim_clinic_onhold_messagebar),
                    claimRequest.reservedPractice.name);
            ActivityExtensionsKt.getActivityHelper(this).hide();
            ActivityExtensionsKt.getActivityHelper(this).showMessageWithAction(reUploadMessage,
                    getString(R.string.re_upload_documents), new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Bundle bundle = new Bundle();
                            // The reserved practice is passed wrapped in a BaseProfile.Relations
                            // under bundle_clinic_model.
                            BaseProfile.Relations relations = new BaseProfile.Relations();
                            relations.practice = claimRequest.reservedPractice;
                            bundle.putParcelable("bundle_clinic_model", relations);
                            EditPracticeClaimActivity.start(DoctorProfileActivity.this, bundle);
                        }
                    }, true);
            return true;
        } else {
            return false;
        }
    }


    private void setVerificationStatus(Cursor doctorCursor) {
        // An empty cursor, or a session without the profile service, shows nothing.
        if (!CursorUtils.isEmptyCursor(doctorCursor)) {
            // Incomplete means any stored completion value other than complete, ignoring case.
            boolean isProfileInComplete = !new ProfilePreferenceUtils(this).getDoctorProfileV3Completion()
                    .equalsIgnoreCase("complete");
            boolean isPublished = new ProfileUtils(this).isDoctorPublished();

            if (sessionManager.hasService(Service.PROFILE)) {
                // Cases in priority order: an invalid doctor gets a contact-us action. A published
                // but incomplete profile gets the changes-not-live message, whose action onClick
                // handles. An unpublished profile gets the verification message, and otherwise the
                // bar is hidden.
                if (new ProfileUtils(DoctorProfileActivity.this).isDoctorInvalid()) {
                    ActivityExtensionsKt.getActivityHelper(this).showMessageWithAction(getString(R.string.profile_message_invalid),
                            getString(R.string.contact_us), new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    contactCustomerCare();
                                }
                            }, true);
                } else if (isPublished && isProfileInComplete) {
                    ActivityExtensionsKt.getActivityHelper(this).showMessageWithAction(getString(R.string.profile_changes_not_live),
                            getString(R.string.profile_fill_required_info), this, true);
                } else if (!isPublished) {
                    ActivityExtensionsKt.getActivityHelper(this).showMessage(getString(R.string.profile_message_incomplete_verification), null, null, false, true);
                } else {
                    ActivityExtensionsKt.getActivityHelper(this).hide();
                }

                // Rate request 1001 is raised only when the profile is complete. Example:
                // published with completion "partial" shows the not-live message and returns here.
                if (isProfileInComplete) {
                    return;
                }
                RateAppHelper.handlePendingRequest(this, 1001);
            }
        }
    }

    @Override
    public void onProfileUpdateComplete(boolean success, String message, ApiResponse<DoctorProfile> response, Context context) {
        // Callbacks that arrive after the activity is gone are dropped.
        if (!AndroidUtils.isActivityAlive(this)) {
            return;
        }
        hideDialog();
        if (success) {
            // A successful update records that a publish request was sent.
            mProfilePreferenceUtils.set("publish_request_sent", Boolean.TRUE);
        }
    }

    @Override
    public void onProfileUpdateCompleteNowUploadPhoto(boolean success, String message, ApiResponse<DoctorProfile> response, Context context) {
        // Handled exactly like a plain update completion.
        onProfileUpdateComplete(success, message, response, context);
    }

    private void hideDialog() {
        // Does nothing when no dialog was created or it is no longer showing.
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }

    private void showDialog(String message) {
        mProgressDialog = new ProgressDialogPlus(this);
        mProgressDialog.setMessage(message);
        mProgressDialog.show();
    }

    private String getReadableStep() {
        // Step label sent with every dashboard tracking event.
        return mProfilePreferenceUtils.getIsLive() ? "Live" : "Pending Verification";
    }

    @Override
    public void onProfileSyncComplete(ApiResponse<FabricProfile> response) {
        FabricProfile fabricProfile = response.data;
        // A sync counts as successful only when the data holds a doctor profile; the dashboard
        // check is then repeated against the freshly synced state.
        if (response.success && fabricProfile != null && fabricProfile.doctorProfile != null) {
            if (!ProfileCompletion.canShowDoctorProfileDashboard(this)) {
                finish();
                return;
            }
            // The loaders rerun so the following finish, with mSyncComplete set, can show status.
            CursorUtils.startLoader(this, LOADER_ID, true, this);
            if (sessionManager.hasService(Service.RAY)) {
                // Ray practice loader
                CursorUtils.startLoader(this, RAY_LOADER_ID, true, this);
            }
            mSyncComplete = true;
        } else {
            // On failure the retry action calls syncProfile again, and mSyncComplete keeps its
            // value.
            ActivityExtensionsKt.getActivityHelper(this).showMessageWithAction(getString(R.string.error_fetching_profile), getString(R.string.retry), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    syncProfile();
                }
            }, true);
        }
    }
}
