/*
 * Declares the Dagger Android injector for VideoIntroDialogFragment, with a nested factory that
 * creates it for a given dialog fragment.
 */
package app.consult.di;

import com.priridex.droid.consult.dialog.VideoIntroDialogFragment;

import dagger.android.AndroidInjector;

public interface VideoIntroDialogFragmentSubcomponent extends
        AndroidInjector<VideoIntroDialogFragment> {


    interface VideoIntroDialogFragmentSubcomponentFactory
            extends AndroidInjector.Factory<VideoIntroDialogFragment> {

    }
}
