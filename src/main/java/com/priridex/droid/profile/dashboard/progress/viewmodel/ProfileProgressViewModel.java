/*
 * Runs a three-step publish checklist (doctor, practice, images), with each step shown by a card
 * view model that holds a back-reference to this one. initializeData stores the profile and feeds
 * the cards in order, because the image card is built from the other two cards' data. setDefaultUi
 * then enables each card only when the earlier ones are complete, and sets the header text and the
 * submit button from the number of completed steps. A clinic chosen in the practice selector comes
 * back through handleClinicSelectResult. The footer button either goes straight to the thank-you
 * screen or runs ClaimUpdateTask, whose callback onClaimUpdate finishes the activity or shows an
 * error.
 */
package com.priridex.droid.profile.dashboard.progress.viewmodel;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

import com.priridex.droid.common.databinding.BindableBoolean;
import com.priridex.droid.common.databinding.BindableString;
import com.priridex.droid.common.model.profile.BaseProfile;
import com.priridex.droid.profile.ProfileEventTracker;
import com.priridex.droid.R;
import com.priridex.droid.profile.claim.viewcontract.BaseClaimMessageViewContract;
import com.priridex.droid.profile.common.ProfileBaseViewModel;
import com.priridex.droid.profile.common.cards.DoctorProgressCardViewModel;
import com.priridex.droid.profile.common.cards.ImageProgressCardViewModel;
import com.priridex.droid.profile.common.cards.PracticeProgressCardViewModel;
import com.priridex.droid.profile.dashboard.DoctorProfileActivity;
import com.priridex.droid.profile.network.asynctasks.claim.ClaimUpdateTask;
import com.priridex.droid.profile.network.entity.GetClaim;
import com.priridex.droid.profile.notification.ProfileNotificationRequestHelper;
import com.priridex.droid.profile.utils.FabricProfile;
import com.priridex.droid.profile.utils.ProfilePreferenceUtils;

import app.res2.TextValue;
import app.util.AndroidUtils;

public class ProfileProgressViewModel extends ProfileBaseViewModel implements
        ClaimUpdateTask.ClaimUpdateCompleteListener {
    public static final Parcelable.Creator<ProfileProgressViewModel> CREATOR
            = new Parcelable.Creator<ProfileProgressViewModel>() {
        @Override
        public ProfileProgressViewModel createFromParcel(Parcel source) {
            return new ProfileProgressViewModel(source);
        }

        @Override
        public ProfileProgressViewModel[] newArray(int size) {
            return new ProfileProgressViewModel[size];
        }
    };
    /**
     * Set only at the end of initializeData; until then setDefaultUi records a dashboard-viewed
     * event, and handleClinicSelectResult does not redraw.
     */
    public boolean mIsInitComplete;
    public BindableBoolean profileProgressLayout = new BindableBoolean();
    public BindableBoolean progressHeaderVisible = new BindableBoolean(true);
    /**
     * Refreshed on every setDefaultUi from getStepsCompleted; canShowReminderDialog is true only
     * when exactly two steps are done.
     */
    public int mStepsCompleted;
    private BindableString progressHeader = new BindableString();
    public FabricProfile mProfile;
    public DoctorProgressCardViewModel doctorProgressCardViewModel = new DoctorProgressCardViewModel();
    public PracticeProgressCardViewModel practiceProgressCardViewModel = new PracticeProgressCardViewModel();
    public ImageProgressCardViewModel imageProgressCardViewModel = new ImageProgressCardViewModel();


    public ProfileProgressViewModel(Resources resources, TextValue textValue) {
        super(resources);
        initialise(resources, textValue);
    }

    public boolean canShowReminderDialog() {
        return mStepsCompleted == 2;
    }

    /**
     * Gives each card its resources and a back-reference to this view model, sets the bottom
     * button to the publish text and shows the progress view, which initializeData hides again.
     */
    private void initialise(Resources resources, TextValue practiceServiceValue) {
        doctorProgressCardViewModel.init(resources, practiceServiceValue);
        practiceProgressCardViewModel.init(resources, practiceServiceValue);
        practiceProgressCardViewModel.setProfileProgressViewModel(this);
        doctorProgressCardViewModel.setProfileProgressViewModel(this);
        imageProgressCardViewModel.setProfileProgressViewModel(this);
        imageProgressCardViewModel.init(resources);
        bottomNavigationButtonText.set(mResources.getString(R.string.publish_profile));
        setProgressViewVisible(true);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // Only the image card is parcelled on top of the superclass state; the doctor and practice
        // cards come back as fresh field instances, and the Parcel constructor does not run
        // initialise, while init(resources, value) runs the same card setup.
        dest.writeParcelable(imageProgressCardViewModel, flags);
    }

    public BindableBoolean getProgressHeaderVisible() {
        return progressHeaderVisible;
    }

    public void init(Resources resources, TextValue practiceServiceValue) {
        super.init(resources);
        initialise(resources, practiceServiceValue);
    }

    public ProfileProgressViewModel(Parcel in) {
        super(in);
        // Read back in the order writeToParcel wrote it, after the superclass fields.
        imageProgressCardViewModel = in.readParcelable(
                ImageProgressCardViewModel.class.getClassLoader());
    }

    /**
     * The flag is set last, so the setDefaultUi call inside still records the viewed event; the
     * progress view is hidden only after the data and UI are in place.
     */
    public void initializeData(FabricProfile profile, int stepCount) {
        setErrorViewVisible(false);
        mProfile = profile;
        setData(stepCount);
        setDefaultUi();
        setProgressViewVisible(false);
        mIsInitComplete = true;
    }

    public void setData(int stepCount) {
        doctorProgressCardViewModel.setData(mProfile);
        practiceProgressCardViewModel.setData(mProfile, stepCount);
        // Must follow the doctor and practice setData calls, because the image card is built from
        // their resulting data.
        imageProgressCardViewModel.setData(
                doctorProgressCardViewModel.getData(),
                practiceProgressCardViewModel.getData());
    }

    public void handleClinicSelectResult(Bundle bundle, ProfilePreferenceUtils preferenceUtils) {
        BaseProfile.Relations relations =
                bundle.getParcelable("bundle_clinic_model");

        // A bundle without a relation changes nothing. Otherwise the practice id is stored in
        // preferences and on the card, and the UI is redrawn only once initializeData has
        // completed.
        if (relations != null) {
            preferenceUtils.setSelectedPracticeProfileId(relations.practice.id);
            practiceProgressCardViewModel.setSelectedRelation(relations);
            if (mIsInitComplete) {
                setDefaultUi();
            }
        }
    }

    public void handlePhotoSelection(Intent data, Context context) {
        imageProgressCardViewModel.handlePhotoSelection(data, context);
    }

    public void setDefaultUi() {
        profileProgressLayout.set(true);
        doctorProgressCardViewModel.setDefaultUi(true);
        // Gating: the practice card is enabled only when the doctor card is complete, and the
        // image card only when both earlier cards are complete.
        practiceProgressCardViewModel.setDefaultUi(
                doctorProgressCardViewModel.isComplete());
        imageProgressCardViewModel.setDefaultUi(doctorProgressCardViewModel
                .isComplete() && practiceProgressCardViewModel.isComplete());

        mStepsCompleted = getStepsCompleted();
        // 3 is the total number of steps that the remaining count is measured against.
        setProgressHeader(3, mStepsCompleted);
        // Because mIsInitComplete is still false during initializeData, the event fires on that
        // first draw and on any earlier call, but not on redraws afterwards.
        if (!mIsInitComplete) {
            ProfileEventTracker.ProfileDashboard.trackViewed(getReadableStep(mStepsCompleted),
                    "Onboarding");
        }
    }


    /**
     * Maps a completed-step count to its tracking label; 0, or any count other than 1 to 3, gives
     * an empty string.
     */
    public String getReadableStep(int stepsCompleted) {
        switch (stepsCompleted) {
            case 1: return "Doctor Profile Completed";
            case 2: return "Clinic Profile Completed";
            case 3: return "Documents Uploaded";
            default: return "";
        }
    }

    public void setProgressHeader(int steps, int stepsCompleted) {
        // With 3 of 3 done, the submit header shows and the button is enabled; with 1 of 3 done,
        // the button is disabled and the plural header is given 3 - 1 = 2 remaining.
        if (stepsCompleted == 3) {
            progressHeader.set(mResources.getString(R.string.claim_submit_profile_header));
            submitButtonEnabled.set(true);
        } else {
            submitButtonEnabled.set(false);
            progressHeader.set(mResources.getQuantityString(R.plurals.profile_progress,
                    (steps - stepsCompleted), (steps - stepsCompleted)));
        }
    }

    public BindableBoolean getProfileProgressLayout() {
        return profileProgressLayout;
    }

    public BindableString getProgressHeader() {
        return progressHeader;
    }

    public DoctorProgressCardViewModel getDoctorProgressCardViewModel() {
        return doctorProgressCardViewModel;
    }

    public PracticeProgressCardViewModel getPracticeProgressCardViewModel() {
        return practiceProgressCardViewModel;
    }

    public ImageProgressCardViewModel getImageProgressCardViewModel() {
        return imageProgressCardViewModel;
    }

    /**
     * Steps count only as an unbroken run from the first: a complete doctor card, an incomplete
     * practice card and a complete image card give 1, not 2.
     */
    public int getStepsCompleted() {
        int stepsCompleted = 0;
        if (doctorProgressCardViewModel.isComplete()) {
            stepsCompleted = 1;
            if (practiceProgressCardViewModel.isComplete()) {
                stepsCompleted = 2;
                if (imageProgressCardViewModel.isComplete()) {
                    stepsCompleted = 3;
                }
            }
        }
        return stepsCompleted;
    }

    @Override
    public void onClaimUpdate(GetClaim getClaim, Context context) {
        // Hides the progress view that onFooterButtonClick showed. A non-null claim counts as
        // success and mirrors the no-request path of the footer button; null shows the failure
        // message through the context, which must implement BaseClaimMessageViewContract.
        setProgressViewVisible(false);
        if (getClaim != null) {
            DoctorProfileActivity.startWithThankYou(context);
            new ProfilePreferenceUtils(AndroidUtils.getActivityFromContextWrapper(context)).set("publish_request_sent", true);
            AndroidUtils.getActivityFromContextWrapper(context).finish();
        } else {
            ((BaseClaimMessageViewContract) context)
                    .showClaimErrorMessage(context.getString(R.string.failed_send_for_approval),
                            null,
                            null,
                            true);
        }
    }

    @Override
    public void onFooterButtonClick(View v) {
        // The reminder notification is dismissed before either path, so it goes away whether or
        // not a claim update runs.
        ProfileNotificationRequestHelper.
                dismissReminderNotification(AndroidUtils.getActivityFromContextWrapper(v.getContext()));
        int doctorClaimRequestId = doctorProgressCardViewModel.getDoctorClaimRequestId();
        int practiceClaimRequestId = practiceProgressCardViewModel.getPracticeClaimRequestId();

        // No pending claim requests: skip the update and go straight to the thank-you screen
        if (doctorClaimRequestId == 0 && practiceClaimRequestId == 0) {
            DoctorProfileActivity.startWithThankYou(AndroidUtils.getActivityFromContextWrapper(v.getContext()));
            new ProfilePreferenceUtils(AndroidUtils.getActivityFromContextWrapper(v.getContext())).set("publish_request_sent", true);
            AndroidUtils.getActivityFromContextWrapper(v.getContext()).finish();
        } else {
            // Shown while the task runs; onClaimUpdate hides it when the result arrives.
            setProgressViewVisible(true);
            ClaimUpdateTask claimUpdateTask =
                    new ClaimUpdateTask(AndroidUtils.getActivityFromContextWrapper(v.getContext()),this);
            // Both ids are always sent, so one of them may be 0 when only the other step has a
            // pending claim request.
            claimUpdateTask.execute(doctorClaimRequestId, practiceClaimRequestId);
        }
    }
}
