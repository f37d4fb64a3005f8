/*
 * Fills the two injected fields of a CalendarEventActivity, its roles checker and its header
 * provider, by taking one instance from each Provider and assigning it straight to the field. The
 * static inject methods do the assignment, so a field can also be set without building this
 * injector.
 */
package app.binding;

import com.priridex.droid.ray.events.CalendarEventActivity;

import app.doctorlist.RolesPolicyChecker;
import app.session2.HeaderProvider;
import dagger.MembersInjector;

import javax.inject.Provider;

public final class CalendarEventActivityMembersInjector implements MembersInjector<CalendarEventActivity> {
  private final Provider<RolesPolicyChecker> rolesManagerProvider;
  private final Provider<HeaderProvider> paramsProviderProvider;

  public CalendarEventActivityMembersInjector(Provider<RolesPolicyChecker> rolesManagerProvider, Provider<HeaderProvider> paramsProviderProvider) {
    this.rolesManagerProvider = rolesManagerProvider;
    this.paramsProviderProvider = paramsProviderProvider;
  }

  @Override
  public void injectMembers(CalendarEventActivity instance) {
    // get() runs on every injectMembers call, so whether activities share an instance depends on
    // how each Provider is scoped.
    injectRolesManager(instance, rolesManagerProvider.get());
    injectParamsProvider(instance, paramsProviderProvider.get());
  }

    public static void injectRolesManager(CalendarEventActivity instance, RolesPolicyChecker
            rolesManager) {
        instance.rolesManager = rolesManager;
    }

    public static void injectParamsProvider(CalendarEventActivity instance, HeaderProvider paramsProvider) {
        instance.paramsProvider = paramsProvider;
    }
}
