/*
 * Fills the onboarding activity's network, tracking, profile dialog, feed service, scheduler and
 * session dependencies by assigning each field directly.
 */
package onboarding;

import com.priridex.droid.dorreza.onboarding.DorrezaOnboardingActivity;

import app.dorreza.analytics.DorrezaTracker;
import app.dorreza.data.FeedService;
import app.concurrent.SchedulerProvider;
import app.session2.ProfileDialogs;
import app.session2.SessionManager;
import app.util.NetworkUtils;

import dagger.MembersInjector;

/**
 * Static setters, one per field of DorrezaOnboardingActivity. Each only assigns its argument,
 * with no null check.
 */
public final class OnboardingActivityMembersInjector {

  /**
   * No setter reads another field, so they can run in any order. Each needs only a non-null
   * instance.
   */
  public static void injectConnectionUtils(
        DorrezaOnboardingActivity instance, NetworkUtils connectionUtils) {
	  instance.connectionUtils = connectionUtils;
  }
  
  public static void injectEventTracker(
        DorrezaOnboardingActivity instance, DorrezaTracker eventTracker) {
	  instance.eventTracker = eventTracker;
  }
  
  public static void injectProfileManager(
        DorrezaOnboardingActivity instance, ProfileDialogs profileManager) {
	  instance.profileManager = profileManager;
  }
  
  public static void injectRequestHelper(
        DorrezaOnboardingActivity instance, FeedService requestHelper) {
	  instance.requestHelper = requestHelper;
  }
  
  public static void injectSchedulerProvider(
        DorrezaOnboardingActivity instance, SchedulerProvider schedulerProvider) {
	  instance.schedulerProvider = schedulerProvider;
  }
  
  public static void injectSessionManager(
        DorrezaOnboardingActivity instance, SessionManager sessionManager) {
	  instance.sessionManager = sessionManager;
  }
}
