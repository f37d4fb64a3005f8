/*
 * Dagger Android injector for DrugActivity, with a nested Builder that acts as its factory.
 */
package app.prescription.retrofit;

import com.priridex.droid.prescription.view.DrugActivity;

import dagger.android.AndroidInjector;

public interface DrugActivitySubcomponent extends AndroidInjector<DrugActivity> {

  interface Builder extends AndroidInjector.Factory<DrugActivity> {

  }
}
