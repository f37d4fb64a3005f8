package app.roles;

import com.priridex.droid.ray.settings.DriveSharingActivity;

import app.session2.HeaderProvider;

import dagger.MembersInjector;

/**
 * Sets the sharing activity's API dependency.
 */
public final class DriveSharingActivityInjector implements MembersInjector<DriveSharingActivity> {
  private final javax.inject.Provider<HeaderProvider> apiRepositoryProvider;

  public DriveSharingActivityInjector(javax.inject.Provider<HeaderProvider> apiRepositoryProvider) {
    this.apiRepositoryProvider = apiRepositoryProvider;
  }

  @Override
  public void injectMembers(DriveSharingActivity instance) {
    injectApiRepository(instance, apiRepositoryProvider.get());
  }


  /**
   * The header provider is stored as the activity's apiRepository field.
   */
  public static void injectApiRepository(
      DriveSharingActivity instance, HeaderProvider apiRepository) {
    instance.apiRepository = apiRepository;
  }
}
