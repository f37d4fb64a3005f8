/*
 * Adapts the shared profile progress view model to a two-step doctor claim: doctor profile first,
 * then documents. Only the doctor card and the image card take part, and the practice card is
 * hidden. Step counting gates the image step behind the doctor step. The submit button is enabled
 * only when both steps are done. A claim result either records that a publish request was sent and
 * closes the hosting activity, or shows an error through BaseClaimMessageViewContract.
 */
package com.priridex.droid.profile.edit.claim.viewmodel;

import android.content.Context;
import android.content.res.Resources;
import android.os.Parcel;

import com.priridex.droid.profile.ProfileEventTracker;
import com.priridex.droid.R;
import com.priridex.droid.profile.claim.viewcontract.BaseClaimMessageViewContract;
import com.priridex.droid.profile.dashboard.progress.viewmodel.ProfileProgressViewModel;
import com.priridex.droid.profile.network.entity.GetClaim;
import com.priridex.droid.profile.utils.ProfilePreferenceUtils;

import app.res2.TextValue;
import app.util.AndroidUtils;

public class EditDoctorClaimViewModel extends ProfileProgressViewModel {

    /**
     * Used by getParcelable when the activity restores its saved state; it rebuilds the view model
     * through the Parcel constructor.
     */
    public static final Creator<EditDoctorClaimViewModel> CREATOR = new Creator<EditDoctorClaimViewModel>() {
        @Override
        public EditDoctorClaimViewModel createFromParcel(Parcel in) {
            return new EditDoctorClaimViewModel(in);
        }

        @Override
        public EditDoctorClaimViewModel[] newArray(int size) {
            return new EditDoctorClaimViewModel[size];
        }
    };

    public EditDoctorClaimViewModel(Resources resources, TextValue toolTipManager) {
        super(resources, toolTipManager);
    }

    public EditDoctorClaimViewModel(Parcel in) {
        super(in);
    }

    /**
     * Steps count only in order: the image card adds a step only after the doctor card is
     * complete, so doctor complete with image incomplete gives 1, and doctor incomplete with image
     * complete gives 0.
     */
    @Override
    public int getStepsCompleted() {
        int step = 0;
        if (doctorProgressCardViewModel.isComplete()) {
            ++step;
            if (imageProgressCardViewModel.isComplete()) {
                ++step;
            }
        }
        return step;
    }

    /**
     * Maps 1 to "Doctor Profile Completed" and 2 to "Documents Uploaded"; 0 or any other value
     * yields an empty label.
     */
    @Override
    public String getReadableStep(int step) {
        String label = "";
        switch (step) {
            case 1: label = "Doctor Profile Completed";
                    break;
            case 2: label = "Documents Uploaded";
                    break;
            default: break;
        }
        return label;
    }

    /**
     * The context must be an activity or a wrapper around one, and for the null-claim branch it
     * must also carry out BaseClaimMessageViewContract, because it is cast to it. A non-null claim
     * stores "publish_request_sent" as true and finishes that activity. A null claim shows the
     * failure message with no action and no click listener.
     */
    @Override
    public void onClaimUpdate(GetClaim claim, Context context) {
        setProgressViewVisible(false);
        if (claim != null) {
            new ProfilePreferenceUtils(AndroidUtils.getActivityFromContextWrapper(context))
                    .set("publish_request_sent", true);
            AndroidUtils.getActivityFromContextWrapper(context).finish();
        } else {
            ((BaseClaimMessageViewContract) context).showClaimErrorMessage(
                    context.getString(R.string.failed_send_for_approval), null, null, false);
        }
    }

    /**
     * The step argument is ignored here; the image card gets its data from the doctor and practice
     * cards.
     */
    @Override
    public void setData(int step) {
        doctorProgressCardViewModel.setData(mProfile);
        imageProgressCardViewModel.setData(doctorProgressCardViewModel.getData(), practiceProgressCardViewModel.getData());
    }

    @Override
    public void setDefaultUi() {
        profileProgressLayout.set(true);
        doctorProgressCardViewModel.setDefaultUi(true);
        practiceProgressCardViewModel.hideCard();
        imageProgressCardViewModel.setDefaultUi(true);
        // Two total steps; the computed count is also saved in mStepsCompleted, so a fully
        // completed doctor claim (2 of 2) enables submit.
        setProgressHeader(2, mStepsCompleted = getStepsCompleted());
        // The viewed event is tracked only while mIsInitComplete is false, labelled with the
        // readable name of the current step.
        if (!mIsInitComplete) {
            ProfileEventTracker.ProfileDashboard.trackViewed(getReadableStep(mStepsCompleted), "Onboarding");
        }
    }

    /**
     * The header is always hidden on this screen; submit is enabled only when step equals
     * totalSteps, for example 2 and 2, and is disabled for 1 and 2.
     */
    @Override
    public void setProgressHeader(int totalSteps, int step) {
        progressHeaderVisible.set(false);
        if (step == totalSteps) {
            submitButtonEnabled.set(true);
        } else {
            submitButtonEnabled.set(false);
        }
    }
}
