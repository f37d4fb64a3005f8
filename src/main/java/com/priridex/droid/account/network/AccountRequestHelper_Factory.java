/*
 * Dagger factory for AccountRequestHelper. get reads a Context from the provider on every call and
 * hands it to newInstance, so each get builds a new helper. newInstance can also be called
 * directly with a Context, and create is a static shortcut for the constructor.
 */
package com.priridex.droid.account.network;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AccountRequestHelper_Factory implements Factory<AccountRequestHelper> {
  private final Provider<Context> contextProvider;

  public AccountRequestHelper_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public AccountRequestHelper get() {
    // The Context is fetched at each call, not once in the constructor.
    return newInstance(contextProvider.get());
  }

  public static AccountRequestHelper_Factory create(Provider<Context> contextProvider) {
    return new AccountRequestHelper_Factory(contextProvider);
  }

  public static AccountRequestHelper newInstance(Context context) {
    return new AccountRequestHelper(context);
  }
}
