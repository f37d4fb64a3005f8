/*
 * Dagger Android injector for DxSearchListFragment, with a nested Builder serving as the factory
 * that creates it.
 */
package app.prescription.retrofit;

import com.priridex.droid.prescription.view.dx.DxSearchListFragment;

import dagger.android.AndroidInjector;

public interface DxSearchListFragmentSubcomponent extends AndroidInjector<DxSearchListFragment> {

  interface Builder extends AndroidInjector.Factory<DxSearchListFragment> {

  }
}
