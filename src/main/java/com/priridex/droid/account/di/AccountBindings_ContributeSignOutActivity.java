/*
 * Holds a ForAccount-scoped AndroidInjector subcomponent and an abstract method binding its
 * Factory, which creates an injector per instance, as an AndroidInjector.Factory.
 */
package com.priridex.droid.account.di;

import dagger.android.AndroidInjector;

public abstract class AccountBindings_ContributeSignOutActivity {
  /**
   * Only the declarations matter; the private constructor stops outside instantiation.
   */
  private AccountBindings_ContributeSignOutActivity() {
  }

  public abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      SignOutActivitySubcomponent.Factory builder);

  @ForAccount
  public interface SignOutActivitySubcomponent extends AndroidInjector {
    @Override
    void inject(Object instance);

    interface Factory extends AndroidInjector.Factory {
      @Override
      AndroidInjector create(Object instance);
    }
  }
}
