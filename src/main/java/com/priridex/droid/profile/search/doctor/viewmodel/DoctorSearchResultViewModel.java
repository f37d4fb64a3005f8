/*
 * Backs the list of doctor profiles returned by the claim search, from which the user opens one
 * profile to claim or skips to creating a new one. initResultsUi fills it from the bundle that
 * SearchDoctorProfileViewModel builds, which holds both the result list and the profile the user
 * entered. The list then drives the item count and the binding of each row, and both the row
 * action and the skip action return a bundle that carries the entered profile onward. Both pieces
 * of state are written to and read from a Parcel in the same order.
 */
package com.priridex.droid.profile.search.doctor.viewmodel;

import android.content.res.Resources;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.priridex.droid.common.model.profile.DoctorProfile;
import com.priridex.droid.profile.ProfileEventTracker;
import com.priridex.droid.R;
import com.priridex.droid.profile.common.search.ProfileSearchResultViewHolder;
import com.priridex.droid.profile.common.search.viewmodel.ProfileSearchResultsViewModel;
import com.priridex.droid.profile.network.ProfileRequestHelper;
import com.priridex.droid.profile.search.entity.DoctorSearchModel;

import app.common.resource.ApiClient;

import java.util.ArrayList;

public class DoctorSearchResultViewModel extends ProfileSearchResultsViewModel {

    /**
     * Replaced as a whole by initResultsUi; the empty list from the constructor keeps getItemCount
     * at zero until then.
     */
    private ArrayList<DoctorSearchModel.DoctorResults> mProfileList;
    /**
     * The details entered on the search form, passed along unchanged whichever path the user
     * takes.
     */
    private DoctorProfile mDoctorProfile;

    public static final Parcelable.Creator<DoctorSearchResultViewModel> CREATOR = new Parcelable.Creator<DoctorSearchResultViewModel>() {
        @Override
        public DoctorSearchResultViewModel createFromParcel(Parcel in) {
            return new DoctorSearchResultViewModel(in);
        }

        @Override
        public DoctorSearchResultViewModel[] newArray(int size) {
            return new DoctorSearchResultViewModel[size];
        }
    };

    public DoctorSearchResultViewModel(ProfileRequestHelper profileRequestHelper, Resources resources) {
        super(true, profileRequestHelper, resources);
        mProfileList = new ArrayList<>();
    }

    @Override
    public int getItemCount() {
        return mProfileList.size();
    }

    @Override
    public Bundle getSearchData() {
        Bundle data = new Bundle();
        data.putParcelable("bundle_extra_doctor_data", mDoctorProfile);
        ProfileEventTracker.Claim.trackInteracted("Doctor", mDoctorProfile.name,
                -1,
                "",
                "Skip Claim");
        return data;
    }

    @Override
    public Bundle getViewWebProfileBundle(int position) {
        Bundle bundle = new Bundle();
        bundle.putLong("bundle_id", mProfileList.get(position).id);
        bundle.putString("bundle_public_url", mProfileList.get(position).publicUrl);
        bundle.putString("is_owner_claim", "doctor_claim");
        bundle.putParcelable("bundle_extra_doctor_data", mDoctorProfile);
        bundle.putInt("position", position);
        return bundle;
    }

    @Override
    public void initResultsUi(Bundle data) {
        mProfileList = data.getParcelableArrayList("search_results");
        mDoctorProfile = data.getParcelable("bundle_extra_doctor_data");
        // The count both selects the plural form and fills in the number, so in English 1 result
        // takes the singular wording while 3 takes the plural wording with 3 inserted.
        mProfileCount = mProfileList.size();
        bToolbarTitle.set(mResources.getString(R.string.profile_select_profile));
        createProfileLabel.set(mResources.getQuantityString(R.plurals.search_create_profile, mProfileCount, mProfileCount));
        description.set(mResources.getQuantityString(R.plurals.claim_search_result_desc, mProfileCount, mProfileCount));
    }

    @Override
    public void updateBinding(ProfileSearchResultViewHolder profileSearchResultsViewHolder, int position) {
        // Fills one row's text from the result at this position, then loads its photo into the
        // row's image view with a placeholder drawable.
        DoctorSearchModel.DoctorResults doctorProfile = mProfileList.get(position);
        profileSearchResultsViewHolder.getBinding().getProfileSearchItemViewModel().initUIDetails(doctorProfile.name,
                doctorProfile.getCommaSeparatedSpecializations(), doctorProfile.getCommaSeparatedPractices(), position);
        new ApiClient<>(profileSearchResultsViewHolder.itemView.getContext())
                .loadImage(doctorProfile.photoUrl,
                        profileSearchResultsViewHolder.getBinding().ivProfileSearchResult,
                        R.drawable.ic_person_placeholder);
    }

    /**
     * Reads in the order writeToParcel writes: superclass state first, then the result list, then
     * the entered profile.
     */
    private DoctorSearchResultViewModel(Parcel in) {
        super(in);
        mProfileList = new ArrayList<>();
        in.readTypedList(mProfileList, DoctorSearchModel.DoctorResults.CREATOR);
        mDoctorProfile = in.readParcelable(DoctorProfile.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeTypedList(mProfileList);
        dest.writeParcelable(mDoctorProfile, flags);
    }
}
