/*
 * Turns a parcelled list of practice relations into a selectable results list for the claim flow.
 * initResultsUi has to run before rows are bound or clicked, because it swaps in the list from the
 * bundle's "search_results" entry and sets the count, the label and the pluralised description.
 * Tapping a row either opens profile editing with that relation or ends the current flow and hands
 * the relation back, depending on its claim request and its completion score. The footer button
 * opens editing with no relation. The list is parcelled after the superclass state and read back
 * in the same order.
 */
package com.priridex.droid.profile.dashboard.progress.viewmodel;

import android.app.Activity;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

import com.priridex.droid.common.model.profile.BaseProfile;
import com.priridex.droid.R;
import com.priridex.droid.profile.claim.viewcontract.BaseClaimViewContract;
import com.priridex.droid.profile.common.search.ProfileSearchResultViewHolder;
import com.priridex.droid.profile.common.search.viewmodel.ProfileSearchItemViewModel;
import com.priridex.droid.profile.common.search.viewmodel.ProfileSearchResultsViewModel;
import com.priridex.droid.profile.network.ProfileRequestHelper;
import com.priridex.droid.profile.utils.ProfileCompletion;

import app.common.resource.ApiClient;
import app.util.AndroidUtils;

import java.util.ArrayList;

public class PracticeSelectorViewModel extends ProfileSearchResultsViewModel {

    public static final Parcelable.Creator<PracticeSelectorViewModel> CREATOR =
            new Parcelable.Creator<PracticeSelectorViewModel>() {
                @Override
                public PracticeSelectorViewModel createFromParcel(Parcel source) {
                    return new PracticeSelectorViewModel(source);
                }

                @Override
                public PracticeSelectorViewModel[] newArray(int size) {
                    return new PracticeSelectorViewModel[size];
                }
            };
    /**
     * Backing list for every row; getItemCount, onItemClick and updateBinding all index into it,
     * so a position must lie within its size.
     */
    private ArrayList<BaseProfile.Relations> mProfileList;

    public PracticeSelectorViewModel(boolean isComingFromProfileSearch,
                                     ProfileRequestHelper profileRequestHelper,
                                     Resources resources) {
        super(isComingFromProfileSearch, profileRequestHelper, resources);
        mProfileList = new ArrayList<>();
    }

    @Override
    public int getItemCount() {
        return mProfileList.size();
    }

    @Override
    public void initResultsUi(Bundle bundle) {
        // Replaces the empty list made by the constructor, so the count and description below
        // describe this bundle's results.
        mProfileList = bundle.getParcelableArrayList("search_results");

        mProfileCount = mProfileList.size();
        createProfileLabel.set(mResources.getString(R.string.not_found_profile));
        // mProfileCount picks the plural form and also fills in the number, e.g. a count of 1 uses
        // the singular form and 3 uses the plural form with "3".
        description.set(mResources.getQuantityString(R.plurals.owned_practice_selector,
                mProfileCount, mProfileCount));
    }

    @Override
    public void onFooterButtonClick(View v) {
        // The view's activity is cast to BaseClaimViewContract, so this view model only works
        // inside an activity that implements it; null passes no relation to the editor.
        Activity activity = AndroidUtils.getActivityFromContextWrapper(v.getContext());
        ((BaseClaimViewContract) activity).showEditProfile(null);
    }

    @Override
    public void onItemClick(View view, int position) {
        Bundle bundle = new Bundle();
        boolean isProfileIncomplete = !ProfileCompletion.getPracticeDoctorScore(
                mProfileList.get(position).practice,
                mProfileList.get(position)).isComplete();

        // A claimRequestId of 0 together with an incomplete score sends the user to edit the
        // practice; an existing claim request or a complete score hands the relation back through
        // finishCurrentFlow(false, ...). Both branches use the key "bundle_clinic_model", which
        // ProfileProgressViewModel.handleClinicSelectResult reads.
        if (mProfileList.get(position).practice.claimRequestId == 0 && isProfileIncomplete) {
            bundle.putParcelable("bundle_clinic_model",
                    mProfileList.get(position));
            Activity activity = AndroidUtils.getActivityFromContextWrapper(view.getContext());
            ((BaseClaimViewContract) activity).showEditProfile(bundle);
        } else {
            bundle.putParcelable("bundle_clinic_model",
                    mProfileList.get(position));
            Activity activity = AndroidUtils.getActivityFromContextWrapper(view.getContext());
            ((BaseClaimViewContract) activity).finishCurrentFlow(false, bundle);
        }
    }

    @Override
    public void updateBinding(ProfileSearchResultViewHolder itemHolder, int position) {
        BaseProfile.Relations relations = mProfileList.get(position);

        ProfileSearchItemViewModel profileSearchItemViewModel = itemHolder.getBinding()
                .getProfileSearchItemViewModel();

        // The practice name fills the first format argument and an empty string the second, so the
        // sub-address is built from the name alone.
        String subAddress = mResources.getString(R.string.format_suggestion_sub_address,
                relations.practice.name, "");

        profileSearchItemViewModel.initUIDetails(relations.practice.name,
                subAddress, "", position);

        // Stays empty when the practice has no photos; otherwise the first photo's URL is used,
        // and the placeholder drawable is passed with it either way.
        String imageUrl = "";
        if (!AndroidUtils.isEmptyList(relations.practice.photos)) {
            imageUrl = relations.practice.photos.get(0).url;
        }
        new ApiClient<>(itemHolder.itemView.getContext())
                .loadImage(imageUrl, itemHolder.getBinding().ivProfileSearchResult,
                        R.drawable.ic_clinic_placeholder_color_steel_small);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // Written after the superclass fields; the Parcel constructor reads them back in this same
        // order.
        dest.writeTypedList(mProfileList);
    }

    public PracticeSelectorViewModel(Parcel in) {
        super(in);
        // readTypedList fills an existing list, so the list has to be created before the read.
        mProfileList = new ArrayList<>();
        in.readTypedList(mProfileList, BaseProfile.Relations.CREATOR);
    }
}
