/*
 * Runs one clinic search result through the results view model and checks the bundle it builds for
 * opening that clinic's web profile, once for each of two search view models. The helper fills the
 * search's locality, takes the search's own details bundle, adds the single result and the clinic
 * view type, and lets the factory pick the results view model from that bundle. The test then
 * compares the claim mode in the two returned bundles.
 */
package com.priridex.droid.profile.search.visiting;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.os.Bundle;

import androidx.test.core.app.ApplicationProvider;

import com.priridex.droid.common.model.profile.BaseProfile;
import com.priridex.droid.profile.common.search.viewmodel.ProfileSearchResultsFactory;
import com.priridex.droid.profile.common.search.viewmodel.ProfileSearchResultsViewModel;
import com.priridex.droid.profile.network.ProfileRequestHelper;
import com.priridex.droid.profile.search.clinic.viewmodel.SearchPracticeProfileViewModel;
import com.priridex.droid.profile.search.entity.ClinicSearchModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

/** A clinic found by the owned-clinic search opens to be claimed; one found by the visiting search, to be added as visited. */
@RunWith(RobolectricTestRunner.class)
public class ClinicSearchResultsTest {

    /**
     * Builds the results for one fixed clinic from the given search and returns the web profile
     * bundle of its only row. Both searches see the same clinic, so any difference in the bundles
     * comes from the search.
     */
    private Bundle webProfileOfFirstResult(SearchPracticeProfileViewModel search) {
        Context context = ApplicationProvider.getApplicationContext();
        ClinicSearchModel.ClinicResults clinic = new ClinicSearchModel.ClinicResults();
        clinic.id = 42;
        clinic.name = "Lakeside Clinic";
        clinic.publicUrl = "https://profile-api.example/clinics/lakeside";
        ArrayList<ClinicSearchModel.ClinicResults> found = new ArrayList<>();
        found.add(clinic);
        BaseProfile.Locality locality = new BaseProfile.Locality();
        locality.id = 7;
        locality.name = "Lakeside";
        // The city id is set in place on the new locality, so this relies on a new locality
        // already holding a city object.
        locality.city.id = 3;
        search.getLocalityFieldViewModel().setDataAndUi(locality);
        // The details bundle comes from the search itself, so whatever the search writes into it
        // travels with the results to the factory.
        Bundle data = search.getSearchDetails();
        data.putParcelableArrayList("search_results", found);
        // The view type entry decides which results view model the factory creates; the clinic
        // type is chosen here.
        data.putString(ProfileSearchResultsFactory.BUNDLE_VIEW_TYPE, ProfileSearchResultsFactory.VIEW_MODEL_CLINIC);
        ProfileSearchResultsViewModel results = ProfileSearchResultsFactory.createViewModel(
                new ProfileRequestHelper(context), context.getResources(), data);
        assertEquals(1, results.getItemCount());
        return results.getViewWebProfileBundle(0);
    }

    @Test
    public void ownedSearchClaimsTheClinicAndVisitingSearchAddsItAsVisited() {
        Bundle claim = webProfileOfFirstResult(new SearchPracticeProfileViewModel());
        // The owned-clinic search marks the bundle as a claim and carries the clinic's id as a
        // long and its public URL unchanged.
        assertEquals("practice_claim", claim.getString("is_owner_claim"));
        assertEquals(42L, claim.getLong("bundle_id"));
        assertEquals("https://profile-api.example/clinics/lakeside", claim.getString("bundle_public_url"));

        Bundle visiting = webProfileOfFirstResult(new SearchVisitingPracticeFragment.VisitingSearchViewModel());
        assertEquals("practice_visiting", visiting.getString("is_owner_claim"));
        // The visiting search marks it as a visit instead and passes the clinic's name through.
        assertEquals("Lakeside Clinic", visiting.getString("bundle_profile_name"));
    }
}
