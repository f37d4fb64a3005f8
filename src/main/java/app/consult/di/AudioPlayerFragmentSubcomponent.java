/*
 * Declares the Dagger Android injector for AudioPlayerFragment, with a nested factory that creates
 * it per fragment.
 */
package app.consult.di;

import com.priridex.droid.consult.view.sendbird.detail.AudioPlayerFragment;

import dagger.android.AndroidInjector;

public interface AudioPlayerFragmentSubcomponent extends
        AndroidInjector<AudioPlayerFragment> {


    interface AudioPlayerFragmentSubcomponentFactory
            extends AndroidInjector.Factory<AudioPlayerFragment> {

    }
}
