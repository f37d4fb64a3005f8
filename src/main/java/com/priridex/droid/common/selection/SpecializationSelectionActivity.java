package com.priridex.droid.common.selection;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.priridex.droid.common.selection.base.BaseSelectionActivity;
import com.priridex.droid.common.selection.entity.Specializations;

import app.common.resource.ApiResponse;
import com.priridex.droid.R;
import app.core.base.common.selection.adapter.MultiSpecializationAdapter;
import app.core.base.common.selection.adapter.SingleSpecializationAdapter;
import app.selection.adapter2.SelectionAdapter;
import app.core.base.common.ui.message.MessageHelper;
import app.core.base.common.ui.selection.SelectionMode;
import app.core.base.common.ui.selection.SingleSelectionMode;
import app.util.NetworkUtils;
import selection.SelectionTracker;
import app.core.base.common.util.Utils;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Specialization picker that lists sub-specialities. It runs in single-select or multi-select mode
 * depending on the launch intent.
 */
public class SpecializationSelectionActivity extends BaseSelectionActivity<Specializations> {

    public SelectionAdapter v;
    public SelectionMode w;


    @Override
    public HashMap<Long, String> getSelectedItems() {
        return v.getSelectedItems();
    }

    @Override
    public void onSearch(String s) {
        if (isLoaded) {
            v.filter(s);
            // This is tracked after filtering, so the count is the number of matches. No selected
            // value is sent.
            SelectionTracker.trackSearch(
                    "Speciality",
                    "Searched",
                    getSearchText(), "",
                    v.getItemCount());
        } else {
            MessageHelper.with(this)
                    .showMessage(getString(R.string.wait_till_loading_completes));
        }
    }

    @Override
    public void onSelectionSaved() {
        SelectionTracker.trackInteraction("Speciality", "Interacted",
                getSearchText(), "",
                v.getItemCount(),
                "Select");
    }

    @Override
    public void loadItems() {
        if (NetworkUtils.isConnected(this)) {
            // Asks the server to nest sub-specialities under each specialization, which is the
            // only part onResponse uses.
            e.f.a<String, String> params = new e.f.a<>();
            params.put("with_subspecialities", String.valueOf(true));
            apiClient.getSpecializations(
                    "https://services.example",
                    params,
                    SpecializationSelectionActivity.this);
            showProgress(true);
        } else {
            showError(getString(R.string.no_internet));
        }
    }

    @Override
    public void initSelectionMode() {
        // Only the exact value "multi_select" gives multi-select. Any other value, or a missing
        // "selection_type" extra, gives single selection.
        Intent intent = getIntent();
        if (intent.hasExtra("selection_type")) {
            if (intent.getStringExtra("selection_type").equals("multi_select")) {
                w = new SelectionMode();
            } else {
                w = new SingleSelectionMode();
            }
        } else {
            w = new SingleSelectionMode();
        }
    }

    @Override
    public void setEmptyMessage(String searchText) {
        if (TextUtils.isEmpty(searchText)) {
            errorView.setText(getString(R.string.selection_error_no_specialities));
        } else {
            String errorMsg = String.format(getString(R.string.selection_error_search), searchText);
            errorView.setText(errorMsg);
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
        MessageHelper.with(this)
                .showMessage(getString(R.string.select_specialization));
    }

    /**
     * Launching from a fragment delivers the result to that fragment's onActivityResult.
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

    /**
     * "selection_type" is written after the bundle's extras, so it overrides any value the bundle
     * carried.
     */
    public static void startForMultiSelectResult(Activity activity, Bundle bundle,
                          int resultCode) {
        Intent intent =
                new Intent(activity, SpecializationSelectionActivity.class);

        if (bundle != null) {
            intent.putExtras(bundle);
            intent.putExtra("selection_type", "multi_select");
        }
        activity.startActivityForResult(intent, resultCode);
    }

    /**
     * Same as startForMultiSelectResult, except that the result is delivered to the fragment.
     */
    public static void startFromFragmentForMultiSelectResult(Fragment fragment, Bundle bundle, int resultCode) {
        Intent intent =
                new Intent(fragment.getActivity(), SpecializationSelectionActivity.class);
        if (bundle != null) {
            intent.putExtras(bundle);
            intent.putExtra("selection_type", "multi_select");
        }
        fragment.startActivityForResult(intent, resultCode);
    }

    public final void trackCancel() {
        SelectionTracker.trackInteraction("Speciality", "Interacted",
                getSearchText(), "",
                v.getItemCount(), "Cancel");
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        trackCancel();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        h.c.a.b(this);
        super.onCreate(savedInstanceState);
        // The adapter type follows w: single selection gets SingleSpecializationAdapter, and
        // anything else gets MultiSpecializationAdapter. putResultExtras relies on this pairing.
        if (SingleSelectionMode.class.isInstance(w)) {
            v = new SingleSpecializationAdapter(null, w, this, selectedItems);
        } else {
            v = new MultiSpecializationAdapter(null, w, this, selectedItems);
        }

        recyclerView.setAdapter(v);
        loadItems();

        Bundle extras = getIntent().getExtras();

        // The info line appears only when "bundle_show_info" holds non-empty text. Otherwise
        // infoView is left as it was.
        if (extras != null &&
                !Utils.isEmptyString(getIntent().getExtras().getString("bundle_show_info"))) {
            infoView.setText(getIntent().getExtras().getString("bundle_show_info"));
            infoView.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Up navigation is tracked as a cancel.
        if (item.getItemId() == android.R.id.home) {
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

            // Only sub-specialities are listed. For example, two specializations with 3 and 2
            // sub-specialities give 5 rows and no row for either parent.
            ArrayList subSpecializations =
                    new ArrayList<>();
            for (Specializations.Specialization specialization : specializations) {
                subSpecializations.addAll(specialization.subSpecialities);
            }
            v.setItems(subSpecializations);
            showList(true);
        }
        // The spinner is cleared on success and failure alike.
        showProgress(false);
    }

    @Override
    public void putResultExtras(Intent data) {
        // Both adapters write the same "bundle_registration_required" extra. The cast in the else
        // branch holds because onCreate only ever assigns these two adapter types to v.
        if (v instanceof MultiSpecializationAdapter) {
            MultiSpecializationAdapter adapter = (MultiSpecializationAdapter) v;
            data.putExtra("bundle_registration_required", adapter.isRegistrationRequired());
        } else {
            SingleSpecializationAdapter adapter = (SingleSpecializationAdapter) v;
            data.putExtra("bundle_registration_required", adapter.isRegistrationRequired());
        }
    }
}
