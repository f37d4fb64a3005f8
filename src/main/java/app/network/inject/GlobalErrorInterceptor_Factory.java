/*
 * Dagger factory that makes a new GlobalErrorInterceptor on each get() call, pulling AccountUtils
 * and SessionManager from its providers at that moment. create builds the factory, and newInstance
 * is the plain constructor call that get() also uses.
 */
package app.network.inject;

import com.priridex.droid.account.utils.AccountUtils;

import app.session2.SessionManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GlobalErrorInterceptor_Factory
    implements Factory<GlobalErrorInterceptor> {
  public final Provider<AccountUtils> accountUtilsProvider;

  public final Provider<SessionManager> errorHandlerProvider;

  public GlobalErrorInterceptor_Factory(
      Provider<AccountUtils> accountUtilsProvider,
      Provider<SessionManager> errorHandlerProvider) {
    this.accountUtilsProvider = accountUtilsProvider;
    this.errorHandlerProvider = errorHandlerProvider;
  }

  @Override
  public GlobalErrorInterceptor get() {
    // No interceptor is cached here, so each call yields a separate instance.
    return newInstance(accountUtilsProvider.get(), errorHandlerProvider.get());
  }

  public static GlobalErrorInterceptor_Factory create(
      Provider<AccountUtils> accountUtilsProvider,
      Provider<SessionManager> errorHandlerProvider) {
    return new GlobalErrorInterceptor_Factory(accountUtilsProvider, errorHandlerProvider);
  }

  public static GlobalErrorInterceptor newInstance(AccountUtils accountUtils,
      SessionManager errorHandler) {
    return new GlobalErrorInterceptor(accountUtils, errorHandler);
  }
}
