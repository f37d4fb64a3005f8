/*
 * Fills the two @Inject fields of ClaimDoctorProfileActivity from providers. injectMembers takes
 * one value from each provider and assigns it straight to the activity's public field through the
 * static inject methods. Those methods can also set a single field without a provider, and create
 * builds the injector the same way the constructor does.
 */
package com.priridex.droid.profile.claim;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import app.session2.SessionManager;

import javax.inject.Provider;

public final class ClaimDoctorProfileActivity_MembersInjector implements MembersInjector<ClaimDoctorProfileActivity> {
  private final Provider<SessionManager> sessionManagerProvider;

  private final Provider<DispatchingAndroidInjector<Object>> fragmentInjectProvider;

  public ClaimDoctorProfileActivity_MembersInjector(
      Provider<SessionManager> sessionManagerProvider,
      Provider<DispatchingAndroidInjector<Object>> fragmentInjectProvider) {
    this.sessionManagerProvider = sessionManagerProvider;
    this.fragmentInjectProvider = fragmentInjectProvider;
  }

  public static MembersInjector<ClaimDoctorProfileActivity> create(
      Provider<SessionManager> sessionManagerProvider,
      Provider<DispatchingAndroidInjector<Object>> fragmentInjectProvider) {
    return new ClaimDoctorProfileActivity_MembersInjector(
        sessionManagerProvider, fragmentInjectProvider);
  }

  /**
   * Each call invokes get() on both providers, so whether the activity receives a shared or a new
   * instance depends on how those providers are scoped.
   */
  @Override
  public void injectMembers(ClaimDoctorProfileActivity instance) {
    injectSessionManager(instance, sessionManagerProvider.get());
    injectFragmentInject(instance, fragmentInjectProvider.get());
  }

  public static void injectSessionManager(
      ClaimDoctorProfileActivity instance, SessionManager sessionManager) {
    instance.sessionManager = sessionManager;
  }

  public static void injectFragmentInject(
      ClaimDoctorProfileActivity instance,
      DispatchingAndroidInjector<Object> fragmentInject) {
    instance.fragmentInject = fragmentInject;
  }
}
