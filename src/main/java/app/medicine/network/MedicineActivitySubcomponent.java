/*
 * Declares the Dagger Android injector for MedicineActivity, with a nested factory type for
 * building it.
 */
package app.medicine.network;

import com.priridex.droid.medicine.view.MedicineActivity;

import dagger.android.AndroidInjector;

public interface MedicineActivitySubcomponent extends AndroidInjector<MedicineActivity> {
  interface Builder extends AndroidInjector.Factory<MedicineActivity> {

  }
}
