/*
 * Sets five injected fields of a SplashActivity: account utilities, a deeplink handler, device
 * info, a scheduler provider and a WelraNoRepository. injectMembers resolves each provider once
 * per call and passes the value to its static setter, in the order the fields are declared here.
 * Each setter writes the activity's public field directly, with no checks.
 */
package app.splash.view;

import com.priridex.droid.account.utils.AccountUtils;
import com.priridex.droid.splash.view.SplashActivity;

import app.concurrent.SchedulerProvider;
import app.deeplink.DeeplinkHandler;
import app.welrano.WelraNoRepository;
import app.util.DeviceInfo;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SplashActivityMembersInjector implements MembersInjector<SplashActivity> {
  private final Provider<AccountUtils> accountUtilsProvider;

  private final Provider<DeeplinkHandler> deepLinkHelperProvider;

  private final Provider<DeviceInfo> deviceUtilsProvider;

  private final Provider<SchedulerProvider> schedulerProviderProvider;

  /**
   * Supplies a WelraNoRepository, which is stored in the activity's splashRepository field.
   */
  private final Provider<WelraNoRepository> splashRepositoryProvider;

  public SplashActivityMembersInjector(Provider<AccountUtils> accountUtilsProvider,
      Provider<DeeplinkHandler> deepLinkHelperProvider,
      Provider<DeviceInfo> deviceUtilsProvider,
      Provider<SchedulerProvider> schedulerProviderProvider,
      Provider<WelraNoRepository> splashRepositoryProvider) {
    this.accountUtilsProvider = accountUtilsProvider;
    this.deepLinkHelperProvider = deepLinkHelperProvider;
    this.deviceUtilsProvider = deviceUtilsProvider;
    this.schedulerProviderProvider = schedulerProviderProvider;
    this.splashRepositoryProvider = splashRepositoryProvider;
  }

  @Override
  public void injectMembers(SplashActivity instance) {
    injectAccountUtils(instance, accountUtilsProvider.get());
    injectDeepLinkHelper(instance, deepLinkHelperProvider.get());
    injectDeviceUtils(instance, deviceUtilsProvider.get());
    injectSchedulerProvider(instance, schedulerProviderProvider.get());
    injectSplashRepository(instance, splashRepositoryProvider.get());
  }

  public static void injectAccountUtils(SplashActivity instance, AccountUtils accountUtils) {
    // The activity is in another package, so this field and the other four must be public for
    // these writes to compile.
    instance.accountUtils = accountUtils;
  }

  public static void injectDeepLinkHelper(SplashActivity instance, DeeplinkHandler deepLinkHelper) {
    instance.deepLinkHelper = deepLinkHelper;
  }

  public static void injectDeviceUtils(SplashActivity instance, DeviceInfo deviceUtils) {
    instance.deviceUtils = deviceUtils;
  }

  public static void injectSchedulerProvider(SplashActivity instance,
      SchedulerProvider schedulerProvider) {
    instance.schedulerProvider = schedulerProvider;
  }

  public static void injectSplashRepository(SplashActivity instance,
      WelraNoRepository splashRepository) {
    // The repository is stored as given, so a null from the provider reaches the activity
    // unchanged.
    instance.splashRepository = splashRepository;
  }
}
