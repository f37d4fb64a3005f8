/*
 * Supplies RolesApi to Dagger: each get() draws a Retrofit from the injected provider and passes
 * it to the static AccountBindings.provideRolesSyncClient.
 */
package com.priridex.droid.account.di;

import static dagger.internal.Preconditions.checkNotNull;

import com.priridex.droid.account.roles.RolesApi;

import dagger.internal.Factory;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class AccountBindings_ProvideRolesSyncClientFactory implements Factory<RolesApi> {
  private final Provider<Retrofit> retrofitProvider;

  public AccountBindings_ProvideRolesSyncClientFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public RolesApi get() {
    // Nothing is stored between calls, so every get() repeats the provider lookup and the provide
    // call.
    return provideRolesSyncClient(retrofitProvider.get());
  }

  public static AccountBindings_ProvideRolesSyncClientFactory create(
      Provider<Retrofit> retrofitProvider) {
    return new AccountBindings_ProvideRolesSyncClientFactory(retrofitProvider);
  }

  /**
   * Static entry usable without a factory instance; a null RolesApi makes checkNotNull throw
   * instead of being returned.
   */
  public static RolesApi provideRolesSyncClient(Retrofit retrofit) {
    return checkNotNull(AccountBindings.provideRolesSyncClient(retrofit));
  }
}
