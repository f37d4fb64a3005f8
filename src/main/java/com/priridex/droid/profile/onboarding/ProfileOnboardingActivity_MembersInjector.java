/*
 * Copies four dependencies into a ProfileOnboardingActivity under Dagger's MembersInjector
 * contract. The constructor stores one provider per field. injectMembers then calls get() on each
 * provider and hands the value to the matching static setter, in the order session manager,
 * dialogs, network utils and scheduler.
 */
package com.priridex.droid.profile.onboarding;

import app.session2.ProfileDialogs;
import app.session2.SessionManager;
import app.concurrent.SchedulerProvider;
import app.util.NetworkUtils;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ProfileOnboardingActivity_MembersInjector
    implements MembersInjector<ProfileOnboardingActivity> {
  /**
   * Providers are kept instead of values, so every injectMembers call asks each provider again.
   * Whether the same object comes back depends on that provider's binding.
   */
  private final Provider<SessionManager> sessionManagerProvider;

  private final Provider<ProfileDialogs> profileManagerProvider;

  private final Provider<NetworkUtils> connectionUtilsProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  public ProfileOnboardingActivity_MembersInjector(
      Provider<SessionManager> sessionManagerProvider,
      Provider<ProfileDialogs> profileManagerProvider,
      Provider<NetworkUtils> connectionUtilsProvider,
      Provider<SchedulerProvider> schedulerProvider) {
    this.sessionManagerProvider = sessionManagerProvider;
    this.profileManagerProvider = profileManagerProvider;
    this.connectionUtilsProvider = connectionUtilsProvider;
    this.schedulerProvider = schedulerProvider;
  }

  /**
   * Takes the same arguments in the same order as the constructor. Note that the ProfileDialogs
   * provider feeds the activity's profileManager field.
   */
  public static MembersInjector<ProfileOnboardingActivity> create(
      Provider<SessionManager> sessionManagerProvider,
      Provider<ProfileDialogs> profileManagerProvider,
      Provider<NetworkUtils> connectionUtilsProvider,
      Provider<SchedulerProvider> schedulerProvider) {
    return new ProfileOnboardingActivity_MembersInjector(
        sessionManagerProvider, profileManagerProvider, connectionUtilsProvider, schedulerProvider);
  }

  @Override
  public void injectMembers(ProfileOnboardingActivity instance) {
    // Each get() runs just before its own field write, so if one provider throws, the fields after
    // it are left unset.
    injectSessionManager(instance, sessionManagerProvider.get());
    injectProfileManager(instance, profileManagerProvider.get());
    injectConnectionUtils(instance, connectionUtilsProvider.get());
    injectSchedulerProvider(instance, schedulerProvider.get());
  }

  /**
   * The setters assign straight into the activity's fields with no null check, so they can also be
   * called on their own without any provider.
   */
  public static void injectSessionManager(
      ProfileOnboardingActivity instance, SessionManager sessionManager) {
    instance.sessionManager = sessionManager;
  }

  public static void injectProfileManager(
      ProfileOnboardingActivity instance, ProfileDialogs profileManager) {
    instance.profileManager = profileManager;
  }

  public static void injectConnectionUtils(
      ProfileOnboardingActivity instance, NetworkUtils connectionUtils) {
    instance.connectionUtils = connectionUtils;
  }

  public static void injectSchedulerProvider(
      ProfileOnboardingActivity instance, SchedulerProvider schedulerProvider) {
    instance.schedulerProvider = schedulerProvider;
  }
}
