/*
 * Declares a ForAccount-scoped AndroidInjector subcomponent and an abstract method that hands its
 * Factory out as a general AndroidInjector.Factory, letting an injector be created per instance.
 */
package com.priridex.droid.account.di;

import dagger.android.AndroidInjector;

public abstract class AccountBindings_ContributeEmailSignInActivity {
  /**
   * The class holds declarations only; the private constructor blocks outside instantiation.
   */
  private AccountBindings_ContributeEmailSignInActivity() {
  }

  public abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      EmailSignInActivitySubcomponent.Factory builder);

  @ForAccount
  public interface EmailSignInActivitySubcomponent extends AndroidInjector {
    @Override
    void inject(Object instance);

    interface Factory extends AndroidInjector.Factory {
      @Override
      AndroidInjector create(Object instance);
    }
  }
}
