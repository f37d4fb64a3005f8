/*
 * Picks the concrete search-results view model from a view-type string stored in a Bundle. After
 * building it, the factory lets the model set itself up from that same bundle. The bundle must
 * carry one of the three VIEW_MODEL_* values under BUNDLE_VIEW_TYPE. Any other value, including a
 * missing or empty one, ends in UnsupportedOperationException, so callers get a ready model or an
 * exception and never null.
 */
package com.priridex.droid.profile.common.search.viewmodel;

import android.content.res.Resources;
import android.os.Bundle;

import com.priridex.droid.profile.dashboard.progress.viewmodel.PracticeSelectorViewModel;
import com.priridex.droid.profile.network.ProfileRequestHelper;
import com.priridex.droid.profile.search.clinic.viewmodel.PracticeSearchResultViewModel;
import com.priridex.droid.profile.search.doctor.viewmodel.DoctorSearchResultViewModel;

import app.util.AndroidUtils;

/**
 * Create a new search results view model from the view type in the bundle
 */
public final class ProfileSearchResultsFactory {
    public static final String VIEW_MODEL_DOCTOR = "view_model_doctor";
    public static final String VIEW_MODEL_CLINIC = "view_mode_clinic";
    public static final String VIEW_MODEL_CLINIC_MULTIPLE = "view_model_clinic_multiple";
    public static final String BUNDLE_VIEW_TYPE = "bundle_view_type";
    public static final String BUNDLE_NAME_QUERY = "bundle_name_query";

    private ProfileSearchResultsFactory() {

    }

    /**
     * The type is compared case-insensitively, so "VIEW_MODEL_DOCTOR" selects the doctor model
     * just as "view_model_doctor" does. Each branch builds its model, calls initResultsUi with the
     * full bundle, and returns it.
     */
    public static ProfileSearchResultsViewModel createViewModel(
            ProfileRequestHelper profileRequestHelper,
            Resources resources,
            Bundle bundle) {
        String type = bundle.getString(BUNDLE_VIEW_TYPE);

        // Guards against a missing key: without it, the equalsIgnoreCase calls below would run on
        // a null type.
        if (AndroidUtils.isEmptyString(type)) {
            throw new UnsupportedOperationException("View type cant be null");
        }
        if (type.equalsIgnoreCase(VIEW_MODEL_DOCTOR)) {
            ProfileSearchResultsViewModel viewModel = new DoctorSearchResultViewModel(
                    profileRequestHelper, resources);
            viewModel.initResultsUi(bundle);
            return viewModel;
        }

        if (type.equalsIgnoreCase(VIEW_MODEL_CLINIC)) {
            // The single-clinic variant passes true as the first constructor argument; the
            // multiple-clinic variant below passes false.
            ProfileSearchResultsViewModel viewModel = new PracticeSearchResultViewModel(
                    true, profileRequestHelper, resources);
            viewModel.initResultsUi(bundle);
            return viewModel;
        }

        if (type.equalsIgnoreCase(VIEW_MODEL_CLINIC_MULTIPLE)) {
            ProfileSearchResultsViewModel viewModel = new PracticeSelectorViewModel(
                    false, profileRequestHelper, resources);
            viewModel.initResultsUi(bundle);
            return viewModel;
        }
        // Reached when the type is non-empty but matches none of the three constants.
        throw new UnsupportedOperationException("Invalid view type");
    }
}
