/*
 * Sets three fields of an AccountDetailsActivity from Dagger providers. injectMembers asks each
 * provider for a value on every call, in a fixed order: dispatching injector, request helper, then
 * utils. Each value goes to a static helper that writes the field directly, so those fields must
 * be visible from this package. The static helpers can also be called alone to set one field, and
 * create is a static shortcut for the constructor.
 */
package com.priridex.droid.account.accountdetail;

import com.priridex.droid.account.network.AccountRequestHelper;
import com.priridex.droid.account.utils.AccountUtils;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

public final class AccountDetailsActivity_MembersInjector implements MembersInjector<AccountDetailsActivity> {
  /**
   * The providers are kept instead of their values, so every injectMembers call asks each provider
   * again; whether that yields a new object depends on how the provider is bound.
   */
  private final Provider<DispatchingAndroidInjector<Object>> dispatchingAndroidInjectorProvider;

  private final Provider<AccountRequestHelper> accountRequestHelperProvider;

  private final Provider<AccountUtils> accountUtilsProvider;

  public AccountDetailsActivity_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> dispatchingAndroidInjectorProvider,
      Provider<AccountRequestHelper> accountRequestHelperProvider,
      Provider<AccountUtils> accountUtilsProvider) {
    this.dispatchingAndroidInjectorProvider = dispatchingAndroidInjectorProvider;
    this.accountRequestHelperProvider = accountRequestHelperProvider;
    this.accountUtilsProvider = accountUtilsProvider;
  }

  public static MembersInjector<AccountDetailsActivity> create(
      Provider<DispatchingAndroidInjector<Object>> dispatchingAndroidInjectorProvider,
      Provider<AccountRequestHelper> accountRequestHelperProvider,
      Provider<AccountUtils> accountUtilsProvider) {
    return new AccountDetailsActivity_MembersInjector(dispatchingAndroidInjectorProvider, accountRequestHelperProvider, accountUtilsProvider);
  }

  @Override
  public void injectMembers(AccountDetailsActivity instance) {
    // The order is fixed: the dispatching injector is set first, then the request helper, then the
    // utils.
    injectDispatchingAndroidInjector(instance, dispatchingAndroidInjectorProvider.get());
    injectAccountRequestHelper(instance, accountRequestHelperProvider.get());
    injectAccountUtils(instance, accountUtilsProvider.get());
  }

  public static void injectAccountRequestHelper(AccountDetailsActivity instance,
      AccountRequestHelper accountRequestHelper) {
    // A plain assignment with no null check, so a null from the provider is stored as is.
    instance.accountRequestHelper = accountRequestHelper;
  }

  public static void injectAccountUtils(AccountDetailsActivity instance, AccountUtils accountUtils) {
    instance.accountUtils = accountUtils;
  }

  public static void injectDispatchingAndroidInjector(AccountDetailsActivity instance,
      DispatchingAndroidInjector<Object> dispatchingAndroidInjector) {
    instance.dispatchingAndroidInjector = dispatchingAndroidInjector;
  }
}
