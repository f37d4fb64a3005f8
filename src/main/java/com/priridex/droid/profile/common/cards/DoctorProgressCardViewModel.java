/*
 * Drives the doctor card on the profile progress screen. setData passes a FabricProfile to the
 * nested DoctorProgressCardData, which picks one doctor profile, a state string and a claim
 * request id. setDefaultUi then turns that state into the bindable name, visibility flags and
 * check image that the layout observes. init must run before onDoctorInfoClick, because the
 * tooltip reads both the resources and the tooltip value. The ProfileProgressViewModel is optional
 * and only feeds event tracking. Only the doctor name goes through the parcel.
 */
package com.priridex.droid.profile.common.cards;

import android.content.res.Resources;
import android.graphics.Color;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

import com.priridex.droid.R;
import com.priridex.droid.common.databinding.BindableBoolean;
import com.priridex.droid.common.databinding.BindableInteger;
import com.priridex.droid.common.databinding.BindableString;
import com.priridex.droid.common.model.profile.DoctorProfile;
import com.priridex.droid.profile.ProfileEventTracker;
import com.priridex.droid.profile.claim.ClaimDoctorProfileActivity;
import com.priridex.droid.profile.common.ProfileBaseViewModel;
import com.priridex.droid.profile.dashboard.progress.viewmodel.ProfileProgressViewModel;
import com.priridex.droid.profile.network.entity.GetDoctorClaimRequest;
import com.priridex.droid.profile.utils.FabricProfile;
import com.priridex.droid.profile.utils.ProfileCompletion;

import app.res2.TextValue;
import app.res2.Tooltip;
import app.util.AndroidUtils;

/**
 * The doctor card of the progress screen: the doctor's own profile ("complete"/"incomplete"), or
 * the doctor profile claimed ("claimed", "claim_submitted" once sent for approval), or none
 * ("no_profile").
 */
public class DoctorProgressCardViewModel extends ProfileBaseViewModel {

    /**
     * Claim status that marks a claim as sent for approval; a claim with any other status,
     * including null, becomes "claimed".
     */
    private static final String CLAIM_SUBMITTED_STATUS = "CLAIM_REQUEST_STATUS_SUBMITTED";

    /**
     * Created once; each setData call resets and refills its fields in place.
     */
    private DoctorProgressCardData mDoctorProgressCardData = new DoctorProgressCardData();
    private BindableString doctorName = new BindableString();
    /**
     * The card starts shown until setDefaultUi or hideCard changes it.
     */
    private BindableBoolean doctorProgressVisible = new BindableBoolean(true);
    private BindableBoolean doctorProgressBarVisible = new BindableBoolean();
    private BindableBoolean completeProfileVisible = new BindableBoolean();
    private BindableBoolean doctorInfoVisible = new BindableBoolean();
    private BindableBoolean doctorEditVisible = new BindableBoolean();
    /**
     * Shows the empty check until setDefaultUi has seen a completed state.
     */
    private BindableInteger doctorProgressImage = new BindableInteger(R.drawable.vc_check_empty);
    /**
     * Its value is passed to the tooltip together with its setter, so the tooltip can read and
     * update it; it is null until init runs.
     */
    private TextValue toolTipManager;
    /**
     * Null until setProfileProgressViewModel is called; trackInteracted skips tracking while it is
     * null.
     */
    private ProfileProgressViewModel profileProgressViewModel;

    public DoctorProgressCardViewModel() {
    }

    /**
     * Reads only the name, which matches what writeToParcel writes; the card data and flags start
     * at their defaults, so setData and setDefaultUi must run again after a restore.
     */
    private DoctorProgressCardViewModel(Parcel in) {
        doctorName = in.readParcelable(BindableString.class.getClassLoader());
    }

    /**
     * mResources comes from the base class; the tooltip string in onDoctorInfoClick is read from
     * it.
     */
    public void init(Resources res, TextValue toolTipManager) {
        mResources = res;
        this.toolTipManager = toolTipManager;
    }

    public void setProfileProgressViewModel(ProfileProgressViewModel profileProgressViewModel) {
        this.profileProgressViewModel = profileProgressViewModel;
    }

    /**
     * Changes only the data; the bound fields follow only when setDefaultUi runs afterwards.
     */
    public void setData(FabricProfile profile) {
        mDoctorProgressCardData.setData(profile);
    }

    public DoctorProgressCardData getData() {
        return mDoctorProgressCardData;
    }

    /**
     * Claimed and submitted claims count as complete too, so they get the bar and the blue check.
     */
    public boolean isComplete() {
        return mDoctorProgressCardData.isComplete();
    }

    /**
     * The claim request of the claimed doctor profile; 0 when there is none.
     */
    public int getDoctorClaimRequestId() {
        return mDoctorProgressCardData.mClaimRequestId;
    }

    /**
     * A complete profile can be edited, an incomplete one completed; a claimed one shows the info
     * button. The check and bar follow completion.
     */
    public void setDefaultUi(boolean visible) {
        doctorProgressVisible.set(visible);
        String state = mDoctorProgressCardData.mDoctorProfileState;
        DoctorProfile doctor = mDoctorProgressCardData.mSelectedDoctorProfile;
        // A missing profile (the "no_profile" state) shows an empty name rather than null.
        doctorName.set(doctor == null ? "" : doctor.name);
        doctorEditVisible.set("complete".equals(state));
        // "no_profile" also offers the complete button, which then starts a fresh claim (see
        // onCompleteProfileClick).
        completeProfileVisible.set("incomplete".equals(state) || "no_profile".equals(state));
        doctorInfoVisible.set("claimed".equals(state) || "claim_submitted".equals(state));
        // Example: state "claim_submitted" shows the info button, hides edit and complete, shows
        // the bar and sets vc_check_blue; state "incomplete" shows only the complete button and
        // vc_check_empty.
        doctorProgressBarVisible.set(isComplete());
        doctorProgressImage.set(isComplete() ? R.drawable.vc_check_blue : R.drawable.vc_check_empty);
    }

    public void hideCard() {
        doctorProgressVisible.set(false);
    }

    public void onCompleteProfileClick(View v) {
        // No selected profile starts a new claim with nothing filled in; an incomplete profile is
        // opened in the claim editor instead.
        if (mDoctorProgressCardData.mSelectedDoctorProfile == null) {
            ClaimDoctorProfileActivity.startClaim(AndroidUtils.getActivityFromContextWrapper(v.getContext()), null);
        } else {
            ClaimDoctorProfileActivity.startEditClaim(AndroidUtils.getActivityFromContextWrapper(v.getContext()),
                    mDoctorProgressCardData.mSelectedDoctorProfile);
        }
        // Tracked after the screen is started, whichever branch ran.
        trackInteracted("Complete Doctor Profile");
    }

    public void onEditDoctorClick(View v) {
        // Relies on a selected profile; the edit button is shown only in the "complete" state,
        // which setData reaches only after it has set the profile.
        ClaimDoctorProfileActivity.startEditClaim(AndroidUtils.getActivityFromContextWrapper(v.getContext()),
                mDoctorProgressCardData.mSelectedDoctorProfile);
        trackInteracted("Edit Doctor");
    }

    public void onDoctorInfoClick(View view) {
        // Empty title; the tapped view serves as both anchor arguments.
        Tooltip tooltip = new Tooltip(AndroidUtils.getActivityFromContextWrapper(view.getContext()), "",
                mResources.getString(R.string.claim_dashboard_tooltip), view, view);
        tooltip.setOnBoarding(true);
        tooltip.setBackgroundColor(Color.BLACK);
        tooltip.setTextColor(Color.WHITE);
        // Zero offsets; the stored tooltip value and its setter let the tooltip record its own
        // state in toolTipManager.
        tooltip.showTooltipDefault(0f, 0f, toolTipManager.getValue(), toolTipManager::setValue);
    }

    private void trackInteracted(String action) {
        if (profileProgressViewModel != null) {
            // The step label is the readable form of the number of steps completed, and the screen
            // is always "Onboarding".
            ProfileEventTracker.ProfileDashboard.trackInteracted(action,
                    profileProgressViewModel.getReadableStep(profileProgressViewModel.getStepsCompleted()), "Onboarding");
        }
    }

    public BindableString getDoctorName() {
        return doctorName;
    }

    public BindableBoolean getDoctorProgressVisible() {
        return doctorProgressVisible;
    }

    public BindableBoolean getDoctorProgressBarVisible() {
        return doctorProgressBarVisible;
    }

    public BindableBoolean getCompleteProfileVisible() {
        return completeProfileVisible;
    }

    public BindableBoolean getDoctorInfoVisible() {
        return doctorInfoVisible;
    }

    public BindableBoolean getDoctorEditVisible() {
        return doctorEditVisible;
    }

    public BindableInteger getDoctorProgressImage() {
        return doctorProgressImage;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes only the name; the private Parcel constructor reads back exactly this.
        dest.writeParcelable(doctorName, flags);
    }

    public static final Parcelable.Creator<DoctorProgressCardViewModel> CREATOR = new Parcelable.Creator<DoctorProgressCardViewModel>() {
        @Override
        public DoctorProgressCardViewModel createFromParcel(Parcel in) {
            return new DoctorProgressCardViewModel(in);
        }

        @Override
        public DoctorProgressCardViewModel[] newArray(int size) {
            return new DoctorProgressCardViewModel[size];
        }
    };

    /**
     * Its fields are public and are read directly by the outer view model.
     */
    public static final class DoctorProgressCardData {
        public DoctorProfile mSelectedDoctorProfile;
        /**
         * State before any setData call, and the result when setData finds neither a profile nor a
         * claim.
         */
        public String mDoctorProfileState = "no_profile";
        /**
         * 0 means there is no claim request.
         */
        public int mClaimRequestId;

        /**
         * The doctor's own profile first; else the first doctor claim that is not rejected; a
         * doctor profile with a claim request (as the claim editor passes it) counts as claimed.
         */
        public void setData(FabricProfile profile) {
            // Resetting first keeps an earlier profile or claim from surviving when no branch
            // below matches.
            mSelectedDoctorProfile = null;
            mDoctorProfileState = "no_profile";
            mClaimRequestId = 0;
            DoctorProfile doctor = profile.doctorProfile;
            // A nonzero claim request id wins over the profile id, so such a profile is shown as a
            // claim, not scored.
            if (doctor != null && doctor.claimRequestId != 0) {
                setClaim(doctor, doctor.claimRequestId, doctor.claimStatus);
            } else if (doctor != null && doctor.id != 0) {
                mSelectedDoctorProfile = doctor;
                // Completion comes from the profile's ProfileCompletion score.
                mDoctorProfileState = ProfileCompletion.getDoctorScore(doctor).isComplete() ? "complete" : "incomplete";
            } else if (profile.claim != null) {
                // The break keeps only the first non-rejected request; an empty list leaves
                // "no_profile".
                for (GetDoctorClaimRequest request : profile.claim.getNonRejectedDoctorClaimRequests()) {
                    setClaim(request.reservedDoctor, request.id, request.status);
                    break;
                }
            }
        }

        private void setClaim(DoctorProfile doctor, int claimRequestId, String status) {
            mSelectedDoctorProfile = doctor;
            mClaimRequestId = claimRequestId;
            // Example: status CLAIM_REQUEST_STATUS_SUBMITTED gives "claim_submitted"; any other
            // status gives "claimed".
            mDoctorProfileState = CLAIM_SUBMITTED_STATUS.equals(status) ? "claim_submitted" : "claimed";
        }

        /**
         * Only "incomplete" and "no_profile" count as not complete.
         */
        public boolean isComplete() {
            return "complete".equals(mDoctorProfileState)
                    || "claimed".equals(mDoctorProfileState)
                    || "claim_submitted".equals(mDoctorProfileState);
        }
    }
}
