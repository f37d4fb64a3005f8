/*
 * Supplies AccountApi to Dagger: each get() takes a Retrofit from the injected provider and hands
 * it to AccountBindings.Companion.provideAccountApi.
 */
package com.priridex.droid.account.di;

import static dagger.internal.Preconditions.checkNotNull;

import com.priridex.droid.account.data.api.AccountApi;

import dagger.internal.Factory;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class AccountBindings_Companion_ProvideAccountApiFactory implements Factory<AccountApi> {
  private final Provider<Retrofit> retrofitProvider;

  public AccountBindings_Companion_ProvideAccountApiFactory(
      Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public AccountApi get() {
    // Nothing is cached here, so each call asks the provider again and calls the provide method
    // again.
    return provideAccountApi(retrofitProvider.get());
  }

  public static AccountBindings_Companion_ProvideAccountApiFactory create(
      Provider<Retrofit> retrofitProvider) {
    return new AccountBindings_Companion_ProvideAccountApiFactory(retrofitProvider);
  }

  /**
   * Static form usable without a factory instance; a null result makes checkNotNull throw instead
   * of returning null.
   */
  public static AccountApi provideAccountApi(Retrofit retrofit) {
    return checkNotNull(AccountBindings.Companion.provideAccountApi(retrofit));
  }
}
