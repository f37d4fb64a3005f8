package app.instant.notification;

import com.priridex.droid.ray.instant.service.InstantService;

import app.base.NotificationParser;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class InstantServiceInjector implements MembersInjector<InstantService> {
  private final Provider<NotificationParser> requestHelperProvider;

  public InstantServiceInjector(Provider<NotificationParser> requestHelperProvider) {
    this.requestHelperProvider = requestHelperProvider;
  }

  @Override
  public void injectMembers(InstantService instance) {
    injectRequestHelper(instance, requestHelperProvider.get());
  }

  /**
   * Writes the given parser straight into the service's instantHelper field, replacing any earlier
   * value.
   */
  public static void injectRequestHelper(InstantService target, NotificationParser requestHelper) {
    target.instantHelper = requestHelper;
  }
}
