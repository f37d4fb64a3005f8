/*
 * Lets the user choose a registration council from a list fetched from the server, with search and
 * "Council" analytics. initSelectionMode sets a SingleSelectionTracker that allows deselection.
 * onCreate passes that tracker and the inherited selectedIds map to a RegistrationCouncilAdapter,
 * and loadItems requests the list with this activity as callback. onResponse gives a successful
 * list to the adapter and ends the loading state whatever the outcome. The selection is read from
 * selectedIds itself, the same map the adapter was given, not from an adapter map.
 */
package com.priridex.droid.common.selection;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;

import com.priridex.droid.common.selection.base.BaseSelectionActivity;
import com.priridex.droid.common.selection.entity.RegistrationCouncils;

import app.common.resource.ApiResponse;
import com.priridex.droid.R;
import app.selection.adapter.RegistrationCouncilAdapter;
import g.n.a.h.s.extensions.ActivityExtensionsKt;
import selection.SingleSelectionTracker;
import app.util.AnalyticsTracker;
import app.util.NetworkUtils;
import app.util.SearchEventsKt;

import dagger.android.AndroidInjection;

import java.util.ArrayList;
import java.util.HashMap;

public class RegistrationCouncilSelectionActivity extends BaseSelectionActivity<RegistrationCouncils> {

    public RegistrationCouncilAdapter selectionAdapter;
    public SingleSelectionTracker selectionTracker;

    @Override
    public HashMap<Long, String> getSelectedItems() {
        // Returns the inherited selectedIds map directly rather than asking the adapter; it is the
        // same object handed to the adapter in onCreate.
        return selectedIds;
    }

    @Override
    public void onSearchQueryChanged(String s) {
        // Filtering runs only when isLoaded is set; otherwise the user is asked to wait.
        if (isLoaded) {
            selectionAdapter.filter(s);
            // The count is taken after filtering, so the event records how many councils match the
            // search.
            SearchEventsKt.logObjectAction(
                    "Council",
                    "Searched",
                    getSearchText(), getSelectedValue(),
                    selectionAdapter.getItemCount());
        } else {
            ActivityExtensionsKt.getActivityHelper(this)
                    .showMessage(getString(R.string.wait_till_loading_completes));
        }
    }

    @Override
    public void logSelection() {
        SearchEventsKt.logObjectInteraction("Council", "Interacted",
                getSearchText(), getSelectedValue(),
                selectionAdapter.getItemCount(),
                "Select");
    }

    @Override
    public void loadItems() {
        if (NetworkUtils.isConnected(this)) {
            // This activity is the listener, so the list arrives in onResponse, which also clears
            // the loading state set on the next line.
            apiClient.fetchRegistrationCouncils("https://services.example",
                    null,
                    RegistrationCouncilSelectionActivity.this);
            setLoading(true);
        } else {
            // Without a connection no request is made and loading is never turned on.
            showError(getString(R.string.no_internet));
        }
    }

    @Override
    public void initSelectionMode() {
        selectionTracker = new SingleSelectionTracker();
        // The tracker is told that deselection is allowed on this screen.
        selectionTracker.setCanDeselect(true);
    }

    @Override
    public void showEmptyState(String searchText) {
        if (TextUtils.isEmpty(searchText)) {
            emptyText.setText(getString(R.string.selection_error_no_registration_councils));
        } else {
            String errorMsg = String.format(getString(R.string.selection_error_search), searchText);
            // The search text fills the string's placeholder, so an empty result for "state" shows
            // that message containing "state".
            emptyText.setText(errorMsg);
        }
    }

    @Override
    public void setSearchHint() {
        searchView.setHint(getString(R.string.sel_search_registration));
    }

    @Override
    public void initTitle() {
        title = getString(R.string.sel_profile_registration_council);
    }

    @Override
    public void onNoSelection() {
        ActivityExtensionsKt.getActivityHelper(this).showMessage(getString(R.string.select_council));
    }

    /**
     * resultCode is used as the request code the caller matches in onActivityResult; a null bundle
     * just adds no extras.
     */
    public static void startForResult(Activity activity, Bundle bundle,
                                      int resultCode) {
        Intent intent =
                new Intent(activity, RegistrationCouncilSelectionActivity.class);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        activity.startActivityForResult(intent, resultCode);
    }

    public final String getSelectedValue() {
        HashMap<Long, String> selectedMap = getSelectedItems();
        String selectedValues = "";
        if (selectedMap != null && !selectedMap.isEmpty()) {
            // Gives the value of the first entry HashMap iteration yields, or "" when selectedIds
            // is null or empty.
            selectedValues = selectedMap.entrySet().iterator().next().getValue();
        }
        return selectedValues;
    }

    public final void trackCancel() {
        // Records the cancel with the current search text, selected name and visible item count.
        SearchEventsKt.logObjectInteraction("Council",
                "Interacted",
                getSearchText(), getSelectedValue(),
                selectionAdapter.getItemCount(),
                "Cancel");
    }

    @Override
    public void onBackPressed() {
        // Logged after the base class has handled the back press.
        super.onBackPressed();
        trackCancel();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Injection precedes super.onCreate so apiClient is available to the base setup and to
        // loadItems.
        AndroidInjection.inject(this);
        super.onCreate(savedInstanceState);
        // selectionTracker must already be set by initSelectionMode here, or the adapter receives
        // null.
        selectionAdapter = new RegistrationCouncilAdapter(null, selectionTracker, this, selectedIds);
        recyclerView.setAdapter(selectionAdapter);
        loadItems();
        AnalyticsTracker.trackEvent("Council", "Viewed");
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar up button exits like back, so it is also logged as a cancel.
        if (item.getItemId() == android.R.id.home) {
            trackCancel();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResponse(ApiResponse<RegistrationCouncils> response) {
        super.onResponse(response);
        if (response.success) {
            ArrayList<RegistrationCouncils.RegistrationCouncil> registrationCouncils = response.data.registrationCouncils;
            selectionAdapter.setItems(registrationCouncils);
            showList(true);
        }
        // Runs for failed replies too, so the loading state is always cleared.
        setLoading(false);
    }
}
