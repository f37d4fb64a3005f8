package app.roles;

import com.priridex.droid.ray.settings.DriveSharingActivity;

import app.session2.HeaderProvider;

import dagger.MembersInjector;

/**
 * Sets the sharing activity's API dependency.
 */
public final class DriveSharingActivityInjector implements MembersInjector<DriveSharingActivity> {
  private final javax.inject.Provider<HeaderProvider> settingsStoreProvider;

  public DriveSharingActivityInjector(javax.inject.Provider<HeaderProvider> settingsStoreProvider) {
    this.settingsStoreProvider = settingsStoreProvider;
  }

  @Override
  public void injectMembers(DriveSharingActivity instance) {
    injectSettingsStore(instance, settingsStoreProvider.get());
  }


  /**
   * The header provider is stored as the activity's apiRepository field.
   */
  public static void injectSettingsStore(
      DriveSharingActivity instance, HeaderProvider settingsStore) {
    instance.apiRepository = settingsStore;
  }
}
