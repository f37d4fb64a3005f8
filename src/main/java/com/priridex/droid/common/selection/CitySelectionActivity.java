/*
 * Lets the user pick a city from a list fetched once from the directory service, and returns the
 * choice to whoever started the screen for a result. onCreate injects dependencies and builds the
 * adapter around the selection tracker and selected ids. It then calls loadItems, whose reply
 * arrives in onResponse and fills the adapter. Search text is filtered locally in the adapter.
 * Each search, selection and cancel is sent to the search-event log with the current query, the
 * selected name and the visible item count.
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
import com.priridex.droid.common.selection.entity.Cities;

import app.common.resource.ApiResponse;
import app.res.StringResources;
import app.selection.adapter.CityAdapter;
import g.n.a.h.s.extensions.ActivityExtensionsKt;
import selection.SingleSelectionTracker;
import app.util.AnalyticsTracker;
import app.util.NetworkUtils;
import app.util.SearchEventsKt;

import dagger.android.AndroidInjection;

import java.util.ArrayList;
import java.util.HashMap;

public class CitySelectionActivity extends BaseSelectionActivity<Cities> {

    public CityAdapter adapter;
    public SingleSelectionTracker progress;

    /**
     * Any extras in the bundle are copied onto the intent so the selection screen can read them; a
     * null bundle starts the screen with no extras. The caller gets the outcome in
     * onActivityResult under requestCode.
     */
    public static void startForResult(Activity activity, Bundle bundle, int requestCode) {
        Intent intent = new Intent(activity, CitySelectionActivity.class);

        if (bundle != null) {
            intent.putExtras(bundle);
        }
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Works like the activity variant, but the fragment supplies the context for the intent and
     * receives the result.
     */
    public static void startForResult(Fragment fragment, Bundle bundle, int requestCode) {
        Intent intent = new Intent(fragment.getContext(), CitySelectionActivity.class);

        if (bundle != null) {
            intent.putExtras(bundle);
        }
        fragment.startActivityForResult(intent, requestCode);
    }

    @Override
    public HashMap<Long, String> getSelectedItems() {
        return adapter.getIdToNameMap();
    }

    @Override
    public void onSearchQueryChanged(String query) {
        // Filtering works on the list already in the adapter, so until loading finishes the query
        // is not applied and the user is asked to wait instead.
        if (isLoaded) {
            adapter.filter(query);

            SearchEventsKt.logObjectAction(
                    "City",
                    "Searched",
                    getSearchText(),
                    getSelectedCityName(),
                    adapter.getItemCount()
            );
        } else {
            ActivityExtensionsKt.getActivityHelper(this)
                    .showMessage(getString(StringResources.wait_till_loading_completes));
        }
    }

    @Override
    public void logSelection() {
        SearchEventsKt.logObjectInteraction(
                "City",
                "Interacted",
                getSearchText(),
                getSelectedCityName(),
                adapter.getItemCount(),
                "Select"
        );
    }

    @Override
    public void loadItems() {
        // With no connection no request is sent, and the error is shown instead of the loading
        // state.
        if (NetworkUtils.isConnected(this)) {
            ArrayMap<String, String> params = new ArrayMap<>();
            params.put("country_id", "1");
            // This activity is passed as the listener, so the reply comes back through onResponse
            // below.
            apiClient.fetchCities("https://directory.example", params, this);
            setLoading(true);
        } else {
            showError(getString(StringResources.no_internet));
        }
    }

    @Override
    public void initSelectionMode() {
        // The tracker is created here, before onCreate hands it to the adapter, and has
        // deselection enabled.
        progress = new SingleSelectionTracker();
        progress.setCanDeselect(true);
    }

    @Override
    public void showEmptyState(String searchQuery) {
        // An empty query means the loaded list itself is empty; otherwise the query is inserted
        // into the search-failure format string, so typing "ab" shows that message with "ab" in
        // it.
        if (TextUtils.isEmpty(searchQuery)) {
            emptyText.setText(getString(StringResources.selection_error_no_cities));
        } else {
            String text = String.format(getString(StringResources.selection_error_search), searchQuery);
            emptyText.setText(text);
        }
    }

    @Override
    public void setSearchHint() {
        searchView.setHint(getString(StringResources.sel_search_city));
    }

    @Override
    public void initTitle() {
        title = getString(StringResources.sel_profile_city);
    }

    @Override
    public void setActionBarTitle() {
        ActivityExtensionsKt.getToolbarHelper(this)
                .setToolbarTitle(getString(StringResources.select_city));
    }

    public final String getSelectedCityName() {
        String cityName = "";
        HashMap<Long, String> selectedItems = getSelectedItems();
        if (selectedItems != null && !selectedItems.isEmpty()) {
            // Takes the first value in the map's iteration order; an empty string is returned when
            // the map is null or has no entries.
            cityName = (String) selectedItems.values().toArray()[0];
        }
        return cityName;
    }

    public final void logCancel() {
        SearchEventsKt.logObjectInteraction(
                "City",
                "Interacted",
                getSearchText(),
                getSelectedCityName(),
                adapter.getItemCount(),
                "Cancel"
        );
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Cancel is logged after the base class has handled back, using the adapter state that is
        // still in memory.
        logCancel();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Dagger's Android injection runs before super.onCreate so that injected fields are set
        // before the base class's setup runs.
        AndroidInjection.inject(this);
        super.onCreate(savedInstanceState);
        // The adapter starts without items; they arrive through setItems once the request replies.
        adapter = new CityAdapter(null, progress, this, selectedIds);
        recyclerView.setAdapter(adapter);
        loadItems();
        AnalyticsTracker.trackEvent(
                "City",
                "Viewed"
        );
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up button is logged as a cancel, the same as the back button.
        if (item.getItemId() == android.R.id.home) {
            logCancel();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResponse(ApiResponse<Cities> response) {
        super.onResponse(response);
        // On failure only the loading state is cleared here; super.onResponse runs first for both
        // outcomes.
        if (response.success) {
            ArrayList<Cities.City> cities = response.data.cities;
            adapter.setItems(cities);
            showList(true);
        }
        setLoading(false);
    }
}
