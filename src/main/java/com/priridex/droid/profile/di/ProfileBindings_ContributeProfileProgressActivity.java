package com.priridex.droid.profile.di;

import dagger.android.AndroidInjector;

public abstract class ProfileBindings_ContributeProfileProgressActivity {
  /**
   * The private constructor keeps this holder of nested declarations from being instantiated.
   */
  private ProfileBindings_ContributeProfileProgressActivity() {}

  /** Injector subcomponent of the profile progress activity. */
  public interface ProfileProgressActivitySubcomponent extends AndroidInjector {
    @Override
    void inject(Object instance);

    /**
     * create receives the activity instance and returns the injector for it.
     */
    interface Factory extends AndroidInjector.Factory {
      @Override
      AndroidInjector create(Object instance);
    }
  }

  /** Exposes the subcomponent factory as the injector factory. */
  public abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(ProfileProgressActivitySubcomponent.Factory builder);
}
