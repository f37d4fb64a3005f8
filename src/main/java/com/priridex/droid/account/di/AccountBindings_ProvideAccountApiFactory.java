/*
 * Supplies AccountApi to Dagger: get() takes a Retrofit from the injected provider and calls the
 * static AccountBindings.provideAccountApi with it.
 */
package com.priridex.droid.account.di;

import static dagger.internal.Preconditions.checkNotNull;

import com.priridex.droid.account.data.api.AccountApi;

import dagger.internal.Factory;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class AccountBindings_ProvideAccountApiFactory implements Factory<AccountApi> {
  private final Provider<Retrofit> retrofitProvider;

  public AccountBindings_ProvideAccountApiFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public AccountApi get() {
    // No result is kept, so each call asks the provider and the provide method again.
    return provideAccountApi(retrofitProvider.get());
  }

  public static AccountBindings_ProvideAccountApiFactory create(
      Provider<Retrofit> retrofitProvider) {
    return new AccountBindings_ProvideAccountApiFactory(retrofitProvider);
  }

  /**
   * Callable without a factory instance; checkNotNull throws if the provide method returns null.
   */
  public static AccountApi provideAccountApi(Retrofit retrofit) {
    return checkNotNull(AccountBindings.provideAccountApi(retrofit));
  }
}
