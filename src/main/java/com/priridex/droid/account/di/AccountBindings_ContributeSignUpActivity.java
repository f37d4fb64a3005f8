/*
 * Declares a ForAccount-scoped AndroidInjector subcomponent and an abstract method that offers its
 * per-instance Factory as an AndroidInjector.Factory.
 */
package com.priridex.droid.account.di;

import dagger.android.AndroidInjector;

public abstract class AccountBindings_ContributeSignUpActivity {
  /**
   * The private constructor means the class cannot be instantiated from outside; it serves only as
   * a declaration holder.
   */
  private AccountBindings_ContributeSignUpActivity() {
  }

  public abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      SignUpActivitySubcomponent.Factory builder);

  @ForAccount
  public interface SignUpActivitySubcomponent extends AndroidInjector {
    @Override
    void inject(Object instance);

    interface Factory extends AndroidInjector.Factory {
      @Override
      AndroidInjector create(Object instance);
    }
  }
}
