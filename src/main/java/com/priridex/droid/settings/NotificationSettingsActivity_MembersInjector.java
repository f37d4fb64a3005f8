/*
 * Injects a NotificationSettingsActivity with its two dependencies. create or the constructor
 * keeps one provider per field. injectMembers then takes a value from each provider, the
 * ActionListener first and the SessionManager second, and hands each to a static setter. Each
 * setter writes straight into the activity's package-visible field.
 */
package com.priridex.droid.settings;

import app.session2.ActionListener;
import app.session2.SessionManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NotificationSettingsActivity_MembersInjector implements MembersInjector<NotificationSettingsActivity> {
  private final Provider<ActionListener> notificationAlarmManagerProvider;

  private final Provider<SessionManager> sessionManagerProvider;

  public NotificationSettingsActivity_MembersInjector(
      Provider<ActionListener> notificationAlarmManagerProvider,
      Provider<SessionManager> sessionManagerProvider) {
    this.notificationAlarmManagerProvider = notificationAlarmManagerProvider;
    this.sessionManagerProvider = sessionManagerProvider;
  }

  public static MembersInjector<NotificationSettingsActivity> create(
      Provider<ActionListener> notificationAlarmManagerProvider,
      Provider<SessionManager> sessionManagerProvider) {
    return new NotificationSettingsActivity_MembersInjector(notificationAlarmManagerProvider, sessionManagerProvider);
  }

  @Override
  public void injectMembers(NotificationSettingsActivity instance) {
    injectNotificationAlarmManager(instance, notificationAlarmManagerProvider.get());
    injectSessionManager(instance, sessionManagerProvider.get());
  }

  public static void injectNotificationAlarmManager(NotificationSettingsActivity instance,
      ActionListener notificationAlarmManager) {
    instance.notificationAlarmManager = notificationAlarmManager;
  }

  public static void injectSessionManager(NotificationSettingsActivity instance,
      SessionManager sessionManager) {
    instance.sessionManager = sessionManager;
  }
}
