/*
 * Declares the Dagger Android injector for AlertBottomSheetDialogFragment, with a nested factory
 * that creates it for a given dialog fragment.
 */
package app.consult.di;

import com.priridex.droid.consult.dialog.AlertBottomSheetDialogFragment;

import dagger.android.AndroidInjector;

public interface AlertBottomSheetDialogFragmentSubcomponent extends
        AndroidInjector<AlertBottomSheetDialogFragment> {


    interface AlertBottomSheetDialogFragmentSubcomponentFactory
            extends AndroidInjector.Factory<AlertBottomSheetDialogFragment> {

    }
}
