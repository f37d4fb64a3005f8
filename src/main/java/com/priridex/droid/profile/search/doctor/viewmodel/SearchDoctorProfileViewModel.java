/*
 * Drives the doctor search form, which takes a name, a city and a single speciality, validates
 * them and sends them to the claim search when the footer button is tapped. The response decides
 * the next screen: matching profiles go to the results view, no match goes to profile creation
 * with the entered details, and a failure shows an error on the hosting fragment, which is found
 * through the fragment tag. Picker results for city and speciality arrive through
 * handleActivityResult, and the speciality picker also sets whether a registration is needed. init
 * must run before the form is used, and the state is Parcelable so the fragment can save and
 * restore it.
 */
package com.priridex.droid.profile.search.doctor.viewmodel;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.priridex.droid.common.model.profile.BaseProfile;
import com.priridex.droid.common.model.profile.DoctorProfile;
import com.priridex.droid.profile.ProfileEventTracker;
import com.priridex.droid.R;
import com.priridex.droid.profile.claim.viewcontract.BaseClaimMessageViewContract;
import com.priridex.droid.profile.claim.viewcontract.BaseClaimViewContract;
import com.priridex.droid.profile.common.ProfileBaseViewModel;
import com.priridex.droid.profile.common.fields.CityFieldViewModel;
import com.priridex.droid.profile.common.fields.MultiSpecialityFieldViewModel;
import com.priridex.droid.profile.common.fields.TextFieldViewModel;
import com.priridex.droid.profile.network.ProfileRequestHelper;
import com.priridex.droid.profile.search.entity.DoctorSearchModel;

import app.common.resource.ApiResponse;
import app.common.resource.ResponseListener;
import app.util.AndroidUtils;
import app.util.NetworkUtils;

public class SearchDoctorProfileViewModel extends ProfileBaseViewModel {

    private static final int NAME_VIEW_ID = 9001;
    /**
     * Not final, because the Parcel constructor replaces all three field models.
     */
    private TextFieldViewModel nameFieldViewModel = new TextFieldViewModel();
    private CityFieldViewModel cityFieldViewModel = new CityFieldViewModel();
    private MultiSpecialityFieldViewModel specialityFieldViewModel = new MultiSpecialityFieldViewModel();
    // The picker's answer whether the picked speciality needs a registration; the new profile takes it.
    private boolean registrationRequired = true;

    public SearchDoctorProfileViewModel() {
        // Only one speciality can be picked, which is why the search reads just the first entry.
        specialityFieldViewModel.setMultiSpecializationSelection(false);
    }

    private void initSearchApi(final Context context) {
        // Holds the query: the name text, the city name and the sub-speciality of the one selected
        // speciality.
        final androidx.collection.ArrayMap<String, String> doctorData = new androidx.collection.ArrayMap<>();
        // Captured once, so the name stored with the results is the same name that was sent, even
        // if the field changes before the response.
        final String name = nameFieldViewModel.getText().get();
        doctorData.put("name", name);
        doctorData.put("city", String.valueOf(cityFieldViewModel.getData().name));
        doctorData.put("subspeciality",
                String.valueOf(specialityFieldViewModel.getData().get(0).subSpecialization.subspecialization));
        mProfileRequestHelper.searchDoctorClaimProfiles(doctorData, new ResponseListener<DoctorSearchModel>() {
            @Override
            public void onResponse(ApiResponse<DoctorSearchModel> response) {
                // The response can arrive after the screen is gone, so nothing is touched unless
                // the activity is still alive; in that case the progress dialog is hidden after
                // both success and failure.
                if (AndroidUtils.isActivityAlive((AppCompatActivity) AndroidUtils.getActivityFromContextWrapper(context))) {
                    if (response.success) {
                        // Rebuilt from the fields at response time, so it carries the entered
                        // profile to whichever screen comes next.
                        Bundle data = getSearchDetails();
                        DoctorSearchModel doctorSearchModel = response.data;
                        // A null body or an empty result list counts as no match and opens profile
                        // creation with the entered details instead.
                        if (doctorSearchModel != null && !AndroidUtils.isEmptyList(doctorSearchModel.mResults)) {
                            data.putParcelableArrayList("search_results", doctorSearchModel.mResults);
                            data.putString("bundle_view_type", "view_model_doctor");
                            data.putString("bundle_name_query", name);
                            ((BaseClaimViewContract) AndroidUtils.getActivityFromContextWrapper(context)).showResults(data);
                        } else {
                            ((BaseClaimViewContract) AndroidUtils.getActivityFromContextWrapper(context))
                                    .showEditProfile(data);
                        }
                    } else {
                        ((BaseClaimMessageViewContract) AndroidUtils
                                .getFragmentFromContextWrapper(context, mFragmentTag))
                                .showClaimErrorMessage(mResources.getString(R.string.profile_search_error),
                                        null, null, true);
                    }
                    ((BaseClaimMessageViewContract) AndroidUtils
                            .getFragmentFromContextWrapper(context, mFragmentTag)).hideProgressDialog();
                }
            }
        });
    }

    private boolean isValidSearchDetails() {
        // All three fields are checked even after one fails, and the result is false if any of
        // them is invalid.
        boolean isValid = nameFieldViewModel.isValid(true, R.string.edit_doctor_error_name);
        if (!cityFieldViewModel.isValid(true))
            isValid = false;
        if (!specialityFieldViewModel.isValid(true))
            isValid = false;
        return isValid;
    }

    public CityFieldViewModel getCityFieldViewModel() {
        return cityFieldViewModel;
    }

    public TextFieldViewModel getNameFieldViewModel() {
        return nameFieldViewModel;
    }

    public Bundle getSearchDetails() {
        // Builds a fresh DoctorProfile on each call from the current field values.
        Bundle bundle = new Bundle();
        DoctorProfile doctorProfile = new DoctorProfile();
        doctorProfile.name = nameFieldViewModel.getText().get();
        doctorProfile.city = cityFieldViewModel.getData();
        doctorProfile.specializations = specialityFieldViewModel.getData();
        // Writes the picker's registration answer onto each selected speciality; with single
        // selection that is one entry, and the value stays true until a picker result changes it.
        for (BaseProfile.Specialities speciality : doctorProfile.specializations) {
            speciality.subSpecialization.registrationRequired = registrationRequired;
        }
        bundle.putParcelable("bundle_extra_doctor_data", doctorProfile);
        return bundle;
    }

    public MultiSpecialityFieldViewModel getSpecialityFieldViewModel() {
        return specialityFieldViewModel;
    }

    /**
     * Only RESULT_OK is handled: the city picker's result goes to the city field and the
     * speciality picker's to the speciality field. Cancelled or unknown requests leave the fields
     * unchanged.
     */
    public void handleActivityResult(int requestCode, int resultCode, Intent data) {
        if (Activity.RESULT_OK == resultCode) {
            switch (requestCode) {
                case CityFieldViewModel.REQUEST_CODE_SELECT_CITY:
                    cityFieldViewModel.handleCityResult(data);
                    break;
                case MultiSpecialityFieldViewModel.REQUEST_CODE_SELECT_SPECIALIZATION:
                    specialityFieldViewModel.handleSpecialisationResult(data);
                    // Any non-empty value of this extra means a registration is required, and an
                    // empty value means it is not.
                    registrationRequired = !AndroidUtils.isEmptyString(data.getStringExtra("bundle_registration_required"));
                    break;
            }
        }
    }

    @Override
    public void init(ProfileRequestHelper profileRequestHelper, Resources resources) {
        // Supplies the resources and request helper that the other methods read; the fragment
        // calls this on every onCreateView.
        super.init(profileRequestHelper, resources);
        nameFieldViewModel.init(resources);
        cityFieldViewModel.init(resources);
        specialityFieldViewModel.init(resources);

        bToolbarTitle.set(mResources.getString(R.string.create_profile));
        bottomNavigationButtonText.set(mResources.getString(R.string.claim_continue_button));

        nameFieldViewModel.setUi(R.string.profile_name, 0, 1, NAME_VIEW_ID);
    }

    @Override
    public void onClick(View view) {
        ((BaseClaimMessageViewContract) AndroidUtils.getFragmentFromContextWrapper(view.getContext(), mFragmentTag))
                .hideClaimErrorMessage();
        // Clears any earlier error first, then does what a footer tap does.
        onFooterButtonClick(view);
    }

    @Override
    public void onFooterButtonClick(View view) {
        // Invalid input stops here, and only the tracking call below still runs.
        if (isValidSearchDetails()) {
            // When offline, the search is not called and a retry bar is shown instead.
            if (NetworkUtils.isNetworkAvailable(view.getContext())) {
                ((BaseClaimMessageViewContract) AndroidUtils.getFragmentFromContextWrapper(view.getContext(), mFragmentTag))
                        .hideClaimErrorMessage();
                ((BaseClaimMessageViewContract) AndroidUtils.getFragmentFromContextWrapper(view.getContext(), mFragmentTag))
                        .showProgressDialog(mResources.getString(R.string.checking_label));
                // The progress dialog stays up until the response callback hides it.
                initSearchApi(view.getContext());
            } else {
                showRetryMessageBar(view);
            }
        }
        // Tracked on every tap, whether or not the search was sent.
        ProfileEventTracker.Profile.trackInteracted("Save");
    }

    @Override
    public void setFragmentTag(String tag) {
        // Each field model gets the same tag as this model.
        super.setFragmentTag(tag);
        nameFieldViewModel.setFragmentTag(tag);
        cityFieldViewModel.setFragmentTag(tag);
        specialityFieldViewModel.setFragmentTag(tag);
    }

    public void setSearchDetails(Bundle data) {
        // Null arguments leave the fields empty; otherwise the bundle must hold a profile under
        // this key, and that profile prefills all three fields.
        if (data != null) {
            DoctorProfile doctorProfile = data.getParcelable("bundle_extra_doctor_data");
            nameFieldViewModel.setData(doctorProfile.name);
            cityFieldViewModel.setDataAndUi(doctorProfile.city);
            specialityFieldViewModel.setDataAndUi(doctorProfile.specializations);
        }
    }

    public static final Parcelable.Creator<SearchDoctorProfileViewModel> CREATOR = new Parcelable.Creator<SearchDoctorProfileViewModel>() {
        @Override
        public SearchDoctorProfileViewModel createFromParcel(Parcel in) {
            return new SearchDoctorProfileViewModel(in);
        }

        @Override
        public SearchDoctorProfileViewModel[] newArray(int size) {
            return new SearchDoctorProfileViewModel[size];
        }
    };

    public SearchDoctorProfileViewModel(Parcel in) {
        super(in);
        // Read order must match writeToParcel: superclass state, then name, city, speciality and whether it
        // needs a registration.
        nameFieldViewModel = in.readParcelable(TextFieldViewModel.class.getClassLoader());
        cityFieldViewModel = in.readParcelable(CityFieldViewModel.class.getClassLoader());
        specialityFieldViewModel = in.readParcelable(MultiSpecialityFieldViewModel.class.getClassLoader());
        // writeToParcel writes 1 for true and 0 for false.
        registrationRequired = in.readByte() == 1;
    }

    @Override
    public void writeToParcel(Parcel dest, int i) {
        // The write order must match the Parcel constructor's read order.
        super.writeToParcel(dest, i);
        dest.writeParcelable(nameFieldViewModel, i);
        dest.writeParcelable(cityFieldViewModel, i);
        dest.writeParcelable(specialityFieldViewModel, i);
        dest.writeByte((byte) (registrationRequired ? 1 : 0));
    }
}
