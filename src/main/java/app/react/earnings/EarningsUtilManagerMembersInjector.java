package app.react.earnings;

import com.priridex.droid.react.EarningsUtilManager;

import app.session2.SessionManager;

import dagger.MembersInjector;

/**
 * Sets sessionManager directly, so the target field must stay non-private.
 */
public final class EarningsUtilManagerMembersInjector implements MembersInjector<EarningsUtilManager> {
  public static void injectSessionManager(EarningsUtilManager instance, SessionManager sessionManager) {
    instance.sessionManager = sessionManager;
  }
}
