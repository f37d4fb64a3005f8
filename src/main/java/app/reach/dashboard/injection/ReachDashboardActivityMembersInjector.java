/*
 * Assigns a ViewModelProvider.Factory straight into the viewModelFactory field of a
 * ReachDashboardActivity, so that field cannot be private.
 */
package app.reach.dashboard.injection;

import com.priridex.droid.reach.view.dashboard.ReachDashboardActivity;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

public final class ReachDashboardActivityMembersInjector {
  public static void injectViewModelFactory(ReachDashboardActivity instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
