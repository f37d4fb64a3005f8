/*
 * Dagger Android injector for DxTestViewMoreFragment, with a nested Builder serving as the factory
 * that creates it.
 */
package app.prescription.retrofit;

import com.priridex.droid.prescription.view.dx.DxTestViewMoreFragment;

import dagger.android.AndroidInjector;

public interface DxTestViewMoreFragmentSubcomponent extends
    AndroidInjector<DxTestViewMoreFragment> {

  interface Builder extends AndroidInjector.Factory<DxTestViewMoreFragment> {

  }
}
