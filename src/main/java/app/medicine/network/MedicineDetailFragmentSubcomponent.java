/*
 * Declares the Dagger Android injector for MedicineDetailFragment, with a nested factory type for
 * building it.
 */
package app.medicine.network;

import com.priridex.droid.medicine.view.detail.MedicineDetailFragment;

import dagger.android.AndroidInjector;

public interface MedicineDetailFragmentSubcomponent extends AndroidInjector<MedicineDetailFragment> {
  interface Builder extends AndroidInjector.Factory<MedicineDetailFragment> {

  }
}
