package app.consult.settings;

import com.priridex.droid.consult.settings.RayConsultSettingsActivity;

import app.session2.HeaderProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Dagger members injector for RayConsultSettingsActivity. It stores a HeaderProvider in the
 * activity's helper field.
 */
public final class RayConsultSettingsActivityMembersInjector implements MembersInjector<RayConsultSettingsActivity> {
  private final Provider<HeaderProvider> helperProvider;

  public RayConsultSettingsActivityMembersInjector(Provider<HeaderProvider> helperProvider) {
    this.helperProvider = helperProvider;
  }

  @Override
  public void injectMembers(RayConsultSettingsActivity instance) {
    // The provider is queried on each injection, and the field must stay public for the direct
    // write.
    injectHelper(instance, helperProvider.get());
  }

  public static void injectHelper(RayConsultSettingsActivity instance,
      HeaderProvider helper) {
    instance.helper = helper;
  }
}
