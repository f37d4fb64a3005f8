/*
 * Declares the Dagger Android injector for PaidEarningsFragment, with a nested factory that
 * creates it per fragment.
 */
package app.consult.di;

import com.priridex.droid.consult.PaidEarningsFragment;

import dagger.android.AndroidInjector;

public interface PaidEarningsFragmentSubcomponent extends
        AndroidInjector<PaidEarningsFragment> {


    interface PaidEarningsFragmentSubcomponentFactory
            extends AndroidInjector.Factory<PaidEarningsFragment> {

    }
}
