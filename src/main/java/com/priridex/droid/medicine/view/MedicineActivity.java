/*
 * Hosts the medicine search and detail screens in one container and switches between them by
 * fragment class name. onCreate injects dependencies, obtains the activity-scoped
 * MedicineViewModel and copies its speciality into MedicinePreferences. It then either opens
 * search or rebuilds the fragments that onSaveInstanceState stored. Fragment tags are the
 * fragments' fully qualified class names, so the same strings serve as navigateTo arguments,
 * FragmentManager tags and bundle keys. Speciality changes that arrive through onActivityResult
 * are copied into the preferences the same way as at startup.
 */
package com.priridex.droid.medicine.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelProviders;

import app.ui.fragments.FragmentExtensionsKt;
import app.modules.core.medicine.LayoutIds;
import app.modules.core.medicine.ViewIds;
import app.medicine.search.MedicinePreferences;
import medicine.view.model.MedicineViewModel;

import com.priridex.droid.common.databinding.NavigationContract;
import com.priridex.droid.medicine.view.detail.MedicineDetailFragment;
import com.priridex.droid.medicine.view.search.MedicineSearchFragment;

import dagger.android.AndroidInjection;
import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.HasAndroidInjector;

import javax.inject.Inject;

public class MedicineActivity extends AppCompatActivity implements NavigationContract, HasAndroidInjector {

  public static final String SEARCH_FRAGMENT_TAG = MedicineSearchFragment.class.getName();
  public static final String DETAIL_FRAGMENT_TAG = MedicineDetailFragment.class.getName();

  @Inject
  public ViewModelProvider.Factory viewModelFactory;
  @Inject
  public DispatchingAndroidInjector<Object> androidInjector;

  public MedicineViewModel viewModel;

  @Inject
  public MedicinePreferences tracker;

  /**
   * Starts the activity with no extras; a fresh launch has no saved state, so onCreate opens the
   * search screen.
   */
  public static void startOnboarding(Context context) {
    context.startActivity(new Intent(context, MedicineActivity.class));
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // Injection runs before super.onCreate so the factory and preferences are set before any
    // fragments the framework restores can reach the activity.
    AndroidInjection.inject(this);
    super.onCreate(savedInstanceState);
    viewModel = ViewModelProviders.of(this, viewModelFactory).get(MedicineViewModel.class);
    // Relies on viewModel being assigned on the line above; the speciality is copied into the
    // preferences on every creation, including recreation after a configuration change.
    tracker.setSelectedSpeciality(viewModel.getSpeciality());
    setContentView(LayoutIds.activity_medicine_dashboard);
    if (savedInstanceState != null) {
      restoreFragments(savedInstanceState);
    } else {
      navigateTo(MedicineSearchFragment.class.getName());
    }
  }

  /**
   * Reads back the references that onSaveInstanceState stored under the same tag keys and re-adds
   * them in one transaction. If no search fragment was saved, nothing happens, even when a detail
   * fragment was saved.
   */
  public final void restoreFragments(Bundle savedInstanceState) {
    Fragment searchFragment = getSupportFragmentManager().getFragment(savedInstanceState, SEARCH_FRAGMENT_TAG);
    Fragment detailFragment = getSupportFragmentManager().getFragment(savedInstanceState, DETAIL_FRAGMENT_TAG);
    if (searchFragment != null) {
      final FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
      // The whole saved-state bundle, not a dedicated arguments bundle, becomes each restored
      // fragment's arguments.
      searchFragment.setArguments(savedInstanceState);
      fragmentTransaction.replace(ViewIds.container, searchFragment, SEARCH_FRAGMENT_TAG);
      if (detailFragment != null) {
        detailFragment.setArguments(savedInstanceState);
        // Added over the hidden search, as navigateTo opens it, so Back still finds the search.
        fragmentTransaction.add(ViewIds.container, detailFragment, DETAIL_FRAGMENT_TAG);
      }
      fragmentTransaction.commit();
    }
  }

  /**
   * Delegates to showFragment, which takes the class name before the tag, the reverse of this
   * method's parameter order.
   */
  public final void openScreen(String fragmentTag, String fragmentName, boolean addToBackStack) {
    FragmentExtensionsKt.showFragment(this,
        fragmentName,
        fragmentTag,
        addToBackStack);
  }

  @Override
  public AndroidInjector<Object> androidInjector() {
    return androidInjector;
  }

  @Override
  public void navigateTo(String fragmentName) {
    // open search fragment
    if (fragmentName.equalsIgnoreCase(MedicineSearchFragment.class.getName())) {
      openScreen(SEARCH_FRAGMENT_TAG, MedicineSearchFragment.class.getName(), false);
    }
    // open drug details fragment
    if (fragmentName.equalsIgnoreCase(MedicineDetailFragment.class.getName())) {
      openScreen(DETAIL_FRAGMENT_TAG, MedicineDetailFragment.class.getName(), true);
    }
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent intent) {
    super.onActivityResult(requestCode, resultCode, intent);
    // The view model consumes the result first, so the speciality copied into the preferences
    // afterwards reflects that result.
    viewModel.onSpecialityResult(requestCode, resultCode, intent);
    tracker.setSelectedSpeciality(viewModel.getSpeciality());
  }

  @Override
  public void onBackPressed() {
    // With exactly one back stack entry the activity finishes instead of popping it; with none or
    // several, the default handling runs.
    if (getSupportFragmentManager().getBackStackEntryCount() == 1) {
      finish();
    } else {
      super.onBackPressed();
    }
  }

  @Override
  public void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    // A reference is stored only when a fragment with that tag exists, so restoreFragments reads
    // null for any key that was skipped.
    if (getSupportFragmentManager().findFragmentByTag(SEARCH_FRAGMENT_TAG) != null) {
      getSupportFragmentManager().putFragment(outState, SEARCH_FRAGMENT_TAG,
          getSupportFragmentManager().findFragmentByTag(SEARCH_FRAGMENT_TAG));
    }
    if (getSupportFragmentManager().findFragmentByTag(DETAIL_FRAGMENT_TAG) != null) {
      getSupportFragmentManager().putFragment(outState, DETAIL_FRAGMENT_TAG,
          getSupportFragmentManager().findFragmentByTag(DETAIL_FRAGMENT_TAG));
    }
  }

  @Override
  public void onWindowFocusChanged(boolean hasFocus) {
    super.onWindowFocusChanged(hasFocus);
    // Runs every time the window regains focus, so showFilterOnboarding can be called many times.
    // The fragment found under the search tag is cast to MedicineSearchFragment.
    if (hasFocus) {
      MedicineSearchFragment fragment =
          (MedicineSearchFragment)
              getSupportFragmentManager()
                  .findFragmentByTag(SEARCH_FRAGMENT_TAG);
      if (fragment != null) {
        fragment.showFilterOnboarding();
      }
    }
  }
}
