/*
 * Fills four injected fields of a ReportsRayFragment: a PrefStore, a ReportsAnalytics, a
 * PracticeRolesManager and a ViewModelProvider.Factory. injectMembers resolves each provider once
 * and passes the value to its matching static setter, in that order. Each setter writes one public
 * field of the fragment directly, so the fields hold whatever the providers return, null included.
 */
package app.reports.injection;

import com.priridex.droid.reports.view.ReportsRayFragment;

import app.reports.provider.ReportsAnalytics;
import app.session2.PrefStore;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ReportsRayFragmentInjector implements MembersInjector<ReportsRayFragment> {
  /**
   * Supplies the PrefStore that injectAuthInterceptor stores in the fragment's authInterceptor
   * field.
   */
  private final Provider<PrefStore> authInterceptorProvider;

  private final Provider<ReportsAnalytics> reportsEventTrackerProvider;

  private final Provider<PracticeRolesManager> reportsRolesPolicyConfigProvider;

  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public ReportsRayFragmentInjector(Provider<PrefStore> authInterceptorProvider, Provider<ReportsAnalytics> reportsEventTrackerProvider, Provider<PracticeRolesManager> reportsRolesPolicyConfigProvider, Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.authInterceptorProvider = authInterceptorProvider;
    this.reportsEventTrackerProvider = reportsEventTrackerProvider;
    this.reportsRolesPolicyConfigProvider = reportsRolesPolicyConfigProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  @Override
  public void injectMembers(ReportsRayFragment instance) {
    injectAuthInterceptor(instance, authInterceptorProvider.get());
    injectReportsEventTracker(instance, reportsEventTrackerProvider.get());
    injectReportsRolesPolicyConfig(instance, reportsRolesPolicyConfigProvider.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectAuthInterceptor(ReportsRayFragment instance, PrefStore authInterceptor) {
    // The fragment is in another package, so authInterceptor must be public in ReportsRayFragment
    // for this write to compile.
    instance.authInterceptor = authInterceptor;
  }

  public static void injectReportsEventTracker(ReportsRayFragment instance,
      ReportsAnalytics reportsEventTracker) {
    instance.reportsEventTracker = reportsEventTracker;
  }

  public static void injectReportsRolesPolicyConfig(ReportsRayFragment instance,
      PracticeRolesManager reportsRolesPolicyConfig) {
    instance.reportsRolesPolicyConfig = reportsRolesPolicyConfig;
  }

  public static void injectViewModelFactory(ReportsRayFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
