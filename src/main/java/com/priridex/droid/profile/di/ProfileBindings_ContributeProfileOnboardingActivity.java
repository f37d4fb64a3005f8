package com.priridex.droid.profile.di;

import dagger.android.AndroidInjector;

public abstract class ProfileBindings_ContributeProfileOnboardingActivity {
  /**
   * The private constructor keeps this holder of nested declarations from being instantiated.
   */
  private ProfileBindings_ContributeProfileOnboardingActivity() {}

  /** Injector subcomponent of the profile onboarding activity. */
  public interface ProfileOnboardingActivitySubcomponent extends AndroidInjector {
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
  public abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(ProfileOnboardingActivitySubcomponent.Factory builder);
}
