/*
 * Four static setters each write one dependency into a ReachOnBoardingActivity field: the
 * ReachRepository, the SchedulerProvider, the SessionManager and a ServiceClient. They are
 * independent of one another, so a caller may invoke any subset in any order, and none checks its
 * argument for null.
 */
package app.reach.injection;

import com.priridex.droid.reach.view.ReachOnBoardingActivity;

import app.session2.SessionManager;
import app.session2.ServiceClient;
import app.concurrent.SchedulerProvider;
import app.reach.repository.ReachRepository;

import dagger.MembersInjector;

public final class ReachOnBoardingActivityMembersInjector {
  public static void injectReachRepository(ReachOnBoardingActivity instance, ReachRepository reachRepository) {
    instance.reachRepository = reachRepository;
  }

  public static void injectSchedulerProvider(ReachOnBoardingActivity instance, SchedulerProvider schedulerProvider) {
    instance.schedulerProvider = schedulerProvider;
  }

  public static void injectSessionManager(ReachOnBoardingActivity instance, SessionManager sessionManager) {
    instance.sessionManager = sessionManager;
  }

  /**
   * The ServiceClient is stored in the field named subscriptionManager.
   */
  public static void injectUserSession(ReachOnBoardingActivity instance, ServiceClient userSession) {
    instance.subscriptionManager = userSession;
  }
}
