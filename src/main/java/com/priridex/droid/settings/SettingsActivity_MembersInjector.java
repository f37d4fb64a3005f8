/*
 * Injects a SettingsActivity with its two dependencies. create or the constructor stores one
 * provider per field. injectMembers takes a value from each provider, the
 * SettingsRolesPolicyConfig first and the ActionListener second, and writes them into the
 * activity's public fields through the static setters.
 */
package com.priridex.droid.settings;

import app.session2.ActionListener;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SettingsActivity_MembersInjector implements MembersInjector<SettingsActivity> {
  private final Provider<SettingsRolesPolicyConfig> settingsRolesPolicyConfigProvider;

  private final Provider<ActionListener> notificationAlarmManagerProvider;

  public SettingsActivity_MembersInjector(
      Provider<SettingsRolesPolicyConfig> settingsRolesPolicyConfigProvider,
      Provider<ActionListener> notificationAlarmManagerProvider) {
    this.settingsRolesPolicyConfigProvider = settingsRolesPolicyConfigProvider;
    this.notificationAlarmManagerProvider = notificationAlarmManagerProvider;
  }

  public static MembersInjector<SettingsActivity> create(
      Provider<SettingsRolesPolicyConfig> settingsRolesPolicyConfigProvider,
      Provider<ActionListener> notificationAlarmManagerProvider) {
    return new SettingsActivity_MembersInjector(settingsRolesPolicyConfigProvider, notificationAlarmManagerProvider);
  }

  @Override
  public void injectMembers(SettingsActivity instance) {
    injectSettingsRolesPolicyConfig(instance, settingsRolesPolicyConfigProvider.get());
    injectNotificationAlarmManager(instance, notificationAlarmManagerProvider.get());
  }

  public static void injectSettingsRolesPolicyConfig(SettingsActivity instance,
      SettingsRolesPolicyConfig settingsRolesPolicyConfig) {
    instance.settingsRolesPolicyConfig = settingsRolesPolicyConfig;
  }

  public static void injectNotificationAlarmManager(SettingsActivity instance,
      ActionListener notificationAlarmManager) {
    instance.notificationAlarmManager = notificationAlarmManager;
  }
}
