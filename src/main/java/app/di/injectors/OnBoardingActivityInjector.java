package app.di.injectors;

import com.priridex.droid.ray.activity.RayOnBoardingActivity;

import app.session2.ServiceClient;
import app.session2.SessionManager;

import h.MembersInjector;

/**
 * Static setters that fill the onboarding activity's fields.
 */
public final class OnBoardingActivityInjector implements MembersInjector<RayOnBoardingActivity> {
  /**
   * The session manager goes into the accountManager field.
   */
  public static void injectPresenter(RayOnBoardingActivity instance,
                                     SessionManager presenter) {
      instance.accountManager = presenter;
  }

  /**
   * The service client goes into the onboardingRepository field.
   */
  public static void injectTracker(RayOnBoardingActivity instance,
                                   ServiceClient tracker) {
      instance.onboardingRepository = tracker;
  }
}
