/*
 * Declares the Dagger Android injector for ChatDetailFragment, with a nested factory that creates
 * it per fragment.
 */
package app.consult.di;

import com.priridex.droid.consult.view.sendbird.detail.ChatDetailFragment;

import dagger.android.AndroidInjector;

public interface ChatDetailFragmentSubcomponent extends
        AndroidInjector<ChatDetailFragment> {


    interface ChatDetailFragmentSubcomponentFactory
            extends AndroidInjector.Factory<ChatDetailFragment> {

    }
}
