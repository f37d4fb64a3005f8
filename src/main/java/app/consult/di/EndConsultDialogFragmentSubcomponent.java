/*
 * Declares the Dagger Android injector for EndConsultDialogFragment, with a nested factory that
 * creates it for a given dialog.
 */
package app.consult.di;

import com.priridex.droid.consult.endconsult.EndConsultDialogFragment;

import dagger.android.AndroidInjector;

public interface EndConsultDialogFragmentSubcomponent extends
        AndroidInjector<EndConsultDialogFragment> {

    interface EndConsultDialogFragmentSubcomponentFactory
            extends AndroidInjector.Factory<EndConsultDialogFragment> {


    }
}
