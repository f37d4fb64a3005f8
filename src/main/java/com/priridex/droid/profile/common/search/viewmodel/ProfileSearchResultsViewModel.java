/*
 * Base view model for a list of profile search results, shared through
 * ProfileSearchResultViewContract with the rows it binds. Its list hooks (initResultsUi,
 * getItemCount, updateBinding, getViewWebProfileBundle) do nothing or return 0 or null here.
 * Clicks on the footer and on items look up the host activity as a BaseClaimViewContract and hand
 * it the bundle from getSearchData or getViewWebProfileBundle. State survives parceling by writing
 * the description, the add-profile flag and the profile count after the parent's data, in a fixed
 * order.
 */
package com.priridex.droid.profile.common.search.viewmodel;

import android.content.res.Resources;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

import com.priridex.droid.common.databinding.BindableBoolean;
import com.priridex.droid.common.databinding.BindableString;
import com.priridex.droid.profile.claim.viewcontract.BaseClaimViewContract;
import com.priridex.droid.profile.common.ProfileBaseViewModel;
import com.priridex.droid.profile.common.search.ProfileSearchResultViewContract;
import com.priridex.droid.profile.common.search.ProfileSearchResultViewHolder;
import com.priridex.droid.profile.network.ProfileRequestHelper;

import app.util.AndroidUtils;

/**
 * Profile search based view model
 */
public class ProfileSearchResultsViewModel extends ProfileBaseViewModel
        implements ProfileSearchResultViewContract {

    public static final String POSITION = "position";
    /**
     * Always rebuilds the base ProfileSearchResultsViewModel from the parcel, whatever concrete
     * model was written.
     */
    public static final Parcelable.Creator<ProfileSearchResultsViewModel> CREATOR
            = new Parcelable.Creator<ProfileSearchResultsViewModel>() {
        @Override
        public ProfileSearchResultsViewModel createFromParcel(Parcel in) {
            return new ProfileSearchResultsViewModel(in);
        }

        @Override
        public ProfileSearchResultsViewModel[] newArray(int size) {
            return new ProfileSearchResultsViewModel[size];
        }
    };
    public BindableString description = new BindableString();
    public BindableString createProfileLabel = new BindableString();
    public int mProfileCount;
    /**
     * Starts true, but the first constructor overwrites it with its argument.
     */
    private BindableBoolean showAddProfile = new BindableBoolean(true);

    public ProfileSearchResultsViewModel(boolean showAddProfile,
                                         ProfileRequestHelper profileRequestHelper,
                                         Resources resources) {
        super(profileRequestHelper, resources);
        this.showAddProfile.set(showAddProfile);
    }

    /**
     * Reads the fields in the same order writeToParcel writes them (parent data, description,
     * showAddProfile, count); changing one order without the other corrupts restoration.
     */
    public ProfileSearchResultsViewModel(Parcel source) {
        super(source);
        description = source.readParcelable(BindableString.class.getClassLoader());
        showAddProfile = source.readParcelable(BindableBoolean.class.getClassLoader());
        mProfileCount = source.readInt();
    }

    public BindableString getCreateProfileLabel() {
        return createProfileLabel;
    }

    public BindableString getDescription() {
        return description;
    }

    /**
     * Returns null when the add-profile option is off and throws while it is on, so a model that
     * shows the option needs its own search data before the footer is clicked.
     */
    public Bundle getSearchData() {
        if (showAddProfile.get()) {
            throw new UnsupportedOperationException();
        }
        return null;
    }

    public BindableBoolean getShowAddProfile() {
        return showAddProfile;
    }

    public void initResultsUi(Bundle bundle) {

    }

    public int getItemCount() {
        return 0;
    }

    public void updateBinding(ProfileSearchResultViewHolder viewHolder, int position) {

    }

    public Bundle getViewWebProfileBundle(int position) {
        return null;
    }

    /**
     * The host activity must implement BaseClaimViewContract, or the cast fails. The edit-profile
     * screen receives whatever getSearchData yields.
     */
    @Override
    public void onFooterButtonClick(View view) {
        BaseClaimViewContract baseClaimViewContract = (BaseClaimViewContract) AndroidUtils
                .getActivityFromContextWrapper(view.getContext());
        baseClaimViewContract.showEditProfile(getSearchData());
    }

    /**
     * The row position is turned into a bundle by getViewWebProfileBundle, which is null in this
     * base class.
     */
    @Override
    public void onItemClick(View view, int position) {
        BaseClaimViewContract baseClaimViewContract = (BaseClaimViewContract) AndroidUtils
                .getActivityFromContextWrapper(view.getContext());
        baseClaimViewContract.showWebProfile(getViewWebProfileBundle(position));
    }

    /**
     * The write order here must mirror the Parcel constructor.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeParcelable(description, flags);
        dest.writeParcelable(showAddProfile, flags);
        dest.writeInt(mProfileCount);
    }
}
