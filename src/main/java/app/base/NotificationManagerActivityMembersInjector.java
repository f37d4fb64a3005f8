/*
 * Dagger members injector that fills three fields of a NotificationManagerActivity from providers.
 * The constructor keeps one provider per field. injectMembers throws on a null instance, then
 * calls each provider's get once and assigns the results in order: handler, userSession,
 * notificationUtils. The static inject methods each assign a value they are given, so one field
 * can be set without providers.
 */
package app.base;

import com.priridex.droid.notification.NotificationManagerActivity;
import com.priridex.droid.notification.utils.NotificationUtils;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NotificationManagerActivityMembersInjector
    implements MembersInjector<NotificationManagerActivity> {
  private final Provider<NotificationHandler> notificationHandlerProvider;

  /**
   * Although named for a session, this provider yields a NotificationParser, which becomes the
   * activity's userSession.
   */
  private final Provider<NotificationParser> userSessionProvider;

  private final Provider<NotificationUtils> notificationUtilsProvider;

  public NotificationManagerActivityMembersInjector(
      Provider<NotificationHandler> notificationHandlerProvider,
      Provider<NotificationParser> userSessionProvider,
      Provider<NotificationUtils> notificationUtilsProvider) {
    this.notificationHandlerProvider = notificationHandlerProvider;
    this.userSessionProvider = userSessionProvider;
    this.notificationUtilsProvider = notificationUtilsProvider;
  }

  public static void injectNotificationHandler(
      NotificationManagerActivity instance,
      NotificationHandler notificationHandler) {
    instance.notificationHandler = notificationHandler;
  }

  public static void injectUserSession(
      NotificationManagerActivity instance, NotificationParser userSession) {
    instance.userSession = userSession;
  }

  public static void injectNotificationUtils(
      NotificationManagerActivity instance,
      NotificationUtils notificationUtils) {
    instance.notificationUtils = notificationUtils;
  }

  @Override
  public void injectMembers(NotificationManagerActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.notificationHandler = notificationHandlerProvider.get();
    instance.userSession = userSessionProvider.get();
    instance.notificationUtils = notificationUtilsProvider.get();
  }
}
