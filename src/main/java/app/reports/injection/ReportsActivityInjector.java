package app.reports.injection;

import com.priridex.droid.reports.view.ReportsActivity;

import dagger.android.DispatchingAndroidInjector;

import e.q.j0;

import h.MembersInjector;

/**
 * Each setter writes one ReportsActivity field directly, so the fields must stay public across
 * packages. Call order does not matter, and nulls are not rejected.
 */
public final class ReportsActivityInjector implements MembersInjector<ReportsActivity> {
  public static void injectAndroidInjector(ReportsActivity instance,
      DispatchingAndroidInjector<Object> fragmentInjector) {
    instance.fragmentInjector = fragmentInjector;
  }

  public static void injectRepository(ReportsActivity instance,
      PracticeRolesManager reportsRolesPolicyConfig) {
    instance.reportsRolesPolicyConfig = reportsRolesPolicyConfig;
  }

  public static void injectViewModelFactory(ReportsActivity instance,
      j0.a viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
