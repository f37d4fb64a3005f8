/*
 * Drives the practice claim search form, made of a name field and a city and locality field. A
 * footer tap validates both fields, checks the network, shows a progress dialog and sends the
 * name, city and locality as a search. The reply opens either the results or the practice form
 * through the host activity, or shows an error on the fragment found by mFragmentTag, and then the
 * progress dialog is hidden. setFragmentTag and init are called by the host before the form is
 * used, because every fragment lookup and label depends on them.
 */
package com.priridex.droid.profile.search.clinic.viewmodel;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.priridex.droid.R;
import com.priridex.droid.common.model.profile.BaseProfile;
import com.priridex.droid.profile.ProfileEventTracker;
import com.priridex.droid.profile.claim.viewcontract.BaseClaimMessageViewContract;
import com.priridex.droid.profile.claim.viewcontract.BaseClaimViewContract;
import com.priridex.droid.profile.common.ProfileBaseViewModel;
import com.priridex.droid.profile.common.fields.LocalityFieldViewModel;
import com.priridex.droid.profile.common.fields.TextFieldViewModel;
import com.priridex.droid.profile.network.ProfileRequestHelper;
import com.priridex.droid.profile.search.entity.ClinicSearchModel;

import app.common.resource.ApiResponse;
import app.common.resource.ResponseListener;
import app.util.AndroidUtils;
import app.util.NetworkUtils;

import java.util.ArrayList;

/**
 * Backs the practice search of the clinic claim with the practice's name and its city and
 * locality, as the doctor search does for doctors: submitting validates the fields, asks for
 * matching practices, and opens the results, or the practice form when none matches.
 */
public class SearchPracticeProfileViewModel extends ProfileBaseViewModel {

    private static final int NAME_VIEW_ID = 9002;
    /**
     * Both field models start new here, but the parcel constructor replaces them with the
     * parcelled copies.
     */
    private TextFieldViewModel nameFieldViewModel = new TextFieldViewModel();
    private LocalityFieldViewModel localityFieldViewModel = new LocalityFieldViewModel();

    public SearchPracticeProfileViewModel() {
    }

    private SearchPracticeProfileViewModel(Parcel in) {
        super(in);
        // Reads the two fields after the base state and in the order writeToParcel writes them;
        // changing the order on only one side would swap them.
        nameFieldViewModel = in.readParcelable(TextFieldViewModel.class.getClassLoader());
        localityFieldViewModel = in.readParcelable(LocalityFieldViewModel.class.getClassLoader());
    }

    private void initSearchApi(final Context context) {
        final androidx.collection.ArrayMap<String, String> practiceData = new androidx.collection.ArrayMap<>();
        // The name is taken now, so the results bundle reports the query exactly as it was sent,
        // even if the field changes while the request is pending.
        final String name = nameFieldViewModel.getText().get();
        practiceData.put("name", name);
        // String.valueOf turns a null city or locality name into the text "null" instead of
        // failing.
        practiceData.put("city", String.valueOf(localityFieldViewModel.getData().city.name));
        practiceData.put("locality", String.valueOf(localityFieldViewModel.getData().name));
        mProfileRequestHelper.searchClinicClaimProfiles(practiceData, new ResponseListener<ClinicSearchModel>() {
            @Override
            public void onResponse(ApiResponse<ClinicSearchModel> response) {
                // If the activity is gone, the reply is dropped entirely, and in that case the
                // progress dialog is not hidden either.
                if (AndroidUtils.isActivityAlive((AppCompatActivity) AndroidUtils.getActivityFromContextWrapper(context))) {
                    if (response.success) {
                        // The bundle comes from getSearchDetails, so a subclass override, such as
                        // the visiting search's claim type, reaches both the results and the
                        // practice form.
                        Bundle data = getSearchDetails();
                        ClinicSearchModel clinicSearchModel = response.data;
                        // A null model or an empty result list counts as no match. The practice
                        // form then opens with the practice as typed, instead of an empty results
                        // screen.
                        if (clinicSearchModel != null && !AndroidUtils.isEmptyList(clinicSearchModel.mResults)) {
                            data.putParcelableArrayList("search_results", clinicSearchModel.mResults);
                            data.putString("bundle_view_type", "view_mode_clinic");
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

    /**
     * Both fields are checked, so each shows its error at once.
     */
    private boolean isValidSearchDetails() {
        boolean isValid = nameFieldViewModel.isValid(true, R.string.profile_error_edit_practice_name_empty);
        if (!localityFieldViewModel.isValid(true)) {
            isValid = false;
        }
        return isValid;
    }

    public TextFieldViewModel getNameFieldViewModel() {
        return nameFieldViewModel;
    }

    public LocalityFieldViewModel getLocalityFieldViewModel() {
        return localityFieldViewModel;
    }

    /**
     * The entered practice, as the results and the practice form read it.
     */
    public Bundle getSearchDetails() {
        // A new Relations is built on each call. Its practice must already exist once it is
        // constructed, because the name is set on it without a null check.
        Bundle bundle = new Bundle();
        BaseProfile.Relations relation = new BaseProfile.Relations();
        relation.practice.name = nameFieldViewModel.getText().get();
        relation.practice.locality = localityFieldViewModel.getData();
        bundle.putParcelable("bundle_clinic_model", relation);
        return bundle;
    }

    /**
     * Only RESULT_OK is handled: 7001 goes to the city and 7003 to the locality.
     */
    public void handleActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled picker, or any request code other than these two, leaves both fields
        // unchanged.
        if (Activity.RESULT_OK == resultCode) {
            switch (requestCode) {
                case 7001:
                    localityFieldViewModel.handleCityResult(data);
                    break;
                case 7003:
                    localityFieldViewModel.handleLocalityResult(data);
                    break;
            }
        }
    }

    @Override
    public void init(ProfileRequestHelper profileRequestHelper, Resources resources) {
        // The base init runs first; the labels below are then read from mResources.
        super.init(profileRequestHelper, resources);
        nameFieldViewModel.init(resources);
        localityFieldViewModel.init(resources);
        bToolbarTitle.set(mResources.getString(R.string.profile_add_practice));
        bottomNavigationButtonText.set(mResources.getString(R.string.claim_continue_button));
        nameFieldViewModel.setUi(R.string.profile_hint_edit_clinic_name, 0, 1, NAME_VIEW_ID);
    }

    /**
     * Clears any earlier error, then submits exactly as the footer button does.
     */
    @Override
    public void onClick(View view) {
        ((BaseClaimMessageViewContract) AndroidUtils.getFragmentFromContextWrapper(view.getContext(), mFragmentTag))
                .hideClaimErrorMessage();
        onFooterButtonClick(view);
    }

    @Override
    public void onFooterButtonClick(View view) {
        // Invalid fields stop the submit here, with their errors shown. The Save event is tracked
        // on every tap, valid or not.
        if (isValidSearchDetails()) {
            // With no network, the request is not sent and no progress dialog opens; a retry bar
            // is shown instead.
            if (NetworkUtils.isNetworkAvailable(view.getContext())) {
                ((BaseClaimMessageViewContract) AndroidUtils.getFragmentFromContextWrapper(view.getContext(), mFragmentTag))
                        .hideClaimErrorMessage();
                ((BaseClaimMessageViewContract) AndroidUtils.getFragmentFromContextWrapper(view.getContext(), mFragmentTag))
                        .showProgressDialog(mResources.getString(R.string.checking_label));
                initSearchApi(view.getContext());
            } else {
                showRetryMessageBar(view);
            }
        }
        ProfileEventTracker.Profile.trackInteracted("Save");
    }

    @Override
    public void setFragmentTag(String tag) {
        // The tag is passed down to both fields, so their own lookups find the same fragment as
        // this model does.
        super.setFragmentTag(tag);
        nameFieldViewModel.setFragmentTag(tag);
        localityFieldViewModel.setFragmentTag(tag);
    }

    public static final Parcelable.Creator<SearchPracticeProfileViewModel> CREATOR =
            new Parcelable.Creator<SearchPracticeProfileViewModel>() {
                @Override
                public SearchPracticeProfileViewModel createFromParcel(Parcel in) {
                    return new SearchPracticeProfileViewModel(in);
                }

                @Override
                public SearchPracticeProfileViewModel[] newArray(int size) {
                    return new SearchPracticeProfileViewModel[size];
                }
            };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes the base state first, then the name, then the locality, matching the parcel
        // constructor.
        super.writeToParcel(dest, flags);
        dest.writeParcelable(nameFieldViewModel, flags);
        dest.writeParcelable(localityFieldViewModel, flags);
    }
}
