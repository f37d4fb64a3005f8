package com.priridex.droid.profile.di;

import dagger.android.AndroidInjector;

public abstract class ProfileBindings_ContributeClaimDoctorProfileActivity {
  /**
   * The private constructor keeps this holder of nested declarations from being instantiated.
   */
  private ProfileBindings_ContributeClaimDoctorProfileActivity() {}

  /** Injector subcomponent of the claim doctor profile activity. */
  public interface ClaimDoctorProfileActivitySubcomponent extends AndroidInjector {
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
  public abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(ClaimDoctorProfileActivitySubcomponent.Factory builder);
}
