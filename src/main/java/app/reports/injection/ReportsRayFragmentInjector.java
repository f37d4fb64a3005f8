package app.reports.injection;

import com.priridex.droid.reports.view.ReportsRayFragment;

import app.reports.provider.ReportsAnalytics;
import app.session2.PrefStore;

import e.q.j0;

import h.MembersInjector;

/**
 * Direct writes into ReportsRayFragment fields, which must stay public because this class lives in
 * another package. Nulls are stored unchecked.
 */
public final class ReportsRayFragmentInjector implements MembersInjector<ReportsRayFragment> {
  /**
   * The field authInterceptor must keep a type that accepts a PrefStore.
   */
  public static void injectAnalytics(ReportsRayFragment instance, PrefStore prefStore) {
    instance.authInterceptor = prefStore;
  }

  public static void injectPresenter(ReportsRayFragment instance,
      ReportsAnalytics reportsEventTracker) {
    instance.reportsEventTracker = reportsEventTracker;
  }

  public static void injectRepository(ReportsRayFragment instance,
      PracticeRolesManager reportsRolesPolicyConfig) {
    instance.reportsRolesPolicyConfig = reportsRolesPolicyConfig;
  }

  public static void injectViewModelFactory(ReportsRayFragment instance,
      j0.a viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
