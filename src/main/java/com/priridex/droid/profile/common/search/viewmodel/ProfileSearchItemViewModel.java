/*
 * Holds the bound text and visibility for one search-result row and forwards that row's click to a
 * shared result contract. The row is filled through initUIDetails, which also stores the row's
 * position. onItemClick reports that stored position, so initUIDetails has to run each time a row
 * is bound before a click can report the right index.
 */
package com.priridex.droid.profile.common.search.viewmodel;

import android.view.View;

import com.priridex.droid.common.databinding.BaseViewModel;
import com.priridex.droid.common.databinding.BindableBoolean;
import com.priridex.droid.common.databinding.BindableString;
import com.priridex.droid.profile.common.search.ProfileSearchResultViewContract;

import app.util.AndroidUtils;

public class ProfileSearchItemViewModel extends BaseViewModel {
    private BindableString labelOne = new BindableString();
    private BindableString labelTwo = new BindableString();
    private BindableString labelThree = new BindableString();
    private BindableBoolean labelThreeVisible = new BindableBoolean(false);
    private ProfileSearchResultViewContract mProfileSearchResultViewContract;
    /**
     * Index reported on click; it stays 0 until initUIDetails sets it.
     */
    private int mPosition;

    public ProfileSearchItemViewModel(ProfileSearchResultViewContract profileSearchResultViewContract) {
        mProfileSearchResultViewContract = profileSearchResultViewContract;
    }

    public BindableString getLabelOne() {
        return labelOne;
    }

    public BindableString getLabelThree() {
        return labelThree;
    }

    public BindableBoolean getLabelThreeVisible() {
        return labelThreeVisible;
    }

    public BindableString getLabelTwo() {
        return labelTwo;
    }

    /**
     * Called when a row is bound: the first two labels take their text as given, and the third is
     * shown only when its text is non-empty.
     */
    public void initUIDetails(String labelOneText, String labelTwoText,
                              String labelThreeText, int position) {
        labelOne.set(labelOneText);
        labelTwo.set(labelTwoText);
        // Null or empty third text clears the third label and hides it.
        if (!AndroidUtils.isEmptyString(labelThreeText)) {
            labelThree.set(labelThreeText);
            labelThreeVisible.set(Boolean.TRUE);
        } else {
            labelThree.set("");
            labelThreeVisible.set(Boolean.FALSE);
        }
        mPosition = position;
    }

    /**
     * Delegates to the contract with the position from the last initUIDetails call, so a recycled
     * row reports its current index, not the one it had earlier.
     */
    public void onItemClick(View view) {
        mProfileSearchResultViewContract.onItemClick(view, mPosition);
    }
}
