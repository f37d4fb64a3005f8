package app.reports.injection;

import com.priridex.droid.reports.view.ReportsRayFragment;

import app.reports.provider.ReportsAnalytics;
import app.session2.PrefStore;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Direct writes into ReportsRayFragment fields, which must stay public because this class lives in
 * another package. Nulls are stored unchecked.
 */
public final class ReportsRayFragmentInjector implements MembersInjector<ReportsRayFragment> {
  private final Provider<PrefStore> prefStoreProvider;

  private final Provider<ReportsAnalytics> reportsEventTrackerProvider;

  private final Provider<PracticeRolesManager> reportsRolesPolicyConfigProvider;

  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public ReportsRayFragmentInjector(Provider<PrefStore> prefStoreProvider, Provider<ReportsAnalytics> reportsEventTrackerProvider, Provider<PracticeRolesManager> reportsRolesPolicyConfigProvider, Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.prefStoreProvider = prefStoreProvider;
    this.reportsEventTrackerProvider = reportsEventTrackerProvider;
    this.reportsRolesPolicyConfigProvider = reportsRolesPolicyConfigProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  @Override
  public void injectMembers(ReportsRayFragment instance) {
    injectAnalytics(instance, prefStoreProvider.get());
    injectPresenter(instance, reportsEventTrackerProvider.get());
    injectRepository(instance, reportsRolesPolicyConfigProvider.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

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
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
