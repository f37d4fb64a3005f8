package app.splash.view;

import com.priridex.droid.account.utils.AccountUtils;
import com.priridex.droid.splash.view.SplashActivity;

import app.concurrent.SchedulerProvider;
import app.deeplink.DeeplinkHandler;
import app.welrano.WelraNoRepository;
import app.util.DeviceInfo;

import dagger.MembersInjector;

/**
 * Direct writes into SplashActivity fields, which must remain public because this class is in
 * another package. Each setter fills a distinct field, so calls may run in any order.
 */
public final class SplashActivityMembersInjector implements MembersInjector<SplashActivity> {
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
