/*
 * Supplies RolesApi to Dagger by taking a Retrofit from the injected provider on each get() and
 * passing it to AccountBindings.Companion.provideRolesSyncClient.
 */
package com.priridex.droid.account.di;

import static dagger.internal.Preconditions.checkNotNull;

import com.priridex.droid.account.roles.RolesApi;

import dagger.internal.Factory;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class AccountBindings_Companion_ProvideRolesSyncClientFactory implements Factory<RolesApi> {
  private final Provider<Retrofit> retrofitProvider;

  public AccountBindings_Companion_ProvideRolesSyncClientFactory(
      Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public RolesApi get() {
    // No caching happens in this class, so repeated calls ask the provider and the provide method
    // again each time.
    return provideRolesSyncClient(retrofitProvider.get());
  }

  public static AccountBindings_Companion_ProvideRolesSyncClientFactory create(
      Provider<Retrofit> retrofitProvider) {
    return new AccountBindings_Companion_ProvideRolesSyncClientFactory(retrofitProvider);
  }

  /**
   * Static form callable without a factory instance; checkNotNull turns a null RolesApi into an
   * exception rather than passing it on.
   */
  public static RolesApi provideRolesSyncClient(Retrofit retrofit) {
    return checkNotNull(AccountBindings.Companion.provideRolesSyncClient(retrofit));
  }
}
