/*
 * Dagger members injector for the onboarding activity. injectMembers gets one SessionManager and
 * one ServiceClient from its providers and stores them, session first, in the activity's
 * accountManager and onboardingRepository fields.
 */
package app.di.injectors;

import com.priridex.droid.ray.activity.RayOnBoardingActivity;

import app.session2.ServiceClient;
import app.session2.SessionManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OnBoardingActivityInjector implements MembersInjector<RayOnBoardingActivity> {
  private final Provider<SessionManager> accountManagerProvider;

  private final Provider<ServiceClient> onboardingRepositoryProvider;

  public OnBoardingActivityInjector(Provider<SessionManager> accountManagerProvider,
      Provider<ServiceClient> onboardingRepositoryProvider) {
    this.accountManagerProvider = accountManagerProvider;
    this.onboardingRepositoryProvider = onboardingRepositoryProvider;
  }

  @Override
  public void injectMembers(RayOnBoardingActivity instance) {
    injectAccountManager(instance, accountManagerProvider.get());
    injectOnboardingRepository(instance, onboardingRepositoryProvider.get());
  }

  /**
   * Assigns the field directly and can be called without an injector instance.
   */
  public static void injectAccountManager(RayOnBoardingActivity instance,
                                          SessionManager accountManager) {
      instance.accountManager = accountManager;
  }

  /**
   * Stores the ServiceClient in the onboardingRepository field, the second of the two injections.
   */
  public static void injectOnboardingRepository(RayOnBoardingActivity instance,
                                                ServiceClient onboardingRepository) {
      instance.onboardingRepository = onboardingRepository;
  }
}
