/*
 * A Dagger Factory that builds a new AccountUtils on every get call, taking the Context from the
 * injected provider at that moment.
 */
package com.priridex.droid.account.utils;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AccountUtils_Factory implements Factory<AccountUtils> {
  private final Provider<Context> contextProvider;

  public AccountUtils_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static AccountUtils_Factory create(Provider<Context> contextProvider) {
    return new AccountUtils_Factory(contextProvider);
  }

  /**
   * Builds the instance the same way AccountUtils.newInstance does.
   */
  public static AccountUtils newInstance(Context context) {
    return new AccountUtils(context);
  }

  @Override
  public AccountUtils get() {
    return newInstance(contextProvider.get());
  }
}
