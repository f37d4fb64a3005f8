/*
 * Lets the user pick sub-specialities, which the server returns grouped under specializations, in
 * single-choice or multi-choice mode. The "selection_type" extra decides the tracker in
 * initSelectionMode, and onCreate picks the matching adapter. loadItems then asks for
 * specializations together with their sub-specialities, and onResponse flattens those into one
 * list for the adapter. Four static starters open the screen from an activity or a fragment, and
 * two of them force multi-select. putResultExtras, a base-class hook, adds a
 * "bundle_registration_required" extra taken from whichever adapter is in use.
 */
package com.priridex.droid.common.selection;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;

import androidx.collection.ArrayMap;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.priridex.droid.common.selection.base.BaseSelectionActivity;
import com.priridex.droid.common.selection.entity.Specializations;

import app.common.resource.ApiResponse;
import com.priridex.droid.R;
import app.selection.adapter.SingleChoiceSubSpecializationAdapter;
import app.selection.adapter.SubSpecializationAdapter;
import app.selection.adapter2.SelectionAdapter;
import g.n.a.h.s.extensions.ActivityExtensionsKt;
import selection.SingleSelectionTracker;
import app.util.NetworkUtils;
import app.util.SearchEventsKt;
import selection.SelectionTracker;
import app.util.AndroidUtils;

import dagger.android.AndroidInjection;

import java.util.ArrayList;
import java.util.HashMap;

public class SpecializationSelectionActivity extends BaseSelectionActivity<Specializations> {

    public SelectionAdapter selectionAdapter;
    public SelectionTracker selectionTracker;


    @Override
    public HashMap<Long, String> getSelectedItems() {
        // Reads the selection from whichever adapter onCreate created, so it must not be called
        // before onCreate.
        return selectionAdapter.getIdToNameMap();
    }

    @Override
    public void onSearchQueryChanged(String s) {
        // Until isLoaded is set, the user gets a wait message instead of filtering.
        if (isLoaded) {
            // Filtering comes first so the logged count is the number of sub-specialities matching
            // the search.
            selectionAdapter.filter(s);
            SearchEventsKt.logObjectAction(
                    "Speciality",
                    "Searched",
                    getSearchText(), "",
                    selectionAdapter.getItemCount());
        } else {
            ActivityExtensionsKt.getActivityHelper(this)
                    .showMessage(getString(R.string.wait_till_loading_completes));
        }
    }

    @Override
    public void logSelection() {
        SearchEventsKt.logObjectInteraction("Speciality", "Interacted",
                getSearchText(), "",
                selectionAdapter.getItemCount(),
                "Select");
    }

    @Override
    public void loadItems() {
        if (NetworkUtils.isConnected(this)) {
            ArrayMap<String, String> params = new ArrayMap<>();
            // Asks for the sub-specialities inside each specialization; onResponse depends on them
            // to build the list.
            params.put("with_subspecialities", String.valueOf(true));
            // This activity is the listener, so the reply arrives in onResponse, which clears the
            // loading state set next.
            apiClient.fetchSpecializations(
                    "https://services.example",
                    params,
                    SpecializationSelectionActivity.this);
            setLoading(true);
        } else {
            // With no connection no request is sent and loading stays off.
            showError(getString(R.string.no_internet));
        }
    }

    @Override
    public void initSelectionMode() {
        Intent intent = getIntent();
        // Only the exact value "multi_select" yields the multi-choice SelectionTracker; a missing
        // extra or any other value falls back to SingleSelectionTracker, which the field can hold
        // because it is a SelectionTracker subtype.
        if (intent.hasExtra("selection_type")) {
            if (intent.getStringExtra("selection_type").equals("multi_select")) {
                selectionTracker = new SelectionTracker();
            } else {
                selectionTracker = new SingleSelectionTracker();
            }
        } else {
            selectionTracker = new SingleSelectionTracker();
        }
    }

    @Override
    public void showEmptyState(String searchText) {
        if (TextUtils.isEmpty(searchText)) {
            emptyText.setText(getString(R.string.selection_error_no_specialities));
        } else {
            String errorMsg = String.format(getString(R.string.selection_error_search), searchText);
            // The search text fills the placeholder, so no match for "cardio" shows that message
            // with "cardio" in it.
            emptyText.setText(errorMsg);
        }
    }

    @Override
    public void setSearchHint() {
        searchView.setHint(getString(R.string.sel_search_specialization));
    }

    @Override
    public void initTitle() {
        title = getString(R.string.sel_profile_specialization);
    }

    @Override
    public void onNoSelection() {
        ActivityExtensionsKt.getActivityHelper(this)
                .showMessage(getString(R.string.select_specialization));
    }

    /**
     * The fragment starts the activity, so the result goes to the fragment's onActivityResult with
     * resultCode as the request code.
     */
    public static void startForResult(Fragment fragment, Bundle bundle, int resultCode) {
        Intent intent =
                new Intent(
                        fragment.getContext(),
                        SpecializationSelectionActivity.class);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        fragment.startActivityForResult(intent, resultCode);
    }

    /**
     * Starts the activity without a "selection_type" extra unless the bundle supplies one, so by
     * default the screen is single-choice.
     */
    public static void startForResult(Activity activity, Bundle bundle,
                                      int resultCode) {
        Intent intent =
                new Intent(
                        activity,
                        SpecializationSelectionActivity.class);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        activity.startActivityForResult(intent, resultCode);
    }

    public static void startForMultiSelectResult(Activity activity, Bundle bundle,
                          int resultCode) {
        Intent intent =
                new Intent(activity, SpecializationSelectionActivity.class);

        if (bundle != null) {
            intent.putExtras(bundle);
        }
        // Put after the caller's extras, so it overrides any "selection_type" the bundle carries
        // and always forces multi-select.
        intent.putExtra("selection_type", "multi_select");
        activity.startActivityForResult(intent, resultCode);
    }

    /**
     * Fragment version of the multi-select starter; it uses the host activity as context and
     * returns the result to the fragment.
     */
    public static void startFromFragmentForMultiSelectResult(Fragment fragment, Bundle bundle, int resultCode) {
        Intent intent =
                new Intent(fragment.getActivity(), SpecializationSelectionActivity.class);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        intent.putExtra("selection_type", "multi_select");
        fragment.startActivityForResult(intent, resultCode);
    }

    /**
     * Records a cancel with the search text, an empty selected value and the visible item count.
     */
    public final void trackCancel() {
        SearchEventsKt.logObjectInteraction("Speciality", "Interacted",
                getSearchText(), "",
                selectionAdapter.getItemCount(), "Cancel");
    }

    @Override
    public void onBackPressed() {
        // Logged after the base class has handled the back press.
        super.onBackPressed();
        trackCancel();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Injection precedes super.onCreate so apiClient is set before the base setup and
        // loadItems use it.
        AndroidInjection.inject(this);
        super.onCreate(savedInstanceState);
        // The adapter type follows selectionTracker: single selection gets SingleChoiceSubSpecializationAdapter, and
        // anything else gets SubSpecializationAdapter. putResultExtras relies on this pairing.
        if (SingleSelectionTracker.class.isInstance(selectionTracker)) {
            selectionAdapter = new SingleChoiceSubSpecializationAdapter(null, selectionTracker, this, selectedIds);
        } else {
            selectionAdapter = new SubSpecializationAdapter(null, selectionTracker, this, selectedIds);
        }

        recyclerView.setAdapter(selectionAdapter);
        loadItems();

        Bundle extras = getIntent().getExtras();

        // The info banner is shown only when the "bundle_show_info" extra is a non-empty string;
        // otherwise infoView is left untouched.
        if (extras != null &&
                !AndroidUtils.isEmptyString(getIntent().getExtras().getString("bundle_show_info"))) {
            infoView.setText(getIntent().getExtras().getString("bundle_show_info"));
            infoView.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // The up button leaves the screen like back, so it is also logged as a cancel.
            trackCancel();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResponse(ApiResponse<Specializations> response) {
        super.onResponse(response);
        if (response.success) {
            ArrayList<Specializations.Specialization> specializations =
                    response.data.specializations;

            // Collects every sub-speciality in server order: specializations A [a1, a2] and B [b1]
            // give [a1, a2, b1].
            ArrayList subSpecializations =
                    new ArrayList<>();
            for (Specializations.Specialization specialization : specializations) {
                // Each specialization needs a non-null subSpecialities list, because addAll throws
                // on null.
                subSpecializations.addAll(specialization.subSpecialities);
            }
            selectionAdapter.setItems(subSpecializations);
            showList(true);
        }
        // Clears loading on both success and failure.
        setLoading(false);
    }

    @Override
    public void putResultExtras(Intent data) {
        // Both adapters write the same "bundle_registration_required" extra. The cast in the else
        // branch holds because onCreate only ever assigns these two adapter types to selectionAdapter.
        if (selectionAdapter instanceof SubSpecializationAdapter) {
            SubSpecializationAdapter adapter = (SubSpecializationAdapter) selectionAdapter;
            data.putExtra("bundle_registration_required", adapter.getSelectedNamesText());
        } else {
            SingleChoiceSubSpecializationAdapter adapter = (SingleChoiceSubSpecializationAdapter) selectionAdapter;
            data.putExtra("bundle_registration_required", adapter.getFirstRequiredSelection());
        }
    }
}
