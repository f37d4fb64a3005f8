package com.priridex.droid.profile.di;

import dagger.android.AndroidInjector;

public abstract class EditDoctorProfileBindings_ContributeEditDoctorProfileFragment {
  /**
   * The private constructor means the class only carries the nested declarations and is never
   * instantiated.
   */
  private EditDoctorProfileBindings_ContributeEditDoctorProfileFragment() {}

  /** Injector subcomponent of the edit doctor profile fragment. */
  public interface EditDoctorProfileFragmentSubcomponent extends AndroidInjector {
    @Override
    void inject(Object instance);

    /**
     * create receives the fragment instance and returns the injector for it.
     */
    interface Factory extends AndroidInjector.Factory {
      @Override
      AndroidInjector create(Object instance);
    }
  }

  /** Exposes the subcomponent factory as the injector factory. */
  public abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(EditDoctorProfileFragmentSubcomponent.Factory builder);
}
