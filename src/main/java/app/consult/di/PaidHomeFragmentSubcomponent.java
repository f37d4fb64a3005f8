/*
 * Declares the Dagger Android injector for PaidHomeFragment, with a nested factory that creates it
 * per fragment.
 */
package app.consult.di;

import com.priridex.droid.consult.PaidHomeFragment;

import dagger.android.AndroidInjector;

public interface PaidHomeFragmentSubcomponent extends
        AndroidInjector<PaidHomeFragment> {


    interface PaidHomeFragmentSubcomponentFactory
            extends AndroidInjector.Factory<PaidHomeFragment> {

    }
}
