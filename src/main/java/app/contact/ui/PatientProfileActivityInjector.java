/*
 * A Dagger members injector for PatientProfileActivity. It sets the rolesManager field from a
 * RolePolicyChecker provider and the androidInjector field from a DispatchingAndroidInjector
 * provider. injectMembers reads both providers on each call, roles first, and passes the values to
 * the static setters. The setters can also be called with values already in hand.
 */
package app.contact.ui;

import com.priridex.droid.ray.contacts.PatientProfileActivity;

import dagger.MembersInjector;

import javax.inject.Provider;
import dagger.android.DispatchingAndroidInjector;

public final class PatientProfileActivityInjector implements MembersInjector<PatientProfileActivity> {
  private final Provider<RolePolicyChecker> rolesManagerProvider;
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  /**
   * The providers are stored without being read, and nothing is fetched until injectMembers runs.
   */
  public PatientProfileActivityInjector(Provider<RolePolicyChecker> rolesManagerProvider, Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider) {
    this.rolesManagerProvider = rolesManagerProvider;
    this.androidInjectorProvider = androidInjectorProvider;
  }

  @Override
  public void injectMembers(PatientProfileActivity instance) {
    injectRolesManager(instance, rolesManagerProvider.get());
    injectAndroidInjector(instance, androidInjectorProvider.get());
  }

  public static void injectRolesManager(PatientProfileActivity instance, RolePolicyChecker rolesManager) {
    instance.rolesManager = rolesManager;
  }

  public static void injectAndroidInjector(PatientProfileActivity instance, DispatchingAndroidInjector<Object> dispatchingAndroidInjector) {
    instance.androidInjector = dispatchingAndroidInjector;
  }
}
