/*
 * Declares the Dagger Android injector for AllergiesSearchListFragment. Its nested Builder is the
 * factory Dagger calls to create that injector.
 */
package app.prescription.retrofit;

import com.priridex.droid.prescription.view.allergies.AllergiesSearchListFragment;

import dagger.android.AndroidInjector;

public interface AllergiesSearchListFragmentSubcomponent extends
    AndroidInjector<AllergiesSearchListFragment> {

  interface Builder extends AndroidInjector.Factory<AllergiesSearchListFragment> {

  }
}
