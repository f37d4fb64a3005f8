/*
 * Declares the Dagger Android injector for SelectSpecialityFragment, with a nested factory that
 * creates it for a given fragment.
 */
package app.consult.di;

import com.priridex.droid.consult.dialog.SelectSpecialityFragment;

import dagger.android.AndroidInjector;

public interface SelectSpecialityFragmentSubcomponent extends
        AndroidInjector<SelectSpecialityFragment> {


    interface SelectSpecialityFragmentSubcomponentFactory
            extends AndroidInjector.Factory<SelectSpecialityFragment> {

    }
}
