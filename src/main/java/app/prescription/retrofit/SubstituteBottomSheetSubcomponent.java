/*
 * Dagger Android injector for SubstituteBottomSheet, with a nested Builder serving as the factory
 * that creates it.
 */
package app.prescription.retrofit;

import com.priridex.droid.prescription.view.drug.SubstituteBottomSheet;

import dagger.android.AndroidInjector;

public interface SubstituteBottomSheetSubcomponent extends
        AndroidInjector<SubstituteBottomSheet> {

  interface Builder extends AndroidInjector.Factory<SubstituteBottomSheet> {

  }
}
