/*
 * Declares a ForAccount-scoped AndroidInjector subcomponent, whose Factory creates an injector
 * from an instance, and an abstract method that presents that Factory as an
 * AndroidInjector.Factory.
 */
package com.priridex.droid.account.di;

import dagger.android.AndroidInjector;

public abstract class AccountBindings_ContributeSignInPasswordActivity {
  /**
   * The private constructor prevents instances from being made outside this class.
   */
  private AccountBindings_ContributeSignInPasswordActivity() {
  }

  public abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      SignInPasswordActivitySubcomponent.Factory builder);

  @ForAccount
  public interface SignInPasswordActivitySubcomponent extends AndroidInjector {
    @Override
    void inject(Object instance);

    interface Factory extends AndroidInjector.Factory {
      @Override
      AndroidInjector create(Object instance);
    }
  }
}
