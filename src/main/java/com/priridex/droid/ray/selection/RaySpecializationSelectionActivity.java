/*
 * A single-choice picker for a specialization, loaded through the account repository. onCreate
 * preselects the entry the base class holds in selectedIds, creates the adapter and calls
 * loadItems. onResponse puts the returned names into the adapter and sets isLoaded, which gates
 * searching. The selection is exposed as the adapter's id-to-name map through getSelectedItems.
 */
package com.priridex.droid.ray.selection;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import com.priridex.droid.common.selection.base.BaseSelectionActivity;
import com.priridex.mozart.entity.RaySpecializations;

import app.common.resource.ApiResponse;
import g.n.a.h.s.extensions.ActivityExtensionsKt;
import selection.SingleSelectionTracker;
import app.util.AndroidUtils;
import app.util.NetworkUtils;
import app.res3.StringResources;
import app.sync.RayAccountRepository;
import app.ui.selection.SingleChoiceAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;

public class RaySpecializationSelectionActivity extends BaseSelectionActivity<RaySpecializations> {
  public RayAccountRepository accountRepository;

  /**
   * The resultCode argument is used as the request code for startActivityForResult.
   */
  public static void startForResult(Fragment fragment, Bundle bundle, int resultCode) {
    Intent intent = new Intent(fragment.getContext(), RaySpecializationSelectionActivity.class);
    if (bundle != null) {
      intent.putExtras(bundle);
    }
    fragment.startActivityForResult(intent, resultCode);
  }

  @Override
  public HashMap<Long, String> getSelectedItems() {
    // Valid only after onCreate has created the adapter.
    return adapter.getIdToNameMap();
  }

  public SingleChoiceAdapter adapter;
  public SingleSelectionTracker selectionTracker;

  @Override
  public void onSearchQueryChanged(String query) {
    // Before the list arrives, filtering is refused with a wait message instead of running on an
    // empty adapter.
    if (isLoaded) {
      adapter.filter(query);
    } else {
      ActivityExtensionsKt.getActivityHelper(this).showMessage(getString(StringResources.wait_till_loading_completes));
    }
  }

  @Override
  public void loadItems() {
    if (NetworkUtils.isNetworkAvailable(this)) {
      // The result comes back through onResponse; the loading state stays on until then.
      accountRepository.fetchSpecializations(this);
      setLoading(true);
    } else {
      showError(getString(StringResources.no_internet));
    }
  }

  @Override
  public void initSelectionMode() {
    // Deselection is allowed, so the selection may end up empty.
    selectionTracker = new SingleSelectionTracker();
    selectionTracker.setCanDeselect(true);
  }

  @Override
  public void logSelection() {
  }

  @Override
  public void showEmptyState(String query) {
    if (TextUtils.isEmpty(query)) {
      emptyText.setText(getString(StringResources.selection_error_no_specialities));
    } else {
      String errorMessage = String.format(getString(StringResources.selection_error_search), query);
      emptyText.setText(errorMessage);
    }
  }

  @Override
  public void setSearchHint() {
    searchView.setHint(getString(StringResources.search_speciality));
  }

  @Override
  public void initTitle() {
    title = getString(StringResources.speciality);
  }

  @Override
  public void onNoSelection() {
    ActivityExtensionsKt.getActivityHelper(this).showMessage(getString(StringResources.select_speciality));
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    dagger.android.AndroidInjection.inject(this);
    super.onCreate(savedInstanceState);

    HashSet<String> selectedItem = new HashSet<>();

    // Preselects the SELECTED_KEY entry of the base class's selectedIds, if that map is not empty.
    if (!AndroidUtils.isEmptyMap(selectedIds)) {
      String item =  selectedIds.get(SingleChoiceAdapter.SELECTED_KEY);
      selectedItem.add(item);
    }

    // Starts with no items; onResponse fills them, and the preselected name is marked once it
    // appears.
    adapter = new SingleChoiceAdapter(null, selectionTracker,
        this, selectedItem);
    recyclerView.setAdapter(adapter);
    loadItems();
  }

  @Override
  public void onResponse(ApiResponse<RaySpecializations> response) {
    super.onResponse(response);

    if (response.success) {
      // The names are passed to the adapter unchanged, in the order the server sent them.
      ArrayList<String> data = response.data.specializations;
      adapter.setItems(data);
      showList(true);
      isLoaded = true;
    }

    // Runs on failure too, so the spinner always stops; the list stays hidden and isLoaded stays
    // false.
    setLoading(false);
  }
}
