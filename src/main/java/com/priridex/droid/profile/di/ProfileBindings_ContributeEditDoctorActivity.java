package com.priridex.droid.profile.di;

import dagger.android.AndroidInjector;

public abstract class ProfileBindings_ContributeEditDoctorActivity {
  /**
   * The private constructor keeps this declaration holder from being instantiated.
   */
  private ProfileBindings_ContributeEditDoctorActivity() {}

  /** Injector subcomponent of the edit doctor activity. */
  public interface EditDoctorActivitySubcomponent extends AndroidInjector {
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
  public abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(EditDoctorActivitySubcomponent.Factory builder);
}
