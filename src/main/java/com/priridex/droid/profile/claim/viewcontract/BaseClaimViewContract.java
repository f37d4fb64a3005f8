package com.priridex.droid.profile.claim.viewcontract;

import android.os.Bundle;

/**
 * The host of a claim flow: it moves between the search, results, web profile and edit steps.
 */
public interface BaseClaimViewContract {

    void finishCurrentFlow(boolean isSuccess, Bundle extras);

    void initClaim(String action, Bundle extras);

    void showEditProfile(Bundle extras);

    void showResults(Bundle extras);

    void showSearchProfile();

    void showWebProfile(Bundle extras);
}
