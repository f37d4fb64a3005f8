/*
 * Sets three injected fields of a DeviceRegistrationWorker: a WelraNoRepository, a
 * SettingsRequestHelper and an AccountUtils. create wraps the three providers in a new injector
 * typed as the MembersInjector interface. injectMembers reads each provider once per call and
 * hands the value to a static setter that writes the worker's public field directly. The calls run
 * repository, settings helper, account utilities, which differs from the order in which the
 * setters are declared.
 */
package app.splash.workerinjection;

import com.priridex.droid.account.utils.AccountUtils;
import com.priridex.droid.settings.network.SettingsRequestHelper;
import com.priridex.droid.splash.service.DeviceRegistrationWorker;

import app.welrano.WelraNoRepository;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class DeviceRegistrationWorkerMembersInjector implements MembersInjector<DeviceRegistrationWorker> {
  private final Provider<WelraNoRepository> splashRepositoryProvider;

  private final Provider<SettingsRequestHelper> settingsRequestHelperProvider;

  private final Provider<AccountUtils> accountUtilsProvider;

  public DeviceRegistrationWorkerMembersInjector(Provider<WelraNoRepository> splashRepositoryProvider,
      Provider<SettingsRequestHelper> settingsRequestHelperProvider,
      Provider<AccountUtils> accountUtilsProvider) {
    this.splashRepositoryProvider = splashRepositoryProvider;
    this.settingsRequestHelperProvider = settingsRequestHelperProvider;
    this.accountUtilsProvider = accountUtilsProvider;
  }

  /**
   * Returns the MembersInjector interface type, so code holding the result can only call
   * injectMembers on it.
   */
  public static MembersInjector<DeviceRegistrationWorker> create(
      Provider<WelraNoRepository> splashRepositoryProvider,
      Provider<SettingsRequestHelper> settingsRequestHelperProvider,
      Provider<AccountUtils> accountUtilsProvider) {
    return new DeviceRegistrationWorkerMembersInjector(splashRepositoryProvider,
        settingsRequestHelperProvider, accountUtilsProvider);
  }

  @Override
  public void injectMembers(DeviceRegistrationWorker instance) {
    injectSplashRepository(instance, splashRepositoryProvider.get());
    injectSettingsRequestHelper(instance, settingsRequestHelperProvider.get());
    injectAccountUtils(instance, accountUtilsProvider.get());
  }

  public static void injectSplashRepository(DeviceRegistrationWorker instance,
      WelraNoRepository splashRepository) {
    // The worker is in another package, so this field must be public on DeviceRegistrationWorker
    // for the write to compile. A null is stored as given.
    instance.splashRepository = splashRepository;
  }

  public static void injectAccountUtils(DeviceRegistrationWorker instance,
      AccountUtils accountUtils) {
    instance.accountUtils = accountUtils;
  }

  public static void injectSettingsRequestHelper(DeviceRegistrationWorker instance,
      SettingsRequestHelper settingsRequestHelper) {
    instance.settingsRequestHelper = settingsRequestHelper;
  }
}
