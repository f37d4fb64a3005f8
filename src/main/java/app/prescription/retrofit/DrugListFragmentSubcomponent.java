/*
 * Dagger Android injector for DrugListFragment; the nested Builder is the factory that creates it.
 */
package app.prescription.retrofit;

import com.priridex.droid.prescription.view.DrugListFragment;

import dagger.android.AndroidInjector;

public interface DrugListFragmentSubcomponent extends AndroidInjector<DrugListFragment> {

  interface Builder extends AndroidInjector.Factory<DrugListFragment> {

  }
}
