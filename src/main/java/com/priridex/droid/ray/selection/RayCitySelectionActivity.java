/*
 * A single-city picker screen that downloads a country-to-state-to-city JSON tree, turns it into a
 * searchable list and returns the chosen city to its caller. onCreate builds the progress dialog,
 * reads any preselected city from the "object_selection" extra, creates the adapter and calls
 * loadItems. onResponse fills the list and sets isLoaded, which gates both search and Done. Done
 * either returns the "selection" map at once or, for the free-trial action, goes through
 * submitCity. That path finishes with mode 3 after a profile status check, or posts a subscription
 * request and relies on onForegroundChanged for the request-sent dialog, which finishes with mode
 * 2. The disposables are disposed in onDestroy.
 */
package com.priridex.droid.ray.selection;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.priridex.droid.account.network.AccountRequestHelper;
import com.priridex.droid.common.selection.base.BaseSelectionActivity;
import com.priridex.droid.common.ui.ButtonPlus;
import com.priridex.droid.common.ui.alertdialog.ProgressDialogPlus;
import com.priridex.droid.ray.entity.CityWithDetails;

import app.common.resource.ApiResponse;
import app.ui.dialog.AlertDialogHelper;
import g.n.a.h.s.extensions.ActivityExtensionsKt;
import selection.SingleSelectionTracker;
import app.util.AndroidUtils;
import app.util.CrashLogger;
import app.util.KeyboardUtils;
import app.util.NetworkUtils;
import app.platform.shared.ray.AnimResources;
import app.platform.shared.ray.IdResources;
import app.res3.StringResources;
import app.res3.StyleResources;
import app.calendar.adapter.CitySelectionAdapter;
import app.ray.signup.TrialPresenter;
import app.session2.ForegroundListener;
import app.session2.ProfileDialogs;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;

public class RayCitySelectionActivity extends BaseSelectionActivity<JsonObject> implements
    ForegroundListener {
  /**
   * Holds the profile-status subscription made in submitCity; disposing it in onDestroy stops its
   * callbacks from reaching a destroyed activity.
   */
  public CompositeDisposable disposables = new CompositeDisposable();
  public ProfileDialogs profileDialogs;
  /**
   * Created non-cancelable in onCreate; showProgress and dismissProgress do nothing while it is
   * still null.
   */
  public ProgressDialogPlus progressDialog;

  /**
   * The resultCode argument is passed as the request code, so the caller's onActivityResult
   * receives it as requestCode.
   */
  public static void startForResult(Fragment fragment, Bundle bundle, int resultCode) {
    Intent intent = new Intent(fragment.getContext(), RayCitySelectionActivity.class);
    if (bundle != null) {
      intent.putExtras(bundle);
    }
    fragment.startActivityForResult(intent, resultCode);
  }

  /**
   * Sets the free-trial action, which isFreeTrialAction checks to change the button label, the
   * search hint and what Done does.
   */
  public static void startFreeTrialForResult(Activity activity, Bundle bundle, int resultCode) {
    Intent intent = new Intent(activity, RayCitySelectionActivity.class);
    intent.setAction("com.priridex.droid.ray.action.INIT_FREE_TRIAL");
    if (bundle != null) {
      intent.putExtras(bundle);
    }
    activity.startActivityForResult(intent, resultCode);
  }

  public static void startFreeTrialForResult(Fragment fragment, Bundle bundle, int resultCode) {
    Intent intent = new Intent(fragment.getContext(), RayCitySelectionActivity.class);
    intent.setAction("com.priridex.droid.ray.action.INIT_FREE_TRIAL");
    if (bundle != null) {
      intent.putExtras(bundle);
    }
    fragment.startActivityForResult(intent, resultCode);
  }

  /**
   * Lets the dialog listener finish the activity with a result.
   */
  public static void finishWithResult(RayCitySelectionActivity activity, Bundle bundle) {
    activity.setResultAndFinish(bundle);
  }

  @Override
  public HashMap<Long, String> getSelectedItems() {
    return null;
  }

  public CitySelectionAdapter cityAdapter;
  public SingleSelectionTracker selectionTracker;

  @Override
  public void onSearchQueryChanged(String query) {
    // isLoaded becomes true only after a successful response, so filtering before that is refused
    // with a wait message.
    if (isLoaded) {
      cityAdapter.filter(query);
    } else {
      ActivityExtensionsKt.getActivityHelper(this).showMessage(getString(StringResources.wait_till_loading_completes));
    }
  }

  @Override
  public void loadItems() {
    // The cities arrive later through onResponse; the loading state stays on until then.
    if (NetworkUtils.isNetworkAvailable(this)) {
      apiClient.fetchDefaultCities("https://api.example", null, this);
      setLoading(true);
    } else {
      showError(getString(StringResources.no_internet));
    }
  }

  @Override
  public void initSelectionMode() {
    // Deselection is allowed, so the selected map can be empty when Done is pressed, a case
    // onDoneClicked checks.
    selectionTracker = new SingleSelectionTracker();
    selectionTracker.setCanDeselect(true);
  }

  @Override
  public void logSelection() {
  }

  @Override
  public void onDoneClicked() {
    // Runs before any check, so the keyboard closes and the search loses focus even when Done is
    // rejected.
    KeyboardUtils.hideKeyboardForActivity(this);
    searchView.clearFocus();

    if (!isLoaded) {
      ActivityExtensionsKt.getActivityHelper(this).showMessage(getString(StringResources.wait_till_loading_completes));
      return;
    }

    if(AndroidUtils.isEmptyMap(getSelectedMap())) {
      onNoSelection();
      return;
    }


    // Free-trial mode submits the city and waits for a network outcome; otherwise the selection is
    // returned at once.
    if (isFreeTrialAction()) {
      submitCity();
    } else {
      finishWithSelection();
    }

    // Reached by both paths above but not by the early returns.
    overridePendingTransition(AnimResources.slide_fix, AnimResources.slide_out_down);
  }

  @Override
  public void showEmptyState(String query) {
    if (TextUtils.isEmpty(query)) {
      emptyText.setText(getString(StringResources.selection_error_no_cities));
    } else {
      // The query is formatted into the search-error template, so searching "xyz" shows that text
      // in the message.
      String errorMessage = String.format(getString(StringResources.selection_error_search), query);
      emptyText.setText(errorMessage);
    }
  }

  @Override
  public void setSearchHint() {
    if(isFreeTrialAction()) {
      searchView.setHint(getString(StringResources.start_free_trial_city_hint));
    } else {
      searchView.setHint(getString(StringResources.sel_search_city));
    }
  }

  @Override
  public void initTitle() {
    title = getString(StringResources.city);
  }

  @Override
  public void onNoSelection() {
    ActivityExtensionsKt.getActivityHelper(this)
        .showMessage(getString(StringResources.select_city));
  }

  public final HashMap<Long, CityWithDetails> getSelectedMap () {
    return cityAdapter.getSelectedMap();
  }

  public final void setResultAndFinish(Bundle bundle) {
    Intent data = new Intent();
    data.putExtras(bundle);

    setResult(RESULT_OK, data);
    finish();
  }

  @Override
  public void onForegroundChanged(boolean fg) {
    // The callback can arrive after the activity has gone; the check keeps dialogs and messages
    // off a dead window.
    if (AndroidUtils.isActivityAlive(this)) {
      dismissProgress();
      if (fg) {
        showRequestSentDialog();
      } else {
        ActivityExtensionsKt.getActivityHelper(this).showMessage(getString(StringResources.request_fail));
      }
    }
  }

  public final void finishWithSelection() {
    Intent intent = getIntent();
    // Reuses the launching intent, so its original extras go back to the caller along with
    // "selection".
    intent.putExtra("selection", getSelectedMap());
    setResult(RESULT_OK, intent);
    finish();
  }

  public final void submitCity() {
    // Assumes the single selection sits under the adapter's DEFAULT_SELECTION_KEY; onDoneClicked
    // has already checked the map is not empty.
    String city = getSelectedMap().get(CitySelectionAdapter.DEFAULT_SELECTION_KEY).city;
    if(NetworkUtils.isNetworkAvailable(this)) {
      // Enabled cities go through a profile status check handled by handleProfileSyncResult;
      // others get a subscription request.
      if (TrialPresenter.isCityEnabled(city)) {
        disposables.add(profileDialogs
            .observeProfileStatus()
            .doOnSubscribe(p -> showFetchingProgress(p))
            .subscribe((isActive, throwable) -> handleProfileSyncResult(isActive, throwable)));
      } else {
        requestSubscription(city);
      }
    } else {
      showError(getString(StringResources.no_internet));
    }
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // Injection comes before super.onCreate, as dagger-android expects for activities.
    dagger.android.AndroidInjection.inject(this);
    super.onCreate(savedInstanceState);

    progressDialog = new ProgressDialogPlus(this);
    progressDialog.setCancelable(false);

    ButtonPlus btn = findViewById(IdResources.toolbar_button);
    if (isFreeTrialAction()) {
      btn.setText(getString(StringResources.next));
    }

    HashMap<Long, CityWithDetails> selectedItem = null;
    if (getIntent().getExtras() != null) {
      // The cast is unchecked; only the entry under the default key is used to preselect a city.
      selectedItem = (HashMap<Long, CityWithDetails>) getIntent().getExtras().get("object_selection");
    }

    HashSet<CityWithDetails> selectedCities = new HashSet<CityWithDetails>();

    if (!AndroidUtils.isEmptyMap(selectedItem)) {
      CityWithDetails city = selectedItem.get(CitySelectionAdapter.DEFAULT_SELECTION_KEY);
      selectedCities.add(city);
    }

    // Starts with no items; parseCities supplies them once the response arrives.
    cityAdapter = new CitySelectionAdapter(null, selectionTracker, this, selectedCities);
    recyclerView.setAdapter(cityAdapter);

    loadItems();
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // Disposes after super.onDestroy; pending profile-status results are dropped.
    disposables.dispose();
  }

  public final boolean isFreeTrialAction() {
    return "com.priridex.droid.ray.action.INIT_FREE_TRIAL".equals(getIntent().getAction());
  }

  public final void showProgress(String message) {
    if (progressDialog != null) {
      progressDialog.setMessage(message);
      progressDialog.show();
    }
  }

  public final void dismissProgress() {
    if (progressDialog != null) {
      progressDialog.dismiss();
    }
  }

  /**
   * Expects {country: {state: [city, ...]}} and keeps only countries named India, ignoring case
   * and surrounding spaces. A state with several cities gives one entry per city described as
   * "State ( City )"; a state with one city is described by the state name alone; empty arrays add
   * nothing. For example {"India": {"Goa": ["Panaji"], "Kerala": ["Kochi", "Kannur"]}} yields
   * "Goa", "Kerala ( Kochi )" and "Kerala ( Kannur )". Any exception is logged and the adapter
   * keeps its old items.
   */
  public final void parseCities(JsonObject data) {
    try {
      ArrayList<CityWithDetails> allCities = new ArrayList<>();

      Gson gson = new Gson();
      HashMap<String, String> mapping = new HashMap<>();
      // Converted only to enumerate the top-level keys; the values are read again from the
      // JsonObject.
      mapping = gson.fromJson(data, mapping.getClass());

      for (String countryName : mapping.keySet()) {
        if ("India".equalsIgnoreCase(countryName.trim())) {
          JsonObject states = data.getAsJsonObject(countryName);

          HashMap<String, String> stateMap = new HashMap<>();
          stateMap = gson.fromJson(states, stateMap.getClass());

          for (String stateName : stateMap.keySet()) {
            JsonArray cities = states.getAsJsonArray(stateName);
            if (cities.size() > 1) {
              for (int j = 0; j < cities.size(); j++) {
                String city = cities.get(j).getAsString();
                String fulldesc = stateName + " ( " + city + " )";
                allCities.add(new CityWithDetails(stateName, city, countryName, fulldesc));
              }
            } else if (cities.size() == 1) {
              String city = cities.get(0).getAsString();
              allCities.add(new CityWithDetails(stateName, city, countryName, stateName));
            }
          }
        }
      }

      cityAdapter.setItems(allCities);
    } catch (Exception e) {
      CrashLogger.logThrowable(e);
    }
  }

  /**
   * Shows the requesting progress, then posts a "ray" subscription request with the city as its
   * only parameter and this activity as the callback target.
   */
  public final void requestSubscription(String city) {
    showProgress(getString(StringResources.onboard_requesting));
    androidx.collection.ArrayMap<String, String> params = new androidx.collection.ArrayMap<>();
    params.put("city", city);
    new AccountRequestHelper(this).
        postNewSubscriptionRequestAsync("ray", this, params);
  }

  public final void showRequestSentDialog() {
    AlertDialogHelper.Builder builder = new AlertDialogHelper.Builder(this,
        StyleResources.AppTheme_Dialog_Alert);

    builder.setCancelable(false);
    builder.setTitle(getString(StringResources.ray_subscription_request_sent_title));
    builder.setMessage(getString(StringResources.ray_onboarding_screen_request_sent));
    builder.setPositiveButtonResource(StringResources.ok, new DialogInterface.OnClickListener() {
      @Override
      public void onClick(DialogInterface dialog, int which) {
        Bundle bundle = new Bundle();
        // Mode 2 marks the request-sent outcome; onProfileSyncComplete finishes with mode 3
        // instead.
        bundle.putInt("bundle_screen_finish_mode", 2);
        dialog.dismiss();
        RayCitySelectionActivity.finishWithResult(RayCitySelectionActivity.this, bundle);
      }
    });

    builder.create().show();
  }

  private void handleProfileSyncResult(Boolean isSuccessful, Throwable throwable) throws Exception {
    // An error is reported to onProfileSyncComplete as an unsuccessful sync.
    if(throwable == null) {
      onProfileSyncComplete(isSuccessful);
    } else {
      onProfileSyncComplete(false);
    }
  }

  /**
   * On success it finishes with the selection and mode 3; on failure it stays open with a message
   * so the user can press Done again.
   */
  public void onProfileSyncComplete(boolean isSuccessful) {
    if (AndroidUtils.isActivityAlive(this)) {
      dismissProgress();

      if (!isSuccessful) {
        ActivityExtensionsKt.getActivityHelper(this).showMessage(getString(StringResources.something_went_wrong));
      } else {
        Bundle bundle = new Bundle();
        bundle.putSerializable("selection", getSelectedMap());
        bundle.putInt("bundle_screen_finish_mode", 3);
        setResultAndFinish(bundle);
      }
    }
  }

  private void showFetchingProgress(Disposable disposable) throws Exception {
    showProgress(getString(StringResources.fetching_data));
  }

  @Override
  public void onResponse(ApiResponse<JsonObject> response) {
    // The base class handles the response first; setLoading(false) runs whether or not the call
    // succeeded.
    super.onResponse(response);

    if (response.success) {
      parseCities(response.data);
      showList(true);
      isLoaded = true;
    }

    setLoading(false);
  }
}
