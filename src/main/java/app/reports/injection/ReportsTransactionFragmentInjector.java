/*
 * Sets the ReportsAnalytics and ViewModelProvider.Factory fields of a ReportsTransactionFragment.
 * injectMembers reads the two providers once per call, event tracker first, and passes each value
 * to a static setter that writes the fragment's public field directly.
 */
package app.reports.injection;

import com.priridex.droid.reports.view.ReportsTransactionFragment;

import app.reports.provider.ReportsAnalytics;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ReportsTransactionFragmentInjector implements MembersInjector<ReportsTransactionFragment> {
  private final Provider<ReportsAnalytics> reportsEventTrackerProvider;

  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public ReportsTransactionFragmentInjector(Provider<ReportsAnalytics> reportsEventTrackerProvider, Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.reportsEventTrackerProvider = reportsEventTrackerProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  @Override
  public void injectMembers(ReportsTransactionFragment instance) {
    injectReportsEventTracker(instance, reportsEventTrackerProvider.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectReportsEventTracker(ReportsTransactionFragment instance,
      ReportsAnalytics reportsEventTracker) {
    // A null tracker is stored as given.
    instance.reportsEventTracker = reportsEventTracker;
  }

  public static void injectViewModelFactory(ReportsTransactionFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
