/*
 * Dagger factory that yields a RequestHelper. On every call, get() pulls a DeviceInfo, an
 * AccountUtils and a RayUtils from its three providers and passes them through provideAppApi to
 * RequestHelperProvider.createRequestHelper.
 */
package app.network.inject;

import com.priridex.droid.account.utils.AccountUtils;
import com.priridex.droid.ray.utils.RayUtils;

import app.session.RequestHelper;
import app.util.DeviceInfo;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppApiModule_ProvideAppApiFactory
    implements Factory<RequestHelper> {
  public final Provider<DeviceInfo> repositoryProvider;

  public final Provider<AccountUtils> accountUtilsProvider;

  public final Provider<RayUtils> rayUtilsProvider;

  public AppApiModule_ProvideAppApiFactory(
      Provider<DeviceInfo> repositoryProvider,
      Provider<AccountUtils> accountUtilsProvider,
      Provider<RayUtils> rayUtilsProvider) {
    this.repositoryProvider = repositoryProvider;
    this.accountUtilsProvider = accountUtilsProvider;
    this.rayUtilsProvider = rayUtilsProvider;
  }

  @Override
  public RequestHelper get() {
    // Each call asks all three providers again, so no RequestHelper is kept by this factory.
    return provideAppApi(
        repositoryProvider.get(), accountUtilsProvider.get(), rayUtilsProvider.get());
  }

  public static AppApiModule_ProvideAppApiFactory create(
      Provider<DeviceInfo> repositoryProvider,
      Provider<AccountUtils> accountUtilsProvider,
      Provider<RayUtils> rayUtilsProvider) {
    return new AppApiModule_ProvideAppApiFactory(repositoryProvider, accountUtilsProvider, rayUtilsProvider);
  }

  public static RequestHelper provideAppApi(DeviceInfo repository, AccountUtils accountUtils, RayUtils rayUtils) {
    // checkNotNullFromProvides throws a NullPointerException when createRequestHelper returns
    // null, rather than letting null be injected.
    return Preconditions.checkNotNullFromProvides(RequestHelperProvider.createRequestHelper(repository, accountUtils, rayUtils));
  }
}
