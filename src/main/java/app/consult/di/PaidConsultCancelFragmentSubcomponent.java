/*
 * Declares the Dagger Android injector for PaidConsultCancelFragment, with a nested factory that
 * creates it for a given fragment.
 */
package app.consult.di;

import com.priridex.droid.consult.dialog.PaidConsultCancelFragment;

import dagger.android.AndroidInjector;

public interface PaidConsultCancelFragmentSubcomponent extends
        AndroidInjector<PaidConsultCancelFragment> {


    interface PaidConsultCancelFragmentSubcomponentFactory
            extends AndroidInjector.Factory<PaidConsultCancelFragment> {

    }
}
