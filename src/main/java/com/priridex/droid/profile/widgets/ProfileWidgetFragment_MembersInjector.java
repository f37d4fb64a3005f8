/*
 * A Dagger members injector that sets the two public @Inject fields of ProfileWidgetFragment from
 * providers. injectMembers calls each provider's get once per injection, for the session manager
 * first and then the profile dialogs.
 */
package com.priridex.droid.profile.widgets;

import app.session2.ProfileDialogs;
import app.session2.SessionManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ProfileWidgetFragment_MembersInjector implements MembersInjector<ProfileWidgetFragment> {
  private final Provider<SessionManager> sessionManagerProvider;

  private final Provider<ProfileDialogs> profileManagerProvider;

  public ProfileWidgetFragment_MembersInjector(Provider<SessionManager> sessionManagerProvider,
      Provider<ProfileDialogs> profileManagerProvider) {
    this.sessionManagerProvider = sessionManagerProvider;
    this.profileManagerProvider = profileManagerProvider;
  }

  public static MembersInjector<ProfileWidgetFragment> create(
      Provider<SessionManager> sessionManagerProvider,
      Provider<ProfileDialogs> profileManagerProvider) {
    return new ProfileWidgetFragment_MembersInjector(sessionManagerProvider, profileManagerProvider);
  }

  @Override
  public void injectMembers(ProfileWidgetFragment instance) {
    injectSessionManager(instance, sessionManagerProvider.get());
    injectProfileManager(instance, profileManagerProvider.get());
  }

  /**
   * Static setters that write the public fields directly, which is why those fields cannot be
   * private.
   */
  public static void injectSessionManager(ProfileWidgetFragment instance,
      SessionManager sessionManager) {
    instance.sessionManager = sessionManager;
  }

  public static void injectProfileManager(ProfileWidgetFragment instance,
      ProfileDialogs profileManager) {
    instance.profileManager = profileManager;
  }
}
