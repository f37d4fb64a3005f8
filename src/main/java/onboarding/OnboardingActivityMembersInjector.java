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
   * Setter names differ from the fields they fill: this one sets connectionUtils, and
   * injectSession sets schedulerProvider.
   */
  public static void injectPresenter(
        DorrezaOnboardingActivity instance, NetworkUtils NetutilsHelper) {
	  instance.connectionUtils = NetutilsHelper;
  }
  
  public static void injectViewModelFactory(
        DorrezaOnboardingActivity instance, DorrezaTracker trackerimpl) {
	  instance.eventTracker = trackerimpl;
  }
  
  public static void injectAnalyticsTracker(
        DorrezaOnboardingActivity instance, ProfileDialogs ProfileDialogsTool) {
	  instance.profileManager = ProfileDialogsTool;
  }
  
  public static void injectTracker(
        DorrezaOnboardingActivity instance, FeedService trackerhelper) {
	  instance.requestHelper = trackerhelper;
  }
  
  public static void injectSession(
        DorrezaOnboardingActivity instance, SchedulerProvider SchedulerProviderSession) {
	  instance.schedulerProvider = SchedulerProviderSession;
  }
  
  public static void injectRepository(
        DorrezaOnboardingActivity instance, SessionManager SessionManagerh) {
	  instance.sessionManager = SessionManagerh;
  }
}
