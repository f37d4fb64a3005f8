/*
 * Declares the Dagger Android injector for ChatListFragment, with a nested factory that creates it
 * per fragment.
 */
package app.consult.di;

import com.priridex.droid.consult.view.chat.list.filter.ChatListFragment;

import dagger.android.AndroidInjector;

public interface ChatListFragmentSubcomponent extends AndroidInjector<ChatListFragment> {

    interface ChatListFragmentSubcomponentFactory
            extends AndroidInjector.Factory<ChatListFragment> {

    }
}
