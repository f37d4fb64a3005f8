/*
 * Presents a searchable single-choice list of localities and returns the chosen one's id and name.
 * The class overrides hooks of the base selection activity, which supplies the views, selectedIds,
 * isLoaded and the API client. initSelectionMode builds the selection tracker that the adapter
 * receives in onCreate, loadItems requests the city's published localities, and onResponse fills
 * the adapter. Searching only filters the list already loaded, and each search, selection and
 * cancel is logged with the current query and the selected name.
 */
package com.priridex.droid.common.selection;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;

import androidx.collection.ArrayMap;
import androidx.fragment.app.Fragment;

import com.priridex.droid.common.selection.base.BaseSelectionActivity;
import com.priridex.droid.common.selection.entity.Localities;

import app.common.resource.ApiResponse;
import com.priridex.droid.R;
import app.selection.adapter.LocalityAdapter;
import g.n.a.h.s.extensions.ActivityExtensionsKt;
import selection.SingleSelectionTracker;
import app.util.AnalyticsTracker;
import app.util.NetworkUtils;
import app.util.SearchEventsKt;
import dagger.android.AndroidInjection;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

/**
 * Localities will be loaded depending on the city id passed in intent.
 */
public class LocalitySelectionActivity extends BaseSelectionActivity<Localities> {

    /**
     * Holds the loaded localities; filtering and the id-to-name map of the current choice both go
     * through it.
     */
    public LocalityAdapter localityAdapter;
    /**
     * Selection tracker created in initSelectionMode and shared with the adapter.
     */
    public SingleSelectionTracker localityLoader;

    /**
     * There are two launchers so that the result returns to either an activity or a fragment; args
     * are copied into the extras and should carry "city_id".
     */
    public static void startForResult(Activity activity, Bundle args, int requestCode) {
        Intent intent = new Intent(activity, LocalitySelectionActivity.class);
        if (args != null) {
            intent.putExtras(args);
        }
        activity.startActivityForResult(intent, requestCode);
    }

    public static void startForResult(Fragment fragment, Bundle args, int requestCode) {
        Intent intent = new Intent(fragment.getContext(), LocalitySelectionActivity.class);
        if (args != null) {
            intent.putExtras(args);
        }
        fragment.startActivityForResult(intent, requestCode);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        AndroidInjection.inject(this);
        super.onCreate(savedInstanceState);

        // The adapter receives localityLoader as it is at this point, so initSelectionMode must
        // have set it before this line.
        localityAdapter = new LocalityAdapter(null, localityLoader, this, selectedIds);
        recyclerView.setAdapter(localityAdapter);

        // The fetch starts only after the adapter exists, because onResponse writes into it.
        loadItems();
        AnalyticsTracker.trackEvent("Locality",
                "Viewed");
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        trackCancelInteraction();
    }

    @SuppressWarnings("all")
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            trackCancelInteraction();
        }
        return super.onOptionsItemSelected(item);
    }

    @SuppressWarnings("all")
    @Override
    public void onResponse(ApiResponse<Localities> data) {
        super.onResponse(data);

        // Only a successful reply marks the list as loaded, which is what enables search
        // filtering.
        if (data.success) {
            isLoaded = true;
            ArrayList<Localities.Locality> localities = data.data.localities;
            localityAdapter.setItems(localities);
            showList(true);
        }
        // The loading indicator is cleared whether or not the call succeeded.
        setLoading(false);
    }

    @Override
    public void showEmptyState(String query) {
        // An empty query gets the generic no-locality text; otherwise the query is formatted into
        // the search error text.
        if (TextUtils.isEmpty(query)) {
            emptyText.setText(getString(R.string.selection_error_no_locality));
        } else {
            String error = String.format(getString(R.string.selection_error_search), query);
            emptyText.setText(error);
        }
    }

    @Override
    public void onSearchQueryChanged(String query) {
        // Before loading finishes, a search only shows a wait message and filters nothing.
        if (isLoaded) {
            localityAdapter.filter(query);
            SearchEventsKt.logObjectAction("Locality",
                    "Searched", getSearchText(), getSelectedLocalityName(), localityAdapter.getItemCount());
        } else {
            ActivityExtensionsKt.getActivityHelper(this).showMessage(getString(R.string.wait_till_loading_completes));
        }
    }

    @SuppressWarnings("all")
    @Override
    public HashMap<Long, String> getSelectedItems() {
        return localityAdapter.getIdToNameMap();
    }

    @Override
    public void logSelection() {
        SearchEventsKt.logObjectInteraction("Locality", "Interacted", getSearchText(),
                getSelectedLocalityName(), localityAdapter.getItemCount(), "Select");
    }

    /**
     * Returns the name of the first entry the map yields, or "" when nothing is selected, so the
     * log calls always receive a string.
     */
    public final String getSelectedLocalityName() {
        String selectedLocalityName = "";
        HashMap<Long, String> idToName = getSelectedItems();
        if (Objects.nonNull(idToName) && !idToName.isEmpty()) {
            selectedLocalityName = idToName.entrySet().iterator().next().getValue();
        }
        return selectedLocalityName;
    }

    /**
     * Called from both the back button and the toolbar home button, so either kind of cancel is
     * logged.
     */
    public final void trackCancelInteraction() {
        SearchEventsKt.logObjectInteraction("Locality", "Interacted", getSearchText(),
                getSelectedLocalityName(), localityAdapter.getItemCount(), "Cancel");
    }

    @Override
    public void loadItems() {
        if (NetworkUtils.isConnected(this)) {
            String cityId = getIntent().getStringExtra("city_id");
            ArrayMap<String, String> params = new ArrayMap<>();
            params.put("city_id", cityId);
            params.put("published", "true");
            // Only published localities of the city from the "city_id" extra are requested, and
            // the loading view appears while the call runs.
            apiClient.fetchLocalities("https://service.example", params, this);
            setLoading(true);
        } else {
            showError(getString(R.string.no_internet));
        }
    }

    @Override
    public void initSelectionMode() {
        localityLoader = new SingleSelectionTracker();
        localityLoader.setCanDeselect(true);
    }

    @Override
    public void onNoSelection() {
        ActivityExtensionsKt.getActivityHelper(this).showMessage(getString(R.string.select_locality));
    }

    @Override
    public void initTitle() {
        title = getString(R.string.sel_profile_locality);
    }

    @Override
    public void setSearchHint() {
        searchView.setHint(getString(R.string.sel_search_location));
    }
}
