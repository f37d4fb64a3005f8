/*
 * Dagger members injector that assigns one HeaderProvider from its provider to the drive-sharing
 * activity on each injectMembers call.
 */
package app.roles;

import com.priridex.droid.ray.settings.DriveSharingActivity;

import app.session2.HeaderProvider;

import dagger.MembersInjector;

public final class DriveSharingActivityInjector implements MembersInjector<DriveSharingActivity> {
  private final javax.inject.Provider<HeaderProvider> headerProviderProvider;

  public DriveSharingActivityInjector(javax.inject.Provider<HeaderProvider> headerProviderProvider) {
    this.headerProviderProvider = headerProviderProvider;
  }

  @Override
  public void injectMembers(DriveSharingActivity instance) {
    // The provider is asked again each time, so each activity gets whatever the provider yields at
    // that moment.
    injectHeaderProvider(instance, headerProviderProvider.get());
  }


  /**
   * The header provider is stored as the activity's headerProvider field.
   */
  public static void injectHeaderProvider(
      DriveSharingActivity instance, HeaderProvider headerProvider) {
    instance.headerProvider = headerProvider;
  }
}
