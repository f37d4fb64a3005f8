package app.splash.view;

import com.priridex.droid.account.utils.AccountUtils;
import com.priridex.droid.splash.view.SplashActivity;

import app.concurrent.SchedulerProvider;
import app.deeplink.DeeplinkHandler;
import app.welrano.WelraNoRepository;
import app.util.DeviceInfo;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Direct writes into SplashActivity fields, which must remain public because this class is in
 * another package. Each setter fills a distinct field, so calls may run in any order.
 */
public final class SplashActivityMembersInjector implements MembersInjector<SplashActivity> {
  private final Provider<AccountUtils> accountUtilsProvider;

  private final Provider<DeeplinkHandler> navigatorProvider;

  private final Provider<DeviceInfo> userProfileProvider;

  private final Provider<SchedulerProvider> sessionManagerProvider;

  private final Provider<WelraNoRepository> splashRepositoryProvider;

  public SplashActivityMembersInjector(Provider<AccountUtils> accountUtilsProvider,
      Provider<DeeplinkHandler> navigatorProvider,
      Provider<DeviceInfo> userProfileProvider,
      Provider<SchedulerProvider> sessionManagerProvider,
      Provider<WelraNoRepository> splashRepositoryProvider) {
    this.accountUtilsProvider = accountUtilsProvider;
    this.navigatorProvider = navigatorProvider;
    this.userProfileProvider = userProfileProvider;
    this.sessionManagerProvider = sessionManagerProvider;
    this.splashRepositoryProvider = splashRepositoryProvider;
  }

  @Override
  public void injectMembers(SplashActivity instance) {
    injectAccountUtils(instance, accountUtilsProvider.get());
    injectNavigator(instance, navigatorProvider.get());
    injectUserProfile(instance, userProfileProvider.get());
    injectSessionManager(instance, sessionManagerProvider.get());
    injectSplashRepository(instance, splashRepositoryProvider.get());
  }

  public static void injectAccountUtils(SplashActivity instance, AccountUtils accountUtils) {
    instance.accountUtils = accountUtils;
  }

  public static void injectNavigator(SplashActivity instance, DeeplinkHandler navigator) {
    instance.deepLinkHelper = navigator;
  }

  /**
   * Match by type rather than parameter name: the DeviceInfo goes to deviceUtils, and at
   * injectSessionManager the SchedulerProvider goes to schedulerProvider.
   */
  public static void injectUserProfile(SplashActivity instance, DeviceInfo userProfile) {
    instance.deviceUtils = userProfile;
  }

  public static void injectSessionManager(SplashActivity instance,
      SchedulerProvider sessionManager) {
    instance.schedulerProvider = sessionManager;
  }

  public static void injectSplashRepository(SplashActivity instance,
      WelraNoRepository splashRepository) {
    instance.splashRepository = splashRepository;
  }
}
