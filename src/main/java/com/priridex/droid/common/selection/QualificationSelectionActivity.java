/*
 * Lets the user choose one degree from a list fetched from the server, under the "Degree"
 * analytics label. initSelectionMode installs a SingleSelectionTracker, which onCreate hands to a
 * QualificationAdapter together with selectedIds before loadItems starts the fetch with this
 * activity as callback. On a successful reply, onResponse sets isLoaded and removes the
 * qualifications whose ids the caller listed in the "pre_selected_items" extra. It then gives the
 * remaining qualifications to the adapter. Search, select and cancel events carry the name
 * returned by getSelectedValue.
 */
package com.priridex.droid.common.selection;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;

import com.priridex.droid.common.selection.base.BaseSelectionActivity;
import com.priridex.droid.common.selection.entity.Qualifications;

import app.common.resource.ApiResponse;
import com.priridex.droid.R;
import app.selection.adapter.QualificationAdapter;
import g.n.a.h.s.extensions.ActivityExtensionsKt;
import selection.SingleSelectionTracker;
import app.util.AnalyticsTracker;
import app.util.NetworkUtils;
import app.util.SearchEventsKt;
import app.util.AndroidUtils;

import dagger.android.AndroidInjection;

import java.util.ArrayList;
import java.util.HashMap;

public class QualificationSelectionActivity extends BaseSelectionActivity<Qualifications> {

    //Adapter
    public QualificationAdapter selectionAdapter;
    public SingleSelectionTracker selectionTracker;

    @Override
    public HashMap<Long, String> getSelectedItems() {
        return selectionAdapter.getIdToNameMap();
    }

    @Override
    public void onSearchQueryChanged(String s) {
        // isLoaded is set in onResponse on success; until then filtering is refused and a wait
        // message is shown.
        if (isLoaded) {
            selectionAdapter.filter(s);
            // Logged after filtering, so the count is the number of degrees that match the search.
            SearchEventsKt.logObjectAction(
                    "Degree", "Searched",
                    getSearchText(), getSelectedValue(),
                    selectionAdapter.getItemCount());
        } else {
            ActivityExtensionsKt.getActivityHelper(this)
                    .showMessage(getString(R.string.wait_till_loading_completes));
        }
    }

    @Override
    public void logSelection() {
        SearchEventsKt.logObjectInteraction("Degree", "Interacted",
                getSearchText(), getSelectedValue(),
                selectionAdapter.getItemCount(),
                "Select");
    }

    @Override
    public void loadItems() {
        if (NetworkUtils.isConnected(this)) {
            // This activity is passed as the listener, so the reply arrives in onResponse, which
            // also turns loading off again.
            apiClient.fetchQualifications("https://services.example",
                    null,
                    QualificationSelectionActivity.this);
            setLoading(true);
        } else {
            // No request is sent without a connection, so the loading indicator stays off.
            showError(getString(R.string.no_internet));
        }
    }

    @Override
    public void initSelectionMode() {
        // A single-choice tracker here, as opposed to the multi-choice SelectionTracker used by
        // the facility and speciality pickers.
        selectionTracker = new SingleSelectionTracker();
    }

    @Override
    public void showEmptyState(String searchText) {
        if (TextUtils.isEmpty(searchText)) {
            emptyText.setText(getString(R.string.selection_error_no_qualification));
        } else {
            String errorMsg = String.format(getString(R.string.selection_error_search), searchText);
            // The search text is substituted into the string's placeholder, so no match for "phd"
            // shows that message with "phd" in it.
            emptyText.setText(errorMsg);
        }
    }

    @Override
    public void setSearchHint() {
        searchView.setHint(getString(R.string.sel_search_degree));
    }

    @Override
    public void initTitle() {
        title = getString(R.string.sel_profile_qualification);
    }

    @Override
    public void onNoSelection() {
        ActivityExtensionsKt.getActivityHelper(this)
                .showMessage(getString(R.string.select_degree));
    }

    /**
     * The argument named resultCode is the request code the caller receives back in
     * onActivityResult; a null bundle sends no extras.
     */
    public static void startForResult(Activity activity, Bundle bundle,
                                      int resultCode) {
        Intent intent = new Intent(activity, QualificationSelectionActivity.class);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        activity.startActivityForResult(intent, resultCode);
    }

    public final String getSelectedValue() {
        HashMap<Long, String> selectedMap = getSelectedItems();
        String selectedValues = "";
        if (selectedMap != null && !selectedMap.isEmpty()) {
            // Returns the value of the first entry the HashMap yields, for example "MBBS" from
            // {12: "MBBS"}; a null or empty map gives "".
            selectedValues = selectedMap.entrySet().iterator().next().getValue();
        }
        return selectedValues;
    }

    // Drops the qualifications already chosen by the caller from the list
    public final ArrayList<Qualifications.Qualification> removePreSelected(ArrayList<Qualifications.Qualification>
                                                               qualifications) {
        // Removals go to a copy because removing from the list being iterated would throw
        // ConcurrentModificationException.
        ArrayList<Qualifications.Qualification> qualificationsCopy = new ArrayList<>(qualifications);
        // Only the keys of this extra are used; each key is a qualification id written as a
        // string.
        HashMap<String, String> preSelectedItems =
                (HashMap<String, String>) getIntent()
                        .getSerializableExtra("pre_selected_items");
        if (!AndroidUtils.isEmptyMap(preSelectedItems)) {
            int size = preSelectedItems.size();
            int cnt = 0;
            for (Qualifications.Qualification qualification : qualifications) {
                // Ids are compared as strings, so a qualification with id 42 matches the key "42".
                if (preSelectedItems
                        .containsKey(String.valueOf(qualification.id))) {
                    // ArrayList.remove(Object) drops the first element equal to this qualification
                    // from the copy.
                    qualificationsCopy.remove(qualification);
                    cnt++;
                    // Stops once there have been as many matches as keys: with keys "3" and "7"
                    // and ids 1, 3, 5, 7, 9, the loop ends at 7 without visiting 9.
                    if (size == cnt) {
                        break;
                    }
                }
            }
        }
        return qualificationsCopy;
    }

    public final void trackCancel() {
        SearchEventsKt.logObjectInteraction("Degree", "Interacted",
                getSearchText(), getSelectedValue(),
                selectionAdapter.getItemCount(), "Cancel");
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The cancel event is sent after the base class has handled back.
        trackCancel();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Injection precedes super.onCreate so apiClient is set before the base setup and
        // loadItems use it.
        AndroidInjection.inject(this);
        super.onCreate(savedInstanceState);
        // Relies on initSelectionMode having set selectionTracker already; otherwise the adapter
        // is built with null.
        selectionAdapter = new QualificationAdapter(null, selectionTracker, this, selectedIds);
        recyclerView.setAdapter(selectionAdapter);
        loadItems();
        AnalyticsTracker.trackEvent("Degree", "Viewed");
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up button closes the screen like back, so it is logged as a cancel too.
        if (item.getItemId() == android.R.id.home) {
            trackCancel();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResponse(ApiResponse<Qualifications> response) {
        super.onResponse(response);
        if (response.success) {
            isLoaded = true;
            ArrayList<Qualifications.Qualification> qualifications =
                    response.data.qualifications;
            // Pre-selected degrees are removed before the adapter sees the list, so they never
            // appear as choices.
            selectionAdapter.setItems(removePreSelected(qualifications));
            showList(true);
        }
        // Runs on failure as well, so loading is always cleared after a reply.
        setLoading(false);
    }
}
