/*
 * Declares the Dagger Android injector for MedicineSearchFragment, with a nested factory type for
 * building it.
 */
package app.medicine.network;

import com.priridex.droid.medicine.view.search.MedicineSearchFragment;

import dagger.android.AndroidInjector;

public interface MedicineSearchFragmentSubcomponent extends AndroidInjector<MedicineSearchFragment> {

  interface Builder extends AndroidInjector.Factory<MedicineSearchFragment> {

  }
}
