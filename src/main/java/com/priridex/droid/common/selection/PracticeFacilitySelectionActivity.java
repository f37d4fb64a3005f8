/*
 * Lets the user pick practice facilities from a list fetched from the server, filter the list by
 * search text, and send search, select and cancel events under the "Services" label. onCreate
 * builds a FacilityAdapter around the multi-choice SelectionTracker and the inherited selectedIds
 * map, then calls loadItems. loadItems passes this activity as the callback, so the reply lands in
 * onResponse. A successful reply fills the adapter and sets isLoaded, and onSearchQueryChanged
 * will not filter until that flag is set. The current selection is read back from the adapter's
 * id-to-name map.
 */
package com.priridex.droid.common.selection;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;

import androidx.collection.ArrayMap;

import com.priridex.droid.common.selection.base.BaseSelectionActivity;
import com.priridex.droid.common.selection.entity.Facility;
import com.priridex.droid.common.selection.entity.PracticeFacilities;

import app.common.resource.ApiResponse;
import com.priridex.droid.R;
import app.selection.adapter.FacilityAdapter;
import app.selection.adapter2.SelectionAdapter;
import g.n.a.h.s.extensions.ActivityExtensionsKt;
import app.util.NetworkUtils;
import app.util.SearchEventsKt;
import selection.SelectionTracker;

import dagger.android.AndroidInjection;

import java.util.ArrayList;
import java.util.HashMap;

public class PracticeFacilitySelectionActivity extends BaseSelectionActivity<PracticeFacilities> {

    //Adapter
    public SelectionAdapter selectionAdapter;
    public SelectionTracker selectionTracker;


    @Override
    public HashMap<Long, String> getSelectedItems() {
        // Reads the selection from the adapter, so it needs onCreate to have created
        // selectionAdapter before any caller asks for it.
        return selectionAdapter.getIdToNameMap();
    }

    @Override
    public void onSearchQueryChanged(String s) {
        // isLoaded becomes true in onResponse after a successful fetch; before that there is
        // nothing to filter, so the user gets a wait message instead.
        if (isLoaded) {
            selectionAdapter.filter(s);
            // Logged after filtering, so the item count is the filtered size, for example 3 of 40
            // facilities matching the typed text.
            SearchEventsKt.logObjectAction(
                    "Services",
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
        SearchEventsKt.logObjectInteraction("Services", "Interacted",
                getSearchText(), getSelectedValue(),
                selectionAdapter.getItemCount(),
                "Select");
    }

    @Override
    public void loadItems() {
        if (NetworkUtils.isConnected(this)) {
            ArrayMap<String, String> params = new ArrayMap<>();
            params.put("valid_countries", "1");
            params.put("published", "1");
            params.put("all", String.valueOf(true));
            // This activity is the response listener, so the result arrives in onResponse, which
            // also clears the loading state set just below.
            apiClient.fetchPracticeFacilities(
                    "https://services.example", params, headerProvider.getHeaders(),
                    PracticeFacilitySelectionActivity.this);
            setLoading(true);
        } else {
            // Without a connection no request is made and the loading indicator is never turned
            // on.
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
            emptyText.setText(getString(R.string.selection_error_no_facilities));
        } else {
            // The search text fills the placeholder in the search error string, so typing "xyz"
            // shows that message with "xyz" in it.
            String errorMsg = String.format(getString(R.string.selection_error_search), searchText);
            emptyText.setText(errorMsg);
        }
    }

    @Override
    public void setSearchHint() {
        searchView.setHint(getString(R.string.sel_search_facility));
    }

    @Override
    public void initTitle() {
        title = getString(R.string.sel_practice_facility);
    }

    @Override
    public void onNoSelection() {
        ActivityExtensionsKt.getActivityHelper(this)
                .showMessage(getString(R.string.select_facility));
    }

    /**
     * The value passed as resultCode is used as the request code the caller gets back in
     * onActivityResult; a null bundle just starts the screen with no extras.
     */
    public static void startForResult(Activity activity, Bundle bundle,
                                      int resultCode) {
        Intent intent =
                new Intent(activity, PracticeFacilitySelectionActivity.class);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        activity.startActivityForResult(intent, resultCode);
    }

    public final String getSelectedValue() {
        HashMap<Long, String> selectedMap = getSelectedItems();
        String selectedValues = "";
        if (selectedMap != null && !selectedMap.isEmpty()) {
            // HashMap has no defined order, so with several facilities selected this returns the
            // name of one arbitrary entry; with a null or empty map it returns "".
            selectedValues = selectedMap.entrySet().iterator().next().getValue();
        }
        return selectedValues;
    }

    public final void trackCancel() {
        SearchEventsKt.logObjectInteraction(
                "Services", "Interacted",
                getSearchText(), getSelectedValue(),
                selectionAdapter.getItemCount(), "Cancel");
    }

    @Override
    public void onBackPressed() {
        // The cancel event is logged after the base class has handled the back press.
        super.onBackPressed();
        trackCancel();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Injection runs before super.onCreate so injected fields such as apiClient and
        // headerProvider are set before the base setup and loadItems use them.
        AndroidInjection.inject(this);
        super.onCreate(savedInstanceState);
        // selectionTracker is assigned only in initSelectionMode, so that hook must already have
        // run here or the adapter receives null.
        selectionAdapter = new FacilityAdapter(null, selectionTracker, this, selectedIds);
        recyclerView.setAdapter(selectionAdapter);
        loadItems();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // android.R.id.home is the toolbar's up button, which leaves the screen like back, so it
        // is logged as a cancel too.
        if (item.getItemId() == android.R.id.home) {
            trackCancel();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResponse(ApiResponse<PracticeFacilities> response) {
        super.onResponse(response);
        if (response.success) {
            // Set only on success, so after a failed fetch searching keeps showing the wait
            // message.
            isLoaded = true;
            ArrayList<Facility> practiceFacilities = response.data.practiceFacilities;
            selectionAdapter.setItems(practiceFacilities);
            showList(true);
        }
        // Runs whether or not the fetch succeeded, so the loading state is cleared after every
        // reply.
        setLoading(false);
    }
}
