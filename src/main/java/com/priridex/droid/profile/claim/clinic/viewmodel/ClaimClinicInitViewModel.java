package com.priridex.droid.profile.claim.clinic.viewmodel;

import android.content.res.Resources;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

import com.priridex.droid.profile.claim.viewcontract.BaseClaimClinicViewContract;
import com.priridex.droid.profile.claim.viewcontract.BaseClaimViewContract;
import com.priridex.droid.profile.common.ProfileBaseViewModel;
import com.priridex.droid.profile.network.ProfileRequestHelper;

import app.util.AndroidUtils;

/**
 * The first step of adding a practice: the doctor either owns it (search the practice to claim
 * it) or visits it (search the practice to be added there as a visiting doctor). The hosting
 * activity runs the chosen flow.
 */
public class ClaimClinicInitViewModel extends ProfileBaseViewModel {

    public static final Parcelable.Creator<ClaimClinicInitViewModel> CREATOR =
            new Parcelable.Creator<ClaimClinicInitViewModel>() {
                @Override
                public ClaimClinicInitViewModel createFromParcel(Parcel source) {
                    return new ClaimClinicInitViewModel(source);
                }

                @Override
                public ClaimClinicInitViewModel[] newArray(int size) {
                    return new ClaimClinicInitViewModel[size];
                }
            };

    public ClaimClinicInitViewModel(ProfileRequestHelper profileRequestHelper, Resources resources) {
        super(profileRequestHelper, resources);
    }

    private ClaimClinicInitViewModel(Parcel in) {
        super(in);
    }

    public void onClaimOwningClick(View view) {
        ((BaseClaimViewContract) AndroidUtils.getActivityFromContextWrapper(view.getContext()))
                .showSearchProfile();
    }

    public void onClaimVisitingClick(View view) {
        ((BaseClaimClinicViewContract) AndroidUtils.getActivityFromContextWrapper(view.getContext()))
                .showVisitingPracticeSearch(null);
    }
}
