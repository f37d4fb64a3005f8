/*
 * Lets the user pick practice specialities from a list fetched from the server, with search
 * filtering and analytics under the "Speciality" label. onCreate wires a PracticeSpecialityAdapter
 * to the multi-choice SelectionTracker and the inherited selectedIds map. It then starts the fetch
 * through loadItems, with this activity as the callback, and sends two "Viewed" events. onResponse
 * loads the adapter and sets isLoaded, which gates onSearchQueryChanged. The search, select and
 * cancel events pass an empty string where a selected value would go.
 */
package com.priridex.droid.common.selection;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;

import androidx.collection.ArrayMap;

import com.priridex.droid.common.selection.base.BaseSelectionActivity;
import com.priridex.droid.common.selection.entity.PracticeSpecialities;
import com.priridex.droid.common.selection.entity.PracticeSpeciality;

import app.common.resource.ApiResponse;
import com.priridex.droid.R;
import app.selection.adapter.PracticeSpecialityAdapter;
import app.selection.adapter2.SelectionAdapter;
import g.n.a.h.s.extensions.ActivityExtensionsKt;
import app.util.AnalyticsTracker;
import app.util.NetworkUtils;
import app.util.SearchEventsKt;
import selection.SelectionTracker;
import app.analytics.prefs.EventProperties;

import dagger.android.AndroidInjection;

import java.util.ArrayList;
import java.util.HashMap;

public class PracticeSpecialitySelectionActivity extends BaseSelectionActivity<PracticeSpecialities> {

    //Adapter
    public SelectionAdapter selectionAdapter;
    public SelectionTracker selectionTracker;

    @Override
    public HashMap<Long, String> getSelectedItems() {
        // Reads the selection from the adapter, so selectionAdapter must have been created in
        // onCreate before this is called.
        return selectionAdapter.getIdToNameMap();
    }

    @Override
    public void onSearchQueryChanged(String s) {
        // Until a successful response sets isLoaded there is no list to filter, so a wait message
        // is shown instead.
        if (isLoaded) {
            selectionAdapter.filter(s);
            // The count is read after filter runs, so the event records how many specialities
            // match the current search text.
            int itemCount = selectionAdapter.getItemCount();
            SearchEventsKt.logObjectAction("Speciality",
                    "Searched",
                    getSearchText(), "", itemCount);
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
                "Save");
    }

    @Override
    public void loadItems() {
        if (NetworkUtils.isConnected(this)) {
            ArrayMap<String, String> params = new ArrayMap<>();
            params.put("valid_countries", "1");
            params.put("published", "1");
            // String.valueOf(true) sends the literal "true", while the other two flags are sent as
            // "1".
            params.put("all", String.valueOf(true));
            // This activity is passed as the listener, so the reply comes back through onResponse,
            // which clears the loading state set on the next line.
            apiClient.fetchPracticeSpecialities(
                    "https://services.example", params, headerProvider.getHeaders(),
                    PracticeSpecialitySelectionActivity.this);
            setLoading(true);
        } else {
            // With no connection the request is skipped and only the error is shown; loading is
            // never turned on.
            showError(getString(R.string.no_internet));
        }
    }

    @Override
    public void initSelectionMode() {
        selectionTracker = new SelectionTracker();
    }

    @Override
    public void showEmptyState(String searchText) {
        if (TextUtils.isEmpty(searchText)) {
            emptyText.setText(getString(R.string.selection_error_no_specialities));
        } else {
            // The typed search text fills the placeholder in the search error string, so an empty
            // result for "ortho" shows that message with "ortho" inserted.
            String errorMsg = String.format(getString(R.string.selection_error_search), searchText);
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
     * The value named resultCode is passed as the request code, which the caller matches in
     * onActivityResult; a null bundle adds no extras.
     */
    public static void startForResult(Activity activity, Bundle bundle,
                                      int resultCode) {
        Intent intent =
                new Intent(activity, PracticeSpecialitySelectionActivity.class);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        activity.startActivityForResult(intent, resultCode);
    }

    public final void trackCancel() {
        SearchEventsKt.logObjectInteraction("Speciality", "Interacted",
                getSearchText(), "",
                selectionAdapter.getItemCount(), "Cancel");
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Logged after the base class has processed the back press.
        trackCancel();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Injection comes before super.onCreate so apiClient and headerProvider are set before the
        // base setup and loadItems need them.
        AndroidInjection.inject(this);
        super.onCreate(savedInstanceState);
        // Depends on initSelectionMode having already assigned selectionTracker; otherwise the
        // adapter gets null.
        selectionAdapter = new PracticeSpecialityAdapter(null, selectionTracker, this, selectedIds);
        recyclerView.setAdapter(selectionAdapter);
        loadItems();
        // Two "Viewed" events are sent: a plain one, and one carrying the "Profile Type" property
        // set to "Clinic".
        AnalyticsTracker.trackEvent("Speciality", "Viewed");
        EventProperties specialityClinicEvent = new EventProperties();
        specialityClinicEvent.putString("Profile Type", "Clinic");
        AnalyticsTracker.trackEventWithProperties("Speciality", "Viewed", specialityClinicEvent);

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar up button leaves the screen like back, so it is also logged as a cancel
        // before the base class handles it.
        if (item.getItemId() == android.R.id.home) {
            trackCancel();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResponse(ApiResponse<PracticeSpecialities> response) {
        super.onResponse(response);
        if (response.success) {
            // Only a successful reply unlocks searching; after a failure the wait message keeps
            // appearing.
            isLoaded = true;
            ArrayList<PracticeSpeciality> specializations = response.data.mPracticeSpecialities;
            selectionAdapter.setItems(specializations);
            showList(true);
        }
        // Runs on both success and failure, so the loading state never outlives the reply.
        setLoading(false);
    }
}
