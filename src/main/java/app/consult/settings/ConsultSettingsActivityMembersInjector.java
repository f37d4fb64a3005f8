/*
 * Dagger members injector that assigns a RoleAvailabilityPolicy from its provider to the
 * rolesProvider field of a ConsultSettingsActivity. The static method allows injecting a given
 * policy.
 */
package app.consult.settings;

import com.priridex.droid.consult.settings.ConsultSettingsActivity;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ConsultSettingsActivityMembersInjector implements MembersInjector<ConsultSettingsActivity> {
  private final Provider<RoleAvailabilityPolicy> rolesProvider;

  public ConsultSettingsActivityMembersInjector(
      Provider<RoleAvailabilityPolicy> rolesProvider) {
    this.rolesProvider = rolesProvider;
  }

  @Override
  public void injectMembers(ConsultSettingsActivity instance) {
    injectRolesProvider(instance, rolesProvider.get());
  }

  public static void injectRolesProvider(ConsultSettingsActivity instance,
      RoleAvailabilityPolicy rolesProvider) {
    // The activity field is set directly from another package, so it must remain public.
    instance.rolesProvider = rolesProvider;
  }
}
