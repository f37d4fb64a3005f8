/*
 * Holds the form state for linking a doctor to a practice: the visiting timings picked on another
 * screen and the consultation fee. init loads the practice profile by id through
 * GetPracticeProfileTask, and the result arrives in onPracticeProfileFetch. The footer button
 * validates the form, then passes the profile and a JSON body built from timings, fee and doctor
 * id to the view contract's createPractice. The fragment reports the outcome through
 * profileUpdateComplete, which hides progress and either ends the flow or shows a retry message.
 * The view model is Parcelable so the fragment can keep it across recreation.
 */
package com.priridex.droid.profile.edit.relation.viewmodel;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

import app.common.resource.ApiResponse;
import app.util.AndroidUtils;
import com.google.gson.Gson;
import com.priridex.droid.common.databinding.BindableString;
import com.priridex.droid.common.model.profile.BaseProfile;
import com.priridex.droid.common.model.profile.PracticeProfile;
import com.priridex.droid.profile.BR;
import com.priridex.droid.R;
import com.priridex.droid.profile.claim.viewcontract.BaseClaimClinicViewContract;
import com.priridex.droid.profile.claim.viewcontract.BaseClaimMessageViewContract;
import com.priridex.droid.profile.claim.viewcontract.ClaimClinicProfileViewContract;
import com.priridex.droid.profile.common.ProfileBaseViewModel;
import com.priridex.droid.profile.common.selection.timings.PracticeSessionTimingView;
import com.priridex.droid.profile.edit.practice.OnPracticeProfileFetchListener;
import com.priridex.droid.profile.network.ProfileRequestHelper;
import com.priridex.droid.profile.network.asynctasks.practice.GetPracticeProfileTask;
import com.priridex.droid.profile.network.entity.PostRelation;
import com.priridex.droid.profile.provider.entity.practiceprofile.RayPracticeProfile;
import com.priridex.droid.profile.utils.ProfilePreferenceUtils;

import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint("UseSparseArrays")
public class EditRelationViewModel extends ProfileBaseViewModel implements OnPracticeProfileFetchListener {


    /**
     * Needed by Bundle.getParcelable in the fragment to rebuild this object from a Parcel.
     */
    public static final Parcelable.Creator<EditRelationViewModel> CREATOR = new Parcelable.Creator<EditRelationViewModel>() {
        @Override
        public EditRelationViewModel createFromParcel(Parcel in) {
            return new EditRelationViewModel(in);
        }

        @Override
        public EditRelationViewModel[] newArray(int size) {
            return new EditRelationViewModel[size];
        }
    };

    private static final int REQUEST_CODE_SELECT_TIMING = 4002;

    public String consultationFee;
    private BindableString doctorTimingError = new BindableString();
    private BindableString consultationFeeError = new BindableString();
    public String name;
    private BaseProfile.VisitTimings doctorPracticeTimings;
    private ClaimClinicProfileViewContract mClaimClinicProfileViewContract;
    private int mProfileId;
    private int mDoctorProfileId;
    private GetPracticeProfileTask mGetPracticeProfileTask;
    private PracticeProfile mPracticeProfile;


    /**
     * The doctor id comes from the fabric profile id and falls back to the selected doctor profile
     * id when that is 0. The practice id arrives as a long and is narrowed to int.
     */
    public EditRelationViewModel(ProfilePreferenceUtils profilePreferenceUtils, Bundle bundle) {
        mDoctorProfileId = profilePreferenceUtils.getProfileFabricId();
        if (mDoctorProfileId == 0) {
            mDoctorProfileId = profilePreferenceUtils.getSelectedDoctorProfileId();
        }
        name = bundle.getString("bundle_profile_name");
        mProfileId = (int) bundle.getLong("bundle_profile_id");
    }

    private void fetchPractice(Context activity) {
        // An earlier task is asked to cancel first, so after a retry or a repeated init only the
        // newest task is kept in the field.
        if (mGetPracticeProfileTask != null) {
            mGetPracticeProfileTask.cancel(true);
        }
        mGetPracticeProfileTask = new GetPracticeProfileTask(activity, mProfileId, this);
        mGetPracticeProfileTask.execute();
    }

    private JSONObject getRelationParams() throws JSONException {
        PostRelation postRelation = new PostRelation();
        postRelation.visitTimings = doctorPracticeTimings;
        postRelation.consultationFee = consultationFee;
        // An empty fee marks the consultation as free. onFooterButtonClick validates the fee as
        // non-empty first, so on that path this is false; for example, fee 500 gives
        // freeConsultation false.
        postRelation.freeConsultation = AndroidUtils.isEmptyString(postRelation.consultationFee);
        postRelation.doctorId = mDoctorProfileId;
        // Gson turns the PostRelation fields into JSON text, which is parsed back into a
        // JSONObject for the update task.
        Gson gson = new Gson();
        return new JSONObject(gson.toJson(postRelation));
    }

    private void handleSessionTimingResult(Intent data) {
        Bundle bundle = data.getExtras();
        BaseProfile.VisitTimings pracitceTiming = bundle.getParcelable("practice_timings");
        setDoctorPracticeTimings(pracitceTiming);
    }

    private boolean isValidVisitingDetailForm() {
        boolean isValid = true;
        // Both checks always run, so a missing timing and a missing fee show their errors
        // together; errors are set here but never cleared.
        if (doctorPracticeTimings == null) {
            isValid = false;
            doctorTimingError.set(mResources.getString(R.string.profile_error_doctor_timings));
        }
        if (AndroidUtils.isEmptyString(consultationFee)) {
            isValid = false;
            consultationFeeError.set(mResources.getString(R.string.profile_error_practice_fee));
        }
        return isValid;
    }

    public BindableString getConsultationFeeError() {
        return consultationFeeError;
    }

    public BaseProfile.VisitTimings getDoctorPracticeTimings() {
        return doctorPracticeTimings;
    }

    public BindableString getDoctorTimingError() {
        return doctorTimingError;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Field order here must match the Parcel constructor exactly. The error strings, view
        // contract and fetch task are not written, so a restored instance needs init again, which
        // the fragment does in onCreateView.
        super.writeToParcel(dest, flags);
        dest.writeParcelable(doctorPracticeTimings, flags);
        dest.writeString(consultationFee);
        dest.writeString(name);
        dest.writeInt(mProfileId);
        dest.writeInt(mDoctorProfileId);
        dest.writeParcelable(mPracticeProfile, flags);
    }

    public EditRelationViewModel(Parcel source) {
        super(source);
        // Going through the setter also notifies the binding of the restored timings.
        setDoctorPracticeTimings(source.readParcelable(BaseProfile.VisitTimings.class.getClassLoader()));
        consultationFee = source.readString();
        name = source.readString();
        mProfileId = source.readInt();
        mDoctorProfileId = source.readInt();
        mPracticeProfile = source.readParcelable(PracticeProfile.class.getClassLoader());
    }

    public void handleActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a successful result for the timing request is handled; a cancelled picker or
        // another request code leaves the state unchanged.
        if (Activity.RESULT_OK == resultCode) {
            switch (requestCode) {
                case REQUEST_CODE_SELECT_TIMING:
                    handleSessionTimingResult(data);
            }
        }
    }

    public void init(Context context, ProfileRequestHelper requestHelper, String fragmentTag,
            Resources resources, ClaimClinicProfileViewContract claimClinicProfileViewContract) {
        // Runs before the string lookups below, which read through mResources.
        init(requestHelper, resources);
        bToolbarTitle.set(mResources.getString(R.string.profile_title_add_practice));
        mClaimClinicProfileViewContract = claimClinicProfileViewContract;
        mFragmentTag = fragmentTag;
        fetchPractice(context);
        bottomNavigationButtonText.set(mResources.getString(R.string.button_label_save));
    }

    public void onDoctorSessionTimingsClick(View v) {
        ((PracticeSessionTimingView) v).handleClick(
                AndroidUtils.getFragmentFromContextWrapper(v.getContext(), mFragmentTag),
                doctorPracticeTimings,
                REQUEST_CODE_SELECT_TIMING);
    }

    @Override
    public void onFooterButtonClick(View view) {
        if (isValidVisitingDetailForm()) {
            BaseClaimMessageViewContract
                    baseClaimMessageViewContract =
                    (BaseClaimMessageViewContract) AndroidUtils.getFragmentFromContextWrapper(
                            view.getContext(),
                            mFragmentTag);
            // The progress dialog stays up until profileUpdateComplete hides it.
            baseClaimMessageViewContract.showProgressDialog(
                    mResources.getString(R.string.edit_profile_create_progress));
            try {
                mClaimClinicProfileViewContract.createPractice(mProfileId,
                        0,
                        mDoctorProfileId,
                        mPracticeProfile,
                        false,
                        null,
                        getRelationParams());
            } catch (JSONException e) {
                // ignore
            }
        }
    }

    @Override
    public void onPracticeProfileFetch(ApiResponse<PracticeProfile> practiceApiResponse, Context context) {
        boolean error = true;
        // A failed call or empty data shows the error view and keeps any previously loaded
        // profile.
        if (practiceApiResponse.success && practiceApiResponse.data != null) {
            mPracticeProfile = practiceApiResponse.data;
            error = false;
        }
        if (error) {
            bErrorMessage.set(mResources.getString(R.string.practice_profile_not_found));
            bErrorViewVisible.set(true);
        }
    }

    @Override
    public void onRayPracticeProfileFetch(ApiResponse<RayPracticeProfile> rayPracticeProfileApiReponse) {
    }


    @Override
    public void onRetryClick(View view) {
        super.onRetryClick(view);
        // Retry fetches the practice again, using the activity behind the clicked view as context.
        fetchPractice(AndroidUtils.getActivityFromContextWrapper(view.getContext()));
    }

    public void profileUpdateComplete(boolean isSuccess, Context context) {

        final BaseClaimMessageViewContract
                baseClaimMessageViewContract =
                (BaseClaimMessageViewContract) AndroidUtils.getFragmentFromContextWrapper(
                        context,
                        mFragmentTag);
        baseClaimMessageViewContract.hideProgressDialog();

        if (isSuccess) {

            ((BaseClaimClinicViewContract) AndroidUtils.getActivityFromContextWrapper(context)).finishVisitingPracticeFlow(null);

        } else {

            // On failure, this view model is passed as the error message's retry handler.
            baseClaimMessageViewContract.showClaimErrorMessage
                    (
                            mResources.getString(R.string.profile_create_error),
                            mResources.getString(R.string.retry),
                            this,
                            false
                    );
        }
    }

    /**
     * Final because the Parcel constructor calls it, so a subclass override cannot run on a
     * half-built object; the notify refreshes bound views.
     */
    public final void setDoctorPracticeTimings(BaseProfile.VisitTimings doctorPracticeTimings) {
        this.doctorPracticeTimings = doctorPracticeTimings;
        notifyPropertyChanged(BR.doctorPracticeTimings);
    }

    public void setProfile(PracticeProfile practiceProfile) {
        mPracticeProfile = practiceProfile;
    }
}
