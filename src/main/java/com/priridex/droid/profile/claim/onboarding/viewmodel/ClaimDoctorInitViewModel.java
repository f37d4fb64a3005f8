package com.priridex.droid.profile.claim.onboarding.viewmodel;

import android.content.res.Resources;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

import com.priridex.droid.common.model.profile.DoctorProfile;
import com.priridex.droid.profile.claim.viewcontract.BaseClaimViewContract;
import com.priridex.droid.profile.common.ProfileBaseViewModel;
import com.priridex.droid.profile.network.ProfileRequestHelper;

import app.util.AndroidUtils;

/**
 * The doctor claim's first step: look for the doctor's existing profile to claim it (the footer
 * button), or skip claiming and create a new profile. The hosting activity runs the chosen step.
 */
public class ClaimDoctorInitViewModel extends ProfileBaseViewModel {

    public static final Parcelable.Creator<ClaimDoctorInitViewModel> CREATOR =
            new Parcelable.Creator<ClaimDoctorInitViewModel>() {
                @Override
                public ClaimDoctorInitViewModel createFromParcel(Parcel source) {
                    return new ClaimDoctorInitViewModel(source);
                }

                @Override
                public ClaimDoctorInitViewModel[] newArray(int size) {
                    return new ClaimDoctorInitViewModel[size];
                }
            };

    public ClaimDoctorInitViewModel(ProfileRequestHelper profileRequestHelper, Resources resources) {
        super(profileRequestHelper, resources);
    }

    private ClaimDoctorInitViewModel(Parcel in) {
        super(in);
    }

    @Override
    public void onFooterButtonClick(View view) {
        ((BaseClaimViewContract) AndroidUtils.getActivityFromContextWrapper(view.getContext()))
                .showSearchProfile();
    }

    /**
     * A new profile starts empty; the edit step reads it under "bundle_extra_doctor_data".
     */
    public void onSkipButtonClick(View view) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("bundle_extra_doctor_data", new DoctorProfile());
        ((BaseClaimViewContract) AndroidUtils.getActivityFromContextWrapper(view.getContext()))
                .showEditProfile(bundle);
    }
}
