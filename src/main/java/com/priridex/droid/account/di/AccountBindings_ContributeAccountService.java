/*
 * Declares a ForAccount-scoped AndroidInjector subcomponent whose factory makes an injector for a
 * given instance, plus an abstract method exposing that factory as an AndroidInjector.Factory.
 */
package com.priridex.droid.account.di;

import dagger.android.AndroidInjector;

public abstract class AccountBindings_ContributeAccountService {
  /**
   * The private constructor keeps the class from being instantiated from outside.
   */
  private AccountBindings_ContributeAccountService() {
  }

  public abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      AccountServiceSubcomponent.Factory builder);

  @ForAccount
  public interface AccountServiceSubcomponent extends AndroidInjector {
    @Override
    void inject(Object instance);

    interface Factory extends AndroidInjector.Factory {
      @Override
      AndroidInjector create(Object instance);
    }
  }
}
