/*
 * Adapts the shared profile progress view model to a two-step practice claim: practice first, then
 * images. The doctor card is hidden, and the image card starts in its default state only once the
 * practice card is complete. The step count feeds a two-step header that enables submit only on
 * completion. A claim result either records the sent request and finishes the hosting activity, or
 * reports failure through BaseClaimMessageViewContract.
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

public class EditPracticeClaimViewModel extends ProfileProgressViewModel {

    /**
     * Rebuilds the view model from a Parcel when the activity restores saved state through
     * getParcelable.
     */
    public static final Creator<EditPracticeClaimViewModel> CREATOR = new Creator<EditPracticeClaimViewModel>() {
        @Override
        public EditPracticeClaimViewModel createFromParcel(Parcel in) {
            return new EditPracticeClaimViewModel(in);
        }

        @Override
        public EditPracticeClaimViewModel[] newArray(int size) {
            return new EditPracticeClaimViewModel[size];
        }
    };

    public EditPracticeClaimViewModel(Resources resources, TextValue toolTipManager) {
        super(resources, toolTipManager);
    }

    public EditPracticeClaimViewModel(Parcel in) {
        super(in);
    }

    /**
     * The image card counts only after the practice card is complete: practice complete with image
     * complete gives 2, and practice incomplete gives 0 whatever the image card reports.
     */
    @Override
    public int getStepsCompleted() {
        int step = 0;
        if (practiceProgressCardViewModel.isComplete()) {
            ++step;
            if (imageProgressCardViewModel.isComplete()) {
                ++step;
            }
        }
        return step;
    }

    /**
     * The context must be, or wrap, an activity that also carries out
     * BaseClaimMessageViewContract. A non-null claim sets "publish_request_sent" and finishes that
     * activity, while a null claim shows the failure message without an action.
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

    @Override
    public void setData(int step) {
        // Unlike the doctor variant, the step is passed on to the practice card, and the image
        // card then takes the data of both cards.
        practiceProgressCardViewModel.setData(mProfile, step);
        imageProgressCardViewModel.setData(doctorProgressCardViewModel.getData(), practiceProgressCardViewModel.getData());
    }

    @Override
    public void setDefaultUi() {
        profileProgressLayout.set(true);
        doctorProgressCardViewModel.hideCard();
        practiceProgressCardViewModel.setDefaultUi(true);
        // The image card's default state depends on whether the practice card is already complete.
        imageProgressCardViewModel.setDefaultUi(practiceProgressCardViewModel.isComplete());
        // Two total steps, with the count kept in mStepsCompleted; the viewed event below fires
        // only before mIsInitComplete is set.
        setProgressHeader(2, mStepsCompleted = getStepsCompleted());
        if (!mIsInitComplete) {
            ProfileEventTracker.ProfileDashboard.trackViewed(getReadableStep(mStepsCompleted), "Onboarding");
        }
    }

    /**
     * The header stays hidden; submit is enabled only when step equals totalSteps, for example 2
     * of 2, and otherwise disabled.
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
