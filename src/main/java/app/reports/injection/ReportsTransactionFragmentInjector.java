package app.reports.injection;

import com.priridex.droid.reports.view.ReportsTransactionFragment;

import app.reports.provider.ReportsAnalytics;

import e.q.j0;

import h.MembersInjector;

/**
 * Fields are assigned directly, so they must stay public: this class is in another package. A null
 * argument is stored as is.
 */
public final class ReportsTransactionFragmentInjector implements MembersInjector<ReportsTransactionFragment> {
  public static void injectPresenter(ReportsTransactionFragment instance,
      ReportsAnalytics reportsEventTracker) {
    instance.reportsEventTracker = reportsEventTracker;
  }

  public static void injectViewModelFactory(ReportsTransactionFragment instance,
      j0.b viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
