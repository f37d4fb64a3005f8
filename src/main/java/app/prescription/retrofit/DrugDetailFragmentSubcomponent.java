/*
 * Dagger Android injector for DrugDetailFragment, created through the nested Builder, which
 * extends the standard injector factory.
 */
package app.prescription.retrofit;

import com.priridex.droid.prescription.view.drug.DrugDetailFragment;

import dagger.android.AndroidInjector;

public interface DrugDetailFragmentSubcomponent extends AndroidInjector<DrugDetailFragment> {

  interface Builder extends AndroidInjector.Factory<DrugDetailFragment> {

  }
}
