/*
 * Dagger members injector that sets DoctorProfileActivity's two public fields, sessionManager and
 * profileManager, from providers given at construction.
 */
package com.priridex.droid.profile.dashboard;

import app.session2.ProfileDialogs;
import app.session2.SessionManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DoctorProfileActivity_MembersInjector implements MembersInjector<DoctorProfileActivity> {
  private final Provider<SessionManager> sessionManagerProvider;

  private final Provider<ProfileDialogs> profileManagerProvider;

  public DoctorProfileActivity_MembersInjector(Provider<SessionManager> sessionManagerProvider,
      Provider<ProfileDialogs> profileManagerProvider) {
    this.sessionManagerProvider = sessionManagerProvider;
    this.profileManagerProvider = profileManagerProvider;
  }

  public static MembersInjector<DoctorProfileActivity> create(
      Provider<SessionManager> sessionManagerProvider,
      Provider<ProfileDialogs> profileManagerProvider) {
    return new DoctorProfileActivity_MembersInjector(sessionManagerProvider, profileManagerProvider);
  }

  /**
   * The static setters assign a given value straight to the activity field without going through a
   * provider.
   */
  public static void injectProfileManager(DoctorProfileActivity instance,
      ProfileDialogs profileManager) {
    instance.profileManager = profileManager;
  }

  public static void injectSessionManager(DoctorProfileActivity instance,
      SessionManager sessionManager) {
    instance.sessionManager = sessionManager;
  }

  @Override
  public void injectMembers(DoctorProfileActivity instance) {
    // Takes a fresh value from each provider on every call and sets sessionManager before
    // profileManager.
    injectSessionManager(instance, sessionManagerProvider.get());
    injectProfileManager(instance, profileManagerProvider.get());
  }
}
