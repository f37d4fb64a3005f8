package com.priridex.droid.profile.di;

import dagger.android.AndroidInjector;

public abstract class ProfileWidgetBindings_ContributeProfileWidgetFragment {
  /**
   * The private constructor keeps this holder of nested declarations from being instantiated.
   */
  private ProfileWidgetBindings_ContributeProfileWidgetFragment() {}

  /** Injector subcomponent of the profile widget fragment. */
  public interface ProfileWidgetFragmentSubcomponent extends AndroidInjector {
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
  public abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(ProfileWidgetFragmentSubcomponent.Factory builder);
}
