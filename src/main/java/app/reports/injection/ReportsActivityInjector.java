/*
 * Fills the injected fields of a ReportsActivity with a fragment injector, a PracticeRolesManager
 * and a ViewModelProvider.Factory. injectMembers reads each provider once per call and hands the
 * value to a static setter that assigns the field directly. The order is fragment injector, then
 * roles manager, then view model factory. Each static setter can also be called on its own to set
 * one field.
 */
package app.reports.injection;

import com.priridex.droid.reports.view.ReportsActivity;

import dagger.android.DispatchingAndroidInjector;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ReportsActivityInjector implements MembersInjector<ReportsActivity> {
  private final Provider<DispatchingAndroidInjector<Object>> fragmentInjectorProvider;

  private final Provider<PracticeRolesManager> reportsRolesPolicyConfigProvider;

  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public ReportsActivityInjector(Provider<DispatchingAndroidInjector<Object>> fragmentInjectorProvider, Provider<PracticeRolesManager> reportsRolesPolicyConfigProvider, Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.fragmentInjectorProvider = fragmentInjectorProvider;
    this.reportsRolesPolicyConfigProvider = reportsRolesPolicyConfigProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  @Override
  public void injectMembers(ReportsActivity instance) {
    injectFragmentInjector(instance, fragmentInjectorProvider.get());
    injectReportsRolesPolicyConfig(instance, reportsRolesPolicyConfigProvider.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectFragmentInjector(ReportsActivity instance,
      DispatchingAndroidInjector<Object> fragmentInjector) {
    // ReportsActivity is in another package, so this field must be public for the write to
    // compile. A null value is stored as given.
    instance.fragmentInjector = fragmentInjector;
  }

  public static void injectReportsRolesPolicyConfig(ReportsActivity instance,
      PracticeRolesManager reportsRolesPolicyConfig) {
    instance.reportsRolesPolicyConfig = reportsRolesPolicyConfig;
  }

  public static void injectViewModelFactory(ReportsActivity instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
