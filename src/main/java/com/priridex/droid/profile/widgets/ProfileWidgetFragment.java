/*
 * Renders a summary card for the signed-in doctor's profile and picks the next action the user
 * should take. A load begins in triggerLoading, reached through onRefresh or the retry button. If
 * the session already has the PROFILE service or a claim preference is stored, the card is hidden
 * and no sync runs. Otherwise, when a network is available, a DoctorProfileSyncTask is started and
 * reports back to onProfileSyncComplete. That callback stores verification flags in
 * ProfilePreferenceUtils, then draws either the profile state or the claim state and sets
 * mActionButtonMode, which onClick later reads to choose a screen. Every view field is bound in
 * onViewCreated, so no load may start before it runs.
 */
package com.priridex.droid.profile.widgets;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.priridex.droid.bridge.Service;
import com.priridex.droid.common.fragment.BaseWidgetFragment;
import com.priridex.droid.common.model.profile.BaseProfile;
import com.priridex.droid.common.model.profile.DoctorProfile;
import com.priridex.droid.common.network.ui.BezelImageView;
import com.priridex.droid.common.ui.TextViewPlus;
import com.priridex.droid.R;
import com.priridex.droid.profile.claim.ClaimClinicProfileActivity;
import com.priridex.droid.profile.claim.ClaimDoctorProfileActivity;
import com.priridex.droid.profile.common.ProfileBaseViewModel;
import com.priridex.droid.profile.dashboard.DoctorProfileActivity;
import com.priridex.droid.profile.dashboard.progress.ProfileProgressActivity;
import com.priridex.droid.profile.network.asynctasks.doctor.DoctorProfileSyncTask;
import com.priridex.droid.profile.network.entity.GetClaim;
import com.priridex.droid.profile.utils.FabricProfile;
import com.priridex.droid.profile.utils.OnProfileSyncCompleteListener;
import com.priridex.droid.profile.utils.ProfileCompletion;
import com.priridex.droid.profile.utils.ProfilePreferenceUtils;
import com.priridex.droid.profile.utils.ProfileUtils;

import app.session2.ProfileDialogs;
import app.session2.SessionManager;
import app.common.resource.ApiResponse;
import app.common.resource.ApiClient;
import app.cards.CardsController;
import app.util.AndroidUtils;
import app.util.DeepLinks;
import app.util.NetworkUtils;
import app.util.SummaryCardEventsKt;

import dagger.android.support.AndroidSupportInjection;

import java.util.ArrayList;

import javax.inject.Inject;

public class ProfileWidgetFragment extends BaseWidgetFragment implements OnProfileSyncCompleteListener, View.OnClickListener {

    /**
     * Values for mActionButtonMode, which onClick switches on. PROFILE_CLAIM and
     * PROFILE_INCOMPLETE open the same progress screen, and PUBLISH_PROFILE and
     * PROFILE_CLAIM_SUBMITTED both open the dashboard.
     */
    private static final String PROFILE_CLAIM = "profile_claim";
    private static final String PROFILE_CLAIM_SUBMITTED = "claim_submitted";
    private static final String NO_CLINIC = "no_clinic";
    private static final String PROFILE_INCOMPLETE = "profile_incomplete";
    private static final String PUBLISH_PROFILE = "publish_profile";
    private ProgressBar mCompletionProgressBar;
    /**
     * The sync currently in flight, kept so cancelLoading can stop it before a new one starts or
     * when the fragment is destroyed.
     */
    private DoctorProfileSyncTask mProfileWidgetTask;
    private TextViewPlus mCompletionTextView;
    private TextViewPlus mProfileUndergoingVerification;
    private View mPublishView;
    private View mCardView;
    /**
     * Created in onViewCreated. Holds the "doctor_publish_status", "publish_request_sent" and
     * "doctor_profile_invalid" flags, which the sync callback writes and the rendering methods
     * read.
     */
    private ProfilePreferenceUtils mProfilePreferenceUtils;
    /**
     * Reset to -1 at the start of each load and set to profile.id only in the branches that show
     * the doctor's name and photo.
     */
    private int mDoctorFabricId;
    private TextViewPlus mUserNameTextView;
    private TextViewPlus mSpecializationTextView;
    private BezelImageView mPhotoIv;
    private Button mProfileActionButton;
    /**
     * Stays null until a sync result chooses a mode; it always holds the mode chosen by the most
     * recent render.
     */
    private String mActionButtonMode;
    private View mNoInternetView;
    private View mAddProfileView;
    private View mLayoutProgress;
    private View mLayoutInvalidProfileView;
    private View mLayoutProgressBarView;
    private View mProfileCompletionLayout;
    private static final String TEL = "tel:";
    /**
     * Filled by the members injector when onAttach calls AndroidSupportInjection.inject.
     */
    @Inject
    public SessionManager sessionManager;

    @Inject
    public ProfileDialogs profileManager;

    /**
     * The bar's range is fixed at 0 to 100, so the percentage maps straight onto it; for example,
     * a score of 73 fills 73 of 100. The same number is also formatted into the completion label.
     */
    private void updateProfileCompletionProgress(int percentage) {
        // Update the progress complete.
        mCompletionProgressBar.setVisibility(View.VISIBLE);
        mCompletionProgressBar.setProgress(0);
        mCompletionProgressBar.setMax(100);
        mCompletionProgressBar.setProgress(percentage);
        String progress = getContext().getResources().getString(R.string.profile_widget_completion_percentage, percentage);
        mCompletionTextView.setText(progress);
    }

    /**
     * ACTION_DIAL only opens the dialer with the number filled in; the user still has to place the
     * call.
     */
    private void contactCustomerCare() {
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(TEL + "+910000000000"));
        startActivity(intent);
    }

    private void triggerLoading() {
        // Returns early when the fragment is no longer active, so no views are touched after it
        // has been detached.
        if (!AndroidUtils.isFragmentActive(this)) {
            return;
        }

        // Clears the previous result's state, so the action button stays hidden until a new result
        // sets a mode.
        mDoctorFabricId = -1;
        mProfileActionButton.setVisibility(View.GONE);

        // An existing PROFILE service or a stored claim flag hides both cards and skips the
        // network call altogether.
        if (sessionManager.hasService(Service.PROFILE)
                || (new ProfilePreferenceUtils(getContext()).getProfileDoctorClaim())) {
            hideWidget();
            return;
        }
        displayWidget();
        // When offline, shows the retry panel instead of starting a task; the retry button calls
        // this method again.
        if (!NetworkUtils.isNetworkAvailable(getActivity())) {
            showNoInternetView();
            return;
        }
        hideNoInternetView();
        triggerBackgroundTask();
    }

    /**
     * Cancels any earlier task first, so callbacks from an older sync are not left pending. It
     * hides the add-profile panel and shows the spinner; onProfileSyncComplete hides the spinner
     * again.
     */
    private void triggerBackgroundTask() {
        cancelLoading();
        mAddProfileView.setVisibility(View.GONE);
        mLayoutProgress.setVisibility(View.VISIBLE);
        mProfileWidgetTask = new DoctorProfileSyncTask(getActivity(), this, profileManager, sessionManager);
        mProfileWidgetTask.execute();
    }

    /**
     * Called before each new sync and from onDestroy. Does nothing if no task has been started
     * yet.
     */
    private void cancelLoading() {
        if (mProfileWidgetTask != null) {
            mProfileWidgetTask.cancel(true);
        }
    }

    private void updateUiWithValues(Context context, DoctorProfile profile) {
        setDoctorProfileStatus(context, profile);
    }

    /**
     * Reads the stored publish status and treats "VERIFIED" or "1", in any letter case, as
     * published. A missing or empty value counts as not published.
     */
    private boolean isProfilePublished() {
        String preVerificationStatus = mProfilePreferenceUtils.getStringPrefs("doctor_publish_status");
        return !AndroidUtils.isEmptyString(preVerificationStatus) &&
                ("VERIFIED".equalsIgnoreCase(preVerificationStatus)
                        || "1".equalsIgnoreCase(preVerificationStatus));
    }

    /**
     * Draws the claim state from the first claim request and its first claimed doctor.
     * onProfileSyncComplete calls this only when claimDoctorRequests is non-empty. The completion
     * section is hidden, and the button is labelled to open the dashboard.
     */
    private void setDoctorClaimStatus(Context context, GetClaim claim) {
        hidePublishView();
        hideInvalidView();
        mUserNameTextView.setText(claim.claimDoctorRequests.get(0).claimedDoctors.get(0).doctorProfile.name);
        setSpecialization(claim.claimDoctorRequests.get(0).claimedDoctors.get(0).doctorProfile);
        setPhoto(claim.claimDoctorRequests.get(0).claimedDoctors.get(0).doctorProfile);

        ProfileBaseViewModel.setClaimMessage(mProfileUndergoingVerification, claim.claimDoctorRequests.get(0).status, getContext());
        mProfileCompletionLayout.setVisibility(View.GONE);
        mProfileActionButton.setText(context.getString(R.string.claim_view_dashboard));
        mProfileActionButton.setVisibility(View.VISIBLE);
        // A pending request, matched case-insensitively, maps to PROFILE_CLAIM (the progress
        // screen). Any other status maps to PROFILE_CLAIM_SUBMITTED (the dashboard).
        if (!claim.claimDoctorRequests.get(0).status.equalsIgnoreCase("CLAIM_REQUEST_STATUS_PENDING")) {
            mActionButtonMode = PROFILE_CLAIM_SUBMITTED;
        } else {
            mActionButtonMode = PROFILE_CLAIM;
        }
    }

    /**
     * Three-way render. isDoctorInvalid is checked first, so an invalid profile shows the invalid
     * panel whatever its status. A verified status shows progress plus either a complete-profile
     * button or the published card. Any other status shows the doctor's details, progress, and a
     * button chosen from completion, clinic relations and the publish-request flag.
     */
    private void setDoctorProfileStatus(Context context, DoctorProfile profile) {
        String strStatus = profile.verification.verificationStatus;
        mProfileCompletionLayout.setVisibility(View.VISIBLE);
        if (new ProfileUtils(getContext()).isDoctorInvalid()) {
            hidePublishView();
            showInvalidView();
        } else if (!AndroidUtils.isEmptyString(strStatus) &&
                ("VERIFIED".equalsIgnoreCase(strStatus)
                        || "1".equalsIgnoreCase(strStatus))) {
            // The cast truncates toward zero, so a score of 0.996 becomes 99 and the profile still
            // counts as incomplete.
            int percentage = (int) (ProfileCompletion.getDoctorScore(profile).getPercentageScore() * 100);
            updateProfileCompletionProgress(percentage);
            if (percentage < 100) {
                hidePublishView();
                hideInvalidView();
                mDoctorFabricId = profile.id;
                mUserNameTextView.setText(profile.name);
                setSpecialization(profile);
                setPhoto(profile);
                mProfileActionButton.setText(context.getString(R.string.complete_profile));
                showActionButton();
                mActionButtonMode = PROFILE_INCOMPLETE;
            } else {
                // A verified profile at 100 percent swaps the main card for the published card,
                // with no action button.
                displayPublishView();
                hideInvalidView();
            }
            // Verified profiles clear the pending publish request and store their status, the same
            // writes onProfileSyncComplete makes.
            mProfilePreferenceUtils.set("publish_request_sent", false);
            mProfilePreferenceUtils.set("doctor_publish_status", strStatus);
        } else {
            hidePublishView();
            hideInvalidView();
            mDoctorFabricId = profile.id;
            mUserNameTextView.setText(profile.name);
            setSpecialization(profile);
            setPhoto(profile);

            int percentage = (int) (ProfileCompletion.getDoctorScore(profile).getPercentageScore() * 100);
            updateProfileCompletionProgress(percentage);

            // When complete but unverified: with no clinic relations, the button asks the user to
            // add a clinic (NO_CLINIC). If a publish request was already sent, the button is
            // replaced by the verification message. Otherwise the button offers to publish.
            if (percentage >= 100) {
                if (AndroidUtils.isEmptyList(profile.relations)) {
                    mProfileActionButton.setText(context.getString(R.string.profile_go_live_add_clinic));
                    showActionButton();
                    mActionButtonMode = NO_CLINIC;
                } else {
                    if (mProfilePreferenceUtils.getBooleanPrefs("publish_request_sent")) {
                        hideActionButton();
                    } else {
                        mProfileActionButton.setText(context.getString(R.string.publish_profile));
                        showActionButton();
                        mActionButtonMode = PUBLISH_PROFILE;
                    }
                }
            } else {
                // Below 100 percent the mode is always PROFILE_INCOMPLETE; only the label changes,
                // depending on whether the profile is already published.
                String completeMessage = context.getString(R.string.profile_go_live_complete_profile);
                if (profile.isPublished()) {
                    completeMessage = context.getString(R.string.profile_live_complete_profile);
                }
                mProfileActionButton.setText(completeMessage);
                showActionButton();
                mActionButtonMode = PROFILE_INCOMPLETE;
            }
        }
    }

    /**
     * Uses the first non-null photo marked photoDefault. If none is marked, it falls back to the
     * last entry's URL. With no photos, an empty URL is passed together with the placeholder
     * drawable.
     */
    private void setPhoto(DoctorProfile doctor) {
        String photoUrl = "";
        ArrayList<BaseProfile.DoctorPhoto> vcPhotoList = doctor.photos;
        if (!AndroidUtils.isEmptyList(vcPhotoList)) {
            for (BaseProfile.DoctorPhoto vcPhoto : vcPhotoList) {
                if (vcPhoto != null) {
                    if (vcPhoto.photoDefault) {
                        photoUrl = vcPhoto.photoUrl;
                        break;
                    }
                }
            }
            if (AndroidUtils.isEmptyString(photoUrl)) {
                photoUrl = vcPhotoList.get(vcPhotoList.size() - 1).photoUrl;
            }
        }
        ApiClient<Void> apiClient = new ApiClient<>(getContext());
        apiClient.loadImage(photoUrl, mPhotoIv, R.drawable.vc_person_placeholder);
    }

    /**
     * Joins the trimmed sub-specialization names with ", " and skips null entries and empty names;
     * for example, "A", null, " B" gives "A, B". The view is hidden only when the list itself is
     * empty; a list with no usable names leaves it visible but blank.
     */
    private void setSpecialization(DoctorProfile doctor) {
        ArrayList<BaseProfile.Specialities> specialities = doctor.specializations;
        if (!AndroidUtils.isEmptyList(specialities)) {
            mSpecializationTextView.setVisibility(View.VISIBLE);
            String specializations = "";
            for (BaseProfile.Specialities specialization : specialities) {
                if (specialization != null) {
                    if (specialization.subSpecialization != null
                            && !AndroidUtils.isEmptyString(specialization.subSpecialization.subspecialization)) {
                        specializations += specialization.subSpecialization.subspecialization.trim() + ", ";
                    }
                }
            }
            if (!AndroidUtils.isEmptyString(specializations)) {
                // Drops the trailing ", " (two characters) left after the last name.
                specializations = specializations.substring(0, specializations.length() - 2);
            }
            mSpecializationTextView.setText(specializations);
        } else {
            mSpecializationTextView.setVisibility(View.GONE);
        }
    }

    /**
     * The main and published cards are shown one at a time. displayWidget and hidePublishView
     * leave the same end state, while hideWidget hides both cards.
     */
    private void displayPublishView() {
        mPublishView.setVisibility(View.VISIBLE);
        mCardView.setVisibility(View.GONE);
    }

    private void displayWidget() {
        mPublishView.setVisibility(View.GONE);
        mCardView.setVisibility(View.VISIBLE);
    }

    private void hidePublishView() {
        mCardView.setVisibility(View.VISIBLE);
        mPublishView.setVisibility(View.GONE);
    }

    private void hideWidget() {
        mPublishView.setVisibility(View.GONE);
        mCardView.setVisibility(View.GONE);
    }

    /**
     * The action button and the verification message are shown one at a time.
     */
    private void hideActionButton() {
        mProfileActionButton.setVisibility(View.GONE);
        mProfileUndergoingVerification.setVisibility(View.VISIBLE);
    }

    private void showActionButton() {
        mProfileActionButton.setVisibility(View.VISIBLE);
        mProfileUndergoingVerification.setVisibility(View.GONE);
    }

    private void showAddProfileView() {
        mAddProfileView.setVisibility(View.VISIBLE);
    }

    private void hideAddProfileView() {
        mAddProfileView.setVisibility(View.GONE);
    }

    private void hideNoInternetView() {
        mNoInternetView.setVisibility(View.GONE);
    }

    private void showNoInternetView() {
        mNoInternetView.setVisibility(View.VISIBLE);
    }

    /**
     * The invalid-profile panel takes the place of the completion progress section.
     */
    private void showInvalidView() {
        mLayoutInvalidProfileView.setVisibility(View.VISIBLE);
        mLayoutProgressBarView.setVisibility(View.GONE);
    }

    private void hideInvalidView() {
        mLayoutInvalidProfileView.setVisibility(View.GONE);
        mLayoutProgressBarView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // For 4002, the parent fragment is cast to CardsController, which it must implement. Its
        // cards are hidden, then the widget reloads.
        if (requestCode == 4002) {
            Fragment parentFragment = getParentFragment();
            if (parentFragment != null) {
                ((CardsController) parentFragment).setCardsVisible(false);
            }
            onRefresh(false);
        } else if (requestCode == 4007) {
            if (Activity.RESULT_OK == resultCode) {
                ClaimDoctorProfileActivity.startClaim(getContext(), null);
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onAttach(Context context) {
        // Injection runs before super.onAttach so the injected fields are set before any other
        // lifecycle work.
        AndroidSupportInjection.inject(this);
        super.onAttach(context);
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Passing false means the container only supplies layout parameters; the fragment
        // framework attaches the view itself.
        return inflater.inflate(R.layout.layout_widget_profile, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Binds every view field and click listener that the rest of the class relies on; this
        // fragment is registered as the click listener.
        super.onViewCreated(view, savedInstanceState);
        mUserNameTextView = view.findViewById(R.id.user_name_text_view);
        mSpecializationTextView = view.findViewById(R.id.user_specialization_text_view);

        mCompletionTextView = view.findViewById(R.id.profile_completion_text_view);
        mCompletionProgressBar = view.findViewById(R.id.profile_completion_progress_bar);

        mPublishView = view.findViewById(R.id.card_view_profile_published);
        mCardView = view.findViewById(R.id.card_view_profile);
        mPhotoIv = view.findViewById(R.id.doctor_photo_iv);

        mProfileUndergoingVerification = view.findViewById(R.id.profile_undergoing_verification);
        view.findViewById(R.id.profile_contact_us_action_button).setOnClickListener(this);
        mProfileActionButton = view.findViewById(R.id.profile_action_button);
        mProfileActionButton.setOnClickListener(this);

        mNoInternetView = view.findViewById(R.id.layout_no_internet);
        mAddProfileView = view.findViewById(R.id.layout_add_profile);
        view.findViewById(R.id.btn_add_profile).setOnClickListener(this);
        mLayoutProgress = view.findViewById(R.id.widget_progress_bar);
        mLayoutInvalidProfileView = view.findViewById(R.id.layout_invalid_profile);
        mLayoutProgressBarView = view.findViewById(R.id.layout_progressbar_lay);
        view.findViewById(R.id.button_connection_retry).setOnClickListener(this);

        // Created here so that the sync callback and the rendering methods share one preferences
        // helper.
        mProfilePreferenceUtils = new ProfilePreferenceUtils(getContext());
        mProfileCompletionLayout = view.findViewById(R.id.profile_completion_layout);
    }

    @Override
    public void onClick(View v) {
        // Dispatches on view id. Every branch records a card interaction with the card count,
        // position, card type and title-cased product before it acts.
        int i = v.getId();
        if (i == R.id.profile_action_button) {
            // Uses the mode set by the most recent render.
            switch (mActionButtonMode) {
                case PROFILE_CLAIM:
                    SummaryCardEventsKt.trackCardInteraction(getTotalCardCount(), mPosition, cardType, AndroidUtils.toTitleCase(product), "Button");
                    ProfileProgressActivity.start(getContext());
                    break;
                case PROFILE_INCOMPLETE:
                    SummaryCardEventsKt.trackCardInteraction(getTotalCardCount(), mPosition, cardType, AndroidUtils.toTitleCase(product), "Button");
                    ProfileProgressActivity.start(getContext());
                    break;
                case PUBLISH_PROFILE:
                case PROFILE_CLAIM_SUBMITTED:
                    SummaryCardEventsKt.trackCardInteraction(getTotalCardCount(), mPosition, cardType, AndroidUtils.toTitleCase(product), "Button");
                    DoctorProfileActivity.start(getContext(), null);
                    break;
                case NO_CLINIC:
                    SummaryCardEventsKt.trackCardInteraction(getTotalCardCount(), mPosition, cardType, AndroidUtils.toTitleCase(product), "Button");
                    ClaimClinicProfileActivity.start(getContext(), null);
                    break;
            }
        } else if (i == R.id.button_connection_retry) {
            SummaryCardEventsKt.trackCardInteraction(getTotalCardCount(), mPosition, cardType, AndroidUtils.toTitleCase(product), "Button");
            triggerLoading();
        } else if (i == R.id.btn_add_profile) {
            SummaryCardEventsKt.trackCardInteraction(getTotalCardCount(), mPosition, cardType, AndroidUtils.toTitleCase(product), "Button");
            // With no email on the session, the user goes to email verification first, with result
            // code 4007, and continues in onActivityResult. Otherwise onboarding opens directly.
            if (AndroidUtils.isEmptyString(sessionManager.getEmail())) {
                startActivityForResult(DeepLinks.emailVerificationIntent(getActivity()), 4007);
            } else {
                ClaimDoctorProfileActivity.startOnboarding(getContext());
            }
        } else if (i == R.id.profile_contact_us_action_button) {
            SummaryCardEventsKt.trackCardInteraction(getTotalCardCount(), mPosition, cardType, AndroidUtils.toTitleCase(product), "Button");
            contactCustomerCare();
        }
    }

    @Override
    public void setCardTypeAndPosition(int position, String cardType) {
        mPosition = position;
        this.cardType = cardType;
    }

    @Override
    public void onDestroy() {
        // Stops a pending sync when the fragment is destroyed; the callback also checks
        // isFragmentActive on its own.
        super.onDestroy();
        cancelLoading();
    }

    @Override
    public void onProfileSyncComplete(ApiResponse<FabricProfile> response) {
        if (AndroidUtils.isFragmentActive(this)) {
            if (response.success && response.data.doctorProfile != null && response.data.doctorProfile.hasNoErrors()) {
                String strStatus = response.data.doctorProfile.verification.verificationStatus;
                // The invalid flag is cleared on every good profile response and set only when the
                // status is "INVALID", so it never carries over from an earlier sync.
                mProfilePreferenceUtils.set("doctor_profile_invalid", false);
                if (!AndroidUtils.isEmptyString(strStatus) &&
                        ("VERIFIED".equalsIgnoreCase(strStatus)
                                || "1".equalsIgnoreCase(strStatus))) {
                    mProfilePreferenceUtils.set("publish_request_sent", false);
                    mProfilePreferenceUtils.set("doctor_publish_status", strStatus);
                } else if ("INVALID".equalsIgnoreCase(strStatus)) {
                    mProfilePreferenceUtils.set("doctor_profile_invalid", true);
                }
                hideNoInternetView();
                hideAddProfileView();
                updateUiWithValues(getContext(), response.data.doctorProfile);
            } else if (response.success && response.data.claim != null && !AndroidUtils.isEmptyList(response.data.claim.claimDoctorRequests)) {
                hideNoInternetView();
                hideAddProfileView();
                setDoctorClaimStatus(getContext(), response.data.claim);
            } else {
                if (response.statusCode == -1) {
                    showNoInternetView();
                } else {
                    showAddProfileView();
                }
            }
            mLayoutProgress.setVisibility(View.GONE);
        }
    }

    @Override
    public void onRefresh(boolean isFwd) {
        triggerLoading();
    }
}
