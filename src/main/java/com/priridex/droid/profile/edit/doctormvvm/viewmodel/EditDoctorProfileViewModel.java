/*
 * Backs a screen that creates or edits a doctor profile by coordinating seven field view models
 * (name, city, specialities, gender, qualifications, registrations, experience). A bundled profile
 * fills the fields through setData, and its id picks the mode: 0 means create, anything else means
 * update. On the toolbar button every field is validated. When all pass and the network is up, a
 * JSON payload is built from the fields and handed to a create or update task. That task reports
 * back through the listener callbacks here, which hide progress and either finish the flow or show
 * an error.
 */
package com.priridex.droid.profile.edit.doctormvvm.viewmodel;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

import com.google.gson.Gson;
import com.priridex.droid.common.model.profile.BaseProfile;
import com.priridex.droid.common.model.profile.DoctorProfile;
import com.priridex.droid.profile.ProfileEventTracker;
import com.priridex.droid.R;
import com.priridex.droid.profile.claim.viewcontract.BaseClaimMessageViewContract;
import com.priridex.droid.profile.claim.viewcontract.BaseClaimViewContract;
import com.priridex.droid.profile.common.ProfileBaseViewModel;
import com.priridex.droid.profile.common.fields.CityFieldViewModel;
import com.priridex.droid.profile.common.fields.GenderFieldViewModel;
import com.priridex.droid.profile.common.fields.MultiSpecialityFieldViewModel;
import com.priridex.droid.profile.common.fields.QualificationFieldViewModel;
import com.priridex.droid.profile.common.fields.RegistrationFieldViewModel;
import com.priridex.droid.profile.common.fields.TextFieldViewModel;
import com.priridex.droid.profile.network.asynctasks.doctor.DoctorProfileCreateTask;
import com.priridex.droid.profile.network.asynctasks.doctor.DoctorProfileUpdateTask;
import com.priridex.droid.profile.network.entity.PostDoctor;
import com.priridex.droid.profile.utils.OnProfileUpdateCompleteListener;

import app.session2.ProfileDialogs;
import app.session2.SessionManager;
import app.util.CrashLogger;
import app.util.AndroidUtils;
import app.util.NetworkUtils;
import app.common.resource.ApiResponse;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serves as the listener for both the create and the update task. The whole object is Parcelable,
 * so field state survives being saved and restored through a Parcel.
 */
public class EditDoctorProfileViewModel extends ProfileBaseViewModel
        implements DoctorProfileCreateTask.OnProfileCreateCompleteListener, OnProfileUpdateCompleteListener<DoctorProfile> {
    /**
     * Each field gets its own constant, passed to its setUi call in setUi below, so every field
     * view has a distinct id.
     */
    private static final int NAME_VIEW_ID = 8000;
    private static final int CITY_VIEW_ID = 8002;
    private static final int SPECIALITY_VIEW_ID = 8004;
    private static final int GENDER_VIEW_ID = 8006;
    private static final int QUALIFICATION_VIEW_ID = 8008;
    private static final int REGISTRATION_VIEW_ID = 8010;
    private static final int EXPERIENCE_VIEW_ID = 8012;

    // Create view models
    private TextFieldViewModel nameFieldViewModel = new TextFieldViewModel();
    private CityFieldViewModel cityFieldViewModel = new CityFieldViewModel();
    private MultiSpecialityFieldViewModel multiSpecialityFieldViewModel = new MultiSpecialityFieldViewModel();
    private GenderFieldViewModel genderFieldViewModel = new GenderFieldViewModel();
    private QualificationFieldViewModel qualificationFieldViewModel = new QualificationFieldViewModel();
    private RegistrationFieldViewModel registrationFieldViewModel = new RegistrationFieldViewModel();
    private TextFieldViewModel experienceFieldViewModel = new TextFieldViewModel();

    /**
     * Zero selects the create path in getParams, onToolbarButtonClick and setData; any other value
     * is sent as the profile id for an update.
     */
    private int mDoctorProfileId;
    /**
     * Email and number come only from the public setData and are put into the payload only when
     * creating.
     */
    private String mPrimaryEmail;
    private String mPrimaryNumber;

    /**
     * Neither manager is written to the Parcel, so after restoring from a Parcel both are null
     * until setSessionManager and setProfileManager are called again.
     */
    private SessionManager sessionManager;
    private ProfileDialogs profileManager;

    public EditDoctorProfileViewModel() {
        super();
    }

    /**
     * Fields must be read in exactly the order writeToParcel writes them: base state, seven field
     * models, then id, email and number. Any reordering misassigns values.
     */
    public EditDoctorProfileViewModel(Parcel in) {
        super(in);
        nameFieldViewModel = in.readParcelable(TextFieldViewModel.class.getClassLoader());
        cityFieldViewModel = in.readParcelable(CityFieldViewModel.class.getClassLoader());
        multiSpecialityFieldViewModel = in.readParcelable(MultiSpecialityFieldViewModel.class.getClassLoader());
        genderFieldViewModel = in.readParcelable(GenderFieldViewModel.class.getClassLoader());
        qualificationFieldViewModel = in.readParcelable(QualificationFieldViewModel.class.getClassLoader());
        registrationFieldViewModel = in.readParcelable(RegistrationFieldViewModel.class.getClassLoader());
        experienceFieldViewModel = in.readParcelable(TextFieldViewModel.class.getClassLoader());
        mDoctorProfileId = in.readInt();
        mPrimaryEmail = in.readString();
        mPrimaryNumber = in.readString();
    }

    /**
     * Builds the request body. With id 0, name, city and specialities are filled with the flag
     * true, along with the stored primary contact. With id 42, fabricId becomes "42" and the same
     * fields use the flag false. Experience, gender, registration and qualification are added in
     * both modes.
     */
    private JSONObject getParams() throws JSONException {
        PostDoctor postDoctor = new PostDoctor();

        boolean isCreate = mDoctorProfileId == 0;

        if (isCreate) {
            postDoctor.name = nameFieldViewModel.getParams(true);
            cityFieldViewModel.setParams(postDoctor, true);
            multiSpecialityFieldViewModel.setParams(postDoctor, true);
            postDoctor.primaryContactNumber = mPrimaryNumber;
            postDoctor.primaryEmailAddress = mPrimaryEmail;
        } else {
            postDoctor.fabricId = String.valueOf(mDoctorProfileId);
            postDoctor.name = nameFieldViewModel.getParams(false);
            multiSpecialityFieldViewModel.setParams(postDoctor, false);
            cityFieldViewModel.setParams(postDoctor, false);
        }

        // Experience is parsed only when non-empty. Text "12" becomes 12, while an empty string
        // leaves experienceYears as PostDoctor sets it.
        String experience = experienceFieldViewModel.getParams(false);
        if (!AndroidUtils.isEmptyString(experience)) {
            postDoctor.experienceYears = Integer.parseInt(experience);
        }

        genderFieldViewModel.setParams(postDoctor, false);
        registrationFieldViewModel.setParams(postDoctor, false);
        qualificationFieldViewModel.setParams(postDoctor, false);

        // Gson turns the object into a JSON string, and the JSONObject constructor re-parses it.
        // That constructor is the source of the declared JSONException.
        Gson gson = new Gson();
        return new JSONObject(gson.toJson(postDoctor));
    }

    /**
     * Every field is checked even after one fails, so with showErrors true every invalid field can
     * flag itself at once. An empty array means the form is complete; the caller only tests the
     * length.
     */
    private JSONArray getUnfilledFields(boolean showErrors) {
        JSONArray unfilledFields = new JSONArray();

        // Add unfilled name to JSON array
        if (!nameFieldViewModel.isValid(showErrors, R.string.edit_doctor_error_name)) {
            unfilledFields.put("name");
        }

        // Add unfilled city to JSON array
        if (!cityFieldViewModel.isValid(showErrors)) {
            unfilledFields.put("city");
        }

        // Add unfilled specialiasation to JSON array
        if (!multiSpecialityFieldViewModel.isValid(showErrors)) {
            unfilledFields.put("specialisation");
        }

        // Add unfilled gender to JSON array
        if (!genderFieldViewModel.isValid(showErrors)) {
            unfilledFields.put("gender");
        }

        // Add unfilled qualification to JSON array
        if (!qualificationFieldViewModel.isValid(showErrors)) {
            unfilledFields.put("qualification");
        }

        // Add unfilled registration to JSON array
        if (!registrationFieldViewModel.isValid(showErrors)) {
            unfilledFields.put("registration");
        }

        // Add unfilled experience to JSON array
        if (!experienceFieldViewModel.isValid(showErrors, R.string.edit_doctor_error_registration_year_of_exp)) {
            unfilledFields.put("experience");
        }

        return unfilledFields;
    }

    /**
     * Runs at the end of init, after every field model has received Resources.
     */
    private void setUi() {
        nameFieldViewModel.setUi(R.string.profile_name, 0, 1, NAME_VIEW_ID);
        cityFieldViewModel.setUi(CITY_VIEW_ID);
        multiSpecialityFieldViewModel.setUi(SPECIALITY_VIEW_ID);
        genderFieldViewModel.setUi(GENDER_VIEW_ID);
        qualificationFieldViewModel.setUi(QUALIFICATION_VIEW_ID);
        registrationFieldViewModel.setUi(REGISTRATION_VIEW_ID);
        // Experience uses the same TextFieldViewModel type as name, and these arguments alone
        // configure it differently from the name field.
        experienceFieldViewModel.setUi(R.string.profile_years_of_experience, 2,
                2, EXPERIENCE_VIEW_ID);
    }

    public CityFieldViewModel getCityFieldViewModel() {
        return cityFieldViewModel;
    }

    public TextFieldViewModel getExperienceFieldViewModel() {
        return experienceFieldViewModel;
    }

    public GenderFieldViewModel getGenderFieldViewModel() {
        return genderFieldViewModel;
    }

    public MultiSpecialityFieldViewModel getMultiSpecialityFieldViewModel() {
        return multiSpecialityFieldViewModel;
    }

    public TextFieldViewModel getNameFieldViewModel() {
        return nameFieldViewModel;
    }

    public QualificationFieldViewModel getQualificationFieldViewModel() {
        return qualificationFieldViewModel;
    }

    public RegistrationFieldViewModel getRegistrationFieldViewModel() {
        return registrationFieldViewModel;
    }

    /**
     * Cancelled or failed picker results are ignored entirely, and unknown request codes fall
     * through to the default branch.
     */
    public void handleActivityResult(int requestCode, int resultCode, Intent data) {
        if (Activity.RESULT_OK != resultCode) {
            return;
        }

        switch (requestCode) {
            case MultiSpecialityFieldViewModel.REQUEST_CODE_SELECT_SPECIALIZATION:
                // Pass the result to specialisation field and registration field
                multiSpecialityFieldViewModel.handleSpecialisationResult(data);
                registrationFieldViewModel.handleSpecialisationResult(data);
                break;
            case RegistrationFieldViewModel.REQUEST_CODE_SELECT_REGISTRATION:
                // Pass the result to registrations field
                registrationFieldViewModel.handleRegistrationDetailResult(data);
                break;
            case CityFieldViewModel.REQUEST_CODE_SELECT_CITY:
                // Pass the result to city field
                cityFieldViewModel.handleCityResult(data);
                break;
            case QualificationFieldViewModel.REQUEST_CODE_SELECT_QUALIFICATION:
                // Pass the result to qualifications field
                qualificationFieldViewModel.handleQualificationSelectionResult(data);
                break;
            default:
                break;
        }
    }

    // Call init on all view models
    @Override
    public void init(Resources resources) {
        super.init(resources);

        enableSaveButton();
        nameFieldViewModel.init(resources);
        cityFieldViewModel.init(resources);
        multiSpecialityFieldViewModel.init(resources);
        genderFieldViewModel.init(resources);
        qualificationFieldViewModel.init(resources);
        registrationFieldViewModel.init(resources);
        experienceFieldViewModel.init(resources);
        setUi();

        // The toolbar button always reads Save, whether the screen creates or updates.
        toolbarButtonText.set(mResources.getString(R.string.button_label_save));
    }

    @Override
    public void onClick(View view) {
        // Assumes the fragment found by mFragmentTag implements BaseClaimMessageViewContract. Any
        // earlier claim error is cleared before a new submit attempt.
        BaseClaimMessageViewContract baseClaimMessageViewContract
                = (BaseClaimMessageViewContract) AndroidUtils.getFragmentFromContextWrapper(view.getContext(), mFragmentTag);
        baseClaimMessageViewContract.hideClaimErrorMessage();
        onToolbarButtonClick(view);
    }

    @Override
    public void onProfileCreateComplete(boolean success, Context context) {
        ((BaseClaimMessageViewContract) AndroidUtils.getFragmentFromContextWrapper(context, mFragmentTag)).hideProgressDialog();

        if (success) {
            ((BaseClaimMessageViewContract) AndroidUtils.getFragmentFromContextWrapper(context, mFragmentTag)).hideProgressDialog();
            BaseClaimViewContract baseClaimViewContract = (BaseClaimViewContract) AndroidUtils.getActivityFromContextWrapper(context);
            baseClaimViewContract.finishCurrentFlow(false, null);
        } else {
            ((BaseClaimMessageViewContract) AndroidUtils.getFragmentFromContextWrapper(context, mFragmentTag))
                    .showClaimErrorMessage(mResources.getString(R.string.profile_create_error), null, null, true);
        }
    }

    @Override
    public void onProfileUpdateComplete(boolean success, String message, ApiResponse<DoctorProfile> response, Context context) {
        ((BaseClaimMessageViewContract) AndroidUtils.getFragmentFromContextWrapper(context, mFragmentTag)).hideProgressDialog();

        if (success) {
            ((BaseClaimMessageViewContract) AndroidUtils.getFragmentFromContextWrapper(context, mFragmentTag)).hideProgressDialog();
            BaseClaimViewContract baseClaimViewContract = (BaseClaimViewContract) AndroidUtils.getActivityFromContextWrapper(context);
            baseClaimViewContract.finishCurrentFlow(false, null);
        } else {
            ((BaseClaimMessageViewContract) AndroidUtils.getFragmentFromContextWrapper(context, mFragmentTag))
                    .showClaimErrorMessage(mResources.getString(R.string.profile_create_error), null, null, true);
        }
    }

    @Override
    public void onProfileUpdateCompleteNowUploadPhoto(boolean success, String message,
                                                      ApiResponse<DoctorProfile> response, Context context) {

    }

    @Override
    public void onToolbarButtonClick(View view) {
        // Get unfilled fields
        JSONArray unfilledFields = getUnfilledFields(true);
        if (unfilledFields.length() == 0) {
            if (NetworkUtils.isNetworkAvailable(view.getContext())) {
                try {
                    Activity activity = AndroidUtils.getActivityFromContextWrapper(view.getContext());
                    // A nonzero id sends an update task with that id, while zero sends a create
                    // task that also receives the session manager. Either way getParams runs after
                    // the progress dialog is already showing.
                    if (mDoctorProfileId != 0) {
                        ((BaseClaimMessageViewContract) AndroidUtils.getFragmentFromContextWrapper(view.getContext(), mFragmentTag))
                                .showProgressDialog(mResources.getString(R.string.edit_profile_update_progress));
                        DoctorProfileUpdateTask doctorProfileUpdateTask =
                                new DoctorProfileUpdateTask(activity, this, mDoctorProfileId, profileManager);
                        doctorProfileUpdateTask.execute(getParams());
                    } else {
                        ((BaseClaimMessageViewContract) AndroidUtils.getFragmentFromContextWrapper(view.getContext(), mFragmentTag))
                                .showProgressDialog(mResources.getString(R.string.edit_profile_create_progress));

                        DoctorProfileCreateTask doctorProfileCreateTask =
                                new DoctorProfileCreateTask(activity, this, profileManager, sessionManager);
                        doctorProfileCreateTask.execute(getParams());
                    }
                    // Tracking happens as soon as the task is started, before its result is known.
                    ProfileEventTracker.Profile.trackCompleted("Doctor");
                } catch (JSONException e) {
                    CrashLogger.logThrowable(e);
                    ((BaseClaimMessageViewContract) AndroidUtils.getFragmentFromContextWrapper(view.getContext(), mFragmentTag))
                            .showClaimErrorMessage(mResources.getString(R.string.profile_create_error), null, null, true);
                }

            } else {
                // Without connectivity nothing is submitted, and the base class's retry bar is
                // shown instead.
                showRetryMessageBar(view);
            }
        }
    }

    /**
     * Contact details are stored before delegating to the private setData, so they are in place
     * before any later getParams call.
     */
    public void setData(Bundle data, String phoneNumber, String email) {
        mPrimaryEmail = email;
        mPrimaryNumber = phoneNumber;
        setData(data);
    }

    @Override
    public void setFragmentTag(String fragmentTag) {
        super.setFragmentTag(fragmentTag);
        nameFieldViewModel.setFragmentTag(fragmentTag);
        cityFieldViewModel.setFragmentTag(fragmentTag);
        multiSpecialityFieldViewModel.setFragmentTag(fragmentTag);
        genderFieldViewModel.setFragmentTag(fragmentTag);
        qualificationFieldViewModel.setFragmentTag(fragmentTag);
        registrationFieldViewModel.setFragmentTag(fragmentTag);
        experienceFieldViewModel.setFragmentTag(fragmentTag);
    }

    public void setProfileManager(ProfileDialogs profileManager) {
        this.profileManager = profileManager;
    }

    public void setSessionManager(SessionManager sessionManager) {
        this.sessionManager = sessionManager;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeParcelable(nameFieldViewModel, flags);
        dest.writeParcelable(cityFieldViewModel, flags);
        dest.writeParcelable(multiSpecialityFieldViewModel, flags);
        dest.writeParcelable(genderFieldViewModel, flags);
        dest.writeParcelable(qualificationFieldViewModel, flags);
        dest.writeParcelable(registrationFieldViewModel, flags);
        dest.writeParcelable(experienceFieldViewModel, flags);
        dest.writeInt(mDoctorProfileId);
        dest.writeString(mPrimaryEmail);
        dest.writeString(mPrimaryNumber);
    }

    private void setData(Bundle data) {
        // Expects the profile under "bundle_extra_doctor_data". The id read here decides create
        // versus edit for the rest of the screen.
        DoctorProfile profile = data.getParcelable("bundle_extra_doctor_data");
        mDoctorProfileId = profile.id;

        nameFieldViewModel.setData(profile.name);
        cityFieldViewModel.setDataAndUi(profile.city);
        multiSpecialityFieldViewModel.setDataAndUi(profile.specializations);
        genderFieldViewModel.setDataAndUi(profile.gender);
        qualificationFieldViewModel.setDataAndUi(profile.qualifications);
        // Registrations are shown together with the set of specialities that require them, derived
        // from the profile's specializations.
        registrationFieldViewModel.setDataAndUi(profile.registrations, BaseProfile.Specialities.getRegistrationRequiredFor(profile.specializations));
        // An experienceYears of -1 becomes an empty field, and 7 becomes "7". Parsing in getParams
        // then turns "7" back into 7.
        experienceFieldViewModel.setData(profile.experienceYears == -1 ? "" : String.valueOf(profile.experienceYears));

        // The title follows the mode: id 0 shows the create title, and any other id shows the edit
        // title.
        if (mDoctorProfileId == 0) {
            bToolbarTitle.set(mResources.getString(R.string.create_profile));
        } else {
            bToolbarTitle.set(mResources.getString(R.string.edit_basic_profile));
        }
    }

    /**
     * Standard Parcelable creator that rebuilds instances through the Parcel constructor.
     */
    public static final Parcelable.Creator<EditDoctorProfileViewModel> CREATOR =
            new Parcelable.Creator<EditDoctorProfileViewModel>() {
                @Override
                public EditDoctorProfileViewModel createFromParcel(Parcel source) {
                    return new EditDoctorProfileViewModel(source);
                }

                @Override
                public EditDoctorProfileViewModel[] newArray(int size) {
                    return new EditDoctorProfileViewModel[size];
                }
            };
}
