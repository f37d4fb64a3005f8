/*
 * Holds the state of a clinic form with six field view models (name, fee, phone, address, doctor
 * timings, practice timings) plus the ids of the doctor, the practice and the doctor–practice
 * relation. The constructor reads the doctor id from preferences and prefills fields from the
 * relation in the arguments. init must then be called with resources before the form is shown or
 * saved, because it configures the field UI and the toolbar texts. On save, every field is
 * validated and the first invalid one becomes the scroll target. Otherwise clinic and relation
 * JSON payloads are built and handed to the view contract, and profileCreateSuccess checks the
 * server reply and returns the saved relation to the activity. The state is parcelled and
 * unparcelled in one fixed order so it survives recreation.
 */
package com.priridex.droid.profile.edit.clinicmvvm.viewmodel;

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
import app.util.NetworkUtils;

import com.google.gson.Gson;
import com.priridex.droid.common.databinding.BindableInteger;
import com.priridex.droid.common.model.profile.BaseProfile;
import com.priridex.droid.common.model.profile.PracticeProfile;
import com.priridex.droid.profile.ProfileEventTracker;
import com.priridex.droid.R;
import com.priridex.droid.profile.claim.viewcontract.BaseClaimMessageViewContract;
import com.priridex.droid.profile.claim.viewcontract.BaseClaimViewContract;
import com.priridex.droid.profile.claim.viewcontract.ClaimClinicProfileViewContract;
import com.priridex.droid.profile.common.ProfileBaseViewModel;
import com.priridex.droid.profile.common.fields.AddressFieldViewModel;
import com.priridex.droid.profile.common.fields.TextFieldViewModel;
import com.priridex.droid.profile.common.fields.TimingFieldViewModel;
import com.priridex.droid.profile.network.ProfileRequestHelper;
import com.priridex.droid.profile.network.entity.PostPractice;
import com.priridex.droid.profile.network.entity.PostRelation;
import com.priridex.droid.profile.utils.ProfilePreferenceUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class EditPracticeProfileViewModel extends ProfileBaseViewModel {
    public static final String BUNDLE_EXTRA_PROFILE_ID = "bundle_profile_id";
    public static final String BUNDLE_EXTRA_PROFILE_NAME = "bundle_profile_name";

    /**
     * handleActivityResult uses these codes to tell which timing picker returned a result.
     */
    private static final int REQUEST_CODE_CLINIC_TIMING = 1003;
    private static final int REQUEST_CODE_DOCTOR_TIMING = 1005;

    /**
     * Ids step by 2 from 8000: name 8000, number 8002, fee 8004, address 8006, doctor timing 8008,
     * clinic timing 8010. getUnfilledFields writes them into scrollTo, where 0 means no target has
     * been chosen yet.
     */
    private static final int NAME_VIEW_ID = 8000;
    private static final int ADDRESS_VIEW_ID = NAME_VIEW_ID + 6;
    private static final int FEE_VIEW_ID = NAME_VIEW_ID + 4;
    private static final int NUMBER_VIEW_ID = NAME_VIEW_ID + 2;
    private static final int DOCTOR_TIMING_VIEW_ID = NAME_VIEW_ID + 8;
    private static final int CLINIC_TIMING_VIEW_ID = NAME_VIEW_ID + 10;

    private TextFieldViewModel nameFieldViewModel = new TextFieldViewModel();
    private TextFieldViewModel consultationFeeViewModel = new TextFieldViewModel();
    private TextFieldViewModel practiceNumberViewModel = new TextFieldViewModel();
    private AddressFieldViewModel addressFieldViewModel = new AddressFieldViewModel();

    private TimingFieldViewModel doctorTimingFieldViewModel = new TimingFieldViewModel(REQUEST_CODE_DOCTOR_TIMING);
    private TimingFieldViewModel practiceTimingFieldViewModel = new TimingFieldViewModel(REQUEST_CODE_CLINIC_TIMING);

    /**
     * Set to the view id of the first invalid field after validation; it is left unchanged when
     * every field is valid.
     */
    public BindableInteger scrollTo = new BindableInteger();

    /**
     * A weak reference, so holding it does not keep the fragment from being collected; it is
     * refreshed by every init call.
     */
    private WeakReference<ClaimClinicProfileViewContract> mClaimClinicProfileViewContract;

    /**
     * Taken from the profile fabric id, or from the selected doctor profile id when that is 0. It
     * is sent as a string in the clinic payload and as an int in the relation payload.
     */
    private int mDoctorFabricId;
    /**
     * This and mRelationId stay 0 when adding a new clinic, and are set only when the passed
     * practice has a non-zero id.
     */
    private int mPracticeProfileId;
    private int mRelationId;

    /**
     * The relation passed in through the arguments; its practice object is handed to
     * createPractice along with the payloads.
     */
    private BaseProfile.Relations mRelations;

    public EditPracticeProfileViewModel(ProfilePreferenceUtils profilePreferenceUtils, Bundle arguments) {
        super();

        mDoctorFabricId = profilePreferenceUtils.getProfileFabricId();
        if (mDoctorFabricId == 0) {
            mDoctorFabricId = profilePreferenceUtils.getSelectedDoctorProfileId();
        }

        setData(arguments);
    }

    /**
     * Serialises a PostPractice with Gson and reparses the JSON into a JSONObject. A new practice
     * (id 0) gets its name through getParams(true) and is marked createOwner; an existing one uses
     * getParams(false).
     */
    private JSONObject getClinicParams() throws JSONException {
        PostPractice postPractice = new PostPractice();
        if (mPracticeProfileId == 0) {
            postPractice.name = nameFieldViewModel.getParams(true);
            postPractice.createOwner = true;
        } else {
            postPractice.name = nameFieldViewModel.getParams(false);
        }

        addressFieldViewModel.setParams(postPractice, true);
        postPractice.primaryContactNumber = practiceNumberViewModel.getParams(false);
        practiceTimingFieldViewModel.setParams(postPractice, false);

        postPractice.doctorId = String.valueOf(mDoctorFabricId);

        return new JSONObject(new Gson().toJson(postPractice));
    }

    /**
     * For a fee of "" freeConsultation becomes true, and for "500" it becomes false. When the fee
     * is null, the flag is left at the PostRelation default.
     */
    private JSONObject getRelationParams() throws JSONException {
        PostRelation postRelation = new PostRelation();
        doctorTimingFieldViewModel.setParams(postRelation, false);

        String fee = consultationFeeViewModel.getParams(false);
        postRelation.consultationFee = fee;

        if (fee != null) {
            postRelation.freeConsultation = fee.isEmpty();
        }

        postRelation.doctorId = mDoctorFabricId;

        return new JSONObject(new Gson().toJson(postRelation));
    }

    /**
     * Checks fields in a fixed order (name, fee, address, phone, doctor timings, practice timings)
     * and collects a key for each failure. Both timing failures add "timings", so that key can
     * appear twice. Later fields only write the scroll target while it is still 0, so the first
     * failure wins. Example: fee and phone fail, which gives ["fee","phone"] and scrollTo 8004.
     */
    private JSONArray getUnfilledFields(boolean isFormSubmitted) {
        JSONArray unfilledFields = new JSONArray();

        int scrollToPosition = 0;
        if (!nameFieldViewModel.isValid(isFormSubmitted, R.string.profile_error_edit_practice_name_empty)) {
            unfilledFields.put("name");
            scrollToPosition = nameFieldViewModel.getViewId().get();
        }

        if (!consultationFeeViewModel.isValid(isFormSubmitted, R.string.profile_error_practice_fee)) {
            unfilledFields.put("fee");
            if (scrollToPosition == 0) {
                scrollToPosition = consultationFeeViewModel.getViewId().get();
            }
        }

        if (!addressFieldViewModel.isValid(isFormSubmitted)) {
            unfilledFields.put("address");
            if (scrollToPosition == 0) {
                scrollToPosition = addressFieldViewModel.getViewId().get();
            }
        }

        if (!practiceNumberViewModel.isValid(isFormSubmitted, R.string.edit_doctor_error_primary_phone)) {
            unfilledFields.put("phone");
            if (scrollToPosition == 0) {
                scrollToPosition = practiceNumberViewModel.getViewId().get();
            }
        } else if (practiceNumberViewModel.getText().get().length() < 10) {
            practiceNumberViewModel.showError(R.string.invalid_phone_number);
            unfilledFields.put("phone");
            if (scrollToPosition == 0) {
                scrollToPosition = practiceNumberViewModel.getViewId().get();
            }
        }

        if (!doctorTimingFieldViewModel.isValid(isFormSubmitted, R.string.profile_error_doctor_timings)) {
            unfilledFields.put("timings");
            if (scrollToPosition == 0) {
                scrollToPosition = doctorTimingFieldViewModel.getViewId().get();
            }
        }

        if (!practiceTimingFieldViewModel.isValid(isFormSubmitted, R.string.profile_error_practice_timings)) {
            unfilledFields.put("timings");
            if (scrollToPosition == 0) {
                scrollToPosition = practiceTimingFieldViewModel.getViewId().get();
            }
        }

        if (unfilledFields.length() != 0) {
            scrollTo.set(scrollToPosition);
        }

        return unfilledFields;
    }

    /**
     * Name and address are always prefilled, even for a new practice. Fee, phone, both timings and
     * the two ids are read only when the practice already has a non-zero id.
     */
    private void setData(Bundle arguments) {
        mRelations = arguments.getParcelable("bundle_clinic_model");

        PracticeProfile practiceProfile = mRelations.practice;

        nameFieldViewModel.setData(practiceProfile.name);
        addressFieldViewModel.setDataAndUi(practiceProfile);

        if (practiceProfile.id != 0) {
            mRelationId = mRelations.id;
            mPracticeProfileId = practiceProfile.id;

            consultationFeeViewModel.setData(mRelations.consultationFee);
            practiceNumberViewModel.setData(practiceProfile.primaryContactNumber);

            // Doctor timings belong to the relation, practice timings to the practice
            doctorTimingFieldViewModel.setData((mRelations.visitTimings));
            practiceTimingFieldViewModel.setData(practiceProfile.timings);
        }
    }

    /**
     * Assigns each field its hint text and the fixed view ids that getUnfilledFields later uses as
     * scroll targets.
     */
    private void setUi() {
        nameFieldViewModel.setUi(R.string.profile_hint_edit_clinic_name,
                0, 1, NAME_VIEW_ID);

        addressFieldViewModel.setUi(ADDRESS_VIEW_ID);

        consultationFeeViewModel.setUi(R.string.profile_hint_edit_clinic_doctor_fee,
                5, 2, FEE_VIEW_ID);
        practiceNumberViewModel.setUi(R.string.profile_hint_edit_clinic_number,
                10, 2, NUMBER_VIEW_ID);

        doctorTimingFieldViewModel.setUi(R.string.profile_your_timing, DOCTOR_TIMING_VIEW_ID);
        practiceTimingFieldViewModel.setUi(R.string.profile_clinic_timing, CLINIC_TIMING_VIEW_ID);
    }

    public AddressFieldViewModel getAddressFieldViewModel() {
        return addressFieldViewModel;
    }

    public TextFieldViewModel getConsultationFeeViewModel() {
        return consultationFeeViewModel;
    }

    public TimingFieldViewModel getDoctorTimingFieldViewModel() {
        return doctorTimingFieldViewModel;
    }

    public TextFieldViewModel getNameFieldViewModel() {
        return nameFieldViewModel;
    }

    public TextFieldViewModel getPracticeNumberViewModel() {
        return practiceNumberViewModel;
    }

    public TimingFieldViewModel getPracticeTimingFieldViewModel() {
        return practiceTimingFieldViewModel;
    }

    /**
     * Results other than RESULT_OK are ignored, so a cancelled picker leaves its field unchanged,
     * and unknown request codes fall through the switch.
     */
    public void handleActivityResult(int requestCode, int resultCode, Intent data) {
        if (Activity.RESULT_OK == resultCode) {
            switch (requestCode) {
                case REQUEST_CODE_CLINIC_TIMING:
                    practiceTimingFieldViewModel.handleTimingResult(data);
                    break;
                case REQUEST_CODE_DOCTOR_TIMING:
                    doctorTimingFieldViewModel.handleTimingResult(data);
                    break;
                case AddressFieldViewModel.REQUEST_CODE_LOCATION:
                    addressFieldViewModel.handleLocationResult(data);
                    break;
            }
        }
    }

    public void init(ProfileRequestHelper profileRequestHelper, Resources resources,
                     WeakReference<ClaimClinicProfileViewContract> claimClinicProfileViewContract) {
        // mResources is read further down for the toolbar texts after the resources are passed up
        // here.
        super.init(profileRequestHelper, resources);

        enableSaveButton();

        nameFieldViewModel.init(resources);
        practiceNumberViewModel.init(resources);
        consultationFeeViewModel.init(resources);

        addressFieldViewModel.init(resources);

        doctorTimingFieldViewModel.init(resources);
        practiceTimingFieldViewModel.init(resources);

        setUi();

        mClaimClinicProfileViewContract = claimClinicProfileViewContract;

        // The title reads "add clinic" when no existing practice id was loaded and "edit practice"
        // otherwise.
        if (mPracticeProfileId == 0) {
            bToolbarTitle.set(mResources.getString(R.string.edit_profile_add_clinic));
        } else {
            bToolbarTitle.set(mResources.getString(R.string.profile_title_edit_practice));
        }

        toolbarButtonText.set(mResources.getString(R.string.button_label_save));
    }

    /**
     * First clears any claim error shown on the owning fragment, found through the view's context
     * and the stored tag, then runs the normal save path.
     */
    @Override
    public void onClick(View view) {
        ((BaseClaimMessageViewContract) AndroidUtils.getFragmentFromContextWrapper(view.getContext(),
                mFragmentTag)).hideClaimErrorMessage();

        onToolbarButtonClick(view);
    }

    /**
     * If any field is invalid, nothing more happens beyond the field errors and the scroll. With a
     * network connection, a progress dialog is shown, the payloads are built and the save goes
     * through the contract. Without a connection, a retry bar is shown instead.
     */
    @Override
    public void onToolbarButtonClick(View view) {

        if (getUnfilledFields(true).length() == 0) {

            if (NetworkUtils.isNetworkAvailable(view.getContext())) {
                // The create-versus-update choice only changes the progress text; the same
                // createPractice call follows in both cases.
                if (mRelations == null || mRelations.practice == null ||
                        mRelations.practice.id == 0) {
                    // create flow

                    ((BaseClaimMessageViewContract) AndroidUtils.getFragmentFromContextWrapper(
                            view.getContext(), mFragmentTag)).showProgressDialog(
                            mResources.getString(R.string.edit_profile_create_progress));
                } else {
                    // update flow

                    ((BaseClaimMessageViewContract) AndroidUtils.getFragmentFromContextWrapper(
                            view.getContext(), mFragmentTag)).showProgressDialog(
                            mResources.getString(R.string.edit_profile_update_progress));
                }

                try {
                    JSONObject clinicParams = getClinicParams();
                    JSONObject relationParams = getRelationParams();

                    // The ids are 0 for a new clinic. Clinic params are passed before relation
                    // params, matching the order the fragment gives them to the update task.
                    mClaimClinicProfileViewContract.get().createPractice(mPracticeProfileId, mRelationId,
                            mDoctorFabricId, mRelations.practice, true, clinicParams, relationParams);

                    // Completion is tracked when the request is dispatched, before any server
                    // reply arrives.
                    ProfileEventTracker.Profile.trackCompleted("Clinic");
                } catch (JSONException je) {
                    ((BaseClaimMessageViewContract) AndroidUtils.getFragmentFromContextWrapper(
                            view.getContext(), mFragmentTag)).hideProgressDialog();
                    ((BaseClaimMessageViewContract) AndroidUtils.getFragmentFromContextWrapper(
                            view.getContext(), mFragmentTag)).showClaimErrorMessage(
                            mResources.getString(R.string.profile_create_error),
                            null, null, true);

                }
            } else {
                showRetryMessageBar(view);
            }

        }
    }


    /**
     * The progress dialog is hidden first in every case. The generic error is shown when the reply
     * is null, unsuccessful, has no data or has no relations. Otherwise the first relation is
     * returned to the activity with the saved practice attached.
     */
    public void profileCreateSuccess(boolean isSuccess, Context context, ApiResponse<PracticeProfile> practiceProfile) {
        ((BaseClaimMessageViewContract) AndroidUtils.getFragmentFromContextWrapper(context,
                mFragmentTag)).hideProgressDialog();

        if (practiceProfile == null || !practiceProfile.success || practiceProfile.data == null
                || AndroidUtils.isEmptyList(practiceProfile.data.relations)) {
            ((BaseClaimMessageViewContract) AndroidUtils.getFragmentFromContextWrapper(context,
                    mFragmentTag)).showClaimErrorMessage(
                    mResources.getString(R.string.profile_create_error), null, null, true);
        } else {
            Bundle bundle = new Bundle();
            BaseProfile.Relations relations = practiceProfile.data.relations.get(0);
            relations.practice = practiceProfile.data;
            // The practice's own relation list is emptied so the parcelled relation does not
            // contain itself again through practice and relations.
            relations.practice.relations = new ArrayList<>();
            // Uses the same key that setData reads, so the receiver can reopen this form from the
            // bundle.
            bundle.putParcelable("bundle_clinic_model", relations);
            ((BaseClaimViewContract) AndroidUtils.getActivityFromContextWrapper(
                    context)).finishCurrentFlow(false, bundle);
        }
    }

    /**
     * Each of the six field view models gets the tag as well, so each can locate the fragment on
     * its own.
     */
    @Override
    public void setFragmentTag(String fragmentTag) {
        super.setFragmentTag(fragmentTag);

        nameFieldViewModel.setFragmentTag(fragmentTag);
        practiceNumberViewModel.setFragmentTag(fragmentTag);
        consultationFeeViewModel.setFragmentTag(fragmentTag);

        addressFieldViewModel.setFragmentTag(fragmentTag);

        doctorTimingFieldViewModel.setFragmentTag(fragmentTag);
        practiceTimingFieldViewModel.setFragmentTag(fragmentTag);
    }

    /**
     * The write order must match the Parcel constructor exactly: base state, six field models, the
     * three ids, then the relation. scrollTo and the contract reference are not written here.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);

        dest.writeParcelable(nameFieldViewModel, flags);
        dest.writeParcelable(practiceNumberViewModel, flags);
        dest.writeParcelable(consultationFeeViewModel, flags);
        dest.writeParcelable(addressFieldViewModel, flags);
        dest.writeParcelable(doctorTimingFieldViewModel, flags);
        dest.writeParcelable(practiceTimingFieldViewModel, flags);
        dest.writeInt(mDoctorFabricId);
        dest.writeInt(mPracticeProfileId);
        dest.writeInt(mRelationId);
        dest.writeParcelable(mRelations, flags);
    }

    /**
     * Used when the fragment calls getParcelable on its saved state bundle.
     */
    public static final Parcelable.Creator<EditPracticeProfileViewModel> CREATOR = new Parcelable.Creator<EditPracticeProfileViewModel>() {
        @Override
        public EditPracticeProfileViewModel createFromParcel(Parcel source) {
            return new EditPracticeProfileViewModel(source);
        }

        @Override
        public EditPracticeProfileViewModel[] newArray(int size) {
            return new EditPracticeProfileViewModel[size];
        }
    };

    /**
     * The field initialisers run first but are replaced by the parcelled models. A restored
     * instance still needs init before use.
     */
    public EditPracticeProfileViewModel(Parcel in) {
        super(in);

        nameFieldViewModel = in.readParcelable(TextFieldViewModel.class.getClassLoader());
        practiceNumberViewModel = in.readParcelable(TextFieldViewModel.class.getClassLoader());
        consultationFeeViewModel = in.readParcelable(TextFieldViewModel.class.getClassLoader());
        addressFieldViewModel = in.readParcelable(AddressFieldViewModel.class.getClassLoader());
        doctorTimingFieldViewModel = in.readParcelable(TimingFieldViewModel.class.getClassLoader());
        practiceTimingFieldViewModel = in.readParcelable(TimingFieldViewModel.class.getClassLoader());
        mDoctorFabricId = in.readInt();
        mPracticeProfileId = in.readInt();
        mRelationId = in.readInt();
        mRelations = in.readParcelable(BaseProfile.Relations.class.getClassLoader());
    }
}
