/*
 * Supplies InstantService's NotificationParser from a Provider through Dagger members injection;
 * each injection asks the provider for a fresh value.
 */
package app.instant.notification;

import com.priridex.droid.ray.instant.service.InstantService;

import app.base.NotificationParser;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class InstantServiceInjector implements MembersInjector<InstantService> {
  private final Provider<NotificationParser> notificationParserProvider;

  public InstantServiceInjector(Provider<NotificationParser> notificationParserProvider) {
    this.notificationParserProvider = notificationParserProvider;
  }

  /**
   * One provider lookup per call, written through the static helper below.
   */
  @Override
  public void injectMembers(InstantService instance) {
    injectNotificationParser(instance, notificationParserProvider.get());
  }

  /**
   * Writes the given parser straight into the service's notificationParser field, replacing any earlier
   * value.
   */
  public static void injectNotificationParser(InstantService target, NotificationParser notificationParser) {
    target.notificationParser = notificationParser;
  }
}
