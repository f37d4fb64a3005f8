/*
 * Declares the Dagger Android injector for PrivateChatListFragment, with a nested factory that
 * creates it for a given fragment.
 */
package app.consult.di;

import com.priridex.droid.consult.view.chat.list.PrivateChatListFragment;

import dagger.android.AndroidInjector;

public interface PrivateChatListFragmentSubcomponent extends
        AndroidInjector<PrivateChatListFragment> {


    interface PrivateChatListFragmentSubcomponentFactory
            extends AndroidInjector.Factory<PrivateChatListFragment> {

    }
}
