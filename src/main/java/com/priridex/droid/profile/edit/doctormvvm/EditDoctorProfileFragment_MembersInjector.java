/*
 * Dagger members injector for EditDoctorProfileFragment. It holds one provider per injected field,
 * and injectMembers asks each provider once and assigns the result straight to the fragment's
 * public field, sessionManager first and profileManager second. The static inject methods let
 * either field be set on its own. Both fields must stay non-private for these direct assignments.
 */
package com.priridex.droid.profile.edit.doctormvvm;

import app.session2.ProfileDialogs;
import app.session2.SessionManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EditDoctorProfileFragment_MembersInjector implements MembersInjector<EditDoctorProfileFragment> {
  private final Provider<SessionManager> sessionManagerProvider;

  private final Provider<ProfileDialogs> profileManagerProvider;

  public EditDoctorProfileFragment_MembersInjector(Provider<SessionManager> sessionManagerProvider,
      Provider<ProfileDialogs> profileManagerProvider) {
    this.sessionManagerProvider = sessionManagerProvider;
    this.profileManagerProvider = profileManagerProvider;
  }

  public static MembersInjector<EditDoctorProfileFragment> create(
      Provider<SessionManager> sessionManagerProvider,
      Provider<ProfileDialogs> profileManagerProvider) {
    return new EditDoctorProfileFragment_MembersInjector(sessionManagerProvider, profileManagerProvider);
  }

  @Override
  public void injectMembers(EditDoctorProfileFragment instance) {
    // Providers are queried for each fragment injected; whether two fragments share an instance
    // depends on how each binding is scoped.
    injectSessionManager(instance, sessionManagerProvider.get());
    injectProfileManager(instance, profileManagerProvider.get());
  }

  public static void injectSessionManager(EditDoctorProfileFragment instance,
      SessionManager sessionManager) {
    instance.sessionManager = sessionManager;
  }

  public static void injectProfileManager(EditDoctorProfileFragment instance,
      ProfileDialogs profileManager) {
    instance.profileManager = profileManager;
  }
}
