/*
 * Serves the list of practices found by a clinic search. initResultsUi loads the results bundle
 * and sets the labels. getItemCount and updateBinding then drive the rows, and
 * getViewWebProfileBundle packs the chosen row for the web profile screen. getSearchData returns
 * the practice as typed, for skipping the claim. The list, the searched practice and the claim
 * type are parcelled after the base class's state, and read back in the same order.
 */
package com.priridex.droid.profile.search.clinic.viewmodel;

import android.content.res.Resources;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.priridex.droid.R;
import com.priridex.droid.common.model.profile.BaseProfile;
import com.priridex.droid.profile.ProfileEventTracker;
import com.priridex.droid.profile.common.search.ProfileSearchResultViewHolder;
import com.priridex.droid.profile.common.search.viewmodel.ProfileSearchResultsViewModel;
import com.priridex.droid.profile.common.search.viewmodel.WebProfileViewModel;
import com.priridex.droid.profile.network.ProfileRequestHelper;
import com.priridex.droid.profile.search.entity.ClinicSearchModel;

import app.common.resource.ApiClient;
import app.util.AndroidUtils;

import java.util.ArrayList;

/**
 * Results of a clinic search. A result opens its web profile, to claim it (owned search) or to add
 * it as visited (visiting search: the search bundle carries "is_owner_claim" = practice_visiting);
 * skipping the claim goes on to a new practice profile with what was typed.
 */
public class PracticeSearchResultViewModel extends ProfileSearchResultsViewModel {

    /**
     * Empty until initResultsUi replaces it with the list from the bundle. Every position below
     * indexes into this list.
     */
    private ArrayList<ClinicSearchModel.ClinicResults> mProfileList;
    private BaseProfile.Relations mSearchedClinic;
    /**
     * Starts as a practice claim. A results bundle that carries a claim type overrides it, as the
     * visiting search's PRACTICE_VISITING does.
     */
    private String mClaimType = WebProfileViewModel.PRACTICE_CLAIM;

    public static final Parcelable.Creator<PracticeSearchResultViewModel> CREATOR = new Parcelable.Creator<PracticeSearchResultViewModel>() {
        @Override
        public PracticeSearchResultViewModel createFromParcel(Parcel in) {
            return new PracticeSearchResultViewModel(in);
        }

        @Override
        public PracticeSearchResultViewModel[] newArray(int size) {
            return new PracticeSearchResultViewModel[size];
        }
    };

    public PracticeSearchResultViewModel(boolean showAddProfile, ProfileRequestHelper profileRequestHelper,
                                         Resources resources) {
        super(showAddProfile, profileRequestHelper, resources);
        mProfileList = new ArrayList<>();
    }

    @Override
    public int getItemCount() {
        return mProfileList.size();
    }

    @Override
    public Bundle getSearchData() {
        Bundle data = new Bundle();
        data.putParcelable("bundle_clinic_model", mSearchedClinic);
        // The skip is tracked with the searched practice's name, or with an empty name when no
        // practice came in the bundle.
        ProfileEventTracker.Claim.trackInteracted("Clinic", mSearchedClinic == null ? "" : mSearchedClinic.practice.name,
                -1, "", "Skip Claim");
        return data;
    }

    @Override
    public Bundle getViewWebProfileBundle(int position) {
        ClinicSearchModel.ClinicResults practice = mProfileList.get(position);
        // The row is wrapped in a Relations, so "bundle_clinic_model" has the same type here as on
        // the skip path. The position travels with the bundle.
        BaseProfile.Relations relations = new BaseProfile.Relations();
        relations.practice = practice;
        Bundle bundle = new Bundle();
        bundle.putLong(WebProfileViewModel.BUNDLE_EXTRA_ID, practice.id);
        bundle.putString(WebProfileViewModel.BUNDLE_EXTRA_PUBLIC_URL, practice.publicUrl);
        bundle.putString(WebProfileViewModel.BUNDLE_EXTRA_CLAIM_TYPE, mClaimType);
        bundle.putString("bundle_profile_name", practice.name);
        bundle.putParcelable("bundle_clinic_model", relations);
        bundle.putInt("position", position);
        return bundle;
    }

    @Override
    public void initResultsUi(Bundle data) {
        mProfileList = data.getParcelableArrayList("search_results");
        mSearchedClinic = data.getParcelable("bundle_clinic_model");
        // A bundle without a claim type keeps the current value instead of setting it to null.
        if (data.getString(WebProfileViewModel.BUNDLE_EXTRA_CLAIM_TYPE) != null) {
            mClaimType = data.getString(WebProfileViewModel.BUNDLE_EXTRA_CLAIM_TYPE);
        }
        // The plurals choose their wording by count. For 3 results, both the create label and the
        // description take the plural form with 3 filled in.
        mProfileCount = mProfileList.size();
        bToolbarTitle.set(mResources.getString(R.string.profile_select_profile));
        createProfileLabel.set(mResources.getQuantityString(R.plurals.search_create_profile, mProfileCount, mProfileCount));
        description.set(mResources.getQuantityString(R.plurals.claim_search_result_desc, mProfileCount, mProfileCount));
    }

    @Override
    public void updateBinding(ProfileSearchResultViewHolder viewHolder, int position) {
        ClinicSearchModel.ClinicResults practice = mProfileList.get(position);
        // A result with no locality shows an empty locality.
        String locality = practice.locality == null ? "" : practice.locality.name;
        viewHolder.getBinding().getProfileSearchItemViewModel().initUIDetails(practice.name,
                practice.streetAddress, locality, position);
        String imageUrl = "";
        // Only the first photo is shown. With no photos, an empty URL goes to the loader together
        // with the clinic placeholder drawable.
        if (!AndroidUtils.isEmptyList(practice.photos)) {
            imageUrl = practice.photos.get(0).url;
        }
        new ApiClient<>(viewHolder.itemView.getContext()).loadImage(imageUrl,
                viewHolder.getBinding().ivProfileSearchResult, R.drawable.ic_clinic_placeholder_color_steel_small);
    }

    private PracticeSearchResultViewModel(Parcel in) {
        super(in);
        // The list starts empty so that readTypedList has something to fill. The read order
        // mirrors writeToParcel below.
        mProfileList = new ArrayList<>();
        in.readTypedList(mProfileList, ClinicSearchModel.ClinicResults.CREATOR);
        mSearchedClinic = in.readParcelable(BaseProfile.Relations.class.getClassLoader());
        mClaimType = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeTypedList(mProfileList);
        // mSearchedClinic may be null, which writeParcelable and readParcelable both handle.
        dest.writeParcelable(mSearchedClinic, flags);
        dest.writeString(mClaimType);
    }
}
