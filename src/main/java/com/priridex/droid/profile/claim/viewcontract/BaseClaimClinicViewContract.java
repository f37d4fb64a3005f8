package com.priridex.droid.profile.claim.viewcontract;

import android.os.Bundle;

/**
 * The host of a clinic claim flow, with its visiting-practice steps.
 */
public interface BaseClaimClinicViewContract {

    void finishVisitingPracticeFlow(Bundle bundle);

    void showVisitingClaim(Bundle extras);

    void showVisitingPracticeSearch(Bundle extras);
}
