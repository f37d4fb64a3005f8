/*
 * Lets the user pick consult specializations from a list loaded from the server, by filling in the
 * hooks of BaseSelectionActivity. onCreate injects dependencies, lets the base class build the
 * screen, wires a SingleChoiceSelectionAdapter to the RecyclerView and then calls loadItems.
 * ConsultApi reports back through onResponse, which fills the adapter and shows the list. Search
 * queries filter the adapter only once isLoaded is set, and getSelectedItems returns the adapter's
 * id-to-name map as the screen's result.
 */
package com.priridex.droid.consult.selection;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import com.priridex.droid.common.selection.base.BaseSelectionActivity;
import com.priridex.droid.consult.provider.entity.ConsultSpecialization;

import app.common.resource.ApiResponse;
import app.selection.adapter2.SelectionAdapter;
import g.n.a.h.s.extensions.ActivityExtensionsKt;
import selection.SelectionTracker;
import selection.SingleSelectionTracker;
import app.util.NetworkUtils;
import com.priridex.droid.R;
import app.consult.adapter2.SingleChoiceSelectionAdapter;
import app.consult.async.ConsultApi;
import dagger.android.AndroidInjection;

import java.util.ArrayList;
import java.util.HashMap;

public class ConsultSpecializationSelectionActivity extends BaseSelectionActivity<ConsultSpecialization> {

    public SelectionAdapter presenter;
    public SelectionTracker selectionMode;

    /**
     * The result comes back to the given fragment's onActivityResult under requestCode; any extras
     * in data are copied over, including the optional "selection_type" read by initSelectionMode.
     */
    public static void startForResult(Fragment fragment, Bundle data, int requestCode) {
        Intent specializationSelection = new Intent(fragment.getContext(),
                ConsultSpecializationSelectionActivity.class);

        if (data != null) {
            specializationSelection.putExtras(data);
        }

        fragment.startActivityForResult(specializationSelection, requestCode);
    }

    @Override
    public HashMap<Long, String> getSelectedItems() {
        // The adapter is created in onCreate, so this must not be called before onCreate has run.
        return presenter.getIdToNameMap();
    }

    @Override
    public void onSearchQueryChanged(String query) {
        // Filtering before the list has arrived would act on an empty adapter, so the user is
        // shown a wait message instead.
        if (isLoaded) {
            presenter.filter(query);
        } else {
            ActivityExtensionsKt.getActivityHelper(this).showMessage(getString(R.string.wait_till_loading_completes));
        }
    }

    @Override
    public void loadItems() {
        // With no connection no request is made and the loading state is not set; otherwise the
        // request runs with this activity as the callback that receives onResponse.
        if (NetworkUtils.isConnected(this)) {
            new ConsultApi(this).fetchSpecialities(this);
            setLoading(true);
        } else {
            showError(getString(R.string.no_internet));
        }
    }

    @Override
    public void initSelectionMode() {
        // Only the exact value "multi_select" gives multi-item selection; a missing extra or any
        // other value falls back to single selection.
        if (getIntent().hasExtra("selection_type")) {
            if (getIntent().getStringExtra("selection_type")
                    .equals("multi_select")) {
                selectionMode = new SelectionTracker();
            } else {
                selectionMode = new SingleSelectionTracker();
            }
        } else {
            selectionMode = new SingleSelectionTracker();
        }
    }

    @Override
    public void showEmptyState(String query) {
        // A null or empty query shows the general no-specialities text; otherwise the query is put
        // into the search message format.
        if (TextUtils.isEmpty(query)) {
            emptyText.setText(getString(R.string.selection_error_no_specialities));
        } else {
            String text = String.format(getString(R.string.selection_error_search), query);
            emptyText.setText(text);
        }
    }

    @Override
    public void setSearchHint() {
        searchView.setHint(getString(R.string.sel_search_specialization));
    }

    @Override
    public void initTitle() {
        title = getString(R.string.consult_specialization_label);
    }

    @Override
    public void onNoSelection() {
        ActivityExtensionsKt.getActivityHelper(this).showMessage(getString(R.string.select_specialization));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // dagger-android expects injection before super.onCreate, so injected members exist while
        // the base class sets up the screen.
        AndroidInjection.inject(this);
        super.onCreate(savedInstanceState);
        // selectionMode, recyclerView and selectedIds are read here, so they must be set by the time
        // super.onCreate returns.
        presenter = new SingleChoiceSelectionAdapter(null, selectionMode, this, selectedIds);
        // The field's declared type is SelectionAdapter, so it is cast to the concrete adapter
        // class to hand it to setAdapter.
        recyclerView.setAdapter((SingleChoiceSelectionAdapter) presenter);
        loadItems();
    }

    @Override
    public void logSelection() {

    }

    @Override
    public void onResponse(ApiResponse<ConsultSpecialization> response) {
        // The base class handles the response first; the loading state is cleared on both success
        // and failure, but the list is filled and shown only on success.
        super.onResponse(response);
        if (response.success) {
            // The specializations arrive as a list of plain name strings.
            ArrayList<String> specializations = response.data.specialities;
            presenter.setItems(specializations);
            showList(true);
        }
        setLoading(false);
    }
}
