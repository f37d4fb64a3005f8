/*
 * Dagger members injector that fills three fields of a BaseNotificationListenerService from
 * providers. The constructor keeps one provider per field. injectMembers rejects a null instance,
 * then calls each provider's get once and assigns the results in order: handler, session, tracker.
 * Each static inject method assigns a value it is given, without using any provider, so a caller
 * can set a single field.
 */
package app.base;

import app.session2.SessionManager;

import com.priridex.droid.notification.BaseNotificationListenerService;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseNotificationListenerServiceMembersInjector
    implements MembersInjector<BaseNotificationListenerService> {
  private final Provider<NotificationHandler> notificationHandlerProvider;

  private final Provider<SessionManager> sessionProvider;

  /**
   * This provider yields a NotificationParser, and its value goes into the instance's
   * notificationTracker field.
   */
  private final Provider<NotificationParser> notificationTrackerProvider;

  public BaseNotificationListenerServiceMembersInjector(
      Provider<NotificationHandler> notificationHandlerProvider,
      Provider<SessionManager> sessionProvider,
      Provider<NotificationParser> notificationTrackerProvider) {
    this.notificationHandlerProvider = notificationHandlerProvider;
    this.sessionProvider = sessionProvider;
    this.notificationTrackerProvider = notificationTrackerProvider;
  }

  public static void injectNotificationHandler(
      BaseNotificationListenerService instance,
      NotificationHandler notificationHandler) {
    instance.notificationHandler = notificationHandler;
  }

  public static void injectSession(
      BaseNotificationListenerService instance, SessionManager session) {
    instance.session = session;
  }

  public static void injectNotificationTracker(
      BaseNotificationListenerService instance,
      NotificationParser notificationTracker) {
    instance.notificationTracker = notificationTracker;
  }

  @Override
  public void injectMembers(BaseNotificationListenerService instance) {
    if (instance == null) {
      // The null check runs before any provider is called, so a null instance causes no provider
      // lookups.
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.notificationHandler = notificationHandlerProvider.get();
    instance.session = sessionProvider.get();
    instance.notificationTracker = notificationTrackerProvider.get();
  }
}
