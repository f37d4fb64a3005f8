/*
 * Dagger Android injector for DxTestDetailFragment, with a nested Builder serving as the factory
 * that creates it.
 */
package app.prescription.retrofit;

import com.priridex.droid.prescription.view.dx.DxTestDetailFragment;

import dagger.android.AndroidInjector;

public interface DxTestDetailFragmentSubcomponent extends
    AndroidInjector<DxTestDetailFragment> {

  interface Builder extends AndroidInjector.Factory<DxTestDetailFragment> {

  }
}
