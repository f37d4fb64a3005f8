/*
 * Sets the session and settings fields of TrialEmailVerificationActivity: injectMembers fetches
 * one HeaderProvider and one PrefStore from the stored providers and assigns them through two
 * static setters, which can also be called alone. Because the fields are written directly from
 * another package, they must stay accessible to this class.
 */
package app.ray.signup;

import com.priridex.droid.ray.signup.TrialEmailVerificationActivity;

import app.session2.HeaderProvider;
import app.session2.PrefStore;

import dagger.MembersInjector;

public final class TrialEmailVerificationActivityMembersInjector implements MembersInjector<TrialEmailVerificationActivity> {
  private final javax.inject.Provider<HeaderProvider> sessionProvider;
  private final javax.inject.Provider<PrefStore> settingsProvider;

  public TrialEmailVerificationActivityMembersInjector(javax.inject.Provider<HeaderProvider> sessionProvider, javax.inject.Provider<PrefStore> settingsProvider) {
    this.sessionProvider = sessionProvider;
    this.settingsProvider = settingsProvider;
  }

  @Override
  public void injectMembers(TrialEmailVerificationActivity instance) {
    injectSession(instance, sessionProvider.get());
    injectSettings(instance, settingsProvider.get());
  }


  public static void injectSession(TrialEmailVerificationActivity instance, HeaderProvider session) {
    instance.session = session;
  }

  public static void injectSettings(TrialEmailVerificationActivity instance, PrefStore settings) {
    instance.settings = settings;
  }
}
