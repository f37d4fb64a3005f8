/*
 * Pairs a ForAccount-scoped AndroidInjector subcomponent with an abstract binding method that
 * exposes the subcomponent's Factory as an AndroidInjector.Factory for building per-instance
 * injectors.
 */
package com.priridex.droid.account.di;

import dagger.android.AndroidInjector;

public abstract class AccountBindings_ContributeMobileSignInActivity {
  /**
   * With a private constructor, no outside code can create an instance; only the declarations are
   * used.
   */
  private AccountBindings_ContributeMobileSignInActivity() {
  }

  public abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      MobileSignInActivitySubcomponent.Factory builder);

  @ForAccount
  public interface MobileSignInActivitySubcomponent extends AndroidInjector {
    @Override
    void inject(Object instance);

    interface Factory extends AndroidInjector.Factory {
      @Override
      AndroidInjector create(Object instance);
    }
  }
}
