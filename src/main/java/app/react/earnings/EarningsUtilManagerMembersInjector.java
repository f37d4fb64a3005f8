/*
 * Injects a SessionManager into an EarningsUtilManager. injectMembers resolves the provider on
 * each call and delegates to the static injectSessionManager, which assigns the field directly.
 * Through the static method, other code can set the same field without a provider.
 */
package app.react.earnings;

import com.priridex.droid.react.EarningsUtilManager;

import app.session2.SessionManager;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class EarningsUtilManagerMembersInjector implements MembersInjector<EarningsUtilManager> {
  private final Provider<SessionManager> sessionManagerProvider;

  public EarningsUtilManagerMembersInjector(Provider<SessionManager> sessionManagerProvider) {
    this.sessionManagerProvider = sessionManagerProvider;
  }

  @Override
  public void injectMembers(EarningsUtilManager instance) {
    injectSessionManager(instance, sessionManagerProvider.get());
  }

  public static void injectSessionManager(EarningsUtilManager instance, SessionManager sessionManager) {
    instance.sessionManager = sessionManager;
  }
}
