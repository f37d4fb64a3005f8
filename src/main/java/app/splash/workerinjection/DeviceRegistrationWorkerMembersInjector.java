package app.splash.workerinjection;

import com.priridex.droid.account.utils.AccountUtils;
import com.priridex.droid.settings.network.SettingsRequestHelper;
import com.priridex.droid.splash.service.DeviceRegistrationWorker;

import app.welrano.WelraNoRepository;

import h.MembersInjector;

/**
 * Fields of DeviceRegistrationWorker are written directly, so they must stay public across
 * packages. Each setter touches a distinct field, so call order is free, and nulls are stored
 * unchecked.
 */
public final class DeviceRegistrationWorkerMembersInjector implements MembersInjector<DeviceRegistrationWorker> {
  public static void injectSplashRepository(DeviceRegistrationWorker instance,
      WelraNoRepository splashRepository) {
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
